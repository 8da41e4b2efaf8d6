/*
 * Shows the user's collected comics as a paged three-column grid, with an edit mode for selecting
 * and deleting entries and a recommendation grid inside the empty layout. refreshData and
 * load-more pass a page number to the view model's loadPage, and results come back through
 * onCollectLoaded. That method replaces or extends the comics list, caches the first page in
 * shared preferences, feeds the shelf adapter and ends with checkEmpty and the onLoaded hook.
 * Selection lives in the shelf adapter's selected flags, and updateSelectAll keeps allSelected,
 * the select-all label and the check icon in step with them. The binding, both view models and
 * both adapters are built lazily on first access through their getters.
 */
package com.valberex.manhua.mvvm.view.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewbinding.ViewBindings;

import coil.target.ImageViewTarget;

import com.valberex.manhua.R;
import com.valberex.manhua.mvvm.model.bean.Comic;
import com.valberex.manhua.mvvm.model.bean.Page;
import com.google.gson.Gson;
import com.melvitix.tools.bean.Bean;
import com.melvitix.tools.widget.nestedscrolling.SpringLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import databinding.DialogTitleTwoButtonBinding;
import bindings.FragmentShelfCollectBinding;
import bindings.ItemShelfComicBinding;

import base.BindingDialog;
import base.ActivityAwareViewModel;
import base.BaseFragment;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import contracts.BaseFragmentView;
import contracts.EmptyStateView;
import contracts.ShelfCollectCallback;
import contracts.ShelfCollectLoader;

import adapters.ShelfAdapter;
import adapters.RecommendAdapter;

import tasks.ShelfCollectRunnable;

import viewmodels.ShelfCollectViewModel;
import viewmodels.EmptyStateViewModel;

import base.app.common.config.AppConfig;

import kotlin.collections.CollectionsKt;
import popup.DialogFactory;
import coil.Coil;
import listener.ActivityObserver;
import listeners.DialogClickListener;
import coil.ImageLoader;
import event.MessageEvent;
import base.tools.core.util.SpUtils;
import util.ToastUtils;
import coil.request.ImageRequest;
import kotlin.jvm.internal.Intrinsics;
import transitions.CoverTransitionEvent;

public final class ShelfCollectFragment extends BaseFragment<FragmentShelfCollectBinding> implements ShelfCollectCallback, BaseFragmentView {
    /* Invoked after every collection page result. */
    public Function0<Unit> onLoaded;
    /**
     * Last page number requested: refreshData resets it to 1, load-more increments it before
     * asking, and onCollectLoaded steps it back when a later page is refused.
     */
    public int page;
    /**
     * Changed only through setEditMode, which copies it into the shelf adapter. The item click
     * handler reads the adapter's copy to choose between opening a comic and toggling its
     * selection.
     */
    public boolean editMode;
    /**
     * Stays null until the cache or a first page fills it. onCollectLoaded replaces it on page 1
     * and appends to it on later pages. onDeleteResult removes entries at the same indexes as the
     * adapter rows it removes, so positions here are expected to match adapter positions.
     */
    public List<Comic> comics;
    /**
     * Written only by updateSelectAll; onClick reads it to decide whether select-all checks or
     * clears every flag.
     */
    public boolean allSelected;
    public final Lazy bindingLazy;
    public final Lazy viewModelLazy;
    public final Lazy emptyStateLazy;
    public final Lazy recommendAdapterLazy;
    public final Lazy shelfAdapterLazy;

