/*
 * Runs the base detail screen for one movie or series: it resolves a numeric id from a deep link,
 * notification or launch extras, shows any title and images passed in, then fetches the full movie
 * info and binds it into animated colours, labels, like and my-list icons and download state. User
 * actions go out through request objects created in initRequests. Their replies come back through
 * the implemented callback methods, which update the held movie model and refresh the matching
 * views. Download state comes from the shared download manager, both by querying status and
 * through a listener registered under the movie's post id. Static helpers build the launch intent
 * and pick the serial or movie subclass, so callers never start this class directly.
 */
package com.lanlania.garlador.mobile.ui.activities;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.annotation.StringRes;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindInt;
import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.c.b.h;
import com.lanlania.garlador.common.domain.models.DownloadConfigModel;
import com.lanlania.garlador.common.domain.models.MovieInfoModel;
import com.lanlania.garlador.common.domain.models.MovieModel;
import com.lanlania.garlador.common.domain.wrappers.MovieCardModel;
import com.lanlania.garlador.common.domain.wrappers.MovieDetailsWrapper;
import com.lanlania.garlador.common.repository.api.callbacks.DownloadLinksCallbacks;
import com.lanlania.garlador.common.repository.api.callbacks.EpisodesCallbacks;
import com.lanlania.garlador.common.repository.api.callbacks.ItemCallbacks;
import com.lanlania.garlador.common.repository.api.callbacks.LikeCallbacks;
import com.lanlania.garlador.common.repository.api.callbacks.MyListCallbacks;
import com.lanlania.garlador.common.repository.api.models.DownloadLinksModel;
import com.lanlania.garlador.common.repository.api.requests.DownloadLinkRequest;
import com.lanlania.garlador.common.repository.api.requests.EncodingRequest;
import com.lanlania.garlador.common.repository.api.requests.LikeRequest;
import com.lanlania.garlador.common.repository.api.requests.MyListAddRequest;
import com.lanlania.garlador.common.repository.api.requests.MyListRemoveRequest;
import com.lanlania.garlador.common.repository.storage.AccountManager;
import com.lanlania.garlador.common.repository.storage.AppConfigStore;
import com.lanlania.garlador.fatdownloader.DownloadCallbacks;
import com.lanlania.garlador.fatdownloader.DownloadManager;
import com.lanlania.garlador.fatdownloader.models.DownloadItem;
import com.lanlania.garlador.fatdownloader.models.DownloadItemResponse;
import com.lanlania.garlador.fatdownloader.starter.DownloadStarter;
import com.lanlania.garlador.mobile.Garlador;
import com.lanlania.garlador.mobile.R;
import com.lanlania.garlador.mobile.components.AppGlideRequests;
import com.lanlania.garlador.mobile.mvvm.analytics.Analytics;
import com.lanlania.garlador.mobile.ui.compundviews.ProgressBarComplex;
import com.lanlania.garlador.mobile.ui.dialogfragments.DownloadInfoDialog;
import com.lanlania.garlador.mobile.ui.dialogfragments.DownloadQualityDialog;
import com.lanlania.garlador.mobile.ui.dialogfragments.ServiceUnavailableDialog;
import com.lanlania.garlador.mobile.utils.DialogFactory;
import com.lanlania.garlador.mobile.utils.DownloadItemBuilder;
import com.lanlania.garlador.mobile.utils.DownloadRequestBuilder;
import com.lanlania.garlador.mobile.utils.IdParser;
import com.lanlania.garlador.mobile.utils.MovieImageLoader;
import com.lanlania.garlador.mobile.utils.PermissionHandler;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Screen that holds the shared detail logic and receives callbacks from the movie info, like,
 * my-list, download links, download starter, download events and quality dialog sources; the
 * per-id request objects it owns are created in initRequests and must exist before any request
 * runs.
 */
@SuppressLint("Registered")
public class DetailActivity extends BaseActivity implements MyListCallbacks.MyListCallback, LikeCallbacks.LikeCallback, DownloadLinksCallbacks.DownloadLinksCallback, ItemCallbacks.ItemCallback, EpisodesCallbacks.EpisodesCallback, DownloadStarter.DownloadStartListener, DownloadCallbacks.DownloadEventListener, DownloadQualityDialog.CallBack {

    @BindView(R.id.banner)
    ImageView mBanner;

    @BindView(R.id.cover)
    ImageView mCover;

    @BindView(R.id.rate)
    TextView mRate;

    @BindView(R.id.duration)
    TextView mDuration;

    @BindView(R.id.age_range)
    ImageView mAgeRange;

    @BindView(R.id.description)
    TextView mDescription;

    @BindView(R.id.like)
    ImageView mLike;

