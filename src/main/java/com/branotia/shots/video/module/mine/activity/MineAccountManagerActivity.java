/*
 * Shows and edits the signed-in user's profile: nickname, ID, description, birthday with zodiac,
 * gender and avatar. initView fills the fields from the UserModel singleton and installs input
 * filters, and onClick routes taps on the toolbar, avatar, birthday and gender views to popups or
 * pickers. update saves the form by sending only the fields that differ from UserModel; on success
 * it writes them back and posts an update_userinfo event. An avatar picked through ImageSelector
 * comes back in onActivityResult and is uploaded by OssServiceManager, then changeAvatar sends the
 * returned path to the server. The activity registers with EventBus in onCreate and unregisters in
 * onDestroy.
 */
package com.branotia.shots.video.module.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.branotia.shots.video.R;
import com.branotia.shots.video.alioss.OSSUploadCallback;
import com.branotia.shots.video.alioss.OssServiceManager;
import com.branotia.shots.video.base.BaseBackActivity;
import com.quarenia.common.model.BeanLogin;
import com.quarenia.common.model.UserModel;
import com.quarenia.common.widget.CircleImageView;
import com.quarenia.common.utils.loading.ProgressLoadingDialog;
import com.quarenia.common.widget.popup.CommonPopupWindow;
import com.branotia.shots.video.network.HttpNetCode;
import com.branotia.shots.video.network.NetWorkManager;
import com.branotia.shots.video.network.PublicParamsHelper;
import com.branotia.shots.video.network.api.UserCenterApiService;
import com.quarenia.common.network.base.BaseResponse;
import com.branotia.shots.video.network.rxjava.BaseObserver;
import com.quarenia.common.network.rxjava.transformer.WeakObservableTransformer;
import com.branotia.shots.video.util.CollectionUtils;
import com.branotia.shots.video.util.FileUtils;
import com.branotia.shots.video.util.GlideUtils;
import com.quarenia.common.utils.JsonUtils;
import com.quarenia.common.utils.LogUtils;
import com.branotia.shots.video.util.StatusBarUtils;
import com.quarenia.common.utils.ToastUtils;
import com.branotia.shots.video.util.Util;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.quarenia.common.eventbus.BaseEventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置--》账号管理页面
 */
public class MineAccountManagerActivity extends BaseBackActivity implements View.OnClickListener {
    /**
     * Tag for the Log calls. It is taken from the runtime class's simple name, so a subclass would
     * log under its own name.
     */
    protected final String TAG = this.getClass().getSimpleName();

    private EditText editName;
    private EditText editId;
    private EditText editDes;
    private CircleImageView accountImage;
    private ImageView ivCamera;
    private TextView tvDesCount;
    private TextView tvNext;
    private TextView tvTitle;

    private TextView tvGender;
    private TextView tvBirthday;
    private TextView tvZodiac;
    private TextView tvBirthdayZodiac;
    private ImageView ivZodiac;
    private ImageView ivBack;

    /**
     * Kept as a field so onClick can dismiss the avatar menu when one of its rows is tapped, since
     * those rows use this activity as their listener.
     */
    private CommonPopupWindow choosePicturePopupWindow;

    /**
     * Kept so the re-show guard and the row lambdas can check whether the gender menu is still
     * showing.
     */
    private CommonPopupWindow chooseGenderPopupWindow;

    /**
     * Passed to ImageSelector.start and checked in onActivityResult to recognise the picker's
     * result.
     */
    private final int CHOOSE_PHOTO_REQUEST_CODE = 0;

