// Stand-in for PictureSelector (com.luck.picture.lib), a device: the system picker or camera picks, the result Intent becomes LocalMedia.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelector {
    private static Context appContext;
    private final Activity activity;
    private final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        appContext = (activity != null ? activity : fragment.getActivity()).getApplicationContext();
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(null, fragment);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(this, mimeType, true);
    }

    void start(Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * The picked files of a result Intent: its LocalMedia list extra if any, else its clip data or
     * data uri (file uri, plain path or content uri), else a camera thumbnail saved to the cache.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> out = new ArrayList<>();
        if (data == null) {
            return out;
        }
        ArrayList<LocalMedia> given = data.getParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION);
        if (given != null) {
            return given;
        }
        // PictureSelector reads only its own result extra, so the clip data, data uri and camera
        // thumbnail fallbacks below exist only in this stub, to read results from the system
        // picker and camera.
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                out.add(new LocalMedia(path(clip.getItemAt(i).getUri())));
            }
        } else if (data.getData() != null) {
            out.add(new LocalMedia(path(data.getData())));
        } else if (data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap && appContext != null) {
            File f = new File(appContext.getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream os = new FileOutputStream(f)) {
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, os);
                out.add(new LocalMedia(f.getPath()));
            } catch (Exception ignored) {
            }
        }
        return out;
    }

    private static String path(Uri uri) {
        if (uri.getScheme() == null) {
            return uri.toString();
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (appContext == null) {
            return uri.toString();
        }
        try (Cursor c = appContext.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (c != null && c.moveToFirst() && c.getString(0) != null) {
                return c.getString(0);
            }
        } catch (Exception ignored) {
        }
        // No file behind the uri: copy its content to the cache.
        File f = new File(appContext.getCacheDir(), "pick_" + System.currentTimeMillis());
        try (InputStream in = appContext.getContentResolver().openInputStream(uri); OutputStream os = new FileOutputStream(f)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                os.write(buf, 0, n);
            }
            return f.getPath();
        } catch (Exception e) {
            return uri.toString();
        }
    }
}
