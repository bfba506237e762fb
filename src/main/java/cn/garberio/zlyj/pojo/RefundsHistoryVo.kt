/*
 * Moshi-mapped refund history response that can also be parcelled. writeToParcel and
 * CREATOR.createFromParcel share one fixed sequence: the flagged code, the flagged list with its
 * count and then each RefundsHistoryData, the flagged success stored as an int, and finally the
 * message.
 */
package cn.garberio.zlyj.pojo

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

data class RefundsHistoryVo(
	@Json(name = "code")
	val code: Int? = null,
	@Json(name = "data")
	val data: List<RefundsHistoryData>? = null,
	@Json(name = "success")
	val success: Boolean? = null,
	@Json(name = "message")
	val message: String? = null
): Parcelable {

	// Nullable values are preceded by a presence flag (1 = present, 0 = null)
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (code != null) {
			parcel.writeInt(1)
			parcel.writeInt(code)
		} else {
			parcel.writeInt(0)
		}
		if (data != null) {
			parcel.writeInt(1)
			// The count goes first so the reader knows how many records follow; an empty list
			// writes flag 1 then size 0 and reads back as empty, not null.
			parcel.writeInt(data.size)
			for (item in data) {
				item.writeToParcel(parcel, 0)
			}
		} else {
			parcel.writeInt(0)
		}
		if (success != null) {
			parcel.writeInt(1)
			parcel.writeInt(if (success) 1 else 0)
		} else {
			parcel.writeInt(0)
		}
		// The message needs no flag because writeString records null itself.
		parcel.writeString(message)
	}

	companion object CREATOR : Parcelable.Creator<RefundsHistoryVo> {
		override fun createFromParcel(parcel: Parcel): RefundsHistoryVo {
			val code = if (parcel.readInt() != 0) parcel.readInt() else null
			val data = if (parcel.readInt() != 0) {
				var size = parcel.readInt()
				val list = ArrayList<RefundsHistoryData>(size)
				while (size != 0) {
					list.add(RefundsHistoryData.CREATOR.createFromParcel(parcel))
					size--
				}
				list
			} else {
				null
			}
			// A present false is written as flag 1 then 0 and reads back as false rather than
			// null.
			val success = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
			val message = parcel.readString()
			return RefundsHistoryVo(code, data, success, message)
		}

		override fun newArray(size: Int): Array<RefundsHistoryVo?> {
			return arrayOfNulls(size)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

}
