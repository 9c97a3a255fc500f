/*
 * Requests seasons for the fragment's series. When seriesId is set, it reads the
 * KidsSeriesViewModel through getValue. It then passes the model's viewModelScope and a new
 * KidsSeriesViewModel$getSeasons$1 carrying the id to kotlinx.coroutines.g_2.b. When seriesId is
 * null, nothing is called and Unit is still returned.
 */
package com.lanlania.garlador.mobile.kids.series;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;

public final class KidsSeriesSeasonsLoader implements dc.a_2 {
    public final KidsSeriesFragment fragment;

    public KidsSeriesSeasonsLoader(KidsSeriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        KidsSeriesFragment fragment = this.fragment;
        Number seriesId = fragment.seriesId;
        if (seriesId != null) {
            // seriesId is typed as Number, so longValue widens an Integer 7 to 7L and truncates a
            // Double 7.9 to 7.
            long longValue = seriesId.longValue();
            KidsSeriesViewModel viewModel = (KidsSeriesViewModel) fragment.viewModel.getValue();
            viewModel.getClass();
            kotlinx.coroutines.g_2.b(ViewModelKt.getViewModelScope(viewModel), null, null,
                    new KidsSeriesViewModel$getSeasons$1(viewModel, longValue, null), 3);
        }
        return Unit.INSTANCE;
    }
}
