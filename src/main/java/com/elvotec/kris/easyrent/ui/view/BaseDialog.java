/*
 * Builds a dialog themed with dialogstyle whose common layout holds a content slot plus a bottom
 * area with two text buttons. Subclasses inflate their own body into that slot through
 * setmContentView. A click on either button first dismisses the dialog, then forwards to the
 * registered DialogOnClickListener when one is set. The setters only change the text or visibility
 * of views looked up once in initView.
 */
package com.elvotec.kris.easyrent.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvotec.kris.easyrent.R;

/**
 * 对整个dialog的封装，上面是留input为子布局提供父布局，下方为dialog的按钮
 */

public class BaseDialog extends Dialog implements View.OnClickListener {

    public Context mContext;

    public BaseDialog(@NonNull Context context) {
        super(context, R.style.dialogstyle);
        this.mContext = context;
        // The base layout is set and every view field is bound here, inside the constructor. That
        // way a subclass constructor can already call setmContentView and the setters.
        initView();
    }


    //这个是dialog中间的布局
    public View setmContentView(int layoutResID) {
        //保存的是要显示的内容
        // Inflating with a root attaches the layout and returns the root, so this is the content
        // container itself; findViewById on it still reaches the inflated children.
        return View.inflate(mContext, layoutResID, (ViewGroup) findViewById(R.id.dialog_base_content));
    }

    private TextView tvNot;
    private TextView tvYes;
    private LinearLayout bottom_ll;
    private View line;

    public void setTvNot(CharSequence hint) {
        tvNot.setText(hint);
    }

    public void setTvYes(CharSequence hint) {
        tvYes.setText(hint);
    }

    private void initView() {
        setContentView(R.layout.common_dialog_base);

        tvNot = (TextView) findViewById(R.id.dialog_base_not);
        tvYes = (TextView) findViewById(R.id.dialog_base_yes);
        bottom_ll = (LinearLayout) findViewById(R.id.bottom_ll);

        line = findViewById(R.id.line);
        tvNot.setOnClickListener(this);
        tvYes.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissal comes before the callback. A listener that calls show() again on the same
        // instance therefore leaves it showing instead of having it closed right after.
        dismiss();
        if (v.getId() == R.id.dialog_base_not) {
            if (dialogListener != null) {
                dialogListener.btnNot(this);
            }
        } else if (v.getId() == R.id.dialog_base_yes) {
            if (dialogListener != null) {
                dialogListener.btnYes(this);
            }
        }
    }

    /**
     * Null by default. Without a listener both buttons simply dismiss the dialog.
     */
    DialogOnClickListener dialogListener;

    public void setDialogOnClickListener(DialogOnClickListener listener) {
        this.dialogListener = listener;
    }

    public interface DialogOnClickListener {
        void btnNot(BaseDialog dialog);

        void btnYes(BaseDialog dialog);
    }

    /**
     * Expects View.VISIBLE, INVISIBLE or GONE, which is passed straight to setVisibility; the
     * other visibility setters below work the same way.
     */
    public void setTvNotVisiba(int visibility) {
        tvNot.setVisibility(visibility);
    }

    public void setTvYesVisiba(int visibility) {
        tvYes.setVisibility(visibility);
    }

    public void setLineVisiba(int visibility) {
        line.setVisibility(visibility);
    }

    /**
     * Shows or hides the whole bottom_ll container at once, rather than its views one by one.
     */
    public void setBottomLl(int visibility){
        bottom_ll.setVisibility(visibility);
    }
}
