/*
 * Builds and shows a bottom popup that lists a small video's comments page by page and lets the
 * user type a new one. initView inflates the layout and wires up the list, close button, input box
 * and send button. getCommentList fetches one page of COMMENT_PAGE_COUNT items and posts the
 * result on the EventBus without touching the list. updateCommentList merges a BeanSVComment into
 * commentDataList and refreshes the count title. The scroll listener, the network callbacks and
 * updateCommentList share pageIndex, isCommentEnd and isCommentLoading to decide when the next
 * page may be requested.
 */
package com.branotia.shots.video.module.smallvideo.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branotia.shots.video.R;
import com.branotia.shots.video.module.smallvideo.adapter.SmallVideoDetailsCommentAdapter;
import com.quarenia.common.model.BeanSVComment;
import com.quarenia.common.network.NetWorkManager;
import com.quarenia.common.network.PublicParamsHelper;
import com.quarenia.common.network.api.CommentApiService;
import com.quarenia.common.network.rxjava.BaseObserver;
import com.quarenia.common.network.rxjava.transformer.WeakObservableTransformer;
import com.quarenia.common.utils.LogUtils;
import com.quarenia.common.utils.StatisticHelper;
import com.quarenia.common.utils.UIUtils;
import com.quarenia.common.widget.popup.CommonPopupWindow;

