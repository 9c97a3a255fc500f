/*
 * The two drawer presentations MenuDrawerViewModel can hold; Modal is its starting value.
 */
package com.lanlania.garlador.common_app.appcommon.viewmodels

enum class NavigationDrawerType {
    Modal,
    Permanent
}
