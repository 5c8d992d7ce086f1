/*
 * Wraps a Retrofit callback so every response and failure is logged at debug level with its
 * request before being passed on; subclasses implement handleResponse and handleFailure, since
 * onResponse and onFailure are final.
 */
package com.torriren.profileinsta.data.service.callback

import com.google.gson.Gson
import com.google.gson.JsonNull

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class LoggingCallback<T> : Callback<T> {

    final override fun onResponse(call: Call<T>, response: Response<T>) {
        var txt = "${call.request()}\n"
        val gson = Gson()
        // A missing body, as on an error status, is serialized as JSON null, so the log still
        // shows a body line reading null.
        val body = response.body()
        txt += if (body == null) gson.toJson(JsonNull.INSTANCE) else gson.toJson(body)
        android.util.Log.d("LoggingCallback", txt)
        handleResponse(call,response)
    }

    protected abstract fun handleResponse(call: Call<T>, response: Response<T>)

    final override fun onFailure(call: Call<T>, t: Throwable) {
        android.util.Log.d("LoggingCallback", "${call.request()}\n${t.message}")
        handleFailure(call,t)
    }

    protected abstract fun handleFailure(call: Call<T>, t: Throwable)
}
