/*
 * Shows a horizontal strip of images loaded through Glide from string sources, each with a delete
 * button that reports the row's position to the listener given to setOnItemClickListener. The
 * adapter never changes its own list, so removing the image and refreshing are left to that
 * listener.
 */
package com.branotia.shots.video.module.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.branotia.shots.video.R;
import com.quarenia.common.utils.StatisticHelper;
import com.quarenia.common.utils.glide.GlideUtils;

import java.util.List;

public class MineItemHorizontalFeedbackAdapter extends RecyclerView.Adapter<MineItemHorizontalFeedbackAdapter.VH> {
    private Context context;
    private List<String> data;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public MineItemHorizontalFeedbackAdapter(Context context, List<String> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_mine_feedback, viewGroup, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH viewHolder, int i) {
        // i is captured when the row binds, so deleteImg receives the position from this row's
        // last bind.
        GlideUtils.loadImage(context, data.get(i), viewHolder.mImageView);
        viewHolder.mDelete.setOnClickListener(view -> {
            StatisticHelper.viewOnClick(view);
            // Taps made before a listener is set are ignored.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.deleteImg(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        // data must be non-null; the list reference is kept, so changes made elsewhere show after
        // a notify.
        return data.size();
    }

    public static class VH extends RecyclerView.ViewHolder {
        private ImageView mImageView, mDelete;

        public VH(@NonNull View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.iv_img);
            mDelete = itemView.findViewById(R.id.iv_feedback_item_delete);
        }
    }

    //删除图片的监听事件
    public interface OnRecyclerViewItemClickListener {
        void deleteImg(int position);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
