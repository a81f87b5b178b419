/*
 * Message dialog that inflates dialog_message into BaseDialog's content slot, with a title and a
 * body text. It is shown through one of three showDialog overloads. Each overload updates the
 * labels, title and body, installs the listener, calls show() and returns this, so one instance
 * can be reused.
 */
package com.elvotec.kris.easyrent.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.elvotec.kris.easyrent.R;

public class DialogMessage extends BaseDialog {

    final private TextView tvContent;
    final private TextView tvTitle;

    public DialogMessage(@NonNull Context context) {
        super(context);
        // This must come after super(), whose initView has already set the base layout that
        // contains the content slot.
        View view = setmContentView(R.layout.dialog_message);
        tvTitle = view.findViewById(R.id.dialog_message_title);
        tvContent = view.findViewById(R.id.dialog_message_content);
    }

    private DialogMessage setTvContent(CharSequence data) {
        // A null body leaves the previous text in place, which carries over when an instance is
        // shown again.
        if (data != null) {
            tvContent.setText(data);
        }
        return this;
    }

    private DialogMessage setTvTitle(CharSequence data) {
        // A null title sets the title view to GONE, so no empty line is left above the body.
        if (data != null) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(data);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        return this;
    }

    public DialogMessage showDialog(CharSequence tvTitle, CharSequence tvContent, String tvNot, String tvYes,
                                    int line_visibility, int tv_not_visibility, DialogOnClickListener listener) {
        // Null button labels keep whatever text the layout or an earlier call set.
        if (tvNot != null) {
            setTvNot(tvNot);
        }
        if (tvYes != null) {
            setTvYes(tvYes);
        }
        setTvTitle(tvTitle);
        setLineVisiba(line_visibility);
        setTvNotVisiba(tv_not_visibility);
        setTvContent(tvContent);
        setDialogOnClickListener(listener);
        show();
        return this;
    }


    /**
     * Line and cancel-button visibility are not touched here. A reused instance keeps whatever an
     * earlier seven-argument call set.
     */
    public DialogMessage showDialog(CharSequence tvTitle, CharSequence tvContent, String tvNot, String tvYes, DialogOnClickListener listener) {
        if (tvNot != null) {
            setTvNot(tvNot);
        }
        if (tvYes != null) {
            setTvYes(tvYes);
        }
        setTvTitle(tvTitle);
        setTvContent(tvContent);
        setDialogOnClickListener(listener);
        show();
        return this;
    }

    /**
     * Single-button form: the line and the cancel button are forced to GONE, so only the confirm
     * button remains.
     */
    public DialogMessage showDialog(CharSequence tvTitle, CharSequence data, String tvYes, DialogOnClickListener listener) {
        if (tvYes != null) {
            setTvYes(tvYes);
        }
        setTvTitle(tvTitle);
        setLineVisiba(View.GONE);
        setTvNotVisiba(View.GONE);
        setTvContent(data);
        setDialogOnClickListener(listener);
        show();
        return this;
    }

}
