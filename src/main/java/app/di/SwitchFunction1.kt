/*
 * Builds a single-argument function whose behavior is fixed by the integer kind given at
 * construction. Each call to invoke switches on that kind, casts the argument to the type the
 * chosen branch expects, and either returns a derived value or performs a side effect and returns
 * Unit. Kinds 0 through 12 are small conversions, drawing and semantics steps, or constants. Every
 * other kind treats the argument as a definition registry and appends thirteen bean definitions to
 * it. A wrong argument type for the chosen kind fails with a ClassCastException.
 */
package app.di

import androidx.compose.animation.D_2
import androidx.compose.foundation.lazy.grid.m_2
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.u_2

import app.compose.grid.GridItemSpans
import app.core.ModuleFactory
import app.device.VibratorHelper
import app.di.support.KoinDefinitionDispatcher
import app.di.support.ListenerHolder
import app.di2.DefinitionFactory
import app.di2.KoinFactoryDefinitions
import app.di2.ModuleDefinitionDispatcher
import app.di4.DefinitionLambda3
import app.di4.KoinDefinitionFactory
import app.di4.LikedListFactoryLambda
import app.di5.ModuleDefinitionProvider
import app.di5.ModuleDefinitions
import app.download2.DownloadItemUiModel
import app.koin.DefinitionRegistry
import app.koin.ModuleRegistry

import com.garlador.model.media.CountryDataModel
import com.lanlania.garlador.common_app.compose.utils.dialog.DialogType
import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerViewModel

import dc.l_2

import java.util.Arrays

import kotlin.collections.K_2

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind

/**
 * Kind is read on every call and never changes, so one instance always runs the same branch.
 */
