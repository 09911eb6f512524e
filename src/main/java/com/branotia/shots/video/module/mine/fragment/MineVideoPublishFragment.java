/*
 * Builds the screen where a recorded clip is captioned, configured and submitted for publishing.
 * On attach and on every resume it reads the shared WBMediaBean from the WBVideoBeenModel
 * singleton, and it makes a first-frame cover when the bean has none. The caption is a
 * RichEditText. Typing '@' or '#' in it, or tapping the two buttons, either opens a friend picker,
 * whose choice returns through an EventBus SelectedFriendEvent, or shows a paged topic list loaded
 * from UserVideoApiService. The isHandWithAt and isHandWithTopic flags record which path opened a
 * picker, and they decide how the pick is inserted. On submit the clip is checked for size,
 * duration and format, optionally copied to the gallery, and the bean is written back to the
 * singleton. An "upload_video" BaseActionEvent is then posted. Preferences keep the share target,
 * the save-local choice, a preset topic and a preset family between visits.
 */
package com.branotia.shots.video.module.mine.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.branotia.shots.video.R;
import com.branotia.shots.video.base.CommonBaseFragment;
import com.branotia.shots.video.module.family.activity.SelectFamilyActivity;
import com.branotia.shots.video.module.family.adapter.ToFamilyAdapter;
import com.branotia.shots.video.module.home.model.FriendBean;
import com.branotia.shots.video.module.mine.activity.SelectedFriendActivity;
import com.branotia.shots.video.module.mine.adapter.MineItemTopicListAdapter;
import com.branotia.shots.video.module.mine.model.SelectedFriendEvent;
import com.branotia.shots.video.module.home.model.TopicBean;
import com.branotia.shots.video.network.api.UserVideoApiService;
import com.branotia.shots.video.util.ShareUtils;
import com.branotia.shots.video.util.Util;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.shuyu.textutillib.RichEditBuilder;
import com.shuyu.textutillib.RichEditText;
import com.shuyu.textutillib.listener.OnEditTextUtilJumpListener;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;
import com.video.clip.whole.record.beans.WBMediaBean;
import com.video.clip.whole.record.beans.WBVideoBeenModel;
import com.video.clip.whole.videoPlayer.VideoPlayerActivity;
import com.donkingliang.imageselector.utils.ImageUtil;
import com.quarenia.common.constants.StaticFinalValues;
import com.quarenia.common.model.FamilyBean;
import com.quarenia.common.network.NetWorkManager;
import com.quarenia.common.network.PublicParamsHelper;
import com.quarenia.common.network.base.BaseResponsesAsList;
import com.quarenia.common.network.model.BaseActionEvent;
import com.quarenia.common.network.rxjava.BaseObserver;
import com.quarenia.common.network.rxjava.transformer.WeakObservableTransformer;
import com.quarenia.common.recyclerview.GridSpacingItemDecoration;
import com.quarenia.common.utils.LogUtils;
import com.quarenia.common.utils.MD5Utils;
import com.quarenia.common.utils.NetworkUtils;
import com.quarenia.common.utils.RouteUtils;
import com.quarenia.common.utils.SpUtils;
import com.quarenia.common.utils.StatisticHelper;
import com.quarenia.common.utils.ToastUtils;
import com.quarenia.common.utils.UIUtils;
import com.quarenia.common.utils.glide.GlideUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers with EventBus in onAttach and unregisters in onDestroy, so friend picks can arrive
 * only while the fragment is attached.
 */
public class MineVideoPublishFragment extends CommonBaseFragment {

    public static final int UPLOAD_CANCEL = 10003;
    public static final int GET_POSITION_REQUEST_CODE = 1024;
    /**
     * 上传成功
     */
    private static final int UPLOAD_SUCCESS = 10001;
    /**
     * 上传失败
     */
    private static final int UPLOAD_FAILED = 10002;
    /**
     * 上传数度
     */
    private static final int UPLOADING = 10004;

    private static final int PUBLISH_VIDEO_PERCENT = 10000;
    public Boolean isUploading = false;

    private ImageView mIvBackBtn;
    private TextView mUploadSubmit;

    private TextView mTvVideoCover;
    private ImageView
            mIvVideoCover;

    private FrameLayout mLoadingLayout;
    private TextView mLoadingPercentTv;
    private TextView mLoadingTitleTv;

    private RichEditText mInputUploadTitle;
    private TextView mUploadTitleCount;
    private SmartRefreshLayout mXRefreshView;
    private RecyclerView mRecycleTopic;

    private TextView mConversationTv;
    private TextView mTvEdit;
    private TextView mAddAtFriendTv;


    private ConstraintLayout mLayoutCover;

    private MineItemTopicListAdapter mTopicAdapter;
    /**
     * 1-based topic page. onRefresh resets it to 1 and onLoadMore increments it. A non-empty page
     * 1 replaces the list, and later pages append to it.
     */
    private int mPageIndex = 1;

