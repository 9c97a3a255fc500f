/*
 * On creation, stores TV mode as true in the app config store and then starts MainActivity,
 * without finishing itself.
 */
package com.lanlania.garlador.mobile.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.lanlania.garlador.common.repository.local.AppConfigStore;

public class TvActivity extends BaseActivity {

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AppConfigStore.getInstance(this).setTvMode(true);
    startActivity(new Intent(this, MainActivity.class));
  }
}
