/*
 * Collects an amount and an optional note for a transfer to the payee described by a
 * TransferInfoBean, then hands them with the received code to PaymentSelectorDialog. onCreate
 * binds the views, init registers with EventBus and reads the extras, and then the payee name, fee
 * rate and avatar are shown. The EventBus registration in init is paired with unregister in
 * onDestroy. A PaySuccessEvent delivered on the main thread closes the screen.
 */
package com.elvotec.kris.easyrent.ui.pay;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.entity.TransferInfoBean;
import com.elvotec.kris.easyrent.event.PaySuccessEvent;
import com.elvotec.kris.easyrent.loader.ImageloaderUtil;
import com.elvotec.kris.easyrent.ui.base.BaseActivity;
import com.elvotec.kris.easyrent.ui.dialog.PaymentSelectorDialog;
import com.xw.common.AppToast;
import com.xw.dialog.lib.WarnDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InputAmountActivity extends BaseActivity {

    /**
     * Null when the "bean" extra is absent. That skips the header display and switches the confirm
     * button to the warning dialog.
     */
    private TransferInfoBean transferInfoBean;
    /**
     * Not used here except to pass through to PaymentSelectorDialog.
     */
    private String code;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_left_back)
    ImageView ivLeftBack;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.img_avatar)
    RoundedImageView imgAvatar;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.edit_amount)
    EditText editAmount;
    @BindView(R.id.edit_extra)
    EditText editExtra;

    /**
     * Extras go under "bean" (serializable) and "code", the keys init reads back.
     */
    public static void start(Context context, String code, TransferInfoBean bean) {
        Intent intent = new Intent(context, InputAmountActivity.class);
        intent.putExtra("bean", bean);
        intent.putExtra("code", code);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_amount);
        ButterKnife.bind(this);
        init();
        // without transfer info the confirm button reports the failed QR check instead
        if (transferInfoBean == null) {
            return;
        }
        StringBuffer nameStr = new StringBuffer();
        // The true name is appended in parentheses when present. Example: payee name A with true
        // name B shows "A(B)", and with no true name it shows just "A".
        nameStr.append(transferInfoBean.getPayee_name());
        if (!TextUtils.isEmpty(transferInfoBean.getPayee_truename())) {
            nameStr.append("(").append(transferInfoBean.getPayee_truename()).append(")");
        }
        tvUsername.setText(nameStr.toString());
        StringBuffer feeStr = new StringBuffer();
        // The fee rank is shown as a percentage by multiplying it by 100. Example: 0.5 becomes
        // 50.0 inside the surrounding text.
        feeStr.append("(附加").append(transferInfoBean.getTransfer_fee_rank() * 100.0F).append("%手续费)");
        tvTips.setText(feeStr.toString());
        ImageloaderUtil.loadDefaultNetImage(this, transferInfoBean.getPayee_avatar(), imgAvatar);
    }

    private void init() {
        // Registered before anything else, so the activity can receive a PaySuccessEvent from its
        // very first moment on screen.
        EventBus.getDefault().register(this);
        titleRl.setBackgroundColor(ContextCompat.getColor(this, R.color.red_FC2828));
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setText(getResources().getString(R.string.input_amount));
        ivLeftBack.setImageResource(R.mipmap.ic_black_back);
        Intent intent = getIntent();
        transferInfoBean = (TransferInfoBean) intent.getSerializableExtra("bean");
        code = intent.getStringExtra("code");
    }

    @OnClick({R.id.tv_confirm, R.id.iv_left_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left_back:
                finish();
                break;
            case R.id.tv_confirm:
                if (transferInfoBean != null) {
                    // Only emptiness is checked; the amount text is passed on exactly as typed.
                    if (editAmount.getText() == null || editAmount.getText().toString().length() <= 0) {
                        AppToast.makeText(InputAmountActivity.this, "请先输入金额");
                        return;
                    }
                    String amount = editAmount.getText().toString();
                    // An empty note is allowed and passed as an empty string.
                    String extra = editExtra.getText().toString();
                    PaymentSelectorDialog selectorDialog = new PaymentSelectorDialog(InputAmountActivity.this, transferInfoBean, amount, extra, code);
                    selectorDialog.show();
                } else {
                    // The dialog's button listener does nothing; the dialog only informs the user.
                    WarnDialog warnDialog = WarnDialog.submitWarn(this, "二维码校验失败，请重新扫描", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    });
                    warnDialog.show();
                }
                break;
        }
    }


    /**
     * Runs on the main thread whenever any PaySuccessEvent is posted while this activity is
     * registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccessEventSuccessEvent(PaySuccessEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init, so a finished activity stops receiving events.
        EventBus.getDefault().unregister(this);
    }
}
