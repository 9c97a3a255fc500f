/*
 * Holds whether a free trial is offered and its length in days, printed one field per line.
 */
package app.billing.model

public class FreeTrialInfo(public val isAvailable: Boolean, public val trialPeriodDays: Int) {
    public override fun toString(): String {
        val text = "\n            isAvailable = ${this.isAvailable}\n            trialPeriodDays = ${this.trialPeriodDays}\n        ".trimIndent()
        return text
    }
}
