/*
 * Contract for objects that create a RecyclerView.ViewHolder for a parent and then bind it with no
 * position argument, plus two single-bit view-type flags and a holder that only wraps its view.
 */
package com.quarenia.common.base.expandable;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface ViewProducer {

    int VIEW_TYPE_EMPTY = 0x40000000;

    int VIEW_TYPE_HEADER = 0x20000000;

    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    void onBindViewHolder(RecyclerView.ViewHolder holder);

    class DefaultEmptyViewHolder extends RecyclerView.ViewHolder {

        public DefaultEmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

}
