/*
 * Checks the Inbox tab's unread counters and the lists its rows open, after seeding notices and
 * follows in the stub server's store. openInbox signs in as 10001, starts the app and selects the
 * tab; each test then waits for a counter, taps a row and reads the list in the SingleActivity
 * that opens. That a list was read is checked through the server's data: a notice's isRead flag,
 * and the fans counter gone on the next start.
 */
package com.branotia.shots.video.module.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.branotia.shots.video.AppHost;
import com.branotia.shots.video.AppTestRunner;
import com.branotia.shots.video.R;
import com.branotia.shots.video.SignIn;
import com.branotia.shots.video.StubServerTest;
import com.branotia.shots.video.base.SingleActivity;
import com.branotia.shots.video.module.MainActivity;
import com.branotia.shots.video.module.mine.MeTabTest;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The Inbox tab: the overview's unread counts and the list each row opens. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class InboxTest extends StubServerTest {

    /** Signs in as 10001 and opens the Inbox tab from the app's start. */
    private static List<Activity> openInbox() {
        SignIn.withPhone(server, "9000000001");
        List<Activity> reached = AppHost.launch(1000);
        // Takes the first MainActivity that is not finishing, since finishing ones can remain in
        // reached.
        MainActivity main = (MainActivity) reached.stream().filter(a -> a instanceof MainActivity && !a.isFinishing())
                .findFirst().get();
        main.navigationController.setSelect(3);
        AppHost.follow(reached, 1000);
        return reached;
    }

    @Test
    public void anotherUsersCommentShowsInTheCountAndInItsList() throws IOException {
        JsonObject comment = new JsonObject();
        comment.addProperty("message", "Great moves!");
        comment.addProperty("commentId", "c1");
        comment.addProperty("mediaId", "v1");
        // Seeds one comment notice from 10002 to 10001 and keeps the returned entry so its isRead
        // field can be checked at the end.
        JsonObject entry = server.store.notice("10001", "comment", "10002", comment);
        JsonObject gift = new JsonObject();
        gift.addProperty("content", "sent you a Rose");
        gift.addProperty("contentNum", "2");
        // The gift notice carries contentNum 2, yet the gift counter asserted below shows 1.
        server.store.notice("10001", "gift", "10003", gift);

        List<Activity> reached = openInbox();
        MainActivity main = MeTabTest.last(reached, MainActivity.class);
        // The system notices under the rows: the seed's welcome
        View systems = main.findViewById(R.id.fl_message_conversation_list);
        // Waits for the seeded welcome notice in the lower list before reading the counters.
        SignIn.until(reached, () -> AppHost.texts(systems).toString().contains("Welcome to Shots"));
        TextView comments = main.findViewById(R.id.tv_unread_count_comment);
        assertEquals(View.VISIBLE, comments.getVisibility());
        assertEquals("1", comments.getText().toString());
        assertEquals("1", ((TextView) main.findViewById(R.id.tv_unread_count_gift)).getText().toString());
        assertTrue(AppHost.texts(systems).toString(), AppHost.texts(systems).toString().contains("Welcome to Shots"));
        AppHost.screenshot(main, "inbox");

        main.findViewById(R.id.tv_message_comment).performClick();
        AppHost.follow(reached, 1000);
        // The comment list opens in a SingleActivity, the newest of that type reached.
        SingleActivity list = MeTabTest.last(reached, SingleActivity.class);
        SignIn.until(reached, () -> AppHost.texts(list.findViewById(R.id.recycler_list)).toString().contains("Great moves!"));
        String shown = AppHost.texts(list.findViewById(R.id.recycler_list)).toString();
        assertTrue(shown, shown.contains(server.store.user("10002").nickname()));
        assertTrue(shown, shown.contains("Great moves!"));
        AppHost.screenshot(list, "inbox_comments");
        // Opening the list read it
        assertEquals(1, entry.get("isRead").getAsInt());
    }

    @Test
    public void openingTheFollowersListReadsItsEntries() {
        // Unfollowing and then following again records a fresh follow from 10004, so there is an
        // unread fan entry whatever the seed held.
        server.store.unfollow("10004", "10001");
        server.store.follow("10004", "10001");
        List<Activity> reached = openInbox();
        MainActivity main = MeTabTest.last(reached, MainActivity.class);
        View fans = main.findViewById(R.id.tv_unread_count_fans);
        // Waits for the fans counter to show before tapping its row.
        SignIn.until(reached, () -> fans.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, fans.getVisibility());

        main.findViewById(R.id.tv_message_fans).performClick();
        AppHost.follow(reached, 1000);
        SingleActivity list = MeTabTest.last(reached, SingleActivity.class);
        View rows = list.findViewById(R.id.recycler_list);
        SignIn.until(reached, () -> AppHost.texts(rows).toString().contains(server.store.user("10004").nickname()));
        assertTrue(AppHost.texts(rows).toString(), AppHost.texts(rows).toString().contains(server.store.user("10004").nickname()));

        // The next start's overview: the fans were read
        reached = AppHost.launch(1000);
        main = MeTabTest.last(reached, MainActivity.class);
        // The tab is selected without a follow; the wait below lets the counter update.
        main.navigationController.setSelect(3);
        View fansNow = main.findViewById(R.id.tv_unread_count_fans);
        SignIn.until(reached, () -> fansNow.getVisibility() == View.GONE);
        assertEquals(View.GONE, fansNow.getVisibility());
    }
}
