/*
 * Drives the order, order-detail, receipt, evaluation and coupon screens end to end under
 * Robolectric, using helpers inherited from AppBase for login, waiting, row lookup and the server.
 * Every activity controller the tests build goes into opened, so closeScreens can tear them down
 * after each test, newest first. Assertions check two things: what the screens show, and how often
 * each named server task was requested, counted from server.tasks(). That count lets a test prove
 * a tab loaded once, not at all, or fetched exactly one more page. A few tests change the server's
 * private data by reflection in the middle of a test.
 */
package com.tormevik.wash.pub;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.tormevik.wash.pub.base.StrUtils;
import com.tormevik.wash.pub.view.activity.ConfirmationReceiptActivity;
import com.tormevik.wash.pub.view.activity.EvaluationActivity;
import com.tormevik.wash.pub.view.activity.MyCouponsActivity;
import com.tormevik.wash.pub.view.activity.MyOrdersActivity;
import com.tormevik.wash.pub.view.activity.MyOrdersDetailActivity;
import com.tormevik.wash.pub.view.activity.PayDifferenceActivity;
import com.tormevik.wash.pub.view.activity.SureActivityNote;
import com.tormevik.wash.pub.view.activity.SureOrderActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;


/** Order and coupon jobs (O1-O8, K1) through the real screens against the replacement server. */
public class OrderJobsTest extends AppBase {
    /**
     * Holds every controller built during one test, in build order, so it can be closed
     * afterwards; JUnit makes a new instance per test, so it never carries screens over.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * Reversing first closes the newest screen before the ones that opened it, for example an
     * evaluation screen before the detail screen that started it.
     */
    @After
    public void closeScreens() {
        Collections.reverse(opened);
        for (ActivityController<?> c : opened) c.close();
    }

    /**
     * The Mine row opens the orders screen on tab 1. All-orders then pages as 10 rows and then 6
     * more, giving 16 in all. After the second page nothing further is requested.
     */
    @Test
    public void o1OrderTabsFromMineRowRefreshAndLoadMore() {
        login();
        Intent i = fromMine(R.id.waitPayGoods);
        MyOrdersActivity a = start(MyOrdersActivity.class, i);
        assertEquals(1, ((ViewPager) a.findViewById(R.id.vp)).getCurrentItem());
        ListView pay = list(a, 1);
        waitFor(() -> rows(pay) == 3);
        View r = row(pay, 0);
        assertEquals("订单编号: 10001", text(r, R.id.orderNumber));
        assertEquals("洁净洗衣(国贸店)", text(r, R.id.shopName));
        assertEquals("洗涤件数:3件", text(r, R.id.washNumber));
        assertEquals("¥ 35.0", text(r, R.id.washMoney));

        a.findViewById(R.id.llAllOrder).performClick();
        ListView all = list(a, 0);
        waitFor(() -> rows(all) == 10);
        assertEquals("待完善", text(row(all, 0), R.id.orderState));
        // A pull to refresh sends a second full-list request, as the count of 2 shows, but it must
        // replace the rows rather than append them, so the list stays at 10.
        pull(all);
        waitFor(() -> "刷新成功".equals(toast()));
        assertEquals(2, count("P_SearchFullOrderList"));
        assertEquals(10, rows(all));
        scrollToEnd(all);
        waitFor(() -> rows(all) == 16);
        assertEquals("订单编号: 10015", text(row(all, 15), R.id.orderNumber));
        // This scroll past the last page must not send a request: the count stays at 3 (first
        // load, refresh, page two).
        scrollToEnd(all);
        settle();
        assertEquals("only two pages", 3, count("P_SearchFullOrderList"));
    }

