/*
 * Landlord centre screen that shows the stored user name and opens pages of the rental web app in
 * a WebView. onCreate binds views with ButterKnife, wires the back button and shows the name or a
 * login prompt. OnClickView maps each row id to a page under the YIZU base plus a title passed to
 * Utils.GotoWebView. The login screen opens only from the name row and only while no user name is
 * stored.
 */
package com.elvotec.kris.easyrent.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.ui.base.BaseActivity;
import com.elvotec.kris.easyrent.util.Utils;
import com.xw.common.prefs.LoginInfoPrefs;

import butterknife.ButterKnife;

/**
 * 房东中心：各项打开易租的网页
 */
public class LandlordActivity extends BaseActivity {
    /**
     * Base address of the web pages; each row appends its own page file name.
     */
    private static final String YIZU = "http://www.shop.example/wap/tmpl/yizu/";
    TextView name_tv;
    TextView release_house_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landlord);
        ButterKnife.bind(this);
        findViewById(R.id.iv_left_back).setOnClickListener(v -> finish());
        String name = LoginInfoPrefs.getInstance(this).getUserName();
        // An empty stored name shows a login prompt instead.
        name_tv.setText(name.isEmpty() ? "点击登录" : name);
    }

    void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.name_tv:
                // Read again at click time, so a login completed since onCreate is taken into
                // account.
                if (LoginInfoPrefs.getInstance(this).getUserName().isEmpty()) {
                    LoginActivity.intentTo(this);
                }
                break;
            case R.id.go_renter_tv:
                Utils.GotoWebView(this, YIZU + "index.html", "易租");
                break;
            case R.id.my_appointment_ll:
                Utils.GotoWebView(this, YIZU + "appointment.html", "我的预约");
                break;
            case R.id.earnings_ll:
                Utils.GotoWebView(this, YIZU + "earnings.html", "我的收益");
                break;
            case R.id.housing_ll:
                Utils.GotoWebView(this, YIZU + "my-house.html", "我的房源");
                break;
            case R.id.tenant_ll:
                Utils.GotoWebView(this, YIZU + "tenant.html", "我的租客");
                break;
            case R.id.work_ll:
                Utils.GotoWebView(this, YIZU + "work.html", "工单");
                break;
            // Both the publish row and its text open the same page.
            case R.id.release_house_ll:
            case R.id.release_house_tv:
                Utils.GotoWebView(this, YIZU + "landlord.html", "发布房源");
                break;
        }
    }
}
