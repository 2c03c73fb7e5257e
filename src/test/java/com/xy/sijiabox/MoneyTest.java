/*
 * Checks the app's money flows end to end against the seeded test server: partner application
 * payments, withdrawals to bank cards, adding and deleting cards, bills and income, SMS logs and
 * SMS package purchases. Screens are reached as a user reaches them: through MineFragment added by
 * hand over the main screen, through the user tab, or through the station workbench that workbench
 * finds. Each step's next screen is taken with next or opened. Views are found by laying the whole
 * window out at a tall fixed size and walking it (views, collect, texts), and server effects are
 * read back as JSON rows of its tables. post sends requests with the app's own token for steps
 * that no screen covers.
 */
package com.xy.sijiabox;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.xy.sijiabox.ui.activity.AddBankActivity;
import com.xy.sijiabox.ui.activity.AddBankTwoActivity;
import com.xy.sijiabox.ui.activity.BankActivity;
import com.xy.sijiabox.ui.activity.MyAccountActivity;
import com.xy.sijiabox.ui.activity.NewTxResultActivity;
import com.xy.sijiabox.ui.activity.UserInComeActivity;
import com.xy.sijiabox.ui.activity.WithdrawActivity;
import com.xy.sijiabox.ui.activity.apply.ApplyDetailsActivity;
import com.xy.sijiabox.ui.activity.apply.MyApplyActivity;
import com.xy.sijiabox.ui.activity.ParcelDetailActivity;
import com.xy.sijiabox.ui.activity.order.ToPayActivity;
import com.xy.sijiabox.ui.activity.wallet.SendFailDetailActivity;
import com.xy.sijiabox.ui.activity.wallet.SendMonthActivity;
import com.xy.sijiabox.ui.activity.withdraw.WithDrawActivity;
import com.xy.sijiabox.ui.activity.withdraw.WithDrawDetailActivity;
import com.xy.sijiabox.ui.activity.withdraw.WithDrawListActivity;
import com.xy.sijiabox.ui.activity.order.WaitPayOrderActivity;
import com.xy.sijiabox.ui.activity.wallet.BuyRecordActivity;
import com.xy.sijiabox.ui.activity.wallet.MyWalletActivity;
import com.xy.sijiabox.ui.fragment.MineFragment;
import com.xy.sijiabox.ui.fragment.UserFragment;
import com.xy.sijiabox.ui.fragment.WorkFromFragment;
import com.google.gson.JsonParser;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Wallet, payments, SMS logs, withdrawals, bank cards, bills and income. */
public class MoneyTest extends AppTest {

    /** MineFragment, which nothing in the code hosts yet, shown over the main screen once its user and wallet data arrived. */
    private MineFragment mine(FragmentActivity main) {
        // commitNow runs the add at once, so requireView below finds a created view instead of
        // throwing.
        MineFragment mine = new MineFragment();
        main.getSupportFragmentManager().beginTransaction().add(R.id.container_frame_layout, mine).commitNow();
        // length() counts characters, so any non-empty nickname and balance end the wait. The
        // values themselves are checked by the tests that need them.
        await(() -> ((TextView) mine.requireView().findViewById(R.id.mine_user_nickname)).length() > 0
                && ((TextView) mine.requireView().findViewById(R.id.balance)).length() > 0);    // its own user and wallet answers
        return mine;
    }

    /** Clicks an entry of MineFragment and returns the screen it opens. */
    private Activity fromMine(int entry) {
        // Logs in again on every call, so each test that uses it starts from a fresh main screen.
        FragmentActivity main = (FragmentActivity) login();
        mine(main).requireView().findViewById(entry).performClick();
        return next(main);
    }

