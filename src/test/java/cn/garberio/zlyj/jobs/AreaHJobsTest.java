/*
 * Robolectric tests drive the app's bargain screens from start to finish. Each test signs in, or
 * starts as a guest, through the Jobs helpers. It then taps through activities and dialogs and
 * checks both the rendered text and the rows that BackendStub's tables hold afterwards. Those
 * tables are the shared state. Several tests edit rows (end times, SKU attributes, an address)
 * before opening a screen, so the screen loads the edited data. The private helpers at the bottom
 * build the Intents each screen is opened with and look rows up by id, so assertions can read what
 * the app wrote.
 */
package cn.garberio.zlyj.jobs;

import static cn.garberio.zlyj.Jobs.assertOpens;
import static cn.garberio.zlyj.Jobs.choose;
import static cn.garberio.zlyj.Jobs.clipboard;
import static cn.garberio.zlyj.Jobs.count;
import static cn.garberio.zlyj.Jobs.open;
import static cn.garberio.zlyj.Jobs.row;
import static cn.garberio.zlyj.Jobs.settle;
import static cn.garberio.zlyj.Jobs.shows;
import static cn.garberio.zlyj.Jobs.started;
import static cn.garberio.zlyj.Jobs.tap;
import static cn.garberio.zlyj.Jobs.text;
import static cn.garberio.zlyj.Jobs.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.garberio.appcore.core.GenApp;
import cn.garberio.stub.BackendStub;
import cn.garberio.zlyj.Jobs;
import cn.garberio.zlyj.R;
import cn.garberio.zlyj.pojo.GetPushBody;
import cn.garberio.zlyj.ui.activity.ConfirmOrderActivity;
import cn.garberio.zlyj.ui.activity.CutOrderDetailsActivity;
import cn.garberio.zlyj.ui.activity.CutOrderGoodsDetailsActivity;
import cn.garberio.zlyj.ui.activity.CutProductDetailActivity;
import cn.garberio.zlyj.ui.activity.CutSuccessActivity;
import cn.garberio.zlyj.ui.activity.LoginActivity;
import cn.garberio.zlyj.ui.activity.MainActivity;
import cn.garberio.zlyj.ui.activity.MyCutOrderActivity;
import cn.garberio.zlyj.ui.activity.PaySuccessActivity;
import cn.garberio.zlyj.ui.activity.ProductDetailActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Area H: bargains, in the bargain centre (v1) and the cut-order centre (v2). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AreaHJobsTest {
  /** The seed's bargain hunter: bargain 1 at its floor, 2 helped once, 3 not yet helped. */
  private static final String BARGAINER = "13800000007";
  /**
   * A second seeded user who helps the bargainer's bargains and cut orders; the helper tests also
   * use a third seeded number.
   */
  private static final String FRIEND = "13800000002";
  /**
   * Pattern that every copied share code must match as a whole through String.matches; the \w+ run
   * takes the part that changes from code to code.
   */
  private static final String SHARE_CODE = "復zんíゞ这句话₤\\w+₤打开晓百合";

  /**
   * Runs before each test, so edits one test makes to BackendStub's tables or the signed-in user
   * do not depend on test order.
   */
  @Before
  public void reset() throws Exception {
    Jobs.reset();
  }

  /** H1: the bargain centre lists the products and my bargains; 去砍价 starts one through the SKU sheet. */
  @Test
  public void cutCentreListsBargainsAndStartsOne() throws Exception {
    // The centre is reached through the home tab's entrance labelled with this text, as a user
    // would reach it, rather than by a hand-built Intent.
    Activity centre = centre(Jobs.signIn(BARGAINER, "123456"), "砍价专区");
    RecyclerView products = centre.findViewById(R.id.rv_start);
    assertEquals(3, products.getAdapter().getItemCount());
    assertEquals("普洱茶饼砍到68元", text(row(products, 1), R.id.tv_goods_title));
    RecyclerView mine = centre.findViewById(R.id.rv_continue);
    assertEquals(3, mine.getAdapter().getItemCount());
    assertEquals("已砍10.0元，还差20.0元", text(row(mine, 1), R.id.tv_already_cut_and_left_value));

    // Product row 1 is sold out, so its button only toasts; the flow then moves on to row 0, which
    // still has stock.
    tap(centre, row(products, 1).findViewById(R.id.tv_btn_go));
    assertEquals("该商品已被抢光", toast());
    tap(centre, row(products, 0).findViewById(R.id.tv_btn_go));
    Dialog sheet = ShadowDialog.getLatestDialog();
    // Picks option 1 on the SKU sheet; the inventory label then reflects that SKU's stock.
    choose(sheet, 1);
    assertEquals("库存3件", text(sheet.getWindow().getDecorView(), R.id.tv_chose_sku_goods_inventory));
    // Pressing minus at the starting quantity produces the purchase-limit toast, so a bargain
    // always takes exactly one item.
    sheet.findViewById(R.id.iv_minus).performClick();
    assertEquals("最多只能购买1件", toast());
    sheet.findViewById(R.id.tv_confirm).performClick();
    // The confirm button starts a request; settle() lets its reply arrive before started() reads
    // which screen opened.
    settle();
    Intent started = started(centre);
    assertOpens(CutSuccessActivity.class, started);
    // The join row is found through the id the new screen was given, which ties the started Intent
    // to the record the server created for user 7.
    JsonObject join = join(started.getIntExtra("bargainUserJoinId", 0));
    assertEquals(7, join.get("userId").getAsInt());
    assertEquals(100102, join.get("skuId").getAsInt());
    assertEquals(89.9, join.get("bargainedPrice").getAsDouble(), 0);
    assertEquals(19.9, join.get("bargainTargetPrice").getAsDouble(), 0);

    // Row 0 of my bargains is the one at its floor, so its button reads 去支付 and leads to checkout
    // instead of more bargaining.
    assertEquals("去支付", text(row(mine, 0), R.id.tv_btn_continue_cut));
    Intent checkout = tap(centre, row(mine, 0).findViewById(R.id.tv_btn_continue_cut));
    assertOpens(ConfirmOrderActivity.class, checkout);
    // confirm_order_type 2 marks a bargain checkout; the price inside confirmOrderData is the
    // bargained 9.9, not the list price.
    assertEquals(2, checkout.getIntExtra("confirm_order_type", 0));
    assertEquals(1, checkout.getIntExtra("bargainUserJoinId", 0));
    assertEquals(9.9, JsonParser.parseString(checkout.getStringExtra("confirmOrderData")).getAsJsonObject()
        .getAsJsonArray("shopList").get(0).getAsJsonObject().getAsJsonArray("goodList").get(0).getAsJsonObject()
        .get("price").getAsDouble(), 0);
    // Row 1 is still being bargained, so the same button opens that bargain's page with join id 2.
    Intent more = tap(centre, row(mine, 1).findViewById(R.id.tv_btn_continue_cut));
    assertOpens(CutSuccessActivity.class, more);
    assertEquals(2, more.getIntExtra("bargainUserJoinId", 0));
  }

  /** H1 rules: each of my bargains counts down on its own; a row with no end time stops no other row's. */
  @Test
  public void myBargainsCountDownEachOnItsOwn() throws Exception {
    // Clears the end time of the third join so the test can check that a row with no deadline
    // leaves the others' timers running.
    BackendStub.table("bargainJoins").get(2).getAsJsonObject().addProperty("endTime", 0);
    RecyclerView mine = centre(Jobs.signIn(BARGAINER, "123456"), "砍价专区").findViewById(R.id.rv_continue);
    // Row 1 is read because it keeps a real end time; its seconds label must change once time
    // passes.
    String left = text(row(mine, 1), R.id.tv_sec);
    // Sleeping moves the real clock, and idleFor then runs the main looper's queued ticks over the
    // same span. The label therefore changes whether the countdown reads the clock or counts
    // posted ticks.
    Thread.sleep(1100);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    assertNotEquals(left, text(row(mine, 1), R.id.tv_sec));
  }

  /** H2: a bargain product shows its detail as D1 does, is favourited and shared, and 立即砍价 starts a bargain. */
  @Test
  public void bargainProductShowsItsDetailAndStartsABargain() throws Exception {
    Activity centre = centre(Jobs.signIn(BARGAINER, "123456"), "砍价专区");
    // Tapping the whole row opens the product detail, while the row's button starts a bargain
    // directly.
    Intent intent = tap(centre, row(centre.findViewById(R.id.rv_start), 0));
    assertOpens(CutProductDetailActivity.class, intent);
    Activity detail = open(intent);
    assertEquals("兰州鲜百合 500g礼盒装", text(detail, R.id.tv_product_name));
    assertEquals("9.90", text(detail, R.id.tv_price));
    assertEquals("60%", text(detail, R.id.tv_progress));
    assertEquals("晓百合官方旗舰店", text(detail, R.id.tv_shop_name));
    assertEquals("七天无理由", text(detail, R.id.tv_guarantee2));
    assertEquals("评价(20)", text(detail, R.id.tv_evaluate_num));

    // The favourite toggle is checked twice: the icon resource after adding and the toast after
    // removing. favourites(7) counts user 7's rows, going 1 then 0, so each tap writes to the
    // server and nothing is kept only locally.
    tap(detail, R.id.ll_concern);
    assertEquals(R.mipmap.shop_icon_attion_success,
        shadowOf(((ImageView) detail.findViewById(R.id.iv_concern)).getDrawable()).getCreatedFromResId());
    assertEquals(1, favourites(7));
    tap(detail, R.id.ll_concern);
    assertEquals("取消成功", toast());
    assertEquals(0, favourites(7));

    // Sharing to WeChat needs the app to be present, so installWeChat comes before the share tap.
    // The share both copies the code and records a share row whose targetId is the bargain id 51.
    Jobs.installWeChat();
    tap(detail, R.id.iv_share);
    String code = clipboard().getPrimaryClip().getItemAt(0).getText().toString();
    assertTrue(code, code.matches(SHARE_CODE));
    assertEquals("51", last("shares").get("targetId").getAsString());
    Dialog share = ShadowDialog.getLatestDialog();
    share.findViewById(R.id.ll_wechat).performClick();
    Intent wechat = started(detail);
    // The WeChat option starts an Intent aimed at the WeChat package, carrying the same code text
    // that was copied.
    assertEquals("com.tencent.mm", wechat.getComponent().getPackageName());
    assertEquals(code, wechat.getStringExtra("_wxtextobject_text"));

    tap(detail, R.id.tv_btn_rob);
    Dialog sheet = ShadowDialog.getLatestDialog();
    choose(sheet, 0);
    sheet.findViewById(R.id.tv_confirm).performClick();
    settle();
    Intent started = started(detail);
    assertOpens(CutSuccessActivity.class, started);
    // The new join points at SKU 5101 of bargain 51, the option chosen at index 0 on the sheet.
    assertEquals(5101, join(started.getIntExtra("bargainUserJoinId", 0)).get("bargainProductSkuId").getAsInt());
  }

  /**
   * H2 rules: 立即砍价 refuses a product without SKU attributes, a sold-out one (opened by the
   * server link productDetail?intoType=2) and a guest (whom the stand-in refuses, so main opens the
   * login); an ended bargain closes its page.
   */
  @Test
  public void robChecksSkuStockLoginAndEnd() throws Exception {
    MainActivity main = Jobs.start();
    // The SKU attributes are emptied before the page opens, so the page loads a product with no
    // options and refuses to start.
    noAttributes("BH2024002");
    tap(open(productIntent(53, "BH2024002")), R.id.tv_btn_rob);
    assertEquals("该商品SKU不存在", toast());

    // A push body posted on the app bus makes main open the linked screen; intoType=2 in the link
    // opens the bargain product page.
    GenApp.bus.post(new GetPushBody("zhichaoyijia://product/productDetail?productId=52&aliasId=CY2024003&intoType=2"));
    Intent link = started(main);
    assertOpens(CutProductDetailActivity.class, link);
    Activity soldOut = open(link);
    // Counting shown dialogs before and after the tap proves the sold-out refusal opens no SKU
    // sheet.
    int shown = ShadowDialog.getShownDialogs().size();
    tap(soldOut, R.id.tv_btn_rob);
    assertEquals("该商品已被抢光", toast());
    assertEquals(shown, ShadowDialog.getShownDialogs().size());

    Activity lily = open(productIntent(51, "BH2024001"));
    tap(lily, R.id.tv_btn_rob);
    Dialog sheet = ShadowDialog.getLatestDialog();
    choose(sheet, 0);
    sheet.findViewById(R.id.tv_confirm).performClick();
    settle();
    // A guest can pick a SKU, but the server's refusal makes main start the login. The join table
    // still holds its seeded 3 rows, so no join was created.
    assertEquals("请登录", toast());
    assertOpens(LoginActivity.class, started(main));
    assertEquals(3, BackendStub.table("bargainJoins").size());

    // An end time of 1 lies long past, so the page finds the bargain ended while loading.
    find("bargains", "id", 51).addProperty("endTime", 1);
    Activity ended = open(productIntent(51, "BH2024001"));
    // The page closes only after its asynchronous load; the loop settles at most 20 times so the
    // test fails instead of waiting forever.
    for (int i = 0; i < 20 && !ended.isFinishing(); i++) {
      settle();
    }
    assertTrue(ended.isFinishing());
    assertEquals("该砍价已结束", toast());
  }

  /**
   * H3: my bargain's page shares its code (clipboard and WeChat); friends open the code and help,
   * each help cutting an even share of what is left, down to the floor; then the page buys it,
   * and the checkout (E3) orders it through bargain/order at the bargained price.
   */
  @Test
  public void friendsHelpMyBargainAndIBuyItAtTheBargainedPrice() throws Exception {
    Activity centre = centre(Jobs.signIn(BARGAINER, "123456"), "砍价专区");
    // Row 1 of my bargains is join 2, seeded with 10.0 cut and 20.0 left. Its floor is 9.9, so its
    // current price is 29.9.
    Intent mine = tap(centre, row(centre.findViewById(R.id.rv_continue), 1).findViewById(R.id.tv_btn_continue_cut));
    Activity page = open(mine);
    assertEquals("【百合干砍到9.9元】 兰州百合干 250g", text(page, R.id.tv_goods_title));
    assertEquals("还差20.0元", text(page, R.id.tv_left_money_to_cut));
    assertEquals("邀请好友砍价", text(page, R.id.tv_btn_invite_friend));
    Jobs.installWeChat();
    tap(page, R.id.tv_btn_invite_friend);
    String code = clipboard().getPrimaryClip().getItemAt(0).getText().toString();
    assertTrue(code, code.matches(SHARE_CODE));
    ShadowDialog.getLatestDialog().findViewById(R.id.ll_wechat).performClick();
    assertEquals(code, started(page).getStringExtra("_wxtextobject_text"));

    Activity help = null;
    // Each friend copies the code, signs in, and opens the share card that main shows for a copied
    // code. The card leads to the same bargain page, where that friend helps once.
    for (String friend : new String[] {FRIEND, "13800000003"}) {
      Jobs.copy(code);
      MainActivity main = Jobs.signIn(friend, "123456");
      Jobs.shareCard().findViewById(R.id.tv_btn_product_content).performClick();
      Intent card = started(main);
      assertOpens(CutSuccessActivity.class, card);
      help = open(card);
      assertEquals("帮好友砍一刀", text(help, R.id.tv_btn_invite_friend));
      tap(help, R.id.tv_btn_invite_friend);
    }
    // Two helps of 10.0 each take join 2 from 29.9 to its floor of 9.9. The history then holds 3
    // entries: the seeded help plus the two friends'.
    assertEquals("还差0.0元", text(help, R.id.tv_left_money_to_cut));
    assertEquals(3, count(help, R.id.rv_cut_history));
    JsonObject join = join(2);
    assertEquals(9.9, join.get("bargainedPrice").getAsDouble(), 0);
    assertEquals(10.0, BackendStub.table("bargainRecords").get(0).getAsJsonObject().get("bargainedPrice").getAsDouble(), 0);

    // Checkout needs a default address, so one is added for user 7 before the owner returns to the
    // bargain page.
    address(7);
    Jobs.signIn(BARGAINER, "123456");
    // The same Intent is reopened after signing back in, and the page now shows the buy button
    // because the bargain reached its floor.
    Activity bought = open(mine);
    assertEquals("立即购买", text(bought, R.id.tv_btn_invite_friend));
    Intent checkout = tap(bought, R.id.tv_btn_invite_friend);
    assertOpens(ConfirmOrderActivity.class, checkout);
    Activity confirm = open(checkout);
    assertEquals("17.90元", text(confirm, R.id.tv_total_price2));
    Intent paid = Jobs.payWithBalance(confirm);
    assertOpens(PaySuccessActivity.class, paid);
    // The order goes through the bargain order endpoint as type 2 and status 1. Its item is priced
    // at the bargained 9.9.
    assertTrue(BackendStub.requests().contains("POST /capp/v1/bargain/order"));
    JsonObject order = last("orders");
    assertEquals(2, order.get("type").getAsInt());
    assertEquals(1, order.get("status").getAsInt());
    assertEquals(9.9, order.getAsJsonArray("orderItems").get(0).getAsJsonObject().get("perPayPrice").getAsDouble(), 0);
    // 82.1 plus the 17.90 total equals 100.0, so this holds only if user 7's balance stood at
    // 100.0 before paying.
    assertEquals(82.1, find("users", "id", 7).get("money").getAsDouble(), 0.001);
  }

  /**
   * H3 rules, the main button by situation: a guest's page asks for a login before sharing; my
   * finished bargain buys; another user's bargain is helped once, and no more at its floor.
   */
  @Test
  public void bargainPageButtonBySituation() throws Exception {
    Jobs.start();
    // uid 0 opens the bargain page with no owner and no signed-in user; its button then sends the
    // guest to login instead of sharing.
    Activity guest = open(bargainIntent(3, 0));
    Intent login = tap(guest, R.id.tv_btn_invite_friend);
    assertEquals("请先进行登录操作", toast());
    assertOpens(LoginActivity.class, login);

    Jobs.signIn(BARGAINER, "123456");
    // Join 1 is the bargainer's own and already at its floor, so the button buys and carries join
    // id 1 to checkout.
    Activity finished = open(bargainIntent(1, 7));
    assertEquals("立即购买", text(finished, R.id.tv_btn_invite_friend));
    Intent checkout = tap(finished, R.id.tv_btn_invite_friend);
    assertOpens(ConfirmOrderActivity.class, checkout);
    assertEquals(1, checkout.getIntExtra("bargainUserJoinId", 0));

    Jobs.signIn(FRIEND, "123456");
    // Join 3 belongs to user 7 and has no helps yet. The friend's first tap cuts it to 66.57, and
    // the second is refused, leaving bargainedNum at 1. Join 1 at its floor refuses any help.
    Activity other = open(bargainIntent(3, 7));
    tap(other, R.id.tv_btn_invite_friend);
    assertEquals(66.57, join(3).get("bargainedPrice").getAsDouble(), 0.001);
    tap(other, R.id.tv_btn_invite_friend);
    assertEquals("您已经帮好友砍过了", toast());
    assertEquals(1, join(3).get("bargainedNum").getAsInt());
    tap(open(bargainIntent(1, 7)), R.id.tv_btn_invite_friend);
    assertEquals("来晚了~,砍单已完成", toast());
  }

  /** H4: the cut-order centre lists the banner, my cut orders and the products; a product's page signs up (报名) or buys directly. */
  @Test
  public void cutOrderCentreSignsUpForAProduct() throws Exception {
    // The cut-order centre uses one list for every section. Row 0 is the banner, rows 1 and 2 are
    // my cut orders (the first to pay, the second still bargaining), row 4 is a section title, and
    // rows 5 and 6 are products in stock and sold out.
    Activity centre = centre(Jobs.signIn(BARGAINER, "123456"), "低价砍单");
    RecyclerView list = centre.findViewById(R.id.rv_cut_order);
    assertEquals(8, list.getAdapter().getItemCount());
    assertTrue(((ImageView) row(list, 0).findViewById(R.id.top_banner)).getDrawable() != null);
    assertEquals("立即支付", text(row(list, 1), R.id.tv_cuted_btn));
    assertEquals("继续砍价", text(row(list, 2), R.id.tv_cuted_btn));
    assertEquals("低价砍单", text(row(list, 4), R.id.title));
    assertEquals("报名免费拿", text(row(list, 5), R.id.tv_cut_btn));
    assertEquals("已抢完", text(row(list, 6), R.id.tv_cut_btn));

    Intent goods = tap(centre, row(list, 5));
    assertOpens(CutOrderGoodsDetailsActivity.class, goods);
    Activity page = open(goods);
    assertEquals("最低价9.90元", text(page, R.id.tv_lowest_price));
    assertEquals("兰州鲜百合 500g礼盒装", text(page, R.id.tv_product_name));
    // 直接购买 leaves the cut-order flow for the ordinary product page of the same alias.
    Intent direct = tap(page, R.id.tvDirectPurchase);
    assertOpens(ProductDetailActivity.class, direct);
    assertEquals("BH2024001", direct.getStringExtra("aliasId"));

    Intent signedUp = tap(page, R.id.tvEnterName);
    assertOpens(CutOrderDetailsActivity.class, signedUp);
    assertEquals(1, signedUp.getIntExtra("cutStatus", 0));
    // This screen carries the join id as a long extra, unlike the bargain page's int extra, so it
    // is read with getLongExtra and narrowed.
    JsonObject join = join((int) signedUp.getLongExtra("bargainUserJoinId", 0));
    assertEquals(5101, join.get("bargainProductSkuId").getAsInt());
    assertEquals(7, join.get("userId").getAsInt());
    Activity detail = open(signedUp);
    // A fresh sign-up has cut nothing yet, so the dialog shows 0.0. Confirming it closes the
    // dialog and copies a share code.
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(shows(dialog.getWindow().getDecorView(), "砍掉0.0元"));
    dialog.findViewById(R.id.tv_confirm).performClick();
    settle();
    assertFalse(dialog.isShowing());
    assertTrue(clipboard().getPrimaryClip().getItemAt(0).getText().toString().matches(SHARE_CODE));
    assertEquals("底价¥9.9", text(detail, R.id.tv_floor_price));
  }

  /** H4 rules: 报名 needs SKU attributes, a signed-in user and a bargain that has not ended. */
  @Test
  public void signUpChecksSkuLoginAndEnd() throws Exception {
    Jobs.start();
    Activity guest = open(goodsIntent(51, "BH2024001"));
    // The guest check runs before any SKU or end check, so even a valid product sends a guest to
    // login.
    Intent login = tap(guest, R.id.tvEnterName);
    assertEquals("请先进行登录操作", toast());
    assertOpens(LoginActivity.class, login);

    Jobs.signIn(BARGAINER, "123456");
    noAttributes("BH2024002");
    tap(open(goodsIntent(53, "BH2024002")), R.id.tvEnterName);
    assertEquals("该商品SKU不存在", toast());

    Activity lily = open(goodsIntent(51, "BH2024001"));
    // The end time is changed after the page has loaded, so the check on tap reads it from the
    // server. tap yields null, meaning no screen starts, and no join is added.
    find("bargains", "id", 51).addProperty("endTime", 1);
    assertNull(tap(lily, R.id.tvEnterName));
    assertEquals("该砍价已结束", toast());
    assertEquals(3, BackendStub.table("bargainJoins").size());
  }

  /**
   * H5: a friend opens my cut order from its link (a guest first meets the login), helps it and
   * sees the help dialog; a finished one is refused; 我也参加 opens the goods page. I see my helpers
   * and pay my finished one.
   */
  @Test
  public void cutOrderDetailForHelperAndOwner() throws Exception {
    MainActivity guest = Jobs.start();
    // A guest opening the link meets the login when pressing the right button, not when the page
    // loads.
    Intent login = tap(link(guest, 2), R.id.tv_right);
    assertEquals("请登录", toast());
    assertOpens(LoginActivity.class, login);

    MainActivity main = Jobs.signIn(FRIEND, "123456");
    Activity friend = link(main, 2);
    assertEquals("帮忙砍价", text(friend, R.id.tv_right));
    // The friend's help cuts 10.0 from join 2, taking it from 29.9 to 19.9. The dialog and the
    // status line both show that amount.
    tap(friend, R.id.tv_right);
    assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "帮砍10.0元"));
    assertEquals("帮砍成功，已为好友砍掉10.0元", text(friend, R.id.bargainingSituation));
    assertEquals(19.9, join(2).get("bargainedPrice").getAsDouble(), 0);
    assertEquals(2, count(friend, R.id.rvHelpList));
    // Two helpers fit on the page, so for the helper, view-all only toasts that everything is
    // shown.
    tap(friend, R.id.tv_view_all);
    assertEquals("已展示全部！", toast());
    Intent goods = tap(friend, R.id.tv_left);
    assertOpens(CutOrderGoodsDetailsActivity.class, goods);
    assertEquals(53, goods.getLongExtra("bargainProductId", 0));
    // Join 1 is already finished, so a help through its link is refused.
    tap(link(main, 1), R.id.tv_right);
    assertEquals("来晚了~,砍单已完成", toast());

    Activity centre = centre(Jobs.signIn(BARGAINER, "123456"), "低价砍单");
    Intent mine = tap(centre, row(centre.findViewById(R.id.rv_cut_order), 1));
    assertOpens(CutOrderDetailsActivity.class, mine);
    Activity own = open(mine);
    assertEquals("立即支付", text(own, R.id.tv_right));
    assertEquals(2, count(own, R.id.rvHelpList));
    // For the owner, view-all opens a dialog listing all 3 helpers, one more than the page shows.
    tap(own, R.id.tv_view_all);
    RecyclerView helpers = ShadowDialog.getLatestDialog().findViewById(R.id.tv_help_cut_list);
    assertEquals(3, helpers.getAdapter().getItemCount());
    assertEquals("店长小李", text(row(helpers, 0), R.id.tv_nick_name));
    Intent checkout = tap(own, R.id.tv_right);
    assertOpens(ConfirmOrderActivity.class, checkout);
    assertEquals(2, checkout.getIntExtra("confirm_order_type", 0));
    assertEquals(1, checkout.getIntExtra("bargainUserJoinId", 0));
  }

  /** H6: my cut orders (nothing starts the screen; opened by its Intent) list the ongoing, succeeded and cancelled ones. */
  @Test
  public void myCutOrdersListByTab() throws Exception {
    MainActivity main = Jobs.signIn(BARGAINER, "123456");
    // No screen in the app starts this activity, so it is opened directly with its own Intent.
    Activity orders = open(new Intent(main, MyCutOrderActivity.class));
    // Each tab is a fragment tagged "0", "1" or "2"; the list is taken from the fragment's view
    // after settling. The cancelled tab's list has a different id.
    RecyclerView ongoing = tabList(orders, "0", R.id.rv_continue);
    assertEquals(2, ongoing.getAdapter().getItemCount());
    Intent more = tap(orders, row(ongoing, 0).findViewById(R.id.tv_btn_continue_cut));
    assertOpens(CutSuccessActivity.class, more);

    // Tapping a tab header switches fragments, and the succeeded tab's button goes to checkout for
    // join 1 with alias BH2024001.
    tap(orders, R.id.ll_cut_success);
    RecyclerView succeeded = tabList(orders, "1", R.id.rv_continue);
    assertEquals(1, succeeded.getAdapter().getItemCount());
    Intent checkout = tap(orders, row(succeeded, 0).findViewById(R.id.tv_btn_continue_cut));
    assertOpens(ConfirmOrderActivity.class, checkout);
    assertEquals(1, checkout.getIntExtra("bargainUserJoinId", 0));
    assertEquals("BH2024001", JsonParser.parseString(checkout.getStringExtra("confirmOrderData")).getAsJsonObject()
        .getAsJsonArray("shopList").get(0).getAsJsonObject().getAsJsonArray("goodList").get(0).getAsJsonObject()
        .get("productAliasId").getAsString());

    tap(orders, R.id.ll_cut_cancel);
    RecyclerView cancelled = tabList(orders, "2", R.id.rv_all);
    assertEquals(2, cancelled.getAdapter().getItemCount());
  }

  /** Taps the home entrance and opens the centre it links to. */
  private static Activity centre(MainActivity main, String entrance) throws Exception {
    // Tab "0" is home; the entrance whose label matches is tapped, and the screen it starts is
    // opened.
    return open(Jobs.entrance(main, Jobs.tabView(main, "0"), entrance));
  }

  /** The cut-order link that a push body carries, for one of the bargainer's cut orders, opened from main. */
  private static Activity link(MainActivity main, int joinId) throws Exception {
    // uid=7 is the bargainer's user id, the same userId the join rows carry, so the link names an
    // order the bargainer owns.
    GenApp.bus.post(new GetPushBody("zhichaoyijia://marketing/cutOrderDetails?bargainUserJoinId=" + joinId + "&uid=7"));
    Intent intent = started(main);
    assertOpens(CutOrderDetailsActivity.class, intent);
    return open(intent);
  }

  /** A bargain's page as the share card of its code opens it: the owner's uid, 0 for none. */
  private static Intent bargainIntent(int joinId, int uid) {
    // The extras mirror what the share card passes; a uid of 0 means no owner is given.
    return new Intent(RuntimeEnvironment.getApplication(), CutSuccessActivity.class)
        .putExtra("bargainUserJoinId", joinId).putExtra("uid", uid).putExtra("productAliasId", "");
  }

  /** A bargain product as the centre's row opens it. */
  private static Intent productIntent(int bargainId, String aliasId) {
    return new Intent(RuntimeEnvironment.getApplication(), CutProductDetailActivity.class)
        .putExtra("bargainId", bargainId).putExtra("productAliasId", aliasId);
  }

  /** A cut-order product's page as the cut-order centre's row opens it. */
  private static Intent goodsIntent(long bargainId, String aliasId) {
    // bargainProductId is put as a long because this screen reads a long extra, as its other
    // callers pass it.
    return new Intent(RuntimeEnvironment.getApplication(), CutOrderGoodsDetailsActivity.class)
        .putExtra("bargainProductId", bargainId).putExtra("productAliasId", aliasId);
  }

  /**
   * Settles first so the tagged fragment is attached and has a view; requireView throws if it has
   * none, failing the test at this point.
   */
  private static RecyclerView tabList(Activity orders, String tag, int id) throws Exception {
    settle();
    return ((FragmentActivity) orders).getSupportFragmentManager().findFragmentByTag(tag)
        .requireView().findViewById(id);
  }

  /** A product whose SKU attributes are gone at the stand-in. */
  private static void noAttributes(String aliasId) {
    // Every productDetails row with the alias has its attributes replaced by an empty array, not
    // only the first one.
    BackendStub.table("productDetails").forEach(p -> {
      if (p.getAsJsonObject().get("aliasId").getAsString().equals(aliasId)) {
        p.getAsJsonObject().add("attrs", new JsonArray());
      }
    });
  }

  /** The default address that the user added earlier (E5). */
  private static void address(int uid) {
    // Relies on JsonParser's lenient parsing for the unquoted keys and single-quoted strings;
    // defaultIn true makes this the address checkout picks.
    BackendStub.table("addresses").add(JsonParser.parseString("{id: 9, uid: " + uid + ", name: '周砍砍', phone: '13800000007',"
        + " province: '甘肃省', city: '兰州市', area: '城关区', address: '东岗西路6号', defaultIn: true, tag: 0}"));
  }

  private static JsonObject join(int id) {
    return find("bargainJoins", "id", id);
  }

  /**
   * Returns the first row whose field equals value; a missing row throws AssertionError with the
   * table name, so the failure names what was looked for.
   */
  private static JsonObject find(String table, String field, int value) {
    for (JsonElement e : BackendStub.table(table)) {
      if (e.getAsJsonObject().get(field).getAsInt() == value) {
        return e.getAsJsonObject();
      }
    }
    throw new AssertionError("no " + table + " " + value);
  }

  /**
   * Takes the newest row, assuming the app appends new records at the end; an empty table makes
   * the index -1 and the get throws.
   */
  private static JsonObject last(String table) {
    JsonArray rows = BackendStub.table(table);
    return rows.get(rows.size() - 1).getAsJsonObject();
  }

  /**
   * Counts rows rather than checking presence, so a duplicated favourite would show up as 2.
   */
  private static int favourites(int userId) {
    int n = 0;
    for (JsonElement e : BackendStub.table("favourites")) {
      n += e.getAsJsonObject().get("userId").getAsInt() == userId ? 1 : 0;
    }
    return n;
  }
}
