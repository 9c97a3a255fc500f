/*
 * Describes one subscription offer with its prices, discount percent and promotions, deriving
 * hasDiscount from the percent. Equality comes from the data class, while hashCode and toString
 * are written by hand and include a fixed description slot.
 */
package app.subscription

import com.lanlania.garlador.mobile.R
import formatting.ModuleRegistry
import zb.StringResources
import zb.UiTextJoiner
import zb.plus

data class SubscriptionPlan(
    val productCode: String,
    val title: String,
    val priceWithoutDiscount: Int,
    val actualPrice: Int,
    val discountPercent: Int,
    val promotions: List<PromoItem>,
    val hasVoucherApplied: Boolean
) {
    /**
     * True only for a positive percent; zero or negative counts as no discount.
     */
    val hasDiscount: Boolean = discountPercent > 0

    init {
        // Discount label; the result is not stored.
        UiTextJoiner.fromText(ModuleRegistry.formatNumberText("$discountPercent ") + "\u066a ") + StringResources.Resource(R.string.dictionary_off)
    }

    override fun hashCode(): Int {
        var result = productCode.hashCode()
        result = 31 * result + title.hashCode()
        // Multiplying with nothing added counts the description as 0, matching the
        // description=null printed by toString.
        result = 31 * result // description is always null
        result = 31 * result + priceWithoutDiscount
        result = 31 * result + actualPrice
        result = 31 * result + discountPercent
        result = 31 * result + promotions.hashCode()
        result = 31 * result + hasVoucherApplied.hashCode()
        return result
    }

    /**
     * Prints under the label SubscriptionPlanUiModel rather than the class name.
     */
    override fun toString(): String =
        "SubscriptionPlanUiModel(productCode=$productCode, title=$title, description=null, " +
            "priceWithoutDiscount=$priceWithoutDiscount, actualPrice=$actualPrice, " +
            "discountPercent=$discountPercent, promotions=$promotions, hasVoucherApplied=$hasVoucherApplied)"
}
