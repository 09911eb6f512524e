/*
 * Collects a feedback text, an optional contact and up to three pictures, and submits them to the
 * user-config API. Each picked picture is downsampled to a temporary file and uploaded on its own
 * to OSS storage. Each remote path that comes back is recorded in ossImageList, and the picked
 * path it came from goes at the same index in ossPickedList, linked through pickedPathMap.
 * Removing a thumbnail drops its picked path from imageList and, when its upload has already
 * finished, the matching entries from both parallel lists. On submit the recorded remote paths are
 * joined into one request field, and a successful response clears the lists and closes the screen.
 */
package com.branotia.shots.video.module.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.branotia.shots.video.R;
import com.branotia.shots.video.base.BaseBackActivity;
import com.branotia.shots.video.module.mine.adapter.MineItemHorizontalFeedbackAdapter;
import com.branotia.shots.video.network.api.UserConfigApiService;
import com.branotia.shots.video.util.CollectionUtils;
import com.branotia.shots.video.util.StatusBarUtils;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.donkingliang.imageselector.utils.ImageUtil;
import com.quarenia.common.alioss.OSSUploadCallback;
import com.quarenia.common.alioss.OssServiceManager;
import com.quarenia.common.constants.StaticFinalValues;
import com.quarenia.common.model.UserModel;
import com.quarenia.common.network.NetWorkManager;
import com.quarenia.common.network.PublicParamsHelper;
import com.quarenia.common.network.base.BaseResponse;
import com.quarenia.common.network.rxjava.BaseObserver;
import com.quarenia.common.network.rxjava.transformer.WeakObservableTransformer;
import com.branotia.shots.video.util.FileUtils;
import com.quarenia.common.utils.LogUtils;
import com.quarenia.common.utils.StatisticHelper;
import com.quarenia.common.utils.ToastUtils;
import com.quarenia.common.utils.Utils;
import com.quarenia.common.utils.loading.ProgressLoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MineFeedBackActivity extends BaseBackActivity implements  View.OnClickListener{
    private static final String TAG = MineFeedBackActivity.class.getSimpleName();
    //选择照片的请求
    private static final int REQUEST_CODE = 101;
    private ImageView backBtn;
    private EditText mEdt_content;
    private EditText mEdt_input_number;
    private LinearLayout mLl_add_img;
    private RecyclerView mXrecyclerview;
    private MineItemHorizontalFeedbackAdapter mHorizontalFeedbackAdapter;
    private ArrayList<String> selected = new ArrayList<String>();
    //用于显示选择图片的list
    private ArrayList<String> imageList = new ArrayList<String>();
    private ProgressLoadingDialog loadingDialog;
    private TextView mTv_count;
    /**
     * Remote paths of successful uploads, appended in the order uploads finish, not the order
     * pictures were picked. A failed upload adds nothing here, so this list can be shorter than
     * imageList.
     */
    private ArrayList<String> ossImageList = new ArrayList<String>();
    //ossImageList中每一项对应的已选图片路径
    private ArrayList<String> ossPickedList = new ArrayList<String>();
    //压缩后路径 -> 已选图片路径
    private HashMap<String, String> pickedPathMap = new HashMap<>();
    //请求接口参数
    private HashMap<String,Object> paramsMap;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_feedback);
        // Sizes the placeholder view at the top of the layout to the device status bar height, so
        // the content starts below it.
        StatusBarUtils.setStatusBarViewHeight(findViewById(R.id.status_bar_view),
                StatusBarUtils.getStatusBarHeight(this));
        StatusBarUtils.setStatusBarViewVisibility(findViewById(R.id.status_bar_view));
        init();
        loadingDialog = new ProgressLoadingDialog(this);
    }

    private void init() {
        String regex = "#([^\\s`~!@#$%^&*()\\-+=<>?:\"{}|,.;'\\[\\]·！￥…（）—《》？：“”【】、；‘，。]+){1,}";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher("");
        System.out.println(matcher.matches());

        findViewById(R.id.tv_commit).setOnClickListener(this);
        findViewById(R.id.back_btn).setOnClickListener(this);
        findViewById(R.id.ll_feedback).setOnClickListener(this);
        mEdt_content = findViewById(R.id.edt_content);
        mTv_count = findViewById(R.id.tv_count);
        mLl_add_img = findViewById(R.id.ll_add_img);
        mEdt_input_number = findViewById(R.id.edt_input_number);
        mXrecyclerview = findViewById(R.id.xrecyclerview);
        mLl_add_img.setOnClickListener(this);
        ((TextView)findViewById(R.id.tvPictureTip)).setText(Html.fromHtml(getString(R.string.feedback_picture_title)));
        ((TextView)findViewById(R.id.tv_feedback_contact_title)).setText(Html.fromHtml(getString(R.string.feedback_contact_title)));
        // Thumbnails of the picked pictures scroll sideways. The adapter is attached only on the
        // first non-empty pick in onActivityResult.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mXrecyclerview.setLayoutManager(linearLayoutManager);
        mEdt_content.addTextChangedListener(ideaTextWatcher);
        // 拦截回车键
        mEdt_content.setOnEditorActionListener((TextView view, int actionId, KeyEvent event) -> { return event != null && event.getKeyCode() == 66; });
        // Rejects a whole insertion that would take the text past 200 characters rather than
        // truncating it, measured against the full existing text. Example: with 190 characters
        // present, pasting 15 returns "" and nothing is inserted, while typing 10 gives exactly
        // 200 and is accepted.
        InputFilter filter = (source, start, end, dest, dstart, dend) ->{
            //source: 要输入的字符串
            //start:要输入的字符串的起始下标，一般为0
            //end:要输入的字符串的终止下标，一般为source长度
            //dest:原内容
            //dstart:光标开始位置
            //dend:光标结束位置
            int allMax = 200;//最大值
            int num = dest.toString().length();//原输入框长度
            if (num >= allMax) {//超过输入最大值
                return "";
            }

            if (num + source.length() <= allMax) {//没超过最大值
                return source;
            } else {
                return "";
            }
        };
        // setFilters replaces any filters the view already had, so this lambda is the only length
        // limit on the content box.
        mEdt_content.setFilters(new InputFilter[]{filter});
    }

    //意见输入框的监听
    private TextWatcher ideaTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Because the filter holds the text to 200 characters, the counter stays between 0/200
            // and 200/200.
            int len = 0;
            if (s != null) {
                len = s.length();
                mTv_count.setText(len + "/200");
            } else {
                mTv_count.setText("0/200");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Both helpers check the dialog's current state, so calling them twice, for example from the
     * response observer and from an upload failure, does no harm.
     */
    private void showLoadingDialog() {
        if(null != loadingDialog && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    private void dismissLoadingDialog() {
        if(null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Every click is reported for statistics before it is dispatched by view id.
        StatisticHelper.viewOnClick(v);
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.ll_add_img:
                // The picker opens only while fewer than three thumbnails are shown, and each
                // launch allows at most three selections.
                if (imageList.size() < 3) {
                    ImageSelector.builder()
                            .useCamera(true)
                            .setSingle(false)
                            .setMaxSelectCount(3)
                            .setSelected(selected)
                            .start(MineFeedBackActivity.this, REQUEST_CODE);
                } else {
                    ToastUtils.showSmallToast("Upload up to 3 pictures!");
                }
                break;
            case R.id.ll_feedback:
                // Tapping the background of the feedback area toggles the soft keyboard away when
                // an input method is active.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (null != imm && imm.isActive()) {
                    imm.toggleSoftInput(1, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;
            case R.id.tv_commit:
                // Rapid repeated taps are ignored, so one tap sends one request.
                if(Utils.isFastDoubleClick()) return;
                String content = mEdt_content.getText().toString();
                // Only the content is required. An empty content shows a hint and stops, while the
                // contact and the pictures may be left empty.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showSmallToast(getString(R.string.feedback_content_tip));
                    return;
                }
                commitSuggestion(content);
                break;
        }
    }

    private void commitSuggestion(String content) {
        showLoadingDialog();
        // Joins the remote paths with semicolons and no trailing separator. For example,
        // ["a","b","c"] gives "a;b;c", a single path gives "a", and an empty list gives "".
        StringBuilder ossImages = new StringBuilder();
        for (String ossPath : ossImageList) {
            if (ossImageList.indexOf(ossPath) != (ossImageList.size() - 1)) {
                ossImages.append(ossPath).append(";");
            } else {
                ossImages.append(ossPath);
            }
        }
        LogUtils.d(TAG, "提交反馈的图片到后台 ossImageList:" + ossImages.toString());
        // The map is created on first submit and cleared on every later one, so a retry after a
        // failed response reuses it with fresh values.
        if (null == paramsMap) {
            paramsMap = new HashMap();
        }
        paramsMap.clear();
        paramsMap.put("userId", UserModel.getInstance().getUserUid());
        paramsMap.put("content",content);
        paramsMap.put("contact",mEdt_input_number.getText().toString().trim());
        paramsMap.put("images",ossImages.toString());
        // The request is subscribed through BaseObserver with its dialog flag set, and the
        // resulting disposable is handed to PublicParamsHelper.
        NetWorkManager.INSTANCE.create(UserConfigApiService.class)
                .suggestionFeedback(paramsMap)
                .compose(new WeakObservableTransformer<>())
                .subscribeWith(new SuggestionFeedbackObserver(MineFeedBackActivity.this,true))
                .disposable(PublicParamsHelper.getWeakDisposable());
    }
    private class SuggestionFeedbackObserver extends BaseObserver<BaseResponse> {

        SuggestionFeedbackObserver(final Context context, final boolean isShowDialog) {
            super(context, isShowDialog);
        }

        @Override
        protected void doOnNext(BaseResponse mBaseResponse) {
            dismissLoadingDialog();
            // On success the lists are cleared and the screen closes. On a failed response the
            // server message is shown and the form stays filled, so the user can submit again.
            if(mBaseResponse.isSuccess()) {
            	ossImageList.clear();
            	imageList.clear();
                ToastUtils.showSuccessWithImg();
                finish();
            } else {
                ToastUtils.showSmallToast(mBaseResponse.getMsg());
            }
        }

        @Override
        protected void doOnError(Throwable t, boolean isNetWorkError) {
            // Network or parse errors only log the cause and hide the loading dialog, and the form
            // is left as it was.
            LogUtils.e(TAG,"error:"+t.getCause());
            dismissLoadingDialog();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for the picker's request code are handled, and only when an Intent came
        // back.
        if (requestCode == REQUEST_CODE && data != null) {
            final ArrayList<String> images = data.getStringArrayListExtra(
                    "select_result");
            if (!CollectionUtils.isEmpty(images)) {
                // New picks are appended after the pictures already shown, and the add button is
                // hidden once three or more are listed.
                imageList.addAll(images);
                if (imageList.size() >= 3) {
                    mLl_add_img.setVisibility(View.GONE);
                }
                // On the first pick the adapter is built over imageList and given the removal
                // listener. Later picks only call notifyDataSetChanged.
                if (mHorizontalFeedbackAdapter == null) {
                    mHorizontalFeedbackAdapter = new MineItemHorizontalFeedbackAdapter(MineFeedBackActivity.this, imageList);
                    mXrecyclerview.setAdapter(mHorizontalFeedbackAdapter);
                    // position indexes imageList. An exception from a stale position is caught and
                    // printed, so a bad tap does not crash the screen.
                    mHorizontalFeedbackAdapter.setOnItemClickListener(position -> {
                        if (null != imageList && null != mHorizontalFeedbackAdapter) {
                            try {
                                String removed = imageList.remove(position);
                                mHorizontalFeedbackAdapter.notifyDataSetChanged();
                                // After any removal the count is below what hid the button, so the
                                // add button is shown again.
                                mLl_add_img.setVisibility(View.VISIBLE);
                                // ossImageList misses the images whose upload failed, so the
                                // uploaded path is found through the picked path it came from.
                                int ossIndex = ossPickedList.indexOf(removed);
                                if (ossIndex >= 0) {
                                    ossPickedList.remove(ossIndex);
                                    ossImageList.remove(ossIndex);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    mHorizontalFeedbackAdapter.notifyDataSetChanged();
                }
                // Only the pictures from this selection are compressed and uploaded, so earlier
                // picks are not uploaded a second time.
                compressImageAndUpload(images);
            } else {
                ToastUtils.showSmallToast("Selection error");
            }
        }
    }

    private void compressImageAndUpload(ArrayList<String> images) {
        if(CollectionUtils.isEmpty(images)) {
            return;
        }
        ArrayList<String> compressList = new ArrayList<>();
        for(String image : images) {
            // Each picture is decoded with 1280 by 720 as the sampling target and saved under the
            // temp image path. The saved path, not the original, is what gets uploaded.
            String endPath = ImageUtil.saveImage(ImageUtil.decodeSampledBitmapFromFile(image, 1280, 720),
                    StaticFinalValues.getTempImgPath(this));
            compressList.add(endPath);
            // Keyed by the compressed path, because the upload callback only knows localPath and
            // needs it to find the picked path shown in imageList.
            pickedPathMap.put(endPath, image);
        }
        LogUtils.d(TAG, "compressList:" + compressList);
        uploadImage(compressList);
    }

    private void uploadImage(ArrayList<String> localImgList) {
        if(CollectionUtils.isEmpty(localImgList)) {
            return;
        }
        for(String localPath : localImgList) {
            // Each file is uploaded asynchronously under "feedback" with its own callback, so
            // results can come back in any order.
            OssServiceManager.getInstance().asyncUploadLocalFile("feedback",localPath,
                    new OSSUploadCallback() {
                        @Override
                        public void onSuccess(ResumableUploadRequest request, String ossPath) {
                            LogUtils.d(TAG,"onSuccess oSSPath:" + ossPath + " localPath:" + request.getUploadFilePath());
                            // Both appends use the same position, which keeps ossImageList and
                            // ossPickedList parallel. Removing the map entry here stops it from
                            // lingering, and the temp file is deleted once uploaded.
                            ossImageList.add(ossPath);
                            ossPickedList.add(pickedPathMap.remove(localPath));
                            FileUtils.deleteFile(localPath);
                        }

                        @Override
                        public void onFailed(String errCode, String errMsg) {

                            LogUtils.d(TAG, "onFailed :" + errMsg);
                            // The dialog and toast are posted to the UI thread. Nothing is added
                            // to the parallel lists, so the picture stays as a thumbnail but its
                            // path is not sent on submit.
                            runOnUiThread(() -> {
                                dismissLoadingDialog();
                                ToastUtils.showSmallToast("Image upload failed, please try again");
                            });
                            // The temporary compressed file is deleted whether the upload fails or
                            // succeeds.
                            FileUtils.deleteFile(localPath);
                        }

                        @Override
                        public void onProgress(int progress, long totalSize) {

                        }
                    });
        }
    }
}
