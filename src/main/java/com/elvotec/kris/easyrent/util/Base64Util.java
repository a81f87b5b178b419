/*
 * Turns an image file or a Bitmap into a Base64 string of its JPEG encoding.
 */
package com.elvotec.kris.easyrent.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class Base64Util {

    /**
     * base64编码
     */
    public static String encodeBase64ImageFile(String path) {
        // decodeFile yields null for a missing or unreadable file, and bitmapToBase64 turns that
        // into a null result.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        return bitmapToBase64(bitmap);
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                // Quality is 72 of 100. The bitmap is recycled right after, so callers must not
                // draw or reuse it once it is passed in.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 72, baos);
                bitmap.recycle();
                baos.flush();
                baos.close();
                byte[] bitmapBytes = baos.toByteArray();
                // NO_WRAP keeps the output on a single line with no line breaks.
                result = Base64.encodeToString(bitmapBytes, Base64.NO_WRAP);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

}
