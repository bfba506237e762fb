/*
 * Handles the confirm click of a bargain dialog. When an SKU has been chosen, it sends the shared
 * discount id, the shown quantity and aliasId to every presenter that is not null, then closes the
 * dialog. With no SKU chosen, it only shows a toast and the dialog stays open.
 */
package cn.garberio.zlyj.utils

import android.app.Dialog
import android.view.View
import android.widget.TextView

import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.ui.presenter.CutPresenter
import cn.garberio.zlyj.ui.presenter.CutProductDetailPresenter
import cn.garberio.zlyj.ui.presenter.CuttingPresenter

import kotlin.jvm.internal.Ref

internal class CutConfirmListener(
    private val tv_chose_sku_goods_inventory: TextView,
    private val mPresenter1: CutPresenter?,
    private val discountId: Ref.IntRef,
    private val tv_quantity: TextView,
    private val aliasId: String?,
    private val mPresenter2: CutProductDetailPresenter?,
    private val mPresenter3: CuttingPresenter?,
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (tv_chose_sku_goods_inventory.text.isNotEmpty()) {
            // The quantity is parsed from the text view, so text that is not an integer throws. A
            // null aliasId throws as soon as a presenter is present, before the dialog is
            // dismissed.
            mPresenter1?.startBargain(
                discountId.element.toString(),
                tv_quantity.text.toString().toInt(),
                aliasId!!
            )
            mPresenter2?.startBargain(
                discountId.element.toString(),
                tv_quantity.text.toString().toInt(),
                aliasId!!
            )
            mPresenter3?.startBargain(
                discountId.element.toString(),
                tv_quantity.text.toString().toInt(),
                aliasId!!
            )
            // Dismissal happens only after all the calls.
            dialog.dismiss()
        } else {
            ToastUtil.showShort("请先选择商品属性")
        }
    }
}
