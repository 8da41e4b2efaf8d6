package com.valberex.manhua.mvvm.model.bean.comment

/** Answer of comment/replies_list. No caller reads a field of it. */
class ReplyList
