/*
 * Holds a refund request that Moshi maps by JSON field name and that can also pass between Android
 * components as a Parcelable. writeToParcel writes the seven fields in declaration order, and
 * CREATOR.createFromParcel reads them back in that same order into the constructor. A change to
 * one side must be mirrored on the other, or every later field is read from the wrong slot.
 */
package cn.garberio.zlyj.pojo

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

data class RefundBody(
        @Json(name = "reason") var reason: String? = null,
        @Json(name = "refundedPrice") var refundedPrice: String? = null,
        @Json(name = "imgs") var imgs: List<String>? = null,
        @Json(name = "buyerMessage") var buyerMessage: String? = null,
        @Json(name = "orderId") var orderId: String? = null,
        @Json(name = "orderItemId") var orderItemId: String? = null,
        @Json(name = "payId") var payId: String? = null):Parcelable{

    /**
     * No presence flags are needed because writeString and writeStringList mark null values
     * themselves.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(reason)
        parcel.writeString(refundedPrice)
        parcel.writeStringList(imgs)
        parcel.writeString(buyerMessage)
        parcel.writeString(orderId)
        parcel.writeString(orderItemId)
        parcel.writeString(payId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RefundBody> {
        override fun createFromParcel(parcel: Parcel): RefundBody {
            // Arguments follow constructor order, which matches the write order; the third read
            // uses createStringArrayList to pair with writeStringList.
            return RefundBody(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<RefundBody?> {
            return arrayOfNulls(size)
        }
    }
}
