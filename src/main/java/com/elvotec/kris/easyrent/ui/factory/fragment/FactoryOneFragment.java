/*
 * Shows a two-column grid of goods fetched page by page from AppModel.getFactoryOneGoods, with
 * pull-to-refresh and load-more. onFirstUserVisible loads page 1, refresh resets the page to 1,
 * and load-more advances it while hasNextPage is true. Every response goes through getLikeNet's
 * subscriber. Page 1 replaces the contents of likeListBeans, the list the adapter was built on,
 * while later pages append to it. An empty page or any error ends load-more.
 */
package com.elvotec.kris.easyrent.ui.factory.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.adapter.GoodsListVerticalAdapter;
import com.elvotec.kris.easyrent.api.AppModel;
import com.elvotec.kris.easyrent.api.MySubscriber;
import com.elvotec.kris.easyrent.constant.Constant;
import com.elvotec.kris.easyrent.entity.GoodsListBean;
import com.elvotec.kris.easyrent.entity.HotGoodsBean;
import com.elvotec.kris.easyrent.ui.base.BaseFragmentLazy;
import com.elvotec.kris.easyrent.ui.view.GoTopRecylerView;
import com.elvotec.kris.easyrent.util.RVUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xw.ext.http.retrofit.api.error.ApiException;
import com.xw.ext.http.retrofit.api.error.ServerResultError;

import java.util.ArrayList;
import java.util.List;

/**
 * 工厂货源的其中一页
 */
public class FactoryOneFragment extends BaseFragmentLazy {
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;
  @BindView(R.id.recyclerView)
  GoTopRecylerView recyclerView;

  GoodsListVerticalAdapter mainRVAdapter;
  /**
   * Stays false until a non-empty page arrives, so a load-more request before that only shows the
   * end.
   */
  private boolean hasNextPage = false;
  /**
   * The 1-based number of the page last requested; the callbacks read it when the response
   * arrives, not when the request was sent.
   */
  private int page = 1;
  private int pageSize = Constant.PAGESIZE;
  /**
   * The adapter shares this list object, so it is changed in place with clear and addAll and then
   * notified, never reassigned.
   */
  List<GoodsListBean> likeListBeans = new ArrayList<>();
  @BindView(R.id.go_top_img)
  ImageView goTopImg;

  public static FactoryOneFragment newInstance() {
    return new FactoryOneFragment();
  }

  @Override
  protected void initView(View view) {
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes onNext replace the grid rather than append to it.
        page = 1;
        getLikeNet();
      }
    });
    mainRVAdapter = new GoodsListVerticalAdapter(likeListBeans);
    mainRVAdapter.setEnableLoadMore(true);
    RVUtils.setGridLayout(recyclerView, getContext(), 2);
    mainRVAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override
      public void onLoadMoreRequested() {
        if (hasNextPage) {
          mainRVAdapter.setEnableLoadMore(true);
          // For example, after pages 1 and 2 have loaded with items, page 3 is requested.
          page++;
          getLikeNet();
        } else {
          mainRVAdapter.loadMoreEnd();
        }
      }
    });
    // Attaching through the adapter lets it add its load-more footer to this RecyclerView.
    mainRVAdapter.bindToRecyclerView(recyclerView);
    // The go-to-top image is shown or hidden by the grid's scrolling.
    recyclerView.setScrollListener(goTopImg);
  }

  @Override
  protected void onFirstUserVisible() {
    getLikeNet();
  }

  private void getLikeNet() {
    AppModel.model().getFactoryOneGoods(page, pageSize, new MySubscriber<HotGoodsBean>() {
      @Override
      public void onCompleted() {
        // Only page 1 comes from the first load or a pull-to-refresh, so only then is the refresh
        // indicator stopped.
        if (refreshLayout != null && page == 1) {
          refreshLayout.finishRefresh();
        }
      }

      @Override
      public void onError(Throwable e) {
        if (refreshLayout != null && page == 1) {
          refreshLayout.finishRefresh();
        }
        String message = "请求出错";
        if (e instanceof ApiException) {
          message = ((ApiException) e).message;
        } else if (e instanceof ServerResultError) {
          message = ((ServerResultError) e).message;
        }
        mainRVAdapter.loadMoreComplete();
        // Any error ends load-more until a refresh brings a first page. The toast shows the message
        // from an ApiException or ServerResultError, or a generic text otherwise.
        mainRVAdapter.loadMoreEnd();
        showToast("" + message);
      }

      @Override
      public void onNext(HotGoodsBean hotGoodsBean) {
        // Each page's items come from the goods_list of the response.
        List<GoodsListBean> list = hotGoodsBean.getGoods_list();
        if (page == 1) {
          likeListBeans.clear();
          likeListBeans.addAll(list);
          // A fresh first page lifts an earlier loadMoreEnd, from an empty page or an error.
          mainRVAdapter.setEnableLoadMore(true);
        } else {
          likeListBeans.addAll(list);
          mainRVAdapter.loadMoreComplete();
        }
        // For example, if page 3 returns no items, hasNextPage becomes false, the end footer
        // shows, and page stays at 3.
        if (list.size() == 0) {
          hasNextPage = false;
          mainRVAdapter.loadMoreEnd();
        } else {
          hasNextPage = true;
        }
        // The whole grid is redrawn after both a replace and an append.
        mainRVAdapter.notifyDataSetChanged();
      }
    });
  }

  @Override
  protected int getContentLayout() {
    return R.layout.fragment_business_first;
  }
}
