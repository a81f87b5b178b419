/*
 * Decodes barcodes from a picture file for the scan screen and reports the result through
 * ScanListener. The constructor keeps only the activity, scan mode and listener; the preview and
 * view arguments are not stored, and onResume, onPause and switchLight have empty bodies.
 * scanningImage runs decode on a new thread: decode reads the image twice (bounds first, then a
 * downsampled bitmap), hands its pixels to zxing's MultiFormatReader, and the thread then posts
 * one callback to the main thread.
 */
package com.elvotec.kris.easyrent.jmessage.utils.zxing;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.SurfaceView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * Decodes QR codes for the scan screen. Live camera scanning is a device: here it is a stand-in
 * that opens no camera (onResume, onPause and switchLight do nothing). scanningImage decodes a
 * picture file with zxing.
 */
public class ScanManager {

    /** Scan mode for QR codes only; any other mode reads every format. */
    private static final int MODE_QRCODE = 512;

    private final Activity activity;
    /**
     * Compared with MODE_QRCODE in decode to limit the formats zxing tries.
     */
    private final int scanMode;
    private final ScanListener listener;

    public ScanManager(Activity activity, SurfaceView capturePreview, RelativeLayout captureContainer,
                       RelativeLayout captureCropView, ImageView captureScanLine, int scanMode, ScanListener listener) {
        this.activity = activity;
        this.scanMode = scanMode;
        this.listener = listener;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void switchLight() {
    }

    /**
     * Decodes the picture off the main thread and reports the result or the error on it.
     */
    public void scanningImage(final String path) {
        // A new thread per call; overlapping calls each report on their own.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Result result = null;
                Exception error = null;
                try {
                    result = decode(path);
                } catch (Exception e) {
                    // Any exception, including the ones decode throws with its own messages, is
                    // passed to scanError.
                    error = e;
                }
                final Result r = result;
                final Exception err = error;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // scanResult always gets a null bundle here.
                        if (r != null) listener.scanResult(r, null);
                        else listener.scanError(err);
                    }
                });
            }
        }).start();
    }

    /**
     * Returns null for a null path or an unreadable file; with inJustDecodeBounds set it also
     * returns null and only fills the options' size fields.
     */
    private static Bitmap read(String path, BitmapFactory.Options o) {
        if (path == null) return null;
        // try-with-resources closes the stream even when decoding fails.
        try (InputStream in = new BufferedInputStream(new FileInputStream(path))) {
            return BitmapFactory.decodeStream(in, null, o);
        } catch (IOException e) {
            return null;
        }
    }

    private Result decode(String path) throws Exception {
        BitmapFactory.Options o = new BitmapFactory.Options();
        // First pass reads only the width and height, without allocating pixels.
        o.inJustDecodeBounds = true;
        read(path, o);
        o.inJustDecodeBounds = false;
        o.inSampleSize = 1;
        while (Math.max(o.outWidth, o.outHeight) / o.inSampleSize > 1600) o.inSampleSize *= 2;
        Bitmap bitmap = read(path, o);
        // Its message reaches scanError as the error.
        if (bitmap == null) throw new Exception("图片读取失败");
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        // One int per pixel, e.g. 1000x750 needs 750,000 entries.
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // The pixels are already copied, so the bitmap's memory can be released before decoding.
        bitmap.recycle();
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // TRY_HARDER trades speed for finding codes in harder pictures.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        // In QR mode only QR codes are tried; any other mode leaves all formats open.
        if (scanMode == MODE_QRCODE) hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE));
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))), hints);
        } catch (ReaderException e) {
            throw new Exception("未识别到二维码");
        }
    }
}
