/*
 * Robolectric tests of the app's start against BackendStub: a first run through the guide to Main,
 * a later run through the splash to the home tab, and a signed-in run that restores the user and
 * the chat connection from saved preferences. The backend starts once before any test, and
 * LaunchApp helpers prepare the later-run state and follow the launch intent to the activity it
 * ends on.
 */
package cn.garberio.zlyj.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import cn.garberio.appcore.core.GenApp;
import cn.garberio.appcore.network.RetrofitInterceptor;
import cn.garberio.appcore.util.PreferencesHelper;
import cn.garberio.mqtt.Connections;
import cn.garberio.mqtt.Mqtt;
import cn.garberio.stub.BackendStub;
import cn.garberio.zlyj.core.App;
import cn.garberio.zlyj.Jobs;
import cn.garberio.zlyj.LaunchApp;
import cn.garberio.zlyj.R;
import cn.garberio.zlyj.ui.activity.AppLauncherActivity;
import cn.garberio.zlyj.ui.activity.GuideActivity;
import cn.garberio.zlyj.ui.activity.MainActivity;
import cn.garberio.zlyj.ui.fragment.HomeFragment;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start from the launcher, through the real App, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
  /**
   * start() only builds the server when none is running in the process, so calling it per class is
   * cheap and sets the endpoint property the app reads.
   */
  @BeforeClass
  public static void startBackend() throws Exception {
    BackendStub.start();
  }

  @Test
  public void firstRunShowsTheGuideWhoseLastPageOpensMain() throws Exception {
    Activity launcher = Robolectric.buildActivity(AppLauncherActivity.class).setup().get();
    // On a first run, the launcher's next activity is the guide, and the launcher finishes itself.
    Intent next = shadowOf(launcher).getNextStartedActivity();
    assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(launcher.isFinishing());

    Activity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
    ViewPager pager = guide.findViewById(R.id.vp_guide);
    // Jumps to the third page, index 2, without animation, because its rl_btn is the one that
    // leads to Main.
    pager.setCurrentItem(2, false);
    LaunchApp.settle(Duration.ZERO);
    guide.findViewById(R.id.rl_btn).performClick();
    assertEquals(MainActivity.class.getName(),
        shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    assertTrue(guide.isFinishing());

    // A second launch must not show the guide again, so finishing the guide has to be remembered.
    Activity again = Robolectric.buildActivity(AppLauncherActivity.class).setup().get();
    assertTrue("a second start skips the guide", !GuideActivity.class.getName().equals(
        shadowOf(again).getNextStartedActivity().getComponent().getClassName()));
  }

  @Test
  public void laterRunGoesThroughTheSplashToTheHomeTab() throws Exception {
    Context ctx = RuntimeEnvironment.getApplication();
    // Prepares the state of a run after the first, then follows the launch intent to the activity
    // it ends on.
    LaunchApp.laterRun(ctx);
    Activity shown = LaunchApp.follow(ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName()));
    assertTrue(shown instanceof MainActivity);
    assertTrue(((MainActivity) shown).getSupportFragmentManager().findFragmentByTag("0") instanceof HomeFragment);
    // the home tab's channel tabs come from the stand-in's seed
    assertTrue(Jobs.shows(shown.getWindow().getDecorView(), "精选"));
  }

  @Test
  public void signedInRunRestoresTheUserAndConnectsTheChatChannel() throws Exception {
    Context ctx = RuntimeEnvironment.getApplication();
    LaunchApp.laterRun(ctx);
    PreferencesHelper prefs = GenApp.preferencesHelper;
    // Preferences as a signed-in session would leave them. The start must read them back into
    // App.UID and the request token, and register an MQTT connection under the app's client id.
    prefs.saveConfig("user_token", "token-1");
    prefs.saveConfig("user_id", 1);
    prefs.saveConfig("mqtt_username", "u1");
    prefs.saveConfig("mqtt_pwd", "p1");
    prefs.saveConfig("mqtt_topic", "user/1");
    Activity shown = LaunchApp.follow(ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName()));
    assertTrue(shown instanceof MainActivity);
    assertEquals(1, App.UID);
    assertEquals("token-1", RetrofitInterceptor.getToken());
    assertTrue(Connections.getInstance(ctx).getConnections().containsKey(Mqtt.INSTANCE.getClientId()));
  }
}
