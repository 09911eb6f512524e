package com.branotia.shots.video.module;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.branotia.shots.video.AppHost;
import com.branotia.shots.video.AppTestRunner;
import com.branotia.shots.video.SignIn;
import com.branotia.shots.video.StubServerTest;
import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Push: the token goes to the server; a message becomes a notification whose click opens the screen it names. */
@RunWith(AppTestRunner.class)
public class PushTest extends StubServerTest {

    @Before
    public void signIn() {
        // JUnit runs the superclass's @Before first, so the app already points at this class's
        // server when the login happens.
        SignIn.withPhone(server, "9000000001");
    }

    @Test
    public void aNewTokenIsRecordedForTheUser() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onNewToken("push-token-2");
        // With an empty list, follow only runs the main looper, so this polls up to 100 times at
        // 100 ms while the token upload is answered.
        SignIn.until(new ArrayList<>(), () -> "push-token-2".equals(server.message.pushTokens.get("10001")));
        assertEquals("push-token-2", server.message.pushTokens.get("10001"));
    }

    @Test
    public void aMessageBecomesANotificationThatOpensTheInbox() {
        Bundle payload = new Bundle();
        payload.putString("gcm.n.e", "1");
        payload.putString("gcm.n.title", "New followers");
        payload.putString("gcm.n.body", "Ravi started following you");
        payload.putString("type", "0");
        payload.putString("linkType", "1");
        payload.putString("linkContent", "{\"link\":\"inbox\"}");
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage(payload));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one is expected: the payload's message and nothing else posted since the
        // sign-in.
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Ravi started following you",
                shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // The click: the system starts the notification's intent
        Intent click = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        List<Activity> reached = new ArrayList<>();
        MainActivity main = AppHost.setup(Robolectric.buildActivity(MainActivity.class, click));
        reached.add(main);
        // Follow lets MainActivity handle the click intent and settle for 500 ms before the tab is
        // read.
        AppHost.follow(reached, 500);
        assertEquals(3, main.getCurrentPage());
    }
}
