/*
 * Shows one member's personal home page. onCreate binds the views, init reads the member id and
 * the starting tab from the launching Intent and builds the banner and four tab pages, and
 * getPersonalInfo then fetches the member's profile, which loadView writes into the header. A
 * click on the follow text first checks login and self-follow. It then either confirms and cancels
 * the friendship or applies for one, and both successful paths call getPersonalInfo again so the
 * follow label and fans count come from the server. The fields member_id and personBean carry
 * state between these steps, so init must run before any request reads member_id.
 */
package com.elvotec.kris.easyrent.ui.neighbor_live.personal;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.adapter.common.ViewpagerFragmentStatePagerAdapter;
import com.elvotec.kris.easyrent.api.AppModel;
import com.elvotec.kris.easyrent.api.MyApiResponse;
import com.elvotec.kris.easyrent.entity.PersonBean;
import com.elvotec.kris.easyrent.util.GlideBannerImageLoader;
import com.elvotec.kris.easyrent.loader.ImageloaderUtil;
import com.elvotec.kris.easyrent.prefs.UserProfilePrefs;
import com.elvotec.kris.easyrent.ui.LoginActivity;
import com.elvotec.kris.easyrent.ui.base.BaseActivity;
import com.elvotec.kris.easyrent.ui.base.BaseNativeFragment;
import com.elvotec.kris.easyrent.ui.classify.OtherMainActivity;
import com.elvotec.kris.easyrent.ui.neighbor_live.video.ShoppingVideoListFragment;
import com.elvotec.kris.easyrent.ui.view.ViewPagerTransform;
import com.xw.common.AppToast;
import com.xw.dialog.lib.WarnDialog;
import com.xw.ext.http.retrofit.api.error.ApiException;
import com.xw.ext.http.retrofit.api.error.ErrorSubscriber;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Subscriber;

/**
 * @describe:    个人主页界面
 */
public class PersonalHomeActivity extends BaseActivity implements OnBannerListener {

    /**
     * Tab to open first, read from the "index" extra in init and applied as the last step of
     * initViewPager.
     */
    private int defaultIndex = 0;
    /**
     * Parallel to fragments: the title at position i labels the page at position i, so both lists
     * must keep the same order and length.
     */
    private List<String> tabs;
    private List<Fragment> fragments;

