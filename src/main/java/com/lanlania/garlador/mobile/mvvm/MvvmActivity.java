/*
 * Activity base that, once creation has finished, gets its BaseViewModel from the subclass through
 * applyFarsiLocale and connects the view model's events to the UI. Messages and server errors show
 * a short Snackbar, the close event finishes the activity, and service unavailable opens a retry
 * dialog. Views found by id are cached for reuse.
 */
package com.lanlania.garlador.mobile.mvvm;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.lanlania.garlador.mobile.R;
import com.lanlania.garlador.mobile.ui.activities.BaseActivity;

import java.util.HashMap;

abstract public class MvvmActivity extends BaseActivity {
    private BaseViewModel viewModel;

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        viewModel = applyFarsiLocale();
        observeViewModel();
    }

    /**
     * The subclass returns the view model to observe; returning null skips all event observation.
     */
    abstract public BaseViewModel applyFarsiLocale();

    public void observeViewModel() {
        if (viewModel != null) {
            final AppCompatActivity host = this;

            viewModel.getMessageEvent().observe(this, new Observer<String>() {
                @Override
                public void onChanged(@Nullable String message) {
                    // A null message is shown as an empty Snackbar instead of being passed to
                    // make.
                    Snackbar.make(host.findViewById(android.R.id.content), message == null ? "" : message, Snackbar.LENGTH_SHORT).show();
                }

            });
            viewModel.getServerErrorEvent().observe(this, new Observer<Void>() {
                @Override
                public void onChanged(@Nullable Void aVoid) {
                    Snackbar.make(host.findViewById(android.R.id.content), R.string.server_error, Snackbar.LENGTH_SHORT).show();
                }
            });
            viewModel.getCloseEvent().observe(this, new Observer<Void>() {
                @Override
                public void onChanged(@Nullable Void value) {
                    host.finish();
                }
            });
            // This activity is given as both constructor arguments.
            viewModel.getServiceUnavailableEvent().observe(this, new ServiceUnavailableObserver<>(this, this));
        }
    }

    private HashMap viewsById;

    /**
     * Finds a view once and keeps it under its boxed id. A null from findViewById is stored too,
     * but it reads as a miss, so the lookup is repeated on the next call. Nothing clears this
     * cache.
     */
    public View getCachedView(int id) {
        if (viewsById == null) {
            viewsById = new HashMap();
        }
        View view = (View) viewsById.get(id);
        if (view == null) {
            view = findViewById(id);
            viewsById.put(id, view);
        }
        return view;
    }
}
