/*
 * Holds prebuilt composable lambdas in a singleton object, ready to be passed as slot content.
 * Three of them are icon slots and two are column-scoped cards. Each icon slot draws a 24 dp icon
 * with a tint, and both the drawable and the tint are given as raw integer resource ids. Both
 * cards use the same layout: a centered subscription icon above a registration prompt string,
 * placed in the vertical middle by weighted spacers. No state is held, and resources are read when
 * the lambdas compose.
 */
package com.lanlania.garlador.story.ui.highlight_screen

import R.DrawableLoader
import resources.colorResource
import app.ui.compose.ColorPalette
import app.ui.compose.ResourceTextStyles
import app.pages.StringResources
import textutil.intToTextUnit
import com.lanlania.garlador.story.R
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.v_2
import androidx.compose.ui.unit.dp

object HighlightComposables {

  /**
   * The padding is applied before the size, so the slot measures 72 dp wide (24 + 24 + 24) and 24
   * dp tall.
   */
  val iconPrimary: @Composable () -> Unit = {
      Icon(
          DrawableLoader.painter(2131231234),
          contentDescription ="", Modifier
              .padding(horizontal = 24.dp)
              .size(24.dp),tint = colorResource (2131100813))
  }
  /**
   * Built exactly like iconPrimary, with the same drawable id, tint id and sizing.
   */
  val iconSecondary: @Composable () -> Unit = {
      Icon(
          DrawableLoader.painter(2131231234),
          contentDescription ="", Modifier
              .padding(horizontal = 24.dp)
              .size(24.dp),tint = colorResource (2131100813))
  }
  /**
   * Also uses iconPrimary's drawable id, tint id, padding and size.
   */
  val iconTertiary: @Composable () -> Unit = {
      Icon(
          DrawableLoader.painter(2131231234),
          contentDescription ="", Modifier
              .padding(horizontal = 24.dp)
              .size(24.dp),tint = colorResource (2131100813))
  }
  /**
   * The ColumnScope receiver lets the card be dropped straight into a caller's Column. The inner
   * Column fills the width and centers its children horizontally.
   */
  val cardWithTitle: @Composable ColumnScope.() -> Unit ={
      Column(
          modifier = Modifier
              .fillMaxWidth(),
          horizontalAlignment = Alignment.CenterHorizontally
      ) {
          // With a bounded height, this spacer and the closing one split the leftover height
          // equally. For example, with 300 dp available, a 90 dp icon, a 16 dp gap and 20 dp of
          // text, each spacer gets 87 dp.
          Spacer(modifier = Modifier.weight(1f))

          // A null contentDescription makes the icon decorative, so accessibility services skip
          // it.
          Icon(
              painter = DrawableLoader.painter(R.drawable.ic_subscription),
              contentDescription = null,
              modifier = Modifier.size(90.dp),
              tint = v_2.h
          )

          Spacer(modifier = Modifier.height(16.dp))

          Text(
              text = StringResources.getString(R.string.sub_complete_registration),
              color = ColorPalette.white,
              style = ResourceTextStyles.secondaryTextStyle.copy(fontSize = 16.intToTextUnit())
          )

          Spacer(modifier = Modifier.weight(1f))
      }
  }
  /**
   * Lays out the same icon, prompt string and spacing as cardWithTitle.
   */
  val cardWithLabel: @Composable ColumnScope.() -> Unit = {
      Column(
          modifier = Modifier
              .fillMaxWidth(),
          horizontalAlignment = Alignment.CenterHorizontally
      ) {
          // Paired with the closing weighted spacer to center the content vertically.
          Spacer(modifier = Modifier.weight(1f))

          Icon(
              painter = DrawableLoader.painter(R.drawable.ic_subscription),
              contentDescription = null,
              modifier = Modifier.size(90.dp),
              tint = v_2.h
          )

          Spacer(modifier = Modifier.height(16.dp))

          Text(
              text = StringResources.getString(R.string.sub_complete_registration),
              color = ColorPalette.white,
              style = ResourceTextStyles.secondaryTextStyle.copy(fontSize = 16.intToTextUnit())
          )

          Spacer(modifier = Modifier.weight(1f))
      }
  }
}
