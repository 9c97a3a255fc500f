/*
 * Shows an update dialog anchored to the bottom of the screen that downloads a new APK and hands
 * it to the system installer. setupViews puts the views into a forced or optional state based on
 * isForce. That state sets the cancel button's text and action, whether the close button shows,
 * and whether the dialog can be dismissed. Tapping update either starts an in-app download or
 * passes the URL to com.microsoft.clarity.et.g.e. While the download runs, setDownloading replaces
 * the button with a spinner, and when it completes installApk launches an install intent.
 */
package com.lanlania.garlador.mobile.home

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.microsoft.clarity.ax.b
import com.microsoft.clarity.tk.h
import com.microsoft.clarity.ui.c
import com.lanlania.garlador.dialog_manager.base.DMDialogFragment
import com.lanlania.garlador.mobile.databinding.DialogUpdateApplicationBinding
import java.io.File

internal class UpdateApplicationDialog(
    private val context: Activity,
    private var downloadUrl: String?,
    private val isForce: Boolean,
) : DMDialogFragment<DialogUpdateApplicationBinding>(), b {

    /**
     * This is null when external storage is not available.
     */
    private val downloadDirectory: String? =
        context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath
    /**
     * The default cancel action. The show…State methods replace it so that the cancel button
     * follows isForce.
     */
    private var clickListener = View.OnClickListener { Z1() }

    /**
     * In this state neither outside taps nor cancel events dismiss the dialog, and the cancel
     * button finishes the host activity instead of closing the dialog.
     */
    private fun showForceUpdateState(binding: DialogUpdateApplicationBinding) {
        dialog?.setCanceledOnTouchOutside(false)
        isCancelable = false

        binding.btnCancel.text = getString(h.o0)
        binding.txtDescription.text = getString(h.r1)
        binding.btnClose.visibility = View.GONE
        clickListener = View.OnClickListener { activity?.finish() }
    }

    private fun showOptionalUpdateState(binding: DialogUpdateApplicationBinding) {
        binding.btnClose.visibility = View.VISIBLE
        binding.btnCancel.text = getString(h.C1)
        binding.txtDescription.text = getString(h.s1)
        clickListener = View.OnClickListener { Z1() }
    }


    private fun startDownload() {
        // The millisecond timestamp gives each download its own file name, so an earlier download
        // is never overwritten.
        val versionName = "garlador_${System.currentTimeMillis()}.apk"
        // With a null URL nothing happens and the spinner never appears.
        downloadUrl?.let { url ->
            PRDownloader.download(url, downloadDirectory, versionName).build()
                .setOnPauseListener {}
                .setOnCancelListener { }
                .setOnProgressListener { }
                .start(object : OnDownloadListener {
                    override fun onDownloadComplete() {
                        setDownloading(false)
                        Log.i("UpdateApplication", "download complete")
                        try {
                            // The path is rebuilt from the same directory and name that were
                            // passed to the downloader, so it points at the finished file.
                            installApk(File("$downloadDirectory/$versionName"))
                        } catch (e: Exception) {
                            Log.e("UpdateApplication", e.message ?: "")
                        }
                    }

                    override fun onError(error: Error?) {
                        Log.e("UpdateApplication", error.toString())
                        setDownloading(false)

                    }
                })

            // This runs as soon as start() returns, before any callback fires, so the button stays
            // disabled until the download completes or fails.
            setDownloading(true)
        }
    }

    fun installApk(apkFile: File?) {
        val intent: Intent
        // From API 24 a file URI cannot be shared with another app. Instead, a content URI comes
        // from the FileProvider with authority "<package>.provider", and the read grant lets the
        // installer open it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val apkUri: Uri = FileProvider.getUriForFile(
                context,
                context.applicationContext.packageName + ".provider",
                apkFile!!
            )
            intent = Intent(Intent.ACTION_INSTALL_PACKAGE)
            intent.setData(apkUri)
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            // Older versions accept a plain file URI tagged with the APK MIME type.
            val apkUri = Uri.fromFile(apkFile)
            intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive")
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // If no activity can handle the intent, nothing is launched and no error is shown.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent)
        }


    }


    /**
     * When getBinding() returns null this does nothing, for example when a download callback
     * arrives after the views are gone.
     */
    fun setDownloading(isDownloading: Boolean) {
        getBinding()?.apply {
            if (isDownloading) {
                progressBar.visibility = View.VISIBLE
                btnUpdate.isEnabled = false
                btnUpdate.text = ""
            } else {
                progressBar.visibility = View.INVISIBLE
                btnUpdate.isEnabled = true
                btnUpdate.text = context.getString(h.d3)
            }
        }
    }

    private fun configureWindow() {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setGravity(Gravity.BOTTOM)
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // While an update is forced, releasing the back key closes the hosting activity
        dialog.setOnKeyListener { _, keyCode, event ->
            var extracted = false
            // The check matches only key release, so one press finishes the activity once.
            // Returning false for optional updates leaves back handling to the default dialog
            // behaviour.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                val isFroceUpdate = isForce
                if (isFroceUpdate) {
                    activity?.finish()
                    extracted = true
                }
            }
            extracted

        }
        return dialog
    }

    override fun setupListeners() {
        getBinding()?.apply {
            // A null URL makes the tap do nothing. Otherwise c.d() chooses which jk object's
            // a(url) decides between the in-app download and com.microsoft.clarity.et.g.e.
            btnUpdate.setOnClickListener {
                downloadUrl?.let { url ->
                    if (c.d()) {
                        if (com.microsoft.clarity.jk.b().a(url)) startDownload() else com.microsoft.clarity.et.g.e(context, url)
                    } else {
                        if (com.microsoft.clarity.jk.f().a(url)) startDownload() else com.microsoft.clarity.et.g.e(context, url)
                    }
                }
            }

            // The listener's value is captured here, so any later reassignment of clickListener
            // does not change the button.
            btnCancel.setOnClickListener(clickListener)
            btnClose.setOnClickListener { Z1() }
        }
    }

    override fun onBindingReady() {

    }

    override fun setupViews() {
        getBinding()?.apply {
            configureWindow()
            // The cancel action set here only reaches the button if setupListeners runs
            // afterwards.
            if (isForce) showForceUpdateState(this) else showOptionalUpdateState(this)
            progressBar.indeterminateDrawable.setColorFilter(ContextCompat.getColor(context, com.microsoft.clarity.tk.a.z), PorterDuff.Mode.SRC_IN)
        }
    }

    override fun onDestroyBinding() {

    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> DialogUpdateApplicationBinding = DialogUpdateApplicationBinding::inflate
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // setStyle has to run before the dialog is created, which is why it is called in onCreate
        // rather than in onCreateDialog.
        setStyle(STYLE_NORMAL, com.microsoft.clarity.tk.i.i)

    }

}
