/*
 * Robolectric tests that drive the account screens through their own views: login, registration,
 * password reset, the pay password, password change, the profile and avatar, about, feedback, the
 * Mine tab, the WeChat entry and pay-result activities, and the web-window activities. Each test
 * fills fields, taps buttons and reads toasts, dialogs and started intents through AppBase helpers
 * and those at the end of the class. It then checks what the screens show and what reaches the
 * shared preferences and the server object. refuses and checks confirm that a refused tap sends no
 * task. sms reads the issued code back from the server, so registration and resets run end to end.
 */
package com.tormevik.wash.pub;

import static com.tormevik.wash.pub.R.id.*;
import static com.tormevik.wash.pub.base.StrUtils.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.*;
import android.os.*;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tormevik.wash.pub.base.MainEntry;
import com.tormevik.wash.pub.fragment.mainFragment.MineFragment;
import com.tormevik.wash.pub.h5.*;
import com.tormevik.wash.pub.h5.WebView.*;
import com.tormevik.wash.pub.view.activity.*;
import com.tormevik.wash.pub.wxapi.*;
import com.tormevik.wash.pub.yxapi.YXEntryActivity;
import com.uzmap.pkg.openapi.ExternalActivity;

import de.greenrobot.event.*;

import java.awt.image.BufferedImage;
import java.io.*;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.*;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import stubserver.WashServer;

/** The account jobs U1-U12 (shared/jobs.md) through the real screens, against the replacement server. */
public class AccountJobsTest extends AppBase {
    static final String PHONE = "13800138000", PHONE2 = "13900139000", NEW = "13712345678";
    /**
     * The preference keys a login fills and a needed-login close empties; u1 compares them by
     * index with an expected row.
     */
    static final String[] USER_KEYS = {UID, PAY_PASSWORD, LOGINID, UserAVATAR, ACCOUNT, UserNIKENAME, UserCity, UserDetailAddress};

    // ---- U1 log in ----

    @Test
    public void u1LoginStoresTheUserSetsThePushAliasAndCloses() {
        login();
        // want lines up with USER_KEYS by index; its null at LOGINID skips that key, which is
        // checked instead for its 32-character length.
        String[] want = {"U1001", "1", null, "https://www.laundry.example/img/avatar.png", PHONE, "小洗", "北京市", "朝阳区建国路88号SOHO现代城"};
        for (int i = 0; i < want.length; i++) if (want[i] != null) assertEquals(USER_KEYS[i], want[i], pref(USER_KEYS[i]));
        assertEquals(32, pref(LOGINID).length());
        // Without remember-password the stored login password is empty.
        assertEquals("", pref(PASSWORD));
        // The push alias is observed through log entries under TagAliasCallback; there must be
        // some, and each must carry the user id.
        List<ShadowLog.LogItem> alias = ShadowLog.getLogsForTag("TagAliasCallback");
        assertFalse(alias.isEmpty());
        for (ShadowLog.LogItem l : alias) assertEquals("U1001", l.msg);
    }

    @Test
    public void u1LoginChecksAndAWrongPasswordAnsweredByTheServer() {
        LoginActivity a = open(LoginActivity.class);
        // Each row fills one field and expects its refusal; the last row with null only fills the
        // well-formed wrong password for the taps below.
        checks(a, btnLogin, new Object[][]{{userTel, "", "请输入账号"}, {userTel, PHONE, "请输入密码"},
                {userPassword, "12345", "密码长度在6-16位之间!"}, {userPassword, "654321", null}});
        // Inside offline the same tap must end in the no-network toast and send no task.
        offline(() -> refuses(a, btnLogin, "当前网络不可用"));
        tap(a, btnLogin);
        // 654321 is wrong for PHONE: the server's refusal is shown, and the screen stays open with
        // the button usable and no login id stored.
        says("账号或密码错误");
        assertFalse(a.isFinishing());
        assertTrue(a.findViewById(btnLogin).isClickable());
        assertEquals("", spUserToken.getString(LOGINID, ""));
    }

    @Test
    public void u1RememberPasswordRefillsTheFormAndNoPayPasswordIsStoredAsZero() {
        LoginActivity a = open(LoginActivity.class);
        // Either the row or its label toggles remember-password: on, off, then on again before
        // logging in, checked in the preference and in the checkbox image.
        tap(a, relativePassword);
        assertTrue(spUserToken.getBoolean(rememberPasswordState, false));
        assertEquals(R.mipmap.select_after, art(a, remPassword));
        tap(a, textRemember);
        assertFalse(spUserToken.getBoolean(rememberPasswordState, true));
        assertEquals(R.mipmap.select_before, art(a, remPassword));
        tap(a, textRemember);
        fill(a, userTel, PHONE2, userPassword, "123456");
        tap(a, btnLogin);
        waitFor(a::isFinishing);
        // This account has no pay password, which is stored as "0".
        assertEquals("0", pref(PAY_PASSWORD));
        // A fresh login screen is filled from the remembered phone and password.
        LoginActivity b = open(LoginActivity.class);
        is(b, userTel, PHONE2);
        is(b, userPassword, "123456");
        // The remembered password stays on the device: the app's data is kept out of backups.
        assertEquals(0, app().getApplicationInfo().flags & ApplicationInfo.FLAG_ALLOW_BACKUP);
    }

