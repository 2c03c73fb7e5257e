/*
 * Wraps JPushInterface calls that set or clear this device's alias and tags, each passing the same
 * sequence number held in code. setAlias also installs notification builder 1, so that
 * notifications clear when tapped and use the default vibration and lights.
 */
package com.xy.sijiabox.util.jpush;

import android.app.Notification;
import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import java.util.Set;

public class PostJPushTool {

    /**
     * Sequence number passed with each alias and tag call; its value stays 1.
     */
    int code = 1;
    public static PostJPushTool shareInstance() {
        PostJPushTool tool = new PostJPushTool();
        return tool;
    }

    /**
     * @param alias
     * @param context  设置别名*/
    public void setAlias(String alias, Context context){
        // A null or empty alias skips both the alias call and the notification builder setup.
        if (TextUtils.isEmpty(alias)){
            return;
        }
        JPushInterface.setAlias(context,code, alias);
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(context);
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL |Notification.FLAG_SHOW_LIGHTS ;//设置为点击后自动消失并且显示灯光
        builder.notificationDefaults = Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;//设置为默认震动与灯光
        JPushInterface.setPushNotificationBuilder(1, builder);
    }
    
    
    /**
     * @param tagSet
     * @param context  设置标签*/
    public void setTags(Set tagSet, Context context){
        // A null or empty set sends nothing, so existing tags stay; clearJPushConfig is what
        // removes them.
        if(tagSet==null){
            return;
        }
        if(tagSet.size()==0){
            return;
        }
        JPushInterface.setTags(context,code, tagSet);
    }

    /** 清除别名 标签
     * @param context */
    public void clearJPushConfig(Context context){
        JPushInterface.cleanTags(context,code);
        JPushInterface.deleteAlias(context, code);
    }


}
