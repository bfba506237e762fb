/*
 * Shows a list of package products as rows with an image, a name, a checkbox and a value text, and
 * lets the user pick a SKU value for each row through a dialog. Each pick is stored by row
 * position in two maps, and the whole selection map is passed to callBackListener every time it
 * changes. The first row is always checked and cannot be unchecked; the other rows open the dialog
 * when checked and clear their pick when unchecked. setCallBackClickListener must be called before
 * any pick or uncheck.
 */
package cn.garberio.zlyj.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.PackageProductsItem
import cn.garberio.zlyj.utils.ShowDialogIntegration

import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView

class MatchChoseAdapter(var productList: List<PackageProductsItem>) :
        RecyclerView.Adapter<MatchChoseAdapter.RecyclerViewHolder>() {

    var callBackListener: CallBackListener? = null
    /**
     * Holds only the positions that currently have a picked value, mapped to that value.
     * Unchecking a row removes its key.
     */
    val selectMap = HashMap<Int, Int>()
    /**
     * Holds an entry for every position, with -1 meaning nothing is picked. Its value is passed to
     * the dialog as the current choice.
     */
    val skuSelectMap = HashMap<Int,Int>()
    fun setCallBackClickListener(callBackListener: CallBackListener) {
        this.callBackListener = callBackListener
    }

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        if (productList.isNotEmpty()) {
            holder.bind(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_match_chose, parent, false)
        return RecyclerViewHolder(view)
    }

    override fun getItemCount() = productList.size

    inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(position: Int) {

            // Adds -1 for any position not already in the map, so skuSelectMap[position]!! below
            // does not throw, and keeps existing picks. For example, with 3 products the first
            // bind gives {0:-1, 1:-1, 2:-1}.
            repeat(productList.size){
                if (!skuSelectMap.containsKey(it)) skuSelectMap[it] = -1
            }
            itemView.apply {
                productList[position].let { item ->
                    if (item.imgUrl != null){
                        Glide.with(context).load(item.imgUrl).into(findViewById<RoundedImageView>(R.id.iv_goods_logo))
                    }
                    findViewById<TextView>(R.id.tv_goods_name).text = item.name
                    if (position == 0) {
                        // Removing the listener before setting isChecked stops a recycled holder's
                        // old listener from firing for this position.
                        findViewById<CheckBox>(R.id.cb_match).setOnCheckedChangeListener(null)
                        findViewById<CheckBox>(R.id.cb_match).isChecked = true
                        findViewById<CheckBox>(R.id.cb_match).isClickable = false
                        setOnClickListener {
                            // skus, skuSelectMap[position] and callBackListener must be
                            // non-null here, or the tap throws.
                            ShowDialogIntegration.showChoseValueDialog(context,findViewById(R.id.tv_goods_value),item.skus!!,item.imgUrl.orEmpty(),skuSelectMap[position]!!) {
                                // For example, picking 2 on row 0 gives selectMap {0:2} and
                                // skuSelectMap[0]=2, then onClick(selectMap, 0).
                                selectMap[position] = it
                                skuSelectMap[position] = it
                                callBackListener!!.onClick(selectMap,position)
                            }
                        }
                    }else {
                        findViewById<CheckBox>(R.id.cb_match).setOnCheckedChangeListener(null)
                        findViewById<CheckBox>(R.id.cb_match).isClickable = true
                        // Restores the checked state from selectMap, because the view may have
                        // been recycled from another row.
                        findViewById<CheckBox>(R.id.cb_match).isChecked = selectMap.containsKey(position)
                        findViewById<CheckBox>(R.id.cb_match).setOnCheckedChangeListener { _, isChecked ->
                            if (isChecked){//选中
                                ShowDialogIntegration.showChoseValueDialog(context,findViewById(R.id.tv_goods_value),item.skus!!,item.imgUrl.orEmpty(),skuSelectMap[position]!!) {
                                    selectMap[position] = it
                                    skuSelectMap[position] = it
                                    callBackListener!!.onClick(selectMap,position)
                                }
                            }else if (!isChecked){//取消选中
                                findViewById<TextView>(R.id.tv_goods_value).text = "请选择颜色 规格分类"
                                selectMap.remove(position)
                                skuSelectMap[position] = -1
                                callBackListener!!.onClick(selectMap, 0)
                            }
                        }
                        // If the row is unchecked, checking the box triggers the listener above,
                        // which opens the dialog. If it is already checked, the dialog opens
                        // directly so the user can change the pick.
                        setOnClickListener {
                            if (!findViewById<CheckBox>(R.id.cb_match).isChecked){
                                findViewById<CheckBox>(R.id.cb_match).isChecked = true
                            }else {
                                ShowDialogIntegration.showChoseValueDialog(context,findViewById(R.id.tv_goods_value),item.skus!!,item.imgUrl.orEmpty(),skuSelectMap[position]!!) {
                                    selectMap[position] = it
                                    skuSelectMap[position] = it
                                    callBackListener!!.onClick(selectMap,position)
                                }
                            }

                        }
                    }
                    // The divider is made INVISIBLE rather than GONE on the last row, so the row
                    // keeps its layout height.
                    if (position == productList.size - 1) {
                        findViewById<View>(R.id.line).visibility = View.INVISIBLE
                    } else {
                        findViewById<View>(R.id.line).visibility = View.VISIBLE
                    }
                }
            }
        }
    }


    interface CallBackListener {
        /**
         * pos defaults to null when the caller omits it.
         */
        fun onClick(selectList: HashMap<Int,Int>, pos: Int? = null)
    }
}