    public ShelfCollectFragment() {
        final class InflateBinding extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                // The view is inflated with no parent and not attached, and the binding below
                // casts this root to ConstraintLayout.
                View view = ShelfCollectFragment.this.getLayoutInflater().inflate(R.layout.fragment_shelf_collect, null, false);
                int i = R.id.bottom_bar;
                // Each required child is looked up in turn, and the first one missing drops out of
                // the nesting to the throw below. Some ids, such as iv_arrow and tv_recommend, are
                // only checked for presence and not passed to the binding.
                ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.bottom_bar);
                if (layout != null) {
                    i = R.id.iv_all_check;
                    ImageView view1 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_all_check);
                    if (view1 != null) {
                        i = R.id.iv_arrow;
                        if ((ImageView) ViewBindings.findChildViewById(view, R.id.iv_arrow) != null) {
                            i = R.id.iv_empty;
                            if ((ImageView) ViewBindings.findChildViewById(view, R.id.iv_empty) != null) {
                                i = R.id.rv;
                                RecyclerView view2 = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv);
                                if (view2 != null) {
                                    i = R.id.rv_recommend;
                                    RecyclerView view3 = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_recommend);
                                    if (view3 != null) {
                                        i = R.id.srl;
                                        SpringLayout layout1 = (SpringLayout) ViewBindings.findChildViewById(view,
                                                R.id.srl);
                                        if (layout1 != null) {
                                            i = R.id.srl_empty;
                                            SpringLayout layout2 = (SpringLayout) ViewBindings.findChildViewById(view,
                                                    R.id.srl_empty);
                                            if (layout2 != null) {
                                                i = R.id.tv_pick_all;
                                                TextView view4 = (TextView) ViewBindings.findChildViewById(view,
                                                        R.id.tv_pick_all);
                                                if (view4 != null) {
                                                    i = R.id.tv_recommend;
                                                    if ((TextView) ViewBindings.findChildViewById(view, R.id.tv_recommend)
                                                            != null) {
                                                        i = R.id.tv_shelf_delete;
                                                        if ((TextView) ViewBindings.findChildViewById(view, R.id.tv_shelf_delete)
                                                                != null) {
                                                            i = R.id.tv_shelf_empty;
                                                            if ((TextView) ViewBindings.findChildViewById(view,
                                                                    R.id.tv_shelf_empty) != null) {
                                                                i = R.id.view_select_all;
                                                                View view5 = ViewBindings.findChildViewById(view,
                                                                        R.id.view_select_all);
                                                                if (view5 != null) {
                                                                    i = R.id.view_select_delete;
                                                                    View view6 = ViewBindings.findChildViewById(view,
                                                                            R.id.view_select_delete);
                                                                    if (view6 != null) {
                                                                        // The root and ten found views are handed to the
                                                                        // binding in this fixed order.
                                                                        return new FragmentShelfCollectBinding((ConstraintLayout) view,
                                                                                layout, view1, view2, view3, layout1,
                                                                                layout2, view4, view5, view6);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // i holds the id of the first view that could not be found
                String resourceName = view.getResources().getResourceName(i);
                // A layout lacking any of these ids fails on the first getBinding call, with that
                // id's resource name in the message, instead of failing later on a null view.
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }

            public InflateBinding() {
                super(0);
            }
        }
        bindingLazy = LazyKt.lazy(new InflateBinding());
        final class CreateViewModel extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                ShelfCollectFragment fragment = ShelfCollectFragment.this;
                // The provider is scoped to this fragment, so later lookups return the same model
                // instance. attach hands the model this fragment.
                ViewModel model = new ViewModelProvider(fragment).get(ShelfCollectViewModel.class);
                ((ActivityAwareViewModel) model).attach(fragment);
                Intrinsics.checkNotNullExpressionValue(model, "createViewModel");
                return (ShelfCollectViewModel) model;
            }

            public CreateViewModel() {
                super(0);
            }
        }
        viewModelLazy = LazyKt.lazy(new CreateViewModel());
        final class CreateEmptyStateViewModel extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                ShelfCollectFragment fragment = ShelfCollectFragment.this;
                // A second, separate model for the empty state; checkEmpty reaches it through the
                // EmptyStateView type.
                ViewModel model = new ViewModelProvider(fragment).get(EmptyStateViewModel.class);
                ((ActivityAwareViewModel) model).attach(fragment);
                Intrinsics.checkNotNullExpressionValue(model, "createViewModel");
                return (EmptyStateViewModel) model;
            }

            public CreateEmptyStateViewModel() {
                super(0);
            }
        }
        emptyStateLazy = LazyKt.lazy(new CreateEmptyStateViewModel());
        final class CreateRecommendAdapter extends Lambda implements Function0 {
            public CreateRecommendAdapter() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // Both adapters take the host activity context, so they are created on first use
                // from initViews or setListeners rather than at construction.
                return new RecommendAdapter(ShelfCollectFragment.this.getActivityContext());
            }
        }
        recommendAdapterLazy = LazyKt.lazy(new CreateRecommendAdapter());
        final class CreateShelfAdapter extends Lambda implements Function0 {
            public CreateShelfAdapter() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return new ShelfAdapter(ShelfCollectFragment.this.getActivityContext());
            }
        }
        shelfAdapterLazy = LazyKt.lazy(new CreateShelfAdapter());
    }

    @Override
    public final void onClick(View view) {
        Integer integer;
        if (view == null) {
            integer = null;
        } else {
            integer = view.getId();
        }
        if (integer == null || integer.intValue() != R.id.view_select_all) {
            if (integer != null && integer.intValue() == R.id.view_select_delete) {
                // Nothing is deleted here: a confirmation dialog is shown, its confirm button is
                // given a DialogClickListener built with this fragment, the dialog and 10, and
                // cancel only dismisses it.
                BindingDialog dialog = DialogFactory.createDialog(ShelfDeleteDialogInflater.INSTANCE);
                final class BindDeleteDialog extends Lambda implements Function1 {
                    @Override
                    public final Object invoke(Object o1) {
                        DialogTitleTwoButtonBinding binding = (DialogTitleTwoButtonBinding) o1;
                        Intrinsics.checkNotNullParameter(binding, "it");
                        binding.tvMessage.setText("\u4e3b\u4eba\u4e09\u601d\n\u5220\u9664\u540e\u5c31\u6ca1\u6709\u55bd\uff01");
                        View btnConfirm = binding.btnConfirm;
                        ShelfCollectFragment fragment = ShelfCollectFragment.this;
                        BindingDialog<DialogTitleTwoButtonBinding> currentDialog = dialog;
                        btnConfirm.setOnClickListener(new DialogClickListener(fragment, currentDialog, 10));
                        TextView view1 = binding.tvCancel;
                        dialog.dismissOnClick(view1);
                        return Unit.INSTANCE;
                    }

                    public BindDeleteDialog() {
                        super(1);
                    }
                }
                // onBind is assigned before show is called on the dialog.
                dialog.onBind = new BindDeleteDialog();
                FragmentManager supportFragmentManager = getHostActivity().getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "requireActivity.supportFragmentManager");
                dialog.show(supportFragmentManager, null);
            }
        } else {
            // Writes the inverse of allSelected into every flag. For example, with allSelected
            // false, flags [true, false] both become true. updateSelectAll then recomputes
            // allSelected from the flags instead of flipping it here.
            ShelfAdapter shelfAdapter = getShelfAdapter();
            boolean z = !allSelected;
            int size = shelfAdapter.selected.size();
            for (int i = 0; i < size; i++) {
                shelfAdapter.selected.set(i, z);
            }
            shelfAdapter.notifyDataSetChanged();
            updateSelectAll();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(MessageEvent<Object> event) {
        Intrinsics.checkNotNullParameter(event, "event");
        int i = event.code;
        if (i != 103) {
            switch (i) {
                case 107:
                    getShelfAdapter().clearData();
                    checkEmpty();
                    return;
                case 108:
                case 109:
                    break;
                default:
                    return;
            }
        }
        refreshData();
    }

    @Override
    public final void initViews() {
        AppConfig.loginLiveData.observe(this, new ActivityObserver(this, 12));
        // Both the shelf and the recommendation lists use three-column grids.
        getBinding().rv.setLayoutManager(new GridLayoutManager(getActivityContext(), 3));
        getBinding().rv.setAdapter(getShelfAdapter());
        getBinding().rvRecommend.setLayoutManager(new GridLayoutManager(getActivityContext(), 3));
        getBinding().rvRecommend.setAdapter(getRecommendAdapter());
        refreshData();
    }

    public final void setEditMode(boolean z) {
        // Returning when the mode is unchanged avoids redrawing the list and clearing selections
        // for nothing.
        if (editMode == z) {
            return;
        }
        editMode = z;
        getBinding().tvEdit.setText(z ? "\u5b8c\u6210" : "\u7f16\u8f91");
        int i = 0;
        if (z) {
            getBinding().editBar.setVisibility(View.VISIBLE);
            // The runnable is posted, so it runs on a later turn of the main loop, after the bar
            // has been made visible.
            getBinding().editBar.post(new ShelfCollectRunnable(this, 5));
        } else {
            // Leaving edit mode clears the padding on the refresh layout and hides the bar.
            getBinding().refreshLayout.setPadding(0, 0, 0, 0);
            getBinding().editBar.setVisibility(View.GONE);
        }
        SpringLayout layout = getBinding().refreshLayout;
        boolean z1 = !z;
        layout.setRefreshEnabled(z1);
        layout.setLoadMoreEnabled(z1);
        ShelfAdapter shelfAdapter = getShelfAdapter();
        shelfAdapter.editMode = z;
        if (!z) {
            // leaving edit mode clears every selection
            int size = shelfAdapter.selected.size();
            int i1;
            for (; i < size; i = i1) {
                i1 = i + 1;
                if ((Boolean) shelfAdapter.selected.get(i)) {
                    shelfAdapter.selected.set(i, Boolean.FALSE);
                }
            }
        }
        // Every row is rebound so that each item redraws in the new mode.
        getShelfAdapter().notifyDataSetChanged();
    }

    @Override
    public final void setListeners() {
        // Both views route to onClick, which dispatches by view id.
        getBinding().btnSelectAll.setOnClickListener(this);
        getBinding().btnDelete.setOnClickListener(this);
        getBinding().tvEdit.setOnClickListener(v -> setEditMode(!editMode));
        SpringLayout layout = getBinding().refreshLayout;
        layout.setRefreshEnabled(true);
        layout.setLoadMoreEnabled(true);
        final class OnRefresh extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                ShelfCollectFragment fragment = ShelfCollectFragment.this;
                fragment.refreshData();
                return Unit.INSTANCE;
            }

            public OnRefresh() {
                super(0);
            }
        }
        layout.setOnRefresh(new OnRefresh());
        final class OnLoadMore extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                ShelfCollectFragment fragment = ShelfCollectFragment.this;
                // The page advances before the request, so onCollectLoaded treats the result as an
                // append. For example, page 1 becomes 2 and loadPage(2) is called.
                fragment.page++;
                fragment.getViewModel().loadPage(fragment.page);
                return Unit.INSTANCE;
            }

            public OnLoadMore() {
                super(0);
            }
        }
        layout.setOnLoadMore(new OnLoadMore());
        // show the cached first page until the network result arrives
        String name = ShelfCollectFragment.class.getName();
        // The cache key is the fully qualified class name plus AppConfig.keySuffix. The same key
        // is written in onCollectLoaded and onDeleteResult and removed when page 1 comes back
        // empty.
        String s = Intrinsics.stringPlus(name, AppConfig.keySuffix);
        SharedPreferences preferences = SpUtils.sharedPreferences;
        // SpUtils must have set its preferences before this runs; otherwise this throws an
        // UninitializedPropertyAccessException.
        if (preferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            throw null;
        }
        // A missing key yields an empty string, which Gson turns into null. Malformed JSON is
        // caught below and also treated as no cache.
        String string = preferences.getString(s, "");
        Object o;
        if (string != null) {
            try {
                o = new Gson().fromJson(string, new ShelfComicListTypeToken().getType());
            } catch (Exception e) {
                e.printStackTrace();
                o = null;
            }
        } else {
            o = null;
        }
        List list = (List) o;
        // Set even when null, so a later-page result appends nothing until a page 1 result creates
        // the list.
        comics = list;
        if (list != null) {
            getShelfAdapter().setData(list);
        }
        // The adapter calls this with the clicked view, the item binding, the comic and its
        // adapter position.
        final class OnShelfItemClick extends Lambda implements Function4 {
            @Override
            public final Object invoke(Object o, Object o1, Object o2, Object o3) {
                View view = (View) o;
                ItemShelfComicBinding itemBinding = (ItemShelfComicBinding) o1;
                Comic comic = (Comic) o2;
                int intValue = ((Number) o3).intValue();
                Intrinsics.checkNotNullParameter(itemBinding, "rvBinding");
                Intrinsics.checkNotNullParameter(comic, "data");
                RecyclerView view1 = ShelfCollectFragment.this.getBinding().rv;
                Intrinsics.checkNotNullExpressionValue(view1, "binding.rv");
                RecyclerView.ItemAnimator itemAnimator = view1.getItemAnimator();
                // Turning off change animations lets notifyItemChanged redraw a toggled selection
                // in place without a crossfade.
                if (itemAnimator instanceof SimpleItemAnimator) {
                    ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
                }
                ShelfAdapter shelfAdapter = ShelfCollectFragment.this.getShelfAdapter();
                Objects.requireNonNull(shelfAdapter);
                // Outside edit mode the fragment does not navigate itself. It posts a
                // CoverTransitionEvent for some other subscriber to handle.
                if (!shelfAdapter.editMode) {
                    // open the comic with a transition from a snapshot of its cover
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("fade", true);
                    bundle.putString("comicId", comic.getId());
                    bundle.putString("comic", new Gson().toJson(comic));
                    int[] is = new int[2];
                    itemBinding.ivCover.getLocationOnScreen(is);
                    View view2 = itemBinding.ivCover;
                    Intrinsics.checkNotNullExpressionValue(view2, "binding.ivCover");
                    // The snapshot uses the cover's current size, so the cover must already be
                    // laid out; createBitmap rejects a zero width or height.
                    Bitmap bitmap = Bitmap.createBitmap(view2.getWidth(), view2.getHeight(), Bitmap.Config.ARGB_8888);
                    view2.draw(new Canvas(bitmap));
                    Intrinsics.checkNotNullExpressionValue(bitmap, "binding.ivCover.createBitmap()");
                    // The event carries the cover bitmap, the cover's on-screen x and y, and a
                    // bundle holding the fade flag, the comic id and the comic as JSON.
                    CoverTransitionEvent transitionEvent = new CoverTransitionEvent(bitmap, is[0], is[1], bundle);
                    EventBus.getDefault().post(transitionEvent);
                } else {
                    // In edit mode the click flips the flag at this position and redraws only that
                    // row.
                    ArrayList list = shelfAdapter.selected;
                    list.set(intValue, !(Boolean) list.get(intValue));
                    shelfAdapter.notifyItemChanged(intValue);
                }
                // Runs after both kinds of click, so the select-all state follows single toggles
                // too.
                ShelfCollectFragment.this.updateSelectAll();
                return Unit.INSTANCE;
            }

