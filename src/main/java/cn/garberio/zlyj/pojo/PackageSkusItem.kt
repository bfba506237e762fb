/*
 * Holds one SKU entry of a package, decoded by Moshi from the JSON keys named on each property,
 * and flattens it to and from an Android Parcel. writeToParcel and createFromParcel must handle
 * the thirteen properties in the same order. Nullable Int, Long and Boolean values are preceded by
 * a 1/0 presence flag. BigDecimal values go through Serializable and Strings through writeString,
 * which both record null themselves.
 */
package cn.garberio.zlyj.pojo

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import java.math.BigDecimal

data class PackageSkusItem(
    @Json(name = "id")
    val id: Int? = null,
    @Json(name = "price")
    val price: BigDecimal? = null,
    @Json(name = "discount")
    val discount: BigDecimal? = null,
    @Json(name = "skuId")
    val skuId: Int? = null,
    @Json(name = "packageId")
    val packageId: Int? = null,
    @Json(name = "productId")
    val productId: Int? = null,
    @Json(name = "productAliasId")
    val productAliasId: String? = null,
    @Json(name = "merchantId")
    val merchantId: Int? = null,
    @Json(name = "createAt")
    val createAt: Long? = null,
    @Json(name = "minPrice")
    val minPrice: BigDecimal? = null,
    @Json(name = "updateAt")
    val updateAt: Long? = null,
    @Json(name = "deleted")
    val deleted: Boolean? = null,
    @Json(name = "attrsNames")
    val attrsNames: String? = null
) : Parcelable {
    /**
     * Named CREATOR so that it compiles to the static CREATOR field that the Android Parcelable
     * machinery looks up when it rebuilds this type.
     */
    companion object CREATOR : Parcelable.Creator<PackageSkusItem> {
        override fun createFromParcel(parcel: Parcel): PackageSkusItem {
            // Arguments are evaluated left to right, so each read consumes the parcel in exactly
            // the order writeToParcel wrote it. A flag of 0 yields null and reads no value after
            // it.
            return PackageSkusItem(
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readSerializable() as BigDecimal?,
                parcel.readSerializable() as BigDecimal?,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readLong() else null,
                parcel.readSerializable() as BigDecimal?,
                if (parcel.readInt() != 0) parcel.readLong() else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                parcel.readString()
            )
        }

        /**
         * Used when an array of these is unparceled; every slot starts out null and is filled
         * afterwards.
         */
        override fun newArray(size: Int): Array<PackageSkusItem?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because no property holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The presence flag is written first and the value only if it is present. For example, id
        // = 7 writes 1 then 7, while id = null writes just 0.
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeInt(id)
        } else {
            parcel.writeInt(0)
        }
        // BigDecimal is Serializable, so it is written whole, including null, with no separate
        // flag.
        parcel.writeSerializable(price)
        parcel.writeSerializable(discount)
        if (skuId != null) {
            parcel.writeInt(1)
            parcel.writeInt(skuId)
        } else {
            parcel.writeInt(0)
        }
        if (packageId != null) {
            parcel.writeInt(1)
            parcel.writeInt(packageId)
        } else {
            parcel.writeInt(0)
        }
        if (productId != null) {
            parcel.writeInt(1)
            parcel.writeInt(productId)
        } else {
            parcel.writeInt(0)
        }
        // writeString records null itself, so this field needs no flag.
        parcel.writeString(productAliasId)
        if (merchantId != null) {
            parcel.writeInt(1)
            parcel.writeInt(merchantId)
        } else {
            parcel.writeInt(0)
        }
        // Timestamps follow their flag with writeLong, matching the readLong in createFromParcel.
        if (createAt != null) {
            parcel.writeInt(1)
            parcel.writeLong(createAt)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeSerializable(minPrice)
        if (updateAt != null) {
            parcel.writeInt(1)
            parcel.writeLong(updateAt)
        } else {
            parcel.writeInt(0)
        }
        if (deleted != null) {
            parcel.writeInt(1)
            // The Boolean takes two ints, the flag and then 1 or 0. For example, false writes 1, 0
            // and reads back as false rather than null.
            parcel.writeInt(if (deleted) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(attrsNames)
    }
}
