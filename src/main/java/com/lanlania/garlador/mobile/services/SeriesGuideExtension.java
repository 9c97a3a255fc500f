/*
 * For both the show and the episode callback, runs the base handling first and then builds a
 * prompt whose intent opens SearchActivity with the title as the search query.
 */
package com.lanlania.garlador.mobile.services;

import android.content.Intent;

import com.b.a.a.b_2;
import com.b.a.a.c_2;
import com.b.a.a.e;
import com.b.a.a.g;
import com.lanlania.garlador.mobile.R;
import com.lanlania.garlador.mobile.ui.activities.SearchActivity;

public class SeriesGuideExtension extends g
{
    public SeriesGuideExtension(final String name)
    {
        super(name);
    }

    public SeriesGuideExtension()
    {
        super("Garlador");
    }

    @Override
    protected final void a(int showTvdbId, c_2 show)
    {
        super.a(showTvdbId, show);
        showWatchNotification(showTvdbId, show.a());
    }

    @Override
    protected final void a(int showTvdbId, e episode)
    {
        super.a(showTvdbId, episode);
        showWatchNotification(showTvdbId, episode.a());
    }

    private void showWatchNotification(int tvdbId, String title)
    {
        // NEW_TASK is set because the intent is built from a service context, not an activity; the
        // same title fills the QUERY extra and is formatted into the watch_movie_in_garlador
        // string.
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra("QUERY", title);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String text = getString(R.string.watch_movie_in_garlador, title);
        a(new b_2(text, tvdbId).a(intent).a());
    }
}
