/*
 * Parses the view model's stored profile id to Long. Text that is not a valid number yields null.
 */
package com.lanlania.garlador.media_list_mo.kid

internal class ProfileIdGetter(
    private val `receiver`: KidMediaListViewModel,
) : () -> Long? {
  public override fun `invoke`(): Long? = receiver.sharedPreferenceManager.getProfileId().toLongOrNull()
}
