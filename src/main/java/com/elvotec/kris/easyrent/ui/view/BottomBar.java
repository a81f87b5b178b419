/*
 * Builds a horizontal bar in code with five equal slots: two tabs, a round centre button, then two
 * more tabs. The highlight colour comes from the theme's colorPrimary when that resolves to a
 * colour value, and a fixed fallback otherwise. It is used for the checked tab's text and dot and
 * for the centre oval. setBottonTabView relabels all four tabs from the module type and marks one
 * of them as checked. Clicks are passed to the optional listener, one callback per slot.
 */
package com.elvotec.kris.easyrent.ui.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvotec.kris.easyrent.constant.Constant;

/**
 * Module bottom bar: four tabs around a round centre button. setBottonTabView labels the tabs for
 * a module type and checks one of them (1 to 4).
 */
public class BottomBar extends LinearLayout implements View.OnClickListener {

    private static final int GREY = 0xFF999999;
    /**
     * Indexed left to right without the centre: 0 and 1 sit left of it, 2 and 3 right of it.
     */
    private final TextView[] tabs = new TextView[4];
    private final TextView center;
    private final int checkedColor;
    private final float density;
    private OnBottonbarClick listener;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        TypedValue tv = new TypedValue();
        // resolveRefs is true, so a colour resource reference resolves to its value. The value is
        // used only when it is a plain colour int; any other type, or a missing attribute, falls
        // back.
        boolean has = context.getTheme().resolveAttribute(android.R.attr.colorPrimary, tv, true)
                && tv.type >= TypedValue.TYPE_FIRST_COLOR_INT && tv.type <= TypedValue.TYPE_LAST_COLOR_INT;
        checkedColor = has ? tv.data : 0xFFE5383B;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // A background given in XML attributes is kept; white is applied only when there is none.
        if (getBackground() == null) setBackgroundColor(0xFFFFFFFF);
        setMinimumHeight(dp(52));
        for (int i = 0; i < 4; i++) {
            TextView t = new TextView(context);
            t.setGravity(Gravity.CENTER);
            t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            t.setCompoundDrawablePadding(dp(2));
            t.setOnClickListener(this);
            tabs[i] = t;
        }
        center = new TextView(context);
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.OVAL);
        bg.setColor(checkedColor);
        center.setBackground(bg);
        center.setTextColor(0xFFFFFFFF);
        center.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        center.setGravity(Gravity.CENTER);
        center.setText("首页");
        center.setOnClickListener(this);
        FrameLayout frame = new FrameLayout(context);
        // The 44dp square drawn as an oval sits centred in a frame, and the frame takes the middle
        // weighted slot.
        frame.addView(center, new FrameLayout.LayoutParams(dp(44), dp(44), Gravity.CENTER));
        // Zero width with weight 1 on all five children gives each one a fifth of the bar's width.
        addView(tabs[0], new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        addView(tabs[1], new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        addView(frame, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        addView(tabs[2], new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        addView(tabs[3], new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        // Starts with the labels for type 0 and the first tab checked.
        setBottonTabView(0, 1);
    }

    public void setOnBottombarOnclick(OnBottonbarClick listener) {
        this.listener = listener;
    }

    /**
     * Labels the tabs for the module type and checks tab {@code position} (1 to 4).
     */
    public void setBottonTabView(int type, int position) {
        String[] labels = labels(type);
        for (int i = 0; i < 4; i++) {
            TextView t = tabs[i];
            // position is 1-based: 3 checks tabs[2], the first tab right of the centre. A value of
            // 0 or above 4 checks none.
            boolean checked = i == position - 1;
            t.setText(labels[i]);
            t.setSelected(checked);
            t.setTextColor(checked ? checkedColor : GREY);
            // A new 20dp oval is made for each tab on every call, because its colour depends on
            // whether that tab is checked.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(checked ? checkedColor : GREY);
            dot.setSize(dp(20), dp(20));
            t.setCompoundDrawablesWithIntrinsicBounds(null, dot, null, null);
        }
    }

    /**
     * Any type not listed gets the default labels.
     */
    private static String[] labels(int type) {
        switch (type) {
            case Constant.TYPE_APP_NEIGHBOR_LIVE:
                return new String[]{"邻里视频", "购物视频", "消息", "我的"};
            case Constant.TYPE_APP_EASY_FORUM:
                return new String[]{"论坛", "搜索", "唠叨", "我的"};
            case Constant.TYPE_APP_EASY_LIFE:
                return new String[]{"士多百货", "商品", "购物车", "我的"};
            case 3:
                return new String[]{"美食", "商品", "购物车", "我的"};
            case Constant.TYPE_APP_EASY_BEAUTY:
                return new String[]{"美容美发", "商品", "购物车", "我的"};
            case 5:
                return new String[]{"农特产", "商品", "购物车", "我的"};
            case Constant.TYPE_APP_COMPANY_SALE:
                return new String[]{"民企直销", "商品", "购物车", "我的"};
            default:
                return new String[]{"首页", "商品", "购物车", "我的"};
        }
    }

    @Override
    public void onClick(View v) {
        if (listener == null) return;
        // Returns early with no listener. tabs[2] reports onThirdClick even though it is the
        // fourth slot on screen, after the centre.
        if (v == center) listener.onCenterClick();
        else if (v == tabs[0]) listener.onFirstClick();
        else if (v == tabs[1]) listener.onSecondClick();
        else if (v == tabs[2]) listener.onThirdClick();
        else if (v == tabs[3]) listener.onFouthClick();
    }

    private int dp(float v) {
        // Rounds to the nearest pixel: at density 1.5, 2dp is 3.0 + 0.5, which truncates to 3 px,
        // and 44dp gives 66 px.
        return (int) (v * density + 0.5f);
    }

    public interface OnBottonbarClick {
        void onFirstClick();

        void onSecondClick();

        void onThirdClick();

        void onFouthClick();

        void onCenterClick();
    }
}
