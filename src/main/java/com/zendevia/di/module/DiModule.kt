/*
 * Holds lazily built singletons by Key, and every provide returns the same instance.
 */
package com.zendevia.di.module

import com.zendevia.di.common.*

/** A single's factory runs on the first provide of its key. */
class DiModule {
    private val singles = HashMap<Key<*>, Lazy<Any?>>()

    fun <T> singleProvide(clazz: Class<T>, name: String, factory: () -> T) {
        // Registering a key equal to an existing one replaces the earlier factory.
        singles[createKey(name, clazz)] = lazy(factory)
    }

    // An unregistered key throws IllegalStateException.
    @Suppress("UNCHECKED_CAST")
    fun <T> provide(key: Key<T>, parametersHolder: ParametersHolder): T =
        checkNotNull(singles[key]) { "Nothing registered for $key" }.value as T
}
