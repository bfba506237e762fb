/*
 * Response envelope holding a code, a success flag, a message and an ExchangeDetailData payload,
 * read from JSON through Moshi's @Json names and flattened into an Android Parcel.
 * Creator.createFromParcel must read in the same order writeToParcel writes: code, data, success,
 * then message.
 */
package cn.garberio.zlyj.pojo

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

data class ExchangeDetailVo(
    @Json(name="code") val code : Int?=null,
    @Json(name="data") val data : ExchangeDetailData?=null,
    @Json(name="success") val success : Boolean?=null,
    @Json(name="message") val message : String?=null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    // Each nullable field is preceded by a presence flag (1 = present, 0 = null)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(code!=null) {parcel!!.writeInt(1);parcel!!.writeInt(code!!);} else parcel!!.writeInt(0)
        // The nested object writes its own fields into the same parcel right after its flag, so
        // ExchangeDetailData.CREATOR has to consume them before success is read.
        if(data!=null) {parcel!!.writeInt(1);data!!.writeToParcel(parcel,0);} else parcel!!.writeInt(0)
        // A Boolean is stored as an int after its flag, 1 for true and 0 for false, and reading
        // treats any nonzero value as true.
        if(success!=null) {parcel!!.writeInt(1);parcel!!.writeInt(if(success!!)1 else 0);} else parcel!!.writeInt(0)
        // message needs no flag because Parcel.writeString records null itself and readString
        // returns it.
        parcel!!.writeString(message)
    }

    class Creator : Parcelable.Creator<ExchangeDetailVo> {
        override fun createFromParcel(parcel: Parcel): ExchangeDetailVo {
            return ExchangeDetailVo(
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) ExchangeDetailData.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) parcel.readInt()!=0 else null,
                parcel.readString())
        }

        override fun newArray(size: Int): Array<ExchangeDetailVo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExchangeDetailVo> = Creator()
    }
}
