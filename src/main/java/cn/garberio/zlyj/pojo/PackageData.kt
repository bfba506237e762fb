/*
 * Holds a package record decoded from JSON by Moshi, whose @Json names give the keys, and lets it
 * pass between Android components as a Parcelable. writeToParcel flattens the fields in a fixed
 * order, and Creator.createFromParcel reads them back in that same order. Each product in the list
 * is written by its own PackageProductsItem.writeToParcel and read back through that class's
 * CREATOR, so both classes must keep their write and read sequences in step.
 */
package cn.garberio.zlyj.pojo

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class PackageData(

    @Json(name="id")
    val id: Int? = null,

    @Json(name="name")
    val name: String? = null,

    @Json(name="status")
    val status: Int? = null,

    @Json(name="price")
    val price: Double? = null,

    @Json(name="merchantId")
    val merchantId: Double? = null,

    @Json(name="createAt")
    val createAt: Long? = null,

    @Json(name="updateAt")
    val updateAt: Long? = null,

    @Json(name="deleted")
    val deleted: Boolean? = null,

    @Json(name="products")
    val products: List<PackageProductsItem>? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    // Each nullable field is preceded by a presence flag (1 = present, 0 = null)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeInt(id)
        } else parcel.writeInt(0)
        // The name needs no presence flag because writeString and readString handle a null string
        // themselves.
        parcel.writeString(name)
        if (status != null) {
            parcel.writeInt(1)
            parcel.writeInt(status)
        } else parcel.writeInt(0)
        if (price != null) {
            parcel.writeInt(1)
            parcel.writeDouble(price)
        } else parcel.writeInt(0)
        if (merchantId != null) {
            parcel.writeInt(1)
            parcel.writeDouble(merchantId)
        } else parcel.writeInt(0)
        if (createAt != null) {
            parcel.writeInt(1)
            parcel.writeLong(createAt)
        } else parcel.writeInt(0)
        if (updateAt != null) {
            parcel.writeInt(1)
            parcel.writeLong(updateAt)
        } else parcel.writeInt(0)
        if (deleted != null) {
            parcel.writeInt(1)
            // After its flag, the Boolean is stored as 1 for true or 0 for false, and is read back
            // as true for any nonzero value.
            parcel.writeInt(if (deleted == true) 1 else 0)
        } else parcel.writeInt(0)
        if (products != null) {
            parcel.writeInt(1)
            // The count goes before the items so the reader knows how many to read; two products
            // give flag 1, count 2, then each product's fields in list order.
            products.size.let {
                parcel.writeInt(it)
                products.forEach {
                    it.writeToParcel(parcel, 0)
                }
            }
        } else parcel.writeInt(0)
    }

    class Creator : Parcelable.Creator<PackageData> {
        override fun createFromParcel(parcel: Parcel): PackageData {
            // Arguments are read in the order they were written, so a field added to writeToParcel
            // must be read at the same position here or every later value shifts.
            return PackageData(

                if (parcel.readInt() != 0) parcel.readInt() else null,

                parcel.readString(),

                if (parcel.readInt() != 0) parcel.readInt() else null,

                if (parcel.readInt() != 0) parcel.readDouble() else null,

                if (parcel.readInt() != 0) parcel.readDouble() else null,

                if (parcel.readInt() != 0) parcel.readLong() else null,

                if (parcel.readInt() != 0) parcel.readLong() else null,

                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,

                if (parcel.readInt() != 0) parcel.readInt().let {
                    arrayListOf<PackageProductsItem>().apply {
                        // A count of 0 gives the empty range 1..0, so the result is an empty list
                        // rather than null.
                        for (i in 1..it)
                            add(PackageProductsItem.CREATOR.createFromParcel(parcel))
                    }
                } else null
            )
        }

        override fun newArray(size: Int): Array<PackageData?> {
            return kotlin.arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PackageData> = Creator()

    }
}
