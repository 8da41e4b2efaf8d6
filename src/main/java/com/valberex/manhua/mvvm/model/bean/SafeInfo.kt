package com.valberex.manhua.mvvm.model.bean

/** Answer of my/safe. No caller reads a field of it. */
class SafeInfo
