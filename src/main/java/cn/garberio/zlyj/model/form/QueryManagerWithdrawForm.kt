package cn.garberio.zlyj.model.form

/**
 * @description:
 1 userId 接推荐人（管理人）的用户id
 2 offset 获取记录的起点
 3 limit 每次请求记录的数量
 4 status 记录的状态
 */
data class QueryManagerWithdrawForm(
        var userId: Long? = null,
        var offset: Int? = null,
        var limit: Int? = null,
        var status: Int? = null
)
