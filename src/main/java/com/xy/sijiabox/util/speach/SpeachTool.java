/*
 * Speaks a given text in Chinese through Android TextToSpeech, using one lazily created shared
 * instance. Each speakChina call shuts down the previous engine and creates a new one. The text is
 * spoken only from the init callback, after the engine reports success and the China locale is
 * available, and it flushes anything still queued.
 */
package com.xy.sijiabox.util.speach;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import com.xy.sijiabox.util.PostManage;

import java.util.Locale;

public class SpeachTool {
    private static volatile SpeachTool instance;

    private TextToSpeech mTextToSpeech;

    /**
     * Double-checked lazy creation; the volatile field makes the published instance visible to
     * other threads.
     */
    public static SpeachTool shareInstance() {
        if (null == instance) {
            synchronized (PostManage.class) {
                if (null == instance) {
                    instance = new SpeachTool();
                }
            }
        }
        return instance;
    }

    private SpeachTool() {

    }

    /**直接使用的方法
     * @param context */
    public void speakChina(Context context,final String text) {
        // Releases the earlier engine so repeated calls do not leave several engines alive; any
        // speech still playing is cut off.
        if (mTextToSpeech != null) {
            mTextToSpeech.shutdown();
        }
        //第一个参数是上下文（activity），第二个参数是事件回调
        mTextToSpeech = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            //如果初始化成功 int status当中的值就是TextToSpeech.SUCCESS
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    int result = mTextToSpeech.setLanguage(Locale.CHINA);
                    //判断中文语音的状态，只有语言或语言加国家可用时才播报
                    if (result != TextToSpeech.LANG_AVAILABLE && result != TextToSpeech.LANG_COUNTRY_AVAILABLE) {
                        // If Chinese is unsupported or its data is missing, the text is dropped
                        // without any notice.
                        return;
                    }
                    setmTextToSpeech(mTextToSpeech);
                    //第一个参数是需要播报的语音文字，第二个参数是播报的加入方式，这里会跳过当前的语音，直接播报新的语音
                    mTextToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
                }
            }
        });
        // Pitch and rate are set right after construction, before init finishes; 1.0 is the normal
        // value for both.
        mTextToSpeech.setPitch(1.0f);//设置音调比例
        mTextToSpeech.setSpeechRate(1.0f);//设置语速比例
    }


    public TextToSpeech getmTextToSpeech() {
        return mTextToSpeech;
    }

    public void setmTextToSpeech(TextToSpeech mTextToSpeech) {
        this.mTextToSpeech = mTextToSpeech;
    }
}
