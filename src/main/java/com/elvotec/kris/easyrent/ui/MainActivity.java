/*
 * Hosts the app's main screen: a bottom RadioGroup of five tabs drives a CustomViewPager with
 * swiping turned off and four fragments, while one tab opens VideoMainActivity instead and puts
 * the selection back on the previous tab. onCreate runs setup in a fixed order: tab icons, then
 * fragments and pager, then the checked-change listener, then an AMap location client that stores
 * each good fix in MyApplication, then a version check that may offer a download. goToPage keeps
 * mCurrentFragment and position in step with the pager. Activity results and the back key are both
 * routed through mCurrentFragment.
 */
package com.elvotec.kris.easyrent.ui;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.elvotec.kris.easyrent.MyApplication;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.api.AppModel;
import com.elvotec.kris.easyrent.constant.Constant;
import com.elvotec.kris.easyrent.entity.AppVersionBean;
import com.elvotec.kris.easyrent.jmessage.JMessageUtil;
import com.elvotec.kris.easyrent.prefs.SPSetting;
import com.elvotec.kris.easyrent.ui.base.BaseActivity;
import com.elvotec.kris.easyrent.ui.base.BaseWebViewFragment;
import com.elvotec.kris.easyrent.ui.classify.VideoMainActivity;
import com.elvotec.kris.easyrent.ui.dialog.SelectModuleDialog;
import com.elvotec.kris.easyrent.ui.main.BusinessHeadTwoFragment;
import com.elvotec.kris.easyrent.ui.main.MainUserFragment;
import com.elvotec.kris.easyrent.ui.view.CustomViewPager;
import com.elvotec.kris.easyrent.util.AppInfoUtil;
import com.elvotec.kris.easyrent.util.Utils;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.xw.common.AppToast;
import com.xw.dialog.lib.WarnDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

