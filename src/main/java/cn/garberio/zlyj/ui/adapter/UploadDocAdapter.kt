/*
 * Shows uploaded proof images in a RecyclerView, followed by a trailing "add" tile, and routes
 * delete requests to whichever presenters are attached. Positions below imageList.size hold images
 * loaded with Glide and carry a cancel icon. The slot at index imageList.size is the add tile,
 * which exists only while the list is shorter than showSize. Tapping the add tile checks the
 * camera permission and opens a document-selection dialog. Tapping cancel opens a confirm dialog
 * that derives a storage key from the image URL and calls deleteOss on every non-null presenter.
 */
package cn.garberio.zlyj.ui.adapter

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.garberio.appcore.extention.ofColor
import cn.garberio.zlyj.R
import cn.garberio.zlyj.ui.presenter.ApplyExchangePresenter
import cn.garberio.zlyj.ui.presenter.ApplyRefundPresenter
import cn.garberio.zlyj.ui.presenter.ApplyReturnPresenter
import cn.garberio.zlyj.ui.presenter.ManagerExitPresenter
import cn.garberio.zlyj.ui.presenter.RecommendProductPresenter
import cn.garberio.zlyj.utils.ShowDialogIntegration

import com.bumptech.glide.Glide

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

/**
 * Any number of the presenters may be null, and each one that is set receives the same delete
 * call; showSize caps how many images can be added before the add tile disappears.
 */
class UploadDocAdapter(
        var imageList: MutableList<String>,
        var mPresenter1: ApplyReturnPresenter? = null,
        var mPresenter2: ApplyExchangePresenter? = null,
        var mRefundPresenter: ApplyRefundPresenter? = null,
        var mPresenter3: RecommendProductPresenter? = null,
        var mPresenter4: ManagerExitPresenter? = null,
        var showSize: Int = 3) : RecyclerView.Adapter<UploadDocAdapter.RecyclerViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        holder.bind(position)
        holder.itemView.setOnClickListener {
            // Only the trailing add tile reacts to item clicks, and the position compared here is
            // the one captured when this item was bound.
            if (position == imageList.size) {
                cameraPermissions(holder.itemView.context as Activity)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_comment_pic, parent, false)
        return RecyclerViewHolder(view)
    }

    override fun getItemCount(): Int {
        // With showSize 3, two images give 3 items (two images plus the add tile), while three
        // images give 3 items with no add tile.
        return if (imageList.size == showSize) imageList.size else imageList.size + 1
    }

    inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(position: Int) = with(itemView) {
            if (imageList.isNotEmpty() && position < imageList.size) {
                // Glide loads the URL or path string directly into the tile and clears the count
                // label that a recycled add-tile view may have shown.
                Glide.with(itemView.context).load(imageList[position]).into(findViewById<ImageView>(R.id.iv_comment_pic))
                findViewById<TextView>(R.id.tv_pic_num).visibility = View.GONE
            }
            if (position == imageList.size && imageList.size <= showSize) {
                findViewById<ImageView>(R.id.iv_comment_pic).setImageResource(R.mipmap.publish_pic_add)
                findViewById<TextView>(R.id.tv_pic_num).visibility = View.VISIBLE
                // This condition holds only when imageList is empty, so an empty list shows the
                // upload prompt, while for example two of three images show "2/3".
                if (imageList.size + 1 == 1)
                    findViewById<TextView>(R.id.tv_pic_num).text = "上传凭证"
                else
                    findViewById<TextView>(R.id.tv_pic_num).text = "${imageList.size}/$showSize"
            }

            // When the list is empty the cancel icon's visibility is left as set by the layout or
            // by the view's previous binding.
            if (imageList.isNotEmpty()) {
                if (position < imageList.size) {
                    findViewById<ImageView>(R.id.iv_cancel).visibility = View.VISIBLE
                } else {
                    findViewById<ImageView>(R.id.iv_cancel).visibility = View.INVISIBLE
                }
            }

            findViewById<ImageView>(R.id.iv_cancel).apply {
                setOnClickListener {
                    showDeleteDialog(itemView.context, findViewById<ImageView>(R.id.iv_cancel), findViewById(R.id.iv_comment_pic), findViewById(R.id.tv_pic_num), position)
                }
            }


        }

    }


    fun showDeleteDialog(
            context: Context,
            cancelView: ImageView,
            picView: ImageView,
            textView: TextView,
            position: Int) {
        // The 100-pixel horizontal padding on the transparent decor view insets the MATCH_PARENT
        // dialog width from both screen edges.
        val dialog = Dialog(context, R.style.DialogStyle)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_delete_pic, null, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        val window = dialog.window!!
        window.setGravity(Gravity.CENTER)
        val lp = window.attributes
        window.decorView.setBackgroundColor(context.ofColor(R.color.transparent))
        window.decorView.setPadding(100, 0, 100, 0)
        dialog.setContentView(view)
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = lp
        dialog.show()
        val calcal_tv = view.findViewById<TextView>(R.id.tv_cancel_obsolete)
        val confirm_tv = view.findViewById<TextView>(R.id.tv_confirm_obsolete)
        calcal_tv.setOnClickListener { dialog.dismiss() }
        confirm_tv.setOnClickListener {
            // The icon is hidden as soon as deletion is confirmed, before any presenter has been
            // called.
            cancelView.visibility = View.INVISIBLE
            Log.d("devtag", "imageList : ${imageList[position]}")
            // The storage key is the part of the image URL after "com/"
            val picKey = imageList[position].split("com/")[1]
            Log.d("devtag", "picKey : ${picKey}")
            // For a URL whose host ends in ".com", such as host.com/img/a.jpg, the key is
            // "img/a.jpg"; the key and the bound position go to each attached presenter.
            mPresenter1?.deleteOss(picKey, position)
            mPresenter2?.deleteOss(picKey, position)
            mPresenter3?.deleteOss(picKey, position)
            mPresenter4?.deleteOss(picKey, position)
            mRefundPresenter?.deleteOss(picKey, position)

            dialog.dismiss()
        }

    }

    /**
     * The request code 4601 matches the one passed to requestPermissions below.
     */
    @AfterPermissionGranted(4601)
    private fun cameraPermissions(context: Activity) {
        if (EasyPermissions.hasPermissions(context, "android.permission.CAMERA")) {
            ShowDialogIntegration.showSelectDocDialog(context)
        } else {
            // The request is sent through the Activity, so the result arrives in that Activity
            // rather than in this adapter.
            EasyPermissions.requestPermissions(context, "请打开相机权限", 4601, "android.permission.CAMERA")
        }
    }
}
