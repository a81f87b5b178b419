/*
 * Static helpers that start Glide or GlideApp loads into an ImageView, most adding a placeholder,
 * default options or center-crop. loadImage and loadGImage share one lazily built RequestOptions
 * with a default image for placeholder and error. loadOneTimeGif reads frame delays by reflection,
 * plays the GIF once and then posts a completion callback on the view. downloadImage copies a
 * URL's bytes to a timestamped file on a new thread and reports the file path to the caller's
 * Handler.
 */
package com.elvotec.kris.easyrent.loader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.luck.picture.lib.tools.ToastManage;
import com.elvotec.kris.easyrent.GlideApp;
import com.elvotec.kris.easyrent.MyApplication;
import com.elvotec.kris.easyrent.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;

public class ImageloaderUtil {
    /**
     * Built on the first getDefaultOptions call and reused by every later call.
     */
    private static RequestOptions requestOptions;

    /**
     * The default options are set on the context's RequestManager before the URL is loaded.
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .setDefaultRequestOptions(getDefaultOptions()) //默认options
                .load(url)
                .into(imageView);
    }

    private static RequestOptions getDefaultOptions() {
        if (requestOptions == null) {
            requestOptions = new RequestOptions()
                    .placeholder(R.mipmap.img_default)
                    .error(R.mipmap.img_default);
        }
        return requestOptions;
    }

    public interface GifListener {
        void gifPlayComplete();
    }

    /**
     * 加载一次Gif播放一次
     */
    public static void loadOneTimeGif(Context context, Object url, ImageView imageView, final GifListener gifListener) {
        // The listener runs when the GIF is ready and computes when one full play ends, so the
        // callback fires after the animation rather than when loading finishes.
        Glide.with(context)
                .asGif()
                .load(url)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        try {
                            //拿到GifDrawable对象的信息
                            Field fstate = GifDrawable.class.getDeclaredField("state");
                            // Reflection walks GifDrawable.state, then frameLoader, then
                            // gifDecoder, and looks up getDelay(int). If any step throws, the
                            // catch blocks only print the trace, so neither the single-loop
                            // setting nor the callback is applied.
                            fstate.setAccessible(true);
                            Class<?> GifState = Class.forName("com.bumptech.glide.load.resource.gif.GifDrawable$GifState");
                            Field fframeLoader = GifState.getDeclaredField("frameLoader");
                            fframeLoader.setAccessible(true);
                            Class<?> GifFrameLoader = Class.forName("com.bumptech.glide.load.resource.gif.GifFrameLoader");
                            Field fgifDecoder = GifFrameLoader.getDeclaredField("gifDecoder");
                            fgifDecoder.setAccessible(true);
                            Class<?> GifDecoder = Class.forName("com.bumptech.glide.gifdecoder.GifDecoder");
                            Object state = fstate.get(resource);
                            Object frameLoader = fframeLoader.get(state);
                            Object gifDecoder = fgifDecoder.get(frameLoader);
                            Method getDelay = GifDecoder.getDeclaredMethod("getDelay", int.class);
                            getDelay.setAccessible(true);

                            //设置播放次数
                            resource.setLoopCount(1);

                            //获得总帧数
                            int count = resource.getFrameCount();
                            // The delays of all frames are summed; for example, 3 frames of 100
                            // each post the callback 300 ms later, since postDelayed takes
                            // milliseconds.
                            int delay = 0;
                            for (int i = 0; i < count; i++) {
                                //计算每一帧所需要时间进行累加
                                delay += (int) getDelay.invoke(gifDecoder, i);
                            }
                            //handler处理 动画结束后的操作
                            imageView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // A null listener is allowed; the delayed runnable then does
                                    // nothing.
                                    if (gifListener != null) {
                                        gifListener.gifPlayComplete();
                                    }
                                }
                            }, delay);
                        } catch (NoSuchFieldException e) {
                            e.printStackTrace();
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (NoSuchMethodException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        }
                        // Returning false, here and on failure, lets Glide still set the result on
                        // the target. No callback is posted on failure.
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * 加载Gif动画
     */
    public static void loadGif(Context context, int resId, ImageView imageView) {
        Glide.with(context)
                .asGif()
                .load(resId)
                .apply(getOptionsGif())
                .into(imageView);
    }

    /**
     * 得到Gif加载配置
     */
    @SuppressLint("CheckResult")
    private static RequestOptions getOptionsGif() {
        // The options object is changed in place by each call and then returned; the last strategy
        // set, ALL, is the one in effect.
        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        return options;
    }

    public static void loadSVGImage(Context context, ImageView imageView) {
    }

    public static void loadGImage(Context context, int resId, ImageView imageView) {

        // A drawable resource loaded with the shared default placeholder and error options.
        Glide.with(context)
                .load(resId)
                .apply(getDefaultOptions())
                .into(imageView);
    }

    public static void loadDefaultNetImage(Context context, String url, ImageView imageView) {
        // Uses the default image as the placeholder; no error drawable is set.
        loadDefaultNetImage(context, url, imageView, R.mipmap.img_default);
    }

    public static void loadDefaultNetImage(Context context, String url, ImageView imageView, int placeholderId) {
        GlideApp.with(context)
                .load(url)
                .placeholder(placeholderId)
                .centerCrop()
                .into(imageView);
    }

    public static void loadNotErrorNetImage(Context context, String url, ImageView imageView) {
        // Neither a placeholder nor an error image is set, so the view shows nothing while loading
        // or after a failure.
        GlideApp.with(context)
                .load(url)
                .centerCrop()
                .into(imageView);
    }

    /**
     * The Fragment overloads tie the request to the fragment's lifecycle instead of a Context.
     */
    public static void loadDefaultNetImage(Fragment context, String url, ImageView imageView) {
        loadDefaultNetImage(context, url, imageView, R.mipmap.img_default);
    }

    public static void loadDefaultNetImage(Fragment context, String url, ImageView imageView, int placeholderId) {
        GlideApp.with(context)
                .load(url)
                .placeholder(placeholderId)
                .centerCrop()
                .into(imageView);
    }

    /**
     * 从SD卡加载图片
     */
    public static void loadSDCardImage(Context context, String path, ImageView imageView) {
        // The file path is passed as the load model to the same placeholder and center-crop loader
        // used for URLs.
        loadDefaultNetImage(context, path, imageView, R.mipmap.img_default);
    }

    public static void loadDrawableImage(Context context, @DrawableRes int id, ImageView imageView) {
        Glide.with(context).load(id).into(imageView);
    }

    public static void downloadImage(final Context context, final String urlPath, final Handler mHandler) {
        // The cache directory is read on the calling thread before the worker starts.
        final String directory_path = MyApplication.getInstance().getExternalCacheDir().getPath();
        // 开启一个子线程，进行网络请求
        new Thread() {
            public void run() {
                try {

                    URL url = new URL(urlPath);
                    // The file is named from the current time in milliseconds with a .png suffix,
                    // whatever the source format.
                    String path = PictureFileUtils.createDir(context, System.currentTimeMillis() + ".png", directory_path);
                    byte[] buffer = new byte[8192];
                    int len = 0;
                    int current = 0;
                    long startTime = System.currentTimeMillis();
                    BufferedInputStream is = new BufferedInputStream(url.openStream());
                    BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(path));
                    // read returns -1 at the end of the stream; each pass writes only the len
                    // bytes just read.
                    while ((len = is.read(buffer)) > -1) {
                        os.write(buffer, 0, len);
                        current += len;
                        long currentTime = System.currentTimeMillis();
                        long time = currentTime - startTime;
                        long downloadSpeed = time > 0 ? current / time : current;
                    }
                    // Flushed and closed before the Handler is told, so the file is complete when
                    // the path arrives.
                    os.flush();
                    os.close();
                    Message message = mHandler.obtainMessage();
                    // A what value of 200 marks success, and obj carries the saved file path.
                    message.what = 200;
                    message.obj = path;
                    mHandler.sendMessage(message);
                } catch (IOException e) {
                    // The worker thread has no Looper, so one is prepared to show the toast.
                    // Looper.loop then keeps this thread processing its queue.
                    Looper.prepare();
                    ToastManage.s(context, context.getString(R.string.picture_save_error) + "\n" + e.getMessage());
                    e.printStackTrace();
                    Looper.loop();
                }
            }

            ;
        }.start();
    }
}
