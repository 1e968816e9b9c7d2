package com.elbevik.android4g2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;

import com.elbevik.android4g2.ui.BindWechatActivity;
import com.elbevik.android4g2.ui.BindedPhoneActivity;
import com.elbevik.android4g2.ui.ForgetEmailPasswordActivity;
import com.elbevik.android4g2.ui.ForgetPwdEnterActivity;
import com.elbevik.android4g2.ui.ForgetSmsPwdActivity;
import com.elbevik.android4g2.ui.InitUserInfoActivity;
import com.elbevik.android4g2.ui.LoginActivity;
import com.elbevik.android4g2.ui.MainActivity;
import com.elbevik.android4g2.ui.ModifyPwdActivity;
import com.elbevik.android4g2.ui.PhoneResetPwdActivity;
import com.elbevik.android4g2.ui.RegisterActivity;
import com.elbevik.android4g2.ui.SetPwdActivity;
import com.elbevik.android4g2.ui.UserEditActivity;
import com.elbevik.android4g2.widget.clip.PicClipActivity;
import com.elbevik.android4g2.widget.wheel.WheelView;
import com.google.gson.JsonObject;
import com.zalvelio.sportwatch.http.InterfaceFactory;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

/** The account jobs from the start, through the screens, against the server stand-in (and the watch). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AccountTest {
    private static final String PHONE = AppLauncher.PHONE, NEW_PHONE = "13912345678", MAIL = "mia@example.com";
    private static final File OFFLINE_STORAGE = new File(AppHost.OUT, "account-offline-storage");
    private static final String OFFLINE_PROFILE = "Nickname, Offline Olli, Sex, Female, Age, 41, Height (cm), 158cm";
    private AppHost host;

    @Test
    @Config(instrumentedPackages = "account.register")
    public void registerByPhoneWithTheSmsCodeThenFirstProfileIntoMain() throws Exception {
        host = AppHost.start();
        host.server.services().addUser(PHONE, "Runner", AppLauncher.PASSWORD);
        tap(AppLauncher.firstRun(host), R.id.activity_login_btn_register);
        RegisterActivity reg = host.until(RegisterActivity.class, 5000);
        type(reg, R.id.et_phone_input, "1380013");
        tap(reg, R.id.btn_get_validcode);
        assertToast(host.app.getString(R.string.not_valid_phone_string));
        type(reg, R.id.et_phone_input, PHONE);
        tap(reg, R.id.btn_get_validcode);
        host.advance(1500);
        assertToast(host.app.getString(R.string.tips_phone_exist));
        String sms = sms(reg, NEW_PHONE);
        String code = ((TextView) reg.findViewById(R.id.et_reg_valid_code)).getText().toString();
        assertTrue(sms, code.matches("\\d{4}") && sms.contains(code));
        tap(reg, R.id.btn_next);
        SetPwdActivity setPwd = host.until(SetPwdActivity.class, 5000);
        type(setPwd, R.id.activity_register_edt_pwd, "newpass1");
        type(setPwd, R.id.activity_register_edt_pwd_again, "newpass1");
        tap(setPwd, R.id.activity_register_btn_register);
        InitUserInfoActivity init = host.until(InitUserInfoActivity.class, 10000);
        SystemApps.gallery(host, SystemApps.photo("me.png", 300, 300, Color.RED));
        tap(init, R.id.activity_init_user_info_iv_avatar);
        host.click(dialog().findViewById(R.id.select_bg_photo));
        tap(init, R.id.activity_init_user_info_btn_girl);
        type(init, R.id.activity_init_user_info_edt_nickname, "Lena Runs");
        tap(init, R.id.activity_init_user_info_edt_height);
        wheel(165);
        tap(init, R.id.activity_init_user_info_edt_weight);
        wheel(55);
        host.screen("InitUserInfo");
        tap(init, R.id.titlebar_btn_right_tv);
        main();
        JsonObject user = host.server.services().user(NEW_PHONE);
        assertEquals("[Lena Runs, 1, 165, 55, " + NEW_PHONE + ", " + md5("newpass1") + "]",
                fields(user, "nickName", "userSex", "userHeight", "userWeight", "phone", "password"));
        assertTrue(user.get("photo").getAsString().length() > 100);
    }

    @Test
    @Config(instrumentedPackages = "account.password")
    public void wrongPasswordRefusedForgotByMailAndBySmsThenLogInAndOut() throws Exception {
        host = AppHost.start();
        host.server.services().addUser(MAIL, "Mia", "secret1");
        host.server.services().addUser(PHONE, "Runner", "secret1");
        LoginActivity login = AppLauncher.firstRun(host);
        logIn(login, MAIL, "secret2");
        assertToast("wrong password");
        assertEquals(login, host.top());
        tap(login, R.id.activity_login_btn_forget_password);
        tap(host.until(ForgetPwdEnterActivity.class, 5000), R.id.layout_email_find);
        ForgetEmailPasswordActivity byMail = host.until(ForgetEmailPasswordActivity.class, 5000);
        type(byMail, R.id.activity_forget_password_edt_account, MAIL);
        tap(byMail, R.id.activity_forget_password_btn_confirm);
        host.advance(1500);
        host.click(dialog().findViewById(R.id.btn_ok));
        host.back();
        File mail = new File(AppHost.OUT, "server-files/outbox/mail-" + MAIL + ".txt");
        logIn(host.until(LoginActivity.class, 5000), MAIL, new String(Files.readAllBytes(mail.toPath())).trim());
        tap(host.until(BindedPhoneActivity.class, 5000), R.id.titlebar_btn_right_tv);
        login = logOut(main());
        tap(login, R.id.activity_login_btn_forget_password);
        tap(host.until(ForgetPwdEnterActivity.class, 5000), R.id.layout_sms_find);
        ForgetSmsPwdActivity bySms = host.until(ForgetSmsPwdActivity.class, 5000);
        sms(bySms, PHONE);
        tap(bySms, R.id.btn_next);
        PhoneResetPwdActivity reset = host.until(PhoneResetPwdActivity.class, 5000);
        type(reset, R.id.activity_register_edt_account, "smspass9");
        type(reset, R.id.activity_again_edt_account, "smspass9");
        tap(reset, R.id.activity_register_btn_register);
        login = host.until(LoginActivity.class, 5000);
        assertEquals(PHONE, ((TextView) login.findViewById(R.id.activity_login_edt_account)).getText().toString());
        logIn(login, PHONE, "smspass9");
        host.until(MainActivity.class, 10000);
    }

    @Test
    @Config(instrumentedPackages = "account.third")
    public void qqAndSinaSignInBindPhoneThenMain() throws Exception {
        host = AppHost.start();
        ShareSDK.setAccount(QQ.NAME, "Q77", "Qi Runner", "m", null);
        ShareSDK.setAccount(SinaWeibo.NAME, "S88", "Sina Runner", "f", null);
        host.click(thirdPlatform(AppLauncher.firstRun(host), 0));
        BindedPhoneActivity bind = host.until(BindedPhoneActivity.class, 10000);
        sms(bind, NEW_PHONE);
        host.screen("BindedPhone");
        tap(bind, R.id.btn_bind);
        InitUserInfoActivity init = host.until(InitUserInfoActivity.class, 5000);
        assertEquals("Qi Runner", ((TextView) init.findViewById(R.id.activity_init_user_info_edt_nickname)).getText().toString());
        tap(init, R.id.titlebar_btn_right_tv);
        assertEquals(NEW_PHONE, host.server.services().user("qq_Q77").get("phone").getAsString());
        host.click(thirdPlatform(logOut(main()), 1));
        tap(host.until(BindedPhoneActivity.class, 10000), R.id.titlebar_btn_right_tv);
        tap(host.until(InitUserInfoActivity.class, 5000), R.id.titlebar_btn_right_tv);
        host.until(MainActivity.class, 10000);
        assertEquals("[Sina Runner, 1, ]", fields(host.server.services().user("sinaweibo_S88"), "nickName", "userSex", "phone"));
    }

    @Test
    @Config(instrumentedPackages = "account.edit")
    public void editProfileOnServerAndWatchAvatarThroughClipThenPasswordAndABackgroundClip() throws Exception {
        host = AppHost.start();
        host.server.services().addUser(PHONE, "Runner", AppLauncher.PASSWORD);
        host.server.services().addWatch(PHONE, "S3", host.watch.watchId);
        logIn(AppLauncher.firstRun(host), PHONE, AppLauncher.PASSWORD);
        MainActivity main = main();
        for (int i = 0; i < 100 && !host.watch.isConnected(); i++) {
            host.advance(200);
        }
        tap(main, R.id.tab_me);
        tap(main, R.id.iv_fragment_user_edit);
        UserEditActivity edit = host.until(UserEditActivity.class, 5000);
        tap(edit, R.id.item_nickname);
        input("Speedy");
        tap(edit, R.id.fragment_user_activity_edt_favorite_sport);
        input("Run daily");
        tap(edit, R.id.item_sex);
        wheel(0);
        tap(edit, R.id.item_age);
        wheel(33);
        tap(edit, R.id.item_height);
        wheel(180);
        tap(edit, R.id.item_weight);
        wheel(72);
        SystemApps.camera(host, SystemApps.photo("shot.png", 400, 400, Color.RED));
        tap(edit, R.id.layout_change_avatar);
        host.click(dialog().findViewById(R.id.select_bg_camera));
        tap(host.until(PicClipActivity.class, 5000), R.id.btn_save);
        host.until(UserEditActivity.class, 5000);
        host.screen("UserEdit");
        JsonObject user = host.server.services().user(PHONE);
        assertEquals("[Speedy, Run daily, 1, 33, 180, 72]", fields(user, "nickName", "signature", "userSex", "age", "userHeight", "userWeight"));
        assertTrue(user.get("photo").getAsString().length() > 100);
        Map<String, Object> kept = host.watch.settings;
        assertEquals("[false, 180, 72, " + user.get("userStepSize").getAsString() + "]",
                "[" + kept.get("male") + ", " + kept.get("height") + ", " + kept.get("weight") + ", " + kept.get("stepLength") + "]");
        tap(edit, R.id.layout_change_pwd);
        ModifyPwdActivity modify = host.until(ModifyPwdActivity.class, 5000);
        type(modify, R.id.et_pwd_old, AppLauncher.PASSWORD);
        type(modify, R.id.et_pwd_new, "better22");
        type(modify, R.id.et_pwd_new_again, "better22");
        tap(modify, R.id.titlebar_btn_right_tv);
        host.until(UserEditActivity.class, 5000);
        assertEquals(md5("better22"), host.server.services().user(PHONE).get("password").getAsString());
        // the next start's automatic login sends the stored password
        int[] autoLogin = {-1};
        InterfaceFactory.autoLogin(host.app, (code, message, entity) -> autoLogin[0] = code);
        host.advance(1500);
        assertEquals(0, autoLogin[0]);
        host.back();
        // a background picked after the avatar: the clip screen shows the background, not the avatar photo
        SystemApps.gallery(host, SystemApps.photo("wide.png", 360, 200, Color.BLUE));
        tap(host.until(MainActivity.class, 5000), R.id.iv_user_bg);
        host.click(dialog().findViewById(R.id.select_bg_photo));
        ImageView clip = host.until(PicClipActivity.class, 5000).findViewById(R.id.photoView);
        assertEquals(Color.BLUE, ((BitmapDrawable) clip.getDrawable()).getBitmap().getPixel(10, 10));
    }

    /** the offline flavour keeps its profile on the phone's storage: two runs (two processes) share it */
    @Test
    @Config(instrumentedPackages = "account.offline1")
    public void offline1EditsTheLocalProfile() throws Exception {
        deleteAll(OFFLINE_STORAGE);
        UserEditActivity edit = offlineUserEdit();
        tap(edit, R.id.item_nickname);
        input("Offline Olli");
        tap(edit, R.id.item_sex);
        wheel(0);
        tap(edit, R.id.item_height);
        wheel(158);
        tap(edit, R.id.item_age);
        wheel(41);
        assertTrue(host.screen("OfflineEdit").contains(OFFLINE_PROFILE));
        host.closeAll();
    }

    @Test
    @Config(instrumentedPackages = "account.offline2")
    public void offline2KeepsItAfterARestart() throws Exception {
        offlineUserEdit();
        assertTrue(host.screen("OfflineRestart").contains(OFFLINE_PROFILE));
    }

    private UserEditActivity offlineUserEdit() throws Exception {
        ShadowEnvironment.setExternalStorageDirectory(OFFLINE_STORAGE.toPath());
        System.setProperty("flavour", "lidl");
        try {
            host = AppHost.start();
            MainActivity main = AppLauncher.toMain(host);
            tap(main, R.id.tab_me);
            tap(main, R.id.iv_fragment_user_edit);
            return host.until(UserEditActivity.class, 5000);
        } finally {
            System.clearProperty("flavour");
        }
    }

    // ---- what the user does

    private void tap(Activity a, int id) {
        host.click(a.findViewById(id));
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** enters the number, asks for the code, and the SMS that the server sent arrives; its text */
    private String sms(Activity a, String phone) {
        type(a, R.id.et_phone_input, phone);
        tap(a, R.id.btn_get_validcode);
        host.advance(1500);
        String text = host.server.services().lastSms(phone);
        SystemApps.sms(host, "1069012345", text);
        return text;
    }

    private void logIn(LoginActivity login, String account, String password) {
        type(login, R.id.activity_login_edt_account, account);
        type(login, R.id.activity_login_edt_password, password);
        tap(login, R.id.activity_login_btn_login);
        host.advance(1500);
    }

    /** Settings, log out, confirm */
    private LoginActivity logOut(MainActivity main) {
        tap(main, R.id.tab_set);
        host.click(findText(main.getWindow().getDecorView(), host.app.getString(R.string.logout)));
        host.click(dialog().findViewById(R.id.btn_ok));
        return host.until(LoginActivity.class, 5000);
    }

    /** Main after the one-time WeChat hint, which the user closes */
    private MainActivity main() {
        tap(host.until(BindWechatActivity.class, 10000), R.id.iv_close);
        return host.until(MainActivity.class, 5000);
    }

    /** the sign-in icon of a platform on Login: 0 QQ, 1 Sina Weibo */
    private static View thirdPlatform(LoginActivity login, int index) {
        return ((ViewGroup) ((ViewGroup) login.findViewById(R.id.layout_3flogin)).getChildAt(index)).getChildAt(0);
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** turns the wheel of the open picker to an item and confirms */
    private void wheel(int index) {
        Dialog d = dialog();
        find(d.getWindow().getDecorView(), WheelView.class).setCurrentItem(index);
        host.click(d.findViewById(R.id.btn_submit));
    }

    /** types into the open input dialog and confirms */
    private void input(String text) {
        Dialog d = dialog();
        find(d.getWindow().getDecorView(), EditText.class).setText(text);
        host.click(d.findViewById(R.id.btn_ok));
        host.advance(1000);
    }

    /** the app's last toast: its own tip view or a plain text */
    private void assertToast(String text) {
        host.advance(300);
        Toast t = ShadowToast.getLatestToast();
        View tip = t == null || t.getView() == null ? null : t.getView().findViewById(R.id.tv_msg);
        assertEquals(text, tip != null ? ((TextView) tip).getText().toString() : String.valueOf(ShadowToast.getTextOfLatestToast()));
    }

    private static <T extends View> T find(View v, Class<T> cls) {
        for (int i = 0; !cls.isInstance(v) && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), cls);
            if (t != null) {
                return t;
            }
        }
        return cls.isInstance(v) ? cls.cast(v) : null;
    }

    private static View findText(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View t = findText(((ViewGroup) v).getChildAt(i), text);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    static void deleteAll(File f) {
        for (File c : f.isDirectory() ? f.listFiles() : new File[0]) {
            deleteAll(c);
        }
        f.delete();
    }

    private static String fields(JsonObject o, String... names) {
        StringBuilder sb = new StringBuilder();
        for (String n : names) {
            sb.append(sb.length() == 0 ? "[" : ", ").append(o.get(n).getAsString());
        }
        return sb.append("]").toString();
    }

    private static String md5(String s) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : java.security.MessageDigest.getInstance("MD5").digest(s.getBytes())) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
