/*
 * Shows a dialog pinned to the bottom at half the window height. It lists a video's comments in
 * pages of 30 and has an input for a new comment. loadCommentList resets paging and fetches page
 * 0, which replaces the list. Each time the list stops scrolling at its bottom, the next page is
 * fetched and appended. Every successful response updates the shared commentDataList, the count
 * title and the empty view, and posts the count on EventBus. Publishing sends nothing over the
 * network itself: it passes the trimmed text to the registered onInputDoneListener, clears the
 * input and dismisses.
 */
package com.branotia.shots.video.module.smallvideo.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branotia.shots.video.R;
import com.branotia.shots.video.databinding.DialogSmallVideoCommentBinding;
import com.branotia.shots.video.module.smallvideo.adapter.SmallVideoDetailsCommentAdapter;
import com.branotia.shots.video.module.smallvideo.model.EventSVCommentChanged;
import com.branotia.shots.video.util.CollectionUtils;
import com.quarenia.common.model.BeanSVComment;
import com.quarenia.common.network.HttpNetCode;
import com.quarenia.common.network.NetWorkManager;
import com.quarenia.common.network.PublicParamsHelper;
import com.quarenia.common.network.api.CommentApiService;
import com.quarenia.common.network.rxjava.BaseObserver;
import com.quarenia.common.network.rxjava.transformer.WeakObservableTransformer;
import com.quarenia.common.utils.LogUtils;
import com.quarenia.common.utils.StatisticHelper;
import com.quarenia.common.utils.ToastUtils;
import com.quarenia.common.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 发布评论弹窗
 */
public class SmallCommentDialog extends AlertDialog {
    private static final String TAG = "SmallCommentDialog";

    private DialogSmallVideoCommentBinding mLayout;
    private onInputDoneListener onInputDoneListener;
    /**
     * Shared by reference with the adapter. It stays null until onCreate calls initView, and
     * responses skip list updates while it is null.
     */
    private ArrayList<BeanSVComment.CommentData> commentDataList;

    /**
     * Set by loadCommentList and reused by the scroll listener to request later pages.
     */
    private String videoId;

    private Context mContext;

    private static final int COMMENT_PAGE_COUNT = 30;
    /**
     * Index of the next page to request; it advances only after a non-empty page arrives.
     */
    private int pageIndex = 0;
    /**
     * Blocks repeated load-more requests while one is in flight.
     */
    private boolean isLoadingMore = false;

