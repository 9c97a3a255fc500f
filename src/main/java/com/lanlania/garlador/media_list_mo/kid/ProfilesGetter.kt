/*
 * Returns the view model's profiles list on each call, reading the property afresh each time.
 */
package com.lanlania.garlador.media_list_mo.kid
import app.di.results.ProfileListItem

internal class ProfilesGetter(
    private val `receiver`: KidMediaListViewModel,
) : () -> List<ProfileListItem> {
  public override fun `invoke`(): List<ProfileListItem> = receiver.profiles
}
