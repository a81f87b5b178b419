/*
 * Asks for a payment password and submits a transfer with the code, extra, amount and type handed
 * over by PaymentSelectorDialog. Both the confirm button and the keyboard action read the
 * password, reject an empty one with a toast and call amountTransfer. That method shows a
 * non-cancelable loading dialog and greys the button. The Subscriber passed to AppModel hides the
 * loader and restores the button colour on either outcome. A response with code 200 closes this
 * dialog and the parent selector, then posts PaySuccessEvent on the default EventBus.
 */
package com.elvotec.kris.easyrent.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.api.AppModel;
import com.elvotec.kris.easyrent.api.MyApiResponse;
import com.elvotec.kris.easyrent.event.PaySuccessEvent;
import com.xw.common.AppToast;
import com.xw.dialog.lib.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public class PaymentPasswordDialog extends Dialog implements View.OnClickListener, TextView.OnEditorActionListener {

    private Activity activity;
    private Button tv_confirm;
    /**
     * Time of the last accepted confirm tap in milliseconds, used to drop repeated taps.
     */
    private long lastTime;
    private EditText edit_password;
    private String code;
    private String extra;
    private String amount;
    private String type;
    private PaymentSelectorDialog paymentSelectorDialog;
    private LoadingDialog loadingDialog;

    public PaymentPasswordDialog(@NonNull Activity context, PaymentSelectorDialog paymentSelectorDialog, String amount, String extra, String code, String type) {
        super(context, R.style.MainAddDialog);
        this.activity = context;
        this.paymentSelectorDialog = paymentSelectorDialog;
        this.amount = amount;
        this.extra = extra;
        this.code = code;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_payement_password);

        initViews();
    }

    /**
     * Unlike the confirm button, this path has no one-second guard. Returning false leaves the key
     * event to the default handling.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (edit_password.getText() == null || edit_password.getText().toString().length() <= 0) {
            AppToast.makeText(activity, "请输入支付密码");
            return false;
        }
        String password = edit_password.getText().toString();
        amountTransfer(code, extra, amount, type, password);
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                // Taps within 1000 ms of the last accepted one are dropped. lastTime is updated
                // before the empty check, so an empty attempt also starts a new window. For
                // example, a tap at 5000 ms is accepted, one at 5800 ms is dropped and one at 6001
                // ms is accepted.
                if (System.currentTimeMillis() - lastTime <= 1000) {
                    return;
                }
                lastTime = System.currentTimeMillis();
                if (edit_password.getText() == null || edit_password.getText().toString().length() <= 0) {
                    AppToast.makeText(activity, "请输入支付密码");
                    return;
                }
                String password = edit_password.getText().toString();
                amountTransfer(code, extra, amount, type, password);
                break;
            case R.id.img_close:
                dismiss();
                break;
        }
    }

    private void amountTransfer(String code, String extra, String amount, String type, String password) {
        showProgressDialog();
        // Only the background colour changes to grey; the button stays clickable, so the time
        // guard in onClick is what limits repeat submissions.
        tv_confirm.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray_99));
        AppModel.model().amountTransfer(code, extra, amount, type, password, new Subscriber<MyApiResponse<Object>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                dismissProgressDialog();
                // Falls back to the pay_failed string when the error or its message is empty.
                String msg = (e == null || TextUtils.isEmpty(e.getMessage())) ? activity.getString(R.string.pay_failed) : e.getMessage();
                AppToast.makeText(getContext(), msg);
                tv_confirm.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.red_FC2828));
            }

            @Override
            public void onNext(MyApiResponse<Object> myApiEntity) {
                dismissProgressDialog();
                tv_confirm.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.red_FC2828));
                // Only code 200 counts as success. Any other code, or a null response, shows the
                // server message or pay_failed and leaves the dialog open for another try.
                if (myApiEntity != null && myApiEntity.code == 200) {
                    AppToast.makeText(activity, activity.getString(R.string.pay_success));
                    dismiss();
                    // The selector that opened this dialog is closed as well, so the whole payment
                    // flow disappears.
                    if (paymentSelectorDialog != null) {
                        paymentSelectorDialog.dismiss();
                    }
                    EventBus.getDefault().post(new PaySuccessEvent());
                } else {
                    String msg = (myApiEntity == null || TextUtils.isEmpty(myApiEntity.message)) ? activity.getString(R.string.pay_failed) : myApiEntity.message;
                    AppToast.makeText(activity, msg);
                }
            }
        });
    }

    private void initViews() {
        tv_confirm = (Button) findViewById(R.id.tv_confirm);
        edit_password = (EditText) findViewById(R.id.edit_password);

        tv_confirm.setOnClickListener(this);
        edit_password.setOnEditorActionListener(this);

        findViewById(R.id.img_close).setOnClickListener(this);
    }

    /**
     * The loader is created once and reused; the isShowing check keeps a second submission from
     * showing it twice.
     */
    public void showProgressDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.setLoadingText("支付中，请耐心等待...");
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
