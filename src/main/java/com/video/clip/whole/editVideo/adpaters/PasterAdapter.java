/*
 * Shows each sticker as an ImageView sized from the grid's width. The list pairs a preview
 * drawable with an optional animated one. A tap reports the click to StatisticHelper and then
 * passes both ids to the listener, which is read at tap time.
 */
package com.video.clip.whole.editVideo.adpaters;

import android.content.Context;
import android.util.Pair;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarenia.common.utils.StatisticHelper;

import java.util.List;

/**
 * Sticker grid: each item shows its preview resource; a tap hands the preview resource and the
 * animated resource (0 for a static sticker, whose second element is null) to the listener
 */
public class PasterAdapter extends RecyclerView.Adapter<PasterAdapter.ViewHolder> {

    private final Context context;
    /**
     * The list is kept as given, not copied, and a null list shows no items.
     */
    private final List<Pair<Integer, Object>> pasterList;
    private PasterItemSelectListener pasterItemSelectListener;

    public PasterAdapter(Context context, List<Pair<Integer, Object>> pasterList) {
        this.context = context;
        this.pasterList = pasterList;
    }

    public void setPasterItemSelectListener(PasterItemSelectListener pasterItemSelectListener) {
        this.pasterItemSelectListener = pasterItemSelectListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        // The height is a quarter of the parent's width, so 1080 px gives 270 px with 33 px
        // padding. Before the parent is measured its width is 0, and 80 dp is used instead.
        int size = parent.getWidth() > 0 ? parent.getWidth() / 4
                : (int) (80 * context.getResources().getDisplayMetrics().density);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        int padding = size / 8;
        imageView.setPadding(padding, padding, padding, padding);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The pair is captured on each bind, so a recycled view reports the sticker it shows now.
        Pair<Integer, Object> paster = pasterList.get(position);
        holder.imageView.setImageResource(paster.first);
        holder.imageView.setOnClickListener(v -> {
            StatisticHelper.viewOnClick(v);
            if (pasterItemSelectListener != null) {
                // A second element that is not an Integer, null included, becomes 0, which marks a
                // static sticker.
                int gifId = paster.second instanceof Integer ? (Integer) paster.second : 0;
                pasterItemSelectListener.pasterItemSelect(paster.first, gifId);
            }
        });
    }

    @Override
    public int getItemCount() {
        return pasterList == null ? 0 : pasterList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        ViewHolder(ImageView itemView) {
            super(itemView);
            imageView = itemView;
        }
    }

    public interface PasterItemSelectListener {
        void pasterItemSelect(int resourseId, int gifId);
    }
}
