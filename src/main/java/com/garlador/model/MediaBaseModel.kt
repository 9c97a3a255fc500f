package com.garlador.model

/**
 * Common supertype of every item a media row, grid or slider holds; row handlers check list items
 * against it before showing them.
 */
abstract class MediaBaseModel
