package cn.garberio.zlyj.utils

import cn.garberio.zlyj.ui.adapter.EnableCouponAdapter

import kotlin.jvm.internal.Ref

class PlatformCouponItemClickListener(private val position: Ref.IntRef) : EnableCouponAdapter.OnItemItemClickListener {
    override fun onClick(pos: Int) {
        // Only stores the tapped index; the choice takes effect when the confirm button reads it.
        position.element = pos
    }
}
