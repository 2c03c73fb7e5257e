package com.xy.sijiabox.ui.weight.pictureSelector;

import android.view.View;

/**
 * Tap callback for a tile; position identifies the tapped item.
 */
public interface OnItemClickListener {
    /**
     * Item点击
     *
     * @param view
     * @param position
     */
    void onItemClick(View view, int position);
}
