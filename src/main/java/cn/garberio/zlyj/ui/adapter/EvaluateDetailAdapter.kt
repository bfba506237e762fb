/*
 * Binds product reviews to list rows: each row shows the reviewer's avatar, name, text, time, star
 * rating and a rating label, plus up to four review photos. The photo URLs come from one
 * comma-separated string that is split into the adapter-wide imageList before each row is laid
 * out. Tapping a photo opens a dialog holding an MBanner slider over that review's photos, and
 * tapping the slider closes the dialog.
 */
package cn.garberio.zlyj.ui.adapter

import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.ProductReviewsItem
import cn.garberio.zlyj.utils.DateFormatter
import cn.garberio.zlyj.utils.GlideUrlImageLoader
import cn.garberio.zlyj.widget.MBanner
import com.bumptech.glide.Glide
import com.hedgehog.ratingbar.RatingBar
import com.makeramen.roundedimageview.RoundedImageView

/**
 * Row count and content follow reviewList directly, so a replaced list is only shown once the
 * RecyclerView is told to refresh.
 */
class EvaluateDetailAdapter(var reviewList: List<ProductReviewsItem>) : RecyclerView.Adapter<EvaluateDetailAdapter.RecyclerViewHolder>() {
    /**
     * One list shared by every holder and refilled on each bind, so it only holds the URLs of the
     * most recently bound row. bind casts it to MutableList, so any list assigned here must be
     * mutable or binding throws ClassCastException.
     */
    var imageList: List<String> = ArrayList()

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * Rows are inflated with attachToRoot false because RecyclerView attaches them itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        return RecyclerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_evaluate_detail, parent, false))
    }

    override fun getItemCount(): Int {
        return reviewList.size
    }


    inner class RecyclerViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * A null imgUrl, createAt or skuScore throws NullPointerException through the !!
         * operators.
         */
        fun bind(position: Int) {
            with(itemView) {
                val item = reviewList[position]
                (imageList as MutableList<String>).clear()
                // Splitting yields at least one entry: an empty imgUrl gives a single empty
                // string, so a review without photos lands in the size-1 branch below.
                for (i in 0 until item.imgUrl!!.split(",").size) {
                    (imageList as MutableList<String>).add(item.imgUrl!!.split(",")[i])
                }
                // Recycled rows keep the previous row's visibility, so all four photo layouts are
                // hidden first and only the one matching the photo count is shown again. With more
                // than four photos no branch matches and every layout stays hidden.
                findViewById<RelativeLayout>(R.id.rl_pic1).visibility = View.GONE
                findViewById<LinearLayout>(R.id.rl_pic2).visibility = View.GONE
                findViewById<LinearLayout>(R.id.rl_pic3).visibility = View.GONE
                findViewById<LinearLayout>(R.id.rl_pic4).visibility = View.GONE
                when (imageList.size) {
                    1 -> {
                        // A separate copy is handed to the dialog because imageList is cleared and
                        // refilled when other rows bind, which would change the slider's images
                        // after this row scrolls away.
                        val intentImageList: MutableList<String> = ArrayList()
                        for (i in 0 until item.imgUrl!!.split(",").size) {
                            intentImageList.add((item.imgUrl!!.split(",")[i]))
                        }
                        // Skips the empty entry produced by an empty imgUrl, so a review without
                        // photos shows no picture. The 2-, 3- and 4-photo branches do no such
                        // check.
                        if (imageList[0] != "") {
                            findViewById<RelativeLayout>(R.id.rl_pic1).visibility = View.VISIBLE
                            Glide.with(context).load(imageList[0]).into(findViewById<ImageView>(R.id.pic1))
                            findViewById<ImageView>(R.id.pic1).setOnClickListener {
                                showImagePrepareDialog(0, intentImageList)
                            }
                        }
                    }
                    2 -> {
                        val intentImageList: MutableList<String> = ArrayList()
                        for (i in 0 until item.imgUrl!!.split(",").size) {
                            intentImageList.add((item.imgUrl!!.split(",")[i]))
                        }
                        findViewById<LinearLayout>(R.id.rl_pic2).visibility = View.VISIBLE
                        Glide.with(context).load(imageList[0]).into(findViewById<ImageView>(R.id.pic2_1))
                        Glide.with(context).load(imageList[1]).into(findViewById<ImageView>(R.id.pic2_2))

                        findViewById<ImageView>(R.id.pic2_1).setOnClickListener {
                            showImagePrepareDialog(1, intentImageList)
                        }
                        findViewById<ImageView>(R.id.pic2_2).setOnClickListener {
                            showImagePrepareDialog(0, intentImageList)
                        }
                    }
                    3 -> {
                        val intentImageList: MutableList<String> = ArrayList()
                        for (i in 0 until item.imgUrl!!.split(",").size) {
                            intentImageList.add((item.imgUrl!!.split(",")[i]))
                        }
                        findViewById<LinearLayout>(R.id.rl_pic3).visibility = View.VISIBLE
                        Glide.with(context).load(imageList[0]).into(findViewById<ImageView>(R.id.pic3_1))
                        Glide.with(context).load(imageList[1]).into(findViewById<ImageView>(R.id.pic3_2))
                        Glide.with(context).load(imageList[2]).into(findViewById<ImageView>(R.id.pic3_3))

                        findViewById<ImageView>(R.id.pic3_1).setOnClickListener {
                            showImagePrepareDialog(2, intentImageList)
                        }
                        findViewById<ImageView>(R.id.pic3_2).setOnClickListener {
                            showImagePrepareDialog(1, intentImageList)
                        }
                        findViewById<ImageView>(R.id.pic3_3).setOnClickListener {
                            showImagePrepareDialog(0, intentImageList)
                        }
                    }
                    4 -> {
                        val intentImageList: MutableList<String> = ArrayList()
                        for (i in 0 until item.imgUrl!!.split(",").size) {
                            intentImageList.add((item.imgUrl!!.split(",")[i]))
                        }
                        findViewById<LinearLayout>(R.id.rl_pic4).visibility = View.VISIBLE
                        Glide.with(context).load(imageList[0]).into(findViewById<ImageView>(R.id.pic4_1))
                        Glide.with(context).load(imageList[1]).into(findViewById<ImageView>(R.id.pic4_2))
                        Glide.with(context).load(imageList[2]).into(findViewById<ImageView>(R.id.pic4_3))
                        Glide.with(context).load(imageList[3]).into(findViewById<ImageView>(R.id.pic4_4))

                        findViewById<ImageView>(R.id.pic4_1).setOnClickListener {
                            showImagePrepareDialog(3, intentImageList)
                        }
                        findViewById<ImageView>(R.id.pic4_2).setOnClickListener {
                            showImagePrepareDialog(2, intentImageList)
                        }
                        findViewById<ImageView>(R.id.pic4_3).setOnClickListener {
                            showImagePrepareDialog(1, intentImageList)
                        }
                        findViewById<ImageView>(R.id.pic4_4).setOnClickListener {
                            showImagePrepareDialog(0, intentImageList)
                        }
                    }
                }
                // The placeholder shows while the avatar loads and stays when uavater fails to
                // load.
                Glide.with(context)
                        .load(item.uavater)
                        .placeholder(R.mipmap.user_head)
                        .into(findViewById<RoundedImageView>(R.id.iv_user_head))
                findViewById<TextView>(R.id.tv_user_name).text = item.uname
                findViewById<TextView>(R.id.tv_comment_context).text = item.des
                // createAt is passed to DateFormatter.getShortTime2 for the displayed time.
                findViewById<TextView>(R.id.tv_comment_time).text = DateFormatter.getShortTime2(item.createAt!!)
                findViewById<RatingBar>(R.id.ratingbar).star = item.skuScore!!.toFloat()
                // The bar only displays the score and cannot be changed by tapping.
                findViewById<RatingBar>(R.id.ratingbar).setmClickable(false)
                // The label follows the same score: 1 or less gets the first label, 2 or 3 the
                // middle one, and 4 or more, for example 5, the last.
                when (item.skuScore!!) {
                    in Int.MIN_VALUE..1 -> {
                        //差評
                        findViewById<TextView>(R.id.tv_comment_level).text = "差评"
                    }
                    in 2..3 -> {
                        //中評
                        findViewById<TextView>(R.id.tv_comment_level).text = "中评"
                    }
                    else -> {
                        //好評
                        findViewById<TextView>(R.id.tv_comment_level).text = "好评"
                    }
                }
            }
        }

        /**
         * position is the slide the banner opens on, and imageList supplies its images, which are
         * loaded through GlideUrlImageLoader.
         */
        fun showImagePrepareDialog(position: Int, imageList: MutableList<String>) {
            val dialog = Dialog(itemView.context, R.style.DialogPicStyle)
            val v = LayoutInflater.from(itemView.context).inflate(R.layout.dialog_image_prepare, null)
            // Both a back press and a tap outside the content close the dialog.
            dialog.setCanceledOnTouchOutside(true)
            dialog.setCancelable(true)
            val window = dialog.window
            window!!.setGravity(Gravity.CENTER)
            val lp = window.attributes
            val d = window.decorView
            // A transparent decor view shows only the slider over the dimmed screen, without the
            // window's default background.
            d.setBackgroundColor(itemView.context.resources.getColor(R.color.transparent))

            // With width MATCH_PARENT below, these paddings of 100 pixels on the left and right
            // keep the slider off the screen edges.
            window.decorView.setPadding(100, 0, 100, 0)

            dialog.setContentView(v)
            // The width and height are written back through window.attributes so that they take
            // effect.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = lp
            dialog.show()
            // v was inflated before show, so the banner can be found and set up either before or
            // after the dialog appears.
            val bannerView = v.findViewById(R.id.banner_a) as MBanner
            bannerView.setImageLoader(GlideUrlImageLoader)
            bannerView.setImages(imageList)
            bannerView.setBannerStyle(1)
            bannerView.isAutoPlay(false)
            // Tapping any slide dismisses the dialog.
            bannerView.setOnBannerListener {
                dialog.dismiss()
            }
            // The start slide is set before start() so that the banner opens on the tapped photo.
            bannerView.setBannerPosition(position)
            bannerView.start()
        }
    }


}
