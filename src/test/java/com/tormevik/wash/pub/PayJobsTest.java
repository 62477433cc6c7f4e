/*
 * Drives the app's payment, bean-balance, pay-password and address screens through Robolectric,
 * using helpers inherited from AppBase to log in, open screens, tap views and wait on conditions.
 * Screens that start other screens are followed by taking the started Intent from the shadow
 * application and opening it, and results are handed back with receiveResult. Outside answers are
 * fed in directly: the WeChat reply goes through the SDK's message channel, the second payment
 * channel's result goes to the activity's handler, and the city page's choice goes to its web view
 * bridge. Bean balances are read back from MyBeansActivity to check what each payment took.
 */
package com.tormevik.wash.pub;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tormevik.wash.pub.h5.WebView.BaseWebView;
import com.tormevik.wash.pub.view.activity.*;
import com.tormevik.wash.pub.widget.SlideView;
import com.tormevik.wash.pub.wxapi.WXPayEntryActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** Pay, beans and address jobs (issue 10: P1-P7, A1). */
public class PayJobsTest extends AppBase {

    /** The Intent SureOrderActivity / PayDifferenceActivity / MyBeansActivity give PayActivity. */
    private static Intent pay(String order, String total, String trade) {
        // trade_type is "2" for order payments here, and the difference page is expected to send
        // "3".
        return new Intent(app(), PayActivity.class).putExtra("orderId", order).putExtra("pay_total", total)
                .putExtra("trade_type", trade).putExtra("message", "请尽快完成支付");
    }

    /**
     * getNextStartedActivity removes each Intent it returns, so this empties the queue and a later
     * next() sees only screens started after it.
     */
    private static void drain() {
        while (shadowOf(app()).getNextStartedActivity() != null) ;
    }

    private static Intent next() {
        Intent i = shadowOf(app()).getNextStartedActivity();
        assertNotNull("no screen started", i);
        return i;
    }

    /** Bean payment up to the password dialog, then types the password and confirms. */
    private static void payWithBeans(PayActivity a, String password) {
        // The dialog shown before the tap is kept so the wait below ignores a dialog left over
        // from earlier.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        tap(a, R.id.relativeYdou);
        tap(a, R.id.btnPaySure);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(d).getView()).setText(password);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private static String beans() {
        // A new MyBeansActivity is opened each time, so the balance it shows is reloaded rather
        // than cached.
        Activity b = open(MyBeansActivity.class, new Intent(app(), MyBeansActivity.class));
        // The count starts empty and fills once loading finishes, so an empty text means it has
        // not loaded yet.
        waitFor(() -> !text(b, R.id.bean_count).isEmpty());
        return text(b, R.id.bean_count);
    }

    private static boolean wxLog(String part) {
        // Only lines logged under the SDK's own tag count, so matches from the app's logging are
        // ignored.
        return ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().anyMatch(l -> l.msg.contains(part));
    }

    /** What the WeChat app sends back after a payment: a PayResp through the SDK's own channel. */
    private static void weChatAnswers(int errCode) {
        PayResp r = new PayResp();
        r.errCode = errCode;
        Bundle b = new Bundle();
        r.toBundle(b);
        // Without the token key set to the message value, the bundle would not be marked as an SDK
        // message.
        b.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = b;
        // send returns true once the Intent is started; that Intent is then opened as the entry
        // screen, which must finish itself after handling the reply.
        assertTrue(MMessageActV2.send(app(), args));
        assertTrue(open(WXPayEntryActivity.class, next()).isFinishing());
    }

    // ---- P1 beans ----

    @Test
    public void p1PayOrderWithBeans() {
        login();
        PayActivity a = open(PayActivity.class, pay("10002", "62.00", "2"));
        assertEquals("支付", text(a, R.id.textTitleName));
        assertEquals("62.00", text(a, R.id.orderMoney));
        payWithBeans(a, "123456");
        waitFor(a::isFinishing);
        // Result code 4 is what the successful pay, address and difference flows in this class all
        // expect.
        assertEquals(4, shadowOf(a).getResultCode());
        assertEquals("10002", shadowOf(a).getResultIntent().getStringExtra("orderId"));
        // The balance drops from 268.50 by the 62.00 paid: 268.50 - 62.00 = 206.50.
        assertEquals("206.50", beans());
    }