    /**
     * Reused for every topic request and cleared first, so no key from an earlier request is sent
     * again.
     */
    private HashMap<String, Object> mTopicRequestParams;
    /**
     * The singleton's bean. uploadSubmit and onActivityResult change it in place, and uploadSubmit
     * hands it back to the singleton.
     */
    private WBMediaBean mMediaBean;
    /**
     * When non-empty at submit time, it replaces the bean's cover image.
     */
    private String mCoverImagePath;

    /**
     * Backing list given to the topic adapter. Pages accumulate here, and the same instance is
     * passed back to setDatas after each page.
     */
    private List<TopicBean> mTopicList = new ArrayList<>();

    private CheckBox mSaveCheckBox;

    /**
     * True when typing '@' in the caption opened the friend picker, and false when the button did.
     * receiverMessage then picks resolveAtResultByEnterAt or resolveAtResult.
     */
    private boolean isHandWithAt = false;
    /**
     * True when a typed '#' or showTopicView(true) opened the topic list, and false when the topic
     * button did. The item click then picks resolveTopicResultByEnter or resolveTopicResult.
     */
    private boolean isHandWithTopic = false;
    //添加显示编辑封面按钮的标记
    private boolean isShowEdit = false;

    private TextView publishVideoAddLocation;

    /**
     * Limits in milliseconds: 5 * 60 * 1000 = 300000 (five minutes) and 3 * 1000 = 3000 (three
     * seconds). Both are compared against getDuration().
     */
    private long maxDuration = 5 * 60 * 1000l;
    private long minDuration = 3 * 1000l;
    /**
     * 300 * 1024 * 1024 = 314572800 bytes. uploadSubmit rejects a clip only when getSize() is
     * strictly greater.
     */
    private long maxSize = 300 * 1024 * 1024l;//300MB

    /**
     * Requests one page of 12 topics that match mKeyword at mPageIndex. Success and error both
     * stop the refresh and load-more spinners, so whichever gesture started the request ends.
     */
    private void getTopicData(boolean isFailed) {
        if (mTopicRequestParams == null) {
            mTopicRequestParams = new HashMap<>();
        }
        mTopicRequestParams.clear();

        // mKeyword keeps its leading '#', for example "#fun" as captured by afterChanged, or just
        // "#" when the list opens with no typed word.
        String keyword = mKeyword;

        mTopicRequestParams.put("keyword", keyword);
        mTopicRequestParams.put("pageIndex", mPageIndex);
        mTopicRequestParams.put("pageSize", 12);

        NetWorkManager.INSTANCE
                .create(UserVideoApiService.class)
                .getTopicList(mTopicRequestParams)
                .compose(new WeakObservableTransformer<>())
                .subscribeWith(new BaseObserver<BaseResponsesAsList<TopicBean>>() {
                    @Override
                    public void doOnNext(BaseResponsesAsList<TopicBean> response) {
                        // Both finish calls run whatever started the request, because the same
                        // callback serves refresh, load-more and showTopicView.
                        mXRefreshView.finishRefresh();
                        mXRefreshView.finishLoadMore();

                        if (response.isSucceed()) {
                            // An empty or failed page leaves the list and adapter untouched. For
                            // example, page 2 with 12 items added to 12 shown gives 24, and an
                            // empty page 3 keeps 24.
                            if (!response.getData().isEmpty()) {
                                if (mPageIndex == 1) {
                                    mTopicList.clear();
                                }
                                mTopicList.addAll(response.getData());
                                mTopicAdapter.setDatas(mTopicList);
                            }
                        }
                    }

                    @Override
                    public void doOnError(Throwable t, boolean isNull) {
                        mXRefreshView.finishRefresh();
                        mXRefreshView.finishLoadMore();
                        // Errors are only logged. The list keeps what it already shows.
                        LogUtils.e("http", t.getMessage());
                    }
                })
                .disposable(PublicParamsHelper.getWeakDisposable());
    }


    public static Fragment createFragment() {
        return new MineVideoPublishFragment();
    }

    /**
     * Passes the flag through the arguments Bundle, and initView reads it back under the same
     * "isShowEdit" key.
     */
    public static Fragment createFragment(boolean isShowEdit) {
        MineVideoPublishFragment mineVideoPublishFragment = new MineVideoPublishFragment();
        Bundle data = new Bundle();
        data.putBoolean("isShowEdit", isShowEdit);
        mineVideoPublishFragment.setArguments(data);
        return mineVideoPublishFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered here, before initView runs, so the view fields can still be null when an
        // event arrives. receiverMessage checks mInputUploadTitle for that case.
        EventBus.getDefault().register(this);
        mMediaBean = WBVideoBeenModel.getInstance().getWbMediaBean();
        makeCover(context);
        // Runs before initView has found mIvVideoCover. initView and onResume call setupVideoCover
        // again once the view exists.
        setupVideoCover(null);
    }

