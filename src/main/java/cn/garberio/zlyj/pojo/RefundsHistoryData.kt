/*
 * Holds one refund history record read from JSON, where each Moshi @Json name maps a key to a
 * property. It also makes the record Parcelable so Android can pass it between components.
 * writeToParcel writes every field in declaration order, and Creator.createFromParcel reads them
 * back in exactly that order. The two methods must change together, or later fields will be read
 * from the wrong bytes. Nullable numbers and the boolean go out as an int presence flag followed
 * by the value. Strings and the price carry their own null marker.
 */
package cn.garberio.zlyj.pojo

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import java.math.BigDecimal

/**
 * id is the only var and defaults to 0 rather than null, so it can be reassigned after
 * construction. Every other property is read-only and defaults to null when its JSON key is
 * absent.
 */
data class RefundsHistoryData(
    @Json(name = "id") var id: Long? = 0,
    @Json(name = "refundId") val refundId: Long? = null,
    @Json(name = "des") val des: String? = null,
    @Json(name = "source") val source: Int? = null,
    @Json(name = "avatar") val avatar: String? = null,
    @Json(name = "createAt") val createAt: Long? = null,
    @Json(name = "updateAt") val updateAt: Long? = null,
    @Json(name = "reason") val reason: String? = null,
    @Json(name = "skuAttrsName") val skuAttrsName: String? = null,
    @Json(name = "merchantArea") val merchantArea: String? = null,
    @Json(name = "orderId") val orderId: String? = null,
    @Json(name = "refuseProductReason") val refuseProductReason: String? = null,
    @Json(name = "buyerId") val buyerId: Int? = null,
    @Json(name = "productName") val productName: String? = null,
    @Json(name = "merchantName") val merchantName: String? = null,
    @Json(name = "logisticsCompany") val logisticsCompany: String? = null,
    @Json(name = "skuId") val skuId: Int? = null,
    @Json(name = "productAliasId") val productAliasId: String? = null,
    @Json(name = "logisticsNumber") val logisticsNumber: String? = null,
    @Json(name = "imgs") val imgs: String? = null,
    @Json(name = "refundedPrice") val refundedPrice: BigDecimal? = null,
    @Json(name = "quantity") val quantity: Int? = null,
    @Json(name = "refundReviewTime") val refundReviewTime: Long? = null,
    @Json(name = "productCover") val productCover: String? = null,
    @Json(name = "merchantCity") val merchantCity: String? = null,
    @Json(name = "orderItemId") val orderItemId: String? = null,
    @Json(name = "merchantProvince") val merchantProvince: String? = null,
    @Json(name = "buyerMessage") val buyerMessage: String? = null,
    @Json(name = "merchantPhone") val merchantPhone: String? = null,
    @Json(name = "merchantAddress") val merchantAddress: String? = null,
    @Json(name = "onlyRefund") val onlyRefund: Boolean? = null,
    @Json(name = "payId") val payId: String? = null,
    @Json(name = "refuseReason") val refuseReason: String? = null,
    @Json(name = "status") val status: Int? = null
) : Parcelable {
    // @JvmField exposes CREATOR as a plain static field on RefundsHistoryData, which is where
    // Android's Parcel code looks for it by name.
    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<RefundsHistoryData> {
        /**
         * The named arguments are evaluated in source order, so each read lines up with the
         * matching write in writeToParcel. For a nullable number, readInt() first returns the
         * presence flag: a parcel holding 0 yields null, and one holding 1 then 42L yields 42.
         * onlyRefund uses a second int, with 1 meaning true and 0 meaning false.
         */
        override fun createFromParcel(parcel: Parcel) = RefundsHistoryData(
            id = parcel.run {  if (readInt() != 0) readLong() else null },
            refundId = parcel.run {  if (readInt() != 0) readLong() else null },
            des = parcel.readString(),
            source = parcel.run {  if (readInt() != 0) readInt() else null },
            avatar = parcel.readString(),
            createAt = parcel.run {  if (readInt() != 0) readLong() else null },
            updateAt = parcel.run {  if (readInt() != 0) readLong() else null },
            reason = parcel.readString(),
            skuAttrsName = parcel.readString(),
            merchantArea = parcel.readString(),
            orderId = parcel.readString(),
            refuseProductReason = parcel.readString(),
            buyerId = parcel.run {  if (readInt() != 0) readInt() else null },
            productName = parcel.readString(),
            merchantName = parcel.readString(),
            logisticsCompany = parcel.readString(),
            skuId = parcel.run {  if (readInt() != 0) readInt() else null },
            productAliasId = parcel.readString(),
            logisticsNumber = parcel.readString(),
            imgs = parcel.readString(),
            refundedPrice = parcel.readSerializable() as BigDecimal?,
            quantity = parcel.run {  if (readInt() != 0) readInt() else null },
            refundReviewTime = parcel.run {  if (readInt() != 0) readLong() else null },
            productCover = parcel.readString(),
            merchantCity = parcel.readString(),
            orderItemId = parcel.readString(),
            merchantProvince = parcel.readString(),
            buyerMessage = parcel.readString(),
            merchantPhone = parcel.readString(),
            merchantAddress = parcel.readString(),
            onlyRefund = parcel.run {  if (readInt() != 0) readInt() != 0 else null },
            payId = parcel.readString(),
            refuseReason = parcel.readString(),
            status = parcel.run {  if (readInt() != 0) readInt() else null }
        )

        /**
         * Returns an all-null array of the requested size for the Parcelable framework to fill
         * when it unparcels arrays of this type.
         */
        override fun newArray(size: Int): Array<RefundsHistoryData?> {
            return arrayOfNulls(size)
        }
    }

    // No field holds a file descriptor, so no special content flags are reported.
    override fun describeContents(): Int {
        return 0
    }

    // The flags argument is not used; every field is written the same way regardless of it.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable Long pattern: id = 7 writes the int 1 and then the long 7, while null writes
        // only the int 0. The reader consumes the value only after seeing a non-zero flag.
        id.let {
            if (it != null) {
                dest.writeInt(1)
                dest.writeLong(it)

            } else {
                dest.writeInt(0)
            }
        }

        refundId.let {
            if (it != null) {
                dest.writeInt(1)
                dest.writeLong(it)

            } else {
                dest.writeInt(0)
            }
        }

        // writeString records null itself, so string fields need no separate presence flag and are
        // read back with plain readString().
        dest.writeString(des)

        // Int fields use writeInt for the value, and the reader uses readInt. Changing a property
        // between Int and Long requires changing both sides, since the byte widths differ.
        source.let {
            if (it != null) {
                dest.writeInt(1)
                dest.writeInt(it)
            } else {
                dest.writeInt(0)
            }
        }

        dest.writeString(avatar)

        createAt.let {
            if (it != null) {
                dest.writeInt(1)
                dest.writeLong(it)
            } else {
                dest.writeInt(0)
            }
        }

        updateAt.let {
            if (it != null) {
                dest.writeInt(1)
                dest.writeLong(it)

            } else {
                dest.writeInt(0)
            }
        }

        dest.writeString(reason)

        dest.writeString(skuAttrsName)

        dest.writeString(merchantArea)

        dest.writeString(orderId)

        dest.writeString(refuseProductReason)

        // buyerId is an Int, unlike the Long ids above, and so follows the Int form of the flag
        // pattern.
        buyerId.let {
            if (it != null) {
                dest.writeInt(1)
                dest.writeInt(it)

            } else {
                dest.writeInt(0)
            }
        }

        dest.writeString(productName)

        dest.writeString(merchantName)

        dest.writeString(logisticsCompany)

        skuId.let {
            if (it != null) {
                dest.writeInt(1)
                dest.writeInt(it)

            } else {
                dest.writeInt(0)
            }
        }

        dest.writeString(productAliasId)

        dest.writeString(logisticsNumber)

        dest.writeString(imgs)

        // The BigDecimal goes through Java serialization, which also handles null. The reader
        // casts the result of readSerializable back to BigDecimal?.
        dest.writeSerializable(refundedPrice)

        // A null quantity is stored as just the flag 0, so null stays distinct from a real
        // quantity of 0.
        quantity.let {
            if (it != null) {
                dest.writeInt(1)
                dest.writeInt(it)
            } else {
                dest.writeInt(0)
            }
        }

        refundReviewTime.let {
            if (it != null) {
                dest.writeInt(1)
                dest.writeLong(it)

            } else {
                dest.writeInt(0)
            }
        }

        dest.writeString(productCover)

        dest.writeString(merchantCity)

        dest.writeString(orderItemId)

        dest.writeString(merchantProvince)

        dest.writeString(buyerMessage)

        dest.writeString(merchantPhone)

        dest.writeString(merchantAddress)

        // The boolean takes two ints. true writes 1, 1; false writes 1, 0; null writes only 0.
        // This keeps three states where a single int would lose null.
        onlyRefund.let {
            if (it != null) {
                dest.writeInt(1)
                dest.writeInt(if (it) 1 else 0)

            } else {
                dest.writeInt(0)
            }
        }

        dest.writeString(payId)

        dest.writeString(refuseReason)

        // status is the last value written and read. A new property must be added at the same
        // position in both writeToParcel and createFromParcel.
        status.let {
            if (it != null) {
                dest.writeInt(1)
                dest.writeInt(it)
            } else {
                dest.writeInt(0)
            }
        }

    }
}
