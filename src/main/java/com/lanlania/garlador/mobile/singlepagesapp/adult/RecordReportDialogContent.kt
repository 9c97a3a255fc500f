/*
 * Builds the report form dialog from the comment view model. The form state flow is collected with
 * lifecycle awareness, and its value and five cached callbacks go to ReportContent. Sending uses
 * the window size class read from the composition local. Email, phone and country edits are bound
 * method references on the view model, while send and dismiss are lambdas. Each cache sits in its
 * own replace group, so the start and end calls must stay paired.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import androidx.compose.runtime.Composer
import androidx.compose.runtime.cache
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lanlania.garlador.common_app.compose.utils.WindowSizeClassLocal
import com.lanlania.garlador.common_app.compose.utils.applyComposedModifier
import com.lanlania.garlador.common_app.compose.utils.dialog.Void
import com.lanlania.garlador.mobile.appcomment.ui.ReportContent
import app.lambdas.Dismissible

class RecordReportDialogContent(
    val fragment: MediaDetailFragment,
    val events: Dismissible<Void>
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips when nothing changed and the composer allows skipping.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val windowSizeClass = composer.consume(WindowSizeClassLocal)
            val state = fragment.commentViewModel.formStateFlow.collectAsStateWithLifecycle(
                null,
                null,
                null,
                composer,
                0,
                7
            )
            val modifier = applyComposedModifier(Modifier)
            // The value is read once per composition, so each new form state emitted by the flow
            // recomposes this content and reaches ReportContent.
            val value = state.value

            // Each callback is remembered and recreated only when its keys change.
            val emailViewModel = fragment.commentViewModel
            composer.startReplaceGroup(476568700)
            // The reference binds to the view model instance read above; changedInstance rebuilds
            // it when fragment.commentViewModel returns a different object.
            val onEmailChange = composer.cache(composer.changedInstance(emailViewModel)) {
                emailViewModel::onEmailChange
            }
            composer.endReplaceGroup()

            val phoneViewModel = fragment.commentViewModel
            composer.startReplaceGroup(476576188)
            val onPhoneChange = composer.cache(composer.changedInstance(phoneViewModel)) {
                phoneViewModel::onPhoneChange
            }
            composer.endReplaceGroup()

            val countryViewModel = fragment.commentViewModel
            composer.startReplaceGroup(476580278)
            val onCountryChange = composer.cache(composer.changedInstance(countryViewModel)) {
                countryViewModel::onCountryChange
            }
            composer.endReplaceGroup()

            composer.startReplaceGroup(476571339)
            // The window size class is a key because the lambda captures it, so a new size class
            // yields a lambda that sends the new value. The view model is looked up on the
            // fragment at call time.
            val onSend = composer.cache(
                composer.changedInstance(fragment) or composer.changedInstance(windowSizeClass)
            ) {
                {
                    fragment.commentViewModel.sendReport(windowSizeClass)
                }
            }
            composer.endReplaceGroup()

            composer.startReplaceGroup(476578436)
            val onDismiss = composer.cache(composer.changed(events)) {
                {
                    events.dismissListen(Void)
                }
            }
            composer.endReplaceGroup()

            ReportContent(
                modifier,
                onEmailChange,
                onSend,
                onPhoneChange,
                onDismiss,
                onCountryChange,
                value,
                composer,
                0
            )
        }
    }
}
