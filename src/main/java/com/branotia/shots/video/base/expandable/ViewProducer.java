/*
 * Declares a two-step contract for one RecyclerView row: create its ViewHolder from the parent,
 * then bind it, with no position or data passed.
 */
package com.branotia.shots.video.base.expandable;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface ViewProducer {

    /**
     * Distinct single high bits (1 << 30 and 1 << 29), so the two type values never equal each
     * other.
     */
    int VIEW_TYPE_EMPTY = 1 << 30;
    int VIEW_TYPE_HEADER = 1 << 29;

    class DefaultEmptyViewHolder extends RecyclerView.ViewHolder {

        public DefaultEmptyViewHolder(View itemView) {
            super(itemView);
        }
    }


    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);


    void onBindViewHolder(RecyclerView.ViewHolder holder);

}
