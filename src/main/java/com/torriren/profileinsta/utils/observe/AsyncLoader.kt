package com.torriren.profileinsta.utils.observe

import a.a.e_2
import org.json.JSONException
import java.io.IOException
import java.util.concurrent.Callable

abstract class AsyncLoader protected constructor() {
    /**
     * Runs inside the base constructor, before subclass property initializers, so overrides called
     * from here must not rely on subclass state.
     */
    init {
        onBeforeStart()
        val observable = e_2.a(object : Callable<Any?> {

            override fun call(): Any? {
                return runInBackground()
            }
        }).b(a.a.h.a_2.b()).a(a.a.a.b.a_2.a())
        val observer = object : a.a.f.a_2<Any>() {
            override fun a_(t: Any) {
                try {
                    onResult(t)
                } catch (error: Exception) {
                    this@AsyncLoader.onError(error.message!!)
                }
            }

            override fun a(e: Throwable) {
                // A throwable with a null message makes !! throw, and the generic "Error" text is
                // reported instead.
                try {
                    this@AsyncLoader.onError(e.message!!)
                } catch (e1: Exception) {
                    this@AsyncLoader.onError("Error")
                }
                // onComplete runs after an error as well as after normal completion.
                this@AsyncLoader.onComplete()
            }

            override fun k_() {
                this@AsyncLoader.onComplete()
            }
        }
        observable.b(observer)

        // Read during base construction, so an override backed by a subclass field still sees null
        // here.
        if (disposable != null)
            observer.addTo(disposable!!)
    }


    @Throws(IOException::class, JSONException::class)
    protected abstract fun runInBackground(): Any?

    protected open fun onError(err: String) {}

    protected open fun onResult(result: Any?) {}

    protected abstract val disposable: AutoDisposable?

    protected open fun onBeforeStart() {}

    protected open fun onComplete() {}
}
