package com.elvotec.kris.easyrent.ui.neighbor_live.video;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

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
import com.elvotec.kris.easyrent.entity.NeighborVideoBean;
import com.elvotec.kris.easyrent.ui.base.LazyBaseFragment;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 我收藏的视频
 */
public class MyFavoriteFragment extends LazyBaseFragment implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    Unbinder unbinder;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.frame_emptyview)
    FrameLayout frameEmptyview;

    /**
     * Created in init and handed to the adapter, so it is changed in place and never reassigned.
     */
    List<NeighborVideoBean> lists;
    PersonalVideoListAdapter adapter;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout refreshLayout;
    /**
     * This 1-based page number goes up before each load-more request, so it holds the last page
     * asked for, not the last one received; a failed load-more gives its page back.
     */
    private int page = 1;
    /**
     * The request in flight, unsubscribed when the views are unbound so its answer touches none.
     */
    private Subscriber<List<NeighborVideoBean>> request;

    public static MyFavoriteFragment newInstance() {
        return new MyFavoriteFragment();
    }

    @Override
    public View getFragmentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.layout_refresh_empty_list, viewGroup, false);
    }

    @Override
    public void lazyLoadData() {
        // Each lazy load starts again from the first page.
        page = 1;
        getVideoList(page);
    }

    private void getVideoList(int index) {
        showProgressDialog();
        AppModel.model().getMyLikeVideo(index, request = new Subscriber<List<NeighborVideoBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("dev", "onError:" + e.getMessage());
                reset();
                // A failed load-more gives its page back, so the next pull asks for it again.
                if (index > 1) {
                    page--;
                }
            }

            @Override
            public void onNext(List<NeighborVideoBean> beans) {
                Log.e("dev", "onNext:" + beans);
                reset();
                // Only the first page replaces the existing items, even when it comes back empty,
                // so a refresh with no results shows the empty view; later pages are appended,
                // e.g. pages 1 and 2 of 10 items give 20 entries. A null or empty later page adds
                // nothing.
                if (index == 1) {
                    lists.clear();
                }
                if (beans != null && beans.size() > 0) {
                    lists.addAll(beans);
                }
                if (lists.size() <= 0) {
                    recycler.setVisibility(View.GONE);
                    frameEmptyview.setVisibility(View.VISIBLE);
                } else {
                    recycler.setVisibility(View.VISIBLE);
                    frameEmptyview.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Hides the progress dialog and ends both refresh states, because either pull-to-refresh or
     * load-more may have started the request. The finish calls are posted so they run on the
     * view's UI thread.
     */
    private void reset() {
        dismissProgressDialog();
        if (refreshLayout != null) {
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
    public void init(Bundle bundle) {
        lists = new ArrayList<>();
        refreshLayout.setHeaderView(new SinaRefreshView(getMyActivity()));
        refreshLayout.setBottomView(new LoadingView(getMyActivity()));
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                getVideoList(++page);
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Sets page back to 1 and requests that page.
                getVideoList(page = 1);
            }
        });
        adapter = new PersonalVideoListAdapter(R.layout.list_item_personal_video, lists);
        adapter.setOnItemClickListener(this);
        recycler.setNestedScrollingEnabled(false);
        recycler.setLayoutManager(new GridLayoutManager(getMyActivity(), 2));
        recycler.setAdapter(adapter);
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Ignores positions outside 0..size-1.
        if (!(position >= 0 && position < lists.size())) {
            return;
        }
        NeighborVideoBean bean = lists.get(position);
        VideoDetailActivity.start(getMyActivity(), bean.getId());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view from super.onCreateView must exist before ButterKnife can bind fields to it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; a second unbind throws, so each bind gets exactly one
        // unbind.
        unbinder.unbind();
        if (request != null) {
            request.unsubscribe();
        }
    }
}
