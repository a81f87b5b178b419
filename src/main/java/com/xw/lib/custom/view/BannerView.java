/*
 * Title bar built in code on a RelativeLayout: a white back arrow at the left and a white,
 * single-line title centred in the parent. With no background set, it uses the theme's
 * colorPrimary when that resolves to a colour, else a fixed colour, and it is at least 48 dp tall.
 * The arrow walks the context chain to the hosting Activity and finishes it. setTitle replaces the
 * XML text.
 */
package com.xw.lib.custom.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.content.res.AppCompatResources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Title bar: a back arrow that finishes the Activity and a centred title (android:text in XML).
 */
public class BannerView extends RelativeLayout {

    private final TextView titleView;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float d = getResources().getDisplayMetrics().density;
        TypedValue tv = new TypedValue();
        if (getBackground() == null) {
            // The type check rejects colorPrimary values that are not colour integers.
            boolean has = context.getTheme().resolveAttribute(android.R.attr.colorPrimary, tv, true) && tv.type >= TypedValue.TYPE_FIRST_COLOR_INT && tv.type <= TypedValue.TYPE_LAST_COLOR_INT;
            setBackgroundColor(has ? tv.data : 0xFFE5383B);
        }
        setMinimumHeight((int) (48 * d));

        ImageView back = new ImageView(context);
        Drawable arrow = AppCompatResources.getDrawable(context, android.support.v7.appcompat.R.drawable.abc_ic_ab_back_material);
        if (arrow != null) {
            // mutate keeps the tint from changing the shared drawable used elsewhere in the app.
            arrow = DrawableCompat.wrap(arrow.mutate());
            DrawableCompat.setTint(arrow, Color.WHITE);
            back.setImageDrawable(arrow);
        }
        back.setScaleType(ImageView.ScaleType.CENTER);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity a = findActivity(getContext());
                if (a != null) a.finish();
            }
        });
        LayoutParams lp = new LayoutParams((int) (48 * d), (int) (48 * d));
        lp.addRule(CENTER_VERTICAL);
        addView(back, lp);

        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        // Reads android:text from the XML attributes; a view made in code has no title until
        // setTitle is called.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        titleView.setText(a.getText(0));
        a.recycle();
        LayoutParams tp = new LayoutParams(LayoutParams.WRAP_CONTENT, (int) (48 * d));
        tp.addRule(CENTER_IN_PARENT);
        addView(titleView, tp);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    private static Activity findActivity(Context c) {
        // Unwraps ContextWrapper layers, such as a ContextThemeWrapper, until an Activity is
        // found; returns null if there is none.
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) return (Activity) c;
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }
}
