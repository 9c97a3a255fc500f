/*
 * Closed set of path segment kinds, each reporting its own length.
 */
package com.lanlania.garlador.mobile.fragments.media_question

sealed interface PathSegment {
  val length: Double
}
