package base

/** The dialog under the name the reader gives it. */
typealias BottomDialog = BindingDialog<*>
