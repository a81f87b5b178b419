/*
 * Shows a two-column staggered grid of shopping videos, with pull-to-refresh and adapter-driven
 * load-more both feeding getLikeNet. The page field decides whether a response replaces or extends
 * likeListBeans, the list the adapter displays, and which indicator gets finished. hasNextPage is
 * set from whether the last response was empty and gates further load-more requests. Tapping an
 * item opens its detail screen, and tapping its avatar opens the author's home page.
 */
package com.elvotec.kris.easyrent.ui.neighbor_live;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.adapter.beighbor_live.YouVideoAdapter;
import com.elvotec.kris.easyrent.api.AppModel;
import com.elvotec.kris.easyrent.constant.Constant;
import com.elvotec.kris.easyrent.entity.NeighborVideoBean;
import com.elvotec.kris.easyrent.ui.base.BaseFragmentLazy;
import com.elvotec.kris.easyrent.ui.neighbor_live.personal.PersonalHomeActivity;
import com.elvotec.kris.easyrent.ui.neighbor_live.video.VideoDetailActivity;
import com.elvotec.kris.easyrent.ui.view.GoTopRecylerView;
import com.elvotec.kris.easyrent.util.RVUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class YouVideoFragment extends BaseFragmentLazy {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    GoTopRecylerView recyclerView;
    @BindView(R.id.go_top_img)
    ImageView goTopImg;

    /**
     * Starts false, but the first load sets it; only a non-empty response allows another page.
     */
    private boolean hasNextPage = false;
    private int page = 1;
    private int pageSize = 10;
    YouVideoAdapter mainRVAdapter;
    List<NeighborVideoBean> likeListBeans = new ArrayList<>();

    public static YouVideoFragment newInstance() {
        return new YouVideoFragment();
    }

    @Override
    protected void initView(View view) {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getLikeNet();
            }
        });

        mainRVAdapter = new YouVideoAdapter(getContext(), R.layout.item_you_video, likeListBeans);
        mainRVAdapter.setEnableLoadMore(true);
        RVUtils.setStaggeredGridLayout(recyclerView, 2);
        mainRVAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // With hasNextPage false, the adapter is told the end is reached and no request is
                // made. For example, after page 3 comes back empty, further scrolling stops at the
                // end footer.
                if (hasNextPage) {
                    mainRVAdapter.setEnableLoadMore(true);
                    page += 1;
                    getLikeNet();

                } else {
                    mainRVAdapter.loadMoreEnd();
                }
            }
        });

        mainRVAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Log.d("lsz", "----onItemClick---position:" + position);
                if (position < 0 || position >= likeListBeans.size()) {
                    return;
                }
                NeighborVideoBean dynamicBeansBean = likeListBeans.get(position);
                if (dynamicBeansBean == null) {
                    return;
                }

                VideoDetailActivity.start(mContext, dynamicBeansBean);
            }
        });
        mainRVAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the avatar opens the member's home page.
                if (position >= 0 && position < likeListBeans.size() && view.getId() == R.id.img_avatar) {
                    PersonalHomeActivity.start(mContext, likeListBeans.get(position).getMember_id());
                }
            }
        });
        mainRVAdapter.bindToRecyclerView(recyclerView);
        recyclerView.setScrollListener(goTopImg);

    }

    @Override
    protected void onFirstUserVisible() {
        // The first load runs when the fragment first becomes visible, with page still at its
        // initial 1.
        getLikeNet();
    }

    private void getLikeNet() {
        AppModel.model().getVideoList(Constant.SHOPPING_VIDEO, -1, -1, page, new Subscriber<List<NeighborVideoBean>>() {
            @Override
            public void onCompleted() {
                // Only a first-page load owns the refresh header, so a load-more completion leaves
                // it alone.
                if (refreshLayout != null && page == 1) {
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (refreshLayout != null && page == 1) {
                    refreshLayout.finishRefresh();
                } else if (page > 1) {
                    // A failed load-more gives its page back and ends the spinner as failed.
                    page -= 1;
                    mainRVAdapter.loadMoreFail();
                }
                showToast("请求出错");
            }

            @Override
            public void onNext(List<NeighborVideoBean> videoModels) {

                // Page 1 replaces the data; later pages append and close the load-more spinner.
                if (page == 1) {
                    likeListBeans.clear();
                    likeListBeans.addAll(videoModels);
                } else {
                    likeListBeans.addAll(videoModels);
                    mainRVAdapter.loadMoreComplete();
                }
                // An empty page marks the end. If page 1 is empty, the grid is left empty with the
                // end footer; any non-empty page allows the next load-more.
                if (videoModels.size() == 0) {
                    hasNextPage = false;
                    mainRVAdapter.loadMoreEnd();
                } else {
                    hasNextPage = true;
                }
                mainRVAdapter.notifyDataSetChanged();


            }
        });
    }

    @Override
    protected int getContentLayout() {
        // This layout supplies the refresh layout, grid and go-to-top image that
        // YouVideoFragment_ViewBinding binds.
        return R.layout.fragment_business_first;
    }
}