    @Test
    public void u1CloseOrBackClearsAStaleLoginOnlyWhenLoginIsNeeded() {
        login();
        String id = pref(LOGINID);
        // With LOGINSTATE "2", closing by the icon or by back leaves the stored login id
        // untouched.
        LoginActivity a = open(LoginActivity.class, new Intent().putExtra(LOGINSTATE, "2"));
        tap(a, imgClose);
        assertTrue(a.isFinishing());
        SettingPWD other = open(SettingPWD.class);
        LoginActivity c = open(LoginActivity.class, new Intent().putExtra(LOGINSTATE, "2"));
        // onKeyDown reports back as handled, and it finishes the SettingPWD screen opened earlier
        // as well as this one.
        assertTrue(c.onKeyDown(KeyEvent.KEYCODE_BACK, back()));
        assertTrue(c.isFinishing() && other.isFinishing());
        assertEquals(id, pref(LOGINID));
        // With LOGINNEED, closing empties every USER_KEYS preference.
        LoginActivity b = open(LoginActivity.class, new Intent().putExtra(LOGINSTATE, LOGINNEED));
        tap(b, imgClose);
        assertTrue(b.isFinishing());
        for (String k : USER_KEYS) assertEquals(k, "", pref(k));
    }

    // ---- U2 register ----

    @Test
    public void u2RegisterWithTheSmsCodeThenLogIn() throws Exception {
        LoginActivity l = open(LoginActivity.class);
        tap(l, btnRegister);
        // The register screen is opened with the intent the login screen started.
        RegisterActivity r = open(RegisterActivity.class, next(l, RegisterActivity.class));
        set(r, userTel, NEW);
        // Arguments run left to right, so sms requests the code and runs its countdown out before
        // fill writes the form.
        fill(r, userSessionCode, sms(r, btnGetSessionCode, NEW), userPassword, "abc123", userPasswordAgain, "abc123", tuijianMa, "A8K2Q7");
        tap(r, btnRegister);
        waitFor(r::isFinishing);
        // Logging in with the new account shows the registration reached the server.
        login(NEW, "abc123");
        assertEquals(NEW, pref(ACCOUNT));
    }

    @Test
    public void u2RegisterChecksAWrongCodeAndTheAgreementPage() throws Exception {
        RegisterActivity r = open(RegisterActivity.class);
        // 1371234567 has ten digits, so the length refusal comes first.
        checks(r, btnGetSessionCode, new Object[][]{{userTel, "", "请填写手机号码"}, {userTel, "1371234567", "手机号码位数有误"}, {userTel, PHONE, null}});
        offline(() -> refuses(r, btnGetSessionCode, "当前网络不可用"));
        tap(r, btnGetSessionCode);
        // PHONE already has an account, so its code request is answered with a refusal.
        says("该手机号已注册");
        // The checks follow the form from phone to confirmation; the final null step leaves a
        // complete form for the agreement and network checks.
        checks(r, btnRegister, new Object[][]{{userTel, "", "请填写手机号码"}, {userTel, "12345678901", "手机号码不正确"}, {userTel, NEW, "请填写验证码"},
                {userSessionCode, "12345", "验证码位数有误"}, {userSessionCode, "123456", "请填写密码"},
                {userPassword, "abc12", "密码长度在6-16位之间!"}, {userPassword, "abc123", "请填写确认密码"},
                {userPasswordAgain, "abc124", "两次密码不一致"}, {userPasswordAgain, "abc123", null}});
        // Unticking the agreement box blocks registration; it is ticked again before the next
        // check.
        tap(r, signin_cb);
        refuses(r, btnRegister, "请同意注册协议");
        tap(r, signin_cb);
        offline(() -> refuses(r, btnRegister, "当前网络不可用"));
        // With no code requested for NEW on this screen, registration is refused before anything
        // is sent.
        refuses(r, btnRegister, "请获取手机验证码");
        // The real code is fetched, then its last digit is swapped, 0 becoming 1 and any other
        // digit 0, so the code sent is certain to be wrong.
        String code = sms(r, btnGetSessionCode, NEW);
        set(r, userSessionCode, code.substring(0, 5) + (code.charAt(5) == '0' ? '1' : '0'));
        tap(r, btnRegister);
        says("验证码错误");
        assertTrue(r.findViewById(btnRegister).isClickable());

        // The agreement link starts the web page with state ybdUserDeal; its title and the
        // protocol page URL are checked.
        tap(r, signin_deal_txt);
        Intent deal = next(r, PubWebViewActivity.class);
        assertEquals("ybdUserDeal", deal.getStringExtra("state"));
        PubWebViewActivity page = open(PubWebViewActivity.class, deal);
        is(page, textTitleName, "优洁用户协议");
        assertTrue(shadowOf((WebView) page.findViewById(my_webview)).getLastLoadedUrl().endsWith("_page=page/laundry/protocol.html"));
        // btnLogin on the register screen simply closes it.
        tap(r, btnLogin);
        assertTrue(r.isFinishing());
    }

    // ---- U3 forgot password ----

