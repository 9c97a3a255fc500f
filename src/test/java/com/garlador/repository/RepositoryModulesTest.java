package com.garlador.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import com.garlador.model.APIResult;
import com.garlador.repository.account.AccountRepository;
import com.garlador.repository.account.model.LoginByAnonymousDataModel;
import com.garlador.repository.config.ConfigStore;
import com.garlador.repository.di.DIModulesKtKt;
import com.lanlania.garlador.mobile.di.AppDIModulesKt;
import com.garlador.repository.media.MediaRepository;
import com.garlador.repository.menu.MenuLocalSource;
import com.garlador.model.media.MediaDataModel;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.JvmClassMappingKt;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.context.DefaultContextExtKt;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import stubs.backend.BackendServer;

/** The repository modules that the app's Koin start loads (the app module binds their request headers), against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RepositoryModulesTest {
  private BackendServer backend;

  @Before
  public void start() throws Exception {
    backend = BackendServer.start(0);
    System.setProperty("garlador.api.url", backend.baseUrl());
    DefaultContextExtKt.startKoin(app -> {
      KoinExtKt.androidContext(app, RuntimeEnvironment.getApplication());
      app.modules(DIModulesKtKt.getModules());
      app.modules(AppDIModulesKt.getModules());
      return kotlin.Unit.INSTANCE;
    });
  }

  @After
  public void stop() {
    DefaultContextExtKt.stopKoin();
    backend.stop();
    System.clearProperty("garlador.api.url");
  }

  private static <T> T koin(Class<T> type) {
    return GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(type), null, null);
  }

  /** A suspend function of the app, called from Java. */
  private interface Suspending {
    Object call(Continuation<Object> continuation);
  }

  @SuppressWarnings("unchecked")
  private static <T> T await(Suspending call) throws InterruptedException {
    return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> call.call((Continuation<Object>) continuation));
  }

  @Test
  public void anonymousLoginConfigAndMenusComeFromTheBackend() throws Exception {
    AccountRepository account = koin(AccountRepository.class);
    APIResult<LoginByAnonymousDataModel> login = await(account::loginByAnonymous);
    assertTrue(login.toString(), login instanceof APIResult.Success);
    String token = ((APIResult.Success<LoginByAnonymousDataModel>) login).getData().getAnonymousToken();
    assertFalse(token == null || token.isEmpty());

    ConfigStore config = koin(ConfigStore.class);
    assertTrue(await(config::loadConfig) instanceof APIResult.Success);

    MenuLocalSource menu = koin(MenuLocalSource.class);
    APIResult<List<?>> menus = await(menu::getFavoriteMenus);
    assertTrue(menus.toString(), menus instanceof APIResult.Success);
    assertFalse(((APIResult.Success<List<?>>) menus).getData().isEmpty());
  }

  @Test
  public void mediaRowsArePaged() throws Exception {
    MediaRepository media = koin(MediaRepository.class);
    List<MediaDataModel> first = rows(await(c -> media.fetchLatestMovies(1, 2, c)));
    List<MediaDataModel> second = rows(await(c -> media.fetchLatestMovies(2, 2, c)));
    assertEquals(2, first.size());
    assertNotEquals(first.get(0).getId(), second.get(0).getId());
  }

  @Test
  public void anUnreachableBackendGivesAnErrorResult() throws Exception {
    backend.stop();
    MediaRepository media = koin(MediaRepository.class);
    APIResult<?> result = await(c -> media.fetchLatestMovies(1, 2, c));
    assertTrue(String.valueOf(result), result instanceof APIResult.Error);
  }

  @SuppressWarnings("unchecked")
  private static List<MediaDataModel> rows(APIResult<?> result) {
    assertTrue(String.valueOf(result), result instanceof APIResult.Success);
    List<MediaDataModel> data = ((APIResult.Success<List<MediaDataModel>>) result).getData();
    assertNotNull(data);
    return data;
  }
}
