package cn.garberio.zlyj;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.garberio.stub.BackendStub;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.eclipse.paho.android.service.MqttService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the backend stand-in and the launcher activity (or -Dactivity=fq.Name), follows the
 * screens it opens, prints the shown screen's view tree and writes target/screens/NAME.png.
 * -Drun=first starts as a first run (the guide); otherwise as a later run (splash, then main).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {
  @Test
  public void launch() throws Exception {
    BackendStub.start();
    Context ctx = RuntimeEnvironment.getApplication();
    if (!"first".equals(System.getProperty("run"))) {
      laterRun(ctx);
    }
    String name = System.getProperty("activity");
    Intent intent = name != null && !name.isEmpty()
        ? new Intent().setClassName(ctx, name)
        : ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
    assertNotNull("no launcher activity in the manifest", intent);
    Activity activity = follow(intent);
    View decor = activity.getWindow().getDecorView();
    StringBuilder sb = new StringBuilder();
    dump(decor, "", sb);
    System.out.println(sb);
    Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
    decor.draw(new Canvas(bmp));
    File png = new File("target/screens/" + activity.getClass().getSimpleName() + ".png");
    png.getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(png)) {
      bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("shown: " + activity.getClass().getName());
    System.out.println("screenshot: " + png.getAbsolutePath());
  }

  /** What an earlier run of the app leaves behind: the guide has been seen. */
  public static void laterRun(Context ctx) {
    ctx.getSharedPreferences("share", Context.MODE_PRIVATE).edit().putBoolean("isFirstRun", false).commit();
  }

  /**
   * Starts the activity of {@code intent}, then each activity that the shown one starts and
   * finishes for, until one stays; returns the one that stays.
   */
  @SuppressWarnings("unchecked")
  public static Activity follow(Intent intent) throws Exception {
    bindServices(RuntimeEnvironment.getApplication());
    Activity activity = null;
    for (int hop = 0; hop < 6 && intent != null; hop++) {
      Class<? extends Activity> cls =
          (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
      activity = Robolectric.buildActivity(cls, intent).setup().get();
      settle(Duration.ofSeconds(4));
      intent = shadowOf(activity).getNextStartedActivity();
      if (intent != null && !activity.isFinishing()) {
        break; // a screen opened on top of one that stays: the caller follows it if it wants
      }
    }
    return activity;
  }

  /** What the device does for the app: binding the MQTT service hands over the service's binder. */
  public static void bindServices(Application app) {
    MqttService service = Robolectric.buildService(MqttService.class).create().get();
    shadowOf(app).setComponentNameAndServiceForBindService(
        new ComponentName(app, MqttService.class), service.onBind(new Intent()));
  }

  /** Lets the main looper run, the background requests answer and timers up to {@code time} fire. */
  public static void settle(Duration time) throws InterruptedException {
    for (int i = 0; i < 10; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(100);
    }
    shadowOf(Looper.getMainLooper()).idleFor(time);
    for (int i = 0; i < 10; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(100);
    }
  }

  private static void dump(View v, String indent, StringBuilder sb) {
    sb.append(indent).append(v.getClass().getSimpleName());
    if (v.getId() != View.NO_ID && (v.getId() >>> 24) != 0) { // resource ids only
      try {
        sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
      } catch (RuntimeException e) {
        sb.append(" #").append(v.getId());
      }
    }
    if (v instanceof TextView) sb.append(" \"").append(((TextView) v).getText()).append('"');
    sb.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
        .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
    if (v.getVisibility() != View.VISIBLE) sb.append(v.getVisibility() == View.GONE ? " GONE" : " INVISIBLE");
    sb.append('\n');
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ", sb);
    }
  }
}