    public SmallCommentDialog(Context context) {
        super(context, R.style.Dialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Clearing this flag lets the soft keyboard appear for the comment field inside the
        // dialog.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Half the window height, truncated by the int cast; for example, 1999 px gives 999.
        lp.height = (int) (UIUtils.getWindowHeight(getContext()) * 0.5);
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        mLayout = DialogSmallVideoCommentBinding.inflate(getLayoutInflater());
        setContentView(mLayout.getRoot());
        initView();
    }

    private void initView() {
        commentDataList = new ArrayList<>();
        mLayout.smallPopCommentRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // Because the adapter holds commentDataList itself, changing the list and calling
        // notifyDataSetChanged is enough to refresh the rows.
        SmallVideoDetailsCommentAdapter adapter = new SmallVideoDetailsCommentAdapter(getContext(), commentDataList);
        mLayout.smallPopCommentRecycler.setAdapter(adapter);

        mLayout.smallPopCommentRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Checking only when scrolling goes idle triggers at most one check per scroll.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //已经滚动到底 并且当前未在加载
                    if (!recyclerView.canScrollVertically(1) &&
                            recyclerView.getChildCount() > 0 && !isLoadingMore) {
                        LogUtils.d(TAG, "------small comment list has ended-------" + pageIndex);

                        // Set before the request so later idle events skip it; both doOnNext and
                        // doOnError clear it.
                        isLoadingMore = true;
                        refreshCommentList(videoId, false);
                    }
                }
            }
        });

        // Publishing starts disabled and is enabled only while the input holds text.
        mLayout.smallPopPublish.setEnabled(false);
        mLayout.smallPopInputCommentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text enables publishing, whitespace included. Because sendComment
                // trims, whitespace-only input reaches the listener as an empty string.
                if (s.toString().length() > 0) {
                    mLayout.smallPopPublish.setEnabled(true);
                    mLayout.smallPopPublish.setTextColor(getContext().getResources().getColor(R.color.colorAccent));
                } else {
                    mLayout.smallPopPublish.setEnabled(false);
                    mLayout.smallPopPublish.setTextColor(getContext().getResources().getColor(R.color.color_BFBFBF));
                }
            }
        });

        mLayout.smallPopCommentClose.setOnClickListener(v -> {
            StatisticHelper.viewOnClick(v);
            dismiss();
        });
        mLayout.smallPopPublish.setOnClickListener(v -> {
            StatisticHelper.viewOnClick(v);
            sendComment();
        });
    }

    /**
     * 获取评论列表
     */
    public void loadCommentList(String videoId) {
        // Reset before the request so the replacing fetch asks for page 0.
        pageIndex = 0;
        this.videoId = videoId;
        refreshCommentList(videoId, true);
    }

    /**
     * 刷新评论列表
     * isPullDown: true 表示下拉刷新，替换已有数据；false 表示加载更多，追加数据
     */
    public void refreshCommentList(String videoId, boolean isPullDown) {
        LogUtils.d(TAG, "small refresh comment list pageIndex:" + pageIndex);
        NetWorkManager.INSTANCE.create(CommentApiService.class).getSVComment(videoId, COMMENT_PAGE_COUNT, pageIndex).compose(new WeakObservableTransformer<>()).subscribeWith(new BaseObserver<BeanSVComment>((getContext())) {
            @Override
            protected void doOnNext(BeanSVComment smallVideoCommentData) {
                // Cleared first so the guard is released on both success and failure codes.
                isLoadingMore = false;
                if (HttpNetCode.isSucces(smallVideoCommentData.getCode()) && smallVideoCommentData.getData() != null) {
                    List<BeanSVComment.CommentData> list = smallVideoCommentData.getData();
                    if (list != null && commentDataList != null) {
                        if (isPullDown) {
                            commentDataList.clear();
                            commentDataList.addAll(list);
                        } else {
                            commentDataList.addAll(list);
                        }
                        // After pages 0 and 1 load, pageIndex is 2. An empty page 2 leaves it at
                        // 2, so the next bottom scroll asks for page 2 again.
                        if (!CollectionUtils.isEmpty(list)) {
                            pageIndex++;
                        }
                    }

                    // The title uses the response's count, not the number of rows loaded.
                    updateUI(smallVideoCommentData.getCount());
                } else {
                    // On a failure code the list and pageIndex are left as they were.
                    ToastUtils.showSmallToast(smallVideoCommentData.getMsg());
                }
            }

            @Override
            protected void doOnError(Throwable throwable, boolean isNullObserver) {
                LogUtils.d(TAG, "small comment error:" + throwable.getMessage());
                // pageIndex is not advanced, so the next bottom scroll retries the same page.
                isLoadingMore = false;
            }
        }).disposable(PublicParamsHelper.getWeakDisposable());
    }

    private void updateUI(int count) {
        if (mLayout.smallPopCommentRecycler != null) {
            mLayout.smallPopCommentRecycler.getAdapter().notifyDataSetChanged();
        }
        if (mLayout.smallPopCountTitleText != null) {
            // Only a count of exactly 1 uses the singular format; 0 and 2 use the plural one.
            String fmt = (count == 1 ? mContext.getString(R.string.comment_title_format) : mContext.getString(R.string.comment_title_formats));
            mLayout.smallPopCountTitleText.setText(String.format(fmt, count));
        }
        // 同步评论数量到外部
        EventBus.getDefault().post(new EventSVCommentChanged(videoId, String.valueOf(count)));

        // The empty view follows the rows loaded so far, not the response's count.
        if (mLayout.smallPopVideoItemNoComment != null && commentDataList != null) {
            mLayout.smallPopVideoItemNoComment.getRoot().setVisibility(commentDataList.size() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    public void sendComment() {
        if (mLayout.smallPopInputCommentEdit == null) {
            return;
        }
        if (onInputDoneListener != null) {
            // With no listener registered, the text is discarded, but the input is still cleared
            // and the dialog dismissed.
            onInputDoneListener.onDone(mLayout.smallPopInputCommentEdit.getText().toString().trim());
        }
        mLayout.smallPopInputCommentEdit.setText("");
        dismiss();
    }

    public void setOnInputDoneListener(onInputDoneListener listener) {
        this.onInputDoneListener = listener;
    }

    public interface onInputDoneListener {
        public void onDone(String text);
    }
}
