package netutils

import com.lanlania.garlador.remote.ApiClient

object UrlConstants {
    /** The backend's payment page; the chosen gateway's query is appended to it. */
    @JvmField
    val baseUrl: String = ApiClient.getBaseUrl() + "api/v1.0/payments/pay"
}