            public OnShelfItemClick() {
                super(4);
            }
        }
        getShelfAdapter().onItemClick = new OnShelfItemClick();
        // Recommendation clicks go to a shared singleton listener rather than a handler built per
        // fragment.
        getRecommendAdapter().onItemClick = ShelfRecommendClickListener.INSTANCE;
    }

    public final void updateSelectAll() {
        // allSelected ends up true only when the adapter has items and no flag in selected is
        // false. Each branch loads its icon resource into ivCheck through a Coil request. Example:
        // flags [true, false, true] stop at index 1, so the icon shows shelf_check and allSelected
        // becomes false. An empty adapter takes the first branch and never reads the flags.
        int itemCount = getShelfAdapter().getItemCount();
        Integer integer = R.mipmap.shelf_check;
        if (itemCount == 0) {
            getBinding().tvSelectAll.setText("\u5168\u9009");
            ImageView ivCheck = getBinding().ivCheck;
            Intrinsics.checkNotNullExpressionValue(ivCheck, "binding.ivCheck");
            Context context = ivCheck.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            ImageLoader imageLoader = Coil.imageLoader(context);
            Context context1 = ivCheck.getContext();
            Intrinsics.checkNotNullExpressionValue(context1, "context");
            ImageRequest.Builder builder = new ImageRequest.Builder(context1);
            builder.data(integer);
            builder.target(new ImageViewTarget(ivCheck));
            imageLoader.enqueue(builder.build());
            allSelected = false;
        } else {
            for (Boolean b : (ArrayList<Boolean>) getShelfAdapter().selected) {
                if (!b) {
                    getBinding().tvSelectAll.setText("\u5168\u9009");
                    ImageView ivCheck = getBinding().ivCheck;
                    Intrinsics.checkNotNullExpressionValue(ivCheck, "binding.ivCheck");
                    Context context = ivCheck.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "context");
                    ImageLoader imageLoader = Coil.imageLoader(context);
                    Context context1 = ivCheck.getContext();
                    Intrinsics.checkNotNullExpressionValue(context1, "context");
                    ImageRequest.Builder builder = new ImageRequest.Builder(context1);
                    builder.data(integer);
                    builder.target(new ImageViewTarget(ivCheck));
                    imageLoader.enqueue(builder.build());
                    allSelected = false;
                    return;
                }
            }
            // Reached only when the loop found no false flag.
            getBinding().tvSelectAll.setText("\u53d6\u6d88\u5168\u9009");
            ImageView ivCheck = getBinding().ivCheck;
            Intrinsics.checkNotNullExpressionValue(ivCheck, "binding.ivCheck");
            Context context = ivCheck.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            ImageLoader imageLoader = Coil.imageLoader(context);
            Integer integer1 = R.mipmap.shelf_checked;
            Context context1 = ivCheck.getContext();
            Intrinsics.checkNotNullExpressionValue(context1, "context");
            ImageRequest.Builder builder = new ImageRequest.Builder(context1);
            builder.data(integer1);
            builder.target(new ImageViewTarget(ivCheck));
            imageLoader.enqueue(builder.build());
            allSelected = true;
        }
    }

    /* 1 shows the shelf list, 2 the empty layout. */
    public final void showState(int i) {
        // Any value other than 1 or 2 hides both views. Refresh and load-more are enabled only in
        // state 1 outside edit mode, so the empty layout cannot be pulled and the list does not
        // change under a selection.
        getBinding().rv.setVisibility(i == 1 ? View.VISIBLE : View.GONE);
        getBinding().emptyLayout.setVisibility(i == 2 ? View.VISIBLE : View.GONE);
        SpringLayout layout = getBinding().refreshLayout;
        layout.setRefreshEnabled(i == 1 && !editMode);
        layout.setLoadMoreEnabled(i == 1 && !editMode);
    }

    public final void refreshData() {
        // Resetting to page 1 makes onCollectLoaded replace the list and rewrite the cache instead
        // of appending.
        page = 1;
        getViewModel().loadPage(page);
    }

    @Override
    public final void onCollectLoaded(Bean<Page> bean) {
        Intrinsics.checkNotNullParameter(bean, "bean");
        if (bean.getCode() == 200) {
            Page data = bean.getData();
            Collection collection;
            if (data == null) {
                collection = null;
            } else {
                collection = data.getList();
            }
            // The expression yields 0 only when the page has a non-empty list.
            if ((collection != null && !collection.isEmpty() ? 0 : 1) == 0) {
                Page data1 = bean.getData();
                if (data1 != null) {
                    List<Comic> list = data1.getList();
                    if (list != null) {
                        if (page == 1) {
                            // A mutable copy is kept so that later pages can be appended to it
                            // with addAll.
                            comics = CollectionsKt.toMutableList(list);
                            String name = ShelfCollectFragment.class.getName();
                            SpUtils.putList(Intrinsics.stringPlus(name, AppConfig.keySuffix), comics);
                        } else {
                            List<Comic> current = comics;
                            if (current != null) {
                                current.addAll(list);
                            }
                        }
                    }
                }
                List<Comic> current = comics;
                if (current != null) {
                    // The adapter receives the whole accumulated list each time, not just the new
                    // page.
                    getShelfAdapter().setData(current);
                }
            } else if (page == 1) {
                getShelfAdapter().clearData();
                String name = ShelfCollectFragment.class.getName();
                String s = Intrinsics.stringPlus(name, AppConfig.keySuffix);
                Intrinsics.checkNotNullParameter(s, "key");
                SharedPreferences preferences = SpUtils.sharedPreferences;
                if (preferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                }
                SharedPreferences.Editor editor = preferences.edit();
                editor.remove(s);
                editor.apply();
            }
        } else if (page > 1) {
            // a refused later page is asked for again by the next load-more
            page--;
        }
        checkEmpty();
        Function0<Unit> callback = onLoaded;
        if (callback != null) {
            callback.invoke();
        }
    }

    @Override
    public final void onDeleteResult(Bean<String> bean) {
        Intrinsics.checkNotNullParameter(bean, "bean");
        if (bean.getCode() == 200) {
            ShelfAdapter shelfAdapter = getShelfAdapter();
            // walk backwards so removals keep the remaining indexes valid
            int i = shelfAdapter.selected.size() - 1;
            if (i >= 0) {
                while (true) {
                    int i1 = i - 1;
                    if ((Boolean) shelfAdapter.selected.get(i)) {
                        shelfAdapter.removeAt(i, null);
                        comics.remove(i);
                    }
                    if (i1 < 0) {
                        break;
                    }
                    i = i1;
                }
            }
            updateSelectAll();
            SpUtils.putList(Intrinsics.stringPlus(ShelfCollectFragment.class.getName(), AppConfig.keySuffix), comics);
            checkEmpty();
            ToastUtils.show(getString(R.string.shelf_delete_done));
            if (getShelfAdapter().getItemCount() == 0) {
                setEditMode(false);
            }
        }
    }

    public final void checkEmpty() {
        // An empty shelf shows the empty layout and asks the empty-state model to show; otherwise
        // the list is shown.
        if (getShelfAdapter().getItemCount() == 0) {
            showState(2);
            ((EmptyStateView) emptyStateLazy.getValue()).show();
        } else {
            showState(1);
        }
    }

    @Override
    public final void onRecommendResult(Bean<List<Comic>> bean) {
        Intrinsics.checkNotNullParameter(bean, "bean");
        if (bean.getCode() == 200) {
            List<Comic> data = bean.getData();
            if (data != null) {
                getRecommendAdapter().setData(data);
            }
            showState(2);
        }
    }

    public final ShelfAdapter getShelfAdapter() {
        // Each lazy getter builds its object on the first call and returns that same object
        // afterwards.
        return (ShelfAdapter) shelfAdapterLazy.getValue();
    }

    @Override
    public final void onError(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
    }

    public final ShelfCollectLoader getViewModel() {
        return (ShelfCollectLoader) viewModelLazy.getValue();
    }

    @Override
    public final FragmentShelfCollectBinding getBinding() {
        return (FragmentShelfCollectBinding) bindingLazy.getValue();
    }

    public final RecommendAdapter getRecommendAdapter() {
        return (RecommendAdapter) recommendAdapterLazy.getValue();
    }
}
