/*
 * Glide transformation that rounds only the top two corners of an image. It scales the image by
 * center-crop or fit-center, then paints a rounded rectangle through the source shader. It then
 * paints a plain rectangle that begins one radius below the top, filling in the bottom corners.
 * The dp radius becomes pixels with the system density, and the cache key holds class name,
 * rounded radius and fitType, so it never clashes with GlideRoundTransform's keys.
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

public class GlideTopRoundTransform extends BitmapTransformation {
    private float radius = 0f;
    private int fitType = 0;  // 0=centerCrop 1=fitCenter

    public GlideTopRoundTransform(int dp) {
        super();
        // For example, 10 dp at density 2.0 gives 20 px.
        this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    public GlideTopRoundTransform() {
        this(10);
    }

    public GlideTopRoundTransform(int dp, int fitType) {
        this(dp);
        this.fitType = fitType;
    }


    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        // Starts radius pixels down. For example, with a 20 px radius on a 100 px tall image, it
        // spans y 20 to 100, so only the top 20 px keep the rounded corners.
        RectF rect2 = new RectF(0f, radius, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        // square off the bottom corners so only the top ones stay rounded
        canvas.drawRect(rect2, paint);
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
        // A null scaled bitmap is passed through to roundCrop, which returns null.
        return roundCrop(pool, bitmap);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Including fitType keeps center-crop and fit-center results from sharing cached output.
        messageDigest.update((getId() + "," + fitType).getBytes(CHARSET));
    }

    public String getId() {
        return getClass().getName() + Math.round(radius);
    }
}
