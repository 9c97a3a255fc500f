/*
 * Builds a settings screen for choosing an audio track and a subtitle track, where each list
 * appears only when it has more than one entry. The header always holds an exit button, and it
 * gets a link to subtitle style settings only when subtitles can be chosen. The caller keeps the
 * selection state: the screen reads it through the isSelected predicates and reports taps through
 * the choose callbacks. The composable helper at the end turns a visibility flag into a nullable
 * slot for the header and the lists.
 */
package com.lanlania.garlador.mobile.fragments.videoSubtileAndAudio.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.microsoft.clarity.bs.h as Drawables
import com.microsoft.clarity.jp.d as Subtitle
import com.microsoft.clarity.jp.a as Audio
import com.microsoft.clarity.kl.h as Strings
import com.microsoft.clarity.kp.a as ChangesTracker
import com.microsoft.clarity.yl.c as Colors
import com.microsoft.clarity.yl.d as Spacing
import com.microsoft.clarity.yl.m as TextStyles
import com.lanlania.garlador.mobile.ui.optionList
import com.lanlania.garlador.mobile.ui.header
import com.lanlania.garlador.mobile.ui.exitButton
import com.lanlania.garlador.mobile.ui.twoOptionListScreen

@Composable
fun AudioSubtitleSettingScreen(
    modifier: Modifier = Modifier,
    audios: SnapshotStateList<Audio>,
    subtitles: SnapshotStateList<Subtitle>,
    onChooseAudio: (Audio) -> Unit,
    onChooseSubtitle: (Subtitle) -> Unit,
    isAudioSelected: (Audio) -> Boolean,
    isSubtitleSelected: (Subtitle) -> Boolean,
    dimens: ChangesTracker,
    onBackPress: () -> Unit,
    navigateToSubtitleStyleSetting: () -> Unit,
) {

    // derivedStateOf reads the snapshot list's size, so the flag flips when items are added or
    // removed in place and recomposes only on that flip. remember is keyed on the list instance,
    // so passing a new list rebuilds the derivation. For example, one audio track gives size 1, so
    // the flag is false and no audio list is built.
    val isAudioAvailable by remember(audios) { derivedStateOf { audios.size > 1 } }
    val isSubtitleAvailable by remember(subtitles) { derivedStateOf { subtitles.size > 1 } }


    // With one subtitle or none, actionLayout receives null instead of the style settings button.
    val header: @Composable () -> Unit = {
        header(
            exitButton = {
                exitButton(
                    Modifier,
                    onBackPress = onBackPress
                )
            },
            actionLayout = composable(isSubtitleAvailable) {
                SubtitleStyleSettingsButton(
                    Modifier,
                    onClick = navigateToSubtitleStyleSetting
                )
            }
        )
    }

    // A single audio track leaves nothing to choose, so this slot is null rather than a one-item
    // list.
    val firstOption: (@Composable () -> Unit)? = if (isAudioAvailable) {
        {
            optionList(
                changes = dimens.a(),
                name = stringResource(Strings.y),
                options = audios,
                isSelected = isAudioSelected,
                onSelectOption = onChooseAudio
            )
        }
    } else null

    // The same size rule decides both this slot and the header's style settings button, so the two
    // always appear together.
    val secondOptions: (@Composable () -> Unit)? = if (isSubtitleAvailable) {
        {
            optionList(
                changes = dimens.a(),
                name = stringResource(Strings.K4),
                options = subtitles,
                isSelected = isSubtitleSelected,
                onSelectOption = onChooseSubtitle
            )
        }
    } else null

    // Both list slots may be null at once, for example with one audio track and one subtitle.
    twoOptionListScreen(
        modifier = modifier,
        header = header,
        firstOption = firstOption,
        secondOption = secondOptions,
        changes = dimens.b()
    )
}



/**
 * An icon and a bold label share one tint, and the whole row is the tap target, not just the icon.
 */
@Composable
fun SubtitleStyleSettingsButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {

    Row(
        modifier = modifier
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(Spacing.i())
    ) {

        Icon(
            painter = painterResource(Drawables.e),
            contentDescription = "",
            tint = Colors.B()
        )
        Text(
            text = stringResource(Strings.L4),
            color = Colors.B(),
            fontWeight = FontWeight.Bold,
            style = TextStyles.e(),
        )
    }
}

// Hands back the content only while it is visible, so a slot can be left empty.
@Composable
fun composable(
    visible: Boolean, content:( @Composable() () -> Unit)
):  ( @Composable() () -> Unit)? {
    return if (visible) content else null
}
