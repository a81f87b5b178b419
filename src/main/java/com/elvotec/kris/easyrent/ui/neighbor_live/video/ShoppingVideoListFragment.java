/*
 * Shows one member's shopping videos in a two-column grid with pull-to-refresh and load-more.
 * newInstance puts the member id in the arguments, and onCreate reads it back. onViewCreated
 * builds the list and adapter, then asks for page 1. Refresh and load-more both go through
 * getVideoList, whose subscriber replaces the list on page 1 and appends on later pages. The page
 * field is shared by the two refresh callbacks and the error handler. Item clicks open
 * VideoDetailActivity with the tapped bean.
 */
package com.elvotec.kris.easyrent.ui.neighbor_live.video;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.adapter.beighbor_live.PersonalVideoListAdapter;
import com.elvotec.kris.easyrent.api.AppModel;
import com.elvotec.kris.easyrent.constant.Constant;
import com.elvotec.kris.easyrent.entity.NeighborVideoBean;
import com.elvotec.kris.easyrent.ui.base.BaseNativeFragment;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class ShoppingVideoListFragment extends BaseNativeFragment implements BaseQuickAdapter.OnItemClickListener {
    /**
     * The id goes through the arguments Bundle rather than a constructor, so it is still there
     * when the system re-creates the fragment.
     */
    public static BaseNativeFragment newInstance(int member_id) {
        ShoppingVideoListFragment fragment = new ShoppingVideoListFragment();
        Bundle data = new Bundle();
        data.putInt("member_id", member_id);
        fragment.setArguments(data);
        return fragment;
    }

    private int member_id;
    private int page = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment created without newInstance has no arguments, and this line then throws.
        member_id = getArguments().getInt("member_id");
    }

    Unbinder unbinder;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout refreshLayout;

    List<NeighborVideoBean> lists;
    PersonalVideoListAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_refresh_list, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // initView has to run first because the reply handler writes into lists and adapter, which
        // it creates.
        getVideoList(page);
    }

    /**
     * The parameter shadows the page field. The callbacks compare the page that was asked for,
     * while onError changes the field itself.
     */
    private void getVideoList(int page) {
        showProgressDialog();
        AppModel.model().getVideoList(Constant.SHOPPING_VIDEO, -1, member_id, page, new Subscriber<List<NeighborVideoBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On error the dialog and refresh animations are stopped and the list keeps its
                // current contents. A failed load-more gives its page back, so the next pull asks
                // for it again.
                reset();
                if (page > 1) {
                    ShoppingVideoListFragment.this.page--;
                }
            }

            @Override
            public void onNext(List<NeighborVideoBean> list) {
                reset();
                // A null or empty reply leaves the list as it is. On page 1 the old items stay. On
                // a later page the field is not rolled back, so the next load-more skips ahead.
                if (list != null && list.size() > 0) {
                    // Page 1 clears first, so a refresh replaces the contents; page 2 with 10
                    // items added to 10 shown gives 20.
                    if (page == 1) {
                        lists.clear();
                    }
                    lists.addAll(list);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void reset() {
        dismissProgressDialog();
        if (refreshLayout != null) {
            // View.post runs the finish calls on the UI thread, from the layout's message queue.
            // The runnable keeps its own reference, as unbind may clear the field before it runs.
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

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The click position is checked against the list so that a stale or out-of-range index
        // does nothing.
        if (position < 0 || position >= lists.size()) {
            return;
        }
        NeighborVideoBean neighborVideoBean = lists.get(position);
        VideoDetailActivity.start(getMyActivity(), neighborVideoBean);
    }

    private void initView() {
        lists = new ArrayList<>();
        refreshLayout.setHeaderView(new SinaRefreshView(getMyActivity()));
        refreshLayout.setBottomView(new LoadingView(getMyActivity()));
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Refresh sets the field back to 1 and load-more pre-increments it, so page holds
                // the last page requested (a failed load-more gives its page back).
                getVideoList(page = 1);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                getVideoList(++page);
            }
        });
        adapter = new PersonalVideoListAdapter(R.layout.list_item_personal_video, lists);
        adapter.setOnItemClickListener(this);
        // Two columns, so each row holds two video cells.
        recycler.setLayoutManager(new GridLayoutManager(getMyActivity(), 2));
        recycler.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls recycler and refreshLayout, which is why reset checks refreshLayout before
        // touching it when a reply arrives late.
        unbinder.unbind();
    }
}
