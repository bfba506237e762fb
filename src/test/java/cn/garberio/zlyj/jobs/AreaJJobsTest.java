/*
 * Robolectric tests that drive the app's coupon, wallet, top-up, points, membership and invitation
 * screens, checking both what the views show and the records BackendStub holds. Each test signs in
 * with Jobs.signIn, or deliberately does not, and reaches a screen either by tapping from Me in
 * MainActivity or by opening a bare Intent from screen. It then taps views and asserts texts, row
 * counts, toasts and the Intent each tap yields. Some tests first edit a BackendStub table or
 * route answer to reach a case. They then read back what the app wrote through last and received.
 * The fixed counts, ids and texts asserted assume the data present after reset runs.
 */
package cn.garberio.zlyj.jobs;

import static cn.garberio.zlyj.Jobs.assertOpens;
import static cn.garberio.zlyj.Jobs.count;
import static cn.garberio.zlyj.Jobs.open;
import static cn.garberio.zlyj.Jobs.row;
import static cn.garberio.zlyj.Jobs.settle;
import static cn.garberio.zlyj.Jobs.started;
import static cn.garberio.zlyj.Jobs.tap;
import static cn.garberio.zlyj.Jobs.text;
import static cn.garberio.zlyj.Jobs.toast;
import static cn.garberio.zlyj.Jobs.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.garberio.stub.BackendStub;
import cn.garberio.zlyj.Jobs;
import cn.garberio.zlyj.R;
import cn.garberio.zlyj.ui.activity.ApplyForManagerActivity;
import cn.garberio.zlyj.ui.activity.ConsumerActivity;
import cn.garberio.zlyj.ui.activity.CouponCenterActivity;
import cn.garberio.zlyj.ui.activity.CutOrderActivity;
import cn.garberio.zlyj.ui.activity.ExchangeCouponActivity;
import cn.garberio.zlyj.ui.activity.FestivalActivity;
import cn.garberio.zlyj.ui.activity.IntegralDetailActivity;
import cn.garberio.zlyj.ui.activity.IntegralMissionActivity;
import cn.garberio.zlyj.ui.activity.InviteIntroductionActivity;
import cn.garberio.zlyj.ui.activity.InviteUsersActivity;
import cn.garberio.zlyj.ui.activity.LevelRuleActivity;
import cn.garberio.zlyj.ui.activity.LoginActivity;
import cn.garberio.zlyj.ui.activity.MainActivity;
import cn.garberio.zlyj.ui.activity.ManagerIntroductionActivity;
import cn.garberio.zlyj.ui.activity.ManagerInviteUsersActivity;
import cn.garberio.zlyj.ui.activity.ManagerWalletActivity;
import cn.garberio.zlyj.ui.activity.MemberIntroductionActivity;
import cn.garberio.zlyj.ui.activity.MembershipIntroductionActivity;
import cn.garberio.zlyj.ui.activity.MyCouponActivity;
import cn.garberio.zlyj.ui.activity.MyInviteActivity;
import cn.garberio.zlyj.ui.activity.MyWalletActivity;
import cn.garberio.zlyj.ui.activity.PaySuccessActivity;
import cn.garberio.zlyj.ui.activity.ProductDetailActivity;
import cn.garberio.zlyj.ui.activity.ShopActivity;
import cn.garberio.zlyj.ui.activity.SnapUpActivity;
import cn.garberio.zlyj.ui.activity.SpecialSellingActivity;
import cn.garberio.zlyj.ui.activity.TopUpActivity;
import cn.garberio.zlyj.ui.activity.TopUpDetailActivity;
import cn.garberio.zlyj.ui.activity.TopupSuccessActivity;
import cn.garberio.zlyj.ui.activity.VipTopUpActivity;
import cn.garberio.zlyj.ui.activity.WalletDetailActivity;
import cn.garberio.zlyj.ui.activity.WebActivity;
import cn.garberio.zlyj.utils.RouterUtil;
import cn.garberio.zlyj.wxapi.WXPayEntryActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Area J: coupons, wallet, top-up, points, membership and invitations. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AreaJJobsTest {
  /**
   * Phone number that most tests sign in with; after signing in with it, the tests read that
   * user's coupons as uid 1 through received(1).
   */
  private static final String USER = "13800000001";

  /**
   * JUnit runs this before every test method, so each test starts after Jobs.reset rather than
   * from whatever the previous test signed in or edited.
   */
  @Before
  public void reset() throws Exception {
    Jobs.reset();
  }

  /** J1: Me → 优惠券 → 领券: a shop coupon is received, then leads to its shop; a platform one shows taken. */
  @Test
  public void couponCentreReceivesCoupons() throws Exception {
    // Every sign-in in this class uses the same password; only the phone number chooses the
    // account, and with it the level, balance and coupons.
    MainActivity main = Jobs.signIn(USER, "123456");
    // The coupon icon on Me opens the user's own coupon list (myCouponsByStatus asserts it is
    // MyCouponActivity), and that screen's tv_get_coupon leads on to the centre.
    Activity mine = open(tap(main, Jobs.mine(main).findViewById(R.id.iv_me_coupon)));
    Intent intent = tap(mine, R.id.tv_get_coupon);
    assertOpens(CouponCenterActivity.class, intent);
    Activity centre = open(intent);
    RecyclerView shop = centre.findViewById(R.id.rv_shop);
    // The shop tab is shown first and holds three seeded rows.
    assertEquals(3, count(centre, R.id.rv_shop));
    View first = row(shop, 0);
    assertEquals("满99减20", text(first, R.id.tv_content));
    assertEquals("去领取", text(first, R.id.tv_btn_receive));
    // Receiving the first shop coupon gives a toast and turns the same button into the use button,
    // so the row is looked up again after the tap instead of reusing the old view.
    tap(centre, first.findViewById(R.id.tv_btn_receive));
    assertEquals("领取成功", toast());
    assertEquals("去使用", text(row(shop, 0), R.id.tv_btn_receive));
    // A second tap on the now-received coupon opens its shop; getIntExtra defaults to 0, so a
    // missing merchantId fails the check against 101.
    Intent store = tap(centre, row(shop, 0).findViewById(R.id.tv_btn_receive));
    assertOpens(ShopActivity.class, store);
    assertEquals(101, store.getIntExtra("merchantId", 0));

    // Switches to the platform tab, whose list is a separate RecyclerView with its own rows.
    tap(centre, R.id.rl_platform);
    RecyclerView platform = centre.findViewById(R.id.rv_platform);
    assertEquals(2, count(centre, R.id.rv_platform));
    // Receives the second platform row (index 1); a received platform coupon shows the taken label
    // instead of the use button.
    tap(centre, row(platform, 1).findViewById(R.id.tv_btn_receive));
    assertEquals("已领取", text(row(platform, 1), R.id.tv_btn_receive));
    // received keeps table order, so 501 from the shop tab comes before 602 from the platform tab.
    assertEquals("[501, 602]", received(1).toString());
  }

  /**
   * J1 rules: only coupons flagged expired 1 are listed; a pull refreshes (a new coupon shows), a
   * pull up asks for the next page (no repeats); the type extra opens the platform tab.
   */
  @Test
  public void couponCentreRefreshesPagesAndOpensItsTab() throws Exception {
    Jobs.signIn(USER, "123456");
    // Opened without a type extra, the centre shows the shop tab.
    Activity centre = open(screen(CouponCenterActivity.class));
    RecyclerView shop = centre.findViewById(R.id.rv_shop);
    assertEquals(3, count(centre, R.id.rv_shop));
    // Each shop row also shows the spending threshold its coupon needs.
    assertEquals("满99元可用", text(row(shop, 0), R.id.tv_over_available));
    // Copies an existing coupon so the new row keeps every other field, including whatever decides
    // that it is listed; deepCopy keeps the edits off the original row.
    JsonObject added = BackendStub.table("coupons").get(1).getAsJsonObject().deepCopy();
    added.addProperty("couponId", 505);
    added.addProperty("title", "满299减60");
    BackendStub.table("coupons").add(added);
    // After the pull refresh the appended coupon appears as the fourth row, so a refresh queries
    // again instead of keeping the earlier list.
    Jobs.pull(centre.findViewById(R.id.refresh), 600);
    assertEquals(4, count(centre, R.id.rv_shop));
    assertEquals("满299减60", text(row(shop, 3), R.id.tv_content));
    // The number of requests so far marks where the requests made by loadMore begin.
    int asked = BackendStub.requests().size();
    Jobs.loadMore(shop, centre.findViewById(R.id.refresh));
    List<String> requests = BackendStub.requests();
    // Loading more must send exactly one GET for merchant coupons, and the count stays at 4, so
    // the next page adds no repeated rows.
    assertEquals("[GET /capp/v1/coupons/merchant]", requests.subList(asked, requests.size()).toString());
    assertEquals(4, count(centre, R.id.rv_shop));

    // The extra type 2 opens the centre on its platform tab: the platform list is shown and the
    // shop list is hidden.
    centre = open(screen(CouponCenterActivity.class).putExtra("type", 2));
    assertTrue(centre.findViewById(R.id.rv_platform).isShown());
    assertFalse(centre.findViewById(R.id.rv_shop).isShown());
    assertEquals(2, count(centre, R.id.rv_platform));
    // The first platform coupon's threshold text differs from the shop one, which shows that the
    // row comes from the platform list.
    assertEquals("满30元可用", text(row(centre.findViewById(R.id.rv_platform), 0), R.id.tv_over_available));
  }

  /** J3: Me → 兑换优惠券: an empty code is refused; a known code adds its coupon and clears the field. */
  @Test
  public void couponCodeIsRedeemed() throws Exception {
    MainActivity main = Jobs.signIn(USER, "123456");
    Intent intent = tap(main, Jobs.mine(main).findViewById(R.id.img_exchange_coupon));
    assertOpens(ExchangeCouponActivity.class, intent);
    Activity exchange = open(intent);
    // Confirming with the code field empty is refused with a toast.
    tap(exchange, R.id.txt_btn_confirm);
    assertEquals("请输入兑换码", toast());
    type(exchange, R.id.edit_code, "BAIHE2025");
    tap(exchange, R.id.txt_btn_confirm);
    // A successful exchange reports through a custom toast, read with Jobs.customToast and not
    // with toast().
    assertEquals("兑换成功", Jobs.customToast());
    // The field is cleared after a successful exchange, ready for another code.
    assertEquals("", text(exchange, R.id.edit_code));
    // The code BAIHE2025 adds coupon 601 for the signed-in user.
    assertEquals("[601]", received(1).toString());
  }

  /** J3 rules: an unknown code, one of spaces (sent as typed), a used one and one used just now are refused. */
  @Test
  public void couponCodeRefusals() throws Exception {
    Jobs.signIn(USER, "123456");
    Activity exchange = open(screen(ExchangeCouponActivity.class));
    // Each pair holds a typed code and its expected toast. A null toast marks an accepted code
    // that is not checked, and the repeated LILY-SHOP shows that a code redeemed moments earlier
    // is refused the second time.
    String[][] cases = {{"NOPE", "兑换码不存在"}, {"   ", "兑换码不存在"}, {"USED-2024", "兑换码已被使用"},
        {"LILY-SHOP", null}, {"LILY-SHOP", "兑换码已被使用"}};
    for (String[] c : cases) {
      // The same screen is reused, so each case overwrites the previous text.
      type(exchange, R.id.edit_code, c[0]);
      tap(exchange, R.id.txt_btn_confirm);
      if (c[1] != null) {
        assertEquals(c[1], toast());
        // A refused code stays in the field exactly as typed; the three-space case shows that the
        // field's text is not trimmed.
        assertEquals(c[0], text(exchange, R.id.edit_code));
      }
    }
    // Of all five attempts, only the first LILY-SHOP added a coupon, 502.
    assertEquals("[502]", received(1).toString());
  }

  /**
   * J2: what J1 and J3 stored, by status: a platform coupon's "去使用" switches main by PageEvent(4),
   * a shop coupon's opens its shop; one an order took is used, one past its end expired.
   */
  @Test
  public void myCouponsByStatus() throws Exception {
    MainActivity main = Jobs.signIn(USER, "123456");
    Intent intent = tap(main, Jobs.mine(main).findViewById(R.id.iv_me_coupon));
    assertOpens(MyCouponActivity.class, intent);
    // Built through an ActivityController instead of open so the test can pause and resume this
    // same instance after the coupons have been gathered.
    ActivityController<MyCouponActivity> c = Robolectric.buildActivity(MyCouponActivity.class, intent).setup();
    MyCouponActivity mine = c.get();
    Activity centre = open(tap(mine, R.id.tv_get_coupon));
    // Receives shop coupon 501 from the centre reached from this screen.
    tap(centre, row(centre.findViewById(R.id.rv_shop), 0).findViewById(R.id.tv_btn_receive));
    Activity exchange = open(screen(ExchangeCouponActivity.class));
    // BAIHE2025 adds platform coupon 601, while OLD-2024's coupon is the one that later shows
    // under the expired tab.
    for (String code : new String[] {"BAIHE2025", "OLD-2024"}) {
      type(exchange, R.id.edit_code, code);
      tap(exchange, R.id.txt_btn_confirm);
    }
    // The counts below expect the unused lists to reflect the new coupons after a pause and
    // resume; settle lets the reload finish before reading.
    c.pause().resume();
    settle();
    // Unused: one platform coupon and one shop coupon; the expired coupon from OLD-2024 is counted
    // in neither.
    assertEquals("平台券(1)", text(mine, R.id.tv_platform_num));
    assertEquals("店铺券(1)", text(mine, R.id.tv_shop_num));
    View platform = row(mine.findViewById(R.id.rv_unuse_platform), 0);
    assertEquals("平台满30减5", text(platform, R.id.tv_coupon_name));
    // Moves main to tab 0 first, so seeing fragment "4" visible afterwards proves that the use
    // button switched it.
    Jobs.tab(main, 0);
    assertOpens(MainActivity.class, tap(mine, platform.findViewById(R.id.tv_btn_use)));
    assertTrue(main.getSupportFragmentManager().findFragmentByTag("4").isVisible());
    // Shop rows live in their own RecyclerView, separate from the platform rows.
    View shop = row(mine.findViewById(R.id.rv_unuse_shop), 0);
    assertEquals("满99减20", text(shop, R.id.tv_coupon_name));
    Intent store = tap(mine, shop.findViewById(R.id.tv_btn_use));
    assertOpens(ShopActivity.class, store);
    assertEquals(101, store.getIntExtra("merchantId", 0));

    // Writing an orderId on the received record for 501 is what marks that coupon as used; nothing
    // else in the table changes.
    for (JsonElement e : BackendStub.table("receivedCoupons")) { // what E2's checkout writes for the coupon it uses
      if (e.getAsJsonObject().get("couponId").getAsInt() == 501) {
        e.getAsJsonObject().addProperty("orderId", "B2024120100001");
      }
    }
    // The used tab reuses the same count views and the same rv_unuse_shop list, now showing 501
    // with no platform coupon.
    tap(mine, R.id.rl_used);
    assertEquals("店铺券(1)", text(mine, R.id.tv_shop_num));
    assertEquals("满99减20", text(row(mine.findViewById(R.id.rv_unuse_shop), 0), R.id.tv_coupon_name));
    assertEquals("平台券(0)", text(mine, R.id.tv_platform_num));
    // The expired tab also fills rv_unuse_shop, with the OLD-2024 coupon.
    tap(mine, R.id.rl_expired);
    assertEquals("满59减10", text(row(mine.findViewById(R.id.rv_unuse_shop), 0), R.id.tv_coupon_name));
    tap(mine, R.id.rl_unuse);
    // Back on unused, 501 has moved out (shop 0) while platform coupon 601 is still unused.
    assertEquals("店铺券(0)", text(mine, R.id.tv_shop_num));
    assertEquals("平台券(1)", text(mine, R.id.tv_platform_num));
  }

  /** J4: Me → 积分: the points and their income; 更多 → their income and expenditure; 充值 by level. */
  @Test
  public void walletShowsPointsAndHistories() throws Exception {
    MainActivity main = Jobs.signIn(USER, "123456");
    Intent intent = tap(main, Jobs.mine(main).findViewById(R.id.rl_point));
    assertOpens(MyWalletActivity.class, intent);
    Activity wallet = open(intent);
    // The balance text ends in a space, and the exact-match assert depends on it.
    assertEquals("20.00 ", text(wallet, R.id.txt_balance));
    assertEquals(4, count(wallet, R.id.rv_topup_detail));
    View newest = row(wallet.findViewById(R.id.rv_topup_detail), 0);
    // The newest income row, an invite reward of 5 points, comes first.
    assertEquals("邀请好友新来的百合注册", text(newest, R.id.prepaid_success));
    assertEquals("+ 5", text(newest, R.id.tv_in_money));
    // USER's level sends the top-up button to VipTopUpActivity, while the level-0 account at the
    // end of this test gets plain TopUpActivity.
    assertOpens(VipTopUpActivity.class, tap(wallet, R.id.btn_topup));

    intent = tap(wallet, R.id.rl_more);
    assertOpens(IntegralDetailActivity.class, intent);
    Activity detail = open(intent);
    // The detail screen opens on expenditure: two rows, the first spending 4.
    assertEquals(2, count(detail, R.id.rv_integral_expend));
    assertEquals("-4", text(row(detail.findViewById(R.id.rv_integral_expend), 0), R.id.tv_money));
    // rl_earn switches to the income list, which holds the same four rows as the wallet's history;
    // row 1 is a card renewal bonus.
    tap(detail, R.id.rl_earn);
    assertTrue(detail.findViewById(R.id.rv_integral_earn).isShown());
    assertEquals(4, count(detail, R.id.rv_integral_earn));
    assertEquals("社员卡续充赠送", text(row(detail.findViewById(R.id.rv_integral_earn), 1), R.id.tv_content));

    // Signing in again as the level-0 account replaces the session within the same test.
    Jobs.signIn("13800000010", "123456");
    wallet = open(screen(MyWalletActivity.class));
    // That account has a zero balance, no history and the plain top-up screen.
    assertEquals("0.00 ", text(wallet, R.id.txt_balance));
    assertEquals(0, count(wallet, R.id.rv_topup_detail));
    assertOpens(TopUpActivity.class, tap(wallet, R.id.btn_topup));
  }

  /** J4: what E2's balance payment spent shows in the point history, and the money in the wallet's (J5). */
  @Test
  public void balancePaymentShowsInTheHistories() throws Exception {
    Jobs.signIn(USER, "123456");
    // Buys product BH2024001: the buy button opens a sheet, option 0 is chosen and confirmed, and
    // settle lets the confirm-order screen be started.
    ProductDetailActivity product = Jobs.detail("BH2024001", null).get();
    tap(product, R.id.tv_btn_buy);
    Dialog sheet = ShadowDialog.getLatestDialog();
    Jobs.choose(sheet, 0);
    sheet.findViewById(R.id.tv_confirm).performClick();
    settle();
    Activity confirm = open(started(product));
    // Selects paying with platform points or balance; payWithBalance must end at
    // PaySuccessActivity.
    tap(confirm, R.id.rl_platform_points);
    assertOpens(PaySuccessActivity.class, Jobs.payWithBalance(confirm));

    Activity points = open(screen(IntegralDetailActivity.class));
    assertEquals("积分明细", text(points, R.id.txt_title));
    assertEquals("收入", text(points, R.id.earn));
    // The payment adds a third expenditure row to the two seeded ones, placed first, with content
    // starting with the order-payment prefix and the order number after it, and spending 20
    // points.
    assertEquals(3, count(points, R.id.rv_integral_expend));
    View spent = row(points.findViewById(R.id.rv_integral_expend), 0);
    assertTrue(text(spent, R.id.tv_content).startsWith("订单支付 P"));
    assertEquals("-20", text(spent, R.id.tv_money));
    Activity wallet = open(screen(WalletDetailActivity.class));
    // The wallet detail also gains a third row for the payment.
    assertEquals(3, count(wallet, R.id.rv_integral_expend));
    // The money shown is String.valueOf of the negated payPrice of the last order, so a payPrice
    // of 39.9 must read "-39.9" and one of 40 must read "-40.0".
    double paid = last("orders").get("payPrice").getAsDouble();
    assertEquals(String.valueOf(-paid), text(row(wallet.findViewById(R.id.rv_integral_expend), 0), R.id.tv_money));
  }

  /** J5: Me → 消费: the level's card and rights; 明细 lists the wallet; 充值 and 成为店长 by level and status. */
  @Test
  public void consumerCentreShowsCardAndRights() throws Exception {
    MainActivity main = Jobs.signIn(USER, "123456");
    Intent intent = tap(main, Jobs.mine(main).findViewById(R.id.rl_consumer));
    assertOpens(ConsumerActivity.class, intent);
    Activity consumer = open(intent);
    assertEquals("测试用户", text(consumer, R.id.tv_user_name));
    // 100.5 is the same balance that the top-up success page shows for USER.
    assertEquals("100.5", text(consumer, R.id.tv_integral));
    assertEquals(2, count(consumer, R.id.rv_right));
    // USER's level has two rights, and the second one is flash sales.
    assertEquals("秒杀", text(row(consumer.findViewById(R.id.rv_right), 1), R.id.tv_right_title));
    assertOpens(VipTopUpActivity.class, tap(consumer, R.id.ll_topUp));
    // USER is not a manager yet, so becoming a manager opens the application form.
    assertOpens(ApplyForManagerActivity.class, tap(consumer, R.id.ll_becomeManager));

    intent = tap(consumer, R.id.tv_integral_detail);
    assertOpens(WalletDetailActivity.class, intent);
    Activity detail = open(intent);
    // The title tells the wallet detail apart from the points detail, whose views share these ids.
    assertEquals("钱包明细", text(detail, R.id.txt_title));
    assertEquals(2, count(detail, R.id.rv_integral_expend));
    // Wallet expenditure: two rows, the newest spending 18.5.
    assertEquals("-18.5", text(row(detail.findViewById(R.id.rv_integral_expend), 0), R.id.tv_money));
    tap(detail, R.id.rl_earn);
    assertEquals(2, count(detail, R.id.rv_integral_earn));
    // Wallet income: two rows, the first adding 50.0.
    assertEquals("50.0", text(row(detail.findViewById(R.id.rv_integral_earn), 0), R.id.tv_money));
  }

  /** J5 rules: level 2 has four rights, level 0 none and tops up plainly; a manager goes to the wallet. */
  @Test
  public void consumerCentreByLevelAndStatus() throws Exception {
    // This account has a higher level with four rights and is already a manager.
    Jobs.signIn("13800000003", "123456");
    Activity consumer = open(screen(ConsumerActivity.class));
    assertEquals(4, count(consumer, R.id.rv_right));
    Intent wallet = tap(consumer, R.id.ll_becomeManager);
    assertOpens(ManagerWalletActivity.class, wallet);
    // A manager goes to the manager wallet, and status 4 is passed on; the default 0 makes a
    // missing extra fail.
    assertEquals(4, wallet.getIntExtra("status", 0));
    Jobs.signIn("13800000010", "123456");
    consumer = open(screen(ConsumerActivity.class));
    // The level-0 account has no rights listed and tops up through plain TopUpActivity.
    assertEquals(0, count(consumer, R.id.rv_right));
    assertOpens(TopUpActivity.class, tap(consumer, R.id.ll_topUp));
  }

  /**
   * J6: Me → 充值 (level 0): TopUp orders the tier tapped (orders/recharge) and pays it with Alipay
   * (/pay, order type 4), which does not pay here: "支付失败", the order stays unpaid.
   */
  @Test
  public void topUpWithAlipayIsNotPaid() throws Exception {
    MainActivity main = Jobs.signIn("13800000010", "123456");
    // For a level-0 account, the top-up button on Me opens plain TopUpActivity.
    Intent intent = tap(main, Jobs.mine(main).findViewById(R.id.tv_btn_prepaid1));
    assertOpens(TopUpActivity.class, intent);
    Activity top = open(intent);
    assertEquals("新来的百合", text(top, R.id.tv_user_name));
    // The balance is shown with one decimal and a full-width colon prefix.
    assertEquals("余额：0.0", text(top, R.id.tv_user_integral));
    // Picks the second tier; confirming places the order and then starts the Alipay payment.
    tap(top, R.id.rl_level2);
    tap(top, R.id.tv_btn_confirm_topup);
    // Settles up to 50 times until the failure toast appears; the bound keeps a missing toast from
    // hanging, and the assert after the loop then fails.
    for (int i = 0; i < 50 && !"支付失败".equals(toast()); i++) {
      settle();
    }
    assertEquals("支付失败", toast());
    // A failed payment starts no further screen.
    assertNull(started(top));
    JsonObject order = last("recharges");
    // The order belongs to uid 10 (this account), holds tier "2" as a string with a price of 500,
    // and keeps status 0 (unpaid).
    assertEquals(10, order.get("buyerId").getAsInt());
    assertEquals("2", order.get("cooperativeConfigId").getAsString());
    assertEquals(500, order.get("payPrice").getAsInt());
    assertEquals(0, order.get("status").getAsInt());
  }

  /**
   * J6: a member's card (Me → 充值 → VipTopUp) with WeChat: the order goes to the WeChat app, unpaid;
   * as after its payment, "充值成功" and TopupSuccess, whose buttons open the wallet detail, the
   * consumer centre and main.
   */
  @Test
  public void cardTopUpWithWeChatReachesTheSuccessPage() throws Exception {
    // WeChat must be installed before the payment so that the pay request can be sent to its
    // package.
    Jobs.installWeChat();
    MainActivity main = Jobs.signIn(USER, "123456");
    Intent intent = tap(main, Jobs.mine(main).findViewById(R.id.tv_btn_prepaid1));
    assertOpens(VipTopUpActivity.class, intent);
    Activity vip = open(intent);
    // Row 1 of the list is the 500 tier, which the order below records as config "2".
    tap(vip, row(vip.findViewById(R.id.rv_charge), 1));
    tap(vip, R.id.rl_wechat);
    Intent wechat = tap(vip, R.id.tv_btn_confirm_topup);
    assertEquals("com.tencent.mm", wechat.getComponent().getPackageName());
    JsonObject order = last("recharges");
    // The prepay id handed to WeChat is "wx" followed by the order's payId, so a payId of 123 must
    // arrive as "wx123".
    assertEquals("wx" + order.get("payId").getAsString(), wechat.getStringExtra("_wxapi_payreq_prepayid"));
    assertEquals("2", order.get("cooperativeConfigId").getAsString());
    assertEquals(0, order.get("status").getAsInt());

    // errCode 0 is the WeChat SDK's success code; delivering it through WXPayEntryActivity acts as
    // WeChat's answer to the payment.
    PayResp paid = new PayResp();
    paid.errCode = 0;
    Jobs.wechatAnswers(WXPayEntryActivity.class, paid);
    assertEquals("充值成功", toast());
    // On success, VipTopUp starts the success page and finishes itself.
    Intent success = started(vip);
    assertOpens(TopupSuccessActivity.class, success);
    assertTrue(vip.isFinishing());
    Activity page = open(success);
    // The success page shows USER's current balance of 100.5.
    assertEquals("当前余额：100.5", text(page, R.id.tv_integral));
    assertOpens(WalletDetailActivity.class, tap(page, R.id.tv_topup_detail));
    // Continuing opens the consumer centre and finishes the page.
    assertOpens(ConsumerActivity.class, tap(page, R.id.tv_btn_continue));
    assertTrue(page.isFinishing());
    // Because continuing finished the first page, a fresh instance is opened from the same Intent
    // to test the shopping button, which returns to main.
    page = open(success);
    assertOpens(MainActivity.class, tap(page, R.id.tv_btn_shopping));
    assertTrue(page.isFinishing());
  }

  /** J6 rules: UnionPay is refused by the stand-in; a top-up from checkout (to_charge) closes after paying. */
  @Test
  public void topUpPayTypesAndCheckout() throws Exception {
    Jobs.installWeChat();
    Jobs.signIn("13800000010", "123456");
    // to_charge 1 marks a top-up that was started from checkout.
    Activity top = open(screen(TopUpActivity.class).putExtra("to_charge", 1));
    tap(top, R.id.rl_wechat);
    assertEquals("com.tencent.mm", tap(top, R.id.tv_btn_confirm_topup).getComponent().getPackageName());
    PayResp paid = new PayResp();
    paid.errCode = 0;
    Jobs.wechatAnswers(WXPayEntryActivity.class, paid);
    assertEquals("充值成功", toast());
    // After a successful payment from checkout, the screen finishes without starting the success
    // page, which leaves the user on checkout.
    assertTrue(top.isFinishing());
    assertNull(started(top));

    // A fresh TopUp without the extra, to try UnionPay.
    top = open(screen(TopUpActivity.class));
    tap(top, R.id.rl_union);
    tap(top, R.id.tv_btn_confirm_topup);
    assertEquals("暂不支持该支付方式", toast());
    // The refused UnionPay attempt still left an order, recorded with payType "3".
    assertEquals("3", last("recharges").get("payType").getAsString());
  }

  /**
   * J6 rules: TopUp shows the stand-in's four tiers and takes the one tapped (the first unless
   * another is); VipTopUp lists them, keeps one checked, and wants one; the rules page opens.
   */
  @Test
  public void topUpTiers() throws Exception {
    Jobs.signIn("13800000010", "123456");
    TopUpActivity top = (TopUpActivity) open(screen(TopUpActivity.class));
    // The first and fourth tier labels come from the tier table.
    assertEquals("99元", text(top, R.id.tv_level1));
    assertEquals("3000元", text(top, R.id.tv_level4));
    // Before any tap the first tier, id 1, is chosen; tapping the third tier changes it to 3.
    assertEquals(1, top.getConfigId());
    tap(top, R.id.rl_level3);
    assertEquals(3, top.getConfigId());
    Intent rules = tap(top, R.id.ll_rule);
    assertOpens(LevelRuleActivity.class, rules);
    // The level rules page opens and stays open.
    assertFalse(open(rules).isFinishing());

    Jobs.signIn(USER, "123456");
    Activity vip = open(screen(VipTopUpActivity.class));
    RecyclerView tiers = vip.findViewById(R.id.rv_charge);
    assertEquals(4, count(vip, R.id.rv_charge));
    assertEquals("充值500元", text(row(tiers, 1), R.id.tv_level));
    // Each VipTopUp row shows its amount and the bonus points for that amount.
    assertEquals("充值成功500元即赠送平台60积分", text(row(tiers, 1), R.id.txt_tip));
    // The first tier is checked as soon as the screen opens.
    assertTrue(((CheckBox) row(tiers, 0).findViewById(R.id.cb_level)).isChecked());
    tap(vip, row(tiers, 2));
    // After tapping row 2, only row 2 is checked among all four, so choosing a tier unchecks the
    // others.
    for (int i = 0; i < 4; i++) {
      assertEquals(i == 2, ((CheckBox) row(tiers, i).findViewById(R.id.cb_level)).isChecked());
    }
    // Empties the tier table by removing index 0 until nothing is left; only screens opened
    // afterwards see the empty table.
    while (BackendStub.table("cooperativeConfigs").size() > 0) {
      BackendStub.table("cooperativeConfigs").remove(0);
    }
    vip = open(screen(VipTopUpActivity.class));
    assertEquals(0, count(vip, R.id.rv_charge));
    // Confirming with no tier is refused with a toast, and no recharge record is written.
    tap(vip, R.id.tv_btn_confirm_topup);
    assertEquals("请选择充值额度", toast());
    assertEquals(0, BackendStub.table("recharges").size());
  }

  /** J7: the points centre (server link): received points and invite income; recharge, share, invite and rules. */
  @Test
  public void pointsCentreShowsMissions() throws Exception {
    MainActivity main = Jobs.signIn(USER, "123456");
    // Opens the points centre through the app's router path, as a link from the server would; the
    // empty string and nulls are passed as given.
    RouterUtil.INSTANCE.ofPathRouter2(main, "zhichaoyijia://marketing/integralCenter", "", null, null, null);
    Intent intent = started(main);
    assertOpens(IntegralMissionActivity.class, intent);
    Activity centre = open(intent);
    // The header total of 20 received points matches the invite income seen in the wallet.
    assertEquals("已获得20积分", text(centre, R.id.tv_u_has_get_integral_value));
    assertEquals(2, count(centre, R.id.rv_integral));
    assertEquals("邀请好友新来的百合注册,获取5积分",
        text(row(centre.findViewById(R.id.rv_integral), 0), R.id.tv_invite_success_get_integral_value));
    assertOpens(TopUpActivity.class, tap(centre, R.id.tv_btn_recharge));
    // Share, the share icon and invite all open the same invite screen.
    for (int id : new int[] {R.id.tv_btn_share, R.id.iv_share, R.id.tv_btn_invite}) {
      assertOpens(InviteUsersActivity.class, tap(centre, id));
    }
    Intent rules = tap(centre, R.id.img_rule);
    assertOpens(WebActivity.class, rules);
    assertEquals("积分规则", rules.getStringExtra("title"));
    // The rules link and its title come from the server's answer, which points at rule.html under
    // BackendStub.start().
    assertEquals(BackendStub.start() + "h5/rule.html", rules.getStringExtra("url"));
    tap(centre, R.id.rl_integral_strategy);
    assertTrue(centre.findViewById(R.id.web_strategy).isShown());
    WebView strategy = centre.findViewById(R.id.web_strategy);
    // The strategy tab shows an in-page WebView that loads the same rule url.
    assertEquals(BackendStub.start() + "h5/rule.html", shadowOf(strategy).getLastLoadedUrl());
  }

  /** J7 rules: signed out, recharge, share and invite each ask for a login and close; no rule link, no rules. */
  @Test
  public void pointsCentreGatesAndRules() throws Exception {
    // No one is signed in here, and each gated button finishes the centre, so every case opens a
    // new one.
    for (int id : new int[] {R.id.tv_btn_recharge, R.id.tv_btn_share, R.id.tv_btn_invite}) {
      Activity centre = open(screen(IntegralMissionActivity.class));
      assertOpens(LoginActivity.class, tap(centre, id));
      assertEquals("请先进行登录操作", toast());
      assertTrue(centre.isFinishing());
    }
    // Blanks pointRuleUrl in the answer for the points route; this has to happen before the centre
    // is opened, since the answer is read at load time.
    JsonObject answer = BackendStub.state().getAsJsonObject("routes")
        .getAsJsonObject("GET /capp/v1/points/six-six-zero").getAsJsonObject("$answer");
    answer.addProperty("pointRuleUrl", "");
    Jobs.signIn(USER, "123456");
    Activity centre = open(screen(IntegralMissionActivity.class));
    // With no rule url, tapping the rules image starts nothing and shows a toast instead.
    assertNull(tap(centre, R.id.img_rule));
    assertEquals("暂无规则记录", toast());
  }

  /** J8: Me's member icon → the introductions; "成为社员" tops up by level (0 plainly, members by card). */
  @Test
  public void membershipIntroductionsLeadToTopUp() throws Exception {
    MainActivity main = Jobs.signIn("13800000010", "123456");
    // The member icon on Me opens the introductions, which link to the manager and membership
    // pages.
    Intent intent = tap(main, Jobs.mine(main).findViewById(R.id.rl_member_icon));
    assertOpens(MemberIntroductionActivity.class, intent);
    Activity intro = open(intent);
    assertOpens(ManagerIntroductionActivity.class, tap(intro, R.id.iv_manager));
    intent = tap(intro, R.id.iv_membership);
    assertOpens(MembershipIntroductionActivity.class, intent);
    Activity membership = open(intent);
    // For the level-0 account, becoming a member leads to plain top-up.
    assertOpens(TopUpActivity.class, tap(membership, R.id.iv_become_membership));

    Jobs.signIn(USER, "123456");
    membership = open(screen(MembershipIntroductionActivity.class));
    // For USER, who already holds a card, it leads to the card top-up.
    assertOpens(VipTopUpActivity.class, tap(membership, R.id.iv_become_membership));
  }

  /**
   * J9: Me → 我的邀请: the stand-in's link as a QR code and the code, copied; the WeChat share; the
   * poster saved; the invited users.
   */
  @Test
  public void inviteFriends() throws Exception {
    Jobs.installWeChat();
    // Mounted storage lets the poster be written to DCIM later in this test.
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    MainActivity main = Jobs.signIn(USER, "123456");
    Intent intent = tap(main, Jobs.mine(main).findViewById(R.id.iv_me_invite));
    assertOpens(InviteUsersActivity.class, intent);
    Activity invite = open(intent);
    assertEquals("INV001", text(invite, R.id.tv_invite_code_value));
    assertEquals("已邀请2人", text(invite, R.id.tv_total_invite_user_value));
    // The QR code is drawn into iv_code from the invite link once the screen loads.
    assertNotNull(((ImageView) invite.findViewById(R.id.iv_code)).getDrawable());

    tap(invite, R.id.tv_invite_code_value);
    assertEquals("邀请码复制成功!", toast());
    ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
    // Tapping the code copies it to the clipboard as the first item of the primary clip.
    assertEquals("INV001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

    tap(invite, R.id.tv_btn_invite_users);
    Dialog share = ShadowDialog.getLatestDialog();
    share.findViewById(R.id.ll_wechat).performClick();
    Intent wechat = started(invite);
    assertEquals("com.tencent.mm", wechat.getComponent().getPackageName());
    // Choosing WeChat in the share dialog sends the invite page, BackendStub.start() plus the code
    // as a query, to the WeChat package and closes the dialog.
    assertEquals(BackendStub.start() + "h5/invite?code=INV001", wechat.getStringExtra("_wxwebpageobject_webpageUrl"));
    assertFalse(share.isShowing());

    // A long press on the QR code opens a dialog whose rl_delete view saves the poster.
    invite.findViewById(R.id.iv_code).performLongClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.rl_delete).performClick();
    assertEquals("保存成功", toast());
    File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).listFiles();
    // Exactly one non-empty file must be written to DCIM.
    assertEquals(1, saved.length);
    assertTrue(saved[0].length() > 0);

    intent = tap(invite, R.id.tv_btn_my_invite);
    assertOpens(MyInviteActivity.class, intent);
    Activity mine = open(intent);
    assertEquals("累计邀请2人", text(mine, R.id.tv_invite_total));
    // The points here equal the 20 shown in the points centre.
    assertEquals("我的积分：20", text(mine, R.id.tv_my_integral));
    assertEquals(2, count(mine, R.id.rv_my_invite));
    View second = row(mine.findViewById(R.id.rv_my_invite), 1);
    assertEquals("新来的百合", text(second, R.id.tv_user_name));
    // Row 1 is the level-0 account registered through this invite, and its status tag is shown.
    assertEquals("13800000010", text(second, R.id.txt_phone));
    assertTrue(second.findViewById(R.id.tv_status_tab).isShown());
  }

  /** J9 rules: no link, no share; no storage, no poster; the introduction's "立即邀请" by studio. */
  @Test
  public void inviteRules() throws Exception {
    // This account's answer has no invite link.
    Jobs.signIn("13800000002", "123456");
    Activity invite = open(screen(InviteUsersActivity.class));
    // Remembers how many dialogs were shown, so the check below can prove that no share dialog
    // opened.
    int dialogs = ShadowDialog.getShownDialogs().size();
    tap(invite, R.id.tv_btn_invite_users);
    assertEquals("未获取到邀请链接", toast());
    assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    // With storage unmounted, saving the poster is refused with a toast.
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
    invite.findViewById(R.id.iv_code).performLongClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.rl_delete).performClick();
    assertEquals("sdcard未使用", toast());

    MainActivity main = Jobs.signIn(USER, "123456");
    // Opens the invite introduction through the router path.
    RouterUtil.INSTANCE.ofPathRouter2(main, "zhichaoyijia://introduce/invite", "", null, null, null);
    Intent intent = started(main);
    assertOpens(InviteIntroductionActivity.class, intent);
    Activity intro = open(intent);
    assertOpens(InviteUsersActivity.class, tap(intro, R.id.iv_invite_now));
    Jobs.signIn("13800000003", "123456");
    // The manager account's invite-now leads to its studio's invite screen, passing
    // managerStudioId 7.
    Intent studio = tap(open(screen(InviteIntroductionActivity.class)), R.id.iv_invite_now);
    assertOpens(ManagerInviteUsersActivity.class, studio);
    assertEquals(7, studio.getIntExtra("managerStudioId", 0));
  }

  /** J10: the festival page (by its Intent) receives the platform coupon after the login gate; its links. */
  @Test
  public void festivalPageReceivesItsCoupon() throws Exception {
    // Opened signed out, the receive button sends the user to login.
    Activity festival = open(screen(FestivalActivity.class));
    assertOpens(LoginActivity.class, tap(festival, R.id.ivGetNow));
    assertEquals("请先进行登录操作", toast());
    Jobs.signIn(USER, "123456");
    // The goods id passed in the extra is handed on unchanged to the special-selling page.
    festival = open(screen(FestivalActivity.class).putExtra("virtual_tip_goods_id", 5));
    tap(festival, R.id.ivGetNow);
    assertEquals("领取成功", toast());
    // Receiving adds platform coupon 602, the same coupon that J1's platform tab handed out.
    assertEquals("[602]", received(1).toString());
    Intent special = tap(festival, R.id.ivDiscount);
    assertOpens(SpecialSellingActivity.class, special);
    assertEquals(5, special.getIntExtra("virtual_tip_goods_id", 0));
    // The cut-order and flash-sale images open their own screens.
    assertOpens(CutOrderActivity.class, tap(festival, R.id.ivCutOrder));
    assertOpens(SnapUpActivity.class, tap(festival, R.id.ivSpike));
  }

  /** J10: the recharge records (by its Intent) from the stand-in. */
  @Test
  public void rechargeRecordsAreListed() throws Exception {
    Jobs.signIn(USER, "123456");
    Activity records = open(screen(TopUpDetailActivity.class));
    // The recharge records list two rows, the first a card renewal bonus of 10.
    assertEquals(2, count(records, R.id.rv_topup_detail));
    View first = row(records.findViewById(R.id.rv_topup_detail), 0);
    assertEquals("社员卡续充赠送", text(first, R.id.prepaid_success));
    assertEquals("+ 10", text(first, R.id.tv_in_money));
  }

  /**
   * Builds an Intent on the application context so a screen can be opened directly, without going
   * through navigation.
   */
  private static Intent screen(Class<? extends Activity> cls) {
    return new Intent(RuntimeEnvironment.getApplication(), cls);
  }

  /**
   * Returns the last row of a table, which is the record most recently added; an empty table gives
   * an index of -1, and the get fails.
   */
  private static JsonObject last(String table) {
    return BackendStub.table(table).get(BackendStub.table(table).size() - 1).getAsJsonObject();
  }

  /** The coupon ids the user holds at the stand-in, in the order received. */
  private static List<Integer> received(int uid) {
    // Collects the ids for one uid in table order, and returns an empty list when that uid has
    // none.
    List<Integer> ids = new ArrayList<>();
    for (JsonElement e : BackendStub.table("receivedCoupons")) {
      if (e.getAsJsonObject().get("uid").getAsInt() == uid) {
        ids.add(e.getAsJsonObject().get("couponId").getAsInt());
      }
    }
    return ids;
  }
}
