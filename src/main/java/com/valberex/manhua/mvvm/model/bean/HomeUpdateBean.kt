package com.valberex.manhua.mvvm.model.bean

/** Item of the home update tab. No caller reads a field of it. */
class HomeUpdateBean
