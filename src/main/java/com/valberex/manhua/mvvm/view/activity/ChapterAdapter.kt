package com.valberex.manhua.mvvm.view.activity

import android.content.Context
import base.BaseAdapter

/** The reader's pages (item.ContentItem rows) of the chapters loaded, in reading order. */
class ChapterAdapter(context: Context) : BaseAdapter(context)
