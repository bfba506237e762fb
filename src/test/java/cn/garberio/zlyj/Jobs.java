package cn.garberio.zlyj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.garberio.appcore.core.GenApp;
import cn.garberio.appcore.network.RetrofitInterceptor;
import cn.garberio.stub.BackendStub;
import cn.garberio.zlyj.core.App;
import cn.garberio.zlyj.ui.activity.LoginActivity;
import cn.garberio.zlyj.ui.activity.MainActivity;
import cn.garberio.zlyj.ui.activity.SettingActivity;
import cn.garberio.zlyj.ui.activity.ProductDetailActivity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The steps that the job tests share: a clean start, signing in, tabs, taps and what opens next. */
public final class Jobs {
  private static final String PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";
  private static final int[] TABS = {R.id.ll_home, R.id.ll_sort, R.id.ll_message, R.id.ll_cart, R.id.ll_mine};

  private Jobs() {}

  /**
   * A later run of a signed-out user against the stand-in's seed. The app's statics outlive a
   * test, so the signed-in user and the event bus are put back as a fresh process has them.
   */
  public static void reset() throws Exception {
    BackendStub.reset();
    App.UID = 0;
    App.token = "";
    RetrofitInterceptor.token = "";
    GenApp.clear();
    GenApp.bus = new EventBus();
    // requests run on the thread that makes them; their answers still come through the main looper
    RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    // timers tick on the main looper's clock and end with the test, as they would with the process
    RxJavaPlugins.setComputationSchedulerHandler(scheduler -> AndroidSchedulers.mainThread());
    LaunchApp.laterRun(RuntimeEnvironment.getApplication());
    LaunchApp.bindServices(RuntimeEnvironment.getApplication());
    // ARouter keeps the first application it was given; each test runs in a new one
    Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
    context.setAccessible(true);
    context.set(null, RuntimeEnvironment.getApplication());
  }

  /** The start from the launcher, through the splash (and its timer), to MainActivity. */
  public static MainActivity start() throws Exception {
    Context ctx = RuntimeEnvironment.getApplication();
    Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
    Activity activity;
    do {
      activity = open(intent);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
      intent = started(activity);
    } while (!(activity instanceof MainActivity));
    return (MainActivity) activity;
  }

  /** Signs in with phone and password on the login screen, as B1 does; returns MainActivity. */
  public static MainActivity signIn(String phone, String password) throws Exception {
    Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    type(login, R.id.et_account, phone);
    type(login, R.id.et_pwd, password);
    Intent main = tap(login, R.id.tv_login_now);
    assertNotNull("no sign-in: " + ShadowToast.getTextOfLatestToast(), main);
    return (MainActivity) open(main);
  }

  /** A small picture in the app's files, as the gallery has it. */
  public static File photo() throws Exception {
    File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.png");
    if (!file.exists()) {
      Bitmap bitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
      bitmap.eraseColor(0xFF6AA84F);
      try (FileOutputStream out = new FileOutputStream(file)) {
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
      }
    }
    return file;
  }

  /** A photo list's add cell, then the photo sheet's row (rl_camera or rl_local); returns the picker it starts. */
  public static Intent addPhoto(Activity screen, int list, int source) throws Exception {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    RecyclerView photos = screen.findViewById(list);
    tap(screen, row(photos, photos.getAdapter().getItemCount() - 1));
    Thread.sleep(800); // PictureSelector passes over a pick within 800 ms of the one before
    ShadowDialog.getLatestDialog().findViewById(source).performClick();
    return shadowOf(screen).getNextStartedActivityForResult().intent;
  }

