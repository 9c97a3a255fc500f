package sdk.main.core

import com.gojek.courier.QoS
import com.gojek.courier.annotation.Path
import com.gojek.courier.annotation.Subscribe
import io.reactivex.Observable
import sdk.main.core.inappmessaging.model.message.IAMMessage

/**
 * The in-app message topic as a Courier service: each message published there is one IAMMessage.
 */
interface MqttCourierService {
    @Subscribe(topic = "{topic}", qos = QoS.TWO)
    fun subscribe(@Path("topic") topic: String): Observable<IAMMessage>
}
