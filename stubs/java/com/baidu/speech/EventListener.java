// Stand-in for Baidu speech recognition (not served here): only the members this app calls.
package com.baidu.speech;

public interface EventListener {

    void onEvent(String name, String params, byte[] data, int offset, int length);
}
