/*
 * Registers the single route of the "me" group: the key "/me/myCoupon" maps to MyCouponActivity,
 * and the path stored in the RouteMeta is lowercased to "/me/mycoupon".
 */
package com.alibaba.android.arouter.routes;

import cn.garberio.zlyj.ui.activity.MyCouponActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$me implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/me/myCoupon", RouteMeta.build(RouteType.ACTIVITY, MyCouponActivity.class, "/me/mycoupon", "me", null, -1, -2147483648));
  }
}
