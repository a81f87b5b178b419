/*
 * Shows the signed-in user's account header above a two-column, paged list of recommended goods,
 * and sends taps on header entries to web pages or screens. getPersonalInfo reads the stored user
 * id and token. It either resets the header and opens login, or fetches the member record and
 * fills the views through loadView. initData loads the list and uses the shared page counter to
 * decide whether a response replaces or extends the adapter data, then sets hasNextPage from the
 * page size. First visibility, pull-to-refresh and the login and logout events each reset page to
 * 1 and run both loads; the EventBus registration in onCreateView is undone in onDestroyView.
 */
package com.elvotec.kris.easyrent.ui.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.adapter.GoodsListVerticalAdapter;
import com.elvotec.kris.easyrent.api.AppModel;
import com.elvotec.kris.easyrent.api.MyApiResponse;
import com.elvotec.kris.easyrent.api.MySubscriber;
import com.elvotec.kris.easyrent.entity.GoodsListBean;
import com.elvotec.kris.easyrent.entity.HotGoodsBean;
import com.elvotec.kris.easyrent.entity.MemberBean;
import com.elvotec.kris.easyrent.entity.UserProfile;
import com.elvotec.kris.easyrent.event.LogOutEvent;
import com.elvotec.kris.easyrent.event.OnLoginEvent;
import com.elvotec.kris.easyrent.jmessage.pickerimage.utils.StringUtil;
import com.elvotec.kris.easyrent.loader.ImageloaderUtil;
import com.elvotec.kris.easyrent.prefs.UserProfilePrefs;
import com.elvotec.kris.easyrent.ui.LoginActivity;
import com.elvotec.kris.easyrent.ui.SettingActivity;
import com.elvotec.kris.easyrent.ui.base.BaseFragmentLazy;
import com.elvotec.kris.easyrent.ui.view.GoTopRecylerView;
import com.elvotec.kris.easyrent.util.RVUtils;
import com.elvotec.kris.easyrent.util.Utils;
import com.elvotec.kris.easyrent.views.StarBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xw.common.AppToast;
import com.xw.lib.custom.view.image.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

public class MainUserFragment extends BaseFragmentLazy implements View.OnClickListener {

    /**
     * Cached instance handed out by getInstance; it is replaced only when null or when a refresh
     * is requested.
     */
    private static MainUserFragment instance;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    GoTopRecylerView recyclerView;
    @BindView(R.id.go_top_img)
    ImageView goTopImg;
    /**
     * Adapter backed by likeListBeans; the inflated user header is added to it as a header view,
     * so the header scrolls with the goods.
     */
    GoodsListVerticalAdapter baseRVAdapter;
    /**
     * Receives the strings "0" to "9" each time initView runs.
     */
    List<String> strings = new ArrayList<>();
    private Unbinder unbinder;
    /**
     * One-based index of the goods page being requested. It is advanced before a load-more request
     * and stepped back when a later-page request fails.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Set after each page arrives: true only when that page held exactly pageSize items; load-more
     * stops asking for pages once it is false.
     */
    private boolean hasNextPage = true;
    List<GoodsListBean> likeListBeans = new ArrayList<>();

    /**
     * Returns the cached fragment, creating one when none exists or isRefresh is true. For
     * example, getInstance(true) yields a new instance and drops the previous one from the cache.
     */
    public static MainUserFragment getInstance(boolean isRefresh) {
        if (instance == null || isRefresh) {
            instance = newInstance();
        }
        return instance;
    }

    /**
     * Logout reloads the header and restarts the goods list from page 1, so the header reflects
     * the logged-out state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LogOutEvent event) {
        getPersonalInfo();
        page = 1;
        initData();
    }

    /**
     * Same reload as on logout, run after a login so the header and list reflect the new session.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(OnLoginEvent event) {
        getPersonalInfo();
        page = 1;
        initData();
    }

    public static MainUserFragment newInstance() {
        return new MainUserFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout named by getContentLayout. Registering here pairs
        // with the unregister in onDestroyView, and binding fills refreshLayout, recyclerView and
        // goTopImg from the inflated view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(View view) {
        // Falls back to a direct lookup while refreshLayout is still null, because initView()
        // needs it to attach the refresh listener.
        if (refreshLayout == null) {
            refreshLayout = view.findViewById(R.id.refreshLayout);
        }
        this.initView();

    }

    /**
     * Loading waits until the fragment is first shown; both the header and page 1 of the goods are
     * requested.
     */
    @Override
    protected void onFirstUserVisible() {
        getPersonalInfo();
        page = 1;
        initData();
    }

