/*
 * Extends JCommonService unchanged, adding no fields or methods of its own.
 */
package cn.garberio.zlyj.service;

import cn.jpush.android.service.JCommonService;

public class MyService extends JCommonService {
}