    /**
     * One loading dialog shared by update, uploadImg and changeAvatar. It is created on first use
     * and cleared in onDestroy.
     */
    private ProgressLoadingDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_account_manager);

        // Paired with unregister in onDestroy. Without this registration updateUser would never
        // receive events.
        EventBus.getDefault().register(this);

        StatusBarUtils.setStatusBarViewHeight(findViewById(R.id.status_bar_view),
                StatusBarUtils.getStatusBarHeight(this));

        StatusBarUtils.setStatusBarViewVisibility(findViewById(R.id.status_bar_view));


        // Runs after setContentView because every findViewById in initView needs the inflated
        // layout.
        initView();
    }

    private void initView() {
        editName = findViewById(R.id.account_name_txt);
        editId = findViewById(R.id.account_id_txt);
        editDes = findViewById(R.id.account_des_txt);
        accountImage = findViewById(R.id.account_image);
        ivCamera = findViewById(R.id.iv_camera);
        tvDesCount = findViewById(R.id.tv_des_count);
        tvNext = findViewById(com.video.clip.R.id.tvNext);
        tvTitle = findViewById(com.video.clip.R.id.tvTitle);
        tvGender = findViewById(R.id.tv_gender);
        tvBirthday = findViewById(R.id.tv_birthday);
        tvZodiac = findViewById(R.id.tvZodiac);
        tvBirthdayZodiac = findViewById(R.id.tvBirthdayZodiac);
        ivZodiac = findViewById(R.id.ivZodiac);

        tvNext.setVisibility(View.VISIBLE);
        tvNext.setText("Save");

        findViewById(com.video.clip.R.id.ivBack).setOnClickListener(this);
        // This view is looked up by a raw numeric id rather than an R constant. onClick matches
        // the same number to open the birthday picker, so the two values must stay equal.
        findViewById(2131296796)
                .setOnClickListener(this);

        tvNext.setOnClickListener(this);
        accountImage.setOnClickListener(this);
        ivCamera.setOnClickListener(this);
        tvGender.setOnClickListener(this);
        editName.setText(UserModel.getInstance().getUserName());
        editId.setText(UserModel.getInstance().getUserhashid());
        // The counter is set only when a description exists. Otherwise it keeps the layout's text
        // until the watcher first fires.
        if (!TextUtils.isEmpty(UserModel.getInstance().getUserDes())) {
            editDes.setText(UserModel.getInstance().getUserDes());
            tvDesCount.setText(UserModel.getInstance().getUserDes().length() + "/100");
        }

        tvTitle.setText(getResources().getString(R.string.title_account_manage));

        // The stored birthday is parsed as yyyy-MM-dd, the same pattern selectBirthday writes, so
        // the text shown here equals UserModel's value and update does not treat it as changed. If
        // parsing fails, the text is still shown but the zodiac views keep their layout
        // visibility.
        if (!TextUtils.isEmpty(UserModel.getInstance().getBirthday())) {
            Date date;
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            tvBirthday.setText(UserModel.getInstance().getBirthday());
            tvBirthday.setHint("");
            try {
                date = simpleDateFormat.parse(UserModel.getInstance().getBirthday());
                tvZodiac.setText(Util.Zodiac.INSTANCE.getZodiacName(date));
                tvZodiac.setVisibility(View.VISIBLE);
                tvBirthdayZodiac.setVisibility(View.VISIBLE);
                ivZodiac.setImageResource(Util.Zodiac.INSTANCE.getZodiacIcon(date));
                ivZodiac.setVisibility(View.VISIBLE);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            tvBirthday.setText("");
            tvBirthday.setHint("Select your birthday");
            tvZodiac.setVisibility(View.GONE);
            tvBirthdayZodiac.setVisibility(View.GONE);
            ivZodiac.setVisibility(View.GONE);
        }
        // Codes 1 and 2 map to the same labels that update maps back to numbers. Any other code
        // leaves the layout's text, which update reads as 0 unless that text is Male or Female.
        if (UserModel.getInstance().getGender() == 1) {
            tvGender.setText("Male");
        } else if (UserModel.getInstance().getGender() == 2) {
            tvGender.setText("Female");
        }

        GlideUtils.loadAvatar(
                UserModel.getInstance().getUserAvatar(),
                accountImage);

        editDes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Shows the current length against the 100 limit that the filter below enforces;
                // for example, 37 characters gives 37/100.
                tvDesCount.setText(s.length() + "/100");


            }
        });

        // Rejects the whole incoming text rather than trimming it. With 95 characters present,
        // pasting 10 gives 105 > 100, so nothing is inserted. The check uses the full current text
        // and the full source, so selected text that is being replaced is not subtracted.
        InputFilter inputFilter = (source, start, end, dest, dstart, dend) -> {
            final int destLength = dest.toString().length();
            if (destLength >= 100) return "";
            if (destLength + source.length() > 100) {
                return "";
            }
            return source;
        };

        editDes.setFilters(new InputFilter[]{inputFilter});

        // Passes the typed text through Util.stringFilter, and its result is what gets inserted.
        InputFilter specStr = (source, start, end, dest, dstart, dend) -> {
            return Util.INSTANCE.stringFilter(source.toString());
        };


        // Follows the same all-or-nothing rule as the description filter, capped at 20 characters.
        InputFilter inputFilterId = (source, start, end, dest, dstart, dend) -> {
            final int destLength = dest.toString().length();
            if (destLength >= 20) return "";
            if (destLength + source.length() > 20) {
                return "";
            }
            return source;
        };

        // Android applies filters in array order and feeds each result to the next, so specStr
        // cleans the characters before the 20-character cap checks them.
        editId.setFilters(new InputFilter[]{specStr, inputFilterId});

        // The nickname gets only the length cap, not the character filter.
        editName.setFilters(new InputFilter[]{inputFilterId});
    }


    public void showChooseHeadImageMenu() {
        // Stops a second tap on the avatar from stacking another popup over one that is already
        // visible.
        if (choosePicturePopupWindow != null && choosePicturePopupWindow.isShowing()) {
            return;
        }
        View upView = LayoutInflater.from(this).inflate(R.layout.choose_head_image_pop_menu_layout, null);
        TextView choose_head_image_take_picture = (TextView) upView.findViewById(R.id.choose_head_image_take_picture);
        TextView choose_head_image_gallery = (TextView) upView.findViewById(R.id.choose_head_image_gallery);
        TextView choose_head_image_cancel = (TextView) upView.findViewById(R.id.choose_head_image_cancel);

        // These rows use this activity as their listener, so their taps arrive in onClick by view
        // id.
        choose_head_image_take_picture.setOnClickListener(this);
        choose_head_image_gallery.setOnClickListener(this);
        choose_head_image_cancel.setOnClickListener(this);
        choosePicturePopupWindow = new CommonPopupWindow.Builder(this)
                .setView(upView)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(0.5f)
                .setAnimationStyle(R.style.AnimUp)
                .create();
        // Anchored at the bottom of the content root. Background level 0.5 dims the rest of the
        // screen while the menu is open.
        choosePicturePopupWindow.showAtLocation((View) findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 选择性别菜单
     */
    public void showChooseGenderMenu() {
        // Stops a repeated tap on the gender field from opening a second menu over a visible one.
        if (chooseGenderPopupWindow != null && chooseGenderPopupWindow.isShowing()) {
            return;
        }

        // Reuses the avatar menu's layout: the two rows are relabelled, and the hidden third row
        // and its divider are made visible, so the same ids serve as gender choices.
        View upView = LayoutInflater.from(this).inflate(R.layout.choose_head_image_pop_menu_layout, null);
        TextView choose_head_image_take_picture = (TextView) upView.findViewById(R.id.choose_head_image_take_picture);
        TextView choose_head_image_gallery = (TextView) upView.findViewById(R.id.choose_head_image_gallery);
        TextView choose_head_image_cancel = (TextView) upView.findViewById(R.id.choose_head_image_cancel);
        View lineOther = upView.findViewById(R.id.line_other);
        TextView choose_head_image_other = (TextView) upView.findViewById(R.id.choose_other);
        lineOther.setVisibility(View.VISIBLE);
        choose_head_image_other.setVisibility(View.VISIBLE);

        choose_head_image_take_picture.setText("Male");
        choose_head_image_gallery.setText("Female");
        choose_head_image_other.setText("Not specified");
        // These rows get their own lambdas, which replace any shared listener, so gender taps
        // never reach onClick's avatar cases. Each one only sets tvGender's text; nothing is saved
        // until update runs.
        choose_head_image_take_picture.setOnClickListener(view -> {
            if (chooseGenderPopupWindow.isShowing()) {
                chooseGenderPopupWindow.dismiss();
            }
            tvGender.setText("Male");
        });
        choose_head_image_gallery.setOnClickListener(view -> {
            if (chooseGenderPopupWindow.isShowing()) {
                chooseGenderPopupWindow.dismiss();
            }
            tvGender.setText("Female");
        });
        choose_head_image_other.setOnClickListener(view -> {
            if (chooseGenderPopupWindow.isShowing()) {
                chooseGenderPopupWindow.dismiss();
            }
            // update turns this empty text into gender 0.
            tvGender.setText("");
        });
        choose_head_image_cancel.setOnClickListener(view -> {
            if (chooseGenderPopupWindow.isShowing()) {
                chooseGenderPopupWindow.dismiss();
            }
        });
        chooseGenderPopupWindow = new CommonPopupWindow.Builder(this)
                .setView(upView)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(0.5f)
                .setAnimationStyle(R.style.AnimUp)
                .create();
        chooseGenderPopupWindow.showAtLocation((View) findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
    }


    @Override
    public void onClick(View view) {
        // Ids from both R classes and the raw number share one switch. The avatar-menu cases
        // expect choosePicturePopupWindow to exist, which holds because those rows exist only
        // after showChooseHeadImageMenu has run.
        switch (view.getId()) {
            case com.video.clip.R.id.ivBack:
                onBackPressed();
                break;
            case R.id.iv_camera:
            case R.id.account_image:
                showChooseHeadImageMenu();
                break;
            case R.id.choose_head_image_cancel:  //取消选择图片
                if (choosePicturePopupWindow.isShowing()) {
                    choosePicturePopupWindow.dismiss();
                }
                break;
            case R.id.choose_head_image_take_picture:
                if (choosePicturePopupWindow.isShowing()) {
                    choosePicturePopupWindow.dismiss();
                }
                // The popup is dismissed first so it is not left over the picker. Passing true
                // asks ImageSelector to open the camera; false opens the gallery.
                selectedImage(true);
                break;
            case R.id.choose_head_image_gallery:

                if (choosePicturePopupWindow.isShowing()) {
                    choosePicturePopupWindow.dismiss();
                }
                selectedImage(false);

                break;
            case 2131296796:
                selectBirthday();
                break;
            case com.video.clip.R.id.tvNext:
                update();
                break;
            case R.id.tv_gender:
                showChooseGenderMenu();
                break;
            default:
                break;

        }
    }

    private void selectBirthday() {
        // All three calendars start at the current moment. endDate stays at today, so the picker
        // offers no future dates.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so month 1 is February: the picker opens at 1 Feb 2000
        // and allows dates from 1 Feb 1900 onward.
        selectedDate.set(2000, 1, 1);
        startDate.set(1900, 1, 1);
        TimePickerView pvTime = new TimePickerBuilder(MineAccountManagerActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View view) {//选中事件回调
                // Uses the same yyyy-MM-dd pattern as initView, so the text matches a stored
                // birthday when the date is unchanged. Only the views change here; update reads
                // tvBirthday later.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                tvBirthday.setText(simpleDateFormat.format(date));
                tvBirthday.setHint("");
                tvZodiac.setText(Util.Zodiac.INSTANCE.getZodiacName(date));
                tvZodiac.setVisibility(View.VISIBLE);
                tvBirthdayZodiac.setVisibility(View.VISIBLE);
                ivZodiac.setImageResource(Util.Zodiac.INSTANCE.getZodiacIcon(date));
                ivZodiac.setVisibility(View.VISIBLE);
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setTitleBgColor(ContextCompat.getColor(MineAccountManagerActivity.this, R.color.white))
                .setCancelText("Cancel")
                .setCancelColor(ContextCompat.getColor(MineAccountManagerActivity.this, R.color.color_9D9DA6))
                .setSubmitText("Sure")
                .setSubmitColor(ContextCompat.getColor(MineAccountManagerActivity.this, R.color.color_pink))
                .setLabel("", "", "", "", "", "")
                .build();
        pvTime.show();
    }


    private void update() {
        String name = editName.getText().toString();
        String id = editId.getText().toString();
        String des = editDes.getText().toString();
        // Birthday and gender exist only as TextView text until saving, so update reads them from
        // the screen.
        String birthday = tvBirthday.getText().toString();
        String gender = tvGender.getText().toString();
        // Maps the gender text to a code: Male is 1, Female is 2, and anything else, including
        // empty text, is 0.
        int sex = 0;
        if (!TextUtils.isEmpty(gender)) {
            if ("Male".equals(gender)) {
                sex = 1;
            } else if ("Female".equals(gender)) {
                sex = 2;
            }
        }
        // Nickname and ID must be non-empty; description and birthday may be blank.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showSmallToast("Nickname can’t be blank");
            return;
        }
        if (TextUtils.isEmpty(id)) {
            ToastUtils.showSmallToast("QuareNia ID can’t be blank");
            return;
        }
        // Only fields that differ from UserModel are sent. If a stored value is null, equals
        // returns false, so that field is sent even when blank. Example: changing just the
        // description sends a single des entry.
        Map<String, Object> params = new HashMap<>();
        if (!name.equals(UserModel.getInstance().getUserName())) {
            params.put("nickname", name);
        }

        if (!des.equals(UserModel.getInstance().getUserDes())) {
            params.put("des", des);
        }

        if (!id.equals(UserModel.getInstance().getUserhashid())) {
            params.put("hashId", id);
        }

        if (!birthday.equals(UserModel.getInstance().getBirthday())) {
            params.put("birthday", birthday);
        }

        if (sex != UserModel.getInstance().getGender()) {
            params.put("gender", sex);
        }

        // If nothing changed, no request is made and the screen simply closes.
        if (params.isEmpty()) {
            finish();
            return;
        }


        if (dialog == null) {
            dialog = new ProgressLoadingDialog(this);
        }
        dialog.show();
        // The observer is an anonymous class, so it needs an effectively final copy of sex.
        final int finalSex = sex;
        NetWorkManager.INSTANCE.create(UserCenterApiService.class)
                .updateUserInfo(params)
                .compose(new WeakObservableTransformer<>())
                .subscribeWith(new BaseObserver<BaseResponse>() {
                    @Override
                    protected void doOnNext(BaseResponse baseResponse) {
                        dialog.dismiss();
                        LogUtils.me(String.valueOf(baseResponse.getData()));
                        // Success here is code 200, while changeAvatar uses HttpNetCode.isSucces.
                        // On success UserModel receives every field, including unchanged ones, and
                        // the update_userinfo event tells other subscribers to refresh.
                        if (baseResponse.getCode() == 200) {
                            UserModel.getInstance().updateUserInfo(name, id, des, birthday, finalSex);
                            final BaseEventBus eventBus = new BaseEventBus();
                            eventBus.action = "update_userinfo";
                            EventBus.getDefault().post(eventBus);
                            ToastUtils.showSmallToast("save succeed");
                            finish();
                        } else {
                            ToastUtils.showSmallToast(baseResponse.getMsg());
                        }
                    }

                    @Override
                    protected void doOnError(Throwable e, boolean isNetError) {
                        Log.e("Throwable", String.valueOf(e.getMessage()));
                        dialog.dismiss();
                        ToastUtils.showSmallToast(e.getMessage());
                        finish();
                    }

                })
                .disposable(PublicParamsHelper.getWeakDisposable());
    }

    /**
     * 选择图片
     */
    private void selectedImage(boolean isCamera) {
        //选择文件
        ImageSelector.builder()
                .useCamera(true) // 设置是否使用拍照
                .setSingle(true)  //设置是否单选
                .setCrop(true)  // 设置是否使用图片剪切功能。
                .setCircle(false)
                .setMaxSelectCount(1) // 图片的最大选择数量
                .openCamera(isCamera)
                .start(MineAccountManagerActivity.this, CHOOSE_PHOTO_REQUEST_CODE); // 打开相册
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "onActivityResult()---requestCode" + requestCode + ", resultCode : " + resultCode);
        // A cancelled picker or missing result data is ignored without any message.
        if (resultCode == RESULT_OK && null != data) {
            if (requestCode == CHOOSE_PHOTO_REQUEST_CODE) {  //调用相册选择图片
                //选中图片列表
                List<String> picLists = data.getStringArrayListExtra("select_result");
                LogUtils.d(TAG, "selected:" + JsonUtils.encode(picLists));
                if (CollectionUtils.isEmpty(picLists)) {
                    ToastUtils.showSmallToast("Error");
                    LogUtils.e("ahq", "-----change bg failed-----");
                } else {
                    if (!TextUtils.isEmpty(picLists.get(0))) {
                        uploadImg(picLists.get(0));
                    }
                }

            }
        }
    }

    /**
     * 上传头像图片
     */
    private void uploadImg(String picPath) {
        // The dialog stays up for the whole upload. It is dismissed either in onFailed or by
        // changeAvatar's callbacks.
        if (dialog == null) {
            dialog = new ProgressLoadingDialog(this);
        }
        dialog.show();
        // Uploads the local cropped image with family_avatar as the first argument. The callbacks
        // report progress, success with the OSS path, or failure.
        OssServiceManager.getInstance().asyncUploadLocalFile("family_avatar", picPath, new OSSUploadCallback() {
            @Override
            public void onProgress(int currentSize, long totalSize) {
                LogUtils.e("Thread_Name", Thread.currentThread().getName());
                LogUtils.e("oss", "上传当前进度和总大小：" + currentSize + "," + totalSize);
            }

            @Override
            public void onSuccess(ResumableUploadRequest request, String ossPath) {
                changeAvatar(ossPath);
                // The local cropped file is deleted only after a successful upload. On failure it
                // stays.
                FileUtils.deleteFile(picPath);
                LogUtils.e("oss", "oss上传视频--> 成功 localPath=" + request.getUploadFilePath() + "  ossPath" + ossPath);
            }

            @Override
            public void onFailed(String ossPath, String msg) {
                LogUtils.e("oss", "oss上传视频--> 失败");
                // The failure may come on the upload's thread, so the dialog and toast are posted
                // to the main thread.
                runOnUiThread(() -> {
                    dialog.dismiss();
                    ToastUtils.showSmallToast("Failed");
                });
            }
        });
    }


    /**
     * 更新用户头像
     */
    private void changeAvatar(final String avatar) {
        // Sends the uploaded OSS path to the server. The avatar URL that is shown and stored comes
        // from the server's reply, not from the local path.
        NetWorkManager.INSTANCE.create(UserCenterApiService.class)
                .updateAvatar(avatar)
                .compose(new WeakObservableTransformer<>())
                .subscribeWith(new BaseObserver<BeanLogin>() {

                    @Override
                    protected void doOnNext(BeanLogin bean) {
                        BeanLogin.DataBean userInfo = bean.getData();
                        // Requires both a success code and non-null data; otherwise the server's
                        // message is shown and nothing local changes.
                        if (HttpNetCode.isSucces(bean.getCode()) && userInfo != null) {
                            GlideUtils.loadAvatar(userInfo.avatar, accountImage);
                            ToastUtils.showSmallToast("Success");
                            // The update_avatar event carries the new URL in data, so other
                            // screens can refresh without fetching it again.
                            BaseEventBus baseEventBus = new BaseEventBus();
                            baseEventBus.action = "update_avatar";
                            baseEventBus.data = userInfo.avatar;
                            EventBus.getDefault().post(baseEventBus);

                            UserModel.getInstance().updateUserInfo(userInfo.avatar);
                        } else {
                            ToastUtils.showSmallToast(bean.getMsg());
                        }
                        // Runs after either branch and ends the dialog that uploadImg started.
                        dialog.dismiss();

                    }

                    @Override
                    protected void doOnError(Throwable e, boolean isNetError) {
                        ToastUtils.showSmallToast("Failed");
                        dialog.dismiss();
                    }
                })
                .disposable(PublicParamsHelper.getWeakDisposable());
    }

    /**
     * Delivered on the main thread, so the EditText can be written directly. Only update_nickname
     * changes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUser(BaseEventBus event) {
        if (event.action.equals("update_nickname")) {
            editName.setText((String) event.data);
        } else if (event.action.equals("update_profile")) {

        }
    }

    @Override
    public void onBackPressed() {
        String name = editName.getText().toString();
        String id = editId.getText().toString();
        String des = editDes.getText().toString();
        // Compares only nickname, description and ID. If only birthday or gender was edited, back
        // leaves without a prompt.
        if (name.equals(UserModel.getInstance().getUserName()) && des.equals(UserModel.getInstance().getUserDes())
                && id.equals(UserModel.getInstance().getUserhashid())) {
            super.onBackPressed();
            return;
        }

        new AlertDialog.Builder(MineAccountManagerActivity.this)
                .setMessage("Save changes?")
                .setPositiveButton("Save", (dialog, which) -> {
                    update();
                })
                .setNegativeButton("Cancel", (dialog, which) -> {
                    finish();
                })
                .show();

    }

    @Override
    protected void onDestroy() {
        // Dismisses the shared dialog if it is still showing, and nulling the field drops the
        // reference to it.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        // Unregistering before super.onDestroy stops EventBus from keeping or calling this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
