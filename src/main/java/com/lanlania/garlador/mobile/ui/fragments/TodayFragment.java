/*
 * Builds a home screen of horizontal movie rows inside a vertical layout, loading one section at a
 * time through the loadStep counter. loadCurrentStep picks a loader for the current step, and each
 * loaded callback stores its list, adds its row and calls advanceStep, which moves to the next
 * step only while the fragment is active. Lists already fetched are kept in fields, written to
 * app-wide storage on save and read back in onCreate, so a re-created fragment redraws them
 * without new requests. Trailers appear either in a list or in an auto-sliding pager, depending on
 * which view the layout provides. Errors either skip a step, offer a retry that restarts from step
 * zero, or show a retryable error.
 */
package com.lanlania.garlador.mobile.ui.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindInt;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanlania.garlador.common.domain.helpers.MovieCardModel;
import com.lanlania.garlador.common.domain.models.MovieInfoModel;
import com.lanlania.garlador.common.domain.models.MovieModel;
import com.lanlania.garlador.common.repository.account.AccountManager;
import com.lanlania.garlador.common.repository.api.loaders.CategoryLoader;
import com.lanlania.garlador.common.repository.api.loaders.ExclusiveMoviesLoader;
import com.lanlania.garlador.common.repository.api.loaders.FeaturedLoader;
import com.lanlania.garlador.common.repository.api.loaders.GroupMoviesLoader;
import com.lanlania.garlador.common.repository.api.loaders.LatestMoviesLoader;
import com.lanlania.garlador.common.repository.api.loaders.MarkedMoviesLoader;
import com.lanlania.garlador.common.repository.api.loaders.MarkedMoviesLoader2;
import com.lanlania.garlador.common.repository.api.loaders.PersianMoviesLoader;
import com.lanlania.garlador.common.repository.api.loaders.RecommendedLoader;
import com.lanlania.garlador.common.repository.api.loaders.RibbonLoader;
import com.lanlania.garlador.common.repository.api.loaders.TrailersLoader;
import com.lanlania.garlador.common.repository.api.requests.ApiRequest;
import com.lanlania.garlador.common.repository.api.requests.CategoriesRequest;
import com.lanlania.garlador.common.repository.api.requests.CategoryMoviesRequest;
import com.lanlania.garlador.common.repository.api.requests.ExclusiveMoviesRequest;
import com.lanlania.garlador.common.repository.api.requests.FeaturedRequest;
import com.lanlania.garlador.common.repository.api.requests.GroupMoviesRequest;
import com.lanlania.garlador.common.repository.api.requests.GroupsRequest;
import com.lanlania.garlador.common.repository.api.requests.LanguageMoviesRequest;
import com.lanlania.garlador.common.repository.api.requests.LatestMoviesRequest;
import com.lanlania.garlador.common.repository.api.requests.LatestSeriesRequest;
import com.lanlania.garlador.common.repository.api.requests.MarkedListRequest;
import com.lanlania.garlador.common.repository.api.requests.MarkedMoviesRequest;
import com.lanlania.garlador.common.repository.api.requests.PersianMoviesRequest;
import com.lanlania.garlador.common.repository.api.requests.PlayedMoviesRequest;
import com.lanlania.garlador.common.repository.api.requests.RecommendedRequest;
import com.lanlania.garlador.common.repository.api.models.RibbonModel;
import com.lanlania.garlador.common.repository.api.models.RibbonResult;
import com.lanlania.garlador.mobile.Garlador;
import com.lanlania.garlador.mobile.R;
import com.lanlania.garlador.mobile.utils.AppInfo;
import com.lanlania.garlador.mobile.utils.AppStorage;
import com.lanlania.garlador.mobile.utils.ErrorCallbacks;
import com.lanlania.garlador.mobile.utils.ListUtils;
import com.lanlania.garlador.mobile.utils.ToastUtils;
import com.lanlania.garlador.mobile.components.AppGlideRequests;
import com.lanlania.garlador.mobile.components.AutoSlideTimer;
import com.lanlania.garlador.mobile.components.SpaceItemDecoration;
import com.lanlania.garlador.mobile.ui.activities.DetailActivity;
import com.lanlania.garlador.mobile.ui.activities.MainActivity;
import com.lanlania.garlador.mobile.ui.activities.MoviesActivity;
import com.lanlania.garlador.mobile.ui.activities.PlayerActivity;
import com.lanlania.garlador.mobile.ui.adapters.CardAdapter;
import com.lanlania.garlador.mobile.ui.adapters.FeaturedListAdapter;
import com.lanlania.garlador.mobile.ui.adapters.MovieBigCardAdapter;
import com.lanlania.garlador.mobile.ui.adapters.MovieCardAdapter;
import com.lanlania.garlador.mobile.ui.adapters.PlayedMoviesAdapter;
import com.lanlania.garlador.mobile.ui.adapters.TrailerListAdapter;
import com.lanlania.garlador.mobile.ui.dialogfragments.DownloadRulesDialog;
import com.lanlania.garlador.mobile.ui.dialogfragments.ServiceUnavailableDialog;
import com.lanlania.garlador.mobile.ui.pageradapters.FeaturedPagerAdapter;
import com.lanlania.garlador.mobile.ui.pageradapters.TrailerPagerAdapter;
import com.lanlania.garlador.mobile.ui.widgets.WrapContentViewPager;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the callback target for every loader it creates and as the click listener for every
 * adapter, so each loader result and each card tap comes back to a method of this fragment.
 */
