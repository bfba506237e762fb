/*
 * Registers the four routes of the "introduce" group, each mapping a path string to an Activity
 * class so the router can open that screen by path. The map passed in is filled in place, and
 * Map.put replaces any key already present.
 */
package com.alibaba.android.arouter.routes;

import cn.garberio.zlyj.ui.activity.InviteIntroductionActivity;
import cn.garberio.zlyj.ui.activity.ManagerIntroductionActivity;
import cn.garberio.zlyj.ui.activity.MemberIntroductionActivity;
import cn.garberio.zlyj.ui.activity.MembershipIntroductionActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$introduce implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/introduce/invite", RouteMeta.build(RouteType.ACTIVITY, InviteIntroductionActivity.class, "/introduce/invite", "introduce", null, -1, -2147483648));
    atlas.put("/introduce/manager", RouteMeta.build(RouteType.ACTIVITY, ManagerIntroductionActivity.class, "/introduce/manager", "introduce", null, -1, -2147483648));
    // The "member" path opens MembershipIntroductionActivity, while "normalUser" below opens
    // MemberIntroductionActivity.
    atlas.put("/introduce/member", RouteMeta.build(RouteType.ACTIVITY, MembershipIntroductionActivity.class, "/introduce/member", "introduce", null, -1, -2147483648));
    // The map key keeps its camelCase "normalUser", but the path handed to RouteMeta is lowercased
    // to "normaluser".
    atlas.put("/introduce/normalUser", RouteMeta.build(RouteType.ACTIVITY, MemberIntroductionActivity.class, "/introduce/normaluser", "introduce", null, -1, -2147483648));
  }
}
