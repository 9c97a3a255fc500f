package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import androidx.work.WorkInfo;
import androidx.work.impl.WorkManagerImpl;
import app.download.DownloadDataSource;
import app.download2.DownloadItemUiModel;
import app.download2.DownloadState;
import app.media.download.ContentLengthSource;
import com.garlador.model.media.local.DownloadLocalDataModel;
import com.garlador.model.media.local.DownloadStatusType;
import com.garlador.repository.config.ConfigStore;
import com.garlador.repository.media.MediaRepository;
import com.lanlania.garlador.mobile.appdownload.MediaDownloadListStateType;
import com.lanlania.garlador.mobile.appdownload.downloadList.DeleteByIdKt;
import com.lanlania.garlador.mobile.appdownload.downloadList.DownloadListViewModel;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import com.lanlania.garlador.mobile.singlepagesapp.common.DownloadOptionsViewModel;
import download.DownloadOptions;
import java.io.File;
import java.util.stream.Collectors;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.flow.FlowKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import storage.DownloadRequest;

/**
 * A download as the app starts one: the download options of a free title are read from the backend,
 * a quality is chosen, the row goes into the Room store and DownloadWorker (queued by the options
 * view model on WorkManager) fetches the stand-in's file; the download list's view model lists it
 * as done, and removing it drops the row and the file.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest extends AppRun {
  @Test
  public void aChosenQualityIsFetchedStoredListedAndRemoved() throws Exception {
    Application app = app();
    MainActivity activity = main(toMain(app));
    assertNotNull(ScreenText.await(() -> page(activity), 30_000));
    DownloadDataSource store = KoinJavaComponent.get(DownloadDataSource.class);
    DownloadLocalDataModel done = download(app, 101L, "720");
    File file = new File(app.getExternalFilesDir(null), "101/720.mp4");
    assertEquals(720 * 256, file.length());
    assertEquals(file.length(), done.getDownloadedBytes());

    // The download list's view model, as the downloads page loads it.
    DownloadListViewModel list = KoinJavaComponent.get(DownloadListViewModel.class);
    list.getDownloads();
    assertNotNull("the download is not listed",
        ScreenText.await(() -> list.getDownloadItems().isEmpty() ? null : list.getDownloadItems(), 30_000));
    DownloadItemUiModel item = list.getDownloadItems().get(0);
    assertEquals("The Quiet Harbor", item.getCaption());
    assertTrue(list.getProgressStates().get(101L) instanceof DownloadState.Done);
    report(activity, list);
    // The view model's other loads (on its work-info flows' first answers) land before the removal.
    ScreenText.await(() -> null, 1_000);

    DeleteByIdKt.deleteById(list, 101L, app);
    assertNotNull("the removed download is still listed",
        ScreenText.await(() -> list.getDownloadItems().isEmpty() ? list : null, 30_000));
    assertNull(stored(store, 101L));
    assertTrue(!file.exists());
    report(activity, list);
  }

  /**
   * Downloads [mediaId] as the app does: its download options are read from the backend, [quality]
   * is chosen and DownloadWorker fetches the file; returns the stored row once it is complete.
   */
  static DownloadLocalDataModel download(Application app, long mediaId, String quality) throws Exception {
    return download(app, mediaId, quality, false);
  }

  /** As the detail page downloads: the kids detail marks the row as the kids profile's. */
  static DownloadLocalDataModel download(Application app, long mediaId, String quality, boolean kid) throws Exception {
    start(app, mediaId, quality, kid);
    DownloadDataSource store = KoinJavaComponent.get(DownloadDataSource.class);
    DownloadLocalDataModel done = ScreenText.await(() -> {
      DownloadLocalDataModel row = stored(store, mediaId);
      return row != null && row.getStatus() == DownloadStatusType.Completed ? row : null;
    }, 60_000);
    assertNotNull("the download did not complete", done);
    // The worker's own end (its work's state), which the download list's work-info flows reload on.
    assertNotNull(ScreenText.await(() -> finished(app, mediaId), 30_000));
    return done;
  }

  /** Starts [mediaId]'s download as the app does (its options read, [quality] chosen), without waiting for it. */
  static void start(Application app, long mediaId, String quality, boolean kid) throws Exception {
    online(app);
    DownloadOptionsViewModel options = new DownloadOptionsViewModel(
        KoinJavaComponent.get(MediaRepository.class), KoinJavaComponent.get(DownloadDataSource.class),
        KoinJavaComponent.get(ContentLengthSource.class), KoinJavaComponent.get(ConfigStore.class),
        WorkManagerImpl.getInstance(app));
    Deferred<DownloadOptions> first = BuildersKt.async(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT,
        (scope, cont) -> FlowKt.first(options.getDownloadOptionFlow(), cont));
    Deferred<String> error = BuildersKt.async(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT,
        (scope, cont) -> FlowKt.first(options.getErrorFlow(), cont));
    options.getDownloadOption(mediaId, kid);
    DownloadOptions option = ScreenText.await(() -> first.isCompleted() ? first.getCompleted() : null, 30_000);
    assertNotNull("no download option came: " + (error.isCompleted() ? error.getCompleted() : ""), option);
    assertEquals(MediaDownloadListStateType.ALLOW, option.getMediaStateInDownloadList());
    assertEquals(2, options.getVideoQualityOptions().size());

    // The quality sheet's choice, on a device whose free space is not known.
    options.onVideoQualitySelected(new DownloadRequest(0L, 0L), quality, kid);
  }

  /** The device's network has internet access, as the downloader checks before it fetches. */
  static void online(Application app) {
    ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
    NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
    shadowOf(internet).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
    shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
  }

  private static Boolean finished(Application app, long mediaId) {
    try {
      return WorkManagerImpl.getInstance(app).getWorkInfosByTag("MEDIA_" + mediaId).get().stream()
          .allMatch(info -> info.getState().isFinished()) ? true : null;
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  static DownloadLocalDataModel stored(DownloadDataSource store, long id) {
    try {
      return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> store.getDownloadById(id, cont));
    } catch (InterruptedException e) {
      throw new IllegalStateException(e);
    }
  }

  private static void report(MainActivity activity, DownloadListViewModel list) {
    ScreenText.report(activity);
    System.out.println("Screen: " + page(activity).getClass().getName());
    System.out.println("Downloads: " + list.getDownloadItems().stream()
        .map(it -> it.getCaption() + " (" + list.getProgressStates().get(it.getId()).getClass().getSimpleName()
            + ", " + it.getTotalBytes() + " bytes)")
        .collect(Collectors.toList()));
  }
}
