package cn.garberio.zlyj.ui.mvpview

import android.content.pm.PackageManager
import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.ManagerStatusPostVo
import cn.garberio.zlyj.pojo.ParsingCodePostVo
import cn.garberio.zlyj.pojo.VersionVo
import kotlin.Throws

/**
 * Main screen contract that receives a VersionVo, a parsed share code and the manager status, each
 * through its own callback.
 */
interface MainMvpView : MvpView {
    /**
     * Only this callback declares PackageManager.NameNotFoundException, which Java callers must
     * then catch.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getVersionSuccess(it: VersionVo)
    fun parsingProductShareCodeSuccess(it: ParsingCodePostVo)
    fun getManagerStatusSuccess(it: ManagerStatusPostVo)
}
