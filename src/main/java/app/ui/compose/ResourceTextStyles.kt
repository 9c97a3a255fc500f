/*
 * Builds text styles in two ways. The composable functions read an sp dimension resource, turn its
 * pixel size back into an sp value, and wrap it in a TextStyle with the secondary font family and
 * content-based text direction. The plain vals copy or alias TypographyDefaults styles. The
 * functions cache their result with remember and no keys, so each call site computes its style
 * once and keeps it while that site stays composed. The property getters at the end call the
 * matching function, so every read site gets its own cached copy.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.sp
import com.lanlania.garlador.mobile.R

/**
 * Text styles sized from dimension resources.
 */
object ResourceTextStyles {
    
    @Composable
    fun titleTextStyle(): TextStyle {
        val context = LocalContext.current
        // getDimension returns pixels already scaled by the density and font scale of the current
        // configuration.
        val titleSize = context.resources.getDimension(R.dimen.dimen_24sp)
        
        // With no keys, a later change in titleSize or font scale does not rebuild the cached
        // style while this call site stays composed.
        return remember {
            // Convert the pixel dimension back to sp
            val scaledSize = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                // From API 34, where scaledDensity is deprecated because font scaling can be
                // nonlinear, the conversion is delegated to DimensionUtils.spToPx with the display
                // metrics.
                DimensionUtils.spToPx(titleSize, context.resources.displayMetrics)
            } else {
                // Below API 34 a single factor undoes the scaling: 72 px with scaledDensity 3.0
                // gives 24, so fontSize becomes 24.sp.
                @Suppress("DEPRECATION")
                titleSize / context.resources.displayMetrics.scaledDensity
            }
            
            TextStyle(
                fontSize = scaledSize.sp,
                fontFamily = TypographyDefaults.secondaryFontFamily,
                textDirection = TextDirection.Content
            )
        }
    }
    
    /**
     * Same steps as titleTextStyle but sized from dimen_20sp; the cached-once behaviour applies
     * here too.
     */
    @Composable
    fun subtitleTextStyle(): TextStyle {
        val context = LocalContext.current
        val subtitleSize = context.resources.getDimension(R.dimen.dimen_20sp)
        
        return remember {
            // Convert the pixel dimension back to sp
            val scaledSize = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                DimensionUtils.spToPx(subtitleSize, context.resources.displayMetrics)
            } else {
                @Suppress("DEPRECATION")
                subtitleSize / context.resources.displayMetrics.scaledDensity
            }
            
            TextStyle(
                fontSize = scaledSize.sp,
                fontFamily = TypographyDefaults.secondaryFontFamily,
                textDirection = TextDirection.Content
            )
        }
    }
    
    /**
     * Same steps as titleTextStyle, sized from dimen_16sp.
     */
    @Composable
    fun bodyTextStyle(): TextStyle {
        val context = LocalContext.current
        val bodySize = context.resources.getDimension(R.dimen.dimen_16sp)
        
        return remember {
            // Convert the pixel dimension back to sp
            val scaledSize = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                DimensionUtils.spToPx(bodySize, context.resources.displayMetrics)
            } else {
                @Suppress("DEPRECATION")
                bodySize / context.resources.displayMetrics.scaledDensity
            }
            
            TextStyle(
                fontSize = scaledSize.sp,
                fontFamily = TypographyDefaults.secondaryFontFamily,
                textDirection = TextDirection.Content
            )
        }
    }
    
    /**
     * Same steps as titleTextStyle, sized from dimen_13sp.
     */
    @Composable
    fun captionTextStyle(): TextStyle {
        val context = LocalContext.current
        val captionSize = context.resources.getDimension(R.dimen.dimen_13sp)
        
        return remember {
            // Convert the pixel dimension back to sp
            val scaledSize = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                DimensionUtils.spToPx(captionSize, context.resources.displayMetrics)
            } else {
                @Suppress("DEPRECATION")
                captionSize / context.resources.displayMetrics.scaledDensity
            }
            
            TextStyle(
                fontSize = scaledSize.sp,
                fontFamily = TypographyDefaults.secondaryFontFamily,
                textDirection = TextDirection.Content
            )
        }
    }
    
    /**
     * Same steps as titleTextStyle, sized from dimen_10sp.
     */
    @Composable
    fun labelTextStyle(): TextStyle {
        val context = LocalContext.current
        val labelSize = context.resources.getDimension(R.dimen.dimen_10sp)
        
        return remember {
            // Convert the pixel dimension back to sp
            val scaledSize = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                DimensionUtils.spToPx(labelSize, context.resources.displayMetrics)
            } else {
                @Suppress("DEPRECATION")
                labelSize / context.resources.displayMetrics.scaledDensity
            }
            
            TextStyle(
                fontSize = scaledSize.sp,
                fontFamily = TypographyDefaults.secondaryFontFamily,
                textDirection = TextDirection.Content
            )
        }
    }
    
    // Static styles for non-dynamic scenarios
    val primaryTextStyle = TypographyDefaults.defaultTextStyle.copy(
        fontWeight = FontWeight.W100
    )
    
    /**
     * Copying leaves defaultTextStyle unchanged. This style differs from it only by ExtraBold
     * weight, as primaryTextStyle differs only by W100. Like every val in the object, it is
     * computed once, on the object's first access.
     */
    val secondaryTextStyle = TypographyDefaults.defaultTextStyle.copy(
        fontWeight = FontWeight.ExtraBold
    )

    /** Named static styles callers read; each is an existing TypographyDefaults style. */
    val baseStyle = TypographyDefaults.defaultTextStyle

    /**
     * bodyStyle, body and bodyMedium all read typography.bodyMedium, so the three hold equal
     * styles.
     */
    val bodyStyle = TypographyDefaults.typography.bodyMedium

    val body = TypographyDefaults.typography.bodyMedium

    val bodyMedium = TypographyDefaults.typography.bodyMedium

    val bodySmall = TypographyDefaults.typography.bodySmall

    /** The resource-sized styles above, read as properties. */
    val titleTextStyle: TextStyle
        /**
         * Each read calls the function again, so the cached style belongs to the reader's position
         * in the composition rather than being shared across readers.
         */
        @Composable get() = titleTextStyle()

    val subtitleTextStyle: TextStyle
        @Composable get() = subtitleTextStyle()

    val bodyTextStyle: TextStyle
        @Composable get() = bodyTextStyle()

    val labelTextStyle: TextStyle
        @Composable get() = labelTextStyle()
}
