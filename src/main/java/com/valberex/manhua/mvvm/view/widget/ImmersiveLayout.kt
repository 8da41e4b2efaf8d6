package com.valberex.manhua.mvvm.view.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The container the screens' layouts put their content in. */
class ImmersiveLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
