package com.lanlania.garlador.mobile.multiprofile.checkPassword

/** The state of the profile being confirmed, as the shared profile view model reports it. */
sealed class ProfileStatus

/** The profile is held back for [reason]. */
class Suspended(val reason: StatusCode) : ProfileStatus()

enum class StatusCode { PinCodeLocked }
