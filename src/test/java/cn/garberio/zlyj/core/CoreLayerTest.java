package cn.garberio.zlyj.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cn.garberio.appcore.core.GenApp;
import cn.garberio.appcore.network.RetrofitInterceptor;
import cn.garberio.appcore.util.PreferencesHelper;
import cn.garberio.core.exception.QuitException;
import cn.garberio.stub.BackendStub;
import cn.garberio.zlyj.model.api.HttpApi;
import cn.garberio.zlyj.pojo.LoginForm;
import cn.garberio.zlyj.pojo.LoginVo;
import cn.garberio.zlyj.utils.net.HttpErrorHelper;
import cn.garberio.zlyj.utils.net.MessageEvent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import retrofit2.HttpException;
import retrofit2.Response;

/** The core layer through the real App, its Dagger components and the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CoreLayerTest {
  /**
   * Holds the msg of each MessageEvent received while registered; JUnit makes a new instance per
   * test, so it starts empty.
   */
  private final List<String> events = new ArrayList<>();

  @BeforeClass
  public static void startBackend() throws Exception {
    BackendStub.start();
  }

  @Before
  public void signOut() {
    // The token is static and outlives a test, so a token set by an earlier test would otherwise
    // still go out with the next test's calls.
    RetrofitInterceptor.setToken("");
    GenApp.bus.register(this);
  }

  @After
  public void unregister() {
    // Without this, the bus would go on delivering to this finished test instance.
    GenApp.bus.unregister(this);
  }

  @Subscribe
  public void onMessage(MessageEvent event) {
    events.add(event.getMsg());
  }

  private static HttpApi api() {
    // The HttpApi the app itself gets from its Dagger component; blockingFirst in the tests waits
    // for its first answer.
    return App.getAppComponent().httpApi();
  }

  @Test
  public void passwordLoginParsesTheUserAndItsToken() {
    LoginVo vo = api().loginByPwd(new LoginForm("13800000001", "123456")).blockingFirst();
    assertEquals(Integer.valueOf(200), vo.getCode());
    assertEquals(Integer.valueOf(1), vo.getData().getId());
    assertEquals(new BigDecimal("100.5"), vo.getData().getMoney());
    assertFalse(vo.getData().getToken().isEmpty());

    // A wrong password is not thrown: it arrives as a reply whose body carries code 400.
    LoginVo wrong = api().loginByPwd(new LoginForm("13800000001", "bad")).blockingFirst();
    assertEquals(Integer.valueOf(400), wrong.getCode());
  }

  @Test
  public void tokenHeaderOpensWhatA401Closes() {
    // Without a token the cart call throws QuitException with code 401; after setting the token
    // from a real login, the same call returns 200.
    try {
      api().getCartsList().blockingFirst();
      fail("no token, yet no 401");
    } catch (QuitException e) {
      assertEquals(401, e.getCode());
    }
    String token = api().loginByPwd(new LoginForm("13800000001", "123456")).blockingFirst().getData().getToken();
    RetrofitInterceptor.setToken(token);
    assertEquals(Integer.valueOf(200), api().getCartsList().blockingFirst().getCode());
  }

  @Test
  public void unreachableServerIsANetworkError() throws Exception {
    // A client holding only RetrofitInterceptor; the interceptor must turn the refused connection
    // into NetworkErrorException, keeping the IO failure as its cause.
    OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new RetrofitInterceptor()).build();
    try {
      client.newCall(new Request.Builder().url("http://127.0.0.1:1/").build()).execute();
      fail("connected to a closed port");
    } catch (RetrofitInterceptor.NetworkErrorException expected) {
      assertNotNull(expected.getCause());
    }
  }

  @Test
  public void httpErrorHelperTellsEachErrorApart() {
    // With an empty token a 401 toasts a sign-in prompt and posts the "login" event.
    HttpErrorHelper.INSTANCE.ofMsg(new QuitException("unauthorized", 401));
    assertEquals("请登录", ShadowToast.getTextOfLatestToast());
    assertEquals(1, events.size());
    assertEquals("login", events.get(0));

    RetrofitInterceptor.setToken("a-real-token");
    HttpErrorHelper.INSTANCE.ofMsg(new QuitException("unauthorized", 401));
    // The same 401 with a token set gives a different toast, telling the two cases apart by the
    // static token.
    assertEquals("授权失败，请重新登录", ShadowToast.getTextOfLatestToast());

    HttpErrorHelper.INSTANCE.ofMsg(new QuitException("库存不足", 500));
    assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
    assertEquals(2, events.size());

    // For an HTTP error, the toast is the message field of the JSON error body.
    ResponseBody body = ResponseBody.create(MediaType.get("application/json"),
        "{\"returnCode\":1,\"message\":\"参数错误\",\"resultData\":0,\"time\":0}");
    HttpErrorHelper.INSTANCE.ofMsg(new HttpException(Response.error(400, body)));
    assertEquals("参数错误", ShadowToast.getTextOfLatestToast());

    HttpErrorHelper.INSTANCE.ofMsg(new RetrofitInterceptor.NetworkErrorException(new java.io.IOException()));
    assertEquals("请检查网络是否连接！", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void preferencesRoundTripAndClear() {
    PreferencesHelper prefs = GenApp.preferencesHelper;
    // A missing string key reads as "", and after clear an int key reads as 0.
    assertEquals("", prefs.getStringConfig("user_token"));
    prefs.saveConfig("user_token", "t1");
    prefs.saveConfig("user_id", 7);
    prefs.saveConfig("mHeight", 5L);
    assertEquals("t1", prefs.getStringConfig("user_token"));
    assertEquals(7, prefs.getIntConfig("user_id"));
    assertEquals(5L, prefs.getLongConfig("mHeight"));
    prefs.clear();
    assertEquals("", prefs.getStringConfig("user_token"));
    assertTrue(prefs.getIntConfig("user_id") == 0);
  }
}
