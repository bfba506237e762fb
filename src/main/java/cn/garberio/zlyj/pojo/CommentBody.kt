/*
 * Wraps a list of CommentData entries under one data property.
 */
package cn.garberio.zlyj.pojo

data class CommentBody(
    var data: List<CommentData>? = null
)
