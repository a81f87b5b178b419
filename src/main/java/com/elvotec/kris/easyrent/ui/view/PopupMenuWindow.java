/*
 * Shows a strip of nine icon-and-label entries at the bottom of the screen, over a dimmed
 * activity, and reports which entry was tapped. getInstance hands out one shared instance. Each
 * showUp call stores the callback, rebuilds the entry views in createView, wraps them in a new
 * PopupWindow and shows it. The dismiss listener then undoes the dimming. The index passed back
 * follows the order of bannerImgRes and bannerText.
 */
package com.elvotec.kris.easyrent.ui.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elvotec.kris.easyrent.MyApplication;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.loader.ImageloaderUtil;
import com.xw.lib.custom.view.util.PxUtil;

public class PopupMenuWindow {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile PopupMenuWindow INSTANCE = null;

    private View rootView;
    private LinearLayout banner;

    /**
     * Replaced on every showUp call; item click handlers dismiss whichever window this field holds
     * when the click happens.
     */
    private PopupWindow popupWindow;
    public OnButtonClick mOnButtonClick;
    /**
     * Index i pairs with bannerText[i], so bannerText needs at least as many entries or createView
     * throws ArrayIndexOutOfBoundsException.
     */
    public int[] bannerImgRes = new int[]{
            R.mipmap.ic_easy_rent_str,
            R.mipmap.ic_shoppig,
            R.mipmap.ic_food,
            R.mipmap.ic_beauty,
            R.mipmap.ic_farmers,
            R.mipmap.ic_business_center,
            R.mipmap.ic_drive,
            R.mipmap.ic_company_direct,
            R.mipmap.ic_neighbor,
    };
    public String[] bannerText = new String[]{
            "易租逸居",
            "士多百货",
            "美食餐饮",
            "美容美发",
            "农特产品",
            "商务中心",
            "休闲出行",
            "民企直销",
            "邻里生活",
    };

    private PopupMenuWindow() {
    }

    public static PopupMenuWindow getInstance() {
        if (INSTANCE == null) {
            synchronized (PopupMenuWindow.class) {
                if (INSTANCE == null) {
                    INSTANCE = new PopupMenuWindow();
                }
            }
        }
        return INSTANCE;

    }

    public void showUp(final Activity activity, View view, OnButtonClick onButtonClick) {

        mOnButtonClick = onButtonClick;

        // Inflates fresh views on every call, so rootView is set before the PopupWindow below
        // wraps it.
        createView(activity);

        // The window spans the full screen width from MyApplication.sWidthPix and is 60dp tall;
        // the true flag makes it focusable.
        popupWindow = new PopupWindow(rootView, MyApplication.sWidthPix, PxUtil.dip2px(activity, 60), true);
        popupWindow.setFocusable(true);// 使其聚集
        // 设置允许在外点击消失
        popupWindow.setOutsideTouchable(true);
        // 这个是为了点击“返回Back”也能使其消失,并且并不会影响你的背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        // Alpha 0.6 with FLAG_DIM_BEHIND darkens the activity while the menu is up; the dismiss
        // listener sets alpha back to 1 and clears the flag.
        final WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.alpha = 0.6f;// 弹出时背景变暗
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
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

        // The window was just created, so it is not showing yet; it is anchored to the bottom of
        // view's window, 95dp up from the edge.
        if (popupWindow != null && !popupWindow.isShowing()) {

            popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, PxUtil.dip2px(activity, 95));
        }


    }

    private void createView(Activity activity) {

        rootView = LayoutInflater.from(activity).inflate(R.layout.popup_main, null);
        banner = rootView.findViewById(R.id.ll_content);

        for (int i = 0; i < bannerImgRes.length; i++) {

            View itemView = LayoutInflater.from(activity).inflate(R.layout.item_banner_main, null);

            ImageView img = itemView.findViewById(R.id.img);
            TextView text = itemView.findViewById(R.id.text);

            ImageloaderUtil.loadDrawableImage(activity, bannerImgRes[i], img);

            text.setText(bannerText[i]);

            // Copied into a local so each listener captures its own index; for example, the third
            // entry reports 2.
            int position = i;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // With no callback set, a tap neither reports nor dismisses.
                    if (mOnButtonClick != null) {
                        mOnButtonClick.onViewClick(position);
                        popupWindow.dismiss();
                    }

                }
            });

            banner.addView(itemView);
        }


    }


    public interface OnButtonClick {
        void onViewClick(int position);
    }

}
