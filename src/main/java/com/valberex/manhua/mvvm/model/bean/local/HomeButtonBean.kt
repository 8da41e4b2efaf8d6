/*
 * Holds a home-screen button's title and optional drawable resource id, flattening it into an
 * Android Parcel and rebuilding it by reading fields in the order they were written.
 */
package com.valberex.manhua.mvvm.model.bean.local

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.DrawableRes

data class HomeButtonBean(
    var title: String = "",
    @DrawableRes var icon: Int? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // a nullable value is preceded by a presence flag (0 = null, 1 = present)
        val icon = icon
        if (icon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(icon)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HomeButtonBean> {
        /**
         * Title was written from a non-null String, so the !! holds for parcels this class wrote;
         * flag 0 gives a null icon, otherwise the next int is the icon.
         */
        override fun createFromParcel(parcel: Parcel): HomeButtonBean {
            return HomeButtonBean(
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<HomeButtonBean?> {
            return arrayOfNulls(size)
        }
    }

}
