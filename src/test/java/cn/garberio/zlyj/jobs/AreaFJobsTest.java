/*
 * Robolectric tests that open the order screens from the Me tab, switch their status tabs, press
 * card and detail buttons, and then check the toast, the started Intent and the rows in
 * BackendStub's tables. Orders 5 to 16 of account 13800000002 are reached through id and card,
 * which map an order number to its stored id and to its row in the All-orders list. Screens are
 * chained by capturing the Intent a tap starts and opening it. Dialogs are read through
 * ShadowDialog's latest dialog, and child results are fed back with receiveResult. Review tests
 * add photos through PictureSelector's result Intent and check that removed uploads leave the
 * backend.
 */
package cn.garberio.zlyj.jobs;

import static cn.garberio.zlyj.Jobs.assertOpens;
import static cn.garberio.zlyj.Jobs.open;
import static cn.garberio.zlyj.Jobs.row;
import static cn.garberio.zlyj.Jobs.settle;
import static cn.garberio.zlyj.Jobs.started;
import static cn.garberio.zlyj.Jobs.tap;
import static cn.garberio.zlyj.Jobs.text;
import static cn.garberio.zlyj.Jobs.toast;
import static cn.garberio.zlyj.Jobs.uploaded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.garberio.stub.BackendStub;
import cn.garberio.zlyj.Jobs;
import cn.garberio.zlyj.R;
import cn.garberio.zlyj.ui.activity.ChatActivity;
import cn.garberio.zlyj.ui.activity.CommentActivity;
import cn.garberio.zlyj.ui.activity.CommentSuccessActivity;
import cn.garberio.zlyj.ui.activity.EvaluateDetailActivity;
import cn.garberio.zlyj.ui.activity.GroupProductDetailActivity;
import cn.garberio.zlyj.ui.activity.LogicsticsDetailActivity;
import cn.garberio.zlyj.ui.activity.MainActivity;
import cn.garberio.zlyj.ui.activity.MapActivity;
import cn.garberio.zlyj.ui.activity.MyEvaluateActivity;
import cn.garberio.zlyj.ui.activity.MyOrderActivity;
import cn.garberio.zlyj.ui.activity.OrderDetailActivity;
import cn.garberio.zlyj.ui.activity.OrderSearchActivity;
import cn.garberio.zlyj.ui.activity.PaySuccessActivity;
import cn.garberio.zlyj.ui.activity.ProductDetailActivity;
import cn.garberio.zlyj.ui.activity.ShopActivity;
import cn.garberio.zlyj.ui.activity.SnapProductDetailActivity;
import cn.garberio.zlyj.ui.activity.VipTopUpActivity;
import cn.garberio.zlyj.ui.adapter.InfoWinAdapter;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.Marker;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Area F: my orders by status, paying, cancelling and acting on an order, logistics, the pickup map and reviews. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AreaFJobsTest {
  /** The account with an order in every status (B2024120200006 ... 16 and B2024120100005). */
  private static final String USER = "13800000002";
  /**
   * Parallel arrays: TABS[i] is the tab button whose list view has id LISTS[i], in the order all,
   * unpaid, unshare, unreceive, unassess. The counts in the first test follow the same order.
   */
  private static final int[] LISTS = {R.id.rv_all, R.id.rv_unpaid, R.id.rv_unshare, R.id.rv_unreceive, R.id.rv_unassess};
  private static final int[] TABS = {R.id.ll_all, R.id.ll_unpaid, R.id.ll_unshare, R.id.ll_unreceive, R.id.ll_unassess};

  /**
   * Runs before every test, so statuses, deletions and reviews changed by one test do not carry
   * into the next.
   */
  @Before
  public void reset() throws Exception {
    Jobs.reset();
  }

  /** F1: Me's order rows open their tab; each tab lists the orders of its statuses, pages and searches. */
  @Test
  public void myOrdersListByStatusPageAndSearch() throws Exception {
    // Opened from the more-orders row, the All tab lists this user's 12 orders. Each tab is then
    // tapped from the last back to All, checking its count, so the list ends on All again.
    MainActivity main = Jobs.signIn(USER, "123456");
    Activity orders = orders(main, R.id.rl_more_order);
    assertEquals(12, list(orders).getAdapter().getItemCount());
    assertEquals("云岭茶庄", text(row(list(orders), 0), R.id.tv_shop_name_close));
    int[] counts = {12, 3, 2, 4, 1};
    for (int tab = 4; tab >= 0; tab--) {
      tap(orders, TABS[tab]);
      assertEquals(counts[tab], list(orders).getAdapter().getItemCount());
    }
    // On the fourth tab, the second card's first goods row must show the product name.
    tap(orders, TABS[3]);
    View goods = row(row(list(orders), 1).findViewById(R.id.rv_logistics), 0);
    assertEquals("宁夏中宁枸杞 500g", text(goods, R.id.tv_goods_name));

    Intent search = tap(orders, R.id.iv_find);
    assertOpens(OrderSearchActivity.class, search);
    Activity find = open(search);
    EditText keyword = find.findViewById(R.id.et_home_search);
    // An empty keyword only toasts. A keyword finishes the search screen, and its result Intent is
    // handed back by hand because Robolectric does not deliver it to the caller itself.
    keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    assertEquals("请输入搜索内容", toast());
    keyword.setText("百合");
    keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    assertTrue(find.isFinishing());
    shadowOf(orders).receiveResult(search, Activity.RESULT_OK, shadowOf(find).getResultIntent());
    settle();
    assertEquals(2, list(orders).getAdapter().getItemCount());
    // A refresh keeps the search filter, so the list still holds the same two orders.
    pullToRefresh(orders);
    assertEquals(2, list(orders).getAdapter().getItemCount());

    // User 1 gets 20 more unpaid copies of order B2024120100001, each with a new id suffix from
    // 10000 + i and a createAt 1 ms apart. After a refresh the list shows 20, and loading more
    // brings the last 2 for 22, which implies pages of 20.
    Activity unpaid = orders(Jobs.signIn("13800000001", "123456"), R.id.rl_unpaid_order);
    for (int i = 0; i < 20; i++) { // earlier checkouts of user 1, still unpaid
      JsonObject copy = order("B2024120100001").deepCopy();
      copy.addProperty("orderId", "B20241130" + (10000 + i));
      copy.addProperty("createAt", 1732000000000L + i);
      BackendStub.table("orders").add(copy);
    }
    tap(unpaid, TABS[1]);
    pullToRefresh(unpaid);
    assertEquals(20, list(unpaid).getAdapter().getItemCount());
    Jobs.loadMore(list(unpaid), unpaid.findViewById(R.id.refresh));
    assertEquals(22, list(unpaid).getAdapter().getItemCount());
  }

  /**
   * F1 rules: each card of the All-orders tab shows its status's buttons, and each button does its
   * work: pay, cancel (a flash sale through its own endpoint), remind, pickup, logistics, receive,
   * review, buy again, share, delete and the shop.
   */
  @Test
  public void allOrdersCardButtons() throws Exception {
    // WeChat is installed first so the share sheet's WeChat entry can start that package.
    Jobs.installWeChat();
    MainActivity main = Jobs.signIn(USER, "123456");
    Activity orders = orders(main, R.id.rl_more_order);
    // card(orders, 5) is row 11, the last one. That order is unpaid, and its pay button opens the
    // detail with its own order and pay ids.
    assertEquals("(含运费 +8 )", text(card(orders, 5), R.id.txt_postage));
    assertEquals("￥20", text(card(orders, 6), R.id.tv_shop_coupon_reduce_value_shopCoupon));
    Intent detail = tap(orders, card(orders, 5).findViewById(R.id.tv_btn_gopay_nocoupon));
    assertOpens(OrderDetailActivity.class, detail);
    assertEquals("B2024120100005", detail.getStringExtra("orderId"));
    assertEquals("P2024120100005", detail.getStringExtra("payId"));
    assertOpens(ShopActivity.class, tap(orders, card(orders, 8).findViewById(R.id.tv_shop_name_unDeliver)));

    // Cancelling order 7 goes through flashsale/cancel and sets its status to 100. Remind on order
    // 8 stores a remindAt on the order.
    tap(orders, card(orders, 7).findViewById(R.id.tv_btn_cancel_order_nocoupon));
    confirm();
    assertEquals("取消成功", toast());
    assertTrue(BackendStub.requests().contains("POST /capp/v1/flashsale/cancel"));
    assertEquals(100, order(id(7)).get("status").getAsInt());
    tap(orders, card(orders, 8).findViewById(R.id.tv_btn_remind));
    assertEquals("提醒成功", toast());
    assertTrue(order(id(8)).has("remindAt"));

    // Order 9's remind button reads 去自提 and opens the map with the shop's latitude. Order 11 has a
    // separate pickup button that opens the same screen.
    assertEquals("去自提", text(card(orders, 9), R.id.tv_btn_remind));
    Intent map = tap(orders, card(orders, 9).findViewById(R.id.tv_btn_remind));
    assertOpens(MapActivity.class, map);
    assertEquals("36.0611", map.getStringExtra("lat"));
    assertOpens(MapActivity.class, tap(orders, card(orders, 11).findViewById(R.id.tv_btn_go_lift)));
    Intent logistics = tap(orders, card(orders, 10).findViewById(R.id.tv_btn_look_logistics_logistics));
    assertOpens(LogicsticsDetailActivity.class, logistics);
    assertEquals("SF1234567890", logistics.getStringExtra("logistics_code"));
    // Confirming receipt of order 11 sets its status to 10.
    tap(orders, card(orders, 11).findViewById(R.id.tv_btn_lift));
    confirm();
    assertEquals("确认成功", toast());
    assertEquals(10, order(id(11)).get("status").getAsInt());

    // The review of order 12 is started with size 2. Buy again on orders 13 and 16 opens each
    // product by its aliasId.
    Intent review = tap(orders, card(orders, 12).findViewById(R.id.tv_btn_go_assess_unassess));
    assertOpens(CommentActivity.class, review);
    assertEquals(2, review.getIntExtra("size", 0));
    Intent again = tap(orders, card(orders, 13).findViewById(R.id.tv_btn_more_order_assess));
    assertOpens(ProductDetailActivity.class, again);
    assertEquals("BH2024001", again.getStringExtra("aliasId"));
    // Sharing order 14 copies a code that must match the pattern. The sheet's WeChat entry then
    // starts that package.
    tap(orders, card(orders, 14).findViewById(R.id.tv_btn_share_friend_spell));
    assertTrue(clipboard().matches("復zんíゞ这句话₤\\w+₤打开晓百合"));
    ShadowDialog.getLatestDialog().findViewById(R.id.ll_wechat).performClick();
    assertEquals("com.tencent.mm", started(orders).getComponent().getPackageName());
    assertOpens(ShopActivity.class, tap(orders, card(orders, 15).findViewById(R.id.tv_shop_name_cut)));

    again = tap(orders, card(orders, 16).findViewById(R.id.tv_btn_more_order_close));
    assertEquals("CY2024003", again.getStringExtra("aliasId"));
    // Deleting order 16 drops it from the table, and the list falls from 12 to 11 rows.
    tap(orders, card(orders, 16).findViewById(R.id.tv_btn_delete));
    assertEquals("删除成功", toast());
    assertFalse(BackendStub.table("orders").toString().contains(id(16)));
    assertEquals(11, list(orders).getAdapter().getItemCount());

    // The copy's createAt is expected to put it at the top. The list is back to 12 rows, and row 0
    // must still be laid out and shown.
    JsonObject unknown = order(id(5)).deepCopy(); // a status that has no card of its own
    unknown.addProperty("orderId", "B2099010100001");
    unknown.addProperty("status", 3);
    unknown.addProperty("createAt", 4102444800000L);
    BackendStub.table("orders").add(unknown);
    pullToRefresh(orders);
    assertEquals(12, list(orders).getAdapter().getItemCount());
    assertTrue(row(list(orders), 0).isShown());
  }

  /**
   * F2: an unpaid order is paid from its detail with the balance; a shortfall asks for a top-up;
   * Alipay and WeChat do not pay.
   */
  @Test
  public void payAnUnpaidOrderFromItsDetail() throws Exception {
    // In user 1's unpaid list, row 1 is order B2024120100001 and row 0 is B2024120100002, as the
    // later assertions show.
    MainActivity main = Jobs.signIn("13800000001", "123456");
    Activity unpaid = orders(main, R.id.rl_unpaid_order);
    Intent intent = tap(unpaid, row(list(unpaid), 1).findViewById(R.id.tv_btn_gopay_nocoupon));
    Activity detail = open(intent);
    // The pay sheet opens with the balance checked and 100.5 shown. Its confirm asks once more,
    // and the positive button pays.
    Dialog sheet = paySheet(detail);
    assertTrue(((CheckBox) sheet.findViewById(R.id.checkBox)).isChecked());
    assertEquals("购物卡：100.5", text(sheet.getWindow().getDecorView(), R.id.tv_integral_balance_value));
    sheet.findViewById(R.id.tv_confirm).performClick();
    AlertDialog sure = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(Jobs.shows(sure.getWindow().getDecorView(), "确认使用购物卡支付?"));
    sure.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    settle();
    Intent success = started(detail);
    assertOpens(PaySuccessActivity.class, success);
    assertEquals("B2024120100001", success.getStringExtra("order_id"));
    assertEquals(1, order("B2024120100001").get("status").getAsInt());
    // 100.5 less the payment leaves 60.6, so 39.9 was taken from the balance.
    assertEquals("60.6", BackendStub.table("users").get(0).getAsJsonObject().get("money").getAsBigDecimal().toPlainString());

    // Paying order B2024120100002 from the balance left ends in a top-up dialog, and its positive
    // button opens VipTopUpActivity.
    detail = open(tap(unpaid, row(list(unpaid), 0).findViewById(R.id.tv_btn_gopay_nocoupon)));
    paySheet(detail).findViewById(R.id.tv_confirm).performClick();
    settle();
    AlertDialog topUp = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(Jobs.shows(topUp.getWindow().getDecorView(), "购物卡余额不足，请先充值"));
    topUp.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    settle();
    assertOpens(VipTopUpActivity.class, started(detail));

    // Alipay reports its failure later, so settle is repeated up to 50 times until the failure
    // toast appears.
    sheet = paySheet(detail);
    sheet.findViewById(R.id.rl_pay_type_alipay).performClick();
    assertTrue(((CheckBox) sheet.findViewById(R.id.checkBox5)).isChecked());
    sheet.findViewById(R.id.tv_confirm).performClick();
    for (int i = 0; i < 50 && !"支付失败".equals(toast()); i++) {
      settle();
    }
    assertEquals("支付失败", toast());
    // The rl_pay_type_apple row picks the option that starts WeChat, as the started Intent shows.
    // The request carries the pay id with a wx prefix, and the order stays at status 0.
    Jobs.installWeChat();
    sheet = paySheet(detail);
    sheet.findViewById(R.id.rl_pay_type_apple).performClick();
    sheet.findViewById(R.id.tv_confirm).performClick();
    settle();
    Intent wechat = started(detail);
    assertEquals("com.tencent.mm", wechat.getComponent().getPackageName());
    assertEquals("wxP2024120100002", wechat.getStringExtra("_wxapi_payreq_prepayid"));
    assertEquals(0, order("B2024120100002").get("status").getAsInt());
  }

  /** F2: cancelling an unpaid order, from the 待付款 list (a flash sale's own endpoint) and from the detail. */
  @Test
  public void cancelUnpaidOrdersFromListAndDetail() throws Exception {
    // Row 0 of this user's unpaid list is order 7. Choosing to think again leaves it at status 0,
    // and confirming cancels it to 100 through flashsale/cancel, leaving two rows.
    MainActivity main = Jobs.signIn(USER, "123456");
    Activity unpaid = orders(main, R.id.rl_unpaid_order);
    assertEquals(3, list(unpaid).getAdapter().getItemCount());
    tap(unpaid, row(list(unpaid), 0).findViewById(R.id.tv_btn_cancel_order_nocoupon));
    ShadowDialog.getLatestDialog().findViewById(R.id.rl_think_again).performClick();
    assertEquals(0, order(id(7)).get("status").getAsInt());
    tap(unpaid, row(list(unpaid), 0).findViewById(R.id.tv_btn_cancel_order_nocoupon));
    confirm();
    assertEquals("取消成功", toast());
    assertEquals(100, order(id(7)).get("status").getAsInt());
    assertTrue(BackendStub.requests().contains("POST /capp/v1/flashsale/cancel"));
    assertEquals(2, list(unpaid).getAdapter().getItemCount());

    // Row 0 is now order 6. Its detail cancels it as well, finishes, and leaves status 100.
    Activity detail = open(tap(unpaid, row(list(unpaid), 0).findViewById(R.id.tv_btn_gopay_shopCoupon)));
    tap(detail, R.id.tv_btn_cancel_order);
    confirm();
    assertEquals("取消成功", toast());
    assertTrue(detail.isFinishing());
    assertEquals(100, order(id(6)).get("status").getAsInt());
  }

  /** F3 rules: the detail shows each status's actions, and the after-sale entry or its label by item. */
  @Test
  public void orderDetailActionsByStatus() throws Exception {
    Jobs.signIn(USER, "123456");
    // The order of buttons fixes what each character means in the masks below.
    int[] buttons = {R.id.tv_btn_go_pay, R.id.tv_btn_cancel_order, R.id.tv_btn_remind, R.id.tv_btn_confirm,
        R.id.tv_btn_look_logistics, R.id.tv_btn_go_assess, R.id.tv_btn_more_unassess, R.id.tv_btn_more_assess,
        R.id.tv_btn_share, R.id.tv_btn_delete_order};
    // Each entry pairs an order with the buttons its detail must show, one character per entry of
    // buttons, with '1' meaning shown. For example, "0001100000" for order 10 means only
    // tv_btn_confirm and tv_btn_look_logistics are shown.
    String[][] shown = {
        {"B2024120100005", "1100000000"}, {id(8), "0010000000"}, {id(9), "0000000000"}, {id(10), "0001100000"},
        {id(11), "0001000000"}, {id(12), "0000011000"}, {id(13), "0000000100"}, {id(14), "0000000010"},
        {id(16), "0000000001"}};
    for (String[] s : shown) {
      Activity detail = detail(s[0]);
      StringBuilder visible = new StringBuilder();
      for (int b : buttons) {
        visible.append(detail.findViewById(b).isShown() ? '1' : '0');
      }
      assertEquals(s[0], s[1], visible.toString());
      // The seller-service button must show for every status listed.
      assertTrue(detail.findViewById(R.id.tv_btn_my_service).isShown());
    }
    Activity lift = detail(id(11));
    assertEquals("确认自提", text(lift, R.id.tv_btn_confirm));
    assertTrue(lift.findViewById(R.id.row2_lift).isShown());
    Activity shipped = detail(id(10));
    assertEquals("【兰州市】快件已发往 城关营业部", text(shipped, R.id.tv_logicstics_context));

    // The after-sale entry depends on the item: item 1 of order 12 reads 申请售后, item 0 of order 14
    // reads 申请退款, and order 8's item shows the entry too. Once item 0 of order 12 gets
    // afterSaleStatus 4, the entry hides and a state label shows instead.
    View item = row(row(detail(id(12)).findViewById(R.id.rv_order_detail), 0).findViewById(R.id.rv_product), 1);
    assertEquals("申请售后", text(item, R.id.tv_btn_apply_return));
    item = row(row(detail(id(14)).findViewById(R.id.rv_order_detail), 0).findViewById(R.id.rv_product), 0);
    assertEquals("申请退款", text(item, R.id.tv_btn_apply_return));
    item = row(row(detail(id(8)).findViewById(R.id.rv_order_detail), 0).findViewById(R.id.rv_product), 0);
    assertTrue(item.findViewById(R.id.tv_btn_apply_return).isShown());
    order(id(12)).getAsJsonArray("orderItems").get(0).getAsJsonObject().addProperty("afterSaleStatus", 4);
    item = row(row(detail(id(12)).findViewById(R.id.rv_order_detail), 0).findViewById(R.id.rv_product), 0);
    assertFalse(item.findViewById(R.id.tv_btn_apply_return).isShown());
    assertEquals("退货已完成", text(item, R.id.txt_after_sale_state));
  }

  /** F3: the detail's actions: remind, receive, logistics, pickup map, seller, share, review, buy again by type, delete. */
  @Test
  public void orderDetailActions() throws Exception {
    Jobs.installWeChat();
    Jobs.signIn(USER, "123456");
    // Remind works from the detail as well. The service button opens a chat for merchant 103.
    Activity detail = detail(id(8));
    tap(detail, R.id.tv_btn_remind);
    assertEquals("提醒成功", toast());
    Intent chat = tap(detail, R.id.tv_btn_my_service);
    assertOpens(ChatActivity.class, chat);
    assertEquals(103, chat.getIntExtra("merchant_Id", 0));

    detail = detail(id(10));
    assertOpens(LogicsticsDetailActivity.class, tap(detail, R.id.tv_btn_look_logistics));
    // Confirming receipt from the detail finishes the screen and sets order 10's status to 10.
    tap(detail, R.id.tv_btn_confirm);
    confirm();
    assertEquals("确认成功", toast());
    assertTrue(detail.isFinishing());
    assertEquals(10, order(id(10)).get("status").getAsInt());

    // Order 9's pickup row opens the map with the shop's address as an extra.
    Intent map = tap(detail(id(9)), R.id.row2_lift);
    assertOpens(MapActivity.class, map);
    assertEquals("甘肃省兰州市七里河区百合路88号", map.getStringExtra("merchantAddress"));

    detail = detail(id(14));
    tap(detail, R.id.tv_btn_share);
    assertTrue(clipboard().matches("復zんíゞ这句话₤\\w+₤打开晓百合"));
    View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
    assertTrue(Jobs.shows(sheet, "商品分享码已复制，快去发送给小伙伴吧"));

    Intent review = tap(detail(id(12)), R.id.tv_btn_go_assess);
    assertOpens(CommentActivity.class, review);
    assertEquals(id(12), review.getStringExtra("orderId"));
    Intent again = tap(detail(id(13)), R.id.tv_btn_more_assess);
    assertOpens(ProductDetailActivity.class, again);
    assertEquals("BH2024001", again.getStringExtra("aliasId"));
    // Buy again follows the stored order's type. Type 1 opens SnapProductDetailActivity, and type
    // 3 with groupProductId 41 on the first item opens GroupProductDetailActivity with that id;
    // the seeded type opened ProductDetailActivity.
    order(id(13)).addProperty("type", 1);
    assertOpens(SnapProductDetailActivity.class, tap(detail(id(13)), R.id.tv_btn_more_assess));
    order(id(13)).addProperty("type", 3);
    order(id(13)).getAsJsonArray("orderItems").get(0).getAsJsonObject().addProperty("groupProductId", 41);
    again = tap(detail(id(13)), R.id.tv_btn_more_assess);
    assertOpens(GroupProductDetailActivity.class, again);
    assertEquals(41, again.getIntExtra("groupProductId", 0));

    // Deleting from the detail finishes it and removes order 16 from the table.
    detail = detail(id(16));
    tap(detail, R.id.tv_btn_delete_order);
    assertEquals("删除成功", toast());
    assertTrue(detail.isFinishing());
    assertFalse(BackendStub.table("orders").toString().contains(id(16)));
  }

  /** F4: 待收货 reminds the shop to ship, and a confirmed receipt moves the order to 待评价. */
  @Test
  public void remindAndConfirmReceiptFromTheList() throws Exception {
    // The unreceived list holds four orders. Row 3 reminds, and receiving row 1, order 10, removes
    // it, so the unassessed tab then lists two.
    MainActivity main = Jobs.signIn(USER, "123456");
    Activity orders = orders(main, R.id.rl_unreceive_order);
    RecyclerView list = list(orders);
    assertEquals(4, list.getAdapter().getItemCount());
    tap(orders, row(list, 3).findViewById(R.id.tv_btn_remind));
    assertEquals("提醒成功", toast());
    tap(orders, row(list, 1).findViewById(R.id.tv_btn_receive_logistics));
    confirm();
    assertEquals(3, list(orders).getAdapter().getItemCount());
    assertEquals(10, order(id(10)).get("status").getAsInt());
    tap(orders, TABS[4]);
    assertEquals(2, list(orders).getAdapter().getItemCount());
  }

  /** F5: the carrier, tracking number (copied) and trace of a parcel; Me's latest parcel; none for a user without one. */
  @Test
  public void logisticsOfAParcel() throws Exception {
    // Row 1 of the unreceived list is order 10. Its logistics page shows the carrier and tracking
    // number and a three-entry trace, and the copy icon puts the number on the clipboard.
    MainActivity main = Jobs.signIn(USER, "123456");
    Activity orders = orders(main, R.id.rl_unreceive_order);
    Activity logistics = open(tap(orders, row(list(orders), 1).findViewById(R.id.tv_btn_look_logistics_logistics)));
    assertEquals("快递公司：顺丰速运", text(logistics, R.id.tv_express_name));
    assertEquals("快递单号：SF1234567890", text(logistics, R.id.tv_express_order));
    assertEquals(3, Jobs.count(logistics, R.id.rv_logicstics));
    View first = row(logistics.findViewById(R.id.rv_logicstics), 0);
    assertEquals("【阿克苏市】顺丰速运 已收取快件", text(first, R.id.tv_content));
    tap(logistics, R.id.iv_copy);
    assertEquals("复制成功", toast());
    assertEquals("SF1234567890", clipboard());

    // For this user, Me's latest-parcel row opens order 10. User 3 has no parcel, so the carrier
    // line reads 暂无物流信息 and the content block is hidden.
    Activity latest = open(tap(main, Jobs.mine(main).findViewById(R.id.rl_latest_logicstics)));
    assertEquals("订单编号：" + id(10), text(latest, R.id.tv_order_id));

    main = Jobs.signIn("13800000003", "123456");
    latest = open(tap(main, Jobs.mine(main).findViewById(R.id.rl_latest_logicstics)));
    assertEquals("暂无物流信息", text(latest, R.id.tv_express_name));
    assertFalse(latest.findViewById(R.id.rl_content).isShown());
  }

  /** F6: the pickup card's map puts its marker, info window and camera at the shop. */
  @Test
  public void pickupMapShowsTheShop() throws Exception {
    MainActivity main = Jobs.signIn(USER, "123456");
    Activity orders = orders(main, R.id.rl_unreceive_order);
    // Row 0 of the unreceived list is the pickup order. The map's first marker sits at the shop's
    // coordinates with its info window open, and a new InfoWinAdapter renders the same address
    // from that marker.
    Activity map = open(tap(orders, row(list(orders), 0).findViewById(R.id.tv_btn_go_lift)));
    assertEquals("自提地址：甘肃省兰州市七里河区百合路88号", text(map, R.id.tv_address_context));
    AMap aMap = ((MapView) map.findViewById(R.id.map)).getMap();
    Marker marker = aMap.getMapScreenMarkers().get(0);
    assertEquals(36.0611, marker.getPosition().latitude, 1e-6);
    assertEquals(103.7593, marker.getPosition().longitude, 1e-6);
    assertTrue(marker.isInfoWindowShown());
    View window = new InfoWinAdapter().getInfoWindow(marker);
    assertEquals("地址：甘肃省兰州市七里河区百合路88号", text(window, R.id.tv_address));
    assertEquals(36.0611, aMap.getCameraPosition().target.latitude, 1e-4);
  }

  /** F7: 待分享 copies a group order's share code and asks WeChat to send it; no code shows the failure. */
  @Test
  public void shareAnUnsharedOrder() throws Exception {
    Jobs.installWeChat();
    MainActivity main = Jobs.signIn(USER, "123456");
    Activity orders = orders(main, R.id.rl_unshare_order);
    // The share route is replaced by an empty object so the code lookup fails, then put back.
    // Removing before adding keeps one entry under the key.
    JsonObject routes = BackendStub.state().getAsJsonObject("routes");
    JsonElement share = routes.remove("GET /capp/v1/products/share");
    routes.add("GET /capp/v1/products/share", JsonParser.parseString("{}"));
    tap(orders, row(list(orders), 1).findViewById(R.id.tv_btn_share_friend_spell));
    assertEquals("商品分享码获取失败！", toast());

    routes.add("GET /capp/v1/products/share", share);
    tap(orders, row(list(orders), 1).findViewById(R.id.tv_btn_share_friend_spell));
    // The copied code must match the pattern and be the same text that the WeChat Intent carries.
    String code = clipboard();
    assertTrue(code, code.matches("復zんíゞ这句话₤\\w+₤打开晓百合"));
    Dialog sheet = ShadowDialog.getLatestDialog();
    assertTrue(Jobs.shows(sheet.getWindow().getDecorView(), "商品分享码已复制，快去发送给小伙伴吧"));
    sheet.findViewById(R.id.ll_wechat).performClick();
    Intent wechat = started(orders);
    assertEquals("com.tencent.mm", wechat.getComponent().getPackageName());
    assertEquals(code, wechat.getStringExtra("_wxtextobject_text"));
  }

  /**
   * F8: a received order's two items get stars, text, anonymity and two uploaded photos; the
   * order leaves 待评价 and the reviews show in my reviews and the product's.
   */
  @Test
  public void reviewAReceivedOrder() throws Exception {
    MainActivity main = Jobs.signIn(USER, "123456");
    // Row 0 of the unassessed list is then order 12, whose two items are reviewed here, so order
    // 10 is the one left after publishing.
    order(id(10)).addProperty("status", 10); // received earlier, not yet reviewed
    Activity orders = orders(main, R.id.rl_unassess_order);
    Intent intent = tap(orders, row(list(orders), 0).findViewById(R.id.tv_btn_go_assess_unassess));
    ActivityController<CommentActivity> c = Robolectric.buildActivity(CommentActivity.class, intent).setup();
    settle();
    CommentActivity comment = c.get();
    RecyclerView items = comment.findViewById(R.id.rv_comment);
    assertEquals(2, items.getAdapter().getItemCount());

    // Star index 3 rates the first item 好评. The row is looked up again after settle rather than
    // reusing the view from before the click.
    View first = row(items, 0);
    ((ViewGroup) first.findViewById(R.id.ratingbar)).getChildAt(3).performClick();
    settle();
    first = row(items, 0);
    assertEquals("好评", text(first, R.id.tv_comment_level));
    ((EditText) first.findViewById(R.id.et_comment)).setText("百合很新鲜，包装好");
    tap(comment, first.findViewById(R.id.ll_hide_name));
    // A picker result with no path is refused with a toast and adds no url.
    Intent pick = addPhoto(comment, 0);
    shadowOf(comment).receiveResult(pick, Activity.RESULT_OK, selected(null));
    assertEquals("文件路径错误", toast());
    // The first item's url list is read through, so the loop below can watch uploads and removals
    // appear in it.
    List<String> urls = comment.getCommentBody().get(0).getImgUrl();
    String gone = uploaded(comment, addPhoto(comment, 0), selected(Jobs.photo().getPath()), urls);
    uploaded(comment, addPhoto(comment, 0), selected(Jobs.photo().getPath()), urls);
    // Removing the first photo and confirming deletes it. settle is repeated up to 300 times until
    // the list shrinks, and then the file must be gone from the backend.
    tap(comment, row(row(items, 0).findViewById(R.id.rv_pic), 0).findViewById(R.id.iv_cancel));
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_obsolete).performClick();
    for (int i = 0; i < 300 && urls.size() == 2; i++) {
      settle();
    }
    assertFalse(urls.contains(gone));
    assertNull(BackendStub.file(new URL(gone).getPath()));
    // A third upload leaves two photos on the row, and the cell at index 2 must read 2/4.
    uploaded(comment, addPhoto(comment, 0), selected(Jobs.photo().getPath()), urls);
    assertEquals("2/4", text(row(row(items, 0).findViewById(R.id.rv_pic), 2), R.id.tv_pic_num));
    c.pause().resume(); // as the picker's return does
    settle();
    // Star index 1 rates the second item 中评, and the row is fetched again after settle as above.
    View second = row(items, 1);
    ((ViewGroup) second.findViewById(R.id.ratingbar)).getChildAt(1).performClick();
    settle();
    second = row(items, 1);
    assertEquals("中评", text(second, R.id.tv_comment_level));
    ((EditText) second.findViewById(R.id.et_comment)).setText("有点碎");

    // Publishing toasts and opens the success page, which lists one order still to review, and
    // order 12 moves to status 11.
    Intent success = tap(comment, R.id.tv_publish);
    assertEquals("评价成功", toast());
    assertOpens(CommentSuccessActivity.class, success);
    Activity done = open(success);
    assertEquals(1, Jobs.count(done, R.id.rv_unassess));
    assertEquals(11, order(id(12)).get("status").getAsInt());

    // My reviews now hold 9, the seeded 7 plus these two. Row 0 is the anonymous review with its
    // text and photos, and row 1 the 中评 one.
    Activity mine = open(tap(main, Jobs.mine(main).findViewById(R.id.iv_me_evaluate)));
    RecyclerView reviews = mine.findViewById(R.id.rv_all);
    assertEquals(9, reviews.getAdapter().getItemCount());
    View review = row(reviews, 0);
    assertEquals("匿名用户", text(review, R.id.tv_name));
    assertEquals("百合很新鲜，包装好", text(review, R.id.tv_content));
    assertTrue(review.findViewById(R.id.rl_pic2).isShown());
    assertEquals("中评", text(row(reviews, 1), R.id.tv_comment_level));

    // The product's review page, filtered to reviews with pictures, counts 7.
    Activity all = open(new Intent(RuntimeEnvironment.getApplication(), EvaluateDetailActivity.class)
        .putExtra("aliasId", "BH2024001"));
    tap(all, R.id.tv_has_pic);
    assertEquals(7, Jobs.count(all, R.id.rv_evaluate));
  }

  /** F9: my reviews: mark one good, make one anonymous, delete one; each reads back. */
  @Test
  public void manageMyReviews() throws Exception {
    MainActivity main = Jobs.signIn(USER, "123456");
    Intent intent = tap(main, Jobs.mine(main).findViewById(R.id.iv_me_evaluate));
    assertOpens(MyEvaluateActivity.class, intent);
    Activity mine = open(intent);
    RecyclerView reviews = mine.findViewById(R.id.rv_all);
    assertEquals(7, reviews.getAdapter().getItemCount());
    assertEquals("中评", text(row(reviews, 1), R.id.tv_comment_level));

    // Each action is read back from the stored review 25: marking good gives skuScore 5, and
    // anonymity puts 2 in its types.
    more(mine, reviews, 1, R.id.rl_change_to_nice);
    assertEquals("修改成功", toast());
    assertEquals("好评", text(row(reviews, 0), R.id.tv_comment_level));
    more(mine, reviews, 0, R.id.rl_hide);
    assertEquals("匿名成功", toast());
    assertEquals("匿名用户", text(row(reviews, 0), R.id.tv_name));
    JsonObject edited = review(25);
    assertEquals(5, edited.get("skuScore").getAsInt());
    assertTrue(edited.get("types").toString(), edited.getAsJsonArray("types").contains(JsonParser.parseString("2")));

    // Deleting leaves 6 reviews, and the picture filter then shows one.
    more(mine, reviews, 1, R.id.rl_delete_evaluate);
    assertEquals("删除成功", toast());
    assertEquals(6, reviews.getAdapter().getItemCount());
    tap(mine, R.id.rl_pic);
    assertEquals(1, Jobs.count(mine, R.id.rv_pic));
  }

  /** Me → an order row; the screen it opens. */
  private static Activity orders(MainActivity main, int meRow) throws Exception {
    // Asserts the row opens MyOrderActivity before opening it, so a wrong row fails here rather
    // than later.
    Intent intent = tap(main, Jobs.mine(main).findViewById(meRow));
    assertOpens(MyOrderActivity.class, intent);
    return open(intent);
  }

  /** The order list of the tab shown. */
  private static RecyclerView list(Activity orders) {
    // The tab's fragment lives in fl_container, and the first id of LISTS found in its view is
    // returned. Each tab is therefore expected to hold only its own list.
    View tab = ((FragmentActivity) orders).getSupportFragmentManager().findFragmentById(R.id.fl_container).requireView();
    for (int id : LISTS) {
      if (tab.findViewById(id) != null) {
        return tab.findViewById(id);
      }
    }
    throw new AssertionError("no order list");
  }

  /** The All-orders card of user 2's order n (its list is newest first: 16 down to 5). */
  private static View card(Activity orders, int n) {
    // For example, card(orders, 9) is row 7, and card(orders, 16) is row 0.
    return row(list(orders), 16 - n);
  }

  private static void pullToRefresh(Activity orders) throws Exception {
    Jobs.pull(orders.findViewById(R.id.refresh), 600);
  }

  /** User 2's order n of the seed. */
  private static String id(int n) {
    // Order 5 keeps its own id, and others are formatted with five digits, so id(8) is
    // B2024120200008.
    return n == 5 ? "B2024120100005" : String.format("B20241202%05d", n);
  }

  private static Activity detail(String orderId) throws Exception {
    JsonObject o = order(orderId);
    // The extras are read from the stored order, so a status changed in the table is what the
    // screen receives.
    return open(new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
        .putExtra("orderStatus", o.get("status").getAsInt()).putExtra("orderId", orderId)
        .putExtra("payId", o.get("payId").getAsString()));
  }

  /** 立即支付 on the detail; the pay sheet it shows. */
  private static Dialog paySheet(Activity detail) throws Exception {
    tap(detail, R.id.tv_btn_go_pay);
    return ShadowDialog.getLatestDialog();
  }

  /** A comment row's add cell and "从相册选择"; the picker it starts. */
  private static Intent addPhoto(Activity comment, int item) throws Exception {
    // Granted before each tap. The last cell of the item's photo row is taken as the add cell.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    RecyclerView photos = row(comment.findViewById(R.id.rv_comment), item).findViewById(R.id.rv_pic);
    tap(comment, row(photos, photos.getAdapter().getItemCount() - 1));
    Thread.sleep(850); // PictureSelector takes an open within 800 ms of the last one for a double tap
    ShadowDialog.getLatestDialog().findViewById(R.id.rl_local).performClick();
    ShadowActivity.IntentForResult pick = shadowOf(comment).getNextStartedActivityForResult();
    // The request code must equal the item index, which ties the picker's result to its comment
    // row.
    assertEquals(item, pick.requestCode);
    return pick.intent;
  }

  /** PictureSelector's answer: a photo of the gallery, compressed to the path. */
  private static Intent selected(String path) {
    LocalMedia media = new LocalMedia();
    media.setCompressPath(path);
    // The result list holds one LocalMedia whose only field set is the compressed path; a null
    // path models a pick without a file.
    return PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media)));
  }

  /** 确定 on the dialog shown (cancel or receipt). */
  private static void confirm() throws Exception {
    // The confirm row of the latest dialog, followed by settle so the request's outcome reaches
    // the screen.
    ShadowDialog.getLatestDialog().findViewById(R.id.rl_confirm).performClick();
    settle();
  }

  /** A review row's "more" sheet and one of its actions. */
  private static void more(Activity mine, RecyclerView reviews, int i, int action) throws Exception {
    // Opens the review row's more sheet and clicks the action in it, then lets the change reach
    // the list.
    tap(mine, row(reviews, i).findViewById(R.id.more_dot));
    ShadowDialog.getLatestDialog().findViewById(action).performClick();
    settle();
  }

  private static String clipboard() {
    Context app = RuntimeEnvironment.getApplication();
    ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
    // getPrimaryClip returns null when nothing has been copied, so this throws unless a copy
    // happened first.
    return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
  }

  private static JsonObject order(String orderId) {
    for (JsonElement e : BackendStub.table("orders")) {
      if (e.getAsJsonObject().get("orderId").getAsString().equals(orderId)) {
        return e.getAsJsonObject();
      }
    }
    throw new AssertionError("no order " + orderId);
  }

  /**
   * Looks a review up by id and fails the test when none matches.
   */
  private static JsonObject review(int id) {
    for (JsonElement e : BackendStub.table("reviews")) {
      if (e.getAsJsonObject().get("id").getAsInt() == id) {
        return e.getAsJsonObject();
      }
    }
    throw new AssertionError("no review " + id);
  }

}
