/*
 * Signs in as 10001, sends a text to 10002 from the chat page, has 10002 answer through the chat
 * client, and checks that the conversation list shows the reply with its unread count and clears
 * the count once it is opened. The chat client keeps conversations per user, so 10002's side of
 * the thread is read directly and the reply is delivered into 10001's conversations. Screens are
 * captured at a fixed size with native graphics.
 */
package com.branotia.shots.video.module.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.branotia.shots.video.AppHost;
import com.branotia.shots.video.AppTestRunner;
import com.branotia.shots.video.R;
import com.branotia.shots.video.SignIn;
import com.branotia.shots.video.StubServerTest;
import com.branotia.shots.video.module.MainActivity;
import com.branotia.shots.video.module.message.activity.ChatActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** 1:1 chat: a sent text in both users' conversations; a received one with its unread count in the list. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChatTest extends StubServerTest {

    /**
     * Takes the newest MainActivity that is not finishing, selects tab index 3, then sets the
     * pager to page 0 and back to 1 without animation; the test calls it again after the reply to
     * show the list afresh.
     */
    private static MainActivity inbox(List<Activity> reached) {
        MainActivity main = (MainActivity) reached.stream().filter(a -> a instanceof MainActivity && !a.isFinishing())
                .reduce((a, b) -> b).get();
        main.navigationController.setSelect(3);
        AppHost.follow(reached, 500);
        // The Message page, shown afresh as the user swipes to it
        for (int page : new int[]{0, 1}) {
            main.<androidx.viewpager2.widget.ViewPager2>findViewById(R.id.vp2).setCurrentItem(page, false);
            AppHost.follow(reached, 300);
        }
        return main;
    }

    @Test
    public void sendAndReceiveWithUnreadCounts() throws IOException {
        SignIn.withPhone(server, "9000000001");
        List<Activity> reached = AppHost.launch(1000);
        MainActivity main = inbox(reached);
        // Opens the chat with 10002 under its seeded nickname, passing an empty last argument.
        ChatActivity.Companion.launch(main, "10002", server.store.user("10002").nickname(), "");
        AppHost.follow(reached, 500);
        ChatActivity chat = (ChatActivity) reached.get(reached.size() - 1);
        // The input and the send button are taken as the first EditText and first Button in the
        // window, depth first.
        EditText input = findFirst(chat.getWindow().getDecorView(), EditText.class);
        input.setText("Hi Ravi");
        findFirst(chat.getWindow().getDecorView(), Button.class).performClick();
        AppHost.follow(reached, 500);
        // The stub server's chat record shows the first message sent went to 10002.
        assertEquals("10002", server.chat.sent.get(0).get("target").getAsString());
        AppHost.screenshot(chat, "chat");
        chat.finish();
        AppHost.follow(reached, 300);

        // 10002 reads it in their conversation with 10001, and answers
        EMConversation theirs = EMClient.getInstance().chatManager().conversationsOf("10002").get("10001");
        assertEquals(1, theirs.getUnreadMsgCount());
        EMClient.getInstance().chatManager().deliver(com.hyphenate.chat.EMMessage.createCustomMessage("10002", "10001",
                Map.of("message_content", "Hello Asha", "nick_name_from", server.store.user("10002").nickname())));

        main = inbox(reached);
        ListView list = main.findViewById(R.id.list_conversation);
        // The adapter item's string joins the nickname, the unread count and the last message; the
        // one delivered reply makes the count 1.
        assertEquals("Ravi Jokes (1)\nHello Asha", String.valueOf(list.getAdapter().getItem(0)));
        AppHost.screenshot(main, "conversations");

        // Opened from the list, it is read
        list.performItemClick(null, 0, 0);
        AppHost.follow(reached, 500);
        assertEquals(0, EMClient.getInstance().chatManager().getConversation("10002").getUnreadMsgCount());
    }

    /**
     * Depth-first search that returns the first view of type, the given view included, or null if
     * there is none.
     */
    private static <T> T findFirst(android.view.View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = findFirst(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

}
