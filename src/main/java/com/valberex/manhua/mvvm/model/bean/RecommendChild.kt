/*
 * Holds a titled recommendation group with an optional id, style type and BannerInfo list.
 * writeToParcel and createFromParcel must keep the same order: id, styleType, title, then the list
 * flag, size and elements.
 */
package com.valberex.manhua.mvvm.model.bean

import android.os.Parcel
import android.os.Parcelable

data class RecommendChild(var id:Int? = null,
                          var styleType:Int? = null,
                          var title:String? = null,
                          var list:MutableList<BannerInfo>? = null
):Parcelable{

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A 0 marks null; otherwise 1 is written and then the value, so id 7 becomes 1, 7.
        if (id == null) out.writeInt(0) else out.writeInt(1).let { out.writeInt(id!!) }
        if (styleType == null) out.writeInt(0) else out.writeInt(1).let { out.writeInt(styleType!!) }
        out.writeString(title)
        if (list == null) out.writeInt(0) else {
            out.writeInt(1)
            // The size comes before the elements so the reader knows how many BannerInfo entries
            // to rebuild; a list of two writes 1, 2, then both items.
            with(out) { writeInt( list!!.size)
                list!!.forEach {
                    it.writeToParcel(out,flags)
                }
            }
        }
    }

    override fun describeContents(): Int = 0
    companion object CREATOR : Parcelable.Creator<RecommendChild>{
        override fun createFromParcel(parcel: Parcel): RecommendChild = parcel.run {
            val id = readInt().let {
                when(it){
                    0->null
                    else->{
                        readInt()
                    }
                }
            }
            val styleType =  readInt().let { when(it) {
                0 -> null
                else -> {readInt()}
            }}
            val title = readString()
            val list = readInt().let {
                when(it){
                    0 -> null
                    else -> {
                        ArrayList<BannerInfo>().apply {
                            // The range is built once, so the count is read a single time before
                            // the elements that follow it.
                            for(i in 0 until readInt())
                                add(BannerInfo.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            }
            RecommendChild(id,styleType,title,list)
        }

        override fun newArray(size: Int): Array<RecommendChild?> = arrayOfNulls(size)
    }


}
