/*
 * Response envelope whose payload is a list of ExchangeOrderdata, read from JSON through Moshi's
 * @Json names and flattened into an Android Parcel. Creator.createFromParcel reads back in the
 * same order writeToParcel writes: code, data, success, then message.
 */
package cn.garberio.zlyj.pojo

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

data class ExchangeOrderVo(
    @Json(name="code") val code : Int? = null,
    @Json(name="data") val data : List<ExchangeOrderdata>? = null,
    @Json(name="success") val success : Boolean? = null,
    @Json(name="message") val message : String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    // Each nullable field is preceded by a presence flag; the list is also preceded by its size
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(code!=null) {parcel!!.writeInt(1);parcel!!.writeInt(code!!);} else parcel!!.writeInt(0)
        // For a list of two orders the parcel gets 1, then 2, then each order's own fields in
        // turn, while a null list writes just 0.
        if(data!=null) {parcel!!.writeInt(1);parcel!!.writeInt(data!!.size);for(d in data!!){d!!.writeToParcel(parcel,0)};} else parcel!!.writeInt(0)
        if(success!=null) {parcel!!.writeInt(1);parcel!!.writeInt(if(success!!)1 else 0);} else parcel!!.writeInt(0)
        parcel!!.writeString(message)
    }

    class Creator : Parcelable.Creator<ExchangeOrderVo> {
        override fun createFromParcel(parcel: Parcel): ExchangeOrderVo {
            return ExchangeOrderVo(
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) {val L = parcel.readInt();val list = ArrayList<ExchangeOrderdata>(L);var i=L;while (i!=0){list.add(ExchangeOrderdata.CREATOR.createFromParcel(parcel));i--;};list} else null,
                if (parcel.readInt() != 0) parcel.readInt()!=0 else null,
                parcel.readString())
        }

        override fun newArray(size: Int): Array<ExchangeOrderVo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExchangeOrderVo> = Creator()
    }
}
