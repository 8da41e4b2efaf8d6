package com.valberex.manhua.mvvm.model.bean

/** Answer of my/sign and my/sign_detail. No caller reads a field of it. */
class SignIn
