/*
 * Binds a list of TopicBean to rows of item_mine_topic_list_info, and each row shows the topic
 * text and its converted video count. The list can be swapped with setDatas, which redraws every
 * row. A click is first passed to StatisticHelper and then reports the displayed topic and its
 * bound position to an optional OnTopicItemClickListener.
 */
package com.branotia.shots.video.module.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.branotia.shots.video.R;
import com.branotia.shots.video.module.home.model.TopicBean;
import com.quarenia.common.utils.StatisticHelper;

import java.util.List;

/**
 * 发布页输入 # 时弹出的话题列表：每行是话题名和它的视频数，点击把话题名交给监听
 */
public class MineItemTopicListAdapter extends RecyclerView.Adapter<MineItemTopicListAdapter.VH> {
    /**
     * May be null; getItemCount then reports zero rows and nothing is bound.
     */
    private List<TopicBean> data;
    private OnTopicItemClickListener onTopicItemClickListener;

    public MineItemTopicListAdapter(List<TopicBean> data) {
        this.data = data;
    }

    public void setDatas(List<TopicBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnTopicItemClickListener(OnTopicItemClickListener listener) {
        this.onTopicItemClickListener = listener;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_mine_topic_list_info, viewGroup, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH viewHolder, int position) {
        TopicBean bean = data.get(position);
        // A null topic is shown and reported as an empty string, so the listener never receives
        // null.
        String topic = bean.getTopic() == null ? "" : bean.getTopic();
        viewHolder.mTitle.setText(topic);
        viewHolder.mCount.setText(bean.getConvertVideoNum());
        // The listener field is read when the tap happens, so a listener set after binding still
        // receives clicks.
        viewHolder.itemView.setOnClickListener(view -> {
            StatisticHelper.viewOnClick(view);
            if (onTopicItemClickListener != null) {
                onTopicItemClickListener.onTopicItemClick(topic, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return data == null ? 0 : data.size();
    }

    public static class VH extends RecyclerView.ViewHolder {
        private final TextView mTitle, mCount;

        public VH(@NonNull View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.tv_item_topic_title);
            mCount = itemView.findViewById(R.id.tv_item_topic_count);
        }
    }

    public interface OnTopicItemClickListener {
        void onTopicItemClick(String topic, int position);
    }
}
