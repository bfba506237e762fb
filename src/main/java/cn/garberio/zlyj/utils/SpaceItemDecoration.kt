/*
 * Sets each item's offsets from its column: the layout manager supplies span count, column index
 * and full-span state, and any other manager counts as one column.
 */
package cn.garberio.zlyj.utils

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Gaps in px: horizontalSpace between columns (shared evenly), verticalSpace under each item.
 * With includeEdge, the outer left and right edges of a multi-column list get horizontalSpace too.
 */
class SpaceItemDecoration(
    private val horizontalSpace: Int,
    private val verticalSpace: Int,
    private val includeEdge: Boolean = false
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        var spanCount = 1
        var spanIndex = 0
        var fullSpan = false
        when (val manager = parent.layoutManager) {
            is GridLayoutManager -> {
                spanCount = manager.spanCount
                val params = view.layoutParams as? GridLayoutManager.LayoutParams
                // Missing params fall back to column 0.
                spanIndex = params?.spanIndex ?: 0
                fullSpan = params?.spanSize == spanCount
            }
            is StaggeredGridLayoutManager -> {
                spanCount = manager.spanCount
                val params = view.layoutParams as? StaggeredGridLayoutManager.LayoutParams
                spanIndex = params?.spanIndex ?: 0
                fullSpan = params?.isFullSpan ?: false
            }
        }
        // Single-column lists and full-width items keep zero side offsets; only the bottom gap
        // applies.
        if (spanCount > 1 && !fullSpan) {
            if (includeEdge) {
                // Left shrinks and right grows with the column, so adjacent pairs sum to
                // horizontalSpace; e.g. 3 columns, 30 px gives (30,10), (20,20), (10,30).
                outRect.left = horizontalSpace - spanIndex * horizontalSpace / spanCount
                outRect.right = (spanIndex + 1) * horizontalSpace / spanCount
            } else {
                // Same split without outer edges: 3 columns, 30 px gives (0,20), (10,10), (20,0).
                outRect.left = spanIndex * horizontalSpace / spanCount
                outRect.right = horizontalSpace - (spanIndex + 1) * horizontalSpace / spanCount
            }
        }
        outRect.bottom = verticalSpace
    }
}
