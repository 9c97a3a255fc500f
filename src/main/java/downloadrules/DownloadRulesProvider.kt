package downloadrules

/**
 * The download rules the list screens read; one shared instance.
 */
interface DownloadRulesProvider

class DownloadRulesProviderImpl private constructor() : DownloadRulesProvider {
    companion object {
        @Volatile
        private var instance: DownloadRulesProviderImpl? = null

        fun getInstance(): DownloadRulesProviderImpl =
            instance ?: synchronized(this) { instance ?: DownloadRulesProviderImpl().also { instance = it } }
    }
}
