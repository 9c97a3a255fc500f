/*
 * Hosts the kids navigation graph and passes the activity's setNavControllerKid so the activity
 * receives its NavController.
 */
package com.lanlania.garlador.mobile.kids

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanlania.garlador.mobile.mainActivity.ui.NavHostKidActivity

@Composable
fun KidsScreenContent(activity: KidsActivity, modifierOfAdSpace: Modifier) {
    NavHostKidActivity(
        setNavController = activity::setNavControllerKid,
        modifier = modifierOfAdSpace,
    )
}
