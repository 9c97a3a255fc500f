/*
 * Dialog fragment that shows the update prompt and either downloads an APK inside the app or hands
 * the update URL to an external viewer. Arguments read in onCreate start the view model and decide
 * whether the dialog may be dismissed. The composable content reads the forced flag, the download
 * state and the progress from that same view model. Completion events from the view model are
 * collected in onCreate through an UpdateFileCollector. installApk launches the system installer
 * for a given file.
 */
package com.brivelia.garlador.update_application

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.KeyEvent
import androidx.compose.runtime.Composable
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import com.lanlania.garlador.common_app.compose.theme.ApplicationTheme
import com.lanlania.garlador.common_app.core.base.ComposeBaseDialogFragment
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.utils.extension.collectLifeCycle
import org.koin.androidx.viewmodel.ext.android.viewModel
import platform.PlatformUtils
import urlcheck.DefaultUrlChecker
import java.io.File

internal class UpdateApplicationModal : ComposeBaseDialogFragment() {
    val viewModel: UpdateApplicationViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val isForce = arguments?.getBoolean("ARG_FORCE_UPDATE", false) ?: false
        // Missing arguments fall back to an empty URL and a non-forced update.
        viewModel.startUpdate(arguments?.getString("ARG_UPDATE_URL", "") ?: "", isForce)
        setStyle(STYLE_NORMAL, R.style.BlackDialogTheme)
        // A forced update blocks cancelling; the dialog may still be null at this point, so
        // onCreateDialog also blocks the back key.
        if (isForce) {
            isCancelable = false
            dialog?.setCanceledOnTouchOutside(false)
        }
        // Completion events are handed to an UpdateFileCollector that holds this fragment.
        collectLifeCycle(viewModel.completionFlow, UpdateFileCollector(this))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Returning true consumes the back key only when the update is forced; other keys, and
        // back presses on an optional update, pass through.
        dialog.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK && viewModel.isForceUpdate }
        return dialog
    }

    @Composable
    override fun DialogContent() {
        ApplicationTheme(this, true, null, false) {
            UpdateDialog(
                isRequired = viewModel.isForceUpdate,
                hideLabel = viewModel.isDownloading,
                progress = { viewModel.currentProgress },
                onUpdate = ::update,
                onCancel = ::onClickNegative
            )
        }
    }

    // Downloads the APK in the app when the URL allows it, otherwise opens the URL externally.
    private fun update() {
        val url = viewModel.currentDownloadUrl ?: return
        // The checker gets 5 on the alternative platform and 7 otherwise; only URLs it reports as
        // APKs are downloaded in place.
        if ((if (PlatformUtils.isAlternativePlatform()) DefaultUrlChecker(5) else DefaultUrlChecker(7)).isApk(url)) {
            val activity = context
            // The path is null when there is no context or no external storage, and the view model
            // receives it unchanged.
            val outputPath =
                activity?.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath
            viewModel.downloadApk(outputPath)
        } else {
            val activity = context ?: return
            // Failures such as no app being able to open the URL are logged rather than thrown.
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                activity.startActivity(intent)
            } catch (e: Exception) {
                Log.e("Context", "${e.message}")
            }
        }
    }

    private fun onClickNegative() {
        // Declining a forced update closes the whole host activity instead of only the dialog.
        if (viewModel.isForceUpdate) activity?.finish() else dismiss()
    }

    fun installApk(file: File) {
        val activity = context ?: return
        val intent: Intent
        // From API 24 a file URI cannot be shared with another app, so a FileProvider content URI
        // under the package's .provider authority is used and read access is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val fileUri = FileProvider.getUriForFile(
                activity,
                activity.applicationContext.packageName + ".provider",
                file
            )
            intent = Intent(Intent.ACTION_INSTALL_PACKAGE)
            intent.data = fileUri
            intent.flags = (Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            val fileUri = file.toUri()
            intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(fileUri, "application/vnd.android.package-archive")
            intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // The installer starts only if some activity can handle the intent; otherwise the call
        // does nothing.
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        }
    }
}
