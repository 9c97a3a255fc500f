/*
 * A single shared function that ignores its argument and always returns null.
 */
package com.lanlania.garlador.common_app.appcommon.bottomSheets.profile

object ProfilesListNoKeyLambda : (Any?) -> Any? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
