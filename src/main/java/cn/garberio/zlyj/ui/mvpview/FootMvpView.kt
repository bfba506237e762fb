/*
 * Footprint screen contract: the query result arrives as a FootPrintVo, while delete and
 * collection completion are signalled with no payload.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.FootPrintVo

interface FootMvpView : MvpView {
    fun queryFootPrintSuccess(it: FootPrintVo)
    fun deleteSuccess()
    fun collectionSuccess()
}
