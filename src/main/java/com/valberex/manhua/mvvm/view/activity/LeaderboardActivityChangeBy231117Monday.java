/*
 * Drives a leaderboard screen: it asks the view model for the list of leaderboard titles, shows
 * them in one list and the entries of the selected title in a second list. The view model answers
 * through the LeaderboardView callbacks onTitleList, onBannerList and onError. titleList,
 * selectedTypeId and detailMap are shared between those callbacks and the title click handler.
 * selectedTypeId must be set before each list request so the returned entries are stored under the
 * right type. Clicking a title switches the selection, the header image and the entry list,
 * reusing lists already loaded; clicking an entry reports the click and opens that book.
 */
package com.valberex.manhua.mvvm.view.activity;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import coil.ImageLoader;
import coil.request.ImageRequest;

import com.valberex.manhua.R;
import com.valberex.manhua.mvvm.model.bean.BannerInfo;
import com.valberex.manhua.mvvm.model.bean.LeaderboardBean;
import com.comic.app.databinding.ActivityLeaderboardBinding;
import com.comic.app.databinding.ItemLeaderboardDetailBinding;
import com.comic.app.databinding.ItemLeaderboardTitleBinding;
import com.comic.app.mvvm.contract.LeaderboardView;
import com.comic.app.mvvm.contract.ListLoader;
import com.comic.app.mvvm.view.adapter.DetailAdapter;
import com.comic.app.mvvm.view.adapter.RankAdapter;
import com.comic.app.mvvm.view.navigation.BookNavigator;
import com.comic.app.mvvm.viewmodel.LeaderboardViewModel;
import com.common.util.ext.AppNavigator;
import com.melvitix.tools.bean.Bean;
import com.toolkit.core.base.BaseActivity;
import com.toolkit.core.base.BaseAdapter;
import com.toolkit.core.base.BaseViewModel;
import com.toolkit.core.report.ReportLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import util.ToastUtils;

import kotlin.LazyKt;

public final class LeaderboardActivityChangeBy231117Monday extends BaseActivity<ActivityLeaderboardBinding> implements LeaderboardView {
    // The view model is wired to this activity (context, owner, model) before its first use.
    public final Lazy listLoader = LazyKt.lazy(new Function0<LeaderboardViewModel>() {

        // Runs once, on the first getValue call. It fetches the view model from this activity's
        // ViewModelProvider and casts it to BaseViewModel, so LeaderboardViewModel must extend
        // that class or the cast throws. It then fills in the base context, activity and lifecycle
        // owner before calling createBinding.
        @Override
        public final LeaderboardViewModel invoke() {
            LeaderboardActivityChangeBy231117Monday leaderboardActivity = LeaderboardActivityChangeBy231117Monday.this;
            Intrinsics.checkNotNullParameter(leaderboardActivity, "o");
            Intrinsics.checkNotNullParameter(LeaderboardViewModel.class, "c");
            ViewModel viewModel = new ViewModelProvider(leaderboardActivity).get(LeaderboardViewModel.class);
            Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(o as ViewModelStoreOwner).get(c)");
            BaseViewModel baseViewModel = (BaseViewModel) viewModel;
            Intrinsics.checkNotNullParameter(leaderboardActivity, "o");
            // Only a weak reference to the base context is kept, so the view model holds no strong
            // link to it through this field.
            baseViewModel.contextRef = new WeakReference<>(leaderboardActivity.getBaseContext());
            baseViewModel.activity = leaderboardActivity;
            baseViewModel.lifecycleOwner = leaderboardActivity;
            baseViewModel.binding = baseViewModel.createBinding();
            return (LeaderboardViewModel) baseViewModel;
        }
    });
    public final Lazy rankAdapter = LazyKt.lazy(new Function0<RankAdapter>() {

        @Override
        public final RankAdapter invoke() {
            // Built on first use by getRankAdapter, with the activity from BaseActivity.
            return new RankAdapter(LeaderboardActivityChangeBy231117Monday.this.getActivity());
        }
    });
    public final Lazy detailAdapter = LazyKt.lazy(new Function0<DetailAdapter>() {

        @Override
        public final DetailAdapter invoke() {
            // Built on first use by getDetailAdapter, in the same way as the rank adapter.
            return new DetailAdapter(LeaderboardActivityChangeBy231117Monday.this.getActivity());
        }
    });
    // Detail lists already loaded, keyed by the leaderboard type id.
    public HashMap<Integer, List<BannerInfo>> detailMap = new HashMap<>();

    /**
     * Type id of the title currently marked as selected; it stays 0 until onTitleList runs.
     */
    public int selectedTypeId;

    /**
     * Starts empty, so a title click that arrives before onTitleList is ignored by the isEmpty
     * check in the click handler.
     */
    public List<LeaderboardBean> titleList = new ArrayList();

