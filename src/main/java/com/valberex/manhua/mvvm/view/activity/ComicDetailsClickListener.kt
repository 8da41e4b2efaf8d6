/*
 * Handles taps on comic list rows by passing the tapped comic's id to the details activity.
 */
package com.valberex.manhua.mvvm.view.activity

import android.os.Bundle
import android.view.View

import com.valberex.manhua.mvvm.model.bean.Comic

import app.base.lib.mvvm.BaseRecyclerAdapter
import app.comic.main.databinding.ComicItemBinding as ItemBinding
import app.base.mvvm.helper.Navigator

// Opens the details screen of the tapped comic.
class ComicDetailsClickListener : BaseRecyclerAdapter.OnItemClickListener<Any, Any> {
    override fun onItemClick(view: View, itemBinding: Any, item: Any, position: Int) {
        // Unchecked casts: a row bound with another binding or item type throws
        // ClassCastException.
        itemBinding as ItemBinding
        item as Comic
        val bundle = Bundle()
        // Only the id is passed, under the key "id".
        bundle.putString("id", item.id)
        Navigator.startActivity(ComicDetailsActivityChangeBy231117Monday::class.java, bundle)
    }
}
