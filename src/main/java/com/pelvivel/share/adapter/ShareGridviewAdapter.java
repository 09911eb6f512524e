/*
 * Turns a list of share targets into grid cells, each a single TextView with the target's icon
 * drawn above its name. getView reuses a recycled cell only when it is a TextView. It then sets
 * padding, centring, text and icon again on every call, so nothing from an earlier position is
 * left behind.
 */
package com.pelvivel.share.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Grid cells of the share dialog: each target's icon above its name
 */
public class ShareGridviewAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<CustomShare> mList;

    public ShareGridviewAdapter(Context context, List<CustomShare> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid never asks for an item.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public CustomShare getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        // Converts 8dp to pixels. For example, density 2.0 gives 16px on each side, and a
        // fractional result is truncated.
        int padding = (int) (8 * mContext.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER);
        CustomShare customShare = getItem(position);
        textView.setText(customShare.getShareName());
        // Zeros leave the left, right and bottom slots empty; the icon sits above the text at its
        // intrinsic size.
        textView.setCompoundDrawablesWithIntrinsicBounds(0, customShare.getShareIcon(), 0, 0);
        return textView;
    }
}