    CircleImageView userHeadImg;
    TextView userName;
    TextView userGrad;
    TextView userIntegral;
    TextView user_money_am;
    TextView user_money1;
    TextView userDaidaozhang;
    private StarBar starBar;
    public void initView() {
        // Pull-to-refresh re-enables load-more, which loadMoreEnd may have turned off, and reloads
        // the header and page 1.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                baseRVAdapter.setEnableLoadMore(true);
                getPersonalInfo();
                initData();
            }
        });
        // The header is inflated without a parent and attached to the adapter below, so its click
        // targets and labels are looked up in this view rather than in the fragment layout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_shiduo_user_head, null);
        for (int i = 0; i < 10; i++) {
            strings.add(i + "");
        }
        baseRVAdapter = new GoodsListVerticalAdapter(likeListBeans);
        baseRVAdapter.setEnableLoadMore(true);
        // When the list end is reached, asks for the next page only while hasNextPage is true;
        // otherwise marks the list as fully loaded.
        baseRVAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (hasNextPage) {
                    baseRVAdapter.setEnableLoadMore(true);
                    page = page + 1;
                    initData();
                } else {
                    baseRVAdapter.loadMoreEnd();
                }
            }
        });
        RVUtils.setGridLayout(recyclerView, getContext(), 2);
        recyclerView.setAdapter(baseRVAdapter);
        baseRVAdapter.addHeaderView(view);
        initHeadView(view);
        recyclerView.setScrollListener(goTopImg);
    }


    private void initHeadView(View view) {
        // Every id listed here gets this fragment as its click handler. Each id must exist in the
        // header layout, or findViewById returns null and the call throws. A new entry also needs
        // a case in onClick.
        int[] ids = {R.id.you_mi, R.id.ai_mi, R.id.te_mi, R.id.integral_ll, R.id.user_head_img, R.id.user_name,
                R.id.look_all, R.id.dai_pay_layout, R.id.dai_pingtuan_layout, R.id.dai_shou_layout, R.id.dai_discuss_layout,
                R.id.souhou_layout, R.id.my_release_layout, R.id.my_pay_detail_layout, R.id.my_recharge_layout,
                R.id.my_collection_layout, R.id.my_customer_layout, R.id.my_discuss_layout, R.id.my_browse_records_layout,
                R.id.my_extension_layout, R.id.my_authentication_layout, R.id.my_setting_layout,R.id.my_merchant_layout,
                R.id.my_profit_layout,R.id.my_store_layout
        };
        for (int id : ids) {
            view.findViewById(id).setOnClickListener(this);
        }
        // References to the labels that loadView and getPersonalInfo write to.
        userHeadImg = (CircleImageView) view.findViewById(R.id.user_head_img);
        userName = (TextView) view.findViewById(R.id.user_name);
        userGrad = (TextView) view.findViewById(R.id.user_grad);
        userIntegral = (TextView) view.findViewById(R.id.user_integral);
        user_money_am = (TextView) view.findViewById(R.id.user_money_am);
        user_money1 = (TextView) view.findViewById(R.id.user_money1);
        userDaidaozhang = (TextView) view.findViewById(R.id.user_daidaozhang);
        starBar = (StarBar) view.findViewById(R.id.start_bar);
    }

    private int user_id;

    private void getPersonalInfo() {
        // Logged-out state is detected by an empty stored token, not by the user id. In that case
        // the header shows placeholder text and zero balances, the default image is loaded, and
        // the login screen opens without any network call.
        user_id = UserProfilePrefs.getInstance().getUserId();
        if (TextUtils.isEmpty(UserProfilePrefs.getInstance().getUserToken())) {
            userName.setText("点击登录");
            userGrad.setText("");
            userIntegral.setText("0");
            user_money1.setText("0.00元");
            user_money_am.setText("0.00元");
            userDaidaozhang.setText("0.00元");
            ImageloaderUtil.loadDefaultNetImage(getContext(), "", userHeadImg, R.mipmap.ic_launcher);
            LoginActivity.intentTo(mContext);
            return;
        }
        // The progress dialog is dismissed in onNext or onError, and the pull-to-refresh spinner
        // is finished in onCompleted.
        showProgressDialog();
        AppModel.model().getMemberBean(user_id, new Subscriber<MemberBean>() {

            @Override
            public void onCompleted() {
               // unbind in onDestroyView sets refreshLayout to null, so a completion arriving
               // after the view is gone must check it.
               if (refreshLayout !=null){
                   refreshLayout.finishRefresh();
               }
            }

            // Shows the failure message as a toast; the header keeps its previous values.
            public void onError(Throwable e) {
                dismissProgressDialog();
                Log.e("lsz", "---e:" + e.getMessage());
                AppToast.makeText(getContext(), e.getMessage());
            }

            public void onNext(MemberBean memberBean) {
                dismissProgressDialog();
                loadView(memberBean);
            }
        });

    }

    private void loadView(MemberBean memberBean) {
        // All header values come from the member_info section. The empty-string prefix turns
        // values into text, the agent field drives both the star rating and the grade label, and
        // formatted amounts get a currency suffix.
        userName.setText("" + memberBean.getMember_info().getUser_name());
        userIntegral.setText("" + StringUtil.formatNum(memberBean.getMember_info().getMember_integral()));
        starBar.setStarMark(StringUtil.getStarCount(memberBean.getMember_info().getAgent()));
        userGrad.setText(StringUtil.getGradTextUserCenter(memberBean.getMember_info().getAgent()));
        user_money1.setText(StringUtil.formatNum(memberBean.getMember_info().getAvailable_predeposit()) + "元");
        user_money_am.setText(StringUtil.formatNum(memberBean.getMember_info().getMember_points()) + "元");
        userDaidaozhang.setText(StringUtil.formatNum( memberBean.getMember_info().getFrozen_rice())+"元");
        ImageloaderUtil.loadDefaultNetImage(getContext(), memberBean.getMember_info().getAvator() , userHeadImg, R.mipmap.ic_launcher);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder stays null if the view was never bound. Unbinding nulls the three bound views,
        // which later callbacks check.
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Matches the register in onCreateView, so events stop arriving once the view is gone and
        // a recreated view can register again without a duplicate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Holds the address chosen most recently in onClick before it is opened in the web view.
     */
    public String url ="";
    @Override
    public void onClick(View v) {
        // Most entries open a fixed web page. The avatar and name require login first, the store
        // entry chooses between a registration page and the user's own store page, and browse
        // history appends the current user id. Settings opens a native screen and one entry only
        // shows a toast.
        switch (v.getId()) {
            case R.id.user_head_img:
            case R.id.user_name:
                // Only the avatar and name check login here; a logged-out tap opens the login
                // screen and returns before any page opens.
                if (!isLogin()) {
                    LoginActivity.intentTo(mContext);
                    return;
                }
                url="https://www.shop.example/wap/tmpl/member/member_updade.html";
                Utils.GotoWebView(getActivity(),url);

                break;

            case R.id.my_profit_layout:
                url = "https://www.shop.example//appa/mani/maninka.html";
                Utils.GotoWebView(getActivity(), url);
                break;
            case R.id.my_store_layout:
                // With no saved profile or an empty store id, the seller registration page is
                // opened; otherwise the store page for that store_id opens. The id is joined to an
                // empty string first so that a non-string id can be tested for emptiness.
                UserProfile userProfile = UserProfilePrefs.getInstance().getUserProfile();
                if (null == userProfile ||StringUtil.isEmpty(""+userProfile.getStore_id())){
                    url="https://www.shop.example/wap/tmpl/seller/register-one.html";
                }else {
                    url="https://www.shop.example/wap/tmpl/store.html?store_id=" + userProfile.getStore_id();
                }
                Utils.GotoWebView(getActivity(), url);
                break;

            case R.id.my_release_layout:

                url = "https://www.shop.example/wap/tmpl/yizu/my-house.html";
                Utils.GotoWebView(getActivity(), url);
                break;

            case R.id.my_setting_layout:
                SettingActivity.intentTo(getActivity());
                break;

            case R.id.my_authentication_layout://房东认证
                url = "https://www.shop.example/wap/tmpl/yizu/landlord.html";
                Utils.GotoWebView(getActivity(), url);
                break;

            case R.id.my_extension_layout://我的推广
                url = "https://www.shop.example/wap/tmpl/member/share.html";
                Utils.GotoWebView(getActivity(), url);
                break;

            case R.id.my_discuss_layout://我的评论
                url = "https://www.shop.example/wap/tmpl/member/evaluate.html";
                Utils.GotoWebView(getActivity(), url);
                break;

            case R.id.my_browse_records_layout://浏览历史
                // The current user id is appended as a query parameter.
                url = "https://www.shop.example/wap/tmpl/member/views_list.html?memberId=" + getUserIdCurrent();
                Utils.GotoWebView(getActivity(), url);
                break;

            case R.id.my_collection_layout://我的收藏
                url = "https://www.shop.example/wap/tmpl/member/collection.html";
                Utils.GotoWebView(getActivity(), url);
                break;
            case R.id.my_customer_layout://帮助中心
                url = "https://www.shop.example/appa/bbs/index.php";
                Utils.GotoWebView(getActivity(), url);
                break;

            case R.id.my_recharge_layout://充值
                url = "https://www.shop.example/wap/tmpl/topuppage/index.html";
                Utils.GotoWebView(getActivity(), url);
                break;
            case R.id.my_pay_detail_layout:
                url = "https://www.shop.example/wap/tmpl/bill.html";
                Utils.GotoWebView(getActivity(), url);
                break;
            case R.id.my_merchant_layout:
                url = "https://www.shop.example/wap/tmpl/seller/register-one.html";
                Utils.GotoWebView(getActivity(), url);
                break;
            case R.id.you_mi:
                url = "https://www.shop.example/wap/tmpl/member/index.html?data-index=2";
                Utils.GotoWebView(getActivity(), url);
                break;

            case R.id.integral_ll:
                url = "https://www.shop.example/wap/tmpl/member/index.html?data-index=3";
                Utils.GotoWebView(getActivity(), url);
                break;
            case R.id.look_all:

                url = "https://www.shop.example/wap/tmpl/member/the-order.html";
                Utils.GotoWebView(getActivity(), url);
                break;
            case R.id.ai_mi:
                url = "https://www.shop.example/wap/tmpl/member/index.html?data-index=0";
                Utils.GotoWebView(getActivity(), url);
                break;
            case R.id.te_mi:
                url = "https://www.shop.example/wap/tmpl/member/index.html?data-index=1";
                Utils.GotoWebView(getActivity(), url);
                break;
            case R.id.dai_pay_layout:
                url = "https://www.shop.example/wap/tmpl/member/the-order.html?data-state=state_new";
                Utils.GotoWebView(getActivity(), url);
                break;
            case R.id.dai_pingtuan_layout:
                showToast("待拼团");
                break;
            case R.id.dai_shou_layout:
                url = "https://www.shop.example/wap/tmpl/member/the-order.html?data-state=state_send";
                Utils.GotoWebView(getActivity(), url);
                break;

            case R.id.dai_discuss_layout:
                url = "https://www.shop.example/wap/tmpl/member/the-order.html?data-state=state_noeval";
                Utils.GotoWebView(getActivity(), url);
                break;
            case R.id.souhou_layout:
                url = "https://www.shop.example/wap/tmpl/member/member_refund.html";
                Utils.GotoWebView(getActivity(), url);

                break;

        }


    }

    private void initData() {
        // Requests page number page with pageSize items. The callbacks read page when they run, so
        // they see any change made to it after this call.
        AppModel.model().getKnowYourHeart(page, pageSize, new MySubscriber<MyApiResponse<HotGoodsBean>>() {

            @Override
            public void onCompleted() {
                // Only a first-page load is tied to the pull-to-refresh spinner.
                if (refreshLayout != null && page == 1) {
                    refreshLayout.finishRefresh();

                }
            }

            @Override
            public void onError(Throwable e) {
                if (refreshLayout != null && page == 1) {
                    refreshLayout.finishRefresh();
                }
                // A failed later page rolls page back so the next load-more retries the same page,
                // and the adapter shows its load-failed state.
                if (page > 1) {
                    page--;
                    baseRVAdapter.loadMoreFail();
                }
            }

            // Left empty; results are handled in onNext.
            @Override
            public void onSuccess(MyApiResponse<HotGoodsBean> response) {
            }

            @Override
            public void onNext(MyApiResponse<HotGoodsBean> response) {
                List<GoodsListBean> liskBeanData = response.data.getGoods_list();
                // Page 1 replaces the adapter's data, and later pages append to it.
                if (page == 1) {
                    baseRVAdapter.setNewData(liskBeanData);
                } else {
                    baseRVAdapter.addData(liskBeanData);
                    baseRVAdapter.loadMoreComplete();
                }
                // A short page ends paging. With pageSize 10, a page of 7 items sets hasNextPage
                // false and shows the end state, while exactly 10 items keeps load-more going. A
                // last page that is exactly full costs one more request, which returns fewer items
                // and ends paging.
                if (liskBeanData.size() != pageSize) {
                    hasNextPage = false;
                    baseRVAdapter.loadMoreEnd();
                } else {
                    hasNextPage = true;
                }
            }
        });

    }

    /**
     * Layout the base class inflates in onCreateView.
     */
    @Override
    protected int getContentLayout() {
        return R.layout.fragment_business_first;
    }
}
