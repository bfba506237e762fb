/*
 * Fills the route table for the "marketing" group with twelve paths, each opening one Activity.
 * The router reads this map when a "/marketing/..." path is first navigated to. The group string
 * "marketing" in every entry matches the key this class is registered under in ARouter$$Root$$app.
 * The entries do not depend on each other, so their order does not matter, except that a repeated
 * key would keep the last value put.
 */
package com.alibaba.android.arouter.routes;

import cn.garberio.zlyj.ui.activity.ConsumerActivity;
import cn.garberio.zlyj.ui.activity.CouponCenterActivity;
import cn.garberio.zlyj.ui.activity.CutActivity;
import cn.garberio.zlyj.ui.activity.CutOrderActivity;
import cn.garberio.zlyj.ui.activity.CutOrderDetailsActivity;
import cn.garberio.zlyj.ui.activity.CutOrderGoodsDetailsActivity;
import cn.garberio.zlyj.ui.activity.GeographicalIndicationsActivity;
import cn.garberio.zlyj.ui.activity.GroupActivity;
import cn.garberio.zlyj.ui.activity.IntegralMissionActivity;
import cn.garberio.zlyj.ui.activity.SnapUpActivity;
import cn.garberio.zlyj.ui.activity.ZoneOfMemberActivity;
import cn.garberio.zlyj.ui.activity.ZoneOfOriginActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$marketing implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // RouteMeta.build takes the route type, target class, path (lowercased, unlike the camelCase
    // map key), group, no parameter-type map, priority -1 and extra Integer.MIN_VALUE. Every entry
    // below uses the same values apart from the class and path.
    atlas.put("/marketing/couponCenter", RouteMeta.build(RouteType.ACTIVITY, CouponCenterActivity.class, "/marketing/couponcenter", "marketing", null, -1, -2147483648));
    atlas.put("/marketing/cutCenter", RouteMeta.build(RouteType.ACTIVITY, CutActivity.class, "/marketing/cutcenter", "marketing", null, -1, -2147483648));
    atlas.put("/marketing/cutOrderCenter", RouteMeta.build(RouteType.ACTIVITY, CutOrderActivity.class, "/marketing/cutordercenter", "marketing", null, -1, -2147483648));
    atlas.put("/marketing/cutOrderDetails", RouteMeta.build(RouteType.ACTIVITY, CutOrderDetailsActivity.class, "/marketing/cutorderdetails", "marketing", null, -1, -2147483648));
    atlas.put("/marketing/cutOrderGoodsDetails", RouteMeta.build(RouteType.ACTIVITY, CutOrderGoodsDetailsActivity.class, "/marketing/cutordergoodsdetails", "marketing", null, -1, -2147483648));
    atlas.put("/marketing/geography", RouteMeta.build(RouteType.ACTIVITY, GeographicalIndicationsActivity.class, "/marketing/geography", "marketing", null, -1, -2147483648));
    atlas.put("/marketing/groupCenter", RouteMeta.build(RouteType.ACTIVITY, GroupActivity.class, "/marketing/groupcenter", "marketing", null, -1, -2147483648));
    // The path name and class name differ here: "helpCommunity" opens ConsumerActivity.
    atlas.put("/marketing/helpCommunity", RouteMeta.build(RouteType.ACTIVITY, ConsumerActivity.class, "/marketing/helpcommunity", "marketing", null, -1, -2147483648));
    atlas.put("/marketing/integralCenter", RouteMeta.build(RouteType.ACTIVITY, IntegralMissionActivity.class, "/marketing/integralcenter", "marketing", null, -1, -2147483648));
    atlas.put("/marketing/member", RouteMeta.build(RouteType.ACTIVITY, ZoneOfMemberActivity.class, "/marketing/member", "marketing", null, -1, -2147483648));
    atlas.put("/marketing/origin", RouteMeta.build(RouteType.ACTIVITY, ZoneOfOriginActivity.class, "/marketing/origin", "marketing", null, -1, -2147483648));
    // "seckillCenter" opens SnapUpActivity.
    atlas.put("/marketing/seckillCenter", RouteMeta.build(RouteType.ACTIVITY, SnapUpActivity.class, "/marketing/seckillcenter", "marketing", null, -1, -2147483648));
  }
}
