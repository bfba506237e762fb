package cn.garberio.zlyj.core;

import cn.garberio.appcore.core.GenApp;
import cn.garberio.appcore.dagger.component.CoreComponent;
import cn.garberio.appcore.dagger.component.DaggerCoreComponent;
import cn.garberio.appcore.dagger.module.ApplicationModule;
import cn.garberio.zlyj.di.component.AppComponent;
import cn.garberio.zlyj.di.component.DaggerAppComponent;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Root$$app;

import java.util.HashMap;
import java.util.Map;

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
    ARouter.init(this);
    // ARouter finds its route table by scanning the installed dex; register the checked-in groups
    // directly so that routing works wherever the app runs.
    Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
    new ARouter$$Root$$app().loadInto(groups);
    for (Class<? extends IRouteGroup> group : groups.values()) {
      try {
        ARouter.getInstance().addRouteGroup(group.newInstance());
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException(e);
      }
    }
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
