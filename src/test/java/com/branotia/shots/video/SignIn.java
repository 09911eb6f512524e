package com.branotia.shots.video;

import android.app.Activity;
import android.widget.TextView;

import com.branotia.shots.video.module.login.activity.LoginActivity;
import com.branotia.stubserver.StubServer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** Signs in as a user does: the login page, a phone number, the code the SMS brings. */
public final class SignIn {

    private SignIn() {
    }

    /**
     * Opens the login page, asks for a code for the phone, types the code that the server's SMS
     * gateway sent and follows the app until the login is answered. Returns the activities reached:
     * the login page first, then any it opened (onboarding for a new user).
     */
    public static List<Activity> withPhone(StubServer server, String phone) {
        List<Activity> reached = new ArrayList<>();
        LoginActivity login = AppHost.setup(Robolectric.buildActivity(LoginActivity.class));
        reached.add(login);
        enterCode(server, reached, login, phone);
        return reached;
    }

    /** On an open login page: signs in with the phone and the code that the server sent to it. */
    public static void enterCode(StubServer server, List<Activity> reached, LoginActivity login, String phone) {
        typeCode(reached, login, askCode(server, reached, login, phone));
    }

    /** On an open login page: the phone number, then Next, which sends the code; returns the code sent. */
    public static String askCode(StubServer server, List<Activity> reached, LoginActivity login, String phone) {
        // The old code is dropped so the value read at the end is only one sent for this request.
        // It is null if none arrives within the wait.
        server.store.smsCodes.remove(phone);
        // Lets the page settle before the clicks.
        AppHost.follow(reached, 100);
        // The order matters: switch to phone input, type the number, then tap Next.
        login.mLayout.loginWithPhoneCustom.performClick();
        login.mLayout.inputEdit.setText(phone);
        login.mLayout.tvLand.performClick();
        // The page takes the code once the app has the server's answer.
        until(reached, () -> login.mLayout.tvObtain.getVisibility() == android.view.View.VISIBLE);
        return server.store.smsCodes.get(phone);
    }

    /** Types the code and taps Done; follows the app until the login page closes or takes input again. */
    public static void typeCode(List<Activity> reached, LoginActivity login, String code) {
        login.mLayout.inputEdit.setText(code);
        TextView done = login.mLayout.tvLand;
        done.performClick();
        // The wait ends on either outcome: the page finishing on success, or the button becoming
        // tappable again after a refusal.
        until(reached, () -> login.isFinishing() || done.isClickable());
        AppHost.follow(reached, 300);
    }

    /** Follows the app until the condition holds, for up to ten seconds. */
    public static void until(List<Activity> reached, BooleanSupplier condition) {
        // Up to 100 rounds of at least 100 ms each. The condition is checked before each round,
        // and when time runs out the method returns without failing.
        for (int wait = 0; wait < 100 && !condition.getAsBoolean(); wait++) {
            AppHost.follow(reached, 100);
        }
    }
}
