/*
 * View contract adding loading and message hooks to DataCallback.
 */
package com.torriren.profileinsta

interface BaseView : DataCallback {
    fun showLoading()

    fun showMessage(msg: String)

    fun hideLoading()
}
