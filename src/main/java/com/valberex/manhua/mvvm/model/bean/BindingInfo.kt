package com.valberex.manhua.mvvm.model.bean

/** Answer of my/binding_mobile_info. No caller reads a field of it. */
class BindingInfo
