/*
 * Holds product fields that Moshi maps from JSON, and lets the object pass between Android
 * components as a Parcelable. writeToParcel writes six strings and then a flagged int.
 * CREATOR.createFromParcel must read them back in exactly that order, or values shift into the
 * wrong properties.
 */
package cn.garberio.zlyj.pojo

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

data class ProductMsgVo(
    @Json(name = "cover") var cover: String? = null,
    @Json(name = "price") var price: String? = null,
    @Json(name = "aliasId") var aliasId: String? = null,
    @Json(name = "product_id") var productId: String? = null,
    @Json(name = "name") var name: String? = null,
    @Json(name = "title") var title: String? = null,
    @Json(name = "type") var type: Int? = 0,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cover)
        parcel.writeString(price)
        parcel.writeString(aliasId)
        parcel.writeString(productId)
        parcel.writeString(name)
        parcel.writeString(title)
        // A leading flag marks whether type is present
        val type = this.type
        // Parcel cannot hold a null int, so a null type writes only the 0 marker and no value.
        if (type != null) {
            parcel.writeInt(1)
            parcel.writeInt(type)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductMsgVo> {
        override fun createFromParcel(parcel: Parcel): ProductMsgVo {
            // Reads the six strings in write order, then the marker: marker 1 followed by 3 yields
            // type 3, while marker 0 yields null rather than the constructor default of 0.
            return ProductMsgVo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<ProductMsgVo?> {
            return arrayOfNulls(size)
        }
    }
}
