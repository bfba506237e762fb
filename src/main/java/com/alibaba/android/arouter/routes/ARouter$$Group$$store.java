/*
 * Registers the five routes of the "store" group, each an Activity reached by a "/store/..." path.
 * The router consults this map after resolving the "store" group through ARouter$$Root$$app. Keys
 * such as "/store/newStore" keep camelCase, while the RouteMeta paths are lowercased.
 */
package com.alibaba.android.arouter.routes;

import cn.garberio.zlyj.ui.activity.BulletinActivity;
import cn.garberio.zlyj.ui.activity.GoNewActivity;
import cn.garberio.zlyj.ui.activity.SameProductsActivity;
import cn.garberio.zlyj.ui.activity.ShopActivity;
import cn.garberio.zlyj.ui.activity.VirtualChannelActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$store implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Route names and class names differ: "market" opens SameProductsActivity, "newStore" opens
    // GoNewActivity, "notice" opens BulletinActivity and "storeDetail" opens ShopActivity.
    atlas.put("/store/market", RouteMeta.build(RouteType.ACTIVITY, SameProductsActivity.class, "/store/market", "store", null, -1, -2147483648));
    atlas.put("/store/newStore", RouteMeta.build(RouteType.ACTIVITY, GoNewActivity.class, "/store/newstore", "store", null, -1, -2147483648));
    atlas.put("/store/notice", RouteMeta.build(RouteType.ACTIVITY, BulletinActivity.class, "/store/notice", "store", null, -1, -2147483648));
    atlas.put("/store/storeDetail", RouteMeta.build(RouteType.ACTIVITY, ShopActivity.class, "/store/storedetail", "store", null, -1, -2147483648));
    atlas.put("/store/virtual", RouteMeta.build(RouteType.ACTIVITY, VirtualChannelActivity.class, "/store/virtual", "store", null, -1, -2147483648));
  }
}
