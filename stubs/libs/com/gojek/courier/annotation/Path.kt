// Stand-in for Courier (com.gojek.courier:courier-core:0.4.3) @Path: a parameter that fills "{value}" in a topic.
package com.gojek.courier.annotation

@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class Path(val value: String)
