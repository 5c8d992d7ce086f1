/*
 * Declares the loading and error callbacks a home screen implements.
 */
package com.torriren.profileinsta.view.fragment.home

interface HomeView {
    fun showLoading()
    fun hideLoading()
    fun showError(mess: String)
}
