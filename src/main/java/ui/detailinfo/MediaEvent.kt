package ui.detailinfo

/**
 * A card of the detail page's info area that opens a person's page.
 */
data class MediaEvent(val personId: Long)
