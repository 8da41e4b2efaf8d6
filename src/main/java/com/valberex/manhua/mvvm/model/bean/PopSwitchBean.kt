package com.valberex.manhua.mvvm.model.bean

/** Answer of popup/index. No caller reads a field of it. */
class PopSwitchBean