    @Test
    public void beansPathStepsAndRefusals() {
        login();
        PayActivity a = open(PayActivity.class, pay("10002", "62.00", "2"));
        // A wrong password is refused without finishing the screen, hiding the loading view or
        // taking beans.
        payWithBeans(a, "111111");
        says("支付密码错误");
        assertFalse(a.isFinishing());
        assertEquals(View.GONE, a.findViewById(R.id.publicOrderLoading).getVisibility());
        assertEquals("268.50", beans());

        login("13900139000", "123456");
        PayActivity b = open(PayActivity.class, pay("10017", "20.00", "2"));
        // Login for the second account may start screens; draining them lets next() below return
        // the password-setup screen.
        drain();
        tap(b, R.id.relativeYdou);
        tap(b, R.id.btnPaySure);
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        assertEquals(SettingPWD.class.getName(), next().getComponent().getClassName());

        login("13600136000", "123456");
        PayActivity c = open(PayActivity.class, pay("10050", "20.00", "2"));
        tap(c, R.id.relativeYdou);
        tap(c, R.id.btnPaySure);
        // The third account's balance is below 20.00, so the bean option is refused before any
        // password dialog.
        says("Y豆余额不足，请选择其他支付方式");
        assertFalse(c.isFinishing());
    }

    // ---- P2 WeChat ----

    @Test
    public void p2WeChatPay() {
        login();
        ActivityController<PayActivity> c = Robolectric.buildActivity(PayActivity.class, pay("10003", "18.00", "2")).setup();
        PayActivity a = c.get();
        View btn = a.findViewById(R.id.btnPaySure);
        btn.performClick();
        // The test waits until the SDK logs sending request type 5, then also expects its "pay
        // fail" line.
        waitFor(() -> wxLog("sendReq, req type = 5"));
        assertTrue(wxLog("pay fail"));
        // The button stays disabled while the WeChat answer is pending, which stops a second
        // request.
        assertFalse(btn.isClickable());
        // Pausing and stopping before the answer and resuming after mirror the user leaving for
        // WeChat and coming back.
        c.pause().stop();
        weChatAnswers(PayResp.ErrCode.ERR_USER_CANCEL);
        c.restart().resume();
        assertEquals("微信支付失败,请稍候重试", toast());
        assertTrue(btn.isClickable());
        assertFalse(a.isFinishing());

        // Clearing the log makes the next wait see only the second attempt's send line.
        ShadowLog.clear();
        btn.performClick();
        waitFor(() -> wxLog("sendReq, req type = 5"));
        c.pause().stop();
        weChatAnswers(PayResp.ErrCode.ERR_OK);
        c.restart().resume();
        waitFor(a::isFinishing);
        assertEquals(4, shadowOf(a).getResultCode());
    }

    // ---- P3 Alipay ----

    @Test
    public void p3Alipay() {
                login();
        PayActivity a = open(PayActivity.class, pay("10003", "18.00", "2"));
        // Selects the second payment channel; the default selection goes through WeChat, as in p2.
        tap(a, R.id.relativeZhifuBao);
        View btn = a.findViewById(R.id.btnPaySure);
        btn.performClick();
        // The button is disabled right after the click and becomes clickable again once failure is
        // reported.
        assertFalse(btn.isClickable());
        says("支付失败");
        assertTrue(btn.isClickable());
        assertFalse(a.isFinishing());
    }

    @Test
    public void alipayResultStatus() {
        login();
        PayActivity a = open(PayActivity.class, pay("10003", "18.00", "2"));
        // The private handler is taken by reflection so the channel's results can be posted
        // without the channel running.
        Handler h = ReflectionHelpers.getField(a, "mHandler");
        String[][] cases = {{"8000", "支付结果确认中"}, {"6001", "支付失败"}, {"9000", "支付成功"}};
        for (String[] s : cases) {
            // Checking before each case shows that 8000 and 6001 only toast, and only the last
            // case, 9000, ends the screen.
            assertFalse(a.isFinishing());
            // Message what 1 carries the raw result string; only the status inside the first
            // braces varies between cases.
            h.sendMessage(Message.obtain(h, 1, "resultStatus={" + s[0] + "};memo={};result={}"));
            idle();
            assertEquals(s[1], toast());
        }
        // The extra idle lets the close that follows the 9000 toast run before finishing is
        // checked.
        idle();
        assertTrue(a.isFinishing());
        assertEquals(4, shadowOf(a).getResultCode());
    }

