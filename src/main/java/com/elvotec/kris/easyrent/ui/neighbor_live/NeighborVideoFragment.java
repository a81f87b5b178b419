/*
 * Shows a vertical feed of neighbour videos that moves one full page at a time and plays only the
 * page snapped into view. The list loads the first time the fragment becomes visible, and again on
 * pull-to-refresh, load-more or a matching publish event. Every load goes through getVideoList,
 * which fills the shared lists that the adapter displays. initView must run before any load,
 * because it creates lists, the adapter, the layout manager and the snap helper that the callbacks
 * and getItemViewHolder read. Hiding, pausing or destroying the page releases all players, and a
 * settled scroll or a re-show starts the snapped page.
 */
package com.elvotec.kris.easyrent.ui.neighbor_live;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jzvd.JZVideoPlayer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.adapter.beighbor_live.NeighborVideoAdapter;
import com.elvotec.kris.easyrent.api.AppModel;
import com.elvotec.kris.easyrent.constant.Constant;
import com.elvotec.kris.easyrent.entity.NeighborVideoBean;
import com.elvotec.kris.easyrent.event.PublishVideoSuccessEvent;
import com.elvotec.kris.easyrent.loader.ImageloaderUtil;
import com.elvotec.kris.easyrent.prefs.UserProfilePrefs;
import com.elvotec.kris.easyrent.ui.LoginActivity;
import com.elvotec.kris.easyrent.ui.base.BaseNativeFragment;
import com.elvotec.kris.easyrent.ui.dialog.VideoCommentDialog;
import com.elvotec.kris.easyrent.ui.neighbor_live.personal.PersonalHomeActivity;
import com.elvotec.kris.easyrent.ui.neighbor_live.post.CommunitySearchActivity;
import com.elvotec.kris.easyrent.ui.neighbor_live.post.ForumListActivity;
import com.elvotec.kris.easyrent.ui.pay.ScanCodePaymentActivity;
import com.elvotec.kris.easyrent.ui.view.JZVideoPlayerStandardLoopVideo;
import com.elvotec.kris.easyrent.util.DialogUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.xw.common.AppToast;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

/**
 * 邻里-视频 页面
 */
