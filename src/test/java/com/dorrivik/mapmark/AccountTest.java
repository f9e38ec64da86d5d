/*
 * Drives the login, registration, profile and settings screens under Robolectric against the local
 * RoadbridgeServer backend. Screens are built directly or reached by following the intent the
 * previous screen started, then fields are typed and buttons clicked. Each test checks what the
 * app shows and also asks the server itself through api whether the change took effect.
 */
package com.dorrivik.mapmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.dorrivik.mapmark.http.Url;
import com.dorrivik.mapmark.ui.activity.MainActivity;
import com.dorrivik.mapmark.ui.activity.NaviActivity;
import com.dorrivik.mapmark.ui.fragment.WebFra;
import com.dorrivik.mapmark.ui.fragment.login.LoginFra;
import com.dorrivik.mapmark.ui.fragment.login.RegisterFra;
import com.dorrivik.mapmark.ui.fragment.main.HomeMineFra;
import com.dorrivik.mapmark.ui.fragment.system.ChangePswFra;
import com.dorrivik.mapmark.ui.fragment.system.InputFra;
import com.dorrivik.mapmark.ui.fragment.system.LxkfFra;
import com.dorrivik.mapmark.ui.fragment.system.SettingFra;
import com.dorrivik.mapmark.ui.fragment.user.CollectXmbFra;
import com.dorrivik.mapmark.ui.fragment.user.GzjlFra;
import com.dorrivik.mapmark.ui.fragment.user.UserInfoFra;
import com.dorrivik.mapmark.ui.fragment.user.UserJfFra;
import com.dorrivik.mapmark.ui.fragment.user.VipCenterFra;
import com.dorrivik.mapmark.ui.fragment.user.YgxmFra;
import com.dorrivik.mapmark.ui.fragment.user.YqhyFra;
import com.dorrivik.mapmark.utils.Md5;
import com.dorrivik.mapmark.utils.SharePrefUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import roadbridge.RoadbridgeServer;

/*Login, register, mine, user info, settings, session expiry, web page*/
public class AccountTest extends AppTestBase {

