/*
 * Hosts the profile screen: it sets up a toolbar over a fragment container, starts on
 * ProfileDetailFragment, and swaps in ChangePasswordFragment or EditProfileFragment when
 * ProfileViewModel fires closeEvent or namesEvent. The view model is the shared state, and
 * observeViewModel ties its loading flag to the loadingPrg progress bar. Each swap goes through
 * showFragment, then retitles the action bar and sets a back-arrow up indicator.
 */
package com.lanlania.garlador.mobile.mvvm.profile;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import c.g_2;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import com.lanlania.garlador.mobile.R;
import com.lanlania.garlador.mobile.mvvm.BaseViewModel;
import com.lanlania.garlador.mobile.mvvm.MvvmActivity;
import com.lanlania.garlador.mobile.mvvm.utils.FragmentUtils;

import java.util.HashMap;

public final class ProfileNewActivity extends MvvmActivity {
   /**
    * Map from view id to the View found for it, created and filled by getCachedView.
    */
   private HashMap _$_findViewCache;
   /**
    * Not read until getViewModel calls getValue, so the view model is only looked up the first
    * time it is needed.
    */
   private final Lazy viewModelLazy;

   public ProfileNewActivity() {
      Function0<org.koin.a.c.a_2> parameters = org.koin.a.c.b_2.a();
      // ProfileViewModel's Kotlin class and the parameters function are handed to the org.koin
      // call that builds this Lazy.
      this.viewModelLazy = org.koin.android.a.a.a.a_2.a(this, Reflection.getOrCreateKotlinClass(ProfileViewModel.class), null, null, null, parameters);
   }

   private final ProfileViewModel getViewModel() {
      return (ProfileViewModel)this.viewModelLazy.getValue();
   }

   @Override
   public final BaseViewModel applyFarsiLocale() {
      return (BaseViewModel)this.getViewModel();
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The theme is set before setContentView so the inflated layout, toolbar included, uses it.
      this.setTheme(R.style.AppTheme_Light_BlueAccent);
      this.setContentView(R.layout.activity_fragment_container);
      // The toolbar from activity_fragment_container becomes the action bar, yet
      // getSupportActionBar can still return null, hence the check.
      this.setSupportActionBar((Toolbar)this.findViewById(R.id.toolbar));
      ActionBar actionBar = this.getSupportActionBar();
      if(actionBar != null) {
         actionBar.setDisplayHomeAsUpEnabled(true);
         actionBar.setDisplayShowTitleEnabled(true);
      }

      // The first fragment is placed with a null tag and a false flag, unlike later swaps through
      // showFragment, which pass "profile" and true.
      Fragment fragment = (Fragment)(new ProfileDetailFragment());
      FragmentManager fragmentManager = this.getSupportFragmentManager();
      FragmentUtils.placeFragment(this, fragment, R.id.fragmentContainer, fragmentManager, null, null, false, 56);
   }

   @Override
   public void observeViewModel() {
      super.observeViewModel();
      ProfileNewActivity owner = this;
      ProfileViewModel viewModel = this.getViewModel();
      // The bar shows only for an exact TRUE; null and false both hide it.
      viewModel.getLoading().observe(owner, new Observer<Boolean>() {
         @Override
         public final void onChanged(Boolean isLoading) {
            ProgressBar loadingBar = (ProgressBar)ProfileNewActivity.this.getCachedView(R.id.loadingPrg);
            byte visibility;
            if(Boolean.TRUE.equals(isLoading)) {
               // 0 is View.VISIBLE and 8 is View.GONE, so a hidden bar takes no layout space.
               visibility = 0;
            } else {
               visibility = 8;
            }

            loadingBar.setVisibility(visibility);
         }
      });
      // Fired by ProfileViewModel.close with no value; the answer here is to open
      // ChangePasswordFragment.
      viewModel.getCloseEvent().observe(owner, new Observer<Void>() {
         @Override
         public final void onChanged(Void event) {
            ProfileNewActivity.showFragment(ProfileNewActivity.this, (Fragment)(new ChangePasswordFragment()));
            // Each setter fetches the action bar again and null-checks it, so a missing action bar
            // only skips the retitle and icon change.
            ActionBar actionBar = ProfileNewActivity.this.getSupportActionBar();
            if(actionBar != null) {
               actionBar.setTitle(R.string.change_password);
            }

            actionBar = ProfileNewActivity.this.getSupportActionBar();
            if(actionBar != null) {
               actionBar.setHomeAsUpIndicator(R.drawable.ic_action_arrow_back);
            }

         }
      });
      viewModel.getNamesEvent().observe(owner, new Observer<g_2<String, String>>() {
         @Override
         public final void onChanged(g_2<String, String> names) {
            // A null pair is ignored and the current fragment stays in place.
            if(names != null) {
               String firstName = (String)names.a();
               String lastName = (String)names.b();
               Fragment fragment = (Fragment)(new EditProfileFragment());
               // The names reach EditProfileFragment through its arguments under the keys f_name
               // and l_name, set before the fragment is placed.
               Bundle arguments = new Bundle();
               arguments.putString("f_name", firstName);
               arguments.putString("l_name", lastName);
               fragment.setArguments(arguments);
               ProfileNewActivity.showFragment(ProfileNewActivity.this, fragment);
               ActionBar actionBar = ProfileNewActivity.this.getSupportActionBar();
               if(actionBar != null) {
                  actionBar.setTitle(R.string.edit_detail);
               }

               actionBar = ProfileNewActivity.this.getSupportActionBar();
               if(actionBar != null) {
                  actionBar.setHomeAsUpIndicator(R.drawable.ic_action_arrow_back);
               }
            }

         }
      });
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      // Every menu item is treated as back navigation before the base handling runs.
      this.onBackPressed();
      return super.onOptionsItemSelected(item);
   }

   /**
    * Used by both observers for every screen after the first, placing the fragment in
    * fragmentContainer with the tag "profile" and the true flag.
    */
   public static final void showFragment(ProfileNewActivity activity, Fragment fragment) {
      FragmentManager fragmentManager = activity.getSupportFragmentManager();
      FragmentUtils.placeFragment(activity, fragment, R.id.fragmentContainer, fragmentManager, "profile", null, true, 16);
   }

   // Looks up views by id, caching each result.
   @Override
   public View getCachedView(int id) {
      // The map is created on first use.
      if(this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }

      View cached = (View)this._$_findViewCache.get(Integer.valueOf(id));
      View view = cached;
      // A null from findViewById is stored too, but get then returns null again, so ids with no
      // view repeat findViewById on every call.
      if(cached == null) {
         view = this.findViewById(id);
         this._$_findViewCache.put(Integer.valueOf(id), view);
      }

      return view;
   }
}
