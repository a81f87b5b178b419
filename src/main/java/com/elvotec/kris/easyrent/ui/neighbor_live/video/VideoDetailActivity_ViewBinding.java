/*
 * Connects VideoDetailActivity's bound fields and its onClick method to views in its layout. The
 * one-argument constructor searches from the window's decor view. The two-argument constructor
 * fills seven fields and attaches a debouncing click listener to six views, each forwarding to
 * target.onClick. Those six views are kept in fields, so unbind can detach their listeners after
 * it nulls the activity's fields.
 */
package com.elvotec.kris.easyrent.ui.neighbor_live.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.ui.view.JZVideoPlayerStandardLoopVideo;

public class VideoDetailActivity_ViewBinding implements Unbinder {
    private VideoDetailActivity target;

    /**
     * These view fields exist only so that unbind can remove listeners. Four of them, the
     * favorite, comment, share and back views, have no matching field in the activity.
     */
    private View imgAvatarView;
    private View imgStoreView;
    private View llFavoriteView;
    private View llCommentView;
    private View llShareView;
    private View frameBackView;

    @UiThread
    public VideoDetailActivity_ViewBinding(VideoDetailActivity target) {
        // The decor view holds the whole window content, so this must run after setContentView for
        // the ids to be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoDetailActivity_ViewBinding(final VideoDetailActivity target, View source) {
        this.target = target;

        View view;
        // The avatar is both a field and a click target, so it is found once, then cast and given
        // a listener.
        view = Utils.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar' and method 'onClick'");
        target.imgAvatar = Utils.castView(view, R.id.img_avatar, "field 'imgAvatar'", RoundedImageView.class);
        imgAvatarView = view;
        // The listener drops rapid repeat clicks before passing the view on to the activity's
        // single onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.imgFavorite = Utils.findRequiredViewAsType(source, R.id.img_favorite, "field 'imgFavorite'", ImageView.class);
        target.tvFavoriteNum = Utils.findRequiredViewAsType(source, R.id.tv_favorite_num, "field 'tvFavoriteNum'", TextView.class);
        target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoPlayer'", JZVideoPlayerStandardLoopVideo.class);
        view = Utils.findRequiredView(source, R.id.img_store, "field 'imgStore' and method 'onClick'");
        target.imgStore = Utils.castView(view, R.id.img_store, "field 'imgStore'", ImageView.class);
        imgStoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views bound only for clicks are found without a type cast and stored only for unbind.
        view = Utils.findRequiredView(source, R.id.ll_favorite, "method 'onClick'");
        llFavoriteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_comment, "method 'onClick'");
        llCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_share, "method 'onClick'");
        llShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.frame_back, "method 'onClick'");
        frameBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoDetailActivity target = this.target;
        // A second unbind throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgAvatar = null;
        target.imgFavorite = null;
        target.tvFavoriteNum = null;
        target.tvCommentNum = null;
        target.tvContent = null;
        target.videoPlayer = null;
        target.imgStore = null;

        // Each anonymous listener holds the activity. Removing them ensures these views no longer
        // refer to it once the bindings are cleared.
        imgAvatarView.setOnClickListener(null);
        imgAvatarView = null;
        imgStoreView.setOnClickListener(null);
        imgStoreView = null;
        llFavoriteView.setOnClickListener(null);
        llFavoriteView = null;
        llCommentView.setOnClickListener(null);
        llCommentView = null;
        llShareView.setOnClickListener(null);
        llShareView = null;
        frameBackView.setOnClickListener(null);
        frameBackView = null;
    }
}