    @BindView(R.id.iv_left_back)
    ImageView ivLeftBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.img_avatar)
    RoundedImageView imgAvatar;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_signnature)
    TextView tvSignnature;
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tay_home_tab_view)
    TabLayout tayHomeTabView;
    @BindView(R.id.advertis_banner)
    Banner advertisBanner;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    /**
     * Banner image URLs, copied from the R.array.url resource in initBanner.
     */
    private List<String> images;
    /**
     * Member whose page is shown, read from the "member_id" extra (0 when the extra is absent). It
     * is passed to every tab fragment and to each profile and follow request.
     */
    private int member_id;
    /**
     * Last profile received from getPersonalInfo. It stays null until the first answer arrives,
     * which is why the follow click checks it before reading isIs_focus.
     */
    private PersonBean personBean;

    /**
     * Opens the page on the first tab, index 0.
     */
    public static void start(Context context, int member_id) {
        start(context, member_id, 0);
    }

    public static void start(Context context, int member_id, int defaultIndex) {
        Intent intent = new Intent(context, PersonalHomeActivity.class);
        // The extra keys "index" and "member_id" are the ones init reads back, so renaming one
        // side breaks the other.
        intent.putExtra("index", defaultIndex);
        intent.putExtra("member_id", member_id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_home);
        // Binding must come before init, because init sets colours and text on bound views.
        // getPersonalInfo comes after init, because it reads the member_id that init sets.
        ButterKnife.bind(this);
        init();
        getPersonalInfo();
    }

    private void getPersonalInfo() {
        showProgressDialog();
        AppModel.model().getPersonInfo(member_id, -1, new Subscriber<PersonBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // The progress dialog is dismissed on both the error and success paths, so it does
                // not stay on screen after an answer.
                dismissProgressDialog();
                Log.e("lsz", "---e:" + e.getMessage());
                AppToast.makeText(PersonalHomeActivity.this, e.getMessage());
            }

            @Override
            public void onNext(PersonBean bean) {
                dismissProgressDialog();
                // Stored before loadView runs, so a later follow click sees the current focus
                // state.
                personBean = bean;
                loadView();
            }
        });
    }

    /**
     * Called only from onNext, after personBean has been set. The fans line is the count followed
     * by the fans string, so a count of 12 shows as 12 plus that suffix. The follow label is
     * has_follow or follow, depending on isIs_focus.
     */
    private void loadView() {
        ImageloaderUtil.loadDefaultNetImage(this, personBean.getAvatar(), imgAvatar);
        tvUsername.setText(personBean.getNikename());
        tvSignnature.setText(personBean.getDescritpion());
        tvFansNum.setText(personBean.getFriend_count() + getString(R.string.fans));
        if (personBean.isIs_focus()) {
            tvFollow.setText(getString(R.string.has_follow));
        } else {
            tvFollow.setText(getString(R.string.follow));
        }
    }

    private void init() {

        tabs = new ArrayList<>();
        fragments = new ArrayList<>();
        tabs.addAll(Arrays.asList(new String[]{getString(R.string.little_video), getString(R.string.shopping_video), getString(R.string.activity), getString(R.string.post)}));
        titleRl.setBackgroundColor(ContextCompat.getColor(this, R.color.red_FC2828));
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setText(getResources().getString(R.string.personal_homepage));
        ivLeftBack.setImageResource(R.mipmap.ic_black_back);

        Intent intent = getIntent();
        // The member id is read, and the pages and banner are built, only when an Intent is
        // present.
        if (intent != null) {
            defaultIndex = intent.getIntExtra("index", 0);
            member_id = intent.getIntExtra("member_id", 0);
            BaseNativeFragment fragment_video = PersonalVideoListFragment.newInstance(member_id);
            BaseNativeFragment personalShoppingVideoListFragment = ShoppingVideoListFragment.newInstance(member_id);
            BaseNativeFragment personalActivityListFragment = PersonalActivityListFragment.newInstance(member_id);
            BaseNativeFragment personalPostListFragment = PersonalPostListFragment.newInstance(member_id);
            // Same order as tabs, so the adapter pairs each title with its page.
            fragments.addAll(Arrays.asList(fragment_video, personalShoppingVideoListFragment, personalActivityListFragment, personalPostListFragment));
            initBanner();
            initViewPager();
        }
    }

    private void initViewPager() {
        tayHomeTabView.setTabMode(TabLayout.MODE_FIXED);
        ViewpagerFragmentStatePagerAdapter adapter = new ViewpagerFragmentStatePagerAdapter(getSupportFragmentManager(), tabs, fragments);
        viewpager.setAdapter(adapter);
        // A limit of 4 with four pages keeps every page alive once it has been created, so
        // switching tabs does not rebuild them.
        viewpager.setOffscreenPageLimit(4);
        viewpager.setPageTransformer(true, new ViewPagerTransform());
        // setupWithViewPager makes the tabs from the adapter's page titles. The listener below
        // moves the pager to the tab's position when a tab is selected.
        tayHomeTabView.setupWithViewPager(viewpager);
        tayHomeTabView.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                viewpager.setCurrentItem(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Applied after the adapter is set, so the index points to an existing page. For example,
        // start(ctx, id, 3) opens the post tab.
        viewpager.setCurrentItem(defaultIndex);
    }

    @OnClick({R.id.iv_left_back, R.id.tv_follow, R.id.tv_fans_num})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left_back:
                finish();
                break;
            case R.id.tv_fans_num:
                FriendListActivity.start(this, 1);
                break;
            // Checks run in order: no token opens login; the user's own id shows a toast and
            // stops; otherwise a known follow asks for confirmation before cancelling, and
            // anything else applies for friendship.
            case R.id.tv_follow:
                if (TextUtils.isEmpty(UserProfilePrefs.getInstance().getUserToken())) {
                    LoginActivity.intentTo(this);
                    return;
                } else {
                    if (UserProfilePrefs.getInstance().getUserId() == member_id) {
                        AppToast.makeText(this, "不可以关注自己");
                        return;
                    }
                }
                // When personBean is still null because the profile has not loaded yet, the click
                // falls through to applyFriend.
                if (personBean != null && personBean.isIs_focus()) {
                    WarnDialog.submitWarn(this, "是否取消关注?", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelFriendship(member_id);
                        }
                    }).show();
                } else {
                    applyFriend();
                }
                break;
        }
    }

    /**
     * On success it shows a toast and reloads the profile, which refreshes the follow label and
     * fans count. On error it shows the server message if there is one, and action_failed
     * otherwise.
     */
    private void cancelFriendship(int friendId) {
        showProgressDialog();
        AppModel.model().cancelFriendship(friendId, null, new ErrorSubscriber<String>() {
            @Override
            public void onNext(String s) {
                dismissProgressDialog();
                AppToast.makeText(PersonalHomeActivity.this, getString(R.string.action_success));
                getPersonalInfo();
            }

            @Override
            public void onCompleted() {

            }

            @Override
            protected void onError(ApiException exception) {
                dismissProgressDialog();
                String msg;
                if (exception != null && !TextUtils.isEmpty(exception.message)) {
                    msg = exception.message;
                } else {
                    msg = getString(R.string.action_failed);
                }
                AppToast.makeText(PersonalHomeActivity.this, msg);
            }
        });
    }

    /**
     * Success is a response with code 200, which shows follow_success and reloads the profile. Any
     * other code shows the response message, or action_failed when the message is empty, and so
     * does a thrown error.
     */
    private void applyFriend() {
        showProgressDialog();
        AppModel.model().applyFriend(member_id, null, new Subscriber<MyApiResponse<Object>>() {
            @Override
            public void onError(Throwable e) {
                dismissProgressDialog();
                String msg;
                if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                    msg = e.getMessage();
                } else {
                    msg = getString(R.string.action_failed);
                }
                AppToast.makeText(PersonalHomeActivity.this, msg);
            }

            @Override
            public void onNext(MyApiResponse<Object> response) {
                dismissProgressDialog();
                if (response != null && response.code == 200) {
                    AppToast.makeText(PersonalHomeActivity.this, getString(R.string.follow_success));
                    getPersonalInfo();
                } else {
                    String msg;
                    if (response != null && !TextUtils.isEmpty(response.message)) {
                        msg = response.message;
                    } else {
                        msg = getString(R.string.action_failed);
                    }
                    AppToast.makeText(PersonalHomeActivity.this, msg);
                }
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * The banner autoplays every 3000 ms with a centred indicator, loads its images through
     * GlideBannerImageLoader and reports clicks to this activity.
     */
    public void initBanner() {
        advertisBanner.isAutoPlay(true);//自动轮播
        advertisBanner.setDelayTime(3000);//设置轮播时间
        //设置指示器位置（当banner模式中有指示器时）
        advertisBanner.setIndicatorGravity(BannerConfig.CENTER);

        List<String> banners = Arrays.asList(getResources().getStringArray(R.array.url));
        // images holds a modifiable ArrayList copy of the fixed-size list that Arrays.asList
        // returns.
        images = new ArrayList<>(banners);

        advertisBanner.setImages(images)
                .setImageLoader(new GlideBannerImageLoader())
                .setOnBannerListener(this)
                .start();
    }

    @Override
    public void OnBannerClick(int position) {
        //此处用于图片轮播点击跳转操作
        Intent intent = new Intent(this, OtherMainActivity.class);
        // Every banner click, whatever its position, opens OtherMainActivity with the extra "type"
        // set to 2.
        intent.putExtra("type", 2);
        startActivity(intent);
    }
}
