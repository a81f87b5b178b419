/*
 * Plays a single neighbor video and shows its author avatar, like state, like and comment counts
 * and description. It offers actions for the author's profile, a product page, comments, liking
 * and sharing. It starts either from an id, fetched through AppModel before anything is shown, or
 * from a bean passed in the intent and shown at once. loadView fills every view from the
 * neighborVideoBean field, which the click handlers and likeVideo later read and update. Playback
 * goes through a proxy URL from MyApplication, and all videos are released when the activity
 * pauses.
 */
package com.elvotec.kris.easyrent.ui.neighbor_live.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.makeramen.roundedimageview.RoundedImageView;
import com.elvotec.kris.easyrent.MyApplication;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.api.AppModel;
import com.elvotec.kris.easyrent.entity.NeighborVideoBean;
import com.elvotec.kris.easyrent.loader.ImageloaderUtil;
import com.elvotec.kris.easyrent.prefs.UserProfilePrefs;
import com.elvotec.kris.easyrent.ui.LoginActivity;
import com.elvotec.kris.easyrent.ui.base.BaseActivity;
import com.elvotec.kris.easyrent.ui.dialog.VideoCommentDialog;
import com.elvotec.kris.easyrent.ui.neighbor_live.personal.PersonalHomeActivity;
import com.elvotec.kris.easyrent.ui.view.JZVideoPlayerStandardLoopVideo;
import com.elvotec.kris.easyrent.util.DialogUtils;
import com.elvotec.kris.easyrent.util.Utils;
import com.xw.common.AppToast;

import rx.Subscriber;

