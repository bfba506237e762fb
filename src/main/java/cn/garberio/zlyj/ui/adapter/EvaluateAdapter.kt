/*
 * Shows the user's reviews in a RecyclerView. Each row has an avatar, name, time, text, star
 * rating, a level label and up to four photos. Rows come from allReviewList when it has entries,
 * otherwise from withPicReviewList, and getItemCount and bind make that same choice. Tapping a
 * photo opens a dialog that pages through that row's photos. The dot button opens a bottom dialog
 * whose actions call mPresenter with the review id. imageList is one list that every holder
 * shares, and each bind refills it.
 */
package cn.garberio.zlyj.ui.adapter

import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.MyReviewData
import cn.garberio.zlyj.ui.presenter.MyEvaluatePresenter
import cn.garberio.zlyj.utils.DateFormatter
import cn.garberio.zlyj.utils.GlideUrlImageLoader
import cn.garberio.zlyj.widget.MBanner
import com.bumptech.glide.Glide
import com.youth.banner.BannerConfig
import kotlinx.android.synthetic.main.item_evaluate.view.*

class EvaluateAdapter(var allReviewList: List<MyReviewData>, var withPicReviewList: List<MyReviewData>, var mPresenter: MyEvaluatePresenter) :

    RecyclerView.Adapter<EvaluateAdapter.RecyclerViewHolder>() {

    // Shared scratch list for the row being bound. Bind clears and refills it, so its contents
    // belong only to the latest bind, and click handlers must not read it.
    var imageList: MutableList<String> = ArrayList()

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        // Binds only when one of the lists has entries. Bind reads from the same list that
        // getItemCount counts, so position stays in range.
        if (allReviewList.isNotEmpty() || withPicReviewList.isNotEmpty()){
            holder.bind(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val inflater = LayoutInflater.from(parent.context).inflate(
                R.layout.item_evaluate,
                parent,
                false
        )

        return RecyclerViewHolder(inflater)

    }


    override fun getItemCount(): Int {
        // allReviewList wins whenever it is non-empty, and withPicReviewList is counted only
        // otherwise. For example, sizes 5 and 2 give 5, and sizes 0 and 2 give 2.
        return if (allReviewList.isNotEmpty()){
            allReviewList.size
        }else{
            withPicReviewList.size
        }
    }

    inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(position: Int) {
            val data: MyReviewData
            // Same list choice as getItemCount, so both always agree on which list the positions
            // index.
            if (allReviewList.isNotEmpty()){
                data = allReviewList[position]
            }else{
                data = withPicReviewList[position]
            }
            itemView.apply {
                // A null avatar still goes through Glide with a null model, so a recycled row
                // drops the previous reviewer's picture instead of keeping it.
                if (data.uavater != null){
                    Glide.with(itemView.context).load(data.uavater).into(iv_user_head)
                } else {
                    Glide.with(itemView.context).load(null as String?).into(iv_user_head)
                }
                tv_name.text = data.uname
                // updateAt, skuScore, imgUrl and id are asserted non-null with !!, so a review
                // missing any of them throws while binding or when the dot is tapped.
                tv_comment_time.text = DateFormatter.getShortTime2(data.updateAt!!)
                tv_content.text = data.des
                ratingbar.setStar(data.skuScore!!.toFloat())
                ratingbar.setmClickable(false)

            // Below 2 is 差评, 2 through 3 inclusive is 中评, and anything above 3 is 好评. For example,
            // 1 gives 差评, 3 gives 中评 and 4 gives 好评.
            if (data.skuScore!! < 2){
                tv_comment_level.text = "差评"
            }else if (2 <= data.skuScore!! && 3 >= data.skuScore!!){
                tv_comment_level.text = "中评"
            }else{
                tv_comment_level.text = "好评"
            }
            //图片
            imageList.clear()
            // Splits imgUrl on commas, so "a,b,c" gives three entries. A value with no comma gives
            // one entry, which is why the one-image case checks that entry before showing it.
            for (i in 0 until data.imgUrl!!.split(",").size){
                imageList.add(data.imgUrl!!.split(",")[i])
            }
            // All four photo layouts are hidden first because holders are recycled. Only the
            // layout matching the entry count is shown again, and a count above four leaves all of
            // them hidden.
            rl_pic1.visibility = View.GONE
            rl_pic2.visibility = View.GONE
            rl_pic3.visibility = View.GONE
            rl_pic4.visibility = View.GONE
            when (imageList.size){
                1-> {
                    // A fresh list per row, captured by the click lambdas, so a tap opens this
                    // row's photos even after later binds have refilled imageList.
                    val imdList = ArrayList<String>()
                    for (i in 0 until data.imgUrl!!.split(",").size){
                        imdList.add(data.imgUrl!!.split(",")[i])
                    }
                    if (imageList[0]!=""){
                        rl_pic1.visibility = View.VISIBLE
                        Glide.with(itemView.context).load(imageList[0]).into(pic1)

                        // The index passed here becomes the banner's starting page through
                        // setBannerPosition in showImagePrepareDialog.
                        pic1.setOnClickListener {
                            showImagePrepareDialog(0,imdList)
                        }
                    }
                }
                2->{
                    val imdList = ArrayList<String>()
                    for (i in 0 until data.imgUrl!!.split(",").size){
                        imdList.add(data.imgUrl!!.split(",")[i])
                    }
                    rl_pic2.visibility = View.VISIBLE
                    Glide.with(itemView.context).load(imageList[0]).into(pic2_1)
                    Glide.with(itemView.context).load(imageList[1]).into(pic2_2)
                    // Each photo tap passes its own start index into imdList, and the full imdList
                    // is always handed over, so the dialog can page through every photo of the
                    // row.
                    pic2_1.setOnClickListener {
                        showImagePrepareDialog(1,imdList)
                    }
                    pic2_2.setOnClickListener {
                        showImagePrepareDialog(0,imdList)
                    }
                }
                3->{
                    val imdList = ArrayList<String>()
                    for (i in 0 until data.imgUrl!!.split(",").size){
                        imdList.add(data.imgUrl!!.split(",")[i])
                    }
                    rl_pic3.visibility = View.VISIBLE
                    Glide.with(itemView.context).load(imageList[0]).into(pic3_1)
                    Glide.with(itemView.context).load(imageList[1]).into(pic3_2)
                    Glide.with(itemView.context).load(imageList[2]).into(pic3_3)
                    pic3_1.setOnClickListener {
                        showImagePrepareDialog(2,imdList)
                    }
                    pic3_2.setOnClickListener {
                        showImagePrepareDialog(1,imdList)
                    }
                    pic3_3.setOnClickListener {
                        showImagePrepareDialog(0,imdList)
                    }
                }
                4->{
                    val imdList = ArrayList<String>()
                    for (i in 0 until data.imgUrl!!.split(",").size){
                        imdList.add(data.imgUrl!!.split(",")[i])
                    }
                    rl_pic4.visibility = View.VISIBLE
                    Glide.with(itemView.context).load(imageList[0]).into(pic4_1)
                    Glide.with(itemView.context).load(imageList[1]).into(pic4_2)
                    Glide.with(itemView.context).load(imageList[2]).into(pic4_3)
                    Glide.with(itemView.context).load(imageList[3]).into(pic4_4)
                    pic4_1.setOnClickListener {
                        showImagePrepareDialog(3,imdList)
                    }
                    pic4_2.setOnClickListener {
                        showImagePrepareDialog(2,imdList)
                    }
                    pic4_3.setOnClickListener {
                        showImagePrepareDialog(1,imdList)
                    }
                    pic4_4.setOnClickListener {
                        showImagePrepareDialog(0,imdList)
                    }
                }

            }
            more_dot.setOnClickListener {
                showEvaluateMoreDialog(data.id!!)
            }
        }
        }

        /**
         * Builds a centered dialog with 100 px side padding that holds an MBanner over imageList.
         * The banner starts at position with auto-play off, and tapping any page dismisses the
         * dialog.
         */
        fun showImagePrepareDialog(position:Int,imageList: List<String>){
        val dialog = Dialog(itemView.context, R.style.DialogPicStyle)
        val view =
                LayoutInflater.from(itemView.context)
                    .inflate(R.layout.dialog_image_prepare, null)

        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        val window = dialog.window
        // dialog.window is asserted non-null here, and the same window is then used for
        // background, padding and size.
        window!!.setGravity(Gravity.CENTER)   //此处可以设置dialog显示的位置
        val lp = window.attributes
        //去掉dialog默认的padding
        window.decorView.setBackgroundColor(itemView.context.resources.getColor(R.color.transparent))
        window.decorView.setPadding(100, 0, 100, 0)

        //设置dialog的宽度充满屏幕
        dialog.setContentView(view)
        // Width and height are set after setContentView and written back through
        // window.attributes, so the dialog spans the screen width minus the decor padding.
        lp!!.width = WindowManager.LayoutParams.FILL_PARENT   //设置宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = lp
        dialog.show()

        // The banner is looked up and configured after dialog.show(). start() comes last so that
        // it uses the images, style and position set above.
        val prepareBanner = view.findViewById<MBanner>(R.id.prepare_banner)
        prepareBanner.setImageLoader(GlideUrlImageLoader)
        prepareBanner.setImages(imageList)
        prepareBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR)
        prepareBanner.isAutoPlay(false)
        prepareBanner.setOnBannerListener{ index: Int ->
            dialog.dismiss()
        }
        prepareBanner.setBannerPosition(position)
        prepareBanner.start()



    }


        /**
         * Bottom-anchored, full-width action dialog for one review id. Each of the three actions
         * calls one presenter method with that id and then closes the dialog, while cancel only
         * closes it.
         */
        fun showEvaluateMoreDialog(id: Int) {
            val dialog = Dialog(itemView.context, R.style.DialogStyle)
            val view =
            LayoutInflater.from(itemView.context)
                .inflate(R.layout.dialog_evaluate_more, null)
            dialog.setCanceledOnTouchOutside(true)
            dialog.setCancelable(true)
            val window = dialog.window
            val lp = window!!.attributes
            //去掉dialog默认的padding
            window.decorView.setBackgroundColor(itemView.resources.getColor(R.color.transparent))
            window.decorView.setPadding(0, 0, 0, 0)
            window.setGravity(Gravity.BOTTOM)
            //设置dialog的宽度充满屏幕
            dialog.setContentView(view)
            lp!!.width = WindowManager.LayoutParams.FILL_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = lp
            dialog.show()

            val rl_change_to_nice = view.findViewById<RelativeLayout>(R.id.rl_change_to_nice)
            val rl_delete_evaluate = view.findViewById<RelativeLayout>(R.id.rl_delete_evaluate)
            val rl_hide = view.findViewById<RelativeLayout>(R.id.rl_hide)
            val rl_cancel = view.findViewById<RelativeLayout>(R.id.rl_cancel)


            // The presenter call comes before dismiss, so the request is issued even though the
            // dialog closes right away.
            rl_change_to_nice.setOnClickListener{
                mPresenter.updateNice(id)
                dialog.dismiss()
            }

            rl_delete_evaluate.setOnClickListener {
                //刪除
                mPresenter.deleteReview(id)
                dialog.dismiss()
            }

            rl_hide.setOnClickListener {
                // 屏蔽他要隐藏评论
                mPresenter.wantHide(id)
                dialog.dismiss()
            }

            // Cancel sends nothing to the presenter. Touching outside or pressing back also closes
            // the dialog, since both cancel options are enabled above.
            rl_cancel.setOnClickListener {
                dialog.dismiss()
            }

        }
    }
}
