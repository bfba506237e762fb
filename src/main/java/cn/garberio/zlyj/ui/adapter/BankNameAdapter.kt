package cn.garberio.zlyj.ui.adapter

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.garberio.zlyj.R

/**
 * Bank picker rows. Tapping a row hands the bank name back to the screen that started the picker
 * (AddBankCardActivity reads it from the "bankName" extra) and closes the picker.
 */
class BankNameAdapter(var bankList: List<String>) : RecyclerView.Adapter<BankNameAdapter.RecyclerViewHolder>() {

    inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(position: Int) {
            val item = bankList[position]
            itemView.findViewById<TextView>(R.id.tv_bankName).text = item
            itemView.setOnClickListener {
                val context = itemView.context
                // The adapter only lives inside ChoseBankActivity, so the context is that
                // activity; any other context just ignores the tap.
                if (context is Activity) {
                    val intent = Intent()
                    intent.putExtra("bankName", item)
                    context.setResult(Activity.RESULT_OK, intent)
                    context.finish()
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        if (bankList.isNotEmpty()) {
            holder.bind(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_bank_name, parent, false)
        return RecyclerViewHolder(view)
    }

    override fun getItemCount(): Int {
        return bankList.size
    }
}
