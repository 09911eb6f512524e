/*
 * Checks five account flows: sign-in through Google, sign-in through a partner app's OAuth
 * redirect, binding a phone from Settings, logging out, and the token check after a session
 * expires. External screens are answered by hand: Google's result is injected with receiveResult,
 * and the partner app's redirect comes from building the SDK's route activity with a deep-link
 * intent. Outcomes are read from both the app's UserModel singleton and the stub server's store
 * and request log, so a test passes only when client and server agree.
 */
package com.branotia.shots.video.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.branotia.shots.video.AppHost;
import com.branotia.shots.video.AppTestRunner;
import com.branotia.shots.video.R;
import com.branotia.shots.video.SignIn;
import com.branotia.shots.video.StubServerTest;
import com.branotia.shots.video.base.SingleActivity;
import com.branotia.shots.video.module.login.activity.LoginActivity;
import com.branotia.shots.video.module.mine.activity.MineSettingActivity;
import com.branotia.shots.video.module.mine.activity.SelectVideoCategoryActivity;
import com.branotia.shots.video.module.mine.fragment.SmsCodeInvalidateFragment;
import com.galmeto.opensdk_global.route.SKRouteActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.hyphenate.chat.EMClient;
import com.quarenia.common.model.UserModel;
import com.quarenia.common.widget.ArrowSwitchItemView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.net.ApiDomain2;
import app.net.RequestSender;
import app.net.RetrofitManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Sign-in services, the partner app's OAuth, and the account kept in Settings. */
@RunWith(AppTestRunner.class)
public class AccountTest extends StubServerTest {

    /**
     * Starts a LoginActivity on its own and lets it settle; the returned list holds it at index 0,
     * and later activities are added after it.
     */
    private static List<Activity> loginPage() {
        List<Activity> reached = new ArrayList<>();
        reached.add(AppHost.setup(Robolectric.buildActivity(LoginActivity.class)));
        AppHost.follow(reached, 200);
        return reached;
    }

    @Test
    public void googleAccountSignsInItsUser() {
        List<Activity> reached = loginPage();
        LoginActivity login = (LoginActivity) reached.get(0);
        login.mLayout.loginWithGoogleCustom.performClick();

        // Google's sign-in screen answers with the chosen account, as the service does.
        Intent asked = shadowOf(login).getNextStartedActivityForResult().intent;
        assertNotNull(asked);
        // Builds the account that the sign-in screen would return, with id g-10002; the assertions
        // expect it to sign in as uid 10002 with login type google.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("g-10002", "google-id-token", "ravi@example.com",
                "Ravi", "Ravi", "Jokes", null, 4_000_000_000L, "g-10002", Collections.emptySet());
        Intent answer = new Intent().putExtra("googleSignInAccount", account)
                .putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        // Delivers RESULT_OK with the account and a success status to the login page as the answer
        // to the intent it asked for.
        shadowOf(login).receiveResult(asked, Activity.RESULT_OK, answer);
        // The login page finishes when sign-in completes, so that is what the test waits for.
        SignIn.until(reached, login::isFinishing);