    /**
     * Until one is picked, the clip's first frame is the cover that the post and its share sheet take.
     */
    private void makeCover(Context context) {
        // A bean that already has a cover keeps it, so a cover picked earlier is never replaced by
        // the first frame.
        if (mMediaBean == null || !TextUtils.isEmpty(mMediaBean.getCoverImage())) {
            return;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(mMediaBean.getVideoPath());
            // Grabs the frame at time 0 and saves it to the temporary image path. The saved path
            // becomes the bean's cover image.
            mMediaBean.setCoverImage(ImageUtil.saveImage(retriever.getFrameAtTime(0), StaticFinalValues.getTempImgPath(context)));
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_mine_video_publish;
    }

    @Override
    protected void initView(View view) {

        if (getArguments() != null) {
            isShowEdit = getArguments().getBoolean("isShowEdit", false);
        }

        mIvBackBtn = (ImageView) view.findViewById(R.id.iv_back_btn);
        mUploadSubmit = (TextView) view.findViewById(R.id.tv_submit);
        mTvVideoCover = view.findViewById(R.id.tv_video_cover);
        // Alpha 200 out of 255 makes the cover label's background partly see-through.
        mTvVideoCover.getBackground().setAlpha(200);
        mIvVideoCover = view.findViewById(R.id.iv_video_cover);

        mLoadingLayout = (FrameLayout) view.findViewById(R.id.pop_video_loading_fl);

        mInputUploadTitle = (RichEditText) view.findViewById(R.id.input_upload_title);
        mUploadTitleCount = (TextView) view.findViewById(R.id.tv_upload_title_count);
        mXRefreshView = (SmartRefreshLayout) view.findViewById(R.id.publish_video_refresh);
        mRecycleTopic = (RecyclerView) view.findViewById(R.id.recycler_public_video_topic_list);
        mConversationTv = (TextView) view.findViewById(R.id.tv_add_title);
        mAddAtFriendTv = (TextView) view.findViewById(R.id.tv_add_at_friend);

        mTvEdit = (TextView) view.findViewById(R.id.tv_edit);
        mSaveCheckBox = (CheckBox) view.findViewById(R.id.save_checkBox);
        mLayoutCover = (ConstraintLayout) view.findViewById(R.id.layout_cover);
        layoutBottom = view.findViewById(R.id.layoutBottom);

        mTvEdit.setVisibility(View.VISIBLE);

        mLoadingPercentTv = (TextView) mLoadingLayout.findViewById(R.id.pop_video_percent_tv);
        mLoadingTitleTv = (TextView) mLoadingLayout.findViewById(R.id.tv_hint);

        ivWhatsapp = view.findViewById(R.id.ivWhatsapp);
        ivIns = view.findViewById(R.id.ivIns);
        ivFacebook = view.findViewById(R.id.ivFacebook);
        ivTwitter = view.findViewById(R.id.ivTwitter);
        ivVhot = view.findViewById(R.id.ivVhot);


        layoutToFamily = view.findViewById(R.id.layoutToFamily);
        tvToFamilyTip = view.findViewById(R.id.tvToFamilyTip);
        recyclerViewToFamily = view.findViewById(R.id.recyclerViewToFamily);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 5);
        recyclerViewToFamily.setLayoutManager(gridLayoutManager);
        // Starts with exactly one item decoration. setSelectFamily removes the last decoration
        // before adding a new one, so only one is ever present.
        recyclerViewToFamily.addItemDecoration(new GridSpacingItemDecoration(5, UIUtils.dp2px(mContext, 7), true));
        toFamilyAdapter = new ToFamilyAdapter();
        recyclerViewToFamily.setAdapter(toFamilyAdapter);

        //在RecyclerView上抬起时，把点击转给家族布局
        recyclerViewToFamily.setOnTouchListener((view1, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                // A touch that ends on the family grid is turned into a click on layoutToFamily,
                // which opens the family picker. Returning false still lets the RecyclerView
                // handle the event itself.
                layoutToFamily.performClick();
            }
            return false;
        });


        // selectShare indexes this list with a ShareUtils type, so the order here (vhot, facebook,
        // twitter, whatsapp, ins) must match those constants and both icon arrays.
        shareViews.add(ivVhot);
        shareViews.add(ivFacebook);
        shareViews.add(ivTwitter);
        shareViews.add(ivWhatsapp);
        shareViews.add(ivIns);

        // Restores the last target saved by uploadSubmit. The default of -1 means none, and
        // selectShare ignores it.
        selectShare((int) SpUtils.get("upload_share_select", -1));
        mIvBackBtn.setVisibility(View.VISIBLE);

