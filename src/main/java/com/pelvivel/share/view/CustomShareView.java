/*
 * Shows a bottom-anchored dialog whose grid lists share targets, and hands the chosen platform
 * plus a ShareEntity to the UMeng ShareAction API; singleShare skips the grid and shares directly.
 * The constructors store the activity, an optional share id and entity, and the callbacks.
 * onCreate inflates the layout, and initPopupWindow builds the grid from
 * CustomShareUtils.getCustomShare(mShareId). Grid clicks and singleShare both end in performShare,
 * which picks the content type from which entity fields are empty. The inner CustomShareListener
 * reports outcomes to the callbacks and dismisses the dialog on success.
 */
package com.pelvivel.share.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.apkfuns.jsbridge.module.JBCallback;
import com.pelvivel.share.R;
import com.pelvivel.share.adapter.CustomShare;
import com.pelvivel.share.adapter.ShareGridviewAdapter;
import com.pelvivel.share.entity.ShareEntity;
import com.pelvivel.share.listener.OnCallBackListener;
import com.pelvivel.share.utils.CustomShareUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.List;

public class CustomShareView extends Dialog {

    private Activity mActivity;
    private JBCallback jbCallback;
    /**
     * Passed to CustomShareUtils.getCustomShare when the grid is built; it stays null with the
     * two-argument constructor.
     */
    private String mShareId;
    /**
     * performShare returns without sharing while this is null, so it must come from a constructor
     * or from singleShare before a share can start.
     */
    private ShareEntity mShareEntity; //自定义分享

    private ShareGridview mShareGridview;
    private ShareGridviewAdapter mShareGridviewAdapter;
    /**
     * Every ShareAction this dialog starts uses this one listener, so all platforms report through
     * the same callbacks.
     */
    private UMShareListener mShareListener;
    private OnCallBackListener onCallBackListener;


    /**
     * Leaves the share id, entity and jbCallback null, so grid clicks share nothing until
     * singleShare supplies an entity.
     */
    public CustomShareView(Activity context, OnCallBackListener onCallBackListener) {
        super(context, R.style.SharePopupDialog);
        mActivity = context;
        mShareListener = new CustomShareListener();
        this.onCallBackListener = onCallBackListener;
    }

    public CustomShareView(Activity context, String shareId, ShareEntity entity, OnCallBackListener onCallBackListener) {
        super(context, R.style.SharePopupDialog);
        mActivity = context;
        mShareId = shareId;
        mShareEntity = entity;
        mShareListener = new CustomShareListener();
        this.onCallBackListener = onCallBackListener;
    }


    /**
     * This is the only constructor that sets jbCallback, which is applied when a share succeeds.
     */
    public CustomShareView(Activity context, JBCallback jbCallback, String shareId, ShareEntity entity, OnCallBackListener onCallBackListener) {
        super(context, R.style.SharePopupDialog);
        mActivity = context;
        this.jbCallback = jbCallback;
        mShareId = shareId;
        mShareEntity = entity;
        mShareListener = new CustomShareListener();
        this.onCallBackListener = onCallBackListener;
    }

    /**
     * initPopupWindow must run after setContentView because it looks up the grid inside the
     * inflated layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_dialog_layout);
        initPopupWindow();
    }


    /**
     * Replaces the stored activity and entity, so a later grid click shares this entity too; the
     * cast requires an Activity. Share type 2 goes to WhatsApp, 3 to Instagram, and any other
     * value does nothing.
     */
    public void singleShare(Context context, ShareEntity entity) {
        if (context == null || entity == null) {
            return;
        }
        mActivity = (Activity) context;
        mShareEntity = entity;
        //分享
        switch (entity.getShareType()) {
            case 2:
                performShare(SHARE_MEDIA.WHATSAPP);
                Log.i("share", "whatsApp");
                break;
            case 3:
                performShare(SHARE_MEDIA.INSTAGRAM);
                Log.i("share", "instagram");
                break;
        }
    }