        assertEquals("10002", UserModel.getInstance().getUserUid());
        assertEquals("google", com.branotia.shots.video.module.login.helper.LoginHelper.INSTANCE.getLoginType());
    }

    @Test
    public void partnerAppAuthorisationSignsInANewUser() {
        // The partner app's open platform is reached through the SDK's host setting.
        ApiDomain2.DOMAIN_API.url = server.url();
        // Rebuilds Retrofit for the new host and clears the RequestSender instance so that it is
        // created again against it.
        RetrofitManager.getInstance().init();
        RequestSender.instance = null;
        // Installs a package with the partner app's name and versionCode 1108, so the package
        // manager reports it as installed when the button is tapped.
        PackageInfo partner = new PackageInfo();
        partner.packageName = "com.thankyo.hwgame";
        partner.versionCode = 1108;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(partner);

        List<Activity> reached = loginPage();
        LoginActivity login = (LoginActivity) reached.get(0);
        login.mLayout.loginWithSkCustom.performClick();
        // The button fires a deep link out of the app, read from the application's started
        // activities, not an in-app screen.
        Intent deepLink = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("streamkar", deepLink.getData().getScheme());

        // The partner app: its user agrees, and it redirects back with the code.
        String code = server.login.authorize("sk-openid-7", "Partner Pat");
        // The redirect arrives as a VIEW intent to the SDK's route activity with the code in the
        // URI; adding it to reached lets the sign-in continue from there.
        reached.add(AppHost.setup(Robolectric.buildActivity(SKRouteActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("skopensdk://" + code)))));
        SignIn.until(reached, login::isFinishing);

        // A user bound to the sk account now exists on the server and is the one signed in; the
        // userInfo request and the category page show that the app fetched the profile and started
        // onboarding.
        assertNotNull(server.store.userByAccount("sk", "sk-openid-7"));
        assertEquals(server.store.userByAccount("sk", "sk-openid-7").uid, UserModel.getInstance().getUserUid());
        assertTrue(server.requests.contains("GET /openplatform/oauth/userInfo"));
        assertNotNull(AppHost.find(reached, SelectVideoCategoryActivity.class));
    }

    /** The page that a SingleActivity shows, once the activity is the last one reached. */
    private static androidx.fragment.app.Fragment lastPage(List<Activity> reached) {
        // Settles first so that the fragment container of the newest SingleActivity holds the page
        // just opened; the cast throws if the newest activity is another type.
        AppHost.follow(reached, 300);
        return ((SingleActivity) reached.get(reached.size() - 1)).getSupportFragmentManager()
                .findFragmentById(R.id.fl_single_show_layout);
    }

    /**
     * Depth-first walk that appends every ArrowSwitchItemView under view to rows in layout order
     * and does not descend into a matched row; it adds to the list it is given and returns that
     * same list.
     */
    private static List<ArrowSwitchItemView> rows(android.view.View view, List<ArrowSwitchItemView> rows) {
        if (view instanceof ArrowSwitchItemView) {
            rows.add((ArrowSwitchItemView) view);
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                rows(((android.view.ViewGroup) view).getChildAt(i), rows);
            }
        }
        return rows;
    }

    @Test
    public void bindingAPhoneFromSettingsAddsItToTheAccount() {
        // Signs in as 10003 with this phone, then edits the server's account map so the user looks
        // bound to Google and has no phone.
        SignIn.withPhone(server, "9000000003");
        // As a user who came with Google: that account bound, no phone yet.
        server.store.user("10003").accounts.put("google", "g-10003");
        server.store.user("10003").accounts.remove("mobile");
        List<Activity> reached = new ArrayList<>();
        reached.add(AppHost.setup(Robolectric.buildActivity(MineSettingActivity.class)));
        reached.get(0).findViewById(R.id.setting_arrow_item_account).performClick();

        // Account management lists the bound accounts, and a phone row that opens the bind page.
        List<ArrowSwitchItemView> rows = new ArrayList<>();
        // Polls until the account page's view yields more than one row.
        SignIn.until(reached, () -> rows(lastPage(reached).getView(), rows).size() > 1);
        List<String> titles = new ArrayList<>();
        for (ArrowSwitchItemView row : rows) {
            titles.add(row.getTitleView().getText().toString());
        }
        // The rows read google then mobile, so index 1 is the phone row.
        assertEquals(List.of("google", "mobile"), titles);
        ArrowSwitchItemView phoneRow = rows.get(1);
        phoneRow.performClick();
        // The phone row opens a page whose bind-phone item leads to the SMS code page.
        lastPage(reached).getView().findViewById(R.id.item_bind_phone).performClick();
        SmsCodeInvalidateFragment page = (SmsCodeInvalidateFragment) lastPage(reached);
        page.mLayout.inputEdit.setText("9111111111");
        // The first tap, with only a number typed, asks for a code; the test waits for tvObtain to
        // show before typing the code.
        page.mLayout.tvLand.performClick();
        SignIn.until(reached, () -> page.mLayout.tvObtain.getVisibility() == android.view.View.VISIBLE);
        // Kept before the second tap, which is expected to finish this activity.
        Activity smsPage = page.requireActivity();
        // The code is read from the stub server's record of SMS codes sent.
        page.mLayout.inputEdit.setText(server.store.smsCodes.get("9111111111"));
        page.mLayout.tvLand.performClick();
        SignIn.until(reached, smsPage::isFinishing);

        assertEquals("9111111111", server.store.user("10003").accounts.get("mobile"));
    }

    @Test
    public void logoutFromSettingsLeavesTheAppSignedOut() {
        // Sign-in also logs the chat client in as 10001, and this is checked first so that the
        // null after logout means something.
        SignIn.withPhone(server, "9000000001");
        assertEquals("10001", EMClient.getInstance().getCurrentUser());
        List<Activity> reached = new ArrayList<>();
        MineSettingActivity settings = AppHost.setup(Robolectric.buildActivity(MineSettingActivity.class));
        reached.add(settings);
        settings.findViewById(R.id.tvLogout).performClick();
        AppHost.follow(reached, 300);

        assertFalse(UserModel.getInstance().isLogin());
        assertNull(EMClient.getInstance().getCurrentUser());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void expiredSessionMakesTheAppCheckItsToken() {
        SignIn.withPhone(server, "9000000002");
        // Expires 10002's sessions on the server; opening the account page afterwards makes the
        // app send requests with that token.
        server.store.expireSessions("10002");
        List<Activity> reached = new ArrayList<>();
        reached.add(AppHost.setup(Robolectric.buildActivity(MineSettingActivity.class)));
        reached.get(0).findViewById(R.id.setting_arrow_item_account).performClick();
        // Waits until the app has posted to the token validator endpoint.
        SignIn.until(reached, () -> server.requests.contains("POST /api/newTokenValidator"));

        assertTrue(server.requests.contains("POST /api/newTokenValidator"));
    }
}
