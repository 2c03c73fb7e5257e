// Stand-in for Baidu speech recognition (not served here): only the members this app calls.
package com.baidu.speech;

public interface EventManager {

    void registerListener(EventListener listener);

    void send(String name, String params, byte[] data, int offset, int length);
}
