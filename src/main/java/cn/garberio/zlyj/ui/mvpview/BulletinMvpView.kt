/*
 * Declares one callback that delivers a BulletinVo once a bulletin query succeeds.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.BulletinVo

interface BulletinMvpView: MvpView {
    /**
     * 查询公告成功
     */
    fun getBulletinSuccess(it: BulletinVo)
}
