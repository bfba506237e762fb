/*
 * Registers the one route of the "product" group, opening ProductDetailActivity for
 * "/product/productDetail". The lookup key keeps its camelCase, while RouteMeta receives the
 * lowercased path "/product/productdetail".
 */
package com.alibaba.android.arouter.routes;

import cn.garberio.zlyj.ui.activity.ProductDetailActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$product implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/product/productDetail", RouteMeta.build(RouteType.ACTIVITY, ProductDetailActivity.class, "/product/productdetail", "product", null, -1, -2147483648));
  }
}