    /**
     * Robolectric only records started intents; this builds and runs the requested NaviActivity so
     * the test can go on in it.
     */
    private NaviActivity follow(Intent intent) {
        return Robolectric.buildActivity(NaviActivity.class, intent).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Posts the phone, the MD5 of the password and the saved uid and logintoken, returning only
     * the result field; it serves both login attempts and checks of the saved token, with unused
     * fields sent empty.
     */
    private String result(String url, String phone, String psw) throws Exception {
        return api(url, Map.of("phone", phone, "password", Md5.encode(psw), "uid", uid(),
                "logintoken", SharePrefUtil.getString(context, "logintoken", ""))).get("result").getAsString();
    }

    private String uid() {
        return SharePrefUtil.getString(context, "uid", "");
    }

    /*clicks confirm, expects toasts[i], then fills ids[i]*/
    private static void checks(Activity a, int confirm, int[] ids, String[] values, String[] toasts) {
        // toasts may be one longer than ids, so the last click checks a final message with nothing
        // left to type. In registerChecksItsFields six toasts meet five ids: the fourth fill sets
        // a mismatched confirmation, the fifth corrects it, and the sixth click reports the
        // agreement.
        for (int i = 0; i < toasts.length; i++) {
            a.findViewById(confirm).performClick();
            assertEquals(toasts[i], lastToast());
            if (i < ids.length) {
                type(a, ids[i], values[i]);
            }
        }
    }

    /*the mine tab of a started MainActivity, once its user has loaded*/
    private View mine(MainActivity main) throws Exception {
        // MainActivity already added HomeMineFra hidden, so the click only shows it; the wait
        // holds until its user request has filled in the nickname.
        main.findViewById(R.id.tvTabMine).performClick();
        View mine = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeMineFra) {
                mine = f.getView();
            }
        }
        final View v = mine;
        waitFor(() -> text(v, R.id.tvnickname).length() > 0);
        return v;
    }

    /**
     * With no uid saved, the first MainActivity must start login; after logging in, MainActivity
     * is started again, the saved token answers 0 on userinfo, and that activity stays open.
     */
    @Test
    public void loginOpensTheTabs() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        NaviActivity login = follow(nextStarted());
        assertEquals("登录", login.titleTv.getText().toString());
        type(login, R.id.etPhone, USER);
        type(login, R.id.etPsw, PASSWORD);
        login.findViewById(R.id.tvLogin).performClick();
        waitFor(login::isFinishing);
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("0", result(Url.userinfo, "", ""));
        assertFalse(Robolectric.buildActivity(MainActivity.class, next).setup().get().isFinishing());
    }

    /**
     * After both empty-field toasts, a wrong password reaches the server, whose message shows
     * while the screen stays open and no uid is saved.
     */
    @Test
    public void loginChecksFieldsAndShowsTheServerNote() throws Exception {
        NaviActivity login = open(LoginFra.class, null);
        checks(login, R.id.tvLogin, new int[]{R.id.etPhone, R.id.etPsw}, new String[]{USER, "654321"},
                new String[]{"请输入手机号", "请输入密码"});
        login.findViewById(R.id.tvLogin).performClick();
        waitFor(() -> "密码错误".equals(lastToast()));
        assertFalse(login.isFinishing());
        assertEquals("", uid());
    }

    /**
     * The code is read back once RoadbridgeServer records one sent to this phone. Confirming
     * closes only the register screen, with a success toast, and the new phone and password then
     * log in with 0.
     */
    @Test
    public void registerThenLogInWithTheNewAccount() throws Exception {
        NaviActivity login = open(LoginFra.class, null);
        login.findViewById(R.id.tvRegister).performClick();
        NaviActivity reg = follow(nextStarted());
        String phone = "13900000009";
        type(reg, R.id.etAccount, phone);
        reg.findViewById(R.id.tvGetCode).performClick();
        waitFor(() -> RoadbridgeServer.sentCode(phone) != null);
        type(reg, R.id.etCode, RoadbridgeServer.sentCode(phone));
        type(reg, R.id.etPsw, "654321");
        type(reg, R.id.etPswAgain, "654321");
        type(reg, R.id.etInviterCode, "MM1001");
        ((CheckBox) reg.findViewById(R.id.cbAgree)).setChecked(true);
        reg.findViewById(R.id.tvConfirm).performClick();
        waitFor(reg::isFinishing);
        assertEquals("注册成功", lastToast());
        assertFalse(login.isFinishing());
        assertEquals("0", result(Url.userLogin, phone, "654321"));
    }

    /**
     * The code button checks the phone before sending. etPswAgain is listed twice so the fifth
     * click meets a mismatch and the sixth the missing agreement; nothing was submitted, so that
     * phone's login answers 1.
     */
    @Test
    public void registerChecksItsFields() throws Exception {
        NaviActivity reg = open(RegisterFra.class, null);
        reg.findViewById(R.id.tvGetCode).performClick();
        assertEquals("请输入手机号", lastToast());
        checks(reg, R.id.tvConfirm, new int[]{R.id.etAccount, R.id.etCode, R.id.etPsw, R.id.etPswAgain, R.id.etPswAgain},
                new String[]{"13900000009", "123456", "654321", "654320", "654321"},
                new String[]{"请输入手机号", "请输入验证码", "请输入密码", "请确认密码", "密码输入不一致", "请阅读并同意用户协议和隐私政策"});
        assertEquals("1", result(Url.userLogin, "13900000009", "654321"));
    }

    /**
     * The agreement link opens WebFra in NaviActivity; the WebView shadow reports the URL it was
     * last asked to load.
     */
    @Test
    public void agreementOpensAsAWebPage() {
        NaviActivity reg = open(RegisterFra.class, null);
        reg.findViewById(R.id.tvYhxy).performClick();
        NaviActivity web = follow(nextStarted());
        assertEquals("用户协议", web.titleTv.getText().toString());
        assertEquals(Url.YHXY, shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /**
     * The profile shows a user without membership, so the badge is hidden; ids and screens pair by
     * index, each click starting the matching fragment.
     */
    @Test
    public void mineShowsTheUserAndOpensItsScreens() throws Exception {
        login(USER);
        View mine = mine(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertEquals("张工", text(mine, R.id.tvnickname));
        assertEquals("138****0001", text(mine, R.id.tvPhone));
        assertEquals("0", text(mine, R.id.tvmoney));
        assertEquals("开通会员", text(mine, R.id.tvKthy));
        assertEquals(View.GONE, mine.findViewById(R.id.ivVip).getVisibility());
        int[] ids = {R.id.llUser, R.id.tvSet, R.id.tvLxkf, R.id.tvKthy, R.id.llYgxm, R.id.llGzjl, R.id.flyqhy,
                R.id.llwdjf, R.id.tvAboutUs, R.id.tvWdsc};
        Class<?>[] screens = {UserInfoFra.class, SettingFra.class, LxkfFra.class, VipCenterFra.class, YgxmFra.class,
                GzjlFra.class, YqhyFra.class, UserJfFra.class, WebFra.class, CollectXmbFra.class};
        for (int i = 0; i < ids.length; i++) {
            mine.findViewById(ids[i]).performClick();
            assertEquals(screens[i].getName(), fragmentOf(nextStarted()));
        }
    }

    /**
     * The input screen returns its text as an activity result, which Robolectric does not deliver
     * alone; receiveResult hands it to the user-info screen. Then both screens show the new
     * nickname, and userinfo confirms the server saved it.
     */
    @Test
    public void editedNicknameShowsInMine() throws Exception {
        login(USER);
        View mine = mine(Robolectric.buildActivity(MainActivity.class).setup().get());
        mine.findViewById(R.id.llUser).performClick();
        NaviActivity info = follow(nextStarted());
        waitFor(() -> text(info.getWindow().getDecorView(), R.id.tvNickname).equals("张工"));
        assertEquals("138****0001", text(info.getWindow().getDecorView(), R.id.tvPhone));
        info.findViewById(R.id.llNickname).performClick();
        Intent toInput = nextStarted();
        NaviActivity input = follow(toInput);
        assertEquals("张工", text(input.getWindow().getDecorView(), R.id.etContent));
        type(input, R.id.etContent, "新昵称");
        input.findViewById(R.id.tvConfirm).performClick();
        assertTrue(input.isFinishing());
        shadowOf(info).receiveResult(toInput, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        waitFor(() -> text(mine, R.id.tvnickname).equals("新昵称"));
        assertEquals("新昵称", text(info.getWindow().getDecorView(), R.id.tvNickname));
        assertEquals("新昵称", api(Url.userinfo, Map.of("uid", uid(), "logintoken",
                SharePrefUtil.getString(context, "logintoken", ""))).getAsJsonObject("dataobject").get("nickname").getAsString());
    }

    /**
     * Type 0 is the nickname case: an empty field gives the first toast, then eleven characters
     * exceed the limit and the screen stays open.
     */
    @Test
    public void nicknameInputKeepsItsLimits() {
        android.os.Bundle args = new android.os.Bundle();
        args.putInt("type", 0);
        NaviActivity input = open(InputFra.class, args);
        checks(input, R.id.tvConfirm, new int[]{R.id.etContent}, new String[]{"一二三四五六七八九十一"},
                new String[]{"请输入内容", "昵称不能超过10个字"});
        assertFalse(input.isFinishing());
    }

    /**
     * The token is kept before logout so the server can later be asked about it, answering 2.
     * Logout must close settings and the MainActivity beneath, which listens for the logout event,
     * clear the uid and open login.
     */
    @Test
    public void logoutFromSettingsOpensLogin() throws Exception {
        login(USER);
        String token = SharePrefUtil.getString(context, "logintoken", "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        mine(main).findViewById(R.id.tvSet).performClick();
        NaviActivity set = follow(nextStarted());
        set.findViewById(R.id.tvYszc).performClick();
        assertEquals(Url.YSZC, nextStarted().getBundleExtra(NaviActivity.ARGS).getString("url"));
        set.findViewById(R.id.tvLogout).performClick();
        waitFor(set::isFinishing);
        assertTrue(main.isFinishing());
        assertEquals("", uid());
        assertEquals(LoginFra.class.getName(), fragmentOf(nextStarted()));
        assertEquals("2", api(Url.userinfo, Map.of("uid", "1001", "logintoken", token)).get("result").getAsString());
    }

    /**
     * The first prompt is dismissed with its left button; a second, confirmed with the right,
     * deletes the account, after which its old login answers 1.
     */
    @Test
    public void deleteAccountAfterConfirm() throws Exception {
        login(OTHER_USER);
        NaviActivity set = open(SettingFra.class, null);
        set.findViewById(R.id.tvDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvLeft).performClick();
        set.findViewById(R.id.tvDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRight).performClick();
        waitFor(set::isFinishing);
        assertEquals("", uid());
        assertEquals(LoginFra.class.getName(), fragmentOf(nextStarted()));
        assertEquals("1", result(Url.userLogin, OTHER_USER, PASSWORD));
    }

    /**
     * Four clicks cover empty and mismatched fields; the fifth sends a wrong old password. The
     * right one changes it, logs out, and the new password then logs in with 0.
     */
    @Test
    public void changePasswordChecksThenLogsOut() throws Exception {
        login(USER);
        open(SettingFra.class, null).findViewById(R.id.tvChangePsw).performClick();
        NaviActivity psw = follow(nextStarted());
        checks(psw, R.id.tvConfirm, new int[]{R.id.etPswOld, R.id.etPsw, R.id.etPswAgain, R.id.etPswAgain},
                new String[]{"000000", "654321", "654320", "654321"},
                new String[]{"请输入旧密码", "请输入新密码", "请确认新密码", "密码输入不一致"});
        psw.findViewById(R.id.tvConfirm).performClick();
        waitFor(() -> "原密码错误".equals(lastToast()));
        type(psw, R.id.etPswOld, PASSWORD);
        psw.findViewById(R.id.tvConfirm).performClick();
        waitFor(psw::isFinishing);
        assertEquals("", uid());
        assertEquals(LoginFra.class.getName(), fragmentOf(nextStarted()));
        assertEquals("0", result(Url.userLogin, USER, "654321"));
    }

    @Test
    public void tokenReplacedElsewhereLogsOut() throws Exception {
        login(USER);
        result(Url.userLogin, USER, PASSWORD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(main::isFinishing);
        assertEquals("账号过期，请重新登录", lastToast());
        assertEquals("", uid());
        Intent i;
        while ((i = nextStarted()) != null && !LoginFra.class.getName().equals(fragmentOf(i))) ;
        assertEquals(LoginFra.class.getName(), fragmentOf(i));
    }
}
