/*
 * Composables for writing a comment: an avatar next to a text field with a send button, and below
 * them a spoiler checkbox with a label. None of them keeps the comment's content. Text and spoiler
 * flag are read from an AddCommentUiModel provider, and every edit goes back to the caller through
 * callbacks. CommentInput narrows the model provider into small lambdas, one for the text and one
 * for the flag, so each value is read inside the child that shows it. Sending calls the caller
 * first, then clears focus.
 */
package com.lanlania.garlador.mobile.appcomment.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.OutlinedTextFieldDefaults
import app.model.comment.AddCommentUiModel
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.common.OutlinedTextField
import com.lanlania.garlador.mobile.appcomment.R
import app.ui.compose.ColorPalette
import com.lanlania.garlador.common_app.compose.theme.LocalAppColors
import app.ui.compose.ResourceTextStyles

/**
 * The field and checkbox only change when the caller updates the model that commentModelProvider
 * returns; if onCommentTextChange or onMarkAsSpoilerComment ignore their argument, the UI stays as
 * it was.
 */
@Composable
internal fun CommentInput(
    modifier: Modifier,
    commentModelProvider: () -> AddCommentUiModel,
    profileAvatarUrl: String,
    onCommentTextChange: (String) -> Unit,
    onSendComment: () -> Unit,
    onMarkAsSpoilerComment: (Boolean) -> Unit,
) {
    Column(modifier) {
        // IntrinsicSize.Max gives the row one height, the tallest child's maximum intrinsic
        // height, so the avatar and the field share the same vertical extent.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Max),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            AvatarImage(profileAvatarUrl)
            Spacer(Modifier.width(MediumSpacing))
            // remember keyed on commentModelProvider keeps the same text lambda across
            // recompositions until the provider instance changes. weight(1F) lets the field take
            // the width left after the avatar and spacer.
            CommentTextField(
                remember(commentModelProvider) { { commentModelProvider().comment } },
                onCommentTextChange,
                onSendComment,
                modifier = Modifier
                    .weight(1F)
                    .heightIn(min = MinInputHeight)
            )
        }
        Spacer(Modifier.height(MediumSpacing))
        // Same pattern as the text: only the isSpoiler read is passed down, and the lambda is
        // rebuilt only when the provider changes.
        CommentHeader(
            isSpoilerProvider = remember(commentModelProvider) { { commentModelProvider().isSpoiler } },
            onMarkAsSpoilerComment = onMarkAsSpoilerComment
        )
    }
}

/**
 * A controlled field: it shows whatever commentTextProvider returns on each composition and
 * reports keystrokes through onCommentTextChange without storing them.
 */
@Composable
internal fun CommentTextField(
    commentTextProvider: () -> String,
    onCommentTextChange: (String) -> Unit,
    onSendComment: () -> Unit,
    modifier: Modifier,
) {
    val focusManager = LocalFocusManager.current
    // The remembered interaction source is shared with the field, so isFocused follows the field's
    // real focus across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()

    // While focused, the border turns transparent and the placeholder is hidden; unfocused, the
    // border uses ColorPalette.border.
    OutlinedTextField(
        commentTextProvider(),
        onCommentTextChange,
        modifier = modifier,
        colors = OutlinedTextFieldDefaults.colors(
            focusedBorderColor = ColorPalette.transparent,
            unfocusedBorderColor = ColorPalette.border,
        ),
        borderWidth = 1.dp,
        shape = RoundedCornerShape(MediumSpacing),
        textStyle = ResourceTextStyles.bodyTextStyle(),
        interactionSource = interactionSource,
        contentPadding = PaddingValues(horizontal = MediumSpacing, vertical = SmallSpacing),
        placeholder = {
            if (!isFocused) {
                Text(
                    stringResource(R.string.write_your_comment),
                    // Centers the placeholder vertically inside the field
                    modifier = Modifier
                        .fillMaxHeight()
                        .wrapContentHeight(),
                    style = ResourceTextStyles.bodyTextStyle()
                )
            }
        },
        trailingIcon = {
            IconButton(
                onClick = remember(onSendComment, focusManager) {
                    {
                        // The button is enabled only for non-blank text, so "   " keeps it
                        // disabled while " a" enables it. The callback is sent first, then focus
                        // is cleared, which makes isFocused false again.
                        onSendComment()
                        focusManager.clearFocus()
                    }
                },
                enabled = commentTextProvider().isNotBlank(),
            ) {
                // A null contentDescription gives the icon no spoken label of its own.
                Icon(painterResource(R.drawable.ic_send), contentDescription = null)
            }
        },
    )
}

/**
 * The checkbox is controlled: it shows isSpoilerProvider() and passes the toggled Boolean to
 * onMarkAsSpoilerComment, keeping no state itself.
 */
@Composable
internal fun CommentHeader(
    isSpoilerProvider: () -> Boolean,
    onMarkAsSpoilerComment: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Lets the checkbox take less space than the minimum touch target
        CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides 0.dp) {
            // If the caller does not store the new value, the checkbox snaps back to the
            // provider's value on the next composition.
            Checkbox(
                checked = isSpoilerProvider(),
                onCheckedChange = onMarkAsSpoilerComment
            )
        }

        Spacer(Modifier.width(SmallSpacing))

        // Only the checkbox toggles the flag; this label has no click handling of its own.
        Text(
            stringResource(R.string.comment_spoiler),
            style = ResourceTextStyles.bodyTextStyle(),
            color = LocalAppColors.current.content
        )
    }
}
