/*
 * Defines a focus-aware TV button and the install screen that uses it. InstallAppTvScreen builds
 * an ACTION_VIEW intent and picks the first matching store branch, which may set a store page URI.
 * On first composition it moves focus to the back button and starts the intent only if a URI was
 * set, then renders InstallAppTvContent inside AppAdultTheme. ActionButton feeds one
 * MutableInteractionSource to both clickable and focusable, so press and focus both change its
 * colors.
 */
package com.lanlania.garlador.splash_mo.ui

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.store.isAppInstalled
import app.store.matchesStore
import app.ui.compose.TypographyDefaults
import com.lanlania.garlador.splash_mo.R
import com.lanlania.garlador.common_app.compose.theme.AppAdultTheme

/**
 * Defaults can read earlier parameters. hoverText falls back to defaultText, and pressedText falls
 * back to hoverText. pressedBackground takes 0x33000000, replaces its alpha with 0.4, and
 * composites that 40% black over hoverBackground. A caller who overrides only hoverBackground also
 * darkens the default pressed color.
 */
@Composable
fun ActionButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier,
    hoverBackground: Color = colorResource(id = R.color.elementHover),
    defaultBackground: Color,
    pressedBackground: Color = Color(0x33000000).copy(alpha = 0.4f).compositeOver(hoverBackground),
    defaultText: Color,
    hoverText: Color = defaultText,
    pressedText: Color = hoverText
) {
    // The source is remembered so it survives recomposition; otherwise the collected focus and
    // press states would reset.
    val interactionSource = remember { MutableInteractionSource() }
    // Reads focus interactions, so directional-key navigation highlights the button.
    val isFocused = interactionSource.collectIsFocusedAsState().value
    // Press interactions come from clickable; reading the state value recomposes the button
    // whenever a press starts or ends.
    val isPressed = interactionSource.collectIsPressedAsState().value

    // Determine background based on states and params
    val background = when {
        // Pressed is checked before focused, so a focused button shows the pressed color while it
        // is being pressed.
        isPressed -> pressedBackground
        isFocused -> hoverBackground
        else -> defaultBackground
    }

    // Determine text color based on states and params
    val textColor = when {
        // Text color follows the same precedence as the background: pressed first, then focused,
        // then default.
        isPressed -> pressedText
        isFocused -> hoverText
        else -> defaultText
    }

    // The clip comes before the background, so the fill gets 12% rounded corners. With indication
    // null, the color swap is the only visual feedback. Padding comes last, so the 10dp sits
    // inside the colored, clickable area.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(12))
            .background(
                color = background,
                shape = RectangleShape
            )
            .clickable(
                interactionSource = interactionSource,
                indication = null
            ) { onClick() }
            .focusable(
                enabled = true,
                interactionSource = interactionSource
            )
            .padding(vertical = 10.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = textColor,
            textAlign = TextAlign.Center,
            style = TextStyle(
                fontSize = 10.sp,
                fontWeight = FontWeight(700),
                fontFamily = TypographyDefaults.secondaryFontFamily,
                textAlign = TextAlign.Center,
                lineHeight = 20.sp,
            )
        )
    }
}

/**
 * The intent is rebuilt on every recomposition, but the effect below captures only the one from
 * the first composition.
 */
@Composable
fun InstallAppTvScreen(onCloseClick: () -> Unit, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // The data stays null unless a store branch sets it; null data means no activity is launched.
    val intent = Intent(Intent.ACTION_VIEW)

    // `when` runs only the first matching branch, so at most one URI is assigned.
    when {
        "mainbrand".contains("altbrand") -> {
            if (context.isAppInstalled("com.android.vending"))
                intent.data = Uri.parse("https://play.google.com/store/apps/details?id=com.example.othertv")
        }
        // This branch sets the page URI only when the package it checks is installed.
        matchesStore("playstore") -> {
            if (context.isAppInstalled("com.android.vending"))
                intent.data = Uri.parse("https://play.google.com/store/apps/details?id=com.example.tv&hl=fa")
        }
        // This branch assigns its URI without any install check.
        matchesStore("bridavio") -> {
            intent.data = Uri.parse("bazaar://details?id=com.example.tv")
        }
        // This branch assigns its URI only when its own store package is installed.
        matchesStore("myket") -> {
            if (context.isAppInstalled("ir.mservices.market"))
                intent.data = Uri.parse("https://myket.ir/app/com.example.tv")
        }
    }

    // Focus requesters; the second one is attached to the back button
    val initialFocusRequester = remember { FocusRequester() }
    // This requester is the one handed to InstallAppTvContent, which attaches it to the back
    // button.
    val backFocusRequester = remember { FocusRequester() }


    // Request focus on the back button and open the store's page when the screen opens
    LaunchedEffect(Unit) {
        // With a Unit key the effect runs once per entry into composition and is not restarted by
        // recomposition.
        backFocusRequester.requestFocus()
        // The activity is launched only when a store branch set a URI.
        if (intent.data != null) context.startActivity(intent)
    }

    // Render the content
    AppAdultTheme {
        // The caller's modifier passes through to the outer full-screen Box.
        InstallAppTvContent(
            modifier = modifier,
            onCloseClick = onCloseClick,
            focusRequester = backFocusRequester
        )
    }
}
