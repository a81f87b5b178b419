/*
 * Registers an account with phone number, SMS code and password once the user accepts the user
 * agreement. A successful reply goes through LoginActivity.SignInSubscriber, which signs the user
 * in and finishes this screen with RESULT_OK, so the login screen that opened it closes too.
 * requestCode is static so the phone binding screen sends codes the same way.
 */
package com.elvotec.kris.easyrent.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.api.AppModel;
import com.elvotec.kris.easyrent.entity.CommonEntity;
import com.elvotec.kris.easyrent.ui.base.BaseActivity;
import com.elvotec.kris.easyrent.util.Utils;
import com.xw.common.AppToast;
import com.xw.ext.http.retrofit.api.error.ApiException;
import com.xw.ext.http.retrofit.api.error.ErrorSubscriber;
import com.xw.lib.custom.view.BannerView;

import butterknife.ButterKnife;

/**
 * 短信验证码注册，成功后与登录相同
 */
public class RegisterActivity extends BaseActivity {
    BannerView banner;
    EditText phone_et;
    EditText code_et;
    EditText password_et;
    CheckBox agreement_confer_cb;
    TextView next_tv;
    TextView get_verification_code_tv;
    TextView agreement_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        banner.setTitle("注册");
    }

    void OnClickView(View view) {
        // Read on every click, though only the code request and the submit use it.
        String phone = phone_et.getText().toString().trim();
        switch (view.getId()) {
            case R.id.get_verification_code_tv:
                if (TextUtils.isEmpty(phone)) {
                    AppToast.makeText(this, "请先输入你的手机号码");
                    return;
                }
                requestCode(this, phone);
                break;
            case R.id.agreement_tv:
                // Opens the user agreement page in the in-app web view, with the agreement name as
                // its title.
                Utils.GotoWebView(this, "http://www.shop.example/wap/tmpl/member/document.html", "用户协议");
                break;
            case R.id.next_tv:
                String code = code_et.getText().toString().trim();
                String password = password_et.getText().toString();
                // The checks run in order and only the first missing field is reported; with no
                // code and no password, only the code prompt is shown.
                if (TextUtils.isEmpty(phone)) {
                    AppToast.makeText(this, "请先输入你的手机号码");
                } else if (TextUtils.isEmpty(code)) {
                    AppToast.makeText(this, "请先输入短信验证码");
                } else if (TextUtils.isEmpty(password)) {
                    AppToast.makeText(this, "请先输入密码");
                } else if (!agreement_confer_cb.isChecked()) {
                    AppToast.makeText(this, "请先同意用户协议");
                } else {
                    showProgressDialog();
                    AppModel.model().register(phone, code, password, new LoginActivity.SignInSubscriber(this, phone));
                }
                break;
        }
    }

    /** 获取短信验证码 */
    static void requestCode(final BaseActivity activity, String phone) {
        // The caller's dialog shows a code-specific text in place of the default loading text.
        activity.showProgressDialog("正在获取验证码…");
        AppModel.model().getCode(phone, new ErrorSubscriber<CommonEntity>() {
            @Override
            protected void onError(ApiException e) {
                activity.dismissProgressDialog();
                AppToast.makeText(activity, "获取验证码失败：" + e.message);
            }

            @Override
            public void onCompleted() {
                // On success the dialog closes here, after onNext has shown its toast; on failure
                // onError closes it instead.
                activity.dismissProgressDialog();
            }

            @Override
            public void onNext(CommonEntity commonEntity) {
                AppToast.makeText(activity, "手机验证码已发送");
            }
        });
    }
}
