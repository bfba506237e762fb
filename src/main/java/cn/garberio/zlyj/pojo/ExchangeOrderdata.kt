/*
 * Parcelable form of one after-sale row, using the same hand-written layout as ExchangeDetailData.
 * Nullable numbers are written as a 1 or 0 flag followed by the value, and strings go through
 * writeString. Creator reads everything back in exactly the order it was written.
 */
package cn.garberio.zlyj.pojo

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

/**
 * One after-sale row (type 0 refund, 1 exchange); id is the refund or exchange id.
 */
data class ExchangeOrderdata(
    @Json(name="id") val id : Long? = null,
    @Json(name="type") val type : Int? = null,
    @Json(name="status") val status : Int? = null,
    @Json(name="merchantId") val merchantId : Int? = null,
    @Json(name="merchantName") val merchantName : String? = null,
    @Json(name="productAliasId") val productAliasId : String? = null,
    @Json(name="productName") val productName : String? = null,
    @Json(name="productCover") val productCover : String? = null,
    @Json(name="skuId") val skuId : Int? = null,
    @Json(name="skuAttrsName") val skuAttrsName : String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes id as a flagged long and writes type, status, merchantId and skuId as flagged ints. A
     * null type, for example, writes just 0 and no value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(id!=null) {parcel.writeInt(1);parcel.writeLong(id);} else parcel.writeInt(0)
        if(type!=null) {parcel.writeInt(1);parcel.writeInt(type);} else parcel.writeInt(0)
        if(status!=null) {parcel.writeInt(1);parcel.writeInt(status);} else parcel.writeInt(0)
        if(merchantId!=null) {parcel.writeInt(1);parcel.writeInt(merchantId);} else parcel.writeInt(0)
        parcel.writeString(merchantName)
        parcel.writeString(productAliasId)
        parcel.writeString(productName)
        parcel.writeString(productCover)
        if(skuId!=null) {parcel.writeInt(1);parcel.writeInt(skuId);} else parcel.writeInt(0)
        parcel.writeString(skuAttrsName)
    }

    class Creator : Parcelable.Creator<ExchangeOrderdata> {
        /**
         * The argument order must mirror writeToParcel. Swapping two flagged ints, such as type
         * and status, would silently exchange their values.
         */
        override fun createFromParcel(parcel: Parcel): ExchangeOrderdata {
            return ExchangeOrderdata(
                if (parcel.readInt() != 0) parcel.readLong() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString())
        }

        override fun newArray(size: Int): Array<ExchangeOrderdata?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExchangeOrderdata> = Creator()
    }
}
