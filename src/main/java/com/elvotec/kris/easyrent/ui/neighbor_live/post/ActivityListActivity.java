/*
 * Shows a paged, pull-to-refresh list of activities filtered by a province, city and district
 * chosen through chained pop-up pickers. Every load goes through getActivityList, which sends the
 * current province, city and district ids with a page number. Page 1 replaces the shown rows and
 * later pages append to them, and setViewStatus then switches between the empty view and the list.
 * Picking a level, pulling to refresh, or a PublicActivitySuccessEvent from EventBus resets page
 * to 1, while scrolling to the bottom asks for the next page.
 */
package com.elvotec.kris.easyrent.ui.neighbor_live.post;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.adapter.beighbor_live.ActivityListAdapter;
import com.elvotec.kris.easyrent.api.AppModel;
import com.elvotec.kris.easyrent.entity.ActivityBean;
import com.elvotec.kris.easyrent.entity.AreaVo;
import com.elvotec.kris.easyrent.event.PublicActivitySuccessEvent;
import com.elvotec.kris.easyrent.prefs.UserProfilePrefs;
import com.elvotec.kris.easyrent.ui.LoginActivity;
import com.elvotec.kris.easyrent.ui.base.BaseActivity;
import com.elvotec.kris.easyrent.ui.dialog.AreaSelectorListWindow;
import com.elvotec.kris.easyrent.util.FileUtils;
import com.xw.common.AppToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

/**
 * Acts as the item click listener of its own adapter, so taps on rows arrive in onItemClick.
 */
