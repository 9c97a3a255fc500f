package price

import java.text.DecimalFormat

/**
 * The price as whole units with thousands grouped by commas, any fraction rounded away:
 * 120000f becomes "120,000".
 */
fun Float.formatPrice(): String = DecimalFormat("#,###").format(this.toDouble())