    /**
     * Opening straight on tab 1 must load only that tab. Neighbour pages get no adapter and send
     * no request. Showing a tab a second time must not reload it, which the final counts of 1 per
     * task check.
     */
    @Test
    public void orderTabLoadsWhenFirstShownOnlyAndShowsNoDataWhenEmpty() {
        login("13900139000", "123456");
        MyOrdersActivity a = start(MyOrdersActivity.class, new Intent().putExtra("viewPagerPos", "1"));
        ListView pay = list(a, 1);
        waitFor(() -> rows(pay) == 1);
        // A null adapter is the sign that the tab never received data, because the loaded tabs
        // above do get one.
        assertNull("neighbour tab not loaded", list(a, 0).getAdapter());
        assertNull(list(a, 2).getAdapter());
        assertEquals(0, count("P_SearchFullOrderList") + count("P_waitForTokeList"));

        a.findViewById(R.id.llToGetOrder).performClick();
        View get = tab(a, 2).getView();
        waitFor(() -> get.findViewById(R.id.publicNoData).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list(a, 2).getVisibility());
        // Switching away and back to the to-get tab checks that an already-shown empty tab does
        // not ask again.
        a.findViewById(R.id.llToPayOrder).performClick();
        a.findViewById(R.id.llToGetOrder).performClick();
        settle();
        assertEquals(1, count("P_waitForPayOrderList"));
        assertEquals(1, count("P_waitForTokeList"));
    }

    /**
     * For each of the six tabs, the screen is opened on that tab while offline, so its first load
     * fails with the no-network toast. The test then clicks a different tab and back, and expects
     * rows to appear.
     */
    @Test
    public void aTabFirstShownOfflineLoadsWhenShownAgainOnline() {
        login();
        int[] heads = {R.id.llAllOrder, R.id.llToPayOrder, R.id.llToGetOrder, R.id.llToSendOrder, R.id.llToEvaluateOrder, R.id.llAfterSale};
        for (int pos = 0; pos < heads.length; pos++) {
            int p = pos;
            List<MyOrdersActivity> a = new ArrayList<>();
            offline(() -> a.add(start(MyOrdersActivity.class, new Intent().putExtra("viewPagerPos", String.valueOf(p)))));
            assertEquals("当前网络不可用", toast());
            // The neighbour clicked is the previous tab, except for tab 0 whose only left-free
            // choice is tab 1; e.g. p = 3 clicks heads[2] then heads[3].
            a.get(0).findViewById(heads[p == 0 ? 1 : p - 1]).performClick();
            a.get(0).findViewById(heads[p]).performClick();
            waitFor(() -> rows(list(a.get(0), p)) > 0);
        }
    }

    /**
     * After paging to 16 rows, a reload must restart at page one. It must not keep appending from
     * page three.
     */
    @Test
    public void aReloadAfterLoadMoreStartsTheListOver() {
        login();
        MyOrdersActivity a = start(MyOrdersActivity.class, new Intent().putExtra("viewPagerPos", "0"));
        ListView all = list(a, 0);
        waitFor(() -> rows(all) == 10);
        scrollToEnd(all);
        waitFor(() -> rows(all) == 16);
        // These tab switches happen offline, so they send no request and the count stays at 2
        // until the online switch below.
        offline(() -> {
            a.findViewById(R.id.llToPayOrder).performClick();
            a.findViewById(R.id.llAllOrder).performClick();
        });
        a.findViewById(R.id.llToPayOrder).performClick();
        a.findViewById(R.id.llAllOrder).performClick();
        // Third request: first load, page two, then this reload; after it the list must be back to
        // exactly 10 rows.
        waitFor(() -> count("P_SearchFullOrderList") == 3);
        settle();
        assertEquals("page one again", 10, rows(all));
    }

