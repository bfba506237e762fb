/*
 * Robolectric tests that drive the after-sale screens end to end against BackendStub's JSON
 * tables: each test signs in, taps through order detail, the service chooser, the apply forms and
 * the detail pages, then checks the UI (toasts, texts, which panels are shown) and the stub's
 * afterSales and orders rows. The private helpers at the bottom build the shared paths:
 * returnRequest and exchangeRequest file a new request on the received order, detail and
 * orderDetail build the Intents that list cards pass, and sale, order and orderItem find rows by
 * id. BackendStub.merchant steps a request forward from the merchant side between page opens.
 * Because of this, tests open the same detail Intent again to see the new state.
 */
package cn.garberio.zlyj.jobs;

import static cn.garberio.zlyj.Jobs.assertOpens;
import static cn.garberio.zlyj.Jobs.count;
import static cn.garberio.zlyj.Jobs.open;
import static cn.garberio.zlyj.Jobs.row;
import static cn.garberio.zlyj.Jobs.settle;
import static cn.garberio.zlyj.Jobs.tap;
import static cn.garberio.zlyj.Jobs.text;
import static cn.garberio.zlyj.Jobs.toast;
import static cn.garberio.zlyj.Jobs.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.garberio.stub.BackendStub;
import cn.garberio.zlyj.Jobs;
import cn.garberio.zlyj.R;
import cn.garberio.zlyj.ui.activity.AfterSaleAssessActivity;
import cn.garberio.zlyj.ui.activity.ApplyExchangeActivity;
import cn.garberio.zlyj.ui.activity.ApplyRefundActivity;
import cn.garberio.zlyj.ui.activity.ApplyReturnActivity;
import cn.garberio.zlyj.ui.activity.ChatActivity;
import cn.garberio.zlyj.ui.activity.ChoseServerActivity;
import cn.garberio.zlyj.ui.activity.ExchangeActivity;
import cn.garberio.zlyj.ui.activity.ExchangeDetailActivity;
import cn.garberio.zlyj.ui.activity.LogicsticsDetailActivity;
import cn.garberio.zlyj.ui.activity.MainActivity;
import cn.garberio.zlyj.ui.activity.MyAddressActivity;
import cn.garberio.zlyj.ui.activity.NegotiateHistoryActivity;
import cn.garberio.zlyj.ui.activity.OrderDetailActivity;
import cn.garberio.zlyj.ui.activity.RefundDetailActivity;
import cn.garberio.zlyj.ui.activity.ReturnDetailActivity;
import cn.garberio.zlyj.ui.activity.ShopActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Area G: after-sale, refunds, returns and exchanges of order items. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AreaGJobsTest {
  /**
   * Account passed to Jobs.signIn, with the same password, at the start of every test.
   */
  private static final String USER = "13800000001";
  /**
   * Order whose item 1 can only be refunded: it is reached from the unreceived-orders list, gets
   * refund_type 1, and its request is stored with onlyRefund true.
   */
  private static final String PAID = "B2024113000008";
  /**
   * Order used for returns and exchanges: item 2 goes through ChoseServerActivity, and item 0 is
   * tied to the existing after-sale 1, whose undo and refund change this item's afterSaleStatus.
   */
  private static final String RECEIVED = "B2024120100004";

  /**
   * Runs before each test. The ids asserted later depend on every test starting from the same
   * tables: the first new request is always 3 because 1 and 2 already exist.
   */
  @Before
  public void reset() throws Exception {
    Jobs.reset();
  }

  /** G1: a paid order's item, the refundable amount, a reason, two proof photos, then its detail. */
  @Test
  public void refundOfAPaidItemOpensItsDetail() throws Exception {
    MainActivity main = Jobs.signIn(USER, "123456");
    // Me's unreceived-orders entry opens the order list, whose cards live in the fragment hosted
    // in fl_container.
    Activity orders = open(tap(main, Jobs.mine(main).findViewById(R.id.rl_unreceive_order)));
    // Card 1 of the list. Each card has its own nested rv_unDeliver list of items, and its row 0
    // opens the order detail.
    View card = row(((FragmentActivity) orders).getSupportFragmentManager().findFragmentById(R.id.fl_container)
        .requireView().findViewById(R.id.rv_unreceive), 1);
    Activity order = open(tap(orders, row(card.findViewById(R.id.rv_unDeliver), 0)));
    // Confirms the tapped card belongs to PAID, so the refund below is filed against that order.
    assertEquals(PAID, order.getIntent().getStringExtra("orderId"));
    // afterSale taps item 1's button in the order detail and returns the Intent it fires, without
    // opening it.
    Intent form = afterSale(order, 1);
    assertOpens(ApplyRefundActivity.class, form);
    // Type 1 is a refund without sending goods back; G2 shows type 2 for a return and type 3 for
    // an exchange.
    assertEquals(1, form.getIntExtra("refund_type", 0));
    Activity apply = open(form);
    assertEquals("申请退款", text(apply, R.id.txt_title));
    // The refundable amount is shown as a bare number here, while the legacy form in G9 prefixes
    // it with ￥.
    assertEquals("79.8", text(apply, R.id.tv_refund_price));
    // Submitting before a reason is chosen only shows a toast, so reason is the first field
    // checked.
    tap(apply, R.id.tv_btn_commit);
    assertEquals("请选择退款原因", toast());
    Dialog reasons = reasons(apply, R.id.rl_refund_reason);
    // The sheet lists two reasons, and the same count holds in G2 and G3.
    assertEquals(2, count(reasons, R.id.rv_reason));
    // The row is tapped through the form's activity; the choice is written back into
    // tv_refund_reason on the form.
    tap(apply, row(reasons.findViewById(R.id.rv_reason), 1));
    assertEquals("拍错了/多拍了", text(apply, R.id.tv_refund_reason));
    type(apply, R.id.et_refund_instruction, "多拍了一袋");
    // The form's own image list is passed in so that each pick is added to what the form submits.
    List<String> photos = ((ApplyRefundActivity) apply).getImageList();
    // Each pick returns the uploaded photo's URL. The camera photo comes first, and that order is
    // kept in imgs below.
    String camera = Jobs.pickFromSelector(apply, R.id.rv_upload_doc, R.id.rl_camera, photos);
    String album = Jobs.pickFromSelector(apply, R.id.rv_upload_doc, R.id.rl_local, photos);
    // The album upload is compared byte for byte with Jobs.photo, using the URL's path as the key
    // into BackendStub.file.
    assertArrayEquals(Files.readAllBytes(Jobs.photo().toPath()), BackendStub.file(new URL(album).getPath()));

    Intent detail = tap(apply, R.id.tv_btn_commit);
    assertOpens(ReturnDetailActivity.class, detail);
    // Commit creates row 3 and passes its id as a long extra, so getLongExtra is needed to read
    // it.
    assertEquals(3, detail.getLongExtra("refund_id", 0));
    JsonObject refund = sale(3);
    assertEquals("拍错了/多拍了", refund.get("reason").getAsString());
    // imgs is the uploaded URLs joined with a comma in pick order: camera, then album.
    assertEquals(camera + "," + album, refund.get("imgs").getAsString());
    assertTrue(refund.get("onlyRefund").getAsBoolean());
    // afterSaleStatus 0 on the item is what the order detail renders as 退款中. G2 shows 1 as 退货中,
    // and G3 shows 2 for an exchange.
    assertEquals(0, orderItem(PAID, 1).get("afterSaleStatus").getAsInt());
    assertEquals("退款中", text(item(orderDetail(PAID), 1), R.id.txt_after_sale_state));
    // The detail opens in the unreviewed state and shows the instruction typed above as its note.
    Activity page = open(detail);
    assertEquals("退款详情", text(page, R.id.tv_title));
    assertTrue(page.findViewById(R.id.include_return_unreviewed).isShown());
    assertEquals("备注：多拍了一袋", text(page, R.id.tv_note));
  }

  /** G2: a received item's after-sale choice: 退货退款 opens G1 as a return (type 2), 换货 opens G3 (type 3). */
  @Test
  public void receivedItemChoosesReturnOrExchange() throws Exception {
    Jobs.signIn(USER, "123456");
    // Item 2 of the received order opens the chooser, not a form, and shows that item's name.
    Activity chose = open(afterSale(orderDetail(RECEIVED), 2));
    assertEquals("兰州鲜百合 500g礼盒装", text(chose, R.id.tv_goods_name));
    // The exchange Intent is only checked, never opened, so no exchange row is created in this
    // test.
    Intent exchange = tap(chose, R.id.rl_exchange);
    assertOpens(ApplyExchangeActivity.class, exchange);
    assertEquals(3, exchange.getIntExtra("refund_type", 0));
    assertEquals(1, exchange.getIntExtra("order_quantity", 0));
    // The chooser finishes as it starts the next screen, so back does not return to it.
    assertTrue(chose.isFinishing());

    // A second chooser is used for the return. Because no exchange was filed, it still gets id 3.
    Activity page = open(returnRequest());
    assertEquals("退货详情", text(page, R.id.tv_title));
    JsonObject refund = sale(3);
    assertFalse(refund.get("onlyRefund").getAsBoolean());
    // A return refunds the item's whole price for its quantity of 1, and onlyRefund is false.
    assertEquals(89.9, refund.get("refundedPrice").getAsDouble(), 0);
    assertEquals(1, orderItem(RECEIVED, 2).get("afterSaleStatus").getAsInt());
    assertEquals("退货中", text(item(orderDetail(RECEIVED), 2), R.id.txt_after_sale_state));
  }

  /** G3: an exchange with its reason, remark, another address and two photos; then edited through exchanges/update. */
  @Test
  public void exchangeToAnotherAddressIsAppliedForAndEdited() throws Exception {
    Jobs.signIn(USER, "123456");
    // Chain of chooser, exchange button and form. The cast gives access to getImageList for the
    // photo picks.
    ApplyExchangeActivity apply = (ApplyExchangeActivity) open(tap(open(afterSale(orderDetail(RECEIVED), 2)), R.id.rl_exchange));
    // The form starts with a receiver filled in before any address is picked.
    assertEquals("王百合", text(apply, R.id.tv_receiver_name));
    // Validation order is reason first, then the product remark in et_exchange_tip.
    tap(apply, R.id.tv_btn_commit);
    assertEquals("请选择换货原因", toast());
    Dialog reasons = reasons(apply, R.id.rl_exchange_reason);
    assertEquals(2, count(reasons, R.id.rv_reason));
    tap(apply, row(reasons.findViewById(R.id.rv_reason), 1));
    tap(apply, R.id.tv_btn_commit);
    assertEquals("请输入换货商品备注", toast());
    type(apply, R.id.et_exchange_tip, "换成500g礼盒装");
    type(apply, R.id.et_exchange_des, "买大了");
    // The address row opens the address list, which is used here as a picker.
    Intent pick = tap(apply, R.id.rl_exchange_address);
    assertOpens(MyAddressActivity.class, pick);
    Activity addresses = open(pick);
    // Tapping row 1 hands that address back to the exchange form, and the form's receiver text
    // changes to it.
    tap(addresses, row(addresses.findViewById(R.id.rv_address), 1));
    assertEquals("李小花", text(apply, R.id.tv_receiver_name));
    Jobs.pickFromSelector(apply, R.id.rv_upload_doc, R.id.rl_camera, apply.getImageList());
    Jobs.pickFromSelector(apply, R.id.rv_upload_doc, R.id.rl_local, apply.getImageList());

    Intent detail = tap(apply, R.id.tv_btn_commit);
    assertOpens(ExchangeDetailActivity.class, detail);
    JsonObject exchange = sale(3);
    assertEquals("规格不合适", exchange.get("reason").getAsString());
    assertEquals("换成500g礼盒装", exchange.get("productRemark").getAsString());
    // Both photo picks are stored as one comma-joined string.
    assertEquals(2, exchange.get("imgs").getAsString().split(",").length);
    // Status 2 on the item marks an exchange in progress.
    assertEquals(2, orderItem(RECEIVED, 2).get("afterSaleStatus").getAsInt());
    Activity page = open(detail);
    // The detail shows the picked address, not the default one, prefixed with its label.
    assertEquals("收货地址：浙江省杭州市西湖区文三路88号", text(page, R.id.tv_receiver_address));

    Intent edit = tap(page, R.id.btn_edit_apply_unreviewed);
    // Editing an unreviewed exchange reuses the form with type 31; a return's edit uses 11, shown
    // in G4.
    assertEquals(31, edit.getIntExtra("refund_type", 0));
    Activity form = open(edit);
    // Row 0 replaces the earlier reason, so the stored reason below changes.
    tap(form, row(reasons(form, R.id.rl_exchange_reason).findViewById(R.id.rv_reason), 0));
    type(form, R.id.et_exchange_tip, "换一盒完好的");
    Intent again = tap(form, R.id.tv_btn_commit);
    assertOpens(ExchangeDetailActivity.class, again);
    // Resubmitting updates row 3 in place instead of creating row 4.
    assertEquals(3, again.getLongExtra("refund_id", 0));
    assertEquals("包装破损", sale(3).get("reason").getAsString());
    assertEquals("换货原因：包装破损", text(open(again), R.id.tv_return_reason));
  }

  /** G4: a return's pages as it moves: undo, edit (G1 type 11), the goods sent back after the checks, history and logistics. */
  @Test
  public void returnRequestIsUndoneEditedAndSentBack() throws Exception {
    Jobs.signIn(USER, "123456");
    // After-sale 1 exists before the test as an unreviewed refund on the received order's item 0.
    Activity refund = open(detail(ReturnDetailActivity.class, 1));
    assertEquals("退款详情", text(refund, R.id.tv_title));
    // The refund page's undo is the "2" variant of the button. Choosing to think again leaves
    // status at 0.
    tap(refund, R.id.btn_undo_return_unreviewed2);
    tap(refund, ShadowDialog.getLatestDialog().findViewById(R.id.rl_think_again));
    assertEquals(0, sale(1).get("status").getAsInt());
    tap(refund, R.id.btn_undo_return_unreviewed2);
    // Confirming the undo switches the page to its undone panel without reopening it.
    tap(refund, ShadowDialog.getLatestDialog().findViewById(R.id.rl_confirm));
    assertEquals("撤销成功", toast());
    assertTrue(refund.findViewById(R.id.include_undo_return).isShown());
    assertEquals("撤销退款", text(refund, R.id.tv_undo_return_title));
    // After the undo, the item's afterSaleStatus goes back to -1.
    assertEquals(-1, orderItem(RECEIVED, 0).get("afterSaleStatus").getAsInt());

    // A new return becomes row 3 and is then edited through its detail page.
    Activity page = open(returnRequest());
    Intent edit = tap(page, R.id.btn_edit_apply_unreviewed);
    assertOpens(ApplyRefundActivity.class, edit);
    assertEquals(11, edit.getIntExtra("refund_type", 0));
    Activity form = open(edit);
    assertEquals("修改申请", text(form, R.id.txt_title));
    // The edit form comes prefilled with the reason chosen in returnRequest.
    assertEquals("质量问题", text(form, R.id.tv_refund_reason));
    type(form, R.id.et_refund_instruction, "外盒压坏了");
    Intent again = tap(form, R.id.tv_btn_commit);
    assertOpens(ReturnDetailActivity.class, again);
    assertEquals("外盒压坏了", sale(3).get("buyerMessage").getAsString());

    // Merchant step 1 on row 3 stands for agreement. The page is opened again from the edit's
    // Intent to show the send-back panel with the return address.
    BackendStub.merchant(3, 1, "商家同意退货");
    page = open(again);
    assertTrue(page.findViewById(R.id.include_return_undeliver).isShown());
    assertEquals("退货地址：甘肃省兰州市七里河区百合路88号", text(page, R.id.tv_undeliver_address));
    // Sending back checks the logistics company first, then the tracking number, and then asks for
    // confirmation.
    tap(page, R.id.btn_confirm_return_deliver);
    assertEquals("请填写物流公司", toast());
    type(page, R.id.et_return_express_commpany, "中通快递");
    tap(page, R.id.btn_confirm_return_deliver);
    assertEquals("请填写物流单号", toast());
    type(page, R.id.et_return_express_no, "ZT7700998877");
    tap(page, R.id.btn_confirm_return_deliver);
    tap(page, ShadowDialog.getLatestDialog().findViewById(R.id.rl_confirm));
    assertEquals("物流信息提交成功", toast());
    // Once logistics are submitted, status becomes 2 and the page shows the received panel, hiding
    // the send buttons.
    assertEquals(2, sale(3).get("status").getAsInt());
    assertEquals("ZT7700998877", sale(3).get("logisticsNumber").getAsString());
    assertTrue(page.findViewById(R.id.include_return_received).isShown());
    assertFalse(page.findViewById(R.id.rl_btn_undeliver).isShown());

    Intent history = tap(page, R.id.return_received_negotiate_history);
    assertOpens(NegotiateHistoryActivity.class, history);
    // History is keyed by the request id, passed as a long extra named id.
    assertEquals(3, history.getLongExtra("id", 0));
    assertOpens(LogicsticsDetailActivity.class, tap(page, R.id.rl_look_express_received));
  }

  /** G5: an exchange undone; another agreed, sent back, received and replaced, then its receipt confirmed. */
  @Test
  public void exchangeRequestIsUndoneOrSentBackAndConfirmed() throws Exception {
    Jobs.signIn(USER, "123456");
    // exchangeRequest files exchange row 3, which is then undone.
    Activity page = open(exchangeRequest());
    // The exchange page's undo uses the button without the "2" suffix.
    tap(page, R.id.btn_undo_return_unreviewed);
    tap(page, ShadowDialog.getLatestDialog().findViewById(R.id.rl_confirm));
    assertEquals("撤销成功", toast());
    assertTrue(page.findViewById(R.id.include_undo_exchange).isShown());
    // An undone exchange is stored with status 20. The row stays in the table, so the next request
    // becomes 4.
    assertEquals(20, sale(3).get("status").getAsInt());

    Intent detail = exchangeRequest();
    // Merchant step 1 is applied before the page is first opened, so it opens straight on the
    // send-back panel.
    BackendStub.merchant(4, 1, "商家同意换货");
    page = open(detail);
    assertTrue(page.findViewById(R.id.include_exchange_undeliver).isShown());
    // The company is typed first, so only the missing tracking number is reported.
    type(page, R.id.et_return_express_commpany, "中通快递");
    tap(page, R.id.btn_confirm_exchange_undeliver);
    assertEquals("请填写物流单号", toast());
    type(page, R.id.et_return_express_no, "ZT7700998877");
    tap(page, R.id.btn_confirm_exchange_undeliver);
    tap(page, ShadowDialog.getLatestDialog().findViewById(R.id.rl_confirm));
    assertEquals("添加物流成功", toast());
    assertTrue(page.findViewById(R.id.include_exchange_received).isShown());
    // The exchange stores the company as buyerLogisticsCompany.
    assertEquals("中通快递", sale(4).get("buyerLogisticsCompany").getAsString());

    BackendStub.merchant(4, 3, "商家已收到寄回的商品");
    // After steps 3 (goods received) and 5 (replacement sent), the page shows the confirm-receipt
    // panel. The courier and number in step 5's message reappear on the success panel as
    // company（number）.
    BackendStub.merchant(4, 5, "换货商品已发出：顺丰速运 SF1122334455");
    page = open(detail);
    assertTrue(page.findViewById(R.id.include_exchange_confirm).isShown());
    tap(page, R.id.tv_btn_confirm_finish);
    tap(page, ShadowDialog.getLatestDialog().findViewById(R.id.rl_confirm));
    assertEquals("确认成功", toast());
    assertTrue(page.findViewById(R.id.include_exchange_success).isShown());
    assertEquals("发货物流：顺丰速运（SF1122334455）", text(page, R.id.tv_express_context_success));
    // Confirming receipt sets the item's afterSaleStatus to 5.
    assertEquals(5, orderItem(RECEIVED, 2).get("afterSaleStatus").getAsInt());
  }

  /** G6: the negotiation history lists the request's events, newest first; with none, "暂无数据". */
  @Test
  public void negotiationHistoryListsTheEvents() throws Exception {
    Jobs.signIn(USER, "123456");
    // After-sale 2 is an existing exchange that already has six history events.
    Activity page = open(detail(ExchangeDetailActivity.class, 2));
    Activity history = open(tap(page, R.id.include_negotiate_history));
    RecyclerView events = history.findViewById(R.id.rv_negotiate_history);
    // Events are newest first: row 0 is the buyer's confirmation, row 1 the merchant's shipment
    // before it, each with a role label.
    assertEquals(6, events.getAdapter().getItemCount());
    assertEquals("用户：", text(row(events, 0), R.id.tv_user_name));
    assertEquals("买家确认收到换货商品", text(row(events, 0), R.id.tv_user_context));
    assertEquals("商家：", text(row(events, 1), R.id.tv_user_name));
    assertEquals("换货商品已发出：顺丰速运 SF1020304050", text(row(events, 1), R.id.tv_user_context));

    // RefundDetailActivity opened with no refund_id has no events to show.
    Activity refund = open(new Intent(RuntimeEnvironment.getApplication(), RefundDetailActivity.class));
    // Opening its history gives the empty-data toast instead of a list.
    open(tap(refund, R.id.include_negotiate_history));
    assertEquals("暂无数据", toast());
  }

  /** G7: rating from the list (rating and text checks, "评价成功") and from a refund's detail (→ the list). */
  @Test
  public void serviceIsRatedFromTheListAndTheDetail() throws Exception {
    MainActivity main = Jobs.signIn(USER, "123456");
    // Me's exchange entry opens the after-sale list. Card 0 is the completed exchange, with a rate
    // button.
    Activity list = open(tap(main, Jobs.mine(main).findViewById(R.id.rl_exchange_order)));
    Intent rate = tap(list, row(list.findViewById(R.id.rv_exchange), 0).findViewById(R.id.tv_btn_service_assess_exchangeSuccess));
    assertOpens(AfterSaleAssessActivity.class, rate);
    Activity assess = open(rate);
    // Rating is checked before the text: first the missing-rating toast, then the missing-text
    // toast.
    tap(assess, R.id.tv_btn_commit);
    assertEquals("请点评", toast());
    // Star child 3 gives a score of 4, stored below as reviewScore, so the score is the star index
    // plus one.
    tap(assess, ((ViewGroup) assess.findViewById(R.id.ratingbar)).getChildAt(3));
    tap(assess, R.id.tv_btn_commit);
    assertEquals("请填写具体情况", toast());
    type(assess, R.id.et_assess, "换货很快");
    tap(assess, R.id.tv_btn_commit);
    assertEquals("评价成功", toast());
    // A successful rating finishes the page and sets the request's status to 11.
    assertTrue(assess.isFinishing());
    assertEquals(11, sale(2).get("status").getAsInt());
    assertEquals(4, sale(2).get("reviewScore").getAsInt());

    BackendStub.merchant(1, 3, "商家同意退款");
    // Merchant steps 3 then 10 take refund 1 to refunded, so its detail shows the success panel
    // with the rate entry.
    BackendStub.merchant(1, 10, "已退款");
    Activity page = open(detail(ReturnDetailActivity.class, 1));
    assertEquals("退款成功", text(page, R.id.tv_return_success_title));
    assess = open(tap(page, R.id.rl_after_sale_assess));
    tap(assess, ((ViewGroup) assess.findViewById(R.id.ratingbar)).getChildAt(4));
    type(assess, R.id.et_assess, "退款及时");
    // Rating from a detail ends on the after-sale list instead of only closing.
    assertOpens(ExchangeActivity.class, tap(assess, R.id.tv_btn_commit));
    assertEquals(11, sale(1).get("status").getAsInt());
  }

  /** G8: Me's refunding badge, then 退换货 lists the exchange and the refund, whose buttons open the shop and the details. */
  @Test
  public void meListsTheRefundsAndExchanges() throws Exception {
    MainActivity main = Jobs.signIn(USER, "123456");
    View me = Jobs.mine(main);
    // The badge on Me's exchange entry counts the open refund.
    assertEquals("1", text(me, R.id.circle_exchange));
    Intent intent = tap(main, me.findViewById(R.id.rl_exchange_order));
    assertOpens(ExchangeActivity.class, intent);
    Activity list = open(intent);
    RecyclerView cards = list.findViewById(R.id.rv_exchange);
    // Two cards: the exchange (after-sale 2) first, then the refund (after-sale 1). The card
    // buttons carry suffixes that match each card's state.
    assertEquals(2, cards.getAdapter().getItemCount());
    View exchange = row(cards, 0);
    assertEquals("兰州百合干 250g", text(exchange, R.id.tv_goods_name_exchangeSuccess));
    Intent shop = tap(list, exchange.findViewById(R.id.tv_shop_name_exchangeSuccess));
    assertOpens(ShopActivity.class, shop);
    // The shop name opens the merchant's shop by its id; the chat in the last test gets the same
    // id under merchant_Id.
    assertEquals(101, shop.getIntExtra("merchantId", 0));
    Intent detail = tap(list, exchange.findViewById(R.id.tv_btn_look_detail_exchangeSuccess));
    assertOpens(ExchangeDetailActivity.class, detail);
    assertEquals(2, detail.getLongExtra("refund_id", 0));
    detail = tap(list, row(cards, 1).findViewById(R.id.tv_btn_look_detail_refundUncheck));
    assertOpens(ReturnDetailActivity.class, detail);
    assertEquals(1, detail.getLongExtra("refund_id", 0));
  }

  /** G9: the legacy return form (nothing starts it) applies and edits; the refund detail stub undoes nothing. */
  @Test
  public void legacyReturnFormAndRefundDetail() throws Exception {
    Jobs.signIn(USER, "123456");
    JsonObject order = order(PAID);
    // Flag 0 is apply mode. It needs the order and the chosen item as JSON strings, here item 0 of
    // PAID.
    Activity form = open(new Intent(RuntimeEnvironment.getApplication(), ApplyReturnActivity.class).putExtra("flag", 0)
        .putExtra("orderDetail", order.toString()).putExtra("refundProduct", order.getAsJsonArray("orderItems").get(0).toString()));
    assertEquals("￥49.9", text(form, R.id.tv_refund_price));
    tap(form, R.id.tv_btn_commit);
    assertEquals("请选择退货原因", toast());
    Dialog reasons = reasons(form, R.id.rl_refund_reason);
    tap(form, row(reasons.findViewById(R.id.rv_reason), 2));
    // Unlike the other sheets, this one needs tv_affirm after the row tap before the reason
    // reaches the form.
    tap(form, reasons.findViewById(R.id.tv_affirm));
    assertEquals("商品与描述不符", text(form, R.id.tv_refund_reason));
    // Applying here ends on the after-sale list and creates row 3 with the chosen reason.
    assertOpens(ExchangeActivity.class, tap(form, R.id.tv_btn_commit));
    assertEquals("提交成功", toast());
    assertEquals("商品与描述不符", sale(3).get("reason").getAsString());

    // Flag 1 is edit mode. Every field comes as an extra, and returnId must be a long.
    form = open(new Intent(RuntimeEnvironment.getApplication(), ApplyReturnActivity.class).putExtra("flag", 1)
        .putExtra("returnId", 3L).putExtra("productCover", "").putExtra("productName", "兰州鲜百合 500g礼盒装")
        .putExtra("skuAttrsName", "500g礼盒装").putExtra("reason", "商品与描述不符").putExtra("buyerMessage", "").putExtra("refundedPrice", 49.9));
    type(form, R.id.et_refund_instruction, "颜色不对");
    // Updating row 3 opens its return detail and stores the new instruction as buyerMessage.
    Intent detail = tap(form, R.id.tv_btn_commit);
    assertEquals("更新成功", toast());
    assertOpens(ReturnDetailActivity.class, detail);
    assertEquals(3, detail.getLongExtra("refund_id", 0));
    assertEquals("颜色不对", sale(3).get("buyerMessage").getAsString());

    Activity refund = open(new Intent(RuntimeEnvironment.getApplication(), RefundDetailActivity.class));
    tap(refund, R.id.tv_btn_undo_return);
    Dialog undo = ShadowDialog.getLatestDialog();
    tap(refund, undo.findViewById(R.id.rl_confirm));
    // With no refund_id, the undo dialog's confirm only dismisses the dialog; nothing in the
    // tables is checked as changed.
    assertFalse(undo.isShowing());
  }

  /** The detail pages by status: a refund's and a return's words and panels, agreed, refunded or refused (then the merchant's chat). */
  @Test
  public void detailPagesFollowTheStatus() throws Exception {
    Jobs.signIn(USER, "123456");
    Activity refund = open(detail(ReturnDetailActivity.class, 1));
    // An unreviewed refund shows the "2" undo button and hides the return's title row; the return
    // below shows the opposite.
    assertShown(refund, R.id.include_return_unreviewed, R.id.rl_btn_unreviewed, R.id.btn_undo_return_unreviewed2);
    assertHidden(refund, R.id.btn_undo_return_unreviewed, R.id.rl_wait_exchange_content_title, R.id.include_return_success);
    assertEquals("等待商家处理退款申请", text(refund, R.id.wait_exchange_review));
    BackendStub.merchant(1, 3, "商家同意退款");
    refund = open(detail(ReturnDetailActivity.class, 1));
    assertShown(refund, R.id.include_return_received);
    // After merchant step 3, the refund hides the address and send-back parts that a return would
    // show.
    assertHidden(refund, R.id.include_return_unreviewed, R.id.ll_address, R.id.ll_un_delivery);
    assertEquals("审核通过，等待商家处理", text(refund, R.id.received_text));
    BackendStub.merchant(1, 10, "已退款");
    refund = open(detail(ReturnDetailActivity.class, 1));
    assertShown(refund, R.id.include_return_success);
    assertEquals("￥49.9", text(refund, R.id.tv_refund_price));
    // Once refunded, item 0's afterSaleStatus becomes 3.
    assertEquals(3, orderItem(RECEIVED, 0).get("afterSaleStatus").getAsInt());

    Intent intent = returnRequest();
    Activity page = open(intent);
    assertShown(page, R.id.btn_undo_return_unreviewed, R.id.rl_wait_exchange_content_title);
    assertHidden(page, R.id.btn_undo_return_unreviewed2);
    assertEquals("退货原因：质量问题", text(page, R.id.tv_return_reason));
    // Merchant code 100 refuses the request, and its message becomes the shown refusal reason.
    BackendStub.merchant(3, 100, "已超过七天退货期");
    page = open(intent);
    assertShown(page, R.id.include_return_reject_apply, R.id.tv_btn_undo_return_reject);
    assertHidden(page, R.id.include_return_unreviewed, R.id.rl_btn_unreviewed);
    assertEquals("商家已拒绝您的退货申请", text(page, R.id.tv_reject_content));
    assertEquals("拒绝原因：已超过七天退货期", text(page, R.id.tv_reject_apply_reason));
    Intent chat = tap(page, R.id.tv_btn_contact_merchant_reject);
    assertOpens(ChatActivity.class, chat);
    assertEquals(101, chat.getIntExtra("merchant_Id", 0));
    // A refused return sets the item's afterSaleStatus to 7.
    assertEquals(7, orderItem(RECEIVED, 2).get("afterSaleStatus").getAsInt());
  }

  /** The received order's third item sent back (G2 → G1, type 2, reason 质量问题); returns its detail's Intent. */
  private static Intent returnRequest() throws Exception {
    // Each call adds a new request row on item 2, so the id depends on how many rows the test
    // created before.
    Intent choice = afterSale(orderDetail(RECEIVED), 2);
    assertOpens(ChoseServerActivity.class, choice);
    Intent intent = tap(open(choice), R.id.rl_return);
    assertOpens(ApplyRefundActivity.class, intent);
    // The return path shows that the chooser reuses the refund form with type 2, titled 申请退货.
    assertEquals(2, intent.getIntExtra("refund_type", 0));
    Activity apply = open(intent);
    assertEquals("申请退货", text(apply, R.id.txt_title));
    Dialog reasons = reasons(apply, R.id.rl_refund_reason);
    assertEquals(2, count(reasons, R.id.rv_reason));
    // Reason row 1 is the one later shown as 质量问题; no instruction or photos are added.
    tap(apply, row(reasons.findViewById(R.id.rv_reason), 1));
    Intent detail = tap(apply, R.id.tv_btn_commit);
    assertOpens(ReturnDetailActivity.class, detail);
    return detail;
  }

  /** An exchange of the received order's third item (G2 → G3); returns its detail's Intent. */
  private static Intent exchangeRequest() throws Exception {
    Activity apply = open(tap(open(afterSale(orderDetail(RECEIVED), 2)), R.id.rl_exchange));
    // The exchange takes reason row 0 and the remark that the form requires; the default address
    // and no photos are kept.
    tap(apply, row(reasons(apply, R.id.rl_exchange_reason).findViewById(R.id.rv_reason), 0));
    type(apply, R.id.et_exchange_tip, "换一盒完好的");
    Intent detail = tap(apply, R.id.tv_btn_commit);
    assertOpens(ExchangeDetailActivity.class, detail);
    return detail;
  }

  /** A request's detail as a push link or the list opens it. */
  private static Intent detail(Class<? extends Activity> screen, long id) {
    // The id is put as a long, matching the getLongExtra reads used on the detail Intents.
    return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("refund_id", id);
  }

  /**
   * Fails with the view's resource entry name, so the message says which panel was not visible.
   */
  private static void assertShown(Activity page, int... ids) {
    for (int id : ids) {
      assertTrue(page.getResources().getResourceEntryName(id), page.findViewById(id).isShown());
    }
  }

  /**
   * Like assertShown, but requires each view to be not shown; isShown is also false when an
   * ancestor is hidden.
   */
  private static void assertHidden(Activity page, int... ids) {
    for (int id : ids) {
      assertFalse(page.getResources().getResourceEntryName(id), page.findViewById(id).isShown());
    }
  }

  /** The order's detail (F) as its card in my orders opens it. */
  private static Activity orderDetail(String orderId) throws Exception {
    // Builds the detail Intent from the stub's order row: status, id and payId are the extras the
    // order card passes.
    JsonObject order = order(orderId);
    return open(new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
        .putExtra("orderStatus", order.get("status").getAsInt()).putExtra("orderId", orderId)
        .putExtra("payId", order.get("payId").getAsString()));
  }

  /** Item i of the order's detail. */
  private static View item(Activity detail, int i) {
    // The order detail's row 0 holds a nested rv_product list. Item i is row i of that inner list.
    return row(row(detail.findViewById(R.id.rv_order_detail), 0).findViewById(R.id.rv_product), i);
  }

  /** The after-sale button of item i in the order's detail: the screen it opens. */
  private static Intent afterSale(Activity detail, int i) throws Exception {
    return tap(detail, item(detail, i).findViewById(R.id.tv_btn_apply_return));
  }

  /** Taps the reason row; returns the reason sheet that the stand-in's reasons fill. */
  private static Dialog reasons(Activity form, int row) throws Exception {
    // Returns whichever dialog was shown last, so it must be called right after the tap that opens
    // the sheet.
    tap(form, row);
    return ShadowDialog.getLatestDialog();
  }

  /**
   * Counts the adapter's items, not the views laid out, so rows off screen are still counted.
   */
  private static int count(Dialog dialog, int list) {
    return ((RecyclerView) dialog.findViewById(list)).getAdapter().getItemCount();
  }

  /**
   * Linear scan of the afterSales table by numeric id. A missing row fails the test with that id
   * instead of returning null.
   */
  private static JsonObject sale(int id) {
    for (JsonElement e : BackendStub.table("afterSales")) {
      if (e.getAsJsonObject().get("id").getAsInt() == id) {
        return e.getAsJsonObject();
      }
    }
    throw new AssertionError("no after-sale " + id);
  }

  /**
   * Same scan over orders, matching the string orderId.
   */
  private static JsonObject order(String id) {
    for (JsonElement e : BackendStub.table("orders")) {
      if (e.getAsJsonObject().get("orderId").getAsString().equals(id)) {
        return e.getAsJsonObject();
      }
    }
    throw new AssertionError("no order " + id);
  }

  /**
   * Index into the order's orderItems array in stored order; this is the same index item() uses on
   * the detail page.
   */
  private static JsonObject orderItem(String orderId, int i) {
    return order(orderId).getAsJsonArray("orderItems").get(i).getAsJsonObject();
  }
}
