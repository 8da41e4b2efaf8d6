package com.toolkit.core.base

import android.content.Context
import androidx.viewbinding.ViewBinding
import app.base.lib.mvvm.BaseRecyclerAdapter

/** The other version's list adapter: this program's BaseRecyclerAdapter (with its OnItemClickListener). */
abstract class BaseAdapter<VB : ViewBinding, T>(context: Context) : BaseRecyclerAdapter<VB, T>(context)
