/*
 * Empty subclass of JPush's JCommonService; all behaviour comes from the base class.
 */
package com.ixvatia.com.widget;

import cn.jpush.android.service.JCommonService;

public class XService extends JCommonService {
}
