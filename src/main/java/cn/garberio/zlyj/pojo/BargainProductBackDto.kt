/*
 * Moshi-mapped record of one product in a bargain activity: ids, order and buyer counts, stock,
 * limits, status and a deleted flag. Its times are Long values and its counts are Int.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

/**
 * Every property is nullable with a null default, so code reading this class must handle null for
 * each field.
 */
data class BargainProductBackDto(

	@Json(name = "productId")val productId: Int? = null,

	@Json(name = "payOrderNum")val payOrderNum: Int? = null,

	@Json(name = "bargainBuyNum")val bargainBuyNum: Int? = null,

	@Json(name = "updateAt")val updateAt: Long? = null,

	@Json(name = "bargainTitle")val bargainTitle: String? = null,

	//排序值
	@Json(name = "sort")val sort: Int? = null,

	@Json(name = "payPeopleNum")val payPeopleNum: Int? = null,

	@Json(name = "createAt")val createAt: Long? = null,

	//砍价限时
	@Json(name = "limitTime")val limitTime: Int? = null,

	//单人砍价次数
	@Json(name = "bargainMaxNum")val bargainMaxNum: Int? = null,

	@Json(name = "deleted")val deleted: Boolean? = null,

	@Json(name = "merchantId")val merchantId: Int? = null,

	//活动开始时间
	@Json(name = "startTime")val startTime: Long? = null,

	@Json(name = "id")val id: Int? = null,

	//活动结束时间
	@Json(name = "endTime")val endTime: Long? = null,

	//砍价库存
	@Json(name = "bargainTotalStockNum")val bargainTotalStockNum: Int? = null,

	//状态
	@Json(name = "status")val status: Int? = null
)
