/*
 * Declares an empty class with no members or behavior.
 */
package com.lanlania.garlador.common.core

class CoreMarker
