package com.dalnezo.app.utils.flowbus

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStateAtLeast
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Event bus on SharedFlows, keyed by event name (by convention the event's class name). A sticky
 * observer also gets the last event posted before it started observing.
 */
class EventBusCore : ViewModel() {
    private val eventFlows = HashMap<String, MutableSharedFlow<Any>>()
    private val stickyEventFlows = HashMap<String, MutableSharedFlow<Any>>()

    private fun getEventFlow(eventName: String, isSticky: Boolean): MutableSharedFlow<Any> = synchronized(this) {
        (if (isSticky) stickyEventFlows else eventFlows).getOrPut(eventName) {
            MutableSharedFlow(if (isSticky) 1 else 0, Int.MAX_VALUE)
        }
    }

    /**
     * Calls onReceived on dispatcher for each event of eventName while owner is at least
     * minActiveState; events arriving below that state wait for it. Ends with owner.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> observeEvent(
        owner: LifecycleOwner,
        eventName: String,
        minActiveState: Lifecycle.State,
        dispatcher: CoroutineDispatcher,
        isSticky: Boolean,
        onReceived: (T) -> Unit
    ): Job = owner.lifecycleScope.launch {
        owner.lifecycle.whenStateAtLeast(minActiveState) {
            getEventFlow(eventName, isSticky).collect { withContext(dispatcher) { onReceived(it as T) } }
        }
    }

    fun postEvent(eventName: String, value: Any) {
        getEventFlow(eventName, false).tryEmit(value)
        getEventFlow(eventName, true).tryEmit(value)
    }
}
