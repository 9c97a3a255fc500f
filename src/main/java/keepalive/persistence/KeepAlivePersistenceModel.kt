/*
 * Holds one keep-alive record of counts, bounds and network details; several b_2 strings differ
 * from the property names, such as "nwType" for networkType.
 */
package keepalive.persistence

import s7.b_2

/**
 * Being a data class, its equals, hashCode and copy cover all twelve properties.
 */
data class KeepAlivePersistenceModel(
    @b_2("lastSuccessfulKeepAlive")
    val lastSuccessfulKeepAlive: Int,

    @b_2("underTrialKeepAlive")
    val underTrialKeepAlive: Int,

    @b_2("keepAliveFailureCount")
    val keepAliveFailureCount: Int,

    @b_2("nwType")
    val networkType: Int,

    @b_2("nwName")
    val networkName: String,

    @b_2("lowerBound")
    val lowerBound: Int,

    @b_2("upperBound")
    val upperBound: Int,

    @b_2("currentUpperBound")
    val currentUpperBound: Int,

    @b_2("step")
    val step: Int,

    @b_2("isOptimalKA")
    val isOptimalKeepAlive: Boolean,

    @b_2("probeCount")
    val probeCount: Int,

    @b_2("convergenceTime")
    val convergenceTime: Int
)
