package com.lanlania.garlador.utils.extension

import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** [AppCompatActivity.replaceFragment] for callers that pass the activity first. */
fun replaceFragment(
    activity: AppCompatActivity,
    fragment: Fragment,
    @IdRes containerId: Int,
    fm: FragmentManager,
    tag: String?,
    addToBackStack: Boolean
) = activity.replaceFragment(fragment, containerId, fm, tag, addToBackStack)
