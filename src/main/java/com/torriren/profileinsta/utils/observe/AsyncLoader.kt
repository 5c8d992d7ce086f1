/*
 * Runs the subclass's runInBackground on the RxJava io scheduler and delivers its value to
 * onResult on the Android main thread, after onBeforeStart has run inside the constructor.
 * Failures from the background work, and exceptions thrown by onResult, reach onError as a message
 * string. onComplete follows in both the success and failure paths. When getDisposable returns a
 * holder, the observer joins its CompositeDisposable, so disposing that holder stops delivery.
 */
package com.torriren.profileinsta.utils.observe

import io.reactivex.Observable
import org.json.JSONException
import java.io.IOException
import java.util.concurrent.Callable

abstract class AsyncLoader protected constructor() {
    init {
        onBeforeStart()
        val observable = Observable.fromCallable(object : Callable<Any?> {

            override fun call(): Any? {
                return runInBackground()
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        val observer = object : io.reactivex.observers.DisposableObserver<Any>() {
            override fun onNext(t: Any) {
                try {
                    onResult(t)
                } catch (error: Exception) {
                    this@AsyncLoader.onError(error.message!!)
                }
            }

            override fun onError(e: Throwable) {
                try {
                    // A throwable without a message makes the !! throw, and the fallback then
                    // passes "Error" instead.
                    this@AsyncLoader.onError(e.message!!)
                } catch (e1: Exception) {
                    this@AsyncLoader.onError("Error")
                }
                this@AsyncLoader.onComplete()
            }

            override fun onComplete() {
                this@AsyncLoader.onComplete()
            }
        }
        // Started on the next main-loop turn, once the subclass constructor has stored its fields.
        io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect { observable.subscribe(observer) }

        // This runs inside the base constructor, so getDisposable must not depend on subclass
        // properties, which are not yet initialized.
        if (getDisposable() != null)
            getDisposable()!!.compositeDisposable.add(observer)
    }


    /**
     * Because fromCallable rejects null, a null return goes to onError rather than onResult.
     */
    @Throws(IOException::class, JSONException::class)
    protected abstract fun runInBackground(): Any?

    protected open fun onError(err: String) {}

    protected open fun onResult(result: Any?) {}

    protected abstract fun getDisposable(): AutoDisposable?

    protected open fun onBeforeStart() {}

    protected open fun onComplete() {}
}
