// Stand-in for XPopup (not served here): only the members this app calls.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {

    void onSelect(int position, String text);
}
