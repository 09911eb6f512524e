/*
 * A plain RecyclerView view holder that wraps a footer item view and adds no state of its own.
 */
package com.andview.refreshview.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseFooterHolder extends RecyclerView.ViewHolder {
    public BaseFooterHolder(View itemView) {
        super(itemView);
    }
}
