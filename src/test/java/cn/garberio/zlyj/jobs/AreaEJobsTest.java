/*
 * Robolectric tests that drive the real cart, checkout, payment-result and address screens by
 * tapping views, then check both what the screens show and the JSON tables that BackendStub keeps,
 * so each UI action is read back from stored data. Each test starts from Jobs.reset and signs a
 * seeded account in through Jobs. It moves between screens by capturing the Intent a tap starts
 * and opening it, or keeps an ActivityController when a screen must be paused and resumed around a
 * child screen. Helpers at the end find cart lines through nested RecyclerViews, build the Intents
 * the cart and product screens send, and look rows up in the backend tables. settle is called
 * after actions whose results arrive later.
 */
package cn.garberio.zlyj.jobs;

import static cn.garberio.zlyj.Jobs.assertOpens;
import static cn.garberio.zlyj.Jobs.open;
import static cn.garberio.zlyj.Jobs.payWithBalance;
import static cn.garberio.zlyj.Jobs.row;
import static cn.garberio.zlyj.Jobs.settle;
import static cn.garberio.zlyj.Jobs.started;
import static cn.garberio.zlyj.Jobs.tap;
import static cn.garberio.zlyj.Jobs.text;
import static cn.garberio.zlyj.Jobs.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import cn.garberio.stub.BackendStub;
import cn.garberio.zlyj.Jobs;
import cn.garberio.zlyj.R;
import cn.garberio.zlyj.ui.activity.CartConfirmOrderActivity;
import cn.garberio.zlyj.ui.activity.ConfirmOrderActivity;
import cn.garberio.zlyj.ui.activity.EditAddressActivity;
import cn.garberio.zlyj.ui.activity.GroupResultActivity;
import cn.garberio.zlyj.ui.activity.LoginActivity;
import cn.garberio.zlyj.ui.activity.MainActivity;
import cn.garberio.zlyj.ui.activity.MyAddressActivity;
import cn.garberio.zlyj.ui.activity.OrderDetailActivity;
import cn.garberio.zlyj.ui.activity.PaySuccessActivity;
import cn.garberio.zlyj.ui.activity.ProductDetailActivity;
import cn.garberio.zlyj.ui.activity.TopUpActivity;
import cn.garberio.zlyj.ui.activity.WebActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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

