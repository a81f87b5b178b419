/*
 * Shows a paged list of forum posts, filtered by a cascading province, city and district choice,
 * and opens either a post's detail or the image picker for a new post. The page counter and the
 * three area ids are shared state. Pull-to-refresh, a new filter pick and a returned new post all
 * reset page to 1 and call getPostingsList, while load-more raises it. The fetch callbacks then
 * fill or extend lists, switch between the empty view and the recycler, and end any running
 * refresh or load-more animation.
 */
package com.elvotec.kris.easyrent.ui.neighbor_live.post;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.adapter.beighbor_live.ForumListAdatper;
import com.elvotec.kris.easyrent.api.AppModel;
import com.elvotec.kris.easyrent.entity.AreaVo;
import com.elvotec.kris.easyrent.entity.ForumItemBean;
import com.elvotec.kris.easyrent.prefs.UserProfilePrefs;
import com.elvotec.kris.easyrent.ui.LoginActivity;
import com.elvotec.kris.easyrent.ui.base.BaseActivity;
import com.elvotec.kris.easyrent.ui.dialog.AreaSelectorListWindow;
import com.elvotec.kris.easyrent.util.DeviceUtils;
import com.elvotec.kris.easyrent.util.FileUtils;
import com.xw.common.AppToast;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 帖子列表
 */

public class ForumListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener ,View.OnLongClickListener {

