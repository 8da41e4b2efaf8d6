/*
 * Opens ComicDetailsActivity for a tapped comic in the free list. The comic's id is put in a
 * Bundle under "id".
 */
package com.valberex.manhua.mvvm.view.fragment;

import android.os.Bundle;
import android.view.View;

import com.valberex.manhua.mvvm.model.bean.Comic;
import com.valberex.manhua.mvvm.view.activity.ComicDetailsActivity;

import app.comic.main.databinding.ComicItemBinding;
import app.base.lib.mvvm.BaseRecyclerAdapter;
import app.base.mvvm.helper.Navigator;

/**
 * Opens the details screen for the tapped comic, passing its id under the "id" key.
 */
public final class HomeFreeComicClickListener implements BaseRecyclerAdapter.OnItemClickListener<ComicItemBinding, Comic> {
   @Override
   public void onItemClick(View view, ComicItemBinding binding, Comic data, int position) {
      Bundle bundle = new Bundle();
      // A null id is stored as-is. The screen is started through Navigator's overload that takes
      // no activity.
      bundle.putString("id", data.getId());
      Navigator.startActivity(ComicDetailsActivity.class, bundle);
   }
}
