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
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFF5F5F5);
        tvFirst = row(root, firstText, 0);
        tvSecond = row(root, secondText, 1);
        row(root, "取消", 8);
        setContentView(root);
        Window w = getWindow();
        w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        w.setGravity(Gravity.BOTTOM);
        w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private TextView row(LinearLayout root, String text, int marginTopDp) {
        float d = getContext().getResources().getDisplayMetrics().density;
        TextView t = new TextView(getContext());
        t.setText(text);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        t.setTextColor(0xFF333333);
        t.setGravity(Gravity.CENTER);
        t.setBackgroundColor(Color.WHITE);
        t.setOnClickListener(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * d));
        lp.topMargin = (int) (marginTopDp * d);
        root.addView(t, lp);
        return t;
    }

    @Override
    public void onClick(View v) {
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
