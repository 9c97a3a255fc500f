/*
 * Runs one ordered scenario against the real application: the app is started twice so the SDK
 * comes up, then MainActivity, the token, a push, its dismissal and an in-app campaign are driven
 * in turn. Every check reads shared state rather than return values: sdkEvents lists the keys in
 * CoreInternal's shared event queue, and zeblineEvents lists the messages held by the RudderClient
 * instance. Later steps depend on earlier ones, since the campaign needs the activity that is
 * already running and the page commands need the message it shows. find walks the window's views
 * to locate the message, and pageLink builds the requests the page's links are replayed as.
 */
package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.time.Duration;
import org.robolectric.android.controller.ActivityController;
import sdk.main.core.inappmessaging.display.mraid.ViewportWebView;
import app.navigation.helpers.TrackingProvidersHelper;
import com.garlador.model.analytics.TrackingProviders;
import com.google.firebase.messaging.RemoteMessage;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import com.rudderstack.android.sdk.core.RudderClient;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import sdk.main.core.CoreInternal;
import sdk.main.core.CoreProxy;
import sdk.main.core.PushMessagingService;
import tracking.TrackingProvidersKt;
import zebline.ZeblineTracker;

/**
 * The push/in-app SDK as the app runs it: a first start stores the backend's tracking providers, the
 * app's next start initialises the SDK from them (GarladorApplication), the home screen's events
 * reach EventLoggerImpl, the SDK and Zebline, the FCM token reaches Zebline and the SDK, and a push
 * the app receives is shown as a notification whose dismissal reaches DismissNotificationReceiver,
 * and an in-app campaign the SDK receives is shown when the app records its event; its page's
 * mraid:// commands record an event, copy a text to the clipboard and close it.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends AppRun {
  @Test
  public void sdkStartsWithTheAppAndHandlesEventsTokenAndPush() throws Exception {
    Application app = app();
    launch(app);
    // The application returned by the restart is kept because the token step below reads its
    // config repository and its Zebline provider.
    GarladorApplication garlador = restart(app);
    // Checked before anything else, because every later assertion reads the event queue of
    // CoreInternal.sharedInstance().
    assertTrue("the SDK did not start", CoreProxy.isInitialized());
    System.out.println("SDK: initialised, device " + CoreProxy.getDeviceId());

    // Analytics: the main activity's start logs the sign-up event through EventLoggerImpl.
    ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class, launch(app)).setup();
    // The same activity instance is reused by the in-app step, which cycles mainController rather
    // than building a new activity.
    MainActivity main = mainController.get();
    ScreenText.report(main);
    System.out.println("Screen: " + main.getClass().getName());
    // sdkEvents is rebuilt on each call, so the failure message shows the queue as it stood when
    // the check failed.
    assertTrue("no Signup event in the SDK: " + sdkEvents(), sdkEvents().contains("Signup"));
    // Zebline entries are formatted as "type:name", so "track:Signup" means a track message named
    // Signup.
    assertTrue("no Signup event in Zebline", zeblineEvents().contains("track:Signup"));
    System.out.println("Analytics: SDK events " + sdkEvents() + ", Zebline " + zeblineEvents());

    // FCM token, handed to the listener the application registers on Firebase's token request.
    TrackingProviders[] providers = garlador.getConfigRepository().getTrackingProviders();
    // Both providers come from the one stored array, and each flag passed to the listener is
    // TrackingProvidersHelper's answer to whether that provider handles the "Token" attribute.
    TrackingProviders inTrack = TrackingProvidersKt.findInTrackProvider(providers);
    TrackingProviders zebline = garlador.findZeblineProvider();
    // The listener is invoked directly with a fixed token instead of waiting for Firebase to
    // produce one.
    new PushTokenListener(garlador, zebline, TrackingProvidersHelper.INSTANCE.isAttributeHandled(zebline, "Token"),
        inTrack, TrackingProvidersHelper.INSTANCE.isAttributeHandled(inTrack, "Token")).invoke("fcm-token-1");
    assertEquals("fcm-token-1", CoreInternal.sharedInstance().getPushToken());
    assertEquals("fcm-token-1", ZeblineTracker.pushToken);
    // Besides storing the token, the SDK queues an internal event that records it.
    assertTrue(sdkEvents().contains("[INT]_push_token"));
    System.out.println("Token: SDK " + CoreInternal.sharedInstance().getPushToken() + ", Zebline " + ZeblineTracker.pushToken);

    // A push as FCM delivers it to the app's messaging service.
    shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    // The keys id, title and message make up the data payload, and title and message come back
    // below as the notification's EXTRA_TITLE and EXTRA_TEXT. The permission is granted first so
    // that posting the notification is allowed.
    Bundle push = new Bundle();
    push.putString("id", "push-1");
    push.putString("title", "New episode");
    push.putString("message", "Episode 2 of Northern Line is out");
    // A fresh service is built and created for each message, and onMessageReceived is called on it
    // directly.
    Robolectric.buildService(PushMessagingService.class).create().get().onMessageReceived(new RemoteMessage(push));
    ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));
    // The lambda answers null while nothing is posted, so await keeps polling for up to 10 000 ms
    // and yields the first notification once one appears.
    Notification shown = ScreenText.await(() -> notifications.getAllNotifications().isEmpty() ? null : notifications.getAllNotifications().get(0), 10_000);
    assertNotNull("no notification", shown);
    String title = String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TITLE));
    String text = String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT));
    System.out.println("Screen: notification on channel " + shown.getChannelId());
    System.out.println("Texts: " + title + " | " + text);
    // The notification is expected on this channel.
    assertEquals("INT_TMP_MARKETING_AMPLIFIER", shown.getChannelId());
    assertEquals("New episode", title);
    assertEquals("Episode 2 of Northern Line is out", text);
    assertTrue(sdkEvents().contains("[INT]_push_notification_received"));

    // Swiping it away sends its delete intent to DismissNotificationReceiver.
    shown.deleteIntent.send();
    // Draining the main looper lets the delete intent's receiver run before the assertions that
    // follow.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue("the notification stayed", notifications.getAllNotifications().isEmpty());
    assertTrue("no dismissal recorded: " + sdkEvents(), sdkEvents().contains("[INT]_push_notification_dismissed"));
    // The dismissal also starts a service, and its intent is checked by action.
    Intent stop = shadowOf(app).getNextStartedService();
    assertEquals("action_stop_timer", stop.getAction());
    System.out.println("Dismissed: notifications left " + notifications.size() + ", SDK events " + sdkEvents());

    // In-app messages: a campaign arrives as an FCM data message, and the next Signup event the
    // main activity records shows it over the activity.
    Bundle campaign = new Bundle();
    // A pushType of IN_APP routes the message to in-app handling rather than to a notification.
    campaign.putString("pushType", "IN_APP");
    // There is one message with showCount 1 and a customEvent condition whose key EQUAL_TO Signup,
    // so only a Signup event shows it. Its html is entity-escaped and loads mraid.min.js, and it
    // is laid out CENTER with a 300 by 200 DP fallback size.
    campaign.putString("messages", "[{\"id\": \"iam-1\", \"layout\": \"HTML\", \"title\": \"Offer\", \"showCount\": 1, \"endDate\": \"2099-01-01T00:00:00Z\","
        + " \"html\": \"&lt;script src='mraid.min.js'&gt;&lt;/script&gt;&lt;p&gt;Half price this week&lt;/p&gt;\","
        + " \"whenAndWhereConditions\": {\"customEvent\": {\"conjunction\": \"AND\","
        + " \"terms\": [{\"term\": \"key\", \"operator\": \"EQUAL_TO\", \"value\": \"Signup\"}]}},"
        + " \"config\": {\"position\": \"CENTER\", \"fallbackMetric\": {\"width\": {\"value\": 300, \"unit\": \"DP\"},"
        + " \"height\": {\"value\": 200, \"unit\": \"DP\"}}}}]");
    Robolectric.buildService(PushMessagingService.class).create().get().onMessageReceived(new RemoteMessage(campaign));
    // The main looper is advanced by two seconds so that the SDK finishes handling the campaign
    // before the received event is checked.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    assertTrue("campaign not received: " + sdkEvents(), sdkEvents().contains("[INT]_IN_APP_RECEIVED"));
    // Cycling the activity through stop and restart runs its start again, which logs another
    // Signup; that is the event the campaign waits for.
    mainController.pause().stop().restart().start().resume();
    // Each poll advances the looper by 500 ms and lays out the decor view, so that a newly added
    // message view is measured. It then searches for the ViewportWebView, for up to 20 000 ms.
    View shownMessage = ScreenText.await(() -> {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
      ScreenText.layOut(main.getWindow().getDecorView());
      return find(main.getWindow().getDecorView(), ViewportWebView.class);
    }, 20_000);
    assertNotNull("the in-app message was not shown", shownMessage);
    System.out.println("Screen: in-app message " + shownMessage.getClass().getName() + " over " + main.getClass().getName());
    // Prints the HTML that the message's WebView last loaded.
    System.out.println("Texts: " + shadowOf((WebView) shownMessage).getLastLoadDataWithBaseURL().data);

    // The message's page talks to the SDK through mraid:// links: it records an event and closes.
    WebView page = (WebView) shownMessage;
    // The JSON is URL-encoded so that its braces, quotes and spaces survive as the json query
    // parameter of the mraid link.
    String json = URLEncoder.encode("{\"key\": \"OfferSeen\", \"attributes\": {\"plan\": \"half\"}}", "UTF-8");
    // A true result means the page's client consumed the link instead of letting the WebView
    // navigate.
    assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, pageLink("mraid://recordNativeEvent?json=" + json)));
    assertTrue("the page's event was not recorded: " + sdkEvents(), sdkEvents().contains("OfferSeen"));
    // Its copy button puts the offer's text on the clipboard as the page gave it.
    String copy = URLEncoder.encode("{\"text\": \"50% off\"}", "UTF-8");
    assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, pageLink("mraid://copyToClipboard?json=" + copy)));
    // The clipboard is read through the page's context, which is the context the copy command
    // used.
    ClipData clip = page.getContext().getSystemService(ClipboardManager.class).getPrimaryClip();
    assertEquals("50% off", String.valueOf(clip.getItemAt(0).getText()));
    // Its picture link (storage granted, as up to Android 9) asks in words, not resource names.
    shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).requestedPermissions = new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    // Sent before storePicture; its result is not asserted. Just before this, the package's
    // requested permissions are replaced with WRITE_EXTERNAL_STORAGE only.
    shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, pageLink("mraid://enable"));
    String pic = URLEncoder.encode("{\"uri\": \"https://example.com/offer.png\"}", "UTF-8");
    shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, pageLink("mraid://storePicture?json=" + pic));
    // The dialog checked is the latest one shown, which is the one opened by storePicture.
    AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
    assertNotNull("no store-picture dialog", ask);
    // The title, message and both button labels are joined with | so that one assertion compares
    // all four and reports all of them if it fails.
    assertEquals("Store picture|Store this picture on your device?|Store|Decline", shadowOf(ask).getTitle() + "|" + shadowOf(ask).getMessage()
        + "|" + ask.getButton(AlertDialog.BUTTON_POSITIVE).getText() + "|" + ask.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
    // Declining the dialog; ScreenText.click must report that it clicked.
    assertTrue(ScreenText.click(ask.getButton(AlertDialog.BUTTON_NEGATIVE)));
    shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, pageLink("mraid://close"));
    // The lambda returns the decor view only once no ViewportWebView remains, so a non-null result
    // means the message closed within 10 000 ms.
    View left = ScreenText.await(() -> {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
      return find(main.getWindow().getDecorView(), ViewportWebView.class) == null ? main.getWindow().getDecorView() : null;
    }, 10_000);
    assertNotNull("the in-app message stayed", left);
    assertTrue("no close recorded: " + sdkEvents(), sdkEvents().contains("[INT]_IN_APP_CLOSED"));
    System.out.println("Screen: " + main.getClass().getName() + " after the message closed; SDK events " + sdkEvents());
  }

  /** A link the page follows, as the WebView hands it to its client. */
  private static WebResourceRequest pageLink(String url) {
    // A main-frame GET with a user gesture, no redirect and an empty header map; only the URL
    // varies between calls.
    return new WebResourceRequest() {
      @Override public Uri getUrl() { return Uri.parse(url); }
      @Override public boolean isForMainFrame() { return true; }
      @Override public boolean isRedirect() { return false; }
      @Override public boolean hasGesture() { return true; }
      @Override public String getMethod() { return "GET"; }
      @Override public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
    };
  }

  /**
   * Searches depth-first in pre-order, testing the view itself before its children, and returns
   * the first match or null.
   */
  private static View find(View view, Class<?> type) {
    if (type.isInstance(view)) return view;
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = find(((ViewGroup) view).getChildAt(i), type);
        if (found != null) return found;
      }
    }
    return null;
  }

  /**
   * Returns the event keys in queue order; getString throws if any queued event has no "key".
   */
  private static List<String> sdkEvents() throws Exception {
    JSONArray events = CoreInternal.sharedInstance().eventQueue().events();
    List<String> keys = new ArrayList<>();
    for (int i = 0; i < events.length(); i++) keys.add(((JSONObject) events.get(i)).getString("key"));
    return keys;
  }

  /**
   * With no RudderClient instance the result is an empty list, so the Zebline check fails on its
   * assertion instead of throwing.
   */
  private static List<String> zeblineEvents() {
    List<String> names = new ArrayList<>();
    if (RudderClient.getInstance() == null) return names;
    for (RudderClient.Message m : RudderClient.getInstance().getMessages()) names.add(m.type + ":" + m.name);
    return names;
  }
}