    @BindView(R.id.dislike)
    ImageView mDislike;

    @BindView(R.id.download)
    ImageButton mDownload;

    @BindView(R.id.download_progress)
    ProgressBarComplex downloadProgress;

    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    @BindView(R.id.root_layout)
    ViewGroup mRootLayout;

    @BindView(R.id.title)
    TextView mTitle;

    @BindDimen(R.dimen.list_item_margin)
    int mListItemMargin;

    @BindInt(R.integer.color_animation_duration)
    int mColorAnimationDuration;

    @BindView(R.id.like_icon)
    ImageView mLikeIcon;

    @BindView(R.id.like_rate)
    TextView mLikeRate;

    @BindView(R.id.year)
    TextView mYear;

    @BindView(R.id.watch_movie)
    AppCompatButton mWatchMovie;

    @BindView(R.id.my_list)
    ImageButton mMyList;

    @BindView(R.id.un_published_txt)
    TextView mUnpublishedTxt;
    /**
     * Passed as the tag of every request this class creates, including the one-off request in
     * openMovieById.
     */
    private static final String TAG = "DetailActivity";
    MovieInfoModel movie;
    private LikeRequest likeRequest;
    /**
     * Last non-null status received from the download manager; it is replaced on every
     * applyDownloadStatus call with a non-null item.
     */
    DownloadItemResponse downloadItemResponse;
    private DownloadLinkRequest movieInfoRequest;
    private MyListAddRequest myListAddRequest;
    private EncodingRequest encodingRequest;

    /**
     * Numeric id parsed in loadFromIntent; every info, like, list and encoding request is executed
     * with it.
     */
    int movieId;
    private MyListRemoveRequest myListRemoveRequest;
    private DownloadManager downloadManager;
    /**
     * Built from the movie in bindMovieDetails; onMovieLoaded reads isEncodable from it after
     * binding.
     */
    MovieDetailsWrapper movieDetails;

    @BindView(R.id.purchasedMovieDurationTxt)
    TextView purchasedMovieDurationTxt;
    /**
     * Banner URL from the launch extras; when it is non-empty, bindMovieDetails does not load the
     * banner again from the fetched model.
     */
    private String imageUrl;
    /**
     * Static, so one flag is shared by every instance in the process; it is set by the static
     * getStatus callback and by applyDownloadStatus, and it gates the quality dialog and the
     * download limit check.
     */
    private static boolean downloadActive = false;

    private String coverUrl;
    /**
     * Only ever set to true, in updateDownloadLimit; nothing in this class resets it.
     */
    public boolean limitReached = false;
    private static int defaultDownloadPermissionCount = 10;
    /**
     * Starts at the default of 10 and is replaced by the configured count when a download config
     * exists at bind time.
     */
    private int downloadPermissionCount = defaultDownloadPermissionCount;

    /**
     * Resolves movieId from the intent, shows early content, then either restores the movie from
     * saved state or fetches it.
     */
    void loadFromIntent(Bundle savedInstanceState) {
        Intent intent = getIntent();
        final String movieIdString;
        Uri data = intent.getData();
        if (data != null
                && intent.getDataString() != null && intent.getDataString().startsWith("vodapp")) {

            // For a vodapp URI the id is the last path segment cut at its first dash, e.g.
            // "1234-some-title" gives "1234"; a segment without a dash is used whole.
            String alphaNumericID = intent.getData().getLastPathSegment();
            int dash = alphaNumericID == null ? -1 : alphaNumericID.indexOf('-');
            movieIdString = dash < 0 ? alphaNumericID : alphaNumericID.substring(0, dash);
        } else if (intent.getExtras() != null) {
            // A missing ID extra falls back to "-1", which parses to -1 and is used as the id.
            movieIdString = intent.getExtras().getString("ID", "-1");
        } else {
            movieIdString = null;
        }
        // Integer.parseInt throws NumberFormatException for null as well as for non-numeric text,
        // so an intent with no id, or a segment such as "abc", finishes the screen before any
        // request exists.
        try {
            movieId = Integer.parseInt(movieIdString);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            finish();
            return;
        }

        // Starts image loading by id straight away, before the network reply arrives.
        MovieImageLoader.load(movieId, mBanner, mCover, mTitle);

        // Must come before fetchMovie, because reloadMovie does nothing while movieInfoRequest is
        // null.
        initRequests();

        downloadManager = Garlador.getFatDownloader();
        if (downloadManager != null) {
            // Sets the static downloadActive flag from whether the manager already has an item for
            // this id.
            downloadManager.getStatus(String.valueOf(movieId), DetailActivity::setDownloadActive);
        }

        MovieInfoModel movie = null;
        if (savedInstanceState != null) {
            // A parcelled movie stored under "MOVIE" skips the network fetch entirely.
            movie = savedInstanceState.getParcelable("MOVIE");
        }

        if (movie == null) {
            intent = getIntent();
            if (intent.getExtras() != null) {
                // The title and image URLs come from the keys written by buildMovieIntent, so the
                // header is filled while the fetch is still running.
                String title = intent.getExtras().getString("TITLE", "");

                imageUrl = intent.getExtras().getString("IMAGE", "");

                coverUrl = intent.getExtras().getString("COVERT_IMAGE", "");
                mTitle.setText(title);
                loadImage(mBanner, imageUrl);
                loadImage(mCover, coverUrl);
            }
            // Passing true delays the request by 500 ms.
            fetchMovie(true);
        } else {
            onMovieLoaded(movie);
        }
    }


