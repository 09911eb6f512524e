// Replacement for the EaseUI kit's (io.hyphenate:ease-im-kit) EaseChatFragment, as this app's kit works: it shows
// the messages of the conversation named by the "conversationId" argument, and hands typed text to the host
// screen as a SendTextEvent (a failed message is tapped to be sent again, as a ReSendTextEvent); the host
// sends and stores the message, then calls sendMessageFinish().
package com.hyphenate.easeui.modules.chat;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.modules.chat.interfaces.OnChatLayoutListener;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.quarenia.common.model.ReSendTextEvent;
import com.quarenia.common.model.SendTextEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class EaseChatFragment extends Fragment {
    private OnChatLayoutListener listener;
    private final List<EMMessage> messages = new ArrayList<>();
    private ListView listView;
    private EditText input;

    /**
     * Only onTextChanged, onBubbleClick and onBubbleLongClick are ever called here; the kit's
     * avatar, extend menu and error callbacks never fire in this replacement.
     */
    public void setOnChatLayoutListener(OnChatLayoutListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(getContext());
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(getContext());
        input = new EditText(getContext());
        input.setHint("Message");
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(getContext());
        send.setText("Send");
        bar.addView(send);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        send.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (TextUtils.isEmpty(text)) return;
            input.setText("");
            EventBus.getDefault().post(new SendTextEvent(text));
        });
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) listener.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        listView.setOnItemClickListener((parent, view, position, id) -> {
            EMMessage message = messages.get(position);
            if (message.getStatus() == EMMessage.Status.FAIL && message.direct() == EMMessage.Direct.SEND) {
                EventBus.getDefault().post(new ReSendTextEvent(message.getMsgId()));
            } else if (listener != null) {
                listener.onBubbleClick(message);
            }
        });
        listView.setOnItemLongClickListener((parent, view, position, id) ->
                listener != null && listener.onBubbleLongClick(view, messages.get(position)));
        refresh();
        return root;
    }

    /** Shows the conversation again once the host has stored or updated a message. */
    public void sendMessageFinish() {
        refresh();
    }

    private void refresh() {
        if (listView == null) return;
        String conversationId = getArguments() == null ? null : getArguments().getString("conversationId");
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(conversationId);
        messages.clear();
        List<String> rows = new ArrayList<>();
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
            messages.addAll(conversation.getAllMessages());
        }
        for (EMMessage message : messages) {
            String row = (message.direct() == EMMessage.Direct.SEND ? "Me: " : "") + EaseCommonUtils.getMessageDigest(message);
            if (message.getStatus() == EMMessage.Status.INPROGRESS) row += "  (sending)";
            if (message.getStatus() == EMMessage.Status.FAIL) row += "  (not sent, tap to retry)";
            rows.add(row);
        }
        // Each refresh rebuilds the whole list as plain text rows, with no bubbles or avatars as
        // in the kit's message list.
        listView.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, rows));
        listView.setSelection(rows.size() - 1);
    }
}
