/*
 * Drives the gift flow of the short-video player from start to finish against the stub server that
 * StubServerTest supplies. The tests tap real views and pump the app until conditions hold. Each
 * test signs a phone number in, usually opens the player's gift panel through openPanel, and acts
 * on it. It then checks the screen and the server's own records: server.gifts.rewards for gifts
 * given, and server.store for coin and diamond balances and notices. Each test builds its own list
 * of reached activities, which the AppHost and SignIn helpers keep following, and some tests save
 * screenshots of the pages along the way.
 */
package com.branotia.shots.video.module.smallvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.branotia.shots.video.AppHost;
import com.branotia.shots.video.AppTestRunner;
import com.branotia.shots.video.R;
import com.branotia.shots.video.SignIn;
import com.branotia.shots.video.StubServerTest;
import com.branotia.shots.video.module.mine.activity.GiftRankActivity;
import com.branotia.shots.video.module.mine.activity.MyGiftReceivedActivity;
import com.branotia.shots.video.module.smallvideo.activity.SmallVideoPlayerActivity;
import com.branotia.shots.video.util.Util;
import com.branotia.stubserver.GiftRoutes;
import com.quarenia.common.activity.PayActivity;
import com.quarenia.common.base.CommonDialogFragment;
import com.quarenia.common.widget.dialog.gift.MyGiftDialogFragment;
import com.quarenia.common.utils.RouteUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Gifts on a video: the panel sends one for coins with a message, the ranking and the author's side. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GiftTest extends StubServerTest {

    /** Signs in, opens the player on v2001 (Ravi's) and its gift panel; returns the panel. */
    private static DialogFragment openPanel(List<Activity> reached, String phone) {
        // The activities that sign-in passed through join the list, so later follow and until
        // calls keep pumping them too.
        reached.addAll(SignIn.withPhone(server, phone));
        SmallVideoPlayerActivity player = PlayerHost.open(server, reached, "v2001");
        // The gift button on the player's page at position 0 opens the panel.
        PlayerHost.page(reached, player, 0).ivGift.performClick();
        // The panel is looked up by its "gift" tag only after 300 ms of following, once the click
        // has been handled.
        AppHost.follow(reached, 300);
        DialogFragment panel = (DialogFragment) player.getSupportFragmentManager().findFragmentByTag("gift");
        // The gift list fills from the server; waiting for at least one child lets callers click
        // rows by position instead of finding an empty list.
        SignIn.until(reached, () -> ((RecyclerView) panel.requireDialog().findViewById(R.id.recycler_gift)).getChildCount() > 0);
        return panel;
    }

    /** The panel's question whether to exchange diamonds for the coins that the gift lacks. */
    private static CommonDialogFragment exchangeQuestion(DialogFragment panel) {
        // findFirst().get() throws NoSuchElementException when the panel has no
        // CommonDialogFragment child, so a question that never appeared fails the test here.
        return (CommonDialogFragment) panel.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CommonDialogFragment).findFirst().get();
    }

    /** Taps the gift twice: the first tap chooses it, the second sends it. */
    private static void tapTwice(List<Activity> reached, DialogFragment panel, int position) {
        RecyclerView gifts = panel.requireDialog().findViewById(R.id.recycler_gift);
        AppHost.row(reached, gifts, position).performClick();
        // The first tap's choice is given 100 ms to settle before the second tap sends it.
        AppHost.follow(reached, 100);
        // The row is looked up again, not reused, so the second click lands on whatever view holds
        // that position after the first tap's update.
        AppHost.row(reached, gifts, position).performClick();
    }

    @Test
    public void sendAGiftWithAMessage() throws Exception {
        List<Activity> reached = new ArrayList<>();
        DialogFragment panel = openPanel(reached, "9000000001");
        TextView coins = panel.requireDialog().findViewById(R.id.tv_pop_gift_coin);
        // User 10001 starts with 500 coins, as the panel's balance shows.
        SignIn.until(reached, () -> coins.getText().toString().equals("500"));
        AppHost.screenshot(panel.requireDialog(), "gift_panel");

        // Position 1 is the Heart, the gift the notice checked below names.
        tapTwice(reached, panel, 1);
        SignIn.until(reached, () -> server.gifts.rewards.stream().anyMatch(r -> r.uid.equals("10001")));
        GiftRoutes.Reward reward = server.gifts.rewards.stream().filter(r -> r.uid.equals("10001")).findFirst().get();
        assertEquals("10002", reward.toUid);
        // The Heart is worth 10 coins, so the balance goes from 500 to 490 on the server.
        assertEquals(10, reward.value());
        assertEquals(490L, (long) server.store.coins.get("10001"));
        // The author (10002) gets a "gift" notice whose actor is the giver and whose message is
        // the gift's name.
        assertTrue(server.store.notices.stream().anyMatch(n -> n.get("owner").getAsString().equals("10002")
                && n.get("kind").getAsString().equals("gift") && n.get("actor").getAsString().equals("10001")
                && n.get("message").getAsString().equals("Heart")));
        // The panel's own balance catches up with the server's 490 only after the send's answer
        // arrives, hence a wait rather than an assertion.
        SignIn.until(reached, () -> coins.getText().toString().equals("490"));
        // The sent gift flies in over the video (GiftAnimPresenter's slot).
        assertNotNull(PlayerHost.page(reached, (SmallVideoPlayerActivity) panel.requireActivity(), 0).itemView.findViewById(R.id.mLayoutGift));

        // The message sheet opens with the gift's own template once the app has the server's answer,
        // which a busy machine may hold back past until's count of rounds: the wait ends on the sheet.
        for (long end = System.currentTimeMillis() + 60_000;
                PlayerHost.dialogWith(R.id.tv_send_btn) == null && System.currentTimeMillis() < end; ) {
            AppHost.follow(reached, 100);
        }
        // The message sheet is found as whichever dialog holds the send button; its input is
        // prefilled with the gift's template text.
        Dialog message = PlayerHost.dialogWith(R.id.tv_send_btn);
        assertEquals("Love this video", ((EditText) message.findViewById(R.id.et_input)).getText().toString());
        AppHost.screenshot(message, "gift_message");
        message.findViewById(R.id.tv_send_btn).performClick();
        // The test holds the same Reward object the stub server keeps, so the message the sheet
        // posts shows up in reward.message without another lookup.
        SignIn.until(reached, () -> !reward.message.isEmpty());
        assertEquals("Love this video", reward.message);

        // The video's ranking shows it.
        Util.INSTANCE.startGiftRankPage(RuntimeEnvironment.getApplication(), "v2001", "10002");
        GiftRankActivity rank = AppHost.open(reached, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), GiftRankActivity.class);
        RecyclerView list = rank.findViewById(R.id.mRecyclerView);
        // Row 0 is the top of the ranking, where the Heart's message appears.
        TextView content = AppHost.row(reached, list, 0).findViewById(R.id.tvContent);
        assertEquals("Love this video", content.getText().toString());
        AppHost.screenshot(rank, "gift_rank");
    }

    @Test
    public void tooFewCoinsOpensRecharge() {
        List<Activity> reached = new ArrayList<>();
        DialogFragment panel = openPanel(reached, "9000000003");
        TextView coins = panel.requireDialog().findViewById(R.id.tv_pop_gift_coin);
        // User 10003 holds 80 coins.
        SignIn.until(reached, () -> coins.getText().toString().equals("80"));
        // The gift at position 2 costs more than the 80 coins, so sending it ends in PayActivity
        // rather than in a reward.
        tapTwice(reached, panel, 2);
        SignIn.until(reached, () -> reached.stream().anyMatch(a -> a instanceof PayActivity));
        assertTrue(reached.stream().anyMatch(a -> a instanceof PayActivity));
        // The balance is untouched and no reward from 10003 exists: the failed send charged
        // nothing.
        assertEquals(80L, (long) server.store.coins.get("10003"));
        assertTrue(server.gifts.rewards.stream().noneMatch(r -> r.uid.equals("10003")));
    }

    @Test
    public void tooFewCoinsExchangesTheShortfallFromDiamonds() {
        // A fresh user has no coins (the panel shows 0) and gets just the 10 diamonds below.
        String uid = server.store.newUser("mobile", "9000000033").uid;
        server.store.diamonds.put(uid, 10L);
        List<Activity> reached = new ArrayList<>();
        DialogFragment panel = openPanel(reached, "9000000033");
        TextView coins = panel.requireDialog().findViewById(R.id.tv_pop_gift_coin);
        SignIn.until(reached, () -> coins.getText().toString().equals("0"));
        // The Rose (1 coin; less than the Heart, which sendAGiftWithAMessage's ranking shows first on
        // this video) lacks its coin: 10 diamonds at the conversion templates' 100 for 10, exactly what
        // the user holds.
        tapTwice(reached, panel, 0);
        // The exchange question is a child fragment of the panel; 300 ms of following lets it
        // attach before exchangeQuestion searches for it.
        AppHost.follow(reached, 300);
        CommonDialogFragment exchange = exchangeQuestion(panel);
        assertEquals("Balance is insufficient, exchange 10 diamonds to 1 VCoins？",
                ((TextView) exchange.requireView().findViewById(R.id.tvContent)).getText().toString());
        // Confirming converts 10 diamonds into 1 coin and sends the Rose with it.
        exchange.requireView().findViewById(R.id.tvConfirm).performClick();
        SignIn.until(reached, () -> server.gifts.rewards.stream().anyMatch(r -> r.uid.equals(uid)));
        // 10 diamonds become 1 coin, and that coin is spent, so both balances end at 0.
        assertEquals(0L, (long) server.store.coins.get(uid));
        assertEquals(0L, (long) server.store.diamonds.get(uid));
    }

    @Test
    public void aGiftSentAgainWithinTheWaitIsGivenEachTime() {
        String uid = server.store.newUser("mobile", "9000000034").uid;
        // The new user holds 5 coins, enough for several 1-coin Roses.
        server.store.coins.put(uid, 5L);
        List<Activity> reached = new ArrayList<>();
        DialogFragment panel = openPanel(reached, "9000000034");
        TextView coins = panel.requireDialog().findViewById(R.id.tv_pop_gift_coin);
        SignIn.until(reached, () -> coins.getText().toString().equals("5"));
        // The Rose (1 coin) chosen and sent, then sent again at once, within the 2 seconds the panel
        // waits before it gives.
        tapTwice(reached, panel, 0);
        // A third tap on the chosen Rose sends it again before the first send has been given.
        AppHost.row(reached, panel.requireDialog().findViewById(R.id.recycler_gift), 0).performClick();
        SignIn.until(reached, () -> server.gifts.rewards.stream().anyMatch(r -> r.uid.equals(uid)));
        AppHost.follow(reached, 300);
        // Whether the server records one reward with number 2 or two rewards with number 1, the
        // summed number is 2; 5 coins minus 2 leaves 3.
        assertEquals(2, server.gifts.rewards.stream().filter(r -> r.uid.equals(uid)).mapToInt(r -> r.number).sum());
        assertEquals(3L, (long) server.store.coins.get(uid));
        SignIn.until(reached, () -> coins.getText().toString().equals("3"));
        assertEquals("3", coins.getText().toString());
    }

    @Test
    public void choosingAnotherGiftEndsTheComboOfTheFirst() {
        String uid = server.store.newUser("mobile", "9000000035").uid;
        // 100 coins are enough for both gifts, so no recharge or exchange interrupts the combos.
        server.store.coins.put(uid, 100L);
        List<Activity> reached = new ArrayList<>();
        DialogFragment panel = openPanel(reached, "9000000035");
        TextView coins = panel.requireDialog().findViewById(R.id.tv_pop_gift_coin);
        SignIn.until(reached, () -> coins.getText().toString().equals("100"));
        RecyclerView gifts = panel.requireDialog().findViewById(R.id.recycler_gift);
        // This list holds the quantity choices; its row 0 is X1, and it turns into the Combo
        // button while a combo runs.
        RecyclerView numbers = panel.requireDialog().findViewById(R.id.recycler);
        // The Rose chosen, and its X1 starts a combo. The device's clock runs on only as told here:
        // following the app would run it on with the gifts' animations.
        AppHost.row(reached, gifts, 0).performClick();
        AppHost.follow(reached, 100);
        AppHost.row(reached, numbers, 0).performClick();
        // idleFor moves only the main looper's clock, so the combo timers advance by exactly the
        // stated time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // The Heart chosen a second later, and its X1 starts a combo of its own
        AppHost.row(reached, gifts, 1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        AppHost.row(reached, numbers, 0).performClick();
        // Past the Rose combo's 2 seconds, within the Heart's: the Heart's combo still runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        // Timeline: the Rose's combo starts near 0 ms and the Heart's near 1100 ms; 1200 ms later
        // it is about 2300 ms, past the Rose's 2 s but only 1200 ms into the Heart's, so row 0
        // still reads Combo.
        assertEquals("Combo", ((TextView) AppHost.row(reached, numbers, 0).findViewById(R.id.tv_num)).getText().toString());
        // While a combo runs, the other quantity rows are dimmed to alpha 0.6; the delta 0 demands
        // that exact value.
        assertEquals(0.6f, AppHost.row(reached, numbers, 1).getAlpha(), 0f);
        assertEquals(0.6f, AppHost.row(reached, numbers, 2).getAlpha(), 0f);
    }

    @Test
    public void theExchangeQuestionStaysOnARecreatedPage() {
        String uid = server.store.newUser("mobile", "9000000036").uid;
        // As in the exchange test, 0 coins and 10 diamonds make the 1-coin Rose raise the exchange
        // question.
        server.store.diamonds.put(uid, 10L);
        List<Activity> reached = new ArrayList<>();
        DialogFragment panel = openPanel(reached, "9000000036");
        TextView coins = panel.requireDialog().findViewById(R.id.tv_pop_gift_coin);
        SignIn.until(reached, () -> coins.getText().toString().equals("0"));
        tapTwice(reached, panel, 0);
        AppHost.follow(reached, 300);
        // The page turned, as on a rotation, while it asks
        SmallVideoPlayerActivity player = AppHost.recreate(reached, (SmallVideoPlayerActivity) panel.requireActivity());
        // The fragment manager restores the panel under the same "gift" tag, and its child
        // question with it.
        DialogFragment restored = (DialogFragment) player.getSupportFragmentManager().findFragmentByTag("gift");
        CommonDialogFragment exchange = exchangeQuestion(restored);
        assertEquals("Balance is insufficient, exchange 10 diamonds to 1 VCoins？",
                ((TextView) exchange.requireView().findViewById(R.id.tvContent)).getText().toString());
        // The restored question keeps its confirm label as well as its text.
        assertEquals("I'm sure", ((TextView) exchange.requireView().findViewById(R.id.tvConfirm)).getText().toString());
    }

    @Test
    public void theAuthorRepliesToAGiftMessageAndSeesTopFans() throws Exception {
        // Two gifts on v2005, from users 10002 and 10004, are recorded before sign-in; the first
        // Reward is kept so that its message can be set and its reply read later.
        GiftRoutes.Reward reward = server.gifts.give("10002", "v2005", 3, 1);
        reward.message = "Great moves";
        server.gifts.give("10004", "v2005", 2, 2);
        // 9000000001 signs in as user 10001, the viewer that the ranking page below is opened for.
        List<Activity> reached = new ArrayList<>(SignIn.withPhone(server, "9000000001"));

        // The author's gift button shows what the video received, by gift.
        SmallVideoPlayerActivity player = PlayerHost.open(server, reached, "v2005");
        // On this video the player's page at position 4 is used; its gift button opens
        // MyGiftDialogFragment rather than the sending panel.
        PlayerHost.page(reached, player, 4).ivGift.performClick();
        AppHost.follow(reached, 300);
        // findFirst().get() fails the test if no MyGiftDialogFragment was added.
        MyGiftDialogFragment received = (MyGiftDialogFragment) player.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyGiftDialogFragment).findFirst().get();
        // The list holds one entry per kind of gift received, two here.
        SignIn.until(reached, () -> received.mAdapter.getData().size() == 2);
        assertEquals(2, received.mAdapter.getData().get(1).getTotalNum());
        AppHost.screenshot(received.requireDialog(), "gifts_received");

        Util.INSTANCE.startGiftRankPage(RuntimeEnvironment.getApplication(), "v2005", "10001");
        GiftRankActivity rank = AppHost.open(reached, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), GiftRankActivity.class);
        RecyclerView list = rank.findViewById(R.id.mRecyclerView);
        // The reply control on the ranking's top row opens the reply sheet.
        AppHost.row(reached, list, 0).findViewById(R.id.layoutReply).performClick();
        AppHost.follow(reached, 300);
        // The reply sheet is found as the dialog that holds the template list.
        Dialog reply = PlayerHost.dialogWith(R.id.templateList);
        ((EditText) reply.findViewById(R.id.editText)).setText("Thanks Ravi");
        reply.findViewById(R.id.tvSend).performClick();
        // As with the message, the reply arrives in the Reward object the test already holds.
        SignIn.until(reached, () -> !reward.reply.isEmpty());
        assertEquals("Thanks Ravi", reward.reply);
        // The row refreshes from the server to show the reply under the message.
        SignIn.until(reached, () -> ((TextView) AppHost.row(reached, list, 0).findViewById(R.id.tvReply)).getText().toString().contains("Thanks Ravi"));
        AppHost.screenshot(rank, "gift_rank_author");

        // Top fans (the Me tab's gifts received): the givers by value, the most first.
        RouteUtils.goToActivity(RuntimeEnvironment.getApplication(), MyGiftReceivedActivity.class, new android.os.Bundle());
        MyGiftReceivedActivity fans = AppHost.open(reached, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), MyGiftReceivedActivity.class);
        // The null check keeps the wait from throwing while the page has no list view yet.
        SignIn.until(reached, () -> fans.findViewById(R.id.mRecyclerView) != null
                && ((RecyclerView) fans.findViewById(R.id.mRecyclerView)).getChildCount() == 2);
        android.view.View first = AppHost.row(reached, fans.findViewById(R.id.mRecyclerView), 0);
        assertEquals("Ravi Jokes", ((TextView) first.findViewById(R.id.tvName)).getText().toString());
        // The top fan's count reads 100.
        assertEquals("100", ((TextView) first.findViewById(R.id.tvCount)).getText().toString());
        AppHost.screenshot(fans, "top_fans");
        // Recreated as on a rotation, the list is still the user's top fans
        MyGiftReceivedActivity keptFans = AppHost.recreate(reached, fans);
        SignIn.until(reached, () -> ((RecyclerView) keptFans.findViewById(R.id.mRecyclerView)).getChildCount() == 2);
        first = AppHost.row(reached, keptFans.findViewById(R.id.mRecyclerView), 0);
        assertEquals("Ravi Jokes", ((TextView) first.findViewById(R.id.tvName)).getText().toString());
    }
}
