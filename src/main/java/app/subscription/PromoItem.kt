/*
 * Holds a promotion's string value, tagged by the PromoCode or PromoLink subclass.
 */
package app.subscription

abstract class PromoItem(val value: String) {

    class PromoCode(promoCode: String): PromoItem(promoCode)

    class PromoLink(promoLink: String): PromoItem(promoLink)

}