    /**
     * A row with status one (order 10001) goes to the confirm screen with its id, flag "1" and
     * money as a string. Other rows go to the detail screen with an orderId extra. The pay tab's
     * rows also go to confirm.
     */
    @Test
    public void o2OpenOrderStatusOneToConfirmOthersToDetail() {
        login();
        MyOrdersActivity a = start(MyOrdersActivity.class, new Intent().putExtra("viewPagerPos", "0"));
        ListView all = list(a, 0);
        waitFor(() -> rows(all) == 10);
        row(all, 0).findViewById(R.id.linearLayoutOrderItem).performClick();
        // next() pops the intent from the activity's started queue, so each click is checked
        // against the intent it produced and not an earlier one.
        Intent sure = next(a);
        assertEquals(SureOrderActivity.class.getName(), sure.getComponent().getClassName());
        assertEquals("10001", sure.getStringExtra("ORDER_ID"));
        assertEquals("1", sure.getStringExtra("activityFlag"));
        assertEquals("35.0", sure.getStringExtra("money"));
        SureOrderActivity s = start(SureOrderActivity.class, sure);
        assertFalse(s.isFinishing());

        row(all, 1).findViewById(R.id.linearLayoutOrderItem).performClick();
        Intent detail = next(a);
        assertEquals(MyOrdersDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("10002", detail.getStringExtra("orderId"));

        a.findViewById(R.id.llToPayOrder).performClick();
        ListView pay = list(a, 1);
        waitFor(() -> rows(pay) == 3);
        row(pay, 0).findViewById(R.id.linearLayoutOrderItem).performClick();
        sure = next(a);
        assertEquals(SureOrderActivity.class.getName(), sure.getComponent().getClassName());
        assertEquals("35.0", sure.getStringExtra("money"));
    }

    /**
     * The detail tab shows the order's number, piece count, money, note, pickup address, phone and
     * shop. Its goods list has two rows.
     */
    @Test
    public void o3DetailShowsOrderAndGoods() {
        login();
        View f = detailView(detail("10002"));
        assertEquals("订单号：10002", text(f, R.id.singleNumber));
        assertEquals("小洗   洗涤件数：3件", text(f, R.id.textName));
        assertEquals("¥62.0", text(f, R.id.textMoney));
        assertEquals("备注：请轻拿轻放", text(f, R.id.pubNote));
        assertEquals("取件地址：北京市朝阳区建国路88号SOHO现代城", text(f, R.id.qOrderAddress));
        assertEquals("用户电话：13800138000", text(f, R.id.xPhone));
        assertEquals("洁净洗衣(国贸店)", text(f, R.id.shopName));
        ListView goods = f.findViewById(R.id.goodsList);
        assertEquals(2, goods.getAdapter().getCount());
        assertEquals("羊毛衫", text(row(goods, 0), R.id.textGoodsName));
        assertEquals("2件", text(row(goods, 0), R.id.textGoodsCount));
    }

    /**
     * Checks, per order, which bottom buttons show, what they read and which screen the right
     * button opens.
     */
    @Test
    public void bottomButtonsFollowStatusAndOpenTheirScreens() {
        login();
        // Columns: order id, right button text (null means the whole bottom bar is hidden), left
        // button text (null means hidden), and the screen the right button opens (null means it is
        // not clicked).
        Object[][] cases = {
                {"10001", "去完善", "删除订单", SureOrderActivity.class},
                {"10002", "去支付", "删除订单", SureOrderActivity.class},
                {"10004", "取消订单", null, null},
                {"10005", "取消订单", null, null},
                {"10010", "去收件", null, ConfirmationReceiptActivity.class},
                {"10013", "去评价", null, EvaluationActivity.class},
                {"10006", "去支付差价", null, PayDifferenceActivity.class},
                {"10016", null, null, null},
                {"10007", null, null, null},
                {"10015", null, null, null}};
        for (Object[] c : cases) {
            MyOrdersDetailActivity d = detail((String) c[0]);
            View f = detailView(d);
            TextView left = f.findViewById(R.id.btnLeft), right = f.findViewById(R.id.btnRight);
            String at = "order " + c[0];
            assertEquals(at, c[1] == null ? View.GONE : View.VISIBLE, f.findViewById(R.id.orderStateBottom).getVisibility());
            if (c[1] == null) continue;
            assertEquals(at, c[1], right.getText().toString());
            assertEquals(at, c[2] == null ? View.GONE : View.VISIBLE, left.getVisibility());
            if (c[2] != null) assertEquals(at, c[2], left.getText().toString());
            if (c[3] == null) continue;
            right.performClick();
            Intent i = next(d);
            assertEquals(at, ((Class<?>) c[3]).getName(), i.getComponent().getClassName());
            // The confirm screen gets orderId under ORDER_ID plus a numeric money string;
            // Double.valueOf throws if that extra is not a number. The other screens get it as
            // orderId.
            if (c[3] == SureOrderActivity.class) {
                assertEquals(at, "1", i.getStringExtra("activityFlag"));
                assertEquals(at, c[0], i.getStringExtra("ORDER_ID"));
                assertNotNull(at, Double.valueOf(i.getStringExtra("money")));
                SureOrderActivity s = start(SureOrderActivity.class, i);
                // The back key must finish the confirm screen when it is opened from the detail.
                s.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                assertTrue(at + " closes on back", s.isFinishing());
            } else {
                assertEquals(at, c[0], i.getStringExtra("orderId"));
            }
        }
    }

    /**
     * The progress tab lists three steps, newest first. The newest step has one colour and the
     * oldest has another. Refreshing it replaces the adapter instead of adding the same steps
     * again.
     */
    @Test
    public void o4ProgressShowsStepsNewestFirst() {
        login();
        MyOrdersDetailActivity d = detail("10004");
        d.findViewById(R.id.llOrderState).performClick();
        assertEquals(1, ((ViewPager) d.findViewById(R.id.vp)).getCurrentItem());
        ListView steps = tab(d, 1).getView().findViewById(R.id.listView);
        waitFor(() -> steps.getAdapter() != null && rows(steps) == 3);
        TextView newest = row(steps, 0).findViewById(R.id.textName);
        assertEquals("支付成功，等待取件", newest.getText().toString());
        assertEquals(Color.parseColor("#54a3db"), newest.getCurrentTextColor());
        TextView first = row(steps, 2).findViewById(R.id.textName);
        assertEquals("订单已生成", first.getText().toString());
        assertEquals(Color.parseColor("#44c390"), first.getCurrentTextColor());
        ListAdapter shown = steps.getAdapter();
        pull(steps);
        // The adapter object changing is what shows the refresh finished, since the row count is 3
        // both before and after.
        waitFor(() -> steps.getAdapter() != shown);
        assertEquals("refreshed, not doubled", 3, rows(steps));
    }

    /**
     * Two replies arrive after their detail screen is destroyed: a cancel and a progress refresh.
     * The test has no assertion after them, so it passes only if handling those late replies
     * throws nothing.
     */
    @Test
    public void aReplyAfterTheDetailClosedIsDropped() throws Exception {
        login();
        ActivityController<MyOrdersDetailActivity> ctl = controller(MyOrdersDetailActivity.class, detailIntent("10004"));
        detailView(ctl.get()).findViewById(R.id.btnRight).performClick();
        // The screen is destroyed right after the cancel click, before the waitFor below lets the
        // P_CancelTheOrder request go out and its reply come back.
        ctl.pause().stop().destroy();
        waitFor(() -> count("P_CancelTheOrder") == 1);
        settle();

        ActivityController<MyOrdersDetailActivity> steps = controller(MyOrdersDetailActivity.class, detailIntent("10004"));
        ListView lv = tab(steps.get(), 1).getView().findViewById(R.id.listView);
        waitFor(() -> lv.getAdapter() != null && rows(lv) == 3);
        detailView(steps.get());
        settle();
        // Empties the server's private tokens map through reflection. Renaming that field in the
        // server makes this line throw NoSuchFieldException.
        Field tokens = server.getClass().getDeclaredField("tokens");
        tokens.setAccessible(true);
        ((Map<?, ?>) tokens.get(server)).clear();
        steps.get().findViewById(R.id.llOrderState).performClick();
        // Records the progress request count so the wait below can require exactly one more after
        // the pull.
        int sent = count("P_OrderProcess");
        pull(lv);
        steps.pause().stop().destroy();
        waitFor(() -> count("P_OrderProcess") == sent + 1);
        settle();
    }

    /**
     * Tapping the shop phone first asks for CALL_PHONE. A denial starts no call and shows the
     * settings dialog. Once the permission is granted, each of the three numbers starts an
     * ACTION_CALL with its own tel: URI.
     */
    @Test
    public void o5CallShopOrCourierAfterPermission() {
        login();
        MyOrdersDetailActivity d = detail("10016");
        View f = detailView(d);
        f.findViewById(R.id.shopTel).performClick();
        ShadowActivity.PermissionsRequest req = shadowOf(d).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, req.requestedPermissions);
        // The permission request itself shows up as a started activity, so it is popped here
        // before the denial is checked.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", next(d).getAction());
        d.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        assertNull("no call without the permission", next(d));
        assertEquals("asks to allow it in the settings", StrUtils.userPermessionStr, message(ShadowDialog.getLatestDialog()));

        // Granted on the application's shadow, so the taps below get the permission without going
        // through the request flow again.
        shadowOf(d.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        int[] taps = {R.id.shopTel, R.id.expressTelphone, R.id.expressTelphone02};
        String[] tels = {"tel:010-65001234", "tel:13700000001", "tel:13700000002"};
        for (int t = 0; t < taps.length; t++) {
            f.findViewById(taps[t]).performClick();
            idle();
            Intent call = next(d);
            assertEquals(Intent.ACTION_CALL, call.getAction());
            assertEquals(tels[t], call.getData().toString());
        }
    }

    /**
     * Deleting the second pay-tab order closes its detail screen and reloads the pay list from 3
     * rows to 2. Cancelling paid order 10004 takes two dialogs and moves it to the after-sale tab.
     */
    @Test
    public void o6DeleteReloadsListAndCancelMovesToAfterSale() {
        login();
        MyOrdersActivity a = start(MyOrdersActivity.class, new Intent().putExtra("viewPagerPos", "1"));
        ListView pay = list(a, 1);
        waitFor(() -> rows(pay) == 3);
        row(pay, 1).findViewById(R.id.linearLayoutOrderItem).performClick();
        MyOrdersDetailActivity d = start(MyOrdersDetailActivity.class, next(a));
        detailView(d).findViewById(R.id.btnLeft).performClick();
        assertEquals("您确定要删除订单吗？", message(ShadowDialog.getLatestDialog()));
        positive(ShadowDialog.getLatestDialog());
        waitFor(d::isFinishing);
        assertEquals("订单删除成功", toast());
        waitFor(() -> rows(pay) == 2);
        assertEquals("订单编号: 10003", text(row(pay, 1), R.id.orderNumber));

        MyOrdersDetailActivity c = detail("10004");
        detailView(c).findViewById(R.id.btnRight).performClick();
        // The cancel prompt may appear only after a server reply, so the test waits for a dialog
        // whose message contains it instead of reading the latest dialog at once.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && message(ShadowDialog.getLatestDialog()).contains("您确定要取消订单吗？"));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(message(ask).startsWith("订单已支付 ¥"));
        positive(ask);
        // Confirming leads to a second dialog; waiting for the latest dialog to change avoids
        // reading the cancel prompt again.
        waitFor(() -> ShadowDialog.getLatestDialog() != ask);
        assertTrue(message(ShadowDialog.getLatestDialog()).startsWith("订单已取消"));
        positive(ShadowDialog.getLatestDialog());
        assertTrue(c.isFinishing());

        MyOrdersActivity after = start(MyOrdersActivity.class, new Intent().putExtra("viewPagerPos", "5"));
        ListView sale = list(after, 5);
        waitFor(() -> rows(sale) == 3);
        assertEquals("订单编号: 10004", text(row(sale, 0), R.id.orderNumber));
    }

    /**
     * Confirms two of the three goods, then refuses the remaining one with a written reason. The
     * refusal note then appears last in the order's notes.
     */
    @Test
    public void o7ReceiptConfirmCheckedThenRefuseRestWithReason() {
        login();
        MyOrdersDetailActivity d = detail("10010");
        detailView(d).findViewById(R.id.btnRight).performClick();
        ConfirmationReceiptActivity r = start(ConfirmationReceiptActivity.class, next(d));
        ListView goods = r.findViewById(R.id.con_listview);
        waitFor(() -> goods.getAdapter() != null);
        assertEquals(3, goods.getAdapter().getCount());
        assertEquals("衬衫", text(row(goods, 0), R.id.con_name_txt));
        check(goods, 0);
        check(goods, 1);
        // The two checked rows add up to 5 pieces. The test below shows the first row alone is 3,
        // so the second is 2.
        assertEquals("共5件", text(r.getWindow().getDecorView(), R.id.goods_all_num));
        r.findViewById(R.id.confirmation_btn).performClick();
        waitFor(r::isFinishing);
        assertEquals("提交成功", toast());

        ConfirmationReceiptActivity rest = start(ConfirmationReceiptActivity.class, new Intent().putExtra("orderId", "10010"));
        ListView left = rest.findViewById(R.id.con_listview);
        waitFor(() -> left.getAdapter() != null);
        assertEquals(1, left.getAdapter().getCount());
        assertEquals("旅游鞋", text(row(left, 0), R.id.con_name_txt));
        check(left, 0);
        rest.findViewById(R.id.rejection_btn).performClick();
        // Refusing opens the note screen with strNote set to "confirmation". The note screen
        // finishes with result code 4, which is handed back to the receipt screen, and that closes
        // it.
        Intent i = next(rest);
        assertEquals("confirmation", i.getStringExtra("strNote"));
        SureActivityNote note = start(SureActivityNote.class, i);
        ((EditText) note.findViewById(R.id.editSuggestion)).setText("鞋面有污渍");
        note.findViewById(R.id.btnNoteOk).performClick();
        waitFor(note::isFinishing);
        assertEquals(4, shadowOf(note).getResultCode());
        shadowOf(rest).receiveResult(i, 4, shadowOf(note).getResultIntent());
        assertTrue(rest.isFinishing());

        // After both steps the order has no bottom buttons and its last shop note records the
        // refusal count and text.
        View f = detailView(detail("10010"));
        assertEquals(View.GONE, f.findViewById(R.id.orderStateBottom).getVisibility());
        ListView notes = f.findViewById(R.id.shopNote);
        String last = text(row(notes, notes.getAdapter().getCount() - 1), R.id.noteContent);
        assertEquals("用户拒收1件：鞋面有污渍", last);
    }

    /**
     * Counts from the test: row 0 is 3 pieces, row 2 is 1, so row 1 is 6 - 3 - 1 = 2. Select-all
     * picks all 6, and clicking it again clears all. Checking every row by hand also ticks the
     * select-all box. Nothing is sent to the server.
     */
    @Test
    public void receiptSumsCheckedGoodsAndNeedsAChoice() {
        login();
        // Only create() runs here, so the clicks below happen before the goods list has been
        // filled.
        ActivityController<ConfirmationReceiptActivity> c = Robolectric.buildActivity(ConfirmationReceiptActivity.class, new Intent().putExtra("orderId", "10010")).create();
        opened.add(c);
        ConfirmationReceiptActivity r = c.get();
        // Before the goods have arrived, select-all picks nothing and both buttons ask for a choice.
        r.findViewById(R.id.all_select_rl).performClick();
        r.findViewById(R.id.confirmation_btn).performClick();
        assertEquals("请选择收件的商品", toast());
        r.findViewById(R.id.rejection_btn).performClick();
        assertEquals("请选择拒收的商品", toast());
        assertNull(next(r));
        // Runs the rest of the lifecycle that setup() would have run after create(), which lets
        // the goods load.
        c.start().postCreate(null).resume().visible();
        ListView goods = r.findViewById(R.id.con_listview);
        waitFor(() -> goods.getAdapter() != null);
        TextView sum = r.findViewById(R.id.goods_all_num);
        CheckBox allBox = r.findViewById(R.id.all_select_cb);

        // Trace: row 0 gives 3; adding row 2 gives 3 + 1 = 4; unchecking row 0 leaves 1.
        check(goods, 0);
        assertEquals("共3件", sum.getText().toString());
        check(goods, 2);
        assertEquals("共4件", sum.getText().toString());
        check(goods, 0);
        assertEquals("共1件", sum.getText().toString());
        assertFalse(allBox.isChecked());
        r.findViewById(R.id.all_select_rl).performClick();
        assertEquals("共6件", sum.getText().toString());
        assertTrue(allBox.isChecked());
        r.findViewById(R.id.all_select_rl).performClick();
        assertEquals("共0件", sum.getText().toString());
        assertFalse(allBox.isChecked());
        check(goods, 0);
        check(goods, 1);
        check(goods, 2);
        assertTrue("all rows checked by hand", allBox.isChecked());
        assertEquals(0, count("P_ConfirmRecevie"));
    }

    /**
     * A failed load-more must keep the rows already shown and the list itself visible. The next
     * scroll must fetch that same page: orders reach 16 (10 + 6) and used coupons reach 12 (10 +
     * 2).
     */
    @Test
    public void aFailedLoadMoreKeepsTheListAndAsksForThatPageAgain() throws Exception {
        login();
        ListView all = list(start(MyOrdersActivity.class, new Intent().putExtra("viewPagerPos", "0")), 0);
        waitFor(() -> rows(all) == 10);
        // Inside the down block the load-more attempt must end with the failure message; nothing
        // below checks the row count during it.
        down(() -> {
            scrollToEnd(all);
            says("数据获取失败,请稍后重试");
        });
        scrollToEnd(all);
        waitFor(() -> rows(all) == 16);

        ListView used = coupons(start(MyCouponsActivity.class, new Intent().putExtra("viewPagerPos", "1")), 1);
        waitFor(() -> rows(used) == 10);
        down(() -> {
            scrollToEnd(used);
            says("数据获取失败,请稍后重试");
        });
        assertEquals(View.VISIBLE, used.getVisibility());
        scrollToEnd(used);
        waitFor(() -> rows(used) == 12);
    }

    /**
     * After rating and commenting, the detail screen comes back to the front, fetches the order
     * again, hides its buttons and shows three rating rows. The first rating row carries the
     * comment and the rating of 4.
     */
    @Test
    public void o8EvaluateShowsTheRatingsOnTheDetail() {
        login();
        ActivityController<MyOrdersDetailActivity> ctl = controller(MyOrdersDetailActivity.class, detailIntent("10013"));
        MyOrdersDetailActivity d = ctl.get();
        View f = detailView(d);
        f.findViewById(R.id.btnRight).performClick();
        EvaluationActivity e = start(EvaluationActivity.class, next(d));
        // Moves the detail screen to the background while the evaluation screen is in front, as a
        // real stack would.
        ctl.pause().stop();
        ((RatingBar) e.findViewById(R.id.rating_1)).setRating(4);
        ((EditText) e.findViewById(R.id.edit_1)).setText("熨烫平整");
        ((RatingBar) e.findViewById(R.id.rating_2)).setRating(5);
        ((RatingBar) e.findViewById(R.id.rating_3)).setRating(3);
        e.findViewById(R.id.ok_btn).performClick();
        waitFor(e::isFinishing);
        assertEquals("评价成功，感谢您的反馈", toast());

        int before = count("P_OrderDetails");
        // Bringing the detail back must send at least one more P_OrderDetails request; the wait
        // also needs the bottom bar hidden, so it does not pass on stale content.
        ctl.restart().start().resume();
        waitFor(() -> count("P_OrderDetails") > before && f.findViewById(R.id.orderStateBottom).getVisibility() == View.GONE);
        ListView evals = f.findViewById(R.id.evaluList);
        assertEquals(3, evals.getAdapter().getCount());
        View shop = row(evals, 0);
        assertEquals("熨烫平整", text(shop, R.id.collectionTextValue));
        assertEquals(4f, ((RatingBar) shop.findViewById(R.id.collectionRateVuale)).getRating(), 0);
    }

    /**
     * The Mine coupons row opens tab 1, used coupons, which pages as 10 rows and then 2 more. The
     * two other tabs load when shown.
     */
    @Test
    public void k1CouponsOpenOnMineTabAndPage() {
        login();
        Intent i = fromMine(R.id.myCoupons);
        MyCouponsActivity a = start(MyCouponsActivity.class, i);
        assertEquals(1, ((ViewPager) a.findViewById(R.id.vp)).getCurrentItem());
        ListView used = coupons(a, 1);
        waitFor(() -> rows(used) == 10);
        assertEquals("新人券", text(row(used, 0), R.id.tv_name));
        scrollToEnd(used);
        waitFor(() -> rows(used) == 12);
        scrollToEnd(used);
        settle();
        // Two requests: the first page and the second; the extra scroll at the end of the list
        // sends none.
        assertEquals(2, count("P_queryCouponUsed"));

        a.findViewById(R.id.llNoUsed).performClick();
        ListView unused = coupons(a, 0);
        waitFor(() -> rows(unused) == 3);
        assertEquals("满减券", text(row(unused, 0), R.id.tv_name));
        assertEquals("10", text(row(unused, 0), R.id.tv_value));
        a.findViewById(R.id.llHasPassed).performClick();
        ListView stale = coupons(a, 2);
        waitFor(() -> rows(stale) == 2);
        assertEquals("春季特惠券", text(row(stale, 0), R.id.tv_name));
    }

    /**
     * Marks every coupon on the server as used by reflection. A refresh of the unused tab then
     * finds none, so only the no-data panel is shown and the list is hidden.
     */
    @Test
    public void aRefreshThatFindsNoCouponsLeavesOnlyTheNoDataPanel() throws Exception {
        login();
        MyCouponsActivity a = start(MyCouponsActivity.class, new Intent().putExtra("viewPagerPos", "0"));
        ListView unused = coupons(a, 0);
        waitFor(() -> rows(unused) == 3);
        // Reads the server's private fields s, coupons and used by name; a rename of any of them
        // makes this throw NoSuchFieldException.
        Field seed = server.getClass().getDeclaredField("s");
        seed.setAccessible(true);
        Object state = seed.get(server);
        Field list = state.getClass().getDeclaredField("coupons");
        list.setAccessible(true);
        for (Object c : (List<?>) list.get(state)) {
            Field used = c.getClass().getDeclaredField("used");
            used.setAccessible(true);
            used.setBoolean(c, true);
        }
        pull(unused);
        View page = tab(a, 0).getView();
        waitFor(() -> page.findViewById(R.id.publicNoJsonData).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, unused.getVisibility());
    }

    // ---- helpers ----

    private <T extends Activity> ActivityController<T> controller(Class<T> c, Intent i) {
        // setup() runs create through visible; the controller is recorded so closeScreens ends it
        // even if an assertion fails.
        ActivityController<T> ctl = Robolectric.buildActivity(c, i).setup();
        opened.add(ctl);
        return ctl;
    }

    private <T extends Activity> T start(Class<T> c, Intent i) {
        return controller(c, i).get();
    }

    /**
     * Returns null when the activity started nothing since the last call, which the permission and
     * receipt tests rely on.
     */
    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** The intent the order lists build for a row. */
    private static Intent detailIntent(String orderId) {
        // The detail screen reads orderId; the name extra only copies what a list row would send.
        return new Intent().putExtra("name", "王店长").putExtra("orderId", orderId);
    }

    private MyOrdersDetailActivity detail(String orderId) {
        return start(MyOrdersDetailActivity.class, detailIntent(orderId));
    }

    /** The detail tab once the order and its goods arrived. */
    private static View detailView(MyOrdersDetailActivity d) {
        // Tab 0 is the detail page; waiting for the goods adapter means both the order and its
        // goods have been applied before anything is read.
        View f = tab(d, 0).getView();
        waitFor(() -> ((ListView) f.findViewById(R.id.goodsList)).getAdapter() != null);
        return f;
    }

    private static Fragment tab(FragmentActivity a, int pos) {
        // The tag is the one FragmentPagerAdapter gives the page at pos of the pager with id
        // R.id.vp; it is null if that page was never created.
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":" + pos);
    }

