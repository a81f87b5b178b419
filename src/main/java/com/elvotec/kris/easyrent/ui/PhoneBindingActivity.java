/*
 * Binds a phone number to the account: the user requests an SMS code, then submits phone and code,
 * and the reply goes through LoginActivity.SignInSubscriber, which saves the profile and closes
 * this screen.
 */
package com.elvotec.kris.easyrent.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.api.AppModel;
import com.elvotec.kris.easyrent.ui.base.BaseActivity;
import com.xw.common.AppToast;
import com.xw.lib.custom.view.BannerView;

import butterknife.ButterKnife;

/**
 * 绑定手机号
 */
public class PhoneBindingActivity extends BaseActivity {
    BannerView banner;
    EditText phone_et;
    TextView next_tv;
    TextView get_verification_code_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_binding);
        ButterKnife.bind(this);
        banner.setTitle("绑定手机");
    }

    void OnClickView(View view) {
        // The phone is checked before the button is identified, so both the code request and the
        // submission need it.
        String phone = phone_et.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            AppToast.makeText(this, "请先输入你的手机号码");
            return;
        }
        if (view.getId() == R.id.get_verification_code_tv) {
            RegisterActivity.requestCode(this, phone);
            return;
        }
        // Any click other than the code button is treated as submission.
        String code = ((EditText) findViewById(R.id.code_et)).getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            AppToast.makeText(this, "请先输入短信验证码");
            return;
        }
        showProgressDialog();
        AppModel.model().wqwregister(phone, code, new LoginActivity.SignInSubscriber(this, phone));
    }
}
