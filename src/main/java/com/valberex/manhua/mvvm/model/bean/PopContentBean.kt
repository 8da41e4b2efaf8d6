package com.valberex.manhua.mvvm.model.bean

/** Answer of popup/get_content. No caller reads a field of it. */
class PopContentBean