    /**
     * With title, description and link all empty, only the entity's share image is sent. With only
     * the link set (title, image URL and description empty), the link is sent as text. Otherwise
     * Instagram gets an image loaded from the image URL, and other platforms get title, link and
     * description joined by newlines, e.g. "Hi", "u", "d" becomes "Hi\nu\nd".
     */
    private void performShare(SHARE_MEDIA share_media) {
        if (mActivity == null || mShareEntity == null) {
            return;
        }
        //图片分享
        if (TextUtils.isEmpty(mShareEntity.getTitle()) && TextUtils.isEmpty(mShareEntity.getDesc()) && TextUtils.isEmpty(mShareEntity.getShareLink())) {
            ShareAction shareAction = new ShareAction(mActivity);
            shareAction.setPlatform(share_media);
            shareAction.setCallback(mShareListener).withMedia(mShareEntity.getShareImage()).share();
            return;
        }
        //文本分享
        if (TextUtils.isEmpty(mShareEntity.getTitle()) && TextUtils.isEmpty(mShareEntity.getImgUrl())
                && TextUtils.isEmpty(mShareEntity.getDesc()) && !TextUtils.isEmpty(mShareEntity.getShareLink())) {
            ShareAction shareAction = new ShareAction(mActivity);
            shareAction.setPlatform(share_media);
            shareAction.setCallback(mShareListener).withText(mShareEntity.getShareLink()).share();
            return;
        }
        ShareAction shareAction = new ShareAction(mActivity);
        shareAction.setPlatform(share_media);
        if (share_media == SHARE_MEDIA.INSTAGRAM) {
            shareAction.setCallback(mShareListener).withMedia(new UMImage(mActivity, mShareEntity.getImgUrl())).share();
        } else {
            shareAction.setCallback(mShareListener).withText(mShareEntity.getTitle() + "\n" + mShareEntity.getShareLink() + "\n" + mShareEntity.getDesc()).share();
        }
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Anchors the window to the bottom at full width and lets a touch outside cancel it. The click
     * listener indexes the same list it gives the adapter, so a clicked position picks that list's
     * entry.
     */
    private void initPopupWindow() {

        Window dialogWindow = this.getWindow();
        if(dialogWindow != null){
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        this.setCanceledOnTouchOutside(true);

        //数据
        final List<CustomShare> customShareList = CustomShareUtils.getCustomShare(mShareId);
        mShareGridview = (ShareGridview) findViewById(R.id.share_gridview);

        mShareGridviewAdapter = new ShareGridviewAdapter(getContext(), customShareList);
        mShareGridview.setAdapter(mShareGridviewAdapter);
        //去掉GrideView的点击效果：
        mShareGridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mShareGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stops before indexing the list when it is empty.
                if (customShareList.size() <= 0) {
                    return;
                }
                CustomShare customShare = customShareList.get(position);
                if (customShare != null) {
                    switch (customShare.getShareId()) {
                        case 1:
                            //分享到Twitter
                            performShare(SHARE_MEDIA.TWITTER);
                            break;
                        case 2:
                            //分享到WhatsApp
                            performShare(SHARE_MEDIA.WHATSAPP);
                            break;
                        case 3:
                            //分享到Instagram
                            performShare(SHARE_MEDIA.INSTAGRAM);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }


    /**
     * On success it notifies both callbacks and closes the dialog. Errors and cancels reach only
     * onCallBackListener and leave the dialog open.
     */
    private class CustomShareListener implements UMShareListener {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            //分享开始的回调
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            //分享成功的回调
            if (jbCallback != null) {
                // Applies an empty string to the JBCallback on success.
                jbCallback.apply("");
            }
            if (onCallBackListener != null) {
                onCallBackListener.onResult(platform);
            }
            dismiss();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (onCallBackListener != null) {
                onCallBackListener.onError();
                // The log call sits inside the null check, so nothing is logged when no listener
                // is set.
                Log.e("share", platform.name() + "  分享失败: " + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            if (onCallBackListener != null) {
                onCallBackListener.onCancel();
            }
        }
    }
}
