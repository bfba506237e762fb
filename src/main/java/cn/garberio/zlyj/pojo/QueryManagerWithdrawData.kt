/*
 * Holds one withdrawal record whose properties map to JSON keys through Moshi's Json annotations,
 * and carries it between Android components through a Parcel. writeToParcel writes all 21
 * properties in declaration order, and the Parcel constructor reads them back in exactly that
 * order, so adding, removing or reordering a field means changing both in step. CREATOR hands each
 * incoming Parcel to that constructor.
 */
package cn.garberio.zlyj.pojo

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import java.math.BigDecimal

/**
 * Every property is nullable with a null default, so an instance can be built from any subset of
 * values. The money amount is a BigDecimal rather than a floating type, so it is kept exact.
 */
data class QueryManagerWithdrawData(
    @Json(name="id") val id: Int? = null,
    @Json(name="billId") val billId: String? = null,
    @Json(name="money") val money: BigDecimal? = null,
    @Json(name="bankId") val bankId: Int? = null,
    @Json(name="bankName") val bankName: String? = null,
    @Json(name="branchName") val branchName: String? = null,
    @Json(name="holdName") val holdName: String? = null,
    @Json(name="bankNum") val bankNum: String? = null,
    @Json(name="status") val status: Int? = null,
    @Json(name="arriveTime") val arriveTime: Long? = null,
    @Json(name="verifyTime") val verifyTime: Long? = null,
    @Json(name="bankHandTime") val bankHandTime: Long? = null,
    @Json(name="userId") val userId: Int? = null,
    @Json(name="systemAdminId") val systemAdminId: Int? = null,
    @Json(name="systemAdminName") val systemAdminName: String? = null,
    @Json(name="systemAdminAvatar") val systemAdminAvatar: String? = null,
    @Json(name="billNum") val billNum: String? = null,
    @Json(name="reason") val reason: String? = null,
    @Json(name="createAt") val createAt: Long? = null,
    @Json(name="updatedAt") val updatedAt: Long? = null,
    @Json(name="deleted") val deleted: Boolean? = null
) : Parcelable {
    // Nullable primitives are stored as a presence flag followed by the value.
    constructor(source: Parcel) : this(
        if (source.readInt() != 0) source.readInt() else null,
        source.readString(),
        source.readSerializable() as BigDecimal?,
        if (source.readInt() != 0) source.readInt() else null,
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        if (source.readInt() != 0) source.readInt() else null,
        if (source.readInt() != 0) source.readLong() else null,
        if (source.readInt() != 0) source.readLong() else null,
        if (source.readInt() != 0) source.readLong() else null,
        if (source.readInt() != 0) source.readInt() else null,
        if (source.readInt() != 0) source.readInt() else null,
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        if (source.readInt() != 0) source.readLong() else null,
        if (source.readInt() != 0) source.readLong() else null,
        if (source.readInt() != 0) source.readInt() != 0 else null
    )

    /**
     * Returns 0 because none of the contents are file descriptors needing special marshalling.
     */
    override fun describeContents() = 0

    /**
     * Strings are written directly because Parcel.writeString accepts null and readString gives it
     * back. Nullable numbers instead get the 1/0 presence flag that the constructor checks.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        if (id != null) { writeInt(1); writeInt(id) } else writeInt(0)
        writeString(billId)
        // BigDecimal is Serializable, so the amount travels as a serialized object. The
        // constructor's cast to BigDecimal? accepts a null that was written here.
        writeSerializable(money)
        if (bankId != null) { writeInt(1); writeInt(bankId) } else writeInt(0)
        writeString(bankName)
        writeString(branchName)
        writeString(holdName)
        writeString(bankNum)
        if (status != null) { writeInt(1); writeInt(status) } else writeInt(0)
        if (arriveTime != null) { writeInt(1); writeLong(arriveTime) } else writeInt(0)
        if (verifyTime != null) { writeInt(1); writeLong(verifyTime) } else writeInt(0)
        if (bankHandTime != null) { writeInt(1); writeLong(bankHandTime) } else writeInt(0)
        if (userId != null) { writeInt(1); writeInt(userId) } else writeInt(0)
        if (systemAdminId != null) { writeInt(1); writeInt(systemAdminId) } else writeInt(0)
        writeString(systemAdminName)
        writeString(systemAdminAvatar)
        writeString(billNum)
        writeString(reason)
        if (createAt != null) { writeInt(1); writeLong(createAt) } else writeInt(0)
        if (updatedAt != null) { writeInt(1); writeLong(updatedAt) } else writeInt(0)
        // deleted uses the presence flag plus a 1/0 value. For example, false writes 1 then 0 and
        // reads back as false, while null writes a single 0.
        if (deleted != null) { writeInt(1); writeInt(if (deleted) 1 else 0) } else writeInt(0)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<QueryManagerWithdrawData> = object : Parcelable.Creator<QueryManagerWithdrawData> {
            override fun createFromParcel(source: Parcel): QueryManagerWithdrawData = QueryManagerWithdrawData(source)
            // The array starts filled with nulls, and the framework fills the slots.
            override fun newArray(size: Int): Array<QueryManagerWithdrawData?> = arrayOfNulls(size)
        }
    }
}
