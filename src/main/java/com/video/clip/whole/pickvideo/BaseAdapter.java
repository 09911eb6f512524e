/*
 * Holds the item list for a RecyclerView adapter and counts items from it. A null list becomes an
 * empty ArrayList, so the constructor never leaves mList null.
 */
package com.video.clip.whole.pickvideo;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items; subclasses make and bind the views
 */
public abstract class BaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context mContext;
    protected List<T> mList;

    public BaseAdapter(Context context, List<T> list) {
        mContext = context;
        mList = list != null ? list : new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public List<T> getDataSet() {
        return mList;
    }

    /**
     * Refills the same list object, so the list passed to the constructor, and any list got from
     * getDataSet, changes as well.
     */
    public void refresh(List<T> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }
}
