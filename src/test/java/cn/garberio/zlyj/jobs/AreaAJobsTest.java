/*
 * Robolectric tests drive start-up, the main tabs, the update dialog, the clipboard share code,
 * the path router, the QR scanner and the web page against BackendStub. Each test launches
 * activities through the Jobs helpers and checks the next intent started, the latest toast,
 * dialogs and view state. Several tests edit BackendStub.state() route JSON or its tables before a
 * screen starts, so an edit only counts if it comes before that start. The private helpers find
 * the visible tab fragment, build QR payload JSON, and play the gallery's part by encoding a
 * payload into a QR image the scanner receives as a pick result.
 */
package cn.garberio.zlyj.jobs;

import static cn.garberio.zlyj.Jobs.assertOpens;
import static cn.garberio.zlyj.Jobs.clipboard;
import static cn.garberio.zlyj.Jobs.copy;
import static cn.garberio.zlyj.Jobs.open;
import static cn.garberio.zlyj.Jobs.request;
import static cn.garberio.zlyj.Jobs.settle;
import static cn.garberio.zlyj.Jobs.shareCard;
import static cn.garberio.zlyj.Jobs.started;
import static cn.garberio.zlyj.Jobs.tap;
import static cn.garberio.zlyj.Jobs.toast;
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
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.garberio.appcore.core.GenApp;
import cn.garberio.stub.BackendStub;
import cn.garberio.zlyj.Jobs;
import cn.garberio.zlyj.R;
import cn.garberio.zlyj.event.PageEvent;
import cn.garberio.zlyj.pojo.GetPushBody;
import cn.garberio.zlyj.ui.activity.ApplyForManagerActivity;
import cn.garberio.zlyj.ui.activity.BecomeManagerActivity;
import cn.garberio.zlyj.ui.activity.CouponCenterActivity;
import cn.garberio.zlyj.ui.activity.CutProductDetailActivity;
import cn.garberio.zlyj.ui.activity.GroupProductDetailActivity;
import cn.garberio.zlyj.ui.activity.IntegralMissionActivity;
import cn.garberio.zlyj.ui.activity.LoginActivity;
import cn.garberio.zlyj.ui.activity.MainActivity;
import cn.garberio.zlyj.ui.activity.ManagerWalletActivity;
import cn.garberio.zlyj.ui.activity.MembershipIntroductionActivity;
import cn.garberio.zlyj.ui.activity.MyCouponActivity;
import cn.garberio.zlyj.ui.activity.OrderDetailActivity;
import cn.garberio.zlyj.ui.activity.ProductDetailActivity;
import cn.garberio.zlyj.ui.activity.QrcodeActivity;
import cn.garberio.zlyj.ui.activity.ShopActivity;
import cn.garberio.zlyj.ui.activity.SnapProductDetailActivity;
import cn.garberio.zlyj.ui.activity.SplashActivity;
import cn.garberio.zlyj.ui.activity.WebActivity;
import cn.garberio.zlyj.ui.fragment.CartFragment;
import cn.garberio.zlyj.ui.fragment.MessageFragment;
import cn.garberio.zlyj.ui.fragment.MineFragment;
import cn.garberio.zlyj.ui.fragment.SortFragment;
import cn.garberio.zlyj.utils.RouterUtil;
import cn.garberio.zlyj.utils.net.MessageEvent;
import cn.garberio.zlyj.widget.dialog.UpdateApkDialog;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Area A: start, main tabs, app update, share code, deep links, QR code and web page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AreaAJobsTest {
  /** 2100-01-01 and 2020-01-01, in seconds. */
  private static final long VALID = 4102444800L;
  private static final long EXPIRED = 1577836800L;
  /**
   * String.format places the share code between the two ₤ markers; the tests copy the result to
   * the clipboard before sign-in or start, so it is already there when main launches.
   */
  private static final String SHARE_TEXT = "復zんíゞ这句话₤%s₤打开晓百合";

  @Before
  public void reset() throws Exception {
    // The tests edit backend routes and tables and the clipboard, so each one starts from
    // Jobs.reset().
    Jobs.reset();
  }

  /** A1: the splash banner's path is routed on from main; skip opens main at once. */
  @Test
  public void splashBannerTapRoutesOnFromMain() throws Exception {
    // setup() runs create, start and resume; settle() then lets the banner's data arrive before it
    // is tapped.
    Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    settle();
    Intent main = tap(splash, R.id.banner);
    assertOpens(MainActivity.class, main);
    // Main gets the deep link as the "path" extra rather than the product screen directly, and it
    // routes on only once it is itself opened.
    assertEquals("zhichaoyijia://product/productDetail?aliasId=BH2024001", main.getStringExtra("path"));
    Intent detail = started(open(main));
    assertOpens(ProductDetailActivity.class, detail);
    assertEquals("BH2024001", detail.getStringExtra("aliasId"));

    // A second splash checks the skip path: main opens and the splash finishes at once.
    Activity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
    settle();
    assertOpens(MainActivity.class, tap(again, R.id.skip));
    assertTrue(again.isFinishing());
    // Advancing the main looper by five seconds fires any splash timer still pending; the null
    // check proves a tapped skip leaves no timer that would open main a second time.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    assertNull("main opened again when the splash time ran out", started(again));
  }

  /** A2: each tab shows its page, PageEvent switches, the message tab is gated, back twice exits. */
  @Test
  public void mainTabsSwitchAndBackTwiceExits() throws Exception {
    MainActivity main = Jobs.start();
    // shown() looks fragments up by the tab index as their tag, so tab 1 is tagged "1", and so on.
    Jobs.tab(main, 1);
    assertTrue(shown(main, "1") instanceof SortFragment);
    Jobs.tab(main, 4);
    assertTrue(shown(main, "4") instanceof MineFragment);
    // Signed out, tab 2 does not switch; it returns the login intent together with the
    // login-required toast.
    Intent login = Jobs.tab(main, 2);
    assertEquals("请先进行登录操作", toast());
    assertOpens(LoginActivity.class, login);
    // A PageEvent posted on the app bus switches the tab without any tap.
    GenApp.bus.post(new PageEvent(3));
    assertTrue(shown(main, "3") instanceof CartFragment);

    KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
    // Both presses happen with no clock advance between them: the first only toasts and the second
    // finishes main.
    main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
    assertEquals("再按一次退出程序", toast());
    assertFalse(main.isFinishing());
    main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
    assertTrue(main.isFinishing());
  }

  /** A2: signed in, the message tab lists the user's chats; a kicked-out user is sent to login. */
  @Test
  public void messageTabShowsTheChatsAndAKickOutOpensLogin() throws Exception {
    MainActivity main = Jobs.signIn("13800000001", "123456");
    Jobs.tab(main, 2);
    MessageFragment messages = (MessageFragment) shown(main, "2");
    RecyclerView list = messages.requireView().findViewById(R.id.rv_message_list);
    // Two chats is the count the backend data holds for this signed-in user.
    assertEquals(2, list.getAdapter().getItemCount());

    // A MessageEvent carrying "login" blanks the stored token to an empty string and starts login
    // from main.
    GenApp.bus.post(new MessageEvent("login"));
    assertEquals("", GenApp.preferencesHelper.getStringConfig("user_token"));
    assertOpens(LoginActivity.class, started(main));
  }

  /** A3: a newer version shows its change log; "update" downloads the apk the stand-in serves, and a failed download closes its dialog. */
  @Test
  public void updateDialogDownloadsTheNewApk() throws Exception {
    Jobs.start();
    // Jobs.start() triggers the version check; the dialog it shows is the newest one ShadowDialog
    // knows.
    UpdateApkDialog dialog = (UpdateApkDialog) ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    assertEquals("1. 首页改版，新增百合温泉专区\n2. 修复已知问题",
        ((TextView) dialog.findViewById(R.id.tv_description)).getText().toString());
    assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_update).getVisibility());

    dialog.findViewById(R.id.iv_update2).performClick();
    Dialog progress = ShadowDialog.getLatestDialog();
    assertTrue(progress.isShowing());
    File apk = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "XBH.apk");
    // Up to 50 settle rounds give the download time to finish; the bound keeps a stuck download
    // from hanging the test, and the next assert fails it instead.
    for (int i = 0; i < 50 && progress.isShowing(); i++) {
      settle();
    }
    assertFalse("the download did not end", progress.isShowing());
    // The apk written to the external cache dir must match, byte for byte, the file the backend
    // stub serves.
    assertArrayEquals(BackendStub.file("/files/XBH.apk"), Files.readAllBytes(apk.toPath()));

    // A download that fails closes the progress dialog and says so.
    JsonObject version = BackendStub.state().getAsJsonObject("routes")
        .getAsJsonObject("GET /capp/v1/configs/latest-app-version");
    // Replacing XBH with "gone" in downloadUrl points the download at a file the stub does not
    // have; the next start reads the edited route.
    version.addProperty("downloadUrl", version.get("downloadUrl").getAsString().replace("XBH", "gone"));
    Jobs.start();
    ShadowDialog.getLatestDialog().findViewById(R.id.iv_update2).performClick();
    progress = ShadowDialog.getLatestDialog();
    for (int i = 0; i < 50 && progress.isShowing(); i++) {
      settle();
    }
    assertFalse("a failed download kept its dialog", progress.isShowing());
    assertEquals("下载失败", toast());
  }

  /** A3 rules: forced at or below versionMinCode, optional above it, no prompt for the same code. */
  @Test
  public void updateIsForcedOptionalOrAbsent() throws Exception {
    JsonObject version = BackendStub.state().getAsJsonObject("routes")
        .getAsJsonObject("GET /capp/v1/configs/latest-app-version");
    // With versionMinCode set to 66, the dialog is the forced kind: btn_update is shown and the
    // optional ll_update row is gone.
    version.addProperty("versionMinCode", 66);
    Jobs.start();
    Dialog forced = ShadowDialog.getLatestDialog();
    assertEquals(View.VISIBLE, forced.findViewById(R.id.btn_update).getVisibility());
    assertEquals(View.GONE, forced.findViewById(R.id.ll_update).getVisibility());

    version.addProperty("versionCode", 66);
    // The shown-dialog count is taken before the restart; an equal count afterwards proves that a
    // versionCode of 66 adds no prompt.
    int shown = ShadowDialog.getShownDialogs().size();
    Jobs.start();
    assertEquals(shown, ShadowDialog.getShownDialogs().size());
  }

  /** A4: a copied share code opens its product card, whose button opens the product. */
  @Test
  public void clipboardShareCodeOpensTheProduct() throws Exception {
    copy(String.format(SHARE_TEXT, "BH7Q2K9D"));
    MainActivity main = Jobs.signIn("13800000001", "123456");
    Dialog card = shareCard();
    assertNotNull("no share card", card);
    assertEquals("兰州鲜百合 500g", ((TextView) card.findViewById(R.id.tv_product_name)).getText().toString());
    assertEquals("百合小铺", ((TextView) card.findViewById(R.id.tv_user_name)).getText().toString());
    card.findViewById(R.id.tv_btn_product_content).performClick();
    // The product button closes the card before the product screen opens.
    assertFalse(card.isShowing());
    Intent detail = started(main);
    assertOpens(ProductDetailActivity.class, detail);
    assertEquals("BH2024001", detail.getStringExtra("aliasId"));
    // After use, the clipboard must be empty or have no text, so the same code is not offered
    // again.
    assertFalse(clipboard().hasPrimaryClip() && clipboard().getPrimaryClip().getItemAt(0).getText().length() > 0);

    copy(String.format(SHARE_TEXT, "BH7Q2K9D"));
    Jobs.start();
    Dialog again = shareCard();
    again.findViewById(R.id.iv_close_dialog).performClick();
    assertFalse(again.isShowing());
  }

  /** A4 rules: the user's own code shows nothing, an unknown one the failure toast. */
  @Test
  public void ownOrUnknownShareCodeShowsNoCard() throws Exception {
    // Per the test's own rule, this code belongs to the signed-in user, so no card appears and no
    // toast is checked.
    copy(String.format(SHARE_TEXT, "BH5M3X1A"));
    Jobs.signIn("13800000001", "123456");
    assertNull(shareCard());
    // An unknown code shows no card and gives the failure toast instead; Jobs.start() here
    // re-reads the clipboard.
    copy(String.format(SHARE_TEXT, "NOSUCH00"));
    Jobs.start();
    assertNull(shareCard());
    assertEquals("解析验证码失败！分享码不存在", toast());
  }

  /** A5: a push body's path is routed from main to its screen. */
  @Test
  public void pushPathOpensItsScreen() throws Exception {
    MainActivity main = Jobs.start();
    GenApp.bus.post(new GetPushBody("zhichaoyijia://store/storeDetail?merchantId=1"));
    Intent shop = started(main);
    assertOpens(ShopActivity.class, shop);
    // merchantId arrives from the query string as an int extra, here 1.
    assertEquals(1, shop.getIntExtra("merchantId", 0));
  }

  /** A5 rules: one path of each route group, the product intoType, needLogin, httpUrl, manager status. */
  @Test
  public void routerBranches() throws Exception {
    MainActivity main = Jobs.start();
    // Each row pairs a path with the screen it must open; for product paths, intoType 0, 1, 2 and
    // 3 pick the plain, snap, cut and group detail screens.
    Object[][] links = {
        {"zhichaoyijia://introduce/member", MembershipIntroductionActivity.class},
        {"zhichaoyijia://marketing/couponCenter", CouponCenterActivity.class},
        {"zhichaoyijia://me/myCoupon", MyCouponActivity.class},
        {"zhichaoyijia://order/orderDetail?orderId=7", OrderDetailActivity.class},
        {"zhichaoyijia://product/productDetail?aliasId=BH2024001&intoType=0", ProductDetailActivity.class},
        {"zhichaoyijia://product/productDetail?productId=3&aliasId=BH2024001&intoType=1", SnapProductDetailActivity.class},
        {"zhichaoyijia://product/productDetail?productId=3&aliasId=BH2024001&intoType=2", CutProductDetailActivity.class},
        {"zhichaoyijia://product/productDetail?productId=3&aliasId=BH2024001&intoType=3&priority=1", GroupProductDetailActivity.class},
        {"zhichaoyijia://store/storeDetail?merchantId=1", ShopActivity.class},
    };
    for (Object[] link : links) {
      // The other arguments are an empty string and nulls; settle() lets any backend call the
      // route makes finish before the check.
      RouterUtil.INSTANCE.ofPathRouter2(main, (String) link[0], "", null, null, null);
      settle();
      assertOpens(((Class<?>) link[1]).asSubclass(Activity.class), started(main));
    }
    RouterUtil.INSTANCE.ofPathRouter2(main, "zhichaoyijia://order/orderDetail?orderId=7", "", null, null, null);
    // Unlike merchantId, orderId stays the string "7" in its extra.
    assertEquals("7", started(main).getStringExtra("orderId"));
    // needLogin=1 while signed out is turned away with the login toast and the login screen,
    // whatever the route.
    RouterUtil.INSTANCE.ofPathRouter2(main, "zhichaoyijia://marketing/integralCenter?needLogin=1", "", null, null, null);
    assertEquals("请先进行登录操作", toast());
    assertOpens(LoginActivity.class, started(main));
    // An http link without the app's scheme starts nothing.
    RouterUtil.INSTANCE.ofPathRouter2(main, "http://example.invalid/no-marker", "", null, null, null);
    assertNull(started(main));
    RouterUtil.INSTANCE.ofPathRouterWithUrl(main, "", "127.0.0.1/h5/rule.html", "", null, null, null);
    Intent web = started(main);
    assertOpens(WebActivity.class, web);
    assertEquals("http://127.0.0.1/h5/rule.html", web.getStringExtra("url"));

    main = Jobs.signIn("13800000001", "123456");
    // Indexed by managerStatus: 0 opens apply, 1 and 2 open become-manager, and 3 and 4 open the
    // wallet with the status as an extra.
    Class<?>[] screens = {ApplyForManagerActivity.class, BecomeManagerActivity.class, BecomeManagerActivity.class,
        ManagerWalletActivity.class, ManagerWalletActivity.class};
    for (int status = 0; status < screens.length; status++) {
      // The status is changed in the stub's first user row before each push; the route reads it
      // from the backend, hence the settle() before the check.
      BackendStub.table("users").get(0).getAsJsonObject().addProperty("managerStatus", status);
      GenApp.bus.post(new GetPushBody("zhichaoyijia://store/manager"));
      settle();
      Intent screen = started(main);
      assertOpens(screens[status].asSubclass(Activity.class), screen);
      if (status > 2) {
        assertEquals(status, screen.getIntExtra("status", 0));
      }
    }
  }

  /** A6: home's scan icon opens the scanner; an album image of a shop's QR code opens the shop. */
  @Test
  public void albumQrCodeOpensTheShop() throws Exception {
    MainActivity main = Jobs.start();
    // Camera permission is granted before the tap so the scanner opens without a permission
    // prompt.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    // Fragment tag "0" is the home tab, which holds the scan icon.
    View scan = main.getSupportFragmentManager().findFragmentByTag("0").requireView().findViewById(R.id.iv_qrcode);
    Intent scanner = tap(main, scan);
    assertOpens(QrcodeActivity.class, scanner);
    Activity qr = open(scanner);
    Intent shop = pickQr(qr, qrJson("zhichaoyijia", VALID));
    assertOpens(ShopActivity.class, shop);
    assertEquals(1, shop.getIntExtra("merchantId", 0));
    // A good scan finishes the scanner after it opens the shop.
    assertTrue(qr.isFinishing());
  }

  /** A6 rules: an expired code and one that is not the app's JSON are refused. */
  @Test
  public void expiredOrForeignQrCodeIsRefused() throws Exception {
    // After the expired refusal, a fresh scanner is built; after the non-JSON refusal, the same
    // scanner stays open and is reused for the wrong-scheme payload.
    Activity qr = Robolectric.buildActivity(QrcodeActivity.class).setup().get();
    assertNull(pickQr(qr, qrJson("zhichaoyijia", EXPIRED)));
    assertEquals("二维码已过期", toast());
    qr = Robolectric.buildActivity(QrcodeActivity.class).setup().get();
    assertNull(pickQr(qr, "https://example.invalid/not-json"));
    assertEquals("请扫描正确二维码", toast());
    assertFalse(qr.isFinishing());
    assertNull(pickQr(qr, qrJson("other", VALID)));
    assertEquals("请扫描正确二维码", toast());
  }

  /** A7: a link's web page is the stand-in's, with its title; its app link routes on and closes it. */
  @Test
  public void webPageShowsItsTitleAndFollowsAppLinks() throws Exception {
    MainActivity main = Jobs.start();
    // start() returns the stub's base URL ending in a slash, so the page path is appended without
    // one.
    String url = BackendStub.start() + "h5/rule.html";
    RouterUtil.INSTANCE.ofPathRouterWithUrl(main, "", url, "", null, null, null);
    Activity page = open(started(main));
    WebView web = page.findViewById(R.id.web);
    assertEquals(url, shadowOf(web).getLastLoadedUrl());

    // the web engine's part: it loads the page and reports its title and progress
    String html;
    // Robolectric's WebView renders nothing, so the test fetches the page itself; the \A delimiter
    // makes next() return the whole stream.
    try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8")) {
      html = in.useDelimiter("\\A").next();
    }
    Matcher title = Pattern.compile("<title>(.*)</title>").matcher(html);
    // The first href using the app's scheme is the app link the page carries.
    Matcher link = Pattern.compile("href=\"(zhichaoyijia:[^\"]+)\"").matcher(html);
    assertTrue(title.find() && link.find());
    shadowOf(web).pushEntryToHistory(title.group(1));
    // A history entry holding the title, plus progress 100, is what the activity uses to fill
    // txt_page_title.
    shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
    assertEquals("积分规则", ((TextView) page.findViewById(R.id.txt_page_title)).getText().toString());

    // The client must claim the app link with true, open its screen and finish the page.
    assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request(link.group(1))));
    assertOpens(IntegralMissionActivity.class, started(page));
    assertTrue(page.isFinishing());
  }

  private static Object shown(MainActivity main, String tag) throws Exception {
    // settle() first lets fragment transactions commit; the fragment must exist under the tab's
    // tag and be visible.
    settle();
    androidx.fragment.app.Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
    assertNotNull("no fragment for tab " + tag, f);
    assertTrue(f.isVisible());
    return f;
  }

  /** A shop's QR code content, valid until invalidTime (seconds). */
  private static String qrJson(String scheme, long invalidTime) {
    // invalidTime is in seconds; a scheme other than the app's is refused just like non-JSON text.
    return "{\"url\":\"zhichaoyijia://store/storeDetail?merchantId=1\",\"from\":2,\"scheme\":\"" + scheme
        + "\",\"invalidTime\":" + invalidTime + "}";
  }

  /** "Album" on the scanner, then the gallery's part: it hands back an image file of a QR code. */
  private static Intent pickQr(Activity qr, String content) throws Exception {
    // The album button must fire ACTION_PICK; the QR image is then built and delivered as that
    // pick's result.
    Intent pick = tap(qr, R.id.tv_album);
    assertEquals(Intent.ACTION_PICK, pick.getAction());
    // A 300 by 300 matrix with a 2-module margin; get(x, y) true means a dark module, drawn black,
    // and all others white.
    BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 300, 300,
        Collections.singletonMap(EncodeHintType.MARGIN, 2));
    Bitmap image = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
    for (int y = 0; y < 300; y++) {
      for (int x = 0; x < 300; x++) {
        image.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
      }
    }
    File file = new File(qr.getCacheDir(), "qrcode.png");
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    // The bitmap is written as a PNG in the scanner's cache dir and returned as a file Uri, as a
    // gallery would do.
    image.compress(Bitmap.CompressFormat.PNG, 100, png);
    Files.write(file.toPath(), png.toByteArray());
    shadowOf(qr).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    // settle() gives the scanner time to decode; the result is the intent it started, or null when
    // it refused.
    settle();
    return started(qr);
  }

}
