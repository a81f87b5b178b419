/*
 * Lets the user pick one of two wallets to pay a payee, then opens PaymentPasswordDialog for that
 * choice. onCreate sizes the window as a full-width bottom sheet, binds the views and fills in the
 * payee name, the amount and the two wallet balances from TransferInfoBean. Tapping a wallet row
 * checks its box and clears the other. Confirm turns the checked box into a type string and passes
 * this dialog to the password dialog, which dismisses it after a successful payment.
 */
package com.elvotec.kris.easyrent.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.entity.TransferInfoBean;
import com.xw.common.AppToast;
import com.xw.dialog.lib.LoadingDialog;

public class PaymentSelectorDialog extends Dialog implements View.OnClickListener {

    private Activity activity;
    TextView tvUsername;
    TextView tvAmount;
    CheckBox checkbox;
    TextView tvChooseText;
    CheckBox checkbox2;
    TextView tvChooseText2;
    Button tvConfirm;
    /**
     * Dereferenced in onCreate, so it must be non-null by the time the dialog is shown.
     */
    private TransferInfoBean transferInfoBean;
    private long lastTime;
    private String code;
    private String extra;
    private String amount;
    private LoadingDialog loadingDialog;

    public PaymentSelectorDialog(@NonNull Activity context, TransferInfoBean transferInfoBean, String amount, String extra, String code) {
        super(context, R.style.MainAddDialog);
        this.activity = context;
        this.transferInfoBean = transferInfoBean;
        this.amount = amount;
        this.extra = extra;
        this.code = code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_payment_select);

        initViews();
        // The first row shows available_predeposit and the second available_point, matching the
        // PREDEPOSIT and POINT types sent on confirm.
        StringBuffer sb = new StringBuffer().append("商家联盟钱包 （余额:").append(transferInfoBean.getAvailable_predeposit()).append("）");
        tvChooseText.setText(sb);

        StringBuffer sb2 = new StringBuffer().append("交易商家钱包 （余额:").append(transferInfoBean.getAvailable_point()).append("）");
        tvChooseText2.setText(sb2);

        StringBuffer nameText = new StringBuffer();
        nameText.append(transferInfoBean.getPayee_name());
        // The real name is appended in parentheses only when it is non-empty, giving payee(real
        // name) or just payee.
        if (!TextUtils.isEmpty(transferInfoBean.getPayee_truename())) {
            nameText.append("(");
            nameText.append(transferInfoBean.getPayee_truename());
            nameText.append(")");
        }
        tvUsername.setText(nameText.toString());

        // The amount is shown as given, prefixed with the yuan sign, and is also forwarded
        // unchanged to the transfer.
        tvAmount.setText("￥" + amount);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Listeners are set on the rows, not on the checkboxes themselves, and each row sets
            // both boxes, so at most one is checked through this path.
            case R.id.ll_ono:
                checkbox.setChecked(true);
                checkbox2.setChecked(false);
                break;
            case R.id.ll_two:
                checkbox.setChecked(false);
                checkbox2.setChecked(true);
                break;
            case R.id.tv_confirm:
                // This uses the same one-second guard as PaymentPasswordDialog, so two taps within
                // a second open only one password dialog.
                if (System.currentTimeMillis() - lastTime <= 1000) {
                    return;
                }
                lastTime = System.currentTimeMillis();
                if (!checkbox.isChecked() && !checkbox2.isChecked()) {
                    AppToast.makeText(getContext(), "请先选择支付方式！");
                    return;
                }
                String type;
                // The first box wins if both are checked; otherwise the second box means POINT.
                if (checkbox.isChecked()) {
                    type = "PREDEPOSIT";
                } else {
                    type = "POINT";
                }
                // A new password dialog is created on each accepted confirm and keeps a reference
                // to this one.
                PaymentPasswordDialog pwDialog = new PaymentPasswordDialog(activity, this, amount, extra, code, type);
                pwDialog.show();
                break;
            case R.id.img_close:
                dismiss();
                break;
        }
    }

    private void initViews() {
        // Runs after setContentView in onCreate, so the window is laid out at full width along the
        // bottom.
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        tvUsername = (TextView) findViewById(R.id.tv_username);
        tvAmount = (TextView) findViewById(R.id.tv_amount);
        checkbox = (CheckBox) findViewById(R.id.checkbox);
        tvChooseText = (TextView) findViewById(R.id.tv_choose_text);
        checkbox2 = (CheckBox) findViewById(R.id.checkbox2);
        tvChooseText2 = (TextView) findViewById(R.id.tv_choose_text2);
        tvConfirm = (Button) findViewById(R.id.tv_confirm);

        findViewById(R.id.img_close).setOnClickListener(this);
        findViewById(R.id.ll_ono).setOnClickListener(this);
        findViewById(R.id.ll_two).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

}
