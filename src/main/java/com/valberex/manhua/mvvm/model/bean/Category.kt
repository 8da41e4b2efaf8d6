package com.valberex.manhua.mvvm.model.bean

/** Answer of comic/category. No caller reads a field of it. */
class Category
