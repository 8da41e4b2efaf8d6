/*
 * Holds one navigation item (title, normal and selected icon ids, and a center flag) and copies it
 * through an Android Parcel, where the reader must consume the values in the exact order the
 * writer emitted them.
 */
package com.valberex.manhua.mvvm.model.bean.local

import android.os.Parcel
import android.os.Parcelable

data class NavigationBean(
    var title: String?=null,
    var icon: Int?=null,
    var selectIcon: Int?=null,
    var isCenter:Boolean=false
) : Parcelable {

    /**
     * Writes title, icon flag and value, selectIcon flag and value, then isCenter as 1 or 0; a
     * null icon writes one int, a present one writes two.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // each nullable value is preceded by a presence flag (0 = null, 1 = present)
        val icon = icon
        if (icon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(icon)
        }
        val selectIcon = selectIcon
        if (selectIcon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(selectIcon)
        }
        parcel.writeInt(if (isCenter) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NavigationBean> {
        override fun createFromParcel(parcel: Parcel): NavigationBean {
            // Arguments are evaluated left to right, matching the write order; for example, ints
            // 0, 1, 5, 1 after the title read as icon null, selectIcon 5 and isCenter true.
            return NavigationBean(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<NavigationBean?> {
            return arrayOfNulls(size)
        }
    }
}
