/*
 * Lists bargain offers from unBargainList and lets the user start a bargain or open a product
 * detail screen. Each bound row derives a sold percentage from the offer's stock counts. That
 * value drives the progress bar, the percent label and both click handlers, which act only while
 * it is under 100. The go button passes the offer's alias id, bargain id and row position to the
 * shared CutPresenter. A tap on the row itself starts CutProductDetailActivity with extras.
 */
package cn.garberio.zlyj.ui.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.BargainData
import cn.garberio.zlyj.ui.activity.CutProductDetailActivity
import cn.garberio.zlyj.ui.presenter.CutPresenter

import com.bumptech.glide.Glide

import kotlinx.android.synthetic.main.item_cut_start.view.*

class CutStartAdapter(
    var unBargainList: MutableList<BargainData>,
    var mPresenter: CutPresenter
) : RecyclerView.Adapter<CutStartAdapter.RecyclerViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        if (unBargainList.size > 0) holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_cut_start, parent, false)
        return RecyclerViewHolder(view)
    }

    override fun getItemCount(): Int = unBargainList.size

    inner class RecyclerViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        fun bind(position: Int) {
            val unBargainData = unBargainList[position]

            // The first of the comma-separated image URLs is used as the logo
            val arr = unBargainData.productImgUrl!!.split(",")
            // split always returns at least one element, so a URL string with no comma is used
            // whole.
            if (arr[0]!=null) Glide.with(itemView.context).load(arr[0])
                .into(itemView.iv_goods_logo)

            itemView.tv_goods_title.text =unBargainData.bargainTitle

            itemView.tv_already_rob_value.text =
                String.format(itemView.context.getString(R.string.already_rob_value),unBargainData.bargainStockSoldNum)

            // The percentage is truncated toward zero: 30 sold of 120 gives 30.0 / 120.0 * 100 =
            // 25. If either count is null, the bar and the label show 0.
            val progressValue =
                if (unBargainData.bargainFullStockNum == null || unBargainData.bargainStockSoldNum == null) 0 else
                    (unBargainData.bargainStockSoldNum?.toDouble()!! / unBargainData.bargainFullStockNum?.toDouble()!! * 100).toInt()

            itemView.progressbar.setProgress(progressValue)

            itemView.tv_progress.text = "$progressValue%"

            // Both handlers capture progressValue and position from this bind call, so they act on
            // the row as it was last bound.
            itemView.tv_btn_go.setOnClickListener {
                // At 100 or more the offer counts as sold out, and a short toast is shown in place
                // of the presenter call.
                if (progressValue < 100) {
                    mPresenter.getCutDetail(
                        unBargainData.productAliasId!!,
                        unBargainData.id!!,
                        position
                    )
                } else {
                    ToastUtil.showShort("该商品已被抢光")
                }
            }


            itemView.setOnClickListener {
                if (progressValue < 100) {
                    // Along with the ids, the detail screen receives the computed progress and the
                    // price as template text.
                    val intent = Intent(itemView.context, CutProductDetailActivity::class.java)
                    intent.putExtra("productAliasId", unBargainData.productAliasId)
                    intent.putExtra("progress", progressValue)
                    intent.putExtra("bargainId", unBargainData.id)
                    intent.putExtra("showPrice", "${unBargainData.bargainPrice}")
                    itemView.context.startActivity(intent)
                } else {
                    ToastUtil.showShort("该商品已被抢光")
                }
            }
        }
    }
}
