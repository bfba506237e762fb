/*
 * Binds each AddressData to an item_address row showing name, phone and a combined address, and
 * handles two kinds of tap. Tapping the whole row reports its position to the listener set through
 * setOnItemClickListener. Tapping the edit icon opens EditAddressActivity and passes it the full
 * list as JSON along with the row's position.
 */
package cn.garberio.zlyj.ui.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.AddressData
import cn.garberio.zlyj.ui.activity.EditAddressActivity
import cn.garberio.zlyj.utils.JsonUtil

import com.google.gson.Gson

import kotlinx.android.synthetic.main.item_address.view.*

class AddressAdapter(var addressList: List<AddressData>) : RecyclerView.Adapter<AddressAdapter.RecyclerViewHolder>() {

    // Stays null until setOnItemClickListener is called, and the row click handler dereferences it
    // with !!, so it must be set before any row is tapped.
    var mOnItemItemClickListener: OnItemItemClickListener? = null

    fun setOnItemClickListener(OnItemItemClickListener: OnItemItemClickListener) {
        mOnItemItemClickListener = OnItemItemClickListener
    }

    inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(position: Int) {
            with(itemView){
                val item = addressList[position]
                tv_name.text = item.name
                tv_phone.text = item.phone
                // The four parts are joined with no separator, so province "P", city "C", area "A"
                // and address "X" show as "PCAX".
                tv_address.text = item.province + item.city + item.area + item.address
                iv_edit.setOnClickListener {
                    val intent = Intent(context, EditAddressActivity::class.java)
                    with(intent){
                        // The whole list is serialized, not just this item, so the "position"
                        // extra is what identifies which entry of that list this row stands for.
                        val json  = Gson().toJson(addressList)
                        putExtra("addressList", JsonUtil.formatJson(json))
                        putExtra("position", position)
                    }
                    context.startActivity(intent)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        holder.bind(position)
        holder.itemView.setOnClickListener {
            mOnItemItemClickListener!!.onClick(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_address, parent, false)
        return RecyclerViewHolder(view)
    }

    override fun getItemCount(): Int {
        return addressList.size
    }

    interface OnItemItemClickListener {
        fun onClick(position: Int)
    }
}
