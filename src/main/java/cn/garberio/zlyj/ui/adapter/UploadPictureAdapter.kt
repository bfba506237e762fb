/*
 * Shows uploaded picture URLs in a grid with a trailing add tile, and lets the user delete a
 * picture or start a camera flow for a new one. Item count and binding both read imageList
 * directly, so slot i shows imageList[i] and the slot at index imageList.size is the add tile.
 * Tapping the add tile checks camera permission and then opens a dialog through
 * ShowDialogIntegration. Tapping a picture's cancel icon opens a confirm dialog whose confirm
 * button sends the picture's key to the presenter, with the call chosen by type. The adapter
 * itself never changes imageList.
 */
package cn.garberio.zlyj.ui.adapter

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.util.Log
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
import cn.garberio.zlyj.ui.presenter.FillManagerPresenter
import cn.garberio.zlyj.utils.ShowDialogIntegration

import com.bumptech.glide.Glide

import kotlinx.android.synthetic.main.item_comment_pic.view.*

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

/**
 * type is passed to the camera dialog and picks the presenter delete call, 0 or 1; showSize caps
 * how many pictures can be shown before the add tile drops out.
 */
class UploadPictureAdapter(var imageList: MutableList<String>,var mPresenter3:FillManagerPresenter? = null,var showSize:Int = 3,var type:Int) :
    RecyclerView.Adapter<UploadPictureAdapter.RecyclerViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            cn.garberio.zlyj.ui.adapter.UploadPictureAdapter.RecyclerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_comment_pic, parent, false)
        return RecyclerViewHolder(
            view
        )
    }

    override fun getItemCount(): Int {
        // At showSize the add tile is dropped, otherwise one extra slot is added for it; with
        // showSize 3, two pictures give 3 items and three pictures also give 3 items but no add
        // tile.
        return if (imageList.size == showSize) {
            imageList.size
        } else {
            imageList.size + 1
        }
    }

    override fun onBindViewHolder(
        holder: cn.garberio.zlyj.ui.adapter.UploadPictureAdapter.RecyclerViewHolder,
        position: Int) {
        holder.bind(position)
        // Only the trailing add slot reacts to taps, and its context must be an Activity or the
        // cast throws.
        holder.itemView.setOnClickListener {
            if (position == imageList.size) {
                cameraPermissions(holder.itemView.context as Activity,
                    type
                )
            }
        }
    }

    inner class RecyclerViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        fun bind(position: Int) {
            itemView.apply {
                if (imageList.isNullOrEmpty()){
                }
                else{
                    // Picture slots load their URL with Glide and hide the count label.
                    if (position < imageList.size){
                        Glide.with(context)
                            .load(imageList[position]).into(iv_comment_pic)
                        tv_pic_num.visibility = View.GONE
                    }
                }


                // The add tile shows the add icon and a label: a fixed prompt when the list is
                // empty, otherwise the count over a fixed 3, so two pictures read 2/3.
                if (position == imageList.size) {
                    if (position <= showSize){
                        iv_comment_pic.setImageResource(R.mipmap.publish_pic_add)
                        tv_pic_num.visibility = View.VISIBLE
                        if ((imageList.size + 1) == 1){
                            tv_pic_num.text = "上传凭证"
                        }
                        else{
                            tv_pic_num.text = "${imageList.size}/3"
                        }
                    }
                }

                // Picture slots show the cancel icon and the add tile hides it; INVISIBLE keeps
                // its space in the layout.
                if (!imageList.isNullOrEmpty()){
                    if (position < imageList.size){
                        iv_cancel.visibility = View.VISIBLE
                    }
                }
                if (position >= imageList.size){
                    iv_cancel.visibility = View.INVISIBLE
                }
                // The listener captures this bind's position, so a recycled view gets the new
                // slot's position on rebind.
                iv_cancel.setOnClickListener {
                   showDeleteDialog(context,iv_cancel,iv_comment_pic,tv_pic_num,position)
                }

            }
        }
    }

    /**
     * Builds a centered confirm dialog that closes on outside touch or back; confirming hides
     * cancelView and asks the presenter to delete the picture at position.
     */
    fun showDeleteDialog(context:Context,cancelView:ImageView,picView:ImageView,textView: TextView,position: Int){
        val dialog = Dialog(context, R.style.DialogStyle)
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_delete_pic, null)

        dialog.setCanceledOnTouchOutside(true)//点击弹窗之外关闭弹窗
        dialog.setCancelable(true) //点击返回关闭弹窗
        // The !! throws if the dialog has no window.
        val window = dialog.window!!
        window.setGravity(Gravity.CENTER)
        val wlp = window.attributes
        window.decorView.setBackgroundColor(
            ofColor(context, R.color.transparent))
        // A transparent decor with 100px side padding, combined with the MATCH_PARENT width below,
        // leaves a margin on each side of the content.
        window.decorView.setPadding(100, 0, 100, 0)
        dialog.setContentView(dialogView)

        wlp.width = WindowManager.LayoutParams.MATCH_PARENT
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT

        // The changed attributes apply only once they are assigned back to the window.
        window.attributes = wlp
        dialog.show()
        val tv_cancel_obsolete = dialogView.findViewById<TextView>(R.id.tv_cancel_obsolete)
        val tv_confirm_obsolete = dialogView.findViewById<TextView>(R.id.tv_confirm_obsolete)
        tv_cancel_obsolete.setOnClickListener {
            dialog.dismiss()

        }
        tv_confirm_obsolete.setOnClickListener {
            //delete oss imageUrl
            cancelView.visibility = View.INVISIBLE
            Log.d("pictag", "imageList : ${imageList[position]}")
            // The key is the text after the first "com/" in the URL, so a URL ending in
            // .com/img/a.jpg gives img/a.jpg; a URL without "com/" makes the index throw.
            val picKey = imageList[position].split("com/") [1]
            Log.d("pictag", "picKey : $picKey")
            // Type 0 uses the id-card delete and type 1 the face delete; any other type, or a null
            // presenter, only hides the icon and closes the dialog.
            when(type){
                0 -> {
                    mPresenter3?.deleteIdcardOss(picKey,position)
                }
                1-> {
                    mPresenter3?.deleteFaceOss(picKey,position)
                }
            }

            dialog.dismiss()
        }
    }


    /**
     * The annotation and the request below share request code 4601. When the permission is already
     * held the dialog opens at once, otherwise EasyPermissions asks the user and shows the given
     * rationale.
     */
    @AfterPermissionGranted(4601)
    private fun cameraPermissions(context: Activity, type: Int) {
        if (EasyPermissions.hasPermissions(context, Manifest.permission.CAMERA)) {
            ShowDialogIntegration.showHeadDialog(context,type)
        } else {
            //没有相机权限
            EasyPermissions.requestPermissions(
                context
                , "请打开相机权限"
                , 4601
                , Manifest.permission.CAMERA
            )
        }
    }

}
