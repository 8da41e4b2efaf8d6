package com.valberex.manhua.mvvm.model.bean.comment

/** Answer of comment/comment_detail. No caller reads a field of it. */
class CommentDetails
