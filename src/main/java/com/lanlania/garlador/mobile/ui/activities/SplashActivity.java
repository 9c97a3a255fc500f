/*
 * Starts the app. It requests configuration and logs in when there is no logged-in user and no
 * usable token. Once neither request is loading, it sends the user to the intro or the main
 * screen, or closes with a message when the installed version is below the configured minimum.
 * Each request callback tries that routing step, so whichever request finishes last performs it.
 * On a first run it also reads a referrer through the a_2 client on a background thread and hands
 * it to a receiver on the main thread.
 */
package com.lanlania.garlador.mobile.ui.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.support.v4.app.TaskStackBuilder;

import com.android.a.a.a_2;
import com.android.a.a.c_2;
import com.android.a.a.d_2;
import com.lanlania.garlador.common.domain.models.UserModel;
import com.lanlania.garlador.common.repository.a.AccountManager;
import com.lanlania.garlador.common.repository.a.AppConfigStore;
import com.lanlania.garlador.common.repository.api.a.ConfigRequester;
import com.lanlania.garlador.common.repository.api.a.LoginRequest;
import com.lanlania.garlador.common.repository.api.b.RegisterContract;
import com.lanlania.garlador.common.repository.api.b.UserInfoCallback;
import com.lanlania.garlador.mobile.Garlador;
import com.lanlania.garlador.mobile.R;
import com.lanlania.garlador.mobile.b.AppInfo;
import com.lanlania.garlador.mobile.b.ToastUtils;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class SplashActivity extends BaseActivity implements RegisterContract.Listener, UserInfoCallback.Listener {

    private AccountManager userStore;
    private LoginRequest updateChecker;
    private ConfigRequester sessionRepository;
    private final Executor executor = Executors.newSingleThreadExecutor();
    /**
     * Preference key marking the referrer as handled. It is set only after a successful read, so
     * the other outcomes retry on the next launch.
     */
    private final String installReferrerKey = "checkedInstallReferrer";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        userStore = AccountManager.getInstance(this);
        updateChecker = new LoginRequest(this, this, getClass().getSimpleName());
        sessionRepository = new ConfigRequester(this, this, getClass().getSimpleName());
        sessionRepository.fetch();
        // Login is requested only for a user who is not logged in and has no token or an expired
        // one. Otherwise routing is tried at once and waits only for the configuration request.
        if (!userStore.isLoggedIn() && (!userStore.hasToken() || userStore.isTokenExpired())) {
            updateChecker.login("", "");
        } else {
            applyFarsiLocale();
        }
        SharedPreferences preferences = getPreferences(MODE_PRIVATE);
        boolean checkedInstallReferrer = preferences.getBoolean(installReferrerKey, false);
        if (!checkedInstallReferrer) {
            a_2 referrerClient = a_2.a(this).a();
            // The client is built on the main thread; the connection is made on the single
            // background thread.
            executor.execute(() -> fetchInstallReferrer(referrerClient));
        }
    }
    @Override
    public final void onUserLoaded(UserModel user) {
        userStore.saveUser(user);
        applyFarsiLocale();
    }

    @Override
    public final void onConfigLoaded(String message) {
        // The configuration reply's message is stored as the country before routing.
        Garlador.setCountry(message);
        applyFarsiLocale();
    }

    @Override
    public final void onError(String message, int type, int statusCode) {
        // A failure of either request still falls through to routing, so the splash does not
        // stall.
        applyFarsiLocale();
    }

    private void applyFarsiLocale() {
        // Returns until both requests have stopped loading. If configuration answers first while
        // login is still running, routing waits for the login callback.
        if (sessionRepository.isLoading() || updateChecker.isLoading())
            return;
        AppConfigStore appInfo = AppConfigStore.getInstance(SplashActivity.this);
        if (AppInfo.getVersionCode(SplashActivity.this) < appInfo.getMinVersionCode()) {
            ToastUtils.showMessage(this, R.string.update_to_new_version);
            finish();
            return;
        }
        if (!appInfo.isIntroSeen()) {
            openIntro();
        } else
            openMain();
    }

    private void openIntro() {
        Intent intent = new Intent(this, IntroActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        finish();
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    private void openMain() {
        Intent intent = new Intent(this, MainActivity.class);
        // Starts main on top of its parent stack built by TaskStackBuilder, so back navigation
        // follows the declared parents.
        TaskStackBuilder.create(getActivityContext())
                .addParentStack(MainActivity.class)
                .addNextIntentWithParentStack(intent)
                .startActivities();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    final void onFinish() {
        super.onFinish();
        cancelAll(updateChecker, sessionRepository);
    }

    private void fetchInstallReferrer(final a_2 referrerClient) {
        referrerClient.a(new c_2() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                switch (responseCode) {
                    case 0:
                        d_2 details;
                        try {
                            // On failure the stack trace is printed and the flag stays unset, so
                            // the next launch tries again.
                            details = referrerClient.b();
                        } catch (RemoteException e) {
                            e.printStackTrace();
                            return;
                        }
                        final String referrer = details.a();
                        Handler handler = new Handler(getMainLooper());
                        // Posted to the main looper so the receiver's onReceive runs on the main
                        // thread.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                com.google.android.gms.analytics.a_2 receiver = new com.google.android.gms.analytics.a_2();
                                Intent intent = new Intent("com.android.vending.INSTALL_REFERRER");
                                intent.putExtra("referrer", referrer);
                                receiver.onReceive(SplashActivity.this.getApplicationContext(), intent);
                            }
                        });
                        SharedPreferences preferences = getPreferences(MODE_PRIVATE);
                        // commit writes synchronously, so the flag is stored before the client's
                        // a() is called.
                        preferences.edit().putBoolean(installReferrerKey, true).commit();
                        referrerClient.a();
                        break;
                    // Codes 1 and 2 do nothing and leave the flag unset.
                    case 1:
                        break;
                    case 2:
                        break;
                }
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
            }
        });
    }
}