    @Override
    public void onBannerList(Bean<List<BannerInfo>> bean) {
        Intrinsics.checkNotNullParameter(bean, "bean");
        if (bean.getCode() == 200) {
            // i ends as 1 when the data is null or empty and as 0 otherwise; only 0 lets the list
            // through.
            int i = 1;
            if (!(bean.getData() == null || ((Collection) bean.getData()).isEmpty())) {
                i = 0;
            }
            if (i == 0) {
                List<BannerInfo> list = (List) bean.getData();
                if (list != null) {
                    // Stored under selectedTypeId: the click handler sets that id before it
                    // requests a list, and the view model hands on only the list of the type that
                    // is still selected. Later clicks on the same type reuse this entry instead of
                    // reloading.
                    this.detailMap.put(Integer.valueOf(this.selectedTypeId), list);
                    getDetailAdapter().setData(list);
                }
            }
        }
    }

    @Override
    public void onTitleList(Bean<List<LeaderboardBean>> bean) {
        Intrinsics.checkNotNullParameter(bean, "bean");
        if (bean.getCode() == 200) {
            int i = 1;
            if (!(bean.getData() == null || ((Collection) bean.getData()).isEmpty())) {
                i = 0;
            }
            if (i == 0) {
                List<LeaderboardBean> list = (List) bean.getData();
                if (list != null) {
                    ImageView imageView = getBinding().ivBgTitle;
                    Intrinsics.checkNotNullExpressionValue(imageView, "binding.ivBgTitle");
                    // The header image always comes from the first title here; later clicks load
                    // the image of the clicked title instead.
                    String titleImg = list.get(0).getTitleImg();
                    ImageLoader imageLoader = AppNavigator.getImageLoader(imageView, "context");
                    Context context = imageView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "context");
                    ImageRequest.Builder builder = new ImageRequest.Builder(context);
                    builder.data(titleImg);
                    builder.target(imageView);
                    imageLoader.enqueue(builder.build());
                    // A mutable copy is kept because the click handler changes the check flags of
                    // these items and indexes into this list by adapter position.
                    this.titleList = CollectionsKt.toMutableList((Collection) list);
                    this.titleList.get(0).setCheck(true);
                    getRankAdapter().setData(this.titleList);
                    this.selectedTypeId = this.titleList.get(0).getTypeId(); // onBannerList files the list under it
                    getListLoader().loadList(String.valueOf(this.titleList.get(0).getTypeId()));
                    // The report map is built from the key rankPage and the first title's text. It
                    // is sent both to ReportLog and as a PageShow event.
                    LinkedHashMap newMap = AppNavigator.paramMap("rankPage", "key", "rankPage", this.titleList.get(0).getTitle());
                    JSONObject object = new JSONObject(newMap);
                    ReportLog.INSTANCE.getClass();
                    ReportLog.report(object);
                    u812.ub27.ud37.ud37.ഷ.onEventV3("PageShow", object);
                }
            }
        }
    }

    @Override
    public void onError(Throwable th) {
        // The screen keeps whatever lists it already shows.
        Intrinsics.checkNotNullParameter(th, "e");
        ToastUtils.show("网络异常，请稍后再试");
    }

    /**
     * The adapter is created on the first call; later calls return the same instance.
     */
    public final RankAdapter getRankAdapter() {
        return (RankAdapter) this.rankAdapter.getValue();
    }

    public final DetailAdapter getDetailAdapter() {
        return (DetailAdapter) this.detailAdapter.getValue();
    }

    /**
     * The view model is exposed only through the ListLoader contract, with loadTitles and loadList
     * as used below.
     */
    public final ListLoader getListLoader() {
        return (ListLoader) this.listLoader.getValue();
    }

    @Override
    public ActivityLeaderboardBinding inflateBinding() {
        ActivityLeaderboardBinding binding = ActivityLeaderboardBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "ActivityLeaderboardBinding.inflate(layoutInflater)");
        return binding;
    }

    @Override
    public void setupViews() {
        BaseActivity<ActivityLeaderboardBinding> activity = getActivity();
        FrameLayout frameLayout = getBinding().fl;
        // Top padding equals the status bar height, or 0 when the dimension is not found.
        int statusBarHeightId = AppNavigator.getStatusBarHeightId(frameLayout, "binding.fl", activity, "context", frameLayout, "view", activity,
                "context", "status_bar_height", "dimen", "android");
        // Example: if the status bar dimension is 72 px, the frame gets 72 px of top padding and
        // no other padding.
        frameLayout.setPadding(0, statusBarHeightId > 0 ? activity.getResources().getDimensionPixelSize(statusBarHeightId) : 0, 0, 0);
        getListLoader().loadTitles();
        RecyclerView recyclerView = getBinding().rv;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.rv");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        RecyclerView recyclerView2 = getBinding().rv;
        Intrinsics.checkNotNullExpressionValue(recyclerView2, "binding.rv");
        recyclerView2.setAdapter(getRankAdapter());
        RecyclerView recyclerView3 = getBinding().rvDe;
        Intrinsics.checkNotNullExpressionValue(recyclerView3, "binding.rvDe");
        recyclerView3.setLayoutManager(new LinearLayoutManager(getActivity()));
        RecyclerView recyclerView4 = getBinding().rvDe;
        Intrinsics.checkNotNullExpressionValue(recyclerView4, "binding.rvDe");
        recyclerView4.setAdapter(getDetailAdapter());
    }

    @Override
    public void bindListeners() {
        getRankAdapter().onItemClickListener = new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, Object itemBinding, Object itemData, int position) {
                ItemLeaderboardTitleBinding titleBinding = (ItemLeaderboardTitleBinding) itemBinding;
                LeaderboardBean bean = (LeaderboardBean) itemData;
                Intrinsics.checkNotNullParameter(titleBinding, "leaderboardBinding");
                Intrinsics.checkNotNullParameter(bean, "data");
                LeaderboardActivityChangeBy231117Monday leaderboardActivity = LeaderboardActivityChangeBy231117Monday.this;
                // Without titles there is nothing to select, so the click does nothing.
                if (!leaderboardActivity.titleList.isEmpty()) {
                    ImageView imageView = leaderboardActivity.getBinding().ivBgTitle;
                    Intrinsics.checkNotNullExpressionValue(imageView, "binding.ivBgTitle");
                    String titleImg = leaderboardActivity.titleList.get(position).getTitleImg();
                    ImageLoader imageLoader = AppNavigator.getImageLoader(imageView, "context");
                    Context context = imageView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "context");
                    ImageRequest.Builder builder = new ImageRequest.Builder(context);
                    builder.data(titleImg);
                    // Loads the clicked title's header image into the same ImageView that
                    // onTitleList used.
                    AppNavigator.enqueueInto(builder, imageView, imageLoader);
                    int size = leaderboardActivity.titleList.size();
                    // Clears every other check flag so only one title is marked. Example: with 3
                    // titles and position 1, the flags become false, true, false.
                    for (int index = 0; index < size; index++) {
                        leaderboardActivity.titleList.get(index).setCheck(index == position);
                    }
                    LinkedHashMap newMap = AppNavigator.paramMap("rankPage", "key", "rankPage", bean.getTitle());
                    JSONObject object = new JSONObject(newMap);
                    ReportLog.INSTANCE.getClass();
                    ReportLog.report(object);
                    u812.ub27.ud37.ud37.ഷ.onEventV3("PageShow", object);
                    // All rows are redrawn, because both the old and the new selected row changed.
                    leaderboardActivity.getRankAdapter().notifyDataSetChanged();
                    // Set before loadList so that onBannerList stores the returned entries under
                    // this type.
                    leaderboardActivity.selectedTypeId = leaderboardActivity.titleList.get(position).getTypeId();
                    List<BannerInfo> cached = leaderboardActivity.detailMap.get(leaderboardActivity.titleList.get(position).getTypeId());
                    // A missing or empty entry starts a request; the list then appears in
                    // onBannerList. A stored non-empty list is shown at once without a request.
                    if (cached == null || cached.isEmpty()) {
                        leaderboardActivity.getListLoader().loadList(String.valueOf(leaderboardActivity.selectedTypeId));
                    } else {
                        DetailAdapter detailAdapter = leaderboardActivity.getDetailAdapter();
                        List<BannerInfo> details = leaderboardActivity.detailMap.get(leaderboardActivity.titleList.get(position).getTypeId());
                        Intrinsics.checkNotNull(details);
                        Intrinsics.checkNotNullExpressionValue(details, "detailList[titleList[position].typeId]!!");
                        detailAdapter.setData(details);
                    }
                    // Scrolls the entry list back to its top after each switch, whether the list
                    // came from the store or is still loading.
                    leaderboardActivity.getBinding().rvDe.smoothScrollToPosition(0);
                }
            }
        };
        getDetailAdapter().onItemClickListener = new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, Object itemBinding, Object itemData, int position) {
                ItemLeaderboardDetailBinding detailBinding = (ItemLeaderboardDetailBinding) itemBinding;
                BannerInfo info = (BannerInfo) itemData;
                Intrinsics.checkNotNullParameter(detailBinding, "binding");
                Intrinsics.checkNotNullParameter(info, "data");
                String bookId = info.getBookId();
                Intrinsics.checkNotNullParameter("rankClick", "key");
                LinkedHashMap newMap = AppNavigator.singleParamMap("rankClick", bookId);
                JSONObject object = new JSONObject(newMap);
                ReportLog.INSTANCE.getClass();
                ReportLog.report(object);
                u812.ub27.ud37.ud37.ഷ.onEventV3("pageClick", object);
                BookNavigator.INSTANCE.openBook(info);
            }
        };
        // This activity is the click listener for the back button; onClick tells its clicks apart
        // by view id.
        getBinding().ivBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Integer valueOf = view != null ? Integer.valueOf(view.getId()) : null;
        if (valueOf != null && valueOf.intValue() == R.id.iv_back) {
            finish();
        }
    }
}
