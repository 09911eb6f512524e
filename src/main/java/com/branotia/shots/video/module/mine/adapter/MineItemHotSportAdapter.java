/*
 * Displays a list of BeanCmGameConfig entries as rows, each with an icon loaded by Glide and a
 * title. Rows are inflated from item_mine_hot_sport and wrapped in SportHolder, whose fields
 * ButterKnife fills. A tap on a row reports the holder, its position and its entry to the optional
 * OnItemClickListener.
 */
package com.branotia.shots.video.module.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branotia.shots.video.R;
import com.branotia.shots.video.module.mine.model.BeanCmGameConfig;
import com.branotia.shots.video.util.GlideUtils;

import java.util.List;

public class MineItemHotSportAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * The list is kept by reference, not copied; changes made by the caller show after the adapter
     * is notified.
     */
    private List<BeanCmGameConfig> data;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * May stay null; row taps are then ignored.
     */
    private OnItemClickListener onItemClickListener;

    public MineItemHotSportAdapter(Context context, List<BeanCmGameConfig> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false inflates with the parent's layout params but leaves attaching to
        // RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_mine_hot_sport, parent, false);
        return new SportHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof SportHolder) {
            // The position and entry are captured when the row is bound, so a tap reports the
            // values from that bind.
            final BeanCmGameConfig gameInfo = data.get(position);
            GlideUtils.loadImage(context, gameInfo.getMaterialUrl(), ((SportHolder) viewHolder).sportIcon);
            ((SportHolder) viewHolder).sportName.setText(gameInfo.getTitle());
            ((SportHolder) viewHolder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(viewHolder, position, gameInfo);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return data != null ? data.size() : 0;
    }

    public class SportHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sport_info_icon)
        ImageView sportIcon;
        @BindView(R.id.sport_info_name)
        TextView sportName;

        public SportHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from this row's view through the matching SportHolder
            // binding class.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView.ViewHolder viewHolder, int position, BeanCmGameConfig gameInfo);
    }
}
