package com.torriren.profileinsta.utils.observe

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * Accessing this before observeLifecycle assigns it throws, because the property is lateinit.
 */
class AutoDisposable : LifecycleObserver {
    lateinit var compositeDisposable: a.a.b.a_2

    fun observeLifecycle(lifecycle: Lifecycle) {
        lifecycle.a(this)
        compositeDisposable = a.a.b.a_2()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        compositeDisposable.a()
        com.a.a.a.b_2.a("disssssssssss")
    }
}
