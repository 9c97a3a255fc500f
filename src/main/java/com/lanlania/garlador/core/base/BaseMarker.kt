/*
 * Declares an empty marker interface with no members to implement.
 */
package com.lanlania.garlador.core.base

interface BaseMarker
