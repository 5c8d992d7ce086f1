/*
 * Declares the progress and message callbacks a detail screen implements.
 */
package com.torriren.profileinsta.view.activity.detailactivity

interface DetailView {
    fun showProgress()
    fun hideProgress()
    fun showMessage(mess: String)
}
