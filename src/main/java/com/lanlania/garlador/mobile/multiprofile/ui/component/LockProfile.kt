/*
 * Builds the pieces of a profile lock screen: a header with a caption, the profile's avatar and
 * its name, and a masked numeric PIN field. The PIN field holds no state of its own. It shows
 * `pinCode` and reports each edit through `onPinCodeChange`, so the caller must store the new text
 * and pass it back or the field will not change. Private constants set the avatar size and the
 * field's height and shape. `ProfileAvatar` turns the avatar's dp size into pixels for the image
 * request.
 */
package com.lanlania.garlador.mobile.multiprofile.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.microsoft.clarity.kl.h
import com.microsoft.clarity.yl.c
import com.microsoft.clarity.yl.m
import com.microsoft.clarity.yl.n
import com.lanlania.garlador.common_app.compose.utils.create

@Composable
fun LockProfileHeader(
    profileName: String,
    avatarUrl: String,
    modifier: Modifier = Modifier
) {
    // The children are centred horizontally, with 20dp between caption and avatar and 12dp between
    // avatar and name.
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Caption(stringResource(h.w3))

        Spacer(modifier = Modifier.height(20.dp))

        ProfileAvatar(
            avatarUrl = avatarUrl,
            modifier = Modifier.size(ProfileAvatarSize),
        )

        Spacer(modifier = Modifier.height(12.dp))

        ProfileName(
            name = profileName,
        )
    }
}

@Composable
fun LockProfilePinCodeTextField(
    pinCode: String,
    onPinCodeChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    onDone: KeyboardActionScope.() -> Unit = {},
) {
    // Edits go to `onPinCodeChange` unchanged. The field sets no length limit or character filter,
    // and `KeyboardType.Number` only asks for a numeric keyboard, so any PIN rules belong to the
    // caller. The password transformation masks only what is drawn, not the value passed back.
    BasicTextField(
        value = pinCode,
        onValueChange = onPinCodeChange,
        singleLine = true,
        modifier = modifier
            .defaultMinSize(minHeight = PinFieldHeight)
            .background(color = c.n(), shape = PinFieldShape),
        textStyle = TextStyle.Default.copy(
            color = c.B(),
            fontSize = 32.sp,
            letterSpacing = 36.sp,
            textAlign = TextAlign.Center,
            textDirection = TextDirection.Companion.b(),
        ),
        cursorBrush = SolidColor(c.B()),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number
        ),
        keyboardActions = KeyboardActions(onDone = onDone),
        visualTransformation = PasswordVisualTransformation(),
        decorationBox = { innerTextField ->
            Box(
                modifier = Modifier.padding(horizontal = 16.dp),
                contentAlignment = Alignment.CenterStart,
            ) {
                // The decoration box must call `innerTextField` once so the editable text is
                // drawn. It sits inside 16dp of horizontal padding, centred vertically, while the
                // text style centres the digits across the row.
                innerTextField()
            }
        },
    )
}

/**
 * This size is used both to lay out the avatar and to compute the pixel size of the image request.
 * For example, at density 2.0 it becomes 160px.
 */
private val ProfileAvatarSize = 80.dp

/**
 * This is a minimum height, so the field can grow taller with its content.
 */
private val PinFieldHeight = 52.dp

private val PinFieldShape = RoundedCornerShape(12.dp)

@Composable
private fun ProfileAvatar(
    avatarUrl: String,
    modifier: Modifier,
) {
    // The image is requested at the avatar's size in pixels.
    val coilImageSize = with(LocalDensity.current) { ProfileAvatarSize.roundToPx() }
    // The same pixel value is used for width and height, so the image is requested square.
    Avatar(
        avatarUrl = create(
            url = avatarUrl,
            width = coilImageSize,
            height = coilImageSize,
        ),
        modifier = modifier,
    )
}

@Composable
private fun ProfileName(
    name: String,
    modifier: Modifier = Modifier,
) {
    Text(
        text = name,
        color = c.B(),
        modifier = modifier,
        fontWeight = FontWeight.Companion.a(),
        fontFamily = n.f(),
        style = m.e(),
    )
}

@Composable
fun Description(
    text: String,
    color: Color,
    modifier: Modifier = Modifier,
) {
    // The text is always centred, and its colour comes from the caller.
    Text(
        text = text,
        color = color,
        modifier = modifier,
        textAlign = TextAlign.Center,
        style = m.e(),
    )
}
