/*
 * Null-safe fallback for Gender, giving None unless another default is passed.
 */
@file:JvmName("GenderKt")

package com.garlador.model.user

fun Gender?.getOrDefault(default: Gender = Gender.None): Gender = this ?: default
