/*
 * Holds one product listing's identifier, type, price, title and description as mutable nullable
 * strings, all set through the single constructor.
 */
package app.billing.model

public class SkuDetails {
    public var sku: String? = null

    public var type: String? = null

    public var price: String? = null

    public var title: String? = null

    public var description: String? = null

    public override fun toString(): String {
        // trimIndent strips the shared leading spaces and the blank first and last lines, leaving
        // five separate name = value lines.
        val text = "\n            sku = ${this.sku}\n            type = ${this.type}\n            price = ${this.price}\n            title = ${this.title}\n            description = ${this.description}\n        ".trimIndent()
        return text
    }

    public constructor(sku: String?, type: String?, price: String?, title: String?, description: String?) {
        this.sku = sku
        this.type = type
        this.price = price
        this.title = title
        this.description = description
    }
}
