/*
 * A plain RecyclerView view holder that wraps a header item view and adds no state of its own.
 */
package com.andview.refreshview.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseHeaderHolder extends RecyclerView.ViewHolder {
    public BaseHeaderHolder(View itemView) {
        super(itemView);
    }
}
