/*
 * Holds a request body that Moshi maps to JSON and that can also be passed between Android
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel must stay in lockstep.
 * Each field is written as a presence flag, 1 or 0, followed by its value only when the flag is 1.
 * The field order is fixed: uid, merchantId, skuItems, type, logisticsType. Nested SKU items use
 * their Parcelize-generated writer and are read back through parcelableCreator.
 */
package cn.garberio.zlyj.pojo

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.parcelableCreator

data class ComboPrepareOrderBody(
    @Json(name = "uid")
    val uid: Int? = null,
    @Json(name = "merchantId")
    val merchantId: Int? = null,
    @Json(name = "skuItems")
    val skuItems: List<ComboPrepareSkuItems>? = null,
    @Json(name = "type")
    val type: Int? = null,
    var logisticsType: Int? = 0,
) : Parcelable {

    /**
     * Example: uid=5 and merchantId=null write 1, 5, 0 for the first two fields, so a null field
     * costs a single int.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (uid != null){
            parcel.writeInt(1)
            parcel.writeInt(uid)
        }else{
            parcel.writeInt(0)
        }
        if (merchantId != null){
            parcel.writeInt(1)
            parcel.writeInt(merchantId)
        }else{
            parcel.writeInt(0)
        }
        if (skuItems != null){
            parcel.writeInt(1)
            // The size goes before the items so the reader knows how many to read. An empty list
            // writes 1 then 0 and reads back as an empty list, which stays distinct from null.
            parcel.writeInt(skuItems.size)
            skuItems.forEach {
                it.writeToParcel(parcel,0)
            }
        }else{
            parcel.writeInt(0)
        }
        if (type != null){
            parcel.writeInt(1)
            parcel.writeInt(type)
        }else{
            parcel.writeInt(0)
        }
        if (logisticsType != null){
            parcel.writeInt(1)
            // The !! is needed because logisticsType is a var, so the null check above does not
            // smart-cast it.
            parcel.writeInt(logisticsType!!)
        }else{
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ComboPrepareOrderBody> {


        /**
         * Reads must match the write order exactly, because reordering either side shifts every
         * later value.
         */
        override fun createFromParcel(parcel: Parcel): ComboPrepareOrderBody {
            val uid = if (parcel.readInt() != 0) parcel.readInt() else null
            val merchantId = if (parcel.readInt() != 0) parcel.readInt() else null
            val skuItems = if (parcel.readInt() != 0){
                val skuItemsLen = parcel.readInt()
                val skuItemsList = arrayListOf<ComboPrepareSkuItems>()
                var count = skuItemsLen
                // A size of 0 skips the loop and yields an empty list.
                while (count != 0){
                    skuItemsList.add(parcelableCreator<ComboPrepareSkuItems>().createFromParcel(parcel))
                    count --
                }
                skuItemsList
            }else{
                null
            }
            val type = if (parcel.readInt() != 0) parcel.readInt() else null
            val logisticsType = if (parcel.readInt() != 0) parcel.readInt() else null
            // When the flag was 0, logisticsType is passed as null here, which replaces the
            // constructor default of 0.
            return ComboPrepareOrderBody(uid,merchantId,skuItems,type,logisticsType)
        }



        override fun newArray(size: Int): Array<ComboPrepareOrderBody?> {
            return arrayOfNulls(size)
        }
    }
}
