package com.valberex.manhua.mvvm.view.activity

import android.os.Bundle
import android.view.View

import app.comic.main.databinding.ItemComicBinding
import app.tools.base.adapter.BaseAdapter
import app.base.mvvm.helper.Navigator

import com.valberex.manhua.mvvm.model.bean.Comic

/**
 * 条目点击：打开所点漫画的详情页
 */
class ItemClickListener : BaseAdapter.OnItemClickListener<ItemComicBinding, Comic> {
    /**
     * Opens the details page with only the comic id, under the key "id".
     */
    override fun onItemClick(view: View, binding: ItemComicBinding, data: Comic, position: Int) {
        val mBundle = Bundle().apply {
            putString("id", data.id)
        }
        Navigator.navigate(ComicDetailsActivity::class.java, mBundle)
    }
}
