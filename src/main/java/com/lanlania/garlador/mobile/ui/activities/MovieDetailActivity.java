/*
 * Shows one movie's detail page on top of DetailActivity, adding watch and download buttons that
 * depend on access, plus a grid of related movies. loadFromIntent restores cached related movies,
 * lets the parent load, configures the grid, and creates the navigator and the related-movies
 * request. bindMovieDetails picks the button text, icon and visibility from the login, access,
 * IP-access and payment state. onMovieLoaded fetches related movies by the first category when
 * none are cached. The watch and download clicks lead to the player, the downloads screen, a
 * storage permission and quality dialog, a sign-in snackbar or purchase options. Results from the
 * login and purchase screens reload or restart the page in onActivityResult.
 */
package com.lanlania.garlador.mobile.ui.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindInt;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlania.garlador.common.domain.models.MovieInfoModel;
import com.lanlania.garlador.common.domain.models.MovieModel;
import com.lanlania.garlador.common.domain.models.PostCategoryModel;
import com.lanlania.garlador.common.repository.account.AccountManager;
import com.lanlania.garlador.common.repository.api.requests.MovieInfoPresenter;
import com.lanlania.garlador.common.repository.api.contracts.ApiRequest;
import com.lanlania.garlador.common.repository.api.contracts.FeaturedCallback;
import com.lanlania.garlador.common.repository.api.contracts.MovieItemContract;
import com.lanlania.garlador.fatdownloader.download.DownloadStarter;
import com.lanlania.garlador.mobile.Garlador;
import com.lanlania.garlador.mobile.R;
import com.lanlania.garlador.mobile.utils.AppInfo;
import com.lanlania.garlador.mobile.utils.HtmlUtils;
import com.lanlania.garlador.mobile.utils.ListUtils;
import com.lanlania.garlador.mobile.utils.PermissionHandler;
import com.lanlania.garlador.mobile.utils.FragmentNavigator;
import com.lanlania.garlador.mobile.utils.ToastUtils;
import com.lanlania.garlador.mobile.components.SpaceItemDecoration;
import com.lanlania.garlador.mobile.mvvm.payment.PaymentActivity;
import com.lanlania.garlador.mobile.ui.adapters.CardAdapter;
import com.lanlania.garlador.mobile.ui.adapters.MovieCardAdapter;
import com.lanlania.garlador.mobile.ui.dialogfragments.BuySingleMovieDialog;
import com.lanlania.garlador.mobile.ui.dialogfragments.DownloadLimitDialog;

import java.util.List;

/**
 * An activity to display {@link MovieModel} details!
 */

