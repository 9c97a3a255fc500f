package com.lanlania.garlador.media_list_mo.adult

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.dialog.ShowMessageDialog
import com.garlador.repository.user.UserLocalDataSource
import com.lanlania.garlador.common_app.compose.theme.LocalApplicationColors
import com.lanlania.garlador.mobile.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

/**
 * Toast shown after a continuation item is hidden from the list. Its button undoes the removal
 * through onCancelClick(cancelId); when the countdown runs out without that, the watch-history
 * entry removeId is removed on the server.
 */
@Composable
fun RemoveFromWatchHistoryToastContent(
    onCancelClick: (Long) -> Unit,
    cancelId: Long,
    removeId: String,
) {
    ShowMessageDialog(
        modifier = Modifier.padding(12.dp),
        color = LocalApplicationColors.current.primaryColor,
        message = stringResource(R.string.continuation_removed),
        buttonText = stringResource(R.string.undo),
        onDismissClicked = { onCancelClick(cancelId) },
        onTimeout = {
            // Not tied to the composition: the timeout also fires while the toast is being disposed.
            CoroutineScope(Dispatchers.IO).launch {
                GlobalContext.get().get<UserLocalDataSource>().removeContinuationMedia(removeId)
            }
        }
    )
}
