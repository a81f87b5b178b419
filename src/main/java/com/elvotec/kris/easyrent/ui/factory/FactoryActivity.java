/*
 * Builds a shop home screen with a top banner, a grid of category tiles, two featured images and a
 * three-page ViewPager driven by three text tabs. onCreate binds the views, sets up the pager and
 * tab colours, creates the category adapter, and only then fires three server requests whose
 * callbacks fill the banner, the featured images and the category list. The tab highlight and the
 * current page stay in step because both tab clicks and page swipes route into changeSelectStyle.
 * Most clicks open web pages through Utils.GotoWebView, and horizontal scrolling of the category
 * grid moves a custom scroll bar.
 */
package com.elvotec.kris.easyrent.ui.factory;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.adapter.base.BaseRVAdapter;
import com.elvotec.kris.easyrent.adapter.base.ViewPagerAdapter;
import com.elvotec.kris.easyrent.api.AppModel;
import com.elvotec.kris.easyrent.api.MySubscriber;
import com.elvotec.kris.easyrent.entity.BannerBean;
import com.elvotec.kris.easyrent.entity.ChildTabBean;
import com.elvotec.kris.easyrent.entity.HomeTabBean;
import com.elvotec.kris.easyrent.entity.factory.FactoryHomeBean;
import com.elvotec.kris.easyrent.loader.ImageloaderUtil;
import com.elvotec.kris.easyrent.ui.base.BaseActivity;
import com.elvotec.kris.easyrent.ui.factory.fragment.FactoryOneFragment;
import com.elvotec.kris.easyrent.ui.factory.fragment.HighGoodsFragment;
import com.elvotec.kris.easyrent.ui.neighbor_live.YouVideoFragment;
import com.elvotec.kris.easyrent.util.GlideBannerImageLoader;
import com.elvotec.kris.easyrent.util.RVUtils;
import com.elvotec.kris.easyrent.util.ScreenUtils;
import com.elvotec.kris.easyrent.util.Utils;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class FactoryActivity extends BaseActivity {

    /**
     * Each tab is drawn as a top and bottom text pair, and changeSelectStyle always recolours both
     * views of a pair together.
     */
    @BindView(R.id.select_text_top_one)
    TextView selectTextTopOne;
    @BindView(R.id.select_text_bottom_one)
    TextView selectTextBottomOne;

    @BindView(R.id.select_text_top_two)
    TextView selectTextTopTwo;
    @BindView(R.id.select_text_bottom_two)
    TextView selectTextBottomTwo;

    @BindView(R.id.select_text_top_three)
    TextView selectTextTopThree;
    @BindView(R.id.select_text_bottom_three)
    TextView selectTextBottomThree;

    @BindView(R.id.homepage_message)
    ImageView homepageMessage;
    @BindView(R.id.homepage_search)
    ImageView homepageSearch;
    @BindView(R.id.homepage_search_goods)
    TextView homepageSearchGoods;
    @BindView(R.id.factory_banner)
    Banner banner;
    @BindView(R.id.class_RecyclerView)
    RecyclerView classRecyclerView;
    @BindView(R.id.homepage_tab_viewpager)
    ViewPager viewPager;
    @BindView(R.id.recyclerView_indicator)
    LinearLayout recyclerViewIndicator;
    @BindView(R.id.scrollBarBg)
    View scrollBarBg;
    @BindView(R.id.scrollBar)
    View scrollBar;
    @BindView(R.id.good_img)
    ImageView goodImg;
    @BindView(R.id.store_img)
    ImageView storeImg;

    /**
     * Pager pages in tab order, so index 0, 1 and 2 must match the tabs that changeSelectStyle
     * colours for those positions.
     */
    List<Fragment> fragments = new ArrayList<>();
    /**
     * Banner entries from the last non-empty banner response; the banner click listener indexes
     * this list by slide position, so it must keep the same order as the images given to the
     * banner.
     */
    List<BannerBean> mBeans = new ArrayList<>();
    /**
     * Starts as the empty list handed to headAdapter; a non-empty category response replaces this
     * reference and pushes it into the adapter with setNewData.
     */
    List<HomeTabBean> classifyInfos = new ArrayList<>();
    BaseRVAdapter<HomeTabBean> headAdapter;
    /**
     * Holds the last web address opened from a click; each click branch overwrites it before using
     * it.
     */
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_factory);
        // Binding must come first, because every following step touches bound views.
        ButterKnife.bind(this);
        initViews();
        // The adapter has to exist before initData, because the category callback calls
        // headAdapter.setNewData and would hit a null adapter otherwise.
        initClassifyAdapter();
        initData();

    }

    private void initViews() {
        // Runs before any page or adapter exists, so its visible effect here is colouring the
        // first tab as selected.
        changeSelectStyle(0);

        fragments.add(FactoryOneFragment.newInstance());
        fragments.add(HighGoodsFragment.newInstance());
        fragments.add(YouVideoFragment.newInstance());

        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments, null);
        viewPager.setAdapter(pagerAdapter);
        // With the limit equal to the page count, all three fragments stay alive off screen and
        // switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes route back through changeSelectStyle so the tab colours follow the page;
                // the setCurrentItem inside it targets the page that is already selected.
                changeSelectStyle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Moves the pager to position without animation, then resets all six labels to grey and gives
     * the theme colour only to the pair for position. Any position outside 0 to 2 leaves every
     * label grey.
     */
    private void changeSelectStyle(int position) {
        viewPager.setCurrentItem(position, false);
        int Selectcolor = getResources().getColor(R.color.theme_color);
        int UnSelectcolor = getResources().getColor(R.color.color_grey_999999);
        selectTextBottomOne.setTextColor(UnSelectcolor);
        selectTextTopOne.setTextColor(UnSelectcolor);
        selectTextBottomTwo.setTextColor(UnSelectcolor);
        selectTextTopTwo.setTextColor(UnSelectcolor);
        selectTextBottomThree.setTextColor(UnSelectcolor);
        selectTextTopThree.setTextColor(UnSelectcolor);
        switch (position) {
            case 0:
                selectTextBottomOne.setTextColor(Selectcolor);
                selectTextTopOne.setTextColor(Selectcolor);
                break;
            case 1:
                selectTextBottomTwo.setTextColor(Selectcolor);
                selectTextTopTwo.setTextColor(Selectcolor);
                break;
            case 2:
                selectTextBottomThree.setTextColor(Selectcolor);
                selectTextTopThree.setTextColor(Selectcolor);
                break;
            default:
                break;
        }
    }

    private void initData() {
        // The banner, featured-content and category requests are started together with no ordering
        // between them; each callback touches only its own views.
        AppModel.model().getBanner("26", new MySubscriber<List<BannerBean>>() {
            @Override
            public void onNext(List<BannerBean> mBeans) {
                // A null or empty response leaves the banner untouched and keeps mBeans at its
                // previous value.
                if(mBeans != null && mBeans.size() > 0){
                    FactoryActivity.this.mBeans = mBeans;
                    List<String> images = new ArrayList<>();
                    // Image addresses are collected in mBeans order, so slide n maps to
                    // mBeans.get(n) in the click listener.
                    for (BannerBean bean : FactoryActivity.this.mBeans) {
                        images.add(bean.getAdv_code());
                    }
                    banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                    banner.setImageLoader(new GlideBannerImageLoader(true, true))
                            .setImages(images).start();
                    banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // Entries without a link do nothing when clicked; otherwise the link
                            // opens with the entry's title.
                            if(FactoryActivity.this.mBeans.get(position).getAdv_link() != null){
                                Utils.GotoWebView(mContext, FactoryActivity.this.mBeans.get(position).getAdv_link(), FactoryActivity.this.mBeans.get(position).getAdv_title());
                            }
                        }
                    });
                }
            }

            @Override
            public void onCompleted() {

            }
        });

        AppModel.model().getFactoryHomeData("1", new MySubscriber<FactoryHomeBean>() {
            @Override
            public void onNext(FactoryHomeBean factoryHomeBean) {
                // The progress dialog is dismissed on success or error of this request only, not
                // of the other two.
                dismissProgressDialog();
                // Only the first goods entry's image goes into goodImg; a null or empty list
                // leaves the image as it is.
                if(factoryHomeBean.getList() != null && factoryHomeBean.getList().size() >0){
                    ImageloaderUtil.loadImage(mContext,factoryHomeBean.getList().get(0).getGoods_image_url(),goodImg);
                }

                if(factoryHomeBean.getStorelist() != null && factoryHomeBean.getStorelist().size() >0){
                    // Reaches into the first store's first goods item; a null or empty goods list
                    // throws, the exception is printed, and storeImg keeps its previous content.
                    try {
                        ImageloaderUtil.loadImage(mContext,factoryHomeBean.getStorelist().get(0).getGoods_list().get(0).getGoods_image(),storeImg);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissProgressDialog();
            }
        });

        AppModel.model().getClassifyFactoryChild("1202", new MySubscriber<ChildTabBean>() {
            @Override
            public void onNext(ChildTabBean childTabBean) {
                if(childTabBean != null && childTabBean.getClass_list() != null && childTabBean.getClass_list().size() >0) {

                    classifyInfos = childTabBean.getClass_list();

                    // Up to ten categories use the five-column grid with the indicator hidden;
                    // more than ten switch to RVUtils.setGridLayoutHORIZONTAL with a count of 2
                    // and show the indicator, whose bar changeBarPosition moves. INVISIBLE keeps
                    // the indicator's space in the layout.
                    if(classifyInfos.size() <=5) {
                        recyclerViewIndicator.setVisibility(View.INVISIBLE);
                        RVUtils.setGridLayout(classRecyclerView,mContext,5);
                    } else if(classifyInfos.size() <=10) {
                        recyclerViewIndicator.setVisibility(View.INVISIBLE);
                        RVUtils.setGridLayout(classRecyclerView,mContext,5);
                    }else{
                        recyclerViewIndicator.setVisibility(View.VISIBLE);
                        RVUtils.setGridLayoutHORIZONTAL(classRecyclerView,mContext,2);
                    }
                    // Replaces the adapter's data with the new list reference.
                    headAdapter.setNewData(classifyInfos);
                }
            }
            @Override
            public void onError(Throwable e) {
                // Overrides onError without calling super, so only this toast is shown.
                showToast("请求出错");
            }
            @Override
            public void onCompleted() {
            }
        });
    }


    /**
     * Single handler for every clickable view; the generated binding class wires each id in this
     * list to it.
     */
    @OnClick({R.id.homepage_search, R.id.homepage_search_goods, R.id.homepage_message,R.id.select_ll_one,R.id.select_ll_two,R.id.select_ll_three,R.id.good_img,R.id.store_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.homepage_search:
                // The search icon closes this screen rather than opening a search.
                finish();
                break;
            case R.id.homepage_search_goods:
                // The search page receives the current user id as a query parameter.
                url = "http://www.mall.example/wap/tmpl/search.html?member_id=" + getUserIdCurrent();
                Utils.GotoWebView(mContext, url);
                break;
            case R.id.homepage_message:
                url = "http://www.mall.example/wap/tmpl/member/news.html";
                Utils.GotoWebView(mContext, url);
                break;
            case R.id.select_ll_one:
                changeSelectStyle(0);
                break;
            case R.id.select_ll_two:
                changeSelectStyle(1);
                break;
            case R.id.select_ll_three:
                changeSelectStyle(2);
                break;
            case R.id.good_img:
                url = "http://www.mall.example/wap/tmpl/price_cuts.html";
                Utils.GotoWebView(mContext, url,"近期降价");
                break;
            case R.id.store_img:
                // The store image opens a native screen instead of a web page.
                launch(GoodStoreActivity.class);
                break;
        }
    }

    /**
     * Creates the category adapter over classifyInfos, its item click handling and the scroll
     * listener that moves the custom bar.
     */
    public void initClassifyAdapter() {
        headAdapter = new BaseRVAdapter<HomeTabBean>(R.layout.item_business_class_list, mContext, classifyInfos) {
            @Override
            public void getView(BaseViewHolder holder, HomeTabBean homeTabBean) {
                LinearLayout ll_root = (LinearLayout) holder.getView(R.id.ll_root);
                ViewGroup.LayoutParams layoutParams = ll_root.getLayoutParams();
                // Each tile is forced to a square one fifth of the screen width, for example 216
                // by 216 pixels on a 1080-pixel-wide screen, so five fit across.
                layoutParams.width = ScreenUtils.getScreenWidth(mContext) / 5;
                layoutParams.height = ScreenUtils.getScreenWidth(mContext) / 5;
                ll_root.setLayoutParams(layoutParams);
                holder.setText(R.id.name_text,homeTabBean.getGc_name());
                ImageView headImg = (ImageView) holder.getView(R.id.head_img);

                // The category image field is a relative path appended to a fixed base address.
                ImageloaderUtil.loadImage(mContext,"http://www.mall.example/uploads/home/common/"+homeTabBean.getGc_img_url(),headImg);
            }
        };
        headAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the adapter's current data, which after setNewData is the server list
                // rather than the initial empty one.
                HomeTabBean homeTabBean = (HomeTabBean) adapter.getData().get(position);

                // Categories without an id show a toast instead of navigating.
                if(TextUtils.isEmpty(homeTabBean.getGc_id())){
                    showToast("无gc_id");
                }else {
                    jumpSecondMain(homeTabBean);
                }
            }
        });
        // Default layout until the category response chooses one by item count.
        RVUtils.setGridLayout(classRecyclerView,mContext,5);
        classRecyclerView.setAdapter(headAdapter);

        classRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Every scroll event, vertical or horizontal, recomputes the bar position from the
                // horizontal scroll state.
                changeBarPosition(classRecyclerView,scrollBar,scrollBarBg);
            }
        });
    }
    /*
        跳转商品分类子页，参数为分类id
        返回：商品分类列表页
        */
    private void jumpSecondMain(HomeTabBean homeTabBean) {
        url = "http://www.mall.example/wap/tmpl/product_list.html?gc_id=" + homeTabBean.getGc_id();
        Utils.GotoWebView(mContext, url,homeTabBean.getGc_name());
    }

    /**
     * 根据recyclerView的横向滚动位置移动滚动条。
     */
    private void changeBarPosition(RecyclerView mRecyclerView, View scrollBar, View scrollBarBg) {

        // 整个recyclerView的宽度
        int recyclerViewRange = mRecyclerView.computeHorizontalScrollRange();
        // 可见部分的宽度
        int recyclerViewExtent = mRecyclerView.computeHorizontalScrollExtent();
        // 向左滚的像素
        int recyclerViewOffset = mRecyclerView.computeHorizontalScrollOffset();
        // Nothing has been measured yet, so there is no position to map.
        if (recyclerViewRange == 0) {
            return;
        }

        // The bar can travel only the background width minus its own width.
        int scrollBarTotalRange = scrollBarBg.getWidth() - scrollBar.getWidth();

        if (scrollBarTotalRange == 0) {
            return;
        }

        // Maps the list's scroll fraction onto the bar's travel. For example range 2000, extent
        // 1000, offset 500 and travel 100 give 100 * 500 / 1000 = 50 pixels; multiplying first
        // keeps integer precision before the truncating division.
        int scrollBarCurrentOffest = scrollBarTotalRange * recyclerViewOffset / (recyclerViewRange - recyclerViewExtent);

        float scrollBarPositionX = scrollBarCurrentOffest * 1.0f;
        // setX is relative to the bar's parent, so position zero is the parent's left edge.
        scrollBar.setX(scrollBarPositionX);
    }
}
