/*
 * Holds the display and target fields of one banner entry and moves them through a Parcel.
 * writeToParcel and createFromParcel must list the fields in the same order with the same types,
 * because the Parcel stores no names; adding a field means editing both methods. equals compares
 * field by field, treating two nulls as equal, and leaves out abTest and plat.
 */
package com.valberex.manhua.mvvm.model.bean

import android.os.Parcel
import android.os.Parcelable

class BannerInfo : Parcelable {
    var name: String? = null
    var icon: String? = null
    var thumb: String? = null
    var dumpType = 0
    var collect: String? = null
    var position = 0
    var is_new = 0
    var h5Url: String? = null
    var bookId: String? = null
    /**
     * Defaults to "0". createFromParcel maps a null read back to "0" as well, so abTest is never
     * null.
     */
    var abTest: String = "0"
    var title: String? = null
    var chapterId: String? = null
    var categories: List<String>? = null
    var desc: String? = null
    var plat = 0
    var loginType = 0
    var author: String? = null
    var H5: String? = null

    /*
     * 是否显示V标
     */
    var vipComic = 0
    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        // Requires the exact same class, so an instance of a subclass is never equal to a
        // BannerInfo.
        if (obj == null || javaClass != obj.javaClass) return false

        val bannerInfo = obj as BannerInfo

        // Null-aware check: two null bookIds pass, while null against "12" fails.
        if (if (bookId != null) bookId != bannerInfo.bookId else bannerInfo.bookId != null)
            return false
        if (if (chapterId != null) chapterId != bannerInfo.chapterId else bannerInfo.chapterId != null)
            return false
        if (dumpType != bannerInfo.dumpType) return false
        if (if (h5Url != null) h5Url != bannerInfo.h5Url else bannerInfo.h5Url != null)
            return false
        if (if (title != null) title != bannerInfo.title else bannerInfo.title != null)
            return false
        if (if (thumb != null) thumb != bannerInfo.thumb else bannerInfo.thumb != null)
            return false
        if (if (desc != null) desc != bannerInfo.desc else bannerInfo.desc != null)
            return false
        if (if (collect != null) collect != bannerInfo.collect else bannerInfo.collect != null)
            return false
        // Lists are equal only when they hold the same strings in the same order.
        if (if (categories != null) categories != bannerInfo.categories else bannerInfo.categories != null)
            return false
        if (if (author != null) author != bannerInfo.author else bannerInfo.author != null)
            return false
        if (if (name != null) name != bannerInfo.name else bannerInfo.name != null)
            return false
        if (loginType != bannerInfo.loginType) return false
        if (is_new != bannerInfo.is_new) return false
        if (if (H5 != null) H5 != bannerInfo.H5 else bannerInfo.H5 != null)
            return false
        if (if (icon != null) icon != bannerInfo.icon else bannerInfo.icon != null)
            return false
        // position and vipComic are checked last; the result is true only if both match.
        return if (position != bannerInfo.position) false else vipComic == bannerInfo.vipComic
    }

    /**
     * True only for vipComic exactly 1; a value of 2 or 0 gives false.
     */
    val isShowVipIc: Boolean
        get() = vipComic == 1

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name); out.writeString(icon); out.writeString(thumb); out.writeInt(dumpType)
        out.writeString(collect); out.writeInt(position); out.writeInt(is_new); out.writeString(h5Url)
        out.writeString(bookId); out.writeString(abTest); out.writeString(title); out.writeString(chapterId)
        // writeStringList with a null list is read back as null by createStringArrayList, so null
        // categories survive the round trip.
        out.writeStringList(categories); out.writeString(desc); out.writeInt(plat); out.writeInt(loginType)
        out.writeString(author); out.writeString(H5); out.writeInt(vipComic)
    }

    override fun describeContents(): Int = 0
    /**
     * Kotlin emits a companion object named CREATOR as the static CREATOR field that Parcelable
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<BannerInfo> {
        // Reads the fields in the order writeToParcel wrote them.
        override fun createFromParcel(parcel: Parcel): BannerInfo = BannerInfo().apply {
            name = parcel.readString(); icon = parcel.readString(); thumb = parcel.readString(); dumpType = parcel.readInt()
            collect = parcel.readString(); position = parcel.readInt(); is_new = parcel.readInt(); h5Url = parcel.readString()
            // abTest falls back to "0" here, matching its declared default.
            bookId = parcel.readString(); abTest = parcel.readString() ?: "0"; title = parcel.readString(); chapterId = parcel.readString()
            categories = parcel.createStringArrayList(); desc = parcel.readString(); plat = parcel.readInt(); loginType = parcel.readInt()
            author = parcel.readString(); H5 = parcel.readString(); vipComic = parcel.readInt()
        }

        override fun newArray(size: Int): Array<BannerInfo?> = arrayOfNulls(size)
    }
}
