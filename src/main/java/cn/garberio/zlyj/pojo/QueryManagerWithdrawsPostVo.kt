/*
 * Carries a Moshi-mapped response of a code, a success flag, a list of withdraw records and a
 * total, and lets it pass between Android components as a Parcelable. writeToParcel writes each
 * nullable field as a presence int, 1 or 0, followed by the value only when it is present. The
 * list is written as a count and then each element's own parcel form. CREATOR reads the fields
 * back in the same order and layout, so the two methods must change together.
 */
package cn.garberio.zlyj.pojo

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import java.util.ArrayList

data class QueryManagerWithdrawsPostVo(
    @Json(name = "code")
    val code: Int? = null,
    @Json(name = "success")
    val success: Boolean? = null,
    @Json(name = "data")
    val `data`: List<QueryManagerWithdrawData>? = null,
    @Json(name = "total")
    val total: Int? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (code != null) {
            parcel.writeInt(1)
            parcel.writeInt(code)
        } else {
            parcel.writeInt(0)
        }
        if (success != null) {
            parcel.writeInt(1)
            // The Boolean is stored as an int, 1 or 0; createFromParcel turns any nonzero value
            // back into true.
            parcel.writeInt(if (success) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (`data` != null) {
            parcel.writeInt(1)
            // The count comes first so the reader knows how many element blocks follow; for two
            // items the parcel holds 1, 2, and then two QueryManagerWithdrawData blocks.
            parcel.writeInt(`data`.size)
            `data`.forEach {
                it.writeToParcel(parcel, 0)
            }

        } else {
            parcel.writeInt(0)
        }
        if (total != null) {
            parcel.writeInt(1)
            parcel.writeInt(total)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<QueryManagerWithdrawsPostVo> {
        override fun createFromParcel(parcel: Parcel): QueryManagerWithdrawsPostVo {
            return QueryManagerWithdrawsPostVo(
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                parcel.readInt().takeIf { it != 0 }?.let {
                    val capacity = parcel.readInt()
                    val list = ArrayList<QueryManagerWithdrawData>(capacity)
                    var remaining = capacity
                    // Post-decrement: with capacity 2 the loop runs while remaining is 2 and 1,
                    // and stops at 0.
                    while (remaining-- != 0) {
                        list.add(QueryManagerWithdrawData.CREATOR.createFromParcel(parcel))
                    }
                    list
                },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() }
            )
        }

        override fun newArray(size: Int): Array<QueryManagerWithdrawsPostVo?> {
            return arrayOfNulls(size)
        }
    }
}
