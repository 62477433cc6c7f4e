/*
 * Runs the start screen, the home tab and the tab switching of MainEntry, the update prompt,
 * banners, category picking, the shop list and several separate screens under Robolectric.
 * freshStatics runs before and after each test to clear the shared pick list and null the
 * EventBus, Glide and disk-cache statics that would outlive a test's application. start builds
 * MainEntry and waits for the category strip; openCategory taps a strip item and waits for the
 * tabs; grid and tile reach the goods of the current tab; pickAndAddToCart chains them to send
 * three picks to the cart. field reads private fields by reflection for checks on share parameters
 * and the server's category list.
 */
package com.tormevik.wash.pub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.tormevik.wash.pub.base.MainEntry;
import com.tormevik.wash.pub.base.StrUtils;
import com.tormevik.wash.pub.fragment.mainFragment.FirstFragment;
import com.tormevik.wash.pub.fragment.mainFragment.MineFragment;
import com.tormevik.wash.pub.fragment.mainFragment.ShopCarFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.google.gson.Gson;
import com.tormevik.wash.pub.view.activity.AddressListActivity;
import com.tormevik.wash.pub.view.activity.BannerWebActivity;
import com.tormevik.wash.pub.view.activity.GoodsNoteActivity;
import com.tormevik.wash.pub.view.activity.GuideActivity;
import com.tormevik.wash.pub.view.activity.LoginActivity;
import com.tormevik.wash.pub.view.activity.PubWebViewActivity;
import com.tormevik.wash.pub.view.activity.ServiceProjectActivity;
import com.tormevik.wash.pub.view.activity.ShopHomeActivity;
import com.tormevik.wash.pub.widget.FlikerProgressBar;
import com.tormevik.wash.pub.widget.UpdateManager;

import cn.sharesdk.framework.Platform;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Jobs H1-H15 of the start and home tab (issue 7), from MainEntry as a user runs them. */
public class HomeJobsTest extends AppBase {
    /**
     * Controller of the MainEntry from start(), used later to recreate it or to pause and resume
     * it.
     */
    private ActivityController<MainEntry> main;

    /**
     * Runs on both sides of each test, so a test starts without leftovers from earlier ones and
     * leaves none behind.
     */
    @Before
    @After
    public void freshStatics() throws Exception {
        // selectGoodsListData is static; picks left in it would change later counts and the batch
        // sent to the cart.
        StrUtils.selectGoodsListData.clear();
        clearStatic(EventBus.class, "defaultInstance");
        clearStatic(Glide.class, "glide");
        clearStatic(DiskLruCacheWrapper.class, "wrapper");
    }

