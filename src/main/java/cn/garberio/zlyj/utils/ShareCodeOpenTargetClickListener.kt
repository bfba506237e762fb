package cn.garberio.zlyj.utils

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.View

import cn.garberio.zlyj.pojo.ParsingCodePostVo
import cn.garberio.zlyj.ui.activity.CutProductDetailActivity
import cn.garberio.zlyj.ui.activity.CutSuccessActivity
import cn.garberio.zlyj.ui.activity.GroupProductDetailActivity
import cn.garberio.zlyj.ui.activity.JoinGroupGoodsDetailActivity
import cn.garberio.zlyj.ui.activity.ProductDetailActivity
import cn.garberio.zlyj.ui.activity.SnapProductDetailActivity

internal class ShareCodeOpenTargetClickListener(
    private val type: Int?,
    private val context: Context,
    private val postVo: ParsingCodePostVo,
    private val dialog: Dialog
) : View.OnClickListener {
    /**
     * Opens the screen the share code points at. targetId is the id the sharer put into the code:
     * groupProductId for 0, bargainId for 1, flashSaleProductId for 2, the product aliasId for 3,
     * bargainUserJoinId for 4 and groupUserJoinId for 5. Any other type only closes the card.
     */
    override fun onClick(v: View?) {
        // data was already asserted non-null when the card was built.
        val data = postVo.data!!
        val targetId = data.targetId?.toIntOrNull() ?: 0
        val intent: Intent? = when (type) {
            //拼团
            0 -> Intent(context, GroupProductDetailActivity::class.java).apply {
                putExtra("productAliasId", data.productAliasId)
                putExtra("groupProductId", data.groupProductId ?: targetId)
            }
            //砍单
            1 -> Intent(context, CutProductDetailActivity::class.java).apply {
                putExtra("productAliasId", data.productAliasId)
                putExtra("bargainId", targetId)
            }
            //秒杀
            2 -> Intent(context, SnapProductDetailActivity::class.java).apply {
                putExtra("productAliasId", data.productAliasId)
                putExtra("flashSaleProductId", targetId)
            }
            //普通商品
            3 -> Intent(context, ProductDetailActivity::class.java).apply {
                putExtra("aliasId", data.productAliasId ?: data.targetId)
                putExtra("merchantId", data.merchantId ?: 0)
            }
            //帮砍
            4 -> Intent(context, CutSuccessActivity::class.java).apply {
                putExtra("productAliasId", data.productAliasId)
                putExtra("bargainUserJoinId", targetId)
                putExtra("uid", data.uid ?: 0)
            }
            //团购
            5 -> Intent(context, JoinGroupGoodsDetailActivity::class.java).apply {
                putExtra("productAliasId", data.productAliasId)
                putExtra("groupProductId", data.groupProductId ?: 0)
                putExtra("flag", 1)
                putExtra("groupUserJoinId", targetId)
            }
            else -> null
        }
        dialog.dismiss()
        if (intent != null) {
            context.startActivity(intent)
        }
    }
}
