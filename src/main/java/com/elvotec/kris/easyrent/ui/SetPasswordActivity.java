/*
 * Resets an account password in two steps on one screen: the user enters a phone number and
 * requests an SMS code, then enters that code and a new password to submit the reset. The number
 * is saved in a field when the code is requested, and the reset uses that saved value, so tapping
 * get-code must come first. Each request shows a progress dialog that its callbacks dismiss and
 * reports its outcome in a toast.
 */
package com.elvotec.kris.easyrent.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.stream.MalformedJsonException;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.api.AppModel;
import com.elvotec.kris.easyrent.api.MyApiResponse;
import com.elvotec.kris.easyrent.entity.CommonEntity;
import com.elvotec.kris.easyrent.ui.base.BaseActivity;
import com.xw.common.AppToast;
import com.xw.ext.http.retrofit.api.error.ApiException;
import com.xw.ext.http.retrofit.api.error.ErrorSubscriber;

import rx.Subscriber;

public class SetPasswordActivity extends BaseActivity {

    @BindView(R.id.et_set_phone_number)
    EditText etSetPhoneNumber;
    @BindView(R.id.et_sms_code)
    EditText etSmsCode;
    @BindView(R.id.et_set_pwd)
    EditText etSetPwd;
    /**
     * Set in onCreate and used as the toast context inside the network callbacks.
     */
    private Context mContext;

    public static void intentTo(Context context) {
        Intent in = new Intent(context, SetPasswordActivity.class);
        context.startActivity(in);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        ButterKnife.bind(this);
        mContext = this;
    }
    /**
     * Assigned only when the get-code button passes its check, so it stays null until then and
     * keeps the old number if the field is edited afterwards.
     */
    private String phone ;
    private void requestSMSCode(String phone) {
        showProgressDialog("正在获取验证码…");
        AppModel.model().getCode(phone, new ErrorSubscriber<CommonEntity>() {
            @Override
            protected void onError(ApiException e) {
                // A JSON parse failure shows the plain failure toast without the exception text;
                // other errors append their message.
                if (e.getCause() instanceof MalformedJsonException){
                    AppToast.makeText(mContext,"获取验证码失败");
                }else {
                    AppToast.makeText(mContext,"获取验证码失败："+e.message);
                }
                // The dialog is dismissed on both the error path and onCompleted, so it closes
                // whether or not the request succeeds.
                dismissProgressDialog();
            }
            @Override
            public void onCompleted() {
                dismissProgressDialog();
            }

            @Override
            public void onNext(CommonEntity commonEntity) {
                AppToast.makeText(mContext,"手机验证码已发送");
            }
        });
    }
    /**
     * 执行重置密码操作
     *
     * @param mobile 手机号
     * @param code   验证码
     */
    private void resetPassword(final String mobile, String code, String password) {
        showProgressDialog();
        // onCompleted is empty because onNext and onError each dismiss the dialog themselves.
        AppModel.model().resetPassword(mobile, code, password, new Subscriber<MyApiResponse<Object>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                dismissProgressDialog();
                // Falls back to the resource string when the throwable is null or its message is
                // empty.
                String message = (e != null ? (TextUtils.isEmpty(e.getMessage()) ?
                        getString(R.string.reset_password_failed):
                        e.getMessage()) : getString(R.string.reset_password_failed));
                AppToast.makeText(SetPasswordActivity.this, message);
            }

            @Override
            public void onNext(MyApiResponse<Object> response) {
                dismissProgressDialog();
                // Only a response code of 200 counts as success; for example, code 400 with
                // message "expired" shows "expired", and an empty message shows the resource
                // string.
                if (response != null && response.code == 200) {
                    AppToast.makeText(SetPasswordActivity.this, getString(R.string.reset_password_success));
                    // The screen closes only after a successful reset, so the user can retry after
                    // a failure.
                    SetPasswordActivity.this.finish();
                } else {
                    String message = (response != null ? (TextUtils.isEmpty(response.message) ?
                            getString(R.string.reset_password_failed) :
                            response.message) : getString(R.string.reset_password_failed));
                    AppToast.makeText(SetPasswordActivity.this, message);
                }
            }
        });
    }

    @OnClick({R.id.next_tv, R.id.tv_get_code})
    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                // Rejects a null or empty phone field before any request is sent.
                if (etSetPhoneNumber.getText() == null
                        ||etSetPhoneNumber.getText().toString().length()<=0){
                    AppToast.makeText(mContext,"请先输入你的手机号码");
                    return;
                }
                phone = etSetPhoneNumber.getText().toString();
                requestSMSCode(phone);
                break;
            case R.id.next_tv:
                if (etSmsCode.getText() == null
                        ||etSmsCode.getText().toString().length()<=0){
                    AppToast.makeText(mContext,"请先输入短信验证码");
                    return;
                }
                if (etSetPwd.getText() == null
                        ||etSetPwd.getText().toString().length()<=0){
                    AppToast.makeText(mContext,"请先先输入密码");
                    return;
                }
                String messageCode = etSmsCode.getText().toString();
                String newPwd = etSetPwd.getText().toString();
                // Passes the number saved at get-code time, not the field's current text, and does
                // not check it again here.
                resetPassword(phone,messageCode,newPwd);
                break;
        }
    }

}
