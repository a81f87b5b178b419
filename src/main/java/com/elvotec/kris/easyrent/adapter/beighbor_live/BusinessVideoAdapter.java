/*
 * Binds video entries to rows with a cover image, an author avatar, a like count and a title. The
 * cover height depends on position, so the first row is shorter than the rest. Taps on the avatar
 * are registered as child clicks for the caller's listener.
 */
package com.elvotec.kris.easyrent.adapter.beighbor_live;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.entity.NeighborVideoBean;
import com.elvotec.kris.easyrent.loader.ImageloaderUtil;
import com.xw.lib.custom.view.util.PxUtil;
import com.xw.lib.custom.view.util.ViewUtil;

import java.util.List;

/**
 * desc:<企业视频的适配器>
 */

public class BusinessVideoAdapter extends BaseQuickAdapter<NeighborVideoBean,BaseViewHolder> {

    public int firstItemHeight; //高度
    public int commonItemHeight; //高度



    public BusinessVideoAdapter(Context context, int layoutResId, @Nullable List<NeighborVideoBean> data) {
        super(layoutResId, data);
        // 265 dp is converted to pixels for the screen density. The first row uses two thirds of
        // that height, so 600 px gives 400 px, and integer division drops any fraction.
        commonItemHeight = PxUtil.dip2px(context,265);
        firstItemHeight = commonItemHeight * 2 / 3;
    }

    @Override
    protected void convert(BaseViewHolder helper, NeighborVideoBean item) {
        int position = helper.getLayoutPosition();
        ImageView imageView = helper.itemView.findViewById(R.id.img_pre);
        ImageView avatar = helper.itemView.findViewById(R.id.img_avatar);
        // Heights are reset on every bind because rows are recycled. Without this, a holder that
        // last showed row 0 would keep the shorter height at another position.
        if(position == 0){
            ViewUtil.resetLayoutParams(imageView, LinearLayout.LayoutParams.MATCH_PARENT,firstItemHeight);
        }else{
            ViewUtil.resetLayoutParams(imageView,LinearLayout.LayoutParams.MATCH_PARENT,commonItemHeight);
        }
        ImageloaderUtil.loadDefaultNetImage(imageView.getContext(),item.getCover_url(),imageView);
        ImageloaderUtil.loadDefaultNetImage(avatar.getContext(),item.getAvatar(),avatar);

        helper.setText(R.id.tv_faverite_num,item.getLike_num()+"")
                .setText(R.id.tv_title,item.getName());
        helper.addOnClickListener(R.id.img_avatar);
    }
}
