package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import androidx.compose.ui.platform.AndroidUiDispatcher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.startup.InitializationProvider;
import com.lanlania.garlador.analytics.eventlogger.EventLoggerImpl;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import com.lanlania.garlador.splash_mo.SplashActivity;
import java.lang.reflect.Field;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.EmptyCoroutineContext;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.koin.core.context.DefaultContextExtKt;
import stubs.backend.BackendServer;

/** Base of the app's tests: the backend stand-in per class, Koin per test, and the app's start to its main screen. */
abstract class AppRun {
  static BackendServer backend;

  @BeforeClass
  public static void startBackend() throws Exception {
    backend = BackendServer.start(0);
    System.setProperty("garlador.api.url", backend.baseUrl());
  }

  @AfterClass
  public static void stopBackend() {
    backend.stop();
    System.clearProperty("garlador.api.url");
  }

  /**
   * Compose's main dispatcher is one a JVM and outlives a test: Robolectric empties the main looper after each,
   * dropping the run the dispatcher had posted while it still counts it as posted, so it posted no more and a
   * later start's pages never recomposed. Posts its runs anew.
   */
  @Before
  public void repostComposeDispatcher() throws ReflectiveOperationException {
    AndroidUiDispatcher ui = (AndroidUiDispatcher) AndroidUiDispatcher.Companion.getMain().get(ContinuationInterceptor.Key);
    for (String posted : new String[] {"scheduledTrampolineDispatch", "scheduledFrameDispatch"}) {
      Field field = AndroidUiDispatcher.class.getDeclaredField(posted);
      field.setAccessible(true);
      field.setBoolean(ui, false);
    }
    ui.dispatch(EmptyCoroutineContext.INSTANCE, () -> {});
  }

  /** The app's Koin is global: the next test's application starts its own. */
  @After
  public void stopKoin() {
    DefaultContextExtKt.stopKoin();
  }

  /** The application, with the startup provider a device runs first (Robolectric installs none of the manifest's). */
  static Application app() {
    Application app = RuntimeEnvironment.getApplication();
    // Robolectric leaves the process name unset once the application has meta-data; WorkManager then takes
    // this for a secondary process and schedules nothing. A device names the process after the package.
    if (app.getApplicationInfo().processName == null) app.getApplicationInfo().processName = app.getPackageName();
    Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
    return app;
  }

  /** Starts the launcher activity as the home screen does. */
  static Activity splash(Application app) {
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    assertNotNull(launch);
    return Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
  }

  /** The intent the splash starts next. */
  static Intent next(Activity splash) throws InterruptedException {
    Intent next = ScreenText.await(() -> shadowOf(splash).getNextStartedActivity(), 30_000);
    assertNotNull("the splash started no activity", next);
    return next;
  }

  /** The app's next start: the application starts again and reads what the last start stored. */
  static GarladorApplication restart(Application app) {
    DefaultContextExtKt.stopKoin();
    EventLoggerImpl.instance = null;
    GarladorApplication garlador = (GarladorApplication) app;
    garlador.onCreate();
    return garlador;
  }

  static Intent launch(Application app) throws InterruptedException {
    return next(splash(app));
  }

  /** Starts the app as a user does (a first start, then a returning one): the main activity's intent. */
  static Intent toMain(Application app) throws InterruptedException {
    launch(app);
    return launch(app);
  }

  static MainActivity main(Intent intent) {
    return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
  }

  static String target(Application app, Intent intent) {
    return intent.resolveActivity(app.getPackageManager()).getClassName();
  }

  /** The page the activity's nav host shows, or null. */
  static Fragment page(FragmentActivity activity, int host) {
    Fragment nav = activity.getSupportFragmentManager().findFragmentById(host);
    return nav == null ? null : nav.getChildFragmentManager().getPrimaryNavigationFragment();
  }

  static Fragment page(MainActivity activity) {
    return page(activity, R.id.navHostFragment);
  }

  /** Waits for the activity's nav host to show a page of the type. */
  static <T extends Fragment> T awaitPage(FragmentActivity activity, int host, Class<T> type) throws InterruptedException {
    return ScreenText.await(() -> type.isInstance(page(activity, host)) ? type.cast(page(activity, host)) : null, 30_000);
  }

  static <T extends Fragment> T awaitPage(MainActivity activity, Class<T> type) throws InterruptedException {
    return awaitPage(activity, R.id.navHostFragment, type);
  }
}
