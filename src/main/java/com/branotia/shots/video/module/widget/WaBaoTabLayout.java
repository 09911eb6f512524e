/*
 * TabLayout whose tabs carry inflated custom views holding a text label. Callers fill the list
 * returned by getTitle, then call setTitle, which adds one tab per title in list order.
 */
package com.branotia.shots.video.module.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.branotia.shots.video.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class WaBaoTabLayout extends TabLayout {
    private Context mContext;
    /**
     * Live list handed out by getTitle; setTitle reads it, so titles must be added before that
     * call.
     */
    private List<String>longTitles = new ArrayList<>();
    public WaBaoTabLayout(Context context) {
        super(context);
        this.mContext = context;
        init();
    }
    public WaBaoTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public WaBaoTabLayout(Context paramContext,AttributeSet attrs,int defStyleAttr) {
        super(paramContext,attrs,defStyleAttr);
        this.mContext = paramContext;
        init();
    }

    private void init() {
    }

    public void setTitle(){
        // Each call appends a tab for every title without removing existing tabs, so calling it
        // twice doubles them.
        for (String title:longTitles) {
            Tab tab = newTab();
            tab.setCustomView(getTabView(title));
            // If the custom view did not stick, a second inflated view is set before the tab is
            // added.
            if (tab.getCustomView()==null){
                Log.d("ShortVideoFragment", "tablayout");
                tab.setCustomView(getTabView(title));
            }else {
                Log.d("ShortVideoFragment", title);
            }

            addTab(tab);
        }
    }
    public List<String>getTitle(){
        return longTitles;
    }
    private View getTabView(String title) {
        // Inflated without a parent, so the root element's layout_ attributes in the XML are not
        // applied.
        View v = LayoutInflater.from(mContext).inflate(R.layout.custom_layout_tablayout_item, null);
        TextView textView =  v.findViewById(R.id.tab_layout_text);
        textView.setText(title);
        return v;
    }
}
