/*
 * Binds a list of DebugInfoItem entries to rows of one inflated layout, showing each item's tag
 * and text. For list types above 1, each row also shows a radio button, checked only on the row
 * whose position equals the selected index; for other types the button is hidden. Rows are
 * recycled through a ViewHolder stored in the view's tag, so the id lookups run once per inflated
 * row.
 */
package com.branotia.shots.video.debugtool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.branotia.shots.video.R;
import com.branotia.shots.video.debugtool.item.DebugInfoItem;

import java.util.ArrayList;

public class DebugConfigListAdapter extends BaseAdapter {

    private static final String TAG = "DebugSettingListAdapter";
    private ArrayList<DebugInfoItem> mItemsList = null;
    private LayoutInflater mInflater = null;
    private Context mContext = null;
    /**
     * -1 matches no position, so no row is checked until setSelectedIndex is called.
     */
    private int mSelectedIdx = -1;
    /**
     * Only values above 1 show the radio button; any other value, including the default -1, hides
     * it.
     */
    private int mlistType = -1;

    public DebugConfigListAdapter(Context context, ArrayList<DebugInfoItem> itemsList, int type) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
        mItemsList = itemsList;
        mlistType = type;
    }

    /**
     * Rows are not refreshed here; the new index takes effect the next time getView runs for each
     * row, for example after notifyDataSetChanged.
     */
    public void setSelectedIndex(int selIdx) {
        mSelectedIdx = selIdx;
    }

    @Override
    public int getCount() {
        // Reads the list passed to the constructor directly, so items added to or removed from
        // that list appear on the next refresh.
        return mItemsList.size();
    }

    @Override
    public Object getItem(int pos) {
        return null;
    }

    @Override
    public long getItemId(int pos) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vHolder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.debug_info_list_item_view, null);
            if (convertView != null) {
                vHolder = loadViewHolder(convertView);
                convertView.setTag(vHolder);
            }
        } else {
            // A recycled row already carries the holder set in the inflate branch, so this cast
            // relies on every row coming from this adapter.
            vHolder = (ViewHolder) convertView.getTag();
        }

        vHolder.infoTag.setText(mItemsList.get(position).getTag());
        vHolder.infoContent.setText(mItemsList.get(position).getText());
        if (mlistType > 1) {
            if (position == mSelectedIdx)
                vHolder.radioBtn.setChecked(true);
            else
                vHolder.radioBtn.setChecked(false);
        } else
            vHolder.radioBtn.setVisibility(View.GONE);

        return convertView;
    }

    private ViewHolder loadViewHolder(View v) {
        ViewHolder vHolder = new ViewHolder();
        vHolder.infoTag = (TextView) v.findViewById(R.id.debug_info_tag);
        vHolder.infoContent = (TextView) v.findViewById(R.id.debug_info_content);
        vHolder.radioBtn = (RadioButton) v.findViewById(R.id.debug_selected_radio_btn);

        return vHolder;
    }

    class ViewHolder {
        public TextView infoTag;
        public TextView infoContent;
        public RadioButton radioBtn;
    }

}
