/*
 * Shows up to four picked comment pictures in a grid and adds a trailing "add picture" cell while
 * fewer than four are present. getItemCount decides whether that extra cell exists, and bind draws
 * either a loaded image with a delete badge or the add cell with a count label. Tapping a cell
 * always notifies the registered listener, and tapping the add cell also opens the picture picker
 * for the comment at index pos. Confirming a delete hands the picture's object key, with pos and
 * the cell position, to CommentPresenter.deleteOss.
 */
package cn.garberio.zlyj.ui.adapter

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.garberio.appcore.extention.ofColor
import cn.garberio.zlyj.R
import cn.garberio.zlyj.ui.presenter.CommentPresenter
import cn.garberio.zlyj.utils.ShowDialogIntegration

import com.bumptech.glide.Glide

import kotlinx.android.synthetic.main.dialog_delete_pic.view.*
import kotlinx.android.synthetic.main.item_comment_pic.view.*

class CommentPicAdapter(
    var imageList: List<String>,
    var pos : Int,
    var mPresenter : CommentPresenter
) : RecyclerView.Adapter<CommentPicAdapter.RecyclerViewHolder>() {

    var mOnItemItemClickListener: OnItemItemClickListener? = null

    interface OnItemItemClickListener {
        fun onClick(pos: Int)
    }

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        holder.bind(position)
        holder.itemView.setOnClickListener {
            // The listener is called before the add-slot check on every tap, so
            // setOnItemClickListener has to be called before any cell can be tapped.
            mOnItemItemClickListener!!.onClick(position)
            // the last item is the "add picture" slot
            if(position == imageList.size){
                ShowDialogIntegration.showSelectPicDialog(holder.itemView.context,pos)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_comment_pic, parent, false)
        return RecyclerViewHolder(view)
    }

    // Four pictures fill the grid with no add cell; otherwise one cell is added, so two pictures
    // give three items and position 2 is the add cell.
    override fun getItemCount() = if(imageList.size == 4){
        imageList.size
    }else{
        imageList.size + 1
    }

    inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Cells below imageList.size show pictures; the cell at imageList.size is the add cell.
         */
        fun bind(position: Int) {

                itemView.apply {
                    if (imageList.isNotEmpty() && position < imageList.size) {
                        Glide.with(context).load(imageList[position]).into(iv_comment_pic)
                        tv_pic_num.visibility = View.GONE
                    }

                    if (position == imageList.size && imageList.size <= 4) {
                        // The image is cleared first so that a recycled holder's earlier picture
                        // does not cover the add icon set as background.
                        iv_comment_pic.setImageDrawable(null)
                        iv_comment_pic.setBackgroundResource(R.mipmap.publish_pic_add)
                        tv_pic_num.visibility = View.VISIBLE
                        // This holds only for an empty list, which shows the prompt text;
                        // otherwise the label shows the count, e.g. "3/4".
                        if ((imageList.size + 1) == 1) {
                            tv_pic_num.text = "添加图片"
                        } else
                            tv_pic_num.text = "${imageList.size}/4"
                    }

                    // The delete badge stays INVISIBLE rather than GONE on the add cell, which
                    // keeps the cell layout unchanged.
                    if (imageList.isNotEmpty() && position < imageList.size){
                        iv_cancel.visibility = View.VISIBLE
                    } else {
                        iv_cancel.visibility = View.INVISIBLE
                    }

                    iv_cancel.setOnClickListener {
                        showDeleteDialog(context,iv_cancel,iv_comment_pic,tv_pic_num,position)
                    }
                }
        }
    }

    // Builds a centered dialog of full width with a transparent background and 100 px side
    // padding. Only the cancel view and the position are used when the delete is confirmed.
    fun showDeleteDialog(context: Context, cancelView : ImageView,picView : ImageView,textView: TextView,position: Int) {
        val deleteDialog = Dialog(context, R.style.DialogStyle)
        val deleteView = LayoutInflater.from(context).inflate(R.layout.dialog_delete_pic, null)
        deleteDialog.setCanceledOnTouchOutside(true)
        deleteDialog.setCancelable(true)
        val window = deleteDialog.window
        window!!.setGravity(Gravity.CENTER)
        val lp: WindowManager.LayoutParams = window.attributes
        val decorView = window.decorView
        decorView.setBackgroundColor(context.ofColor(R.color.transparent))
        decorView.setPadding(100, 0, 100, 0)
        deleteDialog.setContentView(deleteView)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = lp
        deleteDialog.show()

        val cancel = deleteView.tv_cancel_obsolete
        val confirm = deleteView.tv_confirm_obsolete
        cancel.setOnClickListener {
            deleteDialog.dismiss()
        }
        confirm.setOnClickListener {
            cancelView.visibility = View.INVISIBLE
            // object key is the part of the url after the host
            val urlList = imageList[position].split("com/")
            val url = urlList[1]
            mPresenter.deleteOss(url, pos,position)
            deleteDialog.dismiss()
        }

    }

    fun setOnItemClickListener(onItemClickListener: OnItemItemClickListener) {
        this.mOnItemItemClickListener = onItemClickListener
    }

}