public class TodayFragment extends BaseFragment implements View.OnTouchListener,
  AccountManager.DataRepositoryListener,
  LanguageMoviesRequest.Callback,
  PersianMoviesRequest.Callback,
  MarkedListRequest.Callback,
  FeaturedRequest.Callback,
  LatestMoviesRequest.Callback,
  LatestSeriesRequest.Callback,
  RecommendedRequest.Callback,
  PlayedMoviesRequest.Callback,
  ExclusiveMoviesRequest.Callback,
  CategoriesRequest.Callback,
  GroupsRequest.Callback,
  MarkedMoviesRequest.Callback,
  GroupMoviesRequest.Callback,
  CategoryMoviesRequest.Callback,
  ErrorCallbacks.RetryCallback,
  CardAdapter.CardClickListener,
  MovieBigCardAdapter.MovieClickListener,
  PlayedMoviesAdapter.ClickListener,
  TrailerListAdapter.TrailerClickListener,
  FeaturedPagerAdapter.OnItemClickListener,
  TrailerPagerAdapter.OnTrailerClickListener {

  private static final String TAG = TodayFragment.class.getSimpleName();

  /**
   * Storage keys used by onSaveInstanceState and onCreate; the same key must be used on both sides
   * or a restored list comes back empty.
   */
  private static final String KEY_MARKED_MOVIES = "MARKED";
  private static final String KEY_TRAILERS = "TRAILERS";
  private static final String KEY_FEATURED_MOVIES = "FEATURED";
  private static final String KEY_LATEST_MOVIES = "LATEST_MOVIES";
  private static final String KEY_LATEST_SERIES = "LATEST_SERIES";
  private static final String KEY_RECOMMENDED_MOVIES = "RECOMMENDED";
  private static final String KEY_PLAYED_MOVIES = "PLAYED_MOVIES";
  private static final String KEY_EXCLUSIVE_MOVIES = "EXCLUSIVE_MULTI_LANGUAGE";

  @BindView(R.id.progress_bar) ProgressBar mProgressBar;
  @BindView(R.id.played_list) RecyclerView mPlayedList;
  @BindView(R.id.played_title) TextView mPlayedTitle;
  @BindView(R.id.preview_title) TextView mPreviewTitle;
  @BindView(R.id.category_layout) LinearLayout mCategoryLayout;
  /**
   * The nullable views exist only in some layouts; code tests which of the featured and trailer
   * list or pager views is present and uses that one.
   */
  @Nullable @BindView(R.id.indicator) CirclePageIndicator mIndicator;
  @Nullable @BindView(R.id.view_pager_featured) WrapContentViewPager mFeaturedPager;
  @Nullable @BindView(R.id.recycler_view_featured) RecyclerView mFeaturedList;
  @Nullable @BindView(R.id.view_pager_trailer) WrapContentViewPager mTrailerPager;
  @Nullable @BindView(R.id.recycler_view_trailer) RecyclerView mTrailerList;
  @BindInt(R.integer.slider_interval)
  int mSliderInterval;
  @BindDimen(R.dimen.list_item_margin)
  int mListMargin;
  @BindView(R.id.ribbonBg)
  View ribbonBg;
  @BindView(R.id.ribbonImg)
  ImageView ribbonImg;

  /**
   * Opens the full list behind a row's "more" button from the four tags that addTitledList sets on
   * it; negative ids pick a dedicated screen instead of a filtered one, for example -7 opens the
   * multi-language list with no filters.
   */
  private static final class CategoryClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
      // The casts to int assume the tags were set, which addTitledList does only for rows with a
      // category or group; rows without them hide this button.
      int category = (int) view.getTag(R.id.key_category);
      int types = (int) view.getTag(R.id.key_post_type);
      int group = (int) view.getTag(R.id.key_group);
      String title = (String) view.getTag(R.id.key_title);

      Context context = view.getContext();
      if (category == -5) {
        MoviesActivity.start(context, title, MarkedMoviesFragment.class.getName());
      } else if (category == -7) {
        MoviesActivity.start(context, title, MultiLanguageMoviesFragment.class.getName());
      } else if (category == -8) {
        MoviesActivity.start(context, title, PersianMoviesFragment.class.getName());
      } else {
        MoviesActivity.startWithFilters(context, title, MoviesFragment.class.getName(),
            category, group, types);
      }
    }
  }

  // Moves the trailer pager one page back, wrapping around at the first page.
  private final Runnable sliderRunnable = new Runnable() {
    @Override
    public final void run() {
      // Skips the move while the user is touching the pager (autoSliding false) or before an
      // adapter is set; for example, with count 5 and current item 0 it jumps to 4.
      if (autoSliding && mTrailerPager != null && mTrailerPager.getAdapter() != null) {
        int nextSlide = mTrailerPager.getCurrentItem();
        int count = mTrailerPager.getAdapter().getCount();
        if (nextSlide == 0) {
          nextSlide = count;
        }
        mTrailerPager.setCurrentItem(nextSlide - 1, true);
      }
    }
  };

  /**
   * Loaders are created once in onCreate and reused by the load methods; categoryLoader and
   * categoryMoviesLoader are replaced on each category or group step.
   */
  private RecommendedLoader recommendedLoader;
  private LatestMoviesLoader latestMoviesLoader;
  private CategoryLoader categoryLoader;
  private PersianMoviesLoader latestSeriesLoader;
  private GroupMoviesLoader categoryMoviesLoader;
  private AccountManager accountManager;
  /**
   * categoryIds maps a load step to an id, and categoryTitles maps that id to the row title shown
   * when its movies arrive.
   */
  private Map<Integer, Integer> categoryIds;
  private Map<Integer, String> categoryTitles;
  private MarkedMoviesRequest playedMoviesLoader;
  private ExclusiveMoviesLoader exclusiveMoviesLoader;
  private FeaturedLoader featuredLoader;
  private TrailersLoader trailersLoader;
  private MarkedMoviesLoader markedMoviesLoader;
  private RibbonLoader ribbonLoader;

  /**
   * Cached section lists; a non-empty cache makes the matching load method call its callback
   * directly instead of requesting again.
   */
  private List<MovieModel> markedMovies;
  private List<MovieInfoModel> trailers;
  private List<MovieModel> featuredMovies;
  private List<MovieModel> latestMovies;
  private List<MovieModel> latestSeries;
  private List<MovieModel> recommendedMovies;
  private List<MovieInfoModel> playedMovies;
  private List<MovieModel> exclusiveMovies;

  private AutoSlideTimer sliderTimer;
  /**
   * Current position in the section sequence; it is not saved, so a re-created fragment starts
   * again at step zero and relies on the cached lists instead.
   */
  private int loadStep;
  /**
   * Cleared by onTouch while a finger is on the trailer pager so the timer does not move the page
   * under the user.
   */
  private boolean autoSliding = true;

  public TodayFragment() {

  }

  public static TodayFragment newInstance() {
    return new TodayFragment();
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The listener registered here is removed in releaseResources.
    accountManager = AccountManager.getInstance(getContext());
    accountManager.addListener(this);

    String tag = getRequestTag();
    Context context = getContext();
    // Every loader shares the fragment's request tag and uses this fragment as its callback.
    markedMoviesLoader = new MarkedMoviesLoader(context, this, tag, 29);
    playedMoviesLoader = new MarkedMoviesLoader2(context, this, tag, 5);
    trailersLoader = new TrailersLoader(context, this, tag);
    featuredLoader = new FeaturedLoader(context, this, tag, 2);
    ribbonLoader = new RibbonLoader(context, this, tag);
    recommendedLoader = new RecommendedLoader(context, this, tag, 3);
    latestMoviesLoader = new LatestMoviesLoader(context, this, tag, 4);
    exclusiveMoviesLoader = new ExclusiveMoviesLoader(context, this, tag, (byte) 0);
    latestSeriesLoader = new PersianMoviesLoader(context, this, tag, (byte) 0);

    categoryTitles = new HashMap<>();
    categoryIds = new HashMap<>();

    categoryTitles.put(10, getString(R.string.animation));
    categoryTitles.put(43, getString(R.string.documentary));
    categoryTitles.put(72, getString(R.string.anime));
    categoryTitles.put(58, getString(R.string.teather_movies));
    categoryTitles.put(4, getString(R.string.comedy));
    categoryTitles.put(47, getString(R.string.classic));
    categoryTitles.put(6, getString(R.string.action));
    categoryTitles.put(7, getString(R.string.scifi));
    categoryTitles.put(14, getString(R.string.criminal));
    categoryTitles.put(17, getString(R.string.romance));
    categoryTitles.put(9, getString(R.string.mystery));
    categoryTitles.put(12, getString(R.string.fantasy));
    categoryTitles.put(1, getString(R.string.drama));
    categoryTitles.put(1095, getString(R.string.indian));
    categoryTitles.put(1161, getString(R.string.year2019));
    categoryTitles.put(1131, getString(R.string.east_asian));
    categoryTitles.put(1107, getString(R.string.comic));
    categoryTitles.put(1129, getString(R.string.best_of_history));
    categoryTitles.put(1162, getString(R.string.best_series_of_history));
    categoryTitles.put(44, getString(R.string.horror));
    categoryTitles.put(1114, getString(R.string.persian_subtitle_movies));
    categoryTitles.put(88, getString(R.string.pardis));

    // Load step -> category or group id
    categoryIds.put(16, 10);
    categoryIds.put(17, 43);
    categoryIds.put(22, 72);
    categoryIds.put(27, 58);
    categoryIds.put(19, 4);
    categoryIds.put(23, 47);
    categoryIds.put(21, 6);
    categoryIds.put(24, 7);
    categoryIds.put(25, 14);
    categoryIds.put(26, 17);
    categoryIds.put(28, 9);
    categoryIds.put(20, 12);
    categoryIds.put(10, 1095);
    categoryIds.put(9, 1161);
    categoryIds.put(11, 1131);
    categoryIds.put(12, 1107);
    categoryIds.put(14, 1129);
    categoryIds.put(15, 1162);
    categoryIds.put(18, 44);
    categoryIds.put(13, 1114);
    categoryIds.put(6, 88);

    // Restores cached lists only when the system re-creates the fragment; lists missing from
    // storage stay null and are fetched again.
    if (savedInstanceState != null) {
      AppStorage storage = Garlador.getCommonHelper();
      markedMovies = storage.getList(TodayFragment.KEY_MARKED_MOVIES);
      trailers = storage.getInfoList(TodayFragment.KEY_TRAILERS);
      featuredMovies = storage.getList(TodayFragment.KEY_FEATURED_MOVIES);
      latestMovies = storage.getList(TodayFragment.KEY_LATEST_MOVIES);
      latestSeries = storage.getList(TodayFragment.KEY_LATEST_SERIES);
      recommendedMovies = storage.getList(TodayFragment.KEY_RECOMMENDED_MOVIES);
      playedMovies = storage.getInfoList(TodayFragment.KEY_PLAYED_MOVIES);
      exclusiveMovies = storage.getList(TodayFragment.KEY_EXCLUSIVE_MOVIES);
    }
  }

  @Override
  public void onSaveInstanceState(@NonNull final Bundle outState) {
    AppStorage storage = Garlador.getCommonHelper();
    storage.putInfoList(TodayFragment.KEY_TRAILERS, trailers);
    storage.putList(TodayFragment.KEY_FEATURED_MOVIES, featuredMovies);
    storage.putList(TodayFragment.KEY_LATEST_MOVIES, latestMovies);
    storage.putList(TodayFragment.KEY_LATEST_SERIES, latestSeries);
    storage.putList(TodayFragment.KEY_EXCLUSIVE_MOVIES, exclusiveMovies);

    // Account-bound lists are stored only while logged in, so they are not restored for a user who
    // was logged out at save time.
    if (accountManager.isLoggedIn()) {
      storage.putList(TodayFragment.KEY_RECOMMENDED_MOVIES, recommendedMovies);
      storage.putList(TodayFragment.KEY_MARKED_MOVIES, markedMovies);
      storage.putInfoList(TodayFragment.KEY_PLAYED_MOVIES, playedMovies);
    }

    super.onSaveInstanceState(outState);
  }

  @Override
  public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container,
                           final Bundle savedInstanceState) {
    // The optional list views may be null here; setupRecyclerView returns early for them.
    View view = inflater.inflate(R.layout.fragment_today, container, false);
    ButterKnife.bind(this, view);
    setupRecyclerView(mPlayedList);
    setupRecyclerView(mTrailerList);
    setupRecyclerView(mFeaturedList);
    return view;
  }

  @Override
  public void onActivityCreated(final Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Starts the load chain once the views exist, because the loaded callbacks add rows to
    // mCategoryLayout.
    loadCurrentStep();
  }

  private void setupRecyclerView(final RecyclerView recyclerView) {
    // Null is accepted because the featured and trailer lists are bound only in some layouts.
    if (recyclerView == null) {
      return;
    }

    recyclerView.setHasFixedSize(true);
    recyclerView.setNestedScrollingEnabled(false);
    // Each list gets a horizontal layout manager and the same item spacing; row lists built in
    // addTitledList go through this too.
    recyclerView.addItemDecoration(new SpaceItemDecoration(mListMargin));
    recyclerView.setLayoutManager(
      new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
  }

  private void advanceStep() {
    // Stops the chain once the fragment is no longer active, so a late callback does not start a
    // request for a view that is gone.
    if (isActive()) {
      loadStep++;
      loadCurrentStep();
    }
  }

  // Sections are loaded one after another; each loaded callback advances to the next step.
  private void loadCurrentStep() {
    // Shows the progress bar for every step; it is hidden only when the sequence ends, at a 503
    // error, or at another error.
    showProgress();
    switch (loadStep) {
      // Step 0 starts two requests, and step 1 has no section of its own and moves straight on.
      case 0:
        loadFeatured();
        loadTrailers();
        break;
      case 2:
        loadPlayed();
        break;
      case 3:
        loadLatestMovies();
        break;
      case 4:
        loadLatestSeries();
        break;
      case 5:
        loadMarked();
        break;
      case 1:
        advanceStep();
        break;
      case 7:
        loadExclusive();
        break;
      case 8:
        loadIranian();
        break;
      case 9:
      case 10:
      case 11:
      case 12:
      case 13:
      case 14:
      case 15:
        // For example, step 9 maps to id 1161 and loads that group's first page.
        loadCategoryMovies(categoryIds.get(loadStep));
        break;
      default:
        // Steps 6 and 16 to 28 load categories; step 29 has no mapping, so the sequence ends there
        // and the progress bar is hidden.
        if (categoryIds.get(loadStep) == null) {
          hideProgress();
        } else {
          loadCategory(categoryIds.get(loadStep));
        }
        break;
    }
  }

  private void loadIranian() {
    // Step 8 uses the latestSeriesLoader field, whose result arrives through onIranianLoaded.
    latestSeriesLoader.load(1);
  }

  private void loadTrailers() {
    // When logged out nothing is requested here, so step 0 depends only on loadFeatured to
    // advance.
    if (accountManager.isLoggedIn()) {
      markedMoviesLoader.retry();
    }
  }

  private void loadFeatured() {
    // A cached featured list is shown without a request; otherwise ribbonLoader is retried.
    if (ListUtils.isEmpty(featuredMovies)) {
      ribbonLoader.retry();
    } else {
      onFeaturedLoaded(featuredMovies);
    }
  }

  private void loadPlayed() {
    // Logged-out users skip steps 2 and 5 entirely.
    if (accountManager.isLoggedIn()) {
      // With a cached played list the callback runs immediately; otherwise featuredLoader is
      // retried.
      if (ListUtils.isEmpty(playedMovies)) {
        featuredLoader.retry();
      } else {
        onPlayedLoaded(playedMovies);
      }
    } else {
      advanceStep();
    }
  }

  private void loadMarked() {
    if (accountManager.isLoggedIn()) {
      if (ListUtils.isEmpty(markedMovies)) {
        // An empty cache requests page 1 through the playedMoviesLoader field.
        playedMoviesLoader.load(1);
      } else {
        onMarkedLoaded(markedMovies);
      }
    } else {
      advanceStep();
    }
  }

  private void loadLatestMovies() {
    if (ListUtils.isEmpty(latestMovies)) {
      recommendedLoader.retry();
    } else {
      onLatestMoviesLoaded(latestMovies);
    }
  }

  private void loadExclusive() {
    if (ListUtils.isEmpty(exclusiveMovies)) {
      exclusiveMoviesLoader.load(1);
    } else {
      onExclusiveLoaded(exclusiveMovies);
    }
  }

  private void loadLatestSeries() {
    if (ListUtils.isEmpty(latestSeries)) {
      latestMoviesLoader.retry();
    } else {
      onLatestSeriesLoaded(latestSeries);
    }
  }

  private void loadCategory(int category) {
    // A new loader is built per category, so releaseResources cancels only the latest one.
    categoryLoader = new CategoryLoader(getActivity(), this, getRequestTag(), category);
    categoryLoader.load(category);
  }

  private void loadCategoryMovies(int group) {
    categoryMoviesLoader =
      new GroupMoviesLoader(getActivity(), this, getRequestTag(), group);
    // Requests the first page of the group; the result comes back through onGroupLoaded.
    categoryMoviesLoader.load(group, 1);
  }

  private void showProgress() {
    mProgressBar.setVisibility(View.VISIBLE);
  }

  private void hideProgress() {
    mProgressBar.setVisibility(View.GONE);
  }

  @Override
  public void onResume() {
    super.onResume();
    // The timer exists only after trailers were shown in a pager, so these checks cover layouts
    // with a list and screens without trailers.
    if (sliderTimer != null) {
      sliderTimer.start();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    if (sliderTimer != null) {
      sliderTimer.stop();
    }
  }

  /**
   * Callbacks required by the implemented interfaces that this screen does not use.
   */
  @Override
  public final void initialize() {

  }

  @Override
  public final void getMovies() {

  }

  @Override
  public final void onCompleted() {

  }

  @Override
  public final void onRibbonLoaded(RibbonModel ribbonModel) {
    // Returns early when the fragment is detached, because Glide and the view updates below need a
    // context.
    if (getContext() == null) {
      return;
    }
    // Only the first result of a successful response is shown; an empty or missing result list
    // leaves the ribbon hidden.
    if (ribbonModel.isSucceed()) {
      if (ribbonModel.getResults() != null && !ribbonModel.getResults().isEmpty()) {
        RibbonResult result = ribbonModel.getResults().get(0);
        ((AppGlideRequests) Glide.with(getContext()))
                .load(result.getImageUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ribbonImg);
        try {
          // A color that Color.parseColor rejects is ignored, leaving the default background while
          // the ribbon is still shown.
          ribbonBg.setBackgroundColor(Color.parseColor("#" + result.getBackgroundColor()));
        } catch (Exception ignored) {
        }
        ribbonBg.setVisibility(View.VISIBLE);
        ribbonBg.setOnClickListener(p -> {
          onRibbonClick(result, p);
        });
      }
    }
  }

  private void onRibbonClick(RibbonResult result, View view) {
    new DownloadRulesDialog(getContext(), result.getLinkUrl()).show();
  }

  @Override
  public final void onTrailersLoaded(final List<MovieInfoModel> trailers) {
    this.trailers = trailers;
    // The list is cached even when nothing is shown, so it can still be saved and restored.
    if (isActive() && AppInfo.isEnabled()) {
      mPreviewTitle.setVisibility(View.VISIBLE);
      if (mTrailerList == null) {
        if (mTrailerPager != null) {
          if (sliderTimer != null) {
            // Stops the previous timer before replacing it, otherwise two timers would keep moving
            // the same pager.
            sliderTimer.stop();
          }
          sliderTimer = new AutoSlideTimer(sliderRunnable, mSliderInterval);
          mTrailerPager.setAdapter(new TrailerPagerAdapter(getContext(), trailers, this));
          // Starts on the last page because sliderRunnable moves backward through the pages.
          mTrailerPager.setCurrentItem(trailers.size() - 1);
          mTrailerPager.setOnTouchListener(this);
          sliderTimer.start();
          if (mIndicator != null) {
            mIndicator.setViewPager(mTrailerPager);
          }
        }
      } else {
        if (mTrailerList != null) {
          mTrailerList.setAdapter(new TrailerListAdapter(getContext(), trailers, this));
        }
      }
    }

    // Advances whether or not the trailers were shown.
    advanceStep();
  }

  @Override
  public final void onFeaturedLoaded(final List<MovieModel> movies) {
    this.featuredMovies = movies;
    showFeatured(movies);
    advanceStep();
  }

  @Override
  public final void onPlayedLoaded(final List<MovieInfoModel> movies) {
    this.playedMovies = movies;
    showPlayed();
    // Advances only while step 2 is running, so a played list delivered during another step does
    // not skip that step.
    if (loadStep == 2) {
      advanceStep();
    }
  }

  @Override
  public final void onMarkedLoaded(final List<MovieModel> movies) {
    this.markedMovies = movies;
    // The -5 category makes the "more" button open the marked movies screen.
    addListWithTitleRes(
      movies,
      R.string.list_of_my_movies,
      -5,
      0
    );
    advanceStep();
  }

  @Override
  public final void onLatestMoviesLoaded(final List<MovieModel> movies) {
    this.latestMovies = movies;
    // Rows without category or group get no "more" button.
    addTitledListByRes(movies, R.string.latest_movies);
    advanceStep();
  }

  @Override
  public final void onLatestSeriesLoaded(final List<MovieModel> series) {
    this.latestSeries = series;
    addTitledListByRes(series, R.string.latest_series);
    advanceStep();
  }

  @Override
  public final void onSuggestionsLoaded(final List<MovieModel> suggestions) {

  }

  @Override
  public final void onRecommendedLoaded(final List<MovieModel> movies) {
    this.recommendedMovies = movies;
    addTitledListByRes(movies, R.string.recommended_by_garlador);
    advanceStep();
  }

  @Override
  public final void onExclusiveLoaded(final List<MovieModel> movies) {
    this.exclusiveMovies = movies;
    // The -7 category makes the "more" button open the multi-language movies screen.
    addListWithTitleRes(
      movies,
      R.string.exclusive_multi_language_movies,
      -7,
      0
    );
    advanceStep();
  }

  @Override
  public final void onMoviesLoaded(final List<MovieModel> movies) {

  }

  /**
   * Prefers the horizontal list when the layout has one and otherwise fills the pager, starting on
   * its last page.
   */
  private void showFeatured(final List<MovieModel> features) {
    if (!isActive()) {
      return;
    }

    if (mFeaturedList != null) {
      FeaturedListAdapter adapter = new FeaturedListAdapter(getContext(), features, this);
      mFeaturedList.setAdapter(adapter);
    } else if (mFeaturedPager != null) {
      mFeaturedPager.setAdapter(new FeaturedPagerAdapter(getContext(), features, this));
      mFeaturedPager.setCurrentItem(features.size() - 1);
    }
  }

  private void showPlayed() {
    if (isActive() && getActivity() != null) {
      // An empty played list hides the row and its title; otherwise the first item is recorded as
      // last played.
      if (ListUtils.isEmpty(playedMovies)) {
        mPlayedList.setVisibility(View.GONE);
        mPlayedTitle.setVisibility(View.GONE);
      } else {
        mPlayedList.setAdapter(new PlayedMoviesAdapter(playedMovies, getContext(), this));
        mPlayedList.setVisibility(View.VISIBLE);
        mPlayedTitle.setVisibility(View.VISIBLE);
        accountManager.setLastPlayed(playedMovies.get(0));
      }
      ((MainActivity) getActivity()).updateWidget();
    }
  }

  @Override
  public final void onError(final String message, final int reqCode, int status) {
    // A failure with request code 2 skips its step, so the rest of the screen still loads.
    if (reqCode == 2) {
      advanceStep();
    } else if (status == 503 && getActivity() != null) {
      hideProgress();
      ServiceUnavailableDialog.show(
        getActivity().getSupportFragmentManager(),
        () -> retryCategory(reqCode));
    } else {
      hideProgress();
      showError(this, message, reqCode);
    }
  }

  private void retryCategory(int categoryId) {
    // The id is not used; resetCategories clears every row and restarts the sequence.
    resetCategories(categoryId);
  }

  @Override
  public final void onMovieClick(final MovieModel movie, final View transitionView,
                                 final View titleView, final View overviewView) {
    DetailActivity.openMovieWithThreeViews(getActivity(), movie, transitionView, titleView,
        overviewView);
  }

  @Override
  public final void onItemClick(final MovieModel movie, final View titleView,
                                final View overviewView) {
    DetailActivity.openMovieWithTwoViews(getActivity(), movie, titleView, overviewView);
  }

  @Override
  public final void onCardClick(final MovieModel movie, final View transitionView) {
    DetailActivity.openMovieWithTransition(getActivity(), movie, transitionView);
  }

  @Override
  protected final void releaseResources() {
    // Removing the listener balances addListener in onCreate.
    accountManager.removeListener(this);
    cancelAll(
      trailersLoader,
      recommendedLoader,
      featuredLoader,
      playedMoviesLoader,
      ribbonLoader,
      exclusiveMoviesLoader,
      latestSeriesLoader,
      latestMoviesLoader,
      categoryMoviesLoader,
      markedMoviesLoader
    );

    // categoryLoader exists only after a category step has run, hence the null check.
    if (categoryLoader != null) {
      cancelAll(new ApiRequest[]{categoryLoader});
    }
  }

  @Override
  public boolean onTouch(View view, MotionEvent motionEvent) {
    // Any action other than ACTION_UP or ACTION_CANCEL (down, move) pauses auto-sliding until the
    // gesture ends. Returning false lets the pager still handle the swipe.
    autoSliding = motionEvent.getAction() == MotionEvent.ACTION_UP
      || motionEvent.getAction() == MotionEvent.ACTION_CANCEL;
    return false;
  }

  /**
   * Adds a row with no "more" button.
   */
  private void addTitledListByRes(final List<MovieModel> movies, final @StringRes int titleRes) {
    addListWithTitleRes(movies, titleRes, 0, 0);
  }

  /**
   * Passes the category with group and post type 0, so only a non-zero category shows the "more"
   * button.
   */
  private void addListWithTitleRes(final List<MovieModel> movies, final @StringRes int titleRes,
                                   int category, int group) {
    if (isActive()) {
      String title = getResources().getString(titleRes);
      addTitledList(movies, title, category, 0, 0);
    }
  }

  private void addTitledList(
      final List<MovieModel> movies,
      final String title,
      int category,
      int group,
      int types) {
    // Empty or null lists add nothing, so a section with no movies leaves no empty row.
    if (isActive() && !ListUtils.isEmpty(movies)) {
      View view = View.inflate(getContext(), R.layout.layout_list_title, null);
      TextView titleView = view.findViewById(R.id.title);
      TextView moreView = view.findViewById(R.id.more);
      RecyclerView list = view.findViewById(R.id.list);
      setupRecyclerView(list);

      titleView.setText(title);
      list.setAdapter(new MovieCardAdapter(getContext(), movies, this, true));
      // Rows are appended in callback order, which follows the step order.
      mCategoryLayout.addView(view);

      // The "more" button is only shown for lists with a category or a group.
      if (category == 0 && group == 0) {
        moreView.setVisibility(View.GONE);
      } else {
        moreView.setTag(R.id.key_category, category);
        moreView.setTag(R.id.key_group, group);
        moreView.setTag(R.id.key_post_type, types);
        moreView.setTag(R.id.key_title, title);
      }

      moreView.setOnClickListener(new CategoryClickListener());
    }
  }

  @Override
  public final void resetCategories(final int resId) {
    // Clears every row before restarting, so sections loaded again are not shown twice.
    loadStep = 0;
    mCategoryLayout.removeAllViews();
    loadCurrentStep();
  }

  @Override
  public final void onPlayedEmpty() {
    // Replaces the played list with an empty one and runs the played step again through
    // loadPlayed.
    if (featuredLoader != null) {
      playedMovies = new ArrayList<>();
      loadPlayed();
    }
  }

  @Override
  public final void onCategoryLoaded(final List<MovieModel> movies, int category) {
    // Category rows use post type 2 and the title mapped to the category id; the "more" button
    // opens the list filtered by that category.
    addTitledList(movies, categoryTitles.get(category), category, 0, 2);
    advanceStep();
  }

  @Override
  public final void onGroupLoaded(final ArrayList<MovieModel> movies, final int group) {
    // Group rows pass the group instead of a category, so the "more" button filters by group.
    addTitledList(movies, categoryTitles.get(group), 0, group, 2);
    advanceStep();
  }

  @Override
  public final void onIranianLoaded(final List<MovieModel> movies) {
    // The list is kept in recommendedMovies, so while logged in it is saved under the recommended
    // key.
    recommendedMovies = movies;
    addListWithTitleRes(movies, R.string.iranian, -8, 0);
    advanceStep();
  }

  @Override
  public final void onPlayClick(final MovieInfoModel movie) {
    // Movie types play directly, while other types also need IP access; otherwise a forbidden
    // message is shown.
    if (MovieCardModel.isMovieType(movie.getPostTypeSlug())) {
      PlayerActivity.start(getContext(), movie);
    } else {
      if (movie.hasIPAccess()) {
        PlayerActivity.start(getContext(), movie);
      } else {
        ToastUtils.show(getContext(), R.string.forbidden_error);
      }
    }
  }
}
