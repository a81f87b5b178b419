/*
 * Shows each friend as a row with a network-loaded avatar and a nickname. The caller supplies the
 * layout, which must contain the img_avatar and tv_name views.
 */
package com.elvotec.kris.easyrent.adapter.beighbor_live;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.entity.FriendBean;
import com.elvotec.kris.easyrent.loader.ImageloaderUtil;

import java.util.List;

/**
 * desc:<自定义好友列表适配器>
 */

public class FriendListAdapter extends BaseQuickAdapter<FriendBean,BaseViewHolder> {

    public FriendListAdapter(int layoutResId, @Nullable List<FriendBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendBean item) {
        ImageView imageView = helper.itemView.findViewById(R.id.img_avatar);
        // The image view's own context is used for loading, so the adapter keeps no context of its
        // own.
        ImageloaderUtil.loadDefaultNetImage(imageView.getContext(),item.getAvatar(),imageView);
        helper.setText(R.id.tv_name,item.getNickname());
    }
}
