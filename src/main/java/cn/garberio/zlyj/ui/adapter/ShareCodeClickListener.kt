/*
 * Click handler that calls `getShareCode` on the presenter of the view holder's adapter, passing
 * the whole `ShareCodeData` rather than just an id.
 */
package cn.garberio.zlyj.ui.adapter

import android.view.View
import cn.garberio.zlyj.pojo.ShareCodeData

internal class ShareCodeClickListener(
    private val shareCodeData: ShareCodeData,
    private val holder: OrderAllAdapter.RecyclerViewHolder,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        holder.adapter.mPresenter.getShareCode(shareCodeData)
    }
}
