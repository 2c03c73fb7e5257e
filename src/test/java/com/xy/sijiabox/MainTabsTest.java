/*
 * Drives the logged-in main screen through its bottom tabs and the screens they open, checking
 * both what the views show and what the seeded test server stores. Each test starts from main(),
 * which logs in through the shared base class, clicks a tab view and then waits with await on a
 * view or list condition. Small helpers read the results: rows counts data rows across the two
 * adapter kinds in use, tapRow lays a list out so its holders exist before a click, and shown,
 * withText and sonList find fragments, texts and lists. Started screens are read back with next,
 * or by popping queued intents from the main activity's shadow.
 */
package com.xy.sijiabox;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.JsonObject;
import com.xy.sijiabox.bean.DisContentEntity;
import com.xy.sijiabox.ui.activity.GridWebActivity;
import com.xy.sijiabox.ui.activity.IntegralDetailActivity;
import com.xy.sijiabox.ui.activity.MainActivity;
import com.xy.sijiabox.ui.activity.PersonActivity;
import com.xy.sijiabox.ui.activity.ShareActivity;
import com.xy.sijiabox.ui.activity.UserDistanceActivity;
import com.xy.sijiabox.ui.activity.UserInComeActivity;
import com.xy.sijiabox.ui.activity.XGSettiongActivity;
import com.xy.sijiabox.ui.activity.SkillTrainActivity;
import com.xy.sijiabox.ui.activity.WorkFromActivity;
import com.xy.sijiabox.ui.activity.scaning.WareExpressActivity;
import com.xy.sijiabox.ui.activity.sitemanage.SiteAreaListActivity;
import com.xy.sijiabox.ui.fragment.SkillTrainFragment;
import com.xy.sijiabox.ui.fragment.TakeOrderSonFragment;
import com.xy.sijiabox.ui.weight.dialog.ComitLuckyDialogFragment;
import com.xy.sijiabox.ui.weight.dialog.UserSignDialogFragment;
import com.xy.sijiabox.util.dialog.PostDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tabs of the main screen (BottomTabView in MainActivity) and the prize wheel. */
public class MainTabsTest extends AppTest {

    /**
     * The cast holds because login() returns the started activity as a plain Activity, and
     * LoginTest asserts that it is MainActivity.
     */
    private MainActivity main() {
        return (MainActivity) login();
    }

    /** Waits until the list with this id holds n rows (of data: no load-more footer or refresh header). */
    private static RecyclerView awaitRows(Activity a, int id, int n) {
        // The list is looked up by id on every check because the tab's fragment creates it after
        // the click. rows gives -1 until a list with an adapter exists, so n == 0 means an empty
        // list that is really on screen.
        await(() -> rows(a.findViewById(id)) == n);
        return a.findViewById(id);
    }

    /**
     * Counts data rows only. BaseQuickAdapter reports the size of its data list and ignores
     * headers and footers. LRecyclerViewAdapter wraps the real adapter and adds one header, so 3
     * data rows give an item count of 4 and a result of 3. A missing list or adapter gives -1,
     * which never equals a wanted count.
     */
    private static int rows(RecyclerView list) {
        if (list == null || list.getAdapter() == null) return -1;
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        if (adapter instanceof BaseQuickAdapter) return ((BaseQuickAdapter<?, ?>) adapter).getData().size();
        if (adapter instanceof LRecyclerViewAdapter) return adapter.getItemCount() - 1; // its refresh header
        return adapter.getItemCount();
    }

    /** Lays the list out and taps its row (or the view with childId inside it). */
    private static void tapRow(RecyclerView list, int position, int childId) {
        // Scrolling first puts position inside the laid-out window, and the exact 1080 by 1920
        // measure gives the list room for rows. Without this layout,
        // findViewHolderForAdapterPosition returns null and the lookup below throws.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // A childId of 0 taps the whole row. Any other id taps that view inside the row, and that
        // throws if the row has no such view.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (childId == 0 ? row : row.findViewById(childId)).performClick();
    }

