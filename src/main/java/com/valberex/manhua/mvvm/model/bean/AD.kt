package com.valberex.manhua.mvvm.model.bean

/**
 * dumpType: 1 comic details (bookId), 2 reader (bookId, chapterId), 3 web page (name, H5),
 * 4 wallet, 5 VIP page, 7 privacy mode, 8 VIP upgrade.
 * loginType: 1 needs a logged-in user, 2 a logged-out one, 3 either.
 */
data class AD(
    var loginType: Int = 0,
    var dumpType: Int = 0,
    var bookId: String? = null,
    var chapterId: String? = null,
    var name: String? = null,
    var H5: String? = null,
    var icon: String? = null,
    var type: Int = 0,
    var recommendId: String? = null,
)
