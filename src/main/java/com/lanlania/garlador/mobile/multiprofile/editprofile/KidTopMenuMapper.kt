/*
 * Maps a menu data model to a KidTopMenu, turns a null caption or entity type into an empty
 * string, and keeps the whole model as data.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile

import app.mediarow.KidTopMenu
import com.garlador.repository.menu.model.MenuDataModel

fun toKidTopMenu(model: MenuDataModel): KidTopMenu {
   val caption: String = model.caption ?: ""
   val entityId = model.entityID
   val entityType: String = model.entityType ?: ""

   return KidTopMenu(caption, entityId, entityType, model.iconURL, data = model)
}
