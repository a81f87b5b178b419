/*
 * Lists goods for one VIP level, taken from the "vipId" extra, in a two-column grid, filtered by a
 * category picked from a horizontal header row and by search text. onCreate binds views, reads
 * vipId and sets up listeners, then starts the category request and the first goods request
 * without waiting on either. Pull-to-refresh, the search button and picking a category each set
 * page to 1 and call initData, which sends page, pageSize, vipId, classifyId and inputSearch;
 * load-more raises page instead. Page 1 replaces the grid and later pages are appended, while
 * hasNextPage records whether another page may follow.
 */
package com.elvotec.kris.easyrent.ui.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.adapter.VipGoodsVerticalAdapter;
import com.elvotec.kris.easyrent.adapter.base.BaseRVAdapter;
import com.elvotec.kris.easyrent.api.AppModel;
import com.elvotec.kris.easyrent.api.MySubscriber;
import com.elvotec.kris.easyrent.entity.GoodsListBean;
import com.elvotec.kris.easyrent.entity.HomeTabBean;
import com.elvotec.kris.easyrent.entity.HotGoodsBean;
import com.elvotec.kris.easyrent.ui.base.BaseActivity;
import com.elvotec.kris.easyrent.ui.view.GoTopRecylerView;
import com.elvotec.kris.easyrent.util.RVUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class VipMoreActivity extends BaseActivity {

    /**
     * Starting data for the adapter; once the first page arrives, setNewData swaps in the response
     * list in its place.
     */
    private List<GoodsListBean> goodsListBeanList = new ArrayList<>();
    /**
     * Header entries: a local all-categories entry first, followed by the categories returned by
     * getHomeTab.
     */
    private List<HomeTabBean> homeTabBeanList = new ArrayList<>();
    private VipGoodsVerticalAdapter mainRVAdapter;

    private int page = 1;
    private int pageSize = 10;
    private boolean hasNextPage = false;

    @BindView(R.id.recyclerView)
    GoTopRecylerView recyclerView;
    @BindView(R.id.go_top_img)
    ImageView goTopImg;
    @BindView(R.id.headRecyclerView)
    RecyclerView headRecyclerView;
    @BindView(R.id.vip_search)
    EditText vipSearch;
    @BindView(R.id.integral_back)
    ImageView integralBack;
    @BindView(R.id.search_text)
    TextView searchText;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    String vipId = "";
    /**
     * "-1" is the id given to the local all-categories entry, and it is sent with requests until
     * another category is picked.
     */
    String classifyId = "-1";
    /**
     * Copies the field's text on every change but is read only when initData runs, so typing alone
     * does not reload; it stays null until the first edit.
     */
    private String inputSearch;

    @OnClick({R.id.integral_back, R.id.search_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.integral_back:
                finish();
                break;
            case R.id.search_text:
                // Searching starts again from page 1 so the results replace the grid instead of
                // being appended.
                page = 1;
                initData();
                break;
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_vip_more_activity);
        ButterKnife.bind(this);
        vipId = getIntent().getStringExtra("vipId");
        // A missing extra becomes an empty string, so the request never receives a null vipId.
        if (vipId == null)
            vipId = "";
        initView();
        initClassifyData();
        initData();
    }

    private void initClassifyData() {
        // Only onNext is overridden, so the header row is built only when a category list arrives.
        AppModel.model().getHomeTab(new MySubscriber<List<HomeTabBean>>() {
            @Override
            public void onNext(List<HomeTabBean> homeTabBeen) {
                initHeadDataView(homeTabBeen);
            }
        });
    }

    private void initView() {

        vipSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                inputSearch = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                initData();
            }
        });

        mainRVAdapter = new VipGoodsVerticalAdapter(goodsListBeanList);
        mainRVAdapter.setEnableLoadMore(true);
        // Two columns per row.
        RVUtils.setGridLayout(recyclerView, mContext, 2);
        mainRVAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // With hasNextPage false the footer is switched to its end state and no request is
                // made.
                if (hasNextPage) {
                    mainRVAdapter.setEnableLoadMore(true);
                    page++;
                    initData();
                } else {
                    mainRVAdapter.loadMoreEnd();
                }
            }
        });
        mainRVAdapter.bindToRecyclerView(recyclerView);

        recyclerView.setScrollListener(goTopImg);

    }

    private void initData() {
        // The dialog is shown only for first-page loads; later pages rely on the load-more footer.
        if (page == 1)
            showProgressDialog();
        AppModel.model().getVipMoreGoods(page, pageSize, vipId, classifyId, inputSearch, new MySubscriber<HotGoodsBean>() {

            @Override
            public void onCompleted() {
                dismissProgressDialog();
                if (refreshLayout != null && page == 1) {
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onError(Throwable e) {
                dismissProgressDialog();
                if (refreshLayout != null && page == 1) {
                    refreshLayout.finishRefresh();
                }
                // Undo the increment from load-more so a retry asks for the same page, and show
                // the adapter's failure footer.
                if (page > 1) {
                    page--;
                    mainRVAdapter.loadMoreFail();
                }
                showToast("请求出错");
            }

            @Override
            public void onNext(HotGoodsBean goodsBeen) {

                // This list is used directly: on page 1 it becomes the adapter's data, otherwise
                // it is appended.
                List<GoodsListBean> goodsListBeans = goodsBeen.getGoods_list();

                if (page == 1) {
                    mainRVAdapter.setNewData(goodsListBeans);
                } else {
                    mainRVAdapter.addData(goodsListBeans);
                    mainRVAdapter.loadMoreComplete();
                }
                // Counts only this response: exactly 10 items may mean more remain, while 7 ends
                // loading.
                if (goodsListBeans.size() != pageSize) {
                    hasNextPage = false;
                    mainRVAdapter.loadMoreEnd();
                } else {
                    hasNextPage = true;
                }
                mainRVAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Rebuilds the header from scratch; the first entry takes the current classifyId, which is
     * still "-1" when this is called from initClassifyData.
     */
    private void initHeadDataView(List<HomeTabBean> homeTabDBeans) {
        homeTabBeanList.clear();
        HomeTabBean hometabBeen = new HomeTabBean();
        hometabBeen.setGc_id(classifyId);
        hometabBeen.setGc_name("全部类目");
        homeTabBeanList.add(hometabBeen);
        homeTabBeanList.addAll(homeTabDBeans);
        headRecyclerView.setVisibility(View.VISIBLE);
        RVUtils.setLinearLayoutHORIZONTAL(headRecyclerView, mContext);
        BaseRVAdapter<HomeTabBean> headAdapter = new BaseRVAdapter<HomeTabBean>(R.layout.item_vip_more_text, mContext, homeTabBeanList) {
            @Override
            public void getView(BaseViewHolder helper, HomeTabBean hometabBeen) {
                helper.setText(R.id.title, hometabBeen.getGc_name());
                if (classifyId.equals(hometabBeen.getGc_id())) {
                    helper.setTextColor(R.id.title, getResources().getColor(R.color.color_home));
                } else {
                    helper.setTextColor(R.id.title, getResources().getColor(R.color.gray_99));
                }
            }
        };
        headAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeTabBean hometabBeen = (HomeTabBean) adapter.getData().get(position);
                // Storing the choice in classifyId both marks the entry as selected when the
                // header redraws and filters the next request.
                classifyId = hometabBeen.getGc_id();
                //刷新界面选中颜色
                headAdapter.notifyDataSetChanged();
                // A new category reloads from the first page.
                page = 1;
                initData();

            }
        });
        headRecyclerView.setAdapter(headAdapter);
    }
}
