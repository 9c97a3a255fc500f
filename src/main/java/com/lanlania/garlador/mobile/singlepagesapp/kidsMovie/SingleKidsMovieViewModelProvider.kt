/*
 * Supplies SingleKidsMovieViewModel for a lifecycle owner through com.microsoft.clarity.zw.b.b;
 * unlike the fragment providers, it takes no owner producer.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kidsMovie

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel

class SingleKidsMovieViewModelProvider(
  private val owner: LifecycleOwner,
  private val qualifier: com.microsoft.clarity.hx.a?,
  private val parameters: (() -> Any)?,
) : () -> ViewModel {
  override fun invoke(): ViewModel =
    com.microsoft.clarity.zw.b.b(owner, SingleKidsMovieViewModel::class, qualifier, parameters)
}
