package com.garlador.model

/**
 * The fields a media card needs, whatever list the item came from.
 */
interface GeneralMediaModel {
    val id: Long
    val type: String?
    val slug: String?
    val recommendId: String?
    val title: String
    val portraitImage: String?
    val horizontalImage: String?
}
