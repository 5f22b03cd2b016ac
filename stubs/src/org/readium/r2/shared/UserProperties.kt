/*
 * Stand-in for the e-book toolkit (not served by any registry), written from the app's calls:
 * the reader's user settings as CSS custom properties (name = "--USER__x", value = toString()),
 * looked up by ref, and written by the app as a JSON array of {name, value} (getJson) to
 * UserProperties.json, which the streamer's Server applies to every page it serves.
 */
package org.readium.r2.shared

import org.json.JSONObject

abstract class UserProperty(val ref: String, private val name: String) {
    /** The CSS custom property name, e.g. "--USER__fontSize". */
    fun getName(): String = name

    /** The CSS value. */
    abstract override fun toString(): String

    fun getJson(): JSONObject = JSONObject().put("name", name).put("value", toString())
}

/** Two values, one for on and one for off. Both `on = x` and `setOn(x)` are used by the app. */
class Switchable(
    private val onValue: String,
    private val offValue: String,
    on: Boolean,
    ref: String,
    name: String
) : UserProperty(ref, name) {
    @set:JvmName("switchTo")
    var on: Boolean = on

    fun setOn(on: Boolean) {
        this.on = on
    }

    override fun toString() = if (on) onValue else offValue
}

/** One of a list of values. Both `index = i` and `setIndex(i)` are used by the app. */
class Enumerable(index: Int, val values: List<String>, ref: String, name: String) : UserProperty(ref, name) {
    @set:JvmName("select")
    var index: Int = index

    fun setIndex(index: Int) {
        this.index = index
    }

    override fun toString() = values.getOrElse(index) { values.firstOrNull().orEmpty() }
}

/** A number stepped between min and max, written with its unit suffix ("125.0%"). */
class Incremental(
    var value: Float,
    val min: Float,
    val max: Float,
    private val step: Float,
    private val suffix: String,
    ref: String,
    name: String
) : UserProperty(ref, name) {
    fun increment() {
        value = (value + step).coerceAtMost(max)
    }

    fun decrement() {
        value = (value - step).coerceAtLeast(min)
    }

    override fun toString() = "$value$suffix"
}

class UserProperties {
    private val properties = mutableListOf<UserProperty>()

    fun getProperties(): List<UserProperty> = properties

    fun addSwitchable(onValue: String, offValue: String, on: Boolean, reference: String, name: String) {
        properties.add(Switchable(onValue, offValue, on, reference, name))
    }

    fun addEnumerable(index: Int, values: List<String>, reference: String, name: String) {
        properties.add(Enumerable(index, values, reference, name))
    }

    fun addIncremental(
        value: Float, min: Float, max: Float, step: Float, suffix: String, reference: String, name: String
    ) {
        properties.add(Incremental(value, min, max, step, suffix, reference, name))
    }

    /** Throws NoSuchElementException for a ref that was never added. */
    fun getByRef(ref: String): UserProperty = properties.first { it.ref == ref }
}
