/*
 * Drives the cart tab of MainEntry and the SureOrderActivity confirm screen end to end under
 * Robolectric, through the same request service the app uses. The helpers stack: post and fill put
 * goods into this device's cart on the server, openCart starts MainEntry and switches to the cart
 * tab, tap waits for the cart's loading overlay, and order chains login, fill, openCart and
 * checkout into a loaded confirm screen. Child screens started for a result are built by hand, and
 * their result is handed back with giveBack or receiveResult. The fields main and m are set only
 * by openCart, so every cart helper needs openCart to have run first.
 */
package com.tormevik.wash.pub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tormevik.wash.pub.base.ExpressApplication;
import com.tormevik.wash.pub.base.MainEntry;
import com.tormevik.wash.pub.base.StrUtils;
import com.tormevik.wash.pub.fragment.mainFragment.ShopCarFragment;
import com.tormevik.wash.pub.h5.WebView.BaseWebView;
import com.tormevik.wash.pub.tools.PubMethod;
import com.tormevik.wash.pub.tools.YbdBase64;
import com.tormevik.wash.pub.view.activity.AddressListActivity;
import com.tormevik.wash.pub.view.activity.LoginActivity;
import com.tormevik.wash.pub.view.activity.MyOrdersActivity;
import com.tormevik.wash.pub.view.activity.MyOrdersDetailActivity;
import com.tormevik.wash.pub.view.activity.PayActivity;
import com.tormevik.wash.pub.view.activity.ShopHomeActivity;
import com.tormevik.wash.pub.view.activity.SureActivityNote;
import com.tormevik.wash.pub.view.activity.SureOrderActivity;
import com.tormevik.wash.pub.view.activity.SureOrderDetailActivity;
import com.tormevik.wash.pub.widget.PaginationListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Cart and confirm-order jobs C1-C6 (issue 9), through MainEntry's cart tab and SureOrderActivity. */
@Config(qualifiers = "w360dp-h1000dp")
public class CartJobsTest extends AppBase {
    /**
     * Controller of the MainEntry built by openCart, kept so a test can drive its lifecycle later,
     * as c5 does with pause, stop, restart and resume to make the cart reload.
     */
    private ActivityController<MainEntry> main;
    /**
     * The activity under main, set together with it in openCart; v, next and peek read the cart
     * and the started screens from it.
     */
    private MainEntry m;

    // ---- helpers ----

    /** Sends a request the way the app's models do (same service, same encoding) with this device's imei. */
    private static JSONObject post(JSONObject p) throws Exception {
        // Every request carries imei and login_id; with no stored login the id is an empty string,
        // so fill also works on a logged-out device, which c5 needs because it fills before
        // logging in.
        p.put("imei", PubMethod.getIMEI(RuntimeEnvironment.getApplication()));
        p.put("login_id", StrUtils.spUserToken.getString(StrUtils.LOGINID, ""));
        // The JSON goes out as YbdBase64 text through baseGetData, and the reply body is decoded
        // the same way before it is parsed, so callers see plain JSON with RESP_CODE.
        return new JSONObject(YbdBase64.decode(ExpressApplication.apiService.baseGetData(YbdBase64.encode(p.toString())).execute().body()));
    }

    /** Puts goods into this device's cart as the home tab's "add" does (P_BatchAddShoppingCart): id, count, id, count... */
    private static void fill(Object... idNum) throws Exception {
        // Arguments are read in pairs, id then count, so an odd count makes idNum[i + 1] run past
        // the end; fill("000", 1, "005", 2) builds
        // [{"goods_id":"000","num":"1"},{"goods_id":"005","num":"2"}], with num sent as a string.
        JSONArray a = new JSONArray();
        for (int i = 0; i < idNum.length; i += 2) a.put(new JSONObject().put("goods_id", idNum[i]).put("num", String.valueOf(idNum[i + 1])));
        // A RESP_CODE other than "1" fails the test here, at the seeding step, instead of later as
        // a wrong cart row.
        assertEquals("1", post(new JSONObject().put("_task", "P_BatchAddShoppingCart").put("json", a.toString())).getString("RESP_CODE"));
    }

