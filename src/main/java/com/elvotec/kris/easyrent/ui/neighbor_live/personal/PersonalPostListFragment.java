/*
 * Lists the forum posts of one member in a refreshable recycler, one page at a time. newInstance
 * stores the member id in the arguments, and onCreate reads it back. onViewCreated builds the
 * list, adapter and refresh listeners, then loads page 1. Pull-to-refresh reloads page 1 and
 * load-more asks for the next page, and each answer either replaces or extends lists before the
 * adapter is notified. setViewStatus switches between the empty view and the recycler and ends any
 * refresh animation, and onDestroyView unsubscribes the latest request before unbinding.
 */
package com.elvotec.kris.easyrent.ui.neighbor_live.personal;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.elvotec.kris.easyrent.adapter.beighbor_live.ForumListAdatper;
import com.elvotec.kris.easyrent.api.AppModel;
import com.elvotec.kris.easyrent.entity.ForumItemBean;
import com.elvotec.kris.easyrent.ui.base.BaseNativeFragment;
import com.elvotec.kris.easyrent.ui.neighbor_live.post.ForumPostDetailActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class PersonalPostListFragment extends BaseNativeFragment implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.frame_emptyview)
    FrameLayout frameEmptyview;
    /**
     * page is 1-based. Refresh resets it to 1 and load-more increments it before the request, and
     * steps it back when that request fails.
     */
    private int page = 1;

    /**
     * Shows lists directly, so changes made through lists followed by notifyDataSetChanged appear
     * on screen.
     */
    ForumListAdatper adapter;

    List<ForumItemBean> lists;

    /**
     * Set in onCreate from the "member_id" argument, which newInstance writes.
     */
    private int member_id;

    Unbinder unbinder;
    /**
     * The latest list request, unsubscribed in onDestroyView so no answer reaches unbound views.
     */
    private Subscriber<List<ForumItemBean>> request;

    public static BaseNativeFragment newInstance(int member_id) {
        PersonalPostListFragment fragment = new PersonalPostListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("member_id", member_id);
        // Putting the id in the arguments Bundle lets it survive when the system recreates the
        // fragment.
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        member_id = getArguments().getInt("member_id");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_refresh_empty_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init() must run first because it creates lists and adapter, which the request callback
        // uses. A new view starts again from page 1.
        init();
        page = 1;
        getPostingsList();
    }

    private void getPostingsList() {
        // Each call assigns a new subscriber to request, so only the most recent request is
        // cancelled in onDestroyView.
        AppModel.model().getPostingsList(page, member_id, -1, -1, -1, request = new Subscriber<List<ForumItemBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                dismissProgressDialog();
                // A failed later page is given back, and loaded posts stay shown.
                if (page > 1) {
                    page--;
                }
                // After an error, the empty view shows only when no posts are loaded; otherwise
                // the list already shown stays visible.
                setViewStatus(lists.size() <= 0 ? View.VISIBLE : View.GONE, lists.size() <= 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onNext(List<ForumItemBean> forumItemBeans) {
                dismissProgressDialog();
                // An empty first page shows the empty view. Otherwise page 1 replaces the list and
                // later pages append to it, so a second page of 10 posts after 10 gives 20 rows.
                if (page == 1 && (forumItemBeans == null || forumItemBeans.size() <= 0)) {
                    setViewStatus(View.VISIBLE, View.GONE);
                } else {
                    setViewStatus(View.GONE, View.VISIBLE);
                    if (page == 1) {
                        lists.clear();
                    }
                    lists.addAll(forumItemBeans);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Both finishing calls are made whichever gesture started the request. They are posted to the
     * layout's message queue rather than run inline.
     */
    private void setViewStatus(int emptyStatus, int recyclerStatus) {
        frameEmptyview.setVisibility(emptyStatus);
        recycler.setVisibility(recyclerStatus);
        if (refreshLayout != null) {
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.finishRefreshing();
                    refreshLayout.finishLoadmore();
                }
            });
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Ignores positions outside lists, such as a click arriving after the list has been
        // cleared.
        if (position < 0 || position >= lists.size()) return;
        ForumPostDetailActivity.start(getMyActivity(), lists.get(position).getId());
    }

    /**
     * Must run before any request, because onNext and onError read lists and adapter. Refresh sets
     * page to 1 and load-more increments it, and both then call getPostingsList.
     */
    private void init() {
        lists = new ArrayList<>();
        refreshLayout.setHeaderView(new SinaRefreshView(getMyActivity()));
        refreshLayout.setBottomView(new LoadingView(getMyActivity()));
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                getPostingsList();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                page++;
                getPostingsList();
            }
        });
        adapter = new ForumListAdatper(getMyActivity(), R.layout.list_item_forum, lists, false);
        adapter.setOnItemClickListener(this);
        recycler.setNestedScrollingEnabled(false);
        recycler.setLayoutManager(new LinearLayoutManager(getMyActivity()));
        recycler.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The subscription is cancelled before unbinding, so a late answer does not reach views
        // that have been set to null.
        if (request != null) {
            request.unsubscribe();
        }
        unbinder.unbind();
    }
}
