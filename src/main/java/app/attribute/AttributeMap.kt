/*
 * Holds serializable values keyed by AttributeKey, fills them through the subclass's set at
 * construction, and exposes them by key name.
 */
package app.attribute

import java.io.Serializable

abstract class AttributeMap<Key : AttributeKey, out Self : AttributeMap<Key, Self>>(initialValues: Map<Key, Serializable>?) {

    @JvmField
    val values: MutableMap<Key, Serializable> = mutableMapOf()

    init {
        initialValues?.forEach { (k, v) ->
            set(k, v)
        }
    }

    operator fun get(key: Key): Serializable? {
        return values[key]
    }

    abstract operator fun set(key: Key, value: Serializable?): AttributeMap<Key, Self>

    fun put(key: Key, value: Serializable?) {
        // A null value deletes the key, so values never stores null.
        if (value == null) values.remove(key)
        else values[key] = value
    }

    val map: Map<String, Serializable>
        get() = values.mapKeys { it.key.name }
}
