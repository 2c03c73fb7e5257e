// Stand-in for Baidu speech recognition (not served here): only the members this app calls.
// There is no recognition engine here: a start is answered, on the main thread, with an
// "asr.finish" event carrying an error and then "asr.exit"; a cancel or stop with "asr.exit".
package com.baidu.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class EventManagerFactory {

    public static EventManager create(Context context, String name) {
        return new NoEngine();
    }

    private static final class NoEngine implements EventManager {
        private final List<EventListener> listeners = new ArrayList<>();
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void registerListener(EventListener listener) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        @Override
        public void send(String name, String params, byte[] data, int offset, int length) {
            if ("asr.start".equals(name)) {
                post("asr.finish", "{\"error\":3,\"sub_error\":3101,\"desc\":\"no speech engine on this device\"}");
                post("asr.exit", "{}");
            } else if ("asr.cancel".equals(name) || "asr.stop".equals(name)) {
                post("asr.exit", "{}");
            }
        }

        private void post(final String event, final String json) {
            handler.post(() -> {
                for (EventListener l : new ArrayList<>(listeners)) {
                    l.onEvent(event, json, null, 0, 0);
                }
            });
        }
    }
}
