/*
 * Builds the body of an informational modal that lists age ranges: a header, one badge-and-label
 * row per entry of ages, and a full-width button. The header's dismiss path and the button both
 * call the same onDismiss, and visible is only passed on to modalHeader.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.screen.modal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.microsoft.clarity.iq.c
import com.microsoft.clarity.yl.d
import com.microsoft.clarity.yl.m
import com.lanlania.garlador.common_app.compose.common.modal.ModalContent
import com.lanlania.garlador.common_app.compose.common.modal.modalHeader
import com.lanlania.garlador.common_app.compose.component.badge.AgeBadge
import com.lanlania.garlador.common_app.compose.theme.components.buttons.StyledButton

@Composable
fun AgeRangeInfoModalContent(
    ages: com.microsoft.clarity.fx.b<c>,
    visible: Boolean,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    ModalContent(
        modifier = modifier,
        header = {
            modalHeader(
                stringResource(com.microsoft.clarity.kl.h.r),
                visible,
                Modifier.fillMaxWidth(),
                onDismiss
            )
        },
        buttons = {
            StyledButton(
                text = stringResource(com.microsoft.clarity.kl.h.Z),
                onClick = onDismiss,
                modifier = Modifier.fillMaxWidth(),
                style = com.microsoft.clarity.zl.c.d()
            )
        },
        content = {
            AgeItems(ages = ages)
        }
    )
}

/**
 * Places one AgeItem per entry in the order ages iterates, with the same gap between neighbours,
 * and an empty ages yields an empty Column.
 */
@Composable
private fun AgeItems(ages: com.microsoft.clarity.fx.b<c>) {
    Column(
        verticalArrangement = Arrangement.spacedBy(d.c())
    ) {
        ages.forEach { age ->
            AgeItem(age = age)
        }
    }
}

@Composable
private fun AgeItem(age: c) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The badge image comes from the entry's c() value, passed as ageIconUrl, while the label
        // beside it comes from a().
        AgeBadge(ageIconUrl = age.c())
        // The square Spacer puts a fixed horizontal gap between the badge and the label text.
        Spacer(modifier = Modifier.size(d.i()))
        Text(
            text = age.a(),
            color = com.microsoft.clarity.yl.c.B(),
            style = m.f()
        )
    }
}
