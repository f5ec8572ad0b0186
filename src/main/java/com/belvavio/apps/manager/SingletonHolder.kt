/*
 * Builds one instance lazily from the argument of the first call, using double-checked locking,
 * and returns that same instance on every later call.
 */
package com.belvavio.apps.manager

open class SingletonHolder<out T : Any, in A>(creator: (A) -> T) {
    private var creator: ((A) -> T)? = creator
    @Volatile
    private var instance: T? = null

    fun getInstance(arg: A): T {
        // Reading the volatile field once lets the fast path return without taking the lock.
        val i = instance
        if (i != null) {
            return i
        }
        return synchronized(this) {
            val i2 = instance
            if (i2 != null) {
                i2
            } else {
                // Any argument passed after the first creation is ignored.
                val created = creator!!(arg)
                instance = created
                // Dropping the creator lets anything it captured be garbage collected; it is not
                // needed again because instance is now set.
                creator = null
                created
            }
        }
    }
}
