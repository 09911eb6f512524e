/*
 * Lets the user either edit their ID or only view and copy it, chosen by the userisEdit intent
 * extra. In edit mode the text watcher enables the save button only for non-blank input. onClick
 * checks the length, clears the field and passes the value to setNickid, which checks the allowed
 * characters before sending getChangeID. A response whose data is 1 starts TabMeFragment and shows
 * a success toast, and a failure with the existing-ID message gets its own toast. In view mode the
 * userhashid extra is shown, and the copy row puts it on the clipboard.
 */
package com.branotia.shots.video.module.mine.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.branotia.shots.video.R;
import com.branotia.shots.video.base.BaseBackActivity;
import com.branotia.shots.video.module.bottom_tab.TabMeFragment;
import com.branotia.shots.video.module.mine.model.BeanChangeID;
import com.branotia.shots.video.network.api.UserCenterApiService;
import com.branotia.shots.video.util.StatusBarUtils;
import com.branotia.shots.video.util.Util;
import com.quarenia.common.network.HttpNetCode;
import com.quarenia.common.network.NetWorkManager;
import com.quarenia.common.network.PublicParamsHelper;
import com.quarenia.common.network.rxjava.BaseObserver;
import com.quarenia.common.network.rxjava.transformer.WeakObservableTransformer;
import com.quarenia.common.utils.StatisticHelper;
import com.quarenia.common.utils.ToastUtils;

import kotlin.text.Regex;

public class MineChangeNickIDActivity extends BaseBackActivity implements View.OnClickListener, TextWatcher {

