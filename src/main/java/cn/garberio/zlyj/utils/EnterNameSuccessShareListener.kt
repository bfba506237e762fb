/*
 * Click handler that first closes the dialog and then asks CutDetailPresenter for a share code,
 * passing the ShareCodeData captured at construction.
 */
package cn.garberio.zlyj.utils

import android.app.Dialog
import android.view.View

import cn.garberio.zlyj.pojo.ShareCodeData
import cn.garberio.zlyj.ui.presenter.CutDetailPresenter

internal class EnterNameSuccessShareListener(

    private val dialog: Dialog,
    private val presenter: CutDetailPresenter,
    private val shareCodeData: ShareCodeData
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        presenter.getShareCode(shareCodeData)
    }
}
