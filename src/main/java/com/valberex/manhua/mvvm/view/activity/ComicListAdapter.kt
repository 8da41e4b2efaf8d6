package com.valberex.manhua.mvvm.view.activity

import android.content.Context
import base.BaseAdapter

/** The see-more screen's list: comic rows and a footer. */
class ComicListAdapter(context: Context) : BaseAdapter(context)
