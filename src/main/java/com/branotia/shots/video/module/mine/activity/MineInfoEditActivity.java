/*
 * Lets the signed-in user edit their nickname, ID, description, birthday, gender and avatar,
 * starting from the values held in the UserModel singleton. Saving sends only the fields that
 * differ from UserModel to the user-info endpoint; on success it writes them back locally and
 * posts an "update_userinfo" EventBus event. The avatar goes through a chain of steps: popup, then
 * the image selector, then onActivityResult, then an OSS upload, then the avatar endpoint, which
 * updates UserModel and posts "update_avatar". One lazily created progress dialog is shared by all
 * these requests, and the activity also listens for nickname events.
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

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.branotia.shots.video.R;
import com.branotia.shots.video.base.BaseBackActivity;
import com.branotia.shots.video.network.api.UserCenterApiService;
import com.branotia.shots.video.util.CollectionUtils;
import com.branotia.shots.video.util.StatusBarUtils;
import com.branotia.shots.video.util.Util;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.quarenia.common.alioss.OSSUploadCallback;
import com.quarenia.common.alioss.OssServiceManager;
import com.quarenia.common.eventbus.BaseEventBus;
import com.quarenia.common.model.BeanLogin;
import com.quarenia.common.model.UserModel;
import com.quarenia.common.network.HttpNetCode;
import com.quarenia.common.network.NetWorkManager;
import com.quarenia.common.network.PublicParamsHelper;
import com.quarenia.common.network.base.BaseResponse;
import com.quarenia.common.network.rxjava.BaseObserver;
import com.quarenia.common.network.rxjava.transformer.WeakObservableTransformer;
import com.branotia.shots.video.util.FileUtils;
import com.quarenia.common.utils.JsonUtils;
import com.quarenia.common.utils.LogUtils;
import com.quarenia.common.utils.StatisticHelper;
import com.quarenia.common.utils.ToastUtils;
import com.quarenia.common.utils.glide.GlideUtils;
import com.quarenia.common.utils.loading.ProgressLoadingDialog;
import com.quarenia.common.widget.CircleImageView;
import com.quarenia.common.widget.popup.CommonPopupWindow;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineInfoEditActivity extends BaseBackActivity implements View.OnClickListener {
    /**
     * Tag used for the onActivityResult and upload logs.
     */
    protected final String TAG = this.getClass().getSimpleName();

    private EditText editName;
    private EditText editId;
    private EditText editDes;
    private TextView tvDesCount;
    private TextView tvNext;
    private TextView tvTitle;
    private ImageView ivBack;
    private TextView tvGender;
    private TextView tvBirthday;
    private TextView tvZodiac;
    private TextView tvBirthdayZodiac;
    private ImageView ivZodiac;
    private CircleImageView accountImage;
    private ImageView ivCamera;
    /**
     * Created on first use by update() or uploadImg() and reused after that. It stays on screen
     * from upload start until changeAvatar's response arrives, and onDestroy dismisses it.
     */
    private ProgressLoadingDialog dialog;
    /**
     * Rebuilt on each open. onClick reads it for the camera, gallery and cancel items, which can
     * only be tapped once it has been created.
     */
    private CommonPopupWindow choosePicturePopupWindow;
    private CommonPopupWindow chooseGenderPopupWindow;
    /**
     * Passed to the image selector and checked again in onActivityResult to pick out its result.
     */
    private final int CHOOSE_PHOTO_REQUEST_CODE = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_info_edit);
        // Registers updateUser as a subscriber, so nickname changes posted elsewhere reach this
        // screen while it is alive.
        EventBus.getDefault().register(this);
        StatusBarUtils.setStatusBarViewHeight(findViewById(R.id.status_bar_view), StatusBarUtils.getStatusBarHeight(this));
        StatusBarUtils.setStatusBarViewVisibility(findViewById(R.id.status_bar_view));
        initView();
    }

    /**
     * Finds the views, wires up the clicks, fills the fields from UserModel and installs the
     * input-length filters. update() later reads the gender and birthday text set here, so the
     * display strings double as the form's values.
     */
    private void initView(){
        editName = findViewById(R.id.account_name_txt);
        editId = findViewById(R.id.account_id_txt);
        editDes = findViewById(R.id.edit_des);
        accountImage = findViewById(R.id.account_image);
        ivCamera = findViewById(R.id.iv_camera);
        tvDesCount = findViewById(R.id.tv_des_count);
        tvNext = findViewById(R.id.tvNext);
        tvTitle = findViewById(R.id.tvTitle);
        tvGender = findViewById(R.id.tvGender);
        tvBirthday = findViewById(R.id.tvBirthday);
        tvZodiac = findViewById(R.id.tvZodiac);
        tvBirthdayZodiac = findViewById(R.id.tvBirthdayZodiac);
        ivZodiac = findViewById(R.id.ivZodiac);
        tvNext.setVisibility(View.VISIBLE);
        tvNext.setText("Save");

        findViewById(R.id.ivBack).setOnClickListener(this);
        findViewById(R.id.ll_birthday).setOnClickListener(this);
        tvNext.setOnClickListener(this);
        accountImage.setOnClickListener(this);
        ivCamera.setOnClickListener(this);
        tvGender.setOnClickListener(this);

        editName.setText(UserModel.getInstance().getUserName());
        editId.setText(UserModel.getInstance().getUserhashid());
        // The counter is only written when a description exists; otherwise it keeps whatever the
        // layout defines until the first edit triggers the watcher.
        if (!TextUtils.isEmpty(UserModel.getInstance().getUserDes())) {
            editDes.setText(UserModel.getInstance().getUserDes());
            tvDesCount.setText(UserModel.getInstance().getUserDes().length() + "/100");
        }
        tvTitle.setText(getResources().getString(R.string.title_account_manage));

        // The birthday is stored as a "yyyy-MM-dd" string, the same format selectBirthday writes.
        // That lets update() compare the text directly with the stored value.
        if (!TextUtils.isEmpty(UserModel.getInstance().getBirthday())) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            tvBirthday.setText(UserModel.getInstance().getBirthday());
            tvBirthday.setHint("");
            try {
                Date date = formatter.parse(UserModel.getInstance().getBirthday());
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

        // Only codes 1 and 2 set a label. Any other stored code leaves the layout's default text,
        // which update() then maps back to 0.
        if (UserModel.getInstance().getGender() == 1) {
            tvGender.setText("Male");
        } else if (UserModel.getInstance().getGender() == 2) {
            tvGender.setText("Female");
        }

        GlideUtils.loadAvatar(UserModel.getInstance().getUserAvatar(),accountImage);

        editDes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                tvDesCount.setText(s.length() + "/100"); // 更新textview内容
            }
        });


        // Rejects any insertion that would push the description past 100 characters, instead of
        // trimming it. For example, pasting 7 characters into 95 existing ones gives 102, so the
        // whole paste is dropped and the text stays at 95. Once 100 is reached, every further
        // insertion is refused.
        InputFilter lengthfilter = (source, start, end, dest, dstart, dend) -> {
            String disnationcontent = dest.toString();
            int length = disnationcontent.length();
            if (length >= 100){
                return "";
            }
            if ((length + source.length()) <= 100) {
                return source;
            }else{
                return "";
            }
        };
        editDes.setFilters(new InputFilter[]{lengthfilter});

        // Passes inserted ID text through Util's stringFilter before the length check runs.
        // Filters apply in array order, so the 20-character check sees the filtered text.
        InputFilter filter = (source, start, end, dest, dstart, dend) -> Util.INSTANCE.stringFilter(source.toString());

        // Same whole-insertion rule as the description filter, with a 20-character cap shared by
        // the ID and nickname fields.
        InputFilter lengthfilter2 = (source, start, end, dest, dstart, dend) -> {
            String disnationcontent = dest.toString();
            int length = disnationcontent.length();
            if (length >= 20){
                return "";
            }
            if ((length + source.length()) <= 20) {
                return source;
            }else{
               return "";
            }
        };
        editId.setFilters(new InputFilter[]{filter,lengthfilter2});
        editName.setFilters(new InputFilter[]{lengthfilter2});
    }

    /**
     * 显示相机相册选在相片弹窗
     */
    public void showChooseHeadImageMenu() {
        // Returns early while the popup is showing, so repeated taps don't stack a second window
        // on top of it.
        if(choosePicturePopupWindow!=null&&choosePicturePopupWindow.isShowing()){
            return;
        }
        View contentView = LayoutInflater.from(MineInfoEditActivity.this).inflate(R.layout.choose_head_image_pop_menu_layout, null);
        TextView takePictureTv = contentView.findViewById(R.id.choose_head_image_take_picture);//拍照
        TextView galleryTv = contentView.findViewById(R.id.choose_head_image_gallery);//从相册选取
        TextView cancelTv = contentView.findViewById(R.id.choose_head_image_cancel);//点击取消
        // These items route to onClick, whose camera, gallery and cancel cases handle this popup.
        takePictureTv.setOnClickListener(this);
        galleryTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
        choosePicturePopupWindow = new CommonPopupWindow.Builder(this)
                .setView(contentView)//设置View
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)//设置宽高
                .setBackGroundLevel(0.5f)//设置背景透明度
                .setAnimationStyle(R.style.AnimUp)//设置显示隐藏动画
                .create();
        choosePicturePopupWindow.showAtLocation((View) findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Builds a gender chooser from the same layout as the picture popup, showing its extra
     * "Others" row.
     */
    public void showChooseGenderMenu() {
        if(chooseGenderPopupWindow!=null && chooseGenderPopupWindow.isShowing()){
            return;
        }
        View contentView = LayoutInflater.from(MineInfoEditActivity.this).inflate(R.layout.choose_head_image_pop_menu_layout, null);
        TextView CameraTv = contentView.findViewById(R.id.choose_head_image_take_picture);
        TextView cancelTv = contentView.findViewById(R.id.choose_head_image_cancel);
        TextView galleryTv = contentView.findViewById(R.id.choose_head_image_gallery);
        View otherLine = contentView.findViewById(R.id.line_other);
        TextView otherTv = contentView.findViewById(R.id.choose_other);
        otherLine.setVisibility(View.VISIBLE);
        otherTv.setVisibility(View.VISIBLE);
        CameraTv.setText("Male");
        galleryTv.setText("Female");
        otherTv.setText("Others");

        // Each item gets its own lambda instead of the activity listener. The items keep the
        // picture-popup view IDs, so onClick would treat a tap here as a camera or gallery choice.
        // Picking a gender only changes the label; nothing is sent until Save.
        CameraTv.setOnClickListener(view -> {
            StatisticHelper.viewOnClick(view);
            if(chooseGenderPopupWindow.isShowing()){
                chooseGenderPopupWindow.dismiss();
            }
            tvGender.setText("Male");
        });

        galleryTv.setOnClickListener(view -> {
            StatisticHelper.viewOnClick(view);
            if(chooseGenderPopupWindow.isShowing()){
                chooseGenderPopupWindow.dismiss();
            }
            tvGender.setText("Female");
        });

        otherTv.setOnClickListener(view -> {
            StatisticHelper.viewOnClick(view);
            if(chooseGenderPopupWindow.isShowing()){
                chooseGenderPopupWindow.dismiss();
            }
            tvGender.setText("Others");
        });

        cancelTv.setOnClickListener(view -> {
            StatisticHelper.viewOnClick(view);
            if(chooseGenderPopupWindow.isShowing()){
                chooseGenderPopupWindow.dismiss();
            }
        });
        chooseGenderPopupWindow = new CommonPopupWindow.Builder(this)
                .setView(contentView)//设置View
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)//设置宽高
                .setBackGroundLevel(0.5f)//设置背景透明度
                .setAnimationStyle(R.style.AnimUp)//设置显示隐藏动画
                .create();

        chooseGenderPopupWindow.showAtLocation((View) findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View view) {
        // Handles clicks from the main screen and the picture popup, and reports each click to
        // StatisticHelper before dispatching on the view ID.
        StatisticHelper.viewOnClick(view);
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ll_birthday:
                selectBirthday();
                break;
            case R.id.tvNext:
                update();
                break;
            case R.id.account_image:
            case R.id.iv_camera:
                showChooseHeadImageMenu();
                break;
            case R.id.choose_head_image_cancel://取消
                if(choosePicturePopupWindow.isShowing()){
                    choosePicturePopupWindow.dismiss();
                }
                break;
            case R.id.choose_head_image_take_picture:
                if(choosePicturePopupWindow.isShowing()){
                    choosePicturePopupWindow.dismiss();
                }
                // Dismisses the popup before opening the selector, so the sheet isn't left over
                // the returning activity. true opens the camera directly and false opens the
                // gallery.
                selectedImage(true);
                break;
            case R.id.choose_head_image_gallery:
                if(choosePicturePopupWindow.isShowing()){
                    choosePicturePopupWindow.dismiss();
                }
                selectedImage(false);
                break;

            case R.id.tvGender:
                showChooseGenderMenu();
                break;
            default:
        }
    }

    /**
     * Opens a date picker that starts on a fixed date and is limited to the range from 1900 to the
     * current moment, since endDate is left at now. The chosen date is formatted as "yyyy-MM-dd"
     * and the zodiac views are shown.
     */
    private void selectBirthday(){
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        selectedDate.set(2000,1,1);
        startDate.set(1900,1,1);

        TimePickerView birthdayPickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                tvBirthday.setText(formatter.format(date));
                tvBirthday.setHint("");

                tvZodiac.setText(Util.Zodiac.INSTANCE.getZodiacName(date));
                tvZodiac.setVisibility(View.VISIBLE);
                tvBirthdayZodiac.setVisibility(View.VISIBLE);
                ivZodiac.setImageResource(Util.Zodiac.INSTANCE.getZodiacIcon(date));
                ivZodiac.setVisibility(View.VISIBLE);
            }
        }).setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setTitleBgColor(ContextCompat.getColor(this, R.color.white))
                .setCancelText("Cancel")
                .setCancelColor(ContextCompat.getColor(this, R.color.color_9D9DA6))
                .setSubmitText("Sure")
                .setSubmitColor(ContextCompat.getColor(this, R.color.color_pink))
                .setLabel("", "", "", "", "", "")
                .build();
        birthdayPickerView.show();
    }

    /**
     * Validates the form, builds a map of only the changed fields and submits it. If nothing
     * differs from UserModel, it just finishes without a request.
     */
    private void update(){
        String name = editName.getText().toString();
        String userId = editId.getText().toString();
        String des = editDes.getText().toString();
        String birthday = tvBirthday.getText().toString();
        String gender = tvGender.getText().toString();

        // Maps the gender label back to a code: "Male" gives 1, "Female" gives 2, and anything
        // else, including "Others" or an empty label, gives 0. For example, a stored 1 with
        // "Others" chosen sends gender 0.
        int g = 0;
        if ("Male".equals(gender)) {
            g = 1;
        } else if ("Female".equals(gender)){
            g = 2;
        }

        // An empty nickname or ID stops the save with a toast and leaves the screen open.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showSmallToast("Nickname can’t be blank");
            return;
        }

        if (TextUtils.isEmpty(userId)){
            ToastUtils.showSmallToast("QuareNia ID can’t be blank");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        if (!name.equals(UserModel.getInstance().getUserName())) {
            params.put("nickname", name);
        }
        if (!des.equals(UserModel.getInstance().getUserDes())) {
            params.put("des", des);
        }
        if (!userId.equals(UserModel.getInstance().getUserhashid())) {
            params.put("hashId", userId);
        }
        if (!birthday.equals(UserModel.getInstance().getBirthday())) {
            params.put("birthday", birthday);
        }
        if (g != UserModel.getInstance().getGender()) {
            params.put("gender", g);
        }
        if (params.isEmpty()) {
            finish();
            return;
        }

        if (dialog == null){
            dialog = new ProgressLoadingDialog(MineInfoEditActivity.this);
        }
        dialog.show();
        // A local copy is made because the observer below captures the value, and the lambda needs
        // a variable that is effectively final.
        int finalG = g;
        NetWorkManager.INSTANCE
                .create(UserCenterApiService.class)
                .updateUserInfo(params)
                .compose(new WeakObservableTransformer<>())
                .subscribeWith(new BaseObserver<BaseResponse>() {
                    @Override
                    protected void doOnNext(@androidx.annotation.NonNull BaseResponse baseResponse) {
                        dialog.dismiss();
                        LogUtils.me(String.valueOf(baseResponse.getData()));
                        if (baseResponse.getCode() == 200) {
                            // Writes every form value to UserModel, not just the changed ones. The
                            // result is the same, because unchanged ones already equal the stored
                            // values.
                            UserModel.getInstance().updateUserInfo(name, userId, des, birthday, finalG);
                            BaseEventBus eventBus = new BaseEventBus();
                            eventBus.action = "update_userinfo";
                            EventBus.getDefault().post(eventBus);
                            ToastUtils.showSmallToast("save succeed");
                            finish();
                        } else {
                            ToastUtils.showSmallToast(baseResponse.getMsg());
                        }
                    }

                    @Override
                    protected void doOnError(@androidx.annotation.NonNull Throwable throwable, boolean isNetworkError) {
                        Log.e("Throwable",String.valueOf(throwable.getMessage()));
                        dialog.dismiss();
                        ToastUtils.showSmallToast(throwable.getMessage());
                        // A transport error closes the screen after the toast, so the edits are
                        // lost.
                        finish();
                    }
                }).disposable(PublicParamsHelper.getWeakDisposable());
    }

    /**
     * 打开相册
     */
    private void selectedImage(boolean isCamera){
        // Asks for one cropped, non-circular image. The chosen path comes back through
        // onActivityResult under the "select_result" extra.
        ImageSelector.builder()
                .useCamera(true)
                .setSingle(true)
                .setCrop(true)
                .setCircle(false)
                .setMaxSelectCount(1)
                .openCamera(isCamera)
                .start(this, CHOOSE_PHOTO_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "onActivityResult()---requestCode" + requestCode + ", resultCode : " + resultCode);

        // Cancelled or data-less results are ignored silently. Only a successful result from the
        // photo request continues to the upload.
        if(resultCode == RESULT_OK){
            if (data == null) {
                return;
            }
            if(requestCode == CHOOSE_PHOTO_REQUEST_CODE){
                ArrayList<String> selectImages = data.getStringArrayListExtra("select_result");
                LogUtils.d(TAG, "selected:"+ JsonUtils.encode(selectImages));
                // Only the first path is used, since the selector was limited to one image. An
                // empty list shows an error toast, while a blank first path is skipped without any
                // message.
                if (!CollectionUtils.isEmpty(selectImages)) {
                    if(!TextUtils.isEmpty(selectImages.get(0))){
                        String localImagePath = selectImages.get(0);
                        uploadImg(localImagePath);
                    }
                } else {
                    ToastUtils.showSmallToast("Error");
                    LogUtils.e("ahq","-----change bg failed-----");
                }
            }
        }
    }

    /**
     * 上传图片
     */
    private void uploadImg(final String filePath) {
        // Shows the shared dialog for the whole avatar flow. On success it is not dismissed here;
        // changeAvatar dismisses it once the server has answered.
        if (dialog == null){
            dialog = new ProgressLoadingDialog(MineInfoEditActivity.this);
        }
        dialog.show();
        // Uploads the file to OSS under the "family_avatar" category. The callbacks below continue
        // the flow with the resulting remote path.
        OssServiceManager.getInstance().asyncUploadLocalFile("family_avatar", filePath, new OSSUploadCallback() {
            @Override
            public void onProgress(int progress, long maxSize) {
                LogUtils.e("Thread_Name", Thread.currentThread().getName());
                LogUtils.e("oss", "上传当前进度和总大小：" + progress + "," + maxSize );
            }

            @Override
            public void onSuccess(ResumableUploadRequest request, String ossPath) {
                // Registers the uploaded path with the server, then deletes the local file, which
                // is typically the cropped copy the selector produced.
                changeAvatar(ossPath);
                FileUtils.deleteFile(filePath);
                LogUtils.e("oss", "oss上传视频--> 成功 localPath=" + request.getUploadFilePath() + "  ossPath" + ossPath);
            }

            @Override
            public void onFailed(String errorCode, String errorMsg) {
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
     *  修改头像
     */
    private void changeAvatar(String ossPath) {
        // Tells the server about the new OSS path. The avatar URL in the response is what gets
        // shown and stored, not the path that was sent.
        NetWorkManager.INSTANCE
                .create(UserCenterApiService.class)
                .updateAvatar(ossPath)
                .compose(new WeakObservableTransformer<>())
                .subscribeWith(new BaseObserver<BeanLogin>() {

                    @Override
                    protected void doOnNext(@androidx.annotation.NonNull BeanLogin beanLogin) {
                        BeanLogin.DataBean bean = beanLogin.getData();
                        // Both a success code and a data body are required. Otherwise the server
                        // message is shown, and the old avatar stays in the view and in UserModel.
                        if (HttpNetCode.isSucces(beanLogin.getCode()) && bean != null) {
                            GlideUtils.loadAvatar(bean.avatar, accountImage);
                            ToastUtils.showSmallToast("Success");
                            // Broadcasts the new URL so other screens showing the avatar can
                            // refresh without reloading.
                            BaseEventBus event = new BaseEventBus();
                            event.action = "update_avatar";
                            event.data = bean.avatar;
                            EventBus.getDefault().post(event);
                            UserModel.getInstance().updateUserInfo(bean.avatar);
                        } else {
                            ToastUtils.showSmallToast(beanLogin.getMsg());
                        }
                        // Dismissed on both branches, which ends the dialog that uploadImg opened.
                        dialog.dismiss();
                    }

                    @Override
                    protected void doOnError(@androidx.annotation.NonNull Throwable throwable, boolean isNetworkError) {
                        ToastUtils.showSmallToast("Failed");
                        dialog.dismiss();
                    }
                }).disposable(PublicParamsHelper.getWeakDisposable());
    }


    /**
     * Delivered on the main thread, so the EditText can be changed directly. Only
     * "update_nickname" changes anything, and its data must be a String.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUser(BaseEventBus baseEventBus) {
        if (baseEventBus.action.equals("update_nickname")) {
            editName.setText((String) baseEventBus.data);
        } else if (baseEventBus.action.equals("update_profile")) {

        }
    }

    /**
     * Compares only the nickname, ID and description with UserModel. A changed birthday or gender
     * alone leaves without a prompt. Otherwise a dialog offers to save through update() or to
     * discard and finish.
     */
    @Override
    public void onBackPressed() {
        String name = editName.getText().toString();
        String userId = editId.getText().toString();
        String des = editDes.getText().toString();
        if (name.equals(UserModel.getInstance().getUserName()) && des.equals(UserModel.getInstance().getUserDes()) && userId.equals(UserModel.getInstance().getUserhashid())) {
            super.onBackPressed();
        } else {
            new AlertDialog.Builder(this).setMessage("Save changes?")
                    .setPositiveButton("Save", (dialogInterface, i) -> {
                        // update() closes the screen on success, on a network error or when
                        // nothing changed. A blank nickname or ID keeps it open with a toast.
                        update();
                    })
                    .setNegativeButton("Cancel", (dialogInterface, i) -> finish())
                    .show();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses a dialog that is still showing before teardown, so its window isn't left
        // attached to a destroyed activity.
        if(dialog != null&&dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        super.onDestroy();
    }
}
