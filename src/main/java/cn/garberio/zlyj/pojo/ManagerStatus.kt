/*
 * Groups user information, an audit record and an integer status, decoded by Moshi; Serializable
 * lets the whole object be passed intact.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json
import java.io.Serializable

data class ManagerStatus(
    @Json(name = "userInformationDTO") val userInformationDTO: ManagerUserInformation? = null,
    @Json(name = "managerAuditRecordDto") val managerAuditRecordDto: ManagerAuditRecord? = null,
    @Json(name = "managerStatus") val managerStatus: Int? = null
) : Serializable
