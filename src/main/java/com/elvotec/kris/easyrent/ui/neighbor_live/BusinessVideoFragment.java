/*
 * Shows shopping videos in a two-column staggered grid, loaded page by page. The title bar leads
 * to scanning, community search, publishing and the forum. Scanning and publishing first require a
 * login token. Publishing also requires a store id. The field page is shared by pull-to-refresh,
 * load-more and the publish event, and each request passes its own page number into getVideoList.
 * The fragment is registered with EventBus from onCreate to onDestroy, so publishing a shopping
 * video reloads the grid from page 1.
 */
package com.elvotec.kris.easyrent.ui.neighbor_live;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.adapter.beighbor_live.BusinessVideoAdapter;
import com.elvotec.kris.easyrent.api.AppModel;
import com.elvotec.kris.easyrent.constant.Constant;
import com.elvotec.kris.easyrent.entity.NeighborVideoBean;
import com.elvotec.kris.easyrent.event.PublishVideoSuccessEvent;
import com.elvotec.kris.easyrent.prefs.UserProfilePrefs;
import com.elvotec.kris.easyrent.ui.LoginActivity;
import com.elvotec.kris.easyrent.ui.base.BaseNativeFragment;
import com.elvotec.kris.easyrent.ui.neighbor_live.personal.PersonalHomeActivity;
import com.elvotec.kris.easyrent.ui.neighbor_live.post.CommunitySearchActivity;
import com.elvotec.kris.easyrent.ui.neighbor_live.post.ForumListActivity;
import com.elvotec.kris.easyrent.ui.neighbor_live.video.VideoDetailActivity;
import com.elvotec.kris.easyrent.ui.pay.ScanCodePaymentActivity;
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

public class BusinessVideoFragment extends BaseNativeFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {


    /**
     * Created in initView over lists and used for both item taps and child taps.
     */
    private BusinessVideoAdapter adapter;

    /**
     * Current page, starting at 1. getVideoList's parameter has the same name, so its callbacks
     * compare the page that was requested, while rolling back changes this field.
     */
    private int page = 1;
    /**
     * Sent unchanged as -1 with every request. Nothing in this class changes it.
     */
    private int last_id = -1;

    /**
     * Shared by the adapter and the click handlers. Only onNext changes it, and then tells the
     * adapter.
     */
    private List<NeighborVideoBean> lists;

