/*
 * Kinds of content a story can refer to; StoryUiModel uses them to choose its icon and button
 * labels.
 */
package com.lanlania.garlador.story.model

enum class StoryReferenceType {
  None,
  Collection,
  Movie,
  Series,
  Episode,
  Channel,
  Live,
  ;

  companion object
}
