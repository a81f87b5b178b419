/*
 * Lists one member's activities in a pull-to-refresh RecyclerView with paging, and switches to an
 * empty view when the first page has no rows. newInstance stores member_id in the arguments,
 * onCreate reads it, and onViewCreated sets up the list and loads page 1. Refresh resets page to 1
 * and load-more increments it, and both go through getActivityList. Its subscriber merges results
 * into lists, which the adapter displays directly. setViewStatus toggles the two views and stops
 * any running refresh or load-more animation, and tapping a row opens that activity's detail
 * screen.
 */
package com.elvotec.kris.easyrent.ui.neighbor_live.personal;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.adapter.beighbor_live.ActivityListAdapter;
import com.elvotec.kris.easyrent.api.AppModel;
import com.elvotec.kris.easyrent.entity.ActivityBean;
import com.elvotec.kris.easyrent.ui.base.BaseNativeFragment;
import com.elvotec.kris.easyrent.ui.neighbor_live.post.ActivityDetailActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 个人中心活动列表
 */

public class PersonalActivityListFragment extends BaseNativeFragment implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * Kept so onDestroyView can release the bindings made in onCreateView.
     */
    Unbinder unbinder;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout refreshLayout;
    /**
     * Page number sent to the server. It is reset to 1 on refresh, incremented on load-more and
     * stepped back when that load-more fails.
     */
    private int page = 1;//默认加载第一页
    /**
     * The adapter holds lists itself, so changes to lists appear after notifyDataSetChanged.
     */
    ActivityListAdapter adapter;
    List<ActivityBean> lists;
    /**
     * Sent as the first argument of every list request.
     */
    private int member_id;
    @BindView(R.id.frame_emptyview)
    FrameLayout frameEmptyview;
    /**
     * The latest list request, unsubscribed in onDestroyView so no answer reaches unbound views.
     */
    private Subscriber<List<ActivityBean>> request;

    /**
     * Putting the id in the arguments lets the fragment read it again after recreation.
     */
    public static BaseNativeFragment newInstance(int member_id) {
        PersonalActivityListFragment fragment = new PersonalActivityListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("member_id",member_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the arguments set by newInstance; without them getArguments is null.
        member_id=getArguments().getInt("member_id");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedstate) {
        View root = inflater.inflate(R.layout.layout_refresh_empty_list, parent, false);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    /**
     * 获取活动列表
     *
     * @param requestPage 页码
     */
    private void getActivityList(int requestPage) {
        // The progress dialog is dismissed in onNext or onError; onCompleted does nothing.
        showProgressDialog();
        // Each new subscriber replaces the one in request, so onDestroyView unsubscribes the
        // latest call.
        AppModel.model().getActivityList(member_id,-1, -1, -1, requestPage, request = new Subscriber<List<ActivityBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("lsz", "e.getMessage():" + e.getMessage());
                dismissProgressDialog();
                // A failed later page is given back, and loaded rows stay shown.
                if (requestPage > 1) {
                    page--;
                }
                // Example: if page 1 fails with nothing loaded, the empty view shows; if page 3
                // fails with 20 rows loaded, page goes back to 2 and the list stays visible.
                setViewStatus(lists.size() <= 0 ? View.VISIBLE : View.GONE, lists.size() <= 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onNext(List<ActivityBean> activityBeen) {
                dismissProgressDialog();
                // A null result returns before setViewStatus, so views and refresh animations are
                // left as they were.
                if (activityBeen == null) return;
                // Only an empty first page shows the empty view; an empty later page takes the
                // else branch, adds nothing and keeps the list shown.
                if (requestPage ==1&&activityBeen.size() <= 0) {
                    setViewStatus(View.VISIBLE,View.GONE);

                } else {
                    setViewStatus(View.GONE,View.VISIBLE);
                    // Page 1 replaces the rows, and later pages append to them.
                    if (requestPage == 1) {
                        lists.clear();
                    }
                    lists.addAll(activityBeen);
                    adapter.notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * 设置ViewStatus
     * @param emptyStatus
     * @param recyclerStatus
     */
    private void setViewStatus(int emptyStatus,int recyclerStatus){
        frameEmptyview.setVisibility(emptyStatus);
        recycler.setVisibility(recyclerStatus);
        // Guards against the refresh layout having been cleared by unbind.
        if (refreshLayout != null) {
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.finishRefreshing();
                    // Both are finished because this method is not told whether a refresh or a
                    // load-more started the request.
                    refreshLayout.finishLoadmore();
                }
            });
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init must run before the first request, because the callbacks use lists and adapter.
        init();
        page = 1;
        getActivityList(page);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Ignores positions outside the current rows.
        if (position < 0 || position >= lists.size()) return;
        ActivityDetailActivity.start(getMyActivity(), lists.get(position).getId());
    }

    private void init() {

        refreshLayout.setHeaderView(new SinaRefreshView(getMyActivity()));
        refreshLayout.setBottomView(new LoadingView(getMyActivity()));
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                getActivityList(page);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                page++;
                getActivityList(page);
            }
        });
        // A new list is made each time the view is created, so a recreated view starts empty
        // before page 1 loads.
        lists = new ArrayList<>();
        adapter = new ActivityListAdapter(R.layout.list_item_activity, lists);
        adapter.setOnItemClickListener(this);
        recycler.setLayoutManager(new LinearLayoutManager(getMyActivity()));
        recycler.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a pending answer from reaching views that unbind is about to set to null.
        if (request != null) {
            request.unsubscribe();
        }
        unbinder.unbind();
    }
}
