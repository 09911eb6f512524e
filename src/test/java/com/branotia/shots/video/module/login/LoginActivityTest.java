/*
 * Exercises four flows: phone login with an SMS code, the new user's onboarding, the login prompt
 * behind the Me tab, and the handling of a wrong code or an empty number. SignIn's helpers run the
 * code exchange against the stub server, and assertions compare the app's UserModel with the
 * server's sessions, accounts and follow lists. The activities reached are kept in a list that
 * SignIn.until and AppHost.follow are given while waiting.
 */
package com.branotia.shots.video.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.branotia.shots.video.AppHost;
import com.branotia.shots.video.AppTestRunner;
import com.branotia.shots.video.R;
import com.branotia.shots.video.SignIn;
import com.branotia.shots.video.StubServerTest;
import com.branotia.shots.video.module.MainActivity;
import com.branotia.shots.video.module.login.activity.LoginActivity;
import com.branotia.shots.video.module.mine.activity.SelectCategoryUserActivity;
import com.branotia.shots.video.module.mine.activity.SelectVideoCategoryActivity;
import com.quarenia.common.model.UserModel;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Phone and SMS code login, and the new user's onboarding. */
@RunWith(AppTestRunner.class)
public class LoginActivityTest extends StubServerTest {

    /**
     * Waits until position is bound to a view holder before tapping it, since
     * findViewHolderForAdapterPosition returns null for an item not yet laid out.
     */
    private static void clickItem(List<Activity> reached, RecyclerView list, int position) {
        SignIn.until(reached, () -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void knownPhoneSignsInAsThatUser() {
        // 9000000001 is the seeded phone of user 10001.
        List<Activity> reached = SignIn.withPhone(server, "9000000001");

        assertTrue(reached.get(0).isFinishing());
        assertEquals("10001", UserModel.getInstance().getUserUid());
        // The token that the app stored maps to 10001 in the server's session table.
        assertEquals("10001", server.store.sessions.get(UserModel.getInstance().getToken()));
        // A known user skips onboarding, so no category page opens.
        assertEquals(null, AppHost.find(reached, SelectVideoCategoryActivity.class));
    }

    @Test
    public void newPhoneMakesAUserWhoPicksInterestsAndFollowsRecommendedUsers() {
        // An unknown number makes the server create a user bound to it as a mobile account.
        List<Activity> reached = SignIn.withPhone(server, "9876543210");
        String uid = UserModel.getInstance().getUserUid();
        assertEquals(server.store.userByAccount("mobile", "9876543210").uid, uid);

        SelectVideoCategoryActivity categories = AppHost.find(reached, SelectVideoCategoryActivity.class);
        assertNotNull(categories);
        RecyclerView grid = categories.findViewById(R.id.recyclerView);
        // Selects the first three categories before confirming.
        clickItem(reached, grid, 0);
        clickItem(reached, grid, 1);
        clickItem(reached, grid, 2);
        categories.findViewById(R.id.tvSelect).performClick();
        AppHost.follow(reached, 300);

        SelectCategoryUserActivity users = AppHost.find(reached, SelectCategoryUserActivity.class);
        assertNotNull(users);
        // Waits for recommended users to load before confirming.
        SignIn.until(reached, () -> ((RecyclerView) users.findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0);
        users.findViewById(R.id.tvSelect).performClick();
        SignIn.until(reached, () -> AppHost.find(reached, MainActivity.class) != null);

        // Dance, Comedy and Music: every seed user has one of them, all preselected and followed.
        assertEquals(List.of("10001", "10002", "10003", "10004"), sorted(server.store.following(uid)));
        assertNotNull(AppHost.find(reached, MainActivity.class));
    }

    /** The text that the app's own toast view shows. */
    static String toastText(View view) {
        // Returns the text of the first TextView found depth first, skipping empty texts below a
        // group, or null if there is none; a TextView passed in directly is returned even when
        // empty.
        if (view instanceof android.widget.TextView) {
            return ((android.widget.TextView) view).getText().toString();
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            String text = toastText(((android.view.ViewGroup) view).getChildAt(i));
            if (text != null && !text.isEmpty()) {
                return text;
            }
        }
        return null;
    }

    private static List<String> sorted(List<String> list) {
        // Sorts the list passed in, in place, and returns that same list.
        list.sort(String::compareTo);
        return list;
    }

    @Test
    public void tappingMeWhenSignedOutAsksForLoginThenOpensMe() {
        // Starts signed out so that the Me tab needs a login.
        UserModel.getInstance().signOut();
        List<Activity> reached = AppHost.launch(300);
        MainActivity main = AppHost.find(reached, MainActivity.class);
        // Index 4 is the Me tab; signed out, the page stays at 0 and a LoginActivity opens
        // instead.
        main.navigationController.setSelect(4);
        AppHost.follow(reached, 300);
        assertEquals(0, main.getCurrentPage());
        LoginActivity login = AppHost.find(reached, LoginActivity.class);
        assertNotNull(login);

        // Logging in as 10002 with the code lets the pending Me tab selection go through, so the
        // page becomes 4.
        SignIn.enterCode(server, reached, login, "9000000002");

        assertEquals("10002", UserModel.getInstance().getUserUid());
        assertEquals(4, main.getCurrentPage());
    }

    @Test
    public void wrongCodeKeepsTheLoginPageAndAnEmptyNumberSendsNothing() {
        UserModel.getInstance().signOut();
        List<Activity> reached = new java.util.ArrayList<>();
        LoginActivity login = AppHost.setup(org.robolectric.Robolectric.buildActivity(LoginActivity.class));
        reached.add(login);
        // Requests made before this point are skipped, so only this test's requests are checked.
        int requests = server.requests.size();
        login.mLayout.loginWithPhoneCustom.performClick();
        // Asking for a code with no number typed must send no SMS request.
        login.mLayout.tvObtain.performClick();
        AppHost.follow(reached, 200);
        assertFalse(server.requests.subList(requests, server.requests.size()).contains("POST /api/sms/loginSendSms"));

        String sent = SignIn.askCode(server, reached, login, "9000000003");
        // Types a code that differs from the one sent: 111111 if the sent code is 000000,
        // otherwise 000000.
        SignIn.typeCode(reached, login, sent.equals("000000") ? "111111" : "000000");

        assertFalse(login.isFinishing());
        assertFalse(UserModel.getInstance().isLogin());
        List<String> toasts = new java.util.ArrayList<>();
        // The app's toasts use their own view, so each toast's text is read with toastText.
        for (android.widget.Toast toast : org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getShownToasts()) {
            toasts.add(toastText(toast.getView()));
        }
        assertTrue(toasts.toString(), toasts.contains("Wrong verification code"));
        // The phone form stays visible for another try.
        assertEquals(View.VISIBLE, login.mLayout.containerPhone.getVisibility());
    }
}
