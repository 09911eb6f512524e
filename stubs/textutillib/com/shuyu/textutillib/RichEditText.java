// Replacement for textutillib's RichEditText: an EditText of at most 60 characters that inserts
// @mentions and #topics in colour, keeps the users and topics put in, and reports "@", "#" and
// every change to its OnEditTextUtilJumpListener.
package com.shuyu.textutillib;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.shuyu.textutillib.listener.OnEditTextUtilJumpListener;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;

import java.util.ArrayList;
import java.util.List;

public class RichEditText extends AppCompatEditText {
    public static final int MAX_LENGTH = 60;

    private static final int AT_COLOR = Color.parseColor("#0099FF");
    private static final int TOPIC_COLOR = Color.parseColor("#0099FF");

    private List<UserModel> userModels = new ArrayList<>();
    private List<TopicModel> topicModels = new ArrayList<>();
    private OnEditTextUtilJumpListener listener;
    /**
     * True while the text is changed from code, so that inserting "@name" or "#topic" does not
     * report a typed "@" or "#"
     */
    private boolean inserting;

    public RichEditText(Context context) {
        this(context, null);
    }

    public RichEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public RichEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new TextWatcher() {
            private CharSequence typed = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                typed = count == 1 && before == 0 ? s.subSequence(start, start + 1) : "";
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener == null) {
                    return;
                }
                if (!inserting) {
                    if ("@".contentEquals(typed)) {
                        listener.notifyAt();
                    } else if ("#".contentEquals(typed)) {
                        listener.notifyTopic();
                    } else if (" ".contentEquals(typed) || "\n".contentEquals(typed)) {
                        listener.hideTopic();
                    }
                }
                listener.afterChanged(s.length());
            }
        });
    }

    public void setModelList(List<UserModel> userModels, List<TopicModel> topicModels) {
        this.userModels = userModels;
        this.topicModels = topicModels;
    }

    public void setEditTextAtUtilJumpListener(OnEditTextUtilJumpListener listener) {
        this.listener = listener;
    }

    /**
     * Inserts "@name " at the cursor; false, with nothing changed, when the text would pass 60
     * characters.
     */
    public boolean resolveAtResult(UserModel userModel) {
        return insertAtCursor("@" + userModel.getUser_name(), 0, AT_COLOR) && userModels.add(userModel);
    }

    /**
     * As resolveAtResult, for an "@" the user typed just before the cursor, which the mention
     * replaces.
     */
    public boolean resolveAtResultByEnterAt(UserModel userModel) {
        int typed = endsBeforeCursor("@") ? 1 : 0;
        return insertAtCursor("@" + userModel.getUser_name(), typed, AT_COLOR) && userModels.add(userModel);
    }

    /**
     * Inserts "#topic " at the cursor; false, with nothing changed, when the text would pass 60
     * characters.
     */
    public boolean resolveTopicResult(TopicModel topicModel) {
        return insertAtCursor(topicText(topicModel), 0, TOPIC_COLOR) && topicModels.add(topicModel);
    }

    /**
     * As resolveTopicResult, for a keyword ("#" or "#fu") the user typed just before the cursor,
     * which the topic replaces.
     */
    public boolean resolveTopicResultByEnter(TopicModel topicModel) {
        String keyword = topicModel.getKeyword();
        int typed = keyword != null && endsBeforeCursor(keyword) ? keyword.length() : 0;
        return insertAtCursor(topicText(topicModel), typed, TOPIC_COLOR) && topicModels.add(topicModel);
    }

    /**
     * The users put in whose "@name" is still in the text
     */
    public List<UserModel> getRealUserList() {
        List<UserModel> list = new ArrayList<>();
        String text = getText() == null ? "" : getText().toString();
        for (UserModel userModel : userModels) {
            if (text.contains("@" + userModel.getUser_name()) && !list.contains(userModel)) {
                list.add(userModel);
            }
        }
        return list;
    }

    /**
     * The topics put in whose "#topic" is still in the text
     */
    public List<TopicModel> getRealTopicList() {
        List<TopicModel> list = new ArrayList<>();
        String text = getText() == null ? "" : getText().toString();
        for (TopicModel topicModel : topicModels) {
            if (text.contains(topicText(topicModel)) && !list.contains(topicModel)) {
                list.add(topicModel);
            }
        }
        return list;
    }

    private static String topicText(TopicModel topicModel) {
        String name = topicModel.getTopicName() == null ? "" : topicModel.getTopicName();
        return name.startsWith("#") ? name : "#" + name;
    }

    private boolean endsBeforeCursor(String typed) {
        Editable text = getText();
        int cursor = Math.max(0, getSelectionStart());
        return text != null && cursor >= typed.length()
                && text.subSequence(cursor - typed.length(), cursor).toString().equals(typed);
    }

    /**
     * Replaces the replaceBefore characters before the cursor with word and a space, the word in
     * colour, and puts the cursor after it
     */
    private boolean insertAtCursor(String word, int replaceBefore, int color) {
        Editable text = getText();
        if (text == null) {
            return false;
        }
        String inserted = word + " ";
        if (text.length() - replaceBefore + inserted.length() > MAX_LENGTH) {
            return false;
        }
        int cursor = Math.max(0, getSelectionStart());
        int start = cursor - replaceBefore;
        inserting = true;
        text.replace(start, cursor, inserted);
        text.setSpan(new ForegroundColorSpan(color), start, start + word.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        inserting = false;
        setSelection(start + inserted.length());
        return true;
    }
}
