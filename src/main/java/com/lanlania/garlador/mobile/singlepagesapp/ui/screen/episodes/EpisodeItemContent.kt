/*
 * Draws one episode entry: a clickable header area holding an optional corner badge, the title and
 * duration, and a row of marker, play, status, dubbing and profile-message icons, plus an optional
 * expand toggle. Below it comes either a watch progress bar or, when the item is expanded, a
 * divider and a details section with description, view count and two toggle buttons. Everything is
 * driven by constructor values: the episode supplies data and flags such as isPublishPending,
 * isExpanded and progress, the Boolean switches remove whole sections, and each callback is
 * wrapped in an action object that is rebuilt only when the callback or the item changes. Each
 * layout block runs the same fixed sequence of calls on the composer and ends with one K() call,
 * so the entry's nesting follows the order of these blocks exactly. A pending publish state turns
 * off the header click and hides the marker, the progress bar and the whole footer.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.screen.episodes

import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.d0_2
import androidx.compose.foundation.layout.f_2
import androidx.compose.foundation.layout.k_2
import androidx.compose.material3.G1_2
import androidx.compose.material3.g0_2
import androidx.compose.runtime.O_2
import androidx.compose.runtime.Y0_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.k0_2
import androidx.compose.runtime.l0_2
import androidx.compose.runtime.w0_2
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.c_2
import androidx.compose.ui.layout.Q_2
import androidx.compose.ui.layout.x_2
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import clickactions.ItemClickAction
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.garlador.model.media.enums.DubbedType
import com.lanlania.garlador.common_app.compose.theme.components.buttons.IconToggleButtons
import com.lanlania.garlador.media_list_mo.kid.DetailsClickAction
import com.lanlania.garlador.mobile.multiprofile.editprofile.EditProfileUtils
import compositekeys.CompositeKeyHash
import app.episode.model.EpisodeUiModel
import icons.DubbedIcons
import icons.PlayButtons
import indicators.PendingIndicators
import kotlin.coroutines.EmptyCoroutineContext
import markeractions.MarkerClickAction
import modifiers.AlphaModifiers
import nodeupdates.NodeUpdater
import progressbars.ProgressIndicators
import app.pages.StringResources
import stateactions.IntStateAction
import textelevation.TextElevation
import com.lanlania.garlador.common_app.compose.theme.AppColors
import com.lanlania.garlador.common_app.compose.theme.AppTheme
import units.ScreenDensity
import widgets.CommonWidgets

/**
 * Instances are invoked with a composer and a change mask, and every constructor value is read
 * inside invoke. To change how an entry looks, pass different values here; apart from what invoke
 * obtains through composer.g(), the object keeps no state of its own.
 */