    /**
     * rows is the number of goods rows the first page should show; waiting for the count and the
     * visible list together makes sure the loading state has ended. With 25 goods and pages of 10,
     * c1 calls openCart(10).
     */
    private void openCart(int rows) {
        main = Robolectric.buildActivity(MainEntry.class).setup();
        m = main.get();
        // rb_store is the radio button that shows ShopCarFragment, as h1 in HomeJobsTest checks.
        m.findViewById(R.id.rb_store).performClick();
        waitFor(() -> rows() == rows && list().getVisibility() == View.VISIBLE);
    }

    /** A view of the cart tab (the home tab has views with the same ids). */
    private <T extends View> T v(int id) {
        // Looks the fragment up on each call and searches only its own view, because searching
        // from the activity could match the home tab's view that has the same id.
        for (Fragment f : m.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShopCarFragment) return f.getView().findViewById(id);
        }
        throw new AssertionError("no cart tab");
    }

    private PaginationListView list() {
        return v(R.id.shopCarListView);
    }

    private int rows() {
        ListAdapter a = list().getAdapter();
        // The list has header views, so its adapter is a HeaderViewListAdapter; the wrapped
        // adapter's count is the goods rows alone, without the pull-to-refresh header. Before the
        // first load there is no adapter and the count is 0.
        return a == null ? 0 : ((HeaderViewListAdapter) a).getWrappedAdapter().getCount();
    }

    private View row(int i) {
        ListView l = list();
        // Turns a data position into a child index by adding the header count and subtracting the
        // first visible position; with one header at the top, row(0) is child 1. Rows that are not
        // laid out give null.
        return l.getChildAt(i + l.getHeaderViewsCount() - l.getFirstVisiblePosition());
    }

    private String rowText(int i, int id) {
        return text(row(i), id);
    }

    private String cartText(int id) {
        return ((TextView) v(id)).getText().toString();
    }

    private String bar() {
        // Joins the two totals with one space, for example "总件数:6 总计:  ¥ 65.00", and the tests
        // compare this exact text, spacing included.
        return cartText(R.id.totalNum) + " " + cartText(R.id.totalMoney);
    }

    /** Taps a control of the cart and waits for its request to end (the overlay goes). */
    private void tap(View v) {
        v.performClick();
        // Waits on the cart's loadingRelative; a click that sends no request returns as soon as
        // the overlay is found gone.
        waitFor(() -> v(R.id.loadingRelative).getVisibility() == View.GONE);
    }

    private static void drag(View v, float from, float to) {
        long t = SystemClock.uptimeMillis();
        // All events use x 50 and start from the same down time t, so the view reads them as one
        // gesture.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, from, 0));
        for (int i = 1; i <= 5; i++) {
            // Five moves in equal steps 100 ms apart; from 600 to 100 they land at 500, 400, 300,
            // 200 and 100, then the up comes at t + 600.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, 50, from + (to - from) * i / 5, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, 50, to, 0));
        idle();
    }

    /** Scrolls the cart to its end, as a finger does, until the next page has come. */
    private void loadMore(int rows) {
        // At most 60 drags, stopping as soon as the row count is reached; if the page never comes,
        // the waitFor after the loop is what fails.
        for (int i = 0; i < 60 && rows() != rows; i++) {
            drag(list(), 600, 100);
            idle();
        }
        waitFor(() -> rows() == rows && list().getVisibility() == View.VISIBLE);
    }

    /** Pulls the cart down from its top: the list's pull-to-refresh. */
    private void pull() {
        // Child 0 is the pull-to-refresh header while the list sits at its top; waiting for its
        // idle title keeps the pull from starting while an earlier refresh is still showing.
        View header = list().getChildAt(0);
        waitFor(() -> text(header, R.id.tvTitle).equals("下拉刷新"));
        pull(list());
    }

    /** Logs in, fills the cart, ticks all and checks out from the cart tab: the confirm screen it opens. */
    private SureOrderActivity order(Object... idNum) throws Exception {
        // Logs in only when no login id is stored, so a test can first log in with another
        // account, as submitRefusesEachMissingStepOnce does, and order keeps it.
        if (StrUtils.spUserToken.getString(StrUtils.LOGINID, "").isEmpty()) login();
        fill(idNum);
        // Expects one row for each id–count pair, so the ids must be distinct and all of them must
        // fit on the first page.
        openCart(idNum.length / 2);
        tap(v(R.id.goOrder));
        return confirm(next(m, SureOrderActivity.class));
    }

    private static SureOrderActivity confirm(Intent i) {
        SureOrderActivity s = Robolectric.buildActivity(SureOrderActivity.class, i).setup().get();
        // mainLoading going away marks the end of the confirm screen's load of the order, so
        // callers can read its texts.
        waitFor(() -> s.findViewById(R.id.mainLoading).getVisibility() == View.GONE);
        return s;
    }

    private static Intent forResult(Activity from, Class<?> type) {
        // Takes the next activity started for a result and checks its class; the returned intent
        // is the key that receiveResult matches the answer to.
        Intent i = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), i.getComponent().getClassName());
        return i;
    }

    /** Hands the result of the screen started with the intent back to the one that started it. */
    private static void giveBack(Activity from, Intent started, Activity child) {
        // Waits until the child finishes, so its result code and result intent are set before they
        // are passed to from.
        waitFor(child::isFinishing);
        shadowOf(from).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Picks row i of the address list the screen opens with the given control. */
    private static void pickAddress(SureOrderActivity s, int control, int i) {
        s.findViewById(control).performClick();
        Intent started = forResult(s, AddressListActivity.class);
        AddressListActivity a = Robolectric.buildActivity(AddressListActivity.class, started).setup().get();
        ListView l = a.findViewById(R.id.listView);
        waitFor(() -> l.getVisibility() == View.VISIBLE && l.getChildCount() > i);
        // Taps the row's checkBox_ll, which makes the address list finish with a result; giveBack
        // then delivers it to the confirm screen.
        l.getChildAt(i).findViewById(R.id.checkBox_ll).performClick();
        giveBack(s, started, a);
    }

    /** Opens the time page from the given control and answers as the page does through its `xupeng` bridge. */
    private static BaseWebView pickTime(SureOrderActivity s, int control, String date3) throws Exception {
        s.findViewById(control).performClick();
        // The time picker's content is a BaseWebView in the newest popup, so each call needs the
        // control to open a fresh popup; sendParam hands it the JSON with the chosen slot under
        // date3.
        BaseWebView w = (BaseWebView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        w.sendParam(new JSONObject().put("date3", date3).toString());
        idle();
        return w;
    }

    private static void fillTimes(SureOrderActivity s) throws Exception {
        pickTime(s, R.id.getOrderTimeRelative, "2030-05-01 09:00-11:00");
        // Pickup first, then delivery, the same order in which submit asks for the two times.
        pickTime(s, R.id.sendOrderTimeRelative, "2030-05-04 19:00-21:00");
    }

    private static Intent submit(SureOrderActivity s) {
        s.findViewById(R.id.goToPay).performClick();
        // publicLoading going away marks the end of the submit request; only then is the started
        // pay screen read.
        waitFor(() -> s.findViewById(R.id.publicLoading).getVisibility() == View.GONE);
        return shadowOf(s).getNextStartedActivityForResult().intent;
    }

    // ---- jobs ----

    @Test
    public void c1CartListShowsShopTotalsEveryPageAndRefreshes() throws Exception {
        // 25 different goods, one of each, so the cart loads in pages of 10: 10, then 20, then 25
        // rows.
        fill("000", 1, "001", 1, "002", 1, "003", 1, "004", 1, "005", 1, "006", 1, "007", 1, "008", 1, "009", 1, "010", 1, "011", 1,
                "012", 1, "013", 1, "014", 1, "015", 1, "016", 1, "017", 1, "018", 1, "019", 1, "020", 1, "021", 1, "022", 1, "023", 1, "024", 1);
        openCart(10);
        assertEquals("洁净洗衣(国贸店)", cartText(R.id.shopName));
        assertEquals("西服上衣", rowText(0, R.id.shopCarGoodsName));
        assertEquals("￥15.0", rowText(0, R.id.real_price));
        assertEquals("￥18.0", rowText(0, R.id.price));
        // The bar counts only the rows loaded so far: 10 items cost 164.00 here, and after every
        // page has loaded there are 25 items at 628.00.
        assertEquals("总件数:10 总计:  ¥ 164.00", bar());
        loadMore(20);
        loadMore(25);
        assertEquals("总件数:25 总计:  ¥ 628.00", bar());

        // With two more of 000 the cart holds three; a pull goes back to the first page of 10
        // rows, and the total grows by 2 × 15.00, from 164.00 to 194.00.
        fill("000", 2);
        pull();
        waitFor(() -> rows() == 10 && bar().equals("总件数:12 总计:  ¥ 194.00"));
        assertEquals("3", rowText(0, R.id.goodsNumber));
        // One more 000 adds one item and 15.00: 13 items, 209.00.
        fill("000", 1);
        pull();
        waitFor(() -> bar().equals("总件数:13 总计:  ¥ 209.00"));
    }

    @Test
    public void c2TickOneThenSelectAllAndNone() throws Exception {
        // 000 costs 15 and 005 and 026 cost 10 each here: 15 + 2 × 10 + 3 × 10 = 65.00 for 6
        // items; unticking 005 leaves 15 + 30 = 45.00 for 4.
        fill("000", 1, "005", 2, "026", 3);
        openCart(3);
        CheckBox all = v(R.id.allCheckBox);
        assertEquals("总件数:6 总计:  ¥ 65.00", bar());
        assertTrue(all.isChecked());

        tap(row(1).findViewById(R.id.checkBox));
        assertEquals("总件数:4 总计:  ¥ 45.00", bar());
        assertFalse(all.isChecked());
        // The untick is expected to outlive a refresh from the server, with the row still unticked
        // and the totals unchanged.
        pull();
        waitFor(() -> rows() == 3 && list().getVisibility() == View.VISIBLE);
        assertFalse(((CheckBox) row(1).findViewById(R.id.checkBox)).isChecked());
        assertEquals("总件数:4 总计:  ¥ 45.00", bar());

        tap(all);
        assertEquals("总件数:6 总计:  ¥ 65.00", bar());
        assertTrue(((CheckBox) row(1).findViewById(R.id.checkBox)).isChecked());
        // A second tap on the select-all box clears every row, so both totals drop to zero.
        tap(all);
        assertEquals("总件数:0 总计:  ¥ 0.00", bar());
        assertFalse(((CheckBox) row(0).findViewById(R.id.checkBox)).isChecked());
        assertFalse(all.isChecked());
        // The 全选 label ticks all as the box does.
        tap(v(R.id.textSelectAll));
        assertEquals("总件数:6 总计:  ¥ 65.00", bar());
        assertTrue(all.isChecked());
    }

    @Test
    public void c3QuantityPlusMinusRefusedAtOne() throws Exception {
        fill("005", 2, "000", 1);
        openCart(2);
        // 005 goes from 2 to 3; with 000 the bar reads 3 × 10 + 15 = 45.00 for 4 items.
        tap(row(0).findViewById(R.id.addTextView));
        waitFor(() -> rowText(0, R.id.goodsNumber).equals("3"));
        assertEquals("总件数:4 总计:  ¥ 45.00", bar());
        for (String n : new String[]{"2", "1"}) {
            tap(row(0).findViewById(R.id.reduceTextView));
            waitFor(() -> rowText(0, R.id.goodsNumber).equals(n));
        }
        // After two decrements 005 is at 1: 10 + 15 = 25.00 for 2 items.
        assertEquals("总件数:2 总计:  ¥ 25.00", bar());
        // A plain click instead of tap, because the test expects a refusal toast at quantity 1 and
        // nothing to wait for.
        row(0).findViewById(R.id.reduceTextView).performClick();
        assertEquals("亲,不能在减少了哦!", toast());
        // The pull checks that the server also kept quantity 1 and the same totals.
        pull();
        waitFor(() -> rows() == 2 && list().getVisibility() == View.VISIBLE);
        assertEquals("1", rowText(0, R.id.goodsNumber));
        assertEquals("总件数:2 总计:  ¥ 25.00", bar());
    }

    @Test
    public void c4DeleteAnItemThroughItsDialog() throws Exception {
        fill("000", 1, "005", 1);
        openCart(2);
        row(0).findViewById(R.id.textDelete).performClick();
        // The confirm dialog's text is read from the dialog's content view, and its OK button
        // sends the delete.
        assertEquals("您确定要删除此商品吗?", text(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), R.id.textTitle));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        waitFor(() -> rows() == 1 && list().getVisibility() == View.VISIBLE);
        // Deleting row 0 (000) leaves only 005, one item at 10.00.
        assertEquals("衬衫", rowText(0, R.id.shopCarGoodsName));
        assertEquals("总件数:1 总计:  ¥ 10.00", bar());
        // Inside down the delete is expected to fail with the given message; afterwards the
        // remaining row and the visible list must stay.
        down(() -> {
            row(0).findViewById(R.id.textDelete).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
            says("商品删除失败,请稍后重试");
        });
        assertEquals("the list stays", View.VISIBLE, list().getVisibility());
        row(0).findViewById(R.id.textDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        // Deleting the last row swaps the list for the publicNoData view.
        waitFor(() -> v(R.id.publicNoData).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aRowShowsTheStruckPriceOnlyForItsOwnDiscount() throws Exception {
        fill("000", 1, "001", 1);
        openCart(2);
        assertEquals("￥18.0", rowText(0, R.id.price));
        ListAdapter a = ((HeaderViewListAdapter) list().getAdapter()).getWrappedAdapter();
        // Asks the adapter for row 1 while handing it row 0's view to reuse; 000 has a struck
        // price and 001 has none, so the reused view must have its price emptied rather than keep
        // 18.0.
        View reused = a.getView(1, row(0), list());
        assertEquals("运动上衣", text(reused, R.id.shopCarGoodsName));
        assertEquals("", text(reused, R.id.price));
    }

    @Test
    public void c5CheckoutOpensConfirmScreenRefusedLoggedOutOrNothingTicked() throws Exception {
        fill("000", 1, "005", 2);
        openCart(2);
        v(R.id.goOrder).performClick();
        // Logged out, checkout opens LoginActivity, even though the cart was filled without a
        // login.
        next(m, LoginActivity.class);
        login();
        // Unticks every row, so checkout is refused with a toast and peek finds no started screen.
        tap(v(R.id.allCheckBox));
        v(R.id.goOrder).performClick();
        assertEquals("请选择商品", toast());
        assertTrue(peek(m) == null);

        tap(row(0).findViewById(R.id.checkBox));
        tap(v(R.id.goOrder));
        Intent i = next(m, SureOrderActivity.class);
        // Only 000 is ticked: one item at 15.00, and activityFlag is "0".
        assertEquals("1", i.getStringExtra("GOODS_COUNT"));
        assertEquals("15.00", i.getStringExtra("money"));
        assertEquals("0", i.getStringExtra("activityFlag"));
        SureOrderActivity s = confirm(i);
        assertEquals("订单号: " + i.getStringExtra("ORDER_ID"), text(s, R.id.orderNumber));
        // Back on the cart, the ordered goods have left it.
        s.findViewById(R.id.imgBack).performClick();
        // Running the cart's activity back through stop, restart and resume makes the cart load
        // again, and the ordered 000 is gone from it.
        main.pause().stop().restart().start().resume();
        waitFor(() -> rows() == 1 && list().getVisibility() == View.VISIBLE);
        // settle followed by a second check makes sure a late reload does not bring the row count
        // back up.
        settle();
        assertEquals(1, rows());
        assertEquals("衬衫", rowText(0, R.id.shopCarGoodsName));
    }

    @Test
    public void c6ConfirmLoadsTakesAddressesAndTimesAndSubmitsToPay() throws Exception {
        // 000 and 005, one each: 15 + 10 = 25.00 for 2 items, with both amounts equal because no
        // coupon is used.
        SureOrderActivity s = order("000", 1, "005", 1);
        assertEquals("应付款：¥ 25.00", text(s, R.id.oldMoney));
        assertEquals("实付款：¥ 25.00", text(s, R.id.NewMoney));
        assertEquals("共2件", text(s, R.id.goodsNum));
        assertEquals("姓名 :张三    13800138000", text(s, R.id.getOrderName));
        assertEquals("北京市朝阳区建国路88号SOHO现代城", text(s, R.id.getOrderAddress));
        assertEquals("请选择取件时间", text(s, R.id.getOrderTimeTextView));

        // The second address row for pickup and the third for delivery; the name line then uses
        // the "姓名: " layout, not the one from the first load.
        pickAddress(s, R.id.getOrderAddressRelative, 1);
        assertEquals("姓名: 张三    13800138000", text(s, R.id.getOrderName));
        assertEquals("北京市海淀区中关村大街1号", text(s, R.id.getOrderAddress));
        pickAddress(s, R.id.sendOrderAddressRelative, 2);
        assertEquals("姓名: 李四    13812345678", text(s, R.id.sOrderName));
        assertEquals("上海市浦东新区世纪大道100号", text(s, R.id.sOrderAddress));
        pickTime(s, R.id.getOrderTimeRelative, "2030-05-01 09:00-11:00");
        BaseWebView w = pickTime(s, R.id.sendOrderTimeRelative, "2030-05-04 19:00-21:00");
        assertEquals("javascript:getResult(\"{\\\"day\\\":3}\")", shadowOf(w).getLastLoadedUrl());
        assertEquals("2030-05-01 09:00-11:00", text(s, R.id.getOrderTimeTextView));
        assertEquals("2030-05-04 19:00-21:00", text(s, R.id.sendOrderTimeText));

        // Submit opens PayActivity with the order id, the amount 25.00 and trade_type "2".
        Intent pay = submit(s);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(s.getIntent().getStringExtra("ORDER_ID"), pay.getStringExtra("orderId"));
        assertEquals("25.00", pay.getStringExtra("pay_total"));
        assertEquals("2", pay.getStringExtra("trade_type"));
        assertTrue(pay.getStringExtra("message").startsWith("应付 ¥25.00"));
        // The order now keeps what was chosen.
        SureOrderActivity again = confirm(s.getIntent());
        assertEquals("北京市海淀区中关村大街1号", text(again, R.id.getOrderAddress));
        assertEquals("姓名 :李四    13812345678", text(again, R.id.sOrderName));
        assertEquals("2030-05-04 19:00-21:00", text(again, R.id.sendOrderTimeText));
    }

    @Test
    public void c6NoteAndGoodsDetail() throws Exception {
        SureOrderActivity s = order("000", 1, "005", 2);
        s.findViewById(R.id.relativeNote).performClick();
        Intent started = forResult(s, SureActivityNote.class);
        // The note screen gets the order id under order_id, and the saved note also shows on a
        // freshly loaded confirm screen.
        assertEquals(s.getIntent().getStringExtra("ORDER_ID"), started.getStringExtra("order_id"));
        SureActivityNote note = Robolectric.buildActivity(SureActivityNote.class, started).setup().get();
        ((EditText) note.findViewById(R.id.editSuggestion)).setText("衬衫领口请手洗");
        note.findViewById(R.id.btnNoteOk).performClick();
        giveBack(s, started, note);
        assertEquals("衬衫领口请手洗", text(s, R.id.textNoteDetail));
        assertEquals("衬衫领口请手洗", text(confirm(s.getIntent()), R.id.textNoteDetail));

        s.findViewById(R.id.relativeOrderDetail).performClick();
        SureOrderDetailActivity d = Robolectric.buildActivity(SureOrderDetailActivity.class, next(s, SureOrderDetailActivity.class)).setup().get();
        ListView goods = d.findViewById(R.id.goodsListView);
        // Two goods rows; child 1 is 005, ordered twice at 10.00 each.
        waitFor(() -> goods.getChildCount() == 2);
        View r = goods.getChildAt(1);
        assertEquals("衬衫", text(r, R.id.textGoodsName));
        assertEquals("2件", text(r, R.id.textGoodsCount));
        assertEquals("¥ 10.00", text(r, R.id.numberPrice));
    }

    @Test
    public void c6CouponThenPayAndTheOrderPlacedPanelWaysOut() throws Exception {
        login();
        // The chosen shop's rate sets the prices: 优衣洗护 takes 90%.
        assertEquals("1", post(new JSONObject().put("_task", "p_updateWashShop").put("shop_id", "S2")).getString("RESP_CODE"));
        SureOrderActivity s = order("013", 2);
        assertEquals("实付款：¥ 45.00", text(s, R.id.NewMoney));
        s.findViewById(R.id.useFree).performClick();
        ListView coupons = s.findViewById(R.id.listCoupons);
        // At 45.00 the 满减券 (from 50) is not offered.
        waitFor(() -> s.findViewById(R.id.relativeCoupons).getVisibility() == View.VISIBLE && rows(coupons) == 1);
        View c = coupons.getChildAt(0);
        assertEquals("无门槛券", text(c, R.id.tv_name));
        c.findViewById(R.id.query_couponsRelative).performClick();
        waitFor(() -> s.findViewById(R.id.relativeCoupons).getVisibility() == View.GONE);
        // 45.00 less the 5.00 coupon gives 40.00; this text has no space after ¥, unlike the
        // amount shown before the coupon.
        assertEquals("实付款：¥40.00", text(s, R.id.NewMoney));
        assertEquals("优惠金额：5.00元", text(s, R.id.freeMoney));

        fillTimes(s);
        Intent pay = submit(s);
        assertEquals("40.00", pay.getStringExtra("pay_total"));
        String id = s.getIntent().getStringExtra("ORDER_ID");
        // The pay screen's answer is faked with result code 4 and the order id, which makes the
        // confirm screen show its order-placed panel.
        shadowOf(s).receiveResult(pay, 4, new Intent().putExtra("orderId", id));
        assertEquals(View.VISIBLE, s.findViewById(R.id.relativeOrderMsg).getVisibility());
        assertEquals("订单号: " + id, text(s, R.id.textSingleNumber));
        s.findViewById(R.id.imgClose).performClick();
        assertTrue(s.isFinishing());
        // Closing the panel finishes the confirm screen and opens the order list at viewPagerPos
        // "2".
        assertEquals("2", next(m, MyOrdersActivity.class).getStringExtra("viewPagerPos"));

        // A second confirm screen gets the same result so that the panel's other way out, the
        // order detail, can be checked.
        SureOrderActivity t = confirm(s.getIntent());
        shadowOf(t).receiveResult(pay, 4, new Intent().putExtra("orderId", id));
        t.findViewById(R.id.goToSeeOrderDetail).performClick();
        assertEquals(id, next(t, MyOrdersDetailActivity.class).getStringExtra("orderId"));
        next(m, MyOrdersActivity.class);
    }

    // ---- rules ----

    @Test
    public void bottomBarHandsTheSelectedIdsToTheShopScreen() throws Exception {
        fill("001", 3, "000", 1, "005", 2);
        openCart(3);
        // Unticks row 2 (005), so only 001 and 000 are handed on, in list order and with a
        // trailing comma.
        tap(row(2).findViewById(R.id.checkBox));
        v(R.id.textViewSelect).performClick();
        Intent shop = next(m, ShopHomeActivity.class);
        assertEquals("001,000,", shop.getStringExtra("selectGoodsId"));
        assertEquals("S1", shop.getStringExtra("shopId"));
        tap(v(R.id.allCheckBox));
        // The shop name also opens the shop screen; after a tick-all it carries all three ids.
        v(R.id.shopName).performClick();
        assertEquals("001,000,005,", next(m, ShopHomeActivity.class).getStringExtra("selectGoodsId"));
        tap(v(R.id.allCheckBox));
        // With no row ticked the shop name is refused with a toast.
        v(R.id.shopName).performClick();
        assertEquals("请选择商品", toast());
    }

    @Test
    public void submitRefusesEachMissingStepOnce() throws Exception {
        // An account with no saved address, so both address lines start with their prompts.
        login("13500135000", "123456");
        SureOrderActivity s = order("005", 1);
        assertEquals("请选择取件地址", text(s, R.id.getOrderName));
        assertEquals("请选择送件地址", text(s, R.id.sOrderName));
        Intent back = new Intent().putExtra("addr_id", "A60").putExtra("name", "林青").putExtra("phone", "13500135000").putExtra("detailAddress", "北京市东城区王府井大街1号");
        String[] refusals = {"请选择取件地址", "请选择送件地址", "请选择取件时间", "请选择送件时间"};
        // Each press is refused for the first step still missing, in order, with no loading shown;
        // the step is then filled, so the next press meets the next refusal, and each refusal
        // comes exactly once.
        for (int i = 0; i < refusals.length; i++) {
            s.findViewById(R.id.goToPay).performClick();
            assertEquals(refusals[i], toast());
            assertEquals(View.GONE, s.findViewById(R.id.publicLoading).getVisibility());
            if (i < 2) {
                s.findViewById(i == 0 ? R.id.getOrderAddressRelative : R.id.sendOrderAddressRelative).performClick();
                // The address answer is fed straight to the screen with code 4 and the prepared
                // intent, without building AddressListActivity.
                shadowOf(s).receiveResult(forResult(s, AddressListActivity.class), 4, back);
            }
            if (i == 2) pickTime(s, R.id.getOrderTimeRelative, "2030-05-01 09:00-11:00");
            if (i == 3) pickTime(s, R.id.sendOrderTimeRelative, "2030-05-04 09:00-11:00");
        }
        ConnectivityManager cm = (ConnectivityManager) s.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo on = cm.getActiveNetworkInfo();
        // With no active network the submit is refused before any request, and the saved network
        // info is put back afterwards.
        shadowOf(cm).setActiveNetworkInfo(null);
        s.findViewById(R.id.goToPay).performClick();
        assertEquals("当前网络不可用", toast());
        shadowOf(cm).setActiveNetworkInfo(on);
        String uid = StrUtils.spUserToken.getString(StrUtils.LOGINID, "");
        // With the stored login id removed, submit opens LoginActivity; the id is put back so the
        // final submit can go through.
        StrUtils.spUserToken.edit().remove(StrUtils.LOGINID).commit();
        s.findViewById(R.id.goToPay).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        StrUtils.spUserToken.edit().putString(StrUtils.LOGINID, uid).commit();
        // One 005 at 10.00 is the amount the pay screen gets.
        assertEquals("10.00", submit(s).getStringExtra("pay_total"));
    }
}