    private ImageView backBtn_nickid;
    private Button mNickid_save_btn;
    private EditText mNickid_input_nickid;
    private RelativeLayout rv_lookid;
    private TextView tv_tv;
    private TextView tv_lookmessage;
    private TextView tv_lookid;
    private TextView tv_copy;
    /**
     * Comes from the userhashid extra and is only displayed when userisEdit is false.
     */
    private String userhashid;
    /**
     * Defaults to false when the extra is missing, so the screen opens in view-only mode.
     */
    private boolean userisEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_change_nickid);
        StatusBarUtils.setStatusBarViewHeight(findViewById(R.id.status_bar_view), StatusBarUtils.getStatusBarHeight(this));
        StatusBarUtils.setStatusBarViewVisibility(findViewById(R.id.status_bar_view));

        init();

    }


    private void init() {
        userhashid = getIntent().getStringExtra("userhashid");
        userisEdit = (boolean) getIntent().getBooleanExtra("userisEdit", false);
        Log.e("userisEdit",userisEdit+"");
        backBtn_nickid = (ImageView) findViewById(R.id.back_btn_nickid);
        mNickid_save_btn = (Button) findViewById(R.id.nickid_save_btn);
        tv_copy = (TextView) findViewById(R.id.tv_copy);

        // 我的ID：
        tv_tv = (TextView) findViewById(R.id.tv_tv);
        rv_lookid = (RelativeLayout) findViewById(R.id.rv_lookid);
        tv_lookmessage = (TextView) findViewById(R.id.tv_lookmessage);
        tv_lookid = (TextView) findViewById(R.id.tv_lookid);

        mNickid_save_btn.setOnClickListener(this);
        mNickid_input_nickid = (EditText) findViewById(R.id.nickid_input);
        backBtn_nickid.setOnClickListener(this);
        // The activity is its own TextWatcher; onTextChanged drives the save button's enabled
        // state.
        mNickid_input_nickid.addTextChangedListener(this);

        if (userisEdit) {
            // true 可编辑的ID显示
            mNickid_save_btn.setVisibility(View.VISIBLE);
            mNickid_input_nickid.setVisibility(View.VISIBLE);
            rv_lookid.setVisibility(View.GONE);
            tv_lookmessage.setVisibility(View.GONE);

        } else {
            // false 不可编辑的显示 就是只展示的ID
            tv_tv.setVisibility(View.GONE);
            mNickid_save_btn.setVisibility(View.GONE);
            mNickid_input_nickid.setVisibility(View.GONE);
            rv_lookid.setVisibility(View.VISIBLE);
            tv_lookmessage.setVisibility(View.VISIBLE);
            // tv_copy is made visible only in this branch; in edit mode its layout visibility is
            // left as is.
            tv_copy.setVisibility(View.VISIBLE);

            //复制的内容
            tv_lookid.setVisibility(View.VISIBLE);
            tv_lookid.setText(userhashid);

        }


        // Copies tv_lookid's current text, which is userhashid in view mode.
        tv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticHelper.viewOnClick(v);

                //获取要复制的ID
                String getString = tv_lookid.getText().toString();
                // The clipboard service is cast to android.content.ClipboardManager and filled
                // through the plain-text setText it inherits.
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(getString);
                ToastUtils.showSmallToast("Copy success");
            }
        });

    }

    @Override
    public void onClick(View v) {
        StatisticHelper.viewOnClick(v);
        switch (v.getId()) {
            case R.id.back_btn_nickid:
                finish();
                break;
            case R.id.nickid_save_btn:
                // The value is trimmed before checking, so "  abc  " becomes "abc"; a blank value
                // or one over 20 characters shows the tip and keeps the input.
                String inputNickid = mNickid_input_nickid.getText().toString().trim();
                if (TextUtils.isEmpty(inputNickid) || inputNickid.length() > 20) {
                    ToastUtils.showSmallToast(getString(R.string.mine_update_nickid_tip));
                    return;
                }
                // Clearing the field before the request also disables save through onTextChanged;
                // the trimmed value is still passed on.
                mNickid_input_nickid.setText("");
                setNickid(inputNickid);
                break;
            default:
                break;
        }
    }

    //新的ID Name
    private void setNickid(String inputNickid) {

        String orNull = inputNickid;
        // The anchored pattern allows 1 to 20 ASCII letters, digits or underscores, so "my_id_7"
        // passes while "my-id" shows the toast and no request is sent.
        Regex regex = new Regex("^[a-zA-Z0-9_]{1,20}$");
        Boolean istrue = regex.matches(orNull);
        if (!istrue) {
            Toast.makeText(MineChangeNickIDActivity.this, "Only Numbers, Letters and Underscores are Supported.", Toast.LENGTH_SHORT).show();
            return;
        }

        class ChangeIdObserver extends BaseObserver<BeanChangeID> {

            ChangeIdObserver(Context mContext, boolean isShowLoading) {
                super(mContext, isShowLoading);
            }

            @Override
            protected void doOnNext(BeanChangeID changeidBean) {

                // On a failure code only the exact message "ID Already Exists." gets a toast;
                // other failures show nothing here.
                if (HttpNetCode.isFailure(changeidBean.getCode())) {
                    if (changeidBean.getMsg().equals("ID Already Exists.")) {
                        ToastUtils.showSmallToast("This ID has been taken. Try a different one.");
                    }
                } else {
                    // Success needs data equal to 1; a non-failure code with any other data shows
                    // nothing.
                    if (changeidBean.getData() == 1) {
                        // 表示成功
                        Log.e("tag", "你好不好");
                        // The fragment is started before the toast, and this activity is not
                        // finished here.
                        Util.INSTANCE.startFragment(MineChangeNickIDActivity.this, TabMeFragment.class);
                        ToastUtils.showSmallToast("Success");
                    }
                }
            }

            @Override
            protected void doOnError(Throwable e, boolean isNetError) {

            }
        }

        // Sends the same trimmed input that passed the regex above.
        NetWorkManager.INSTANCE.create(UserCenterApiService.class).getChangeID(inputNickid)
                .compose(new WeakObservableTransformer<>())
                .subscribeWith(new ChangeIdObserver(this, true))
                .disposable(PublicParamsHelper.getWeakDisposable());

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Save is enabled only when the text contains a non-whitespace character, so "   " keeps
        // it disabled.
        if (s.length() > 0 && !s.toString().trim().equals("")) {
            mNickid_save_btn.setEnabled(true);
        } else {
            mNickid_save_btn.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
