/*
 * Builds a themed story detail panel as a column with an optional logo, the title, the description
 * and up to three full-width action buttons. Each button forwards its click, with the whole model,
 * to the StoryActionListener. What is shown depends only on StoryUiModel fields: a blank logo URL,
 * null button labels or false flags drop their pieces. DetailBody only applies the same theme
 * around MediaDetailHeaderContent. No state is kept beyond the remembered click lambdas.
 */
package com.lanlania.garlador.story.ui.component.media_detail

import app.ui.compose.ResourceTextStyles
import app.ui.compose.ColorPalette
import app.pages.StringResources
import textutil.asString
import textutil.intToTextUnit
import images.LogoImage
import app.ui.util.ComposeUiHelpers
import com.lanlania.garlador.common_app.compose.theme.AppTheme
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonWithIcons
import com.lanlania.garlador.story.R
import com.lanlania.garlador.story.StoryActionListener
import com.lanlania.garlador.story.model.StoryUiModel
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/**
 * Passes its arguments unchanged to MediaDetailHeaderContent inside AppTheme.
 */
@Composable
fun DetailBody(modifier: Modifier, model: StoryUiModel,  action: StoryActionListener) {
  AppTheme {
    MediaDetailHeaderContent(modifier, model, action)
  }
}

@Composable
fun MediaDetailScreen(modifier: Modifier, model: StoryUiModel,  action: StoryActionListener) {
  AppTheme {
    // Modifier order matters here: the padding is taken from the incoming width first, then the
    // inner width is capped at 500 dp. On a 400 dp screen the content gets 368 dp. On an 800 dp
    // screen it gets 500 dp.
    Column(
      modifier = modifier
        .padding(horizontal = 16.dp)
        .widthIn(max = 500.dp)
        .fillMaxWidth(),
      horizontalAlignment = Alignment.Start,
    ) {
      // A blank URL, whether empty or whitespace only, skips both the logo and its 12 dp gap, so
      // the title starts at the top.
      if(model.logoImageUrl.isNotBlank()){
        LogoImage(modifier = Modifier, imageUrl = model.logoImageUrl)
        Spacer(modifier = Modifier.height(12.dp))
      }
      // The text direction is forced to right-to-left, so TextAlign.Start places the title at the
      // right edge. The title is cut to two lines with an ellipsis.
      Text(
        text = model.title,
        modifier = Modifier.fillMaxWidth(),
        color = ColorPalette.white,
        textAlign = TextAlign.Start,
        overflow = TextOverflow.Ellipsis,
        style = ResourceTextStyles.primaryTextStyle.copy(fontSize = 18.intToTextUnit(), textDirection = TextDirection.Rtl),
        maxLines = 2,
      )
      Spacer(modifier = Modifier.height(12.dp))
      // The description uses the same right-to-left start alignment and is cut to five lines.
      Text(
        text = model.description,
        modifier = Modifier.fillMaxWidth(),
        color = ColorPalette.white,
        textAlign = TextAlign.Start,
        overflow = TextOverflow.Ellipsis,
        style = ResourceTextStyles.secondaryTextStyle.copy(fontSize = 12.intToTextUnit(), textDirection = TextDirection.Rtl),
        maxLines = 5,
      )
      Spacer(modifier = Modifier.height(24.dp))

      // A null playButtonName hides the play button entirely. When showPlayIcon is false the
      // button is still shown, but without an icon.
      model.playButtonName?.let {
        ButtonWithIcons(
          modifier = Modifier.fillMaxWidth(),
          onClick = remember(action, model) { { action.onPlayClick(model) } },
          text = it.asString(),
          colors = ComposeUiHelpers.outlinedButtonColors(),
          icon = if (model.showPlayIcon) R.drawable.ic_play else null
        )
      }

      // The 4 dp spacer is inside the condition, so hiding this button leaves no gap. Its label
      // comes from a string resource rather than the model.
      if(model.addToPlayListEnabled) {
        Spacer(modifier = Modifier.height(4.dp))
        ButtonWithIcons(
          Modifier.fillMaxWidth(),
          onClick = remember(action, model) { { action.onAddToPlaylistClick(model) } },
          text = StringResources.getString(R.string.add_to_playlist),
          colors = ComposeUiHelpers.tertiaryButtonColors(),
          icon = R.drawable.ic_bookmark
        )
      }

      // A null detailButton hides this button and its spacer.
      model.detailButton?.let {
        Spacer(modifier = Modifier.height(4.dp))
        ButtonWithIcons(
          Modifier.fillMaxWidth(),
          onClick = remember(action, model) { { action.onDetailClick(model) } },
          text = it.asString(),
          colors = ComposeUiHelpers.tertiaryButtonColors(),
          icon = R.drawable.ic_double_arrow_back,
        )
      }

      Spacer(modifier = Modifier.height(20.dp))
    }
  }
}
