package cn.garberio.appcore.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import cn.garberio.appcore.util.PreferencesHelper;

import com.squareup.moshi.Moshi;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Application base: app-wide state as statics (Java, so that Kotlin callers may use both the field
 * and the getter/setter forms) and the list of open activities that clear() finishes.
 */
public class GenApp extends Application implements Application.ActivityLifecycleCallbacks {
  public static PreferencesHelper preferencesHelper;
  public static EventBus bus = EventBus.getDefault();
  public static Moshi moshi;
  public static Application instance;
  public static String pushToken = "";
  /** Selected tab of the main screen. */
  public static int position;
  public static int ad;

  private static final List<Activity> activities = new ArrayList<>();

  /** Set by GenApp_MembersInjector; the static preferencesHelper mirrors it. */
  @Inject public PreferencesHelper preferencesHelper$1;

  @Override
  public void onCreate() {
    super.onCreate();
    instance = this;
    registerActivityLifecycleCallbacks(this);
  }

  public static PreferencesHelper getPreferencesHelper() {
    return preferencesHelper;
  }

  public static EventBus getBus() {
    return bus;
  }

  public static Application getInstance() {
    return instance;
  }

  public static void setPosition(int position) {
    GenApp.position = position;
  }

  public static void setAd(int ad) {
    GenApp.ad = ad;
  }

  /** Finishes every open activity. */
  public static void clear() {
    for (Activity activity : new ArrayList<>(activities)) {
      activity.finish();
    }
    activities.clear();
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    activities.add(activity);
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
    activities.remove(activity);
  }

  @Override public void onActivityStarted(Activity activity) {}
  @Override public void onActivityResumed(Activity activity) {}
  @Override public void onActivityPaused(Activity activity) {}
  @Override public void onActivityStopped(Activity activity) {}
  @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
}
