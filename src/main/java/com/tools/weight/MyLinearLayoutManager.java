package com.tools.weight;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The list layout manager the app's RecyclerViews share (vertical by default).
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(Context context) {
        super(context);
    }
}
