/*
 * Callback that hands an arbitrary non-null object to its receiver.
 */
package com.torriren.profileinsta

interface DataCallback {
    fun onDataReceived(data: Any)
}
