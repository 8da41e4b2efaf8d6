/*
 * Holds a member comment with a nickname, content and an avatar id, written to a Parcel in that
 * order and read back in the same order.
 */
package com.valberex.manhua.mvvm.model.bean

import android.os.Parcel
import android.os.Parcelable

/**
 *  会员评论
 * */
data class VipComment (
    var nickName: String = "",
    var content: String = "",
    var avatar: Int = 0,
):Parcelable{
    companion object CREATOR : Parcelable.Creator<VipComment> {
        override fun createFromParcel(parcel: Parcel): VipComment {
            // The !! holds because writeToParcel writes only the non-null nickName and content
            // strings.
            return VipComment(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }
        override fun newArray(size: Int): Array<VipComment?> = arrayOfNulls(size)
    }
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(nickName)
        out.writeString(content)
        out.writeInt(avatar)
    }
}
