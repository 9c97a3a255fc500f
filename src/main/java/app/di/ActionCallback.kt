package app.di

/** A click of a button preview: it does nothing, whatever its [kind]. */
class ActionCallback(val kind: Int) : () -> Unit {
    override fun invoke() = Unit
}
