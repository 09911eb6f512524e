/*
 * Base pager adapter for a RollPagerView that keeps its own item list. It builds each page in two
 * steps: the subclass creates the view, then binds the item at that position into it. submit
 * replaces the items wholesale, and getRealCount reports their number to the base class.
 */
package com.branotia.shots.video.module.widget;

import android.view.View;
import android.view.ViewGroup;

import com.branotia.shots.video.module.widget.rollviewpager.RollPagerView;
import com.branotia.shots.video.module.widget.rollviewpager.adapter.LoopPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图Adapter
 */
public abstract class CommonLooperAdapter<T> extends LoopPagerAdapter {
    /**
     * Stored for subclasses to call with a page's item; this class never invokes it.
     */
    protected OnPagerItemClickListener<T> mOnPagerItemClickListener;

    public void setOnPagerItemClickListener(OnPagerItemClickListener<T> onPagerItemClickListener) {
        mOnPagerItemClickListener = onPagerItemClickListener;
    }

    //点击事件接口类
    public interface OnPagerItemClickListener<T> {
        void onPagerItemClick(T data);
    }

    private ArrayList<T> mResult = new ArrayList<>();

    public CommonLooperAdapter(RollPagerView rollPagerView) {
        super(rollPagerView);
    }


    @Override
    public View getView(ViewGroup container, int position) {
        // position indexes mResult directly, so it must lie within 0 to getRealCount()-1; anything
        // else throws IndexOutOfBoundsException.
        View contentView = onCreateViewHolder(container, position);
        this.onBindViewHolder(contentView,mResult.get(position),position);
        return contentView;
    }


    //需要外部处理的方法
    public abstract View onCreateViewHolder(ViewGroup viewGroup, int position);

    protected abstract void onBindViewHolder(View contentView,T item, int index);

    //重新加载数据
    public void submit(List<T> result) {
        // Copies the items, so later changes to the caller's list do not reach the pager; a null
        // list throws.
        mResult.clear();
        mResult.addAll(result);
        notifyDataSetChanged();
    }
    //计数
    @Override
    public int getRealCount() {
        return mResult.size();
    }
}
