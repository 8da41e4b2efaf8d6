/*
 * Shows a scrolling list of comics, requested 30 per page from a list view model, with
 * pull-to-refresh and load-more on a spring layout. initView binds the view model with this
 * fragment as owner and callback, then builds the adapter. setListeners wires clicks and paging
 * and shows a cached list until a reply arrives. Replies come back through onPageLoaded. The
 * shared page field decides what a reply does: loadFirstPage sets it to 1 so the reply replaces
 * the list, and load-more raises it so the reply is appended. The first load runs once, from
 * whichever of initView or setUserVisibleHint first sees both a view model and a visible hint.
 */
package com.valberex.manhua.mvvm.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valberex.manhua.mvvm.model.bean.Comic;
import com.valberex.manhua.mvvm.model.bean.Page;
import com.melvitix.tools.bean.Bean;
import com.melvitix.tools.widget.nestedscrolling.SpringLayout;

import java.lang.ref.WeakReference;
import java.util.List;

import kotlin.jvm.functions.Function1;

import app.comic.main.databinding.FragmentHomeFreeBinding;
import app.comic.main.mvvm.viewmodel.ComicViewModelProvider;
import app.comic.main.mvvm.view.adapter.ComicAdapter;
import app.comic.main.mvvm.contract.ViewCallback;
import app.comic.main.mvvm.contract.ComicListViewModel;
import base.BaseFragment;
import app.base.lib.mvvm.BaseViewModel;
import app.base.lib.mvvm.BaseRecyclerAdapter;
import base.tools.core.util.SpUtils;
import app.base.lib.util.ComicTitles;
import app.tools.common.helper.AppNavigator;

public final class HomeFreeFragmentChangeBy231117Monday extends BaseFragment<FragmentHomeFreeBinding> implements ViewCallback {
   /**
    * Handed out by getBindingInflater and fixed at construction.
    */
   public final Function1<LayoutInflater, FragmentHomeFreeBinding> bindingInflater;
   public ComicAdapter adapter;
   public List<Comic> comicList;
   /**
    * Stays true until the first page load is triggered, so later visibility changes do not reload.
    */
   public boolean isFirstVisible;
   /**
    * When true, initView hides the header container and setListeners loads the first page without
    * waiting for visibility.
    */
   public boolean needsRefresh;
   /**
    * Last requested page number. At 1, onPageLoaded replaces the adapter data; above 1, it
    * appends.
    */
   public int page;
   public ComicListViewModel viewModel;

   public HomeFreeFragmentChangeBy231117Monday() {
      this.bindingInflater = HomeFreeBindingInflater.INSTANCE;
      this.isFirstVisible = true;
   }

   @Override
   public void setUserVisibleHint(boolean isVisibleToUser) {
      super.setUserVisibleHint(isVisibleToUser);
      // Later visibility changes never reload. loadFirstPage needs viewModel, which initView
      // assigns; a hint that comes before it is left to initView.
      if (this.isFirstVisible && isVisibleToUser && this.viewModel != null) {
         this.loadFirstPage();
         this.isFirstVisible = false;
      }
   }

   @Override
   public void onClick(View v) {
   }

   @Override
   public Function1<LayoutInflater, FragmentHomeFreeBinding> getBindingInflater() {
      return this.bindingInflater;
   }

   @Override
   public void initView() {
      Context context = this.getContext();
      if (context != null) {
         if (!this.needsRefresh) {
            this.getBinding().fl.setVisibility(View.VISIBLE);
            // Pad the header by the status bar height
            int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            // getIdentifier returns 0 when the dimension is absent, so the size is read only for a
            // positive id, and the padding is otherwise 0.
            this.getBinding().fl.setPadding(0, identifier > 0 ? context.getResources().getDimensionPixelSize(identifier) : 0, 0, 0);
         } else {
            this.getBinding().fl.setVisibility(View.GONE);
         }

         // Bind the view model to this fragment as owner and callback
         ViewModel model = new ViewModelProvider(this).get(ComicViewModelProvider.class);
         BaseViewModel baseViewModel = (BaseViewModel) model;
         if ((Object) this instanceof Activity) {
            Context baseContext = ((Activity) (Object) this).getBaseContext();
            // The weak reference lets the view model reach a context without holding it strongly.
            baseViewModel.contextRef = new WeakReference<>(baseContext);
         } else {
            Context fragmentContext = this.getContext();
            baseViewModel.contextRef = new WeakReference<>(fragmentContext);
         }
         baseViewModel.owner = this;
         baseViewModel.callback = this;
         baseViewModel.model = baseViewModel.createModel();
         // The cast requires the provided view model to implement ComicListViewModel, else a
         // ClassCastException is thrown.
         this.viewModel = (ComicListViewModel) baseViewModel;
         // Covers a visibility hint that arrived before viewModel existed. The adapter is created
         // only after this call, which is why onPageLoaded checks it for null.
         if (this.isFirstVisible && this.getUserVisibleHint()) {
            this.loadFirstPage();
            this.isFirstVisible = false;
         }

         ComicAdapter comicAdapter = new ComicAdapter(context);
         comicAdapter.mode = 1;
         this.adapter = comicAdapter;
         RecyclerView recyclerView = this.getBinding().rv;
         recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
         recyclerView = this.getBinding().rv;
         recyclerView.setAdapter(this.adapter);
         recyclerView = this.getBinding().rv;
         // With no item animator, setData and addData changes appear without item animations.
         recyclerView.setItemAnimator(null);
      }
   }

