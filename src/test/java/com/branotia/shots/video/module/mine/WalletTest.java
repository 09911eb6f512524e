package com.branotia.shots.video.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branotia.shots.video.AppHost;
import com.branotia.shots.video.AppTestRunner;
import com.branotia.shots.video.R;
import com.branotia.shots.video.SignIn;
import com.branotia.shots.video.module.MainActivity;
import com.branotia.shots.video.module.bottom_tab.TabMeFragment;
import com.branotia.shots.video.module.mine.activity.WalletActivity;
import com.branotia.stubserver.StubServer;
import com.paytm.pgsdk.PaytmPGActivity;
import com.paytm.pgsdk.TransactionManager;
import com.quarenia.common.activity.PayActivity;
import com.quarenia.common.fragment.RechargeDialogFragment;

import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The wallet: the server's balance, recharge through the payment stand-in, income, bills and VHot. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WalletTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubServer(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAppAtServer() {
        AppHost.pointAt(server);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void walletFromTheMeTabShowsTheServersBalance() throws Exception {
        List<Activity> reached = MeTabTest.openMe(server, "9000000002");
        TabMeFragment me = (TabMeFragment) MeTabTest.last(reached, MainActivity.class).getFragment();
        me.requireView().findViewById(R.id.ivWallet).performClick();
        AppHost.follow(reached, 300);
        WalletActivity wallet = MeTabTest.last(reached, WalletActivity.class);
        SignIn.until(reached, () -> text(wallet, R.id.tvCoins).equals("1200"));
        assertEquals("900", text(wallet, R.id.tvDiamomds));
        RecyclerView options = wallet.findViewById(R.id.recyclerView);
        SignIn.until(reached, () -> options.getAdapter().getItemCount() == 3);
        AppHost.screenshot(wallet, "wallet");
    }

    /** Opens the screen with the intent its caller builds and follows the app. */
    private static <T extends Activity> T open(List<Activity> reached, Intent intent, Class<T> type) {
        T activity = AppHost.setup(Robolectric.buildActivity(type, intent));
        reached.add(activity);
        AppHost.follow(reached, 300);
        return activity;
    }

    private static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    private static RecyclerView.ViewHolder item(List<Activity> reached, RecyclerView list, int position) {
        SignIn.until(reached, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** Hands the payment page's result back to the activity that opened it, as the system does. */
    private static void returnFromPayment(List<Activity> reached, Activity caller) {
        SignIn.until(reached, () -> AppHost.find(reached, PaytmPGActivity.class) != null);
        PaytmPGActivity page = null;
        for (Activity activity : reached) {
            if (activity instanceof PaytmPGActivity) {
                page = (PaytmPGActivity) activity;
            }
        }
        shadowOf(caller).receiveResult(page.getIntent(), shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        reached.remove(page);
        AppHost.follow(reached, 300);
    }

    @Test
    public void aRechargeLeftUnpaidChangesNothing() {
        List<Activity> reached = SignIn.withPhone(server, "9000000003");
        // The gift panel's and the family's way in: PayActivity with the coins the user has.
        PayActivity pay = open(reached, intent(PayActivity.class).putExtra("coins", 80), PayActivity.class);
        RechargeDialogFragment dialog = (RechargeDialogFragment) pay.getSupportFragmentManager().getFragments().get(0);
        assertEquals("80", ((TextView) dialog.requireView().findViewById(R.id.tvMyCoinsCount)).getText().toString());
        item(reached, dialog.requireView().findViewById(R.id.recyclerView), 0).itemView.performClick();
        returnFromPayment(reached, pay);
        String order = server.wallet.lastOrder("10003");
        assertEquals(1, server.wallet.orders.get(order).get("skuId").getAsInt());
        assertFalse(server.wallet.orders.get(order).get("paid").getAsBoolean());
        assertEquals(80L, (long) server.store.coins.get("10003"));
        assertTrue(pay.isFinishing());
    }

    @Test
    public void aRechargeMarkedPaidAddsTheCoinsOnce() {
        List<Activity> reached = SignIn.withPhone(server, "9000000001");
        long coins = server.store.coins.get("10001");
        WalletActivity wallet = open(reached, intent(WalletActivity.class), WalletActivity.class);
        RecyclerView options = wallet.findViewById(R.id.recyclerView);
        TransactionManager.setTestResult(true);
        item(reached, options, 1).itemView.performClick();    // 500 coins and 50 more
        SignIn.until(reached, () -> server.wallet.lastOrder("10001") != null);
        assertTrue(server.wallet.markPaid(server.wallet.lastOrder("10001")));
        returnFromPayment(reached, wallet);
        SignIn.until(reached, () -> text(wallet, R.id.tvCoins).equals(String.valueOf(coins + 550)));
        assertFalse(server.wallet.markPaid(server.wallet.lastOrder("10001")));
        assertEquals(coins + 550, (long) server.store.coins.get("10001"));
    }
}
