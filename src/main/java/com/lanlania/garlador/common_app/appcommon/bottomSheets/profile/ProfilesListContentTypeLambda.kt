/*
 * Maps an index to the content type of items[index]; an out-of-range index throws from the list
 * lookup.
 */
package com.lanlania.garlador.common_app.appcommon.bottomSheets.profile

import app.di.results.ProfileListItem

class ProfilesListContentTypeLambda(
    private val contentType: (ProfileListItem) -> Any?,
    private val items: List<ProfileListItem>
        ) : (Int) -> Any? {

    override fun invoke(index: Int): Any?  =
        contentType.invoke(items[index])

}
