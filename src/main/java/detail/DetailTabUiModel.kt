/*
 * Bundles everything one detail tab shows: gallery media, names, audio and subtitle info,
 * description, cast, crew and card, collection and blog lists. Gallery, actor and crew lists are
 * Compose snapshot lists, so changes to them can be observed.
 */
package detail

import androidx.compose.runtime.snapshots.SnapshotStateList
import app.collections.immutable.ImmutableList2
import ui.detailinfo.BlogItem
import ui.detailinfo.InfoCardData
import ui.detailinfo.MediaEvent

data class DetailTabUiModel(
    val galleryModel: SnapshotStateList<GalleryModel>,
    val persianMediaName: String,
    val latinMediaName: String?,
    val voices: String?,
    val subtitles: String?,
    val descriptionTitle: String?,
    val fullDescription: String,
    val persianMediaType: String,
    val actorsList: SnapshotStateList<CastUiModel>,
    val crewsList: SnapshotStateList<CastUiModel>,
    val dubbersTeam: String,
    val infoCardUIData:ImmutableList2<InfoCardData>,
    val collectionItems:ImmutableList2<MediaEvent>,
    val blogItems : ImmutableList2<BlogItem>
)
