package com.pelvivel.share.utils;

import android.text.TextUtils;

import com.pelvivel.share.R;
import com.pelvivel.share.adapter.CustomShare;

import java.util.ArrayList;
import java.util.List;

/**
 * The share targets offered by the share dialog
 */
public class CustomShareUtils {

    /**
     * The targets named in shareId, a comma-separated list of target ids ("2,3"), in that order;
     * all three (Twitter, WhatsApp, Instagram) when shareId is empty
     */
    public static List<CustomShare> getCustomShare(String shareId) {
        List<CustomShare> all = new ArrayList<>();
        all.add(new CustomShare(1, "Twitter", R.drawable.umeng_socialize_twitter));
        all.add(new CustomShare(2, "WhatsApp", R.drawable.umeng_socialize_whatsapp));
        all.add(new CustomShare(3, "Instagram", R.drawable.umeng_socialize_instagram));
        // Both null and "" mean no filter.
        if (TextUtils.isEmpty(shareId)) {
            return all;
        }
        List<CustomShare> list = new ArrayList<>();
        // Output order follows shareId. "3, 1" gives Instagram then Twitter. Spaces are trimmed,
        // unknown or empty ids are dropped, and a repeated id adds that target again.
        for (String id : shareId.split(",")) {
            for (CustomShare customShare : all) {
                if (String.valueOf(customShare.getShareId()).equals(id.trim())) {
                    list.add(customShare);
                }
            }
        }
        return list;
    }
}
