/*
 * Shows bottom sheet popups over an Activity: a share sheet that reports the chosen target with
 * the item's list position, an ad sheet whose dislike action reports a position, and a
 * more-options sheet with position-free callbacks, while a fourth method prepares a complaints
 * list layout. The three shown sheets follow one pattern: inflate a layout, build a
 * CommonPopupWindow, show it at the bottom of the Activity's android.R.id.content view, then wire
 * every button to one shared click listener that calls the caller's callback and then dismisses
 * the window.
 */
package com.branotia.shots.video.module.widget.popup;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branotia.shots.video.R;
import com.branotia.shots.video.module.smallvideo.model.ReportBean;
import com.quarenia.common.widget.popup.CommonPopupWindow;

import java.util.List;
import java.util.Map;

public class PopWindowManager {

    /**
     * 分享
     */
    public static void showHomeShare(final Activity mContext, final int position, final OnShareVideoListener shareListener) {
        // Inflating with a null root drops any layout params on the layout's root, so the window
        // size comes only from setWidthAndHeight below.
        View view = LayoutInflater.from(mContext).inflate(R.layout.popup_custom_home_more, null);

        // Full width, height wrapped to content, background level 0.5 and the AnimUp animation;
        // the other two shown sheets use the same settings.
        final CommonPopupWindow popupWindow = new CommonPopupWindow.Builder(mContext)
                .setView(view)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(0.5f)
                .setAnimationStyle(R.style.AnimUp)
                .create();
        // The content view only serves as the parent token; Gravity.BOTTOM with zero offsets pins
        // the sheet flush to the bottom edge.
        popupWindow.showAtLocation((View) mContext.findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);

        TextView cancel = view.findViewById(R.id.cancel);
        TextView tvCopyLink = view.findViewById(R.id.tv_copy_link);
        TextView tvTwitter = view.findViewById(R.id.tv_share_twitter);
        TextView tvWhatsApp = view.findViewById(R.id.tv_share_whatsapp);
        TextView tvInstagram = view.findViewById(R.id.tv_share_instagram);

        // One listener serves all five views and tells them apart by view id, so adding a button
        // needs both a case here and a setOnClickListener call below.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener every click, cancel included, returns here before the dismiss
                // step.
                if (shareListener == null) {
                    return;
                }
                switch (v.getId()) {
                    case R.id.tv_share_instagram:
                        shareListener.shareInstagram(position);
                    case R.id.tv_copy_link:
                        shareListener.copyLink(position);
                        break;
                    case R.id.tv_share_twitter:
                        shareListener.shareTwitter(position);
                        break;
                    case R.id.tv_share_whatsapp:
                        shareListener.shareWhatsApp(position);
                        break;
                    default:
                        break;
                }
                // Dismiss runs after the callback and only while the window is still showing.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        };
        // cancel matches no case, so a click on it only dismisses the window.
        cancel.setOnClickListener(clickListener);
        tvCopyLink.setOnClickListener(clickListener);
        tvTwitter.setOnClickListener(clickListener);
        tvWhatsApp.setOnClickListener(clickListener);
        tvInstagram.setOnClickListener(clickListener);
    }

    /**
     * 投诉
     */
    public static void showComplainsWindow(Activity mContext, List<ReportBean> complainsList, OnComplainsVideoListener listener) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.popup_custom_home_complaints, null);
        RecyclerView report_recycler = view.findViewById(R.id.complains_recycler);
        TextView confirm = view.findViewById(R.id.confirm);

        // Span count 3 lays the complaint items out three per row.
        report_recycler.setLayoutManager(new GridLayoutManager(mContext, 3));

    }


    /**
     * 不喜欢
     */
    public static void showAdMoreWindow(final Activity mContext, final int position, final OnAdPopupItemListener adPopupItemListener) {

        // Uses its own layout with only an unLike and a cancel button.
        View view = LayoutInflater.from(mContext).inflate(R.layout.popup_custom_home_ad, null);
        TextView unLike = view.findViewById(R.id.unLike);
        TextView cancel = view.findViewById(R.id.cancel);

        final CommonPopupWindow popupWindow = new CommonPopupWindow.Builder(mContext)
                .setView(view)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(0.5f)
                .setAnimationStyle(R.style.AnimUp)
                .create();
        popupWindow.showAtLocation((View) mContext.findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only unLike has a case; cancel passes through the switch straight to the
                // dismiss.
                switch (v.getId()) {
                    case R.id.unLike:
                        // The null check sits inside the case, so unlike the share sheets, a
                        // missing listener still lets every click close the window.
                        if (null != adPopupItemListener) {
                            adPopupItemListener.unLikeAd(position);
                        }
                        break;
                }
                if (null != popupWindow && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        };
        unLike.setOnClickListener(clickListener);
        cancel.setOnClickListener(clickListener);

    }

    /**
     * 公用的
     */
    public static void showMoreOptionWindows(final Activity mContext, Map<String, Boolean> map, final OnPopuItemClickListener
            iPopItemListener) {
        // Same layout and view ids as showHomeShare, but the callbacks carry no position.
        View view = LayoutInflater.from(mContext).inflate(R.layout.popup_custom_home_more, null);
        TextView cancel = view.findViewById(R.id.cancel);
        TextView tvCopyLink = view.findViewById(R.id.tv_copy_link);
        TextView tvTwitter = view.findViewById(R.id.tv_share_twitter);
        TextView tvWhatsApp = view.findViewById(R.id.tv_share_whatsapp);
        TextView tvInstagram = view.findViewById(R.id.tv_share_instagram);

        // Built with the same width, height, background level and animation as the other sheets.
        final CommonPopupWindow morePopupWindow = new CommonPopupWindow.Builder(mContext)
                .setView(view)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(0.5f)
                .setAnimationStyle(R.style.AnimUp)
                .create();
        morePopupWindow.showAtLocation((View) mContext.findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iPopItemListener == null) {
                    return;
                }
                // Each case breaks, so one click fires exactly one callback; of the interface's
                // eight methods only these four are reached from here.
                switch (v.getId()) {
                    case R.id.tv_share_instagram:
                        iPopItemListener.onInstagramShare();
                        break;
                    case R.id.tv_copy_link:
                        iPopItemListener.onCopyLink();
                        break;
                    case R.id.tv_share_twitter:
                        iPopItemListener.onTwitterShare();
                        break;
                    case R.id.tv_share_whatsapp:
                        iPopItemListener.onWhatsAppShare();
                        break;
                    default:
                        break;
                }
                if (morePopupWindow != null && morePopupWindow.isShowing()) {
                    morePopupWindow.dismiss();
                }
            }
        };
        cancel.setOnClickListener(clickListener);
        tvCopyLink.setOnClickListener(clickListener);
        tvTwitter.setOnClickListener(clickListener);
        tvWhatsApp.setOnClickListener(clickListener);
        tvInstagram.setOnClickListener(clickListener);
    }
}
