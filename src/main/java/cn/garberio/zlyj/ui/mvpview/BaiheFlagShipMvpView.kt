/*
 * Declares two callbacks: one delivers a ColumnInfoVo for the cover and the other a
 * VirtualProductVo for the list.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.ColumnInfoVo
import cn.garberio.zlyj.pojo.VirtualProductVo

interface BaiheFlagShipMvpView: MvpView {
    /**
     * 获取品宣封面
     */
    fun queryFlagshipSuccess(it: ColumnInfoVo)

    /**
     * 获取品宣列表
     */
    fun getFlagshipListSuccess(it: VirtualProductVo)
}
