package com.xy.sijiabox.util.listener;

import android.view.View;

/**
 * Callback for a list item click, giving the clicked view, its position and that item's data.
 */
public interface ItemClickListener {

    /**
     * Item Click
     * @param view
     * @param position
     */
    void onItemClick(View view, int position, Object data);

}
