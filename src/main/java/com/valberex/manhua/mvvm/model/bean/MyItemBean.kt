/*
 * Holds one list row with a title, an icon resource id, a message count and a dot flag, parcelled
 * field by field in declaration order.
 */
package com.valberex.manhua.mvvm.model.bean

import android.os.Parcel
import android.os.Parcelable

data class MyItemBean(
    var title: String? = null,//标题
    var icon: Int = 2131493025,//默认图标资源
    var msgNum: Int = 0,//消息数量
    var dotStatus: Boolean = false,//小圆点状态
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<MyItemBean> {
        override fun createFromParcel(parcel: Parcel): MyItemBean = MyItemBean(
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<MyItemBean?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeInt(icon)
        out.writeInt(msgNum)
        // The dot flag is stored as 1 or 0, and any nonzero value is read back as true.
        out.writeInt(if (dotStatus) 1 else 0)
    }
}
