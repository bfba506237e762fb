package cn.garberio.zlyj.ui.adapter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import cn.garberio.zlyj.R
import cn.garberio.zlyj.model.form.DeleteBankForm
import cn.garberio.zlyj.pojo.BankCardData
import cn.garberio.zlyj.ui.presenter.ManagerBankCardPresenter

/**
 * Bank cards of a manager (managerType 0) or of a manager studio (managerType 1).
 *
 * With isChoose the list is a picker: tapping a card returns it under "card" (RESULT_OK) to the
 * screen that started ManagerBankCardActivity, which then closes. Otherwise a tap does nothing and
 * the delete button asks for confirmation before removing the card through the presenter call
 * that matches managerType.
 */
class BankCardAdapter(
    var cardList: List<BankCardData>,
    var mPresenter: ManagerBankCardPresenter,
    var isChoose: Boolean,
    var managerType: Int
) : RecyclerView.Adapter<BankCardAdapter.RecyclerViewHolder>() {

    inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(position: Int) {
            val item = cardList[position]
            itemView.findViewById<TextView>(R.id.tv_bank_name).text =
                (item.bankName ?: "") + (item.branchName ?: "")
            itemView.findViewById<TextView>(R.id.tv_hold_name).text = item.holdName ?: ""
            itemView.findViewById<TextView>(R.id.tv_bank_num).text = maskCardNumber(item.bankNum)

            val tvDelete = itemView.findViewById<TextView>(R.id.tv_delete)
            // A picker only picks, so the delete button is hidden there.
            tvDelete.visibility = if (isChoose) View.GONE else View.VISIBLE
            tvDelete.setOnClickListener {
                showDeleteDialog(item)
            }

            itemView.setOnClickListener {
                if (isChoose) {
                    val context = itemView.context
                    if (context is Activity) {
                        val intent = Intent()
                        val bundle = Bundle()
                        bundle.putParcelable("card", item)
                        intent.putExtras(bundle)
                        context.setResult(Activity.RESULT_OK, intent)
                        context.finish()
                    }
                }
            }
        }

        private fun showDeleteDialog(item: BankCardData) {
            AlertDialog.Builder(itemView.context)
                .setMessage("确定删除该银行卡吗？")
                .setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
                .setPositiveButton("确定") { dialog, _ ->
                    dialog.dismiss()
                    // Only managerType 1 is a studio card; every other value is the manager's own.
                    if (managerType == 1) {
                        mPresenter.deleteManagetStudioBank(DeleteBankForm(item.id))
                    } else {
                        mPresenter.deleteManagerBankCard(DeleteBankForm(item.id))
                    }
                }
                .show()
        }
    }

    /**
     * Shows only the last four digits, e.g. "6222021234567890" gives "**** **** **** 7890". Numbers
     * of four digits or fewer are shown as they are.
     */
    private fun maskCardNumber(bankNum: String?): String {
        val num = bankNum?.replace(" ", "") ?: return ""
        if (num.length <= 4) {
            return num
        }
        return "**** **** **** " + num.substring(num.length - 4)
    }

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        if (cardList.isNotEmpty()) {
            holder.bind(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_bank_card, parent, false)
        return RecyclerViewHolder(view)
    }

    override fun getItemCount(): Int {
        return cardList.size
    }
}
