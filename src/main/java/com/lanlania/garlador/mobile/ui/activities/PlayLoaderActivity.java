package com.lanlania.garlador.mobile.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.google.a.a.a.a.a.a_2;
import com.lanlania.garlador.mobile.R;
import com.lanlania.garlador.mobile.domain.models.MovieInfoModel;
import com.lanlania.garlador.mobile.repository.api.loaders.MovieLoader;
import com.lanlania.garlador.mobile.repository.api.callbacks.MovieLoaderCallback;

/**
 * Turns a "garlador" deep link into a loaded movie, hands it to PlayerActivity, and then closes
 * itself.
 */
public class PlayLoaderActivity extends BaseActivity implements MovieLoaderCallback
{
    private final static String TAG = PlayLoaderActivity.class.getSimpleName();

    private MovieLoader movieLoader;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        int movieId = parseMovieId(getIntent());
        // A missing or malformed link, or a literal id of 0, closes the activity without loading
        // anything.
        if (movieId == 0)
        {
            finish();
        }
        else
        {
            // Load movie if there is an Id
            movieLoader = new MovieLoader(this, this, TAG);
            movieLoader.load(movieId);
        }
    }

    /**
     * Parse Id of a movie from url
     *
     * @param intent incoming intent to parse
     * @return parsed Id. Will return 0 if the URL was malformed.
     */
    private static int parseMovieId(Intent intent)
    {
        int movieId = 0;
        if (intent.getData() != null && intent.getDataString() != null
                && intent.getDataString().startsWith("garlador"))
        {
            String idStr = intent.getData().getLastPathSegment();
            try
            {
                // A non-numeric or null segment throws NumberFormatException, which leaves the id
                // at 0.
                movieId = Integer.valueOf(idStr);
            }
            catch (NumberFormatException e)
            {
                a_2.a(e);
            }
        }
        return movieId;
    }

    @Override
    public final void onError(String message, int requestCode)
    {
        com.a.a.a.a_2.showLongToast(this, message);
        finish();
    }

    @Override
    public final void onMovieLoaded(MovieInfoModel movieInfoModel)
    {
        PlayerActivity.start(this, movieInfoModel);
        // Turns off the transition animation so the handoff from loader to player is not visible.
        overridePendingTransition(0, 0);
        // Finished so that Back from the player skips this activity.
        finish();
    }

    @Override
    public final void onNotFound()
    {
        com.a.a.a.a_2.showLongToast(this, R.string.not_found_error);
        finish();
    }

    @Override
    final void releaseLoaders()
    {
        super.releaseLoaders();
        // Releases this activity's own loader after the base class has released its loaders.
        releaseLoader(movieLoader);
    }
}
