package com.valberex.manhua.mvvm.model.bean

/** Answer of task/finishTask. No caller reads a field of it. */
class FinishTaskBean
