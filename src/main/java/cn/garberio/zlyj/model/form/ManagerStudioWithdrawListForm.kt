package cn.garberio.zlyj.model.form

/**
 * @description:
 - studioId 工作室id
 - status 记录的状态
 - offset 获取记录的起点
 - limit 每次请求记录的数量
 */
data class ManagerStudioWithdrawListForm(
        var studioId: Int? = null,
        var status: Int? = null,
        var offset: Int? = null,
        var limit: Int? = null
)
