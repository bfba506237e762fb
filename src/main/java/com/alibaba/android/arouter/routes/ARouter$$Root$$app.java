/*
 * Maps each group name to the class that fills that group's routes. The router can then find a
 * group by the first path segment and load it only when one of its paths is used.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Each key must equal the group string passed in that class's RouteMeta entries.
    routes.put("introduce", ARouter$$Group$$introduce.class);
    routes.put("marketing", ARouter$$Group$$marketing.class);
    routes.put("me", ARouter$$Group$$me.class);
    routes.put("order", ARouter$$Group$$order.class);
    routes.put("product", ARouter$$Group$$product.class);
    routes.put("store", ARouter$$Group$$store.class);
  }
}
