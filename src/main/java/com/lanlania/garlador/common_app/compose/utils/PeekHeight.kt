/*
 * Describes how far a sheet peeks as a Float, with a Collapsed, an Expanded and a percentage
 * state.
 */
package com.lanlania.garlador.common_app.compose.utils

sealed class PeekHeight(open val peekHeight: Float) {
    class Collapsed(peekHeight: Float): PeekHeight(peekHeight) {
        /**
         * Any two Collapsed instances are equal whatever their peekHeight, so Collapsed(0.5f)
         * equals Collapsed.instance.
         */
        override fun equals(other: Any?): Boolean {
            return this === other || other is Collapsed
        }

        override fun hashCode(): Int {
            // A fixed hash keeps hashCode consistent with an equals that ignores peekHeight.
            return -189621121
        }

        override fun toString(): String {
            return "Collapsed"
        }

        companion object {
            /**
             * The shared instance uses 0f, and Expanded.instance uses 1f.
             */
            val instance: Collapsed = Collapsed(0f)
        }
    }

    class Expanded (peekHeight: Float): PeekHeight(peekHeight) {
        override fun equals(other: Any?): Boolean {
            return this === other || other is Expanded
        }

        override fun hashCode(): Int {
            return 1457814929
        }

        override fun toString(): String {
            return "Expanded"
        }

        companion object {
            val instance: Expanded = Expanded(1f)
        }
    }

    /**
     * The data class generates its own equals, so two PercentPeek values are equal only when they
     * are both PercentPeek and their peekHeight matches.
     */
    data class PercentPeek(override val peekHeight: Float = 0.7f) : PeekHeight(peekHeight) {
        override fun toString(): String {
            return "Percent(peekPercent=$peekHeight)"
        }
    }

    override fun equals(other: Any?): Boolean {
        return other is PeekHeight && peekHeight == other.peekHeight
    }

    override fun hashCode(): Int {
        return peekHeight.hashCode()
    }
}
