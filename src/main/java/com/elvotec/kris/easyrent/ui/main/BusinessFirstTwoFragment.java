/*
 * Builds a storefront home screen with an image banner, a five-column grid of category shortcuts,
 * six promotional image slots and a three-page pager switched by three selector labels. All setup
 * waits until onFirstUserVisible, which first wires the banner click handler and the shortcut
 * grid, then the pager and its selectors, then the pull-to-refresh handler, and finally calls
 * initData. initData fires one banner request and five goods requests whose callbacks fill views
 * that are already bound, and a refresh simply repeats those requests. Shortcut taps, promo taps
 * and selector taps all lead to launching a screen, opening a web view or calling
 * changeSelectStyle.
 */
package com.elvotec.kris.easyrent.ui.main;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.adapter.base.BaseRVAdapter;
import com.elvotec.kris.easyrent.adapter.base.ViewPagerAdapter;
import com.elvotec.kris.easyrent.api.AppModel;
import com.elvotec.kris.easyrent.api.MySubscriber;
import com.elvotec.kris.easyrent.entity.BannerBean;
import com.elvotec.kris.easyrent.entity.ClassifyInfo;
import com.elvotec.kris.easyrent.entity.GoodsListBean;
import com.elvotec.kris.easyrent.entity.HotGoodsBean;
import com.elvotec.kris.easyrent.loader.ImageloaderUtil;
import com.elvotec.kris.easyrent.ui.base.BaseFragmentLazy;
import com.elvotec.kris.easyrent.ui.classify.VideoMainActivity;
import com.elvotec.kris.easyrent.ui.classify.YzyjMainActivity;
import com.elvotec.kris.easyrent.ui.factory.FactoryActivity;
import com.elvotec.kris.easyrent.ui.mystore.MyStoreActivity;
import com.elvotec.kris.easyrent.ui.neighbor_live.YouVideoFragment;
import com.elvotec.kris.easyrent.util.GlideBannerImageLoader;
import com.elvotec.kris.easyrent.util.RVUtils;
import com.elvotec.kris.easyrent.util.ScreenUtils;
import com.elvotec.kris.easyrent.util.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 创业首页
 */
public class BusinessFirstTwoFragment extends BaseFragmentLazy {

    /**
     * Each pager page has a selector made of a top label, a bottom pill label and the clickable
     * row that holds them; changeSelectStyle recolours all three sets.
     */
    @BindView(R.id.select_text_top_one)
    TextView selectTextTopOne;
    @BindView(R.id.select_text_bottom_one)
    SuperTextView selectTextBottomOne;
    @BindView(R.id.select_ll_one)
    LinearLayout selectLlOne;
    @BindView(R.id.select_text_top_two)
    TextView selectTextTopTwo;
    @BindView(R.id.select_text_bottom_two)
    SuperTextView selectTextBottomTwo;
    @BindView(R.id.select_ll_two)
    LinearLayout selectLlTwo;
    @BindView(R.id.select_text_top_three)
    TextView selectTextTopThree;
    @BindView(R.id.select_text_bottom_three)
    SuperTextView selectTextBottomThree;
    @BindView(R.id.select_ll_three)
    LinearLayout selectLlThree;
    /**
     * Hosts the three child fragments built in onFirstUserVisible, in the same order as the
     * selectors numbered one to three.
     */
    @BindView(R.id.homepage_tab_viewpager)
    ViewPager viewPager;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Shortcut grid entries, filled only by initHeadView and shared by reference with headAdapter.
     */
    List<ClassifyInfo> classifyInfos = new ArrayList<>();
    BaseRVAdapter<ClassifyInfo> headAdapter;

    /**
     * Latest non-empty banner list from the server; the banner click handler indexes into it by
     * the clicked position.
     */
    List<BannerBean> mBeans = new ArrayList<>();//banner图

    @BindView(R.id.homepage_banner)
    Banner banner;


    @BindView(R.id.recyclerView)
    RecyclerView headRecyclerView;

    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    /**
     * Promo image slots filled by initData: two from getJingXuan, two from getShangYou, and one
     * each from getJiFen, getGongYe and getMianFei.
     */
    @BindView(R.id.adv_two_img1)
    RoundedImageView advTwoImg1;
    @BindView(R.id.adv_two_img2)
    RoundedImageView advTwoImg2;
    @BindView(R.id.adv_three_img1)
    RoundedImageView advThreeImg1;
    @BindView(R.id.adv_three_img2)
    RoundedImageView advThreeImg2;
    @BindView(R.id.adv_four_img)
    RoundedImageView advFourImg;
    @BindView(R.id.adv_five_img)
    RoundedImageView advFiveImg;
    @BindView(R.id.adv_six_img)
    RoundedImageView advSixImg;

