// Replacement for the EaseUI kit's (io.hyphenate:ease-im-kit) EaseConversationListLayout: a plain list of the
// IM client's conversations that have messages, pinned ones first, then the latest first.
package com.hyphenate.easeui.modules.conversation;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo;
import com.hyphenate.easeui.utils.EaseCommonUtils;

import java.util.ArrayList;
import java.util.List;

public class EaseConversationListLayout extends ListView {
    private final List<EaseConversationInfo> data = new ArrayList<>();

    public EaseConversationListLayout(Context context) {
        this(context, null);
    }

    public EaseConversationListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        loadDefaultData();
    }

    public List<EaseConversationInfo> getData() {
        return data;
    }

    /** Reads the conversations again and shows them. */
    public void loadDefaultData() {
        data.clear();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            EMMessage last = conversation.getLastMessage();
            if (last == null) continue;
            EaseConversationInfo info = new EaseConversationInfo();
            info.setInfo(conversation);
            String top = conversation.getExtField();
            info.setTop(EaseCommonUtils.isTimestamp(top));
            info.setTimestamp(info.isTop() ? Long.parseLong(top) : last.getMsgTime());
            data.add(info);
        }
        data.sort((a, b) -> a.isTop() != b.isTop() ? (a.isTop() ? -1 : 1) : Long.compare(b.getTimestamp(), a.getTimestamp()));
        List<String> rows = new ArrayList<>();
        for (EaseConversationInfo info : data) {
            EMConversation conversation = (EMConversation) info.getInfo();
            EMMessage last = conversation.getLastMessage();
            String name = EaseCommonUtils.getStringAttribute(last,
                    last.direct() == EMMessage.Direct.SEND ? "nick_name_to" : "nick_name_from");
            if (TextUtils.isEmpty(name)) name = conversation.conversationId();
            int unread = conversation.getUnreadMsgCount();
            rows.add(name + (unread > 0 ? " (" + unread + ")" : "") + "\n" + EaseCommonUtils.getMessageDigest(last));
        }
        // Rows are plain text (name, unread count in brackets, digest of the last message) in a
        // simple list, not the kit's item views with avatars.
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, rows));
    }
}