    /**
     * Order tabs keep their list under orderListView; coupon tabs use listView, hence the two
     * helpers.
     */
    private static ListView list(FragmentActivity a, int pos) {
        return tab(a, pos).getView().findViewById(R.id.orderListView);
    }

    private static ListView coupons(FragmentActivity a, int pos) {
        return tab(a, pos).getView().findViewById(R.id.listView);
    }

    private int count(String task) {
        // server.tasks() is read as a list of request names; frequency gives 0 when a task was
        // never sent.
        return Collections.frequency(server.tasks(), task);
    }

    private static void check(ListView lv, int i) {
        // Clicks the row's checkbox, which toggles it, so checking the same row twice unchecks it.
        row(lv, i).findViewById(R.id.con_cb).performClick();
    }

    private static String message(Dialog d) {
        // Throws NullPointerException if no dialog is shown, which in these tests reads as a
        // failed expectation.
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    private static void positive(Dialog d) {
        ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Scrolls to the last row and lets the list lay itself out, which shows its load-more footer. */
    private static void scrollToEnd(ListView lv) {
        // With 10 rows and 1 footer getCount() is 11, so the selection is 11 - 1 - 1 = 9, the last
        // data row. The short idles then let the list lay out and reach the footer.
        lv.setSelection(lv.getCount() - lv.getFooterViewsCount() - 1);
        for (int i = 0; i < 5; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
}