        mXRefreshView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears the list before the request so a refresh never keeps stale rows, even if
                // page 1 comes back empty.
                mPageIndex = 1;
                mTopicList.clear();
                getTopicData(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances before the request, so getTopicData sends the next page number.
                mPageIndex++;
                getTopicData(false);
            }
        });

        initEditTextView();
        initTopicListView();
        initListener();
        setupVideoCover(null);

        // Shows the unstyled count for an empty caption before any text change arrives.
        setUploadTitleCount(0);

        Object topic = SpUtils.get("topic", "");
        if (!topic.equals("")) {
            // A topic saved under "topic" is placed into the caption as a topic entry, with the
            // current time as its id.
            mInputUploadTitle.resolveTopicResult(new TopicModel((String) topic, String.valueOf(System.currentTimeMillis())));
        }

        // The preference is stored as int 1 or 0. Because initListener has already run,
        // setChecked(true) fires the change listener, which rewrites the same value and applies
        // the highlighted text color.
        boolean saveLocal = (int) SpUtils.get("save_local", 0) == 1;
        mSaveCheckBox.setChecked(saveLocal);
        String myFamily = SpUtils.get("to_family", "").toString();
        if (!TextUtils.isEmpty(myFamily)) {
            // "to_family" holds one FamilyBean as JSON. It becomes the first entry of
            // toFamilyList.
            FamilyBean familyBean = new Gson().fromJson(myFamily, FamilyBean.class);
            setSelectFamily(familyBean);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the singleton on every resume and reloads the cover, so the screen shows
        // whatever bean the singleton holds now.
        mMediaBean = WBVideoBeenModel.getInstance().getWbMediaBean();
        setupVideoCover(null);
    }


    private void initTopicListView() {

        mTopicRequestParams = new HashMap<>();

        mTopicAdapter = new MineItemTopicListAdapter(mTopicList);
        mRecycleTopic.setAdapter(mTopicAdapter);
        mRecycleTopic.setLayoutManager(new LinearLayoutManager(getContext()));

        // Inserts the tapped topic. If the typed '#' path opened the list,
        // resolveTopicResultByEnter gets mKeyword as well. A false return from either call means
        // the 60-character caption limit blocked the insert. The list always closes afterward.
        mTopicAdapter.setOnTopicItemClickListener((topic, position) -> {
            if (isHandWithTopic) {
                if (!mInputUploadTitle.resolveTopicResultByEnter(new TopicModel(topic, String.valueOf(System.currentTimeMillis()), mKeyword))) {
                    ToastUtils.showSmallToast("Max. 60 characters,length out of limit.");
                }
            } else {
                if (!mInputUploadTitle.resolveTopicResult(new TopicModel(topic, String.valueOf(System.currentTimeMillis())))) {
                    ToastUtils.showSmallToast("Max. 60 characters,length out of limit.");
                }
            }
            layoutBottom.setVisibility(View.VISIBLE);
            mXRefreshView.setVisibility(View.GONE);
            mRecycleTopic.setVisibility(View.GONE);
        });
    }

    /**
     * Receives the friend chosen in SelectedFriendActivity on the main thread. A null event, a
     * null caption view or a null friend is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverMessage(SelectedFriendEvent selectedFriendEvent) {
        if (selectedFriendEvent == null) return;
        if (mInputUploadTitle == null) return;
        FriendBean data = selectedFriendEvent.data;

        Editable text = (Editable) mInputUploadTitle.getText();

        if (data != null) {
            if (text != null) {
                if (isHandWithAt) {
                    // The insert call follows the flag set by whichever path opened the picker. A
                    // false return means the 60-character limit blocked the mention.
                    if (!mInputUploadTitle.resolveAtResultByEnterAt(new UserModel(data.getNickname(), data.getUserId()))) {
                        ToastUtils.showSmallToast("Max. 60 characters,length out of limit.");
                        return;
                    }
                } else {
                    if (!mInputUploadTitle.resolveAtResult(new UserModel(data.getNickname(), data.getUserId()))) {
                        ToastUtils.showSmallToast("Max. 60 characters,length out of limit.");
                        return;
                    }
                }

            }
        }

    }

    private List<TopicModel> topicModels;
    private List<UserModel> userModelList;
    private View layoutBottom;
    private RecyclerView recyclerViewToFamily;
    private TextView tvToFamilyTip;
    private View layoutToFamily;
    private ToFamilyAdapter toFamilyAdapter;
    private ArrayList<FamilyBean> toFamilyList;//选中的家族数据
    private ImageView ivWhatsapp;
    private ImageView ivIns;
    private ImageView ivFacebook;
    private ImageView ivTwitter;
    private ImageView ivVhot;
    /**
     * Share icons in the order given in initView. selectShare indexes this list directly.
     */
    private ArrayList<ImageView> shareViews = new ArrayList<>();

    /**
     * 初始化edittext
     */
    private void initEditTextView() {
        // These lists are given to RichEditBuilder together with the caption view, as its topic
        // and user collections.
        topicModels = new ArrayList<>();
        userModelList = new ArrayList<>();
        new RichEditBuilder()
                .setEditText(mInputUploadTitle)
                .setTopicModels(topicModels)
                .setUserModels(userModelList)
                .setEditTextAtUtilJumpListener(new OnEditTextUtilJumpListener() {
                    @Override
                    public void notifyAt() {
                        LogUtils.e("ahq", "notifyAt ====");
                        isHandWithAt = true;
                        RouteUtils.goToActivity(requireActivity(), SelectedFriendActivity.class);
                    }

                    @Override
                    public void notifyTopic() {

                        LogUtils.e("ahq", " notifyTopic  -------");

                        // The '#' was typed by the user, so showTopicView(false) opens the list
                        // without inserting another one.
                        isHandWithTopic = true;
                        mKeyword = "#";
                        if (mRecycleTopic.getVisibility() == View.GONE) {
                            showTopicView(false);
                        }

                    }

                    @Override
                    public void afterChanged(int count) {
                        LogUtils.e("ahq", "afterChanged ====count+++++" + count);
                        setUploadTitleCount(count);


                        // The appended space gives a token at the very end a terminating space.
                        // For "hi #fun" the text is "hi #fun ", the '#' is at 3 and the space at
                        // 7, so topicTxt is "#fun".
                        String text = mInputUploadTitle.getText().toString() + " ";

                        int topicMarkBegin = text.lastIndexOf("#");
                        int topicMarkEnd = text.indexOf(" ", topicMarkBegin);

                        if (topicMarkBegin == -1 || topicMarkEnd == -1) {
                            hideTopicView();

                        } else {
                            String topicTxt = text.substring(topicMarkBegin, topicMarkEnd);
                            // The character just before the appended space is the last one typed.
                            // For "hi #fun" it is "n", so the keyword becomes "#fun" and the list
                            // is shown. For "hi #fun " it trims to empty, so the list hides.
                            String cutText = text.substring(text.length() - 2, text.length() - 1).trim();

                            // topicTxt starts at the '#', so it is never empty here, and the
                            // decision rests on cutText. Each qualifying keystroke sends a new
                            // topic request with the current keyword.
                            if (topicTxt.length() > 0 && !TextUtils.isEmpty(cutText)) {
                                mKeyword = topicTxt;
                                showTopicView(false);
                            } else {
                                hideTopicView();

                            }
                        }

                    }

                    @Override
                    public void hideTopic() {
                        LogUtils.e("ahq", "hideTopic ------====+++++");
                        if (mRecycleTopic.getVisibility() == View.VISIBLE) {
                            hideTopicView();
                        }
                    }
                }).builder();
    }

    /**
     * An empty or null path loads the bean's own cover. Every call in this class passes null.
     */
    private void setupVideoCover(String path) {
        if (TextUtils.isEmpty(path)) {
            if (mMediaBean != null) {
                GlideUtils.loadCoverImage(requireActivity(), mMediaBean.getCoverImage(), mIvVideoCover);
            }
        } else {
            GlideUtils.loadCoverImage(requireActivity(), path, mIvVideoCover);
        }
    }

    /**
     * Opens the family picker with the current selection under "my_family" and type 2. The result
     * comes back under request code 9529 in onActivityResult.
     */
    private void toSelectFamily() {
        Intent intent = new Intent(mContext, SelectFamilyActivity.class);
        if (toFamilyAdapter != null && toFamilyAdapter.getData() != null && toFamilyAdapter.getData().size() > 0) {
            //传已经选择的家族集合过去
            ArrayList<FamilyBean> arrayList = new ArrayList<>();
            // The adapter data is copied into a new ArrayList because putParcelableArrayListExtra
            // takes an ArrayList.
            arrayList.addAll(toFamilyAdapter.getData());
            intent.putParcelableArrayListExtra("my_family", arrayList);
        }
        intent.putExtra("type", 2);
        startActivityForResult(intent, 9529);
    }

    /**
     * Shared by the five share icons and both family views. Each click is logged with
     * StatisticHelper before it is dispatched by view id.
     */
    private final View.OnClickListener click = v -> {
        StatisticHelper.viewOnClick(v);

        switch (v.getId()) {
            case R.id.ivWhatsapp:
                selectShare(ShareUtils.WHATS_APP_TYPE);
                break;
            case R.id.ivIns:
                selectShare(ShareUtils.INSTAGRAM_TYPE);
                break;
            case R.id.ivFacebook:
                selectShare(ShareUtils.FACEBOOK_TYPE);
                break;
            case R.id.ivTwitter:
                selectShare(ShareUtils.TWITTER_TYPE);
                break;
            case R.id.ivVhot:
                selectShare(ShareUtils.V_HOT_TYPE);
                break;
            case R.id.recyclerViewToFamily:
            case R.id.layoutToFamily:
                toSelectFamily();
                break;
        }
    };
    /**
     * Selected icons, indexed by share type in the same order as shareViews.
     */
    private int[] selectShareRes = new int[]{R.mipmap.ic_share_vhot, R.drawable.umeng_socialize_facebook, R.drawable.umeng_socialize_twitter, R.drawable.umeng_socialize_whatsapp, R.drawable.umeng_socialize_instagram};

    /**
     * Unselected icons with the same indexing as selectShareRes.
     */
    private int[] UnSelectShareRes = new int[]{R.mipmap.ic_share_vhot_n, R.mipmap.ic_share_fb_n, R.mipmap.ic_share_twitter_n, R.mipmap.ic_share_whatsapp_n, R.mipmap.ic_share_ins_n};

    /**
     * Index of the chosen share target, or -1 for none. uploadSubmit sends it with the event and
     * saves it.
     */
    private int mSelectShare = -1;

    /**
     * Toggles the target. Tapping the chosen one clears it, and tapping another one dims the old
     * icon first. For example, with 1 selected, tapping 1 gives -1, and tapping 3 dims 1 and
     * highlights 3.
     */
    private void selectShare(int shareType) {
        if (shareType == -1) return;

        if (mSelectShare == shareType) {
            shareViews.get(mSelectShare).setImageResource(UnSelectShareRes[mSelectShare]);
            mSelectShare = -1;
        } else {
            if (mSelectShare != -1) {
                shareViews.get(mSelectShare).setImageResource(UnSelectShareRes[mSelectShare]);
            }
            shareViews.get(shareType).setImageResource(selectShareRes[shareType]);
            mSelectShare = shareType;
        }
    }

    private void initListener() {
        ivWhatsapp.setOnClickListener(click);
        ivIns.setOnClickListener(click);
        ivFacebook.setOnClickListener(click);
        ivTwitter.setOnClickListener(click);
        ivVhot.setOnClickListener(click);
        layoutToFamily.setOnClickListener(click);
        recyclerViewToFamily.setOnClickListener(click);
        // Saves the choice immediately as 1 or 0 and recolors the label. uploadSubmit reads
        // isChecked() to decide whether to copy the clip.
        mSaveCheckBox.setOnCheckedChangeListener((compoundButton, saveLocal) -> {
            if (saveLocal) {
                SpUtils.put("save_local", 1);
                mSaveCheckBox.setTextColor(mContext.getResources().getColor(R.color.color_F64E89));
            } else {
                SpUtils.put("save_local", 0);
                mSaveCheckBox.setTextColor(mContext.getResources().getColor(R.color.color_E2E2E2));
            }
        });

        // The cover area and the edit label both open the cover picker for the current clip.
        mLayoutCover.setOnClickListener(v -> {
            StatisticHelper.viewOnClick(v);
            startSelectCoverActivity();

        });
        mTvEdit.setOnClickListener(v -> {
            StatisticHelper.viewOnClick(v);
            startSelectCoverActivity();
        });
        mIvBackBtn.setOnClickListener(v -> {
            StatisticHelper.viewOnClick(v);
            requireActivity().onBackPressed();
        });

        mUploadSubmit.setOnClickListener(v -> {

            StatisticHelper.viewOnClick(v);

            // Submission runs inside the callback given to loginInterceptor. The button is
            // disabled before uploadSubmit so repeated taps are ignored. Each failed check in
            // uploadSubmit enables it again, and a completed submit leaves it disabled.
            Util.INSTANCE.loginInterceptor(getContext(), () -> {
                LogUtils.me("哎呦、卧槽！");

                mUploadSubmit.setEnabled(false);
                uploadSubmit();
                return null;
            });
        });


        mConversationTv.setOnClickListener(v -> {
            StatisticHelper.viewOnClick(v);
            // The button path clears the flag, so a tapped topic goes through resolveTopicResult.
            // showTopicView(true) then inserts a '#' and sets the flag again.
            isHandWithTopic = false;

            try {
                InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard so the topic list, which replaces the bottom panel, can be
                // seen.
                if (inputMethodManager != null && inputMethodManager.isActive()) {
                    inputMethodManager.hideSoftInputFromWindow(mInputUploadTitle.getWindowToken(), 0); //强制隐藏键盘
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

            if (mRecycleTopic.getVisibility() != View.VISIBLE) {
                mKeyword = "#";
                showTopicView(true);
            } else {
                hideTopicView();
            }
        });
        mAddAtFriendTv.setOnClickListener(v -> {
            StatisticHelper.viewOnClick(v);
            isHandWithAt = false;
            RouteUtils.goToActivity(requireActivity(), SelectedFriendActivity.class);
        });

    }

    private void startSelectCoverActivity() {
        // Reads the path from mMediaBean, so a bean must already be present. The value 1 is passed
        // through to VideoPlayerActivity as given.
        VideoPlayerActivity.launch(requireActivity(), mMediaBean.getVideoPath(), 1);
    }


    /**
     * The current topic search term, always beginning with '#'.
     */
    private String mKeyword = "#";

    /**
     * Always reloads topics for mKeyword, then swaps the bottom panel for the list. With isAddWei
     * set, a '#' is inserted at the cursor. For example, cursor 5 gets '#' at index 5 and the
     * cursor moves to 6.
     */
    private void showTopicView(boolean isAddWei) {
        getTopicData(true);
        if (isAddWei) {
            int cursor = mInputUploadTitle.getSelectionStart();
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(mInputUploadTitle.getText());
            spannableStringBuilder.insert(cursor, "#");
            mInputUploadTitle.setText(spannableStringBuilder);
            mInputUploadTitle.setSelection((cursor + 1));
            isHandWithTopic = true;
        }

        layoutBottom.setVisibility(View.GONE);
        mXRefreshView.setVisibility(View.VISIBLE);
        mRecycleTopic.setVisibility(View.VISIBLE);
    }

    private void hideTopicView() {
        mXRefreshView.setVisibility(View.GONE);
        mRecycleTopic.setVisibility(View.GONE);
        layoutBottom.setVisibility(View.VISIBLE);
    }

    /**
     * The formatted count string is split on "/". Only when this yields exactly two parts is the
     * first part colored with the accent color and followed by a literal "/60". For example,
     * "12/60" shows "12" in the accent color. Any other shape leaves the label unchanged.
     */
    private void setUploadTitleCount(int length) {
        String tip = getString(R.string.upload_title_length, length);

        if (length > 0) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            String[] split = tip.split("/");

            if (split.length == 2) {
                SpannableString spannableString = new SpannableString(split[0]);
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(spannableString);
                spannableStringBuilder.append("/60");
                mUploadTitleCount.setText(spannableStringBuilder);
            }

        } else {
            mUploadTitleCount.setText(tip);
        }

        // At 60 or more characters a toast warns about the limit. The count is not capped here.
        if (length >= 60) {
            ToastUtils.showSmallToast(getString(R.string.upload_toast_count_tip));
        }
    }

    /**
     * 上传发布
     */
    private void uploadSubmit() {
        // Checks, in order, that a bean exists, that a network is available, the size, the minimum
        // and maximum duration, and the ".mp4" suffix. Each failure shows a message and enables
        // the button again. For example, a 2500 ms clip stops at the minimum-duration check.
        if (mMediaBean == null) {
            ToastUtils.showSmallToast(getString(R.string.video_unable));
            mUploadSubmit.setEnabled(true);
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            ToastUtils.show("The current network is unavailable!");
            mUploadSubmit.setEnabled(true);
            return;
        }

        if (mMediaBean.getSize() > maxSize) {
            AlertDialog
                    excDailog =
                    new AlertDialog.Builder(mContext)
                            .setTitle("Upload Failed")
                            .setMessage("The video file size must be less than 300 MB.")
                            .setPositiveButton("OK", (dialog, which) -> dialog.dismiss())
                            .create();
            excDailog.show();
            mUploadSubmit.setEnabled(true);
            return;
        }

        if (mMediaBean.getDuration() < minDuration) {
            AlertDialog
                    excDailog =
                    new AlertDialog.Builder(mContext)
                            .setTitle("Upload Failed")
                            .setMessage("The video duration must be longer 3 seconds.")
                            .setPositiveButton("OK", (dialog, which) -> dialog.dismiss())
                            .create();
            excDailog.show();
            mUploadSubmit.setEnabled(true);
            return;
        }

        if (mMediaBean.getDuration() > maxDuration) {
            AlertDialog
                    excDailog =
                    new AlertDialog.Builder(mContext)
                            .setTitle("Upload Failed")
                            .setMessage("The video duration must be less than 5 minutes.")
                            .setPositiveButton("OK", (dialog, which) -> dialog.dismiss())
                            .create();
            excDailog.show();
            mUploadSubmit.setEnabled(true);
            return;
        }

        if (!mMediaBean.getVideoPath().endsWith(".mp4")) {
            AlertDialog
                    excDailog =
                    new AlertDialog.Builder(mContext)
                            .setTitle("Upload Failed")
                            .setMessage("The video format must be MP4 file.")
                            .setPositiveButton("OK", (dialog, which) -> dialog.dismiss())
                            .create();
            excDailog.show();
            mUploadSubmit.setEnabled(true);
            return;
        }
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null && inputMethodManager.isActive()) {
                inputMethodManager.hideSoftInputFromWindow(mInputUploadTitle.getWindowToken(), 0); //强制隐藏键盘
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // The gallery copy is named from the MD5Utils digest of the source file. The same clip
        // always maps to the same name, and the exists check skips copying it twice.
        String dstPath = StaticFinalValues.getProductVideoPath() +
                "quarenia_" + MD5Utils.getMD5(new File(mMediaBean.getVideoPath())) + ".mp4";
        if (mSaveCheckBox.isChecked()) {
            if (!new File(dstPath).exists()) {
                FileUtils.copy(mMediaBean.getVideoPath(), dstPath, null);
                // After copying, the media scanner is told about the new file so it appears in the
                // gallery.
                FileUtils.notifySystemToScan(dstPath);
            }
        }

        String toFamilyIds = "";
        // A pending "audioId" is applied to the bean once and then cleared, so later submits do
        // not reuse it.
        String audioId = SpUtils.get("audioId", "").toString();
        if (!TextUtils.isEmpty(audioId)) {
            mMediaBean.setAudioId(audioId);
            SpUtils.put("audioId", "");
        }
        String getContent = mInputUploadTitle.getText() + "";
        mMediaBean.setTitle(getContent);

        // Taken from the editor at submit time, so only mentions still in the caption are sent
        // with the event.
        List<UserModel> userModels = mInputUploadTitle.getRealUserList();

        if (!TextUtils.isEmpty(mCoverImagePath)) {
            mMediaBean.setCoverImage(mCoverImagePath);
        }
        // Joins the family ids with commas. For example, ids a, b and c give "a,b,c". With no
        // families, the bean's existing family ids are left as they are.
        if (toFamilyList != null && toFamilyList.size() > 0) {
            for (FamilyBean familyBean : toFamilyList) {
                if (TextUtils.isEmpty(toFamilyIds)) {
                    toFamilyIds = familyBean.getId();
                } else {
                    toFamilyIds = toFamilyIds + "," + familyBean.getId();
                }
            }
            mMediaBean.setFamilyIds(toFamilyIds);
        }

        // The updated bean is written back before the event is posted, so a handler that reads the
        // singleton sees the final title, cover and ids.
        WBVideoBeenModel.getInstance().setWbMediaBean(mMediaBean);
        EventBus.getDefault().post(new BaseActionEvent(
                "upload_video",
                userModels,mSelectShare==-1 ? null:mSelectShare));
        // Saves the target, or -1 for none, so initView restores it on the next visit.
        SpUtils.put("upload_share_select",mSelectShare);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no Intent is ignored whatever the resultCode, so a picker closed without
        // data changes nothing.
        if (data == null) return;
        switch (requestCode) {
            case 9529://选择家族
                // Replaces the whole selection with what the picker returned. A null list hides
                // the grid in setSelectFamily.
                toFamilyList = data.getParcelableArrayListExtra("my_family");
                setSelectFamily();
                break;
            case 9528:
                // Updates the clip path, and the cover and cover time only when they are present,
                // then reloads the cover from the bean.
                mMediaBean.setVideoPath(data.getStringExtra("VideoFilePath"));

                //封面
                if (!TextUtils.isEmpty(data.getStringExtra("VideoCover"))) {
                    mMediaBean.setCoverImage(data.getStringExtra("VideoCover"));
                    Log.e("9525", "44444444444444444");
                } else {
                    Log.e("9525", "55555555555555555");
                }

                //封面截取的时间
                if (!TextUtils.isEmpty(data.getStringExtra("VideoCoverTime"))) {
                    mMediaBean.setCoverTime(data.getStringExtra("VideoCoverTime"));
                    LogUtils.me("cover_time:" + data.getStringExtra("VideoCoverTime"));
                }
                //重新设置下封面
                setupVideoCover(null);

                break;
            case GET_POSITION_REQUEST_CODE:
                LogUtils.i("ahq", "获取位置返回...." + resultCode);
                String address = data.getStringExtra("address");
                if (publishVideoAddLocation != null) {
                    // The location label is updated only when that view has been set.
                    publishVideoAddLocation.setText(address);
                }
                break;
        }

    }

    /**
     * Appends one family, used when restoring the saved "to_family" entry, and then redraws the
     * grid.
     */
    private void setSelectFamily(FamilyBean familyBean) {
        if (familyBean == null) return;
        if (toFamilyList == null) toFamilyList = new ArrayList<>();
        toFamilyList.add(familyBean);
        setSelectFamily();
    }

    /**
     * Uses one column per family, up to five. For example, 3 families give 3 columns and 7 give 5
     * columns over two rows. The last decoration is removed first, so the single-decoration state
     * from initView is kept.
     */
    private void setSelectFamily() {
        if (toFamilyList != null && toFamilyList.size() > 0) {
            recyclerViewToFamily.setVisibility(View.VISIBLE);
            toFamilyAdapter.setList(toFamilyList);
            if (toFamilyList.size() >= 5) {
                recyclerViewToFamily.setLayoutManager(new GridLayoutManager(mContext, 5));
                recyclerViewToFamily.removeItemDecorationAt(recyclerViewToFamily.getItemDecorationCount() - 1);
                recyclerViewToFamily.addItemDecoration(new GridSpacingItemDecoration(5, UIUtils.dp2px(mContext, 7), true));
            } else {
                recyclerViewToFamily.setLayoutManager(new GridLayoutManager(mContext, toFamilyList.size()));
                recyclerViewToFamily.removeItemDecorationAt(recyclerViewToFamily.getItemDecorationCount() - 1);
                recyclerViewToFamily.addItemDecoration(new GridSpacingItemDecoration(toFamilyList.size(), UIUtils.dp2px(mContext, 7), true));
            }
        } else {
            // Null or empty clears the adapter and hides the grid.
            toFamilyAdapter.setList(null);
            recyclerViewToFamily.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onAttach.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindParam(Bundle savedInstanceState) {

    }


}