  /** The photo list's add cell, the sheet's camera or album and PictureSelector's answer; returns the uploaded link. */
  public static String pickFromSelector(Activity screen, int list, int source, List<String> urls) throws Exception {
    Intent pick = addPhoto(screen, list, source);
    LocalMedia media = new LocalMedia();
    media.setCompressPath(photo().getPath());
    return uploaded(screen, pick, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))), urls);
  }

  /** Taps the bottom tab (0 home ... 4 me); returns the screen it started, if any. */
  public static Intent tab(MainActivity main, int index) throws Exception {
    return tap(main, TABS[index]);
  }

  /** The view of the main tab whose fragment has this tag ("0" home ... "4" me). */
  public static View tabView(MainActivity main, String tag) throws Exception {
    settle();
    Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
    assertNotNull("no fragment for tab " + tag, f);
    return f.requireView();
  }

  /** The Me tab's view, once its requests have answered. */
  public static View mine(MainActivity main) throws Exception {
    tab(main, 4);
    settle();
    Fragment f = main.getSupportFragmentManager().findFragmentByTag("4");
    assertNotNull("no Me tab", f);
    return f.requireView();
  }

  /** Me → the settings icon. */
  public static Activity settings(MainActivity main) throws Exception {
    Intent intent = tap(main, mine(main).findViewById(R.id.iv_setting));
    assertOpens(SettingActivity.class, intent);
    return open(intent);
  }

  public static void type(Activity activity, int id, String text) {
    EditText field = activity.findViewById(id);
    field.setText(text);
  }

  /** Taps the view, lets the app answer, and returns the screen it started, if any. */
  public static Intent tap(Activity activity, int id) throws Exception {
    View view = activity.findViewById(id);
    assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
    return tap(activity, view);
  }

  public static Intent tap(Activity activity, View view) throws Exception {
    view.performClick();
    settle();
    return started(activity);
  }

  /**
   * The next screen started from the activity, or through the application (ARouter, services);
   * run-time permission requests are passed over.
   */
  public static Intent started(Activity activity) {
    Application app = RuntimeEnvironment.getApplication();
    Intent intent;
    do {
      intent = shadowOf(activity).getNextStartedActivity();
    } while (intent != null && PERMISSIONS.equals(intent.getAction()));
    return intent != null ? intent : shadowOf(app).getNextStartedActivity();
  }

  /** Builds the screen of an intent that the app started. */
  public static Activity open(Intent intent) throws Exception {
    @SuppressWarnings("unchecked")
    Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
    settle();
    return activity;
  }

  public static void assertOpens(Class<? extends Activity> screen, Intent intent) {
    assertNotNull("nothing opened, expected " + screen.getSimpleName(), intent);
    assertEquals(screen.getName(), intent.getComponent().getClassName());
  }

  /** Runs what the main thread has to do, and the timers of the next second. */
  public static void settle() throws Exception {
    for (int i = 0; i < 3; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
  }

  public static String toast() {
    return ShadowToast.getTextOfLatestToast();
  }

  /** The text of the latest toast that shows its own layout. */
  public static String customToast() {
    return ((TextView) ((ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(0)).getText().toString();
  }

  /** Whether a shown TextView under v has exactly this text. */
  public static boolean shows(View v, String text) {
    if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
      return true;
    }
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        if (shows(((ViewGroup) v).getChildAt(i), text)) {
          return true;
        }
      }
    }
    return false;
  }

  /** Taps the nearest clickable view around the shown text. */
  public static void clickText(View root, String text) throws Exception {
    View v = find(root, text);
    assertNotNull("no " + text, v);
    while (!v.isClickable()) {
      v = (View) v.getParent();
    }
    v.performClick();
    settle();
  }

  public static View find(View v, String text) {
    if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
      return v;
    }
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        View found = find(((ViewGroup) v).getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /** Taps the home entrance with this name; returns the screen its link opens. */
  public static Intent entrance(MainActivity main, View home, String name) throws Exception {
    clickText(home.findViewById(R.id.rv_home_table_content), name);
    return started(main);
  }


  /** The WeChat app's part: installed, signed as the served SDK expects, naming its payment screen. */
  public static void installWeChat() throws Exception {
    Field sig = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
    sig.setAccessible(true);
    PackageInfo wx = new PackageInfo();
    wx.packageName = "com.tencent.mm";
    wx.signatures = new Signature[] {new Signature((String) sig.get(null))};
    wx.applicationInfo = new ApplicationInfo();
    wx.applicationInfo.packageName = wx.packageName;
    wx.applicationInfo.metaData = new Bundle(); // where it takes payment requests
    wx.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.plugin.wallet_index.ui.OrderHandlerUI");
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
  }

  /** The WeChat app's part: it hands its answer to the app's entry screen, which takes it and closes. */
  public static void wechatAnswers(Class<? extends Activity> entry, BaseResp resp) throws Exception {
    Bundle bundle = new Bundle();
    resp.toBundle(bundle);
    String content = "";
    int sdkVersion = 0x28000000;
    Intent answer = new Intent(RuntimeEnvironment.getApplication(), entry).putExtras(bundle)
        .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
        .putExtra("_mmessage_content", content)
        .putExtra("_mmessage_sdkVersion", sdkVersion)
        .putExtra("_mmessage_appPackage", "com.tencent.mm")
        .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"))
        .putExtra("_wxapi_command_type", resp.getType());
    Activity screen = Robolectric.buildActivity(entry, answer).setup().get();
    assertTrue(screen.isFinishing());
    settle();
  }

  /** Pays with the balance: the pay button, then 确定 on its confirmation; returns the screen it opens. */
  public static Intent payWithBalance(Activity confirm) throws Exception {
    tap(confirm, R.id.tv_btn_confirm_pay);
    AlertDialog sure = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(shows(sure.getWindow().getDecorView(), "确认使用购物卡支付?"));
    sure.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    settle();
    return started(confirm);
  }

  /** The text of the TextView id under root (an activity's window or a row). */
  public static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }

  public static String text(Activity activity, int id) {
    return text(activity.getWindow().getDecorView(), id);
  }

  /** Puts text on the clipboard, as a user who copied it elsewhere. */
  public static void copy(String text) {
    ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
        .getSystemService(Context.CLIPBOARD_SERVICE);
    clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
  }

  /** The clipboard, as the app and the user see it. */
  public static ClipboardManager clipboard() {
    return (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
  }

  /** The shown share-code card, if any. */
  public static Dialog shareCard() throws Exception {
    settle();
    for (Dialog d : ShadowDialog.getShownDialogs()) {
      if (d.isShowing() && d.findViewById(R.id.tv_btn_product_content) != null) {
        return d;
      }
    }
    return null;
  }

  /** A finger dragged vertically over the view by dy pixels (down > 0 refreshes, up < 0 loads more). */
  public static void pull(View layout, int dy) throws Exception {
    long t = SystemClock.uptimeMillis();
    float x = layout.getWidth() / 2f;
    float y = layout.getHeight() / 2f;
    layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    for (int i = 1; i <= 10; i++) {
      layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
    }
    layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
    settle();
  }

  /** The number of items of the activity's RecyclerView id. */
  public static int count(Activity activity, int id) {
    return ((RecyclerView) activity.findViewById(id)).getAdapter().getItemCount();
  }

  /** Row i of a RecyclerView, laid out first if the list has not shown it. */
  public static View row(View view, int i) {
    RecyclerView list = (RecyclerView) view;
    if (list.findViewHolderForAdapterPosition(i) == null) {
      list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
      list.layout(0, 0, 1080, list.getMeasuredHeight());
    }
    RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
    assertNotNull("no row " + i, holder);
    return holder.itemView;
  }

  /** The web engine's request for a link the user taps in a page. */
  public static WebResourceRequest request(String url) {
    return new WebResourceRequest() {
      @Override public Uri getUrl() { return Uri.parse(url); }
      @Override public boolean isForMainFrame() { return true; }
      @Override public boolean isRedirect() { return false; }
      @Override public boolean hasGesture() { return true; }
      @Override public String getMethod() { return "GET"; }
      @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
    };
  }

  /** Scrolls the list to its end and pulls up for the next page. */
  public static void loadMore(RecyclerView rv, View refresh) throws Exception {
    rv.scrollBy(0, 100000);
    settle();
    pull(refresh, -600);
  }

  /** Hands the picker's answer back and waits until the upload through OSS adds its link to urls. */
  public static String uploaded(Activity screen, Intent pick, Intent answer, List<String> urls) throws Exception {
    int before = urls.size();
    shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, answer);
    for (int i = 0; i < 300 && urls.size() == before; i++) {
      settle();
    }
    assertEquals(before + 1, urls.size());
    String url = urls.get(before);
    assertTrue(url, url.matches("http://oss-stub\\.example\\.com/horsttop/\\d+\\.jpg"));
    return url;
  }

  /** Chooses the SKU chip at index i of the sheet's only attribute row. */
  public static void choose(Dialog sheet, int i) throws Exception {
    View attr = row(sheet.findViewById(R.id.rv_sku), 0);
    row(attr.findViewById(R.id.rv_attr_values), i).findViewById(R.id.tv_second_sku).performClick();
    settle();
  }

  /** Opens a combo item's SKU sheet, takes SKU i and confirms. */
  public static void pickSku(View item, int i) throws Exception {
    item.performClick();
    settle();
    Dialog sheet = ShadowDialog.getLatestDialog();
    row(sheet.findViewById(R.id.rv_sku), i).performClick();
    sheet.findViewById(R.id.tv_confirm).performClick();
    settle();
  }

  /** The detail as a channel list starts it: aliasId, merchantId and the entrance extras. */
  public static ActivityController<ProductDetailActivity> detail(String aliasId, Intent extras) throws Exception {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class)
        .putExtra("aliasId", aliasId).putExtra("position", 0);
    if (extras != null) {
      intent.putExtras(extras);
    }
    return detail(intent);
  }

  public static ActivityController<ProductDetailActivity> detail(Intent intent) throws Exception {
    ActivityController<ProductDetailActivity> c = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup();
    settle();
    return c;
  }
}