public class VideoDetailActivity extends BaseActivity {
    public static void start(Context context, int id) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * The bean travels as an extra and is read back in onCreate with getSerializableExtra and a
     * cast.
     */
    public static void start(Context context, NeighborVideoBean bean) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    @BindView(R.id.img_avatar)
    RoundedImageView imgAvatar;
    @BindView(R.id.img_favorite)
    ImageView imgFavorite;
    @BindView(R.id.tv_favorite_num)
    TextView tvFavoriteNum;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.videoplayer)
    JZVideoPlayerStandardLoopVideo videoPlayer;
    @BindView(R.id.img_store)
    ImageView imgStore;

    private int id;
    /**
     * Stays null until a bean arrives, so each click handler that needs it checks for null first.
     */
    private NeighborVideoBean neighborVideoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_business_video);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // The two extras are checked independently. If both are present, the bean is shown at once
        // and then replaced when the fetch by id returns.
        if (intent != null) {
            if (intent.hasExtra("id")) {
                id = intent.getIntExtra("id", -1);
                getSingleVideo();
            }
            if (intent.hasExtra("bean")) {
                neighborVideoBean = (NeighborVideoBean) intent.getSerializableExtra("bean");
                loadView();
            }
        }
    }

    private void getSingleVideo() {
        showProgressDialog();
        AppModel.model().getSinlgeVideo(id, new Subscriber<NeighborVideoBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On failure only a toast appears. The bean stays null, so the actions that need
                // it do nothing.
                dismissProgressDialog();
                AppToast.makeText(VideoDetailActivity.this, e.getMessage());
            }

            @Override
            public void onNext(NeighborVideoBean neighborVideoBean) {
                dismissProgressDialog();
                VideoDetailActivity.this.neighborVideoBean = neighborVideoBean;
                loadView();
            }
        });
    }

    /**
     * Needs neighborVideoBean to be set, since every line below reads it without a check.
     */
    private void loadView() {
        videoPlayer.setVisibility(View.VISIBLE);
        ImageloaderUtil.loadDefaultNetImage(this, neighborVideoBean.getAvatar(), imgAvatar);
        if (neighborVideoBean.isIs_like()) {
            ImageloaderUtil.loadDrawableImage(this, R.mipmap.ic_video_favorite, imgFavorite);
        } else {
            ImageloaderUtil.loadDrawableImage(this, R.mipmap.ic_video_favorite_default, imgFavorite);
        }
        // The store icon shows only when there is a product id, the same test the store click
        // handler repeats.
        if (TextUtils.isEmpty(neighborVideoBean.getProduct_id())) {
            imgStore.setVisibility(View.GONE);
        } else {
            imgStore.setVisibility(View.VISIBLE);
        }
        // The number is turned into a String because setText with a bare int would look it up as a
        // resource id.
        tvFavoriteNum.setText("" + neighborVideoBean.getLike_num());
        tvCommentNum.setText("" + neighborVideoBean.getComment_count());
        tvContent.setText(neighborVideoBean.getDescription());
        // The player receives the proxy's URL for the video, not the video URL itself.
        String proxyUrl = MyApplication.getProxy(this).getProxyUrl(neighborVideoBean.getUrl());
        videoPlayer.setUp(proxyUrl, 0);
        videoPlayer.startVideo();
        ImageloaderUtil.loadNotErrorNetImage(this, neighborVideoBean.getCover_url(), videoPlayer.thumbImageView);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases every player when the activity leaves the foreground.
        JZVideoPlayer.releaseAllVideos();
    }

    @OnClick({R.id.img_avatar, R.id.ll_favorite, R.id.ll_comment, R.id.ll_share, R.id.frame_back, R.id.img_store})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.frame_back:
                finish();
                break;
            case R.id.img_avatar:
                if (neighborVideoBean == null) {
                    return;
                }
                PersonalHomeActivity.start(this, neighborVideoBean.getMember_id());
                break;
            case R.id.img_store:
                if (neighborVideoBean != null && !TextUtils.isEmpty(neighborVideoBean.getProduct_id())){
                    Utils.GotoWebView(this,neighborVideoBean.getProduct_id());
                }
                break;
            case R.id.ll_comment:
                // The login check comes before the null check, so a user without a token is sent
                // to log in even if no video has loaded yet.
                if (TextUtils.isEmpty(UserProfilePrefs.getInstance().getUserToken())) {
                    LoginActivity.intentTo(this);
                    return;
                }
                if (neighborVideoBean == null) {
                    return;
                }
                // The dialog is keyed by the video's id, not by the id extra.
                openVideoCommentDialog(neighborVideoBean.getId());
                break;
            case R.id.ll_favorite:
                if (TextUtils.isEmpty(UserProfilePrefs.getInstance().getUserToken())) {
                    LoginActivity.intentTo(this);
                    return;
                }
                if (neighborVideoBean == null) {
                    return;
                }
                likeVideo(neighborVideoBean.getId());
                break;
            case R.id.ll_share:
                if (neighborVideoBean == null) {
                    return;
                }
                // Sharing passes the video's own URL, not the proxy URL used for playback.
                DialogUtils.showShareVideoWindow(this, neighborVideoBean.getName(), neighborVideoBean.getDescription(), neighborVideoBean.getCover_url(), neighborVideoBean.getUrl());
                break;
        }
    }

    private void openVideoCommentDialog(final int id) {
        new VideoCommentDialog(this, id).show();
    }

    private void likeVideo(int id) {
        // Blocks with a submitting message until the like request answers.
        showProgressDialog(getString(R.string.data_submiting));
        AppModel.model().likeVideo(id, new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On failure the like state and count stay as they were.
                dismissProgressDialog();
            }

            @Override
            public void onNext(String s) {
                dismissProgressDialog();
                // The reply body is not inspected; any onNext flips the local like flag and moves
                // the bean's like_num by one: 5 becomes 6 on liking and 5 again on unliking.
                neighborVideoBean.setIs_like(!neighborVideoBean.isIs_like());
                int like_num = neighborVideoBean.getLike_num();
                if (neighborVideoBean.isIs_like()) {
                    ++like_num;
                    ImageloaderUtil.loadDrawableImage(VideoDetailActivity.this, R.mipmap.ic_video_favorite, imgFavorite);
                } else {
                    --like_num;
                    ImageloaderUtil.loadDrawableImage(VideoDetailActivity.this, R.mipmap.ic_video_favorite_default, imgFavorite);
                }
                neighborVideoBean.setLike_num(like_num);
                tvFavoriteNum.setText("" + like_num);
            }
        });
    }
}
