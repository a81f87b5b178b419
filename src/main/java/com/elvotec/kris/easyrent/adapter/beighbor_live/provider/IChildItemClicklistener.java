package com.elvotec.kris.easyrent.adapter.beighbor_live.provider;

import android.view.View;

/**
 * 子item点击监听
 */

public interface IChildItemClicklistener {
    /**
     * 子item的点击回调方法
     *
     * @param view     点击的view
     * @param position 点击位置
     * @param type     点击的类型--和消息类型一致
     */
    void onChildItemClickCallback(View view, int position, int type);
}
