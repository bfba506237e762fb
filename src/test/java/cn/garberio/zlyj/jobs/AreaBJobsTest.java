/*
 * Robolectric tests run the account flows against BackendStub: password, SMS and WeChat sign-in,
 * registration, password reset and change, the Me hub, profile edits, phone change, cache clearing
 * and log-out. Each test starts from Jobs.reset(), drives screens with the Jobs helpers (tap,
 * type, open, started, settle) and checks toasts and the next intent. Results are then checked
 * three ways: in the preferences through GenApp.preferencesHelper, in the stub's users and sms
 * tables, and by raw HTTP calls that show whether the backend accepts a stored token. Private
 * helpers look up SMS codes and user rows by phone, fill the password form, play the gallery,
 * camera and WeChat apps' parts, and sign in with a login they expect to fail.
 */
package cn.garberio.zlyj.jobs;

import static cn.garberio.zlyj.Jobs.assertOpens;
import static cn.garberio.zlyj.Jobs.copy;
import static cn.garberio.zlyj.Jobs.mine;
import static cn.garberio.zlyj.Jobs.open;
import static cn.garberio.zlyj.Jobs.settings;
import static cn.garberio.zlyj.Jobs.settle;
import static cn.garberio.zlyj.Jobs.started;
import static cn.garberio.zlyj.Jobs.tap;
import static cn.garberio.zlyj.Jobs.text;
import static cn.garberio.zlyj.Jobs.toast;
import static cn.garberio.zlyj.Jobs.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.garberio.appcore.core.GenApp;
import cn.garberio.appcore.network.RetrofitInterceptor;
import cn.garberio.stub.BackendStub;
import cn.garberio.zlyj.Jobs;
import cn.garberio.zlyj.R;
import cn.garberio.zlyj.core.App;
import cn.garberio.zlyj.ui.activity.ClearCacheActivity;
import cn.garberio.zlyj.ui.activity.EditPhoneActivity;
import cn.garberio.zlyj.ui.activity.EditPwdActivity;
import cn.garberio.zlyj.ui.activity.ForgetPwdActivity;
import cn.garberio.zlyj.ui.activity.LoginActivity;
import cn.garberio.zlyj.ui.activity.MainActivity;
import cn.garberio.zlyj.ui.activity.MyOrderActivity;
import cn.garberio.zlyj.ui.activity.PhoneLoginActivity;
import cn.garberio.zlyj.ui.activity.RegisterActivity;
import cn.garberio.zlyj.ui.activity.SettingAccountActivity;
import cn.garberio.zlyj.ui.activity.SettingGenderActivity;
import cn.garberio.zlyj.ui.activity.SettingInformationActivity;
import cn.garberio.zlyj.ui.activity.SettingNicknameActivity;
import cn.garberio.zlyj.ui.activity.SplashActivity;
import cn.garberio.zlyj.ui.activity.WebActivity;
import cn.garberio.zlyj.ui.activity.WechatBindPhoneActivity;
import cn.garberio.zlyj.ui.activity.WechatInviteBindPhoneActivity;
import cn.garberio.zlyj.widget.UrAgreementTextView;
import cn.garberio.zlyj.wxapi.WXEntryActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Area B: sign-in, registration, passwords, the Me hub, profile, phone, cache and log-out. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AreaBJobsTest {
  @Before
  public void reset() throws Exception {
    Jobs.reset();
  }

  /** B1: Me → "立即登录", the two empty-field toasts, a wrong password, then the saved session. */
  @Test
  public void passwordLoginFromMeSavesTheSession() throws Exception {
    MainActivity main = Jobs.start();
    // Jobs.mine() gives the Me tab's view; signed out, it shows the login-now entry.
    View me = Jobs.mine(main);
    View loginNow = me.findViewById(R.id.tv_btn_login_now);
    assertTrue(loginNow.isShown());
    Intent intent = tap(main, loginNow);
    assertOpens(LoginActivity.class, intent);
    // Leaving Me for login finishes main.
    assertTrue(main.isFinishing());

    Activity login = open(intent);
    // Input checks come in order: the phone is checked before the password.
    tap(login, R.id.tv_login_now);
    assertEquals("请输入手机号", toast());
    type(login, R.id.et_account, "13800000001");
    tap(login, R.id.tv_login_now);
    assertEquals("请输入密码", toast());
    type(login, R.id.et_pwd, "654321");
    // A wrong password starts no screen, so tap returns null, and the backend's error is shown as
    // a toast.
    assertNull(tap(login, R.id.tv_login_now));
    assertEquals("手机号或密码错误", toast());
    type(login, R.id.et_pwd, "123456");
    assertOpens(MainActivity.class, tap(login, R.id.tv_login_now));
    // Login finishes itself once main opens.
    assertTrue(login.isFinishing());

    JsonObject user = user("13800000001");
    assertEquals(1, GenApp.preferencesHelper.getIntConfig("user_id"));
    // The saved token must be the one the network interceptor now sends; the 200 below proves the
    // backend accepts it.
    assertEquals(RetrofitInterceptor.token, prefs("user_token"));
    assertEquals(200, status("GET /capp/v1/orders/number", prefs("user_token")));
    // The MQTT user name is "u" followed by the user id, so "u1" for user 1.
    assertEquals("u1", prefs("mqtt_username"));
    assertEquals(user.get("avatar").getAsString(), prefs("user_avatar"));
    assertEquals("INV001", prefs("user_invite_code"));
  }

  /** B2: a code for a new phone signs it up, with the invite code from the clipboard. */
  @Test
  public void smsCodeLoginSignsUpANewPhone() throws Exception {
    // The invite code is copied before the phone screen opens, so the screen reads it from the
    // clipboard into et_invite_code.
    copy("INV002");
    Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    Intent intent = tap(login, R.id.tv_login_phone);
    assertOpens(PhoneLoginActivity.class, intent);
    Activity phone = open(intent);
    assertEquals("INV002", text(phone, R.id.et_invite_code));

    // Ten digits fail the phone check before any code is requested.
    type(phone, R.id.et_phone, "1390000000");
    tap(phone, R.id.tv_accept_code);
    assertEquals("请输入正确的手机号", toast());
    type(phone, R.id.et_phone, "13900000002");
    tap(phone, R.id.tv_accept_code);
    assertEquals("已发送短信验证码", toast());
    TextView countdown = phone.findViewById(R.id.tv_accept_code);
    // After a code is sent, the button shows a countdown of the form "5" plus one digit and "s",
    // such as "59s", and cannot be tapped again until it ends.
    assertTrue(countdown.getText().toString(), countdown.getText().toString().matches("5\\ds"));
    assertFalse(countdown.isClickable());

    // wrong() always differs from the real code, so the backend turns it down with the wrong-code
    // toast and no screen opens.
    type(phone, R.id.et_code, wrong(code("13900000002")));
    assertNull(tap(phone, R.id.tv_btn_login));
    assertEquals("验证码错误", toast());
    type(phone, R.id.et_code, code("13900000002"));
    assertOpens(MainActivity.class, tap(phone, R.id.tv_btn_login));
    assertEquals(Activity.RESULT_OK, shadowOf(phone).getResultCode());
    // Robolectric does not pass results between activities, so the phone screen's RESULT_OK is
    // handed to login by hand; login then finishes.
    shadowOf(login).receiveResult(intent, Activity.RESULT_OK, null);
    assertTrue(login.isFinishing());

    JsonObject user = user("13900000002");
    // The new account records the clipboard invite code as its referrer.
    assertEquals("INV002", user.get("referrer").getAsString());
    assertEquals(user.get("id").getAsInt(), GenApp.preferencesHelper.getIntConfig("user_id"));
    assertEquals("u" + user.get("id").getAsInt(), prefs("mqtt_username"));
    assertEquals(200, status("GET /capp/v1/orders/number", prefs("user_token")));
  }

  /** B3: WeChat's answer for a new WeChat user leads to binding a phone; a known one signs in at once. */
  @Test
  public void wechatLoginBindsAPhoneForANewWechatUser() throws Exception {
    Jobs.installWeChat();

    ActivityController<LoginActivity> first = Robolectric.buildActivity(LoginActivity.class).setup();
    Intent request = tap(first.get(), R.id.ll_wechat);
    // The tap sends the auth request to the WeChat package with the snsapi_userinfo scope.
    assertEquals("com.tencent.mm", request.getComponent().getPackageName());
    assertEquals("snsapi_userinfo", request.getStringExtra("_wxapi_sendauth_req_scope"));
    // An authorisation code the backend does not know leads to the bind-phone screen, not to main.
    wechatAnswers("wx-new-1");
    Intent bind = started(first.get());
    assertOpens(PhoneLoginActivity.class, bind);
    Activity phone = open(bind);
    assertEquals("绑定手机号", text(phone, R.id.txt_tip));
    type(phone, R.id.et_phone, "13900000003");
    tap(phone, R.id.tv_accept_code);
    // The code request from the bind screen is stored with SMS type 2 in the stub's first sms row.
    assertEquals(2, BackendStub.table("sms").get(0).getAsJsonObject().get("type").getAsInt());
    type(phone, R.id.et_code, code("13900000003"));
    assertOpens(MainActivity.class, tap(phone, R.id.tv_btn_login));
    JsonObject user = user("13900000003");
    assertEquals(user.get("id").getAsInt(), GenApp.preferencesHelper.getIntConfig("user_id"));
    assertEquals(200, status("GET /capp/v1/orders/number", prefs("user_token")));
    // The first login screen is destroyed before the second WeChat round starts its own.
    first.destroy();

    Activity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
    tap(again, R.id.ll_wechat);
    // The same WeChat code, now bound to the new account, signs in straight to main and sets
    // App.UID.
    wechatAnswers("wx-new-1");
    assertOpens(MainActivity.class, started(again));
    assertEquals(user.get("id").getAsInt(), App.UID);
  }

  /** B4: the agreement tick, a used phone refused, then registration signs in through splash to main. */
  @Test
  public void registerSignsInThroughSplash() throws Exception {
    Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    Intent intent = tap(login, R.id.tv_register);
    assertOpens(RegisterActivity.class, intent);
    Activity register = open(intent);
    UrAgreementTextView agreement = register.findViewById(R.id.utxt_tip);
    // An ACTION_UP touch at (1, 5) toggles the agreement tick; after this first touch, register is
    // refused with the agreement toast, and the second touch lets it through.
    agreement.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 5, 0));
    type(register, R.id.et_phone, "13800000001");
    type(register, R.id.et_pwd, "abc123");
    tap(register, R.id.rl_btn_register);
    assertEquals("请选中示例应用《服务协议》及《隐私政策》", toast());
    agreement.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 5, 0));

    tap(register, R.id.tv_accept_code);
    type(register, R.id.et_code, code("13800000001"));
    tap(register, R.id.rl_btn_register);
    // With the agreement ticked and a real code, a phone that already has an account is still
    // refused.
    assertEquals("该手机号已注册", toast());

    type(register, R.id.et_phone, "13900000004");
    tap(register, R.id.tv_accept_code);
    assertEquals("已发送短信验证码", toast());
    type(register, R.id.et_code, code("13900000004"));
    // Success opens splash rather than main, and register finishes.
    Intent splash = tap(register, R.id.rl_btn_register);
    assertOpens(SplashActivity.class, splash);
    assertTrue(register.isFinishing());
    // The stub stores the password exactly as it was typed.
    assertEquals("abc123", user("13900000004").get("password").getAsString());
    assertEquals(200, status("GET /capp/v1/orders/number", prefs("user_token")));
    Activity shown = open(splash);
    // Four seconds on the main looper let splash's timer open main.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    assertOpens(MainActivity.class, started(shown));
  }

  /** B5: a code, the new password twice; then the new password signs in and the old one does not. */
  @Test
  public void forgottenPasswordIsReset() throws Exception {
    Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    Intent intent = tap(login, R.id.tv_forget_pwd);
    assertOpens(ForgetPwdActivity.class, intent);
    Activity forget = open(intent);
    type(forget, R.id.et_phone, "13800000001");
    tap(forget, R.id.tv_accept_code);
    assertEquals("已发送短信验证码", toast());
    type(forget, R.id.et_code, code("13800000001"));
    type(forget, R.id.et_reset_pwd, "newpass1");
    type(forget, R.id.et_confirm_pwd, "newpass1");
    tap(forget, R.id.tv_btn_commit);
    // A successful reset toasts and finishes the screen; the old password is then refused and the
    // new one accepted.
    assertEquals("重置密码成功", toast());
    assertTrue(forget.isFinishing());

    assertRefused("13800000001", "123456");
    Jobs.signIn("13800000001", "newpass1");
  }

  /** B6: Me shows the stand-in's user, order counts and products; a manager sees the panels. */
  @Test
  public void meHubShowsTheUserOrdersAndManagerPanels() throws Exception {
    MainActivity main = Jobs.signIn("13800000001", "123456");
    View me = Jobs.mine(main);
    assertEquals("测试用户", text(me, R.id.tv_user_name));
    assertTrue(me.findViewById(R.id.tv_status_tab2).isShown());
    assertEquals("社员中心(社员卡社员)", text(me, R.id.txt_consumer_vip));
    // The two balances are shown with two decimals, as 100.50 and 20.00.
    assertEquals("100.50", text(me, R.id.tv_integral_balance));
    assertEquals("20.00", text(me, R.id.tv_integral_balance2));
    assertEquals(user("13800000001").get("avatar").getAsString(), prefs("user_avatar"));
    assertEquals("2", text(me, R.id.circle_unpaid));
    // The to-share badge is GONE while the other badges show their counts from the stub's orders.
    assertEquals(View.GONE, me.findViewById(R.id.circle_unshare).getVisibility());
    assertEquals("2", text(me, R.id.circle_unreceive));
    assertEquals("1", text(me, R.id.circle_unassess));
    assertEquals("1", text(me, R.id.circle_exchange));
    RecyclerView guess = me.findViewById(R.id.rv_guess_u_like);
    assertTrue(guess.getAdapter().getItemCount() >= 2);
    // One load-more, on top of the first page, brings the list to 31 items.
    Jobs.loadMore(guess, me.findViewById(R.id.refresh));
    assertEquals(31, guess.getAdapter().getItemCount());
    // User 1 is not a manager, so the manager panel stays hidden; the second sign-in, as phone
    // ending 03, shows it.
    assertFalse(me.findViewById(R.id.ll_manager).isShown());
    Intent orders = tap(main, me.findViewById(R.id.rl_unpaid_order));
    assertOpens(MyOrderActivity.class, orders);
    // The unpaid row opens the order list on page 1 through the "current" extra.
    assertEquals(1, orders.getIntExtra("current", 0));

    main = Jobs.signIn("13800000003", "123456");
    me = Jobs.mine(main);
    assertTrue(me.findViewById(R.id.ll_manager).isShown());
    assertTrue(me.findViewById(R.id.tv_managerTabreal).isShown());
    assertEquals("88", text(me, R.id.tv_unWithdrawMoney));
    assertEquals("12.5", text(me, R.id.tv_unReceiveMoney));
    assertTrue(me.findViewById(R.id.ll_manager_contact).isShown());
    assertEquals("12.5", text(me, R.id.tv_studio_todayMoney));
    assertEquals("66.6", text(me, R.id.tv_studio_unReceiveMoney));
    int[] rows = {R.id.rl_balance, R.id.rl_point, R.id.tv_btn_prepaid1, R.id.tv_btn_prepaid2, R.id.rl_consumer,
        R.id.rl_manager, R.id.ll_manager_contact, R.id.rl_more_order, R.id.rl_unshare_order, R.id.rl_unreceive_order,
        R.id.rl_unassess_order, R.id.rl_exchange_order, R.id.rl_latest_logicstics, R.id.iv_me_coupon,
        R.id.img_exchange_coupon, R.id.iv_me_collection, R.id.iv_me_foot, R.id.iv_me_address, R.id.iv_me_evaluate,
        R.id.iv_me_invite, R.id.iv_me_service, R.id.rl_member_icon, R.id.rl_members_icon, R.id.rl_manager_icon};
    // Each row must be on screen with a nonzero size and start something when tapped; the resource
    // entry name tells which row failed.
    for (int id : rows) {
      View row = me.findViewById(id);
      String name = row.getResources().getResourceEntryName(id);
      assertTrue(name, row.isShown() && row.getWidth() > 0 && row.getHeight() > 0);
      assertNotNull(name, tap(main, row));
    }
  }

  /** B6: signed out, the gated rows of Me send the user to login. */
  @Test
  public void signedOutMeRowsAskForLogin() throws Exception {
    MainActivity main = Jobs.start();
    View me = Jobs.mine(main);
    int[] gated = {R.id.iv_setting, R.id.iv_user_head, R.id.rl_more_order, R.id.rl_unpaid_order,
        R.id.rl_exchange_order, R.id.rl_member_icon, R.id.rl_members_icon, R.id.rl_manager_icon};
    // Signed out, every gated row is shown, and each tap gives the login screen together with the
    // login toast.
    for (int id : gated) {
      View row = me.findViewById(id);
      assertTrue(row.isShown() && row.getWidth() > 0 && row.getHeight() > 0);
      assertOpens(LoginActivity.class, tap(main, row));
      assertEquals("请先进行登录操作", toast());
    }
  }

  /** B6 rules: a guest sent to login from Me finds the member rows back on returning signed in. */
  @Test
  public void meShowsTheMemberRowsAfterALoginFromIt() throws Exception {
    // A controller is kept so that pause and resume can be driven after the login elsewhere.
    ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
    View me = Jobs.mine(screen.get());
    assertFalse(me.findViewById(R.id.rl_latest_logicstics).isShown());
    Activity login = open(tap(screen.get(), me.findViewById(R.id.iv_setting)));
    type(login, R.id.et_account, "13800000001");
    type(login, R.id.et_pwd, "123456");
    tap(login, R.id.tv_login_now);
    // Pause then resume is what makes Me refresh to the signed-in layout; the login activity
    // itself is never closed.
    screen.pause().resume();
    settle();
    assertTrue(me.findViewById(R.id.rl_latest_logicstics).isShown());
    assertTrue(me.findViewById(R.id.tv_user_integral2).isShown());
    // Signed in, ll_consumer has no background drawable.
    assertNull(me.findViewById(R.id.ll_consumer).getBackground());
  }

  /** B7: avatar, nickname, gender and birthday edits read back in the prefs, the stand-in and Me. */
  @Test
  public void profileEditsReadBack() throws Exception {
    MainActivity main = Jobs.signIn("13800000001", "123456");
    Intent intent = tap(settings(main), R.id.rl_setting_info);
    assertOpens(SettingInformationActivity.class, intent);
    // Built from the intent through a controller, so it can be paused while each child screen is
    // open and resumed after it.
    ActivityController<SettingInformationActivity> screen =
        Robolectric.buildActivity(SettingInformationActivity.class, intent).setup();
    SettingInformationActivity info = screen.get();

    String avatar = pickAvatar(info);
    // The saved link must be an uploaded .jpg named by digits; its path fetches bytes equal to the
    // picked photo.
    assertTrue(avatar, avatar.matches("http://oss-stub\\.example\\.com/horsttop/\\d+\\.jpg"));
    assertArrayEquals(Files.readAllBytes(Jobs.photo().toPath()), BackendStub.file(new URL(avatar).getPath()));
    // The camera path must upload the same bytes; a third album pick makes the album upload the
    // avatar checked at the end.
    String shot = pickAvatar(info, true);
    assertArrayEquals(Files.readAllBytes(Jobs.photo().toPath()), BackendStub.file(new URL(shot).getPath()));
    avatar = pickAvatar(info);

    intent = tap(info, R.id.rl_user_nickname);
    assertOpens(SettingNicknameActivity.class, intent);
    // Pausing and then resuming around the child screen lets the info screen reload the nickname
    // on resume.
    screen.pause();
    Activity nickname = open(intent);
    type(nickname, R.id.et_nickname, "百合爱好者");
    tap(nickname, R.id.tv_btn_finish);
    assertTrue(nickname.isFinishing());
    screen.resume();
    assertEquals("百合爱好者", prefs("user_name"));
    assertEquals("百合爱好者", text(info, R.id.tv_nickname));

    intent = tap(info, R.id.rl_user_gender);
    assertOpens(SettingGenderActivity.class, intent);
    screen.pause();
    Activity gender = open(intent);
    tap(gender, R.id.rl_male);
    tap(gender, R.id.tv_btn_finish);
    screen.resume();
    assertEquals("male", prefs("user_gender"));
    assertEquals("男", text(info, R.id.tv_sex));
    assertEquals("百合爱好者", user("13800000001").get("nickname").getAsString());

    tap(info, R.id.rl_user_birthday);
    DatePickerDialog picker = (DatePickerDialog) info.getSupportFragmentManager().findFragmentByTag("Datepickerdialog");
    // The picker's month is zero-based, so 4 means May; the tv_birthday label carries no zero
    // padding, as "1995-5-20".
    picker.onDayOfMonthSelected(1995, 4, 20);
    picker.requireView().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
    settle();
    // The expected millis are parsed in the default time zone, the same value stored in both the
    // prefs and the stub.
    long birthday = new SimpleDateFormat("yyyy-MM-dd").parse("1995-05-20").getTime();
    assertEquals("1995-5-20", text(info, R.id.tv_birthday));
    assertEquals(birthday, GenApp.preferencesHelper.getLongConfig("birthday"));

    JsonObject user = user("13800000001");
    assertEquals("百合爱好者", user.get("nickname").getAsString());
    assertEquals("male", user.get("gender").getAsString());
    assertEquals(birthday, user.get("birthday").getAsLong());
    assertEquals(avatar, user.get("avatar").getAsString());
    // A fresh main shows Me built from the updated data.
    View me = Jobs.mine((MainActivity) open(new Intent(main, MainActivity.class)));
    assertEquals("百合爱好者", text(me, R.id.tv_user_name));
    assertEquals(avatar, prefs("user_avatar"));
  }

  /** B8: a code for the new phone; "请重新登录" clears the session, and the new phone signs in. */
  @Test
  public void boundPhoneIsChanged() throws Exception {
    MainActivity main = Jobs.signIn("13800000001", "123456");
    String token = prefs("user_token");
    Intent intent = tap(settings(main), R.id.rl_setting_account_and_safe);
    assertOpens(SettingAccountActivity.class, intent);
    Activity account = open(intent);
    // The phone is masked to its first three and last two digits.
    assertEquals("138******01", text(account, R.id.tv_user_phone));
    intent = tap(account, R.id.rl_edit_phone);
    assertOpens(EditPhoneActivity.class, intent);
    Activity edit = open(intent);
    type(edit, R.id.et_phone, "13900000008");
    tap(edit, R.id.tv_accept_code);
    assertEquals("已发送短信验证码", toast());
    type(edit, R.id.et_code, code("13900000008"));
    // Changing the phone ends the session: the token is blanked, App.UID becomes 0, and the
    // backend returns 401 for the old token.
    Intent login = tap(edit, R.id.tv_btn_commit);
    assertEquals("请重新登录", toast());
    assertOpens(LoginActivity.class, login);
    assertEquals("", prefs("user_token"));
    assertEquals(0, App.UID);
    assertEquals(401, status("GET /capp/v1/orders/number", token));

    // The old phone no longer signs in, while the new phone works with the unchanged password.
    assertRefused("13800000001", "123456");
    Jobs.signIn("13900000008", "123456");
  }

  /** B9: a code, the old password and the new one twice; the stand-in then takes only the new one. */
  @Test
  public void passwordIsChanged() throws Exception {
    Activity edit = editPassword();
    tap(edit, R.id.tv_accept_code);
    assertEquals("已发送短信验证码", toast());
    fill(edit, "123456", "abc12345", "abc12345", code("13800000001"));
    Intent login = tap(edit, R.id.tv_btn_commit);
    // The change ends the session as a phone change does, with an empty stored token, and only the
    // new password is accepted afterwards.
    assertEquals("密码修改成功,请重新登陆", toast());
    assertOpens(LoginActivity.class, login);
    assertEquals("", prefs("user_token"));

    assertRefused("13800000001", "123456");
    Jobs.signIn("13800000001", "abc12345");
  }

  /** B10: the sizes are shown, and confirming empties the cache directory. */
  @Test
  public void cacheIsCleared() throws Exception {
    MainActivity main = Jobs.signIn("13800000001", "123456");
    File junk = new File(main.getCacheDir(), "junk/x.bin");
    junk.getParentFile().mkdirs();
    // A 20 KiB file ensures the cache size shows in KB before clearing.
    Files.write(junk.toPath(), new byte[20 * 1024]);
    Intent intent = tap(settings(main), R.id.rl_setting_clear_cache);
    assertOpens(ClearCacheActivity.class, intent);
    Activity cache = open(intent);
    assertTrue(text(cache, R.id.tv_cache_size).endsWith("KB"));
    assertTrue(text(cache, R.id.tv_app_size).matches("[\\d.]+[KMG]B?"));
    assertTrue(text(cache, R.id.tv_app_data).matches("[\\d.]+[KMG]B?"));

    tap(cache, R.id.rl_clear_cache);
    Dialog confirm = ShadowDialog.getLatestDialog();
    confirm.findViewById(R.id.tv_confirm_obsolete).performClick();
    // Confirming deletes everything in the cache dir, the label shows "0K", and the dialog closes.
    assertEquals(0, cache.getCacheDir().listFiles().length);
    assertEquals("0K", text(cache, R.id.tv_cache_size));
    assertFalse(confirm.isShowing());
  }

  /** B11: log-out reaches the stand-in, clears the session and shows login. */
  @Test
  public void logoutClearsTheSession() throws Exception {
    MainActivity main = Jobs.signIn("13800000001", "123456");
    String token = prefs("user_token");
    // Signing in registers one push record; log-out must delete it.
    assertEquals(1, BackendStub.table("pushes").size());
    Activity settings = settings(main);
    Intent login = tap(settings, R.id.tv_btn_exit);
    assertOpens(LoginActivity.class, login);
    assertTrue(BackendStub.requests().contains("POST /capp/v1/push/delete"));
    assertTrue(BackendStub.requests().contains("POST /capp/v1/users/1/loginout"));
    assertEquals(0, BackendStub.table("pushes").size());
    // After the delete and loginout calls, the old token gets a 401, the prefs hold an empty
    // token, and the interceptor is back on its default token.
    assertEquals(401, status("GET /capp/v1/orders/number", token));
    assertEquals("", prefs("user_token"));
    assertEquals("YOUR_DEFAULT_TOKEN", RetrofitInterceptor.token);
    assertTrue(settings.isFinishing());
  }

  /** B12: the two bind screens, opened by their intent, read the clipboard's code and go to splash. */
  @Test
  public void wechatBindScreensCommitToSplash() throws Exception {
    copy("XYZ789");
    Activity bind = open(new Intent(RuntimeEnvironment.getApplication(), WechatBindPhoneActivity.class));
    // The invite code is read from the clipboard; only the first screen checks that, but both
    // commit to splash and finish.
    assertEquals("XYZ789", text(bind, R.id.et_invite_code));
    assertOpens(SplashActivity.class, tap(bind, R.id.tv_btn_commit));
    assertTrue(bind.isFinishing());
    Activity invite = open(new Intent(RuntimeEnvironment.getApplication(), WechatInviteBindPhoneActivity.class));
    assertOpens(SplashActivity.class, tap(invite, R.id.tv_btn_commit));
    assertTrue(invite.isFinishing());
  }

  /** Login rules: a malformed phone, spaces in the phone, and the keyboard's Done. */
  @Test
  public void loginInputRules() throws Exception {
    Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    // A number starting 12 fails the phone check with the same toast as an empty phone.
    type(login, R.id.et_account, "12800000001");
    type(login, R.id.et_pwd, "123456");
    assertNull(tap(login, R.id.tv_login_now));
    assertEquals("请输入手机号", toast());
    // Spaces inside the phone are accepted, since this login succeeds.
    type(login, R.id.et_account, "138 0000 0001");
    type(login, R.id.et_pwd, "");
    ((TextView) login.findViewById(R.id.et_pwd)).onEditorAction(EditorInfo.IME_ACTION_DONE);
    settle();
    assertEquals("请输入密码", toast());
    type(login, R.id.et_pwd, "123456");
    ((TextView) login.findViewById(R.id.et_pwd)).onEditorAction(EditorInfo.IME_ACTION_DONE);
    settle();
    assertOpens(MainActivity.class, started(login));
  }

  /** Register rules, in their order; the agreement's links open their pages. */
  @Test
  public void registerInputRules() throws Exception {
    Activity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
    // The code button and the register button word a bad phone differently.
    type(register, R.id.et_phone, "1390000000");
    tap(register, R.id.tv_accept_code);
    assertEquals("请输入正确的手机号", toast());
    tap(register, R.id.rl_btn_register);
    assertEquals("手机号错误", toast());
    type(register, R.id.et_phone, "13900000004");
    tap(register, R.id.rl_btn_register);
    assertEquals("请输入验证码", toast());
    type(register, R.id.et_code, "123456");
    tap(register, R.id.rl_btn_register);
    assertEquals("请输入密码", toast());
    // Five characters fail the password rule; six pass the local checks, leaving only the
    // backend's wrong-code reply.
    type(register, R.id.et_pwd, "12345");
    tap(register, R.id.rl_btn_register);
    assertEquals("新密码不符合要求！请重新输入", toast());
    type(register, R.id.et_pwd, "123456");
    assertNull(tap(register, R.id.rl_btn_register));
    assertEquals("验证码错误", toast());

    TextView agreement = register.findViewById(R.id.utxt_tip);
    Spanned text = (Spanned) agreement.getText();
    // The second clickable span of the agreement text opens WebActivity titled with the service
    // agreement.
    text.getSpans(0, text.length(), ClickableSpan.class)[1].onClick(agreement);
    Intent page = started(register);
    assertOpens(WebActivity.class, page);
    assertEquals("服务协议", page.getStringExtra("title"));
  }

  /** Reset rules: the phone for the code; mismatch, code, new password; a wrong code. */
  @Test
  public void resetInputRules() throws Exception {
    Activity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
    type(forget, R.id.et_phone, "13800000");
    tap(forget, R.id.tv_accept_code);
    assertEquals("请输入正确的手机号", toast());
    type(forget, R.id.et_phone, "13800000001");
    type(forget, R.id.et_reset_pwd, "newpass1");
    // The password mismatch check comes before the code check, and an empty new password is caught
    // only once a code is present.
    tap(forget, R.id.tv_btn_commit);
    assertEquals("两次密码不一致！请重新输入", toast());
    type(forget, R.id.et_confirm_pwd, "newpass1");
    tap(forget, R.id.tv_btn_commit);
    assertEquals("请输入验证码", toast());
    type(forget, R.id.et_reset_pwd, "");
    type(forget, R.id.et_confirm_pwd, "");
    type(forget, R.id.et_code, "000000");
    tap(forget, R.id.tv_btn_commit);
    assertEquals("请输入新密码", toast());
    tap(forget, R.id.tv_accept_code);
    type(forget, R.id.et_code, wrong(code("13800000001")));
    type(forget, R.id.et_reset_pwd, "newpass1");
    type(forget, R.id.et_confirm_pwd, "newpass1");
    // A wrong code is refused, and the screen stays open.
    tap(forget, R.id.tv_btn_commit);
    assertEquals("验证码错误", toast());
    assertFalse(forget.isFinishing());
  }

  /** Nickname rules: empty, shorter than 4, all spaces; none reaches the stand-in. */
  @Test
  public void nicknameInputRules() throws Exception {
    Jobs.signIn("13800000001", "123456");
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingNicknameActivity.class)
        .putExtra("userInfo", "[" + user("13800000001") + "]");
    Activity nickname = open(intent);
    // The cases are empty, two characters (shorter than 4) and four spaces; none of them changes
    // the stored nickname.
    String[][] cases = {{"", "昵称不能为空"}, {"百合", "昵称必须大于4个字符"}, {"    ", "昵称不能全为空"}};
    for (String[] c : cases) {
      type(nickname, R.id.et_nickname, c[0]);
      tap(nickname, R.id.tv_btn_finish);
      assertEquals(c[1], toast());
    }
    assertFalse(nickname.isFinishing());
    assertEquals("测试用户", user("13800000001").get("nickname").getAsString());
  }

  /** Password rules: the six checks in their order, then a wrong code and a wrong old password. */
  @Test
  public void passwordInputRules() throws Exception {
    Activity edit = editPassword();
    fill(edit, "", "", "", "");
    assertRule(edit, "请输入原密码");
    fill(edit, "123456", "abc12345", "", "");
    assertRule(edit, "两次密码不一致！请重新输入"); // so "请确认新密码" is never reached
    fill(edit, "123456", "abc12345", "abc12345", "");
    assertRule(edit, "请输入验证码");
    fill(edit, "123456", "", "", "000000");
    assertRule(edit, "请输入新密码");
    // Five characters fail the at-least-six rule.
    fill(edit, "123456", "abc12", "abc12", "000000");
    assertRule(edit, "密码至少6位");
    tap(edit, R.id.tv_accept_code);
    fill(edit, "123456", "abc12345", "abc12345", wrong(code("13800000001")));
    assertRule(edit, "验证码错误");
    // All local checks pass and the real code is given, so only the wrong old password is left to
    // refuse.
    fill(edit, "654321", "abc12345", "abc12345", code("13800000001"));
    assertRule(edit, "原密码错误");
    assertFalse(edit.isFinishing());
  }

  private static void assertRule(Activity edit, String message) throws Exception {
    // A refused commit starts no screen, so tap returns null.
    assertNull(tap(edit, R.id.tv_btn_commit));
    assertEquals(message, toast());
  }

  private static Activity editPassword() throws Exception {
    // Signs in as user 1 and goes through settings and account-and-safety to the edit-password
    // screen.
    MainActivity main = Jobs.signIn("13800000001", "123456");
    Activity account = open(tap(settings(main), R.id.rl_setting_account_and_safe));
    Intent intent = tap(account, R.id.rl_edit_pwd);
    assertOpens(EditPwdActivity.class, intent);
    return open(intent);
  }

  private static void fill(Activity edit, String old, String fresh, String confirm, String code) {
    // All four fields are typed every time, so a value left from an earlier fill, including an
    // empty one, never carries over.
    type(edit, R.id.et_input_old_pwd, old);
    type(edit, R.id.et_input_new_pwd, fresh);
    type(edit, R.id.et_confirm_new_pwd, confirm);
    type(edit, R.id.et_code, code);
  }

  /** The avatar row, "从相册选择", and the gallery's answer; returns the avatar link saved. */
  private static String pickAvatar(Activity info) throws Exception {
    return pickAvatar(info, false);
  }

  /** Or from the camera, which writes the photo through the Uri that the app hands it. */
  private static String pickAvatar(Activity info, boolean camera) throws Exception {
    // Camera permission is granted before the tap, so either option can start its picker.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    tap(info, R.id.rl_user_head);
    ShadowDialog.getLatestDialog().findViewById(camera ? R.id.rl_camera : R.id.rl_local).performClick();
    Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
    Intent result = new Intent().setData(Uri.fromFile(Jobs.photo()));
    if (camera) {
      // The app hands the camera a content Uri; the test writes the photo through it and returns
      // no data, as a camera app does.
      Uri output = pick.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
      assertEquals("content", output.getScheme());
      try (OutputStream out = info.getContentResolver().openOutputStream(output)) {
        out.write(Files.readAllBytes(Jobs.photo().toPath()));
      }
      result = null;
    } else {
      // The album path must be ACTION_PICK, answered with the photo's file Uri.
      assertEquals(Intent.ACTION_PICK, pick.getAction());
    }
    String before = prefs("user_avatar");
    shadowOf(info).receiveResult(pick, Activity.RESULT_OK, result);
    // The upload is asynchronous, so up to 300 settle rounds run until the stored avatar link
    // changes; one more settle lets the save finish.
    for (int i = 0; i < 300 && prefs("user_avatar").equals(before); i++) {
      settle();
    }
    settle();
    return prefs("user_avatar");
  }

  /** The WeChat app's part: it answers the sign-in request with an authorisation code. */
  private static void wechatAnswers(String code) throws Exception {
    SendAuth.Resp resp = new SendAuth.Resp();
    resp.code = code;
    // errCode 0 marks the answer as a success carrying the given code.
    resp.errCode = 0;
    Jobs.wechatAnswers(WXEntryActivity.class, resp);
  }

  private static void assertRefused(String phone, String password) throws Exception {
    // A fresh login screen; the refusal must start nothing and show the wrong-credentials toast.
    Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    type(login, R.id.et_account, phone);
    type(login, R.id.et_pwd, password);
    assertNull(tap(login, R.id.tv_login_now));
    assertEquals("手机号或密码错误", toast());
  }

  /** The HTTP status the stand-in answers a request made with this token. */
  private static int status(String request, String token) throws Exception {
    // "GET /capp/v1/orders/number" splits into the method and the path; the leading slash is
    // dropped because the base URL already ends with one.
    String[] r = request.split(" ");
    HttpURLConnection c = (HttpURLConnection) new URL(BackendStub.start() + r[1].substring(1)).openConnection();
    c.setRequestMethod(r[0]);
    // The token goes in the "token" header; the reply code is 200 when the backend accepts it and
    // 401 once the session has ended.
    c.setRequestProperty("token", token);
    return c.getResponseCode();
  }

  /** The SMS code the stand-in made for the phone. */
  private static String code(String phone) {
    // Returns the first sms row for the phone; with no such row, the test fails.
    for (JsonElement e : BackendStub.table("sms")) {
      if (e.getAsJsonObject().get("phone").getAsString().equals(phone)) {
        return e.getAsJsonObject().get("code").getAsString();
      }
    }
    throw new AssertionError("no code for " + phone);
  }

  private static String wrong(String code) {
    // "000000" unless that is the real code, in which case "111111", so the result never matches.
    return code.equals("000000") ? "111111" : "000000";
  }

  private static JsonObject user(String phone) {
    // The first users row with this phone is returned as the live object, so a change to it
    // changes the stub's data.
    for (JsonElement e : BackendStub.table("users")) {
      if (e.getAsJsonObject().get("phone").getAsString().equals(phone)) {
        return e.getAsJsonObject();
      }
    }
    throw new AssertionError("no account for " + phone);
  }

  private static String prefs(String key) {
    // Reads a string preference; a cleared token reads back as an empty string.
    return GenApp.preferencesHelper.getStringConfig(key);
  }



}
