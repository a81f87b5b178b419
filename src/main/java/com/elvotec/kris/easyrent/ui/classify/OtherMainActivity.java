/*
 * Shows one category as four pager tabs driven by a bottom bar. The category number comes from the
 * launching intent and selects a page set from ClassifyConfig. Each web entry of that set becomes
 * a web fragment, and a native user fragment fills the last tab. Tab clicks and the back key both
 * rely on currentFragment, which switchContent keeps in step with the pager. A logout event or the
 * bar's centre button closes the screen, and location fixes, once initLocation starts them, are
 * stored on the application object.
 */
package com.elvotec.kris.easyrent.ui.classify;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elvotec.kris.easyrent.MyApplication;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.adapter.base.ViewPagerAdapter;
import com.elvotec.kris.easyrent.entity.PageBean;
import com.elvotec.kris.easyrent.event.LogOutEvent;
import com.elvotec.kris.easyrent.ui.base.BaseActivity;
import com.elvotec.kris.easyrent.ui.base.BaseWebViewFragment;
import com.elvotec.kris.easyrent.ui.main.MainUserFragment;
import com.elvotec.kris.easyrent.ui.view.BottomBar;
import com.elvotec.kris.easyrent.ui.view.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OtherMainActivity extends BaseActivity {

    private static String TAG = "MainActivity";

    List<Fragment> fragments = new ArrayList<>();
    List<String> stringList = new ArrayList<>();
    @BindView(R.id.bottomBar)
    BottomBar mBottomBar;
    @BindView(R.id.viewpager)
    CustomViewPager viewPager;
    private Fragment currentFragment;
    /**
     * Category number read from the intent. It selects the page set and is passed to the bottom
     * bar on every tab change.
     */
    int type;

    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_main);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Without the extra the type is 1, which no config object uses, so the screen ends up with
        // only the user fragment and shows the configuration toast.
        type = getIntent().getIntExtra("type",1);
        initView();
    }

    private void initView() {
        Gson gson = new Gson();
        List<PageBean> pageConfigs = gson.fromJson(ClassifyConfig.allPages, new TypeToken<List<PageBean>>() {}.getType());
        List<PageBean.ListBean> pages = new ArrayList<>();

        // The loop keeps the last match. An unknown type leaves pages empty.
        for (PageBean bean : pageConfigs){
            if (bean.getType() == type){
                pages = bean.getList();
            }
        }
        // Only entries with pageFlag 0 become web fragments. The full page URL is the fixed host
        // plus the relative pageUrl, and pageId and pageValue are passed to the fragment along
        // with the title.
        for (PageBean.ListBean bean : pages){
            if (bean.getPageFlag() == 0){
                fragments.add(BaseWebViewFragment.newInstance("http://www.shop-host.example/" + bean.getPageUrl(), bean.getPageText(), bean.getPageId(), bean.getPageValue()));
            }
        }

        fragments.add(new MainUserFragment());

        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments, stringList);
        viewPager.setAdapter(viewPagerAdapter);
        // An offscreen limit equal to the page count keeps every tab's fragment when the selected
        // tab changes.
        viewPager.setOffscreenPageLimit(fragments.size());

        // Each configured category yields three web fragments plus the user fragment. Any other
        // count, for example 1 for an unknown type, stops set-up here, so the bar gets no click
        // handler and no permissions are requested.
        if (fragments.size() != 4){
            showToast("数据配置不正确！");
            return;
        }

        switchContent(type,0);
        mBottomBar.setOnBottombarOnclick(new BottomBar.OnBottonbarClick() {
            @Override
            public void onFirstClick() {
                switchContent(type,0);
            }

            @Override
            public void onSecondClick() {
                switchContent(type,1);
            }

            @Override
            public void onThirdClick() {
                switchContent(type,2);
            }

            @Override
            public void onFouthClick() {
                switchContent(type,3);
            }

            @Override
            public void onCenterClick() {
                finish();
            }
        });

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 100);
        }

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 100);
        }

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1001);
        }

    }



    /**
     * Tab positions count from zero for the pager and the fragments list but from one for the
     * bottom bar. currentFragment must match the pager item because onKeyDown reads it.
     */
    private void switchContent(int type,int position) {
        mBottomBar.setBottonTabView(type,position+1);
        currentFragment = fragments.get(position);
        viewPager.setCurrentItem(position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "activity--------onActivityResult:" + requestCode + "---resultCode:" + resultCode);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first goes to the current web fragment's page history. The event is consumed only
        // when goBack reports that it handled the key; otherwise, and on the user tab, normal back
        // handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (currentFragment instanceof BaseWebViewFragment){
                boolean isBack = ((BaseWebViewFragment) currentFragment).goBack();
                if (!isBack){
                    return super.onKeyDown(keyCode, event);
                }else {
                    return true;
                }
            }else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only when registered. The location client is null unless initLocation ran.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }

    /**
     * Any logout event closes this screen on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LogOutEvent logOutEvent) {
        finish();
    }


    //初始化定位
    public void initLocation() {
        //初始化client
        mLocationClient = new AMapLocationClient(getApplicationContext());
        // 设置定位监听
        mLocationClient.setLocationListener(mLocationListener);
        // 设置定位参数
        if (null == mLocationOption) {
            // The option object is created once and reused if initLocation runs again.
            mLocationOption = new AMapLocationClientOption();
        }
        //设置定位模式为低功耗模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(10000);
        // Battery-saving mode with an interval of 10000 ms asks for a position about every ten
        // seconds.
        mLocationClient.setLocationOption(mLocationOption);
        // 启动定位
        mLocationClient.startLocation();
    }

    //声明AMapLocationListener接口
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            Log.e(TAG, "aMapLocation=" +aMapLocation);
            // Only results with error code 0 are kept, and each one overwrites the coordinates
            // stored on the application instance.
            if (null != aMapLocation && aMapLocation.getErrorCode() == 0) {
                LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                MyApplication.getInstance().setLatLng(latLng);
            }
        }
    };


}