    // ---- P4 recharge ----

    @Test
    public void p4RechargeFromMyBeans() {
        login();
        Activity b = open(MyBeansActivity.class, fromMine(R.id.Ydou));
        tap(b, R.id.rl_chongzhi);
        PayActivity a = open(PayActivity.class, next());
        assertEquals("充值", text(a, R.id.textTitleName));
        // In recharge mode the amount field is shown and the bean option is hidden, since beans
        // cannot buy beans.
        assertEquals(View.VISIBLE, a.findViewById(R.id.charMoney).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.relativeYdou).getVisibility());
        tap(a, R.id.relativeZhifuBao);
        tap(a, R.id.btnPaySure);
        // With no amount typed the attempt is refused with the retry toast; after 100 is entered
        // the channel call itself fails.
        says("支付宝支付失败,请稍候重试");
        set(a, R.id.et_money, "100");
        tap(a, R.id.btnPaySure);
        says("支付失败");
        assertFalse(a.isFinishing());
    }

    @Test
    public void p4CharBeans() {
        login();
        CharBeansActivity a = open(CharBeansActivity.class, new Intent(app(), CharBeansActivity.class));
        assertEquals("Y豆充值", text(a, R.id.textTitleName));
        tap(a, R.id.btnPaySure);
        // An empty amount is refused before either channel is used.
        assertEquals("请输入充值金额", toast());
        set(a, R.id.orderMoney, "50");
        tap(a, R.id.btnPaySure);
        // With an amount entered, the default channel sends the same type 5 request seen in p2.
        waitFor(() -> wxLog("sendReq, req type = 5"));
        tap(a, R.id.relativeZhifuBao);
        tap(a, R.id.btnPaySure);
        says("支付失败");
    }

    // ---- P5 balance and transactions ----

    @Test
    public void p5BalanceAndTransactions() {
        login();
        Activity b = open(MyBeansActivity.class, fromMine(R.id.Ydou));
        waitFor(() -> text(b, R.id.bean_count).equals("268.50"));
        tap(b, R.id.rl_jiaoyimingxi);
        // Opening transaction details closes the beans screen.
        assertTrue(b.isFinishing());
        Activity t = open(TransactionDetailActivity.class, next());
        ListView l = t.findViewById(R.id.listView_transaction);
        // The first page holds 10 rows; selecting row 9 scrolls to its end and loads more,
        // bringing the count to 12.
        waitFor(() -> rows(l) == 10);
        l.setSelection(9);
        waitFor(() -> rows(l) == 12);
        // Adapter position 1 is read directly, so the row is checked without laying out the list.
        View first = l.getAdapter().getView(1, null, l);
        assertEquals("订单支付", ((TextView) first.findViewById(R.id.tradeName)).getText().toString());
        assertEquals("-15.50", ((TextView) first.findViewById(R.id.payAmount)).getText().toString());
        // Scrolling to the end again loads nothing more, and the footer switches to its
        // end-of-data text while the count stays 12.
        l.setSelection(11);
        waitFor(() -> footer(l).equals("没有更多数据了"));
        assertEquals(12, rows(l));
    }

    private static String footer(ListView l) {
        // The footer is the adapter's last item; its first child is expected to be the TextView
        // holding the status text.
        View f = l.getAdapter().getView(l.getAdapter().getCount() - 1, null, l);
        return ((TextView) ((android.view.ViewGroup) f).getChildAt(0)).getText().toString();
    }

    // ---- P6 price difference ----

    private static PayDifferenceActivity difference() {
        Intent i = new Intent(app(), PayDifferenceActivity.class).putExtra("orderId", "10006");
        PayDifferenceActivity d = open(PayDifferenceActivity.class, i);
        RecyclerView rv = d.findViewById(R.id.dif_rv);
        // The adapter is set only after the difference lines load, so its presence means the data
        // has arrived.
        waitFor(() -> rv.getAdapter() != null);
        return d;
    }

    @Test
    public void p6PayDifference() {
        login();
        PayDifferenceActivity d = difference();
        assertEquals("订单编号: 10006", text(d, R.id.dif_order_txt));
        RecyclerView rv = d.findViewById(R.id.dif_rv);
        assertEquals(2, rv.getAdapter().getItemCount());
        // Measuring and laying out make the RecyclerView create child views; without it getChildAt
        // returns null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 1000);
        assertEquals("加收毛领", ((TextView) rv.getChildAt(0).findViewById(R.id.dif_name_txt)).getText().toString());
        assertEquals("￥20.00", ((TextView) rv.getChildAt(1).findViewById(R.id.dif_money_txt)).getText().toString());
        tap(d, R.id.pay_btn);
        Intent i = next();
        // The difference lines add up to 30.00, passed to PayActivity with trade type "3".
        assertEquals("3", i.getStringExtra("trade_type"));
        assertEquals("30.00", i.getStringExtra("pay_total"));
        PayActivity a = open(PayActivity.class, i);
        assertEquals("30.00", text(a, R.id.orderMoney));
        payWithBeans(a, "123456");
        waitFor(a::isFinishing);
        // The pay result is passed back to the difference page, which must finish on success.
        shadowOf(d).receiveResult(i, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        assertTrue(d.isFinishing());
        // 268.50 - 30.00 = 238.50, so the difference was paid from beans.
        assertEquals("238.50", beans());
    }

    @Test
    public void p6RejectDifference() {
        login();
        PayDifferenceActivity d = difference();
        tap(d, R.id.repulse_btn);
        Intent i = next();
        assertEquals("10006", i.getStringExtra("order_id"));
        SureActivityNote n = open(SureActivityNote.class, i);
        assertEquals("拒绝支付", text(n, R.id.textTitleName));
        tap(n, R.id.btnNoteOk);
        // An empty note is refused before anything is sent.
        assertEquals("请输入备注内容", toast());
        set(n, R.id.editSuggestion, "毛领本来就有污渍");
        tap(n, R.id.btnNoteOk);
        waitFor(n::isFinishing);
        // Result code 105 signals a saved rejection; passing it back closes the difference page.
        assertEquals(105, shadowOf(n).getResultCode());
        shadowOf(d).receiveResult(i, 105, shadowOf(n).getResultIntent());
        assertTrue(d.isFinishing());
        // After the rejection, loading the same order's difference again fails with the
        // fetch-failure toast.
        open(PayDifferenceActivity.class, new Intent(app(), PayDifferenceActivity.class).putExtra("orderId", "10006"));
        says("数据获取失败");
    }

    // ---- P7 pay-password confirm ----

    private static void enterCode(Activity a, String code) {
        // The six one-digit boxes make up the confirmation code and are filled left to right.
        int[] ids = {R.id.et_num1_2, R.id.et_num2_2, R.id.et_num3_2, R.id.et_num4_2, R.id.et_num5_2, R.id.et_num6_2};
        for (int k = 0; k < 6; k++) set(a, ids[k], code.substring(k, k + 1));
        // Enter on the sixth box submits, comparing the typed code with the numString extra.
        a.findViewById(ids[5]).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void p7PayCodeConfirm() {
        login();
        Intent i = new Intent(app(), PayCodeConfrimActivity.class).putExtra("numString", "123456");
        Activity a = open(PayCodeConfrimActivity.class, i);
        enterCode(a, "123455");
        assertEquals("两次输入不一致", toast());
        enterCode(a, "123456");
        waitFor(a::isFinishing);
        // Both codes match here, yet submission is still refused by the check that follows the
        // comparison, and the screen stays open.
        Activity b = open(PayCodeConfrimActivity.class, new Intent(i).putExtra("numString", "654321"));
        enterCode(b, "654321");
        says("检验失败");
        assertFalse(b.isFinishing());

        Activity c = open(PayCodeConfrimActivity.class, i);
        set(c, R.id.et_num1_2, "1");
        set(c, R.id.et_num2_2, "2");
        set(c, R.id.et_num3_2, "3");
        View third = c.findViewById(R.id.et_num3_2);
        // A full press is sent, down then up, to show that it clears only the focused box and does
        // not also step back into the second.
        third.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        third.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        assertEquals("one press clears one box", "", text(c, R.id.et_num3_2));
        assertEquals("2", text(c, R.id.et_num2_2));
    }

    // ---- A1 addresses ----

    private static AddressListActivity addresses(Intent i, int n) {
        AddressListActivity a = open(AddressListActivity.class, i);
        waitFor(() -> rows(a.findViewById(R.id.listView)) == n);
        ListView l = a.findViewById(R.id.listView);
        // Width is exact at 480 and the height spec 0 means unspecified, so the rows are measured
        // before the 480x800 layout creates them for getChildAt.
        l.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0);
        l.layout(0, 0, 480, 800);
        return a;
    }

    private static View row(AddressListActivity a, int k) {
        return ((ListView) a.findViewById(R.id.listView)).getChildAt(k);
    }

    private static String rowText(AddressListActivity a, int k, int id) {
        return ((TextView) row(a, k).findViewById(id)).getText().toString();
    }

    private static boolean isDefault(AddressListActivity a, int k) {
        return ((CheckBox) row(a, k).findViewById(R.id.imgViewCheckBox)).isChecked();
    }

    @Test
    public void a1ListAndChooseDefault() {
        login();
        Intent manage = fromMine(R.id.addressManager);
        // Opened from the profile menu, the list is in managing mode and carries a different title
        // from the plain Intent below.
        AddressListActivity a = addresses(manage, 3);
        assertEquals("地址管理", text(a, R.id.textTitleName));
        assertEquals("李四", rowText(a, 2, R.id.textName));
        assertEquals("北京市朝阳区建国路88号SOHO现代城", rowText(a, 0, R.id.addressDetal));
        assertTrue(isDefault(a, 0));
        assertFalse(isDefault(a, 1));
        // Tapping a row's check area makes that address the default and returns it to the caller
        // with result code 4.
        row(a, 1).findViewById(R.id.checkBox_ll).performClick();
        waitFor(a::isFinishing);
        assertEquals(4, shadowOf(a).getResultCode());
        Intent r = shadowOf(a).getResultIntent();
        assertEquals("A2", r.getStringExtra("addr_id"));
        assertEquals("北京市海淀区中关村大街1号", r.getStringExtra("detailAddress"));
        AddressListActivity b = addresses(new Intent(app(), AddressListActivity.class), 3);
        assertEquals("选择地址", text(b, R.id.textTitleName));
        // The new default shows when the list is reloaded: row 1 is now checked and row 0 is not.
        assertFalse(isDefault(b, 0));
        assertTrue(isDefault(b, 1));
    }

    /** Swipes row k open and confirms its delete button. */
    private static void swipeDelete(AddressListActivity a, int k) {
        ListView l = a.findViewById(R.id.listView);
        SlideView s = (SlideView) row(a, k);
        // y sits 6 pixels inside the row, so every event hits this row; x starts at 300.
        float y = s.getTop() + 6, x = 300;
        long t = SystemClock.uptimeMillis();
        l.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of 30 pixels each drag from x 300 to 0, far enough for the row to be read as a
        // horizontal swipe.
        for (int i = 1; i <= 10; i++) {
            l.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * 30, y, 0));
        }
        l.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x - 300, y, 0));
        // Running the main looper for a second lets the row's scroll animation settle before the
        // offset is checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The row is fully open when its scroll offset equals the width of the delete holder view.
        assertEquals(s.findViewById(R.id.holder).getWidth(), s.getScrollX());
        s.findViewById(R.id.holder).performClick();
        // The delete only goes through after the confirm dialog's OK button is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
    }

    @Test
    public void a1DeleteBySwipe() {
        login();
        AddressListActivity a = addresses(new Intent(app(), AddressListActivity.class), 3);
        ListView l = a.findViewById(R.id.listView);
        swipeDelete(a, 2);
        // Removing the last of three rows leaves two, and the row before it is unchanged.
        waitFor(() -> rows(l) == 2);
        assertEquals("张三", rowText(a, 1, R.id.textName));
    }

    @Test
    public void deletingTheOnlyAddressHandsNoAddressBack() {
        login("13900139000", "123456");
        AddressListActivity a = addresses(new Intent(app(), AddressListActivity.class), 1);
        swipeDelete(a, 0);
        // Once the only address is gone, the empty-state view is shown.
        waitFor(() -> a.findViewById(R.id.noData).getVisibility() == View.VISIBLE);
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(4, shadowOf(a).getResultCode());
        // Leaving by the back key still returns code 4, but with no addr_id, so the caller learns
        // no address remains.
        assertNull(shadowOf(a).getResultIntent().getStringExtra("addr_id"));
    }

    /** The city page's bridge, called as the page does when a city is tapped. */
    private static void pickCity(Activity a, String code, String name) {
        tap(a, R.id.relativeAddress);
        // The city picker opens as a popup whose content holds the web view.
        BaseWebView w = shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.BaseWebViewId);
        // The JSON carries the city code and display name, as the page sends them.
        w.sendParam("{\"code\":\"" + code + "\",\"value\":\"" + name + "\"}");
        // Idling runs the work the bridge posts to the main thread, which fills the city field.
        idle();
    }

    @Test
    public void a1AddAndEdit() {
        login();
        AddressListActivity l = addresses(new Intent(app(), AddressListActivity.class), 3);
        tap(l, R.id.addAddress);
        Intent i = next();
        Activity add = open(AddCollectionGoodsAddressActivity.class, i);
        set(add, R.id.userName, "赵六");
        set(add, R.id.userTel, "13712345678");
        pickCity(add, "440300", "深圳市");
        assertEquals("深圳市", text(add, R.id.addressCity));
        set(add, R.id.addressDetail, "南山区海岸城1号");
        tap(add, R.id.btnOk);
        waitFor(add::isFinishing);
        // The add screen's result is passed back to the list by hand, which reloads and shows a
        // fourth row.
        shadowOf(l).receiveResult(i, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        ListView lv = l.findViewById(R.id.listView);
        waitFor(() -> rows(lv) == 4);
        View added = lv.getAdapter().getView(3, null, lv);
        // The row shows the city name followed by the detail text.
        assertEquals("深圳市南山区海岸城1号", ((TextView) added.findViewById(R.id.addressDetal)).getText().toString());

        added.findViewById(R.id.imgModify).performClick();
        i = next();
        Activity edit = open(ModifyAddressActivity.class, i);
        assertEquals("赵六", text(edit, R.id.userName));
        assertEquals("深圳市", text(edit, R.id.addressCity));
        set(edit, R.id.userName, "赵小六");
        pickCity(edit, "310100", "上海市");
        tap(edit, R.id.btnOk);
        waitFor(edit::isFinishing);
        shadowOf(l).receiveResult(i, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        waitFor(() -> rows(lv) == 4 && "赵小六".equals(((TextView) lv.getAdapter().getView(3, null, lv).findViewById(R.id.textName)).getText().toString()));
        // Only the city changed, so the detail now follows the new city name.
        assertEquals("上海市南山区海岸城1号", ((TextView) lv.getAdapter().getView(3, null, lv).findViewById(R.id.addressDetal)).getText().toString());
    }

    @Test
    public void addressChecksRefuse() {
        login();
        // state "0" and ADDR_ID "A3" open the edit screen on an existing address.
        Intent edit = new Intent(app(), ModifyAddressActivity.class).putExtra("state", "0").putExtra("ADDR_ID", "A3");
        // Each step is view id, text to set, expected toast; null means fill the field without
        // tapping, and each step fills one more field so each tap reaches the next check in order.
        Object[][] steps = {{R.id.userName, "", "请填写收件人"}, {R.id.userName, "李四", null}, {R.id.userTel, "", "请填写联系电话"},
                {R.id.userTel, "1381234567", "联系电话位数有误"}, {R.id.userTel, "12812345678", "请填写真实有效的联系电话"},
                {R.id.userTel, "13812345678", "请选择所在地区"}, {R.id.addressCity, "上海市", "请填写详细地址"}};
        // The add and edit screens both run the same steps and must stay open after the last
        // refusal.
        for (Activity a : new Activity[]{open(AddCollectionGoodsAddressActivity.class, new Intent(app(), AddCollectionGoodsAddressActivity.class)),
                open(ModifyAddressActivity.class, edit)}) {
            for (Object[] s : steps) {
                ((TextView) a.findViewById((Integer) s[0])).setText((String) s[1]);
                if (s[2] == null) continue;
                tap(a, R.id.btnOk);
                assertEquals(s[2], toast());
            }
            assertFalse(a.isFinishing());
        }
    }
}