    /**
     * Replaced with a fresh list in onFirstUserVisible before the pager adapter receives it.
     */
    List<Fragment> fragments = new ArrayList<>();
    public static BusinessFirstTwoFragment newInstance() {
        return new BusinessFirstTwoFragment();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_business_first_two;
    }

    @Override
    protected void initView(View view) {

    }

    /**
     * Holds the most recent web address opened from a shortcut or promo tap.
     */
    public String url = "";
    /**
     * Order matters here: the views must be configured before initData runs, because its callbacks
     * write straight into the banner and the image slots.
     */
    @Override
    protected void onFirstUserVisible() {
        initHeadView();
        // Page 0 is LikeFragment, page 1 is DiscountFragment and page 2 is YouVideoFragment,
        // matching selector positions 0, 1 and 2.
        fragments = new ArrayList<>();
        fragments.add(LikeFragment.newInstance());
        fragments.add(DiscountFragment.newInstance());
        fragments.add(YouVideoFragment.newInstance());
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), fragments, null);
        viewPager.setAdapter(viewPagerAdapter);
        // With a limit equal to the page count (3), the pager keeps every page alive, so switching
        // tabs does not rebuild the other pages.
        viewPager.setOffscreenPageLimit(fragments.size());
        // Highlights the first selector at start, because onPageSelected does not fire for the
        // initial page.
        changeSelectStyle(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the selector colours in step when the user swipes instead of tapping a
                // selector.
                changeSelectStyle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Ends the refresh animation at once rather than when the data arrives; the
                // reloaded images then appear as each request returns.
                refreshlayout.finishRefresh();
                initData();
            }
        });

        initData();
    }

    /**
     * Moves the pager to position without animation, resets all three selectors to the unselected
     * look, then restyles only the chosen one. Unselected means a grey pill text on the f5 fill
     * with a dark top label; selected means a theme-colour pill with white text and a theme-colour
     * top label. A position outside 0 to 2 leaves all three looking unselected.
     */
    private void changeSelectStyle (int position) {
        viewPager.setCurrentItem(position,false);
        int select_bg = getResources().getColor(R.color.theme_color);
        int unSelect_bg = getResources().getColor(R.color.color_grey_999999);
        int select_textColor = getResources().getColor(R.color.color_black_333333);
        int unSelect_textColor = getResources().getColor(R.color.white);
        int solid = getResources().getColor(R.color.color_f5);
        // Resetting every selector first means only one can look selected afterwards, whichever
        // was highlighted before.
        selectTextBottomOne.setTextColor(unSelect_bg);
        selectTextBottomOne.setSolid(solid);
        selectTextTopOne.setTextColor(select_textColor);

        selectTextBottomTwo.setTextColor(unSelect_bg);
        selectTextBottomTwo.setSolid(solid);
        selectTextTopTwo.setTextColor(select_textColor);

        selectTextBottomThree.setSolid(solid);
        selectTextBottomThree.setTextColor(unSelect_bg);
        selectTextTopThree.setTextColor(select_textColor);
        if (position == 0) {
            selectTextBottomOne.setSolid(select_bg);
            selectTextBottomOne.setTextColor(unSelect_textColor);
            selectTextTopOne.setTextColor(select_bg);
        }
        else if (position == 1) {
            selectTextBottomTwo.setSolid(select_bg);
            selectTextBottomTwo.setTextColor(unSelect_textColor);
            selectTextTopTwo.setTextColor(select_bg);
        }
        else if (position == 2) {
            selectTextBottomThree.setSolid(select_bg);
            selectTextBottomThree.setTextColor(unSelect_textColor);
            selectTextTopThree.setTextColor(select_bg);
        }
    }

    /**
     * Runs on first display and again on every pull-to-refresh; each callback touches only its own
     * views, so the six requests can finish in any order.
     */
    private void initData() {
        AppModel.model().getBanner( "24", new MySubscriber<List<BannerBean>>() {
            @Override
            public void onNext(List<BannerBean> bannerBeans) {
                // A null or empty response leaves the banner and mBeans unchanged, so the previous
                // images and click targets stay in place.
                if ( null != bannerBeans
                        && bannerBeans.size() > 0 ) {
                    // mBeans and the image list are built in the same order, so banner position n
                    // maps to mBeans entry n in the click handler.
                    mBeans = bannerBeans;
                    List<String> strings = new ArrayList<>();
                    for (BannerBean item : mBeans) {
                        strings.add(item.getAdv_code());
                    }
                    // Rebuilds the banner from the adv_code value of each entry, in list order,
                    // and restarts it with the new images.
                    banner.setBannerStyle(1)
                            .setImageLoader(new GlideBannerImageLoader(true, true))
                            .setImages(strings)
                            .start();
                }
            }

            @Override
            public void onCompleted() {
            }
        });

        AppModel.model().getJingXuan(new MySubscriber<HotGoodsBean>() {
            @Override
            public void onNext(HotGoodsBean hotGoodsBean) {
                // The first two goods fill the two slots; with fewer than two goods neither slot
                // is changed, even when one good could have filled one slot.
                if (null != hotGoodsBean.getGoods_list() && hotGoodsBean.getGoods_list().size() >= 2) {
                    ImageloaderUtil.loadImage(mContext, hotGoodsBean.getGoods_list().get(0).getGoods_image_url(), advTwoImg1);
                    ImageloaderUtil.loadImage(mContext, hotGoodsBean.getGoods_list().get(1).getGoods_image_url(), advTwoImg2);
                }
            }
        });
        AppModel.model().getShangYou(new MySubscriber<HotGoodsBean>() {
            @Override
            public void onNext(HotGoodsBean hotGoodsBean) {
                if (null != hotGoodsBean.getGoods_list() && hotGoodsBean.getGoods_list().size() >= 2) {
                    ImageloaderUtil.loadImage(mContext, hotGoodsBean.getGoods_list().get(0).getGoods_image_url(), advThreeImg1);
                    ImageloaderUtil.loadImage(mContext, hotGoodsBean.getGoods_list().get(1).getGoods_image_url(), advThreeImg2);
                }
            }
        });
        AppModel.model().getJiFen(new MySubscriber<HotGoodsBean>() {
            @Override
            public void onNext(HotGoodsBean hotGoodsBean) {
                // The three single-slot requests need at least one good and use only the first
                // one.
                if (null != hotGoodsBean.getGoods_list() && hotGoodsBean.getGoods_list().size() >= 1) {
                    ImageloaderUtil.loadImage(mContext, hotGoodsBean.getGoods_list().get(0).getGoods_image_url(), advFourImg);
                }
            }
        });
        AppModel.model().getGongYe(new MySubscriber<HotGoodsBean>() {
            @Override
            public void onNext(HotGoodsBean hotGoodsBean) {
                if (null != hotGoodsBean.getGoods_list() && hotGoodsBean.getGoods_list().size() >= 1) {
                    ImageloaderUtil.loadImage(mContext, hotGoodsBean.getGoods_list().get(0).getGoods_image_url(), advFiveImg);
                }
            }
        });
        AppModel.model().getMianFei(new MySubscriber<HotGoodsBean>() {
            @Override
            public void onNext(HotGoodsBean hotGoodsBean) {
                if (null != hotGoodsBean.getGoods_list() && hotGoodsBean.getGoods_list().size() >= 1) {
                    ImageloaderUtil.loadImage(mContext, hotGoodsBean.getGoods_list().get(0).getGoods_image_url(), advSixImg);
                }
            }
        });
    }

    /**
     * Must run only once, because every call appends the nine shortcuts to classifyInfos again.
     */
    private void initHeadView() {
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // A banner whose link is null does nothing on tap; otherwise its link and title
                // open in the web view.
                if ( null != mBeans.get(position).getAdv_link() ) {
                    Utils.GotoWebView(getActivity(),mBeans.get(position).getAdv_link(),mBeans.get(position).getAdv_title());
                }
            }
        });
        // The third argument is the id that jumpSecondMain switches on; an id of 0 would show the
        // in-development toast instead of opening anything.
        classifyInfos.add(new ClassifyInfo("积分特区", R.mipmap.ic_home_jfsc, 21));
        classifyInfos.add(new ClassifyInfo("会员专属", R.mipmap.ic_home_hysc, 24));
        classifyInfos.add(new ClassifyInfo("礼券特区", R.mipmap.ic_home_mfsc, 22));
        classifyInfos.add(new ClassifyInfo("艾友分享", R.mipmap.ic_home_aysc, 25));
        classifyInfos.add(new ClassifyInfo("果一果服饰", R.mipmap.ic_home_gyg, 28));
        classifyInfos.add(new ClassifyInfo("工业商城", R.mipmap.ic_home_yssc, 23));
        classifyInfos.add(new ClassifyInfo("自拟商城", R.mipmap.ic_home_znsc, 27));
        classifyInfos.add(new ClassifyInfo("YOU视购", R.mipmap.ic_home_youshipin, 10));
        classifyInfos.add(new ClassifyInfo("租房免佣", R.mipmap.ic_home_myzf, 1));

        // Each cell is a square one fifth of the screen width, to match the five-column grid; on a
        // 1080-pixel-wide screen that is 216 by 216.
        headAdapter = new BaseRVAdapter<ClassifyInfo>(R.layout.item_business_class_list_big, getContext(), classifyInfos) {
            @Override
            public void getView(BaseViewHolder helper, ClassifyInfo classifyInfo) {
                LinearLayout ll_root = helper.getView(R.id.ll_root);
                ViewGroup.LayoutParams layoutParams = ll_root.getLayoutParams();
                layoutParams.width = ScreenUtils.getScreenWidth(mContext) / 5;
                layoutParams.height = ScreenUtils.getScreenWidth(mContext) / 5;
                ll_root.setLayoutParams(layoutParams);
                helper.setText(R.id.name_text, classifyInfo.getName());
                ImageView imageView = helper.getView(R.id.head_img);
                imageView.setImageResource(classifyInfo.getImg());
            }
        };
        // Reads the tapped entry from the adapter's own data, which is classifyInfos, so the
        // position matches the order in which the entries were added.
        headAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ClassifyInfo classifyInfo = (ClassifyInfo) adapter.getData().get(position);
                if (classifyInfo.getIntentId() == 0) {
                    showToast("开发中...");
                } else {
                    jumpSecondMain(classifyInfo);
                }
            }
        });
        // Nine entries in five columns give one full row of five and a second row of four.
        RVUtils.setGridLayout(headRecyclerView, getContext(), 5);
        headRecyclerView.setAdapter(headAdapter);
    }

    /**
     * Sends each shortcut id either to a native screen with launch or to the web view with a fixed
     * address, passing the entry name as the title.
     */
    private void jumpSecondMain (ClassifyInfo classifyInfo) {
        switch (classifyInfo.getIntentId()) {
            case 1://租房免佣
                launch(YzyjMainActivity.class);
                break;
            case 21://积分商城
                launch(IntegralActivity.class);
                break;
            case 22://礼券商城
                url = "http://www.shop.example/wap/tmpl/product_list.html?if_ication=5";
                Utils.GotoWebView(getActivity(), url,classifyInfo.getName());
                break;
            case 23://工业商城
                launch(FactoryActivity.class);
                break;
            case 24://会员商城
                launch(VipActivity.class);
                break;
            case 25://艾友分享
                url = "http://www.shop.example/wap/index.html";
                Utils.GotoWebView(getActivity(), url,classifyInfo.getName());
                break;
            case 27://自拟商品
                launch(MyStoreActivity.class);
                break;
            case 28://果一果
                url = "http://www.shop.example/wap/tmpl/store.html?store_id=65";
                Utils.GotoWebView(getActivity(), url,classifyInfo.getName());
                break;
            case 26://精选自营
                url = "http://www.shop.example/wap/tmpl/product_list.html?if_ication=7";
                Utils.GotoWebView(getActivity(), url,classifyInfo.getName());
                break;
            // Opens the video screen with the "position" extra set to 1 so that it can choose its
            // starting page.
            case 10://YOU视频
                Intent intent = new Intent(mContext, VideoMainActivity.class);
                intent.putExtra("position", 1);
                launch(intent);
                break;

            // Any id not listed above, apart from 0 which onItemClick filters out first, only
            // shows a configuration-error toast.
            default:
                showToast( "配置错误");
        }
    }

    /**
     * A single click handler covers the six promo areas and the three selector rows.
     */
    @OnClick({R.id.adv_one, R.id.adv_three, R.id.adv_two, R.id.adv_six, R.id.adv_four, R.id.adv_five, R.id.select_ll_one, R.id.select_ll_two, R.id.select_ll_three})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both of these promo areas open the same screen.
            case R.id.adv_one://积分商城
            case R.id.adv_four://积分商城
                launch(IntegralActivity.class);
                break;
            case R.id.adv_three://会员商城
                launch(VipActivity.class);
                break;
            case R.id.adv_two://精选自营
                url = "http://www.shop.example/wap/tmpl/product_list.html?if_ication=7";
                Utils.GotoWebView(getActivity(), url,"精选自营");
                break;
            case R.id.adv_five://工业商城
                launch(FactoryActivity.class);
                break;
            case R.id.adv_six://免货开店
                url = "http://www.shop.example/wap/tmpl/product_list.html";
                Utils.GotoWebView(getActivity(), url,"免货开店");
                break;
            // Selector taps call changeSelectStyle, which moves the pager; if the page actually
            // changes, onPageSelected then applies the same styling a second time.
            case R.id.select_ll_one:
                changeSelectStyle(0);
                break;
            case R.id.select_ll_two:
                changeSelectStyle(1);
                break;
            case R.id.select_ll_three:
                changeSelectStyle(2);
                break;
        }
    }
}
