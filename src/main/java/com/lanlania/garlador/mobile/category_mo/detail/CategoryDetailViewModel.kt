/*
 * Loads a category menu by id or slug, fills in the Compose state the screen reads, and then
 * starts the media list and slider loads for it. findMenu runs in viewModelScope and first
 * resolves the menu. It then calls checkMenuLink, which can replace the menu with a copy holding
 * page and tag items from menuRepository. Only after that does it set the caption, live flag and
 * slider selection and call loadPageContent. sliderSelection has to be set before loadPageContent,
 * because the slider request reads its first element when it runs.
 */
package com.lanlania.garlador.mobile.category_mo.detail

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.garlador.repository.categorygroup.CategoryGroupRepository
import com.garlador.repository.config.ConfigStore
import com.garlador.repository.media.MediaRepository
import com.garlador.repository.menu.MenuLocalSource
import com.garlador.repository.menu.model.MenuDataModel
import com.garlador.repository.postgroup.PostGroupRepository
import com.garlador.repository.user.UserLocalDataSource
import com.lanlania.garlador.core.base.BaseViewModel
import com.lanlania.garlador.local.sharedPreference.SharedPreferenceManager
import com.lanlania.garlador.media_list_mo.adult.AdultMediaList
import com.lanlania.garlador.mobile.slider_mo.SliderHelper
import kotlinx.coroutines.launch
import app.logging2.CompositeLogger

class CategoryDetailViewModel(
    private val configRepository: ConfigStore,
    private val userRepository: UserLocalDataSource,
    private val menuRepository: MenuLocalSource,
    private val mediaRepository: MediaRepository,
    private val categoryGroupRepository: CategoryGroupRepository,
    private val postGroupRepository: PostGroupRepository,
    logger: CompositeLogger,
    sharedPreferenceManager: SharedPreferenceManager,
) : BaseViewModel() {

    /**
     * findMenu sets this and checkMenuLink may replace it; it keeps its earlier value when
     * findMenu gets neither an id nor a slug.
     */
    var menu: MenuDataModel? = null

    /**
     * Holds the slider key parsed as a Long and the payload type; it stays null until a menu has a
     * "Slider" page item.
     */
    val sliderSelection = mutableStateOf<Pair<Long?, String?>?>(null)
    val caption = mutableStateOf("")
    val isLoading = mutableStateOf(false)
    val isLive = mutableStateOf(false)

    val sliderHelper = SliderHelper(
        viewModelScope,
        mediaRepository,
        userRepository,
        configRepository
    )

    val mediaListHelper = AdultMediaList(
        logger,
        categoryGroupRepository,
        mediaRepository,
        postGroupRepository,
        userRepository,
        sharedPreferenceManager,
        ::checkResponseError,
        viewModelScope
    )

    /**
     * Changes only menus whose pageRole equals "MenuLink", ignoring case; a null insert result
     * leaves the menu as it was.
     */
    private suspend fun checkMenuLink() {
        val menu = menu ?: return
        if (!menu.pageRole.equals("MenuLink", true))
            return

        val pageMenu = menuRepository.insertMenu(menu) ?: return
        this.menu = menu.copy(
            pageItems = pageMenu.pageItems,
            tagItems = pageMenu.tagItems
        )
    }

    fun findMenu(id: Long?, slug: String?) {
        viewModelScope.launch {
            // An id of -1 means "no id", so the slug is used instead
            if (id != null && id != -1L)
                menu = menuRepository.getMenuById(id)
            else if (slug != null)
                menu = menuRepository.getMenuBySlug(slug)

            checkMenuLink()

            // Reads the property again so that any copy made by checkMenuLink is used.
            val menu = menu ?: return@launch
            caption.value = menu.caption.orEmpty()
            isLive.value = menu.entityType.equals("Live", true)

            // Only the first matching item counts: a payloadKey of "42" gives (42, "Slider"),
            // while "abc" gives (null, "Slider").
            val sliderBanner = menu.pageItems?.find {
                it.payloadType.equals("Slider", true)
            }
            if (sliderBanner != null) {
                sliderSelection.value =
                    sliderBanner.payloadKey?.toLongOrNull() to sliderBanner.payloadType
            }

            loadPageContent(menu)
        }
    }

    fun loadPageContent(menu: MenuDataModel?) {
        mediaListHelper.currentSort = "Category"
        with(mediaListHelper.rowLoader) {
            sectionType = "Category"
            mediaListHelper.selectedCategory = menu?.slug.orEmpty()
            categoryId = menu?.slug.orEmpty()
        }

        // Clears the rows and cancels pending requests before updateMenu, so rows from an earlier
        // menu are not kept.
        mediaListHelper.rowModels.clear()
        mediaListHelper.requestManager.cancelAll()
        mediaListHelper.updateMenu(menu)

        viewModelScope.launch {
            sliderHelper.getSliderData(
                sliderSelection.value?.first, false
            )
        }
    }
}
