/*
 * Builds a comment-entry panel with Jetpack Compose: a row with the avatar and a bordered text
 * field with a send button, and a checkbox row with a label below it. No comment state is kept
 * here. The caller's model is read through commentModelProvider only inside the children that use
 * it. Each edit, send or checkbox toggle goes back through the callbacks, so the caller must
 * update the model before the field or checkbox shows the change. The text field tracks its own
 * focus to hide the placeholder, and sending clears focus.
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
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Send
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.microsoft.clarity.yl.m
import com.lanlania.garlador.common_app.compose.common.AppInputComponent
import com.lanlania.garlador.common_app.compose.component.checkbox.AppCheckbox

/**
 * The model is wrapped in lambdas instead of being read here, so c() and d() are called only
 * inside the text field and the checkbox that show them.
 */
@Composable
fun AddCommentBox(
    modifier: Modifier = Modifier,
    commentModelProvider: () -> com.microsoft.clarity.qn.a,
    profileAvatarUrl: String,
    onCommentTextChange: (String) -> Unit,
    onSendComment: () -> Unit,
    onMarkAsSpoilerComment: (Boolean) -> Unit,
) {
    Column(
        modifier = modifier,
    ) {
        // Giving the row the max intrinsic height of its children bounds its height, so the avatar
        // and the field are centred against the taller of the two.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Max),
            verticalAlignment = Alignment.CenterVertically
        ) {

            Avatar(profileAvatarUrl = profileAvatarUrl)

            Spacer(modifier = Modifier.width(com.microsoft.clarity.sn.a.j()))

            // weight(1f) gives the field all the width left after the avatar and the spacer, and
            // heightIn keeps it from shrinking below the m() value.
            AddCommentTextField(
                textProvider = {
                    commentModelProvider().c()
                },
                onTextChange = onCommentTextChange,
                onSend = onSendComment,
                modifier = Modifier
                    .weight(1f)
                    .heightIn(min = com.microsoft.clarity.sn.a.m())
            )

        }

        Spacer(modifier = Modifier.height(com.microsoft.clarity.sn.a.j()))

        MarkAsSpoilerItem(
            checkedProvider = {
                commentModelProvider().d()
            },
            onCheckedChange = onMarkAsSpoilerComment
        )
    }
}



@Composable
private fun AddCommentTextField(
    textProvider: () -> String,
    onTextChange: (String) -> Unit,
    onSend: () -> Unit,
    modifier: Modifier
) {
    val focusManager = LocalFocusManager.current

    // remember keeps one interaction source across recompositions, so the focus state collected
    // from it persists. The same source is handed to AppInputComponent, so the field's focus
    // events drive isFocused.
    val interactionSource = remember {
        MutableInteractionSource()
    }

    val isFocused by interactionSource.collectIsFocusedAsState()

    // The trailing send button is enabled only when the current text has a non-whitespace
    // character, so an input of "   " leaves it disabled. A click calls onSend first and then
    // clears focus, which also makes the placeholder eligible to show again.
    AppInputComponent(
        modifier = modifier,
        text = textProvider(),
        onTextChange = onTextChange,
        colors = com.microsoft.clarity.yl.h.c().copy(
            focusedBorderColor = com.microsoft.clarity.yl.c.r(),
            unfocusedBorderColor = com.microsoft.clarity.yl.c.l()
        ),
        borderWidth = 1.dp,
        textStyle = m.f(),
        interactionSource = interactionSource,
        shape = RoundedCornerShape(com.microsoft.clarity.sn.a.j()),
        contentPadding = PaddingValues(
            horizontal = com.microsoft.clarity.sn.a.j(),
            vertical = com.microsoft.clarity.sn.a.l()
        ),
        placeholder = {
            if(!isFocused) {
                // Shown only while the field is unfocused, even if it is empty. fillMaxHeight
                // followed by wrapContentHeight centres the text vertically in the height the
                // field gives it.
                Text(
                    text = stringResource(id = com.microsoft.clarity.kl.h.f0),
                    modifier = Modifier
                        .fillMaxHeight()
                        .wrapContentHeight(),
                    style = m.f(),
                )
            }
        },
        leadingContent = {

        },

        trailingContent = {
            val enabled = textProvider().isNotBlank()
            IconButton(
                onClick = {
                    onSend()
                    focusManager.clearFocus()
                },
                enabled = enabled
            ) {
                // With a null contentDescription, the icon has no accessibility label of its own.
                Icon(
                    imageVector = Icons.Filled.Send,
                    contentDescription = null
                )
            }
        }
    )
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun MarkAsSpoilerItem(
    checkedProvider: () -> Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Providing false drops the minimum touch-target padding that Material otherwise adds
        // around the checkbox, so it sits tight against the label. This API needs the
        // ExperimentalMaterialApi opt-in declared above the function.
        CompositionLocalProvider(
            LocalMinimumInteractiveComponentEnforcement provides false
        ) {
            AppCheckbox(
                checked = checkedProvider(),
                onCheckedChange = onCheckedChange,
                colors = com.microsoft.clarity.ql.a.a(
                    checkmarkColor = com.microsoft.clarity.yl.c.q()
                ),
            )
        }

        // Uses the same l() value as the text field's vertical padding.
        Spacer(modifier = Modifier.width(com.microsoft.clarity.sn.a.l()))

        Text(
            text = stringResource(id = com.microsoft.clarity.kl.h.z4),
            color = com.microsoft.clarity.yl.b.a().t(),
            style = m.f(),
        )
    }
}
