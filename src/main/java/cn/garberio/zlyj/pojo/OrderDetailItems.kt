/*
 * Holds one line item of an order detail response, mapped from JSON through Moshi's @Json names,
 * and carries it between Android components as a Parcelable. writeToParcel flattens the fields in
 * declaration order, and the private Parcel constructor reads them back in exactly that order.
 * CREATOR is the entry point Android uses to rebuild instances. Nullable numbers travel as a 0/1
 * presence flag followed by the value only when present; strings go through writeString, and
 * BigDecimal amounts go through Java serialization. Adding, removing or reordering a field means
 * changing both sides together, or every later read is shifted.
 */
package cn.garberio.zlyj.pojo

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import java.math.BigDecimal
import kotlinx.parcelize.parcelableCreator

/**
 * Every property has a default, so an instance can be built with no arguments. The parameter order
 * is also the positional order the Parcel constructor relies on. The non-null priority, refundId,
 * exchangeId and afterSaleStatus default to false, 0, 0 and -1. status is nullable even though its
 * default is 0.
 */
data class OrderDetailItems constructor(
    @Json(name = "orderItemId")
    var orderItemId: String? = null,
    @Json(name = "productAliasId")
    var productAliasId: String? = null,
    @Json(name = "productName")
    var productName: String? = null,
    @Json(name = "productCover")
    var productCover: String? = null,
    @Json(name = "skuId")
    var skuId: Int? = null,
    @Json(name = "skuAttrsName")
    var skuAttrsName: String? = null,
    @Json(name = "pointPrice")
    var pointPrice: BigDecimal? = null,
    @Json(name = "platformDiscountPrice")
    val platformDiscountPrice: Double? = null,
    @Json(name = "merchantDiscountPrice")
    val merchantDiscountPrice: Double? = null,
    @Json(name = "quantity")
    var quantity: Int? = null,
    @Json(name = "flashSaleProductId")
    var flashSaleProductId: Int? = null,
    @Json(name = "flashSaleProductSkuId")
    var flashSaleProductSkuId: Int? = null,
    @Json(name = "bargainProductId")
    var bargainProductId: Int? = null,
    @Json(name = "bargainUserJoinId")
    var bargainUserJoinId: Int? = null,
    @Json(name = "bargainProductSkuId")
    var bargainProductSkuId: Int? = null,
    @Json(name = "bargainedNum")
    var bargainedNum: Int? = null,
    @Json(name = "bargainedPrice")
    var bargainedPrice: BigDecimal? = null,
    @Json(name = "bargainTargetPrice")
    var bargainTargetPrice: BigDecimal? = null,
    @Json(name = "bargainStartTime")
    var bargainStartTime: Long? = null,
    @Json(name = "bargainEndTime")
    var bargainEndTime: Long? = null,
    @Json(name = "bargainRemainTime")
    var bargainRemainTime: Long? = null,
    @Json(name = "bargainStatus")
    var bargainStatus: Int? = null,
    @Json(name = "groupProductId")
    var groupProductId: Int? = null,
    @Json(name = "groupUserJoinId")
    var groupUserJoinId: Int? = null,
    @Json(name = "groupStartTime")
    var groupStartTime: Long? = null,
    @Json(name = "groupEndTime")
    var groupEndTime: Long? = null,
    @Json(name = "groupRemainTime")
    var groupRemainTime: Long? = null,
    @Json(name = "groupRequiredNumber")
    var groupRequiredNumber: Int? = null,
    @Json(name = "groupMemberNumber")
    var groupMemberNumber: Int? = null,
    @Json(name = "groupStatus")
    var groupStatus: Int? = null,
    @Json(name = "groupRole")
    var groupRole: Int? = null,
    @Json(name = "priority")
    var priority: Boolean = false,
    @Json(name = "refundId")
    var refundId: Long = 0,
    @Json(name = "exchangeId")
    var exchangeId: Long = 0,
    @Json(name = "status")
    var status: Int? = 0,   //订单商品状态
    @Json(name = "afterSaleStatus")
    var afterSaleStatus: Int = -1,      //售后状态
    @Json(name = "couponDto")
    val couponDto: CouponDto? = null,
    @Json(name = "perPayPrice")
    var perPayPrice: BigDecimal? = null //实付
) : Parcelable {
    // Passes each read straight to the primary constructor as a positional argument, so the read
    // order here must match the parameter order there. For a nullable Int written as flag 1 and
    // then 42, the if reads the flag, sees a non-zero value and reads 42. A flag of 0 yields null
    // without consuming a value. readSerializable returns null when null was written, which the
    // nullable BigDecimal cast accepts.
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readSerializable() as BigDecimal?,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readSerializable() as BigDecimal?,
        parcel.readSerializable() as BigDecimal?,
        if (parcel.readInt() != 0) parcel.readLong() else null,
        if (parcel.readInt() != 0) parcel.readLong() else null,
        if (parcel.readInt() != 0) parcel.readLong() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readLong() else null,
        if (parcel.readInt() != 0) parcel.readLong() else null,
        if (parcel.readInt() != 0) parcel.readLong() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readInt() != 0,
        parcel.readLong(),
        parcel.readLong(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readInt(),
        if (parcel.readInt() != 0) parcelableCreator<CouponDto>().createFromParcel(parcel) else null,
        parcel.readSerializable() as BigDecimal?,
    ) {
    }

    // Writes fields in the same sequence the private constructor reads them. A field written
    // without its flag, or with a flag the reader does not expect, shifts every value after it.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderItemId)
        parcel.writeString(productAliasId)
        parcel.writeString(productName)
        parcel.writeString(productCover)
        // var properties need !! because Kotlin cannot smart-cast a mutable property after a null
        // check. Writing 1 tells the reader a value follows; writing 0 tells it none does.
        if (skuId != null) {
            parcel.writeInt(1)
            parcel.writeInt(skuId!!)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(skuAttrsName)
        // BigDecimal is Serializable, so writeSerializable handles both null and non-null amounts
        // without a separate presence flag.
        parcel.writeSerializable(pointPrice)
        if (platformDiscountPrice != null) {
            parcel.writeInt(1)
            // platformDiscountPrice is a val, so the null check smart-casts it and no !! is
            // needed; the same holds for merchantDiscountPrice below.
            parcel.writeDouble(platformDiscountPrice)
        } else {
            parcel.writeInt(0)
        }
        if (merchantDiscountPrice != null) {
            parcel.writeInt(1)
            parcel.writeDouble(merchantDiscountPrice)
        } else {
            parcel.writeInt(0)
        }
        if (quantity != null) {
            parcel.writeInt(1)
            parcel.writeInt(quantity!!)
        } else {
            parcel.writeInt(0)
        }
        if (flashSaleProductId != null) {
            parcel.writeInt(1)
            parcel.writeInt(flashSaleProductId!!)
        } else {
            parcel.writeInt(0)
        }
        if (flashSaleProductSkuId != null) {
            parcel.writeInt(1)
            parcel.writeInt(flashSaleProductSkuId!!)
        } else {
            parcel.writeInt(0)
        }
        if (bargainProductId != null) {
            parcel.writeInt(1)
            parcel.writeInt(bargainProductId!!)
        } else {
            parcel.writeInt(0)
        }
        if (bargainUserJoinId != null) {
            parcel.writeInt(1)
            parcel.writeInt(bargainUserJoinId!!)
        } else {
            parcel.writeInt(0)
        }
        if (bargainProductSkuId != null) {
            parcel.writeInt(1)
            parcel.writeInt(bargainProductSkuId!!)
        } else {
            parcel.writeInt(0)
        }
        if (bargainedNum != null) {
            parcel.writeInt(1)
            parcel.writeInt(bargainedNum!!)
        } else {
            parcel.writeInt(0)
        }
        // Both bargain amounts are serialized in the same order the reader casts them back to
        // BigDecimal.
        parcel.writeSerializable(bargainedPrice)
        parcel.writeSerializable(bargainTargetPrice)
        if (bargainStartTime != null) {
            parcel.writeInt(1)
            parcel.writeLong(bargainStartTime!!)
        } else {
            parcel.writeInt(0)
        }
        if (bargainEndTime != null) {
            parcel.writeInt(1)
            parcel.writeLong(bargainEndTime!!)
        } else {
            parcel.writeInt(0)
        }
        if (bargainRemainTime != null) {
            parcel.writeInt(1)
            parcel.writeLong(bargainRemainTime!!)
        } else {
            parcel.writeInt(0)
        }
        if (bargainStatus != null) {
            parcel.writeInt(1)
            parcel.writeInt(bargainStatus!!)
        } else {
            parcel.writeInt(0)
        }
        if (groupProductId != null) {
            parcel.writeInt(1)
            parcel.writeInt(groupProductId!!)
        } else {
            parcel.writeInt(0)
        }
        if (groupUserJoinId != null) {
            parcel.writeInt(1)
            parcel.writeInt(groupUserJoinId!!)
        } else {
            parcel.writeInt(0)
        }
        if (groupStartTime != null) {
            parcel.writeInt(1)
            parcel.writeLong(groupStartTime!!)
        } else {
            parcel.writeInt(0)
        }
        if (groupEndTime != null) {
            parcel.writeInt(1)
            parcel.writeLong(groupEndTime!!)
        } else {
            parcel.writeInt(0)
        }
        if (groupRemainTime != null) {
            parcel.writeInt(1)
            parcel.writeLong(groupRemainTime!!)
        } else {
            parcel.writeInt(0)
        }
        if (groupRequiredNumber != null) {
            parcel.writeInt(1)
            parcel.writeInt(groupRequiredNumber!!)
        } else {
            parcel.writeInt(0)
        }
        if (groupMemberNumber != null) {
            parcel.writeInt(1)
            parcel.writeInt(groupMemberNumber!!)
        } else {
            parcel.writeInt(0)
        }
        if (groupStatus != null) {
            parcel.writeInt(1)
            parcel.writeInt(groupStatus!!)
        } else {
            parcel.writeInt(0)
        }
        if (groupRole != null) {
            parcel.writeInt(1)
            parcel.writeInt(groupRole!!)
        } else {
            parcel.writeInt(0)
        }
        // The Boolean is encoded as 1 or 0, and the reader turns any non-zero int back into true.
        parcel.writeInt(if (priority) 1 else 0)
        // refundId and exchangeId are non-null Longs, so no presence flag precedes them and the
        // reader takes them with a bare readLong.
        parcel.writeLong(refundId)
        parcel.writeLong(exchangeId)
        // status still carries a flag because its type is nullable. A null written here comes back
        // as null, not as the default 0.
        if (status != null) {
            parcel.writeInt(1)
            parcel.writeInt(status!!)
        } else {
            parcel.writeInt(0)
        }
        // afterSaleStatus is a plain Int, so it is written without a flag; an unset value arrives
        // as -1.
        parcel.writeInt(afterSaleStatus)
        // Only the presence flag and the coupon's own fields go into the parcel, with no class
        // name in front of them.
        if (couponDto != null) {
            parcel.writeInt(1)
            // The coupon is written inline right after its flag, so the reader can hand the same
            // parcel to the CouponDto creator at this position.
            couponDto.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        // perPayPrice comes last, matching the final argument the private constructor reads.
        parcel.writeSerializable(perPayPrice)
    }

    // Returning 0 declares that the parcelled contents carry no special objects, such as file
    // descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
    // when unparcelling OrderDetailItems.
    companion object CREATOR : Parcelable.Creator<OrderDetailItems> {
        /**
         * Delegates to the private Parcel constructor, which is only reachable through this
         * creator.
         */
        override fun createFromParcel(parcel: Parcel): OrderDetailItems {
            return OrderDetailItems(parcel)
        }

        /**
         * Returns an array of the requested size filled with nulls, which Parcel fills in when
         * reading typed arrays of this class.
         */
        override fun newArray(size: Int): Array<OrderDetailItems?> {
            return arrayOfNulls(size)
        }
    }
}
