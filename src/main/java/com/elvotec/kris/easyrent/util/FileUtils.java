/*
 * Media file helpers: grab a frame about one second into a video, save a Bitmap or a view snapshot
 * as a JPEG in the app's external cache, register a saved image with MediaStore, read a text
 * asset, and locate the video cache folder. shotView draws the view into a Bitmap and hands it to
 * saveBitmap; the returned path can then go to savePicture.
 */
package com.elvotec.kris.easyrent.util;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaMetadataRetriever;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import com.elvotec.kris.easyrent.MyApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {


    public static Bitmap getVideoFrameAtTime(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();

        long delayTime = 100000;// 取第1秒附近的关键帧
        try {
            retriever.setDataSource(path);
            // delayTime * 10 is 1,000,000 microseconds, which is one second; OPTION_CLOSEST_SYNC
            // returns the key frame nearest to it. The retriever is released in finally even if
            // setDataSource throws.
            return retriever.getFrameAtTime(delayTime * 10, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } finally {
            try {
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static String saveBitmap(Bitmap bitmap) {

        String path = MyApplication.getInstance().getExternalCacheDir().getPath();
        Log.i("lsz", "path:" + path);
        // A millisecond timestamp keeps names apart between calls; if two calls share a
        // millisecond, the older file is deleted first.
        String fileName = System.currentTimeMillis() + ".jpg";
        File fileDir = new File(path);
        if (!fileDir.exists())
            fileDir.mkdirs();

        File file = new File(path, fileName);
        if (file.exists())
            file.delete();
        FileOutputStream fos = null;

        try {

            fos = new FileOutputStream(file);

            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);

            fos.flush();

            fos.close();

            Log.i("lsz", "已经保存");

        } catch (FileNotFoundException e) {

            e.printStackTrace();

        } catch (IOException e) {

            e.printStackTrace();

        } finally {

            if (fos != null) {

                try {

                    fos.close();

                } catch (IOException e) {

                    e.printStackTrace();

                }

            }

        }

        // The path is returned whether or not the write succeeded; failures are only printed.
        return path + File.separator + fileName;
    }


    public static String readFromAsset(Context context, String path) {
        String text = "";
        try {
            InputStream is = context.getAssets().open(path);
            // The buffer is sized from available() and decoded as UTF-8; any exception, such as a
            // missing asset, leaves the empty result.
            int size = is.available();
            // Read the entire asset into a local byte buffer.
            byte[] buffer = new byte[size];
            is.read(buffer);
            // Convert the buffer into a string.
            text = new String(buffer, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }


    public static String shotView(View v) {
        // A view that has not been laid out has a width or height of zero, and createBitmap throws
        // in that case.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.draw(c);

        return saveBitmap(b);
    }


    public static void savePicture(Context context, String path) {
        Log.e("lsz", "path:" + path);
        if (path == null) {
            return;
        }
        try {
            ContentValues values = new ContentValues(2);
            // Only the MIME type and the file path are recorded; exceptions from the insert are
            // ignored.
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.DATA, path);
            context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {

        }
    }


    public static File getVideoCacheDir(Context context) {
        // Only builds the File object; the folder itself is not created here.
        return new File(context.getExternalCacheDir(), "video-cache");
    }





}
