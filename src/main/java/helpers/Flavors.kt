package helpers

/**
 * True in the partner (alternate) build. Like ConscryptPlatform.isPartnerBrand, both names are
 * fixed for this build, so the result is fixed too.
 */
fun isAlternateFlavor(): Boolean = "mainapp".equals("partnerapp", ignoreCase = true)
