/*
 * Holds one exchange application as decoded by Moshi and lets it travel between Android components
 * as a Parcelable. A Parcel is read back by position with no keys, so writeToParcel and
 * Creator.createFromParcel must visit the fields in exactly the same order. Nullable numbers are
 * written as a presence flag of 1 or 0, followed by the value only when it is present. Strings go
 * through writeString, which accepts null on its own. CREATOR in the companion is the static field
 * that the platform looks up to rebuild instances.
 */
package cn.garberio.zlyj.pojo

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

/**
 * One exchange application; lineStatus holds comma-separated step times in milliseconds.
 */
data class ExchangeDetailData(
    @Json(name="exchangeId") val exchangeId : Long? = null,
    @Json(name="status") val status : Int? = null,
    @Json(name="orderId") val orderId : String? = null,
    @Json(name="orderItemId") val orderItemId : String? = null,
    @Json(name="productAliasId") val productAliasId : String? = null,
    @Json(name="productName") val productName : String? = null,
    @Json(name="productCover") val productCover : String? = null,
    @Json(name="skuId") val skuId : Int? = null,
    @Json(name="skuAttrsName") val skuAttrsName : String? = null,
    @Json(name="quantity") val quantity : Int? = null,
    @Json(name="reason") val reason : String? = null,
    @Json(name="productRemark") val productRemark : String? = null,
    @Json(name="buyerMessage") val buyerMessage : String? = null,
    @Json(name="receiveAddressId") val receiveAddressId : Int? = null,
    @Json(name="receiveName") val receiveName : String? = null,
    @Json(name="receivePhone") val receivePhone : String? = null,
    @Json(name="receiveProvince") val receiveProvince : String? = null,
    @Json(name="receiveCity") val receiveCity : String? = null,
    @Json(name="receiveArea") val receiveArea : String? = null,
    @Json(name="receiveAddress") val receiveAddress : String? = null,
    @Json(name="merchantName") val merchantName : String? = null,
    @Json(name="merchantPhone") val merchantPhone : String? = null,
    @Json(name="merchantProvince") val merchantProvince : String? = null,
    @Json(name="merchantCity") val merchantCity : String? = null,
    @Json(name="merchantArea") val merchantArea : String? = null,
    @Json(name="merchantAddress") val merchantAddress : String? = null,
    @Json(name="buyerLogisticsCompany") val buyerLogisticsCompany : String? = null,
    @Json(name="buyerLogisticsNumber") val buyerLogisticsNumber : String? = null,
    @Json(name="logisticsNumber") val logisticsNumber : String? = null,
    @Json(name="merchantLogisticsCompany") val merchantLogisticsCompany : String? = null,
    @Json(name="merchantLogisticsNumber") val merchantLogisticsNumber : String? = null,
    @Json(name="refuseReason") val refuseReason : String? = null,
    @Json(name="refuseProductReason") val refuseProductReason : String? = null,
    @Json(name="lineStatus") val lineStatus : String? = null,
    @Json(name="createAt") val createAt : Long? = null,
    @Json(name="updateAt") val updateAt : Long? = null
) : Parcelable {

    // Nothing here is a file descriptor, so the content bitmask is zero.
    override fun describeContents(): Int {
        return 0
    }

    // Writes every constructor field once, in constructor order; any field that is added, removed
    // or moved must change here and in Creator together.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Flag-then-value. An exchangeId of 42 writes 1 and then 42L, while null writes only 0, so
        // the reader must check the flag before it reads a long.
        if(exchangeId!=null) {parcel.writeInt(1);parcel.writeLong(exchangeId);} else parcel.writeInt(0)
        // This is the same scheme for an Int value; the flag is always written as an Int, whatever
        // the type of the value that follows.
        if(status!=null) {parcel.writeInt(1);parcel.writeInt(status);} else parcel.writeInt(0)
        // Strings need no flag, because writeString records null itself and readString hands it
        // back as null.
        parcel.writeString(orderId)
        parcel.writeString(orderItemId)
        parcel.writeString(productAliasId)
        parcel.writeString(productName)
        parcel.writeString(productCover)
        // skuId sits between productCover and skuAttrsName to match its constructor position,
        // which the Creator relies on.
        if(skuId!=null) {parcel.writeInt(1);parcel.writeInt(skuId);} else parcel.writeInt(0)
        parcel.writeString(skuAttrsName)
        // A null quantity writes only the 0 flag, so the next value read is the reason string.
        if(quantity!=null) {parcel.writeInt(1);parcel.writeInt(quantity);} else parcel.writeInt(0)
        parcel.writeString(reason)
        parcel.writeString(productRemark)
        parcel.writeString(buyerMessage)
        // receiveAddressId is the last flagged field before the long run of address, merchant and
        // logistics strings.
        if(receiveAddressId!=null) {parcel.writeInt(1);parcel.writeInt(receiveAddressId);} else parcel.writeInt(0)
        parcel.writeString(receiveName)
        parcel.writeString(receivePhone)
        parcel.writeString(receiveProvince)
        parcel.writeString(receiveCity)
        parcel.writeString(receiveArea)
        parcel.writeString(receiveAddress)
        parcel.writeString(merchantName)
        parcel.writeString(merchantPhone)
        parcel.writeString(merchantProvince)
        parcel.writeString(merchantCity)
        parcel.writeString(merchantArea)
        parcel.writeString(merchantAddress)
        parcel.writeString(buyerLogisticsCompany)
        parcel.writeString(buyerLogisticsNumber)
        parcel.writeString(logisticsNumber)
        parcel.writeString(merchantLogisticsCompany)
        parcel.writeString(merchantLogisticsNumber)
        parcel.writeString(refuseReason)
        parcel.writeString(refuseProductReason)
        // lineStatus is the final string; the two timestamps after it are flagged longs.
        parcel.writeString(lineStatus)
        // The timestamps come last, and the Creator reads them as its final two arguments.
        if(createAt!=null) {parcel.writeInt(1);parcel.writeLong(createAt);} else parcel.writeInt(0)
        if(updateAt!=null) {parcel.writeInt(1);parcel.writeLong(updateAt);} else parcel.writeInt(0)
    }

    // Rebuilds an instance by calling the primary constructor positionally, with each argument
    // reading exactly what writeToParcel wrote in that slot. If the two orders drift apart, later
    // values are misread or a read runs past the data.
    class Creator : Parcelable.Creator<ExchangeDetailData> {
        override fun createFromParcel(parcel: Parcel): ExchangeDetailData {
            // Kotlin evaluates constructor arguments left to right, which is what keeps the reads
            // in written order. In a flagged slot, a 0 flag yields null and reads nothing more.
            return ExchangeDetailData(
                if (parcel.readInt() != 0) parcel.readLong() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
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
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readLong() else null,
                if (parcel.readInt() != 0) parcel.readLong() else null)
        }

        /**
         * Lets the platform allocate a typed array when it unparcels a list; every slot starts as
         * null.
         */
        override fun newArray(size: Int): Array<ExchangeDetailData?> {
            return arrayOfNulls(size)
        }
    }

    // Parcelable needs CREATOR as a static field, and @JvmField exposes it as one instead of as a
    // getter on the companion.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExchangeDetailData> = Creator()
    }
}
