/*
 * Shows a dialog with a title, a confirm button and two tappable text links that cannot be
 * dismissed by the back key or by tapping outside it. Each click is first recorded through
 * StatisticHelper.viewOnClick and then passed to the matching callback interface, if one is set.
 * The title must be set through setMyTitle before the dialog is first created, because onCreate
 * reads it only once, while the listeners are looked up on every click.
 */
package com.branotia.shots.video.module.splash;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.branotia.shots.video.R;
import com.quarenia.common.utils.StatisticHelper;

/**
 * 单个按钮的提醒 dialog
 *
 */
public class UserProtocolDialog extends Dialog {
    private Button yes;
    private TextView titleTV;
    private TextView tv_user_protocol;
    private TextView tv_privacy_policy;
    private String titleStr;
    private String yesStr;
    private onYesOnclickListener yesOnclickListener;
    private onUserProtocolOnclickListener userProtocolOnclickListener;
    private onPrivacyPolicOnclickListener privacyPolicOnclickListener;

    public UserProtocolDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setYesOnclickListener(onYesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }

    public void setUserProtocolOnclickListener(onUserProtocolOnclickListener userProtocolOnclickListener) {
        this.userProtocolOnclickListener = userProtocolOnclickListener;
    }

    public void setPrivacyPolicOnclickListener(onPrivacyPolicOnclickListener privacyPolicOnclickListener) {
        this.privacyPolicOnclickListener = privacyPolicOnclickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_user_protocol);

        // Both calls are needed to block the back key and outside taps, so the dialog closes only
        // when code calls dismiss, for example from one of the listeners.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        // initView must run first, because initData and initEvent use the views it finds.
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        yes = (Button) findViewById(R.id.yes);
        titleTV = (TextView) findViewById(R.id.title);
        tv_user_protocol = (TextView) findViewById(R.id.tv_user_protocol);
        tv_privacy_policy = (TextView) findViewById(R.id.tv_privacy_policy);
    }

    private void initData() {
        if (titleStr != null) {
            // The title is parsed as HTML, so markup such as bold tags renders as styled text. A
            // null title leaves the layout's own text.
            titleTV.setText(Html.fromHtml(titleStr));
        }

        if (yesStr != null) {
            yes.setText(yesStr);
        }
    }

    private void initEvent() {
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticHelper.viewOnClick(v);
                // Each listener field is read at click time, so a setter called after show still
                // takes effect. With no listener set, the click is only recorded.
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesOnclick();
                }
            }
        });

        tv_user_protocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticHelper.viewOnClick(v);
                if (userProtocolOnclickListener != null) {
                    userProtocolOnclickListener.onUserProtocolOnclick();
                }
            }
        });

        tv_privacy_policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticHelper.viewOnClick(v);
                if (privacyPolicOnclickListener != null) {
                    privacyPolicOnclickListener.onPrivacyPolicOnclick();
                }
            }
        });
    }

    /**
     * Call this before the first show. initData reads titleStr only during onCreate, so a later
     * call does not update the visible title.
     */
    public void setMyTitle(String title) {
        titleStr = title;
    }

    public interface onYesOnclickListener {
        void onYesOnclick();
    }

    public interface onUserProtocolOnclickListener {
        void onUserProtocolOnclick();
    }

    public interface onPrivacyPolicOnclickListener {
        void onPrivacyPolicOnclick();
    }

}
