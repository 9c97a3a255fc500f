/*
 * Lists the places the user menu can lead to. Every destination except ProfilesDestination is a
 * singleton, and every one except DownloadsDestination has hand-written equals, hashCode and
 * toString. Equality goes by type, hash codes are fixed constants, and toString gives a short
 * name.
 */
package com.lanlania.garlador.usermenu_mo.usermenuscreen

/**
 * Because the class is sealed, all direct subclasses are known at compile time, so a when over
 * UserMenuDestination can cover all fourteen nested destinations exhaustively.
 */
sealed class UserMenuDestination {

    /**
     * ProfilesDestination is a class rather than an object, so a new instance can be made for each
     * use. Equals treats every instance as equal and hashCode returns 0 for all of them, which
     * keeps the equals and hashCode contract.
     */
    class ProfilesDestination : UserMenuDestination() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ProfilesDestination) return false
            return true
        }

        override fun hashCode(): Int {
            return 0
        }

        /**
         * The result is a constant string, and the class holds no fields, so nothing in this text
         * varies between instances.
         */
        override fun toString(): String {
            return "Profiles(multiProfileDataModel=null)"
        }
    }

    object GiftDestination : UserMenuDestination() {
        /**
         * The identity check answers the common case. After that, any value typed as
         * GiftDestination also counts as equal, so equality is decided by type, not identity.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GiftDestination) return false
            return true
        }

        /**
         * A fixed constant instead of the identity hash, so the value is the same in every run and
         * stays consistent with the type-based equals.
         */
        override fun hashCode(): Int {
            return -306903043
        }

        override fun toString(): String {
            // Each object's toString returns a short name without the Destination suffix, such as
            // Gift here.
            return "Gift"
        }
    }

    object NotificationDestination : UserMenuDestination() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NotificationDestination) return false
            return true
        }

        override fun hashCode(): Int {
            return 1145965240
        }

        override fun toString(): String {
            return "Notification"
        }
    }

    object SupportDestination : UserMenuDestination() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SupportDestination) return false
            return true
        }

        override fun hashCode(): Int {
            return -845262366
        }

        override fun toString(): String {
            return "Support"
        }
    }

    object AccountDestination : UserMenuDestination() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AccountDestination) return false
            return true
        }

        override fun hashCode(): Int {
            return -167814080
        }

        override fun toString(): String {
            return "Account"
        }
    }

    object BuySubscriptionDestination : UserMenuDestination() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BuySubscriptionDestination) return false
            return true
        }

        override fun hashCode(): Int {
            return 2142872022
        }

        override fun toString(): String {
            return "BuySubscription"
        }
    }

    /**
     * This toString spells the name out as FrequentlyAskedQuestion, so it differs from the
     * object's name more than the others do.
     */
    object FaqDestination : UserMenuDestination() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FaqDestination) return false
            return true
        }

        override fun hashCode(): Int {
            return -392288298
        }

        override fun toString(): String {
            return "FrequentlyAskedQuestion"
        }
    }

    object AboutGarladorDestination : UserMenuDestination() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AboutGarladorDestination) return false
            return true
        }

        override fun hashCode(): Int {
            return -196082190
        }

        override fun toString(): String {
            return "AboutGarlador"
        }
    }

    object PrivacyPolicyDestination : UserMenuDestination() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PrivacyPolicyDestination) return false
            return true
        }

        override fun hashCode(): Int {
            return 1431938733
        }

        override fun toString(): String {
            return "PrivacyPolicy"
        }
    }

    /**
     * The hash constant is written by hand, like the other objects' constants. A new destination
     * needs its own equals, hashCode and toString, or it can be a data object like
     * DownloadsDestination.
     */
    object TermsAndConditionsDestination : UserMenuDestination() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TermsAndConditionsDestination) return false
            return true
        }

        override fun hashCode(): Int {
            return -1372358219
        }

        override fun toString(): String {
            return "TermsAndConditions"
        }
    }

    object LoginDestination : UserMenuDestination() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LoginDestination) return false
            return true
        }

        override fun hashCode(): Int {
            return -919262660
        }

        override fun toString(): String {
            return "Login"
        }
    }

    object RegisterDestination : UserMenuDestination() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RegisterDestination) return false
            return true
        }

        override fun hashCode(): Int {
            return 539664112
        }

        override fun toString(): String {
            return "Register"
        }
    }

    /** The downloads page, where removing downloads frees their storage (the clear-storage row). */
    data object DownloadsDestination : UserMenuDestination()

    /**
     * Unlike this object, DownloadsDestination relies on generated members. Its toString is
     * therefore the full name DownloadsDestination, not a shortened one.
     */
    object LogoutDestination : UserMenuDestination() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LogoutDestination) return false
            return true
        }

        override fun hashCode(): Int {
            return 1567634711
        }

        override fun toString(): String {
            return "Logout"
        }
    }
}
