package com.lanlania.garlador.ui.horizontal_recyclerview_tv

/**
 * This enum will hold the state of infinite list. This state can be:
 *      1. [Idle]: when the HorizontalPagingRecyclerView is ready to request the next page near the end of the list.
 *      2. [Pending]: when the next page has already been requested and no further page is requested until the state changes.
 *      3. [End]: when HorizontalPagingRecyclerView requests no more pages regardless of the number of items scrolled
 */
enum class ListState { Idle, Pending, End }
