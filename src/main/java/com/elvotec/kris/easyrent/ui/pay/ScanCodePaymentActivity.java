/*
 * Camera scanner screen that reads a QR code from the live preview or from a picture chosen in the
 * album. It sends the decoded text to the server for transfer details and then opens the amount
 * entry screen with them. ScanManager drives the camera and reports back through scanResult and
 * scanError, and its onResume and onPause are called from the activity's own. getTransferInfo
 * turns the decoded text into either InputAmountActivity or an error dialog. Like the payment code
 * screen, it registers with EventBus in onCreate, finishes on PaySuccessEvent, and unregisters in
 * onDestroy.
 */
package com.elvotec.kris.easyrent.ui.pay;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.Result;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.api.AppModel;
import com.elvotec.kris.easyrent.entity.TransferInfoBean;
import com.elvotec.kris.easyrent.event.PaySuccessEvent;
import com.elvotec.kris.easyrent.jmessage.utils.zxing.ScanListener;
import com.elvotec.kris.easyrent.jmessage.utils.zxing.ScanManager;
import com.elvotec.kris.easyrent.jmessage.view.ZiXingView;
import com.elvotec.kris.easyrent.ui.base.BaseActivity;
import com.elvotec.kris.easyrent.util.DeviceUtils;
import com.xw.common.AppToast;
import com.xw.dialog.lib.WarnDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

/**
 * 扫一扫
 */
public class ScanCodePaymentActivity extends BaseActivity implements ScanListener {

    @BindView(R.id.authorize_return)
    ImageView authorizeReturn;//返回
    @BindView(R.id.common_title_TV_center)
    TextView commonTitleTVCenter;//中间标题
    @BindView(R.id.tv_scan_result)
    TextView tvScanResult;
    ScanManager scanManager;//预览对象
    @BindView(R.id.capture_preview)
    SurfaceView capturePreview;
    @BindView(R.id.top_mask)
    RelativeLayout topMask;
    @BindView(R.id.scan_hint)
    TextView scanHint;
    @BindView(R.id.iv_light)
    TextView ivLight;
    @BindView(R.id.bottom_mask)
    RelativeLayout bottomMask;
    @BindView(R.id.left_mask)
    ImageView leftMask;
    @BindView(R.id.right_mask)
    ImageView rightMask;
    @BindView(R.id.capture_scan_line)
    ImageView captureScanLine;
    @BindView(R.id.scan_image)
    ZiXingView scanImage;
    @BindView(R.id.capture_crop_view)
    RelativeLayout captureCropView;
    @BindView(R.id.capture_container)
    RelativeLayout captureContainer;
    @BindView(R.id.tv_qrcode)
    TextView tvQrCode;
    /**
     * Read from the "ScanMode" extra, with 768 as the default. Both start overloads put 512, and
     * only 512 changes the title text.
     */
    private int scanMode;//扫描模式
    private static final String IS_SHOW_CODE = "isShowCode";
    private static final int OPEN_ALBUM = 333;
    /**
     * When false, the link to the payment code screen is hidden. The one-argument start passes
     * true.
     */
    private boolean isShowCode = true;

    public static void start(Context context) {
        start(context, true);
    }

    public static void start(Context context, boolean isShowCode) {
        Intent intent = new Intent(context, ScanCodePaymentActivity.class);
        /* 只是识别二维码*/
        intent.putExtra("ScanMode", 512);
        intent.putExtra(IS_SHOW_CODE, isShowCode);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // 保持亮屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_scan_code_payment);
        ButterKnife.bind(this);
        scanMode = getIntent().getIntExtra("ScanMode", 768);
        isShowCode = getIntent().getBooleanExtra(IS_SHOW_CODE, true);
        if (scanMode == 512) {
            commonTitleTVCenter.setText(R.string.scan_qrcode_title);
        }
        // Created after ButterKnife.bind because it is given the bound preview, container, crop
        // and scan line views. This activity is passed as the ScanListener.
        scanManager = new ScanManager(this, capturePreview, captureContainer, captureCropView, captureScanLine, scanMode, this);

        if (isShowCode) {
            tvQrCode.setVisibility(View.VISIBLE);
        } else {
            tvQrCode.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        scanManager.onResume();
        // The scanImage view is hidden each time the screen returns to the front.
        scanImage.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        scanManager.onPause();
    }

    /**
     * 返回扫描结果
     *
     * @param rawResult Result
     * @param bundle    Bundle
     */
    @Override
    public void scanResult(Result rawResult, Bundle bundle) {
        // Each decoded result starts a server request, with the decoded text passed unchanged as
        // the code.
        String result = rawResult.getText();
        Log.e("lsz", "---code:" + result);
        getTransferInfo(result);
    }

    private void getTransferInfo(String code) {
        showProgressDialog("请稍候...");
        // onError and a null onNext both dismiss the progress dialog and show the same error
        // dialog. A non-null bean opens the amount screen with the original code and the bean.
        AppModel.model().getTransferInfo(code, new Subscriber<TransferInfoBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                dismissProgressDialog();
                showErrorDialog();
            }

            @Override
            public void onNext(TransferInfoBean transferInfoBean) {
                dismissProgressDialog();
                if (transferInfoBean == null) {
                    showErrorDialog();
                } else {
                    InputAmountActivity.start(ScanCodePaymentActivity.this, code, transferInfoBean);
                }
            }
        });
    }

    private void showErrorDialog(){
        // The button listener is empty, so confirming the dialog triggers nothing further on this
        // screen.
        WarnDialog.submitWarn(ScanCodePaymentActivity.this, "二维码识别失败，请重新试试", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show();
    }

    /**
     * 扫描异常
     *
     * @param e Exception
     */
    @Override
    public void scanError(Exception e) {
        AppToast.makeText(this, e.getMessage());
        // The preview is hidden only for errors whose message starts with the prefix tested here;
        // a null message skips the check.
        if (e.getMessage() != null && e.getMessage().startsWith("相机")) {
            capturePreview.setVisibility(View.INVISIBLE);

        }
    }

    @OnClick({R.id.authorize_return, R.id.common_title_TV_center, R.id.scan_hint, R.id.iv_light, R.id.tv_qrcode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.authorize_return:
            case R.id.common_title_TV_center:
                finish();
                break;
            case R.id.scan_hint:
                // OPEN_ALBUM is the request code matched in onActivityResult. The storage and
                // camera permissions are passed along with the album request.
                DeviceUtils.openAlbumPictureAndRequestPermission(this,
                        OPEN_ALBUM,
                        1,
                        130,
                        190,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                );
                break;
            case R.id.iv_light:
                scanManager.switchLight();
                break;
            case R.id.tv_qrcode:
                // Opens the payment code screen without its scan button, so no further scanner can
                // be started from there.
                PaymentCodeActivity.start(this);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for OPEN_ALBUM with RESULT_OK are handled. A null or empty selection
        // returns without scanning; otherwise only the first image's path is given to ScanManager.
        if (requestCode == OPEN_ALBUM && resultCode == RESULT_OK) {
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            if (images == null || images.size() <= 0) {
                return;
            }
            String path = images.get(0).getPath();
            scanManager.scanningImage(path);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccessEventSuccessEvent(PaySuccessEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
