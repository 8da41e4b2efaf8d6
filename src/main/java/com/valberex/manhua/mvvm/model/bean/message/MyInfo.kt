package com.valberex.manhua.mvvm.model.bean.message

/** Passed to MyInfoCallback.onMyInfo. No caller reads a field of it. */
class MyInfo
