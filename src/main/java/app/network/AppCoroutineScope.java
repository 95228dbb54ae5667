/*
 * A coroutine scope that forwards to a MainScope, so its coroutines run on the main dispatcher
 * under a supervisor job.
 */
package app.network;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class AppCoroutineScope implements CoroutineScope {

    public final CoroutineScope scope = CoroutineScopeKt.MainScope();

    @Override
    public CoroutineContext getCoroutineContext() {
        return scope.getCoroutineContext();
    }

}
