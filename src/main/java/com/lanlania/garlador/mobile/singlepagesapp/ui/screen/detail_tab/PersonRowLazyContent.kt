/*
 * Builds the item content of a person LazyRow: each Persons entry becomes a PersonCardModel, drawn
 * as a small card in compact mode or a large card otherwise. The returned lambda is an extension
 * on LazyListScope and goes straight to LazyRow as its content. Image URLs are requested at
 * dimens.posterSize, and each card's click reports that person's personId.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.screen.detail_tab

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.unit.IntSize
import com.lanlania.garlador.common_app.compose.utils.imageUrlForPxSize

fun PersonRowLazyContent(
    persons: SnapshotStateList<Persons>,
    dimens: DetailTabDimens,
    isActor: Boolean,
    onPersonClick: (Long) -> Unit,
): LazyListScope.() -> Unit = {
    items(persons) { person ->
        val imageRequestModel = person.toPersonCardModel(
            dimens.posterSize,
            onClick = onPersonClick,
            isActor = isActor,
        )
        if (dimens.isCompact) {
            SmallPersonCard(
                title = imageRequestModel.title,
                description = imageRequestModel.description,
                urlImage = imageRequestModel.urlImage,
                onClick = imageRequestModel.onClick,
                isActor = imageRequestModel.isActor
            )
        } else {
            LargePersonCard(
                title = imageRequestModel.title,
                description = imageRequestModel.description,
                urlImage = imageRequestModel.urlImage,
                onClick = imageRequestModel.onClick,
                isActor = imageRequestModel.isActor
            )
        }
    }
}

/**
 * Maps the person fields into the card model, with character as the description and person as the
 * title. It wraps the callback so a click reports personId without the card holding the id itself.
 */
@Composable
private fun Persons.toPersonCardModel(
    size: IntSize,
    onClick: (id: Long) -> Unit,
    isActor: Boolean,
) =
    PersonCardModel(
        description = character,
        title = person,
        urlImage = personImage.imageUrlForPxSize(size),
        onClick = { onClick(personId) },
        isActor = isActor,
    )
