/*
 * Home screen contract with one typed callback per result. It covers user info, products, banners,
 * snap and group lists, virtual names, manager status and studio, and parsing of share codes.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.GroupListVo
import cn.garberio.zlyj.pojo.HomeBannerVo
import cn.garberio.zlyj.pojo.HomeMiddleBannerVo
import cn.garberio.zlyj.pojo.LoginVo
import cn.garberio.zlyj.pojo.ManagerStatusPostVo
import cn.garberio.zlyj.pojo.ManagerStudioContent
import cn.garberio.zlyj.pojo.ParsingCodePostVo
import cn.garberio.zlyj.pojo.SnapListVo
import cn.garberio.zlyj.pojo.VirtualProductVo
import cn.garberio.zlyj.pojo.VirtualSortVo

interface HomeMvpView : MvpView {
    fun getUserInfoSuccess(it: LoginVo)
    fun getVirtualProductSuccess(it: VirtualProductVo, id: Int)
    fun getBannerSuccess(it: HomeBannerVo)
    /**
     * This callback and the next two all take a HomeMiddleBannerVo, so only the method name tells
     * the implementer which of the three results has arrived.
     */
    fun getHomeMiddleBannerSuccess(it: HomeMiddleBannerVo)
    fun getHomeMiddleBannerSuccess2(it: HomeMiddleBannerVo)
    fun getHomeMiddleBannerSuccess3(it: HomeMiddleBannerVo)
    fun getHomeSnapSuccess(it: SnapListVo)
    fun getHomeGroupSuccess(it: GroupListVo)
    /**
     * Failure callback with no payload, paired with getVirtualNameSuccess just below.
     */
    fun getVirtualNameFailed()
    fun getVirtualNameSuccess(it: VirtualSortVo)
    fun getManagerStatusSuccess(it: ManagerStatusPostVo)
    fun getManagerStudioByIdSuccess(it: ManagerStudioContent)
    fun parsingProductShareCodeSuccess(it: ParsingCodePostVo)
}
