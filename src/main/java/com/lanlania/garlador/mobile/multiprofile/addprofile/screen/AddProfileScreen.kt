/*
 * Assembles the add-profile screen inside a top bar: the profile form, the EvriLinBox under it and
 * a ButtonsRow pinned to the bottom of a full-size column. On each composition, the window size
 * class decides the width and shape shared by the form and the EvriLinBox, and whether the buttons
 * use their wide layout. ButtonsRow receives the same onSave and onBack given to this screen, and
 * the top bar also receives onBack.
 */
package com.lanlania.garlador.mobile.multiprofile.addprofile.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.state.AgeRangeUiState
import evrilin.EvriLinBox
import container.ScreenContainer
import app.topbar.TopBar
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.AppWindowWidthSizeClass
import com.lanlania.garlador.common_app.compose.utils.isCompactWindow
import com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.screen.ButtonsRow

@Composable
fun AddProfileScreen(
    modifier: Modifier,
    model: AddProfileModel,
    ageRangeUiState: () -> AgeRangeUiState,
    navToChooseAvatar: () -> Unit,
    onBack: () -> Unit,
    onSave: () -> Unit,
    onNameChange: (String) -> Unit,
    windowSizeClass: AppWindowSizeClass,
    onEvriLinBoxClick: () -> Unit,
) {
    // The two flags come from different checks and are not exact opposites. A width that counts as
    // neither Expanded nor compact would get the 480dp rounded layout with isWide false.
    val isTablet = windowSizeClass.widthSizeClass == AppWindowWidthSizeClass.Expanded
    val isMobile = windowSizeClass.isCompactWindow

    val middleContentModifier = if (isMobile) {
        Modifier.fillMaxWidth()
    } else {
        // Outside compact windows the content is held to maxContentWidth (480dp) and centered by
        // the column's CenterHorizontally alignment.
        Modifier.width(maxContentWidth)
    }

    val contentShape = if (isMobile) {
        RectangleShape
    } else {
        // The Int overload of RoundedCornerShape takes a percent of the shorter side, so a card
        // 480dp wide and 200dp tall gets 24dp corners.
        RoundedCornerShape(12)
    }

    ScreenContainer {
        TopBar(
            title = stringResource(2132082755),
            onBack = onBack,
            modifier = modifier.fillMaxSize()
        ) {

            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // The clip keeps this content inside the rounded shape. EvriLinBox receives
                // the shape as a parameter instead.
                AddProfileContent(
                    model = model,
                    modifier = middleContentModifier.clip(contentShape),
                    navigateToChooseAvatar = navToChooseAvatar,
                    onNameChange = onNameChange
                )

                Spacer(modifier = Modifier.height(16.dp))

                // ageRangeUiState is a provider invoked here, so its current value is taken each
                // time this column composes.
                EvriLinBox(
                    ageRangeUiState = ageRangeUiState(),
                    modifier = middleContentModifier,
                    onEvriLinBoxClick = onEvriLinBoxClick,
                    shape = contentShape,
                )

                // The weighted spacer takes whatever height is left, which pushes ButtonsRow to
                // the bottom. When the content already fills the height, the spacer shrinks to
                // nothing.
                Spacer(modifier = Modifier.weight(1f))

                // remember(model) hands ButtonsRow the same lambda until model changes.
                // isSubmitEnabled is read only when ButtonsRow calls that lambda, not while this
                // column composes. isWide is set only for the Expanded width class.
                ButtonsRow(
                    modifier = Modifier.fillMaxWidth(),
                    saveBtnEnabledProvider = remember(model) { { model.isSubmitEnabled.value } },
                    onSaveChanges = onSave,
                    onBack = onBack,
                    isWide = isTablet
                )
            }
        }
    }

}
