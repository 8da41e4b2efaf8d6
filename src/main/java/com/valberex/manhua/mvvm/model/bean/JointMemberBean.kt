package com.valberex.manhua.mvvm.model.bean

/** Answer of story_conversion_code/create_code. No caller reads a field of it. */
class JointMemberBean
