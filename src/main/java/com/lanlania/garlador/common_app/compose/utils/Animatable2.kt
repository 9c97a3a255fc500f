/*
 * Marks a type as a CacheDrawer, adding no members of its own.
 */
package com.lanlania.garlador.common_app.compose.utils

interface Animatable2: CacheDrawer