    @Test
    public void u3ForgotPasswordSetsANewLoginPassword() throws Exception {
        LoginActivity l = open(LoginActivity.class);
        tap(l, forgetPassword);
        ForgetPassword f = open(ForgetPassword.class, next(l, ForgetPassword.class));
        is(f, textTitleName, "找回密码");
        set(f, textView, PHONE2);
        fill(f, cet_checkcode, sms(f, tv_getcode, PHONE2), cet_newpwd, "newpass1", cet_repeat_pwd, "newpass1");
        tap(f, tv_commit);
        waitFor(f::isFinishing);
        assertEquals("设置成功", toast());
        // The old password now fails, and the new one logs in.
        assertEquals("账号或密码错误", failedLogin(PHONE2, "123456"));
        login(PHONE2, "newpass1");
    }

    @Test
    public void u3ForgotPasswordChecksAndAWrongCode() {
        login(PHONE2, "123456");
        ForgetPassword f = open(ForgetPassword.class);
        // When logged in, the phone field starts with the account's number.
        is(f, textView, PHONE2);
        checks(f, tv_getcode, new Object[][]{{textView, "", "请输入手机号"}, {textView, "12345678901", "手机号码无效"}});
        set(f, textView, NEW);
        offline(() -> refuses(f, tv_getcode, "当前网络不可用"));
        tap(f, tv_getcode);
        // NEW has no account, so the reset code request is refused.
        says("该手机号未注册");
        checks(f, tv_commit, new Object[][]{{textView, PHONE2, "请填写验证码"}, {cet_checkcode, "12345", "验证码位数有误"},
                {cet_checkcode, "123456", "请填写密码"}, {cet_newpwd, "new12", "密码长度在6-16位之间!"},
                {cet_newpwd, "newpass1", "请填写确认密码"}, {cet_repeat_pwd, "newpass2", "两次密码不一致"}});
        set(f, cet_repeat_pwd, "newpass1");
        offline(() -> refuses(f, tv_commit, "当前网络不可用"));
        tap(f, tv_commit);
        // No code was issued for this reset, so the server refuses it and the screen stays open.
        says("设置失败");
        assertFalse(f.isFinishing());
    }

    // ---- U4 beans pay password ----

    @Test
    public void u4SetThePayPasswordThenItIsChanged() throws Exception {
        login(PHONE2, "123456");
        SettingPWD s = open(SettingPWD.class);
        // With no pay password yet the title reads the set variant; after success a new screen
        // reads the change variant.
        is(s, textTitleName, "设置Y豆密码");
        is(s, textView, PHONE2);
        fill(s, cet_checkcode, sms(s, tv_getcode, PHONE2), cet_newpwd, "112233", cet_repeat_pwd, "112233");
        tap(s, tv_commit);
        waitFor(s::isFinishing);
        assertEquals("设置成功", toast());
        assertEquals("修改Y豆密码", text(open(SettingPWD.class), textTitleName));
        login(PHONE2, "123456");
        // A fresh login now reports the pay password as set, "1".
        assertEquals("1", pref(PAY_PASSWORD));
    }

    @Test
    public void u4PayPasswordChecksAndAWrongCode() {
        // Logged out there is no phone number, so the code request is refused.
        refuses(open(SettingPWD.class), tv_getcode, "手机号码无效");
        login(PHONE2, "123456");
        SettingPWD s = open(SettingPWD.class);
        offline(() -> refuses(s, tv_getcode, "当前网络不可用"));
        refuses(s, tv_commit, "请填写验证码");
        checks(s, tv_commit, new Object[][]{{cet_checkcode, "12345", "验证码位数有误"}, {cet_checkcode, "123456", "请填写密码"},
                {cet_newpwd, "1122334", "请填写6位密码"}, {cet_newpwd, "112233", "请填写确认密码"}, {cet_repeat_pwd, "112234", "两次密码不一致"}});
        set(s, cet_repeat_pwd, "112233");
        offline(() -> refuses(s, tv_commit, "当前网络不可用"));
        tap(s, tv_commit);
        says("设置失败");
        // A failed set leaves the pay-password flag at "0".
        assertEquals("0", pref(PAY_PASSWORD));
    }

    /**
     * On each of the three code screens, two taps before the first reply send two requests yet
     * leave one countdown timer.
     */
    @Test
    public void aSecondCodeTapBeforeTheReplyLeavesOneCountdown() throws Exception {
        login(PHONE2, "123456");
        RegisterActivity r = open(RegisterActivity.class);
        set(r, userTel, NEW);
        oneCountdown(r, btnGetSessionCode);
        ForgetPassword f = open(ForgetPassword.class);
        oneCountdown(f, tv_getcode);
        oneCountdown(open(SettingPWD.class), tv_getcode);
    }

    // ---- U5 change the login password ----

    @Test
    public void u5ChangeTheLoginPasswordLogsOutAndOpensLogin() {
        login();
        ModifyPasswordActivity m = open(ModifyPasswordActivity.class);
        is(m, textTitleName, "修改密码");
        is(m, userTel, PHONE);
        fill(m, oldPassword, "123456", newPassword, "abcdef1", sureNewPassword, "abcdef1");
        tap(m, btnOk);
        waitFor(m::isFinishing);
        next(m, LoginActivity.class);
        // A successful change clears the user id, login id, account and password, and starts the
        // login screen.
        for (String k : new String[]{UID, LOGINID, ACCOUNT, PASSWORD}) assertEquals(k, "", pref(k));
        assertEquals("账号或密码错误", failedLogin(PHONE, "123456"));
        login(PHONE, "abcdef1");
    }

