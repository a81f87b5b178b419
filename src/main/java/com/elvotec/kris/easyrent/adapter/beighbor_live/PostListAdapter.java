/*
 * Binds post rows by loading one fixed image URL into img_avatar for every row. The item object is
 * never read, so the data list only sets how many rows appear, and the caller's layout must
 * contain img_avatar.
 */
package com.elvotec.kris.easyrent.adapter.beighbor_live;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.loader.ImageloaderUtil;

import java.util.List;

/**
 * 附近模块--帖子
 */

public class PostListAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    public PostListAdapter(int layoutResId, @Nullable List<Object> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        ImageView img_avatar=helper.itemView.findViewById(R.id.img_avatar);
        ImageloaderUtil.loadDefaultNetImage(img_avatar.getContext(),"https://ws1.sinaimg.cn/large/0065oQSqly1fytdr77urlj30sg10najf.jpg",img_avatar);
    }
}
