package com.lanlania.garlador.common.constant

/** Level of an entry of the ads log, sent by name. */
enum class LogLevel {
    Info,
    Error,
}
