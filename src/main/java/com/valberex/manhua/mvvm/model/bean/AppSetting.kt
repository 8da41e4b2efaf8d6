/*
 * Passes one flag, preOfferCoupon, through a Parcel as an int: true is written as 1 and false as
 * 0. Any nonzero int reads back as true.
 */
package com.valberex.manhua.mvvm.model.bean

import android.os.Parcel
import android.os.Parcelable

data class AppSetting(
    var preOfferCoupon: Boolean = false
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeInt(if (preOfferCoupon) 1 else 0)
    }

    class Creator : Parcelable.Creator<AppSetting> {
        override fun createFromParcel(parcel: Parcel): AppSetting {
            val preOfferCoupon = parcel.readInt() != 0
            return AppSetting(preOfferCoupon)
        }

        override fun newArray(i: Int): Array<AppSetting?> {
            return arrayOfNulls(i)
        }
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppSetting> = Creator()
    }
}
