/*
 * Binds forum posts to rows with avatar, author, time, title, body, and favorite and comment
 * counts. A row can also show a horizontal strip of the post's photos, built inside a frame. The
 * four-argument constructor can turn the photo strip off, while the three-argument one always
 * shows photos. The share and favorite frames are reported as child clicks.
 */
package com.elvotec.kris.easyrent.adapter.beighbor_live;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.entity.ForumItemBean;
import com.elvotec.kris.easyrent.loader.ImageloaderUtil;
import com.elvotec.kris.easyrent.ui.view.PhotoHorizontalRecyclerView;

import java.util.List;

/**
 * desc:<论坛列表适配器>
 */

public class ForumListAdatper extends BaseQuickAdapter<ForumItemBean,BaseViewHolder> {
    private Activity activity;
    private boolean isShowPhoto = true;

    public ForumListAdatper(Activity activity,int layoutResId, @Nullable List<ForumItemBean> data, boolean isShowPhoto) {
        super(layoutResId, data);
        this.activity = activity;
        this.isShowPhoto = isShowPhoto;

    }
    public ForumListAdatper(Activity activity,int layoutResId, @Nullable List<ForumItemBean> data) {
        this(activity,layoutResId,data,true);

    }

    @Override
    protected void convert(BaseViewHolder helper, ForumItemBean item) {
        ImageView imageView = helper.itemView.findViewById(R.id.img_avatar);
        FrameLayout frameLayout = helper.itemView.findViewById(R.id.frame_photo);
        // The frame is emptied on every bind so that a recycled row does not keep the photo strip
        // of the post it showed before.
        if(frameLayout.getChildCount() > 0){
            frameLayout.removeAllViews();
        }
        List<String> images = item.getImages();
        // The image list must be non-null here, since its size is read without a check. An empty
        // list, or photos turned off, hides the frame.
        if(isShowPhoto && images.size() > 0){
            frameLayout.setVisibility(View.VISIBLE);
            PhotoHorizontalRecyclerView.bindParentView(activity,images,frameLayout);
        }else{
            frameLayout.setVisibility(View.GONE);
        }
        ImageloaderUtil.loadDefaultNetImage(imageView.getContext(), item.getAvatar(),imageView);
        // Counts are turned into strings by appending an empty string, so setText treats them as
        // text rather than as resource ids.
        helper.setText(R.id.tv_publish_time,item.getTime())
                .setText(R.id.tv_username,item.getNickname())
                .setText(R.id.tv_title,item.getTitle())
                .setText(R.id.tv_content,item.getContent())
                .setText(R.id.tv_favorite_num,item.getFavorite_num()+"")
                .setText(R.id.tv_comment_num,item.getComment_count()+"")
                .addOnClickListener(R.id.frame_share_num)
                .addOnClickListener(R.id.frame_favorite_num);
    }
}
