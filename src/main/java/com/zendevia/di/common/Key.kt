/*
 * Keys compare by name and class, so a freshly built key finds its registration.
 */
package com.zendevia.di.common

data class Key<T>(val name: String, val clazz: Class<T>)

fun <T> createKey(name: String, clazz: Class<T>): Key<T> = Key(name, clazz)

/** The parameters that go with a provide; ParametersHolder() is an empty one. */
class ParametersHolder
