/*
 * Either registers the lifecycle scope as an observer of its own lifecycle or cancels the given
 * scope, depending on the registry's current state.
 */
package app.lifecycle2

import androidx.lifecycle.LifecycleCoroutineScopeImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class LifecycleScopeCheck(val impl:LifecycleCoroutineScopeImpl){
    fun check(scope:CoroutineScope){
        // Reads the registry's state field directly. Any state below INITIALIZED cancels the whole
        // context of the passed scope.
        if((impl.lifecycle as LifecycleRegistry).mState >= Lifecycle.State.INITIALIZED){
            impl.lifecycle.addObserver(impl)
        }else{
            scope.coroutineContext.cancel()
        }
    }
}
