package com.lanlania.garlador.authentication_mo.login

/** What the login forms hand to their view models, each field under its own type. */
@JvmInline
value class PhoneNumber(val value: String)

@JvmInline
value class Email(val value: String)

@JvmInline
value class Password(val value: String)