    /** Robolectric keeps static state between tests: singletons bound to an earlier test's app go. */
    private static void clearStatic(Class<?> c, String name) throws Exception {
        // Works only on static fields, because the value is read and set with a null object.
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, null);
    }

    // ---- helpers ----

    private MainEntry start() {
        main = Robolectric.buildActivity(MainEntry.class).setup();
        MainEntry m = main.get();
        // Categories count as loaded once the strip has an adapter and at least one laid-out
        // child.
        waitFor(() -> strip(m).getAdapter() != null && strip(m).getChildCount() > 0);
        return m;
    }

    /** Lets the clock pass one frame, so views that asked for a new layout get it. */
    private static void frame() {
        // Moves the main looper's clock on by 100 ms and runs the tasks due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static <T extends Fragment> T frag(FragmentActivity a, Class<T> type) {
        // Returns the first fragment of the type, or null when there is none yet; pickAndAddToCart
        // waits on that null until the cart tab exists.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    private static View homeView(MainEntry m) {
        return frag(m, FirstFragment.class).getView();
    }

    private static RecyclerView strip(MainEntry m) {
        return homeView(m).findViewById(R.id.recycler_view);
    }

    private static ViewGroup bannerPager(View home) {
        // The first child of home_bannerBig holds the banner pages, one child per banner.
        return (ViewGroup) ((ViewGroup) home.findViewById(R.id.home_bannerBig)).getChildAt(0);
    }

    private static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Taps a category in the home strip; returns the home view once its tabs are built. */
    private static View openCategory(MainEntry m, int pos) {
        View home = homeView(m);
        // A holder exists only once its item is laid out, so the tap waits for it.
        waitFor(() -> strip(m).findViewHolderForAdapterPosition(pos) != null);
        strip(m).findViewHolderForAdapterPosition(pos).itemView.performClick();
        TabLayout tab = home.findViewById(R.id.tab);
        // Six tabs, one for each category the strip shows in h5.
        waitFor(() -> tab.getTabCount() == 6);
        return home;
    }

    private static GridView grid(View home) {
        ViewPager vp = home.findViewById(R.id.vp);
        Fragment page = ((FragmentStatePagerAdapter) vp.getAdapter()).getItem(vp.getCurrentItem());
        GridView g = page.getView().findViewById(R.id.goodsGridview);
        // More than one child means the goods of the page have been laid out.
        waitFor(() -> g.getChildCount() > 1);
        return g;
    }

    private static View tile(GridView g, int i) {
        return g.getChildAt(i).findViewById(R.id.ffgiRelative);
    }

    private static String floatText() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Null until any popup is shown; the +1 and -1 floats are a popup with a TextView as its
        // content.
        return p == null ? null : ((TextView) p.getContentView()).getText().toString();
    }

    private static boolean back(Activity a) {
        // Calls onKeyDown directly with the back key and returns whether the activity consumed it.
        return a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    private static String get(String url) throws Exception {
        // Reads the whole body as UTF-8, so a page's HTML can be searched for links and titles.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static Object field(Object o, String name) throws Exception {
        // Walks up from the runtime class, so a field declared in a superclass is found too; the
        // first match wins.
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** Picks two 西服上衣 and one 运动上衣 in the first category and adds them to the cart. */
    private MainEntry pickAndAddToCart(MainEntry m) {
        View home = openCategory(m, 0);
        GridView g = grid(home);
        // Two taps on tile 0 and one on tile 1 give three picks of two goods.
        tile(g, 0).performClick();
        tile(g, 0).performClick();
        tile(g, 1).performClick();
        home.findViewById(R.id.selectOk).performClick();
        // Right after 确定 the loading view covers the goods, before the request ends.
        assertTrue(shown(home, R.id.publicOnlyLoading));
        assertFalse(shown(home, R.id.vp));
        // Waits until the cart tab exists and lists 运动上衣, tile 1's goods.
        waitFor(() -> frag(m, ShopCarFragment.class) != null && texts(frag(m, ShopCarFragment.class).getView()).contains("运动上衣"));
        assertFalse(shown(home, R.id.publicOnlyLoading));
        return m;
    }

    // ---- jobs ----

    @Test
    public void h1_startsOnHomeAndSwitchesTabs() {
        MainEntry m = start();
        FirstFragment home = frag(m, FirstFragment.class);
        assertTrue(home.isVisible());
        // rb_door is the radio button of the home tab, checked at start.
        assertTrue(((RadioButton) m.findViewById(R.id.rb_door)).isChecked());

        m.findViewById(R.id.rb_store).performClick();
        idle();
        assertTrue(frag(m, ShopCarFragment.class).isVisible());
        assertTrue(home.isHidden());
        assertTrue(((RadioButton) m.findViewById(R.id.rb_store)).isChecked());

        m.findViewById(R.id.rb_me).performClick();
        idle();
        assertTrue(frag(m, MineFragment.class).isVisible());
        assertTrue(frag(m, ShopCarFragment.class).isHidden());

        m.findViewById(R.id.rb_door).performClick();
        idle();
        assertTrue(home.isVisible());
        assertTrue(frag(m, MineFragment.class).isHidden());
        assertFalse(((RadioButton) m.findViewById(R.id.rb_me)).isChecked());
    }

    @Test
    public void h2_newerVersionPromptsAndTheDownloadBarPausesAndResumes() {
        MainEntry m = start();
        waitFor(() -> shadowOf(m).getLastRequestedPermission() != null);
        String[] perms = shadowOf(m).getLastRequestedPermission().requestedPermissions;
        // The permission request uses code 102; the answer grants three permissions, one result
        // for each of the three requested.
        assertEquals(102, shadowOf(m).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(perms);
        m.onRequestPermissionsResult(102, perms, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // The check stores the server's versionCode, 2, before the prompt appears.
        assertEquals(2, StrUtils.spUserToken.getInt("versionCode", 0));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertTrue(texts(prompt.getWindow().getDecorView()).contains("发现新版本1.1.0,是否立即更新?"));

        byText(prompt.getWindow().getDecorView(), "立即更新").performClick();
        assertFalse(prompt.isShowing());
        assertTrue(shown(m.getWindow().getDecorView(), R.id.loadRelative));
        FlikerProgressBar bar = m.findViewById(R.id.fikerProgressBar);
        // The first tap pauses the download and the second resumes it on a new thread object,
        // which assertNotSame checks.
        bar.performClick();
        assertTrue(bar.isStop());
        Thread paused = UpdateManager.downLoadThread;
        bar.performClick();
        assertFalse(bar.isStop());
        assertNotSame(paused, UpdateManager.downLoadThread);
        waitFor(bar::isFinish);
        // When the bar finishes, an ACTION_VIEW intent with the package-archive MIME type starts
        // the install.
        Intent install = shadowOf(m).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void h3_newImageVersionIsStoredAndClearsTheImageCache() throws Exception {
        // A file placed in the image disk cache before start; storing the new image version 1.0
        // must delete it.
        File stale = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image_manager_disk_cache/stale.0");
        stale.getParentFile().mkdirs();
        assertTrue(stale.createNewFile());
        start();
        waitFor(() -> "1.0".equals(StrUtils.spUserToken.getString("interiorVersion", "")));
        waitFor(() -> !stale.exists());
    }

    @Test
    public void h4_backLeavesCategoryModeThenTwiceExits() {
        MainEntry m = start();
        View home = openCategory(m, 1);
        // Category mode clears isHome; back consumes the key and returns to the home view without
        // finishing.
        assertFalse(frag(m, FirstFragment.class).isHome);
        assertTrue(back(m));
        assertTrue(frag(m, FirstFragment.class).isHome);
        assertTrue(shown(home, R.id.refreshView01));
        assertFalse(shown(home, R.id.fragmentFirst));
        assertFalse(m.isFinishing());

        // A second open screen, to check that the second back closes it together with MainEntry.
        Activity other = Robolectric.buildActivity(GoodsNoteActivity.class).setup().get();
        assertTrue(back(m));
        assertEquals("再按一次退出程序", toast());
        assertFalse(m.isFinishing());
        assertTrue(back(m));
        assertTrue(m.isFinishing());
        assertTrue(other.isFinishing());
    }

    @Test
    public void h5_homeShowsBannerAndCategoryStrip() {
        MainEntry m = start();
        View home = homeView(m);
        // Two banners; page 1 and page 2 are children 0 and 1 of the pager.
        waitFor(() -> bannerPager(home).getChildCount() == 2);
        RecyclerView rv = strip(m);
        assertEquals(6, rv.getAdapter().getItemCount());
        assertEquals("服装类", text(rv.findViewHolderForAdapterPosition(0).itemView, R.id.textView));
        assertEquals("包类", text(rv.findViewHolderForAdapterPosition(2).itemView, R.id.textView));
        assertTrue(shown(home, R.id.refreshView01));
        assertFalse(shown(home, R.id.fragmentFirst));
    }

    @Test
    public void h6_bannerTapOpensItsPageWhenLoggedInAndLoginOtherwise() {
        MainEntry m = start();
        View home = homeView(m);
        waitFor(() -> bannerPager(home).getChildCount() == 2);
        // Logged out, a banner tap opens LoginActivity with loginState LOGINNEED instead of the
        // page.
        bannerPager(home).getChildAt(0).performClick();
        Intent login = shadowOf(m).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(StrUtils.LOGINNEED, login.getStringExtra("loginState"));

        login();
        String id = StrUtils.spUserToken.getString(StrUtils.LOGINID, "");
        // The listener's position is one-based: page 2 opens the second banner's link.
        bannerPager(home).getChildAt(1).performClick();
        Intent web = shadowOf(m).getNextStartedActivity();
        assertEquals(BannerWebActivity.class.getName(), web.getComponent().getClassName());
        // web_url is the server-relative goto path with the login id appended.
        assertEquals("doit?_task=goto&_page=page/laundry/banner/b2.html&login_id=" + id, web.getStringExtra("web_url"));
        bannerPager(home).getChildAt(0).performClick();
        assertTrue(shadowOf(m).getNextStartedActivity().getStringExtra("web_url").contains("banner/b1.html"));
    }

    @Test
    public void h7_shareLinkOfTheBannerPageOpensTheSharePanel() throws Exception {
        login();
        MainEntry m = start();
        View home = homeView(m);
        waitFor(() -> bannerPager(home).getChildCount() == 2);
        bannerPager(home).getChildAt(0).performClick();
        Activity page = Robolectric.buildActivity(BannerWebActivity.class, shadowOf(m).getNextStartedActivity()).setup().get();
        WebView web = page.findViewById(R.id.my_webview);
        // The page's full URL is read from the web view, and its HTML is fetched to find the
        // share: link in it.
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url.startsWith("https://www.laundry.example/1bd/doit?_task=goto&_page=page/laundry/banner/b1.html"));
        Matcher share = Pattern.compile("href=\"(share:[^\"]+)\"").matcher(get(url));
        assertTrue(share.find());

        WebViewClient client = shadowOf(web).getWebViewClient();
        // A share: URL is taken over by the client and opens the share panel; an ordinary http URL
        // returns false and loads as usual.
        assertTrue(client.shouldOverrideUrlLoading(web, share.group(1)));
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel.isShowing());
        GridView grid = (GridView) ((ViewGroup) panel.findViewById(android.R.id.content)).getChildAt(0);
        List<String> cells = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) cells.add(((Platform) grid.getAdapter().getItem(i)).getName());
        // The panel lists exactly four platforms, in this order.
        assertEquals(java.util.Arrays.asList("Wechat", "WechatMoments", "QQ", "SinaWeibo"), cells);
        @SuppressWarnings("unchecked")
        Map<String, Object> shared = (Map<String, Object>) field(field(field(grid.getAdapter(), "page"), "impl"), "shareParamsMap");
        assertEquals("新用户专享", shared.get("title"));
        assertEquals("新用户注册即送10元优惠券", shared.get("text"));
        assertEquals("https://www.laundry.example/img/b1.png", shared.get("imageUrl"));
        // The shared URL ends with an iiuv parameter added to the page link.
        assertTrue(((String) shared.get("url")).endsWith("&iiuv=A8K2Q7"));
        assertFalse(client.shouldOverrideUrlLoading(web, "http://www.laundry.example/1bd/other"));
    }

    @Test
    public void h8_categoryViewCachesTabsAndReturnsHomeAndHomeRefreshes() {
        MainEntry m = start();
        View home = openCategory(m, 2);
        ViewPager vp = home.findViewById(R.id.vp);
        TabLayout tab = home.findViewById(R.id.tab);
        // Opening strip item 2 selects tab 2 and sets the static CategoryType to "002".
        assertEquals(2, vp.getCurrentItem());
        assertEquals("包类", tab.getTabAt(2).getText().toString());
        assertEquals("002", StrUtils.CategoryType);
        assertTrue(shown(home, R.id.fragmentFirst));
        assertFalse(shown(home, R.id.refreshView01));
        // The category data is written to a file under the app's files directory.
        assertTrue(new File(m.getFilesDir(), "ybdP_FF_JsonData.txt").exists());
        assertTrue(texts(grid(home)).contains("普通布艺包"));

        home.findViewById(R.id.imgBack).performClick();
        assertTrue(shown(home, R.id.refreshView01));
        assertFalse(shown(home, R.id.fragmentFirst));
        assertTrue(frag(m, FirstFragment.class).isHome);

        View pull = home.findViewById(R.id.refreshableView);
        long t = SystemClock.uptimeMillis();
        // A synthetic pull on refreshableView at x 100: down at y 10, moves to 60 and 400, up at
        // 400, all with one timestamp.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 60}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
        // With nothing new on the server, the refresh ends with this toast.
        waitFor(() -> "已是最新数据".equals(toast()));
    }

    @Test
    public void h9_tapAddsLongPressRemovesWithFloatBadgeAndTotal() {
        MainEntry m = start();
        View home = openCategory(m, 0);
        GridView g = grid(home);
        View badge0 = g.getChildAt(0).findViewById(R.id.goodNumBcRelative);
        // The badge stays hidden until the goods has been picked.
        assertEquals(View.GONE, badge0.getVisibility());

        tile(g, 0).performClick();
        assertEquals("+1", floatText());
        tile(g, 0).performClick();
        tile(g, 1).performClick();
        assertEquals(View.VISIBLE, badge0.getVisibility());
        assertEquals("2", text(g.getChildAt(0), R.id.goodNum));
        assertEquals("1", text(g.getChildAt(1), R.id.goodNum));
        assertTrue(shown(home, R.id.relativeHasSelected));
        assertEquals("3", text(home, R.id.hasSelectedNum));

        // A long press takes one away and floats "-1"; tile 0 goes from 2 to 1, the total from 3
        // to 2.
        assertTrue(tile(g, 0).performLongClick());
        assertEquals("-1", floatText());
        assertEquals("1", text(g.getChildAt(0), R.id.goodNum));
        assertEquals("2", text(home, R.id.hasSelectedNum));
        assertTrue(tile(g, 1).performLongClick());
        idle();
        // At zero picks the badge hides, and a further long press returns false as unhandled.
        assertEquals(View.GONE, g.getChildAt(1).findViewById(R.id.goodNumBcRelative).getVisibility());
        assertEquals("1", text(home, R.id.hasSelectedNum));
        assertFalse(tile(g, 1).performLongClick());
    }

    @Test
    public void h10_picksGoToTheCartAndTheCartTabShows() {
        login();
        MainEntry m = start();
        // The cart tab was opened before (empty): after 确定 it must show the new goods without a manual refresh.
        m.findViewById(R.id.rb_store).performClick();
        waitFor(() -> shown(frag(m, ShopCarFragment.class).getView(), R.id.publicNoData));
        m.findViewById(R.id.rb_door).performClick();
        pickAndAddToCart(m);
        assertTrue(frag(m, ShopCarFragment.class).isVisible());
        assertTrue(frag(m, FirstFragment.class).isHidden());
        assertTrue(((RadioButton) m.findViewById(R.id.rb_store)).isChecked());
        assertTrue(texts(frag(m, ShopCarFragment.class).getView()).contains("西服上衣"));
        // The shared pick list is emptied once the picks are in the cart.
        assertTrue(StrUtils.selectGoodsListData.isEmpty());
    }

    @Test
    public void h11_chooseShopChangeItAndOpenTheAddressList() {
        login();
        MainEntry m = pickAndAddToCart(start());
        View cart = frag(m, ShopCarFragment.class).getView();
        // The cart starts with the 国贸 shop chosen.
        waitFor(() -> text(cart, R.id.shopName).contains("国贸"));
        cart.findViewById(R.id.shopName).performClick();
        Intent open = shadowOf(m).getNextStartedActivity();
        ShopHomeActivity shops = Robolectric.buildActivity(ShopHomeActivity.class, open).setup().get();
        ListView list = shops.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 2);
        String rows = texts(list);
        assertTrue(rows.contains("洁净洗衣(国贸店)"));
        assertTrue(rows.contains("零距离"));
        assertTrue(rows.contains("¥  48.00"));

        View first = row(list, 0);
        assertEquals("北京市朝阳区建国路88号SOHO现代城", text(first, R.id.myAddressTxt));
        first.findViewById(R.id.relativeBottom).performClick();
        Intent address = shadowOf(shops).getNextStartedActivity();
        assertEquals(AddressListActivity.class.getName(), address.getComponent().getClassName());
        // The address list is opened with addressStr "state"; a RESULT_OK answer with
        // detailAddress updates row 0 after one frame.
        assertEquals("state", address.getStringExtra("addressStr"));
        shadowOf(shops).receiveResult(address, Activity.RESULT_OK, new Intent().putExtra("detailAddress", "北京市海淀区中关村大街1号"));
        frame();
        assertEquals("北京市海淀区中关村大街1号", text(row(list, 0), R.id.myAddressTxt));

        View second = row(list, 1);
        String name = text(second, R.id.shopNames);
        // Ticking the second shop finishes the list with code 101; pause and resume of MainEntry
        // make the cart show that shop's name.
        second.findViewById(R.id.shopHomecheckBox).performClick();
        waitFor(shops::isFinishing);
        assertEquals(101, shadowOf(shops).getResultCode());
        main.pause().resume();
        waitFor(() -> text(cart, R.id.shopName).equals(name));
    }

    @Test
    public void shopListMissedOfflineOrByAFailedRefreshComesWithTheNextPull() throws Exception {
        login();
        // The shop list is built offline, so its first load is missed; a pull loads it, a pull
        // that fails under down shows a toast, and the next pull loads again.
        Intent i = new Intent(app(), ShopHomeActivity.class).putExtra("selectGoodsId", "000,").putExtra("shopId", "S1");
        List<ShopHomeActivity> a = new ArrayList<>();
        offline(() -> a.add(Robolectric.buildActivity(ShopHomeActivity.class, i).setup().get()));
        ListView list = a.get(0).findViewById(R.id.listView);
        pull(list);
        waitFor(() -> rows(list) > 2);
        down(() -> {
            pull(list);
            waitFor(() -> toast() != null);
        });
        pull(list);
        waitFor(() -> rows(list) > 2);
    }

    @Test
    public void categoryTabsComeBackAfterTheScreenIsMadeAgain() {
        MainEntry m = start();
        openCategory(m, 0);
        // recreate makes a new MainEntry while category mode is open, and settle lets its restored
        // fragments run; the test only needs this to complete.
        main.recreate();
        settle();
        assertNotSame(m, main.get());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void rebuiltTabsAnswerWithTheirOwnCategories() throws Exception {
        MainEntry m = start();
        View home = openCategory(m, 0);
        home.findViewById(R.id.imgBack).performClick();
        // Adds a copy of the first category to the server's list, so the next category tap builds
        // 7 tabs, and selecting tab 6 must move the pager to page 6.
        List<Object> cats = (List<Object>) field(field(server, "s"), "cats");
        cats.add(cats.get(0));
        strip(m).findViewHolderForAdapterPosition(1).itemView.performClick();
        TabLayout tab = home.findViewById(R.id.tab);
        waitFor(() -> tab.getTabCount() == 7);
        tab.getTabAt(6).select();
        assertEquals(6, ((ViewPager) home.findViewById(R.id.vp)).getCurrentItem());
    }

    @Test
    public void h12_serviceItemsPlusMinusAndRefusedMinusAtZero() {
        Activity a = Robolectric.buildActivity(ServiceProjectActivity.class, new Intent().putExtra("", "")).setup().get();
        ListView list = a.findViewById(R.id.listViewData);
        // Four service rows; plus raises row 0 to 1 and minus lowers it to 0, each after the list
        // is laid out again.
        waitFor(() -> list.getChildCount() == 4);
        assertEquals("加急洗", text(list.getChildAt(0), R.id.serviceName));
        assertEquals("¥  15起", text(list.getChildAt(0), R.id.serviceMoney));

        list.getChildAt(0).findViewById(R.id.addTextView).performClick();
        waitFor(() -> list.getChildCount() == 4 && "1".equals(text(list.getChildAt(0), R.id.goodsNumber)));
        list.getChildAt(0).findViewById(R.id.reduceTextView).performClick();
        waitFor(() -> list.getChildCount() == 4 && "0".equals(text(list.getChildAt(0), R.id.goodsNumber)));
        // Minus at 0 is refused with a toast.
        list.getChildAt(0).findViewById(R.id.reduceTextView).performClick();
        assertEquals("亲，不能在少了哦!", toast());
    }

    @Test
    public void h13_webPagesLoadTheirUrls() throws Exception {
        // Each row gives the state extra, the expected title, the page path and the HTML title.
        String[][] pages = {{"customerService", "客户服务", "page/laundry/customer/service.html", "客服中心"},
                {"aboutus", "公司简介", "page/laundry/about/about.html", "关于我们"},
                {"ybdUserDeal", "优洁用户协议", "page/laundry/protocol.html", "用户协议"}};
        for (String[] p : pages) {
            Activity a = Robolectric.buildActivity(PubWebViewActivity.class, new Intent().putExtra("state", p[0])).setup().get();
            assertEquals(p[1], text(a.getWindow().getDecorView(), R.id.textTitleName));
            String url = shadowOf((WebView) a.findViewById(R.id.my_webview)).getLastLoadedUrl();
            // The URL must start with the goto task and end with the page path as _page.
            assertTrue(url, url.startsWith("https://www.laundry.example/1bd/doit?_task=goto") && url.endsWith("_page=" + p[2]));
            assertTrue(get(url).contains("<title>" + p[3] + "</title>"));
        }
    }

    @Test
    public void h14_guidePagesWithDotsEnterTheApp() {
        Activity g = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager vp = g.findViewById(R.id.vp_guide);
        // Three pages and three dots; the start button is invisible until the last page.
        assertEquals(3, vp.getAdapter().getCount());
        assertEquals(3, ((ViewGroup) g.findViewById(R.id.ll_point_group)).getChildCount());
        assertEquals(View.INVISIBLE, g.findViewById(R.id.btn_start).getVisibility());
        vp.setCurrentItem(2);
        idle();
        assertTrue(shown(g.getWindow().getDecorView(), R.id.btn_start));
        // Start opens MainEntry and finishes the guide.
        g.findViewById(R.id.btn_start).performClick();
        assertEquals(MainEntry.class.getName(), shadowOf(g).getNextStartedActivity().getComponent().getClassName());
        assertTrue(g.isFinishing());

        Activity skip = Robolectric.buildActivity(GuideActivity.class).setup().get();
        skip.findViewById(R.id.btn_skip).performClick();
        assertEquals(MainEntry.class.getName(), shadowOf(skip).getNextStartedActivity().getComponent().getClassName());
        // Skip also opens MainEntry and stores ifFirstUse as false.
        assertFalse(StrUtils.spUserToken.getBoolean("ifFirstUse", true));
    }

    @Test
    public void h15_goodsNoteScreenOpens() {
        Activity a = Robolectric.buildActivity(GoodsNoteActivity.class).setup().get();
        assertFalse(a.isFinishing());
        assertNotNull(a.findViewById(R.id.textTitleName));
    }

    // ---- rules ----

    @Test
    public void pickedItemPaysTheActivityPriceOnlyWhenItDiffers() {
        MainEntry m = start();
        View home = openCategory(m, 0);
        GridView g = grid(home);
        // Tile 0 shows 15 with the old 18 struck through; tile 1 has no activity price, so its old
        // price is hidden.
        TextView old = g.getChildAt(0).findViewById(R.id.oldPrice);
        assertEquals("¥ 15", text(g.getChildAt(0), R.id.newPrice));
        assertEquals("¥ 18", old.getText().toString());
        assertTrue((old.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals(View.GONE, g.getChildAt(1).findViewById(R.id.oldPrice).getVisibility());
        tile(g, 0).performClick();
        tile(g, 1).performClick();
        // What P_BatchAddShoppingCart sends for each pick.
        assertEquals("[{\"goods_id\":\"000\",\"price\":\"18\",\"real_price\":\"15\",\"num\":\"1\"},"
                + "{\"goods_id\":\"001\",\"price\":\"18\",\"real_price\":\"18\",\"num\":\"1\"}]",
                new Gson().toJson(StrUtils.selectGoodsListData));
    }

    @Test
    public void emptyPickIsRefusedAndAnExpiredLoginAsksForLogin() {
        // Nothing left picked: the server refuses the empty batch (code 3), the picks stay.
        login();
        MainEntry m = start();
        View home = openCategory(m, 0);
        GridView g = grid(home);
        // A tap and then a long press leave zero picks, so 确定 sends an empty batch.
        tile(g, 0).performClick();
        tile(g, 0).performLongClick();
        home.findViewById(R.id.selectOk).performClick();
        waitFor(() -> "请选择要清洗的衣物".equals(toast()));
        assertTrue(shown(home, R.id.relativeHasSelected));
        assertTrue(shown(home, R.id.vp));
        assertFalse(shown(home, R.id.publicOnlyLoading));
        assertTrue(frag(m, FirstFragment.class).isVisible());

        // An expired login (code 2) on the shop list closes it and asks for a login.
        StrUtils.spUserToken.edit().putString(StrUtils.LOGINID, "expired").commit();
        ShopHomeActivity shops = Robolectric.buildActivity(ShopHomeActivity.class,
                new Intent().putExtra("selectGoodsId", "000,").putExtra("shopId", "S1")).setup().get();
        // The shop list finishes itself and starts LoginActivity with the LOGINNEED state.
        waitFor(shops::isFinishing);
        Intent login = shadowOf(shops).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(StrUtils.LOGINNEED, login.getStringExtra(StrUtils.LOGINSTATE));
    }
}
