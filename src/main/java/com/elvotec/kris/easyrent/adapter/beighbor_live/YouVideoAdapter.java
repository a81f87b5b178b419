/*
 * Binds video feed cards: sets the cover height by list position, loads the cover and avatar
 * images, fills in like count and title, and registers the avatar for child-click callbacks. Both
 * heights are computed once in the constructor from a density-scaled 265 dp.
 */
package com.elvotec.kris.easyrent.adapter.beighbor_live;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.entity.NeighborVideoBean;
import com.elvotec.kris.easyrent.loader.ImageloaderUtil;
import com.xw.lib.custom.view.util.PxUtil;
import com.xw.lib.custom.view.util.ViewUtil;

import java.util.List;

/**
 * 视频列表adapter
 */

public class YouVideoAdapter extends BaseQuickAdapter<NeighborVideoBean, BaseViewHolder> {

    public int firstItemHeight;
    public int commonItemHeight;

    /**
     * 构造函数
     *
     * @param layoutResId 单项的布局resid
     * @param data        数据
     */
    public YouVideoAdapter(Context context, int layoutResId, @Nullable List<NeighborVideoBean> data) {
        super(layoutResId, data);

        commonItemHeight = PxUtil.dip2px(context, 265);
        // Integer division truncates: if dip2px returns 530, firstItemHeight is 1060 / 3 = 353.
        firstItemHeight = (2 * commonItemHeight) / 3;
    }

    @Override
    protected void convert(BaseViewHolder helper, NeighborVideoBean item) {
        int layoutPosition = helper.getLayoutPosition();
        RoundedImageView img_pre = helper.itemView.findViewById(R.id.img_pre);
        ImageView img_avatar = helper.itemView.findViewById(R.id.img_avatar);

        // Both branches reset the height because recycled views keep their earlier layout params;
        // only position 0 gets the shorter cover.
        if (layoutPosition == 0) {
            ViewUtil.resetLayoutParams(img_pre, LinearLayout.LayoutParams.MATCH_PARENT, firstItemHeight);
        } else {
            ViewUtil.resetLayoutParams(img_pre, LinearLayout.LayoutParams.MATCH_PARENT, commonItemHeight);
        }
        ImageloaderUtil.loadDefaultNetImage(img_pre.getContext(), item.getCover_url(), img_pre);
        ImageloaderUtil.loadDefaultNetImage(img_avatar.getContext(), item.getAvatar(), img_avatar);

        helper.setText(R.id.tv_faverite_num, "" + item.getLike_num());//喜爱的数量
        helper.setText(R.id.tv_title, item.getName());//标题
        // Avatar taps go to the adapter's item-child click listener, not to the row click.
        helper.addOnClickListener(R.id.img_avatar);//头像点击事件
    }
}
