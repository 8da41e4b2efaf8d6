package com.valberex.manhua.mvvm.model.bean.message

/** An entry of message/interact_list. No caller reads a field of it. */
class InteractMessage