    /**
     * Returning an empty string for a missing view lets await conditions compare text before the
     * tab's layout exists, instead of throwing.
     */
    private static String text(Activity a, int id) {
        TextView view = a.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    /**
     * Returns the first fragment of that class in the activity's own manager, or null. Nested
     * fragments are not searched; the overload below covers them.
     */
    private static <T extends Fragment> T shown(FragmentActivity a, Class<T> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return cls.cast(f);
        return null;
    }

    /**
     * Runs the same search in a fragment's child manager, which is where the user tab's dialog
     * fragments are looked for.
     */
    private static <T extends Fragment> T shown(Fragment host, Class<T> cls) {
        for (Fragment f : host.getChildFragmentManager().getFragments()) if (cls.isInstance(f)) return cls.cast(f);
        return null;
    }

    @Test
    public void homeTabShowsCountersSearchAndGridServices() {
        // Waiting on tv_all_cover marks the arrival of the summary load. The two counter asserts
        // that follow read without waiting, relying on that same load having filled them.
        MainActivity main = main();
        await(() -> text(main, R.id.tv_all_cover).equals("1"));
        assertEquals("1", text(main, R.id.tv_station_count));
        assertEquals("2", text(main, R.id.tv_cabinet_count));
        // The three home lists load separately. Each wait fixes its seed count: one centre row,
        // three work types and two training types.
        awaitRows(main, R.id.rv_center, 1);
        RecyclerView work = awaitRows(main, R.id.rv_work, 3);
        awaitRows(main, R.id.rv_train, 2);
        await(() -> main.findViewById(R.id.banner_station).getVisibility() == View.VISIBLE);
        await(() -> main.findViewById(R.id.banner_top).getVisibility() == View.VISIBLE);

        ((EditText) main.findViewById(R.id.et_search_wg)).setText("示范路");    // an address: the server matches it
        main.findViewById(R.id.tv_top_search).performClick();
        // The hint popup exists only after the server answers the search, so the latest
        // ListPopupWindow must both exist and be showing before it is read.
        await(() -> ShadowListPopupWindow.getLatestListPopupWindow() != null && ShadowListPopupWindow.getLatestListPopupWindow().isShowing());
        ListPopupWindow tips = ShadowListPopupWindow.getLatestListPopupWindow();
        assertEquals("示范网格", tips.getListView().getAdapter().getItem(0));
        // Picking a hint shows its text as a toast, and the toast is how the choice is checked.
        tips.performItemClick(0);
        assertEquals("示范网格", ShadowToast.getTextOfLatestToast());

        // Tapping the first work type opens its offers screen. Its intent must carry the grid id
        // and the tab position, and the position is passed as a string.
        tapRow(work, 0, 0);
        Activity offers = next(main);
        assertEquals(WorkFromActivity.class, offers.getClass());
        assertEquals("AOI001", offers.getIntent().getStringExtra("aoiId"));
        assertEquals("1", offers.getIntent().getStringExtra("position")); // tab 0 of the screen is "全部"
    }

    /** A skill-training type of the home tab opens its own tab, which lists the trainings of that type only. */
    @Test
    public void skillTrainingTabsListTheirTypeOnly() {
        // Row 1 is the second training type. The activity it opens lists all three types as tabs
        // and shows one SkillTrainFragment per type in a pager.
        MainActivity main = main();
        tapRow(awaitRows(main, R.id.rv_train, 2), 1, 0);
        FragmentActivity train = (FragmentActivity) next(main);
        assertEquals(SkillTrainActivity.class, train.getClass());
        awaitRows(train, R.id.mTopTabRecyclerView, 3);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS); // the pager is built 100 ms after the tabs
        // Each page filters by its typeId argument, so one type's page shows no rows and the other
        // shows its single seed row. rowsOfType gives -1 until a page's view exists, so neither
        // condition holds early.
        await(() -> rowsOfType(train, "站长") == 0 && rowsOfType(train, "快递员") == 1);
        assertEquals(2, ((ViewPager) train.findViewById(R.id.mViewPager)).getCurrentItem());
    }

