/*
 * Shows one review row per ordered product, with a cover image, a name, a star rating, an
 * anonymity checkbox, a text box and a nested picture grid. Edits are written straight back into
 * the CommentData at the same index of commentBody, which is read alongside productList, so
 * commentBody must be at least as long as productList. Rating, checkbox and text-box taps call
 * setSelection, which redraws every row, so bind restores each widget from commentBody rather than
 * trusting view state.
 */
package cn.garberio.zlyj.ui.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.CommentData
import cn.garberio.zlyj.pojo.ReviewOrderData
import cn.garberio.zlyj.ui.presenter.CommentPresenter

import com.bumptech.glide.Glide

import kotlinx.android.synthetic.main.item_comment.view.*

class CommentAdapter(
    var productList: List<ReviewOrderData>,
    var commentBody: List<CommentData>,
    var mPresenter: CommentPresenter
) :
    RecyclerView.Adapter<CommentAdapter.RecyclerViewHolder>() {
    var selectPosition = -1
    // Replaced on every bind, so it always refers to the picture adapter of the row bound most
    // recently.
    lateinit var adapter:CommentPicAdapter
    // Stays 0 until a rating is changed; until then every row shows five stars
    var ad=0
    inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Kept per holder so a recycled holder can detach the listener tied to its previous
         * position.
         */
        private var watcher: TextWatcher? = null
        fun bind(position: Int) {
            with(itemView) {
                val goods = productList[position]
                val body = commentBody[position]
                Glide.with(context)
                    .load(goods.productCover)
                    .into(iv_goods)
                tv_goods_name.text=goods.productName
                rv_pic.layoutManager=StaggeredGridLayoutManager(4,StaggeredGridLayoutManager.VERTICAL)
                // A null imgUrl gives an empty grid, and each bind builds a fresh picture adapter
                // for this row's position.
                adapter=CommentPicAdapter(body.imgUrl?:arrayListOf(), position,mPresenter)
                adapter.setOnItemClickListener(object :CommentPicAdapter.OnItemItemClickListener{
                    override fun onClick(pos: Int) {
                        setSelection(position)
                    }
                })
                rv_pic.adapter=adapter
                ll_hide_name.setOnClickListener {
                    cb_hide_name.isChecked=!cb_hide_name.isChecked
                    commentBody[position].anonymous=cb_hide_name.isChecked
                    setSelection(position)
                }
                et_comment.setOnClickListener {
                    setSelection(position)
                }

                // ad is shared by all rows, so one rating change on any row makes every row show
                // its saved skuScore, falling back to 5 when it is null.
                if(ad==0) {
                    ratingbar.setStar(5f)
                } else {
                    ratingbar.setStar((body.skuScore ?: 5).toFloat())
                }
                // A rating of exactly 1 shows bad, a rating above 1 and below 4 (such as 2.5)
                // shows middle, and anything else shows nice; the saved score is truncated, so 3.5
                // is stored as 3.
                ratingbar.setOnRatingChangeListener { ratingCount: Float ->
                    if (ratingCount == 1.0f) {
                        tv_comment_level.text = context.getString(R.string.bad)
                    }else if (ratingCount>1.0f&&ratingCount<4){
                        tv_comment_level.text = context.getString(R.string.middle)
                    } else {
                        tv_comment_level.text = context.getString(R.string.nice)
                    }
                    setSelection(position)
                    ad=1
                    commentBody[position].skuScore=ratingCount.toInt()
                }


                // Detaching first stops the setText below from writing this row's text into the
                // previously bound row's CommentData.
                watcher?.let { et_comment.removeTextChangedListener(it) }
                // A null des counts as empty, and the text is only replaced when the trimmed text
                // differs.
                if (et_comment.text.trim().toString() != body.des.orEmpty()) et_comment.setText(body.des)
                cb_hide_name.isChecked = body.anonymous == true
                watcher = object:TextWatcher{
                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                    }

                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                        // Stores the trimmed text of the whole box on every keystroke, read from
                        // the view rather than from the callback argument.
                        commentBody[position].des=et_comment.text.trim().toString()
                    }

                    override fun afterTextChanged(p0: Editable?) {

                    }

                }
                et_comment.addTextChangedListener(watcher)
            }
        }
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val viewHolder =
            RecyclerViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_comment,
                    parent,
                    false
                )
            )
        return viewHolder
    }

    override fun getItemCount(): Int {
        return productList.size
    }

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        holder.bind(position)
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {

                // Tapping the row itself takes focus away from the comment box.
                holder.itemView.et_comment.clearFocus()
            }
        })
    }



    fun setSelection(position: Int) {
        selectPosition = position
        // Rebinds every row, which reruns bind and reattaches all listeners.
        notifyDataSetChanged()
    }
}
