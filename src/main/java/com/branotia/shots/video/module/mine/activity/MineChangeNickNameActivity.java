/*
 * Lets the user change their nickname and save it to the server. Typing in the input turns the
 * save button on or off through the TextWatcher callbacks. Tapping save trims and checks the text,
 * then setNickname sends it with update type "1". A successful reply that carries user data is
 * broadcast on the default EventBus, written into UserModel, and closes the screen; any other
 * outcome only shows a toast.
 */
package com.branotia.shots.video.module.mine.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.branotia.shots.video.R;
import com.branotia.shots.video.base.BaseBackActivity;
import com.quarenia.common.model.BeanLogin;
import com.quarenia.common.model.UserModel;
import com.branotia.shots.video.network.HttpNetCode;
import com.branotia.shots.video.network.NetWorkManager;
import com.branotia.shots.video.network.PublicParamsHelper;
import com.branotia.shots.video.network.api.UserCenterApiService;
import com.branotia.shots.video.network.rxjava.BaseObserver;
import com.quarenia.common.network.rxjava.transformer.WeakObservableTransformer;
import com.branotia.shots.video.util.StatusBarUtils;
import com.quarenia.common.utils.ToastUtils;
import com.quarenia.common.eventbus.BaseEventBus;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MineChangeNickNameActivity extends BaseBackActivity implements View.OnClickListener, TextWatcher {

    private Button mNickname_save_btn;
    private EditText mNickname_input_nickname;
    private ImageView backBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be in place before the status bar spacer and init() look up views by
        // id.
        setContentView(R.layout.activity_mine_change_nickname);
        // Sizes the spacer view at the top of the layout to the device's status bar height, so
        // content starts below the status bar.
        StatusBarUtils.setStatusBarViewHeight(findViewById(R.id.status_bar_view),
                StatusBarUtils.getStatusBarHeight(this));
        StatusBarUtils.setStatusBarViewVisibility(findViewById(R.id.status_bar_view));
        init();
    }

    /**
     * Looks up the back button, save button and input, and registers this activity as the click
     * listener for both buttons and as the input's text watcher; needs setContentView to have run
     * first.
     */
    private void init() {
        backBtn = (ImageView) findViewById(R.id.back_btn);
        mNickname_save_btn = (Button) findViewById(R.id.nickname_save_btn);
        mNickname_save_btn.setOnClickListener(this);
        mNickname_input_nickname = (EditText) findViewById(R.id.nickname_input_nickname);
        backBtn.setOnClickListener(this);
        mNickname_input_nickname.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.nickname_save_btn:
                // Surrounding spaces are dropped before checking and sending, so "  Tom  " is sent
                // as "Tom". The 10-character limit counts the trimmed text: an 11-character name
                // such as "abcdefghijk" shows the tip toast and sends nothing.
                String nickname = mNickname_input_nickname.getText().toString().trim();
                if (!TextUtils.isEmpty(nickname) && nickname.length() <= 10) {
                    setNickname(nickname);
                } else {
                    ToastUtils.showSmallToast(getString(R.string.mine_update_nickname_tip));
                }
                break;
            default:
                break;
        }
    }

    /**
     * The request body is a map with updateType "1" and the new nickname. The reply is handled on
     * the observer below, and the subscription is registered with the shared weak disposable from
     * PublicParamsHelper.
     */
    private void setNickname(String nickname) {
        Map<String, Object> map = new HashMap<>();
        map.put("updateType", "1");
        map.put("nickname", nickname);

        NetWorkManager.INSTANCE.create(UserCenterApiService.class)
                .setUserNickName(map)
                .compose(new WeakObservableTransformer<BeanLogin>())
                .subscribeWith(new BaseObserver<BeanLogin>(this, true) {
                    @Override
                    protected void doOnNext(BeanLogin beanLogin) {
                        // A reply that is not successful shows the server's own message and leaves
                        // the screen open.
                        if (HttpNetCode.isSucces(beanLogin.getCode())) {
                            BeanLogin.DataBean userInfoBean = beanLogin.getData();
                            // A successful reply without data does nothing: there is no toast, and
                            // the screen stays open.
                            if (userInfoBean != null) {
                                //更新缓存
                                BaseEventBus<String> eventBus = new BaseEventBus<>();
                                eventBus.action = "update_nickname";
                                // Listeners for action "update_nickname" receive the nickname from
                                // the server reply, not the typed text.
                                eventBus.data = userInfoBean.nickname;
                                EventBus.getDefault().post(eventBus);

                                // The cached user is rewritten with every field from the reply,
                                // not just the nickname.
                                UserModel.getInstance().updateUserInfo(userInfoBean.avatar, userInfoBean.nickname, userInfoBean.hashId, userInfoBean.isEdit,userInfoBean.des);
                                ToastUtils.showSmallToast("Success");
                                finish();
                            }
                        } else {
                            ToastUtils.showSmallToast(beanLogin.getMsg());
                        }
                    }

                    @Override
                    protected void doOnError(Throwable t, boolean networkAvailable) {
                    // Any error, whether network or otherwise, shows the same "Failed" toast;
                    // networkAvailable is not consulted.
                    ToastUtils.showSmallToast("Failed");
                    }
                })
                .disposable(PublicParamsHelper.getWeakDisposable());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // The button is enabled only when the text holds a non-space character, so "   " disables
        // it. Length is not checked here; the 10-character limit is applied only on click.
        if (s.length() > 0 && !s.toString().trim().equals("")) {
            mNickname_save_btn.setEnabled(true);
        } else {
            mNickname_save_btn.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
