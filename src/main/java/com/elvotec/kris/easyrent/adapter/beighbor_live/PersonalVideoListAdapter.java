/*
 * Binds a user's own videos into list rows: each bind loads the preview image, picks a liked or
 * unliked heart icon, and fills in title, like count and time. The caller supplies the layout, so
 * it must contain img_pre, img_video, tv_title, tv_favorite_num and tv_time.
 */
package com.elvotec.kris.easyrent.adapter.beighbor_live;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.entity.NeighborVideoBean;
import com.elvotec.kris.easyrent.loader.ImageloaderUtil;

import java.util.List;

/**
 * 个人视频adapter
 */

public class PersonalVideoListAdapter extends BaseQuickAdapter<NeighborVideoBean, BaseViewHolder> {


    public PersonalVideoListAdapter(int layoutResId, @Nullable List<NeighborVideoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NeighborVideoBean item) {
        ImageView img_pre = helper.itemView.findViewById(R.id.img_pre);
        ImageView img_favorite = helper.itemView.findViewById(R.id.img_video);

        ImageloaderUtil.loadDefaultNetImage(img_pre.getContext(), item.getUrl(), img_pre);

        // Both branches set an icon because rows are recycled; without the else, a reused row
        // could keep the previous video's liked icon.
        if (item.isIs_like()) {//视频是否喜欢
            ImageloaderUtil.loadDrawableImage(img_favorite.getContext(), R.mipmap.ic_video_favorite, img_favorite);
        } else {
            ImageloaderUtil.loadDrawableImage(img_favorite.getContext(), R.mipmap.ic_video_favorite_default, img_favorite);
        }

        // The like count is prefixed with "" so that setText gets a String; an int would go to the
        // overload that treats it as a string resource ID.
        helper.setText(R.id.tv_title, item.getName())//
                .setText(R.id.tv_favorite_num, "" + item.getLike_num())//
                .setText(R.id.tv_time, item.getTime());
    }
}