    @BindView(R.id.iv_left_back)
    ImageView ivLeftBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.ll_community_search)
    LinearLayout llCommunitySearch;
    @BindView(R.id.ll_publish)
    LinearLayout llPublish;
    @BindView(R.id.ll_forum)
    LinearLayout llForum;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout refreshLayout;

    Unbinder unbinder;

    public static BusinessVideoFragment newInstances() {
        return new BusinessVideoFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for longer than the view exists. An event after onDestroyView still reaches
        // getVideoList, and reset then skips the refresh layout, which is null.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_business_video, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView creates the adapter, so it must run before the listeners are attached to it.
        initView();
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        // A new view starts with an empty list, so it loads from page 1.
        getVideoList(page = 1);
    }

    /**
     * Every call shows the progress dialog, including pull-to-refresh and load-more. Both onNext
     * and onError close it through reset.
     */
    private void getVideoList(final int page) {
        showProgressDialog();
        AppModel.model().getVideoList(Constant.SHOPPING_VIDEO, last_id,-1,page, new Subscriber<List<NeighborVideoBean>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Also runs on failure, so the dialog and both refresh indicators are always
                // closed.
                reset();
                // A failed load-more gives its page back, so the next pull asks for it again.
                if (page > 1)
                    BusinessVideoFragment.this.page--;
            }

            @Override
            public void onNext(List<NeighborVideoBean> neighborVideoBeans) {
                reset();
                // A null or empty response leaves the list as it was, even on page 1. In that case
                // a refresh keeps the items already shown.
                if (neighborVideoBeans != null && neighborVideoBeans.size() > 0) {
                    // Page 1 replaces the list. Later pages append, so page 3 adds its items after
                    // those of pages 1 and 2.
                    if (page == 1)
                        lists.clear();
                    lists.addAll(neighborVideoBeans);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void reset() {
        dismissProgressDialog();
        // The dialog is still dismissed when the view is already unbound.
        if (refreshLayout == null)
            return;
        // Queued on the view, so both finish calls run on the main thread after the current pass.
        // The runnable keeps its own reference, as unbind may clear the field before it runs.
        final TwinklingRefreshLayout layout = refreshLayout;
        // Queued on the view, so the finish calls run on the main thread after the current pass.
        // The runnable keeps its own reference, as unbind may clear the field before it runs.
        layout.post(new Runnable() {
            @Override
            public void run() {
                layout.finishRefreshing();
                layout.finishLoadmore();
            }
        });
    }

    private void initView() {
        titleRl.setBackgroundColor(ContextCompat.getColor(getMyActivity(), R.color.red_FC2828));
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setText(getResources().getString(R.string.shopping_video));
        // The left back button shows a scan icon here, and its click starts scanning.
        ivLeftBack.setImageResource(R.mipmap.ic_scan);

        // A fresh list for each view, which matches onViewCreated starting again from page 1.
        lists = new ArrayList<>();
        adapter = new BusinessVideoAdapter(getMyActivity(), R.layout.list_item_business_video, lists);
        // Two columns of items that scroll vertically, each column keeping the heights of its own
        // items.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(adapter);

        refreshLayout.setHeaderView(new SinaRefreshView(getMyActivity()));
        refreshLayout.setBottomView(new LoadingView(getMyActivity()));
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                getVideoList(page);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Raised before the call. From page 2 this requests page 3, and a failure sets it
                // back to 2.
                getVideoList(++page);
            }
        });
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Log.d("lsz","----onItemClick---position:"+position);
        // Guards against a position the list does not hold, such as one reported after the list
        // has changed.
        if (position < 0 || position >= lists.size())
            return;
        NeighborVideoBean item = lists.get(position);
        if (item == null)
            return;
        VideoDetailActivity.start(getMyActivity(), item);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (position < 0 || position >= lists.size() || view == null)
            return;
        NeighborVideoBean item = lists.get(position);
        // Only the avatar child is handled; it opens the author's home page by member id.
        if (view.getId() == R.id.img_avatar) {
            PersonalHomeActivity.start(getMyActivity(), item.getMember_id());
        }
    }

    @OnClick({R.id.iv_left_back, R.id.ll_community_search, R.id.ll_publish, R.id.ll_forum})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left_back:
                // An empty token means nobody is logged in, so the login screen opens instead.
                if (TextUtils.isEmpty(UserProfilePrefs.getInstance().getUserToken())) {
                    LoginActivity.intentTo(getMyActivity());
                } else {
                    // Asks for camera permission first. The scanner opens only if it is granted;
                    // otherwise a toast explains the permission.
                    new RxPermissions(getMyActivity())
                            .request(Manifest.permission.CAMERA)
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

                }
                break;
            case R.id.ll_community_search:
                CommunitySearchActivity.start(getMyActivity());
                break;
            case R.id.ll_publish:
                if (TextUtils.isEmpty(UserProfilePrefs.getInstance().getUserToken())) {
                    LoginActivity.intentTo(getMyActivity());
                } else {
                    int storeId = UserProfilePrefs.getInstance().getStoreId();
                    // A store id of 0 or -1 is taken as an account without a store, so it may not
                    // publish.
                    if (storeId == 0 || storeId == -1) {
                        AppToast.makeText(getMyActivity(), getString(R.string.only_business_account_can_publish));
                        return;
                    }
                    // Starts video selection with the shopping-video request code.
                    // onActivityResult here only forwards to super.
                    DialogUtils.showVideoSelectDialog(getMyActivity(), Constant.REQUEST_CODE_SHOPPING_VIDEO);


                }
                break;
            case R.id.ll_forum:
                ForumListActivity.start(getMyActivity());
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublishVideoSuccessEvent(PublishVideoSuccessEvent event) {
        Log.e("lsz", "---event:"+event.type);
        // Only a shopping video reloads the grid, starting from page 1.
        if (event.type == Constant.SHOPPING_VIDEO){

            page=1;
            getVideoList(page);
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered in onDestroy, matching the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
