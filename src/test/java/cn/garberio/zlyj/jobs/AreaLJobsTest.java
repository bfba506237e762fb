/*
 * Robolectric tests drive the app's message area (the conversation list, merchant and platform
 * chat, notices, FAQ, bulletins, about-us and feedback) against BackendStub's HTTP server and MQTT
 * broker, and assert on views, recorded requests and the stub's live tables. Each test starts from
 * Jobs.reset(), signs in or starts the app through Jobs helpers, then opens screens by tapping
 * views and following the intents they fire. Chat tests also connect a second Paho client as
 * merchant 101's desk. The desk collects what the app publishes to merchant/101 into the desk list
 * and publishes replies to user/1. Because the app's client and the broker work on their own
 * threads, the helpers poll with bounded settle() loops before asserting exact counts.
 */
package cn.garberio.zlyj.jobs;

import static cn.garberio.zlyj.Jobs.assertOpens;
import static cn.garberio.zlyj.Jobs.mine;
import static cn.garberio.zlyj.Jobs.open;
import static cn.garberio.zlyj.Jobs.pull;
import static cn.garberio.zlyj.Jobs.row;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cn.garberio.appcore.core.GenApp;
import cn.garberio.mqtt.Connection;
import cn.garberio.mqtt.Connections;
import cn.garberio.mqtt.Mqtt;
import cn.garberio.stub.BackendStub;
import cn.garberio.zlyj.Jobs;
import cn.garberio.zlyj.R;
import cn.garberio.zlyj.pojo.GetPushBody;
import cn.garberio.zlyj.ui.activity.AboutUsActivity;
import cn.garberio.zlyj.ui.activity.BulletinActivity;
import cn.garberio.zlyj.ui.activity.BulletinDetailActivity;
import cn.garberio.zlyj.ui.activity.ChatActivity;
import cn.garberio.zlyj.ui.activity.FeedBackActivity;
import cn.garberio.zlyj.ui.activity.LoginActivity;
import cn.garberio.zlyj.ui.activity.MainActivity;
import cn.garberio.zlyj.ui.activity.MessageActivity;
import cn.garberio.zlyj.ui.activity.NormalProblemActivity;
import cn.garberio.zlyj.ui.activity.NoticeLogisticActivity;
import cn.garberio.zlyj.ui.activity.NoticePlatformActivity;
import cn.garberio.zlyj.ui.activity.ProductDetailActivity;
import cn.garberio.zlyj.ui.activity.SolutionActivity;
import cn.garberio.zlyj.ui.activity.WebActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Area L: conversations, chat over MQTT, notices, FAQ, bulletins, about us and feedback. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AreaLJobsTest {
  /**
   * Phone of the seeded account most tests sign in with, always with password 123456. The feedback
   * test expects it back as the stored numeric phone field.
   */
  private static final String USER = "13800000001";

  /** What the app published to the merchant's service desk. */
  private final List<JsonObject> desk = new CopyOnWriteArrayList<>();
  /**
   * Created only by connectDesk, so it stays null in tests that never chat, and closeDesk then
   * skips it. JUnit makes a new instance for each test, so it never carries over.
   */
  private MqttClient merchant;

  @Before
  public void reset() throws Exception {
    // Runs before every test, because the exact counts asserted below (2 conversations, 10 history
    // rows, 13 table rows) assume each test starts from the same state.
    Jobs.reset();
  }

  @After
  public void closeDesk() throws Exception {
    // Paho's close() refuses a client that is still connected, so the desk is disconnected first.
    if (merchant != null) {
      merchant.disconnect();
      merchant.close();
    }
  }

  /** L1: Home's message icon lists the user's chats with unread counts and last messages; the rows open. */
  @Test
  public void conversationsShowUnreadAndLastMessageAndTheRowsOpen() throws Exception {
    Activity messages = messages(Jobs.signIn(USER, "123456"));
    RecyclerView list = messages.findViewById(R.id.rv_message_list);
    // Two conversations for this user: the merchant shop at position 0 and the platform service at
    // position 1.
    assertEquals(2, list.getAdapter().getItemCount());
    View shop = row(list, 0);
    assertEquals("晓百合官方旗舰店", text(shop, R.id.tv_user_name));
    assertEquals("您好，百合已发货", text(shop, R.id.tv_message_context));
    // The shop has 2 unread, so its badge is visible; the service row has none and its badge is
    // hidden.
    assertEquals("2", text(shop, R.id.tv_message_count));
    assertTrue(shop.findViewById(R.id.tv_message_count).isShown());
    View service = row(list, 1);
    assertEquals("有问题随时联系我们", text(service, R.id.tv_message_context));
    assertFalse(service.findViewById(R.id.tv_message_count).isShown());

    // The chat opened from a row is keyed by the merchant_Id extra, which is 101 for this shop.
    Intent chat = tap(messages, shop);
    assertOpens(ChatActivity.class, chat);
    assertEquals(101, chat.getIntExtra("merchant_Id", 0));
    // For a signed-in user, each of the three header entries opens its own screen without a login
    // gate.
    assertOpens(NoticeLogisticActivity.class, tap(messages, R.id.ll_logistics));
    assertOpens(NoticePlatformActivity.class, tap(messages, R.id.ll_platform));
    assertOpens(NormalProblemActivity.class, tap(messages, R.id.ll_problem));
  }

  /** L1 gates: a guest sees the login button; logistics and the FAQ want a login, platform notices do not. */
  @Test
  public void aGuestSeesTheLoginButtonAndTheGates() throws Exception {
    // Started without signing in, so every screen opened from here sees a guest.
    MainActivity main = Jobs.start();
    Activity messages = messages(main);
    assertTrue(messages.findViewById(R.id.tv_btn_to_login).isShown());
    assertOpens(LoginActivity.class, tap(messages, R.id.tv_btn_to_login));
    assertOpens(NoticePlatformActivity.class, tap(messages, R.id.ll_platform));
    // Each gated entry redirects to login with a toast and finishes the message page, so a fresh
    // MessageActivity is opened for every entry.
    for (int id : new int[] {R.id.ll_logistics, R.id.ll_problem}) {
      Activity page = messages(main);
      assertOpens(LoginActivity.class, tap(page, id));
      assertEquals("请先进行登录操作", toast());
      assertTrue(page.isFinishing());
    }
  }

  /**
   * L2: a product's 客服 opens the merchant's chat with its history; the product bubble, a text and an
   * order card show at once and are published to the merchant; the merchant's reply shows; leaving
   * clears the unread count.
   */
  @Test
  public void merchantChatFromAProductPublishesWhatIsSentAndShowsTheReply() throws Exception {
    Jobs.signIn(USER, "123456");
    // The desk must be subscribed before the app sends anything, because messages published to
    // merchant/101 with no subscriber are not retained and would never reach the desk list.
    connectDesk();
    // The product detail is opened straight from an intent for alias BH2024001, so its service
    // button carries this product into the chat.
    Intent detail = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class)
        .putExtra("aliasId", "BH2024001").putExtra("position", 0);
    ProductDetailActivity product = Robolectric.buildActivity(ProductDetailActivity.class, detail).setup().get();
    settle();
    Intent intent = tap(product, R.id.ll_service);
    assertOpens(ChatActivity.class, intent);
    // Kept as a controller rather than opened through Jobs.open, so the test can later drive
    // pause, stop and destroy itself.
    ActivityController<ChatActivity> screen = Robolectric.buildActivity(ChatActivity.class, intent).setup();
    ChatActivity chat = screen.get();
    settle();
    assertEquals("晓百合官方旗舰店", text(chat, R.id.tv_contact_name));
    // containsAll ignores order and any extra requests. Opening the chat must create or find chat
    // 1 and then read its refresh and messages endpoints.
    assertTrue(BackendStub.requests().containsAll(Arrays.asList(
        "POST /capp/v1/chats", "GET /capp/v1/chats/1/refresh", "GET /capp/v1/chats/1/messages")));
    RecyclerView list = chat.findViewById(R.id.rv_chat_list);
    // The newest ten history messages. Each send below appends one row, so the product, text and
    // order land at positions 10, 11 and 12.
    assertEquals(10, list.getAdapter().getItemCount());

    assertTrue(chat.findViewById(R.id.bubble_product).isShown());
    tap(chat, R.id.bubble_product);
    // Once tapped, the product bubble is hidden, so the product can be sent only once from it.
    assertFalse(chat.findViewById(R.id.bubble_product).isShown());
    assertEquals("兰州鲜百合 500g礼盒装", text(row(list, 10), R.id.tv_product_name));
    type(chat, R.id.et_content, "还有货吗？");
    tap(chat, R.id.btn_send);
    assertEquals("还有货吗？", text(row(list, 11), R.id.tv_chat_text));
    tap(chat, R.id.ivAdd);
    tap(chat, R.id.llOrder);
    // The order picker is a dialog. The latest one shown lists the user's 5 orders, and its first
    // row is order B2024120100004.
    RecyclerView orders = ShadowDialog.getLatestDialog().findViewById(R.id.rv_order);
    assertEquals(5, orders.getAdapter().getItemCount());
    row(orders, 0).performClick();
    settle();
    assertEquals("订单号：B2024120100004", text(row(list, 12), R.id.tv_order_num));

    // The desk list is indexed in send order: 0 the product, 1 the text, 2 the order card.
    awaitDesk(3);
    assertEquals("兰州鲜百合 500g礼盒装", body(desk.get(0)).get("name").getAsString());
    assertEquals("还有货吗？", body(desk.get(1)).get("msg").getAsString());
    assertEquals("B2024120100004", body(desk.get(2)).get("order_num").getAsString());
    // fromId carries the app user's MQTT user name, u1 for user 1.
    assertEquals("u1", desk.get(1).get("fromId").getAsString());

    // A text reply from the merchant to user 1's topic. The app appends it after the three sends,
    // as row 13 of 14.
    reply("{\"chatId\":1,\"type\":0,\"fromId\":\"m101\",\"body\":{\"msg\":\"有的，今天发货\"}}");
    awaitRows(list, 14);
    assertEquals("有的，今天发货", text(row(list, 13), R.id.tv_chat_text));
    // Polls up to 100 settles until the table holds the 13 rows it had plus the 4 published here:
    // product, text, order and reply.
    for (int i = 0; i < 100 && BackendStub.table("chatMessages").size() < 13 + 4; i++) {
      settle(); // the broker hands what it routes to the stand-in on its own thread
    }
    assertEquals(13 + 4, BackendStub.table("chatMessages").size());
    // Only the reply went to a user's topic, which the stub counts as unread. The app's own sends
    // went to merchant/101 and add nothing.
    assertEquals(1, chat(1).get("unread").getAsInt());

    // Tearing the screen down must make the app clear the chat's unread count, which reads 0 after
    // settling.
    screen.pause().stop().destroy();
    settle();
    assertEquals(0, chat(1).get("unread").getAsInt());
  }

  /** L2: a picture from the album is uploaded through OSS to the stand-in, shows and is published. */
  @Test
  public void aPictureIsUploadedShownAndPublished() throws Exception {
    MainActivity main = Jobs.signIn(USER, "123456");
    connectDesk();
    Activity messages = messages(main);
    // This time the chat is reached from the first conversation row instead of a product page.
    ChatActivity chat = (ChatActivity) open(tap(messages, row(messages.findViewById(R.id.rv_message_list), 0)));
    RecyclerView list = chat.findViewById(R.id.rv_chat_list);
    tap(chat, R.id.ivAdd);
    tap(chat, R.id.llAlbum);
    // The album entry starts a picker for a result. The test answers that request itself with a
    // LocalMedia pointing at a PNG written into the app's files.
    Intent gallery = shadowOf(chat).getNextStartedActivityForResult().intent;
    File photo = photo();
    LocalMedia picked = new LocalMedia();
    picked.setPath(photo.getPath());
    // Both paths name the same file, so whichever one the app uploads, the stored bytes must equal
    // the photo's.
    picked.setCompressPath(photo.getPath());
    picked.setCompressed(true);
    ArrayList<LocalMedia> result = new ArrayList<>();
    result.add(picked);
    Intent answer = new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, result);
    shadowOf(chat).receiveResult(gallery, Activity.RESULT_OK, answer);
    // The image row is added asynchronously after the upload, so rows are polled until there are
    // 11.
    awaitRows(list, 11);
    assertTrue(row(list, 10).findViewById(R.id.iv_chat_image).isShown());

    awaitDesk(1);
    // Type 1 is an image message whose body holds the uploaded url. The stub stored the PUT body
    // under that url's path, so the bytes must equal the file's.
    String url = body(desk.get(0)).get("url").getAsString();
    assertEquals(1, desk.get(0).get("type").getAsInt());
    assertArrayEquals(Files.readAllBytes(photo.toPath()), BackendStub.file(new URL(url).getPath()));
  }

  /**
   * L2: Me → 联系客服 opens the platform's service; with no MQTT topic the text is left through
   * leaveAMessage, which the stand-in keeps as the chat's last message; no older history is left.
   */
  @Test
  public void platformServiceLeavesTheMessageWithoutATopic() throws Exception {
    MainActivity main = Jobs.signIn(USER, "123456");
    // The Me tab's service icon opens the platform's service chat rather than a merchant's.
    Intent intent = tap(main, mine(main).findViewById(R.id.iv_me_service));
    assertOpens(ChatActivity.class, intent);
    ChatActivity chat = (ChatActivity) open(intent);
    assertEquals("平台客服", text(chat, R.id.tv_contact_name));
    RecyclerView list = chat.findViewById(R.id.rv_chat_list);
    // The platform chat starts with one message and has no earlier history.
    assertEquals(1, list.getAdapter().getItemCount());

    // The send button stays hidden until the input has text.
    assertFalse(chat.findViewById(R.id.btn_send).isShown());
    type(chat, R.id.et_content, "怎么开发票？");
    assertTrue(chat.findViewById(R.id.btn_send).isShown());
    tap(chat, R.id.btn_send);
    assertEquals(2, list.getAdapter().getItemCount());
    // keepMessage stores the body object as its JSON text, so lastMessage is compared with that
    // literal string.
    assertTrue(BackendStub.requests().contains("POST /capp/v1/chats/leaveAMessage"));
    assertEquals("{\"msg\":\"怎么开发票？\"}", chat(2).get("lastMessage").getAsString());

    // Pulling for older history ends in a toast and adds no row.
    olderHistory(chat);
    assertEquals("没有历史对话了", toast());
    assertEquals(2, list.getAdapter().getItemCount());
  }

  /** L2 rules: ChatAdapter shows each message type on its side; older history pages in until none is left. */
  @Test
  public void chatShowsEachMessageTypeAndPagesOlderHistory() throws Exception {
    Jobs.signIn(USER, "123456");
    connectDesk();
    // Opened directly with the merchant id and name extras, bypassing the list and the product
    // page.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
        .putExtra("merchant_Id", 101).putExtra("merchant_name", "晓百合官方旗舰店");
    ChatActivity chat = (ChatActivity) open(intent);
    RecyclerView list = chat.findViewById(R.id.rv_chat_list);
    // Rows of the newest page by sender and type: 0 a merchant text on the left, 1 a product on
    // the user's side, 4 an order card with one item, 6 an image.
    View merchantText = row(list, 0);
    assertEquals("付款后48小时内发货", text(merchantText, R.id.tv_chat_text));
    assertTrue(merchantText.findViewById(R.id.iv_left_avatar).isShown());
    View product = row(list, 1);
    assertTrue(product.findViewById(R.id.ll_chat_product).isShown());
    assertFalse(product.findViewById(R.id.tv_chat_text).isShown());
    assertTrue(product.findViewById(R.id.iv_right_avatar).isShown());
    assertEquals("¥ 49.90", text(product, R.id.tv_product_price));
    View order = row(list, 4);
    assertEquals("订单号：B2024120100003", text(order, R.id.tv_order_num));
    assertEquals("¥ 49.90", text(order, R.id.tv_order_price));
    assertEquals(1, ((RecyclerView) order.findViewById(R.id.rv_order_items)).getAdapter().getItemCount());
    assertTrue(row(list, 6).findViewById(R.id.iv_chat_image).isShown());

    // An image reply whose url points at the stub's /img/ route, which renders a plain PNG for a
    // six-hex-digit name.
    reply("{\"chatId\":1,\"type\":1,\"fromId\":\"m101\",\"body\":{\"url\":\"" + BackendStub.start() + "img/8FBC8F.png\"}}");
    awaitRows(list, 11);
    assertTrue(row(list, 10).findViewById(R.id.iv_chat_image).isShown());
    assertTrue(row(list, 10).findViewById(R.id.iv_left_avatar).isShown());

    // The first pull brings the 2 older messages (11 rows become 13) with the greeting at row 0.
    // The second pull finds none and adds nothing.
    olderHistory(chat);
    assertEquals(13, list.getAdapter().getItemCount());
    assertEquals("欢迎光临晓百合官方旗舰店", text(row(list, 0), R.id.tv_chat_text));
    olderHistory(chat);
    assertEquals("没有历史对话了", toast());
    assertEquals(13, list.getAdapter().getItemCount());
  }

  /** L3: platform notices come 20 a page; logistics notices are the user's own. */
  @Test
  public void noticesArePagedAndFilteredByType() throws Exception {
    Activity messages = messages(Jobs.signIn(USER, "123456"));
    // Platform notices come newest first, 20 to a page. With 22 of them, the first row is number
    // 22, and one loadMore adds the last 2, down to number 1 at row 21.
    Activity platform = open(tap(messages, R.id.ll_platform));
    RecyclerView list = platform.findViewById(R.id.rv_platform);
    assertEquals(20, list.getAdapter().getItemCount());
    assertEquals("平台公告 22", text(row(list, 0), R.id.tv_user_name));
    Jobs.loadMore(list, platform.findViewById(R.id.refresh));
    assertEquals(22, list.getAdapter().getItemCount());
    assertEquals("平台公告 1", text(row(list, 21), R.id.tv_user_name));

    // The logistics list holds only the signed-in user's own notices, two here.
    Activity logistics = open(tap(messages, R.id.ll_logistics));
    RecyclerView own = logistics.findViewById(R.id.rv_notice);
    assertEquals(2, own.getAdapter().getItemCount());
    assertEquals("您的订单已发货", text(row(own, 0), R.id.txt_title));
    assertEquals("百合温泉 双人泡汤套票 已签收", text(row(own, 1), R.id.txt_content));
  }

  /** L3 empty views: a user without logistics notices, and no platform notices at all. */
  @Test
  public void noticeListsShowTheirEmptyView() throws Exception {
    // This second account has no logistics notices, so that list shows its empty text.
    Activity messages = messages(Jobs.signIn("13800000010", "123456"));
    Activity logistics = open(tap(messages, R.id.ll_logistics));
    assertTrue(Jobs.shows(logistics.getWindow().getDecorView(), "暂无数据"));

    // BackendStub.table returns the live array the stub serves, so removing its entries in place
    // leaves the platform screen with nothing to list.
    JsonArray notices = BackendStub.table("notices");
    while (notices.size() > 0) {
      notices.remove(0);
    }
    Activity platform = open(tap(messages, R.id.ll_platform));
    // An empty platform list still has one row: the row holding the empty text.
    assertTrue(Jobs.shows(row(platform.findViewById(R.id.rv_platform), 0), "暂无消息"));
  }

  /** L4: the categories, their questions and an answer in HTML; an empty category shows "没有数据". */
  @Test
  public void faqShowsQuestionsByCategoryAndTheAnswer() throws Exception {
    Activity messages = messages(Jobs.signIn(USER, "123456"));
    Activity faq = open(tap(messages, R.id.ll_problem));
    RecyclerView tabs = faq.findViewById(R.id.rv_tab);
    RecyclerView questions = faq.findViewById(R.id.rv_problem);
    // Three categories. The first is selected on open and has two questions.
    assertEquals(3, tabs.getAdapter().getItemCount());
    assertEquals(2, questions.getAdapter().getItemCount());
    assertEquals("如何下单购买？", text(row(questions, 0), R.id.tv_problem_title));

    // Selecting another tab refills the same RecyclerView, so the questions reference stays valid.
    tap(faq, row(tabs, 1));
    assertEquals("如何申请退款？", text(row(questions, 0), R.id.tv_problem_title));
    Intent answer = tap(faq, row(questions, 0));
    assertOpens(SolutionActivity.class, answer);
    Activity solution = open(answer);
    // The answer is fetched by the question's id, 3 here. trim removes the line breaks that HTML
    // paragraphs turn into when rendered as text.
    assertTrue(BackendStub.requests().contains("GET /capp/v1/faqs/3"));
    assertEquals("如何申请退款？", text(solution, R.id.tv_question));
    assertEquals("在订单详情点击申请退款，填写原因后提交。", text(solution, R.id.txt_answer).trim());

    // The third category has no questions, yet the list holds one row: the one showing its empty
    // text.
    tap(faq, row(tabs, 2));
    assertEquals(1, questions.getAdapter().getItemCount());
    assertTrue(Jobs.shows(row(questions, 0), "没有数据"));
  }

  /** L5: a /store/notice link lists the bulletins; one opens as the article; its app link routes on. */
  @Test
  public void bulletinsOpenTheArticleAndItsAppLink() throws Exception {
    MainActivity main = Jobs.start();
    // A push body with the app-scheme link /store/notice, posted on the app's event bus, must make
    // Main start the bulletin list.
    GenApp.bus.post(new GetPushBody("zhichaoyijia://store/notice"));
    Intent intent = started(main);
    assertOpens(BulletinActivity.class, intent);
    Activity bulletins = open(intent);
    RecyclerView list = bulletins.findViewById(R.id.rv_bulletin);
    assertEquals(2, list.getAdapter().getItemCount());
    assertEquals("春节物流安排", text(row(list, 1), R.id.tv_title1));

    // Row 0 is the newer article, and row 1 the older one checked above.
    Intent article = tap(bulletins, row(list, 0));
    assertOpens(BulletinDetailActivity.class, article);
    Activity detail = open(article);
    assertEquals("晓百合年货节开幕", text(detail, R.id.tv_title1));
    assertEquals("文章作者：晓百合运营部", text(detail, R.id.tv_author));
    assertFalse(text(detail, R.id.tv_time).isEmpty());
    WebView web = detail.findViewById(R.id.webView);
    // The article's HTML is loaded as data with a base URL rather than fetched, so the shadow's
    // last loaded data holds its text.
    assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("满99减20"));
    String link = "zhichaoyijia://product/productDetail?aliasId=BH2024001";
    // The article's app-scheme link must be consumed by the WebView client (true) and start
    // ProductDetailActivity with the aliasId taken from its query.
    assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, Jobs.request(link)));
    Intent product = started(detail);
    assertOpens(ProductDetailActivity.class, product);
    assertEquals("BH2024001", product.getStringExtra("aliasId"));
  }

  /** L6: settings → 关于我们 shows the version; both agreements open as the stand-in's pages. */
  @Test
  public void aboutUsShowsTheVersionAndTheAgreements() throws Exception {
    Activity settings = settings(Jobs.signIn(USER, "123456"));
    Intent intent = tap(settings, R.id.rl_setting_about_us);
    assertOpens(AboutUsActivity.class, intent);
    Activity about = open(intent);
    assertEquals("Version V1.0.62 build by Sample Studio", text(about, R.id.tv_version));
    String[] titles = {"服务协议", "隐私政策"};
    int[] rows = {R.id.rl_service, R.id.rl_privacy};
    // Rows and titles are paired by index: the service agreement first, then the privacy policy.
    for (int i = 0; i < rows.length; i++) {
      Intent web = tap(about, rows[i]);
      assertOpens(WebActivity.class, web);
      assertEquals(titles[i], web.getStringExtra("title"));
      // the web engine's part: it loads the page, which the stand-in serves
      try (Scanner in = new Scanner(new URL(web.getStringExtra("url")).openStream(), "UTF-8")) {
        // The \A delimiter makes the whole stream one token, so next() returns the full page.
        assertTrue(in.useDelimiter("\\A").next().contains("<title>" + titles[i] + "</title>"));
      }
    }
  }

  /** L7: the empty check, the 800-character counter and limit, clearing, and the feedback kept by the stand-in. */
  @Test
  public void feedbackIsCheckedCountedAndKept() throws Exception {
    Activity settings = settings(Jobs.signIn(USER, "123456"));
    Intent intent = tap(settings, R.id.rl_setting_feed_back);
    assertOpens(FeedBackActivity.class, intent);
    Activity feedback = open(intent);
    // The nickname shown is the signed-in account's.
    assertEquals("测试用户", text(feedback, R.id.tv_nickname_value));
    // Committing with no text is refused with a toast, and the screen stays open.
    tap(feedback, R.id.tv_btn_commit);
    assertEquals("意见不能为空！", toast());

    EditText words = feedback.findViewById(R.id.et_leave_word);
    // new char[800] is all NUL characters, each replaced with the same character, giving exactly
    // 800.
    words.setText(new String(new char[800]).replace('\0', '百'));
    words.setSelection(800);
    // With the cursor at the end, one more character would make 801. The limit drops it, so the
    // length stays 800 and the counter reads 800/800.
    words.getText().append('合');
    assertEquals(800, words.length());
    assertEquals("800/800", text(feedback, R.id.tv_words_count));
    tap(feedback, R.id.tv_clear);
    assertEquals("", words.getText().toString());
    assertEquals("0/800", text(feedback, R.id.tv_words_count));

    type(feedback, R.id.et_leave_word, "希望多上一些甘肃特产");
    // The counter counts characters, which is 10 for this text.
    assertEquals("10/800", text(feedback, R.id.tv_words_count));
    tap(feedback, R.id.tv_btn_commit);
    assertEquals("反馈成功", toast());
    assertTrue(feedback.isFinishing());
    // The stub keeps the posted feedback with the user's phone as a number and the user's name.
    JsonObject kept = BackendStub.table("feedback").get(0).getAsJsonObject();
    assertEquals("希望多上一些甘肃特产", kept.get("content").getAsString());
    assertEquals(13800000001L, kept.get("phone").getAsLong());
    assertEquals("测试用户", kept.get("userName").getAsString());
  }

  /** Scrolls the chat to its first message and pulls down for older ones. */
  private static void olderHistory(ChatActivity chat) throws Exception {
    settle(); // the chat's own scrolls to its newest message come first
    ((RecyclerView) chat.findViewById(R.id.rv_chat_list)).scrollToPosition(0);
    // Runs the queued scroll on the main looper, so the list is at its top before the pull starts.
    shadowOf(Looper.getMainLooper()).idle();
    pull(chat.findViewById(R.id.refresh), 600);
  }

  /** Home → the message icon: MessageActivity. */
  private static Activity messages(MainActivity main) throws Exception {
    // Tag 0 is the home tab's fragment. requireView throws if that fragment has no view yet.
    View home = main.getSupportFragmentManager().findFragmentByTag("0").requireView();
    Intent intent = tap(main, home.findViewById(R.id.iv_home_message));
    assertOpens(MessageActivity.class, intent);
    return open(intent);
  }

  /** Waits for the app's MQTT client, then connects the merchant's service desk to the broker. */
  private void connectDesk() throws Exception {
    // A 30-second wall-clock deadline rather than a loop count, settling on each turn until the
    // app's own client reports it is connected.
    for (long end = System.currentTimeMillis() + 30_000; !connected() && System.currentTimeMillis() < end; ) {
      settle(); // the client connects on its own threads, slower on a busy machine
    }
    assertTrue("the app's MQTT client did not connect", connected());
    settle();
    // The broker address comes from the mqtt.server property that BackendStub sets when it starts
    // its broker. The desk logs in as m101, an account the broker's login check accepts.
    merchant = new MqttClient(System.getProperty("mqtt.server"), "m101-desk", new MemoryPersistence());
    MqttConnectOptions options = new MqttConnectOptions();
    options.setUserName("m101");
    options.setPassword("pm101".toCharArray());
    merchant.connect(options);
    // The callback runs on Paho's thread. The desk list is copy-on-write, so the test thread can
    // read it while this adds, and each payload is kept as a parsed JSON object.
    merchant.subscribe("merchant/101", (topic, message) ->
        desk.add(JsonParser.parseString(new String(message.getPayload(), StandardCharsets.UTF_8)).getAsJsonObject()));
  }

  private static boolean connected() {
    // The app's connection is looked up in the shared Connections registry by its client id; null
    // means none was created yet.
    Connection connection = Connections.getInstance(RuntimeEnvironment.getApplication())
        .getConnections().get(Mqtt.INSTANCE.getClientId());
    return connection != null && connection.getClient().isConnected();
  }

  /** The merchant's side publishes to the user's topic. */
  private void reply(String json) throws Exception {
    // QoS 1 and not retained, published to user/1, the topic the app's client for user 1 listens
    // on.
    merchant.publish("user/1", json.getBytes(StandardCharsets.UTF_8), 1, false);
  }

  /**
   * Up to 100 settles while waiting for n messages, then an exact check, so an extra publish fails
   * too.
   */
  private void awaitDesk(int n) throws Exception {
    for (int i = 0; i < 100 && desk.size() < n; i++) {
      settle();
    }
    assertEquals(n, desk.size());
  }

  /**
   * The same polling, allowing up to 300 settles, for rows that arrive after broker delivery or an
   * upload.
   */
  private static void awaitRows(RecyclerView list, int n) throws Exception {
    for (int i = 0; i < 300 && list.getAdapter().getItemCount() < n; i++) {
      settle();
    }
    assertEquals(n, list.getAdapter().getItemCount());
  }

  /**
   * As published over MQTT, the message's payload is an object under body.
   */
  private static JsonObject body(JsonObject message) {
    return message.getAsJsonObject("body");
  }

  /** The stand-in's chat record. */
  private static JsonObject chat(int chatId) {
    // Reads the live chats table. A missing chat fails the test with its id instead of returning
    // null.
    for (JsonElement e : BackendStub.table("chats")) {
      if (e.getAsJsonObject().get("chatId").getAsInt() == chatId) {
        return e.getAsJsonObject();
      }
    }
    throw new AssertionError("no chat " + chatId);
  }

  /** A small picture in the app's files, as the gallery has it. */
  private static File photo() throws Exception {
    // A one-colour, 32 by 32 PNG written to the app's files dir, overwritten on every call.
    File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "chat.png");
    Bitmap bitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(0xFF4FA3E0);
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    return file;
  }
}