    /** Rows shown by the training page of this type, -1 while it is not made. */
    private static int rowsOfType(FragmentActivity a, String type) {
        // Searches the pages the pager made in the activity's manager and skips pages whose view
        // is not created. A result of -1 means that no created page has that type.
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof SkillTrainFragment && type.equals(f.getArguments().getString("typeId")) && f.getView() != null)
                return rows(f.getView().findViewById(R.id.mRecyclerView));
        return -1;
    }

    @Test
    public void distributionTabListsArticles() {
        MainActivity main = main();
        // fl_newhome switches to the distribution tab. Its article list and its tab strip then
        // load from the server, with two rows each in the seed.
        main.findViewById(R.id.fl_newhome).performClick();
        RecyclerView articles = awaitRows(main, R.id.mRecyclerView, 2);
        assertEquals("驿站运营指南", ((DisContentEntity) ((BaseQuickAdapter<?, ?>) articles.getAdapter()).getData().get(0)).getTitle());
        RecyclerView tabs = awaitRows(main, R.id.rv_tab, 2);
        // Tapping tab 1 moves the selection. The adapter's data must mark only that tab, and tab
        // 0, selected before, must be cleared.
        tapRow(tabs, 1, 0);
        BaseQuickAdapter<?, ?> tabAdapter = (BaseQuickAdapter<?, ?>) tabs.getAdapter();
        assertTrue(((DisContentEntity) tabAdapter.getData().get(1)).getIsSelect());
        assertTrue(!((DisContentEntity) tabAdapter.getData().get(0)).getIsSelect());
    }

    @Test
    public void gridTabOpensTheGridSheetFromThePage() {
        MainActivity main = main();
        // Idling the main looper lets the tab switch and the WebView's creation finish, so
        // grid_web can be found.
        main.findViewById(R.id.fl_box).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        WebView web = main.findViewById(R.id.grid_web);
        // Reads, from the shadow WebView, the Java object that the page's script calls under the
        // name "android", so its method can be called directly, as the page would call it.
        GridWebActivity.GridJavascriptInterface bridge = (GridWebActivity.GridJavascriptInterface) shadowOf(web).getJavascriptInterface("android");
        // The empty JSON has no aoiId, so the bridge answers with the failure toast. The second
        // call carries an aoiId and shows GridMessageDialog as a fragment of the activity.
        bridge.showGridMessageDialog("{}");
        await(() -> "获取区域失败  请重新选择".equals(ShadowToast.getTextOfLatestToast()));
        bridge.showGridMessageDialog("{\"aoiId\":\"AOI001\"}");
        await(() -> shown(main, com.xy.sijiabox.ui.weight.dialog.GridMessageDialog.class) != null);
    }

    @Test
    public void userTabShowsProfileAndSignsIn() {
        MainActivity main = main();
        main.findViewById(R.id.fl_mine).performClick();
        // The name and the points appear once the profile answer arrives; 20 is the seed score.
        await(() -> text(main, R.id.tv_name).equals("示范站长"));
        await(() -> text(main, R.id.mTvUserPoint).equals("20"));
        // Signing changes the button label, shows the reward dialog inside the user fragment and
        // raises the stored score. Only "more than 20" is asserted for the score.
        main.findViewById(R.id.mTvSign).performClick();
        await(() -> text(main, R.id.mTvSign).equals("已签到"));
        await(() -> shown(main.mUserFragment, UserSignDialogFragment.class) != null);
        assertTrue(withText(shown(main.mUserFragment, UserSignDialogFragment.class).requireDialog().getWindow().getDecorView(), "获取5积分") != null);
        // Row 0 of the server's users table is the logged-in user. Its score after signing is kept
        // to check the prize exchange below.
        int signed = server.table("users").get(0).getAsJsonObject().get("score").getAsInt();
        assertTrue(signed > 20);

        // the prize won earlier (seed: one "20积分") is exchanged for its points
        RecyclerView prizes = awaitRows(main, R.id.mFragmentRecyclerView, 1);
        tapRow(prizes, 0, 0);
        await(() -> shown(main.mUserFragment, ComitLuckyDialogFragment.class) != null);
        // Exchanging the one seeded prize adds 20 points on top of the signed score; for example,
        // 25 after signing becomes 45. The prize list must then empty, because the prize is used.
        assertEquals(signed + 20, server.table("users").get(0).getAsJsonObject().get("score").getAsInt());
        awaitRows(main, R.id.mFragmentRecyclerView, 0);
    }

    /** Each entry of the user tab opens its screen, with what that screen reads. */
    @Test
    public void userTabEntriesOpenTheirScreens() {
        MainActivity main = main();
        main.findViewById(R.id.fl_mine).performClick();
        await(() -> text(main, R.id.tv_name).equals("示范站长")); // the grid and city ids are known from here on
        // Each pair is a clickable entry of the user tab and the activity class its click must
        // start. Two entries open GridWebActivity, so for mRlGridSend the url extra is checked as
        // well.
        Object[][] entries = {{R.id.img_info, ShareActivity.class}, {R.id.img_setting, XGSettiongActivity.class},
                {R.id.ll_intengerl, IntegralDetailActivity.class}, {R.id.ll_toinfo, PersonActivity.class},
                {R.id.mRLDistance, UserDistanceActivity.class}, {R.id.mRlCitySend, GridWebActivity.class},
                {R.id.mRlGridSend, GridWebActivity.class}, {R.id.mRlUserIncome, UserInComeActivity.class}};
        for (Object[] entry : entries) {
            main.findViewById((Integer) entry[0]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass reads the intent
            // started by its own click. A click that starts nothing leaves null, and the next line
            // throws.
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) entry[1]).getName(), opened.getComponent().getClassName());
            if ((Integer) entry[0] == R.id.mRlGridSend) assertEquals("pages/grid-parter-apply/grid-parter-apply", opened.getStringExtra("url"));
            // The gridid extra comes from the loaded profile; 0 is only the getIntExtra default
            // for a missing extra.
            if ((Integer) entry[0] == R.id.mRlUserIncome) assertEquals(2, opened.getIntExtra("gridid", 0));
        }
    }

    @Test
    public void takeOrderTabAcceptsAnOrder() {
        MainActivity main = main();
        main.findViewById(R.id.fl_takeOrder).performClick();
        // the first load may answer before the pager has made the list; tapping the "待接单" tab reloads it, as a user would
        await(() -> main.mTakeOrderFragment.titleViews != null && main.findViewById(R.id.rv_parcel) != null);
        main.mTakeOrderFragment.titleViews.get(0).performClick();
        // rows subtracts the LRecyclerView header, so the 2 data rows sit at adapter positions 1
        // and 2, and position 1 is the first one listed.
        RecyclerView list = awaitRows(main, R.id.rv_parcel, 2);
        // The layout binds the holder at position 1 so that its reward label can be read.
        list.layout(0, 0, 1080, 1920);    // D20250002's reward, as the lobby shows it
        assertEquals("5元", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rewardLa)).getText().toString());
        // The row's action opens a PostDialog to confirm, and tv_ok in that dialog sends the
        // acceptance to the server.
        tapRow(list, 1, R.id.operateView);
        PostDialog.getDlg().getWindow().findViewById(R.id.tv_ok).performClick();
        await(() -> "接单成功".equals(ShadowToast.getTextOfLatestToast()));
        // Accepting sets the order's taker to the logged-in user's id and its status to 3, which
        // is the status of the pickup list read below.
        JsonObject order = server.table("dispatchOrders").get(1).getAsJsonObject(); // the newest, listed first
        assertEquals("10001", order.get("takeUserId").getAsString());
        assertEquals(3, order.get("status").getAsInt());

        // the accepted order waits for pickup: its action opens the pickup scan for it
        main.mTakeOrderFragment.titleViews.get(1).performClick();
        // sonList returns null until the status-3 page has a view, and rows(null) is -1, so this
        // wait covers both the page's creation and its load.
        await(() -> rows(sonList(main, 3)) == 1);
        // With one data row, adapter position 1 is that row, because the header sits at 0.
        tapRow(sonList(main, 3), 1, R.id.operateView);
        // The pickup scan's intent is read from the main activity's queue and must carry the
        // accepted order's dispatch number.
        Intent scan = shadowOf(main).getNextStartedActivity();
        assertEquals(WareExpressActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("D20250002", scan.getStringExtra("dispatchNo"));
    }

    /** With no delivery area chosen yet, the take-task tab asks for one and leads to the screen that chooses it. */
    @Test
    public void takeOrderTabAsksForADeliveryArea() {
        MainActivity main = main();
        main.findViewById(R.id.fl_takeOrder).performClick();
        // The area prompt is a plain Dialog, not a fragment, so it is taken as Robolectric's
        // latest dialog once that dialog is showing.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View popup = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(withText(popup, "暂未选中配送区域,前往选择") != null);
        withText(popup, "确定").performClick();
        assertEquals(SiteAreaListActivity.class, next(main).getClass());
    }

    /** The view under root that shows this text, or null. */
    private static View withText(View root, String text) {
        // Searches depth-first in child order, so the first match in layout order wins.
        // contentEquals compares the CharSequence as it is, so styled text matches too.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = withText(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** The list of the take-order tab with this status. */
    private static RecyclerView sonList(MainActivity main, int status) {
        // Looks among the take-order fragment's child fragments for the page whose status field
        // matches and whose view exists, and returns null if there is none.
        for (Fragment f : main.mTakeOrderFragment.getChildFragmentManager().getFragments())
            if (f instanceof TakeOrderSonFragment && ((TakeOrderSonFragment) f).status == status && f.getView() != null)
                return f.getView().findViewById(R.id.rv_parcel);
        return null;
    }
}
