package cn.garberio.zlyj.utils

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/** Horizontal list gaps in px: space between items, edgeSpace before the first and after the last. */
class SpaceItemDecorationHorizonal(private val space: Int, private val edgeSpace: Int) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        outRect.left = if (position == 0) edgeSpace else 0
        outRect.right = if (position == state.itemCount - 1) edgeSpace else space
    }
}