   @Override
   public void onError(final Throwable e) {
   }

   @Override
   public void onPageLoaded(Bean<Page> bean) {
      // Only a 200 code with data goes on; any other reply leaves the shown list unchanged.
      if (bean.getCode() == 200 && bean.getData() != null) {
         Page data = bean.getData();
         if ((data != null ? data.getList() : null) != null) {
            data = bean.getData();
            List<Comic> list = data.getList();
            this.comicList = list;
            // For example, after one load-more raises page to 2, that reply is appended to the
            // first 30 rather than replacing them.
            if (this.page == 1) {
               if (list != null) {
                  ComicAdapter comicAdapter = this.adapter;
                  if (comicAdapter != null) {
                     comicAdapter.setData(list);
                  }
               }

               Context context = this.getContext();
               if (context != null) {
                  // Cache the first page under the key read in setListeners
                  String title = AppNavigator.buildKey(HomeFreeFragmentChangeBy231117Monday.class, new StringBuilder(), "comicList");
                  List<Comic> cachedList = this.comicList;
                  String content = ComicTitles.joinTitles(cachedList);
                  // If joinTitles yields null, nothing further is done with this page.
                  if (content != null) {
                     AppNavigator.showNotification(context, "context", title, "title", content, "content", title, 0, title, content);
                  }
               }
            } else if (list != null) {
               ComicAdapter comicAdapter = this.adapter;
               if (comicAdapter != null) {
                  comicAdapter.addData(list);
               }
            }
         }
      }
   }

   @Override
   public void setListeners() {
      // loadFirstPage dereferences viewModel, so setListeners must run after initView has assigned
      // it.
      if (this.needsRefresh) {
         this.loadFirstPage();
      }

      BaseRecyclerAdapter baseAdapter = this.adapter;
      if (baseAdapter != null) {
         baseAdapter.onItemClickListener = new HomeFreeComicClickListener();
      }

      this.getBinding().springLayout.setRefreshEnabled(true);
      this.getBinding().springLayout.setLoadMoreEnabled(true);
      this.getBinding().springLayout.setOnRefreshLoadMoreListener(new SpringLayout.OnRefreshLoadMoreListener() {
         @Override
         public void onRefresh() {
            HomeFreeFragmentChangeBy231117Monday.this.loadFirstPage();
         }

         @Override
         public void onLoadMore() {
            HomeFreeFragmentChangeBy231117Monday fragment = HomeFreeFragmentChangeBy231117Monday.this;
            // Pre-increment advances the field before the request, e.g. from 1 to 2, so the reply
            // is appended.
            int nextPage = ++fragment.page;
            ComicListViewModel listViewModel = fragment.viewModel;
            listViewModel.loadComics(nextPage, 30);
         }
      });

      // Show the cached list until fresh data arrives
      Context context = this.getContext();
      List cachedList;
      if (context != null) {
         // The key is built the same way as in onPageLoaded, and the type token lets the stored
         // value be read back as a list of comics.
         cachedList = SpUtils.getObject(context, AppNavigator.buildKey(HomeFreeFragmentChangeBy231117Monday.class, new StringBuilder(), "comicList"), new FreeComicListTypeToken());
      } else {
         cachedList = null;
      }

      this.comicList = cachedList;
      List<Comic> currentList = this.comicList;
      boolean isEmpty;
      if (currentList != null && !currentList.isEmpty()) {
         isEmpty = false;
      } else {
         isEmpty = true;
      }

      // A null or empty cache leaves the adapter untouched until the network reply fills it.
      if (!isEmpty) {
         ComicAdapter comicAdapter = this.adapter;
         if (comicAdapter != null) {
            comicAdapter.setData(this.comicList);
         }
      }

   }

   /**
    * Resetting page before the request makes the reply replace the list; viewModel must already be
    * set.
    */
   public final void loadFirstPage() {
      this.page = 1;
      ComicListViewModel listViewModel = this.viewModel;
      listViewModel.loadComics(1, 30);
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
   }
}