import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class SmallCommentPopWindow {
    private static final String TAG = SmallCommentPopWindow.class.getSimpleName();
    private static final int COMMENT_PAGE_COUNT = 30;
    private CommonPopupWindow videoCommentWindow;
    private RecyclerView commentRecycler;
    private Context mContext;
    /**
     * Page number sent with the next request, starting at 1. It advances after each page that is
     * not the last and goes back to 1 once the last page or an empty page is seen.
     */
    private int pageIndex = 1;
    /**
     * Set when no further page exists, so the scroll listener stops asking for more. It is cleared
     * by sendCommentSuccess and by a response that still has pages left.
     */
    private boolean isCommentEnd = false;
    /**
     * True while a request is in flight, so reaching the bottom again does not send a second
     * request for the same page.
     */
    private boolean isCommentLoading = false;
    private String mVideoId;
    /**
     * The adapter gets this same list object, so it must be changed in place and followed by a
     * notify call rather than replaced.
     */
    private ArrayList<BeanSVComment.CommentData> commentDataList;
    private LinearLayoutManager linearLayoutManager;
    private onInputDoneListener onInputDoneListener;
    private boolean isSingleMode;
    /**
     * Copied onto each fetched BeanSVComment before posting, so the posted result carries the page
     * type given to the constructor.
     */
    private String mCurrentPageType;

    public SmallCommentPopWindow(Context context, String videoId, String currentPageType) {
        this.mVideoId = videoId;
        this.mContext = context;
        this.mCurrentPageType = currentPageType;
        initView();
    }

    private void initView() {
        commentDataList = new ArrayList<>();
        View viewLayout = View.inflate(mContext, R.layout.dialog_small_video_comment, null);
        commentRecycler = viewLayout.findViewById(R.id.small_pop_comment_recycler);
        linearLayoutManager = new LinearLayoutManager(mContext);
        commentRecycler.setLayoutManager(linearLayoutManager);
        SmallVideoDetailsCommentAdapter commentAdapter = new SmallVideoDetailsCommentAdapter(mContext, commentDataList);
        commentRecycler.setAdapter(commentAdapter);
        FrameLayout titleLayout = viewLayout.findViewById(R.id.pop_comment_title_layout);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleLayout.getLayoutParams();
        // The title bar is 7% of the window height: a 1920 px window gives 134 px after
        // truncation.
        layoutParams.height = (int) (UIUtils.getWindowHeight(mContext) * 0.07);
        titleLayout.setLayoutParams(layoutParams);
        commentRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // RecyclerView定义了三种状态，SCROLL_STATE_IDLE的时候停止滚动的。
                if (recyclerView.getChildCount() > 0
                        && !recyclerView.canScrollVertically(1)
                        && newState == RecyclerView.SCROLL_STATE_IDLE
                        && linearLayoutManager.findLastVisibleItemPosition() == commentDataList.size() - 1) {
                    // The outer check passes only when the list has children, cannot scroll
                    // further down, has stopped, and shows its last data item. This inner check
                    // then skips the request while another is running or after the last page.
                    if (!isCommentEnd && !isCommentLoading) {
                        // Passing true marks the result as a next page, so updateCommentList
                        // appends it instead of clearing the list.
                        getCommentList(mVideoId, true);
                    }
                }
            }
        });
        ImageView smallCommentCloseIv = viewLayout.findViewById(R.id.small_pop_comment_close);
        smallCommentCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticHelper.viewOnClick(v);
                videoCommentWindow.dismiss();
            }
        });
        EditText commentInput = viewLayout.findViewById(R.id.small_pop_input_comment_edit);
        TextView sendTextBtn = viewLayout.findViewById(R.id.small_pop_publish);
        // The button stays disabled until the text watcher sees at least one character.
        sendTextBtn.setEnabled(false);
        commentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text, even only spaces, enables the button and gives it the accent
                // color. Emptying the box disables it and greys it out again.
                if (s.toString().length() > 0) {
                    sendTextBtn.setEnabled(true);
                    sendTextBtn.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                } else {
                    sendTextBtn.setEnabled(false);
                    sendTextBtn.setTextColor(mContext.getResources().getColor(R.color.color_BFBFBF));
                }
            }
        });
        sendTextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticHelper.viewOnClick(v);
                // The listener gets the text before the box is cleared. The popup closes whether
                // or not a listener was set.
                if (onInputDoneListener != null) {
                    onInputDoneListener.onDone(commentInput.getText().toString());
                }
                commentInput.setText("");
                videoCommentWindow.dismiss();

                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("event_type", "click");
                    jsonObject.put("page_cate", "小视频");
                    jsonObject.put("comments_id", "");
                    jsonObject.put("comment_content", commentInput.getText().toString());
                    jsonObject.put("reply_id", "");
                    jsonObject.put("video_id", mVideoId);
                    jsonObject.put("video_type", "小视频");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The popup spans the full width, and its height is half the screen width: 1080 px wide
        // gives 540 px tall. It slides in with the AnimUp style.
        videoCommentWindow = new CommonPopupWindow.Builder(mContext).setView(viewLayout)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT
                        , (int) (UIUtils.getScreenWidth(mContext) * 0.5)).setAnimationStyle(R.style.AnimUp)
                .create();
        // Resize mode lets the window shrink when the keyboard opens, so the input row stays above
        // it. The keyboard's current state is left as it was.
        videoCommentWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        LogUtils.d(TAG, "small init comment pop view");
    }

    public void showCommentPopWindow(View rootView) {
        // The isShowing check stops the same popup from being shown twice. It is placed at the
        // bottom of the window that holds the given view.
        if (videoCommentWindow != null && !videoCommentWindow.isShowing()) {
            videoCommentWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        }
    }

    public void setOnInputDoneListener(SmallCommentPopWindow.onInputDoneListener onInputDoneListener) {
        this.onInputDoneListener = onInputDoneListener;
    }

    /**
     * 评论成功后刷新列表
     */
    public void sendCommentSuccess(String videoId) {
        // Resets paging and reloads page 1 of the given video with isNextPage false. The list is
        // then replaced rather than extended, and the new comment count is shown.
        isCommentEnd = false;
        pageIndex = 1;
        mVideoId = videoId;
        getCommentList(videoId, false);
    }

    private void getCommentList(String videoId, boolean isNextPage) {
        LogUtils.d(TAG, "small refresh comment list pageIndex:" + pageIndex);
        // Set before the request so the scroll listener will not start another one until a
        // callback clears it.
        isCommentLoading = true;
        NetWorkManager.INSTANCE.create(CommentApiService.class)
                .getSVComment(videoId, COMMENT_PAGE_COUNT, pageIndex)
                .compose(new WeakObservableTransformer<>()).subscribeWith(
                new BaseObserver<BeanSVComment>(mContext) {
                    @Override
                    protected void doOnNext(BeanSVComment smallVideoCommentData) {
                        isCommentLoading = false;
                        if (smallVideoCommentData.getData() == null) {
                            smallVideoCommentData.setData(new ArrayList<>());
                        }
                        // isNextPage travels with the bean so that updateCommentList knows whether
                        // to clear the list first.
                        smallVideoCommentData.setNextPage(isNextPage);
                        smallVideoCommentData.setPageType(mCurrentPageType);
                        EventBus.getDefault().post(smallVideoCommentData);
                        // The page total rounds up. A count of 61 at 30 per page gives ceil(2.03)
                        // = 3. The responses for pages 1 and 2 move pageIndex to 2 and then 3, and
                        // the response for page 3 marks the end and resets pageIndex to 1. A count
                        // of 0 gives 0 pages and ends at once.
                        int totalPage = (int) Math.ceil(smallVideoCommentData.getCount() * 1.0d / COMMENT_PAGE_COUNT);
                        LogUtils.d(TAG, "small comment pages:" + totalPage);
                        if (pageIndex < totalPage) {
                            pageIndex++;
                            isCommentEnd = false;
                        } else {
                            isCommentEnd = true;
                            pageIndex = 1;
                        }
                    }

                    @Override
                    protected void doOnError(Throwable e, boolean isNull) {
                        isCommentLoading = false;
                        LogUtils.d(TAG, "small comment error:" + e.getMessage());
                        // On failure an empty page is still posted. If it reaches
                        // updateCommentList, a first page is cleared and shows the empty view,
                        // while a next page leaves the loaded items in place.
                        BeanSVComment smallVideoCommentData = new BeanSVComment();
                        smallVideoCommentData.setData(new ArrayList<>());
                        smallVideoCommentData.setNextPage(isNextPage);
                        EventBus.getDefault().post(smallVideoCommentData);
                        int totalPage = (int) Math.ceil(smallVideoCommentData.getCount() * 1.0d / COMMENT_PAGE_COUNT);
                        LogUtils.d(TAG, "small comment pages:" + totalPage);
                        if (pageIndex < totalPage) {
                            pageIndex++;
                            isCommentEnd = false;
                        } else {
                            isCommentEnd = true;
                            pageIndex = 1;
                        }
                    }
                }).disposable(PublicParamsHelper.getWeakDisposable());
    }

    public void updateCommentList(BeanSVComment smallVideoCommentData) {
        // When the popup or the data is null, this only logs an error. The beans posted by
        // getCommentList always carry a non-null list, so getData() is safe to read for them.
        if (videoCommentWindow != null && smallVideoCommentData != null) {
            final View contentView = videoCommentWindow.getContentView();
            TextView countTitleTextView = contentView.findViewById(R.id.small_pop_count_title_text);
            LinearLayout videoItemNoComment = contentView.findViewById(R.id.small_pop_video_item_no_comment);
            LogUtils.d(TAG, "----small page comment list ------" + smallVideoCommentData.getData().size() + " is nextPage:" + smallVideoCommentData.isNextPage());
            // A first page or a refresh replaces the current items, while a next page is appended.
            if (!smallVideoCommentData.isNextPage()) {
                commentDataList.clear();
            }
            // An empty page stops paging and restarts it at page 1, whatever the count says.
            if (smallVideoCommentData.getData().size() == 0) {
                isCommentEnd = true;
                pageIndex = 1;
            }
            commentDataList.addAll(smallVideoCommentData.getData());
            commentRecycler.getAdapter().notifyDataSetChanged();
            // The empty view depends on the merged list, not on this page, so an empty next page
            // keeps the existing items visible.
            videoItemNoComment.setVisibility(commentDataList.size() == 0 ? View.VISIBLE : View.GONE);
            int mCommentCount = smallVideoCommentData.getCount();
            // The singular format is used only for exactly one comment. Zero and larger counts,
            // such as 0 or 5, use the plural format.
            String commentTemp = mCommentCount == 1 ? mContext.getString(R.string.comment_title_format) : mContext.getString(R.string.comment_title_formats);
            countTitleTextView.setText(String.format(Locale.getDefault(), commentTemp, mCommentCount));
            LogUtils.d(TAG, "----small comment list size------" + commentDataList.size());
        } else {
            LogUtils.e(TAG, "---small videoCommentWindow or smallVideoCommentData is null ");
        }
    }

    /**
     * Receives the typed text when the send button is tapped. The text is never empty but may be
     * only whitespace.
     */
    public interface onInputDoneListener {
        public void onDone(String commentText);
    }

    public boolean isSingleMode() {
        return isSingleMode;
    }

    public void setSingleMode(boolean singleMode) {
        isSingleMode = singleMode;
    }
}
