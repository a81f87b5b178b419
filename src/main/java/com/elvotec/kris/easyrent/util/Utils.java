/*
 * Helpers used across the app's screens: opening pages in the in-app web view or an outside app,
 * comparing version strings, showing pictures full screen, and sharing a mini program card to
 * WeChat. The web-view and system-intent helpers add a new-task flag when the context is not an
 * Activity, since starting an activity from other contexts needs it. Picture viewing sends both
 * URL lists and picked media into one private pager dialog. Sharing builds the card, encodes the
 * JSON query and renders a thumbnail before sending.
 */
package com.elvotec.kris.easyrent.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.elvotec.kris.easyrent.ui.WebViewActivity;
import com.google.gson.JsonObject;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class Utils {

    /**
     * Opens the web view with an empty title.
     */
    public static void GotoWebView(Context context, String url) {
        GotoWebView(context, url, "");
    }

    /**
     * Opens WebViewActivity with the extras "url" and "title".
     */
    public static void GotoWebView(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * True when remote is newer than local, comparing dot-separated numbers ("1.10" > "1.9";
     * a missing part counts as 0, a non-number part as 0). A null version is never newer.
     */
    public static boolean compareVersions(String remote, String local) {
        if (remote == null || local == null) {
            return false;
        }
        // Splitting "1.10" and "1.9" gives [1,10] and [1,9]; the loop stops at index 1, where 10 >
        // 9, and returns true.
        String[] r = remote.trim().split("\\.");
        String[] l = local.trim().split("\\.");
        // Runs to the longer array, so "1.0.1" against "1.0" compares 1 with the padded 0 and
        // returns true; equal versions fall through to false.
        for (int i = 0; i < Math.max(r.length, l.length); i++) {
            int a = i < r.length ? toInt(r[i]) : 0;
            int b = i < l.length ? toInt(l[i]) : 0;
            if (a != b) {
                return a > b;
            }
        }
        return false;
    }

    /**
     * Any part Integer.parseInt rejects, such as "2b" or "rc", becomes 0.
     */
    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Hands the URL to the system (browser, WeChat for weixin://, a download for an apk).
     */
    public static void openSystemClient(Context context, String url) {
        // Uri.parse does not check the URL; the system picks the app that opens it, and
        // startActivity throws when none can handle it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void gotoNetPhotoDetail(Activity activity, int position, List<String> urls) {
        showPhotos(activity, position, urls);
    }

    /**
     * Passes on only each media's path, so the pager loads local files the same way as URLs.
     */
    public static void gotoPhotoDetail(Activity activity, int position, List<LocalMedia> medias) {
        List<String> paths = new ArrayList<>();
        for (LocalMedia m : medias) {
            paths.add(m.getPath());
        }
        showPhotos(activity, position, paths);
    }

    /**
     * Full-screen pager of the pictures (URLs or file paths) starting at position; a tap closes it.
     */
    private static void showPhotos(Activity activity, int position, final List<String> paths) {
        // Final so that each page's click listener can dismiss it.
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ViewPager pager = new ViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return paths.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Pages are keyed by their own ImageView, which instantiateItem returns.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int i) {
                // Each page builds a fresh ImageView loaded by Glide, and destroyItem removes it
                // again, so only the pages the pager keeps stay attached.
                ImageView iv = new ImageView(container.getContext());
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                iv.setOnClickListener(v -> dialog.dismiss());
                Glide.with(container.getContext()).load(paths.get(i)).into(iv);
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int i, Object object) {
                container.removeView((View) object);
            }
        });
        // Set after the adapter is attached, so there are pages to move to.
        pager.setCurrentItem(position);
        dialog.setContentView(pager);
        dialog.show();
    }

    /**
     * The mini program's page parameters: {"member_id":userId,"id":id}.
     */
    public static String getMiniAppsJsonPamas(String userId, String id) {
        JsonObject json = new JsonObject();
        json.addProperty("member_id", userId);
        json.addProperty("id", id);
        return json.toString();
    }

    /**
     * Shares a mini program card to a WeChat session: page path with the json as its "params"
     * query, the title, and the image view's picture as thumbnail. Without WeChat nothing is sent.
     */
    public static void shareMiniProgram(Context context, ImageView thumb, String path, String title, String json) {
        WXMiniProgramObject program = new WXMiniProgramObject();
        program.webpageUrl = "http://www.shop.example";
        program.userName = StaticString.MINI_APPS_ID;
        // The JSON is percent-encoded so its braces, quotes and colons survive as one query value,
        // e.g. {"id":"7"} becomes %7B%22id%22%3A%227%22%7D.
        program.path = path + "?params=" + Uri.encode(json);
        WXMediaMessage msg = new WXMediaMessage(program);
        msg.title = title;
        // When the view shows nothing measurable the thumbnail is null and thumbData stays unset.
        msg.thumbData = thumbData(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp makes the transaction id differ between calls.
        req.transaction = "miniProgram" + System.currentTimeMillis();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        ThirdPartyPayUtil.getIWXAPI(context).sendReq(req);
    }

    /** The drawable as a JPEG of at most 300 px a side (WeChat's thumbnail limit is 128 KB). */
    private static byte[] thumbData(ImageView view) {
        Drawable d = view == null ? null : view.getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return null;
        }
        // Only shrinks: a 1200×800 drawable gets scale 0.25 and becomes 300×200, while a 200×100
        // one keeps scale 1.
        float scale = Math.min(1f, 300f / Math.max(d.getIntrinsicWidth(), d.getIntrinsicHeight()));
        // RGB_565 drops alpha and halves memory per pixel; Math.max keeps a very thin image at
        // least 1 px on each side.
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, (int) (d.getIntrinsicWidth() * scale)),
                Math.max(1, (int) (d.getIntrinsicHeight() * scale)), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bmp);
        // The bounds are saved and restored because the drawable belongs to the ImageView and is
        // only borrowed for this render.
        Rect bounds = d.copyBounds();
        d.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        d.draw(canvas);
        d.setBounds(bounds);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 80, out);
        // Recycled once compressed, as only the JPEG bytes are returned.
        bmp.recycle();
        return out.toByteArray();
    }
}
