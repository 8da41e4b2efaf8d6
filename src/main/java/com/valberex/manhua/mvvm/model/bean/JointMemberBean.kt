package com.valberex.manhua.mvvm.model.bean

/** Answer of story_conversion_code/create_code: the joint-member code and what to do with it. */
class JointMemberBean(
    var conversion_code: String? = null,
    var desc: String? = null,
)
