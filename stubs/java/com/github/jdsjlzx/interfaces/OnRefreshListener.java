// Stand-in for LRecyclerView (not served here): only the members this app calls.
package com.github.jdsjlzx.interfaces;

public interface OnRefreshListener {

    void onRefresh();
}
