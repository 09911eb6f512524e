/*
 * Binds FriendBean rows that show the nickname, "ID:" followed by the user id, and an avatar
 * loaded through GlideUtils, and marks the row at selectedPosition as selected. Every tap counts
 * for StatisticHelper, but a tap acts only while isEdit is on. In that case the tapped row's
 * adapter position is stored and a SelectedFriendEvent with that friend is posted on the default
 * EventBus. When the adapter's Context is an Activity, that Activity is then finished.
 */
package com.branotia.shots.video.module.mine.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.branotia.shots.video.databinding.ItemSelectedFriendListBinding;
import com.branotia.shots.video.module.home.model.FriendBean;
import com.branotia.shots.video.module.mine.model.SelectedFriendEvent;
import com.quarenia.common.utils.StatisticHelper;
import com.quarenia.common.utils.glide.GlideUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Friend rows of SelectedFriendActivity. In edit mode a tap picks the friend: it is posted as a
 * SelectedFriendEvent for the upload title and the picking activity closes.
 */
public class SelectedFriendAdapter extends RecyclerView.Adapter<SelectedFriendAdapter.SelectedFriendHolder> {

    private final Context mContext;
    /**
     * Can be null, in which case no rows are shown.
     */
    private List<FriendBean> chatFriendList;
    private boolean isEdit;
    /**
     * -1 means no row is selected, since it never matches a real position.
     */
    private int selectedPosition = -1;

    public SelectedFriendAdapter(Context context, List<FriendBean> chatFriendList) {
        this.mContext = context;
        this.chatFriendList = chatFriendList;
    }

    /**
     * Swaps the list without a notify call; the rows change on the next notifyDataSetChanged, such
     * as the one in setEdit.
     */
    public void setChatFriendList(List<FriendBean> chatFriendList) {
        this.chatFriendList = chatFriendList;
    }

    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    /**
     * Resets the selection without redrawing, so a highlighted row keeps its look until it is
     * rebound.
     */
    public void clearSelcted() {
        selectedPosition = -1;
    }

    @NonNull
    @Override
    public SelectedFriendHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SelectedFriendHolder(ItemSelectedFriendListBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SelectedFriendHolder holder, int position) {
        FriendBean friendBean = chatFriendList.get(position);
        holder.binding.selectedFriendName.setText(friendBean.getNickname());
        holder.binding.selectedFriendId.setText("ID:" + friendBean.getUserId());
        GlideUtils.loadImage(mContext, friendBean.getAvatar(), holder.binding.selectedFriendAvatar);
        // Recycled holders are reset here as well as set, because every position other than the
        // selected one is assigned false.
        holder.binding.selectedFriendLayout.setSelected(position == selectedPosition);
        holder.binding.selectedFriendLayout.setOnClickListener(view -> {
            StatisticHelper.viewOnClick(view);
            if (!isEdit) {
                return;
            }
            // getAdapterPosition is read when the tap happens rather than using the bound
            // position, so it follows rows that have moved since binding.
            selectedPosition = holder.getAdapterPosition();
            EventBus.getDefault().post(new SelectedFriendEvent(friendBean));
            // Only an Activity context can be finished; with any other Context the screen stays
            // open after the event is posted.
            if (mContext instanceof Activity) {
                ((Activity) mContext).finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return chatFriendList == null ? 0 : chatFriendList.size();
    }

    static class SelectedFriendHolder extends RecyclerView.ViewHolder {

        final ItemSelectedFriendListBinding binding;

        SelectedFriendHolder(ItemSelectedFriendListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
