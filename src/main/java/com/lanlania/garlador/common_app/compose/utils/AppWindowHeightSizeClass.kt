/*
 * Three height categories, ordered from Compact to Expanded.
 */
package com.lanlania.garlador.common_app.compose.utils

enum class AppWindowHeightSizeClass { Compact, Medium, Expanded }