    /**
     * Handles only two launch routes here; any other intent gets nothing beyond the base class
     * setup.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // handle cold start by external links
        if (intent.getData() != null && intent.getDataString() != null &&
                intent.getDataString().contains("vod.example") && intent.getData().getLastPathSegment() != null) {
            // Takes the first run of digits in the last segment, e.g. "movie-5821-x" gives "5821".
            // A segment without digits, one IdParser rejects, or a null parse result each finish
            // the screen.
            String lastSegment = intent.getData().getLastPathSegment();
            Pattern pattern = Pattern.compile("\\d+", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
            Matcher matcher = pattern.matcher(lastSegment);
            if (matcher.find()) {
                String queryParam = matcher.group();
                if (IdParser.isValid(queryParam)) {
                    Integer id = IdParser.parse(queryParam);
                    if (id == null)
                        finish();
                    else {
                        // Hands off to openMovieById, which fetches the movie and relaunches the
                        // correct detail subclass on top of MainActivity.
                        openMovieById(this, id);
                    }
                } else {
                    finish();
                }
            } else {
                finish();
            }
        } else if (intent.getAction() != null && intent.getAction().equals("from_notification")) {
            // A post_id of 0, which is also the default when the extra is absent, finishes the
            // screen.
            int postId = intent.getIntExtra("post_id", 0);
            if (postId != 0) {
                openMovieById(this, postId);
            } else {
                finish();
            }
        }

    }

    /**
     * Each request gets this activity as both context and callback, the shared TAG and its own
     * request code.
     */
    void initRequests() {
        movieInfoRequest = new DownloadLinkRequest(this, this, TAG, 1);
        likeRequest = new LikeRequest(this, this, TAG, 2000);
        myListAddRequest = new MyListAddRequest(this, this, TAG, 2001);
        myListRemoveRequest = new MyListRemoveRequest(this, this, TAG, 2002);
        encodingRequest = new EncodingRequest(this, this, TAG, 2);
    }

    /**
     * The progress bar is shown in both cases; the flag only chooses between an immediate request
     * and one posted 500 ms later through a Handler.
     */
    final void fetchMovie(boolean showProgress) {
        showProgress();
        if (!showProgress)
            reloadMovie();
        else new Handler().postDelayed(this::reloadMovie, 500);
    }


    final void showQualityDialog(FragmentActivity activity) {
        // No dialog is shown while the static flag reports an active download, or until download
        // links have been stored by onDownloadLinksLoaded.
        if (!downloadActive) {
            if (movie != null && movie.getDownloadLinks() != null)
            DownloadQualityDialog.present(activity.getSupportFragmentManager(), movie.getDownloadLinks(),movie.getName());
        }
    }

    final void showStorageDeniedDialog() {
        // Uses a light themed wrapper so the dialog style does not depend on this screen's theme;
        // its negative button leads to the app's system settings page.
        DialogFactory.create(new ContextThemeWrapper(getActivityContext(), R.style.AppTheme_Light_BlueAccent),
                getString(R.string.storage_access_denied_title),
                getString(R.string.storage_access_denied_detail),
                true)
                .setNegativeButton(R.string.storage_access_denied_button, (dialog, which) -> openAppSettings(dialog, which))
                .show();

    }

