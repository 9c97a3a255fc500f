package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import androidx.startup.InitializationProvider;
import app.subscription.SubscriptionPlan;
import com.lanlania.garlador.common_app.core.base.BaseActivityAppCompose;
import com.lanlania.garlador.mobile.subscription2.SubscriptionActivity;
import com.valronor.subscription.presentation.viewmodel.SubscriptionViewModel;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.backend.BackendServer;

/** The plans job: the subscription activity's view model loads the plans the backend sells. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionPlansTest {
  private static BackendServer backend;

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

  /** The app's Koin is global: the next test's application starts its own. */
  @After
  public void stopKoin() {
    DefaultContextExtKt.stopKoin();
  }

  @Test
  public void plansComeFromTheBackendWithTheirPrices() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
    SubscriptionActivity activity = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();
    SubscriptionViewModel viewModel = (SubscriptionViewModel) ((BaseActivityAppCompose) activity).getViewModel();

    viewModel.loadSubscriptionData();
    assertNotNull("no plans", ScreenText.await(() -> viewModel.getSubscriptionUiList().isEmpty() ? null : true, 20_000));

    List<String> plans = new ArrayList<>();
    for (SubscriptionPlan plan : viewModel.getSubscriptionUiList()) {
      plans.add(plan.getProductCode() + " " + plan.getTitle() + " " + plan.getActualPrice());
    }
    assertEquals(List.of("SUB-1M One month 990000", "SUB-3M Three months 2490000", "SUB-12M One year 7990000"), plans);
  }
}
