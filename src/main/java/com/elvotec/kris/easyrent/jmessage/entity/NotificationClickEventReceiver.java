package com.elvotec.kris.easyrent.jmessage.entity;

import android.content.Context;

import cn.jpush.im.android.api.JMessageClient;

/**
 * Registers itself with the IM client, which sends it the IM's notification events.
 */
public class NotificationClickEventReceiver {

    public NotificationClickEventReceiver(Context context) {
        JMessageClient.registerEventReceiver(this);
    }
}
