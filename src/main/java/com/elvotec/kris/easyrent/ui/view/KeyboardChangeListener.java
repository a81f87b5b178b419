/*
 * Listens to global layout changes of the activity's content view. On each change it compares the
 * window's visible height with the tallest height seen so far. It reports only changes between
 * shown and hidden, together with the height the keyboard takes up. destroy detaches the listener
 * and drops the references.
 */
package com.elvotec.kris.easyrent.ui.view;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Reports the soft keyboard showing or hiding, from the change of the window's visible height.
 */
public class KeyboardChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private View contentView;
    private KeyBoardListener keyBoardListener;
    private boolean showing;
    /**
     * The tallest visible height seen so far. It starts at 0 and never shrinks, so the first
     * layout without a keyboard sets the baseline.
     */
    private int fullHeight;

    public KeyboardChangeListener(Activity activity) {
        contentView = activity.findViewById(android.R.id.content);
        if (contentView != null) {
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
    }

    public void setKeyBoardListener(KeyBoardListener keyBoardListener) {
        this.keyBoardListener = keyBoardListener;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        int visible = r.height();
        // Skips frames before the window has a size.
        if (visible <= 0) return;
        fullHeight = Math.max(fullHeight, visible);
        int keyboardHeight = fullHeight - visible;
        // Smaller losses are bars or insets, not a keyboard.
        boolean show = keyboardHeight > fullHeight / 5;
        if (show != showing) {
            showing = show;
            if (keyBoardListener != null) keyBoardListener.onKeyboardChange(show, show ? keyboardHeight : 0);
        }
    }

    public void destroy() {
        if (contentView != null) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            contentView = null;
        }
        keyBoardListener = null;
    }

    public interface KeyBoardListener {
        void onKeyboardChange(boolean isShow, int keyboardHeight);
    }
}
