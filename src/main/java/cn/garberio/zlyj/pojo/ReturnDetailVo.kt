/*
 * Return-detail response envelope that Moshi fills from JSON and that can also be passed through
 * an Android Parcel. writeToParcel writes code, data, success and message in that fixed order, and
 * CREATOR.createFromParcel reads them back in the same order. Reordering or adding a field must
 * therefore change both sides together. The nested ReturnDetailData writes itself into the same
 * parcel between the code and success entries.
 */
package cn.garberio.zlyj.pojo

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

data class ReturnDetailVo(
        @Json(name = "code") val code: Int? = null,
        @Json(name = "data") val data: ReturnDetailData? = null,
        @Json(name = "success") val success: Boolean? = null,
        @Json(name = "message") val message: String? = null
):Parcelable{
        // Each nullable field is written as a presence flag followed by its value
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                if (code != null) {
                        parcel.writeInt(1)
                        parcel.writeInt(code)
                } else {
                        parcel.writeInt(0)
                }
                if (data != null) {
                        parcel.writeInt(1)
                        data.writeToParcel(parcel, 0)
                } else {
                        parcel.writeInt(0)
                }
                if (success != null) {
                        parcel.writeInt(1)
                        // After its presence flag, success is stored as 1 or 0, so false becomes
                        // the pair 1, 0, while null becomes a single 0.
                        parcel.writeInt(if(success == true) 1 else 0)
                } else {
                        parcel.writeInt(0)
                }
                // message needs no flag because writeString and readString carry null themselves.
                parcel.writeString(message)


        }

        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<ReturnDetailVo> {
                override fun createFromParcel(parcel: Parcel): ReturnDetailVo {
                        return ReturnDetailVo(
                                parcel.run { if(readInt() != 0) readInt() else null },
                                parcel.run { if(readInt() != 0) ReturnDetailData.CREATOR.createFromParcel(parcel) else null },
                                parcel.run { if(readInt() != 0)readInt() != 0 else null},
                                parcel.readString()
                        )
                }

                override fun newArray(size: Int): Array<ReturnDetailVo?> {
                        return arrayOfNulls(size)
                }
        }
}
