/*
 * Gives RecyclerView adapters a shared list of items with insert, remove and clear operations,
 * each followed by the matching change notification. Subclasses create holders in onViewHolder and
 * fill them in onBind. onBindViewHolder attaches a click handler on every bind that reports the
 * holder's current position to the registered listener. The list can be one the caller passes in,
 * so changes made through the adapter and changes made by the caller act on the same list.
 */
package com.tools.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

/**
 * Adapter基类
 */

public abstract class BaseRecyclerAdapter<T,VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>{

    protected Context mContext;
    /**
     * May be the caller's own list, from the List constructor or setItems, and is null only after
     * setItems(null), which getItemCount treats as zero items.
     */
    protected List<T> mData;
    protected OnRecyclerItemClickListener mItemClickListener;
    protected LayoutInflater inflater;
    public boolean noEdit;

    public interface OnRecyclerItemClickListener{
        void onItemClick(View v, int pos);
    }

    public BaseRecyclerAdapter(Context context) {
        this.mContext = context;
        this.mData = new ArrayList<>();
        inflater = LayoutInflater.from(mContext);
    }

    public BaseRecyclerAdapter(Context context, List<T> data) {
        // A null list is replaced with an empty one, so the mutation methods do not need a null
        // check after this constructor.
        if (data == null) {
            data = new ArrayList<>();
        }
        this.mContext = context;
        this.mData = data;
        inflater = LayoutInflater.from(mContext);
    }

    public BaseRecyclerAdapter(Context context,T[] datas) {
        this.mContext = context;
        this.mData = new ArrayList<>();
        inflater = LayoutInflater.from(mContext);
        // The array elements are copied into a new list, and a null array throws
        // NullPointerException.
        Collections.addAll(mData, datas);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @NonNull
    @Override
    public final VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The listener passed here is the value at creation time, so holders created before
        // setOnRecyclerItemClickListener receive the old value, often null.
        return onViewHolder(parent,viewType,mItemClickListener);
    }

    @Override
    public final void onBindViewHolder(@NonNull final VH viewHolder, int position) {
        T t = mData.get(position);
        // The handler reads mItemClickListener when the click happens, so a listener set after
        // binding still works. It uses getAdapterPosition because the bound position becomes stale
        // after inserts or removals.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(viewHolder.itemView, viewHolder.getAdapterPosition());
                }
            }
        });

        onBind(viewHolder, position, t);
    }

    /**
     * 创建ViewHolder
     * @param parent 父View
     * @param viewType 类型
     * @param onRecyclerItemClickListener 事件监听
     * @return VH
     */
    protected abstract VH onViewHolder(ViewGroup parent, int viewType, OnRecyclerItemClickListener onRecyclerItemClickListener);

    /**
     * 绑定数据
     * @param holder viewholder
     * @param pos 位置
     * @param result 数据
     */
    protected abstract void onBind(VH holder, int pos, T result);

    public void setItems(List<T> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    /**
     * 添加
     * @param result item
     */
    public void addItem(T result) {
        // Any exception from add or the notification is printed and swallowed instead of being
        // passed to the caller.
        try {
            mData.add(0, result);
            notifyItemInserted(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加
     * @param result item
     * @param position 位置
     */
    public void addItem(T result, int position) {
        // Positions past the end append: with 3 items, position 10 inserts at 3. A negative
        // position still throws.
        int pos = Math.min(position, mData.size());
        mData.add(pos, result);
        notifyItemInserted(pos);
    }

    /**
     * 添加
     * @param list 数据
     */
    public void addItems(List<T> list) {
        // The start is read before addAll so that the range begins at the first new item; with 4
        // items, adding 2 notifies the range (4, 2).
        int pos = mData.size();
        mData.addAll(list);
        notifyItemRangeInserted(pos, list.size());
    }

    /**
     * 删除当前item
     * @param position 位置
     */
    public void removeItem(int position) {
        mData.remove(position);
        // Passing 0 triggers a full refresh when this removal left the list empty, and the
        // item-level calls follow either way.
        compatibilityDataSizeChanged(0);
        notifyItemRemoved(position);
        // Rebinds the items from the removed position onward so that their positions are
        // refreshed.
        notifyItemRangeChanged(position, getItemCount());
    }

    private void compatibilityDataSizeChanged(int size) {
        final int dataSize = mData == null ? 0 : mData.size();
        if (dataSize == size) {
            notifyDataSetChanged();
        }
    }

    public void removeItem(T entity) {
        ListIterator<T> it = mData.listIterator();
        int index = 0;
        while (it.hasNext()) {
            // Matches by identity, not equals, and removes every occurrence. The index only
            // advances on a kept item, so each notified index is the position after earlier
            // removals; for [a, b, a], removing a notifies 0 and then 1.
            if (it.next() == entity) {
                it.remove();
                notifyItemRemoved(index);
            } else {
                index ++;
            }
        }
    }

    /**
     * 根据位置获取
     * @param position 位置
     */
    public T getItem(int position) {
        // Positions at or beyond the size return null, but a negative position still throws from
        // get.
        if (position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    public void removeAllItems() {
        mData.clear();
        notifyDataSetChanged();
    }

    public List<T> getDataList () {
        // Returns the live list, not a copy.
        return mData;
    }

    /**
     * 点击事件
     * @param itemClickListener 监听
     */
    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }
}
