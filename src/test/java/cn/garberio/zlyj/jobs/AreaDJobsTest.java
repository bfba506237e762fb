/*
 * Robolectric tests drive the product-detail, cart, combo, favourite, shop, footprint and review
 * screens by tapping real views. The Jobs helpers open activities and let queued work finish, and
 * BackendStub keeps in-memory JSON tables that the assertions read back. The stub is reset before
 * every test, and row counts are absolute: footprints start at two rows and favourites at three,
 * and each test adds or removes rows from there. Most steps follow one order: tap a view, take the
 * newest dialog from ShadowDialog, click inside it, then call settle so requests and toasts land
 * before anything is asserted. Two helpers at the end reach a product through the home search and
 * read one field from a stub row.
 */
package cn.garberio.zlyj.jobs;

import static cn.garberio.zlyj.Jobs.assertOpens;
import static cn.garberio.zlyj.Jobs.choose;
import static cn.garberio.zlyj.Jobs.count;
import static cn.garberio.zlyj.Jobs.detail;
import static cn.garberio.zlyj.Jobs.loadMore;
import static cn.garberio.zlyj.Jobs.open;
import static cn.garberio.zlyj.Jobs.pickSku;
import static cn.garberio.zlyj.Jobs.row;
import static cn.garberio.zlyj.Jobs.settle;
import static cn.garberio.zlyj.Jobs.started;
import static cn.garberio.zlyj.Jobs.tap;
import static cn.garberio.zlyj.Jobs.text;
import static cn.garberio.zlyj.Jobs.toast;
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
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.garberio.stub.BackendStub;
import cn.garberio.zlyj.Jobs;
import cn.garberio.zlyj.R;
import cn.garberio.zlyj.ui.activity.ComboDetailActivity;
import cn.garberio.zlyj.ui.activity.ConfirmOrderActivity;
import cn.garberio.zlyj.ui.activity.ConsumerActivity;
import cn.garberio.zlyj.ui.activity.EvaluateDetailActivity;
import cn.garberio.zlyj.ui.activity.FootActivity;
import cn.garberio.zlyj.ui.activity.GroupProductDetailActivity;
import cn.garberio.zlyj.ui.activity.LoginActivity;
import cn.garberio.zlyj.ui.activity.MainActivity;
import cn.garberio.zlyj.ui.activity.MyCollectionActivity;
import cn.garberio.zlyj.ui.activity.ProductDetailActivity;
import cn.garberio.zlyj.ui.activity.QrcodeActivity;
import cn.garberio.zlyj.ui.activity.SearchActivity;
import cn.garberio.zlyj.ui.activity.ShopActivity;
import cn.garberio.zlyj.ui.activity.SnapProductDetailActivity;
import cn.garberio.zlyj.ui.fragment.CartFragment;
import cn.garberio.zlyj.utils.ZXingUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Area D: product detail, add to cart, buy now, combos, favourites, shops, footprints and reviews. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AreaDJobsTest {
  /**
   * The default account for most tests; other accounts are signed in only where a gate depends on
   * that account's stored orders or membership.
   */
  private static final String USER = "13800000001";

  /**
   * Tests add and delete stub rows and then assert exact table sizes, so without this reset one
   * test's writes would change the next test's counts.
   */
  @Before
  public void reset() throws Exception {
    Jobs.reset();
  }

  /** D1: a searched product's detail shows all its parts; a coupon is received; leaving records a footprint. */
  @Test
  public void productDetailShowsItsPartsAndLeavingRecordsAFootprint() throws Exception {
    // The returned MainActivity is the starting point for the search flow and, later, for the tab
    // checks.
    MainActivity main = Jobs.signIn(USER, "123456");
    // The controller is kept rather than just the activity, so the end of the test can drive the
    // lifecycle down to destroy.
    ActivityController<ProductDetailActivity> c = searchAndOpen(main, "500g礼盒");
    ProductDetailActivity d = c.get();
    assertEquals("兰州鲜百合 500g礼盒装", text(d, R.id.tv_product_name));
    // The discounted price carries the currency sign and the original price does not; both formats
    // are pinned here.
    assertEquals("￥49.90", text(d, R.id.tv_discount_price));
    assertEquals("69.90", text(d, R.id.tv_price));
    // Image and SKU counts are read from the activity's loaded data, not from views.
    assertEquals(2, d.getImageList().size());
    assertEquals(2, d.getProductSkus().size());
    assertEquals("满99减20", text(d, R.id.tv_promotion_context));
    assertEquals("正品保障", text(d, R.id.tv_guarantee1));
    assertEquals("七天无理由", text(d, R.id.tv_guarantee2));
    assertEquals("顺丰冷链、48小时发货", text(d, R.id.txt_delivery_tip));
    assertEquals(2, count(d, R.id.rv_paramter));
    assertEquals("评价(20)", text(d, R.id.tv_evaluate_num));
    assertEquals("第1条：百合很新鲜，个头大，包装精美", text(d, R.id.tv_evaluate_context));
    assertEquals("晓百合官方旗舰店", text(d, R.id.tv_shop_name));
    assertEquals(25, count(d, R.id.rv_shop_product));
    assertEquals(View.VISIBLE, d.findViewById(R.id.ll_package).getVisibility());
    assertEquals(3, count(d, R.id.rv_match));
    // The match list shows three combos while the look-all counter reports 31, so the shown list
    // is shorter than the total.
    assertEquals("31", text(d, R.id.tv_look_all_num));

    // The coupon sheet is the newest dialog, and the use button on its first row receives the
    // coupon.
    tap(d, R.id.tv_btn_get_coupon);
    Dialog sheet = ShadowDialog.getLatestDialog();
    row(sheet.findViewById(R.id.rv_coupon), 0).findViewById(R.id.tv_btn_use).performClick();
    // settle lets the receive request finish, so the toast and the closed sheet are both in place
    // before the assertions.
    settle();
    assertEquals("领取成功", toast());
    assertFalse(sheet.isShowing());
    // only() also asserts that receivedCoupons holds exactly one row, so a coupon received twice
    // would fail here.
    assertEquals("501", field(only("receivedCoupons"), "couponId"));
    tap(d, R.id.rl_promotion);
    View second = row(ShadowDialog.getLatestDialog().findViewById(R.id.rv_promotion_title), 0);
    // The promotion sheet reads the same received state, so its first row now shows the received
    // label.
    assertTrue(Jobs.shows(second, "已领取"));

    // Taking the activity through pause, stop and destroy is what writes the footprint; settle
    // flushes the write. Two rows exist beforehand, so index 2 is the new one.
    c.pause().stop().destroy();
    settle();
    assertEquals(3, BackendStub.table("footprints").size());
    assertEquals("2024001", field(BackendStub.table("footprints").get(2).getAsJsonObject(), "productId"));
  }

  /** D2: the SKU sheet adds the chosen SKU; a second add raises it; the cart icon opens the cart tab. */
  @Test
  public void addToCartHoldsTheLineAndTheCartIconOpensTheCart() throws Exception {
    MainActivity main = Jobs.signIn(USER, "123456");
    ProductDetailActivity d = searchAndOpen(main, "500g礼盒").get();
    // Each pass chooses SKU index 1, which has stock 3, then taps iv_minus once, which takes the
    // quantity from 1 to 2. Two passes give 2 + 2 = 4.
    for (int i = 0; i < 2; i++) {
      tap(d, R.id.tv_btn_add_cart);
      Dialog sheet = ShadowDialog.getLatestDialog();
      choose(sheet, 1);
      assertEquals("库存3件", ((TextView) sheet.findViewById(R.id.tv_chose_sku_goods_inventory)).getText().toString());
      sheet.findViewById(R.id.iv_minus).performClick();
      sheet.findViewById(R.id.tv_confirm).performClick();
      settle();
      assertEquals("加入购物车成功", toast());
    }
    // Each cart row for SKU 100102 is checked; assertNull fails if a second row for that SKU
    // exists, so the second add has to raise the existing line rather than append a new one.
    JsonObject line = null;
    for (JsonElement e : BackendStub.table("cart")) {
      if (field(e.getAsJsonObject(), "skuId").equals("100102")) {
        assertNull("one line for the SKU", line);
        line = e.getAsJsonObject();
      }
    }
    assertEquals("4", field(line, "quantity"));
    assertEquals("1kg礼盒装", field(line, "skuAttrsNames"));

    // The cart icon starts MainActivity and finishes the detail screen; the fragment tagged "3" is
    // expected to be a visible CartFragment listing the SKU's name.
    Intent again = tap(d, R.id.tv_title_cart);
    assertOpens(MainActivity.class, again);
    assertTrue(d.isFinishing());
    Fragment cart = main.getSupportFragmentManager().findFragmentByTag("3");
    assertTrue(cart instanceof CartFragment && cart.isVisible());
    assertTrue(Jobs.shows(cart.requireView(), "1kg礼盒装"));
  }

  /** D2 rules: the sheet wants an attribute first, and clamps the quantity to the buy limit and the stock. */
  @Test
  public void sheetWantsAnAttributeAndClampsTheQuantity() throws Exception {
    Jobs.signIn(USER, "123456");
    // detail opens a product by its alias directly, skipping search; a null intent means no
    // entrance extras.
    ProductDetailActivity d = detail("BH2024001", null).get();
    tap(d, R.id.tv_btn_add_cart);
    Dialog sheet = ShadowDialog.getLatestDialog();
    // Confirming before any attribute is chosen gives a toast and leaves the sheet open; changing
    // the quantity is refused the same way.
    sheet.findViewById(R.id.tv_confirm).performClick();
    assertEquals("请先选择商品属性", toast());
    assertTrue(sheet.isShowing());
    sheet.findViewById(R.id.iv_minus).performClick();
    assertEquals("请先选择商品属性", toast());

    // SKU 0 has a buy limit of 5, so typing 999 is clamped to 5 as the text changes, and a further
    // raise gives the limit toast instead.
    choose(sheet, 0);
    EditText quantity = sheet.findViewById(R.id.tv_quantity);
    quantity.setText("999");
    assertEquals("5", quantity.getText().toString());
    sheet.findViewById(R.id.iv_minus).performClick();
    assertEquals("限购5件", toast());
    // SKU 1 has stock 3, so 9 is clamped to 3 and a raise gives the stock toast while leaving 3 in
    // place.
    choose(sheet, 1);
    quantity.setText("9");
    assertEquals("3", quantity.getText().toString());
    sheet.findViewById(R.id.iv_minus).performClick();
    assertEquals("库存不足", toast());
    assertEquals("3", quantity.getText().toString());
    // At quantity 1, iv_plus would go below one, so the sheet refuses with a toast.
    quantity.setText("1");
    sheet.findViewById(R.id.iv_plus).performClick();
    assertEquals("商品数量不能小于1！", toast());
  }

  /** D2 gates: login, then the new-user, member-zone and presale entrances. */
  @Test
  public void addToCartGates() throws Exception {
    // With no account signed in, add to cart shows the login toast, starts LoginActivity and
    // finishes the detail screen.
    ActivityController<ProductDetailActivity> guest = detail("BH2024001", null);
    Intent login = tap(guest.get(), R.id.tv_btn_add_cart);
    assertEquals("请先进行登录操作", toast());
    assertOpens(LoginActivity.class, login);
    assertTrue(guest.get().isFinishing());

    Jobs.signIn("13800000003", "123456"); // no orders yet, unlike user 2
    // The new_user_vip entrance caps the quantity at one, so raising it from 1 gives the one-item
    // toast.
    Intent newUser = new Intent().putExtra("entrance", "new_user_vip");
    ProductDetailActivity d = detail("BH2024001", newUser).get();
    tap(d, R.id.tv_btn_add_cart);
    Dialog sheet = ShadowDialog.getLatestDialog();
    choose(sheet, 0);
    sheet.findViewById(R.id.iv_minus).performClick();
    assertEquals("该类商品限购一件", toast());
    // This account already has orders, so the new-user entrance refuses before any sheet opens.
    Jobs.signIn("13800000002", "123456");
    d = detail("BH2024001", newUser).get();
    tap(d, R.id.tv_btn_add_cart);
    assertEquals("该商品仅限新人购买", toast());

    // For the member-zone entrance, the number of shown dialogs grows by exactly one here, meaning
    // the SKU sheet opened normally for this account.
    Intent zone = new Intent().putExtra("entrance", "zone_of_member");
    d = detail("GH2024006", zone).get();
    int shown = ShadowDialog.getShownDialogs().size();
    tap(d, R.id.tv_btn_add_cart);
    assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
    // This account is not a member, so an alert shows instead of the sheet; its positive button
    // starts ConsumerActivity and finishes the detail screen.
    Jobs.signIn("13800000010", "123456");
    d = detail("GH2024006", zone).get();
    tap(d, R.id.tv_btn_add_cart);
    AlertDialog member = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(Jobs.shows(member.getWindow().getDecorView(), "您还不是社员，请社员中心充值成为社员再进行购买"));
    member.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    settle();
    assertOpens(ConsumerActivity.class, started(d));
    assertTrue(d.isFinishing());

    // 86400000 ms is one day, so the presale window first runs from three days ago to one day ago
    // and now lies outside it. Moving the end to one day ahead puts now inside the window, and the
    // sheet opens.
    long now = System.currentTimeMillis();
    Intent spring = new Intent().putExtra("entrance", "hot_spring")
        .putExtra("hot_spring_start_date", now - 3 * 86400000L).putExtra("hot_spring_end_date", now - 86400000L);
    d = detail("WQ2024007", spring).get();
    tap(d, R.id.tv_btn_add_cart);
    assertEquals("该商品不在预售时间内", toast());
    spring.putExtra("hot_spring_end_date", now + 86400000L);
    d = detail("WQ2024007", spring).get();
    shown = ShadowDialog.getShownDialogs().size();
    tap(d, R.id.tv_btn_add_cart);
    assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
  }

  /** D3: buy now takes the chosen SKU and quantity to the order confirmation. */
  @Test
  public void buyNowOpensTheOrderConfirmation() throws Exception {
    MainActivity main = Jobs.signIn(USER, "123456");
    ProductDetailActivity d = searchAndOpen(main, "500g礼盒").get();
    // Buy now uses the same SKU sheet: SKU 0 and one iv_minus tap give quantity 2, which appears
    // as amount "2" in the order data.
    tap(d, R.id.tv_btn_buy);
    Dialog sheet = ShadowDialog.getLatestDialog();
    choose(sheet, 0);
    sheet.findViewById(R.id.iv_minus).performClick();
    sheet.findViewById(R.id.tv_confirm).performClick();
    settle();
    Intent confirm = started(d);
    assertOpens(ConfirmOrderActivity.class, confirm);
    // Type 0 marks a plain product order, and buyLimitNum carries SKU 0's limit of 5 to the
    // confirmation screen.
    assertEquals(0, confirm.getIntExtra("confirm_order_type", -1));
    assertEquals(5, confirm.getIntExtra("buyLimitNum", 0));
    // confirmOrderData is a JSON string whose shopList holds each shop with its goodList.
    JsonObject data = JsonParser.parseString(confirm.getStringExtra("confirmOrderData")).getAsJsonObject();
    JsonObject shop = data.getAsJsonArray("shopList").get(0).getAsJsonObject();
    assertEquals("101", field(shop, "shopId"));
    JsonObject good = shop.getAsJsonArray("goodList").get(0).getAsJsonObject();
    assertEquals("100101", field(good, "skuId"));
    assertEquals("2", field(good, "amount"));
  }

  /** D4: a combo needs a SKU for every item, then is prepared (type 5) and goes to checkout. */
  @Test
  public void comboNeedsEverySkuThenGoesToCheckout() throws Exception {
    // The stub row is edited before sign-in and before any combo screen reads packageProducts, so
    // the gift pack is loaded with one item that has no imgUrl.
    for (JsonElement item : BackendStub.table("packageProducts")) { // the gift pack's powder has no picture
      if (item.getAsJsonObject().get("productId").getAsInt() == 2024011) {
        item.getAsJsonObject().remove("imgUrl");
      }
    }
    Jobs.signIn(USER, "123456");
    ProductDetailActivity d = detail("BH2024001", null).get();
    // Tapping the first match row starts ComboDetailActivity, and open launches it from that
    // intent.
    Intent combo = tap(d, row(d.findViewById(R.id.rv_match), 0));
    assertOpens(ComboDetailActivity.class, combo);
    Activity c = open(combo);
    assertEquals("百合双享套餐", text(c, R.id.tv_match_name));
    tap(c, R.id.tv_btn_buy);
    assertEquals("请选择所有商品规格分类", toast());

    RecyclerView items = c.findViewById(R.id.rv_match_chose);
    pickSku(row(items, 0), 0);
    // The earlier refusal toast is cleared so the next assertion sees a toast raised by this tap,
    // not the stale one.
    ShadowToast.reset();
    tap(c, R.id.tv_btn_buy);
    assertEquals("请选择所有商品规格分类", toast());
    pickSku(row(items, 1), 1);
    assertEquals("500g袋装", ((TextView) row(items, 1).findViewById(R.id.tv_goods_value)).getText().toString());
    // Once every item has a SKU, the combo price shows "￥109.8".
    assertEquals("￥109.8", text(c, R.id.tv_match_price));

    Intent checkout = tap(c, R.id.tv_btn_buy);
    assertOpens(ConfirmOrderActivity.class, checkout);
    assertEquals(5, checkout.getIntExtra("confirm_order_type", -1));
    assertEquals(901, checkout.getIntExtra("packageId", 0));
    JsonObject body = JsonParser.parseString(checkout.getStringExtra("skuItemStr")).getAsJsonObject();
    // skuItems lists one entry per combo item, each with quantity 1, and the checkout intent
    // carries the package id 901 with type 5.
    assertEquals("[{\"quantity\":1,\"skuId\":9011},{\"quantity\":1,\"skuId\":9014}]", body.get("skuItems").toString());
    JsonObject order = JsonParser.parseString(checkout.getStringExtra("confirmOrderData")).getAsJsonObject();
    assertEquals(2, order.getAsJsonArray("shopList").get(0).getAsJsonObject().getAsJsonArray("goodList").size());

    // Row 1 of the other-combos list leads to a second combo, and row 1 there leads to the gift
    // pack, whose checkout carries package id 902 even with the item missing its picture.
    Activity other = open(tap(c, row(c.findViewById(R.id.rv_other_match), 1)));
    assertEquals("百合尝鲜装", text(other, R.id.tv_match_name));
    Activity gift = open(tap(other, row(other.findViewById(R.id.rv_other_match), 1)));
    assertEquals("百合鲜品礼包", text(gift, R.id.tv_match_name));
    RecyclerView giftItems = gift.findViewById(R.id.rv_match_chose);
    pickSku(row(giftItems, 0), 1);
    pickSku(row(giftItems, 1), 0);
    Intent giftCheckout = tap(gift, R.id.tv_btn_buy);
    assertOpens(ConfirmOrderActivity.class, giftCheckout);
    assertEquals(902, giftCheckout.getIntExtra("packageId", 0));
  }

  /** D5: favourite and unfavourite a product; its share code is copied, sent to WeChat and opens in A4. */
  @Test
  public void favouriteAndShareAProduct() throws Exception {
    Jobs.signIn(USER, "123456");
    ActivityController<ProductDetailActivity> c = detail("BH2024001", null);
    ProductDetailActivity d = c.get();
    // Favouriting reports through the custom toast while cancelling uses a plain toast; the
    // favourites table goes from 3 to 4 and back to 3.
    tap(d, R.id.ll_concern);
    assertEquals("关注成功", Jobs.customToast());
    assertEquals(4, BackendStub.table("favourites").size());
    // A pause and resume followed by settle reloads the state, after which the icon is expected to
    // be the success drawable.
    c.pause().resume();
    settle();
    assertEquals(R.mipmap.shop_icon_attion_success, shadowOf(((ImageView) d.findViewById(R.id.iv_concern)).getDrawable()).getCreatedFromResId());
    tap(d, R.id.ll_concern);
    assertEquals("取消成功", toast());
    assertEquals(3, BackendStub.table("favourites").size());

    Jobs.installWeChat();
    // Sharing copies a code to the clipboard; the pattern fixes the text around a run of word
    // characters between two ₤ marks.
    tap(d, R.id.iv_share);
    String code = ((ClipboardManager) d.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    assertTrue(code, code.matches("復zんíゞ这句话₤\\w+₤打开晓百合"));
    Dialog share = ShadowDialog.getLatestDialog();
    assertTrue(Jobs.shows(share.getWindow().getDecorView(), "商品分享码已复制，快去发送给小伙伴吧"));
    share.findViewById(R.id.ll_wechat).performClick();
    // The share target is started with the copied code as its text extra and scene 0.
    Intent wechat = started(d);
    assertEquals("com.tencent.mm", wechat.getComponent().getPackageName());
    assertEquals(code, wechat.getStringExtra("_wxtextobject_text"));
    assertEquals(0, wechat.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));

    // Signing in as another account brings up a product share card. The loop keeps the last dialog
    // that is still showing and has the card's content button.
    Jobs.signIn("13800000002", "123456");
    Dialog card = null;
    for (Dialog dialog : ShadowDialog.getShownDialogs()) {
      card = dialog.isShowing() && dialog.findViewById(R.id.tv_btn_product_content) != null ? dialog : card;
    }
    assertNotNull("no share card", card);
    assertEquals("兰州鲜百合 500g礼盒装", ((TextView) card.findViewById(R.id.tv_product_name)).getText().toString());
  }

  /** D6: a shop's home banners, goods (merchant's own, sorted, paged) and activities open their details. */
  @Test
  public void shopShowsItsTabsAndOpensItsItems() throws Exception {
    // No account is signed in; the shop opens from the detail screen's shop row.
    ProductDetailActivity d = detail("BH2024001", null).get();
    Intent shopIntent = tap(d, R.id.ll_shop);
    assertOpens(ShopActivity.class, shopIntent);
    ShopActivity shop = (ShopActivity) open(shopIntent);
    assertEquals("晓百合官方旗舰店", text(shop, R.id.tv_shop_name));
    assertEquals("实体店", text(shop, R.id.tv_shop_tab));
    RecyclerView middle = shop.findViewById(R.id.rv_shop_home);
    // The shop home list holds two entries, and the buy button on row 1 opens product BH2024002.
    assertEquals(2, middle.getAdapter().getItemCount());
    Intent product = tap(shop, row(middle, 1).findViewById(R.id.tv_btn_buy));
    assertOpens(ProductDetailActivity.class, product);
    assertEquals("BH2024002", product.getStringExtra("aliasId"));

    tap(shop, R.id.rl_goods);
    RecyclerView goods = shop.findViewById(R.id.rv_goods_list);
    // The goods tab's first page holds 20 rows. The first price tap puts the lowest price first
    // (19.90); the second tap reverses the order (368.00 first).
    assertEquals(20, goods.getAdapter().getItemCount());
    tap(shop, R.id.rl_price);
    assertEquals("19.90", ((TextView) row(goods, 0).findViewById(R.id.tv_sort_goods_price)).getText().toString());
    tap(shop, R.id.rl_price);
    assertEquals("368.00", ((TextView) row(goods, 0).findViewById(R.id.tv_sort_goods_price)).getText().toString());
    // Loading more adds the remaining 5 rows, giving 25. Row 0 is still the highest-priced item
    // and opens WQ2024008.
    loadMore(goods, (View) goods.getParent());
    assertEquals("the next page is the merchant's rows after the first 20", 25, goods.getAdapter().getItemCount());
    Intent item = tap(shop, row(goods, 0));
    assertOpens(ProductDetailActivity.class, item);
    assertEquals("WQ2024008", item.getStringExtra("aliasId"));

    tap(shop, R.id.rl_activity);
    // The activity tab lists two snap-up items and two group items, each opening its own detail
    // screen.
    RecyclerView snaps = shop.findViewById(R.id.rv_hot_snap);
    RecyclerView groups = shop.findViewById(R.id.rv_group);
    assertEquals(2, snaps.getAdapter().getItemCount());
    assertEquals(2, groups.getAdapter().getItemCount());
    assertOpens(SnapProductDetailActivity.class, tap(shop, row(snaps, 0)));
    assertOpens(GroupProductDetailActivity.class, tap(shop, row(groups, 0)));
  }

  /** D7: follow, unfollow after confirming, and share a shop whose QR code leads back to it. */
  @Test
  public void followUnfollowAndShareAShop() throws Exception {
    Jobs.signIn(USER, "123456");
    // The shop is opened directly by merchant id 101; a following account adds a row to follows,
    // taking it from 2 to 3.
    ShopActivity shop = (ShopActivity) open(new Intent(RuntimeEnvironment.getApplication(), ShopActivity.class)
        .putExtra("merchantId", 101).putExtra("position", 0));
    assertEquals("收藏", text(shop, R.id.tv_btn_concern));
    tap(shop, R.id.tv_btn_concern);
    assertEquals("已收藏", text(shop, R.id.tv_btn_concern));
    assertEquals(3, BackendStub.table("follows").size());

    // Unfollowing asks for confirmation: think-again keeps the follow, and confirm removes it,
    // taking follows back to 2.
    tap(shop, R.id.tv_btn_concern);
    ShadowDialog.getLatestDialog().findViewById(R.id.rl_think_again).performClick();
    assertEquals("已收藏", text(shop, R.id.tv_btn_concern));
    tap(shop, R.id.tv_btn_concern);
    ShadowDialog.getLatestDialog().findViewById(R.id.rl_confirm).performClick();
    settle();
    assertEquals("收藏", text(shop, R.id.tv_btn_concern));
    assertEquals(2, BackendStub.table("follows").size());

    // The share dialog's QR bitmap is decoded with ZXingUtils and the text is fed to the scanner's
    // success callback, which must start ShopActivity for merchant 101 again.
    tap(shop, R.id.iv_share);
    ImageView qr = ShadowDialog.getLatestDialog().findViewById(R.id.iv_code);
    Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
    String json = ZXingUtils.INSTANCE.decodeQR(bitmap).getText();
    QrcodeActivity scanner = Robolectric.buildActivity(QrcodeActivity.class).setup().get();
    scanner.onScanQRCodeSuccess(json);
    settle();
    Intent back = started(scanner);
    assertOpens(ShopActivity.class, back);
    assertEquals(101, back.getIntExtra("merchantId", 0));
  }

  /** D8: my favourite shops and products list what is stored; cancelling and deleting remove them. */
  @Test
  public void favouritesListDeleteAndOpen() throws Exception {
    MainActivity main = Jobs.signIn(USER, "123456");
    // The product is favourited first, so the goods list holds four rows with this product last at
    // index 3.
    tap(detail("BH2024001", null).get(), R.id.ll_concern);
    // Tab 4 holds the collection entry.
    Jobs.tab(main, 4);
    Intent mine = tap(main, R.id.iv_me_collection);
    assertOpens(MyCollectionActivity.class, mine);
    Activity list = open(mine);
    RecyclerView shops = list.findViewById(R.id.rv_shop);
    assertEquals(2, shops.getAdapter().getItemCount());
    // Shop row 1 opens merchant 103. Cancelling row 0 leaves one shop, and the header count
    // follows the list.
    Intent shop = tap(list, row(shops, 1));
    assertOpens(ShopActivity.class, shop);
    assertEquals(103, shop.getIntExtra("merchantId", 0));
    tap(list, row(shops, 0).findViewById(R.id.btn_cancel_concern));
    assertEquals("取消成功", toast());
    assertEquals(1, shops.getAdapter().getItemCount());
    assertEquals("1", text(list, R.id.tv_concern_shop_num));

    tap(list, R.id.rl_goods);
    RecyclerView goods = list.findViewById(R.id.rv_goods);
    assertEquals(4, goods.getAdapter().getItemCount());
    assertEquals("4", text(list, R.id.tv_concern_goods_num));
    assertEquals("兰州鲜百合 500g礼盒装", ((TextView) row(goods, 3).findViewById(R.id.tv_goods_name)).getText().toString());
    Intent product = tap(list, row(goods, 0));
    assertOpens(ProductDetailActivity.class, product);
    assertEquals("BH2024002", product.getStringExtra("aliasId"));
    // Deleting row 0 removes the oldest favourite, so the stub's first row becomes product 2024003
    // and the list drops to 3.
    tap(list, row(goods, 0).findViewById(R.id.btn_delete));
    assertEquals("删除成功", toast());
    assertEquals(3, goods.getAdapter().getItemCount());
    assertEquals("2024003", field(BackendStub.table("favourites").get(0).getAsJsonObject(), "productId"));
  }

  /** D9: footprints are grouped by day; what D1 recorded is collected; deleting empties the list. */
  @Test
  public void footprintsGroupedByDayCollectAndDelete() throws Exception {
    MainActivity main = Jobs.signIn(USER, "123456");
    // Destroying the detail screen records today's footprint, giving three day groups with today
    // first.
    ActivityController<ProductDetailActivity> c = detail("BH2024001", null);
    c.pause().stop().destroy();
    settle();
    Jobs.tab(main, 4);
    Intent foot = tap(main, R.id.iv_me_foot);
    assertOpens(FootActivity.class, foot);
    Activity list = open(foot);
    RecyclerView days = list.findViewById(R.id.rv_foot);
    assertEquals(3, days.getAdapter().getItemCount());
    RecyclerView today = row(days, 0).findViewById(R.id.rv_foot_content);
    assertEquals(1, today.getAdapter().getItemCount());
    assertEquals("兰州鲜百合 500g礼盒装", ((TextView) row(today, 0).findViewById(R.id.tv_goods_name)).getText().toString());
    assertEquals(1, ((RecyclerView) row(days, 1).findViewById(R.id.rv_foot_content)).getAdapter().getItemCount());

    // The more button opens a dialog whose collection entry adds the product as a fourth
    // favourite, at index 3.
    row(today, 0).findViewById(R.id.more_dot).performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.ll_collection).performClick();
    settle();
    assertEquals("收藏成功", Jobs.customToast());
    assertEquals("2024001", field(BackendStub.table("favourites").get(3).getAsJsonObject(), "productId"));

    Intent product = tap(list, row((RecyclerView) row(days, 1).findViewById(R.id.rv_foot_content), 0).findViewById(R.id.rl_content));
    assertOpens(ProductDetailActivity.class, product);
    assertEquals("BH2024002", product.getStringExtra("aliasId"));
    // Each pass deletes the first item of the first day. The day count drops by one each time (2,
    // 1, 0), so each delete removes a whole day group.
    for (int left = 2; left >= 0; left--) {
      today = row(days, 0).findViewById(R.id.rv_foot_content);
      row(today, 0).findViewById(R.id.more_dot).performClick();
      ShadowDialog.getLatestDialog().findViewById(R.id.ll_delete).performClick();
      settle();
      assertEquals("删除成功", toast());
      assertEquals(left, days.getAdapter().getItemCount());
    }
  }

  /** D10: all reviews of a product, filtered and paged. */
  @Test
  public void allReviewsFilteredAndPaged() throws Exception {
    // No sign-in is needed to read reviews; the first page holds 20.
    ProductDetailActivity d = detail("BH2024001", null).get();
    Intent all = tap(d, R.id.ll_evaluate);
    assertOpens(EvaluateDetailActivity.class, all);
    Activity reviews = open(all);
    RecyclerView list = reviews.findViewById(R.id.rv_evaluate);
    assertEquals(20, list.getAdapter().getItemCount());
    // The filter counts 16 + 5 + 2 add up to the 23 rows present after loading more; row 20 is the
    // 21st review.
    assertEquals("好评(16)", text(reviews, R.id.tv_nice));
    assertEquals("中评(5)", text(reviews, R.id.tv_middle));
    assertEquals("差评(2)", text(reviews, R.id.tv_bad));
    loadMore(list, reviews.findViewById(R.id.refresh));
    assertEquals(23, list.getAdapter().getItemCount());
    assertEquals("第21条：百合很新鲜，个头大，包装精美", ((TextView) row(list, 20).findViewById(R.id.tv_comment_context)).getText().toString());

    // The bad filter leaves its two reviews, and the has-picture filter shows six.
    tap(reviews, R.id.tv_bad);
    assertEquals(2, list.getAdapter().getItemCount());
    assertEquals("差评", ((TextView) row(list, 0).findViewById(R.id.tv_comment_level)).getText().toString());
    tap(reviews, R.id.tv_has_pic);
    assertEquals(6, list.getAdapter().getItemCount());
  }

  /** D1 rules: an off-shelf product shows its message and closes; no footprint is left for it. */
  @Test
  public void offShelfProductShowsItsMessage() throws Exception {
    Jobs.signIn(USER, "123456");
    // An off-shelf product shows its toast and finishes at once.
    ActivityController<ProductDetailActivity> c = detail("BH2023099", null);
    assertEquals("该商品已下架", toast());
    assertTrue(c.get().isFinishing());
    c.pause().stop().destroy();
    settle();
    // The footprints table keeps its starting two rows, so no visit was recorded for this product.
    assertEquals(2, BackendStub.table("footprints").size());
  }

  /** Home's search icon, the keyword, and the first result's card. */
  private static ActivityController<ProductDetailActivity> searchAndOpen(MainActivity main, String keyword) throws Exception {
    // The fragment tagged "0" is the home tab, which holds the search icon.
    View icon = main.getSupportFragmentManager().findFragmentByTag("0").requireView().findViewById(R.id.iv_search);
    Intent search = tap(main, icon);
    assertOpens(SearchActivity.class, search);
    Activity s = open(search);
    Jobs.type(s, R.id.et_home_search, keyword);
    ((EditText) s.findViewById(R.id.et_home_search)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
    Activity results = open(started(s));
    // The first result card's intent opens the product's detail screen.
    Intent card = tap(results, row(results.findViewById(R.id.rv_goods_list), 0));
    assertOpens(ProductDetailActivity.class, card);
    return detail(card);
  }


  /**
   * getAsString turns numeric fields into their decimal text, so ids are compared as strings. An
   * absent field makes get return null and the call fails.
   */
  private static String field(JsonObject o, String name) {
    return o.get(name).getAsString();
  }

  /**
   * Asserts that the table holds exactly one row, then returns that row.
   */
  private static JsonObject only(String table) {
    JsonArray rows = BackendStub.table(table);
    assertEquals(1, rows.size());
    return rows.get(0).getAsJsonObject();
  }
}
