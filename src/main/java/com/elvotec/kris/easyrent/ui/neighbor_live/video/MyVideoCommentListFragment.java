package com.elvotec.kris.easyrent.ui.neighbor_live.video;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.elvotec.kris.easyrent.adapter.beighbor_live.MyVideoCommentListAdapter;
import com.elvotec.kris.easyrent.api.AppModel;
import com.elvotec.kris.easyrent.entity.MyVideoCommentBean;
import com.elvotec.kris.easyrent.ui.base.LazyBaseFragment;
import com.elvotec.kris.easyrent.ui.view.DefaultDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 视频评论列表 页面
 */
public class MyVideoCommentListFragment extends LazyBaseFragment implements BaseQuickAdapter.OnItemClickListener {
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
    List<MyVideoCommentBean> lists;
    private MyVideoCommentListAdapter adapter;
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
    private Subscriber<List<MyVideoCommentBean>> request;

    public static MyVideoCommentListFragment newInstance() {
        return new MyVideoCommentListFragment();
    }

    @Override
    public View getFragmentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.layout_refresh_empty_list, viewGroup, false);
    }

    /**
     * Loading is not done here; the first page is requested from onViewCreated instead.
     */
    @Override
    public void lazyLoadData() {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs every time the view is created, with whatever page currently holds.
        getMyVideoComment(page);
    }

    private void getMyVideoComment(int index) {
        showProgressDialog();
        AppModel.model().getMyVideoComment(index, request = new Subscriber<List<MyVideoCommentBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                reset();
                // A failed load-more gives its page back, so the next pull asks for it again.
                if (index > 1) {
                    page--;
                }
            }

            @Override
            public void onNext(List<MyVideoCommentBean> myVideoCommentBeans) {
                reset();
                // This tests the field page, not the index that was requested, so it reflects
                // the page number at the time the response arrives. The first page clears the
                // items even when it comes back empty, so a refresh with no results shows the
                // empty view; a null or empty later page adds nothing.
                if (page == 1) {
                    lists.clear();
                }
                if (myVideoCommentBeans != null && myVideoCommentBeans.size() > 0) {
                    lists.addAll(myVideoCommentBeans);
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
     * Hides the progress dialog and ends both refresh states, because either gesture may have
     * started the request. The finish calls are posted so they run on the view's UI thread.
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
                getMyVideoComment(++page);
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Sets page back to 1 and requests that page.
                getMyVideoComment(page = 1);
            }
        });
        adapter = new MyVideoCommentListAdapter(lists);
        adapter.setOnItemClickListener(this);
        recycler.setNestedScrollingEnabled(false);
        recycler.setLayoutManager(new LinearLayoutManager(getMyActivity()));
        recycler.addItemDecoration(new DefaultDividerItemDecoration(getMyActivity(), LinearLayoutManager.VERTICAL));
        recycler.setAdapter(adapter);
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Ignores positions outside 0..size-1. A click opens the commented video by its video id,
        // not by the comment's own id.
        if (position >= 0 && position < lists.size()) {
            MyVideoCommentBean myVideoCommentBean = lists.get(position);
            VideoDetailActivity.start(getMyActivity(), myVideoCommentBean.getVideo_id());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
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
