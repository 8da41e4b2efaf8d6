package com.valberex.manhua.mvvm.model.bean

/** Answer of vip-list. No caller reads a field of it. */
class VipListBean
