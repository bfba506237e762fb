/*
 * Has the same members as TopUpMvpView except its parameterless callback, so it receives
 * CooperativeConfigVo, LoginVo, PostVo and PayVo results, and the PostVo callback is declared to
 * throw IOException.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.CooperativeConfigVo
import cn.garberio.zlyj.pojo.LoginVo
import cn.garberio.zlyj.pojo.PayVo
import cn.garberio.zlyj.pojo.PostVo
import java.io.IOException

interface VipTopUpMvpView:MvpView{
    fun getConfigSuccess(it:CooperativeConfigVo)
    fun getUserInfoSuccess(it:LoginVo)
    @Throws(IOException::class)
    fun paySuccess(it:PostVo)
    fun addPointOrderSuccess(it:PayVo)
}
