/*
 * Shows a styled menu dialog with comment, copy and report actions plus cancel, and forwards the
 * chosen action to an ICommentDialogAction. Views are bound in onCreate, so the TextView fields
 * stay null until the dialog is first shown. Every tap goes through the single onClick switch.
 */
package com.elvotec.kris.easyrent.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.elvotec.kris.easyrent.R;

public class CommentMoreDialog extends Dialog implements View.OnClickListener {


    TextView tvComment;
    TextView tvCopy;
    TextView tvReport;
    TextView tvCancel;

    private ICommentDialogAction iCommentDialogAction;

    public CommentMoreDialog(@NonNull Context context, ICommentDialogAction iCommentDialogAction) {
        super(context, R.style.MainAddDialog);
        this.iCommentDialogAction = iCommentDialogAction;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_comment_more);
        initView();
    }

    /**
     * The generic ids map text1 to comment, text2 to copy and text3 to report.
     */
    private void initView() {
        tvComment = (TextView) findViewById(R.id.text1);
        tvCopy = (TextView) findViewById(R.id.text2);
        tvReport = (TextView) findViewById(R.id.text3);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);

        tvCopy.setOnClickListener(this);
        tvComment.setOnClickListener(this);
        tvReport.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text1:
                // Each action calls back before dismissing, and the dialog stays open when no
                // callback was given; cancel always dismisses.
                if (iCommentDialogAction != null) {
                    iCommentDialogAction.comment();
                    dismiss();
                }
                break;
            case R.id.text2:
                if (iCommentDialogAction != null) {
                    iCommentDialogAction.copy();
                    dismiss();
                }
                break;
            case R.id.text3:
                if (iCommentDialogAction != null) {
                    iCommentDialogAction.report();
                    dismiss();
                }
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }


    /**
     * Implemented by the caller to carry out the three menu actions; the dialog only routes taps
     * to them.
     */
    public interface ICommentDialogAction {
        void comment();

        void copy();

        void report();
    }
}
