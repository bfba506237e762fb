/*
 * Carries nine nullable form fields and implements Parcelable by hand. writeToParcel flattens them
 * in declaration order, and CREATOR.createFromParcel reads them back in exactly that order through
 * the primary constructor. The two must change together: reordering, adding or removing a field on
 * one side misaligns every later read.
 */
package cn.garberio.zlyj.model.form

import android.os.Parcel
import android.os.Parcelable

data class ApplyForManagerForm(
    var userId: Long? = null,
    var name: String? = null,
    var gender: String? = null,
    var birthday: Long? = null,
    var phone: String? = null,
    var idCard: String? = null,
    var wechatId: String? = null,
    var idCardPicture: String? = null,
    var facePicture: String? = null
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable Long gets an Int marker first, because writeLong cannot store null: 1
        // followed by the value, or only 0. For example, a null userId writes just 0, and userId
        // 42 writes 1 then 42.
        this.userId?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(name)
        parcel.writeString(gender)
        this.birthday?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(phone)
        parcel.writeString(idCard)
        parcel.writeString(wechatId)
        parcel.writeString(idCardPicture)
        parcel.writeString(facePicture)
    }

    companion object CREATOR : Parcelable.Creator<ApplyForManagerForm> {
        override fun createFromParcel(parcel: Parcel): ApplyForManagerForm {
            return ApplyForManagerForm(
                parcel.readInt().let {
                    if (it != 0) {
                        parcel.readLong()
                    } else null
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let {
                    if (it != 0) {
                        parcel.readLong()
                    } else null
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ApplyForManagerForm?> {
            return arrayOfNulls(size)
        }
    }
}
