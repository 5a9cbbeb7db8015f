/*
 * Empty subclass of JCommonService that keeps every inherited service behaviour unchanged.
 */
package com.bradalio.jkt.service;

import cn.jpush.android.service.JCommonService;

public class JpushService extends JCommonService {
}
