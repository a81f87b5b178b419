/*
 * Binds each video entry to a full row with a looping video player, the author's avatar, a like
 * icon, and counters for likes, comments and shares. Playback goes through a caching proxy
 * obtained from the application, and the first row starts playing as soon as it is bound. Taps on
 * the avatar and on the favorite, comment, share, search, publish and forum areas are reported as
 * child clicks to the caller's listener.
 */
package com.elvotec.kris.easyrent.adapter.beighbor_live;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.danikula.videocache.HttpProxyCacheServer;
import com.makeramen.roundedimageview.RoundedImageView;
import com.elvotec.kris.easyrent.MyApplication;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.entity.NeighborVideoBean;
import com.elvotec.kris.easyrent.loader.ImageloaderUtil;
import com.elvotec.kris.easyrent.ui.view.JZVideoPlayerStandardLoopVideo;

import java.util.List;

/**
 * desc:<邻里视频列表适配器>
 */

public class NeighborVideoAdapter extends BaseQuickAdapter<NeighborVideoBean,BaseViewHolder> {

    private HttpProxyCacheServer proxy;

    public NeighborVideoAdapter(Context context, int layoutResId, List data) {
        super(layoutResId, data);
        // The proxy is fetched once here and reused for every bind.
        proxy = MyApplication.getProxy(context);
    }

    @Override
    protected void convert(BaseViewHolder helper, NeighborVideoBean item) {
        int position = helper.getLayoutPosition();
        RoundedImageView headView =  helper.itemView.findViewById(R.id.img_avatar);
        // FIT_XY stretches the avatar to the view's bounds regardless of aspect ratio.
        headView.setScaleType( ImageView.ScaleType.FIT_XY);
        ImageView imgFavorite = helper.itemView.findViewById(R.id.img_favorite);
        JZVideoPlayerStandardLoopVideo myVideoPlayer = helper.itemView.findViewById(R.id.videoplayer);
        myVideoPlayer.fullscreenButton.setVisibility(View.INVISIBLE);
        //设置播放url
        String proxyUrl = proxy.getProxyUrl(item.getUrl());
        // The player is given the proxy URL in place of the remote one, so the stream passes
        // through the caching server.
        myVideoPlayer.setUp(proxyUrl, 0);
        ImageloaderUtil.loadNotErrorNetImage(myVideoPlayer.getContext(),
                item.getCover_url(),myVideoPlayer.thumbImageView);
        //直接默认播放第一个
        if(position == 0){
            // The layout position is checked, so playback starts each time row 0 is bound,
            // including when it is bound again.
            myVideoPlayer.startVideo();
        }
        if(item.isIs_like()){
            ImageloaderUtil.loadDrawableImage(imgFavorite.getContext(),R.mipmap.ic_video_favorite,imgFavorite);
        }else{
            ImageloaderUtil.loadDrawableImage(imgFavorite.getContext(),R.mipmap.ic_video_favorite_default,imgFavorite);
        }
        ImageloaderUtil.loadDefaultNetImage(headView.getContext(),item.getAvatar(),headView,R.drawable.icon_head_portrait);
        helper.setText(R.id.tv_comment,item.getDescription()).setText(R.id.tv_favorite_num,item.getLike_num()+"")
                .setText(R.id.tv_comment_num,item.getComment_count()+"").setText(R.id.tv_share_num,item.getShare_num()+"");
        // Each registered id becomes a child click that the caller's listener tells apart by view
        // id.
        helper.addOnClickListener(R.id.img_avatar)
        .addOnClickListener(R.id.ll_favorite).
                addOnClickListener(R.id.ll_comment).
                addOnClickListener(R.id.ll_share).
                addOnClickListener(R.id.ll_community_search).
                addOnClickListener(R.id.ll_publish).
                addOnClickListener(R.id.ll_forum);
    }
}
