/*
 * About screen with links to the terms, privacy policy, support e-mail, social pages and a support
 * phone number. onCreate sets up the toolbar as a closable action bar, then looks up each button
 * through findCachedView and attaches a click listener that calls the matching static helper with
 * this activity. Each helper builds an Intent or a dialog from string resources and starts it on
 * the given activity.
 */
package com.lanlania.garlador.mobile.ui.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.method.ScrollingMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lanlania.garlador.mobile.R;
import com.lanlania.garlador.mobile.ui.dialogfragments.DownloadRulesDialog;

import java.util.HashMap;

public final class AboutUsActivity extends BaseActivity {
    /**
     * The terms and privacy pages open in a DownloadRulesDialog inside the app, taking an empty
     * string as the second argument and the URL from resources as the third.
     */
    public static void openTerms(AboutUsActivity activity) {
        new DownloadRulesDialog(activity.getActivityContext(), "", activity.getString(R.string.term_of_service_url)).show();
    }

    public static void openPrivacy(AboutUsActivity activity) {
        new DownloadRulesDialog(activity.getActivityContext(), "", activity.getString(R.string.privacy_policies_url)).show();
    }

    public static void sendSupportEmail(AboutUsActivity activity) {
        // A chooser lets the user pick a mail app, and the mailto URI carries the support address
        // from resources with no fragment.
        Intent in = Intent.createChooser(new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", activity.getString(R.string.support_email), null)), "ارسال ایمیل به پشتیبانی");
        activity.startActivity(in);
    }

    /**
     * ACTION_VIEW with the resource URL hands off to whatever app handles the link, such as a
     * browser.
     */
    public static void openTelegram(AboutUsActivity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(activity.getString(R.string.telegram_url))));
    }

    public static void openInstagram(AboutUsActivity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(activity.getString(R.string.instagram_url))));
    }

    public static void dialSupport(AboutUsActivity activity) {
        // ACTION_DIAL only opens the dialer with the number filled in and the user places the
        // call, so no call permission is needed.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "5550100")));
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            // The up button is shown with a close icon, and onOptionsItemSelected finishes the
            // activity when it is pressed.
            actionBar.setHomeAsUpIndicator(R.drawable.ic_close_24dp);
            actionBar.setTitle(R.string.about_us);
        }

        TextView contentTxt = (TextView) this.findCachedView(R.id.contentTxt);
        // Scrolling movement lets the text view scroll its own content when the text is taller
        // than the view.
        contentTxt.setMovementMethod(new ScrollingMovementMethod());
        TextView versionTxt = (TextView) this.findCachedView(R.id.versionTxt);
        versionTxt.setText("نسخه 1.8.3");
        ((Button) this.findCachedView(R.id.termBtn)).setOnClickListener((new View.OnClickListener() {
            public final void onClick(View it) {
                AboutUsActivity.openTerms(AboutUsActivity.this);
            }
        }));
        ((Button) this.findCachedView(R.id.privacyBtn)).setOnClickListener((new View.OnClickListener() {
            public final void onClick(View it) {
                AboutUsActivity.openPrivacy(AboutUsActivity.this);
            }
        }));
        ((Button) this.findCachedView(R.id.emailBtn)).setText(R.string.support_email);
        ((Button) this.findCachedView(R.id.emailBtn)).setOnClickListener((new View.OnClickListener() {
            public final void onClick(View it) {
                AboutUsActivity.sendSupportEmail(AboutUsActivity.this);
            }
        }));
        ((ImageButton) this.findCachedView(R.id.telegramBtn)).setOnClickListener((new View.OnClickListener() {
            public final void onClick(View it) {
                AboutUsActivity.openTelegram(AboutUsActivity.this);
            }
        }));
        ((ImageButton) this.findCachedView(R.id.instagramBtn)).setOnClickListener((new View.OnClickListener() {
            public final void onClick(View it) {
                AboutUsActivity.openInstagram(AboutUsActivity.this);
            }
        }));
        ((Button) this.findCachedView(R.id.callBtn)).setOnClickListener((new View.OnClickListener() {
            public final void onClick(View it) {
                AboutUsActivity.dialSupport(AboutUsActivity.this);
            }
        }));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, not only home, finishes the activity.
        this.finish();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Raw map from boxed view id to View, created lazily on the first lookup.
     */
    private HashMap viewCache;

    private View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        // A null result is also stored, but get then returns null again, so a missing id is looked
        // up anew on every call.
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

}
