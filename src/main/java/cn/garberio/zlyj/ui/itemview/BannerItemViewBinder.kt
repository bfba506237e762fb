/*
 * Binds banner items into list rows inflated from item_banner, showing on every row the image
 * resource given to the constructor. The constructor fixes the image, title visibility and bottom
 * margin once for all rows. onCreateViewHolder inflates the row, and onBindViewHolder passes those
 * fixed settings to the holder's setData, which applies them to the image and the column title.
 */
package cn.garberio.zlyj.ui.itemview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.garberio.zlyj.R

import com.blankj.utilcode.util.SizeUtils
import com.drakeet.multitype.ItemViewBinder

class BannerItemViewBinder(
    private var imgResId: Int,
    private var isShowTitle: Boolean = false,
    private var isPadding: Boolean = true
) :
    ItemViewBinder<BannerBean, BannerItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.item_banner, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: BannerBean) {
        holder.setData(imgResId, isShowTitle, isPadding)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun setData(imgResId: Int, isShowTitle: Boolean, isPadding: Boolean) {
            // The margin is changed through the image's existing layout params, so this cast fails
            // if the image's parent is not a LinearLayout.
            val layoutParams = itemView.findViewById<ImageView>(R.id.top_banner)
                .layoutParams as LinearLayout.LayoutParams
            itemView.findViewById<ImageView>(R.id.top_banner).setImageResource(imgResId)
            if (isShowTitle) {
                itemView.findViewById<TextView>(R.id.tv_column_title).visibility = View.VISIBLE
            } else {
                itemView.findViewById<TextView>(R.id.tv_column_title).visibility = View.GONE
            }
            if (isPadding) {
                // setMargins replaces all four margins, leaving only a 10 dp bottom margin
                // converted to pixels; without padding the margins stay as inflated.
                layoutParams.setMargins(0, 0, 0, SizeUtils.dp2px(10f))
            }

        }

    }
}
