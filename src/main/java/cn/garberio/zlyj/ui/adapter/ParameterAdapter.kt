/*
 * Shows product parameters as name/value rows in a RecyclerView. Normally each ParameterMapData
 * becomes one row. When the list holds a single entry whose param and paramValue both contain the
 * full-width comma "，", that entry is split into parallel name and value lists, and each name gets
 * its own row. onCreateViewHolder fills those lists, so it must run before bind reads them.
 * getItemCount and bind repeat the same split test to choose the mode.
 */
package cn.garberio.zlyj.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.ParameterMapData

class ParameterAdapter(var parameterMap:List<ParameterMapData>) :
    RecyclerView.Adapter<ParameterAdapter.RecyclerViewHolder>(){

    inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(position: Int) {
            if (parameterMap.size == 1 && parameterMap[0].param!!.contains("，") && parameterMap[0].paramValue!!.contains("，")) {
                itemView.findViewById<TextView>(R.id.brand_type).text = paramName[position]
                // There can be fewer values than names: for param "a，b，c" and paramValue "1，2"
                // there are three rows, and the third shows an empty value.
                itemView.findViewById<TextView>(R.id.tv_brand_type).text = paramValue.getOrElse(position) { "" }
            } else {
                val data = parameterMap[position]
                itemView.findViewById<TextView>(R.id.brand_type).text = data.param
                itemView.findViewById<TextView>(R.id.tv_brand_type).text = data.paramValue
            }
        }
    }

    lateinit var paramName:List<String>
    lateinit var paramValue:List<String>

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        if(parameterMap.size == 1&&parameterMap[0].param!!.contains("，")&&parameterMap[0].paramValue!!.contains("，")){
            paramName = parameterMap[0].param!!.split("，")
            paramValue = parameterMap[0].paramValue!!.split("，")
        }
        return RecyclerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_paramter,parent,false))
    }

    override fun getItemCount(): Int {
        if(parameterMap.size == 1&&parameterMap[0].param!!.contains("，")&&parameterMap[0].paramValue!!.contains("，")){
            return parameterMap[0].param!!.split("，").size
        }
        return parameterMap.size
    }

}
