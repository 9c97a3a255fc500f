// Stand-in for Courier (com.gojek.courier:courier-core:0.4.3) @Subscribe: the method receives the messages of a
// topic ("{name}" parts are filled from @Path parameters).
package com.gojek.courier.annotation

import com.gojek.courier.QoS

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Subscribe(val topic: String, val qos: QoS = QoS.ZERO)
