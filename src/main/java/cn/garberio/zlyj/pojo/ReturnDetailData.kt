/*
 * Holds one return or refund record, decoded from JSON by Moshi through the @Json names and passed
 * between Android components as a Parcelable. writeToParcel writes the fields in declaration
 * order, and the Parcel constructor reads them back in exactly that order, so the two must always
 * change together. Nullable Int, Long and Boolean fields are written as an int presence flag
 * followed by the value only when it is present. Strings carry their own null through writeString,
 * and refundedPrice goes through Java serialization.
 */
package cn.garberio.zlyj.pojo

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import java.math.BigDecimal

/**
 * When constructed without arguments, every property is null except id, which starts at 0 and is
 * the only mutable property.
 */
data class ReturnDetailData(
    @Json(name = "reason") val reason: String? = null,
    @Json(name = "imgs") val imgs: String? = null,
    @Json(name = "buyerId") val buyerId: Int? = null,
    @Json(name = "buyerMessage") val buyerMessage: String? = null,
    @Json(name = "productAliasId") val productAliasId: String? = null,
    @Json(name = "productName") val productName: String? = null,
    @Json(name = "productCover") val productCover: String? = null,
    @Json(name = "skuId") val skuId: Int? = null,
    @Json(name = "skuAttrsName") val skuAttrsName: String? = null,
    @Json(name = "refundedPrice") val refundedPrice: BigDecimal? = null,
    @Json(name = "quantity") val quantity: Int? = null,
    @Json(name = "payId") val payId: String? = null,
    @Json(name = "orderItemId") val orderItemId: String? = null,
    @Json(name = "orderId") val orderId: String? = null,
    @Json(name = "logisticsCompany") val logisticsCompany: String? = null,
    @Json(name = "logisticsNumber") val logisticsNumber: String? = null,
    @Json(name = "merchantName") val merchantName: String? = null,
    @Json(name = "merchantPhone") val merchantPhone: String? = null,
    @Json(name = "merchantProvince") val merchantProvince: String? = null,
    @Json(name = "merchantCity") val merchantCity: String? = null,
    @Json(name = "merchantArea") val merchantArea: String? = null,
    @Json(name = "merchantAddress") val merchantAddress: String? = null,
    @Json(name = "refuseReason") val refuseReason: String? = null,
    @Json(name = "refuseProductReason") val refuseProductReason: String? = null,
    @Json(name = "status") val status: Int? = null,
    @Json(name = "onlyRefund") val onlyRefund: Boolean? = null,
    @Json(name = "lineStatus") val lineStatus: String? = null,
    @Json(name = "createAt") val createAt: Long? = null,
    @Json(name = "reviewId") val reviewId: Long? = null,
    @Json(name = "refundId") val refundId: Long? = null,
    @Json(name = "refundReviewTime") val refundReviewTime: Long? = null,
    @Json(name = "id") var id: Long? = 0,
) : Parcelable {
    // Rebuilds an instance by consuming values in the same sequence writeToParcel produced them.
    // Each flagged field reads an int first and reads the value only when that int is non-zero.
    // For example, a null buyerId was written as a single 0, so no Int is read and the next read
    // lands on buyerMessage.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it != 0) parcel.readInt() else null },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it != 0) parcel.readInt() else null },
        parcel.readString(),
        parcel.readSerializable() as BigDecimal?,
        parcel.readInt().let { if (it != 0) parcel.readInt() else null },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it != 0) parcel.readInt() else null },
        parcel.readInt().let { if (it != 0) parcel.readInt() != 0 else null }, // onlyRefund
        parcel.readString(),
        parcel.readInt().let { if (it != 0) parcel.readLong() else null },
        parcel.readInt().let { if (it != 0) parcel.readLong() else null },
        parcel.readInt().let { if (it != 0) parcel.readLong() else null },
        parcel.readInt().let { if (it != 0) parcel.readLong() else null },
        parcel.readInt().let { if (it != 0) parcel.readLong() else null }
    ) {
    }

    // The flags argument is not used, and each field is written with no tag. Reordering any line
    // here without the matching line in the constructor shifts every later read.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(reason)
        parcel.writeString(imgs)
        // also returns the non-null receiver, so run executes only when buyerId is null. A buyerId
        // of 42 writes 1 then 42, and null writes just 0.
        buyerId?.also {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(buyerMessage)
        parcel.writeString(productAliasId)
        parcel.writeString(productName)
        parcel.writeString(productCover)
        skuId?.also {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(skuAttrsName)
        // BigDecimal has no dedicated Parcel method, so it goes through writeSerializable. The
        // constructor restores it with readSerializable and a cast, and a null price round-trips
        // as null.
        parcel.writeSerializable(refundedPrice)
        quantity?.also {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(payId)
        parcel.writeString(orderItemId)
        parcel.writeString(orderId)
        parcel.writeString(logisticsCompany)
        parcel.writeString(logisticsNumber)
        parcel.writeString(merchantName)
        parcel.writeString(merchantPhone)
        parcel.writeString(merchantProvince)
        parcel.writeString(merchantCity)
        parcel.writeString(merchantArea)
        parcel.writeString(merchantAddress)
        parcel.writeString(refuseReason)
        parcel.writeString(refuseProductReason)
        status?.also {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }
        // A Boolean is stored as two ints: true writes 1,1, false writes 1,0 and null writes 0.
        // The constructor turns the second int back into a Boolean by testing it against 0.
        onlyRefund?.also {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(lineStatus)
        // Long fields use the same flag scheme as the Int fields but write the value with
        // writeLong, and the constructor reads it back with readLong.
        createAt?.also {
            parcel.writeInt(1)
        parcel.writeLong(it)
        } ?: run {
            parcel.writeInt(0)
        }
        reviewId?.also {
            parcel.writeInt(1)
        parcel.writeLong(it)
        } ?: run {
            parcel.writeInt(0)
        }
        refundId?.also {
            parcel.writeInt(1)
        parcel.writeLong(it)
        } ?: run {
            parcel.writeInt(0)
        }
        refundReviewTime?.also {
            parcel.writeInt(1)
        parcel.writeLong(it)
        } ?: run {
            parcel.writeInt(0)
        }
        // id is written last and matches the final read in the constructor.
        id?.also {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: run {
            parcel.writeInt(0)
        }
    }

    // Returns 0 because no field holds a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    // The companion is named CREATOR because Android looks up that static field to unparcel this
    // type. newArray returns an array of nulls for the framework to fill.
    companion object CREATOR : Parcelable.Creator<ReturnDetailData> {
        override fun createFromParcel(parcel: Parcel): ReturnDetailData {
            return ReturnDetailData(parcel)
        }

        override fun newArray(size: Int): Array<ReturnDetailData?> {
            return arrayOfNulls(size)
        }
    }
}
