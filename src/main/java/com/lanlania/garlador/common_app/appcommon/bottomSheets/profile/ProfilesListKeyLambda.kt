/*
 * Maps an index to the key of items[index]; the key function must return a non-null value.
 */
package com.lanlania.garlador.common_app.appcommon.bottomSheets.profile

import app.di.results.ProfileListItem

class ProfilesListKeyLambda(
    private val key: (ProfileListItem) -> Any,
    private val items: List<ProfileListItem>
    ) : (Int) -> Any {

    override fun invoke(index: Int): Any = key.invoke(items[index])
}
