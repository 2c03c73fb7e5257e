/*
 * Runs speech recognition through the speech SDK's EventManager. initPermission asks for the
 * microphone, phone-state and storage permissions. Once recording is granted, eventListener
 * creates the "asr" manager on first use, registers a listener that only logs the ready, begin and
 * end events, and starts recognition. start and stop send commands to that manager, so
 * eventListener must have run before either is called.
 */
package com.xy.sijiabox.util.speechsound;

import android.Manifest;
import android.app.Activity;
import android.util.Log;

import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.xy.sijiabox.util.PostManage;

import java.util.List;

public class SpeechSound {
    private static volatile SpeechSound instance;

    /**
     * Lazily created shared instance, though the public constructor also allows separate instances
     * with their own manager.
     */
    public static SpeechSound shareInstance() {
        if (null == instance) {
            synchronized (PostManage.class) {
                if (null == instance) {
                    instance = new SpeechSound();
                }
            }
        }
        return instance;
    }

    public SpeechSound() {

    }

    /**
     * @param mContext */
    public void initPermission(Activity mContext) {
        //语音识别动态权限：麦克风、手机信息、存储权限
        XXPermissions.with(mContext)
                .permission(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermission() {
                    // eventListener runs only when the microphone permission is granted; isAll_audio
                    // is not consulted.
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll_audio) {
                        if (granted != null && granted.contains(Manifest.permission.RECORD_AUDIO)) {
                            eventListener(mContext);
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                    }
                });
    }

    /**
     * Created on the first eventListener call and reused after that; it stays null until then, so
     * calling start or stop earlier would throw.
     */
    EventManager eventManager;

    /**
     * @param activity 语音识别事件 */
    public void eventListener(Activity activity) {
        // Only the first call creates the manager and registers the listener; later calls just
        // start a new recognition, so the listener is never registered twice.
        if (eventManager == null) {
            eventManager = EventManagerFactory.create(activity, "asr");
            // Recognition results are not handled here: only three lifecycle event names are
            // logged with their parameters, and all other events are ignored.
            EventListener eventListener = new EventListener() {
                @Override
                public void onEvent(String name, String params, byte[] bytes, int i, int i1) {
                    if ("asr.ready".equals(name)) {
                        // 引擎准备就绪，可以开始说话
                        Log.e("wmz", "start111:" + name + "\n" + params);
                    }
                    if ("asr.begin".equals(name)) {
                        // 检测到用户的已经开始说话
                        Log.e("wmz", "start222:" + name + "\n" + params);
                    }
                    if ("asr.end".equals(name)) {
                        // 检测到用户的已经停止说话
                        Log.e("wmz", "start333:" + name + "\n" + params);
                    }
                }
            };
            eventManager.registerListener(eventListener);
            start();
        } else {
            start();
        }
    }

    /**
     * 发起识别
     */
    public void start() {
        // Start parameters: accept audio data and volume events, turn off punctuation, and pass
        // the given pid. The JSON is built by string concatenation, so any edit must keep it well
        // formed.
        String json = "{\"accept-audio-data\":true," +
                "\"disable-punctuation\":true," +
                "\"accept-audio-volume\":true," +
                "\"pid\":" + 1736 + "}";
        // The trailing null, 0, 0 mean the command carries no byte payload.
        eventManager.send("asr.start", json, null, 0, 0);
    }


    /**
     * Sends the cancel command to the manager created by eventListener.
     */
    public void stop() {
        //识别取消
        eventManager.send("asr.cancel", null, null, 0, 0);
    }
}