public class NeighborVideoFragment extends BaseNativeFragment implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.iv_left_back)
    ImageView ivLeftBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout refreshLayout;

    Unbinder unbinder;

    private NeighborVideoAdapter adapter;
    /**
     * Backing list shared with the adapter. It is only cleared and appended in place, so the
     * adapter keeps showing this same list object.
     */
    private List<NeighborVideoBean> lists;
    private LinearLayoutManager layoutManager;
    /**
     * Makes the vertical list stop on one item per fling; getItemViewHolder asks it which item is
     * the current page.
     */
    private PagerSnapHelper snapHelper;
    /**
     * 1-based number of the last page requested. onRefresh resets it to 1, onLoadMore
     * pre-increments it, and a failed load-more decrements it back.
     */
    private int page = 1;
    private int last_id = -1;//申明最后一条的id

    public static NeighborVideoFragment newInstances() {
        return new NeighborVideoFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here so a publish event can trigger a reload. The matching unregister call is
        // in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_neighbor_video, container, false);
        // The Unbinder is kept so onDestroyView can null the bound views; until then the @BindView
        // fields and the back-button click handler stay live.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound by now, so initView can style them and create the list state.
        initView(view);
    }

    /**
     * 获取视频数据
     *
     * @param page
     */
    private void getVideoList(final int page) {
        // The progress dialog shown here is dismissed in reset, which both onNext and onError
        // call; onCompleted does nothing.
        showProgressDialog();
        // YouVideoFragment makes the same call with Constant.SHOPPING_VIDEO as the first argument
        // and -1 as the second.
        AppModel.model().getVideoList(Constant.PERSONAL_VIDEO, last_id, -1, page, new Subscriber<List<NeighborVideoBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                reset();
                // A failed load-more gives its page back, so the next pull asks for it again.
                if (page > 1) {
                    NeighborVideoFragment.this.page--;
                }
            }

            @Override
            public void onNext(List<NeighborVideoBean> list) {
                reset();
                // A null or empty result keeps the current items, so a refresh that returns
                // nothing does not blank the feed.
                if (list != null && list.size() > 0) {
                    // Decided by the page this call asked for (the final parameter), not the
                    // field, which a later pull may already have changed. For example, onRefresh
                    // asks for page 1, so the old items are dropped before the new ones are added.
                    if (page == 1) {
                        lists.clear();
                    }
                    lists.addAll(list);
                    // The whole list is redrawn, but playback is not started here; it starts only
                    // when a scroll settles or the fragment is shown again.
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Runs on every request outcome; the null check covers a response that arrives after
     * onDestroyView cleared the binding.
     */
    private void reset() {
        dismissProgressDialog();
        if (refreshLayout != null) {
            // The same request serves both pull-to-refresh and load-more, so both indicators are
            // finished whichever one started it. The runnable keeps its own reference, as unbind
            // may clear the field before it runs.
            final TwinklingRefreshLayout layout = refreshLayout;
            layout.post(new Runnable() {
                @Override
                public void run() {
                    layout.finishRefreshing();
                    layout.finishLoadmore();
                }
            });
        }
    }

    /**
     * 视频点赞
     */
    private void likeVideo(int videoId, final int position) {
        // Local like state changes only after the server call succeeds; a failure only dismisses
        // the progress dialog, so the icon and count stay as they were.
        AppModel.model().likeVideo(videoId, new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                dismissProgressDialog();
            }

            @Override
            public void onNext(String s) {
                // A refresh between the tap and the response may have replaced the list, so a
                // position now out of range is dropped.
                if (position < 0 || position >= lists.size()) {
                    return;
                }
                //获取当前界面看到的item索引
                BaseViewHolder baseViewHolder = getItemViewHolder(recycler);
                // Icon and count are updated on the holder snapped into view; if none is found,
                // the bean is not toggled either.
                if (baseViewHolder != null) {
                    ImageView imageView = (ImageView) baseViewHolder.itemView.findViewById(R.id.img_favorite);
                    NeighborVideoBean neighborVideoBean = lists.get(position);
                    boolean isLike = neighborVideoBean.isIs_like();
                    int likeCount = neighborVideoBean.getLike_num();
                    // Flips the stored flag and moves the count by one. A bean with is_like false
                    // and like_num 5 becomes true and 6, and the next successful tap brings it
                    // back to false and 5.
                    neighborVideoBean.setIs_like(!isLike);
                    if (neighborVideoBean.isIs_like()) {//点赞
                        ImageloaderUtil.loadDrawableImage(imageView.getContext(), R.mipmap.ic_video_favorite, imageView);
                        ++likeCount;
                        neighborVideoBean.setLike_num(likeCount);
                    } else {//取消点赞
                        ImageloaderUtil.loadDrawableImage(imageView.getContext(), R.mipmap.ic_video_favorite_default, imageView);
                        --likeCount;
                        neighborVideoBean.setLike_num(likeCount);
                    }
                    // Concatenating with an empty string turns the int into its decimal text for
                    // setText.
                    baseViewHolder.setText(R.id.tv_favorite_num, "" + neighborVideoBean.getLike_num());
                }
            }
        });
    }

    /**
     * 获取当前界面视图
     *
     * @param recyclerView
     * @return
     */
    private BaseViewHolder getItemViewHolder(RecyclerView recyclerView) {
        // Any missing piece (snap helper, layout manager, snapped view, recycler, or a holder of
        // the adapter's type) yields null, and both callers treat null as nothing to update or
        // play.
        if (snapHelper == null) {
            return null;
        }
        if (layoutManager == null) {
            return null;
        }
        // The snap view is the child the PagerSnapHelper settles on, that is, the page currently
        // filling the screen.
        View snapView = snapHelper.findSnapView(layoutManager);
        if (snapView == null) {
            return null;
        }
        if (recyclerView == null) {
            return null;
        }
        RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(snapView);
        if (viewHolder == null) {
            return null;
        } else if (viewHolder instanceof BaseViewHolder) {
            return (BaseViewHolder) viewHolder;
        }
        return null;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A stale position or a null view is rejected before the bean is read, because the bean is
        // fetched for every case even when that case does not use it.
        if (position < 0 || position >= lists.size() || view == null) {
            return;
        }
        NeighborVideoBean neighborVideoBean = lists.get(position);
        // Publish, like and comment first check for a stored token and send a user without one to
        // the login screen instead; search, forum, share and avatar skip that check.
        switch (view.getId()) {
            case R.id.ll_community_search://搜索
                CommunitySearchActivity.start(getMyActivity());
                break;
            case R.id.ll_publish://拍大师
                if (TextUtils.isEmpty(UserProfilePrefs.getInstance().getUserToken())) {
                    LoginActivity.intentTo(getMyActivity());
                    return;
                }
                DialogUtils.showVideoSelectDialog(getMyActivity(), Constant.REQUEST_CODE_PERSONAL_VIDEO);//选择录像拍摄，选择图像拍摄
                break;
            case R.id.ll_forum: //论坛
                ForumListActivity.start(getMyActivity());
                break;
            case R.id.ll_favorite://点赞
                if (TextUtils.isEmpty(UserProfilePrefs.getInstance().getUserToken())) {
                    LoginActivity.intentTo(getMyActivity());
                    return;
                }
                likeVideo(neighborVideoBean.getId(), position);
                break;
            case R.id.ll_comment://评论
                if (TextUtils.isEmpty(UserProfilePrefs.getInstance().getUserToken())) {
                    LoginActivity.intentTo(getMyActivity());
                    return;
                }
                openVideoCommentDialog(neighborVideoBean.getId());
                break;
            case R.id.ll_share://分享
                DialogUtils.showShareVideoWindow(getMyActivity(), neighborVideoBean.getName(), neighborVideoBean.getDescription(), neighborVideoBean.getCover_url(), neighborVideoBean.getUrl());
                break;
            case R.id.img_avatar://点击头像，
                //打开个人主页，此时点击头像是创建该视频的会员信息
                PersonalHomeActivity.start(getMyActivity(), neighborVideoBean.getMember_id());
                break;
        }
    }

    /**
     * 打开视频评论对话框
     *
     * @param videoId
     */
    private void openVideoCommentDialog(int videoId) {
        // A new dialog is built on every tap, tied to this video's id.
        new VideoCommentDialog(getMyActivity(), videoId).show();
    }

    /// eventbus

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublishVideoSuccessEvent(PublishVideoSuccessEvent publishVideoSuccessEvent) {
        // Only neighbour-video publications concern this list; other types are ignored.
        if (publishVideoSuccessEvent.type != Constant.PERSONAL_VIDEO) {
            return;
        }
        //宣传片发布成功以后，查看宣传片栏目会立即显示所发布的视频，
        page = 1;
        getVideoList(page);
    }

    private void addListener() {
        // Playback switches only when scrolling stops, so pages passed over during a fling never
        // start.
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE://当前RecyclerView全部停止了滚动stopped scrolling
                        setCurrentVideoPlaying(recyclerView);
                        break;
                }
            }
        });

        //刷新，加载
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // The assignment resets the field and passes 1 in one step.
                getVideoList(page = 1);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Pre-increment: with page 2 loaded this requests page 3, and if that request
                // fails, onError moves the field back to 2.
                getVideoList(++page);
            }
        });
    }

    private void initView(View view) {
        titleRl.setBackgroundColor(ContextCompat.getColor(getMyActivity(), R.color.red_FC2828));
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setText(getResources().getString(R.string.neighbor_video));
        // The left title button shows a scan icon, and onClick treats it as the scanner entry
        // rather than a back action.
        ivLeftBack.setImageResource(R.mipmap.ic_scan);

        // Created before the adapter, which is given this same list to display.
        lists = new ArrayList<>();

        snapHelper = new PagerSnapHelper();
        // getItemViewHolder needs both the snap helper and the layout manager set here, or it
        // returns null and nothing plays.
        snapHelper.attachToRecyclerView(recycler);
        adapter = new NeighborVideoAdapter(getMyActivity(), R.layout.list_item_neighor_video, lists);
        adapter.setOnItemChildClickListener(this);
        layoutManager = new LinearLayoutManager(getMyActivity(), LinearLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(adapter);
        //刷新头部
        SinaRefreshView headerView = new SinaRefreshView(getMyActivity());
        //刷新底部
        LoadingView loadingView = new LoadingView(getMyActivity());

        refreshLayout.setHeaderView(headerView);
        refreshLayout.setBottomView(loadingView);
        // Listeners are added last, once the recycler and refresh layout are configured.
        addListener();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding stops every player; showing again restarts only the snapped page, after
        // setCurrentVideoPlaying releases anything left over.
        if (hidden) {
            JZVideoPlayer.releaseAllVideos();
        } else {
            setCurrentVideoPlaying(recycler);
        }
    }

    /**
     * 开启指定位置的视频播放
     *
     * @param recycler
     */
    private void setCurrentVideoPlaying(RecyclerView recycler) {
        //释放播放器资源
        JZVideoPlayer.releaseAllVideos();
        //获取当前位置view视图
        BaseViewHolder viewHolder = getItemViewHolder(recycler);
        // If no page is snapped, all players stay released.
        if (viewHolder != null) {
            // The cast assumes the item layout's videoplayer view is the looping player type.
            JZVideoPlayerStandardLoopVideo videoPlayer = (JZVideoPlayerStandardLoopVideo) viewHolder.itemView.findViewById(R.id.videoplayer);
            if (videoPlayer != null) {
                videoPlayer.startVideo();
            }
        }
    }

    @OnClick({R.id.iv_left_back})
    public void onClick(View view) {
        // Scanning needs both a login token and the camera permission. The permission is requested
        // on each tap, and a refusal only shows a toast.
        switch (view.getId()) {
            case R.id.iv_left_back: //开启扫一扫
                if (TextUtils.isEmpty(UserProfilePrefs.getInstance().getUserToken())) {
                    LoginActivity.intentTo(getMyActivity());
                    return;
                }
                RxPermissions rxPermissions = new RxPermissions(getMyActivity());
                rxPermissions.request(Manifest.permission.CAMERA)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (granted) {
                                    ScanCodePaymentActivity.start(getMyActivity());
                                } else {
                                    AppToast.makeText(getMyActivity(), getResources().getString(R.string.permission_request));
                                }
                            }
                        });
                break;
        }
    }

    //fragment生命周期
    //可见的时候，不可见时需要停止播放
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            JZVideoPlayer.releaseAllVideos();
        }
    }

    /**
     * 加载用户第一次可见
     */
    @Override
    protected void onFirstUserVisible() {
        // Uses the page field, so on first visibility this normally asks for page 1.
        getVideoList(page);
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onPause() {
        super.onPause();
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Players are released before unbinding, while the recycler still exists; after unbind the
        // bound fields are null, which is why reset checks refreshLayout.
        JZVideoPlayer.releaseAllVideos();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so a recreated view still gets publish events.
        EventBus.getDefault().unregister(this);
    }
}
