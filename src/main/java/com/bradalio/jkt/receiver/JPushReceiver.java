/*
 * Empty subclass of JPushMessageReceiver that keeps all inherited push-message handling unchanged.
 */
package com.bradalio.jkt.receiver;

import cn.jpush.android.service.JPushMessageReceiver;

public class JPushReceiver extends JPushMessageReceiver {
}
