/*
 * A callback an activity implements to learn the guide has ended.
 */
package com.lanlania.garlador.mobile.fragments.userGuide

interface GuideHost {
    fun onGuideDone()
}
