package com.valberex.manhua.mvvm.model.bean

/** Answer of coupon/receive_coupon and coupon/user_coupon. No caller reads a field of it. */
class InquireVoucher
