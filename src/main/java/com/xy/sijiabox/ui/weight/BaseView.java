/*
 * Callback a view implements to receive integer error codes.
 */
package com.xy.sijiabox.ui.weight;

public interface BaseView {
    void getError(int errorCode);
}
