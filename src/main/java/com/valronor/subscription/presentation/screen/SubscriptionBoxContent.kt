/*
 * Lays out the subscription screen's centred content column inside a box whose constraints are
 * known. It caps the column width using the box's maximum width and the side padding. It then
 * emits a layout node by hand, with a measure policy built from Alignment.CenterHorizontally. From
 * top to bottom it places a spacer, an image, a centred message, a spacer sized by imageSize, the
 * screen footer and a last spacer.
 */
package com.valronor.subscription.presentation.screen

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.d4
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import common.ComposeSupport
import components.ScreenFooter
import nodes.NodeUpdates
import res.painterResource
import app.pages.StringResources
import spacing.Spacers

class SubscriptionBoxContent(
    private val dimens: SubscriptionScreenDimens,
    private val modifier: Modifier,
) : (BoxWithConstraintsScope, Composer, Int) -> Unit {

    override fun invoke(
        p1: BoxWithConstraintsScope,
        p2: Composer,
        p3: Int,
    ) {
        val flags = if ((p3 and 6) == 0) p3 or (if (p2.changed(p1)) 4 else 2) else p3
        if ((flags and 0x13) == 18 && p2.skipping) {
            p2.skipToGroupEnd()
        } else {
            // The column is never wider than 480dp.
            val contentMaxWidth = if (p1.maxWidth - dimens.sidePadding * 2 >= 480.dp) {
                480.dp
            } else {
                p1.maxWidth - dimens.sidePadding * 2
            }
            val columnModifier = SizeKt.u(contentMaxWidth, SizeKt.c(1.0f, with(p1) { modifier.align(Alignment.Center) }))
            val measurePolicy = androidx.compose.foundation.layout.k_2.a(
                androidx.compose.foundation.layout.f_2.c,
                Alignment.CenterHorizontally,
                p2,
                48
            )
            val compositeKeyHash = p2.compoundKeyHash
            val localMap = p2.currentCompositionLocalMap
            val materializedModifier = ComposedModifierKt.c(p2, columnModifier)
            val factory = ComposeUiNode.Constructor
            if (p2.applier !is Applier<*>) {
                androidx.compose.runtime.Y0_2.b()
                throw NullPointerException()
            }
            // The node must be started, and then either created on first insertion or reused on
            // recomposition, before the updateNode calls below can set its properties; every child
            // emitted before endNode becomes a child of this node.
            p2.startReusableNode()
            if (p2.inserting) {
                p2.createNode(factory)
            } else {
                p2.useNode()
            }
            ComposeSupport.updateNode(p2, ComposeUiNode.SetMeasurePolicy, measurePolicy)
            ComposeSupport.updateNode(p2, ComposeUiNode.SetResolvedCompositionLocals, localMap)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The composite key hash is written only on first insertion or when the remembered
            // hash differs, so an unchanged hash is not set again.
            if (p2.inserting || p2.rememberedValue() != compositeKeyHash) {
                NodeUpdates.updateCompositeKeyHash(compositeKeyHash, p2, compositeKeyHash, setCompositeKeyHash)
            }
            ComposeSupport.updateNode(p2, ComposeUiNode.SetModifier, materializedModifier)
            val columnScope = androidx.compose.foundation.layout.n_2.a
            // The first and last spacers are sized through the column scope, with 1.6f and 2.85f,
            // instead of by a fixed dp value.
            Spacers.spacer(p2, columnScope.a(Modifier, 1.6f, true))
            ImageKt.a(painterResource(2131231714, p2, 0), "", Modifier, null, null, 0.0f, null, p2, 432, 120)
            ScreenSpacers.addSpacer(dimens.topSpacing, 0, p2, null)
            d4.c(
                StringResources.getStringResource(p2, 2132084262),
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                TextAlign.Center,
                0L,
                0,
                false,
                0,
                0,
                null,
                dimens.textStyle,
                p2,
                0,
                0,
                130046
            )
            Spacers.spacer(p2, SizeKt.f(dimens.imageSize, Modifier))
            // The last argument, 31, has all five low bits set, one for each null argument passed.
            ScreenFooter.content(null, null, null, null, null, p2, 0, 31)
            Spacers.spacer(p2, columnScope.a(Modifier, 2.85f, true))
            // Closes the node opened by startReusableNode; without this call, the siblings that
            // follow would be placed inside this column.
            p2.endNode()
        }
    }
}
