package com.lanlania.garlador.media_list_mo.kid

internal class ProfilesGetter(
    private val `receiver`: KidMediaListViewModel,
) : () -> List<*> {
  /**
   * Reads the property on each call, not once at construction.
   */
  public override fun `invoke`(): List<*> = receiver.profiles
}
