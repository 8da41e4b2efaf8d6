/*
 * Carries a conversion code, a nullable status and a description, and flattens them to a Parcel in
 * a fixed order that createFromParcel reads back.
 */
package com.valberex.manhua.mvvm.model.bean

import android.os.Parcel
import android.os.Parcelable

data class BookVipBean(
    var conversion_code: String? = null,
    var status: Int? = null,
    var desc: String? = null,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<BookVipBean> {
        override fun createFromParcel(parcel: Parcel): BookVipBean = BookVipBean(
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<BookVipBean?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(conversion_code)
        // A null status is written as a single 0; otherwise 1 precedes the value, so status 3
        // becomes 1, 3.
        if (status == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(status!!)
        }
        out.writeString(desc)
    }
}
