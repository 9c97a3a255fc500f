/*
 * Stores four untyped fields that each constructor fills with a different set of objects: two
 * element keys and two values; a task scheduler, retry policy, logger and a new Random; an object
 * pool of size 10 with an empty map, list and set; or a source, an enabled check and two tap
 * detectors. The visit method orders nodes so that each one follows its dependencies, reading the
 * dependencies field as a map from a node to its list of dependencies.
 */
package app.core

import androidx.collection.c0_2
import com.gojek.mqtt.policies.connectretrytime.IConnectRetryTimePolicy
import com.lanlania.garlador.mobile.videoPlayer.PlayerTapAction
import elements.ElementKey
import elements.ElementValue
import gestures.LeftZoneAction
import handlers.IndexedFunction
import java.util.ArrayList
import java.util.HashSet
import java.util.Random
import logging.LogSink
import scheduling.TaskScheduler
import support.ObjectPool

class DependencyGraph {
    val scheduler: Any
    val dependencies: Any
    val sorted: Any
    val visiting: Any

    constructor(firstKey: ElementKey, secondKey: ElementKey, firstValue: ElementValue, secondValue: ElementValue) {
        scheduler = firstKey
        dependencies = secondKey
        sorted = firstValue
        visiting = secondValue
    }

    constructor(runnableScheduler: TaskScheduler, connectRetryTimePolicy: IConnectRetryTimePolicy, logger: LogSink) {
        val random = Random()
        scheduler = runnableScheduler
        dependencies = connectRetryTimePolicy
        sorted = logger
        visiting = random
    }

    constructor() {
        scheduler = ObjectPool(10)
        dependencies = c0_2<Any?, Any?>()
        sorted = ArrayList<Any?>()
        visiting = HashSet<Any?>()
    }

    @Suppress("UNCHECKED_CAST")
    constructor(source: () -> Any?, isEnabled: () -> Boolean, onTap: PlayerTapAction, onLeftTap: LeftZoneAction) {
        scheduler = source
        dependencies = isEnabled
        sorted = TapDetector(IndexedFunction(1) as (Float, Float) -> Boolean, isEnabled, onTap)
        // ModuleFactory kind 0 returns true for an x fraction from 0 to 0.3, so this detector
        // reacts to taps in the left part of the view and then calls onLeftTap.
        visiting = TapDetector(ModuleFactory(0) as (Float, Float) -> Boolean, isEnabled, onLeftTap)
    }

    // Depth-first visit: appends a node after all of its dependencies, failing on cycles.
    @Suppress("UNCHECKED_CAST")
    fun visit(name: Any?, sorted: ArrayList<Any?>, visiting: HashSet<Any?>) {
        // Each node is appended once, so a dependency shared by several nodes is expanded only the
        // first time it is reached.
        if (name in sorted) return
        // A node still in visiting is an ancestor on the current path, so reaching it again means
        // the graph has a cycle.
        if (name in visiting) throw RuntimeException("This graph contains cyclic dependencies")

        visiting += name
        // A node with no entry in the map yields null and is treated as having no dependencies.
        val deps = (dependencies as c0_2<Any?, Any?>).get(name) as ArrayList<Any?>?
        if (deps != null) {
            for (i in deps.indices) visit(deps[i], sorted, visiting)
        }
        visiting -= name
        // Appending after the recursive calls puts dependencies first: with A needing B and B
        // needing C, visit(A) adds C, then B, then A. The sorted and visiting arguments carry this
        // state, not the fields of the same names.
        sorted += name
    }
}
