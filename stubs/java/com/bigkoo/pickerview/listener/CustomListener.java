// Stand-in for Android-PickerView (not served here): only the members this app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Receives the inflated custom top layout so the app can wire its buttons. */
public interface CustomListener {

    void customLayout(View v);
}
