/*
 * Shows the settings screen: account entries open native screens or in-app web pages, and logout
 * tells the server and then clears the local session. Local sign-out runs after the server answers
 * with either a value or an error, so a server failure does not keep the user signed in. It
 * dismisses the dialog, clears both preference stores, logs out of IM, posts LogOutEvent and
 * closes the screen.
 */
package com.elvotec.kris.easyrent.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.api.AppModel;
import com.elvotec.kris.easyrent.constant.Constant;
import com.elvotec.kris.easyrent.event.LogOutEvent;
import com.elvotec.kris.easyrent.jmessage.JMessageUtil;
import com.elvotec.kris.easyrent.prefs.UserProfilePrefs;
import com.elvotec.kris.easyrent.ui.base.BaseActivity;
import com.elvotec.kris.easyrent.util.Utils;
import com.xw.common.prefs.LoginInfoPrefs;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import rx.Subscriber;

/**
 * 设置与退出登录
 */
public class SettingActivity extends BaseActivity {
    TextView log_out_tv;

    public static void intentTo(Context context) {
        // Starts without FLAG_ACTIVITY_NEW_TASK, so the context is expected to be an Activity.
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        findViewById(R.id.iv_left_back).setOnClickListener(v -> finish());
        // The logout entry is shown only when a user token is stored.
        log_out_tv.setVisibility(TextUtils.isEmpty(UserProfilePrefs.getInstance().getUserToken()) ? View.GONE : View.VISIBLE);
    }

    void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.log_out_tv:
                logout();
                break;
            case R.id.change_password_ll:
                SetPasswordActivity.intentTo(this);
                break;
            case R.id.change_bind_ll:
                launch(PhoneBindingActivity.class);
                break;
            case R.id.change_pay_password_ll:
                Utils.GotoWebView(this, "https://www.shop.example/wap/tmpl/member/member_paypwd_step1.html", "支付密码");
                break;
            case R.id.address_ll:
                Utils.GotoWebView(this, "https://www.shop.example/wap/tmpl/member/address_list.html", "收货地址");
                break;
            case R.id.instructions_ll:
                Utils.GotoWebView(this, Constant.SOFT_GUIDE, "软件指南");
                break;
            case R.id.feedback_ll:
                Utils.GotoWebView(this, "https://www.shop.example/wap/tmpl/member/member_feedback.html", "意见反馈");
                break;
            case R.id.about_us_ll:
                Utils.GotoWebView(this, "https://www.shop.example/wap/tmpl/member/about_us.html", "关于我们");
                break;
        }
    }

    private void logout() {
        // signOut dismisses this dialog on both server outcomes.
        showProgressDialog();
        AppModel.model().logout(new Subscriber<Object>() {
            // Left empty because sign-out is driven by onNext and onError.
            @Override
            public void onCompleted() {
            }

            // 服务器退出失败也清除本地登录信息
            @Override
            public void onError(Throwable e) {
                signOut();
            }

            @Override
            public void onNext(Object o) {
                signOut();
            }
        });
    }

    private void signOut() {
        dismissProgressDialog();
        // Clears the profile store that holds the token and ids, then the store holding the
        // remembered login name.
        UserProfilePrefs.getInstance().clear();
        LoginInfoPrefs.getInstance(this).clear();
        JMessageUtil.jmLogout(this);
        // Posted so EventBus subscribers can react to the sign-out before this screen closes.
        EventBus.getDefault().post(new LogOutEvent());
        finish();
    }
}
