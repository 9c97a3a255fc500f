/*
 * Dispatches a single invoke() call to one of sixteen branches chosen by kind. Each branch casts
 * payload to the type it expects and returns its result. Most branches are one-line reads or
 * calls. Kind 2 is a full bitmap decode: it reads image bounds from a peeked stream, works out
 * EXIF flip and rotation, and picks a bitmap config, sample size and density scaling. It then
 * decodes and redraws the bitmap upright. Payload and kind are fixed at construction, so an
 * instance always runs the same branch, and a payload of the wrong type fails with
 * ClassCastException at the cast.
 */
package app.dialog.actions

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import androidx.compose.animation.core.Transition
import androidx.compose.runtime.l0_2
import app.compose.profile.ProfileDimens
import app.di.ModuleLambda
import app.di.support.DispatchingFunction
import app.ui.viewmodel.SwitchLambda
import callback.Callback0
import coil.decode.BitmapFactoryDecoder
import coil.decode.ExifOrientationPolicy
import coil.decode.f_2
import coil.decode.g_2
import coil.decode.i_2
import coil.decode.l_2
import coil.size.Scale
import com.garlador.model.enums.MediaDetailType
import com.garlador.requestmanager.RowRequestHandler
import com.valronor.subscription.presentation.viewmodel.SubscriptionViewModel
import com.lanlania.garlador.common_app.appcommon.bottomSheets.profile.ProfileBottomSheetHandler
import com.lanlania.garlador.common_app.compose.customUI.number_picker.NumberPickerState
import com.lanlania.garlador.common_app.compose.utils.paging.PagingStateSource
import com.lanlania.garlador.common_app.compose.utils.paging.hasData
import com.lanlania.garlador.dialog_manager.base.DMBottomSheetFragment
import com.lanlania.garlador.mobile.appdownload.downloadList.DownloadListFragment
import com.lanlania.garlador.mobile.fragments.nextEpisode.NextEpisodeNavigateFragment
import com.lanlania.garlador.mobile.home.HomeFragment
import com.lanlania.garlador.mobile.multiprofile.editprofile.EditProfileUtils
import com.lanlania.garlador.mobile.singlepagesapp.adult.MediaDetailFragment
import com.lanlania.garlador.story.model.StoryUiModel
import com.lanlania.garlador.story.ui.component.media_detail.MediaDetailSheetState
import exif.ExifParser
import imaging.TargetSize
import okio.buffer
import profilesheet.ProfileSheetActions
import typeinfo.ReferenceDefaults
import typeinfo.ReferenceHolder
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/* Runs one of several small actions on [payload], chosen by [kind]. */
class SwitchInvoker(
    val payload: Any?,
    val kind: Int,
) : Callback0 {
    /**
     * Any kind outside 0 to 14, including negative values, falls through to the else branch at the
     * end.
     */
    override operator fun invoke(): Any? = when (kind) {
        0 -> DialogResultDispatcher(payload as DMBottomSheetFragment)
        // True only while j.value is strictly positive; zero gives false.
        1 -> (payload as Transition.d_2).j.value > 0.0f
        2 -> {
            val options = BitmapFactory.Options()
            val decoder = payload as BitmapFactoryDecoder
            val source = decoder.a
            val safeSource = BitmapFactoryDecoder.a_2(source.e())
            val safeBufferedSource = safeSource.buffer()

            // Read only the image bounds first.
            options.inJustDecodeBounds = true
            // This bounds pass fills outWidth, outHeight, outMimeType and outConfig without
            // allocating pixels. Using peek() leaves the bytes unread, so the full decode later
            // still starts at the beginning.
            BitmapFactory.decodeStream(safeBufferedSource.peek().inputStream(), null, options)
            // A non-null c is thrown here, again after the EXIF read and again after the final
            // decode, so no later step runs on options filled from that pass.
            safeSource.c?.let { throw it }
            options.inJustDecodeBounds = false

            val mimeType = options.outMimeType
            // Under RESPECT_PERFORMANCE, EXIF is read only when the reported MIME type is in
            // i_2.a; a null MIME type skips it.
            val readExif = when (decoder.d) {
                ExifOrientationPolicy.RESPECT_PERFORMANCE -> mimeType != null && i_2.a.contains(mimeType)
                ExifOrientationPolicy.IGNORE -> false
                ExifOrientationPolicy.RESPECT_ALL -> true
            }
            val exifData = if (readExif) {
                // Parses EXIF from another peek, again leaving the stream position for the real
                // decode.
                val exif = ExifParser(g_2(safeBufferedSource.peek().inputStream()))
                val flipAttribute = exif.getAttribute("Orientation")
                val flipOrientation = if (flipAttribute != null) {
                    try {
                        flipAttribute.intValue(exif.byteOrder)
                    } catch (e: NumberFormatException) {
                        // An unparseable Orientation value falls back to 1, which counts as
                        // neither flipped nor rotated.
                        1
                    }
                } else {
                    1
                }
                // Orientations 2, 4, 5 and 7 are the mirrored ones; for example 5 is mirrored here
                // and rotated 270 degrees below.
                val flipped = flipOrientation == 2 || flipOrientation == 7 || flipOrientation == 4 || flipOrientation == 5
                val rotationAttribute = exif.getAttribute("Orientation")
                val rotationOrientation = if (rotationAttribute != null) {
                    try {
                        rotationAttribute.intValue(exif.byteOrder)
                    } catch (e: NumberFormatException) {
                        1
                    }
                } else {
                    1
                }
                // Each mirrored value shares its angle with an unmirrored one: 4 pairs with 3, 7
                // with 6 and 5 with 8.
                val degrees = when (rotationOrientation) {
                    3, 4 -> 180
                    5, 8 -> 270
                    6, 7 -> 90
                    else -> 0
                }
                f_2(flipped, degrees)
            } else {
                f_2.c
            }
            safeSource.c?.let { throw it }

            options.inMutable = false
            val sdkInt = Build.VERSION.SDK_INT
            val decodeOptions = decoder.b
            // inPreferredColorSpace exists only from API 26, so the color space in decodeOptions.c
            // is applied only there and only when set.
            if (sdkInt >= 26) {
                val colorSpace = decodeOptions.c
                if (colorSpace != null) {
                    options.inPreferredColorSpace = colorSpace
                }
            }
            options.inPremultiplied = decodeOptions.h

            val rotationDegrees = exifData.b
            val isFlipped = exifData.a
            var config = decodeOptions.b
            // A flip or rotation later redraws into a new bitmap, so a missing config, or one for
            // which coil.util.a_2.b returns true, is replaced by ARGB_8888.
            if ((isFlipped || rotationDegrees > 0) && (config == null || coil.util.a_2.b(config))) {
                config = Bitmap.Config.ARGB_8888
            }
            // With decodeOptions.g set, JPEG sources drop from ARGB_8888 to RGB_565, halving bytes
            // per pixel.
            if (decodeOptions.g && config == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
                config = Bitmap.Config.RGB_565
            }
            // If the bounds pass reported RGBA_F16 on API 26 or later, RGBA_F16 is kept over the
            // computed config unless that config is HARDWARE.
            options.inPreferredConfig = if (sdkInt >= 26 && options.outConfig == Bitmap.Config.RGBA_F16 &&
                config != Bitmap.Config.HARDWARE
            ) {
                Bitmap.Config.RGBA_F16
            } else {
                config
            }

            val metadata = source.b()
            val context = decodeOptions.a
            val size = decodeOptions.d
            // When source.b() is an l_2 and the size is ORIGINAL, no sampling is done and the
            // bitmap is scaled from metadata.a to the display density. For example, 160 to 480
            // triples each side.
            if (metadata is l_2 && size == TargetSize.ORIGINAL) {
                options.inSampleSize = 1
                options.inScaled = true
                options.inDensity = metadata.a
                options.inTargetDensity = context.resources.displayMetrics.densityDpi
            } else if (options.outWidth > 0 && options.outHeight > 0) {
                // For 90 and 270 degrees the source sides are swapped so the target is compared
                // against the upright image; a 3000x4000 file rotated 90 is treated as 4000x3000.
                val srcWidth = if (rotationDegrees != 90 && rotationDegrees != 270) options.outWidth else options.outHeight
                val srcHeight = if (rotationDegrees != 90 && rotationDegrees != 270) options.outHeight else options.outWidth
                val scale = decodeOptions.e
                val dstWidth = if (size == TargetSize.ORIGINAL) srcWidth else coil.util.h_2.e(size.width, scale)
                val dstHeight = if (size == TargetSize.ORIGINAL) srcHeight else coil.util.h_2.e(size.height, scale)
                // highestOneBit rounds each ratio down to a power of two: 4000/1000 gives 4 and
                // 3000/1000 gives 2. FILL takes the smaller so both sides still cover the target,
                // and FIT takes the larger.
                val widthInSampleSize = Integer.highestOneBit(srcWidth / dstWidth)
                val heightInSampleSize = Integer.highestOneBit(srcHeight / dstHeight)
                var sampleSize = when (scale) {
                    Scale.FILL -> min(widthInSampleSize, heightInSampleSize)
                    Scale.FIT -> max(widthInSampleSize, heightInSampleSize)
                }
                // A ratio below 1, where the target exceeds the source, gives highestOneBit 0 and
                // is raised to 1.
                if (sampleSize < 1) {
                    sampleSize = 1
                }
                options.inSampleSize = sampleSize
                val sampledWidth = srcWidth / sampleSize.toDouble()
                val sampledHeight = srcHeight / sampleSize.toDouble()
                // This is the factor left after sampling. With sample 2, 4000x3000 becomes
                // 2000x1500, giving 0.5 and 0.667; FILL takes 0.667 for a final 1333x1000. FIT
                // with sample 4 gets 1000x750 and percents 1.0 and 1.333, takes 1.0 and skips
                // scaling.
                val widthPercent = dstWidth / sampledWidth
                val heightPercent = dstHeight / sampledHeight
                var multiplier = when (scale) {
                    Scale.FILL -> max(widthPercent, heightPercent)
                    Scale.FIT -> min(widthPercent, heightPercent)
                }
                // With decodeOptions.f set, the factor is capped at 1.0 so the image is never
                // enlarged.
                if (decodeOptions.f && multiplier > 1.0) {
                    multiplier = 1.0
                }
                val isUnscaled = multiplier == 1.0
                options.inScaled = !isUnscaled
                if (!isUnscaled) {
                    // BitmapFactory scales by inTargetDensity / inDensity, so pinning one side to
                    // Int.MAX_VALUE and dividing or multiplying the other by the factor gives that
                    // ratio with fine integer precision. A factor of 0.667 sets the target to
                    // about 0.667 of Int.MAX_VALUE.
                    if (multiplier > 1.0) {
                        options.inDensity = (Int.MAX_VALUE / multiplier).roundToInt()
                        options.inTargetDensity = Int.MAX_VALUE
                    } else {
                        options.inDensity = Int.MAX_VALUE
                        options.inTargetDensity = (Int.MAX_VALUE * multiplier).roundToInt()
                    }
                }
            } else {
                // Unknown bounds (zero or negative sizes) leave the decode unsampled and unscaled.
                options.inSampleSize = 1
                options.inScaled = false
            }

            // The full decode consumes the buffered source, and use closes it afterwards even when
            // decoding throws.
            val decoded = safeBufferedSource.use { BitmapFactory.decodeStream(it.inputStream(), null, options) }
            safeSource.c?.let { throw it }
            // A null result from decodeStream becomes an IllegalStateException.
            var bitmap = decoded ?: throw IllegalStateException(
                "BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format."
            )
            // Stamps the display density onto the bitmap, replacing the density the scaled decode
            // left, so BitmapDrawable does not rescale it again.
            bitmap.density = context.resources.displayMetrics.densityDpi

            // Apply the EXIF flip and rotation.
            if (isFlipped || rotationDegrees > 0) {
                val matrix = Matrix()
                // Flip and rotation both pivot on the bitmap centre, and postScale before
                // postRotate makes the flip happen first.
                val centerX = bitmap.width / 2.0f
                val centerY = bitmap.height / 2.0f
                if (isFlipped) {
                    matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                }
                if (rotationDegrees > 0) {
                    matrix.postRotate(rotationDegrees.toFloat(), centerX, centerY)
                }
                val rect = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                // mapRect gives the transformed bounds, and translating by their top-left corner
                // moves the result back to the origin. A 90 degree turn of 400x300 about (200,150)
                // ends at left 50, top -50 and is shifted by (-50, 50).
                matrix.mapRect(rect)
                if (rect.left != 0.0f || rect.top != 0.0f) {
                    matrix.postTranslate(-rect.left, -rect.top)
                }
                // The new bitmap swaps sides for 90 and 270 degrees; a null config falls back to
                // ARGB_8888.
                val transformed = if (rotationDegrees != 90 && rotationDegrees != 270) {
                    Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                } else {
                    Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                }
                Canvas(transformed).drawBitmap(bitmap, matrix, coil.decode.h_2.a)
                // The source bitmap is recycled once drawn, so only the transformed one stays in
                // use.
                bitmap.recycle()
                bitmap = transformed
            }

            // Reported as sampled when the decode either subsampled or density-scaled the image.
            val isSampled = options.inSampleSize > 1 || options.inScaled
            coil.decode.c_2(BitmapDrawable(context.resources, bitmap), isSampled)
        }
        // Sets flagState to true and returns Unit rather than a value.
        3 -> { (payload as SubscriptionViewModel).flagState.value = true; Unit }
        4 -> {
            val handler = payload as ProfileBottomSheetHandler
            // Builds ProfileSheetActions from the handler's context plus four wrappers, three of
            // which pair the handler with the numbers 6, 3 and 7.
            ProfileSheetActions(handler.context, SwitchCallback(handler, 6), SwitchLambda(handler, 3), DispatchingFunction(handler, 7), ModuleLambda(4))
        }
        // Half plus one over twice the visible count; visibleItemCount 3 gives 1/6 + 0.5, about
        // 0.667. The doubling is integer math before the float division.
        5 -> 1.0f / ((payload as NumberPickerState).visibleItemCount * 2) + 0.5f
        6 -> {
            val source = payload as PagingStateSource
            // True when the paging source is not empty or hasData reports data for the paging
            // state.
            source.pagingSource.isEmpty().not() || hasData(source.pagingState)
        }
        // True once the row holds 20 or more items.
        7 -> (payload as RowRequestHandler.StaticRow).items.state.value.size >= 20
        // Null when no window size class is available; otherwise the class is wrapped in
        // ProfileDimens.
        8 -> (payload as DownloadListFragment).getWindowSizeClass()?.let { wsc -> ProfileDimens(wsc) }
        // Needs the fragment to be attached, since requireContext throws otherwise.
        9 -> (payload as NextEpisodeNavigateFragment).requireContext().getString(2132083817)
        10 -> (payload as HomeFragment).getHomeContent()
        11 -> run {
            val mdf = payload as MediaDetailFragment
            mdf.viewModel.updateLoading(false)
            // For a series with a next episode, the download uses that episode's id, or 0L when
            // its id is null; otherwise it uses the fragment's mediaId.
            val mediaId = if (mdf.viewModel.mediaType === MediaDetailType.Series && mdf.viewModel.nextEpisode != null) {
                val id = mdf.viewModel.nextEpisode?.getEpisodeId()
                id ?: 0L
            } else {
                mdf.viewModel.mediaId
            }
            mdf.downloadOptionsViewModel.openDownloadOptions(mediaId, false)
            Unit
        }
        12 -> (payload as l0_2).intValue
        13 -> StoryUiModel.computeShowPlayIcon(payload as StoryUiModel)
        14 -> {
            val state = payload as MediaDetailSheetState
            EditProfileUtils.progressFraction(state.progress.value, state.minimizeAnchor.offset(), state.expandAnchor.offset())
        }
        else -> {
            // Also reached by every unlisted kind: a non-null reference yields a one-element array
            // of its type, otherwise ReferenceDefaults.references is returned.
            val reference = (payload as ReferenceHolder).reference
            if (reference != null) arrayOf(reference.type) else ReferenceDefaults.references
        }
    }
}
