/*
 * Chooses DefaultDimensions for the primary build flavor, otherwise CompactDimensions, once at
 * initialization.
 */
package app.ui.dimens

import app.navigation.helpers.BuildFlavor

object DimensionsProvider {
    val current: Dimensions = if (BuildFlavor.isPrimary()) DefaultDimensions() else CompactDimensions()
}
