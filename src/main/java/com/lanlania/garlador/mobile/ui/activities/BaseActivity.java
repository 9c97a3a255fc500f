/*
 * Common base for the app's activities that forces the Farsi locale on the base context's
 * resources, cancels network requests tagged with the activity's class name on stop, and gives
 * subclasses an onFinish hook. applyFarsiLocale runs on create, resume and configuration change so
 * a system locale change cannot switch the UI back.
 */
package com.lanlania.garlador.mobile.ui.activities;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.lanlania.garlador.common.repository.api.requests.ApiRequest;
import com.lanlania.garlador.mobile.Garlador;

import java.util.Locale;

public abstract class BaseActivity extends AppCompatActivity {
    private Context activityContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyFarsiLocale();
        // Set after the locale is applied, so getActivityContext returns this activity; the field
        // is null before onCreate runs.
        activityContext = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        applyFarsiLocale();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only requests tagged with the subclass's simple name, such as "AboutUsActivity", are
        // cancelled.
        Garlador.getRequestQueue().cancelAll(getClass().getSimpleName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // isFinishing separates a real finish from destruction for a configuration change, so
        // onFinish runs only on a real finish.
        if (isFinishing()) {
            onFinish();
        }
    }

    void onFinish() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyFarsiLocale();
    }

    public final View getDecorView2() {
        return getWindow().getDecorView().getRootView();
    }

    public final Context getActivityContext() {
        return activityContext;
    }

    /**
     * Null entries are skipped, so callers can pass requests that were never created.
     */
    static void cancelAll2(ApiRequest... apiRequests) {
        for (ApiRequest apiRequest : apiRequests) {
            if (apiRequest != null) {
                apiRequest.cancel();
            }
        }
    }

    private void applyFarsiLocale() {
        Resources res = getResources();
        Configuration conf = res.getConfiguration();

        // nothing to do when Farsi is already the active language
        if (conf.locale.getLanguage().equalsIgnoreCase("fa"))
            return;

        // Locale.setDefault also changes the process-wide default used by formatters, while only
        // the base context's resources get the new configuration.
        Locale locale = new Locale("fa", "ir");
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
    }

}
