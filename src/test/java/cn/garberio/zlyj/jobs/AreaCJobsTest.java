/*
 * Robolectric tests that start the app's main screen against a stubbed backend, walk the home
 * blocks, the Sort tab, search and the channel screens, and check the product lists and the extras
 * of the intents each tap starts. Every test starts from Jobs.reset, and a test can edit the
 * stub's route table before a screen loads to force a failed or empty response. List contents are
 * read by binding each adapter position in turn, so rows that are off screen still count. Pager
 * pages are reached through their adapter's fragments. Searches go through the keyboard's action
 * key, as a user would send them.
 */
package cn.garberio.zlyj.jobs;

import static cn.garberio.zlyj.Jobs.assertOpens;
import static cn.garberio.zlyj.Jobs.clickText;
import static cn.garberio.zlyj.Jobs.entrance;
import static cn.garberio.zlyj.Jobs.loadMore;
import static cn.garberio.zlyj.Jobs.open;
import static cn.garberio.zlyj.Jobs.pull;
import static cn.garberio.zlyj.Jobs.settle;
import static cn.garberio.zlyj.Jobs.shows;
import static cn.garberio.zlyj.Jobs.started;
import static cn.garberio.zlyj.Jobs.tabView;
import static cn.garberio.zlyj.Jobs.tap;
import static cn.garberio.zlyj.Jobs.text;
import static cn.garberio.zlyj.Jobs.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.garberio.stub.BackendStub;
import cn.garberio.zlyj.Jobs;
import cn.garberio.zlyj.R;
import cn.garberio.zlyj.ui.activity.BaiheFlagshipActivity;
import cn.garberio.zlyj.ui.activity.GeographicalIndicationsActivity;
import cn.garberio.zlyj.ui.activity.GoNewActivity;
import cn.garberio.zlyj.ui.activity.HotSpringActivity;
import cn.garberio.zlyj.ui.activity.MainActivity;
import cn.garberio.zlyj.ui.activity.MessageActivity;
import cn.garberio.zlyj.ui.activity.ProductDetailActivity;
import cn.garberio.zlyj.ui.activity.SameProductsActivity;
import cn.garberio.zlyj.ui.activity.SearchActivity;
import cn.garberio.zlyj.ui.activity.SearchResultsActivity;
import cn.garberio.zlyj.ui.activity.SelectCityActivity;
import cn.garberio.zlyj.ui.activity.SpecialSellingActivity;
import cn.garberio.zlyj.ui.activity.VirtualChannelActivity;
import cn.garberio.zlyj.ui.activity.ZoneOfMemberActivity;
import cn.garberio.zlyj.ui.activity.ZoneOfOriginActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Area C: home, featured, presale, flagship, zones, the Sort tab, search and server-linked channels. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AreaCJobsTest {
  /**
   * Key in the stub's "routes" object, made of the HTTP method and path; removing it before start
   * makes the channel request fail, and adding the saved value back makes it succeed again.
   */
  private static final String CHANNELS = "GET /capp/v1/products/virtual/queryByApp";
  /**
   * Product names shared by the expected lists; list assertEquals compares order too, so each
   * expected list also fixes the order the screen must show.
   */
  private static final String LILY = "兰州鲜百合 500g礼盒装";
  private static final String LILY_SMALL = "兰州鲜百合 250g";
  private static final String DRIED_LILY = "兰州百合干 250g";
  private static final String LILY_POWDER = "兰州百合粉 300g";
  private static final String APPLE = "新疆阿克苏冰糖心苹果 5斤装";
  private static final String PEAR = "新疆库尔勒香梨 5斤装";
  private static final String RICE = "五常稻花香大米 10kg";
  private static final String GOJI = "宁夏中宁枸杞 500g";

  /**
   * Runs before every test, so the route edits some tests make are done after it and apply to that
   * test's screens only.
   */
  @Before
  public void reset() throws Exception {
    Jobs.reset();
  }

  /** C1: header icons, channel tabs, every block, the product grid paged and refreshed, another channel. */
  @Test
  public void homeShowsItsBlocksAndPagesThroughTheChannels() throws Exception {
    MainActivity main = Jobs.start();
    View home = tabView(main, "0");
    // The header must be 48dp tall, turned into pixels with the screen density: at density 1.0
    // that is 48 px, at 2.0 it is 96 px; Math.round matches the rounding of a dp size.
    assertEquals(Math.round(48 * home.getResources().getDisplayMetrics().density),
        home.findViewById(R.id.ll_home_head).getHeight());
    // Each header icon must be shown, laid out to a non-zero width and have an image, which the
    // native graphics mode allows to be measured.
    for (int id : new int[] {R.id.iv_qrcode, R.id.iv_search, R.id.iv_home_message}) {
      ImageView icon = home.findViewById(id);
      assertTrue(icon.isShown() && icon.getWidth() > 0 && icon.getDrawable() != null);
    }
    assertOpens(SearchActivity.class, tap(main, home.findViewById(R.id.iv_search)));
    assertOpens(MessageActivity.class, tap(main, home.findViewById(R.id.iv_home_message)));
    // The retry row stays hidden when the channel request succeeded.
    assertFalse(home.findViewById(R.id.tv_refresh).isShown());
    assertTrue(shows(home, "精选") && shows(home, "生鲜") && shows(home, "茶饮"));
    // Names that must not appear among the channel tabs the stub returns.
    assertFalse(shows(home, "旗舰") || shows(home, "年货"));

    // The count of three is read from the banner's second child, so a change in how the banner
    // nests its views breaks this line even when three items still load.
    assertEquals(3, ((ViewGroup) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(1)).getChildCount());
    assertEquals(Arrays.asList("云南勐海普洱熟茶饼 357g", APPLE, RICE),
        texts(home.findViewById(R.id.rv_tip_goods), R.id.tv_goods_name));
    assertTrue(shows(home, "精选推荐") && shows(home, "百合温泉") && shows(home, "百荷旗舰"));
    assertTrue(text(home, R.id.tvPreSaleDate).startsWith("预售时间："));
    // Sale price and original price are joined by U+2000 (an en quad space), not by an ordinary
    // space.
    assertEquals("￥49\u2000￥69", text(home, R.id.bhGoods1));
    assertEquals("￥298\u2000￥398", text(home, R.id.preGoods1));
    assertTrue(shows(home, "领券中心") && shows(home, "新人专享") && shows(home, "地理标志专区"));

    RecyclerView grid = home.findViewById(R.id.rv_home_sort_content);
    // The first page of the grid holds 20 products.
    assertEquals(20, grid.getAdapter().getItemCount());
    NestedScrollView scroll = home.findViewById(R.id.scrollView);
    // Scrolling to the bottom first puts the grid at its end, so the upward pull (negative
    // distance) below is taken as load more rather than ignored.
    scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
    pull(home.findViewById(R.id.refresh_home_total_sort), -600);
    List<String> all = texts(grid, R.id.tv_sort_goods_name);
    // 29 rows after one load more means the second page added 9; the set size of 29 shows no
    // product repeats across the two pages.
    assertEquals(29, all.size());
    assertEquals(29, new HashSet<>(all).size());
    // Back at the top, the downward pull refreshes, and the grid must again hold exactly the first
    // 20 names in their first order.
    scroll.scrollTo(0, 0);
    pull(home.findViewById(R.id.refresh_home_total_sort), 600);
    assertEquals(all.subList(0, 20), texts(grid, R.id.tv_sort_goods_name));

    Intent detail = tap(main, grid.getChildAt(0));
    assertOpens(ProductDetailActivity.class, detail);
    assertEquals("BH2024001", detail.getStringExtra("aliasId"));

    // Choosing the second channel tab moves the pager to index 1, and that page has its own grid
    // with its own products.
    clickText(home.findViewById(R.id.magic_indicator1), "生鲜");
    ViewPager pager = home.findViewById(R.id.sort_pager);
    assertEquals(1, pager.getCurrentItem());
    assertEquals(Arrays.asList(LILY, APPLE, PEAR, LILY_SMALL),
        texts(page(pager, 1).findViewById(R.id.rv_home_sort_content), R.id.tv_sort_goods_name));
  }

  /** C1: a failed channel load shows the retry row; tapping it loads the channels. */
  @Test
  public void failedChannelLoadShowsRetryThatReloads() throws Exception {
    // The route is removed before start so the first channel load fails; remove returns the value,
    // which is kept to restore later.
    JsonObject routes = BackendStub.state().getAsJsonObject("routes");
    JsonElement channels = routes.remove(CHANNELS);
    MainActivity main = Jobs.start();
    View home = tabView(main, "0");
    TextView retry = home.findViewById(R.id.tv_refresh);
    assertTrue(retry.isShown());
    assertEquals("点击重试", retry.getText().toString());
    // With no channels loaded, no channel tab is shown.
    assertFalse(shows(home, "生鲜"));

    // The route is restored before the retry tap, so the reload can succeed and hide the retry
    // row.
    routes.add(CHANNELS, channels);
    tap(main, retry);
    assertFalse(retry.isShown());
    assertTrue(shows(home, "精选") && shows(home, "生鲜"));
  }

  /** C2: the 精选推荐 block opens its column's products; a product opens with the festival entrance. */
  @Test
  public void featuredPicksListTheTopGoodsColumn() throws Exception {
    MainActivity main = Jobs.start();
    Intent featured = tap(main, tabView(main, "0").findViewById(R.id.ll_tip_goods));
    assertOpens(SpecialSellingActivity.class, featured);
    // getIntExtra defaults to 0 here, so a missing extra fails the check instead of passing.
    assertEquals(11, featured.getIntExtra("virtual_tip_goods_id", 0));
    Activity list = open(featured);
    RecyclerView rv = list.findViewById(R.id.rvSpecialSelling);
    assertEquals(Arrays.asList("云南勐海普洱熟茶饼 357g", APPLE, RICE, "杭州西湖龙井 250g"),
        texts(rv, R.id.tv_sort_goods_name));
    // The detail intent carries the product's alias id and the entrance that names this list.
    Intent detail = tap(list, rv.getChildAt(2));
    assertEquals("SG2024004", detail.getStringExtra("aliasId"));
    assertEquals("festival", detail.getStringExtra("entrance"));
  }

  /** C3: the 百合温泉 block lists the presale tickets; a ticket opens with the presale window. */
  @Test
  public void hotSpringPresaleListsItsTickets() throws Exception {
    MainActivity main = Jobs.start();
    Intent hot = tap(main, tabView(main, "0").findViewById(R.id.rl_pre_hot));
    assertOpens(HotSpringActivity.class, hot);
    Activity list = open(hot);
    RecyclerView rv = list.findViewById(R.id.rvHotSpring);
    assertEquals(Arrays.asList("百合温泉 双人泡汤套票", "百合温泉 亲子一日游套票"), texts(rv, R.id.tv_sort_goods_name));
    Intent detail = tap(list, rv.getChildAt(1));
    assertOpens(ProductDetailActivity.class, detail);
    assertEquals("WQ2024008", detail.getStringExtra("aliasId"));
    assertEquals("hot_spring", detail.getStringExtra("entrance"));
    // Both presale bounds are passed as epoch milliseconds; the default of 0 makes a missing extra
    // fail.
    assertEquals(1717171200000L, detail.getLongExtra("hot_spring_start_date", 0));
    assertEquals(1719763199000L, detail.getLongExtra("hot_spring_end_date", 0));
  }

  /** C4: the flagship store has a tab per column, each with its own products. */
  @Test
  public void flagshipTabsListTheirColumns() throws Exception {
    MainActivity main = Jobs.start();
    Intent flagship = tap(main, tabView(main, "0").findViewById(R.id.rl_baihe_flagship));
    assertOpens(BaiheFlagshipActivity.class, flagship);
    Activity store = open(flagship);
    ViewPager pager = store.findViewById(R.id.vp_flagship);
    assertEquals(Arrays.asList(LILY, LILY_SMALL), texts(page(pager, 0).findViewById(R.id.rv_baihe_flag_ship),
        R.id.tv_sort_goods_name));
    // Clicking a tab label by its text selects the second column, whose list is read from page 1.
    clickText(store.findViewById(R.id.magic_flagship), "百合干货 官方直营");
    RecyclerView dried = page(pager, 1).findViewById(R.id.rv_baihe_flag_ship);
    assertEquals(Arrays.asList(DRIED_LILY, LILY_POWDER), texts(dried, R.id.tv_sort_goods_name));
    assertEquals("BH2024011", tap(store, dried.getChildAt(1)).getStringExtra("aliasId"));
  }

  /** C5: the geography zone lists a province's products, another province's, and narrows by keyword. */
  @Test
  public void geographyZoneFiltersByProvinceAndKeyword() throws Exception {
    MainActivity main = Jobs.start();
    Intent zone = tap(main, tabView(main, "0").findViewById(R.id.cl_lt));
    assertOpens(GeographicalIndicationsActivity.class, zone);
    Activity geo = open(zone);
    RecyclerView rv = geo.findViewById(R.id.rv_geography_goods);
    assertEquals(Arrays.asList(LILY, DRIED_LILY, LILY_POWDER), texts(rv, R.id.tv_sort_goods_name));

    // Tapping the province label opens a popup; the Robolectric shadow of the application returns
    // the latest popup so its entries can be clicked.
    tap(geo, R.id.tv_province);
    PopupWindow provinces = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    clickText(provinces.getContentView(), "新疆");
    assertEquals("新疆", text(geo.getWindow().getDecorView(), R.id.tv_province));
    // Choosing a province both renames the label and reloads the list with that province's
    // products.
    assertEquals(Arrays.asList(APPLE, PEAR), texts(rv, R.id.tv_sort_goods_name));

    // Two clicks are made before settle; the test expects this toast to be the latest one while
    // the search is still pending.
    Jobs.type(geo, R.id.et_home_search, "苹果");
    geo.findViewById(R.id.tv_search).performClick();
    geo.findViewById(R.id.tv_search).performClick();
    assertEquals("正在搜索中。。。", toast());
    // settle lets the pending search finish before the list is read.
    settle();
    assertEquals(Arrays.asList(APPLE), texts(rv, R.id.tv_sort_goods_name));
    assertEquals("SG2024004", tap(geo, rv.getChildAt(0)).getStringExtra("aliasId"));
    // Clearing the keyword brings back the province's full list without another click on search.
    Jobs.type(geo, R.id.et_home_search, "");
    settle();
    assertEquals(Arrays.asList(APPLE, PEAR), texts(rv, R.id.tv_sort_goods_name));
    // The cancel button finishes the zone screen.
    tap(geo, R.id.btn_cancel);
    assertTrue(geo.isFinishing());
  }

  /** C6: the origin zone has a tab per city; the city chosen in SelectCityActivity shows its products. */
  @Test
  public void originZoneShowsTheChosenCity() throws Exception {
    MainActivity main = Jobs.start();
    Intent zone = tap(main, tabView(main, "0").findViewById(R.id.cl_lb));
    assertOpens(ZoneOfOriginActivity.class, zone);
    Activity origin = open(zone);
    // A city tab label is visible beside the first page's list.
    assertTrue(shows(origin.getWindow().getDecorView(), "阿克苏"));
    ViewPager pager = origin.findViewById(R.id.viewpager);
    assertEquals(Arrays.asList(LILY, DRIED_LILY, LILY_POWDER),
        texts(page(pager, 0).findViewById(R.id.recycler), R.id.tv_sort_goods_name));

    Intent cities = tap(origin, R.id.iv_more);
    assertOpens(SelectCityActivity.class, cities);
    // The picker gets the city names in tab order, so a picked position maps to the same pager
    // index.
    assertEquals(Arrays.asList("兰州", "阿克苏", "五常"), cities.getStringArrayListExtra("list"));
    Activity select = open(cities);
    // Picking the third city (index 2) closes the picker and moves the zone's pager to page 2.
    tap(select, ((RecyclerView) select.findViewById(R.id.recyclerview)).getChildAt(2));
    assertTrue(select.isFinishing());
    assertEquals(2, pager.getCurrentItem());
    assertEquals(Arrays.asList(RICE, LILY_SMALL),
        texts(page(pager, 2).findViewById(R.id.recycler), R.id.tv_sort_goods_name));
  }

  /** C7: the member tile opens the 社员专区 products, which open with the member entrance. */
  @Test
  public void memberZoneListsMemberProducts() throws Exception {
    MainActivity main = Jobs.start();
    View home = tabView(main, "0");
    // The label is looked up inside the tile itself, not anywhere on the home page.
    assertTrue(shows(home.findViewById(R.id.cl_r), "社员专区"));
    Intent zone = tap(main, home.findViewById(R.id.cl_r));
    assertOpens(ZoneOfMemberActivity.class, zone);
    Activity member = open(zone);
    RecyclerView rv = member.findViewById(R.id.rvZoneOfMember);
    assertEquals(Arrays.asList(LILY, RICE, GOJI), texts(rv, R.id.tv_sort_goods_name));
    Intent detail = tap(member, rv.getChildAt(2));
    assertEquals("GH2024006", detail.getStringExtra("aliasId"));
    assertEquals("zone_of_member", detail.getStringExtra("entrance"));
  }

  /** C8: the Sort tab shows the chosen category's products; another category or sort order changes them. */
  @Test
  public void sortTabShowsTheChosenCategory() throws Exception {
    MainActivity main = Jobs.start();
    // Switches to the second bottom tab; tabView finds its view by the string tag "1".
    Jobs.tab(main, 1);
    View sort = tabView(main, "1");
    assertTrue(shows(sort, "生鲜果蔬") && shows(sort, "粮油干货") && shows(sort, "茶饮冲调"));
    RecyclerView products = sort.findViewById(R.id.rv_right);
    assertEquals(Arrays.asList(APPLE, PEAR), texts(products, R.id.tv_sort_goods_name));

    // Tapping the second category on the left replaces the subcategory tabs and the product list.
    tap(main, ((RecyclerView) sort.findViewById(R.id.rv_left)).getChildAt(1));
    assertTrue(shows(sort, "大米杂粮") && shows(sort, "南北干货"));
    assertEquals(Arrays.asList(RICE), texts(products, R.id.tv_sort_goods_name));
    clickText(sort.findViewById(R.id.magic_indicator1), "南北干货");
    assertEquals(Arrays.asList(DRIED_LILY, GOJI, LILY_POWDER), texts(products, R.id.tv_sort_goods_name));
    // The first price tap gives one order and the second tap gives its exact reverse, as the next
    // two assertions show.
    tap(main, sort.findViewById(R.id.price));
    assertEquals(Arrays.asList(GOJI, DRIED_LILY, LILY_POWDER), texts(products, R.id.tv_sort_goods_name));
    tap(main, sort.findViewById(R.id.price));
    assertEquals(Arrays.asList(LILY_POWDER, DRIED_LILY, GOJI), texts(products, R.id.tv_sort_goods_name));

    // After the second price tap the first row is the powder, whose alias id matches the flagship
    // test's.
    Intent detail = tap(main, products.getChildAt(0));
    assertOpens(ProductDetailActivity.class, detail);
    assertEquals("BH2024011", detail.getStringExtra("aliasId"));
    assertOpens(SearchActivity.class, tap(main, sort.findViewById(R.id.iv_search)));
  }

  /** C9: an empty keyword is refused; a keyword lists its matches; picked brands filter them; history. */
  @Test
  public void searchFindsTheKeywordAndFiltersByBrand() throws Exception {
    MainActivity main = Jobs.start();
    Activity search = open(tap(main, tabView(main, "0").findViewById(R.id.iv_search)));
    // An empty field starts no screen, so searchKey returns null and a toast asks for a keyword.
    assertNull(searchKey(search));
    assertEquals("请输入搜索内容", toast());
    Jobs.type(search, R.id.et_home_search, "500g");
    Intent found = searchKey(search);
    assertOpens(SearchResultsActivity.class, found);
    assertEquals("500g", found.getStringExtra("search"));

    Activity results = open(found);
    RecyclerView rv = results.findViewById(R.id.rv_goods_list);
    // "500g" matches the names that contain it, here the lily gift box and the goji.
    assertEquals(Arrays.asList(LILY, GOJI), texts(rv, R.id.tv_sort_goods_name));
    // The filter panel is opened before its brand list exists to be read.
    tap(results, R.id.rl_screen);
    RecyclerView brands = results.findViewById(R.id.rv_brand);
    assertEquals(Arrays.asList("晓百合", "地标好物", "云岭"), texts(brands, R.id.tv_brand));
    clickText(brands, "晓百合");
    clickText(brands, "地标好物");
    for (int i = 0; i < 2; i++) {
      // After two picks both of the first two brand chips show the selected background resource.
      assertEquals(R.mipmap.brand_select_bg, shadowOf(brands.getChildAt(i).findViewById(R.id.tv_brand).getBackground()).getCreatedFromResId());
    }
    // A second click on the same brand deselects it, so confirm filters by 地标好物 alone and only the
    // goji remains.
    clickText(brands, "晓百合");
    tap(results, R.id.tv_confirm);
    assertEquals(Arrays.asList(GOJI), texts(rv, R.id.tv_sort_goods_name));
    Intent detail = tap(results, rv.getChildAt(0));
    assertOpens(ProductDetailActivity.class, detail);
    assertEquals("GH2024006", detail.getStringExtra("aliasId"));

    // A new search screen shows the keyword sent earlier as history, and tapping that entry
    // searches it again.
    Activity again = open(tap(main, tabView(main, "0").findViewById(R.id.iv_search)));
    ViewGroup history = again.findViewById(R.id.fl_search_history);
    assertTrue(shows(history, "500g"));
    assertEquals("500g", tap(again, history.getChildAt(0)).getStringExtra("search"));
    Activity clear = open(tap(main, tabView(main, "0").findViewById(R.id.iv_search)));
    tap(clear, R.id.iv_clear);
    // Clearing asks for confirmation in a dialog; its confirm button must be tapped before the
    // history empties.
    tap(clear, ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_obsolete));
    assertEquals(0, ((ViewGroup) clear.findViewById(R.id.fl_search_history)).getChildCount());
    // The history heading stays on screen after its entries are cleared.
    assertTrue(shows(clear.getWindow().getDecorView(), "记录"));
  }

  /** C10: entrances open the virtual channel (new-user entrance), new arrivals and the same-style market. */
  @Test
  public void serverLinkedChannelsListTheirProducts() throws Exception {
    MainActivity main = Jobs.start();
    View home = tabView(main, "0");
    // entrance finds the home entrance by its label and returns the intent it starts; the channel
    // id travels as a string.
    Intent virtual = entrance(main, home, "新人专享");
    assertOpens(VirtualChannelActivity.class, virtual);
    assertEquals("10029", virtual.getStringExtra("virtual_id"));
    Activity channel = open(virtual);
    assertEquals("新人专享", text(channel.getWindow().getDecorView(), R.id.txt_title));
    RecyclerView rv = channel.findViewById(R.id.rv_new);
    assertEquals(Arrays.asList(LILY, APPLE), texts(rv, R.id.tv_sort_goods_name));
    // Products opened from this channel carry the new-user entrance value.
    assertEquals("new_user_vip", tap(channel, rv.getChildAt(1)).getStringExtra("entrance"));

    Intent news = entrance(main, home, "新品首发");
    assertOpens(GoNewActivity.class, news);
    Activity newest = open(news);
    // The title is read from the new-arrivals activity directly, not from its decor view.
    assertEquals("新品首发", text(newest, R.id.txt_title));
    assertEquals(Arrays.asList(DRIED_LILY, APPLE, GOJI, "杭州西湖龙井 250g", LILY_SMALL),
        texts(newest.findViewById(R.id.rv_new), R.id.tv_sort_goods_name));

    Intent market = entrance(main, home, "商场同款");
    assertOpens(SameProductsActivity.class, market);
    Activity same = open(market);
    RecyclerView sameList = same.findViewById(R.id.rv_new);
    assertEquals(Arrays.asList(LILY, "云南勐海普洱熟茶饼 357g", RICE, PEAR), texts(sameList, R.id.tv_sort_goods_name));
    assertEquals("CY2024003", tap(same, sameList.getChildAt(1)).getStringExtra("aliasId"));
  }

  /** C8 paging: load more asks for the next 20, and a new sort order starts again from the first page. */
  @Test
  public void sortTabPagesAndResortsFromTheFirstPage() throws Exception {
    MainActivity main = Jobs.start();
    Jobs.tab(main, 1);
    View sort = tabView(main, "1");
    // This subcategory has more than one page of products, unlike the first category shown.
    clickText(sort.findViewById(R.id.magic_indicator1), "时令蔬菜");
    RecyclerView products = sort.findViewById(R.id.rv_right);
    assertEquals(20, products.getAdapter().getItemCount());
    // the fruit category's single page ended loading; a pull-down starts the list over
    pull(sort.findViewById(R.id.rl_sort_product), 600);
    // One load more adds a single product: 21 rows, all distinct.
    loadMore(products, sort.findViewById(R.id.rl_sort_product));
    List<String> all = texts(products, R.id.tv_sort_goods_name);
    assertEquals(21, new HashSet<>(all).size());
    assertEquals(21, all.size());
    // Changing the sort order to sales starts again from page one, so the list is back to 20 rows,
    // not 21.
    tap(main, sort.findViewById(R.id.sold));
    List<String> bySales = texts(products, R.id.tv_sort_goods_name);
    assertEquals(20, bySales.size());
    assertEquals(Arrays.asList(LILY_SMALL, LILY), bySales.subList(0, 2));
  }

  /** C9 paging and sorting: more pages of a keyword, sales and price order, and a price range. */
  @Test
  public void searchResultsPageSortAndTakeAPriceRange() throws Exception {
    Activity results = results("百合");
    RecyclerView rv = results.findViewById(R.id.rv_goods_list);
    // The keyword has a full first page of 20 results; load more adds 5 to reach 25, with no
    // repeats.
    assertEquals(20, rv.getAdapter().getItemCount());
    loadMore(rv, results.findViewById(R.id.refresh));
    List<String> all = texts(rv, R.id.tv_sort_goods_name);
    assertEquals(25, new HashSet<>(all).size());
    assertEquals(25, all.size());

    // Sorting by sales reloads the list; only the first three rows are checked.
    tap(results, R.id.rl_sold);
    assertEquals(Arrays.asList(LILY_SMALL, LILY, DRIED_LILY), texts(rv, R.id.tv_sort_goods_name).subList(0, 3));
    // Each price tap reverses the direction, so the first row changes from the ticket to the small
    // lily pack.
    tap(results, R.id.rl_price);
    assertEquals("百合温泉 亲子一日游套票", texts(rv, R.id.tv_sort_goods_name).get(0));
    tap(results, R.id.rl_price);
    assertEquals("兰州鲜百合 尝鲜装 200g", texts(rv, R.id.tv_sort_goods_name).get(0));

    tap(results, R.id.rl_screen);
    // Both bounds are typed before confirm; three products fall in the range.
    Jobs.type(results, R.id.et_lowest, "40");
    Jobs.type(results, R.id.et_highest, "50");
    tap(results, R.id.tv_confirm);
    assertEquals(Arrays.asList("西固鲜百合 750g", "兰州鲜百合 冰鲜装 700g", LILY),
        texts(rv, R.id.tv_sort_goods_name));
    tap(results, R.id.rl_screen);
    // Only the highest field is retyped, so the lowest keeps its 40 from the earlier confirm.
    Jobs.type(results, R.id.et_highest, ".");
    tap(results, R.id.tv_confirm);
    assertEquals(16, rv.getAdapter().getItemCount()); // from 40 up, with no highest price
  }

  /** Empty results: no search hit shows 暂无内容, a zone without products 暂无数据, a store without columns its toast. */
  @Test
  public void emptyListsShowTheirEmptyState() throws Exception {
    // A keyword with no hits shows the no-content view and hides the list.
    Activity results = results("榴莲");
    assertTrue(results.findViewById(R.id.no_content).isShown());
    assertFalse(results.findViewById(R.id.rv_goods_list).isShown());

    // The zone is opened straight from an intent, not through the home page.
    Activity geo = open(new Intent(RuntimeEnvironment.getApplication(), GeographicalIndicationsActivity.class));
    Jobs.type(geo, R.id.et_home_search, "榴莲");
    tap(geo, R.id.tv_search);
    assertTrue(shows(geo.getWindow().getDecorView(), "暂无数据"));
    assertFalse(geo.findViewById(R.id.rv_geography_goods).isShown());

    // The flagship route is replaced by an empty array before the store opens, so it gets no
    // columns and shows its toast.
    BackendStub.state().getAsJsonObject("routes").add("GET /capp/v1/products/flagship/queryFlagship", new JsonArray());
    open(new Intent(RuntimeEnvironment.getApplication(), BaiheFlagshipActivity.class));
    assertEquals("服务数据未添加", toast());
  }

  // ---------------------------------------------------------------- steps

  /** The view of a pager's page (its fragment's view). */
  private static View page(ViewPager pager, int index) throws Exception {
    // getItem is not declared on the base pager adapter, so it is found by reflection and works
    // for any adapter class that has getItem(int).
    Object adapter = pager.getAdapter();
    // requireView throws when the returned fragment has no view, so only a page the pager has
    // already created can be read.
    return ((Fragment) adapter.getClass().getMethod("getItem", int.class).invoke(adapter, index)).requireView();
  }


  /** The text of view id in each row of the list, as its adapter binds them (rows without it skipped). */
  private static List<String> texts(RecyclerView rv, int id) {
    @SuppressWarnings("unchecked")
    RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rv.getAdapter();
    List<String> texts = new ArrayList<>();
    for (int i = 0; i < adapter.getItemCount(); i++) {
      // A fresh holder is made and bound for every position instead of reading the RecyclerView's
      // children, so rows never laid out or scrolled away are still counted.
      RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(i));
      adapter.bindViewHolder(holder, i);
      TextView t = holder.itemView.findViewById(id);
      // Rows whose layout lacks the id, such as headers or footers, are skipped, so a count of 29
      // counts only product rows; an empty adapter gives an empty list.
      if (t != null) {
        texts.add(t.getText().toString());
      }
    }
    return texts;
  }

  /** The keyboard's action key on the search field (the action its imeOptions name). */
  private static Intent searchKey(Activity search) throws Exception {
    EditText field = search.findViewById(R.id.et_home_search);
    // Masking the imeOptions with IME_MASK_ACTION keeps only the action bits; a field set to
    // actionSearch sends IME_ACTION_SEARCH, the same action its keyboard key would.
    field.onEditorAction(field.getImeOptions() & EditorInfo.IME_MASK_ACTION);
    settle();
    // After settle lets the action's work run, started returns the intent it opened, or null when
    // none was started, as the empty-keyword check shows.
    return started(search);
  }

  /** The results of a keyword searched from the home page. */
  private static Activity results(String keyword) throws Exception {
    // Each call starts the main screen again, opens search from the home header, types the keyword
    // and sends it with the action key.
    MainActivity main = Jobs.start();
    Activity search = open(tap(main, tabView(main, "0").findViewById(R.id.iv_search)));
    Jobs.type(search, R.id.et_home_search, keyword);
    return open(searchKey(search));
  }
}
