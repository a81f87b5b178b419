/*
 * Shows the user's payment QR code fetched from the server, lets them save it as an image, and can
 * open the scanner screen. onCreate binds the views, then init reads the launch flag and registers
 * with EventBus, then getPaymentQrCode loads the image and stores its URL in imgUrl. saveQRCode
 * later hands imgUrl to the downloader, and the result comes back through the handler field, which
 * writes the picture and shows a toast. A PaySuccessEvent received while registered closes the
 * screen; the registration in init is paired with the unregister in onDestroy.
 */
package com.elvotec.kris.easyrent.ui.pay;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.tools.ToastManage;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.api.AppModel;
import com.elvotec.kris.easyrent.entity.PaymentQrCodeBean;
import com.elvotec.kris.easyrent.event.PaySuccessEvent;
import com.elvotec.kris.easyrent.loader.ImageloaderUtil;
import com.elvotec.kris.easyrent.ui.base.BaseActivity;
import com.elvotec.kris.easyrent.util.FileUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.xw.common.AppToast;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

/**
 * 付款码
 */
public class PaymentCodeActivity extends BaseActivity {

    private static final String IS_SHOW_SCAN = "isShowScan";
    @BindView(R.id.iv_left_back)
    ImageView ivLeftBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.img_qr_code)
    ImageView imgQrCode;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    /**
     * Read from the launch intent in init. When true the right-hand scan button is shown,
     * otherwise it is hidden.
     */
    private boolean isShowScan = false;
    /**
     * Time in milliseconds of the last accepted save tap. It starts at 0, so the first tap always
     * passes the one-second check.
     */
    private long lastClickTime;

    /**
     * Set in onNext of the code request and read by saveQRCode when the user confirms saving.
     */
    private String imgUrl;

    public static void start(Context context) {
        start(context, false);
    }

    /**
     * Puts the flag under IS_SHOW_SCAN. The one-argument overload passes false, so the scan button
     * appears only for callers that ask for it.
     */
    public static void start(Context context, boolean isShowScan) {
        Intent intent = new Intent(context, PaymentCodeActivity.class);
        intent.putExtra(IS_SHOW_SCAN, isShowScan);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_code);
        ButterKnife.bind(this);
        init();
        // Runs after init, so the progress dialog and the image load work on views that are
        // already bound.
        getPaymentQrCode();
    }

    private void getPaymentQrCode() {
        showProgressDialog("请稍候...");
        // The progress dialog is dismissed in both onNext and onError; onCompleted does nothing.
        AppModel.model().getPaymentQrCode(new Subscriber<PaymentQrCodeBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                dismissProgressDialog();
            }

            @Override
            public void onNext(PaymentQrCodeBean paymentQrCodeBean) {
                dismissProgressDialog();
                imgUrl = paymentQrCodeBean.getCodeUrl();
                ImageloaderUtil.loadDefaultNetImage(PaymentCodeActivity.this, imgUrl, imgQrCode);
            }
        });
    }

    private void init() {
        // Registered here and unregistered in onDestroy, so every path that creates the screen
        // keeps the pair balanced.
        EventBus.getDefault().register(this);
        if (getIntent() != null) {
            isShowScan = getIntent().getBooleanExtra(IS_SHOW_SCAN, false);
        }
        titleRl.setBackgroundColor(ContextCompat.getColor(this, R.color.red_FC2828));
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setText(getResources().getString(R.string.pament_code));
        ivLeftBack.setImageResource(R.mipmap.ic_black_back);

        if (isShowScan) {
            llRight.setVisibility(View.VISIBLE);
            ivRight.setImageResource(R.mipmap.ic_scan_qrcode);
        } else {
            llRight.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_left_back, R.id.tv_save_qr_code, R.id.ll_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left_back:
                finish();
                break;
            case R.id.ll_right:
                // The scanner is opened with false, so it hides its own link back to this screen
                // and the two screens do not keep opening each other.
                new RxPermissions(this)
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (granted) {
                                    ScanCodePaymentActivity.start(PaymentCodeActivity.this, false);
                                } else {
                                    AppToast.makeText(PaymentCodeActivity.this, getResources().getString(R.string.permission_request));
                                }
                            }
                        });
                break;
            case R.id.tv_save_qr_code: {
                // Taps less than 1000 ms apart are dropped. With lastClickTime at 5000, a tap at
                // 5600 gives 600 and returns. A tap at 6200 gives 1200, opens the dialog and moves
                // lastClickTime to 6200.
                long curClickTime = System.currentTimeMillis();
                if ((curClickTime - lastClickTime) < 1000){
                    return;
                }
                lastClickTime = curClickTime;
                saveQRCode();
                break;
            }
            default:
                break;
        }
    }

    private void saveQRCode() {
        // Shows a full-width dialog anchored to the bottom of the window, which can be cancelled
        // by tapping outside it.
        Dialog photoDialog = new Dialog(this, R.style.jmui_default_dialog_style);
        View viewPic = LayoutInflater.from(this).inflate(R.layout.save_erweima, null);
        photoDialog.setContentView(viewPic);
        Window window = photoDialog.getWindow();
        window.setWindowAnimations(R.style.mystyle);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        photoDialog.show();
        photoDialog.setCanceledOnTouchOutside(true);
        Button btnSave = (Button) viewPic.findViewById(R.id.btn_save);// 保存
        Button btnCancel = (Button) viewPic.findViewById(R.id.btn_cancel);// 取消
        // One listener serves both buttons. Save starts the download with the handler as the
        // callback target and closes the dialog; any other id, here cancel, just cancels.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_save:
                        ImageloaderUtil.downloadImage(PaymentCodeActivity.this, imgUrl, handler);
                        photoDialog.dismiss();
                        break;
                    default:
                        photoDialog.cancel();
                        break;
                }
            }
        };
        btnSave.setOnClickListener(onClickListener);
        btnCancel.setOnClickListener(onClickListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccessEventSuccessEvent(PaySuccessEvent event) {
        finish();
    }

    /**
     * Receives the download result. Only messages with what 200 are acted on: their obj is cast to
     * String, saved through FileUtils and shown in the toast. Any other code is ignored.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 200) {
                String url = (String) msg.obj;
                FileUtils.savePicture(PaymentCodeActivity.this, url);
                ToastManage.s(PaymentCodeActivity.this, getString(R.string.picture_save_success) + "\n" + url);
            }
        }
    };
}
