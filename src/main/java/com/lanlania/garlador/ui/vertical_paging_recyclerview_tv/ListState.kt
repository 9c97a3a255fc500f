/*
 * Three list states, Idle, Pending and End, with no behaviour attached.
 */
package com.lanlania.garlador.ui.vertical_paging_recyclerview_tv

enum class ListState {
    Idle,
    Pending,
    End,
}
