package com.xy.sijiabox.ui.weight.pictureSelector;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Long-press callback carrying the view holder, its position and the pressed view.
 */
public interface OnItemLongClickListener {
    /**
     * Item长按
     *
     * @param vh
     * @param position
     * @param v
     */
    void onItemLongClick(RecyclerView.ViewHolder vh, int position, View v);
}
