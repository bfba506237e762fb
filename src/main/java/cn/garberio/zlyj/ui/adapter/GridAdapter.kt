/*
 * Shows up to ten home entrance tiles in a RecyclerView, each with an image and a name, and hands
 * a tapped tile to RouterUtil. Each holder reads its entry from tabList by position at bind time,
 * so any change to tabList needs a matching notify call on the adapter. The two optional
 * presenters are not used here; they are only passed on to the router with each tap.
 */
package cn.garberio.zlyj.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.HomeEntranceData
import cn.garberio.zlyj.ui.presenter.HomePresenter
import cn.garberio.zlyj.ui.presenter.HomeTablePresenter

import com.bumptech.glide.Glide

import cn.garberio.zlyj.utils.RouterUtil

import kotlinx.android.synthetic.main.item_grid.view.*

class GridAdapter(

        var tabList: ArrayList<HomeEntranceData> = arrayListOf(),
        var mPresenter: HomePresenter? =null,
        var mPresenter2: HomeTablePresenter? =null
) : RecyclerView.Adapter<GridAdapter.RecyclerViewHolder>() {

    inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(position: Int) {
            val data = tabList[position]


            // Every branch sets both the image and the text, so a recycled cell never keeps the
            // previous entry's picture or name.
            if (!data.imgUrl.isNullOrEmpty()) {
                Glide.with(itemView.context).load(data.imgUrl).into(itemView.iv_grid)
            } else {
                itemView.iv_grid.setImageDrawable(null)
            }
            if (!data.name.isNullOrEmpty()) {
                itemView.tv_grid.text = data.name
            } else {
                itemView.tv_grid.text = ""
            }

            itemView.setOnClickListener(object : View.OnClickListener{
                override fun onClick(p0: View?) {
                    // A tap does nothing unless the entry has the fixed name or a non-empty paths
                    // or url; an unnamed entry with neither gives no response.
                    if(data.name=="社员礼遇" ||(!data.paths.isNullOrEmpty() || !data.url.isNullOrEmpty())){
                        if(data.name=="社员礼遇") {
                            // An entry with the fixed name goes to a fixed route instead of its
                            // own paths, but still passes its url.
                            RouterUtil.ofPathRouterWithUrl(
                                    itemView.context,
                                    "zhichaoyijia://introduce/member",
                                    data.url,
                                    "社员礼遇",
                                    mPresenter,
                                    mPresenter2
                            )
                        }else{
                            RouterUtil.ofPathRouterWithUrl(
                                itemView.context,
                                data.paths,
                                data.url,
                                data.name.toString(),
                                mPresenter,
                                mPresenter2
                            )
                        }

                    }
                }

            })
        }
    }

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {

        return RecyclerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_grid, parent, false))
    }
    override fun getItemCount(): Int {
        // Caps the grid at ten cells: a list of 13 entries shows its first 10, and a list of 4
        // shows 4.
        val i = if (tabList.size < 10) tabList.size
        else 10
        return i
    }

}
