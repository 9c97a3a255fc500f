/*
 * Declares an empty generic interface with type parameter T and no members.
 */
package com.lanlania.garlador.common_app.compose.customUI.item_picker

interface ItemPickerSlot<T>
