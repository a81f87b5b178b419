/*
 * Lets the user publish a picked local video. It grabs a frame from the video as a preview and
 * collects a title and a description. Uploading then runs as a fixed chain: the saved frame is
 * uploaded first, and the video goes up only if the frame's parsed remote path is non-empty. Only
 * if the video's path is also non-empty does addVideo send both remote paths, the title, the
 * content and the type to AppModel. The local paths, remote paths, title and content are fields so
 * each asynchronous callback can read what the earlier step stored. On success a
 * PublishVideoSuccessEvent is posted and the screen closes.
 */
package com.elvotec.kris.easyrent.ui.neighbor_live.video;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.entity.LocalMedia;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.api.AppModel;
import com.elvotec.kris.easyrent.constant.Constant;
import com.elvotec.kris.easyrent.event.PublishVideoSuccessEvent;
import com.elvotec.kris.easyrent.loader.ImageloaderUtil;
import com.elvotec.kris.easyrent.ui.base.BaseActivity;
import com.elvotec.kris.easyrent.util.DeviceUtils;
import com.elvotec.kris.easyrent.util.FileUtils;
import com.elvotec.kris.easyrent.util.UpYunSDKUtils;
import com.upyun.library.listener.UpCompleteListener;
import com.upyun.library.listener.UpProgressListener;
import com.xw.common.AppToast;
import com.xw.dialog.lib.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public class VideoUploadActivity extends BaseActivity {

    /**
     * Passed unchanged to addVideo and into the PublishVideoSuccessEvent.
     */
    private int type = Constant.PERSONAL_VIDEO;
    private LocalMedia localMedia;
    @BindView(R.id.img_video_pre)
    ImageView mVideoView;
    /**
     * Remote paths parsed from upload results. imgNetPath must be set before uploadVideo runs,
     * because the video's completion callback reads it.
     */
    private String imgNetPath, videoNetPath;
    /**
     * videoSDPath comes from the LocalMedia path. imgSDPath is the file the extracted frame is
     * saved to, and it is what the first upload sends.
     */
    private String imgSDPath, videoSDPath;
    /**
     * Captured on the confirm click and read later inside uploadVideo's completion callback.
     */
    private String title, content;
    /**
     * Created lazily and reused for every progress update. It is separate from the progress dialog
     * that addVideo shows through BaseActivity.
     */
    private LoadingDialog uploadingDialog;
    /**
     * Time in milliseconds of the last accepted confirm click. Starting at 0 lets the first click
     * through.
     */
    private long lastClickTime;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_left_back)
    ImageView ivLeftBack;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.edit_title)
    EditText editTitle;
    @BindView(R.id.edit_content)
    EditText editContent;

    /**
     * The extra keys "bean" and "type" must match the ones onCreate reads.
     */
    public static void start(Context context, LocalMedia localMedia, int type) {
        Intent intent = new Intent(context, VideoUploadActivity.class);
        intent.putExtra("bean", localMedia);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    private int mPositionWhenPaused = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_upload);
        // Binding must happen before init, which uses the bound title views.
        ButterKnife.bind(this);
        init();
        Intent intent = getIntent();
        if (intent != null) {
            localMedia = intent.getParcelableExtra("bean");
            Log.e("lsz", "---:" + localMedia.getPath());
            videoSDPath = localMedia.getPath();
            // Falls back to PERSONAL_VIDEO when the extra is absent, the same as the field's initial
            // value.
            type = intent.getIntExtra("type", Constant.PERSONAL_VIDEO);
            // onCreate already runs on the UI thread, so runOnUiThread executes this at once
            // rather than later. The frame is saved to a file and shown in the preview before
            // onCreate returns.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = FileUtils.getVideoFrameAtTime(videoSDPath);
                    imgSDPath = FileUtils.saveBitmap(bitmap);
                    ImageloaderUtil.loadSDCardImage(VideoUploadActivity.this, imgSDPath, mVideoView);
                }
            });
        }
    }

    private void init() {
        titleRl.setBackgroundColor(ContextCompat.getColor(this, R.color.red_FC2828));
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setText(getResources().getString(R.string.publish_video));
        ivLeftBack.setImageResource(R.mipmap.ic_black_back);
    }


    /**
     * Sets the text to the given progress, or to the default uploading string when it is null or
     * empty. It shows the dialog only if it is not already showing. For example, the frame upload
     * passes null and gets the default text, while later calls like "40%" just replace the text.
     */
    public void showUpLoadingDialog(String progress) {
        if (uploadingDialog == null) {
            uploadingDialog = new LoadingDialog(this);
        }
        if (!uploadingDialog.isShowing()) {
            if (!TextUtils.isEmpty(progress)) {
                uploadingDialog.setLoadingText(progress);
            } else {
                uploadingDialog.setLoadingText(getString(R.string.uploading));
            }
            uploadingDialog.setCanceledOnTouchOutside(false);
            uploadingDialog.show();
        } else {
            if (!TextUtils.isEmpty(progress)) {
                uploadingDialog.setLoadingText(progress);
            } else {
                uploadingDialog.setLoadingText(getString(R.string.uploading));
            }
        }

    }


    /**
     * Does nothing if no dialog exists or it is already hidden, so repeated calls from several
     * completion paths are harmless.
     */
    public void dismissUpLoadingDialog() {
        if (uploadingDialog != null && uploadingDialog.isShowing()) {
            uploadingDialog.dismiss();
        }
    }

    @OnClick({R.id.tv_sure, R.id.iv_left_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left_back:
                finish();
                break;
            case R.id.tv_sure:
                //过滤重复点击
                long currentClickTime = System.currentTimeMillis();
                // Example: accepted clicks at 5000 ms and 5600 ms give a gap of 600, which is
                // below 1000, so the second click is dropped.
                if (currentClickTime - lastClickTime < 1000L) {
                    return;
                }
                lastClickTime = currentClickTime;
                DeviceUtils.closeSoftKeyBoard(this);
                // The title is checked before the content. The first empty one shows its toast and
                // stops, and nothing is uploaded.
                if (editTitle.getText() == null || TextUtils.isEmpty(editTitle.getText().toString())) {
                    AppToast.makeText(this, getString(R.string.input_video_title));
                    return;
                }
                title = editTitle.getText().toString();
                if (editContent.getText() == null || TextUtils.isEmpty(editContent.getText().toString())) {
                    AppToast.makeText(this, getString(R.string.input_video_content));
                    return;
                }
                content = editContent.getText().toString();
                // Stage one uploads the saved frame. Its progress only shows the dialog with
                // default text, without a percentage.
                UpYunSDKUtils.formUpload(imgSDPath, new UpProgressListener() {
                    @Override
                    public void onRequestProgress(long bytesWrite, long fileSize) {
                        showUpLoadingDialog(null);
                    }
                }, new UpCompleteListener() {
                    @Override
                    public void onComplete(boolean isSuccess, String result) {
                        if (isSuccess) {
                            imgNetPath = UpYunSDKUtils.parsePath(result);
                            // A successful request whose parsed path is empty is still treated as
                            // a failure.
                            if (TextUtils.isEmpty(imgNetPath)) {
                                AppToast.makeText(VideoUploadActivity.this, getString(R.string.upload_failed));
                                dismissUpLoadingDialog();
                            } else {
                                // The dialog is left open here so the video upload continues to
                                // use it.
                                uploadVideo();
                            }
                        } else {
                            dismissUpLoadingDialog();
                            AppToast.makeText(VideoUploadActivity.this, getString(R.string.upload_failed));
                        }
                    }
                });
                break;
        }
    }

    private void uploadVideo() {
        UpYunSDKUtils.formUpload(videoSDPath, new UpProgressListener() {
            @Override
            public void onRequestProgress(long bytesWrite, long fileSize) {
                // Integer percentage, truncated. Example: 3,700,000 of 10,000,000 bytes gives 37,
                // which is not a multiple of 5, so the text is not updated. 4,000,000 bytes gives
                // 40, so "40%" is shown.
                long progress = (bytesWrite * 100 / fileSize);
                if (progress % 5 == 0) {
                    showUpLoadingDialog(progress + "%");
                }
            }
        }, new UpCompleteListener() {
            @Override
            public void onComplete(boolean isSuccess, String result) {
                // Dismissed first, so the upload dialog closes on every outcome before addVideo
                // shows its own progress dialog.
                dismissUpLoadingDialog();
                if (isSuccess) {
                    videoNetPath = UpYunSDKUtils.parsePath(result);
                    if (TextUtils.isEmpty(videoNetPath)) {
                        AppToast.makeText(VideoUploadActivity.this, getString(R.string.upload_failed));
                    } else {
                        // Always sends -1 as is_bulletchat.
                        addVideo(title, imgNetPath, videoNetPath, type, -1, content);
                    }
                } else {
                    AppToast.makeText(VideoUploadActivity.this, getString(R.string.upload_failed));
                }
            }
        });
    }


    /**
     * Shows the base progress dialog, then submits the record. Only onCompleted posts the event,
     * toasts success and finishes the activity. onError only hides the dialog, so the screen stays
     * open with its fields intact.
     */
    public void addVideo(String title, String imgPath, String videoPath, int type, int is_bulletchat, String content) {
        showProgressDialog();
        AppModel.model().addVideo(title, imgPath, videoPath, type, is_bulletchat, content, new Subscriber<String>() {
            @Override
            public void onCompleted() {
                dismissProgressDialog();
                EventBus.getDefault().post(new PublishVideoSuccessEvent(type));
                AppToast.makeText(VideoUploadActivity.this, getString(R.string.upload_success));
                VideoUploadActivity.this.finish();
            }

            @Override
            public void onError(Throwable e) {
                dismissProgressDialog();
            }

            @Override
            public void onNext(String str) {

            }
        });
    }
}
