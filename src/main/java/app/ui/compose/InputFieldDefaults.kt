/*
 * Holds shared input-field defaults. These are a Material3 Shapes set built with sizes 4, 12 and
 * 32, plus two lazy values computed on first access.
 */
package app.ui.compose

import androidx.compose.material3.Shapes
import com.lanlania.garlador.common_app.compose.theme.ShapeFactory

object InputFieldDefaults {
    val shapes: Shapes = Shapes(
        small = ShapeFactory.create(4),
        medium = ShapeFactory.create(12),
        large = ShapeFactory.create(32),
    )

    val lazyBrush = lazy(ComposeDefaultsProvider(0))
    val lazyShape = lazy(ScreenDefaultsProvider(0))
}
