/*
 * Glide transformation that gives an image rounded corners. transform first scales the image to
 * the target size by center-crop or fit-center, then roundCrop paints that result as one rounded
 * rectangle through a clamped bitmap shader. Pixels outside the rounded rectangle are not painted.
 * The radius is set in dp and converted to pixels once, with the system display density. The disk
 * cache key combines class name, rounded pixel radius and fitType, so different settings keep
 * separate cached results.
 */
package com.elvotec.kris.easyrent.util.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class GlideRoundTransform extends BitmapTransformation {
    private float radius = 0f;
    private int fitType = 0;  // 0=centerCrop 1=fitCenter

    public GlideRoundTransform(int dp) {
        super();
        // For example, 10 dp at density 3.0 gives a 30 px corner radius.
        this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    public GlideRoundTransform() {
        this(10);
    }

    public GlideRoundTransform(int dp, int fitType) {
        this(dp);
        this.fitType = fitType;
    }


    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // The output matches the scaled source's size, so the rectangle below covers it exactly.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The shader paints the source pixels inside the rounded shape, with anti-aliased edges.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap bitmap;
        if (fitType == 0) {
            bitmap = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        } else {
            bitmap = TransformationUtils.fitCenter(pool, toTransform, outWidth, outHeight);
        }
        return roundCrop(pool, bitmap);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // For example, 30 px with fitCenter gives the class name followed by "30,1".
        messageDigest.update((getId() + "," + fitType).getBytes(CHARSET));
    }

    public String getId() {
        // Rounding means radii within half a pixel of each other share one cache key.
        return getClass().getName() + Math.round(radius);
    }
}
