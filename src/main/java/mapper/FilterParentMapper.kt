package mapper

import com.garlador.repository.menu.model.MenuDataModel
import com.lanlania.garlador.common.constant.FilterType
import model.FilterParent

/** Maps a filter menu to its category; the pageRole picks the FilterType. */
fun MenuDataModel.toFilterParent(): FilterParent =
    FilterParent(
        id = menuID,
        title = caption.orEmpty(),
        filterType = FilterType.entries.find { pageRole == it.string },
        parentType = pageRole.orEmpty()
    )
