/*
 * Declares an empty interface; implementing it adds a type tag, no behavior.
 */
package com.lanlania.garlador.common_app.compose.utils.paging

interface PaginationMarker
