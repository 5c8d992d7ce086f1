/*
 * Starts a Retrofit request as soon as a subclass instance is built. Results arrive through
 * LoggingCallback's handlers and always pass to onFinish; only successful responses also go to the
 * DataCallback, before onSuccess.
 */
package com.torriren.profileinsta.data.service.callback

import com.torriren.profileinsta.DataCallback
import retrofit2.Call
import retrofit2.Response

/**
 * Starts the call on construction: onStart, then onSuccess or onError, then onFinish.
 */
abstract class ApiCallback<T>(call: Call<T>, private val dataCallback: DataCallback) : LoggingCallback<T>() {

    /**
     * Runs before any subclass initializer, so an overridden onStart sees subclass properties
     * still unset.
     */
    init {
        onStart()
        call.enqueue(this)
    }

    open fun onStart() {}

    abstract fun onSuccess(response: Response<T>)

    abstract fun onError(err: String)

    open fun onFinish() {}

    override fun handleResponse(call: Call<T>, response: Response<T>) {
        if (response.isSuccessful) {
            dataCallback.onDataReceived(response)
            onSuccess(response)
        } else {
            // Non-2xx responses skip dataCallback; code 404 with message Not Found gives "404 Not
            // Found".
            onError("${response.code()} ${response.message()}")
        }
        onFinish()
    }

    override fun handleFailure(call: Call<T>, t: Throwable) {
        // A Throwable without a message falls back to its toString().
        onError(t.message ?: t.toString())
        onFinish()
    }
}
