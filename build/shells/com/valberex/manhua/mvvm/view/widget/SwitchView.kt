// shell-until: class SwitchView\b
// Temporary compile shell: stands for SwitchView (first-commit widget, made to compile in issue 5) in the reader's
// menu layout and binding; left out of the build as soon as the real class is in the tree. Deleted before the work lands.
package com.valberex.manhua.mvvm.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

class SwitchView(context: Context, attrs: AttributeSet?) : View(context, attrs)
