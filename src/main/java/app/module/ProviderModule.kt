package app.module

import app.instance.ProvidedInstance

/** Module holding the instance its provider hands out. */
class ProviderModule(@JvmField val instance: ProvidedInstance?)
