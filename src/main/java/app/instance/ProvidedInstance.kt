package app.instance

/** An instance handed out by a ProviderModule. */
interface ProvidedInstance
