/*
 * Signs a user in with phone number and password, and offers registration, password reset and
 * third-party authorisation (QQ, WEIXIN, SINA) through the Umeng share API. A login request shows
 * the loading dialog and hands the reply to SignInSubscriber, which this screen shares with
 * registration and phone binding. On success the subscriber stores the profile, signs in to the IM
 * service, posts OnLoginEvent and finishes its activity with RESULT_OK. Registration started from
 * here reports that result back, and onActivityResult then closes this screen as well.
 */
package com.elvotec.kris.easyrent.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.api.AppModel;
import com.elvotec.kris.easyrent.constant.Constant;
import com.elvotec.kris.easyrent.entity.UserProfile;
import com.elvotec.kris.easyrent.event.OnLoginEvent;
import com.elvotec.kris.easyrent.jmessage.JMessageUtil;
import com.elvotec.kris.easyrent.prefs.UserProfilePrefs;
import com.elvotec.kris.easyrent.ui.base.BaseActivity;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.xw.common.AppToast;
import com.xw.common.prefs.LoginInfoPrefs;
import com.xw.ext.http.retrofit.api.error.ApiException;
import com.xw.ext.http.retrofit.api.error.ErrorSubscriber;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

import butterknife.ButterKnife;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

/**
 * 手机号密码登录
 */
public class LoginActivity extends BaseActivity {
    EditText phone_et;
    EditText password_et;

    public static void intentTo(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // Starting an Activity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK, or Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        findViewById(R.id.iv_left_back).setOnClickListener(v -> finish());
    }

    void OnViewClick(View view) {
        switch (view.getId()) {
            case R.id.login_tv:
                // The phone is trimmed but the password is not, so spaces typed into the password
                // are sent as part of it.
                final String phone = phone_et.getText().toString().trim();
                String password = password_et.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    AppToast.makeText(this, "请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    AppToast.makeText(this, "请输入密码");
                    return;
                }
                // The dialog opened here is closed by SignInSubscriber in both onNext and onError.
                showProgressDialog();
                AppModel.model().login(phone, password, new SignInSubscriber(this, phone));
                break;
            case R.id.new_user_tv:
                // onActivityResult checks only the result code, not this request code 1.
                startActivityForResult(new Intent(this, RegisterActivity.class), 1);
                break;
            case R.id.forget_password_tv:
                SetPasswordActivity.intentTo(this);
                break;
            case R.id.iv_qq_login:
                thirdPartyLogin(SHARE_MEDIA.QQ);
                break;
            case R.id.iv_weixin_login:
                thirdPartyLogin(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.iv_sina_login:
                thirdPartyLogin(SHARE_MEDIA.SINA);
                break;
        }
    }

    /** A registration that signed the user in closes the login screen too. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            finish();
        }
    }

    private void thirdPartyLogin(SHARE_MEDIA platform) {
        UMShareAPI.get(this).getPlatformInfo(this, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA media, int action, Map<String, String> data) {
            }

            @Override
            public void onError(SHARE_MEDIA media, int action, Throwable t) {
                // Failure and cancellation only show a toast; the login screen stays open.
                AppToast.makeText(LoginActivity.this, "第三方登录失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA media, int action) {
                AppToast.makeText(LoginActivity.this, "已取消登录");
            }
        });
    }

    /**
     * 登录、注册、绑定手机成功后共用：保存登录信息，登录 IM，通知各页面，关闭当前页
     */
    static class SignInSubscriber extends ErrorSubscriber<UserProfile> {
        /**
         * The screen whose dialog is closed, whose result is set and which is finished on success;
         * any BaseActivity works, which is how the register and binding screens reuse this class.
         */
        private final BaseActivity activity;
        /**
         * The typed phone number, stored as the remembered user name after a success.
         */
        private final String account;

        SignInSubscriber(BaseActivity activity, String account) {
            this.activity = activity;
            this.account = account;
        }

        @Override
        protected void onError(ApiException e) {
            // On failure the activity stays open and shows the server's message.
            activity.dismissProgressDialog();
            AppToast.makeText(activity, e.message);
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onNext(UserProfile profile) {
            activity.dismissProgressDialog();
            UserProfilePrefs prefs = UserProfilePrefs.getInstance();
            prefs.setUserToken(profile.getKey());
            prefs.setUserId(profile.getMember_id());
            // An empty store id is saved as -1; any other value must be a decimal integer, since
            // Integer.parseInt throws NumberFormatException otherwise.
            prefs.setStoreId(TextUtils.isEmpty(profile.getStore_id()) ? -1 : Integer.parseInt(profile.getStore_id()));
            prefs.setUserProfile(profile);
            LoginInfoPrefs.getInstance(activity).setUserName(account);
            // The IM account name is the fixed prefix followed by the member id, so member 42
            // gives the prefix with 42 appended.
            final String imAccount = Constant.JMESSAGE_ACCOUNT + profile.getMember_id();
            JMessageUtil.login(imAccount, new BasicCallback() {
                @Override
                public void gotResult(int code, String desc) {
                    // 首次登录时 IM 账号还不存在，先注册再登录
                    if (code != 0) {
                        // The register result is not checked: login is retried whatever code comes
                        // back, with no callback.
                        JMessageClient.register(imAccount, Constant.JMESSAGE_PASSWORD, new BasicCallback() {
                            @Override
                            public void gotResult(int code, String desc) {
                                JMessageUtil.login(imAccount, null);
                            }
                        });
                    }
                }
            });
            // IM sign-in runs asynchronously, so the toast, the event and finishing happen without
            // waiting for it.
            AppToast.makeText(activity, "登录成功");
            EventBus.getDefault().post(new OnLoginEvent());
            // The result is set before finish so a caller that started this screen for a result,
            // such as LoginActivity for registration, receives RESULT_OK.
            activity.setResult(RESULT_OK);
            activity.finish();
        }
    }
}
