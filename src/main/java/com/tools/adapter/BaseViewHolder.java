package com.tools.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolder base for BaseRecyclerAdapter rows. The row click itself is wired by
 * BaseRecyclerAdapter.onBindViewHolder; the listener is kept here for subclasses.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    protected BaseRecyclerAdapter.OnRecyclerItemClickListener mListener;

    public BaseViewHolder(View itemView, BaseRecyclerAdapter.OnRecyclerItemClickListener listener) {
        super(itemView);
        this.mListener = listener;
    }
}
