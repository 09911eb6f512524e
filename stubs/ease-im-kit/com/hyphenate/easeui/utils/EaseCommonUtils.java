// Replacement for the EaseUI kit's (io.hyphenate:ease-im-kit) EaseCommonUtils, as this app's kit uses it:
// a message's named fields live in its custom body's params, else in its attributes.
package com.hyphenate.easeui.utils;

import com.blankj.utilcode.util.GsonUtils;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.HashMap;
import java.util.Map;

public class EaseCommonUtils {

    /** The named field of a message, or "" when the message or the field is absent. */
    public static String getStringAttribute(EMMessage message, String key) {
        if (message == null) return "";
        Map<String, String> params = params(message);
        if (params != null && params.get(key) != null) return params.get(key);
        return message.getStringAttribute(key, "");
    }

    /**
     * Sets an existing field of a custom message's params and returns the params as JSON (the form that is
     * sent); null when the message has no such field.
     */
    public static String replaceAttribute(EMMessage message, String key, String value) {
        Map<String, String> params = message == null ? null : params(message);
        if (params == null || !params.containsKey(key)) return null;
        Map<String, String> replaced = new HashMap<>(params);
        replaced.put(key, value);
        ((EMCustomMessageBody) message.getBody()).setParams(replaced);
        return GsonUtils.toJson(replaced);
    }

    /** Whether the text is a millisecond time stamp: digits only. */
    public static boolean isTimestamp(String text) {
        return text != null && text.matches("\\d{1,19}");
    }

    /** The text that a list shows for a message. */
    public static String getMessageDigest(EMMessage message) {
        if (message == null) return "";
        if (message.getBody() instanceof EMTextMessageBody) {
            return ((EMTextMessageBody) message.getBody()).getMessage();
        }
        Map<String, String> params = params(message);
        if (params == null) return "";
        if (params.get("message_content") != null) return params.get("message_content");
        if (params.containsKey("message_image")) return "[Image]";
        if (params.containsKey("message_voice")) return "[Voice]";
        if (params.containsKey("message_video_json")) return "[Video]";
        return "";
    }

    private static Map<String, String> params(EMMessage message) {
        return message.getBody() instanceof EMCustomMessageBody
                ? ((EMCustomMessageBody) message.getBody()).getParams() : null;
    }
}
