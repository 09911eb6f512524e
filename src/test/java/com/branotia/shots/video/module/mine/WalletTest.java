/*
 * Exercises the wallet pages against the stub server: balances, recharges through the Paytm page,
 * diamond conversion and cash-out from the income page, the bill list, and VHot promotions. Each
 * test signs in as a seeded user by phone, opens a page through the Me tab or directly by intent
 * with AppHost.open, and compares what the views show with server.store and server.wallet. The
 * helpers chain together: income opens the income page, fragment waits for one of its tabs, form
 * reaches the cash-out form from that tab, submit answers its confirmation, and cashOut joins form
 * and submit. The promotion test and the refused cash-out put back store values they changed by
 * hand.
 */
package com.branotia.shots.video.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.branotia.shots.video.AppHost;
import com.branotia.shots.video.AppTestRunner;
import com.branotia.shots.video.R;
import com.branotia.shots.video.SignIn;
import com.branotia.shots.video.StubServerTest;
import com.branotia.shots.video.module.MainActivity;
import com.branotia.shots.video.module.bottom_tab.TabMeFragment;
import com.branotia.shots.video.module.mine.activity.CashOutActivity;
import com.branotia.shots.video.module.mine.activity.MyIncomeActivity;
import com.branotia.shots.video.module.mine.activity.MyRecordActivity;
import com.branotia.shots.video.module.mine.adapter.BillListAdapter;
import com.branotia.shots.video.module.mine.fragment.MyBillFragment;
import com.branotia.shots.video.module.mine.model.BeanBill;
import com.branotia.shots.video.module.mine.activity.MyVideoActivity;
import com.branotia.shots.video.module.mine.activity.OrderDetailsActivity;
import com.branotia.shots.video.module.mine.activity.SubmitOrderActivity;
import com.branotia.shots.video.module.mine.activity.VHotDetailsActivity;
import com.branotia.shots.video.module.mine.activity.VSHotActivity;
import com.branotia.shots.video.module.mine.activity.WalletActivity;
import com.branotia.shots.video.module.mine.model.BeanVideoBase;
import com.google.gson.JsonObject;
import com.donkingliang.imageselector.ImageSelectorActivity;
import com.branotia.shots.video.module.mine.fragment.CashOutFragment;
import com.branotia.shots.video.module.mine.fragment.Convert2CoinsFragment;
import com.paytm.pgsdk.PaytmPGActivity;
import com.paytm.pgsdk.TransactionManager;
import com.quarenia.common.activity.PayActivity;
import com.quarenia.common.fragment.RechargeDialogFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The wallet: the server's balance, recharge through the payment stand-in, income, bills and VHot. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WalletTest extends StubServerTest {

    /**
     * Does the same lookup as MeTabTest.text but on an activity, and fails with a cast or null
     * error if the id is not a TextView there.
     */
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
        // The coin text is waited for rather than read at once, so the page has time to load it.
        // Once it matches the store, the diamond text is asserted directly.
        SignIn.until(reached, () -> text(wallet, R.id.tvCoins).equals(String.valueOf(server.store.coins.get("10002"))));
        assertEquals(String.valueOf(server.store.diamonds.get("10002")), text(wallet, R.id.tvDiamomds2));
        RecyclerView options = wallet.findViewById(R.id.recyclerView);
        // The recharge list must fill with three options.
        SignIn.until(reached, () -> options.getAdapter().getItemCount() == 3);
        // The events' banners
        android.widget.ImageView event = wallet.findViewById(R.id.ivActivity2);
        // AppHost.shows compares the banner view with the served image file at that media path.
        SignIn.until(reached, () -> AppHost.shows(event, server.media.resolve("topic/talentbanner-new.jpg")));
        assertTrue(AppHost.shows(event, server.media.resolve("topic/talentbanner-new.jpg")));
        AppHost.screenshot(wallet, "wallet");
    }

    private static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /** Hands the payment page's result back to the activity that opened it, as the system does. */
    private static void returnFromPayment(List<Activity> reached, Activity caller) {
        // Waits for the Paytm page to appear, then scans the whole list and keeps the last match
        // in reached.
        SignIn.until(reached, () -> AppHost.find(reached, PaytmPGActivity.class) != null);
        PaytmPGActivity page = null;
        for (Activity activity : reached) {
            if (activity instanceof PaytmPGActivity) {
                page = (PaytmPGActivity) activity;
            }
        }
        // Uses the page's own intent as the request being answered, and the page's recorded result
        // code and data as the answer.
        shadowOf(caller).receiveResult(page.getIntent(), shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        // Removing the page keeps later lookups in reached from finding it again.
        reached.remove(page);
        AppHost.follow(reached, 300);
    }

    @Test
    public void aRechargeLeftUnpaidChangesNothing() {
        List<Activity> reached = SignIn.withPhone(server, "9000000003");
        // The gift panel's and the family's way in: PayActivity with the coins the user has.
        PayActivity pay = AppHost.open(reached, intent(PayActivity.class).putExtra("coins", 80), PayActivity.class);
        RechargeDialogFragment dialog = (RechargeDialogFragment) pay.getSupportFragmentManager().getFragments().get(0);
        assertEquals("80", ((TextView) dialog.requireView().findViewById(R.id.tvMyCoinsCount)).getText().toString());
        // Row 0 of the recharge list becomes an order for sku 1 on the server, as the order check
        // below shows.
        AppHost.row(reached, dialog.requireView().findViewById(R.id.recyclerView), 0).performClick();
        returnFromPayment(reached, pay);
        // lastOrder gives user 10003's newest order id. That order must be for sku 1 and still
        // unpaid, and the coins must stay at 80.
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
        WalletActivity wallet = AppHost.open(reached, intent(WalletActivity.class), WalletActivity.class);
        RecyclerView options = wallet.findViewById(R.id.recyclerView);
        TransactionManager.setTestResult(true);
        // Row 1 is the 500-coin option with 50 extra, so a paid order must add 550.
        AppHost.row(reached, options, 1).performClick();    // 500 coins and 50 more
        // Waits until the order exists, then marks it paid on the server before the payment page
        // returns.
        SignIn.until(reached, () -> server.wallet.lastOrder("10001") != null);
        assertTrue(server.wallet.markPaid(server.wallet.lastOrder("10001")));
        returnFromPayment(reached, wallet);
        SignIn.until(reached, () -> text(wallet, R.id.tvCoins).equals(String.valueOf(coins + 550)));
        // A second markPaid of the same order returns false and the stored coins stay at coins +
        // 550, so the amount is credited once. For example, 1000 coins before ends at 1550.
        assertFalse(server.wallet.markPaid(server.wallet.lastOrder("10001")));
        assertEquals(coins + 550, (long) server.store.coins.get("10001"));
    }

    private static <T extends Fragment> T fragment(List<Activity> reached, MyIncomeActivity income, Class<T> type) {
        // Waits until the income page holds a fragment of the type, then returns the first one.
        SignIn.until(reached, () -> income.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        for (Fragment fragment : income.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** Opens my income as the wallet does, with the diamonds it shows. */
    private static MyIncomeActivity income(List<Activity> reached, String uid) {
        return AppHost.open(reached, intent(MyIncomeActivity.class).putExtra("diamond", server.store.diamonds.get(uid).intValue()),
                MyIncomeActivity.class);
    }

    @Test
    public void diamondsConvertToCoins() throws Exception {
        List<Activity> reached = SignIn.withPhone(server, "9000000002");
        long diamonds = server.store.diamonds.get("10002");
        long coins = server.store.coins.get("10002");
        WalletActivity wallet = AppHost.open(reached, intent(WalletActivity.class), WalletActivity.class);
        SignIn.until(reached, () -> text(wallet, R.id.tvCoins).equals(String.valueOf(coins)));
        MyIncomeActivity income = income(reached, "10002");
        Convert2CoinsFragment convert = fragment(reached, income, Convert2CoinsFragment.class);
        RecyclerView list = convert.requireView().findViewById(R.id.mRecyclerView);
        // This first row(…, 2) call only makes sure the third row exists before the screenshot.
        AppHost.row(reached, list, 2);
        AppHost.screenshot(income, "income");
        // 1000 diamonds are more than Ravi has (900): the page refuses them itself.
        AppHost.row(reached, list, 2).findViewById(R.id.tvDiamondsCount).performClick();
        AppHost.follow(reached, 300);
        assertEquals(diamonds, (long) server.store.diamonds.get("10002"));
        // Row 0 trades 100 diamonds for 10 coins. With 900 diamonds, the income count must reach
        // 800 and the stored coins must rise by 10.
        AppHost.row(reached, list, 0).findViewById(R.id.tvDiamondsCount).performClick();   // 100 for 10 coins
        SignIn.until(reached, () -> text(income, R.id.tvIncomeCount).equals(String.valueOf(diamonds - 100)));
        assertEquals(diamonds - 100, (long) server.store.diamonds.get("10002"));
        assertEquals(coins + 10, (long) server.store.coins.get("10002"));
        // The wallet under it shows the new balance
        SignIn.until(reached, () -> text(wallet, R.id.tvCoins).equals(String.valueOf(coins + 10)));
        assertEquals(String.valueOf(coins + 10), text(wallet, R.id.tvCoins));
    }

    /** From the cash-out tab: the form, filled in from the last application. */
    private static CashOutActivity form(List<Activity> reached, MyIncomeActivity income) throws Exception {
        ((ViewPager) income.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        // Page 1 of the view pager, selected without animation just above, is the cash-out tab.
        CashOutFragment tab = fragment(reached, income, CashOutFragment.class);
        AppHost.row(reached, tab.requireView().findViewById(R.id.mRecyclerView), 2);
        AppHost.screenshot(income, "income_cash_out");
        // Row 0 of the cash-out list opens the form. Its Paytm id is waited for because it is
        // filled from the user's last application.
        AppHost.row(reached, tab.requireView().findViewById(R.id.mRecyclerView), 0).findViewById(R.id.tvDiamondsCount).performClick();
        AppHost.follow(reached, 300);
        CashOutActivity form = MeTabTest.last(reached, CashOutActivity.class);
        SignIn.until(reached, () -> text(form, R.id.etPaytmId).equals("9812345670"));
        return form;
    }

    /** Submits the form and answers the confirmation with the button. */
    private static void submit(List<Activity> reached, CashOutActivity form, int answer) throws Exception {
        ((android.widget.CheckBox) form.findViewById(R.id.cb_service)).setChecked(true);
        AppHost.screenshot(form, "cash_out");
        form.findViewById(R.id.tvSubmit).performClick();
        AppHost.follow(reached, 300);
        // The confirmation dialog fragment is looked up by the empty tag it is shown with. For the
        // first cash-out row its amount must read ₹ 10.
        DialogFragment confirm = (DialogFragment) form.getSupportFragmentManager().findFragmentByTag("");
        assertEquals("₹ 10", ((TextView) confirm.requireView().findViewById(R.id.tvAmount)).getText().toString());
        // answer is the id of the button to press: tvConfirm to go ahead or tvCancel to back out.
        confirm.requireView().findViewById(answer).performClick();
        AppHost.follow(reached, 300);
    }

    /** From the cash-out tab: the form of the last application, confirmed. */
    private static CashOutActivity cashOut(List<Activity> reached, MyIncomeActivity income) throws Exception {
        CashOutActivity form = form(reached, income);
        submit(reached, form, R.id.tvConfirm);
        return form;
    }

    @Test
    public void aCashOutLeavesTheDiamondsAndOneLargerThanThemIsRefused() throws Exception {
        List<Activity> reached = SignIn.withPhone(server, "9000000001");
        long diamonds = server.store.diamonds.get("10001");
        int applications = server.wallet.withdrawals.size();
        // The first ₹ 10 cash-out takes 200 diamonds from user 10001. It adds one application at
        // index applications, holding the prefilled account.
        CashOutActivity form = cashOut(reached, income(reached, "10001"));
        SignIn.until(reached, form::isFinishing);
        assertEquals(diamonds - 200, (long) server.store.diamonds.get("10001"));
        assertEquals("9812345670", server.wallet.withdrawals.get(applications).get("account").getAsString());

        // The diamonds went elsewhere after the page had counted them: the server refuses.
        MyIncomeActivity income = income(reached, "10001");
        // The store is set to 150 after the income page was opened, so the form still offers the
        // 200-diamond row and only the server can refuse it.
        server.store.diamonds.put("10001", 150L);
        form = cashOut(reached, income);
        assertFalse(form.isFinishing());
        assertEquals("There is not enough diamonds",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString());
        assertEquals(150L, (long) server.store.diamonds.get("10001"));
        // Only the first application was recorded. The diamonds are then put back to their value
        // after it, and the submit button is usable again.
        assertEquals(applications + 1, server.wallet.withdrawals.size());
        server.store.diamonds.put("10001", diamonds - 200);
        assertTrue(form.findViewById(R.id.tvSubmit).isEnabled());
    }

    @Test
    public void aCashOutCancelledAtItsConfirmationCanBeSubmittedAgain() throws Exception {
        List<Activity> reached = SignIn.withPhone(server, "9000000001");
        int applications = server.wallet.withdrawals.size();
        CashOutActivity form = form(reached, income(reached, "10001"));
        submit(reached, form, R.id.tvCancel);
        // After a cancel, the loading view is hidden, submit works again, and no application
        // reaches the server.
        assertEquals(View.GONE, form.findViewById(R.id.mLoadingView).getVisibility());
        assertTrue(form.findViewById(R.id.tvSubmit).isEnabled());
        assertEquals(applications, server.wallet.withdrawals.size());
    }

    @Test
    public void aCashOutWhosePhotoFailsToUploadCanBeSubmittedAgain() throws Exception {
        List<Activity> reached = SignIn.withPhone(server, "9000000001");
        long diamonds = server.store.diamonds.get("10001");
        CashOutActivity form = form(reached, income(reached, "10001"));
        // A new photo of the ID card's front, picked from the gallery
        form.findViewById(R.id.ivImgFront).performClick();
        AppHost.follow(reached, 200);
        ImageSelectorActivity selector = MeTabTest.last(reached, ImageSelectorActivity.class);
        // A 64x40 PNG written to the cache directory serves as the picked photo. Its path is
        // handed back in the select_result list, as the selector returns it.
        File picture = new File(form.getCacheDir(), "id-front.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(form).receiveResult(selector.getIntent(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new java.util.ArrayList<>(List.of(picture.getPath()))));
        AppHost.follow(reached, 200);
        // The storage service can't be reached: its port is closed.
        AvatarUploadTest.withoutStorage(() -> {
            // withoutStorage runs these steps with the storage service unreachable; the wait ends
            // once the loading view is gone.
            submit(reached, form, R.id.tvConfirm);
            SignIn.until(reached, () -> form.findViewById(R.id.mLoadingView).getVisibility() == View.GONE);
        });
        // The failed upload must leave the form open and submittable, with no diamonds taken.
        assertEquals(View.GONE, form.findViewById(R.id.mLoadingView).getVisibility());
        assertTrue(form.findViewById(R.id.tvSubmit).isEnabled());
        assertFalse(form.isFinishing());
        assertEquals(diamonds, (long) server.store.diamonds.get("10001"));
    }

    private static RecyclerView billList(MyRecordActivity record, int tab) {
        for (Fragment fragment : record.getSupportFragmentManager().getFragments()) {
            // MyBillFragment types count from 1, so pager tab 0 is type 1 and tab 1 is type 2.
            if (fragment instanceof MyBillFragment && ((MyBillFragment) fragment).getType() == tab + 1) {
                return fragment.requireView().findViewById(R.id.mRecyclerView);
            }
        }
        return null;
    }

    /** The rows of the bill page's tab: "yyyy-MM" for a month's title, else "title count". */
    private static List<String> bills(List<Activity> reached, MyRecordActivity record, int tab) {
        ((ViewPager) record.findViewById(R.id.viewPager)).setCurrentItem(tab, false);
        AppHost.follow(reached, 300);
        RecyclerView list = billList(record, tab);
        // Asking for row 1 makes sure at least two rows are loaded before the adapter's data is
        // read.
        AppHost.row(reached, list, 1);
        List<String> rows = new java.util.ArrayList<>();
        for (BeanBill bill : ((BillListAdapter) list.getAdapter()).getData()) {
            // Item type 1 is a month header, cut to the first seven characters of its time
            // (yyyy-MM). Any other row becomes its title and count, such as Gift Rose received 3.
            rows.add(bill.getItemType() == 1 ? bill.getTime().substring(0, 7) : bill.getTitle() + " " + bill.getCount());
        }
        return rows;
    }

    @Test
    public void billsListWhatHappenedByMonth() throws Exception {
        List<Activity> reached = SignIn.withPhone(server, "9000000001");
        server.gifts.give("10001", "v2001", 2, 1);     // a Heart to Ravi's video: 10 coins
        server.gifts.give("10002", "v2005", 1, 3);     // three Roses from Ravi: 3 diamonds
        // Both gifts are given now, so the current month's header must lead each tab.
        String month = java.time.LocalDate.now().toString().substring(0, 7);
        MyRecordActivity record = AppHost.open(reached, intent(MyRecordActivity.class), MyRecordActivity.class);
        List<String> coins = bills(reached, record, 0);
        assertEquals(month, coins.get(0));
        assertTrue(coins.toString(), coins.contains("Gift Heart sent 10"));
        List<String> diamonds = bills(reached, record, 1);
        assertEquals(month, diamonds.get(0));
        // The current month header comes first, then the three Roses received by 10001. The seeded
        // cash-out row and its month header close the diamond list.
        assertEquals("Gift Rose received 3", diamonds.get(1));
        // The seed's cash-out of November closes the list under its month.
        assertEquals(List.of("2026-11", "Cash out 200"), diamonds.subList(diamonds.size() - 2, diamonds.size()));
        TextView count = billList(record, 1).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvCount);
        // Received diamonds show with a plus sign in the row's count.
        assertEquals("+3", count.getText().toString());
        AppHost.screenshot(record, "bills");
    }

    @Test
    public void aPromotionIsBoughtWithCoinsAndReported() throws Exception {
        List<Activity> reached = SignIn.withPhone(server, "9000000001");
        long coins = server.store.coins.get("10001");
        VSHotActivity vhot = AppHost.open(reached, intent(VSHotActivity.class), VSHotActivity.class);
        // The VHot page shows the balance as the count followed by V-Coins.
        SignIn.until(reached, () -> text(vhot, R.id.tvCoins).equals(coins + " V-Coins"));
        vhot.findViewById(R.id.layoutMore).performClick();
        AppHost.follow(reached, 300);
        MyVideoActivity videos = MeTabTest.last(reached, MyVideoActivity.class);
        RecyclerView list = videos.findViewById(R.id.mRecyclerView);
        // Asha's videos, newest first: "20002" is her second.
        TextView title = AppHost.row(reached, list, 1).findViewById(R.id.tvTitle);
        assertEquals(server.store.videos.stream().filter(v -> v.get("id").getAsString().equals("20002")).findFirst().get()
                .get("title").getAsString(), title.getText().toString());
        AppHost.screenshot(videos, "vhot_my_videos");
        AppHost.row(reached, list, 1).findViewById(R.id.tvPromote).performClick();
        AppHost.follow(reached, 300);

        SubmitOrderActivity submit = MeTabTest.last(reached, SubmitOrderActivity.class);
        RecyclerView scope = submit.findViewById(R.id.recyclerView);
        // Row 1 of the scope list costs 100 V-Coins, which shows in tvConsume before paying.
        AppHost.row(reached, scope, 1).performClick();      // 100 V-Coins
        assertEquals("100", text(submit, R.id.tvConsume));
        AppHost.follow(reached, 100);
        AppHost.screenshot(submit, "vhot_submit");
        submit.findViewById(R.id.tvPay).performClick();
        // Paying closes the page, takes 100 coins, and adds a hot order whose mediaId is 20002.
        SignIn.until(reached, submit::isFinishing);
        assertEquals(coins - 100, (long) server.store.coins.get("10001"));
        JsonObject order = server.wallet.hotOrders.get(server.wallet.hotOrders.size() - 1);
        assertEquals("20002", order.get("mediaId").getAsString());

        VSHotActivity orders = MeTabTest.last(reached, VSHotActivity.class);
        RecyclerView orderList = orders.findViewById(R.id.mRecyclerView);
        // Back on the VHot page, the balance drops by 100, and the new order, first in the list,
        // reads Delivering.
        SignIn.until(reached, () -> text(orders, R.id.tvCoins).equals((coins - 100) + " V-Coins"));
        TextView status = AppHost.row(reached, orderList, 0).findViewById(R.id.tvStatus);
        assertEquals("Delivering", status.getText().toString());
        AppHost.screenshot(orders, "vhot");
        AppHost.row(reached, orderList, 0).performClick();
        AppHost.follow(reached, 300);
        OrderDetailsActivity details = MeTabTest.last(reached, OrderDetailsActivity.class);
        // The details page is matched to the order by its orderCode. It must show the amount as
        // *100 and 0 of 100 delivered.
        SignIn.until(reached, () -> text(details, R.id.tvOrderId).equals(order.get("orderCode").getAsString()));
        assertEquals("*100", text(details, R.id.tvOrderAmount));
        assertEquals("0/100", text(details, R.id.tvNumber));
        AppHost.screenshot(details, "vhot_order");

        // A new fan since the order: the report counts it. The notice's link opens the report.
        server.store.follow("10004", "10001");
        // User 10004 follows 10001 after the order, so the report opened with the order's id
        // counts one follower. The follow is undone at the end.
        VHotDetailsActivity report = AppHost.open(reached, intent(VHotDetailsActivity.class)
                .putExtra("videoId", order.get("id").getAsString()), VHotDetailsActivity.class);
        SignIn.until(reached, () -> text(report, R.id.tvFollowers).equals("1"));
        assertEquals("10%", text(report, R.id.tvDelivery));
        assertEquals("100", text(report, R.id.tvCoins));
        AppHost.screenshot(report, "vhot_report");
        server.store.unfollow("10004", "10001");
    }

    @Test
    public void tooFewCoinsForAPromotionLeadsToRecharge() {
        List<Activity> reached = SignIn.withPhone(server, "9000000003");
        // As VSHotActivity passes Meera's video.
        SubmitOrderActivity submit = AppHost.open(reached, intent(SubmitOrderActivity.class).putExtra("video_base",
                new BeanVideoBase("v2002", "Rain song cover #music", "Meera Sings", "", "")), SubmitOrderActivity.class);
        // User 10003's page must show 80 V-Coins, fewer than the 100 that row 1 costs.
        SignIn.until(reached, () -> text(submit, R.id.tvMyCoins).equals("80 V-Coins"));
        AppHost.row(reached, submit.findViewById(R.id.recyclerView), 1).performClick();      // 100 V-Coins
        submit.findViewById(R.id.tvPay).performClick();
        AppHost.follow(reached, 300);
        // Paying with too few coins opens PayActivity with the current 80 coins in its extra and
        // leaves the store unchanged.
        assertEquals(80, MeTabTest.last(reached, PayActivity.class).getIntent().getIntExtra("coins", -1));
        assertEquals(80L, (long) server.store.coins.get("10003"));
    }
}
