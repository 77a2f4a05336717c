/*
 * Robolectric tests of the account flows against the local server. They cover registering through
 * LoginActivity with the code the server issued, logging in again, and the mine tab restoring the
 * session from the saved token. They also cover the contact link, logging out, cache size and
 * clearing, changing the password, logging off, and the refusals that must leave nothing stored.
 * setUp starts the server and clears the static token, the VIP flag and the saved token and
 * username before each test. The register and login helpers wait on asynchronous results rather
 * than returning at once.
 */
package com.draderix.chess.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.draderix.chess.R;
import com.draderix.chess.TestUtil;
import com.draderix.chess.global.MyApplication;
import com.draderix.chess.server.ChessServer;
import com.draderix.chess.ui.main.activity.WebDetailsActivity;
import com.draderix.chess.ui.main.fragment.MineFragment;
import com.draderix.chess.ui.mine.activity.LoginActivity;
import com.draderix.chess.ui.mine.activity.SystemSettingActivity;
import com.draderix.chess.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Register, login, the mine tab, logout, cache, change password and log off against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MineAccountTest {

    @Before
    public void setUp() {
        ChessServer.start();
        MyApplication.access_token = "";
        MyApplication.isVip = 0;
        // Clearing the saved token as well keeps the mine tab from restoring a session the test
        // did not create.
        PreferenceUtils.putString(MyApplication.context, "token", "");
        PreferenceUtils.putString(MyApplication.context, "username", "");
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void toastUntil(String text) {
        // Polls the latest toast for up to 5000 ms until it equals the given text exactly.
        TestUtil.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 5000);
    }

    /** Registers a new phone through LoginActivity (code from the server), returns the phone. */
    static String register(String password) {
        // Builds an eleven-digit phone from "139" plus an eight-digit value taken from the clock.
        // For a non-negative nanoTime, dividing by 1000 and taking it mod 90000000 gives 0 to
        // 89999999. Adding 10000000 keeps it at eight digits, so 5 gives 13910000005. A fresh
        // phone per call avoids clashing with phones already registered on the same server.
        String phone = "139" + (10000000 + (System.nanoTime() / 1000) % 90000000);
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.et_login_phone, phone);
        type(login, R.id.et_login_password, password);
        TestUtil.click(login.findViewById(R.id.tv_login_send_code));
        // The code is issued asynchronously after the send click, so it is polled until the server
        // holds one for this phone.
        TestUtil.idleUntil(() -> ChessServer.codeFor(phone) != null, 5000);
        type(login, R.id.et_login_code, ChessServer.codeFor(phone));
        TestUtil.click(login.findViewById(R.id.btn_login_register));
        // The screen finishing is the sign that registration succeeded; there is no other success
        // check here.
        TestUtil.idleUntil(login::isFinishing, 5000);
        return phone;
    }

    /** Tries to log in; true when the screen closed with a token. */
    static boolean login(String phone, String password) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.et_login_phone, phone);
        type(login, R.id.et_login_password, password);
        // Reset so that a toast from an earlier attempt is not mistaken for this attempt's
        // refusal.
        ShadowToast.reset();
        TestUtil.click(login.findViewById(R.id.btn_login));
        // Ends on whichever comes first: the screen closing, taken as success, or any toast, taken
        // as a refusal.
        TestUtil.idleUntil(() -> login.isFinishing() || ShadowToast.getTextOfLatestToast() != null, 5000);
        return login.isFinishing();
    }

    @Test
    public void registerLoginMineTabAndLogout() {
        String phone = register("pw1");
        // Registration alone must log the user in and save both token and phone.
        assertNotEquals("", MyApplication.access_token);
        assertEquals(MyApplication.access_token, PreferenceUtils.getString(MyApplication.context, "token", ""));
        assertEquals(phone, PreferenceUtils.getString(MyApplication.context, "username", ""));
        // The token is cleared so the following login has to obtain one itself.
        MyApplication.access_token = "";
        assertTrue(login(phone, "pw1"));

        // The mine tab restores the session from the saved token and shows the phone number.
        MyApplication.access_token = "";
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        // commitNow attaches the fragment synchronously, so its views can be found on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment()).commitNow();
        TextView name = host.findViewById(R.id.tv_fragment_mine_username);
        TestUtil.idleUntil(() -> phone.equals(name.getText().toString()), 5000);
        View vip = host.findViewById(R.id.ll_mine_private_vip);
        // The VIP row must be visible exactly when the pay switch openVip is 1.
        TestUtil.idleUntil(() -> (vip.getVisibility() == View.VISIBLE) == (MyApplication.openVip == 1), 5000);

        // Contact page: the configured url with the user's nickname.
        View contact = host.findViewById(R.id.ll_mine_contact_qrcode);
        Intent[] web = new Intent[1];
        // The click is repeated until the url extra no longer starts with "null", since the
        // configured part of the url loads asynchronously. Each pass takes that click's started
        // intent.
        TestUtil.idleUntil(() -> {
            TestUtil.click(contact);
            web[0] = shadowOf(host).getNextStartedActivity();
            return !web[0].getStringExtra("url").startsWith("null");
        }, 5000);
        assertEquals(WebDetailsActivity.class.getName(), web[0].getComponent().getClassName());
        // The url must end with the nickname parameter, a fixed prefix plus the registered phone.
        assertTrue(web[0].getStringExtra("url").endsWith("&nickName=象棋大师_" + phone));

        TestUtil.click(name);
        // With a user logged in, clicking the username opens the logout dialog. Confirming it
        // clears the static and saved token and resets the label.
        TestUtil.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_mine_change_out_login_confirm));
        assertEquals("立即登录", name.getText().toString());
        assertEquals("", MyApplication.access_token);
        assertEquals("", PreferenceUtils.getString(MyApplication.context, "token", ""));
    }

    @Test
    public void cacheChangePasswordThenLogOff() throws Exception {
        String phone = register("old");
        File junk = new File(MyApplication.context.getCacheDir(), "junk");
        // Writes 2048 zero bytes, which the settings screen must report as "2.0KB" (2048 / 1024).
        // After clearing, the file must be gone and the label must read "0.0Byte".
        Files.write(junk.toPath(), new byte[2048]);
        SystemSettingActivity setting = Robolectric.setupActivity(SystemSettingActivity.class);
        TextView cache = setting.findViewById(R.id.tv_setting_cache);
        assertEquals("2.0KB", cache.getText().toString());
        TestUtil.click(setting.findViewById(R.id.ll_setting_clear_cache));
        assertFalse(junk.exists());
        assertEquals("0.0Byte", cache.getText().toString());

        type(setting, R.id.et_setting_old_password, "old");
        type(setting, R.id.et_setting_new_password, "new");
        TestUtil.click(setting.findViewById(R.id.btn_setting_change_password));
        // The change succeeds only once the success toast appears.
        toastUntil("密码修改成功");
        MyApplication.access_token = "";
        // After the change, the old password must be refused and the new one accepted.
        assertFalse(login(phone, "old"));
        assertTrue(login(phone, "new"));

        SystemSettingActivity setting2 = Robolectric.setupActivity(SystemSettingActivity.class);
        TestUtil.click(setting2.findViewById(R.id.btn_setting_log_off));
        // The log-off dialog is confirmed with its positive button. The account is then gone, so
        // even the new password fails.
        TestUtil.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        TestUtil.idleUntil(setting2::isFinishing, 5000);
        assertEquals("", MyApplication.access_token);
        assertEquals("", PreferenceUtils.getString(MyApplication.context, "token", ""));
        assertFalse(login(phone, "new"));
    }

    @Test
    public void refusalsSaveNothing() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // Empty fields are refused locally with a toast; the assertion reads it at once, with no
        // wait.
        TestUtil.click(login.findViewById(R.id.btn_login));
        assertEquals("请输入手机号和密码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_login_phone, "13700000001");
        type(login, R.id.et_login_password, "pw");
        TestUtil.click(login.findViewById(R.id.btn_login_register));
        // Registration also needs the code, so phone and password alone are refused with a
        // different toast.
        assertEquals("请输入手机号、密码和验证码", ShadowToast.getTextOfLatestToast());

        // The server's refusals: a wrong code and an unknown phone.
        type(login, R.id.et_login_code, "000000x");
        ShadowToast.reset();
        TestUtil.click(login.findViewById(R.id.btn_login_register));
        // The server's refusal of the wrong code arrives asynchronously as a toast, and the screen
        // must stay open.
        TestUtil.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
        assertFalse(login.isFinishing());
        // This phone is never registered by these tests, so the server refuses the login.
        assertFalse(login("13700000002", "pw"));
        assertEquals("", MyApplication.access_token);
        assertEquals("", PreferenceUtils.getString(MyApplication.context, "token", ""));
        assertEquals("", PreferenceUtils.getString(MyApplication.context, "username", ""));

        // Settings that need an account bounce a logged-out user to login.
        SystemSettingActivity setting = Robolectric.setupActivity(SystemSettingActivity.class);
        TestUtil.click(setting.findViewById(R.id.btn_setting_change_password));
        // When logged out, change password starts LoginActivity instead of acting.
        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }
}