    /** From the home tab: the work type "送快递", its page's box, the station workbench (HomeFragment). */
    private Activity workbench() {
        Activity main = login();
        RecyclerView types = main.findViewById(R.id.rv_work);
        // The work type is found by its label, not by its position.
        View type = awaitRow(types, "送快递");
        while (shadowOf(main).getNextStartedActivity() != null) ; // what the home tab started before
        type.performClick();
        // The work screen has its own tab strip. Tapping the matching tab makes its pager create
        // that type's WorkFromFragment.
        FragmentActivity work = (FragmentActivity) next(main);
        awaitRow(work.findViewById(R.id.mTopTabRecyclerView), "送快递").performClick();
        View[] box = new View[1];
        // Each check advances the main looper by 100 ms so that delayed pager work can run. The
        // found view is kept in a one-element array because a lambda can only reach effectively
        // final locals.
        await(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            // Only the page whose typeValue argument matches and whose view exists provides the
            // box; other pages are skipped.
            for (androidx.fragment.app.Fragment f : work.getSupportFragmentManager().getFragments())
                if (f instanceof WorkFromFragment && "送快递".equals(f.getArguments().getString("typeValue")) && f.getView() != null) box[0] = f.getView().findViewById(R.id.mRlBox);
            return box[0] != null;
        });
        box[0].performClick();
        return next(work);
    }

    /** The row of a list that shows the text, once it is there. */
    private static View awaitRow(RecyclerView list, String text) {
        // This is a one-slot array for the same reason: the lambda sets the found row.
        View[] row = new View[1];
        await(() -> {
            // The loop stops at the first match. A list without an adapter counts as having no
            // rows, so the wait goes on.
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount() && row[0] == null; i++) {
                list.scrollToPosition(i);
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 1920);
                RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
                // The id NO_ID - 1 (-2) makes collect take every visible TextView, so any text in
                // the row can match. A position that is not bound gives no holder and is skipped.
                if (h != null) for (View v : collectIn(h.itemView, View.NO_ID - 1)) if (text(v).equals(text)) row[0] = h.itemView;
            }
            return row[0] != null;
        });
        return row[0];
    }

    /** A request to the server as the logged-in app makes it (its token), for what no screen of these jobs does; the answer's body. */
    private String post(String path, String json) throws Exception {
        // The path is appended to the server's base URL. The token is the one stored under
        // app_token, or an empty string if none is stored.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("Authorization", PostApplication.getApp().getAppPreferencesUtil().getValue("app_token", ""));
        c.getOutputStream().write(json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        // getInputStream throws for HTTP error statuses, so a failed request fails the test at
        // once.
        return new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
    }

    /** Lays the screen out (lists bind their rows on layout) and returns the views with this id. */
    private static List<View> views(Activity a, int id) {
        View root = a.getWindow().getDecorView();
        // A window 4000 pixels tall binds more list rows than a phone-sized one would, so rows
        // further down can be found too.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        List<View> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    private static void collect(View v, int id, List<View> out) {
        // Visibility is checked on each view itself, not on its ancestors. The id NO_ID - 1 takes
        // every visible TextView whatever its id.
        if ((v.getId() == id || id == View.NO_ID - 1 && v instanceof TextView) && v.getVisibility() == View.VISIBLE) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
    }

    /** Waits until {@code from} starts the screen of that class (skipping intents for other apps) and shows it. */
    private static Activity opened(Activity from, Class<? extends Activity> cls) {
        // peek leaves the intent queued. Only an intent for another screen, or one with no
        // component such as an intent for another app, is popped, so the next check sees the
        // following intent. Once the target is at the head it stays queued, and next reads it.
        await(() -> {
            Intent i = shadowOf(from).peekNextStartedActivity();
            if (i != null && (i.getComponent() == null || !i.getComponent().getClassName().equals(cls.getName()))) {
                shadowOf(from).getNextStartedActivity();
            }
            return i != null && i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName());
        });
        return next(from);
    }

    /** Every text the laid-out screen shows, one per line. */
    private static String texts(Activity a) {
        StringBuilder b = new StringBuilder();
        // Writes each visible TextView on its own line in layout order, so a label shown just
        // before its value reads as "label\nvalue\n", which the contains checks use.
        for (View v : views(a, View.NO_ID - 1)) b.append(text(v)).append('\n');
        return b.toString();
    }

    /** The list row (a child of the RecyclerView) that holds the view. */
    private static View rowOf(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        // The returned view is the one whose parent is the RecyclerView. The starting view must
        // sit inside a list; otherwise the climb runs past the window root and fails.
        return v;
    }

    private static List<View> collectIn(View root, int id) {
        List<View> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    private static void shadowIdle() { shadowOf(android.os.Looper.getMainLooper()).idle(); }

    private static String text(View v) { return ((TextView) v).getText().toString(); }

    private static String text(Activity a, int id) { return text(a.findViewById(id)); }

    private static void click(Activity a, int id) { a.findViewById(id).performClick(); }

    /**
     * Rows are read as JSON objects in the order the server stores them, with index 0 first.
     */
    private JsonObject row(String table, int i) { return server.table(table).get(i).getAsJsonObject(); }

    @Test
    public void partnerApplicationPaidFromListDetailAndUnpaidOrders() {
        FragmentActivity main = (FragmentActivity) login();
        MineFragment mine = mine(main);
        mine.requireView().findViewById(R.id.my_apply_layout).performClick();
        Activity applies = next(main);
        assertEquals(MyApplyActivity.class, applies.getClass());
        // The seeded application, which is approved, is the only row.
        await(() -> views(applies, R.id.item_apply_title_tv).size() == 1);
        assertEquals("已通过", text(views(applies, R.id.item_apply_status_tv).get(0)));
        views(applies, R.id.item_apply_check).get(0).performClick();
        Activity detail = next(applies);
        assertEquals(ApplyDetailsActivity.class, detail.getClass());
        await(() -> text(detail, R.id.details_site_tv).equals("示范网格合伙人"));
        assertEquals("审批通过", text(detail, R.id.details_status_tv));
        // btn_send on the detail screen opens the pay screen with the fee. Paying there records
        // one pay order with the business type APPLY.
        click(detail, R.id.btn_send);
        Activity payFromDetail = next(detail);
        assertEquals("¥99.00", text(payFromDetail, R.id.pay_money_tv));
        click(payFromDetail, R.id.btn_send);
        await(() -> server.table("payOrders").size() == 1);
        assertEquals("APPLY", row("payOrders", 0).get("bussType").getAsString());

        // The same application's pay button in the list opens ToPayActivity directly, titled with
        // the application.
        views(applies, R.id.item_apply_toPay).get(0).performClick();
        Activity payFromList = next(applies);
        assertEquals(ToPayActivity.class, payFromList.getClass());
        assertEquals("示范网格合伙人", text(payFromList, R.id.pay_title_tv));

        // The unpaid orders screen lists the same application as one row waiting for payment, with
        // the same fee.
        mine.requireView().findViewById(R.id.my_order_layout).performClick();
        Activity orders = next(main);
        assertEquals(WaitPayOrderActivity.class, orders.getClass());
        await(() -> views(orders, R.id.item_wait_title_tv).size() == 1);
        assertEquals("待支付", text(views(orders, R.id.item_wait_pay_status_tv).get(0)));
        views(orders, R.id.item_wait_toPay).get(0).performClick();
        Activity payAgain = next(orders);
        assertEquals("¥99.00", text(payAgain, R.id.pay_money_tv));
        // In these tables payStatus 1 means unpaid: marking the pay order paid on the server turns
        // the application's status to 0.
        assertEquals(1, row("applies", 0).get("payStatus").getAsInt());
        assertTrue(server.markPaid(row("payOrders", 0).get("payNo").getAsString()));
        assertEquals(0, row("applies", 0).get("payStatus").getAsInt());
    }

    @Test
    public void courierWithdrawsToBankCard() throws Exception {
        Activity wallet = fromMine(R.id.my_wallet_layout);
        // Asking for an SMS code makes the server issue one, which the save request must carry.
        // That request adds a second card next to the seeded one.
        new java.net.URL(server.baseUrl() + "api/auth/jwt/sendSmsCode?phone=13800000000").openStream().close();
        post("api/account/user/bankCard/save", "{\"bankName\":\"中国建设银行\",\"bankCard\":\"6217000000000000002\",\"phone\":\"13800000000\",\"smsCode\":\""
                + server.lastSmsCode("13800000000") + "\"}");
        click(wallet, R.id.wallet_withdraw);
        Activity withdraw = next(wallet);
        assertEquals(WithdrawActivity.class, withdraw.getClass());
        // The balance of 5.0 and the seeded card appear once the screen's loads finish, and the
        // card number is shown in groups of four.
        await(() -> text(withdraw, R.id.mTvBalance).equals("¥5.0") && text(withdraw, R.id.mTvBank_name).equals("中国工商银行"));
        assertEquals("6222 0200 0000 0000 001", text(withdraw, R.id.mTvCard_no));
        click(withdraw, R.id.mLaySelectBank);    // the card popup marks the card in use
        // The card chooser is a PopupWindow, taken as the application's latest one. Laying its
        // content out binds the rows, so the selection marks can be counted.
        View cards = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        cards.layout(0, 0, 1080, 1920);
        assertEquals(1, collectIn(cards, R.id.mIvSelect).size());
        // the second card is picked; back on the screen the list reloads and the first card shows again, and is the one used
        ((RecyclerView) cards.findViewById(R.id.rvBank)).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.mLayout).performClick();
        assertEquals("中国建设银行", text(withdraw, R.id.mTvBank_name));
        // Pausing and resuming through the instrumentation runs the screen's resume reload, as
        // when a user comes back to it.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(withdraw);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(withdraw);
        await(() -> text(withdraw, R.id.mTvBank_name).equals("中国工商银行"));
        EditText amount = withdraw.findViewById(R.id.mEtAmount);
        // Submitting with no amount and then with 0.5 gives the two validation toasts before any
        // request is sent.
        click(withdraw, R.id.mTvSubmit);
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        amount.setText("0.5");
        click(withdraw, R.id.mTvSubmit);
        assertEquals("提现金额不能小于1", ShadowToast.getTextOfLatestToast());
        // An amount above the balance is cut back in the field itself, so 9 becomes the 5.0
        // balance.
        amount.setText("9");
        assertEquals("5.0", amount.getText().toString());
        amount.setText("2");
        click(withdraw, R.id.mTvSubmit);
        // opened skips any other intents the withdraw screen queued until the result screen is
        // started.
        Activity result = opened(withdraw, NewTxResultActivity.class);
        assertEquals("￥2.0", text(result, R.id.tv_money));
        // The server keeps money in hundredths: the balance of 500 minus the 200 withdrawn leaves
        // 300. The withdrawal goes to the first card, the one shown after the reload.
        assertEquals(300, row("users", 0).get("balance").getAsInt());
        assertEquals(200, row("withdrawals", 0).get("amount").getAsInt());
        assertEquals("6222020000000000001", row("withdrawals", 0).get("bankCard").getAsString());
        click(wallet, R.id.wallet_detail);
        Activity account = next(wallet);
        // The bill list shows the new withdrawal with its bank and the amount -2.0.
        await(() -> texts(account).contains("提现到：中国工商银行"));
        assertTrue(texts(account).contains("-2.0"));
    }

    @Test
    public void bankCardsListDeleteAndAddWithSmsCode() {
        FragmentActivity main = (FragmentActivity) login();
        mine(main).requireView().findViewById(R.id.bank_layout).performClick();
        // opened waits for the BankActivity intent and skips anything else queued on the main
        // screen.
        Activity bank = opened(main, BankActivity.class);
        await(() -> views(bank, R.id.mTvBank_name).size() == 1);
        assertEquals("中国工商银行", text(views(bank, R.id.mTvBank_name).get(0)));
        // Deleting asks for confirmation in a dialog. After confirmation both the server table and
        // the list must be empty.
        views(bank, R.id.mTvDelete).get(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        await(() -> server.table("bankCards").size() == 0);
        await(() -> views(bank, R.id.mTvBank_name).isEmpty());

        views(bank, R.id.mTvAddBank).get(0).performClick();
        Activity add = next(bank);
        assertEquals(AddBankActivity.class, add.getClass());
        await(() -> text(add, R.id.mTvRealname).equals("张三"));    // the card holder, from the user's own details
        ((EditText) add.findViewById(R.id.mEtCardNum)).setText("6217000000000000002");
        click(add, R.id.mTvNext);
        Activity two = opened(add, AddBankTwoActivity.class);
        // The second step shows the bank and the card kind worked out from the number, ending with
        // the last four digits, 0002.
        assertEquals("卡类型：中国建设银行·借记卡0002", text(two, R.id.mTvCard_type));
        ((EditText) two.findViewById(R.id.mEtPhone)).setText("13800000000");
        ((EditText) two.findViewById(R.id.mEtOpenBankName)).setText("示范支行");
        // The code is requested for the typed phone, and the server keeps it so that the test can
        // read it back.
        click(two, R.id.mTvSendCode);
        await(() -> server.lastSmsCode("13800000000") != null);
        // Submit checks the privacy box, then whether a code was entered, then the code on the
        // server, and each failure has its own toast.
        click(two, R.id.mTvSubmit);
        assertEquals("请先阅读隐私政策并且勾选", ShadowToast.getTextOfLatestToast());
        click(two, R.id.mIvAgree);
        click(two, R.id.mTvSubmit);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        EditText code = two.findViewById(R.id.mEtCode);
        code.setText("wrong");
        click(two, R.id.mTvSubmit);
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        code.setText(server.lastSmsCode("13800000000"));
        click(two, R.id.mTvSubmit);
        // On success the second step finishes with a result. Passing that result to the first step
        // with receiveResult makes the first step finish too, as on a real return.
        await(two::isFinishing);
        shadowOf(add).receiveResult(two.getIntent(), shadowOf(two).getResultCode(), null);
        assertTrue(add.isFinishing());
        // The saved card holds the number typed in step one and the bank name derived from it.
        assertEquals("6217000000000000002", row("bankCards", 0).get("bankCard").getAsString());
        assertEquals("中国建设银行", row("bankCards", 0).get("bankName").getAsString());
    }

    @Test
    public void billsInAccountAndIncomeCentreByCity() {
        FragmentActivity main = (FragmentActivity) login();
        mine(main).requireView().findViewById(R.id.my_wallet_layout).performClick();
        Activity wallet = next(main);
        // Wallet detail opens the bill list, where the one seeded bill shows as income of +8.00.
        click(wallet, R.id.wallet_detail);
        Activity account = next(wallet);
        assertEquals(MyAccountActivity.class, account.getClass());
        await(() -> views(account, R.id.mTvAmount).size() == 1);
        // In layout order the bill's title is the second view with mTvTitle, not the first.
        assertEquals("揽件收入：D20240001", text(views(account, R.id.mTvTitle).get(1)));
        assertEquals("+8.00", text(views(account, R.id.mTvAmount).get(0)));
        await(() -> text(account, R.id.mTvBalance).equals("¥5.0"));

        main.findViewById(R.id.fl_mine).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The user tab's fragment is found with its class name as tag. Idling first lets the tab
        // switch commit.
        View user = main.getSupportFragmentManager().findFragmentByTag(UserFragment.class.getName()).getView();
        await(() -> text(user.findViewById(R.id.tv_name)).equals("示范站长"));
        user.findViewById(R.id.mRlUserIncome).performClick();
        Activity income = opened(main, UserInComeActivity.class);
        // cityid comes from the profile the user tab loaded; 0 is only the default for a missing
        // extra.
        assertEquals(5, income.getIntent().getIntExtra("cityid", 0));
        // Three rows show before the banner moves. After it moves to its next page, the list shows
        // one row.
        await(() -> views(income, R.id.mTvTime).size() == 3);
        Banner banner = income.findViewById(R.id.mBanner);
        await(() -> texts(income).contains("城市合伙人收益(元)\n2.0\n"));    // 200 hundredths
        assertTrue(texts(income).contains("总资产(元)\n5.0\n"));
        // The banner animates the move, so the loop advances the looper in 50 ms steps, one second
        // in all, and lays the screen out at each step so that the new page and its rows get
        // bound.
        banner.setCurrentItem(banner.getCurrentItem() + 1, true);
        for (int i = 0; i < 20; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            views(income, R.id.mTvMoney);
        }
        await(() -> views(income, R.id.mTvTime).size() == 1);
        assertEquals("2024-12-03 10:00:00", text(views(income, R.id.mTvTime).get(0)));
    }

    @Test
    public void stationWithdrawalFormRecordsAndDetail() throws Exception {
        FragmentActivity main = (FragmentActivity) login();
        mine(main).requireView().findViewById(R.id.my_wallet_layout).performClick();
        Activity wallet = next(main);
        // nothing in the code opens the station's withdrawal form: its manifest entry
        Activity form = Robolectric.buildActivity(WithDrawActivity.class).setup().get();
        // The balance shows as 5.0, which is 500 hundredths.
        assertEquals("5.0元", text(form, R.id.now_money));
        click(form, R.id.post_confirm);
        assertEquals("提现金额不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.post_withdraw_money_edit)).setText("2");
        click(form, R.id.post_confirm);
        assertEquals("付款银行不能为空", ShadowToast.getTextOfLatestToast());
        // the bank list the dialog offers is asked for when the form opens
        await(() -> {
            try {
                java.lang.reflect.Field banks = WithDrawActivity.class.getDeclaredField("list");
                banks.setAccessible(true);
                return banks.get(form) != null;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        click(form, R.id.post_withdraw_bankName_select);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        dialog.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        dialog.layout(0, 0, 1080, 1920);
        // Finds the bank's text among all visible TextViews of the dialog and clicks the list row
        // that holds it.
        rowOf(collectIn(dialog, View.NO_ID - 1).stream().filter(v -> text(v).equals("中国工商银行")).findFirst().get()).performClick();
        assertEquals("中国工商银行", text(form, R.id.post_withdraw_bankName_select));
        ((EditText) form.findViewById(R.id.post_withdraw_phone_edit)).setText("13800000000");
        ((EditText) form.findViewById(R.id.post_drawwith_openBankName_edit)).setText("示范支行");
        ((EditText) form.findViewById(R.id.post_drawwith_bankNum_edit)).setText("6222020000000000001");
        ((EditText) form.findViewById(R.id.post_drawwith_openName_edit)).setText("张三");
        ((EditText) form.findViewById(R.id.post_withdraw_money_edit)).setText("6");
        click(form, R.id.post_confirm);
        // The checks run in order: amount empty, bank empty, then amount over the balance, where 6
        // exceeds 5.0.
        assertEquals("提现金额不能大于总金额", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.post_withdraw_money_edit)).setText("2");
        click(form, R.id.post_confirm);
        await(form::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // The server records 200 hundredths with the chosen bank's code and lowers the balance
        // from 500 to 300.
        assertEquals(200, row("withdrawals", 0).get("amount").getAsInt());
        assertEquals("ICBC", row("withdrawals", 0).get("bankCode").getAsString());
        assertEquals(300, row("users", 0).get("balance").getAsInt());

        click(wallet, R.id.wallet_bug_record_tv);
        Activity records = next(wallet);
        assertEquals(WithDrawListActivity.class, records.getClass());
        await(() -> views(records, R.id.record_money).size() == 1);
        assertEquals("2.0元", text(views(records, R.id.record_money).get(0)));
        rowOf(views(records, R.id.record_money).get(0)).performClick();
        Activity detail = next(records);
        assertEquals(WithDrawDetailActivity.class, detail.getClass());
        await(() -> text(detail, R.id.with_money).equals("2.0元"));
        // The detail shows the card's last four digits next to the bank name.
        assertEquals("0001 中国工商银行", text(detail, R.id.with_card));

        // more than a page of records: scrolling to the end of the list adds the next page below the first
        for (int i = 0; i < 10; i++) post("api/account/user/withdrawal", "{\"amount\":1,\"bankCard\":\"6222020000000000001\"}");
        // The ten extra withdrawals of 1 hundredth each make eleven records, and the list's first
        // page shows ten of them.
        click(wallet, R.id.wallet_bug_record_tv);
        Activity all = next(wallet);
        await(() -> views(all, R.id.record_money).size() == 10);
        RecyclerView list = all.findViewById(R.id.recyclerView);
        // A drag from y 1500 up to 0 in 60-pixel moves, all with one timestamp, scrolls to the
        // end. The list then loads the next page, which adds the eleventh row.
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 500, 1500, 0));
        for (int y = 1440; y >= 0; y -= 60) list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_MOVE, 500, y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, 500, 0, 0));
        await(() -> views(all, R.id.record_money).size() == 11);
    }

    @Test
    public void failedSmsResentAndThisMonthsSms() throws Exception {
        Activity bench = workbench();
        // One parcel number is repeated 101 times, so a single submit sends 101 notices.
        String parcel = "\"75000000000001\"";
        post("api/order/operationsmsLog/notice/submit", "{\"dataType\":\"1\",\"rknt\":\"1\",\"orderNos\":[" + String.join(",", java.util.Collections.nCopies(101, parcel)) + "]}");
        // The station still has no SMS credit after this submit.
        assertEquals(0, row("stations", 0).get("smsCount").getAsInt());

        click(bench, R.id.month_send_layout);
        Activity month = next(bench);
        assertEquals(SendMonthActivity.class, month.getClass());
        // The month screen counts all 101 notices.
        await(() -> text(month, R.id.month_count).equals("101"));
        assertEquals("手机号：13900000001", text(views(month, R.id.item_fail_phone_tv).get(0)));

        shadowIdle();
        click(bench, R.id.wallet_fail_layout);
        Activity failed = next(bench);
        assertEquals(SendFailDetailActivity.class, failed.getClass());
        // The failed list shows a single row for the repeated parcel.
        await(() -> views(failed, R.id.item_fail_phone_tv).size() == 1);
        assertEquals("手机号：13900000001", text(views(failed, R.id.item_fail_phone_tv).get(0)));
        rowOf(views(failed, R.id.item_fail_phone_tv).get(0)).performClick();
        Activity detail = next(failed);
        assertEquals(ParcelDetailActivity.class, detail.getClass());
        assertEquals("75000000000001", detail.getIntent().getStringExtra("id"));

        // Resending needs a selection; rv_check marks the row.
        click(failed, R.id.btn_send);
        assertEquals("请选择重新发送的短信", ShadowToast.getTextOfLatestToast());
        click(failed, R.id.rv_check);
        shadowIdle();
        click(failed, R.id.btn_send);
        // With no credit the resend fails, and the toast counts one failed message.
        await(() -> "短信余额不足，发送失败1条".equals(ShadowToast.getTextOfLatestToast()));
        // Creates an SMS prepay order through post and then marks it paid on the server.
        JsonObject order = JsonParser.parseString(post("api/account/weixin/prepay/app", "{\"bussId\":601,\"bussType\":\"SMS\"}")).getAsJsonObject();
        assertTrue(server.markPaid(order.getAsJsonObject("data").get("orderId").getAsString()));
        shadowIdle();
        click(failed, R.id.btn_send);
        await(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // The count goes from 0 to 499 after the paid order and the one resent message.
        assertEquals(499, row("stations", 0).get("smsCount").getAsInt());
    }

    @Test
    public void walletBuysSmsPackageThatStaysUnpaidUntilPaid() {
        // right after login, as a user goes: workbench -> 充值短信; the balance was cached at setup
        Activity bench = workbench();
        click(bench, R.id.mTvPaySms);
        Activity wallet = next(bench);
        assertEquals(MyWalletActivity.class, wallet.getClass());
        assertEquals("5.0", text(wallet, R.id.wallet_balance_tv));
        // Three SMS packages load, and the first costs 25.00.
        await(() -> views(wallet, R.id.package_layout).size() == 3);
        assertEquals("¥25.00元", text(views(wallet, R.id.item_wallet_content).get(0)));
        views(wallet, R.id.package_layout).get(0).performClick();
        Activity pay = next(wallet);
        assertEquals(ToPayActivity.class, pay.getClass());
        assertEquals("¥25.00", text(pay, R.id.pay_money_tv));
        // Paying creates one pay order, unpaid ("1") and on the WECHAT channel.
        click(pay, R.id.btn_send);
        await(() -> server.table("payOrders").size() == 1);
        JsonObject order = row("payOrders", 0);
        assertEquals("1", order.get("payStatus").getAsString());
        assertEquals("WECHAT", order.get("channel").getAsString());
        // Choosing pay_ali_layout relabels the pay button. Paying again changes the channel of the
        // same order to ALIPAY instead of adding an order, and the payment reports failure.
        click(pay, R.id.pay_ali_layout);
        assertEquals("支付宝支付", text(pay, R.id.btn_send));
        shadowIdle(); // ButterKnife takes one click per main-loop turn
        click(pay, R.id.btn_send);
        await(() -> "ALIPAY".equals(row("payOrders", 0).get("channel").getAsString()));
        await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.table("payOrders").size());
        order = row("payOrders", 0);
        assertEquals("1", order.get("payStatus").getAsString());
        assertEquals("ALIPAY", order.get("channel").getAsString());
        // While the order is unpaid, the station's SMS count stays at 100.
        assertEquals(100, row("stations", 0).get("smsCount").getAsInt());

        // Marking the order paid on the server adds the package's 500 messages, taking the count
        // from 100 to 600.
        assertTrue(server.markPaid(order.get("id").getAsString()));
        assertEquals(600, row("stations", 0).get("smsCount").getAsInt());
        // The purchase list shows the bought package with its price.
        click(wallet, R.id.wallet_buy_list);
        Activity records = next(wallet);
        assertEquals(BuyRecordActivity.class, records.getClass());
        await(() -> views(records, R.id.record_title).size() == 1);
        assertEquals("短信包500条", text(views(records, R.id.record_title).get(0)));
        assertEquals("￥25.00", text(views(records, R.id.record_money).get(0)));
    }
}
