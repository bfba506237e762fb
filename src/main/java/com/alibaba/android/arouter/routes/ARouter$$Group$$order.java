/*
 * Registers the one route of the "order" group, mapping "/order/orderDetail" to
 * OrderDetailActivity. The group name must match the "order" key used for this class in
 * ARouter$$Root$$app.
 */
package com.alibaba.android.arouter.routes;

import cn.garberio.zlyj.ui.activity.OrderDetailActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$order implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/order/orderDetail", RouteMeta.build(RouteType.ACTIVITY, OrderDetailActivity.class, "/order/orderdetail", "order", null, -1, -2147483648));
  }
}
