package com.valberex.manhua.mvvm.model.bean

/** Answer of question/answer. No caller reads a field of it. */
class QuestionType