/** Area E: cart, checkout, payment and addresses. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AreaEJobsTest {
  /**
   * Sign-in phone for the account whose cart, balance and addresses most tests assert on; after
   * signing it in, the tests read its balance as row 0 of the users table.
   */
  private static final String USER = "13800000001";

  /**
   * Runs before every test, so orders, cart rows, balances and addresses changed by one test do
   * not carry into the next.
   */
  @Before
  public void reset() throws Exception {
    Jobs.reset();
  }

  /** E1: signed out the cart asks for a login; signed in it lists the stored lines by shop, totals and edits them. */
  @Test
  public void cartListsShopsTotalsAndEditsReadBack() throws Exception {
    // Started without signing in, so the cart tab shows the login prompt instead of the list, and
    // the prompt's tap must start LoginActivity.
    MainActivity guest = Jobs.start();
    Jobs.tab(guest, 3);
    View prompt = cart(guest).findViewById(R.id.tv_btn_to_login);
    assertTrue(prompt.isShown());
    assertOpens(LoginActivity.class, tap(guest, prompt));

    MainActivity main = Jobs.signIn(USER, "123456");
    Jobs.tab(main, 3);
    View cart = cart(main);
    RecyclerView shops = cart.findViewById(R.id.rv_cart);
    // Two shop groups: the first holds three lines (indexes 0 to 2, the last off the shelf) and
    // the second, the tea shop, holds one.
    assertEquals(2, shops.getAdapter().getItemCount());
    assertEquals("云岭茶庄", text(row(shops, 1), R.id.tv_shop_name));
    // Tapping the off-shelf line's product area only toasts; the assertion expects no detail
    // screen in its place.
    View offShelf = line(cart, 0, 2);
    assertEquals("商品已下架", text(offShelf, R.id.tv_warning));
    tap(main, offShelf.findViewById(R.id.rl_product));
    assertEquals("该商品已下架", toast());

    tap(main, line(cart, 0, 1).findViewById(R.id.rl_content_top));
    assertEquals("39.90元", text(cart, R.id.tv_total_price));
    tap(main, row(shops, 1).findViewById(R.id.rl_shop));
    assertEquals("207.90元", text(cart, R.id.tv_total_price));
    assertEquals("结算(2)", text(cart, R.id.tv_btn_settlement));

    // The plus button and the typed quantity both write through to the cart table, so each change
    // is checked in the stored row (ids 2 and 3) as well as on screen.
    tap(main, line(cart, 0, 1).findViewById(R.id.iv_add));
    assertEquals("2", text(line(cart, 0, 1), R.id.tv_buy_amount));
    assertEquals(2, cartLine(2).get("quantity").getAsInt());
    typeQuantity(main, line(cart, 1, 0), "3");
    assertEquals(3, cartLine(3).get("quantity").getAsInt());
    assertEquals("3", text(line(cart, 1, 0), R.id.tv_buy_amount));

    tap(main, line(cart, 0, 0).findViewById(R.id.btn_delete));
    assertEquals("删除成功", toast());
    assertNull(cartLine(1));
    tap(main, cart.findViewById(R.id.tv_edit));
    assertEquals("完成", text(cart, R.id.tv_edit));
    tap(main, line(cart, 0, 1).findViewById(R.id.rl_content_top));
    tap(main, cart.findViewById(R.id.tv_btn_delete));
    assertNull(cartLine(4));
    assertEquals(2, BackendStub.table("cart").size());
    assertEquals(1, ((RecyclerView) row(shops, 0).findViewById(R.id.rv_cart_content)).getAdapter().getItemCount());
  }

  /** E1 rules: the quantity stays between 1 and the stock, typed or stepped; selections make the totals. */
  @Test
  public void cartQuantityAndSelectionRules() throws Exception {
    MainActivity main = Jobs.signIn(USER, "123456");
    Jobs.tab(main, 3);
    View cart = cart(main);
    // Row 2 starts at quantity 1, so minus is refused. Typing 999 is clamped to the stock of 300,
    // plus at 300 is refused, minus gives 299, and typing 0 is raised back to 1. The lower and
    // upper bounds hold for both typed and stepped changes.
    tap(main, line(cart, 0, 1).findViewById(R.id.iv_minus));
    assertEquals("购物车商品库存不能再减少了!", toast());
    typeQuantity(main, line(cart, 0, 1), "999");
    assertEquals("超过最大库存", toast());
    assertEquals(300, cartLine(2).get("quantity").getAsInt());
    tap(main, line(cart, 0, 1).findViewById(R.id.iv_add));
    assertEquals("超过最大库存", toast());
    tap(main, line(cart, 0, 1).findViewById(R.id.iv_minus));
    assertEquals(299, cartLine(2).get("quantity").getAsInt());
    typeQuantity(main, line(cart, 0, 1), "0");
    assertEquals(1, cartLine(2).get("quantity").getAsInt());

    RecyclerView shops = cart.findViewById(R.id.rv_cart);
    CheckBox teaShop = row(shops, 1).findViewById(R.id.cb_shop);
    tap(main, line(cart, 1, 0).findViewById(R.id.rl_content_top));
    assertTrue("the shop's only line selects the shop", teaShop.isChecked());
    assertEquals("168.00元", text(cart, R.id.tv_total_price));
    tap(main, cart.findViewById(R.id.ll_selectAll));
    assertTrue(((CheckBox) cart.findViewById(R.id.cb_selectAll)).isChecked());
    assertEquals("435.70元", text(cart, R.id.tv_total_price));
    assertEquals("结算(4)", text(cart, R.id.tv_btn_settlement));
    tap(main, line(cart, 0, 0).findViewById(R.id.rl_content_top));
    assertFalse(((CheckBox) cart.findViewById(R.id.cb_selectAll)).isChecked());
    assertEquals("335.90元", text(cart, R.id.tv_total_price));
    // With the first shop's row bound anew, unselecting the tea line must still take off only its
    // 168.00: 335.90 less 168.00 is 167.90. The selections therefore survive a rebind.
    shops.getAdapter().notifyItemChanged(0); // the shop's row bound again, as by a scroll
    settle();
    tap(main, line(cart, 1, 0).findViewById(R.id.rl_content_top));
    assertEquals("167.90元", text(cart, R.id.tv_total_price));
    // Two select-all taps first check every line and then clear them all, so the total reads 0.0
    // and the settlement count 0.
    tap(main, cart.findViewById(R.id.ll_selectAll));
    tap(main, cart.findViewById(R.id.ll_selectAll));
    assertEquals("0.0元", text(cart, R.id.tv_total_price));
    assertEquals("结算(0)", text(cart, R.id.tv_btn_settlement));
  }

  /**
   * E2: the cart's line goes to checkout: another address is picked, pickup, the platform coupon
   * and points lower the total, and the balance pays it at the stand-in.
   */
  @Test
  public void cartCheckoutPaysWithTheBalance() throws Exception {
    // Adds received coupons 601, 602 and 501 for uid 1 before sign-in, so the confirm page can
    // apply them; this test expects 5.0 off from them.
    receive(601, 602, 501);
    MainActivity main = Jobs.signIn(USER, "123456");
    Jobs.tab(main, 3);
    View cart = cart(main);
    tap(main, line(cart, 0, 1).findViewById(R.id.rl_content_top));
    Intent checkout = tap(main, cart.findViewById(R.id.tv_btn_settlement));
    assertOpens(CartConfirmOrderActivity.class, checkout);
    ActivityController<CartConfirmOrderActivity> c = Robolectric.buildActivity(CartConfirmOrderActivity.class, checkout).setup();
    settle();
    Activity confirm = c.get();
    assertEquals("收货人：王百合", text(confirm, R.id.tv_receiver_name));
    assertEquals("减5.0元", text(confirm, R.id.tv_coupon_text));
    assertEquals("42.9元", text(confirm, R.id.tv_total_price2));
    assertEquals("暂无可用优惠券", text(confirm, R.id.shop_coupon_empty));

    // Choosing row 1 of the address list finishes that screen. Resuming the confirm page then
    // shows that address in place of the default one.
    Intent pick = tap(confirm, R.id.rl_address);
    assertOpens(MyAddressActivity.class, pick);
    c.pause();
    Activity addresses = open(pick);
    tap(addresses, row(addresses.findViewById(R.id.rv_address), 1));
    assertTrue(addresses.isFinishing());
    c.resume();
    settle();
    assertEquals("收货人：李小花", text(confirm, R.id.tv_receiver_name));
    assertEquals("地址：浙江省杭州市西湖区文三路88号", text(confirm, R.id.tv_address));

    // Each tap lowers the payable amount: 42.9 becomes 22.90 after the points row, and 14.9 after
    // the switch.
    tap(confirm, R.id.rl_platform_points);
    assertEquals("22.90元", text(confirm, R.id.tv_total_price2));
    tap(confirm, R.id.iv_switch);
    assertEquals("14.9元", text(confirm, R.id.tv_total_price2));
    Jobs.type(confirm, R.id.et_buyer_left, "请尽快发货");
    Intent success = Jobs.payWithBalance(confirm);
    JsonObject order = paid(success);
    assertEquals("14.9", order.get("payPrice").getAsBigDecimal().toPlainString());
    assertEquals("李小花", order.get("receiveName").getAsString());
    assertEquals("请尽快发货", order.get("buyerMessage").getAsString());
    assertEquals(success.getStringExtra("pay_id"), order.get("payId").getAsString());
    // 100.5 less the 14.9 paid leaves 85.6 and the points drop to 0. The paid line is gone from
    // the cart, and the newest wallet-history entry records the payment as a negative change.
    JsonObject user = BackendStub.table("users").get(0).getAsJsonObject();
    assertEquals("85.6", user.get("money").getAsBigDecimal().toPlainString());
    assertEquals(0, user.get("point").getAsInt());
    assertNull("the line left the cart", cartLine(2));
    JsonArray history = BackendStub.table("walletHistory");
    assertEquals(-14.9, history.get(history.size() - 1).getAsJsonObject().get("changeMoney").getAsDouble(), 0.001);
  }

  /**
   * E2 rules: nothing or an off-shelf line selected; no address; a balance that falls short
   * (10101); Alipay and WeChat, which do not pay here.
   */
  @Test
  public void cartCheckoutChecksAndUnpaidPaths() throws Exception {
    // Without coupon 601, which the previous test received, the shop coupon and totals differ from
    // that test.
    receive(602, 501);
    MainActivity main = Jobs.signIn(USER, "123456");
    Jobs.tab(main, 3);
    View cart = cart(main);
    // With nothing selected, settlement only toasts. With the off-shelf line selected, the tap
    // starts no Intent at all, so tap returns null.
    tap(main, cart.findViewById(R.id.tv_btn_settlement));
    assertEquals("请选择商品", toast());
    tap(main, line(cart, 0, 2).findViewById(R.id.rl_content_top));
    assertNull(tap(main, cart.findViewById(R.id.tv_btn_settlement)));
    assertEquals("您选择的商品库存不足或已下架，请重新选择", toast());

    tap(main, line(cart, 0, 2).findViewById(R.id.rl_content_top));
    tap(main, line(cart, 0, 0).findViewById(R.id.rl_content_top));
    tap(main, line(cart, 0, 1).findViewById(R.id.rl_content_top));
    Activity confirm = open(tap(main, cart.findViewById(R.id.tv_btn_settlement)));
    assertEquals("减20.0元", text(row(confirm.findViewById(R.id.rv_confirm_order), 0), R.id.tv_shop_coupon_text2));
    assertEquals("共3件 合计：", text(confirm, R.id.tv_total_amount2));
    assertEquals("104.70元", text(confirm, R.id.tv_total_price2));
    // 104.70 exceeds the balance of 100.5. The order is still created but stays at status 0, the
    // detail opens with to_charge 1, and the balance is left as it was.
    Intent detail = tap(confirm, R.id.tv_btn_confirm_pay);
    assertOpens(OrderDetailActivity.class, detail);
    assertEquals(1, detail.getIntExtra("to_charge", 0));
    JsonObject order = order(detail.getStringExtra("orderId"));
    assertEquals(0, order.get("status").getAsInt());
    assertEquals("104.7", order.get("payPrice").getAsBigDecimal().toPlainString());
    assertEquals("100.5", BackendStub.table("users").get(0).getAsJsonObject().get("money").getAsBigDecimal().toPlainString());

    // Alipay reports its failure later, so settle is repeated up to 50 times until the confirm
    // page finishes. The order it opened stays at status 0.
    confirm = open(checkoutIntent());
    tap(confirm, R.id.rl_zfb);
    tap(confirm, R.id.tv_btn_confirm_pay);
    for (int i = 0; i < 50 && !confirm.isFinishing(); i++) {
      settle();
    }
    assertEquals("支付失败", toast());
    detail = started(confirm);
    assertOpens(OrderDetailActivity.class, detail);
    assertEquals(0, order(detail.getStringExtra("orderId")).get("status").getAsInt());

    // With WeChat installed, the pay request goes to its package and carries the newest order's
    // payId prefixed with wx. The order stays unpaid and the confirm page stays open.
    Jobs.installWeChat();
    confirm = open(checkoutIntent());
    tap(confirm, R.id.rl_wechat);
    Intent wechat = tap(confirm, R.id.tv_btn_confirm_pay);
    assertEquals("com.tencent.mm", wechat.getComponent().getPackageName());
    JsonObject unpaid = BackendStub.table("orders").get(BackendStub.table("orders").size() - 1).getAsJsonObject();
    assertEquals("wx" + unpaid.get("payId").getAsString(), wechat.getStringExtra("_wxapi_payreq_prepayid"));
    assertEquals(0, unpaid.get("status").getAsInt());
    assertFalse(confirm.isFinishing());

    // Account 13800000002 is expected to have no default address: the page shows the no-address
    // row and refuses to pay with a toast.
    Jobs.signIn("13800000002", "123456");
    Activity noAddress = open(checkoutIntent());
    assertTrue(noAddress.findViewById(R.id.rl_no_address).isShown());
    tap(noAddress, R.id.tv_btn_confirm_pay);
    assertEquals("请先添加默认地址", toast());
  }

  /** E3: buy now (D3) prepares the single line and the balance pays it; the page then shows the result (E4). */
  @Test
  public void buyNowPaysAndShowsTheResult() throws Exception {
    receive(601);
    Jobs.signIn(USER, "123456");
    // Opens product BH2024001, chooses option 0 in the buy sheet and confirms. The sheet starts
    // the single-line confirm page, which totals 52.90.
    ProductDetailActivity d = Jobs.detail("BH2024001", null).get();
    tap(d, R.id.tv_btn_buy);
    Dialog sheet = ShadowDialog.getLatestDialog();
    Jobs.choose(sheet, 0);
    sheet.findViewById(R.id.tv_confirm).performClick();
    settle();
    Activity confirm = open(started(d));
    assertEquals("52.90元", text(confirm, R.id.tv_total_price2));
    Intent success = Jobs.payWithBalance(confirm);
    JsonObject order = paid(success);
    assertEquals("52.9", order.get("payPrice").getAsBigDecimal().toPlainString());

    // The success page lists 20 recommendations and shows a packet dialog. Its start image opens a
    // web page whose url ends with packageId 1 and this payment's pay_id, and closes the dialog.
    Activity result = open(success);
    assertEquals(20, ((RecyclerView) result.findViewById(R.id.rv_recommand)).getAdapter().getItemCount());
    Dialog packet = ShadowDialog.getLatestDialog();
    assertTrue(packet.isShowing());
    packet.findViewById(R.id.img_start_red_package).performClick();
    Intent web = started(result);
    assertOpens(WebActivity.class, web);
    assertTrue(web.getStringExtra("url").endsWith("h5/redpacket.html?packageId=1&payId=" + success.getStringExtra("pay_id")));
    assertFalse(packet.isShowing());
    // Opened again because the first dialog is already dismissed; this time the close icon must
    // dismiss the new one.
    open(success);
    packet = ShadowDialog.getLatestDialog();
    packet.findViewById(R.id.iv_close_dialog).performClick();
    assertFalse(packet.isShowing());
    // The see-order button opens the detail with the same orderId and payId as the stored paid
    // order.
    Intent detail = tap(result, R.id.tv_see_order);
    assertOpens(OrderDetailActivity.class, detail);
    assertEquals(order.get("orderId").getAsString(), detail.getStringExtra("orderId"));
    assertEquals(order.get("payId").getAsString(), detail.getStringExtra("payId"));
  }

  /** E3: a combo (D4) is ordered through orders/package and paid. */
  @Test
  public void comboIsOrderedAsAPackageAndPaid() throws Exception {
    // User 13800000003 opens the first match row of the detail and picks one option per combo
    // item, option 0 for the first and option 1 for the second. The confirm page then totals
    // 109.80.
    Jobs.signIn("13800000003", "123456");
    ProductDetailActivity d = Jobs.detail("BH2024001", null).get();
    Activity combo = open(tap(d, row(d.findViewById(R.id.rv_match), 0)));
    RecyclerView items = combo.findViewById(R.id.rv_match_chose);
    Jobs.pickSku(row(items, 0), 0);
    Jobs.pickSku(row(items, 1), 1);
    Activity confirm = open(tap(combo, R.id.tv_btn_buy));
    assertEquals("109.80元", text(confirm, R.id.tv_total_price2));
    JsonObject order = paid(Jobs.payWithBalance(confirm));
    // The combo is checked both by the endpoint it posted to and by the stored order's type 5, and
    // the payment comes out of users row 2.
    assertTrue(BackendStub.requests().contains("POST /capp/v1/orders/package"));
    assertEquals(5, order.get("type").getAsInt());
    assertEquals("190.2", BackendStub.table("users").get(2).getAsJsonObject().get("money").getAsBigDecimal().toPlainString());
  }

  /**
   * E3 rules: a refused permission, a zero total, a balance that falls short (WeChat instead), and
   * the flash-sale, bargain and group branches reaching their endpoints.
   */
  @Test
  public void confirmOrderChecksAndMarketingBranches() throws Exception {
    // Account 13800000010 tries a group start (group_buy_type 2). It gets a dialog asking it to
    // become VIP, and the pay button has no listener. The dialog's positive button opens the
    // top-up page.
    Jobs.signIn("13800000010", "123456");
    Activity refused = open(confirmIntent(3, 4101).putExtra("group_buy_type", 2));
    AlertDialog vip = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(Jobs.shows(vip.getWindow().getDecorView(), "请成为VIP后使用"));
    assertFalse(refused.findViewById(R.id.tv_btn_confirm_pay).hasOnClickListeners());
    vip.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    settle();
    assertOpens(TopUpActivity.class, started(refused));

    // Same account, plain order. After the pay tap the WeChat box is checked, and with WeChat not
    // installed the page only toasts.
    Activity poor = open(confirmIntent(0, 100201));
    tap(poor, R.id.tv_btn_confirm_pay);
    assertTrue(((CheckBox) poor.findViewById(R.id.cb_wechat)).isChecked());
    assertEquals("请先安装或升级微信客户端", toast());

    // User 3 uses points until the total reaches 0.00, and the page refuses to submit such an
    // order.
    Jobs.signIn("13800000003", "123456");
    Activity free = open(confirmIntent(0, 100201));
    tap(free, R.id.rl_platform_points);
    assertEquals("0.00元", text(free, R.id.tv_total_price2));
    tap(free, R.id.tv_btn_confirm_pay);
    assertEquals("商品购买数量需大于0", toast());

    // ends[i] is the endpoint intents[i] must reach. Type 1 reaches flashsale/buyNow and type 2
    // bargain/order. Type 3 reaches group/join with group_buy_type 1 and a groupUserJoinId,
    // group/start with 2 and group/start/priority with 3, and type 4 also reaches group/start.
    String[] ends = {"flashsale/buyNow", "bargain/order", "group/join", "group/start", "group/start/priority", "group/start"};
    Intent[] intents = {confirmIntent(1, 3101), confirmIntent(2, 100201),
        confirmIntent(3, 4101).putExtra("group_buy_type", 1).putExtra("groupUserJoinId", 1), confirmIntent(3, 4101).putExtra("group_buy_type", 2), confirmIntent(3, 4101).putExtra("group_buy_type", 3), confirmIntent(4, 4101)};
    for (int i = 0; i < intents.length; i++) {
      // The order request is read at size() - 2, one further request being expected after it.
      // Indexes 2 to 4 must open the group result page, and the rest, index 5 included, the
      // success page.
      Intent next = Jobs.payWithBalance(open(intents[i]));
      List<String> requests = BackendStub.requests();
      assertEquals("POST /capp/v1/" + ends[i], requests.get(requests.size() - 2));
      assertOpens(i >= 2 && i < 5 ? GroupResultActivity.class : PaySuccessActivity.class, next);
    }
  }

  /** E5: Me → 收货地址 lists the addresses; add (with its checks and the city picker), edit, default and delete. */
  @Test
  public void addressesAddEditDefaultAndDelete() throws Exception {
    MainActivity main = Jobs.signIn(USER, "123456");
    Jobs.tab(main, 4);
    Intent mine = tap(main, R.id.iv_me_address);
    assertOpens(MyAddressActivity.class, mine);
    // Kept as a controller so pause and resume can make the list reload after each child screen
    // finishes.
    ActivityController<MyAddressActivity> c = Robolectric.buildActivity(MyAddressActivity.class, mine).setup();
    settle();
    Activity list = c.get();
    RecyclerView rows = list.findViewById(R.id.rv_address);
    assertEquals(2, rows.getAdapter().getItemCount());
    assertEquals("广东省广州市天河区体育西路1号", text(row(rows, 0), R.id.tv_address));

    // Each save tap toasts the first field still missing, and that field is then filled. Index 1
    // gets a phone number, index 2 goes through the city picker, and the others get a name. The
    // details field later receives the real street text.
    Activity add = open(tap(list, R.id.rl_add_address));
    String[] checks = {"请输入姓名", "请输入手机号", "请选择地址", "请输入地址详情"};
    int[] fields = {R.id.et_receiver, R.id.et_phone, 0, R.id.et_address_details};
    for (int i = 0; i < checks.length; i++) {
      tap(add, R.id.tv_btn_save);
      assertEquals(checks[i], toast());
      if (fields[i] != 0) {
        Jobs.type(add, fields[i], i == 1 ? "1390000" : "赵六");
      } else {
        tap(add, R.id.rl_chose);
        pickCity(ShadowDialog.getLatestDialog(), 2, 1);
        assertEquals("广东省 深圳市 福田区", text(add, R.id.tv_address));
      }
    }
    Jobs.type(add, R.id.et_address_details, "深南大道1号");
    tap(add, R.id.tv_btn_save);
    assertEquals("添加成功", toast());
    assertTrue(add.isFinishing());
    // Resuming reloads the list to three rows. The new address is row 4 of the addresses table and
    // becomes the default, which clears the flag on row 0.
    c.pause().resume();
    settle();
    assertEquals(3, rows.getAdapter().getItemCount());
    JsonObject added = BackendStub.table("addresses").get(4).getAsJsonObject();
    assertEquals("深圳市", added.get("city").getAsString());
    assertTrue("the new default", added.get("defaultIn").getAsBoolean());
    assertFalse(BackendStub.table("addresses").get(0).getAsJsonObject().get("defaultIn").getAsBoolean());

    // Editing row 1 and toggling its switch makes it the default again and clears the flag on the
    // address just added. The edit is read back from table row 1.
    Intent editIntent = tap(list, row(rows, 1).findViewById(R.id.iv_edit));
    assertOpens(EditAddressActivity.class, editIntent);
    Activity edit = open(editIntent);
    Jobs.type(edit, R.id.et_receiver, "李小花二");
    tap(edit, R.id.iv_switch);
    tap(edit, R.id.tv_btn_save);
    assertEquals("更新成功", toast());
    JsonObject edited = BackendStub.table("addresses").get(1).getAsJsonObject();
    assertEquals("李小花二", edited.get("name").getAsString());
    assertTrue(edited.get("defaultIn").getAsBoolean());
    assertFalse(added.get("defaultIn").getAsBoolean());

    // Deleting the first listed address leaves two rows, with the edited one now first.
    c.pause().resume();
    settle();
    Activity delete = open(tap(list, row(rows, 0).findViewById(R.id.iv_edit)));
    tap(delete, R.id.rl_delete_address);
    assertEquals("删除成功", toast());
    c.pause().resume();
    settle();
    assertEquals(2, rows.getAdapter().getItemCount());
    assertEquals("李小花二", text(row(rows, 0), R.id.tv_name));
  }

  /** The cart's checkout of its tea line, as CartFragment starts it. */
  private static Intent checkoutIntent() {
    // Gson parses this lenient literal, with unquoted keys and single quotes, and toString writes
    // it back as strict JSON before it becomes the cartProductList extra.
    String lines = "[{merchantId: 103, merchantName: '云岭茶庄', cartIds: [3], productSkuList: [{productAliasId: 'CY2024003',"
        + " skuId: 100301, skuName: '357g/饼', quantity: 1, price: 168.0, productImg: '', productName: '云南勐海普洱熟茶饼 357g', stock: 45}]}]";
    return new Intent(RuntimeEnvironment.getApplication(), CartConfirmOrderActivity.class)
        .putExtra("confirmAd", 0).putExtra("cartProductList", JsonParser.parseString(lines).toString());
  }

  /**
   * ConfirmOrderActivity of one line as the product screens start it: the order type and the
   * discount (a flash sale's SKU of 鲜百合, which the buy sheet also sends as the flash sale, a
   * group's of 百合干), or for a plain or bargain order 百合干's SKU.
   */
  private static Intent confirmIntent(int type, int discountId) {
    // discountId is written both as flashSaleId in the data and as its own extra. Type 1 gets SKU
    // 100101 and every other type 100201. For example, confirmIntent(2, 100201) sends one unit of
    // SKU 100201 at 39.9 from shop 101.
    String data = "{flashSaleId: " + discountId + ", shopList: [{shopId: 101, shopName: '晓百合官方旗舰店', shopPhone: '', goodList: [{skuId: "
        + (type == 1 ? 100101 : 100201) + ", skuName: '', amount: 1, price: 39.9, productName: '', productImg: '', productAliasId: '', stock: 300}]}]}";
    return new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class).putExtra("confirmAd", 0)
        .putExtra("confirmOrderData", JsonParser.parseString(data).toString()).putExtra("confirm_order_type", type)
        .putExtra("discountId", discountId);
  }

  /** Turns the city picker's province and city wheels as a swipe does, and confirms. */
  private static void pickCity(Dialog picker, int province, int city) throws Exception {
    // Collects the whole dialog tree and takes the first two NumberPickers met as the province and
    // city wheels; any later picker is left alone.
    List<View> views = new ArrayList<>();
    collect(picker.getWindow().getDecorView(), views);
    int wheel = 0;
    for (View v : views) {
      if (v instanceof NumberPicker && wheel < 2) {
        NumberPicker p = (NumberPicker) v;
        p.setValue(wheel == 0 ? province : city);
        // NumberPicker.setValue does not notify the change listener, so the change is delivered by
        // hand, with 0 passed as the old value.
        shadowOf(p).getOnValueChangeListener().onValueChange(p, 0, p.getValue());
        wheel++;
      }
    }
    // Clicks every TextView reading 确定 in the dialog, not just the first, and then lets the chosen
    // address reach the form.
    for (View v : views) {
      if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) {
        v.performClick();
      }
    }
    settle();
  }

  /**
   * Pre-order depth-first walk: each view is added before its children, so outer views come before
   * the views inside them.
   */
  private static void collect(View v, List<View> out) {
    out.add(v);
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        collect(((ViewGroup) v).getChildAt(i), out);
      }
    }
  }

  /**
   * The cart fragment is looked up by tag "3", the number these tests pass to Jobs.tab for the
   * cart. requireView throws if that fragment has no view yet.
   */
  private static View cart(MainActivity main) {
    return main.getSupportFragmentManager().findFragmentByTag("3").requireView();
  }

  /** Line i of shop s on the cart tab. */
  private static View line(View cart, int s, int i) {
    // For example, line(cart, 1, 0) is the first line of the second shop: row 1 of rv_cart, then
    // row 0 of its inner rv_cart_content.
    return row(row(cart.findViewById(R.id.rv_cart), s).findViewById(R.id.rv_cart_content), i);
  }

  /** Taps a line's quantity, types it in the dialog and confirms. */
  private static void typeQuantity(Activity a, View line, String quantity) throws Exception {
    // Tapping the quantity text opens an AlertDialog. The text goes into its field and its
    // positive button submits, so the page's own clamping rules apply.
    tap(a, line.findViewById(R.id.tv_buy_amount));
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    ((EditText) dialog.findViewById(R.id.edit_quantity)).setText(quantity);
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    settle();
  }

  /** The stand-in's cart line of this id, or null. */
  private static JsonObject cartLine(int id) {
    // Linear scan of the cart table. It returns null rather than failing, so tests can assert that
    // a row was deleted.
    for (JsonElement e : BackendStub.table("cart")) {
      if (e.getAsJsonObject().get("id").getAsInt() == id) {
        return e.getAsJsonObject();
      }
    }
    return null;
  }


  /** The paid order that the success page opened for shows. */
  private static JsonObject paid(Intent success) {
    // Also requires status 1 before returning, so every caller gets a paid order and a test fails
    // here if payment did not go through.
    assertOpens(PaySuccessActivity.class, success);
    JsonObject order = order(success.getStringExtra("order_id"));
    assertEquals(1, order.get("status").getAsInt());
    return order;
  }

  /**
   * Fails the test with an AssertionError when no order has this id, instead of returning null.
   */
  private static JsonObject order(String orderId) {
    for (JsonElement e : BackendStub.table("orders")) {
      if (e.getAsJsonObject().get("orderId").getAsString().equals(orderId)) {
        return e.getAsJsonObject();
      }
    }
    throw new AssertionError("no order " + orderId);
  }

  /** Coupons that user 1 collected earlier (D1's 立即领取, or the coupon centre). */
  private static void receive(int... couponIds) {
    // Each row takes the next id from the table's current size, so ids keep growing from 1 across
    // calls; uid is always 1.
    for (int id : couponIds) {
      JsonObject got = new JsonObject();
      got.addProperty("id", BackendStub.table("receivedCoupons").size() + 1);
      got.addProperty("uid", 1);
      got.addProperty("couponId", id);
      BackendStub.table("receivedCoupons").add(got);
    }
  }
}
