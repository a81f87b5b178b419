/*
 * Extends the JPush common service without adding any behavior.
 */
package com.elvotec.kris.easyrent.jmessage;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
