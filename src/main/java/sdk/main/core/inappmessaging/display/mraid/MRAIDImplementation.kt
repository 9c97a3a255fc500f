package sdk.main.core.inappmessaging.display.mraid

import android.Manifest
import android.app.AlertDialog
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Insets
import android.graphics.Rect
import android.media.AudioManager
import android.media.MediaRouter
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.util.Base64
import android.view.WindowInsets
import android.view.WindowManager
import android.view.WindowMetrics

import ir.beltetra.android.sdk.R

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.HashMap
import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

import sdk.main.core.ClipboardManager
import sdk.main.core.CoreProxy
import sdk.main.core.inappmessaging.display.Configuration
import sdk.main.core.inappmessaging.display.Dimension
import sdk.main.core.inappmessaging.display.UnitType
import sdk.main.core.inappmessaging.display.ViewportMetrics
import sdk.main.core.inappmessaging.display.internal.Logging
import sdk.main.core.inappmessaging.display.mraid.utils.Hex
import sdk.main.core.inappmessaging.display.mraid.utils.ViewUtil
import sdk.main.core.inappmessaging.display.mraid.utils.W3CEvent

/**
 * Every method works through owner: JavaScript is injected into it, and its configuration,
 * listener and activity are used for native actions.
 */
class MRAIDImplementation(
  private val owner: ViewportWebView
) {
  /**
   * Holds the orientation last reported to the page; checkOrientationChange compares the
   * activity's current orientation against it.
   */
  private var lastRotation: Orientation? = Orientation.Unspecified
  private var mediaRouter: MediaRouter? = null
  private var callback: MediaRouter.Callback? = null
  /**
   * Becomes true only after the ready event has been injected. It keeps webViewFinishedLoading
   * from running twice and holds back volume and exposure events until then.
   */
  private var readyFired = false;
  private var resized = false
  private var expanded = false
  /**
   * These flags gate the createCalendarEvent and storePicture commands in dispatchMraidCall; while
   * a flag is false, its command falls through to the unsupported-command log.
   */
  private var supportsCalendar = false
  private var supportsPictureAPI = false

  /**
   * Holds the last exposure JSON sent to the page, so an unchanged exposure is not sent again.
   */
  private var exposureVal = ""

  /**
   * Re-sends orientation, max size and screen size only when the orientation has changed, because
   * both sizes depend on it.
   */
  fun checkOrientationChange() {
    val rotationFromRequest = Orientation.fromAndroidActivity(owner.activity)
    if (lastRotation != rotationFromRequest) {
      lastRotation = rotationFromRequest;
      setCurrentAppOrientation(lastRotation)
      setMaxSize()
      setScreenSize()
    }
  }

  /**
   * Takes the first two Dimension values as width and height; the !! throws if either value is
   * null.
   */
  private fun getScreenSize(): FloatArray {
    val display = ViewUtil.getScreenSizeAsPixels(owner.activity)
    val width = display[0].value!!
    val height = display[1].value!!
    return floatArrayOf(width, height)
  }

  private fun setScreenSize() {
    val screenSize = getScreenSize()
    val width = screenSize[0]
    val height = screenSize[1]
    val mraidDisplayMetrics = MraidDisplayMetrics(owner.activity.resources.displayMetrics)
    owner.injectJavaScript(MraidCommands.setScreenSize(width, height, mraidDisplayMetrics))
  }

  /**
   * Reports the screen size minus the system bars. heightInsets holds left plus right and is taken
   * from the width; widthInsets holds top plus bottom and is taken from the height. For example, a
   * 1080x2340 screen with top 63 and bottom 126 gives a max size of 1080x2151.
   */
  private fun setMaxSize() {
    val screenSize = getScreenSize()
    var top = 0
    var bottom = 0
    var left = 0
    var right = 0
    // On API 30 and above the insets come from WindowMetrics. Older versions read the view's
    // rootWindowInsets, which is null while the view is detached, so each inset falls back to 0.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      val wm: WindowManager =  owner.activity.windowManager
      val metrics: WindowMetrics = wm.currentWindowMetrics
      val insets: Insets = metrics.windowInsets.getInsets(WindowInsets.Type.systemBars())
      top = insets.top
      bottom = insets.bottom
      left = insets.left
      right = insets.right
    } else {
      top = owner.rootWindowInsets?.systemWindowInsetTop ?: 0
      bottom = owner.rootWindowInsets?.systemWindowInsetBottom ?: 0
      left = owner.rootWindowInsets?.systemWindowInsetLeft ?: 0
      right = owner.rootWindowInsets?.systemWindowInsetRight ?: 0
    }
    val heightInsets = left + right
    val widthInsets = bottom + top
    owner.injectJavaScript(MraidCommands.setMaxSize(screenSize[0] - heightInsets, screenSize[1] - widthInsets))
  }

  /**
   * The default argument is evaluated on each call, so a call with no argument sends the
   * activity's current orientation.
   */
  private fun setCurrentAppOrientation(
    orientation: Orientation? = Orientation.fromAndroidActivity(
      owner.activity
    )
  ) {
    owner.injectJavaScript(MraidCommands.setCurrentAppOrientation(orientation))
  }

  private fun setSupports(
    view: ViewportWebView,
    feature: String?,
    value: Boolean
  ) {
    view.injectJavaScript(MraidCommands.setSupports(feature, value))
  }

  /**
   * storePicture is advertised only when WRITE_EXTERNAL_STORAGE is granted, and the same check
   * sets supportsPictureAPI, which lets the command through dispatch. inlineVideo is always
   * reported as false.
   */
  private fun setSupportsValues(
    view: ViewportWebView
  ) {
    val packageManager = owner.context.packageManager
    val hasWritePermission = packageManager.checkPermission(
      Manifest.permission.WRITE_EXTERNAL_STORAGE,
      owner.context.packageName
    ) == PackageManager.PERMISSION_GRANTED
    if (hasWritePermission) {
      setSupports(view, "storePicture", true)
      supportsPictureAPI = true
    }
    setSupports(view, "inlineVideo", false)
  }

  /**
   * Registers at most once, because a non-null mediaRouter skips the block. Route changes, route
   * selection and volume changes each re-read the music stream volume. An event is also fired
   * right after registering, so the page gets a starting value.
   */
  private fun startAudioVolumeListener() {
    if (null == mediaRouter) {
      mediaRouter = owner.context.getSystemService(Context.MEDIA_ROUTER_SERVICE) as MediaRouter
      callback = object : MediaRouter.Callback() {
        override fun onRouteAdded(router: MediaRouter, route: MediaRouter.RouteInfo) {
          Logging.logd("onRouteAdded " + route.name)
          // ignore.
        }

        override fun onRouteChanged(router: MediaRouter, route: MediaRouter.RouteInfo) {
          Logging.logd("onRouteChanged " + route.name)
          fireAudioVolumeChangeEvent(audioVolumePercentage)
        }

        override fun onRouteGrouped(
          router: MediaRouter,
          route: MediaRouter.RouteInfo,
          group: MediaRouter.RouteGroup,
          index: Int
        ) {
          Logging.logd("onRouteUngrouped " + route.name)
          // Don't care.
        }

        override fun onRouteRemoved(router: MediaRouter, route: MediaRouter.RouteInfo) {
          Logging.logd("onRouteRemoved " + route.name)
          // Don't care.
        }

        override fun onRouteSelected(router: MediaRouter, type: Int, route: MediaRouter.RouteInfo) {
          Logging.logd("onRouteSelected " + route.name)
          fireAudioVolumeChangeEvent(audioVolumePercentage)
        }

        override fun onRouteUngrouped(
          router: MediaRouter, route: MediaRouter.RouteInfo,
          group: MediaRouter.RouteGroup
        ) {
          Logging.logd("onRouteUngrouped " + route.name)
          // Don't care.
        }

        override fun onRouteUnselected(
          router: MediaRouter,
          type: Int,
          route: MediaRouter.RouteInfo
        ) {
          Logging.logd("onRouteUnselected " + route.name)
          // Don't care.
        }

        override fun onRouteVolumeChanged(router: MediaRouter, route: MediaRouter.RouteInfo) {
          Logging.logd(
            "onRouteVolumeChanged " + router.defaultRoute.category.name
          )
          fireAudioVolumeChangeEvent(audioVolumePercentage)
        }
      }
      // CALLBACK_FLAG_UNFILTERED_EVENTS asks for events on all routes of the user type, not only
      // the active one.
      mediaRouter?.addCallback(
        MediaRouter.ROUTE_TYPE_USER, callback!!,
        MediaRouter.CALLBACK_FLAG_UNFILTERED_EVENTS
      )
      fireAudioVolumeChangeEvent(audioVolumePercentage)
    }
  }

  /**
   * Clearing both fields lets a later audioVolumeChange command register the listener again.
   */
  private fun stopAudioVolumeListener() {
    if (null != mediaRouter && null != callback) {
      mediaRouter!!.removeCallback(callback!!)
      mediaRouter = null
      callback = null
    }
  }

  fun dispatchMraidCall(url: String) {
    Logging.logd("MRAID-CALL", url)
    // Removes only the first occurrence of the scheme text.
    var command = url.replaceFirst("mraid://".toRegex(), "")
    val commandIndex = command.indexOf('?')
    var jsonParams: JSONObject? = null
    var jsonString: String? = null
    if (commandIndex >= 0) {
      val realCommand = command.substring(0, commandIndex)
      val params = command.substring(commandIndex + 1)
      // Without the prefix, the first "json=" anywhere in the query is removed instead.
      var json =
        if (params.startsWith("json=")) params.substring(5) else params.replaceFirst("json=".toRegex(), "")
      json = decode(json)
      jsonString = json
      try {
        jsonParams = JSONObject(json)
      } catch (e: JSONException) {
        Logging.loge("Exception parsing parameters: " + e.message)
      }
      command = realCommand
    }
    when {
      "recordNativeEvent"==command -> recordInternalEvent(jsonParams)
      "authKey"==command-> authKeyJsCallback()
          "appKey"==command-> appKeyJsCallback()
          "deviceId"==command-> deviceIdJsCallback()
          "userId"==command-> userIdJsCallback()
          "copyToClipboard"==command-> copyToClipboard(jsonParams)
          "recordNativeClickEvent"==command-> recordClick(jsonParams)
          "deeplink"==command-> deeplink(jsonParams)
          "setConfiguration"==command-> setConfiguration(jsonString)

          // The command names for expand and resize are the labels of MraidState.Expanded and
          // MraidState.Resized.
          MraidState.Expanded.label==command-> expand()
          "setOrientationProperties" ==command-> setOrientationProperties(jsonParams)
          "close"== command-> close()
          "unload"== command-> unload(jsonParams)
          MraidState.Resized.label== command-> resize(jsonString)
      // When the support flag is false, this branch and the storePicture branch do not match, so
      // the command reaches the else branch.
      supportsCalendar
              && "createCalendarEvent"==command
      -> createCalendarEvent(jsonString)
      "playVideo"==command-> playVideo(jsonParams)
      supportsPictureAPI
              && "storePicture"==command
      -> storePicture(jsonParams)
      "open"== command-> open(jsonParams)
      "audioVolumeChange"==command -> {
        startAudioVolumeListener()
      }
      "enable"==command -> {
        owner.fireMRAIDEnabled()
      }
      else -> {
        val warning =
          owner.context.resources.getString(R.string.unsupported_mraid, command)
        Logging.logd(warning)
      }
    }
  }

  /**
   * Each attribute is turned into a string with optString, and blank values are dropped. For
   * example, {"key":"buy","attributes":{"sku":"A1","note":""}} records "buy" with {sku=A1}. A
   * blank key records nothing, and an empty map uses the overload without attributes.
   */
  private fun recordInternalEvent(parameters: JSONObject?) {
    if (parameters == null) return
    val key = parameters.optString("key")
    val attributes = parameters.optJSONObject("attributes")
    val attributeMap: MutableMap<String,Any> = HashMap()
    if (attributes != null) {
      for (attr in attributes.keys()) {
        val value = attributes.optString(attr)
        if (value.isNullOrBlank().not()) attributeMap.put(attr, value)
      }
    }
    if (key.isNullOrBlank().not()) {
      if (attributeMap.isNotEmpty()) CoreProxy.recordEvent(key, attributeMap)
      else CoreProxy.recordEvent(key)
    }
  }

  /**
   * A missing "url" is passed to the listener as optString's default value.
   */
  private fun recordClick(parameters: JSONObject?) {
    if (parameters == null) return
    val url = parameters.optString("url")
    owner.mraidListener?.onClicked(url)
  }

  /**
   * This method and the next three read one identifier from CoreProxy and inject it back as a
   * JavaScript response.
   */
  private fun authKeyJsCallback() {
    val key = CoreProxy.getAuthKey()
    owner.injectJavaScript(MraidCommands.getAuthKey(key))
  }
  private fun appKeyJsCallback() {
    val key = CoreProxy.getAppKey()
    owner.injectJavaScript(MraidCommands.getAppKey(key))
  }
  private fun deviceIdJsCallback() {
    val key = CoreProxy.getDeviceId()
    owner.injectJavaScript(MraidCommands.getDeviceId(key))
  }
  private fun userIdJsCallback() {
    val key = CoreProxy.getUserId()
    owner.injectJavaScript(MraidCommands.getUserId(key))
  }
  /**
   * Orientation.fromString maps the page's orientation name before the owner applies it.
   */
  private fun setOrientationProperties(parameters: JSONObject?) {
    if (parameters == null) return
    val orientation = parameters.optString("orientation")
    val translatedOrientation = Orientation.fromString(orientation)
    owner.setOrientationProperties(translatedOrientation)
  }

  /**
   * setPackage limits resolution to the host app's own activities. queryIntentActivities checks
   * for a handler first, so startActivity is not called when nothing can open the link.
   */
  private fun deeplink(parameters: JSONObject?) {
    if (parameters == null) return
    val deeplink = parameters.optString("deeplink")
    if (deeplink.isNullOrBlank().not()) {
      val intent = Intent(Intent.ACTION_VIEW)
      intent.setData(Uri.parse(deeplink))
      intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
      intent.setPackage(owner.context.packageName)
      val packageManager: PackageManager = owner.context.packageManager
      val activities = packageManager.queryIntentActivities(intent, 0)
      if (activities.isEmpty())
        Logging.loge("No application found to handle deeplink")
      else
        owner.activity.startActivity(intent)
    }

  }
  /**
   * The MIME type is always set to video/mp4. If no player activity exists, the failure is
   * swallowed and nothing happens.
   */
  private fun playVideo(parameters: JSONObject?) {
    if (parameters == null) return
    val uri = parameters.optString("uri")
    if (uri.isNullOrBlank()) {
      val warning = owner.context.resources.getString(R.string.play_vide_no_uri)
      Logging.logd(warning)
      return
    }
    val intent = Intent(Intent.ACTION_VIEW)
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    try {
      intent.setDataAndType(Uri.parse(uri), "video/mp4")
    } catch (e: UnsupportedEncodingException) {
      val warning = owner.context.resources
          .getString(R.string.unsupported_encoding)
      Logging.logd(warning)
      return
    }
    try {
      owner.context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
      // No activity can play the video; ignored.
    }
  }

  /**
   * Blank or missing text copies nothing.
   */
  private fun copyToClipboard(parameters: JSONObject?) {
    if (parameters == null) return
    var text = parameters.optString("text")
    if (text.isNullOrBlank().not()) {
      var clipboardManager: ClipboardManager = ClipboardManager()
      clipboardManager.copyToClipboard(owner.context, text)
    }
  }

  /**
   * The raw JSON string is parsed by W3CEvent. FLAG_ACTIVITY_NEW_TASK is set because the intent
   * starts from the view's context.
   */
  private fun createCalendarEvent(json: String?) {
    if (json.isNullOrBlank()) return
    val event: W3CEvent = W3CEvent.createFromJSON(json)
    try {
      var intent = event.insertIntent
      intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
      owner.context.startActivity(intent)
      val warning = owner.context.resources
          .getString(R.string.create_calendar_event)
      Logging.logd(warning)
    } catch (e: ActivityNotFoundException) {
      // No calendar app available; ignored.
    }

  }

  /**
   * Returns a percentage of the music stream's maximum. For example, volume 7 of 15 gives 46.67,
   * which fireAudioVolumeChangeEvent sends as 46.7. It returns null when no AudioManager is
   * available.
   */
  private val audioVolumePercentage: Double?
    get() {
      val audioManager = owner.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        ?: return null
      val systemVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
      val maxSystemVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
      return systemVolume * 100.0 / maxSystemVolume
    }

  /**
   * Blank URLs are ignored; otherwise the owner handles the click.
   */
  private fun open(parameters: JSONObject?) {
    if (parameters == null) return
    val clickUrl = parameters.optString("url")
    if(clickUrl.isNullOrBlank())return;
    owner.fireAdClicked(clickUrl)
  }

  /**
   * Copies the current configuration and keeps its first and fourth components. The viewport is
   * replaced with 100% width and 100% height and its other fields left null, and the third
   * component becomes an empty list.
   */
  private fun expand() {
    val currentPosition: Configuration = owner.getCurrentConfiguration()
    // First and last properties keep their current values
    val expandedPosition = currentPosition.copy(
      currentPosition.component1(),
       ViewportMetrics(
        null,
        null,
        null,
        null,
        null,
        Dimension(100F, UnitType.PERCENT),
        Dimension(100F, UnitType.PERCENT)),
        arrayListOf(),
        currentPosition.component4()
    )
    owner.setConfiguration(expandedPosition)
    expanded = true
  }

  /**
   * If expand, resize or setConfiguration changed the layout, close only reverts it. Otherwise the
   * view is unloaded. onClose is called in both cases.
   */
  fun close() {
    if (owner.isConfigurationChanged()) {
      owner.revertConfiguration()
    } else {
      unload(null)
    }
    owner.mraidListener?.onClose()
  }

  /**
   * shouldSendCloseEvent defaults to true when there are no parameters or the key is absent. The
   * owner is destroyed before the listener is notified.
   */
  fun unload(
    parameters: JSONObject?
  ) {
    val shouldSendCloseEvent = parameters?.optBoolean("shouldSendCloseEvent", true) ?: true
    owner.destroy()
    owner.mraidListener?.onUnload(shouldSendCloseEvent)
  }

  /**
   * Unlike setConfiguration, this rejects only null, not blank input. Text that
   * Configuration.fromString cannot turn into a configuration is ignored.
   */
  private fun resize(json: String?) {
    if (null == json) return
    val newPosition: Configuration? = Configuration.Companion.fromString(json)
    if (newPosition != null) {
      owner.setConfiguration(newPosition)
      resized = true
    }
  }

  private fun setConfiguration(json: String?) {
    if (json.isNullOrBlank()) return
    val newPosition: Configuration? = Configuration.Companion.fromString(json)
    if (newPosition != null) {
      owner.setConfiguration(newPosition)
    }
  }

  /**
   * Asks the user before saving. A "data:" URI is written to the public Pictures folder with a
   * timestamp file name; any other URI is handed to DownloadManager.
   */
  private fun storePicture(parameters: JSONObject?) {
    if (parameters == null) return
    val uri = parameters.optString("uri")
    if (uri.isNullOrBlank()) {
      val error: String = owner.context.getResources().getString(R.string.store_picture_error)
      Logging.logd(error)
      return
    }
    val decodedUri: String = uri
    val topContext: Context = ViewUtil.getTopContext(owner)
    val builder: AlertDialog.Builder = AlertDialog.Builder(topContext)
    builder.setTitle(R.string.store_picture_title)
    builder.setMessage(R.string.store_picture_message)
    builder.setPositiveButton(R.string.store_picture_accept
    ) { _, _ ->
      if (decodedUri.startsWith("data:")) {
        // The extension is picked by searching the whole URI for a MIME substring and defaults to
        // ".png". For example, "data:image/jpeg;base64,..." gives ".jpg", and the text after the
        // first comma is Base64-decoded; without "base64" it is read as hex.
        var ext = ".png"
        if (decodedUri.contains("image/gif")) ext = ".gif" else if (decodedUri.contains("image/jpeg")
          || decodedUri.contains("image/pjpeg")
        ) ext =
          ".jpg" else if (decodedUri.contains("image/png")) ext = ".png" else if (decodedUri.contains(
            "image/tiff"
          )
        ) ext =
          ".tif" else if (decodedUri.contains("image/svg+xml")) ext = ".svg"
        val isBase64 = decodedUri.contains("base64")
        val imageFile = File(
          Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES
          ), System.currentTimeMillis().toString() + ext
        )
        var writeSucceeded = true
        try {
          // use closes the stream even when decoding throws. If canWrite is false, the file is
          // created but nothing is written into it.
          FileOutputStream(imageFile).use { fileOutputStream ->
            if (imageFile.canWrite()) {
              val comma = decodedUri.indexOf(",")
              val data = decodedUri.substring(comma + 1)
              val bytes: ByteArray = if (!isBase64) {
                Hex.hexStringToByteArray(data)
              } else {
                Base64.decode(data, 0)
              }
              fileOutputStream.write(bytes)
            }
          }
        } catch (e: IOException) {
          writeSucceeded = false
        } catch (e: IllegalArgumentException) {
          writeSucceeded = false
        }
        if (!writeSucceeded) {
          val error = owner.context.resources.getString(R.string.store_picture_error)
          Logging.loge(error)
        }
      } else {
        val downloadManager =
          owner.context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val request = DownloadManager.Request(Uri.parse(decodedUri))
        val packageManager = owner.context.packageManager
        val hasWritePermission = packageManager.checkPermission(
          Manifest.permission.WRITE_EXTERNAL_STORAGE,
          owner.context.packageName
        ) == PackageManager.PERMISSION_GRANTED
        if (hasWritePermission) {
          // The file name is the last non-empty path segment. For example, ".../img/cat.png" gives
          // "cat.png", and a trailing slash is skipped because empty trailing parts are dropped.
          request.setDestinationInExternalPublicDir(
            Environment.DIRECTORY_PICTURES,
            decodedUri.split("/".toRegex())
              .dropLastWhile { it.isEmpty() }
                          .toTypedArray()[decodedUri.split("/".toRegex())
            .dropLastWhile { it.isEmpty() }.size - 1]
          )
          try {
            request.allowScanningByMediaScanner()
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            downloadManager.enqueue(request)
          } catch (e: IllegalStateException) {
            val error = owner.context.resources.getString(R.string.store_picture_error)
            Logging.logd(error)
          }
        } else {
          val error = owner.context.resources.getString(R.string.store_picture_error)
          Logging.logd(error)
        }
      }
    }
    builder.setNegativeButton(R.string.store_picture_decline) { _, _ -> }
    builder.create().show()
  }

  /**
   * Runs its body only once, in this order: placement type, supports flags, sizes, orientation and
   * the owner's position check, then the state change and the ready event. readyFired is set last,
   * so events requested during setup are still held back.
   */
  fun webViewFinishedLoading(view: ViewportWebView, state: MraidState) {
    if (readyFired.not()) {
      view.injectJavaScript(MraidCommands.setPlacementType(DEFAULT_PLACEMENT_TYPE))
      setSupportsValues(view)
      setScreenSize()
      setMaxSize()
      setCurrentAppOrientation()

      owner.checkPosition()

      view.injectJavaScript(MraidCommands.stateChangeEvent(state))
      view.injectJavaScript(MraidCommands.readyEvent())
      readyFired = true
    }
  }

  /**
   * Events before ready are dropped, not queued.
   */
  fun onAudioVolumeChange(volumePercentage: String) {
    if (!readyFired) return
    owner.injectJavaScript(MraidCommands.audioVolumeChangeEvent(volumePercentage))
  }
  fun onExposureChange() {
    if (!readyFired) return
    owner.injectJavaScript(MraidCommands.exposureChangeEvent(exposureVal))
  }

  /**
   * Locale.ROOT keeps a '.' decimal separator on every device locale, so the payload stays valid
   * JSON; a null percentage is sent as JSON null.
   */
  fun fireAudioVolumeChangeEvent(percentage: Double?) {
    val percentageString =
      if (percentage == null) "{\"volumePercentage\":null}" else "{\"volumePercentage\":%.1f}".format(
        Locale.ROOT,
        percentage
      )
    onAudioVolumeChange(percentageString)
  }

  /**
   * For example, viewExposure 75.0 with Rect(0, 100, 1080, 1000) builds
   * {"exposedPercentage":75.0,"visibleRectangle":{"x":0,"y":100,"width":1080,"height":900},"occlusionRectangles":null}.
   * The event is injected only when this text differs from the stored value.
   */
  fun fireExposureChangeEvent(viewExposure: Double, visibleBounds: Rect?) {
    val exposureVal: String;
    if (visibleBounds != null) {
      exposureVal =
        "{\"exposedPercentage\":%.1f,\"visibleRectangle\":{\"x\":%d,\"y\":%d,\"width\":%d,\"height\":%d},\"occlusionRectangles\":null}".format(
          Locale.ROOT,
          viewExposure,
          visibleBounds.left,
          visibleBounds.top,
          visibleBounds.width(),
          visibleBounds.height()
        )
    } else {
      exposureVal =
        "{\"exposedPercentage\":%.1f,\"visibleRectangle\":null,\"occlusionRectangles\":null}".format(
          Locale.ROOT,
          viewExposure
        )
    }
    if (this.exposureVal != exposureVal) {
      this.exposureVal = exposureVal;
      onExposureChange()
    }
  }

  /**
   * A size change event is sent only when the given configuration differs from the owner's current
   * one.
   */
  fun setCurrentPosition(currentPosition: Configuration) {
    if (owner.getCurrentConfiguration().isEqual(currentPosition).not()) {
      owner.injectJavaScript(MraidCommands.sizeChangeEvent(currentPosition))
    }
  }

  /**
   * Removes the media route callback so that volume events stop.
   */
  fun destroy() {
    stopAudioVolumeListener()
  }

  companion object {
    /**
     * Sent to the page as the placement type in webViewFinishedLoading.
     */
    private const val DEFAULT_PLACEMENT_TYPE = "interstitial"
    /**
     * URL-decodes the query as UTF-8, which also turns '+' into a space. If the charset is
     * rejected, the text is returned unchanged.
     */
    private fun decode(url: String): String {
      var returnValue: String
      returnValue = try {
        URLDecoder.decode(url, "UTF-8")
      } catch (e: UnsupportedEncodingException) {
        url
      }
      return returnValue
    }
  }
}