class SwitchFunction1(val kind: Int) : l_2<Any?, Any?> {
    /**
     * The argument's meaning depends entirely on kind; branches 2, 3, 5, 6, 7 and 10 ignore it.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // The pairs are copied into a typed array and spread into K_2.V. An empty list passes
            // zero arguments.
            0 -> (p1 as List<Pair<Any?, Any?>>).toTypedArray().let { elements -> K_2.V(*Arrays.copyOf(elements, elements.size)) }
            1 -> {
                (p1 as u_2).a(SemanticsProperties.v, Unit)
                Unit
            }
            2 -> Unit
            3 -> true
            4 -> {
                // Branch 4 reads the draw context and its size before clipping.
                val scope = p1 as androidx.compose.ui.graphics.drawscope.b_2
                val drawContext = scope.U0()
                val drawSize = drawContext.e()
                // The size captured here is handed back in the finally block.
                drawContext.a().i()
                try {
                    // Clip away everything above the top edge, then draw the content
                    val sl = -Float.MAX_VALUE
                    // With left and right at the float extremes and bottom at the maximum, the
                    // clip rectangle keeps every point whose y is 0 or greater.
                    val st = 0f
                    val sr = Float.MAX_VALUE
                    val sb = Float.MAX_VALUE
                    val clipOp = 1
                    drawContext.a.q(sl, st, sr, sb, clipOp)
                    // Draws the content after the clip is applied, so only the area inside the
                    // rectangle is painted.
                    scope.x1()
                } finally {
                    // Runs even if drawing throws, passing the context and the size read earlier
                    // to D_2.q.
                    D_2.q(drawContext, drawSize)
                }
                Unit
            }
            5 -> Unit
            // Returns the fully qualified class name as a string, not an instance.
            6 -> DownloadItemUiModel::class.qualifiedName
            7 -> "PardisContentType"
            // Keeps the sheet's first component and replaces the second with 6 in the copy.
            8 -> (p1 as DialogType.BottomSheet).let { sheet -> sheet.copy(sheet.component1(), 6) }
            // A null name yields an empty string instead of null. Otherwise the name goes through
            // t_2.P0 and is turned back into a String.
            9 -> ((p1 as CountryDataModel).name)?.let { kotlin.text.t_2.P0(it).toString() } ?: ""
            10 -> Unit
            // Uses the grid scope argument to compute a line span for the item and wraps it in
            // c_2.
            11 -> androidx.compose.foundation.lazy.grid.c_2(GridItemSpans.lineSpan(p1 as m_2, "\$this\$item"))
            // Calls c with 1f on the argument and returns the result.
            12 -> (p1 as androidx.compose.ui.graphics.D_2).c(1f)
            else -> {
                // Registers the video player definitions in the module
                val module = p1 as DefinitionRegistry
                val videoPlayerFactory = ModuleDefinitions(12)
                // One Factory kind is shared by every definition below except the media source
                // factory.
                val kind = Kind.Factory
                val definition = BeanDefinition<Any?>(null, VideoPlayerViewModel::class)
                // The factory object stored in c is what the container runs to build each
                // instance.
                definition.c = videoPlayerFactory
                // This definition and the media source factory set their kind through b, while the
                // others assign field f directly.
                definition.b(kind)
                val options = definition.d
                val createdAtStart = module.createdAtStartDefault
                // Each definition copies the module's createdAtStart and override defaults, so all
                // thirteen follow the same module settings.
                options.a = createdAtStart
                val override = module.overrideDefault
                options.b = override
                val definitions = module.definitions
                // Definitions are appended in order to the module's list; nothing here checks for
                // an existing entry of the same class.
                definitions.add(definition)
                // Only this first definition is passed to markViewModel; the other twelve are
                // added without it.
                ModuleRegistry.markViewModel(definition)

                // Each following block repeats one pattern: a factory object, a bean definition
                // keyed by class with no qualifier, the shared kind, the module defaults, and then
                // adding it to the list.
                val pipSessionFactory = KoinDefinitionDispatcher(17)
                val pipSession = BeanDefinition<Any?>(
                    null,
                    com.lanlania.garlador.mobile.picture_in_picture.PictureInPictureSession::class,
                )
                pipSession.c = pipSessionFactory
                pipSession.f = kind
                val pipSessionOptions = pipSession.d
                pipSessionOptions.a = createdAtStart
                pipSessionOptions.b = override
                definitions.add(pipSession)

                val pipActionsFactory = ModuleDefinitionDispatcher(20)
                val pipActions = BeanDefinition<Any?>(
                    null,
                    com.lanlania.garlador.mobile.picture_in_picture.PipActions::class,
                )
                pipActions.c = pipActionsFactory
                pipActions.f = kind
                val pipActionsOptions = pipActions.d
                pipActionsOptions.a = createdAtStart
                pipActionsOptions.b = override
                definitions.add(pipActions)

                val vibratorFactory = DefinitionFactory(15)
                val vibrator = BeanDefinition<Any?>(null, VibratorHelper::class)
                vibrator.c = vibratorFactory
                vibrator.f = kind
                val vibratorOptions = vibrator.d
                vibratorOptions.a = createdAtStart
                vibratorOptions.b = override
                definitions.add(vibrator)

                val pipContextFactory = KoinDefinitionLambda(12)
                val pipContext = BeanDefinition<Any?>(
                    null,
                    com.lanlania.garlador.mobile.picture_in_picture.PipContextHolder::class,
                )
                pipContext.c = pipContextFactory
                pipContext.f = kind
                val pipContextOptions = pipContext.d
                pipContextOptions.a = createdAtStart
                pipContextOptions.b = override
                definitions.add(pipContext)

                val mediaControllerFactory = ModuleFactory(9)
                val mediaController = BeanDefinition<Any?>(null, playback.MediaController::class)
                mediaController.c = mediaControllerFactory
                mediaController.f = kind
                val mediaControllerOptions = mediaController.d
                mediaControllerOptions.a = createdAtStart
                mediaControllerOptions.b = override
                definitions.add(mediaController)

                val playerHolderFactory = LikedListFactoryLambda(9)
                val playerHolder = BeanDefinition<Any?>(null, playback.PlayerHolder::class)
                playerHolder.c = playerHolderFactory
                playerHolder.f = kind
                val playerHolderOptions = playerHolder.d
                playerHolderOptions.a = createdAtStart
                playerHolderOptions.b = override
                definitions.add(playerHolder)

                val localVideoFactory = DefinitionLambda3(8)
                val localVideo = BeanDefinition<Any?>(
                    null,
                    com.lanlania.garlador.mobile.videoPlayer.view_model_helper.LocalVideoHelper::class,
                )
                localVideo.c = localVideoFactory
                localVideo.f = kind
                val localVideoOptions = localVideo.d
                localVideoOptions.a = createdAtStart
                localVideoOptions.b = override
                definitions.add(localVideo)

                val mediaSourceBuilderFactory = ListenerHolder(9)
                val mediaSourceBuilder = BeanDefinition<Any?>(null, playback.MediaSourceBuilder::class)
                mediaSourceBuilder.c = mediaSourceBuilderFactory
                mediaSourceBuilder.f = kind
                val mediaSourceBuilderOptions = mediaSourceBuilder.d
                mediaSourceBuilderOptions.a = createdAtStart
                mediaSourceBuilderOptions.b = override
                definitions.add(mediaSourceBuilder)

                val adHelperFactory = KoinDefinitionFactory(11)
                val adHelper = BeanDefinition<Any?>(
                    null,
                    com.lanlania.garlador.player_common.ad_helper.AdHelper::class,
                )
                adHelper.c = adHelperFactory
                adHelper.f = kind
                val adHelperOptions = adHelper.d
                adHelperOptions.a = createdAtStart
                adHelperOptions.b = override
                definitions.add(adHelper)

                val miniPlayerFactory = ModuleDefinitionProvider(12)
                val miniPlayer = BeanDefinition<Any?>(
                    null,
                    com.lanlania.garlador.player_common.mini_player.MiniPlayerManager::class,
                )
                miniPlayer.c = miniPlayerFactory
                miniPlayer.f = kind
                val miniPlayerOptions = miniPlayer.d
                miniPlayerOptions.a = createdAtStart
                miniPlayerOptions.b = override
                definitions.add(miniPlayer)

                val mediaSourceFactoryDefinition = KoinFactoryDefinitions(13)
                // Single kind makes this the only definition here not registered as a Factory.
                val singleKind = Kind.Single
                val mediaSourceFactory = BeanDefinition<Any?>(
                    null,
                    com.lanlania.garlador.player_common.MediaSourceFactory::class,
                )
                mediaSourceFactory.c = mediaSourceFactoryDefinition
                mediaSourceFactory.b(singleKind)
                val mediaSourceFactoryOptions = mediaSourceFactory.d
                mediaSourceFactoryOptions.a = createdAtStart
                mediaSourceFactoryOptions.b = override
                definitions.add(mediaSourceFactory)

                val thumbnailFactory = KoinDefinitionSupplier(16)
                val thumbnail = BeanDefinition<Any?>(
                    null,
                    com.lanlania.garlador.player_common.parser.ThumbnailHelper::class,
                )
                thumbnail.c = thumbnailFactory
                thumbnail.f = kind
                val thumbnailOptions = thumbnail.d
                thumbnailOptions.a = createdAtStart
                thumbnailOptions.b = override
                definitions.add(thumbnail)
                // Returns Unit after all definitions have been added.
                Unit
            }
        }
    }
}
