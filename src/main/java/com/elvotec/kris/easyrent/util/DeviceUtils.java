/*
 * Static helpers. The pickers first request the given permissions through withPermissions, then
 * open a PictureSelector camera or gallery for the calling activity. phoneCall and
 * closeSoftKeyBoard stand alone.
 */
package com.elvotec.kris.easyrent.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.elvotec.kris.easyrent.MyApplication;
import com.elvotec.kris.easyrent.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.xw.common.AppToast;

/**
 * Camera, album, dialer and keyboard helpers. The pickers answer the activity's onActivityResult
 * with requestCode; PictureSelector.obtainMultipleResult reads the result.
 */
public class DeviceUtils {

    public static void openVideoCameraAndRequestPermission(FragmentActivity activity, int requestCode, String... permissions) {
        withPermissions(activity, () -> PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofVideo())
                .forResult(requestCode), permissions);
    }

    /**
     * Single-selection gallery limited to one video.
     */
    public static void openAlbumVideoSeletorAndRequestPermission(FragmentActivity activity, int requestCode, String... permissions) {
        withPermissions(activity, () -> PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofVideo())
                .selectionMode(PictureConfig.SINGLE)
                .maxSelectNum(1)
                .forResult(requestCode), permissions);
    }

    /**
     * Up to maxNum pictures; a single one is cropped to aspectX:aspectY.
     */
    public static void openAlbumPictureAndRequestPermission(FragmentActivity activity, int requestCode, int maxNum,
                                                            int aspectX, int aspectY, String... permissions) {
        // maxNum 9 gives multi-select of up to 9 with no crop. maxNum 1 gives single select with
        // cropping at aspectX:aspectY. Zero or less also falls to single select without crop.
        // Compression is on in every case.
        withPermissions(activity, () -> PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(maxNum > 1 ? PictureConfig.MULTIPLE : PictureConfig.SINGLE)
                .maxSelectNum(maxNum)
                .enableCrop(maxNum == 1)
                .withAspectRatio(aspectX, aspectY)
                .compress(true)
                .forResult(requestCode), permissions);
    }

    private static void withPermissions(FragmentActivity activity, Runnable action, String... permissions) {
        // The request emits one boolean that is true only when every listed permission is granted;
        // otherwise the action is skipped and a toast shows the permission_request string.
        new RxPermissions(activity).request(permissions).subscribe(granted -> {
            if (granted) {
                action.run();
            } else {
                AppToast.makeText(activity, activity.getString(R.string.permission_request));
            }
        });
    }

    /**
     * Opens the dialer with the number filled in; the user places the call.
     */
    public static void phoneCall(String number) {
        // ACTION_DIAL only opens the dialer, so it needs no call permission.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        // Needed because the intent is started from the application context rather than an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApplication.getInstance().startActivity(intent);
    }

    public static void closeSoftKeyBoard(Activity activity) {
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A no-op when nothing has focus.
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
