/*
 * Renders a video quality picker as a two-part screen: a header with only an exit button on top,
 * and a titled list of qualities below. It keeps no state of its own, so the caller owns the list,
 * decides which entry counts as selected and handles both choosing and exiting.
 */
package com.lanlania.garlador.mobile.fragments.videoQuality

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.common_app.compose.theme.Dimens
import com.microsoft.clarity.videoquality.VideoQuality
import com.lanlania.garlador.mobile.ui.exitButton
import com.lanlania.garlador.mobile.ui.header
import com.lanlania.garlador.mobile.ui.optionList
import com.lanlania.garlador.mobile.ui.twoOptionListScreen

@Composable
fun VideoQualityScreen(
    modifier:Modifier=Modifier,
    qualities:SnapshotStateList<VideoQuality>,
    onChooseQuality:(VideoQuality)->Unit,
    isQualitySelected:(VideoQuality)->Boolean,
    dimens: Dimens,
    exit:()->Unit
){
    // dimens.height sizes only the option list, while dimens.maxHeight goes to the surrounding
    // two-part layout.
    twoOptionListScreen(modifier=modifier, topView = {
        header(exitButton = {
            exitButton(onClick = exit)
        }, title = null)
    }, bottomView = {
        optionList(height = dimens.height,
            title = stringResource(R.string.video_quality),
            options = qualities,
            isSelected = isQualitySelected,
            onItemSelected = onChooseQuality)
    }, null, dimens.maxHeight)
}
