package cn.garberio.zlyj.core;

import cn.garberio.appcore.core.GenApp;
import cn.garberio.appcore.dagger.component.CoreComponent;
import cn.garberio.appcore.dagger.component.DaggerCoreComponent;
import cn.garberio.appcore.dagger.module.ApplicationModule;
import cn.garberio.zlyj.di.component.AppComponent;
import cn.garberio.zlyj.di.component.DaggerAppComponent;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.reflect.Method;

/**
 * The application: builds the Dagger components and holds the signed-in user's state as statics
 * (Java, so that Kotlin callers may use both the field and the getter/setter forms).
 */
public class App extends GenApp {
  public static AppComponent appComponent;
  /** The signed-in user's id; 0 when nobody is signed in. */
  public static int UID;
  public static String token = "";
  public static String phone = "";
  public static String inviteCode = "";
  public static String nickname = "";
  public static String mqttUserName = "";
  public static String mqttPwd = "";
  public static String mqttTopic = "";
  public static double point;

  @Override
  public void onCreate() {
    super.onCreate();
    CoreComponent coreComponent = DaggerCoreComponent.builder()
        .applicationModule(new ApplicationModule(this))
        .build();
    moshi = coreComponent.moshi();
    appComponent = DaggerAppComponent.builder().coreComponent(coreComponent).build();
    appComponent.inject(this);
    preferencesHelper = preferencesHelper$1;
    // ARouter finds its route tables by scanning the installed dex, or through the register calls
    // that its build plugin adds to LogisticsCenter; make those calls, so that routing works
    // wherever the app runs.
    try {
      Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
      register.setAccessible(true);
      for (String table : new String[] {"Root$$app", "Root$$arouterapi", "Providers$$arouterapi"}) {
        register.invoke(null, "com.alibaba.android.arouter.routes.ARouter$$" + table);
      }
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
    ARouter.init(this);
  }

  public static AppComponent getAppComponent() {
    return appComponent;
  }

  public static int getUID() {
    return UID;
  }

  public static void setUID(int uid) {
    UID = uid;
  }

  public static void setToken(String token) {
    App.token = token;
  }
}