public class MovieDetailActivity extends DetailActivity implements FeaturedCallback
        .MovieInfoView, MovieItemContract.MovieItemListener,
        DownloadStarter.DownloadStartListener, FragmentNavigator.RelatedMoviesListener,
        CardAdapter.CardClickListener
{
    /**
     * Passed to MovieInfoPresenter along with the related-movies request.
     */
    private static final String TAG = MovieDetailActivity.class.getSimpleName();

    /**
     * The span count of the related-movies grid, read from an integer resource.
     */
    @BindInt(R.integer.columns_count) int mColumns;
    @BindDimen(R.dimen.list_item_margin) int mListItemMargin;

    @BindView(R.id.also_watch) TextView mAlsoWatch;
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;

    /**
     * Created in initRequests and dismissed in onFinish to close any dialog it has shown.
     */
    private FragmentNavigator presenter;
    private MovieInfoPresenter categoryPresenter;

    private AccountManager session;

    /**
     * Cached across state saves so that a restored page shows related movies without making a new
     * request.
     */
    private List<MovieModel> relatedMovies;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_detail_movie);
        ButterKnife.bind(this);

        loadFromIntent(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        // The movie goes into the bundle, but related movies are kept in the shared helper under
        // a per-instance key saved in the bundle. loadFromIntent reads them back only on restore.
        outState.putParcelable("MOVIE", movie);
        // The identity hash makes the key differ between live instances; for example,
        // "RELATED_MOVIES" plus 12345 gives "RELATED_MOVIES12345".
        String relatedKey = "RELATED_MOVIES" + System.identityHashCode(this);
        outState.putString("RELATED_MOVIES_KEY", relatedKey);
        Garlador.getCommonHelper().put(relatedKey, relatedMovies);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected final void loadFromIntent(Bundle savedInstanceState)
    {
        // session is read later by updateMyListIcon, and by onActivityResult for request 1001.
        session = AccountManager.getInstance(getActivityContext());

        // Only a bundle written by onSaveInstanceState carries this key; a fresh launch leaves
        // relatedMovies null.
        if (savedInstanceState != null && savedInstanceState.getString("RELATED_MOVIES_KEY") != null)
            relatedMovies = Garlador.getCommonHelper().get(savedInstanceState.getString("RELATED_MOVIES_KEY"));

        super.loadFromIntent(savedInstanceState);
        // Grid setup runs after the parent has loaded, once per loadFromIntent, which runs once
        // per onCreate.
        reloadMovie();
        initRequests();
    }

    private void reloadMovie()
    {
        // The grid is sized by its content, which arrives only after onRelatedMoviesLoaded sets an
        // adapter.
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(mListItemMargin));
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivityContext(), mColumns));
    }

    @Override
    protected final void initRequests()
    {
        super.initRequests();
        // presenter to handle download starting from quality fragment
        presenter = new FragmentNavigator(this, getSupportFragmentManager(), this);
        // The activity is both the context and the callback, so onRelatedMoviesLoaded and
        // onMovieError receive the results of this request.
        categoryPresenter = new MovieInfoPresenter(this, this, TAG, 2003);
    }

    /**
     * When the movie is not login-required, the watch button shows for a logged-out user or a user
     * with IP access, and it reads watch_movie with a play icon. For login-required movies, the
     * later canseen value replaces that visibility.
     */
    @Override
    protected final void bindMovieDetails()
    {
        super.bindMovieDetails();
        if (movie.getMediaInfoModel() != null) {
            boolean isMyListVisible = !AccountManager.getInstance(getActivityContext()).isLoggedIn()
                    || movie.hasIPAccess();
            /// handle watch button
            setWatchButtonVisible(isMyListVisible);

            if (!movie.getMediaInfoModel().getLoginRequired())
            {
                onServiceRetry();
                // The ternary reduces to hasIPAccess and isDownloadable both being true; for
                // example, IP access with a non-downloadable movie hides the download button.
                setDownloadButtonVisible(
                        (!movie.hasIPAccess() || !movieDetails.isDownloadable())
                                ? false : true);
            }
            else   /// check for access to user
            {
                // With access, the button reads watch_movie. Without access, builds with payment
                // enabled relabel it as a purchase action and drop its icons; otherwise the button
                // is hidden.
                if (movie.getMediaInfoModel().isHasAccess())
                {
                    onServiceRetry();
                } else
                {
                    // user can not watch the content
                    if (AppInfo.isPaymentEnabled())
                    {
                        if (movieDetails != null && movieDetails.isSinglePurchasable())
                            mWatchMovie.setText(R.string.purchase_movie);
                        else
                            mWatchMovie.setText(R.string.purchase_subscription);

                        // All four drawables are cleared so that the play icon set by
                        // showMyListMessage does not remain next to a purchase label.
                        mWatchMovie.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    } else
                        setWatchButtonVisible(false);

                }

                // For login-required content this overrides the earlier visibility: the watch
                // button shows only when getPublishDurationInSeconds is zero or less, and the user
                // has access or payment is enabled.
                boolean canseen = (movie.getPublishDurationInSeconds() <= 0)
                        && (movie.getMediaInfoModel().isHasAccess() || AppInfo.isPaymentEnabled());
                isMyListVisible = canseen;
                setWatchButtonVisible(isMyListVisible);

                // The download button needs login, access and new encoding, and then the same
                // IP-access and downloadable test as above; otherwise its visibility is left
                // unchanged.
                if (AccountManager.getInstance(getActivityContext()).isLoggedIn() && movie.getMediaInfoModel().isHasAccess() && movie.isNewEncoded())
                {
                    setDownloadButtonVisible(
                            (!movie.hasIPAccess() || !movieDetails.isDownloadable())
                                    ? false : true);
                }
            }
        }

        // The description is HTML, and LinkMovementMethod makes its links clickable.
        mDescription.setText(HtmlUtils.fromHtml(movie.getFullDescription()));
        mDescription.setMovementMethod(LinkMovementMethod.getInstance());

        String duration = movieDetails.getPurchasedDuration();
        // Without a purchased duration, the label keeps its existing visibility.
        if (duration != null)
        {
            purchasedMovieDurationTxt.setVisibility(View.VISIBLE);
            purchasedMovieDurationTxt.setText(duration);
        }
    }

    @Override
    protected final void setYearTextColor(int color)
    {
        // The parent colors its own views first; this adds the also-watch title and the
        // description, including its links.
        super.setYearTextColor(color);
        /// update other text views
        mAlsoWatch.setTextColor(color);
        mDescription.setTextColor(color);
        mDescription.setLinkTextColor(color);
    }

    @OnClick(R.id.watch)
    void onWatch()
    {
        // A download item with status 1 sends the user to the downloads screen instead of the
        // player.
        boolean isInterruptedDownload = ((downloadItemResponse != null))
                && (downloadItemResponse.getStatus() == 1);
        if (isInterruptedDownload) {
            openDownloads();
            return;
        }

        // Without access, the tap becomes a sign-in or purchase prompt through updateMyListIcon.
        if (movie.hasAccess())
            PlayerActivity.launch(getActivityContext(), movie);
        else
            updateMyListIcon();
    }

    @OnClick(R.id.download)
    void download()
    {
        if (movie.hasAccess()) {
            // limitReached is checked before permissions, so no permission prompt appears once the
            // limit dialog applies.
            if (limitReached) // when download limit is exceeded
                DownloadLimitDialog.show(getFragmentManager());
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                // From Android 6 onward, storage permissions are requested at runtime under
                // request code 1113, and the quality dialog opens only after PermissionHandler
                // reports them granted. On older versions the permissions come with installation,
                // so the dialog opens at once.
                PermissionHandler.request(this, new PermissionHandler.PermissionCallback()
                {
                    @Override
                    public void onPermissionGranted(FragmentActivity activity)
                    {
                        showQualityDialog(activity);
                    }

                    @Override
                    public void onPermissionResult(boolean result)
                    {
                        // A refusal shows the storage-denied dialog instead of the quality dialog.
                        if (!result)
                            showStorageDeniedDialog();
                    }
                }, 1113,
                        "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
            } else
                showQualityDialog(this);
        } else
            updateMyListIcon();
    }

    private void updateLikeIcons()
    {
        // The snackbar action goes to onRetryClicked, which opens LoginActivity for request 1000.
        showRetrySnackbar(R.string.login, getString(R.string.first_sign_in),
                view->onRetryClicked(view));
    }

    private void updateMyListIcon()
    {
        // A logged-out user sees the sign-in snackbar unless the movie can be bought on its own;
        // for example, a logged-out user with single purchase available goes to purchase options.
        if (!session.isLoggedIn() && !movieDetails.isSinglePurchasable()) {
            updateLikeIcons();
        }
        else
        {
            showPurchaseOptions();
        }
    }

    private void showMyListMessage()
    {
        // Places the play icon at the right end of the watch button.
        mWatchMovie.setCompoundDrawablesWithIntrinsicBounds(0,
                0, R.drawable.ic_play_arrow_blue_24dp, 0);
    }

    private void onServiceRetry()
    {
        mWatchMovie.setText(R.string.watch_movie);
        showMyListMessage();
    }

    private void showPurchaseOptions()
    {
        // With payment disabled, a tap does nothing here.
        if (AppInfo.isPaymentEnabled())
        {
            boolean canPurchaseSingle = movieDetails != null &&
                    movieDetails.isSinglePurchasable();
            if (canPurchaseSingle) {
                // Single purchase opens a dialog that receives the movie's price as an int;
                // otherwise the subscription PaymentActivity opens.
                BuySingleMovieDialog.show
                        (getSupportFragmentManager(), movieId, movieDetails.getPurchaseInfo(),
                                movie.getPrice().intValue(), movieDetails.getPurchaseOption());
            }
            else {
                startActivity(new Intent(getActivityContext(),
                        PaymentActivity.class));
            }
        }
    }

    @Override
    public final void onMovieLoaded(MovieInfoModel movie)
    {
        super.onMovieLoaded(movie);
        // get related movies from there
        if (mAlsoWatch.getVisibility() != View.VISIBLE)
        {
            // Once the also-watch section is visible, later loads skip this block. A cached list
            // from a restored state is shown directly; otherwise the post id and the id of the
            // first post category drive a new request.
            if (ListUtils.isEmpty(relatedMovies))
            {
                if (this.movie.getMediaInfoModel() != null) {
                    List<PostCategoryModel> categories = this.movie.getPostCategories();

                    if (!ListUtils.isEmpty(categories)) {
                        showProgress();
                        int categoryId = categories.get(0).getId();

                        categoryPresenter.loadRelatedMovies(this.movie.getPostId(), categoryId);
                    }
                }
            } else
                onRelatedMoviesLoaded(relatedMovies);
        }
    }

    @Override
    public final void onRelatedMoviesLoaded(List<MovieModel> movies)
    {
        hideProgress();
        // An empty result leaves the section hidden. A non-empty one is cached for
        // onSaveInstanceState and shown in the grid, with this activity receiving card clicks.
        if (!ListUtils.isEmpty(movies))
        {
            relatedMovies = movies;
            showViews(View.VISIBLE, new View[]{mAlsoWatch, mRecyclerView});
            mRecyclerView.setAdapter(new MovieCardAdapter
                    (getActivityContext(), movies, this, false));
        }
    }

    @Override
    public final void onActionResult(boolean retry, String id)
    {
        // When retry is set, the movie is fetched again; the snackbar shows id either way.
        if (retry)
            fetchMovie(false);
        // show a snackbar with the message
        showSnackbar(id);
    }

    @Override
    public final void onCardClick(MovieModel movie, View anchorView)
    {
        openMovieWithTransition(this, movie, anchorView);
    }

    @Override
    public final void onMovieError(String error, int reqId, int code)
    {
        // Request 1 is handed to the parent's handling; any other request id, such as 2003 for
        // related movies, only stops progress and shows a toast.
        if (reqId == 1)
            super.onMovieError(error, reqId, code);
        else
        {
            hideProgress();
            ToastUtils.show(this, error);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // This is checked before the RESULT_OK guard, and finishing and relaunching the same
        // intent rebuilds the page from scratch; any other result that is not OK stops at the next
        // branch.
        if (requestCode == 100 && resultCode == RESULT_OK)
        {
            finish();
            startActivity(getIntent());
        }

        else if (resultCode != RESULT_OK)
            return;

        else if (requestCode == 1000)
        {
            // recreate runs onSaveInstanceState, so the MOVIE entry saved for the new instance is
            // null; request 1000 comes from onRetryClicked, which opens the login screen.
            movie = null; // reload movie data
            recreate();
        } else if (requestCode == 1001)
        {
            // Request 1001 refreshes the session before fetchMovie reloads the movie.
            session.refresh();
            fetchMovie(false);
        }
    }

    @Override
    protected final void onFinish()
    {
        super.onFinish();
        // Stops the related-movies request so that onRelatedMoviesLoaded cannot run after the
        // activity finishes.
        cancelAll(new ApiRequest[]{categoryPresenter});

        // hide any prompted dialog
        if (presenter != null)
            presenter.dismiss();
    }

    /**
     * The clicked view is unused; the login result comes back under request 1000.
     */
    private void onRetryClicked(View view)
    {
        LoginActivity.launch(this, 1000);
    }
}
