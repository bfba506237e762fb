package cn.garberio.zlyj.jobs;

import static cn.garberio.zlyj.Jobs.assertOpens;
import static cn.garberio.zlyj.Jobs.choose;
import static cn.garberio.zlyj.Jobs.count;
import static cn.garberio.zlyj.Jobs.open;
import static cn.garberio.zlyj.Jobs.payWithBalance;
import static cn.garberio.zlyj.Jobs.row;
import static cn.garberio.zlyj.Jobs.settle;
import static cn.garberio.zlyj.Jobs.started;
import static cn.garberio.zlyj.Jobs.tap;
import static cn.garberio.zlyj.Jobs.text;
import static cn.garberio.zlyj.Jobs.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.garberio.stub.BackendStub;
import cn.garberio.zlyj.Jobs;
import cn.garberio.zlyj.R;
import cn.garberio.zlyj.core.App;
import cn.garberio.zlyj.pojo.GroupSuccessRequest;
import cn.garberio.zlyj.ui.activity.ConfirmOrderActivity;
import cn.garberio.zlyj.ui.activity.GroupActivity;
import cn.garberio.zlyj.ui.activity.GroupDetailActivity;
import cn.garberio.zlyj.ui.activity.GroupProductDetailActivity;
import cn.garberio.zlyj.ui.activity.GroupResultActivity;
import cn.garberio.zlyj.ui.activity.JoinGroupGoodsDetailActivity;
import cn.garberio.zlyj.ui.activity.LoginActivity;
import cn.garberio.zlyj.ui.activity.MainActivity;
import cn.garberio.zlyj.ui.activity.PaySuccessActivity;
import cn.garberio.zlyj.ui.activity.ProductDetailActivity;
import cn.garberio.zlyj.ui.activity.ShopActivity;
import cn.garberio.zlyj.ui.activity.SnapProductDetailActivity;
import cn.garberio.zlyj.ui.activity.SnapUpActivity;
import cn.garberio.zlyj.ui.fragment.FlashSaleFragment;
import cn.garberio.zlyj.ui.presenter.UnpaidOrderPresenter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Area I: group buying and flash sales. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AreaIJobsTest {
  private static final String USER = "13800000001";

  @Before
  public void reset() throws Exception {
    Jobs.reset();
  }

  /** The screens' countdowns tick on RxJava's own threads: they stop with the test. */
  @After
  public void stopCountdowns() {
    Schedulers.shutdown();
    Schedulers.start();
  }

  /** I1: the group centre lists its groups under the banner; a tap needs a login and refuses an ended group. */
  @Test
  public void groupCentreListsGroupsAndOpensAnOpenOne() throws Exception {
    Activity guest = centre("拼团特惠");
    assertTrue(guest instanceof GroupActivity);
    RecyclerView groups = guest.findViewById(R.id.rv_join_a_group);
    assertEquals("the banner and four groups", 5, groups.getAdapter().getItemCount());
    View pair = row(groups, 1);
    assertEquals("2人团", text(pair, R.id.tv_goods_name));
    assertEquals("拼团价29.90元", text(pair, R.id.tv_group_price));
    assertEquals("￥39.90", text(pair, R.id.tv_original_price));
    assertEquals("已拼36件", text(pair, R.id.tv_group_number));
    assertOpens(LoginActivity.class, tap(guest, pair));
    assertEquals("请先进行登录操作", toast());

    Jobs.signIn(USER, "123456");
    Activity centre = centre("拼团特惠");
    groups = centre.findViewById(R.id.rv_join_a_group);
    assertNull(tap(centre, row(groups, 3)));
    assertEquals("该拼团已结束", toast());
    Intent detail = tap(centre, row(groups, 1));
    assertOpens(JoinGroupGoodsDetailActivity.class, detail);
    assertEquals(41, detail.getIntExtra("groupProductId", 0));
  }

  /**
   * I2: a group product from the shop's activity tab: its open groups; start one, join one, buy
   * alone; favourite and share.
   */
  @Test
  public void groupProductStartsJoinsOrBuysAlone() throws Exception {
    Jobs.signIn(USER, "123456");
    Activity d = shopGroup();
    assertEquals("￥29.90", text(d, R.id.tv_discount_price));
    assertEquals("3人正在拼团", text(d, R.id.tv_group_less_size));
    RecyclerView teams = d.findViewById(R.id.rv_group_less);
    assertEquals(3, teams.getAdapter().getItemCount());
    assertEquals("百合小铺", text(row(teams, 0), R.id.tv_user_name));
    assertEquals("1人", text(row(teams, 0), R.id.tv_group_left_num));
    assertEquals(View.INVISIBLE, row(teams, 2).findViewById(R.id.tv_btn_join_group).getVisibility());

    Intent start = buy(d, d.findViewById(R.id.tv_btn_buy_group), 1);
    assertEquals(3, start.getIntExtra("confirm_order_type", -1));
    assertEquals(2, start.getIntExtra("group_buy_type", -1));
    assertEquals(4102, start.getIntExtra("discountId", 0));

    tap(d, row(teams, 0).findViewById(R.id.tv_btn_join_group));
    Dialog normal = ShadowDialog.getLatestDialog();
    assertEquals("参与百合小铺的拼团", ((TextView) normal.findViewById(R.id.tv_join_mygroup)).getText().toString());
    Intent join = buy(d, normal.findViewById(R.id.tv_btn_join_normal_group), 0);
    assertEquals(1, join.getIntExtra("group_buy_type", -1));
    assertEquals(1, join.getIntExtra("groupUserJoinId", 0));
    assertEquals(4101, join.getIntExtra("discountId", 0));

    Intent alone = buy(d, d.findViewById(R.id.tv_btn_buy_alone), 0);
    assertEquals(0, alone.getIntExtra("confirm_order_type", -1));
    assertTrue(alone.getStringExtra("confirmOrderData").contains("100201"));

    tap(d, R.id.ll_concern); // a favourite of the user's already
    assertEquals("取消成功", toast());
    assertEquals(2, BackendStub.table("favourites").size());
    tap(d, R.id.ll_concern);
    assertEquals(2024002, last("favourites").get("productId").getAsInt());
    shared(d, R.id.iv_share);
  }

  /** I2, a hundred group: its members, its price states, and joining it (group_buy_type 3). */
  @Test
  public void hundredGroupShowsMembersStatesAndJoins() throws Exception {
    Jobs.signIn(USER, "123456");
    Activity d = open(groupProduct("LY2024005", 44, 1));
    assertEquals("2人", text(d, R.id.tv_group_num));
    RecyclerView members = d.findViewById(R.id.rv_group_member);
    assertEquals("two members and more", 3, members.getAdapter().getItemCount());
    tap(d, row(members, 2));
    RecyclerView all = ShadowDialog.getLatestDialog().findViewById(R.id.rv_group_member);
    assertEquals(2, all.getAdapter().getItemCount());
    assertEquals(3, count(d, R.id.rv_group_state));
    Intent hundred = buy(d, d.findViewById(R.id.tv_btn_join_hundred_group), 0);
    assertEquals(3, hundred.getIntExtra("group_buy_type", -1));
    assertEquals(4401, hundred.getIntExtra("discountId", 0));
    assertOpens(GroupResultActivity.class, payWithBalance(open(hundred)));
    assertTrue(BackendStub.requests().contains("POST /capp/v1/group/start/priority"));
  }

  /**
   * I3: from the group centre, 去参团 on someone's group, checkout and pay: the stand-in adds the
   * member; 直接购买 opens the product.
   */
  @Test
  public void joinSomeonesGroupAndPayWithBalance() throws Exception {
    Jobs.signIn(USER, "123456");
    Activity centre = centre("拼团特惠");
    Activity d = open(tap(centre, row(centre.findViewById(R.id.rv_join_a_group), 1)));
    assertEquals("拼团价29.90元", text(d, R.id.tv_group_price));
    assertEquals("3人正在发起拼团，可直接参与", text(d, R.id.tv_num_of_join_group));
    RecyclerView teams = d.findViewById(R.id.rv_participants);
    assertEquals("two shown of three", 2, teams.getAdapter().getItemCount());
    assertEquals("还差1人成团", text(row(teams, 0), R.id.tv_short_a_group));
    Intent confirm = buy(d, row(teams, 0).findViewById(R.id.sl_join_group), 0);
    assertEquals(1, confirm.getIntExtra("groupUserJoinId", 0));
    Intent result = payWithBalance(open(confirm));
    assertOpens(GroupResultActivity.class, result);
    assertTrue(BackendStub.requests().contains("POST /capp/v1/group/join"));
    JsonObject member = last("groupRecords");
    assertEquals(1, member.get("groupUserJoinId").getAsInt());
    assertEquals(1, member.get("userId").getAsInt());
    assertEquals(result.getStringExtra("orderId"), member.get("orderId").getAsString());

    Intent product = tap(d, R.id.tvDirectPurchase);
    assertOpens(ProductDetailActivity.class, product);
    assertEquals("BH2024002", product.getStringExtra("aliasId"));
  }

  /**
   * I4: a started group's result counts its members and the time left, invites friends by the
   * clipboard and WeChat; once another user joins it is full and offers more groups (I1).
   */
  @Test
  public void groupResultCountsMembersInvitesAndLeadsToMoreGroups() throws Exception {
    Jobs.signIn(USER, "123456");
    Activity result = open(payWithBalance(open(buy(shopGroup(), null, 0))));
    assertEquals("开团成功", text(result, R.id.tv_group_success));
    assertEquals("2人团", text(result, R.id.tv_num_of_group));
    assertEquals("还差1人即可拼团成功", text(result, R.id.tv_num_of_group_success));
    tick();
    assertEquals("23", text(result, R.id.tv_timer_hour));
    assertEquals(2, count(result, R.id.rv_group_personnel));
    assertEquals(20, find("orders", "orderId", result.getIntent().getStringExtra("orderId")).get("status").getAsInt());
    shared(result, R.id.sl_invite_group);

    Jobs.signIn("13800000003", "123456");
    Activity centre = centre("拼团特惠");
    Activity d = open(tap(centre, row(centre.findViewById(R.id.rv_join_a_group), 1)));
    tap(d, R.id.tv_view_all);
    RecyclerView all = ShadowDialog.getLatestDialog().findViewById(R.id.tv_help_cut_list);
    Activity full = open(payWithBalance(open(buy(d, row(all, 2).findViewById(R.id.sl_join_group), 0))));
    assertEquals("查看更多拼团", text(full, R.id.tv_invite_group));
    assertEquals(View.VISIBLE, full.findViewById(R.id.ll_group_success).getVisibility());
    assertEquals(1, find("orders", "orderId", result.getIntent().getStringExtra("orderId")).get("status").getAsInt());
    assertOpens(GroupActivity.class, tap(full, R.id.sl_invite_group));
  }

  /** I5: the flash-sale centre's time slots and each slot's goods; running, sold-out and expired items. */
  @Test
  public void flashSalesBySlotOpenRunningItems() throws Exception {
    SnapUpActivity snap = (SnapUpActivity) centre("限时秒杀");
    assertEquals(2, snap.getDateSlotList().size());
    RecyclerView now = slot(snap, 0);
    assertEquals(4, now.getAdapter().getItemCount());
    assertEquals("马上抢", text(row(now, 0), R.id.tv_btn_rob));
    assertEquals("已抢60件", text(row(now, 0), R.id.tv_already_rob_num));
    Intent running = tap(snap, row(now, 0));
    assertOpens(SnapProductDetailActivity.class, running);
    assertEquals(31, running.getIntExtra("flashSaleProductId", 0));
    assertEquals("已抢完", text(row(now, 2), R.id.tv_btn_rob));
    assertNull(tap(snap, row(now, 2)));
    assertEquals("该商品已抢完", toast());
    assertEquals(View.VISIBLE, row(now, 3).findViewById(R.id.tv_out_of_time).getVisibility());
    assertNull(tap(snap, row(now, 3)));
    assertEquals("该商品已过期", toast());

    RecyclerView later = slot(snap, 1);
    assertEquals(1, later.getAdapter().getItemCount());
    assertEquals("即将开抢", text(row(later, 0), R.id.tv_btn_rob));
    assertEquals(2, tap(snap, row(later, 0)).getIntExtra("snapUpStatus", -1));
  }

  /**
   * I6: 立即抢购 → checkout type 1 → flashsale/buyNow, paid by balance; an unpaid one is cancelled
   * (flashsale/cancel, as the unpaid order list's cancel calls it) and its stock comes back.
   */
  @Test
  public void buyAFlashSaleAndCancelAnUnpaidOne() throws Exception {
    Jobs.signIn(USER, "123456");
    SnapUpActivity snap = (SnapUpActivity) centre("限时秒杀");
    Activity d = open(tap(snap, row(slot(snap, 0), 0)));
    assertEquals("￥39.90", text(d, R.id.tv_price));
    Intent confirm = buy(d, d.findViewById(R.id.tv_btn_rob), 0);
    assertEquals(1, confirm.getIntExtra("confirm_order_type", -1));
    assertEquals(3101, confirm.getIntExtra("discountId", 0));
    Intent success = payWithBalance(open(confirm));
    assertOpens(PaySuccessActivity.class, success);
    JsonObject paid = find("orders", "orderId", success.getStringExtra("order_id"));
    assertEquals(1, paid.get("type").getAsInt());
    assertEquals(1, paid.get("status").getAsInt());
    assertEquals(39, find("flashSales", "id", 31).get("flashSaleStockNum").getAsInt());
    assertTrue(BackendStub.requests().contains("POST /capp/v1/flashsale/buyNow"));

    Activity unpaid = open(buy(d, d.findViewById(R.id.tv_btn_rob), 0));
    tap(unpaid, R.id.rl_wechat); // WeChat Pay, which does not pay here
    tap(unpaid, R.id.tv_btn_confirm_pay);
    JsonObject order = last("orders");
    assertEquals(0, order.get("status").getAsInt());
    assertEquals(38, find("flashSales", "id", 31).get("flashSaleStockNum").getAsInt());
    // the call that the unpaid order list's cancel makes for a flash-sale order
    UnpaidOrderPresenter presenter = new UnpaidOrderPresenter(App.appComponent.httpApi());
    presenter.cancalSnapOrder(order.get("orderId").getAsString(), order.get("payId").getAsString());
    settle();
    assertEquals(100, order.get("status").getAsInt());
    assertEquals(39, find("flashSales", "id", 31).get("flashSaleStockNum").getAsInt());
  }

  /** I7: GroupDetailActivity, opened by its Intent, shows a group's personnel and leads to joining or starting it. */
  @Test
  public void groupDetailShowsPersonnelByItsIntent() throws Exception {
    Jobs.signIn(USER, "123456");
    Intent result = payWithBalance(open(buy(shopGroup(), null, 0)));
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupDetailActivity.class)
        .putExtra("GroupSuccessRequest", new GroupSuccessRequest(result.getStringExtra("orderId"), null, null, null));
    Activity d = open(intent);
    assertEquals("2人团", text(d, R.id.tv_num_of_group));
    assertEquals("还差1人即可拼团成功", text(d, R.id.tv_num_of_group_success));
    assertEquals(2, count(d, R.id.rv_group_personnel));
    Intent join = tap(d, R.id.sl_join_group_now);
    assertOpens(JoinGroupGoodsDetailActivity.class, join);
    assertEquals(1, join.getIntExtra("flag", 0));
    assertEquals(last("groupUserJoins").get("id").getAsInt(), join.getIntExtra("groupUserJoinId", 0));
    assertEquals(2, tap(d, R.id.tv_start_group).getIntExtra("flag", 0));
  }

  /**
   * Group checks: the sheet's SKU and quantity, the login gate, a product without group SKUs, an
   * ended group product (two screens), and an ended team refused by the stand-in at checkout.
   */
  @Test
  public void groupChecksSkusLoginAndEndedGroups() throws Exception {
    Activity guest = open(groupProduct("BH2024002", 41, 0));
    assertOpens(LoginActivity.class, tap(guest, R.id.tv_btn_buy_group));
    assertEquals("请先进行登录操作", toast());

    Jobs.signIn(USER, "123456");
    Activity d = open(groupProduct("BH2024002", 41, 0));
    tap(d, R.id.tv_btn_buy_group);
    Dialog sheet = ShadowDialog.getLatestDialog();
    sheet.findViewById(R.id.tv_confirm).performClick();
    assertEquals("请先选择商品属性", toast());
    choose(sheet, 0);
    ((TextView) sheet.findViewById(R.id.tv_quantity)).setText("20");
    assertEquals("clamped to the buy limit", "10", text(sheet.getWindow().getDecorView(), R.id.tv_quantity));
    sheet.findViewById(R.id.iv_minus).performClick();
    assertEquals("最多只能购买10件", toast());

    tap(open(groupProduct("XG2024010", 43, 0)), R.id.tv_btn_buy_alone);
    assertEquals("该商品SKU不存在", toast());
    Activity hundred = open(groupProduct("XG2024010", 43, 1));
    tick();
    assertTrue(hundred.isFinishing());
    assertEquals("该团已经结束", toast());
    Activity joinEnded = open(new Intent(RuntimeEnvironment.getApplication(), JoinGroupGoodsDetailActivity.class)
        .putExtra("groupProductId", 43).putExtra("flag", 2));
    tick();
    assertTrue(joinEnded.isFinishing());
    assertEquals("该拼团已结束", toast());

    Activity join = open(new Intent(RuntimeEnvironment.getApplication(), JoinGroupGoodsDetailActivity.class)
        .putExtra("groupProductId", 41).putExtra("flag", 2));
    tap(join, R.id.tv_view_all);
    RecyclerView all = ShadowDialog.getLatestDialog().findViewById(R.id.tv_help_cut_list);
    Activity confirm = open(buy(join, row(all, 2).findViewById(R.id.sl_join_group), 0));
    int orders = BackendStub.table("orders").size();
    assertNull(payWithBalance(confirm));
    assertEquals("该拼团已结束", toast());
    assertEquals(orders, BackendStub.table("orders").size());
  }

  /** Flash-sale checks on 立即抢购: login, a sale not yet started, a sale without SKUs, and stock sold out at checkout. */
  @Test
  public void flashSaleChecksLoginStartSkusAndStock() throws Exception {
    Activity guest = open(snapProduct("BH2024001", 31, 0));
    assertOpens(LoginActivity.class, tap(guest, R.id.tv_btn_rob));
    assertEquals("请先进行登录操作", toast());

    Jobs.signIn(USER, "123456");
    tap(open(snapProduct("LJ2024009", 34, 2)), R.id.tv_btn_rob);
    assertEquals("该商品还未开始抢购", toast());
    tap(open(snapProduct("SG2024004", 33, 0)), R.id.tv_btn_rob);
    assertEquals("该商品SKU不存在", toast());

    Activity d = open(snapProduct("BH2024001", 31, 0));
    Activity confirm = open(buy(d, d.findViewById(R.id.tv_btn_rob), 0));
    find("flashSales", "id", 31).addProperty("flashSaleStockNum", 0); // the others bought the rest meanwhile
    assertNull(payWithBalance(confirm));
    assertEquals("该商品已抢完", toast());
  }

  /** Lets the screens' countdowns, which tick on a thread of their own, reach the main thread. */
  private static void tick() throws Exception {
    Thread.sleep(250);
    settle();
  }

  /** The centre that the home entrance of this name links to (its server link, through RouterUtil). */
  private static Activity centre(String name) throws Exception {
    MainActivity main = Jobs.start();
    return open(Jobs.entrance(main, Jobs.tabView(main, "0"), name));
  }

  /** The 2人团 of 百合干, from its shop's activity tab. */
  private static Activity shopGroup() throws Exception {
    Activity shop = open(new Intent(RuntimeEnvironment.getApplication(), ShopActivity.class)
        .putExtra("pagePosition", 0).putExtra("position", 0).putExtra("merchantId", 101));
    tap(shop, R.id.rl_activity);
    Intent group = tap(shop, row(shop.findViewById(R.id.rv_group), 0));
    assertOpens(GroupProductDetailActivity.class, group);
    return open(group);
  }

  /** GroupProductDetailActivity as a link or order opens it; status 1 is a hundred group. */
  private static Intent groupProduct(String alias, int id, int status) {
    return new Intent(RuntimeEnvironment.getApplication(), GroupProductDetailActivity.class)
        .putExtra("productAliasId", alias).putExtra("groupProductId", id).putExtra("status", status);
  }

  private static Intent snapProduct(String alias, int id, int status) {
    return new Intent(RuntimeEnvironment.getApplication(), SnapProductDetailActivity.class)
        .putExtra("productAliasId", alias).putExtra("flashSaleProductId", id).putExtra("snapUpStatus", status);
  }

  /**
   * Taps the button (null: a group product's 发起拼团), takes SKU chip i on the sheet it opens and
   * confirms; returns the checkout it starts.
   */
  private static Intent buy(Activity a, View button, int i) throws Exception {
    tap(a, button != null ? button : a.findViewById(R.id.tv_btn_buy_group));
    Dialog sheet = ShadowDialog.getLatestDialog();
    choose(sheet, i);
    sheet.findViewById(R.id.tv_confirm).performClick();
    settle();
    Intent confirm = started(a);
    assertOpens(ConfirmOrderActivity.class, confirm);
    return confirm;
  }

  /** The share button copies a code and offers it to WeChat, whose app is asked to send it. */
  private static void shared(Activity a, int button) throws Exception {
    Jobs.installWeChat();
    tap(a, button);
    String code = Jobs.clipboard().getPrimaryClip().getItemAt(0).getText().toString();
    assertTrue(code, code.matches("復zんíゞ这句话₤\\w+₤打开晓百合"));
    Dialog share = ShadowDialog.getLatestDialog();
    assertTrue(Jobs.shows(share.getWindow().getDecorView(), "商品分享码已复制，快去发送给小伙伴吧"));
    share.findViewById(R.id.ll_wechat).performClick();
    Intent wechat = started(a);
    assertEquals("com.tencent.mm", wechat.getComponent().getPackageName());
    assertEquals(code, wechat.getStringExtra("_wxtextobject_text"));
  }

  /** The goods list of the centre's time slot i. */
  private static RecyclerView slot(SnapUpActivity snap, int i) throws Exception {
    ViewPager pager = snap.findViewById(R.id.vp_snap_up);
    pager.setCurrentItem(i);
    settle();
    Object adapter = pager.getAdapter();
    FlashSaleFragment page = (FlashSaleFragment) adapter.getClass().getMethod("getItem", int.class).invoke(adapter, i);
    return page.requireView().findViewById(R.id.rv_snapping);
  }

  /** The stand-in's record of the table whose field has this value. */
  private static JsonObject find(String table, String field, Object value) {
    for (JsonElement e : BackendStub.table(table)) {
      if (e.getAsJsonObject().get(field).getAsString().equals(String.valueOf(value))) {
        return e.getAsJsonObject();
      }
    }
    throw new AssertionError("no " + field + " " + value + " in " + table);
  }

  private static JsonObject last(String table) {
    return BackendStub.table(table).get(BackendStub.table(table).size() - 1).getAsJsonObject();
  }
}
