package app.analytics

open class RatioAdapter<PlayerT> : PlayerAdapter<PlayerT>() {

    interface RatioAdapterListener : PlayerAdapter.AdapterListener {
        fun onReady();
        fun onBreakStart(data: Map<String, String>)
    }

    /**
     * 0.0 while paused (state.enabled), otherwise 1.0. Throws if state is unset.
     */
    open fun getRatio() = if (state!!.enabled) 0.0 else 1.0
}
