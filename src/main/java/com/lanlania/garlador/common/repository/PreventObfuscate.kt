package com.lanlania.garlador.common.repository

/** Marks a class whose names must survive shrinking (models read by reflection, API-facing classes). */
interface PreventObfuscate