    @BindView(R.id.iv_left_back)
    ImageView ivLeftBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.frame_emptyview)
    FrameLayout frameEmptyview;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_province)
    TextView tvProvince;

    private List<AreaVo> provinceList;

    ForumListAdatper adapter;

    /**
     * Request code passed to the image picker, and matched again in onActivityResult to read the
     * chosen images.
     */
    public static final int IMAGE_SELECTOR = 0x3E7;

    /**
     * The chosen province and city objects; their child lists feed the next level's selector, so
     * cityVo is cleared whenever the province changes.
     */
    private AreaVo provinceVo;
    private AreaVo cityVo;
    private AreaVo areaVo;

    private int member_id = -1;
    /**
     * Filter ids sent to getPostingsList. -1 marks a level with nothing chosen: it is the starting
     * state and the value a lower level is reset to when a higher one changes.
     */
    private int province_id = -1;
    private int city_id = -1;
    private int area_id = -1;

    /**
     * 1-based page of the next request; page 1 replaces the rows, while higher pages append to
     * them.
     */
    private int page = 1;


    public static void start(Context context){
        context.startActivity(new Intent(context , ForumListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_forum);
        ButterKnife.bind(this);

        // Views must be bound before initViews touches them, and initViews must create lists and
        // the adapter before the first fetch, because the fetch callbacks use both.
        initViews();
        getPostingsList();
    }

    private void getPostingsList(){
        // Sends the current page and area ids, with -1 as the second argument; the result arrives
        // on this Subscriber.
        AppModel.model().getPostingsList(page , -1 , province_id , city_id , area_id , new Subscriber<List<ForumItemBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed later page is given back, so the next load-more asks for it again. The
                // empty view shows only when no rows are loaded.
                dismissProgressDialog();
                if (page > 1) page--;
                setViewStatus(lists.size() <= 0 ? View.VISIBLE : View.GONE , lists.size() <= 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onNext(List<ForumItemBean> list) {
                dismissProgressDialog();

                // An empty first page means no posts for these filters, so only the empty view
                // shows. An empty later page falls through and adds nothing, keeping what is
                // shown. Example: a filter matching nothing returns an empty page 1, which hides
                // the recycler even if an earlier filter had filled it.
                if (page == 1 && ( list == null || list.size() <= 0 )) {
                    setViewStatus(View.VISIBLE , View.GONE);
                }else {
                    setViewStatus(View.GONE , View.VISIBLE);

                    // Clearing only on page 1 lets a refresh or a filter change replace the rows,
                    // while load-more appends page 2 onward after them.
                    if (page == 1) lists.clear();
                    lists.addAll(list);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Takes View visibility constants for the empty view and the recycler, in that order.
     */
    private void setViewStatus(int emptyViewStatus , int recyclerViewStatus){
        frameEmptyview.setVisibility(emptyViewStatus);
        recycler.setVisibility(recyclerViewStatus);

        // The layout may already be unbound when a late response arrives. Both finish calls run
        // whichever gesture started, so one helper serves refresh and load-more, and they are
        // posted to run on the UI thread after the current call.
        if (refreshLayout == null) return;
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
            }
        });
    }

    /**
     * Rows shown by the list; created in initViews and handed to ForumListAdatper there, then
     * edited in place by getPostingsList before notifyDataSetChanged.
     */
    List<ForumItemBean> lists;

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Ignores a stale or out-of-range position before reading the post id.
        if (position < 0 || position >= lists.size()) return;
        ForumPostDetailActivity.start(this , lists.get(position).getId());
    }


    /**
     * One handler for the title bar, the back arrow and the three area pickers, dispatched on view
     * id.
     */
    @OnClick({R.id.title_rl, R.id.iv_left_back, R.id.ll_province, R.id.ll_city, R.id.ll_area})
    public void onClick(View v){
        switch (v.getId()) {
            case R.id.ll_province:
                // The province tree is parsed from the bundled asset only on first use, then kept
                // for later picks.
                if (provinceList == null) {
                    String assetJsonString = FileUtils.readFromAsset(this, "area_data.txt");
                    provinceList = new Gson().fromJson(assetJsonString, new TypeToken<List<AreaVo>>() {
                    }.getType());
                }

                AreaSelectorListWindow provinceWindow = new AreaSelectorListWindow(this, provinceList, new AreaSelectorListWindow.IAreaClickListener() {
                    @Override
                    public void onAreaClick(AreaVo vo, int which) {
                        // Picking a province clears the city and district, both ids and labels,
                        // because they belonged to the old province; page goes back to 1 so the
                        // new results replace the list.
                        provinceVo = vo;
                        cityVo = null;
                        province_id = provinceVo.getArea_id();
                        city_id = -1;
                        area_id = -1;
                        tvProvince.setText(provinceVo.getArea_name());
                        tvCity.setText(getString(R.string.not_select));
                        tvArea.setText(getString(R.string.not_select));
                        page = 1;
                        getPostingsList();
                    }
                });
                provinceWindow.show(v, 0, 10);
                break;

            case R.id.ll_city:
                // A city list exists only as a child of the chosen province.
                if (provinceVo == null) {
                    AppToast.makeText(this, "请先选择省份");
                    return;
                }
                AreaSelectorListWindow cityWindow = new AreaSelectorListWindow(this, provinceVo.getChild(), new AreaSelectorListWindow.IAreaClickListener() {
                    @Override
                    public void onAreaClick(AreaVo vo, int which) {
                        cityVo = vo;
                        city_id = cityVo.getArea_id();
                        // A new city drops any chosen district id.
                        area_id = -1;
                        tvCity.setText(cityVo.getArea_name());
                        tvArea.setText(getString(R.string.not_select));
                        page = 1;
                        getPostingsList();
                    }
                });
                cityWindow.show(v, 0, 10);
                break;


            case R.id.ll_area:

                if (cityVo == null) {
                    AppToast.makeText(this, "请先选择城市");
                    return;
                }
                // A city may carry no district level, in which case the picker is refused rather
                // than shown empty.
                if (cityVo.getChild() == null || cityVo.getChild().size() <= 0) {
                    AppToast.makeText(this, "暂时没有区级数据");
                    return;
                }
                AreaSelectorListWindow areaWindow = new AreaSelectorListWindow(this, cityVo.getChild(), new AreaSelectorListWindow.IAreaClickListener() {
                    @Override
                    public void onAreaClick(AreaVo vo, int which) {
                        areaVo = vo;
                        area_id = areaVo.getArea_id();
                        tvArea.setText(areaVo.getArea_name());
                        page = 1;
                        getPostingsList();
                    }
                });
                areaWindow.show(v, 0, 10);
                break;


            case R.id.title_rl:
                // Posting requires a login; without a stored token the user is sent to the login
                // screen instead.
                if (TextUtils.isEmpty(UserProfilePrefs.getInstance().getUserToken())) {
                    LoginActivity.intentTo(this);
                    return;
                }
                // Passes IMAGE_SELECTOR as the request code, which onActivityResult matches to
                // read the picked images.
                DeviceUtils.openAlbumPictureAndRequestPermission(ForumListActivity.this, IMAGE_SELECTOR, 9, 13, 19, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
                break;

            case R.id.iv_left_back:
                finish();
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 图片选择
         */
        if (requestCode == IMAGE_SELECTOR && resultCode == RESULT_OK) {
            List<LocalMedia> selectPictures;
            selectPictures = PictureSelector.obtainMultipleResult(data);
            // A missing or empty selection is reported instead of opening the new-post screen.
            if (selectPictures == null || selectPictures.size() <= 0) {
                AppToast.makeText(this, getString(R.string.get_photos_error));
                return;
            }
            // A successful result under AddPostActivity.ADD_POST_REQUEST_CODE lands in the next
            // branch.
            AddPostActivity.start(this,  selectPictures);
        }else if (requestCode == AddPostActivity.ADD_POST_REQUEST_CODE && resultCode == RESULT_OK){
            // A new post: reload from page 1.
            page = 1;
            getPostingsList();
        }
    }




    //    ==============================   方法   ====================

    private void initViews(){
        // Styles the title bar for this screen, then sets up the refresh layout, adapter and
        // recycler; lists is created before the adapter that is built around it.
        titleRl.setBackgroundColor(ContextCompat.getColor(this, R.color.red_FC2828));
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setText(getResources().getString(R.string.forum));
        ivLeftBack.setImageResource(R.mipmap.ic_black_back);
        llRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.ic_publish);
        lists = new ArrayList<>();
        refreshLayout.setHeaderView(new SinaRefreshView(this));
        refreshLayout.setBottomView(new LoadingView(this));
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // 刷新
                page = 1;
                getPostingsList();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // 上拉加载
                page = page + 1;
                // If this page fails, onError steps page back. Example: a failed page 3 leaves
                // page at 2, so the next pull asks for page 3 again.
                getPostingsList();
            }
        });

        adapter = new ForumListAdatper(this, R.layout.list_item_forum , lists);
        adapter.setOnItemClickListener(this);


        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycler.setAdapter(adapter);
        recycler.setNestedScrollingEnabled(false);

        titleRl.setOnLongClickListener(this);
    }




    @Override
    public boolean onLongClick(View v) {
        // Returning false leaves the long press unconsumed, so the view's normal long-click
        // handling goes on.
        return false;
    }
}