/**
 * 主页面
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    private static String TAG = "MainActivity";
    @BindView(R.id.viewPager)
    CustomViewPager viewPager;
    @BindView(R.id.act_main_rg)
    RadioGroup act_main_rg;
    @BindView(R.id.act_main_rb_homepage)
    RadioButton actMainRbHomepage;
    @BindView(R.id.act_main_rb_account)
    RadioButton actMainRbAccount;
    @BindView(R.id.act_main_transation)
    RadioButton actMainTransation;
    @BindView(R.id.act_main_rb_all)
    RadioButton actMainRbAll;
    @BindView(R.id.act_main_rb_capital)
    RadioButton actMainRbCapital;
    @BindView(R.id.ad_ll)
    LinearLayout ad_ll;

    private BusinessHeadTwoFragment businessFragment;
    private MainUserFragment sdUserFragment;
    private BaseWebViewFragment carFragment;
    private BaseWebViewFragment businessCenterFragment;
    /**
     * Pages in adapter order 0 to 3; the pager indices used in goToPage refer to this order.
     */
    List<Fragment> list = new ArrayList<Fragment>();
    private Context mContext;
    public SelectModuleDialog dialog;
    /**
     * Starts as an empty placeholder so onActivityResult has a fragment to call even before
     * goToPage(0) runs in initView.
     */
    Fragment mCurrentFragment = new Fragment();
    /**
     * Logical tab index (0, 2, 3 or 4), not the pager index; goOtherPage reads it to restore the
     * previous tab.
     */
    int position;
    /**
     * Time of the last back press that showed the exit toast; with 0 the first press is always
     * outside the 2000 ms window.
     */
    private long exitTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_new);
        mContext = this;
        ButterKnife.bind(this);

        // Order matters: these steps use the views set by ButterKnife.bind above, and initView
        // creates the fragments that goToPage points mCurrentFragment at.
        initTab();
        initView();
        initListener();
        initLocation();
        checkUpdate();
        JMessageUtil.autoLoginJMessage();
    }

    private void initTab() {
        //获取底部图标
        int size = DensityUtil.dp2px(28f);
        // setCompoundDrawables draws each drawable with its current bounds, so each icon is given
        // a 28 dp square first; a new drawable's bounds are empty and it would not show.
        Drawable home = getResources().getDrawable(R.drawable.tab_home_bg_selector);
        home.setBounds(0, 0, size, size);
        actMainRbHomepage.setCompoundDrawables(null, home, null, null);
        Drawable evaluate = getResources().getDrawable(R.drawable.tab_account_bg_selector);
        evaluate.setBounds(0, 0, size, size);
        actMainRbAccount.setCompoundDrawables(null, evaluate, null, null);
        Drawable transition = getResources().getDrawable(R.mipmap.ic_main3);
        transition.setBounds(0, 0, size, size);
        actMainTransation.setCompoundDrawables(null, transition, null, null);
        Drawable all = getResources().getDrawable(R.drawable.tab_car_bg_selector);
        all.setBounds(0, 0, size, size);
        actMainRbAll.setCompoundDrawables(null, all, null, null);
        Drawable capital = getResources().getDrawable(R.drawable.tab_capital_bg_selector);
        capital.setBounds(0, 0, size, size);
        actMainRbCapital.setCompoundDrawables(null, capital, null, null);
    }

    private void initView() {
        businessFragment = BusinessHeadTwoFragment.newInstance();
        sdUserFragment = MainUserFragment.newInstance();
        // Both web pages are BaseWebViewFragment instances built from a URL and a title; onKeyDown
        // lets them use the back key for their own history.
        businessCenterFragment = BaseWebViewFragment.newInstance("http://www.shop.example//wap/tmpl/member/my_vip.html",
                "商家中心");
        carFragment = BaseWebViewFragment.newInstance("http://www.shop.example//wap/tmpl/shopping.html",
                "购物车");

        // Permission requests are asynchronous, so onCreate goes on without waiting for the user's
        // answer.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 100);
        }

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 100);
        }

        list.add(businessFragment);
        list.add(businessCenterFragment);
        list.add(carFragment);
        list.add(sdUserFragment);

        myFragmentPagerAdapter myAdapter = new myFragmentPagerAdapter(getSupportFragmentManager(), list);
        viewPager.setAdapter(myAdapter);
        // Swiping is off, so pages change only through the tabs and goToPage.
        viewPager.setPagingEnabled(false);
        // A limit of list.size() (4) keeps every page's fragment alive, so web pages keep their
        // loaded state when tabs switch.
        viewPager.setOffscreenPageLimit(list.size());

        goToPage(0);

        // The ad strip shows until the user taps it once; the tap stores IS_SHOW_AD as true, so
        // later launches hide it.
        if (!SPSetting.getInstance().getBoolean(Constant.IS_SHOW_AD, false)) {
            ad_ll.setVisibility(View.VISIBLE);
        } else {
            ad_ll.setVisibility(View.GONE);
        }
        ad_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad_ll.setVisibility(View.GONE);
                SPSetting.getInstance().setBoolean(Constant.IS_SHOW_AD, true);
            }
        });
    }

    /**
     * Serves fragments straight from the shared list; FragmentPagerAdapter calls getItem only for
     * positions whose fragment is not yet held by the manager.
     */
    class myFragmentPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> listfragment;

        public myFragmentPagerAdapter(FragmentManager fm, List<Fragment> listfragment) {
            super(fm);
            this.listfragment = listfragment;
        }

        @Override
        public Fragment getItem(int position) {
            return listfragment.get(position);
        }

        @Override
        public int getCount() {
            return listfragment.size();
        }
    }

    /**
     * Maps a logical tab index to a pager index: 0 to 0, 2 to 1, 3 to 2, 4 to 3. Index 1 has no
     * case, so a call with 1 would only update position; the tab for 1 goes through goOtherPage.
     */
    public void goToPage(int postion) {
        position = postion;
        switch (postion) {
            case 0:
                mCurrentFragment = businessFragment;
                viewPager.setCurrentItem(0);
                break;

            case 2:
                mCurrentFragment = businessCenterFragment;
                viewPager.setCurrentItem(1);
                break;
            case 3:
                mCurrentFragment = carFragment;
                viewPager.setCurrentItem(2);
                break;
            case 4:
                mCurrentFragment = sdUserFragment;
                viewPager.setCurrentItem(3);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarding to mCurrentFragment means only the page shown when the result arrives
        // receives it.
        super.onActivityResult(requestCode, resultCode, data);
        // The page's video picker is started from this Activity, so its result goes to the page.
        mCurrentFragment.onActivityResult(requestCode, resultCode, data);
    }

    public void initListener() {
        act_main_rg.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        switch (id) {
            case R.id.act_main_rb_homepage:
                goToPage(0);
                break;
            case R.id.act_main_rb_account:
                goOtherPage(1);
                break;
            case R.id.act_main_transation:
                goToPage(2);
                break;
            case R.id.act_main_rb_all:
                goToPage(3);
                break;
            case R.id.act_main_rb_capital:
                goToPage(4);
                break;

        }

    }

    /**
     * Re-checks the tab for the last logical position so the account button does not stay
     * selected. setChecked fires onCheckedChanged again for that tab, which calls goToPage once
     * more with the same index. Any position other than 0, 2 or 3 falls through to tab 4.
     * VideoMainActivity opens only for type 1, after the selection is restored.
     */
    private void goOtherPage(int type) {
        if (position == 0) {
            goToPage(0);
            actMainRbHomepage.setChecked(true);
        } else if (position == 2) {
            goToPage(2);
            actMainTransation.setChecked(true);
        } else if (position == 3) {
            goToPage(3);
            actMainRbAll.setChecked(true);
        } else {
            goToPage(4);
            actMainRbCapital.setChecked(true);
        }
        if (type == 1) {
            startActivity(new Intent(mContext, VideoMainActivity.class));
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            boolean canGoback = false;
            // A web page that still has history takes the press through goBack, and the exit logic
            // is skipped.
            if (null != mCurrentFragment && mCurrentFragment instanceof BaseWebViewFragment) {
                canGoback = ((BaseWebViewFragment) mCurrentFragment).goBack();
            }
            if (!canGoback) {
                // Double press to exit: a press at 10000 ms with exitTime 0 shows the toast and
                // sets exitTime to 10000; a second press at 11500 ms (1500 ms later) exits, while
                // one at 12500 ms would toast again.
                if (System.currentTimeMillis() - exitTime > 2000) {
                    AppToast.makeText(getApplicationContext(), "再按一次退出程序");
                    exitTime = System.currentTimeMillis();
                } else {
                    finish();
                    // finish closes this activity and System.exit(0) then ends the whole process.
                    System.exit(0);
                }
            }
            // Every back-key down is consumed here, so the default back handling never runs for
            // it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Asks again for the location permissions and READ_PHONE_STATE (request code 1001), then
     * fetches the latest version through AppModel without waiting for the permission answers.
     */
    private void checkUpdate() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 100);
        }

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 100);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1001);
        }

        AppModel.model().checkUpdate(new Subscriber<AppVersionBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(final AppVersionBean appVersionBean) {
                Log.d("lsz", "appVersion:" + appVersionBean);
                //新版本 和 当前版本对比
                if (Utils.compareVersions(appVersionBean.getVersion(), AppInfoUtil.getVersionName())) {
                    WarnDialog.submitWarn(mContext, getResources().getString(R.string.check_updaate), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Utils.openSystemClient(mContext, appVersionBean.getUrl());
                        }

                    }).show();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isRegistered check lets this run whether or not the activity subscribed to EventBus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Stopping and destroying the client ends location callbacks into this activity's listener
        // once it is gone.
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }

    /**
     * 初始化定位
     */
    public void initLocation() {
        //初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);

        // The option object is created only once, so a second initLocation call reuses it.
        if (null == mLocationOption) {
            mLocationOption = new AMapLocationClientOption();
        }
        //设置定位模式为AMapLocationMode.Battery_Saving，低功耗模式。
        mLocationOption.setLocationMode(AMapLocationMode.Battery_Saving);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(10 * 1000);
        // Options are applied before startLocation, so the first request already uses
        // battery-saving mode and a 10000 ms interval.
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Set by a field initializer, so it exists before onCreate calls initLocation. A fix is stored
     * only when the error code is 0 and latitude is not exactly 0; null or failed results skip
     * setLatLng and leave MyApplication's stored position unchanged.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            Log.e(TAG, "aMapLocation=" + aMapLocation);
            if (null != aMapLocation) {
                if (aMapLocation.getErrorCode() == 0 && aMapLocation.getLatitude() != 0) {
                    LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    Log.e(TAG, "设置全局的位置信息" + latLng);
                    MyApplication.getInstance().setLatLng(latLng);
                }
            }
        }
    };
}