    @Test
    public void u5ChecksAndAWrongOldPasswordAnsweredByTheServer() {
        // Logged out there is no account to change.
        refuses(open(ModifyPasswordActivity.class), btnOk, "请输入手机账号");
        login();
        ModifyPasswordActivity m = open(ModifyPasswordActivity.class);
        refuses(m, btnOk, "请输入原密码");
        checks(m, btnOk, new Object[][]{{oldPassword, "654321", "请输入新密码"}, {newPassword, "abcde", "新密码长度在6-16位之间!"},
                {newPassword, "abcdef1", "请输入确认密码"}, {sureNewPassword, "abcdef2", "两次密码不匹配"}});
        set(m, sureNewPassword, "abcdef1");
        offline(() -> refuses(m, btnOk, "当前网络不可用"));
        tap(m, btnOk);
        says("原密码错误");
        assertFalse(m.isFinishing());
        assertTrue(m.findViewById(btnOk).isClickable());
        // The login survives a refused change.
        assertEquals(32, pref(LOGINID).length());
    }

    // ---- U6 profile ----

    @Test
    public void u6ProfileLoadsAndSavesWithTheCityPicked() {
        login();
        PersonalInformationActivity p = profile();
        is(p, textTitleName, "个人信息");
        is(p, editUserName, "张三");
        is(p, editUserTelPhone, PHONE);
        is(p, editUserAddress, "北京市");
        is(p, editUserDetailAddress, "朝阳区建国路88号");
        // The referral code is shown with its label and padding as one string.
        is(p, tjCode, "推荐码:        A8K2Q7");
        assertEquals(R.mipmap.checked_after, art(p, sexMan));
        fill(p, editUserNick, "洗衣达人", editUserName, "李雷", editUserDetailAddress, "徐汇区漕溪北路1号");
        tap(p, relativeSexWoman);
        tap(p, editUserAddress);
        // Tapping the city field opens a popup whose web page is the city picker; the test answers
        // it through the page's JavaScript interface named xupeng.
        PopupWindow pop = shadowOf(app()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        WebView page = pop.getContentView().findViewById(BaseWebViewId);
        assertEquals(HMCommon.SelectedCityArea, shadowOf(page).getLastLoadedUrl());
        ((BaseWebView) shadowOf(page).getJavascriptInterface("xupeng")).sendParam("{\"code\":\"310100\",\"value\":\"上海市\"}");
        // Once the choice arrives, the popup closes and the field shows the chosen city.
        idle();
        assertFalse(pop.isShowing());
        is(p, editUserAddress, "上海市");
        tap(p, btnOk);
        waitFor(p::isFinishing);
        assertEquals("洗衣达人", pref(UserNIKENAME));
        assertEquals("上海市", pref(UserCity));
        // Reopening the profile loads it again, so every saved field and the selected woman icon
        // must come back.
        PersonalInformationActivity q = profile();
        is(q, editUserNick, "洗衣达人");
        is(q, editUserName, "李雷");
        is(q, editUserAddress, "上海市");
        is(q, editUserDetailAddress, "徐汇区漕溪北路1号");
        assertEquals(R.mipmap.checked_after, art(q, sexWoman));
    }

    @Test
    public void u6ProfileChecksKeepTheLoadedCityAndTheBackArrowCloses() {
        login();
        PersonalInformationActivity p = profile();
        // The nickname must have 2 to 6 characters, so one is refused and three pass; the contact
        // phone must have eleven digits.
        checks(p, btnOk, new Object[][]{{editUserNick, "", "请输入昵称"}, {editUserNick, "洗", "昵称最大长度在2-6个字符之间"},
                {editUserNick, "小洗洗", null}, {editUserTelPhone, "", "请输入联系电话"}, {editUserTelPhone, "1380013800", "联系电话格式不正确"}});
        set(p, editUserTelPhone, PHONE);
        offline(() -> refuses(p, btnOk, "当前网络不可用"));
        tap(p, btnOk);
        waitFor(p::isFinishing);
        PersonalInformationActivity q = profile();
        is(q, editUserNick, "小洗洗");
        // No city was picked, so the loaded city is saved unchanged.
        is(q, editUserAddress, "北京市");
        tap(q, imgBack);
        assertTrue(q.isFinishing());
    }

    // ---- U7 avatar ----

    @Test
    public void u7ChosenPhotoIsCroppedUploadedShownAndPosted() throws Exception {
        login();
        Events events = new Events();
        // Events collects the strings posted on the default EventBus; unregistering in finally
        // keeps later tests from feeding it.
        EventBus.getDefault().register(events);
        try {
            PersonalInformationActivity p = profile();
            photo(p, selectPic);
            // Request code 103 asks for read access before the gallery chooser starts.
            grant(p, 103, Manifest.permission.READ_EXTERNAL_STORAGE);
            Intent chooser = started(p);
            assertEquals(Intent.ACTION_PICK, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
            File photo = new File(app().getCacheDir(), "picked.png");
            // A 120 by 80 PNG is written as the picked photo.
            ImageIO.write(new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB), "png", photo);
            answer(p, new Intent().setData(Uri.fromFile(photo)));
            Intent clip = started(p);
            assertEquals(ClipImageActivity.class.getName(), clip.getComponent().getClassName());
            // The crop screen is started with type 2.
            assertEquals(2, clip.getIntExtra("type", 0));
            ClipImageActivity c = open(ClipImageActivity.class, clip);
            // The crop screen's 确定 button returns the cropped file's URI, which is then handed
            // back to the profile.
            byText(c.getWindow().getDecorView(), "确定").performClick();
            assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());
            Uri cropped = shadowOf(c).getResultIntent().getData();
            answer(p, new Intent().setData(cropped));
            assertNotNull(((ImageView) p.findViewById(userImage)).getDrawable());
            // The upload is done when the stored avatar URL names this user's uploaded image; by
            // then exactly one userImg event must have been posted.
            waitFor(() -> pref(UserAVATAR).contains("/img/avatar_U1001_"));
            assertEquals(List.of("userImg"), events.got);
            String url = pref(UserAVATAR);
            // The served image must have as many bytes as the cropped file.
            try (InputStream in = new URL(url).openStream()) {
                assertEquals(Files.size(new File(cropped.getPath()).toPath()), in.readAllBytes().length);
            }
            // Reloading the profile keeps the new URL.
            profile();
            assertEquals(url, pref(UserAVATAR));
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void u7TakenPhotoGoesToTheCrop() throws Exception {
        login();
        PersonalInformationActivity p = profile();
        // Taking a photo asks for storage with code 104 and then for the camera with code 222; the
        // camera is granted directly and the button tapped again.
        photo(p, takePic);
        grant(p, 104, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertEquals(222, shadowOf(p).getLastRequestedPermission().requestCode);
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        photo(p, takePic);
        Intent camera = started(p);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera's output URI names a file under image/ in external storage; a JPEG is written
        // there as the taken shot.
        File shot = new File(Environment.getExternalStorageDirectory(), "image/" + out.getLastPathSegment());
        ImageIO.write(new BufferedImage(80, 120, BufferedImage.TYPE_INT_RGB), "jpg", shot);
        answer(p, null);
        // After the camera answers, the crop is started on that same file.
        assertEquals(shot.getPath(), started(p).getData().getPath());
    }

    // ---- U8 about ----

    @Test
    public void u8AboutShowsTheVersionTheUpdateStateAndTheAboutPage() {
        AboutUsActivity a = open(AboutUsActivity.class);
        is(a, textTitleName, "关于衣本道");
        // Before any version check the screen shows 1.0 as current and refuses the update row.
        is(a, version, "版本信息1.0");
        is(a, versionTxt, "已是最新");
        assertEquals(View.INVISIBLE, a.findViewById(imgversion).getVisibility());
        refuses(a, relativeVersion, "当前已是最新版本");
        tap(a, relativeAboutus);
        assertEquals("aboutus", next(a, PubWebViewActivity.class).getStringExtra("state"));

        // Starting the main entry runs the version check, which is done once versionCode 2 is
        // stored.
        Robolectric.buildActivity(MainEntry.class).setup();
        waitFor(() -> spUserToken.getInt("versionCode", 0) == 2);
        AboutUsActivity b = open(AboutUsActivity.class);
        is(b, versionTxt, "最新版本1.1.0");
        assertEquals(View.VISIBLE, b.findViewById(imgversion).getVisibility());
        tap(b, relativeVersion);
        // Code 102 asks for phone state and storage before the update dialog, whose message is the
        // non-forced one.
        grant(b, 102, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertTrue(dialogText().contains("发现新版本1.1.0,是否立即更新?"));
    }

    // ---- U9 feedback ----

    @Test
    @SuppressWarnings("unchecked")
    public void u9FeedbackIsSentAfterItsChecks() throws Exception {
        login();
        SuggestionFeedbackActivity s = open(SuggestionFeedbackActivity.class);
        is(s, textTitleName, "意见反馈");
        refuses(s, btnOk, "意见内容不能为空!");
        set(s, editSuggestion, "   ");
        // Three spaces pass the empty check, and the counter shows their count, 3.
        is(s, currentTextNum, "3");
        set(s, editTel, "12345");
        refuses(s, btnOk, "电话号格式不正确!");
        set(s, editTel, PHONE);
        tap(s, btnOk);
        says("请输入反馈内容");
        assertTrue(s.findViewById(btnOk).isClickable());
        set(s, editSuggestion, "x".repeat(201));
        // 201 characters exceed the limit and raise the limit toast.
        assertEquals("评论长度已达到上限", toast());
        set(s, editSuggestion, "希望增加夜间取件");
        set(s, editEmial, "li@example.com");
        tap(s, btnOk);
        waitFor(s::isFinishing);
        assertEquals("感谢您的反馈", toast());
        // The server's private feedback list is read by reflection; fields 2 to 4 of the first
        // record are the text, phone and email.
        Field stored = WashServer.class.getDeclaredField("feedback");
        stored.setAccessible(true);
        String[] sent = ((List<String[]>) stored.get(server)).get(0);
        assertEquals(List.of("希望增加夜间取件", PHONE, "li@example.com"), List.of(sent).subList(2, 5));
    }

    // ---- U10 the Mine tab ----

    @Test
    public void u10LoggedOutMineTabSendsEachAccountRowToLogin() {
        MainEntry m = open(MainEntry.class);
        View v = mine(m);
        is(v, userLoginState, "未登录");
        assertEquals(View.VISIBLE, v.findViewById(userLoginText).getVisibility());
        assertEquals(View.GONE, v.findViewById(user_info_ll).getVisibility());
        // Logged out, every account row starts the login screen with LOGINNEED.
        for (int id : new int[]{userLoginText, userImgRelative, moreOrder, waitPayGoods, waitGetGoods, waitSendGoods, waitEvaluate,
                afterSale, Ydou, Ydou_setting, myCoupons, personalInformation, addressManager, modifyPassword}) {
            v.findViewById(id).performClick();
            assertEquals(LOGINNEED, next(m, LoginActivity.class).getStringExtra(LOGINSTATE));
        }
        // Customer service, feedback and about open without a login.
        v.findViewById(customerService).performClick();
        assertEquals("customerService", next(m, PubWebViewActivity.class).getStringExtra("state"));
        v.findViewById(suggestionFeedback).performClick();
        next(m, SuggestionFeedbackActivity.class);
        v.findViewById(aboutUs).performClick();
        next(m, AboutUsActivity.class);
    }

    @Test
    public void u10LoggedInMineTabShowsTheCardAndBadgesOpensEachRowAndLogsOut() {
        // The controller is kept so the activity can be paused and resumed after logging in,
        // before the tab is checked.
        ActivityController<MainEntry> c = Robolectric.buildActivity(MainEntry.class).setup();
        MainEntry m = c.get();
        View v = mine(m);
        v.findViewById(userLoginText).performClick();
        LoginActivity l = open(LoginActivity.class, next(m, LoginActivity.class));
        fill(l, userTel, PHONE, userPassword, "123456");
        tap(l, btnLogin);
        waitFor(l::isFinishing);
        c.pause().resume();
        is(v, userLoginState, "已登录");
        is(v, userInfo, "小洗");
        is(v, user_acc, PHONE);
        is(v, user_city, "北京市");
        is(v, user_add, "朝阳区建国路88号SOHO现代城");
        waitFor(() -> v.findViewById(waitPayGoodsNum).getVisibility() == View.VISIBLE);
        int[] badges = {waitPayGoodsNum, waitGetGoodsNum, waitSendGoodsNum, waitEvaluateNum, afterSaleNum};
        // Badges in order read the digits of 34512: 3 for payment, 4, 5 and 1, then 2 for
        // after-sale.
        for (int i = 0; i < badges.length; i++) assertEquals("34512".substring(i, i + 1), text(v, badges[i]));
        int[] tabs = {moreOrder, waitPayGoods, waitGetGoods, waitSendGoods, waitEvaluate, afterSale};
        for (int i = 0; i < tabs.length; i++) {
            v.findViewById(tabs[i]).performClick();
            // Each order row opens the order list at its own page index, from 0 for all orders to
            // 5 for after-sale.
            assertEquals(String.valueOf(i), next(m, MyOrdersActivity.class).getStringExtra("viewPagerPos"));
        }
        Object[][] rows = {{Ydou, MyBeansActivity.class}, {Ydou_setting, SettingPWD.class}, {myCoupons, MyCouponsActivity.class},
                {userImgRelative, PersonalInformationActivity.class}, {user_info_ll, PersonalInformationActivity.class},
                {personalInformation, PersonalInformationActivity.class}, {modifyPassword, ModifyPasswordActivity.class}};
        for (Object[] row : rows) {
            v.findViewById((Integer) row[0]).performClick();
            next(m, (Class<?>) row[1]);
        }
        v.findViewById(addressManager).performClick();
        // The address row passes addressStr "state".
        assertEquals("state", next(m, AddressListActivity.class).getStringExtra("addressStr"));

        v.findViewById(exitLogin).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(dialogText().contains("您确定要退出登录吗"));
        // Cancelling the logout dialog closes it and keeps the login.
        d.findViewById(btnCancle).performClick();
        assertFalse(d.isShowing());
        assertEquals(32, pref(LOGINID).length());
        v.findViewById(exitLogin).performClick();
        ShadowDialog.getLatestDialog().findViewById(btnOk).performClick();
        // Confirming clears the user id, login id and account, shows logged out, starts login and
        // hides every badge.
        for (String k : new String[]{UID, LOGINID, ACCOUNT}) assertEquals(k, "", pref(k));
        is(v, userLoginState, "未登录");
        next(m, LoginActivity.class);
        for (int b : badges) assertEquals(View.GONE, v.findViewById(b).getVisibility());
    }

    // ---- U11 WeChat and Yixin entries, WeChat pay result ----

    @Test
    public void u11WeChatAppExtendMessageSharesWithTheStoredLoginId() {
        login();
        // Command type 4 with extInfo ad=7 shows that extInfo as a toast, then the share with the
        // stored login id succeeds.
        open(WXEntryActivity.class, new Intent().putExtra("_wxapi_command_type", 4).putExtra("_wxappextendobject_extInfo", "ad=7"));
        assertTrue(ShadowToast.showedToast("ad=7"));
        waitFor(() -> "分享成功".equals(toast()));
        // With the login id removed, the same message ends in the expired-login toast.
        spUserToken.edit().remove(LOGINID).commit();
        open(WXEntryActivity.class, new Intent().putExtra("_wxapi_command_type", 4).putExtra("_wxappextendobject_extInfo", "ad=8"));
        waitFor(() -> "登录已失效，请重新登录".equals(toast()));
        // Command type 3 starts the main entry.
        next(open(WXEntryActivity.class, new Intent().putExtra("_wxapi_command_type", 3)), MainEntry.class);
        // YXEntryActivity finishes straight away.
        assertTrue(open(YXEntryActivity.class).isFinishing());
    }

    @Test
    public void u11AppRegisterAndTheWeChatPayResult() {
        // A refresh broadcast is answered by an app-register broadcast whose content carries
        // APP_ID.
        app().sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        idle();
        List<Intent> sent = shadowOf(app()).getBroadcastIntents();
        Intent reg = sent.get(sent.size() - 1);
        assertEquals("com.tencent.mm.plugin.openapi.Intent.ACTION_HANDLE_APP_REGISTER", reg.getAction());
        assertEquals("weixin://registerapp?appid=" + APP_ID, reg.getStringExtra("_mmessage_content"));

        weChatPayFlag = false;
        // An intent without a pay response leaves the pay screen open and the flag unset.
        assertFalse(open(WXPayEntryActivity.class, new Intent()).isFinishing());
        assertFalse(weChatPayFlag);
        // errCode 0 sets the flag and success; -2 sets the flag with success false, as onResp
        // compares with ERR_OK.
        assertTrue(open(WXPayEntryActivity.class, payResult(0)).isFinishing());
        assertTrue(weChatPayFlag && weChatPaySuccess);
        open(WXPayEntryActivity.class, payResult(-2));
        assertTrue(weChatPayFlag && !weChatPaySuccess);
    }

    // ---- U12 APICloud windows and customer service ----

    @Test
    public void u12ApiCloudWindowsAndCustomerServiceOpen() {
        H5ByWindow w = open(H5ByWindow.class, new Intent().putExtra("startUrl", HMCommon.SelectedCityArea));
        WebView page = web(w);
        assertEquals(HMCommon.SelectedCityArea, shadowOf(page).getLastLoadedUrl());
        ExternalActivity api = (ExternalActivity) shadowOf(page).getJavascriptInterface("api");
        // The page's init call is answered by evaluating its callback with the current city, the
        // coordinates and the file-access flag.
        api.accessNative("{\"name\":\"init\"}", "onInit");
        idle();
        String init = "onInit({\"currentCity\":\"长春\",\"longitude\":125.3247893,\"latitude\":43.8868593,\"accessFileLocaion\":true})";
        assertEquals(init, shadowOf(page).getLastEvaluatedJavascript());
        api.sendEvent("selectedCity", "{\"dataValue\":\"上海市\",\"dataSzm\":\"310100\"}");
        idle();
        // The selectedCity event finishes the window with result code 1 and the city name and
        // code.
        assertTrue(w.isFinishing());
        assertEquals(1, shadowOf(w).getResultCode());
        assertEquals("上海市", shadowOf(w).getResultIntent().getStringExtra("city"));
        assertEquals("310100", shadowOf(w).getResultIntent().getStringExtra("cityCode"));

        H5ByCityWIndow c = open(H5ByCityWIndow.class, new Intent().putExtra("startUrl", HMCommon.SelectedCityArea));
        WebView cityPage = web(c);
        ExternalActivity cityApi = (ExternalActivity) shadowOf(cityPage).getJavascriptInterface("api");
        cityApi.accessNative("{\"name\":\"init\"}", "onInit");
        idle();
        assertEquals(init, shadowOf(cityPage).getLastEvaluatedJavascript());
        // On the city window, closeWin hides the decor view instead of finishing.
        cityApi.sendEvent("closeWin", null);
        idle();
        assertEquals(View.GONE, c.getWindow().getDecorView().getVisibility());
        // Loading this URL is intercepted, and a dialog refuses it.
        assertTrue(shadowOf(cityPage).getWebViewClient().shouldOverrideUrlLoading(cityPage, "https://www.taobao.com/"));
        assertTrue(dialogText().contains("不允许访问淘宝！"));
        c.getWindow().getDecorView().setVisibility(View.VISIBLE);
        // Back is handled the same way: the window is hidden, not finished.
        assertTrue(c.onKeyDown(KeyEvent.KEYCODE_BACK, back()));
        assertEquals(View.GONE, c.getWindow().getDecorView().getVisibility());
        assertFalse(c.isFinishing());

        String service = "http://www.laundry.example/1bd/doit?_task=goto&_page=page/laundry/customer/service.html";
        CustomerServiceActivity s = open(CustomerServiceActivity.class, new Intent().putExtra("startUrl", service));
        // The customer service screen loads the startUrl it was given.
        assertEquals(service, shadowOf(web(s)).getLastLoadedUrl());
    }

    // ---- helpers ----

    public static class Events {
        /**
         * Filled on the main thread with each String posted while registered.
         */
        final List<String> got = new ArrayList<>();

        @Subscribe(threadMode = ThreadMode.MainThread)
        public void on(String label) { got.add(label); }
    }

    /**
     * null means the key was never written; cleared keys are expected to read as "".
     */
    static String pref(String key) { return spUserToken.getString(key, null); }

    /**
     * Takes pairs of field id and text: fill(a, userTel, PHONE, userPassword, "123456") sets two
     * fields.
     */
    static void fill(Activity a, Object... f) { for (int i = 0; i < f.length; i += 2) set(a, (Integer) f[i], (String) f[i + 1]); }

    static void is(Object in, int id, String want) { assertEquals(want, text(in, id)); }

    /**
     * The resource the view's background was created from, used to tell checked and unchecked
     * images apart.
     */
    static int art(Activity a, int id) { return shadowOf(a.findViewById(id).getBackground()).getCreatedFromResId(); }

    static KeyEvent back() { return new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK); }

    /** Taps and expects this refusal as the newest toast, with nothing sent to the server. */
    void refuses(Activity a, int id, String msg) {
        // Reset first so an older toast cannot satisfy the check.
        ShadowToast.reset();
        int sent = server.tasks().size();
        tap(a, id);
        idle();
        assertEquals(msg, toast());
        assertEquals(sent, server.tasks().size());
    }

    /** Each step {field, text, refusal} fills the field, then the tap is refused (null: no tap). */
    void checks(Activity a, int button, Object[][] steps) {
        for (Object[] s : steps) {
            set(a, (Integer) s[0], (String) s[1]);
            // A step with a null refusal only fills, leaving a valid field for the steps that
            // follow.
            if (s[2] != null) refuses(a, button, (String) s[2]);
        }
    }

    /** The avatar row's dialog, then one of its two buttons. */
    static void photo(Activity p, int button) {
        tap(p, userUpHeadImg);
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    static Intent started(Activity a) { return shadowOf(a).peekNextStartedActivityForResult().intent; }

    /** Gets the SMS code: the 60 s countdown runs, is brought to its last tick as the clock would, and resets. */
    String sms(Activity a, int id, String phone) throws Exception {
        tap(a, id);
        says("验证码已下发至您的手机");
        TextView button = a.findViewById(id);
        assertFalse(button.isEnabled());
        // The first tick shows 59; setting the screen's private time to 0 makes the next tick the
        // last, after which the button is enabled with its first label again.
        waitFor(() -> "重新获取59".equals(button.getText().toString()));
        java.lang.reflect.Field time = a.getClass().getDeclaredField("time");
        time.setAccessible(true);
        time.setLong(a, 0);
        waitFor(() -> "获取验证码".equals(button.getText().toString()) && button.isEnabled());
        // The code is read back from the server's record for this phone.
        return server.lastSmsCode(phone);
    }

    /** Taps twice before the first code arrives: both codes come, and one countdown runs. */
    void oneCountdown(Activity a, int id) {
        // Counted as tasks named ybd_sendSmsCode and live threads named Timer-; two new requests
        // must arrive, and the timer count must end exactly one above before.
        int before = timers(), sent = Collections.frequency(server.tasks(), "ybd_sendSmsCode");
        tap(a, id);
        tap(a, id);
        waitFor(() -> Collections.frequency(server.tasks(), "ybd_sendSmsCode") == sent + 2);
        settle();
        waitFor(() -> timers() == before + 1);
    }

    static int timers() {
        int n = 0;
        // java.util.Timer names its threads Timer-N, so the live ones count the running timers.
        for (Thread t : Thread.getAllStackTraces().keySet()) if (t.isAlive() && t.getName().startsWith("Timer-")) n++;
        return n;
    }

    static String failedLogin(String phone, String pwd) {
        LoginActivity a = open(LoginActivity.class);
        fill(a, userTel, phone, userPassword, pwd);
        // Reset before the tap so the toast read is the one this login produced.
        ShadowToast.reset();
        tap(a, btnLogin);
        waitFor(() -> toast() != null);
        assertFalse(a.isFinishing());
        return toast();
    }

    static PersonalInformationActivity profile() {
        PersonalInformationActivity p = open(PersonalInformationActivity.class);
        // The profile counts as loaded once the nickname field is filled.
        waitFor(() -> !text(p, editUserNick).isEmpty());
        return p;
    }

    /** The user grants what the screen just asked for. */
    static void grant(Activity a, int code, String... perms) {
        // The screen must have asked with this code; the callback is then replayed with a
        // zero-filled array, PERMISSION_GRANTED for each permission.
        assertEquals(code, shadowOf(a).getLastRequestedPermission().requestCode);
        shadowOf(app()).grantPermissions(perms);
        a.onRequestPermissionsResult(code, perms, new int[perms.length]);
        idle();
    }

    /** The activity started for a result answers OK with this data. */
    static void answer(Activity a, Intent data) {
        // Takes the next intent started for a result and delivers RESULT_OK with data back to the
        // activity.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, data);
        idle();
    }

    static View mine(FragmentActivity m) {
        // rb_me switches to the Mine tab, whose view is then found among the support fragments.
        m.findViewById(rb_me).performClick();
        idle();
        for (Fragment f : m.getSupportFragmentManager().getFragments()) if (f instanceof MineFragment) return f.getView();
        throw new AssertionError("no mine tab");
    }

    /**
     * These web screens put their WebView as the first child of the content view.
     */
    static WebView web(Activity a) { return (WebView) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0); }

    static String dialogText() { return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()); }

    /** What WeChat hands the pay result screen after a payment (errCode 0 paid, -2 cancelled). */
    static Intent payResult(int errCode) {
        PayResp r = new PayResp();
        r.errCode = errCode;
        Bundle b = new Bundle();
        r.toBundle(b);
        // The extras carry the PayResp bundle, a token key, content with APP_ID, SDK version 1,
        // the sender package, command type 5 and a checksum extra.
        String content = "weixin://sendresp?appid=" + APP_ID, wx = "com.tencent.mm";
        return new Intent().putExtras(b).putExtra("wx_token_key", wx + ".openapi.token").putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 1).putExtra("_mmessage_appPackage", wx).putExtra("_wxapi_command_type", 5)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 1, wx));
    }
}
