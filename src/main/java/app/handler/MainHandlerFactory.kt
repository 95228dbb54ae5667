/*
 * Creates the main-thread dispatcher once at load time from a handler on the main looper.
 * createHandler is the single way to build that handler. It tries the asynchronous handler routes
 * in turn and falls back to an ordinary Handler.
 */
package app.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

import java.lang.reflect.Constructor

@Volatile
private var choreographer: Choreographer? = null

/**
 * runCatching turns any exception thrown while the dispatcher is built into null, so loading this
 * file never fails because of it.
 */
private val mainDispatcher: BaseDispatcher? = runCatching {
    HandlerContext(createHandler(Looper.getMainLooper(), true), null, false)
}.getOrNull()

/**
 * Creates a [Handler] for [looper]; with [async] set it tries the asynchronous variants first.
 */
fun createHandler(looper: Looper, async: Boolean): Handler {
    if (async) {
        // From API 28 the static Handler.createAsync is called by reflection. Below that level the
        // code tries the constructor that takes an async flag.
        if (Build.VERSION.SDK_INT >= 28) {
            return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        }
        // Falls back to a plain handler when the hidden constructor is missing.
        val declaredConstructor: Constructor<Handler> = try {
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType
            )
        } catch (e: NoSuchMethodException) {
            return Handler(looper)
        }
        // The null callback and true flag give an asynchronous handler on the given looper.
        return declaredConstructor.newInstance(looper, null, true)
    }
    return Handler(looper)
}
