/*
 * Carries the back-press callback for the direct-debit warning screen.
 */
package com.valronor.subscription.presentation.screen

data class DirectDebitWarningActions(val onBackPressed: () -> Unit)
