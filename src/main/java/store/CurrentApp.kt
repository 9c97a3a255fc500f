package store

import com.lanlania.garlador.common.utils.AppBuildConfig
import org.koin.core.context.GlobalContext

object CurrentApp {
    /**
     * Case-insensitive match of the store key bound in Koin, so "bridavio" matches "bridaVio".
     */
    @JvmStatic
    fun isCurrentApp(applicationName: String): Boolean =
        GlobalContext.get().get<AppBuildConfig>().storeKey().equals(applicationName, ignoreCase = true)
}
