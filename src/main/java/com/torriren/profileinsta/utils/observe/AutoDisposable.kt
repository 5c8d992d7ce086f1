/*
 * Holds RxJava disposables for one Android lifecycle and disposes all of them at ON_DESTROY.
 * observeLifecycle must be called before compositeDisposable is read, because it creates that
 * lateinit set.
 */
package com.torriren.profileinsta.utils.observe

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class AutoDisposable : LifecycleObserver {
    lateinit var compositeDisposable: io.reactivex.disposables.CompositeDisposable

    fun observeLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
        compositeDisposable = io.reactivex.disposables.CompositeDisposable()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        compositeDisposable.dispose()
        android.util.Log.d("AutoDisposable", "disssssssssss")
    }
}
