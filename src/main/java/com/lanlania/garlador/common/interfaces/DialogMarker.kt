/*
 * Declares an empty marker interface with no members.
 */
package com.lanlania.garlador.common.interfaces

interface DialogMarker