public class ActivityListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.iv_left_back)
    ImageView ivLeftBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_province)
    TextView tvProvince;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.frame_emptyview)
    FrameLayout frameEmptyview;


    /**
     * Selected picker entries: provinceVo supplies the city picker's entries and cityVo the
     * district picker's, so while one is null the next level's picker does not open.
     */
    private AreaVo provinceVo, cityVo, areaVo;
    /**
     * Stays null until the first province tap fills it, and is then reused for later taps.
     */
    private List<AreaVo> provinceList;
    private int member_id = -1;
    /**
     * Filter ids sent with every request, where -1 means no selection at that level; choosing a
     * level resets the levels below it to -1.
     */
    private int province_id = -1, city_id = -1, area_id = -1;
    /**
     * Page number of the latest request, starting at 1.
     */
    private int page = 1;

    public static void start(Context context) {
        Intent intent = new Intent(context, ActivityListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_activity);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy, so onPublicActivitySuccessEvent can reload the
        // list after a publish.
        EventBus.getDefault().register(this);
        // Must run before the first load, because the request callbacks use lists, adapter and the
        // views that initViews sets up.
        initViews();
        member_id = UserProfilePrefs.getInstance().getUserId();
        getActivityList(page);
    }

    /**
     * The parameter shadows the field, so the callbacks test the page that was requested while
     * onError steps back the field itself. For example, after two pages a load-more requests 3; on
     * failure the field returns to 2 and the rows of both pages stay.
     */
    private void getActivityList(int page) {
        showProgressDialog();
        AppModel.model().getActivityList(-1, province_id, city_id, area_id, page, new Subscriber<List<ActivityBean>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.e("activity_list", "e.getMessage():" + e.getMessage());
                dismissProgressDialog();
                // A failed load-more gives its page back, and rows already loaded stay shown.
                if (page > 1) {
                    ActivityListActivity.this.page--;
                }
                // The empty view appears only when no rows are held at all, so a failure after an
                // earlier success keeps the old rows visible.
                setViewStatus(lists.size() <= 0 ? View.VISIBLE : View.GONE, lists.size() <= 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onNext(List<ActivityBean> list) {
                dismissProgressDialog();
                // A null result returns here and leaves the rows and view visibility as they were.
                if (list == null) {
                    return;
                }
                // Only an empty first page shows the empty view; an empty later page goes to the
                // else branch, appends nothing and keeps the list visible.
                if (page == 1 && list.size() <= 0) {
                    setViewStatus(View.VISIBLE, View.GONE);
                } else {
                    setViewStatus(View.GONE, View.VISIBLE);
                    // Clearing only on page 1 lets a refresh or a new filter replace the old rows,
                    // while later pages append after them.
                    if (page == 1) {
                        lists.clear();
                    }
                    lists.addAll(list);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * emptyStatus sets the empty view's visibility and recyclerStatus sets the list's. Both the
     * error path and a non-null result end here, so the pull-to-refresh and load-more indicators
     * stop either way. The null check covers the field being cleared by unbind.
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

    /**
     * Delivered on the main thread because the reload touches views. It keeps the current filter
     * ids and only restarts from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublicActivitySuccessEvent(PublicActivitySuccessEvent event) {
        Log.e("activity_list", "---event:");
        page = 1;
        getActivityList(page);
    }

    /**
     * Backing list shared with the adapter. It is created once in initViews and then changed in
     * place, never replaced, so notifyDataSetChanged sees the new rows.
     */
    List<ActivityBean> lists;
    ActivityListAdapter adapter;

    private void initViews() {
        titleRl.setBackgroundColor(ContextCompat.getColor(this, R.color.red_FC2828));
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setText(getResources().getString(R.string.all_activity2));
        ivLeftBack.setImageResource(R.mipmap.ic_black_back);
        llRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.ic_publish);

        refreshLayout.setHeaderView(new SinaRefreshView(this));
        refreshLayout.setBottomView(new LoadingView(this));

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Pull-to-refresh drops all three filters and their labels, not only the loaded
                // rows.
                province_id = -1;
                city_id = -1;
                area_id = -1;
                provinceVo = null;
                cityVo = null;
                areaVo = null;
                tvProvince.setText(getString(R.string.not_select));
                tvCity.setText(getString(R.string.not_select));
                tvArea.setText(getString(R.string.not_select));
                // The assignment inside the call sets the field to 1 before the request, so a
                // following load-more asks for page 2.
                getActivityList(page = 1);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Pre-increment, so the field already holds the page being requested. A failed
                // request steps it back.
                getActivityList(++page);
            }
        });


        lists = new ArrayList<>();
        adapter = new ActivityListAdapter(R.layout.list_item_activity, lists);
        adapter.setOnItemClickListener(this);
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycler.setAdapter(adapter);
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Ignores a position outside the rows currently held.
        if (position < 0 || position >= lists.size()) {
            return;
        }
        ActivityDetailActivity.start(ActivityListActivity.this, lists.get(position).getId());
    }

    @OnClick({R.id.iv_left_back, R.id.tv_area, R.id.tv_city, R.id.tv_province, R.id.ll_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left_back:
                finish();
                break;
            case R.id.ll_right:
                // Publishing needs a login: with no stored token the login screen opens instead of
                // the publish screen.
                if (TextUtils.isEmpty(UserProfilePrefs.getInstance().getUserToken())) {
                    LoginActivity.intentTo(this);
                    return;
                }
                AddActivityActivity.start(ActivityListActivity.this);
                break;
            case R.id.tv_area:
                // The district picker needs a chosen city that has at least one child entry;
                // otherwise a toast is shown and nothing opens.
                if (cityVo == null) {
                    AppToast.makeText(this, "请先选择城市");
                    return;
                }
                if (cityVo.getChild() == null || cityVo.getChild().size() <= 0) {
                    AppToast.makeText(this, "暂时没有区级数据");
                    return;
                }
                new AreaSelectorListWindow(ActivityListActivity.this, cityVo.getChild(), new AreaSelectorListWindow.IAreaClickListener() {
                    @Override
                    public void onAreaClick(AreaVo areaVo, int position) {
                        ActivityListActivity.this.areaVo = areaVo;
                        // Picking a district keeps the province and city and reloads from page 1
                        // with all three ids.
                        area_id = areaVo.getArea_id();
                        tvArea.setText(areaVo.getArea_name());
                        getActivityList(page = 1);
                    }
                }).show(view, 0, 10);
                break;
            case R.id.tv_city:
                // Without a chosen province there is no list of cities to offer, so a toast is
                // shown instead.
                if (provinceVo == null) {
                    AppToast.makeText(this, "请先选择省份");
                    return;
                }
                new AreaSelectorListWindow(ActivityListActivity.this, provinceVo.getChild(), new AreaSelectorListWindow.IAreaClickListener() {
                    @Override
                    public void onAreaClick(AreaVo areaVo, int position) {
                        ActivityListActivity.this.cityVo = areaVo;
                        // cityVo was just set to the picked entry, so these reads use the new
                        // city. The district id and label reset because the old district belonged
                        // to the previous city.
                        city_id = cityVo.getArea_id();
                        area_id = -1;
                        tvCity.setText(cityVo.getArea_name());
                        tvArea.setText(getString(R.string.not_select));
                        getActivityList(page = 1);
                    }
                }).show(view, 0, 10);
                break;
            case R.id.tv_province:
                if (provinceList == null) {
                    // Reads the bundled area_data.txt asset as text; the TypeToken keeps the
                    // List<AreaVo> element type at runtime so Gson builds AreaVo objects.
                    String address = FileUtils.readFromAsset(this, "area_data.txt");
                    Gson gson = new Gson();
                    provinceList = gson.fromJson(address, new TypeToken<List<AreaVo>>() {
                    }.getType());
                }
                new AreaSelectorListWindow(ActivityListActivity.this, provinceList, new AreaSelectorListWindow.IAreaClickListener() {
                    @Override
                    public void onAreaClick(AreaVo areaVo, int position) {
                        // Choosing a province clears the chosen city, the city and district ids and
                        // labels, since they belonged to the old province.
                        ActivityListActivity.this.provinceVo = areaVo;
                        cityVo = null;
                        province_id = provinceVo.getArea_id();
                        city_id = -1;
                        area_id = -1;
                        tvProvince.setText(provinceVo.getArea_name());
                        tvCity.setText(getString(R.string.not_select));
                        tvArea.setText(getString(R.string.not_select));
                        getActivityList(page = 1);
                    }
                }).show(view, 0, 10);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops EventBus from delivering events to this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
