package com.lanlania.garlador.common.interfaces

/**
 * The end-of-subscription feature as other modules see it, bound by the end subscription Koin
 * module; it declares no members, as no caller needs any.
 */
interface IEndSubscription