    /**
     * Opens the system details page for this package; any exception from startActivity is
     * swallowed so a tap on the dialog button cannot crash the screen.
     */
    private void openAppSettings(DialogInterface dialog, int which) {
        try {
            Intent callInstalledAppSettings = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            callInstalledAppSettings.setData(Uri.parse("package:" + getPackageName()));
            startActivity(callInstalledAppSettings);
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void startDownload(List<String> urls, String quality) {
        //open downloads tab
        DownloadRequestBuilder builder = new DownloadRequestBuilder(this, urls, quality, movie);
        DownloadItem item = builder.build();
        String name = builder.getName();
        Garlador.getFatDownloader().addDownload(item, name,null);
        // Switches to MainActivity with the "download_action" action so the user lands on the
        // downloads view.
        openDownloads();
    }

    final void openDownloads() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setAction("download_action");
        startActivity(intent);
    }



    private void reloadMovie() {
        // Guarded because loadFromIntent can finish before initRequests runs, while retry paths
        // may still call in.
        if (movieInfoRequest != null) {
            movieInfoRequest.execute(movieId);
        }
    }


    void bindMovieDetails() {
        movieDetails = new MovieDetailsWrapper(movie);

        // Server colour strings go through Color.parseColor, e.g. "#1A1A1A". A malformed value
        // throws IllegalArgumentException, which is caught, so the white default (or black for
        // text) is kept.
        final String backgroundColor = movieDetails.getBackgroundColor();
        int bgColor = ContextCompat.getColor(getActivityContext(), R.color.white);
        if (!TextUtils.isEmpty(backgroundColor)) {
            try {
                bgColor = Color.parseColor(backgroundColor);
            } catch (IllegalArgumentException ignored) {

            }
        }
        animateColor(mRootLayout, bgColor);

        String titleColor = movieDetails.getTitleColor();

        int textcolor = ContextCompat.getColor(getActivityContext(), R.color.black);
        if (!TextUtils.isEmpty(titleColor)) {
            try {
                textcolor = Color.parseColor(titleColor);
            } catch (IllegalArgumentException ignored) {

            }
        }
        animateColor(mTitle, textcolor);
        animateColor(mLikeRate, textcolor);
        // The year label gets its colour set directly rather than animated.
        setYearTextColor(textcolor);
        mTitle.setText(movie.getName());

        if (!TextUtils.isEmpty(movieDetails.getYear())) {
            mYear.setText(movieDetails.getYear());
            mYear.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(movieDetails.getImdbRate())) {
            mRate.setText(getString(R.string.imdb_rate, movieDetails.getImdbRate()));
            mRate.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(movieDetails.getDuration())) {
            mDuration.setText(getString(R.string.duration, movieDetails.getDuration()));
            mDuration.setVisibility(View.VISIBLE);
        }

        // The banner and cover are fetched from the model only when the launch intent did not
        // already supply them.
        if (TextUtils.isEmpty(imageUrl))
            loadImage(mBanner, MovieCardModel.getImageUrl(movie, true));
        if (TextUtils.isEmpty(coverUrl))
            loadImage(mCover, movieDetails.getCoverUrl());

        if (AccountManager.from(getActivityContext()).isLoggedIn()) {
            updateLikeIcons();
            updateMyListIcon();
            // Uses the configured download permission count when a config is stored; otherwise the
            // default of 10 stays.
            DownloadConfigModel downloadConfigModel = AppConfigStore.from(this).getDownloadConfig();
            if(downloadConfigModel != null){
                downloadPermissionCount = downloadConfigModel.getDownlaodPermissionCount();
            }
            if (downloadManager != null)
                downloadManager.getDownloadList(this::updateDownloadLimit);
            mMyList.setVisibility(View.VISIBLE);
            // The bookmark group is shown when MovieCardModel.canBookmark returns false.
            if (!MovieCardModel.canBookmark(movie))
                findViewById(R.id.bookmark_group).setVisibility(View.VISIBLE);
            if (downloadManager != null)
            {
                // The listener and the status query are keyed by the model's post id string, the
                // same string onQualitySelected passes to addDownload.
                String movieId = String.valueOf(this.movie.getPostId());
                downloadManager.registerListener(movieId, this);
                loadDownloadStatus(movieId);
            }

        }
        // Maps server codes "1" to "4" onto the age icons; any other value leaves the age view as
        // the layout defines it.
        switch (movieDetails.getAgeRange()) {
            case "1": //3+
                mAgeRange.setImageResource(R.drawable.ic_age3);
                mAgeRange.setVisibility(View.VISIBLE);
                break;
            case "2": //12+
                mAgeRange.setImageResource(R.drawable.ic_age12);
                mAgeRange.setVisibility(View.VISIBLE);
                break;
            case "3": //15+
                mAgeRange.setImageResource(R.drawable.ic_age15);
                mAgeRange.setVisibility(View.VISIBLE);
                break;
            case "4": //18+
                mAgeRange.setImageResource(R.drawable.ic_age18);
                mAgeRange.setVisibility(View.VISIBLE);
                break;
        }

        if (movie.getPopularity() > 0) {
            // Builds the label by prefixing a percent sign, e.g. popularity 87 shows "%87"; zero
            // or negative values leave the label and icon untouched.
            mLikeRate.setText("%" + movie.getPopularity());
            mLikeRate.setVisibility(View.VISIBLE);
            mLikeIcon.setVisibility(View.VISIBLE);
        }
        // Runs after the logged-in block, so it also hides the my-list button that block may have
        // just shown, and replaces all actions with the unpublished text.
        if(movie.getPublishDurationInSeconds() > 0) {

            mDislike.setVisibility(View.GONE);
            mLike.setVisibility(View.GONE);
            mDownload.setVisibility(View.GONE);
            mWatchMovie.setVisibility(View.GONE);
            mMyList.setVisibility(View.GONE);
            mUnpublishedTxt.setText(movieDetails.getUnpublishedText());
            mUnpublishedTxt.setVisibility(View.VISIBLE);
        }
    }

    private void updateDownloadLimit(List<?> items) {
        // With the default count of 10, a list of 10 or more items and no active download sets
        // limitReached; the check reads the static flag, so another instance may have set it.
        if(items.size() >= downloadPermissionCount && !downloadActive) {
            limitReached = true;
        }
    }

    private void loadImage(ImageView target, String url) {
        // Null or empty URLs are skipped, so the view keeps whatever image it already has.
        if (!TextUtils.isEmpty(url))
            ((AppGlideRequests) Glide.with(getActivityContext())).load(url).diskCacheStrategy(h.a)
                    .into(target);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The base class result handling runs first, then PermissionHandler receives the result
        // along with this activity.
        PermissionHandler.handleResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Animates from the view's current colour to toColor over the duration from the integer
     * resource; ArgbEvaluator blends each colour channel separately.
     */
    private void animateColor(final View view, int toColor) {

        final boolean isText = view instanceof TextView;

        // For non-text views the start colour is the drawing-cache background colour, not the
        // current background drawable.
        final int fromColor = isText ? ((TextView) view).getCurrentTextColor()
                : view.getDrawingCacheBackgroundColor();

        final ValueAnimator backgroundColorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(),
                fromColor, toColor);
        backgroundColorAnimator.setDuration(mColorAnimationDuration);

        backgroundColorAnimator.addUpdateListener(animator ->
                applyAnimatedColor(isText, view, animator));
        backgroundColorAnimator.start();
    }

    /**
     * Text views get their text colour animated; any other view gets its background colour set on
     * each frame.
     */
    private static void applyAnimatedColor(boolean isText, View view, ValueAnimator animator) {
        if (isText) {
            ((TextView) view).setTextColor((Integer)
                    animator.getAnimatedValue());
        } else {
            view.setBackgroundColor(
                    (Integer) animator.getAnimatedValue());
        }
    }

    @OnClick(R.id.my_list)
    void onMyList() {
        // The choice follows the model's current flag, which changes only in the add or remove
        // callbacks; while a request is busy, further taps are dropped.
        if (movie.isUserMarkList()) {
            if (!myListRemoveRequest.isBusy())
                myListRemoveRequest.execute(movieId);
        } else {
            if (!myListAddRequest.isBusy()) {
                myListAddRequest.execute(movieId);
            }
        }
    }

    @OnClick({R.id.like, R.id.dislike})
    void onLikeOrDisLike(View v) {
        // Sends 1 for like and -1 for dislike; the icons change only when onLikeStateChanged
        // reports the new state.
        if (v.getId() == R.id.like)
            requestLike(1);
        else if (v.getId() == R.id.dislike)
            requestLike(-1);
    }


    @Override
    public final void onLikeStateChanged(int state) {
        // Stores the state returned by the like request so that updateLikeIcons and any later
        // rebind read the same value.
        movie.setLikeState(state);
        updateLikeIcons();
    }

    @Override
    public final void onMarkListAdded() {
        movie.setUserMarkList(true);
        updateMyListIcon();
        showMyListMessage();
    }

    @Override
    public final void onMarkListRemoved() {
        movie.setUserMarkList(false);
        updateMyListIcon();
        showMyListMessage();
    }

    private void requestLike(int like) {
        if (!likeRequest.isBusy())
            likeRequest.execute(movieId, like);
    }


    private void updateLikeIcons() {
        final int like = movie.getLikeState();
        // State 1 hides dislike, -1 hides like, and any other value such as 0 shows both buttons.
        if (like == 1) {
            mDislike.setVisibility(View.GONE);
            mLike.setVisibility(View.VISIBLE);
        } else if (like == -1) {
            mDislike.setVisibility(View.VISIBLE);
            mLike.setVisibility(View.GONE);
        } else {
            mLike.setVisibility(View.VISIBLE);
            mDislike.setVisibility(View.VISIBLE);
        }
    }


    private void updateMyListIcon() {
        if (movie.isUserMarkList()) {
            // A done icon marks a movie that is on the list; otherwise the add icon is shown.
            mMyList.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_done_white_24dp));
        } else {
            mMyList.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_add_white_24dp));
        }
    }

    private void showMyListMessage() {
        // Reads the flag after the callback has updated it, so the message matches the new state.
        showStatusMessage(movie.isUserMarkList() ? R.string.added_to_your_list : R.string.removed_from_your_list);
    }

    private void setDownloadProgress(int progress) {
        // Clears the download icon and hides the play button so the progress ring replaces them;
        // at 100 both the ring and the download button are hidden. Only status 7 in
        // applyDownloadStatus brings the icon back.
        mDownload.setImageDrawable(null);
        downloadProgress.getPlayButton().setVisibility(View.GONE);
        downloadProgress.setVisibility(View.VISIBLE);

        downloadProgress.setProgress(progress);
        if (progress == 100) {
            downloadProgress.setVisibility(View.GONE);
            mDownload.setVisibility(View.GONE);
        }
    }

    final void setWatchButtonVisible(boolean visible) {
        // INVISIBLE keeps the button's space. When hidden, the options group is re-anchored to the
        // banner's start edge so it takes the button's place.
        mWatchMovie.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        if (!visible) {
            ConstraintLayout rootLayout = findViewById(R.id.header);
            ConstraintSet set = new ConstraintSet();
            set.clone(rootLayout);
            set.connect(R.id.options, ConstraintSet.START, R.id.banner, ConstraintSet.START);
            set.applyTo(rootLayout);
        }
    }

    public final void setDownloadButtonVisible(boolean visible) {
        // INVISIBLE rather than GONE, so the surrounding layout does not shift.
        mDownload.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    final void showProgress() {
        if (mProgressBar != null)
            mProgressBar.setVisibility(View.VISIBLE);
    }

    final void hideProgress() {
        if (mProgressBar != null)
            mProgressBar.setVisibility(View.GONE);
    }

    // shows the first two of the given views; the int argument is not used
    static void setViewsVisible(int serial_txt, View... views) {
        // Passing fewer than two views throws ArrayIndexOutOfBoundsException; any views after the
        // second are left untouched.
        for (int i = 0; i < 2; i++) {
            views[i].setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onMovieLoaded(MovieInfoModel movieInfo) {
        // Analytics are tracked before anything else, even when binding is skipped.
        Analytics.getInstance().trackView(movieInfo);
        hideProgress();
        this.movie = movieInfo;
        // Binding is skipped while the activity is being recreated for a configuration change.
        if (!isChangingConfigurations())
            bindMovieDetails();
        // The encoding request runs only for a newly encoded movie whose details report it as
        // encodable.
        if (movie.isNewEncoded() & encodingRequest != null && movieDetails.isEncodable()) {
            encodingRequest.execute(movieId);
        }
    }

    @Override
    public final void onMovieLoadCancelled() {
        hideProgress();
    }

    @Override
    public void onMovieError(String message, int requestId, int errorCode) {
        hideProgress();

        // show the service unavailable dialog in case of 503 error
        if (errorCode == 503) {
            ServiceUnavailableDialog.show(getSupportFragmentManager(), this::onServiceRetry);
        } else {
            showRetrySnackbar(R.string.retry, message, this::onRetryClicked);
        }
    }

    private void onServiceRetry() {
        reloadMovie();
    }

    private void onRetryClicked(View view) {
        reloadMovie();
    }

    final void showRetrySnackbar(@StringRes int retryTitle, String message, View.OnClickListener listener) {
        // LENGTH_INDEFINITE keeps the snackbar up until its action is tapped or it is dismissed,
        // so a retry stays available.
        Snackbar.make(mRootLayout, message, Snackbar.LENGTH_INDEFINITE)
                .setAction(retryTitle,
                        listener)
                .show();
    }

    private void showStatusMessage(@StringRes int message) {
        showSnackbar(getString(message));
    }

    final void showSnackbar(String message) {
        Snackbar.make(mRootLayout, message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onBackPressed() {
        // Finishes through the support transition call so a shared-element return animation can
        // play where the platform supports one.
        supportFinishAfterTransition();
    }

    @Override
    protected void onFinish() {
        // Cancels the info, like and list requests when the screen finishes.
        cancelRequests(movieInfoRequest, likeRequest, myListAddRequest, myListRemoveRequest);
    }

    /**
     * Fetches the movie with a fresh request, using the same TAG and code 1, and a callback that
     * only holds the given activity. On success MainActivity is started with SINGLE_TOP, then the
     * detail screen, then this activity finishes, so Back from the detail screen returns to the
     * main screen. Cancellation or an error simply finishes.
     */
    private static void openMovieById(final Activity activity, int id) {
        EpisodesCallbacks.EpisodesCallback callbacks = new EpisodesCallbacks.EpisodesCallback() {
            @Override
            public final void onMovieLoaded(MovieInfoModel movie) {
                //open home page and start details activity so the home page will be the previous activity for the activity
                Intent mainActivity = new Intent(activity, MainActivity.class);
                mainActivity.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(mainActivity);
                openMovie(activity, movie);
                activity.finish();
            }

            @Override
            public final void onMovieLoadCancelled() {
                activity.finish();
            }

            @Override
            public final void onMovieError(String error, int requestId, int errorCode) {
                activity.finish();
            }
        };
        new DownloadLinkRequest(activity, callbacks, TAG, 1).execute(id);
    }


    /**
     * A null activity is silently ignored; the target class depends on the post type slug.
     */
    public static void openMovie(Activity activity, MovieModel movie) {
        if (activity == null)
            return;

        activity.startActivity(buildMovieIntent(activity, resolveDetailClass(movie.getPostTypeSlug()), movie));
    }

    public static void openMovieWithTransition(Activity activity, MovieModel movie, View cover) {
        if (activity == null) {
            return;
        }
        final Intent intent = buildMovieIntent(activity, resolveDetailClass(movie.getPostTypeSlug()), movie);
        // Below API 22 the intent starts without a transition. From API 22 the cover view is
        // shared under its own transition name, which must match the name used in the detail
        // layout.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
            activity.startActivity(intent);
        } else {

            activity.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity, cover, ViewCompat.getTransitionName(cover)).toBundle());
        }
    }

    /**
     * Same as openMovieWithTransition, but shares the cover, image and title views, each under its
     * own transition name.
     */
    public static void openMovieWithThreeViews(Activity activity, MovieModel movie, View cover, View image, View title) {
        if (activity == null) {
            return;
        }
        final Intent intent = buildMovieIntent(activity, resolveDetailClass(movie.getPostTypeSlug()), movie);
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
            activity.startActivity(intent);
        } else {

            Pair<View, String> coverPair = Pair.create(cover, ViewCompat.getTransitionName(cover));
            Pair<View, String> imagePair = Pair.create(image, ViewCompat.getTransitionName(image));
            Pair<View, String> titlePair = Pair.create(title, ViewCompat.getTransitionName(title));
            activity.startActivity(intent, ActivityOptionsCompat.
                    makeSceneTransitionAnimation(activity, coverPair, imagePair, titlePair).toBundle());
        }
    }


    /**
     * Two-view version of the shared-element launch, sharing the cover and the image.
     */
    public static void openMovieWithTwoViews(Activity activity, MovieModel movie, View cover, View image) {
        if (activity == null) {
            return;
        }
        final Intent intent = buildMovieIntent(activity, resolveDetailClass(movie.getPostTypeSlug()), movie);
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
            activity.startActivity(intent);
        } else {

            Pair<View, String> coverPair = Pair.create(cover, ViewCompat.getTransitionName(cover));
            Pair<View, String> imagePair = Pair.create(image, ViewCompat.getTransitionName(image));

            activity.startActivity(intent, ActivityOptionsCompat.
                    makeSceneTransitionAnimation(activity, coverPair, imagePair).toBundle());
        }
    }

    public static Class<?> resolveDetailClass(String post_type_slug) {
        Class clazz;
        // Serial slugs open SerialDetailActivity; every other slug, including unknown ones, opens
        // MovieDetailActivity.
        if (MovieCardModel.isSerial(post_type_slug)) {
            clazz = SerialDetailActivity.class;
        } else {
            clazz = MovieDetailActivity.class;
        }
        return clazz;
    }

    private static Intent buildMovieIntent(Activity activity, Class<?> aClass, MovieModel movie) {
        Intent intent = new Intent(activity, aClass);
        intent.putExtra("TITLE", movie.getName());
        intent.putExtra("IMAGE", MovieCardModel.getImageUrl(movie, true));
        // The id is stored as a String because loadFromIntent reads it with getString; an int
        // extra would make that read return the "-1" default.
        intent.putExtra("ID", String.valueOf(movie.getPostId()));
        // The "COVERT_IMAGE" key must match the key read in loadFromIntent exactly.
        intent.putExtra("COVERT_IMAGE", new MovieCardModel(movie).getCoverImage());
        return intent;
    }

    void setYearTextColor(int color) {
        mYear.setTextColor(color);
    }


    @Override
    public final void onDownloadQueued(String id) {
        // Every download event ignores its own arguments and re-reads the full status from the
        // manager, so applyDownloadStatus is the single place where the download UI changes.
        loadDownloadStatus(id);
    }

    @Override
    public final void onDownloadPaused(String id, int progress, String cause) {
        loadDownloadStatus(id);
    }

    @Override
    public final void onDownloadResumed(String id, int progress) {
        loadDownloadStatus(id);
    }

    @Override
    public final void onDownloadFailed(String id) {
        loadDownloadStatus(id);
    }

    @Override
    public final void onDownloadCompleted(String id) {
        loadDownloadStatus(id);
    }

    @Override
    public final void onDownloadCancelled(String id) {
        loadDownloadStatus(id);
    }

    @Override
    public final void onDownloadIdle() {

    }

    private void loadDownloadStatus(String id) {
        // Relies on downloadManager being set; bindMovieDetails calls it and registers for events
        // only inside a non-null check.
        downloadManager.getStatus(id, this::applyDownloadStatus);
    }

    private void applyDownloadStatus(DownloadItemResponse downloadItem) {
        // A null response changes nothing and does not clear the static flag; any non-null
        // response sets it to true.
        if (downloadItem != null)
        {
            this.downloadItemResponse = downloadItem;
            downloadActive = true;
            // Status 1 forces progress to 100, which hides the ring and button, and shows the
            // downloaded label. Statuses 2, 3, 5, 6, 8 and 9 show the parsed progress and differ
            // only in which loader parts are hidden. Status 7 restores the download icon and hides
            // the ring. Any other value leaves the views as they were.
            switch (downloadItemResponse.getStatus()) {
                case 1:
                    setDownloadProgress(100);
                    mWatchMovie.setText(getText(R.string.downloaded));
                    break;
                case 2:
                    mWatchMovie.setText(getText(R.string.watch_movie));
                    // The progress arrives as a string; non-numeric text makes Integer.parseInt
                    // throw NumberFormatException.
                    setDownloadProgress(Integer.parseInt(downloadItemResponse.getProgress()));
                    downloadProgress.hideLoader();
                    break;
                case 5:
                    mWatchMovie.setText(getText(R.string.watch_movie));
                    setDownloadProgress(Integer.parseInt(downloadItemResponse.getProgress()));
                    downloadProgress.hideAll();
                    break;
                case 6:
                    mWatchMovie.setText(getText(R.string.watch_movie));
                    setDownloadProgress(Integer.parseInt(downloadItemResponse.getProgress()));
                    downloadProgress.hideAll();
                    break;
                case 8:
                    mWatchMovie.setText(getText(R.string.watch_movie));
                    setDownloadProgress(Integer.parseInt(downloadItemResponse.getProgress()));
                    downloadProgress.hideAll();
                    break;
                case 9:
                    mWatchMovie.setText(getText(R.string.watch_movie));
                    setDownloadProgress(Integer.parseInt(downloadItemResponse.getProgress()));
                    downloadProgress.hideAll();
                    break;
                case 3:
                    setDownloadProgress(Integer.parseInt(downloadItemResponse.getProgress()));

                    mWatchMovie.setText(getText(R.string.watch_movie));
                    break;
                case 7:
                    mWatchMovie.setText(getText(R.string.watch_movie));

                    Drawable downloadDrawable = ContextCompat.getDrawable(getActivityContext(), R.drawable.ic_download_24dp);
                    mDownload.setImageDrawable(downloadDrawable);
                    mDownload.setVisibility(View.VISIBLE);
                    downloadProgress.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (downloadManager != null)
            downloadManager.unregisterListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the spinner on every resume.
        hideProgress();
    }

    private static void setDownloadActive(DownloadItemResponse persistentId) {
        // Any non-null response counts as active, whatever its status.
        downloadActive = persistentId != null;
    }


    @Override
    public final void onDownloadLinksLoaded(DownloadLinksModel downloadLinks) {
        // Stores the links that showQualityDialog later reads; until they arrive the dialog cannot
        // open.
        movie.setDownloadLinks(downloadLinks);
    }

    @Override
    public final void onQualitySelected(String url, String quality) {
        // Shows an empty progress ring at once, before the manager reports the first status.
        setDownloadProgress(0);
        //just for analytics purposes
        Analytics.getInstance().trackDownload(movie, quality);
        final String id = String.valueOf(movie.getPostId());

        DownloadItem item = DownloadItemBuilder.build(movie, url);

        // Queues the download under the post id string, the key the screen's listener was
        // registered with, and then shows the info dialog.
        Garlador.getFatDownloader().addDownload(item, id,null);
        DownloadInfoDialog.show(getSupportFragmentManager());

    }
}
