/*
 * Builds the app's popups and dialogs: a PopupWindow with a dimmed background, a custom Dialog
 * with the same dimming, an AlertDialog builder with confirm and optional cancel buttons, a Umeng
 * share panel for a video, and a camera-or-album video picker. The dimming lowers the hosting
 * activity window's alpha to 0.6 when the popup or dialog is built, and sets it back to 1 in its
 * dismiss listener. Each one must therefore be dismissed at some point to brighten the screen
 * again.
 */
package com.elvotec.kris.easyrent.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.ui.dialog.ExamineMoreDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;

public class DialogUtils {
    /**
     * 背景半透明的弹出窗
     */
    public static PopupWindow getBgPopupWindow(View contentView, final Activity activity, int height, int width) {


        // The parameters come as height then width, while the constructor takes width then height;
        // true makes the window focusable.
        PopupWindow popupWindow = new PopupWindow(contentView, width, height, true);

        popupWindow.setFocusable(true);// 使其聚集
        popupWindow.setOutsideTouchable(true);// 设置允许在外点击消失
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// 这个是为了点击“返回Back”也能使其消失,并且并不会影响你的背景

        // The activity dims as soon as this method runs, before the caller shows the window; if
        // the window is never shown, no dismiss undoes the dimming.
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();//定义一个WindowManager.LayoutParams 对象
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        attributes.alpha = 0.6f;//定义透明度 1f不透明 0f完全透明
        activity.getWindow().setAttributes(attributes);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();//定义一个WindowManager.LayoutParams 对象
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                attributes.alpha = 1f;//定义透明度 1f不透明 0f完全透明
                activity.getWindow().setAttributes(attributes);
            }
        });

        // Returned unshown, so the caller chooses the anchor and position.
        return popupWindow;
    }

    public static void showShareVideoWindow(Activity activity, String title, String text, String url, String videoUrl) {
        // Each callback only logs the share stage; nothing is reported back to the caller.
        UMShareListener umShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                Log.e("lsz", "分享onStart");

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {

                Log.e("lsz", "分享onResult");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                Log.e("lsz", "分享onError");

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                Log.e("lsz", "分享onCancel");
            }
        };

        // videoUrl is the shared media, url is the thumbnail image and text is its description;
        // title is also sent as the share text.
        UMVideo video = new UMVideo(videoUrl);
        video.setTitle(title);
        video.setThumb(new UMImage(activity, url));
        video.setDescription(text);

        ShareAction shareAction = new ShareAction(activity).withText(title)
                .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener)
                .withMedia(video);//分享
        // Opens the share board limited to Sina Weibo, QQ, WeChat and WeChat Moments.
        shareAction.open();

    }

    /**
     * 确定按钮的对话框，isFinal 为 false 时可取消并带取消按钮
     */
    public static AlertDialog.Builder getMetialDesignDialog(Context context, String title, String message, boolean isFinal, DialogInterface.OnClickListener onClickListener) {
        // Returns the builder unshown, so callers can add to it before calling show.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title))
            builder.setTitle(title);
        builder.setMessage(message);
        // A final dialog ignores back presses and outside taps and has only the confirm button;
        // otherwise the cancel button's null listener just closes it.
        if (isFinal) {
            builder.setCancelable(false);
        } else {
            builder.setCancelable(true);
            builder.setNegativeButton(context.getString(R.string.cancel), null);
        }

        builder.setPositiveButton(context.getString(R.string.confirm), onClickListener);
        return builder;
    }




    /**
     * 获取背景半透明的自定义dialog
     */
    public static Dialog getCustomDialog(final Activity activity, final View view) {
        // The activity dimming below is applied here when the dialog is built, not when it is
        // shown.
        Dialog dialog = new Dialog(activity, R.style.transparent_dialog);
        dialog.setContentView(view);
        final Window window = activity.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();//定义一个WindowManager.LayoutParams 对象
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        attributes.alpha = 0.6f;//定义透明度 1f不透明 0f完全透明
        window.setAttributes(attributes);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                WindowManager.LayoutParams attributes = window.getAttributes();//定义一个WindowManager.LayoutParams 对象
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                attributes.alpha = 1f;//定义透明度 1f不透明 0f完全透明
                activity.getWindow().setAttributes(attributes);
            }
        });
        return dialog;
    }

    public static void showVideoSelectDialog(final FragmentActivity activity, final int requestCode) {
        final ExamineMoreDialog examineMoreDialog = new ExamineMoreDialog(activity, activity.getString(R.string.camera_video), activity.getString(R.string.storage_video));
        examineMoreDialog.setOnItemClickListener(new ExamineMoreDialog.onItemClickListener() {
            @Override
            public void onTakePhotos() {
                // The camera path uses requestCode and the album path uses requestCode + 1, so a
                // caller passing 100 must handle both 100 and 101 in its result handling.
                DeviceUtils.openVideoCameraAndRequestPermission(activity, requestCode, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
            }

            @Override
            public void onPhotoAlbum() {
                DeviceUtils.openAlbumVideoSeletorAndRequestPermission(activity, requestCode + 1, "android.permission.WRITE_EXTERNAL_STORAGE");
            }

        });
        examineMoreDialog.show();
    }

}
