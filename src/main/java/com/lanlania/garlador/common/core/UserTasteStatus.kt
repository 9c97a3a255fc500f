package com.lanlania.garlador.common.core

/** A profile's taste selection state, as its userTasteStatus names it. */
enum class UserTasteStatus {
    None,
    Done
}
