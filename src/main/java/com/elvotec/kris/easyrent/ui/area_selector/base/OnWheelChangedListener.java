package com.elvotec.kris.easyrent.ui.area_selector.base;

/**
 * Wheel changed listener interface.
 * <p>The onChanged() entry notifies about changing of wheel value.
 */
public interface OnWheelChangedListener {
    /**
     * 滑轮改变侦听器接口。
     * 
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
