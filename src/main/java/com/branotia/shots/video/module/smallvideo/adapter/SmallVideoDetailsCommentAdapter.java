/*
 * Binds a list of video comments to RecyclerView rows. Each row shows the commenter's avatar and
 * nickname, then the comment text followed by a relative time that has its own colour and size.
 * The adapter stores the caller's list reference and does not copy it, so the owner changes that
 * list and then notifies the adapter. Tapping an avatar opens that commenter's author page.
 */
package com.branotia.shots.video.module.smallvideo.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.branotia.shots.video.R;
import com.branotia.shots.video.util.Util;
import com.torrotor.emojiconview.view.EmojiconTextView;
import com.quarenia.common.model.BeanSVComment;
import com.quarenia.common.utils.StatisticHelper;
import com.quarenia.common.utils.TimeUtil;
import com.quarenia.common.utils.glide.GlideUtils;
import com.quarenia.common.widget.CircleImageView;

import java.util.Date;
import java.util.List;

public class SmallVideoDetailsCommentAdapter extends RecyclerView.Adapter<SmallVideoDetailsCommentAdapter.CommentHolder> {

    private Context mContext;
    /**
     * Must be non-null, because getItemCount and onBindViewHolder read it without a guard.
     */
    private List<BeanSVComment.CommentData> data; //评论内容
    private LayoutInflater inflater;

    public SmallVideoDetailsCommentAdapter(Context mContext, List<BeanSVComment.CommentData> data) {
        this.mContext = mContext;
        this.data = data;
        // The inflater is created once from the context and reused for every row.
        inflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public CommentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_small_video_comment, parent, false);
        return new CommentHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CommentHolder holder, int position) {

        BeanSVComment.CommentData model = data.get(position);
        GlideUtils.loadAvatar(model.getParam1(), holder.cmtUserAvatar);
        holder.cmtUserName.setText(model.getCmtUserNkName());
        holder.cmtUserAvatar.setOnClickListener(v -> {
            StatisticHelper.viewOnClick(v);
            Util.INSTANCE.startAuthorPage(mContext, model.getCmtUsrId());
        });

        // Date(long) reads getCtime() as epoch milliseconds; the relative label is appended after
        // two spaces.
        String time = TimeUtil.getTimeFormatText(new Date(model.getCtime()));
        String text = String.format("%s  %s", model.getCtxt(), time);
        SpannableString stylledText = new SpannableString(text);
        // Span bounds are measured from the end of the text, so they cover only the time label
        // whatever the comment's length. For example, comment "hi" and a 5-character label give
        // text of length 9, so the spans cover indices 4 to 9.
        stylledText.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_8c8c8c)), stylledText.length() - time.length(), stylledText
                .length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Passing true makes the size 14dp rather than 14px.
        stylledText.setSpan(new AbsoluteSizeSpan(14, true), stylledText.length() - time.length(), stylledText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.cmtContent.setText(stylledText);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up the row's views once when the row is inflated, so binding does no further
     * findViewById calls.
     */
    public class CommentHolder extends RecyclerView.ViewHolder {

        private CircleImageView cmtUserAvatar;
        private TextView cmtUserName;
        private EmojiconTextView cmtContent;
        private TextView cmtPraiseCount;

        public CommentHolder(@NonNull View itemView) {
            super(itemView);
            cmtUserAvatar = itemView.findViewById(R.id.small_comment_user_avatar);
            cmtUserName = itemView.findViewById(R.id.small_comment_user_name);
            cmtContent = itemView.findViewById(R.id.small_comment_content);
            cmtPraiseCount = itemView.findViewById(R.id.item_comment_praise_count_txt);
        }
    }
}
