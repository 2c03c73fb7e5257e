/*
 * Subclasses the push SDK's JCommonService without adding or overriding anything.
 */
package com.xy.sijiabox.util.jpush;

import cn.jpush.android.service.JCommonService;

public class PostJPushServer extends JCommonService {

}