@Suppress("UNCHECKED_CAST")
class EpisodeItemContent(
    val episode: EpisodeUiModel,
    val onItemClick: (EpisodeUiModel) -> Unit,
    val showActions: Boolean,
    val onDetailsClick: (EpisodeUiModel) -> Unit,
    val showMarker: Boolean,
    val onMarkerClick: (EpisodeUiModel) -> Unit,
    val accessCheck: (ContentPlayAbleAccessType) -> Boolean,
    val hideDescription: Boolean,
    val showFooterButtons: Boolean,
    val compactLayout: Boolean,
    val onPrimaryButtonClick: (EpisodeUiModel) -> Unit,
    val onSecondaryButtonClick: (EpisodeUiModel) -> Unit,
) : (h_2, Int) -> Unit {


    override fun invoke(composer: h_2, changed: Int) {
        // Only the two low bits of changed are tested: masks such as 2, 6 or 10 give 2, and if
        // composer.t() also returns true the body is skipped and only composer.v() is called.
        // Masks such as 0, 1 or 3 always run the body.
        if ((changed and 3) == 2 && composer.t()) {
            composer.v()
        } else {
            // Every chained modifier in this body starts from this value, not from a modifier
            // passed in by a caller.
            val modifier = androidx.compose.ui.h_2.a_2.a
            val verticalTop = f_2.c
            val horizontalStart = c_2.a_2.m

            // ---------- Root column ----------
            val rootPolicy = k_2.a(verticalTop, horizontalStart, composer, 0)
            val rootKeyHash = composer.G()
            val rootLocals = composer.A()
            val rootModifier = ComposedModifierKt.c(composer, modifier)
            val createNode = ComposeUiNode.Companion.b
            // Each node block first checks that composer.u() is a c_2; otherwise Y0_2.b() is
            // called and a NullPointerException is thrown, so invoke fails at the first block
            // rather than going on. The same check opens every block below.
            if (composer.u() !is androidx.compose.runtime.c_2) {
                Y0_2.b()
                throw NullPointerException()
            }
            composer.s()
            // When composer.n() is true composer.w(createNode) is called, otherwise composer.B();
            // the setter calls that follow run in both cases.
            if (composer.n()) {
                composer.w(createNode)
            } else {
                composer.B()
            }
            val setMeasurePolicy = ComposeUiNode.Companion.f
            NodeUpdater.set(composer, setMeasurePolicy, rootPolicy)
            val setLocals = ComposeUiNode.Companion.e
            NodeUpdater.set(composer, setLocals, rootLocals)
            val setKeyHash = ComposeUiNode.Companion.g
            // The key hash is passed on only when composer.n() is true or the value from
            // composer.g() differs from rootKeyHash, so an unchanged hash triggers no update.
            if (composer.n() || composer.g() != rootKeyHash) {
                CompositeKeyHash.update(rootKeyHash, composer, rootKeyHash, setKeyHash)
            }
            val setModifier = ComposeUiNode.Companion.d
            NodeUpdater.set(composer, setModifier, rootModifier)

            composer.M(2110567665)
            // sizeState is made once with Y0_2.c(0) when the slot equals `empty`, and is reused
            // afterwards. It starts at 0, so the header badge stays absent until a positive value
            // is written into it.
            var rememberedSize: Any? = composer.g()
            val empty = h_2.a_2.a
            if (rememberedSize == empty) {
                rememberedSize = Y0_2.c(0)
                composer.F(rememberedSize)
            }
            val sizeState = rememberedSize as l0_2
            composer.E()

            val fillWidth = SizeKt.e(1.0f, modifier)
            val headerSized = SizeKt.h(fillWidth, 130f, 0.0f, 2)
            val item = episode
            // A pending item gets a disabled header click, but the header, its badge and the info
            // column are still drawn.
            val clickEnabled = !item.isPublishPending()
            composer.M(2110577226)
            val itemClick = onItemClick
            // Uses `or`, not `||`, so both composer.L checks always run. The action is rebuilt
            // when either check returns true or the slot still equals `empty`; otherwise the
            // earlier ItemClickAction is reused.
            val itemClickChanged = composer.L(itemClick) or composer.L(item)
            var rememberedItemClick: Any? = composer.g()
            if (itemClickChanged || rememberedItemClick == empty) {
                rememberedItemClick = ItemClickAction(itemClick, 5, item)
                composer.F(rememberedItemClick)
            }
            val onHeaderClick = rememberedItemClick as () -> Unit
            composer.E()
            val headerClickable = ClickableKt.c(headerSized, clickEnabled, null, null, onHeaderClick, 6)
            composer.M(2110580226)
            var rememberedSizeListener: Any? = composer.g()
            // The listener is built once around sizeState and never rebuilt, which matches
            // sizeState itself being created only once.
            if (rememberedSizeListener == empty) {
                rememberedSizeListener = G1_2(sizeState, 1)
                composer.F(rememberedSizeListener)
            }
            val sizeListener = rememberedSizeListener as (Any?) -> Unit
            composer.E()
            // headerModifier chains full width, the SizeKt.h sizing, the click and sizeListener in
            // that order, and becomes the modifier of the header box below.
            val headerModifier = Q_2.a(headerClickable, sizeListener)

            // ---------- Header box ----------
            val topStart = c_2.a_2.a
            val headerPolicy = BoxKt.d(topStart, false)
            val headerKeyHash = composer.G()
            val headerLocals = composer.A()
            val headerComposed = ComposedModifierKt.c(composer, headerModifier)
            if (composer.u() !is androidx.compose.runtime.c_2) {
                Y0_2.b()
                throw NullPointerException()
            }
            composer.s()
            if (composer.n()) {
                composer.w(createNode)
            } else {
                composer.B()
            }
            NodeUpdater.set(composer, setMeasurePolicy, headerPolicy)
            NodeUpdater.set(composer, setLocals, headerLocals)
            if (composer.n() || composer.g() != headerKeyHash) {
                CompositeKeyHash.update(headerKeyHash, composer, headerKeyHash, setKeyHash)
            }
            NodeUpdater.set(composer, setModifier, headerComposed)
            val boxScope = BoxScopeInstance.a

            composer.M(-608693443)
            // The badge needs sizeState above 0; on the first pass it is still 0, so nothing is
            // drawn and the M/E pair stays empty.
            if (sizeState.intValue > 0) {
                val badgeModifier = boxScope.b(modifier, c_2.a_2.c)
                composer.M(-608685268)
                var rememberedBadgeAction: Any? = composer.g()
                if (rememberedBadgeAction == empty) {
                    rememberedBadgeAction = IntStateAction(sizeState, 12)
                    composer.F(rememberedBadgeAction)
                }
                val onBadgeAction = rememberedBadgeAction as () -> Unit
                composer.E()
                // The badge is aligned with c_2.a_2.c in the box and gets item.badge plus an
                // IntStateAction built once around the same sizeState.
                EpisodeItemComponents.CornerBadge(384, composer, badgeModifier, onBadgeAction, item.badge)
            }
            composer.E()

            // ---------- Info column ----------
            val infoPolicy = k_2.a(verticalTop, horizontalStart, composer, 0)
            val infoKeyHash = composer.G()
            val infoLocals = composer.A()
            val infoComposed = ComposedModifierKt.c(composer, modifier)
            if (composer.u() !is androidx.compose.runtime.c_2) {
                Y0_2.b()
                throw NullPointerException()
            }
            composer.s()
            if (composer.n()) {
                composer.w(createNode)
            } else {
                composer.B()
            }
            NodeUpdater.set(composer, setMeasurePolicy, infoPolicy)
            NodeUpdater.set(composer, setLocals, infoLocals)
            if (composer.n() || composer.g() != infoKeyHash) {
                CompositeKeyHash.update(infoKeyHash, composer, infoKeyHash, setKeyHash)
            }
            NodeUpdater.set(composer, setModifier, infoComposed)

            // The text area leaves 170 dp of the row width free.
            val reservedWidth = (composer.x(CompositionLocalsKt.h) as ScreenDensity).roundToPx(170f)
            // ReservedWidthMeasureBlock caps the text area's width. For example, with a 1000 px
            // max width and a reservedWidth of 340, title and duration get at most 660 px; any max
            // width below reservedWidth gives 0.
            val textAreaModifier = x_2.a(modifier, ReservedWidthMeasureBlock(reservedWidth))
            val spacingMedium = EpisodeDimens.spacingMedium
            val spacingSmall = EpisodeDimens.spacingSmall
            val textAreaPadded = PaddingKt.j(textAreaModifier, spacingMedium, spacingMedium, spacingMedium, spacingSmall)

            // ---------- Title and duration column ----------
            val textPolicy = k_2.a(f_2.g(spacingSmall), horizontalStart, composer, 6)
            val textKeyHash = composer.G()
            val textLocals = composer.A()
            val textComposed = ComposedModifierKt.c(composer, textAreaPadded)
            if (composer.u() !is androidx.compose.runtime.c_2) {
                Y0_2.b()
                throw NullPointerException()
            }
            composer.s()
            if (composer.n()) {
                composer.w(createNode)
            } else {
                composer.B()
            }
            NodeUpdater.set(composer, setMeasurePolicy, textPolicy)
            NodeUpdater.set(composer, setLocals, textLocals)
            if (composer.n() || composer.g() != textKeyHash) {
                CompositeKeyHash.update(textKeyHash, composer, textKeyHash, setKeyHash)
            }
            NodeUpdater.set(composer, setModifier, textComposed)
            // The content passed to DefaultTextElevation is built from item alone, under a fixed
            // key given to e_2.b.
            TextElevation.DefaultTextElevation(
                androidx.compose.runtime.internal.e_2.b(1128523603, EpisodeRowContent(item), composer),
                composer,
                6
            )
            val durationUnit = StringResources.stringResource(composer, 2132083664)
            // The label joins the duration and the resource string with one space, e.g. a duration
            // of 42 gives "42 " followed by the unit text.
            EpisodeItemComponents.EpisodeLabel("${item.duration} $durationUnit", null, 0, null, 0L, composer, 0, 30)
            // Finishes the title and duration block; the tags row after it is a sibling inside the
            // info column.
            composer.K()

            // ---------- Tags row ----------
            val tagsPadded = PaddingKt.k(modifier, spacingMedium, 0.0f, 0.0f, spacingMedium, 6)
            val tagsPolicy = d0_2.a(f_2.g(spacingSmall), c_2.a_2.k, composer, 54)
            val tagsKeyHash = composer.G()
            val tagsLocals = composer.A()
            val tagsComposed = ComposedModifierKt.c(composer, tagsPadded)
            if (composer.u() !is androidx.compose.runtime.c_2) {
                Y0_2.b()
                throw NullPointerException()
            }
            composer.s()
            if (composer.n()) {
                composer.w(createNode)
            } else {
                composer.B()
            }
            NodeUpdater.set(composer, setMeasurePolicy, tagsPolicy)
            NodeUpdater.set(composer, setLocals, tagsLocals)
            if (composer.n() || composer.g() != tagsKeyHash) {
                CompositeKeyHash.update(tagsKeyHash, composer, tagsKeyHash, setKeyHash)
            }
            NodeUpdater.set(composer, setModifier, tagsComposed)

            composer.M(-2116592364)
            // The marker button is left out for pending items even when showMarker is true.
            if (showMarker && !item.isPublishPending()) {
                val markerEnabled = item.isMarkerEnabled
                // A disabled marker is still shown, at alpha 0.5 instead of 1.0, and markerEnabled
                // is also passed to the button itself.
                val markerModifier = AlphaModifiers.alpha(if (markerEnabled) 1.0f else 0.5f, modifier)
                composer.M(-2116586165)
                val markerClick = onMarkerClick
                val markerChanged = composer.L(markerClick) or composer.L(item)
                var rememberedMarkerClick: Any? = composer.g()
                if (markerChanged || rememberedMarkerClick == empty) {
                    rememberedMarkerClick = MarkerClickAction(markerClick, 8, item)
                    composer.F(rememberedMarkerClick)
                }
                val onMarkerAction = rememberedMarkerClick as () -> Unit
                composer.E()
                EpisodeItemComponents.EpisodeActionButton(item.markerIcon, markerModifier, onMarkerAction, markerEnabled, composer, 0)
            }
            composer.E()

            composer.M(-2116573352)
            // accessCheck is called with item.accessType on every run that reaches this point, and
            // the play button appears only when it returns true.
            if (accessCheck(item.accessType)) {
                PlayButtons.PlayButton(null, null, AppTheme.colors(composer), composer, 0, 3)
            }
            composer.E()

            // Pending takes precedence over confirmed: a pending item shows the half-circle
            // indicator even if isConfirmed is true.
            if (item.isPublishPending()) {
                composer.M(-1189078036)
                PendingIndicators.HalfCircleProgressCompose(composer, 0)
                composer.E()
            } else if (item.isConfirmed) {
                composer.M(-1188976077)
                CommonWidgets.ConfirmedIcon(composer, 0)
                composer.E()
            } else {
                // This case draws nothing but still calls M and E under its own key, so each of
                // the three outcomes uses a distinct key.
                composer.M(-1188912651)
                composer.E()
            }

            composer.M(-2116561098)
            val noDubbing = DubbedType.None
            // Every dubbedType other than DubbedType.None shows the same icon, since only null and
            // 0 are passed to it.
            if (item.dubbedType != noDubbing) {
                DubbedIcons.DubbedIcon(null, composer, 0)
            }
            composer.E()

            composer.M(-2116556944)
            if (item.hasProfileMessage) {
                EditProfileUtils.ShowMessage(composer, 0)
            }
            composer.E()
            // These two K() calls finish the tags row and then the info column, so the expand
            // toggle below sits directly in the header box.
            composer.K()
            composer.K()

            composer.M(-608560180)
            val actionsVisible = showActions
            // isExpanded is read even when showActions is false and still decides below whether
            // details appear, so hiding the toggle does not collapse an expanded item.
            val expanded = item.isExpanded
            if (actionsVisible) {
                // The toggle is aligned with c_2.a_2.i in the header box and padded by
                // spacingMedium.
                val expandModifier = PaddingKt.g(spacingMedium, boxScope.b(modifier, c_2.a_2.i))
                composer.M(-608550654)
                val detailsClick = onDetailsClick
                val detailsChanged = composer.L(detailsClick) or composer.L(item)
                var rememberedDetailsClick: Any? = composer.g()
                if (detailsChanged || rememberedDetailsClick == empty) {
                    rememberedDetailsClick = DetailsClickAction(detailsClick, 3, item)
                    composer.F(rememberedDetailsClick)
                }
                val onDetailsAction = rememberedDetailsClick as () -> Unit
                composer.E()
                EpisodeItemComponents.ExpandToggle(0, composer, expandModifier, onDetailsAction, expanded)
            }
            composer.E()
            // Finishes the header box; the progress bar and the details section are children of
            // the root block.
            composer.K()

            // Watch progress below the header (only while unfinished and started)
            composer.M(2110732302)
            val info = item.episodeInfoDataModel
            // Pending items never show progress. For the rest, the value is divided by 100, so a
            // progress of 35 gives 0.35.
            if (!info.isFinished && info.progress > 0 && !item.isPublishPending()) {
                val progressModifier = SizeKt.e(1.0f, modifier)
                ProgressIndicators.ProgressIndicator((info.progress / 100.0f).coerceAtLeast(0.0f), 48, composer, progressModifier)
            }
            composer.E()

            composer.M(2110744616)
            if (expanded) {
                composer.M(2110741107)
                // This is the exact negation of the progress bar condition above, so an expanded
                // item shows either the bar or the divider between header and details, never both
                // and never neither.
                if (info.isFinished || info.progress <= 0 || item.isPublishPending()) {
                    val dividerModifier = SizeKt.e(1.0f, modifier)
                    g0_2.b(0.0f, 6, 2, AppColors.divider, composer, dividerModifier)
                }
                composer.E()

                // ---------- Details column ----------
                val detailsModifier = PaddingKt.h(SizeKt.e(1.0f, modifier), EpisodeDimens.spacingLarge, spacingMedium)
                val detailsPolicy = k_2.a(verticalTop, horizontalStart, composer, 0)
                val detailsKeyHash = composer.G()
                val detailsLocals = composer.A()
                val detailsComposed = ComposedModifierKt.c(composer, detailsModifier)
                if (composer.u() !is androidx.compose.runtime.c_2) {
                    Y0_2.b()
                    throw NullPointerException()
                }
                composer.s()
                if (composer.n()) {
                    composer.w(createNode)
                } else {
                    composer.B()
                }
                NodeUpdater.set(composer, setMeasurePolicy, detailsPolicy)
                NodeUpdater.set(composer, setLocals, detailsLocals)
                if (composer.n() || composer.g() != detailsKeyHash) {
                    CompositeKeyHash.update(detailsKeyHash, composer, detailsKeyHash, setKeyHash)
                }
                NodeUpdater.set(composer, setModifier, detailsComposed)

                composer.M(-608520092)
                // The description needs the item's own visibility flag, non-empty text and
                // hideDescription set to false; when any of these fails, the spacer after it is
                // skipped too.
                if (item.isDescriptionVisible && item.description.length > 0 && !hideDescription) {
                    EpisodeItemComponents.EpisodeLabel(item.description, null, 6, null, 0L, composer, 384, 26)
                    CommonWidgets.Spacer(composer, SizeKt.f(spacingSmall, modifier))
                }
                composer.E()

                composer.M(-608504776)
                // The footer, with view count and both toggle buttons, is left out for pending
                // items, so an expanded pending item shows only the divider and the description.
                if (!item.isPublishPending()) {
                    // ---------- Footer box ----------
                    val footerModifier = SizeKt.e(1.0f, modifier)
                    val footerPolicy = BoxKt.d(topStart, false)
                    val footerKeyHash = composer.G()
                    val footerLocals = composer.A()
                    val footerComposed = ComposedModifierKt.c(composer, footerModifier)
                    if (composer.u() !is androidx.compose.runtime.c_2) {
                        Y0_2.b()
                        throw NullPointerException()
                    }
                    composer.s()
                    if (composer.n()) {
                        composer.w(createNode)
                    } else {
                        composer.B()
                    }
                    NodeUpdater.set(composer, setMeasurePolicy, footerPolicy)
                    NodeUpdater.set(composer, setLocals, footerLocals)
                    if (composer.n() || composer.g() != footerKeyHash) {
                        CompositeKeyHash.update(footerKeyHash, composer, footerKeyHash, setKeyHash)
                    }
                    NodeUpdater.set(composer, setModifier, footerComposed)

                    composer.M(290197269)
                    val viewCount = item.viewCount
                    // A view count of 0 or less hides the counter, which is aligned with
                    // c_2.a_2.d; the buttons can still appear without it.
                    if (viewCount > 0) {
                        EpisodeItemComponents.EpisodeCount(viewCount, 0, composer, boxScope.b(modifier, c_2.a_2.d))
                    }
                    composer.E()

                    composer.M(290209874)
                    // compactLayout overrides showFooterButtons: the buttons appear only when
                    // showFooterButtons is true and compactLayout is false.
                    if (showFooterButtons && !compactLayout) {
                        // ---------- Footer action buttons ----------
                        val buttonsModifier = boxScope.b(modifier, c_2.a_2.f)
                        val buttonsPolicy = d0_2.a(f_2.a, c_2.a_2.j, composer, 0)
                        val buttonsKeyHash = composer.G()
                        val buttonsLocals = composer.A()
                        val buttonsComposed = ComposedModifierKt.c(composer, buttonsModifier)
                        if (composer.u() !is androidx.compose.runtime.c_2) {
                            Y0_2.b()
                            throw NullPointerException()
                        }
                        composer.s()
                        if (composer.n()) {
                            composer.w(createNode)
                        } else {
                            composer.B()
                        }
                        NodeUpdater.set(composer, setMeasurePolicy, buttonsPolicy)
                        NodeUpdater.set(composer, setLocals, buttonsLocals)
                        if (composer.n() || composer.g() != buttonsKeyHash) {
                            CompositeKeyHash.update(buttonsKeyHash, composer, buttonsKeyHash, setKeyHash)
                        }
                        NodeUpdater.set(composer, setModifier, buttonsComposed)

                        composer.M(-2116479119)
                        // likeAlpha and dislikeAlpha each start at 1.0 and are created only once.
                        // Both actions below receive both values, and each button's alpha is read
                        // from them on every run.
                        var rememberedLikeAlpha: Any? = composer.g()
                        if (rememberedLikeAlpha == empty) {
                            rememberedLikeAlpha = w0_2.a(1.0f)
                            composer.F(rememberedLikeAlpha)
                        }
                        val likeAlpha = rememberedLikeAlpha as k0_2
                        var rememberedDislikeAlpha: Any? = androidx.compose.animation.D_2.m(composer, -2116475759)
                        if (rememberedDislikeAlpha == empty) {
                            rememberedDislikeAlpha = w0_2.a(1.0f)
                            composer.F(rememberedDislikeAlpha)
                        }
                        val dislikeAlpha = rememberedDislikeAlpha as k0_2
                        composer.E()
                        // scope is created once with O_2.h and never replaced here, yet
                        // composer.l(scope) still takes part in both actions' change checks.
                        var rememberedScope: Any? = composer.g()
                        if (rememberedScope == empty) {
                            rememberedScope = O_2.h(EmptyCoroutineContext, composer)
                            composer.F(rememberedScope)
                        }
                        val scope = rememberedScope as kotlinx.coroutines.D_2

                        val isLiked = item.isLiked()
                        val likeAlphaValue = likeAlpha.floatValue
                        val buttonSize = EpisodeItemComponents.actionButtonSize
                        composer.M(-2116446653)
                        val primaryClick = onPrimaryButtonClick
                        // Because of `or`, all three checks always run; the action is rebuilt when
                        // any returns true or the slot equals `empty`.
                        val primaryChanged = composer.L(primaryClick) or composer.L(item) or composer.l(scope)
                        var rememberedPrimary: Any? = composer.g()
                        if (primaryChanged || rememberedPrimary == empty) {
                            // EpisodeItemClickAction gets likeAlpha before dislikeAlpha; the
                            // secondary action gets them in reverse, so each action receives its
                            // own button's alpha first.
                            rememberedPrimary = EpisodeItemClickAction(primaryClick, item, scope, likeAlpha, dislikeAlpha)
                            composer.F(rememberedPrimary)
                        }
                        val primaryAction = rememberedPrimary as () -> Unit
                        composer.E()
                        // The checked state comes from item.isLiked() and the alpha from
                        // likeAlphaValue, read just above on this run.
                        IconToggleButtons.CustomIconToggleButton(
                            modifier, isLiked, 2132017154,
                            2132017155, 2131231413, 2131231417, null, likeAlphaValue, false, false, null, null,
                            buttonSize, primaryAction,
                            composer, 6, 384, 3904
                        )
                        // A spacingSmall spacer separates the two toggle buttons in the row.
                        CommonWidgets.Spacer(composer, SizeKt.u(spacingSmall, modifier))

                        val isDisliked = item.isDisliked()
                        val dislikeAlphaValue = dislikeAlpha.floatValue
                        composer.M(-2116396253)
                        val secondaryClick = onSecondaryButtonClick
                        val secondaryChanged = composer.L(secondaryClick) or composer.L(item) or composer.l(scope)
                        var rememberedSecondary: Any? = composer.g()
                        if (secondaryChanged || rememberedSecondary == empty) {
                            // Same rebuild rule as the primary action, with the two alpha values
                            // passed in swapped order.
                            rememberedSecondary = EpisodeItemSecondaryAction(secondaryClick, item, scope, dislikeAlpha, likeAlpha)
                            composer.F(rememberedSecondary)
                        }
                        val secondaryAction = rememberedSecondary as () -> Unit
                        composer.E()
                        IconToggleButtons.CustomIconToggleButton(
                            modifier, isDisliked, 2132017152,
                            2132017153, 2131231301, 2131231305, null, dislikeAlphaValue, false, false, null, null,
                            buttonSize, secondaryAction,
                            composer, 6, 384, 3904
                        )
                        composer.K()
                    }
                    composer.E()
                    // Finishes the footer box after the button row was finished just above.
                    composer.K()
                }
                composer.E()
                // Finishes the details block; the final K() after the expanded group finishes the
                // root block.
                composer.K()
            }
            composer.E()
            composer.K()
        }
    }
}
