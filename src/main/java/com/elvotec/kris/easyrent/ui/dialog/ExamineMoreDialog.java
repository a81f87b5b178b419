/*
 * Builds a bottom sheet in code: three white rows 50dp high on a light grey background, with the
 * cancel row set 8dp apart from the two choices. The window is pinned to the bottom at full width
 * with a transparent background. A click on any row dismisses the dialog first. The first row then
 * calls onTakePhotos, the second calls onPhotoAlbum, and cancel only dismisses. Setting a listener
 * is optional.
 */
package com.elvotec.kris.easyrent.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Bottom sheet with two choices (take photos / photo album by default) and cancel.
 */
public class ExamineMoreDialog extends Dialog implements View.OnClickListener {

    private final String firstText;
    private final String secondText;
    private TextView tvFirst;
    private TextView tvSecond;
    /**
     * May stay null; clicks then only dismiss.
     */
    private onItemClickListener listener;

    public ExamineMoreDialog(Context context) {
        this(context, "拍照", "从相册选择");
    }

    public ExamineMoreDialog(Context context, String firstText, String secondText) {
        super(context);
        this.firstText = firstText;
        this.secondText = secondText;
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before any content is set, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFF5F5F5);
        tvFirst = row(root, firstText, 0);
        tvSecond = row(root, secondText, 1);
        // The cancel row is not kept in a field, so onClick matches neither choice and only
        // dismisses.
        row(root, "取消", 8);
        setContentView(root);
        Window window = getWindow();
        // The transparent drawable drops the default dialog frame, so the rows reach the window
        // edges.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private TextView row(LinearLayout root, String text, int marginTopDp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setTextColor(0xFF333333);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundColor(Color.WHITE);
        textView.setOnClickListener(this);
        // Converts dp to pixels, truncating the result: at density 3 the row is 150 px high and
        // the 8dp cancel gap is 24 px.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * density));
        lp.topMargin = (int) (marginTopDp * density);
        root.addView(textView, lp);
        return textView;
    }

    @Override
    public void onClick(View v) {
        // Dismisses before the callback, so the sheet is gone even if the listener opens another
        // screen.
        dismiss();
        if (listener == null) return;
        if (v == tvFirst) listener.onTakePhotos();
        else if (v == tvSecond) listener.onPhotoAlbum();
    }

    public interface onItemClickListener {
        void onTakePhotos();

        void onPhotoAlbum();
    }
}
