/*
 * Holds one product of a package, with its SKU list, decoded from JSON by Moshi and passed around
 * as a Parcelable. PackageData writes and reads these items inline within its own parcel, so this
 * write order must match Creator.createFromParcel and PackageSkusItem's own parcel format.
 */
package cn.garberio.zlyj.pojo

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class PackageProductsItem(

    @Json(name="productId")
    val productId: Int? = null,

    @Json(name="name")
    val name: String? = null,

    @Json(name="imgUrl")
    val imgUrl: String? = null,

    @Json(name="skus")
    val skus: List<PackageSkusItem>? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    // Nullable non-string fields are preceded by a presence flag (1 = present, 0 = null)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (productId != null) {
            parcel.writeInt(1)
            parcel.writeInt(productId)
        } else parcel.writeInt(0)
        // Both strings go without presence flags because writeString records a null string itself.
        parcel.writeString(name)
        parcel.writeString(imgUrl)
        if (skus != null) {
            parcel.writeInt(1)
            // The SKU count goes before the items; a product with three SKUs writes flag 1, count
            // 3, then each SKU's fields.
            skus.size.let {
                parcel.writeInt(it)
                skus.forEach {
                    it.writeToParcel(parcel, 0)
                }
            }
        } else parcel.writeInt(0)
    }

    class Creator : Parcelable.Creator<PackageProductsItem> {
        override fun createFromParcel(parcel: Parcel): PackageProductsItem {
            return PackageProductsItem(

                if (parcel.readInt() != 0) parcel.readInt() else null,

                parcel.readString(),

                parcel.readString(),

                if (parcel.readInt() != 0) parcel.readInt().let {
                    arrayListOf<PackageSkusItem>().apply {
                        // A count of 0 gives an empty range, so the product gets an empty SKU
                        // list, not null.
                        for (i in 1..it)
                            add(PackageSkusItem.CREATOR.createFromParcel(parcel))
                    }
                } else null
            )
        }

        override fun newArray(size: Int): Array<PackageProductsItem?> {
            return kotlin.arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PackageProductsItem> = Creator()

    }
}
