// Replacement for the EaseUI kit's (io.hyphenate:ease-im-kit) EaseIM: starts the IM client for the UI kit.
package com.hyphenate.easeui;

import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;

public class EaseIM {
    private static final EaseIM INSTANCE = new EaseIM();
    private boolean inited;

    public static EaseIM getInstance() {
        return INSTANCE;
    }

    public synchronized boolean init(Context context, EMOptions options) {
        if (!inited) {
            EMClient.getInstance().init(context.getApplicationContext(), options);
            inited = true;
        }
        return true;
    }
}
