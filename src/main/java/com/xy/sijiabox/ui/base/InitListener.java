/*
 * Hooks that the base activity and fragment call while building their screens.
 */
package com.xy.sijiabox.ui.base;

interface InitListener {
    int getContentViewResId();
    void initView();
    void initEvents();
}
