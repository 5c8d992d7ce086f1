/*
 * Drives the search screen. Lists of users come from coroutines on the IO dispatcher: getListUser
 * tries the primary endpoint and on failure hands the query to getListUserMap, and the latest
 * coroutine is kept in job for cancel to stop at ON_DESTROY. Single profiles go through a lazily
 * built ProfileLoader that reports back via the ProfileView callbacks. Results reach SearchView
 * from the IO thread.
 */
package com.torriren.profileinsta.view.activity.searchactivity

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.torriren.profileinsta.data.local.model.model.ProfileResponse
import com.torriren.profileinsta.data.local.model.result.FollowerListResponse
import com.torriren.profileinsta.data.local.model.result.UserDetail
import com.torriren.profileinsta.data.local.model.result.UserResponse
import com.torriren.profileinsta.data.local.model.result.UserSummary
import com.torriren.profileinsta.data.service.ApiFactory
import com.torriren.profileinsta.data.service.BaseApi
import com.torriren.profileinsta.data.service.CallApi
import com.torriren.profileinsta.utils.profile.ProfileLoader
import com.torriren.profileinsta.utils.profile.ProfileView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class SearchActitityPresenter(
    val view: SearchView,
    context: Context
) : BaseApi(), LifecycleObserver,
    ProfileView {
    companion object {
        fun getApi(): CallApi {
            return ApiFactory.createApiForUrl("https://www.instagram.com")
        }

        /**
         * Fallback search: fetches the alternate search URL with the query percent-encoded and
         * converts each UserSummary so the view gets the same FollowerListResponse type as from
         * the primary path.
         */
        fun getListUserMap(
            presenter: SearchActitityPresenter,
            query: String
        ) {
            presenter.job = GlobalScope.launch(Dispatchers.IO) {
                try {
                    val url = "https://in1.gramvio.com/search/${Uri.encode(query)}"
                    val response = getApi().getListUserCorouOther(url)

                    // A response without a users list makes the !! throw, and the catch then only
                    // hides loading.
                    val users = response.users?.map { toUiModel(it) }!!
                    val followers = FollowerListResponse()
                    followers.users = users.toMutableList()

                    presenter.view.showUsers(followers)
                    presenter.view.hideLoading()
                } catch (e: Exception) {
                    Log.d("te", e.toString())
                    presenter.view.hideLoading()
                }
            }

        }

        /**
         * Primary search. Any exception other than its cancellation falls through to
         * getListUserMap, which launches a new job and replaces presenter.job.
         */
        fun getListUser(presenter: SearchActitityPresenter, query: String) {
            presenter.job = GlobalScope.launch(Dispatchers.IO) {
                try {
                    val data = getApi()
                    // Loading is hidden only on success; on failure the fallback path hides it.
                    val response = data.getListUserCorou("user", 10, query)
                    presenter.view.showUsers(response)
                    presenter.view.hideLoading()
                } catch (e: Exception) {
                    Log.d("te", e.toString())
                    // fall back to the alternate search endpoint, unless cancel() stopped this one
                    if (isActive) getListUserMap(presenter, query)
                }
            }

        }

        /**
         * Maps userId to pk and copies username into both username and fullName, so a summary with
         * username "ann" shows "ann" as both; no follower count is passed.
         */
        private fun toUiModel(d: UserSummary): UserResponse {
            val userDetail = UserDetail(
                pk = d.userId,
                username = d.username,
                fullName = d.username,
                profilePicUrl = d.profilePic
            )

            return UserResponse(user = userDetail)
        }
    }

    override fun showLoading() {
        view.showLoading()
    }

    override fun onDataReceived(data: Any) {

    }

    override fun hideLoading() {
        view.hideLoading()
    }

    override fun showMessage(mess: String) {
        view.showMessage(mess)
    }

    override fun onProfileLoaded(data: ProfileResponse) {
        view.showUser(data)
    }

    /**
     * Created on the first search with this presenter as its callback and the constructor's
     * context.
     */
    private val helperLazy: ProfileLoader by lazy {
        ProfileLoader(this, context)
    }

    private fun getHelper(): ProfileLoader {
        return helperLazy

    }

    fun search(query: String, more: Boolean) {
        getHelper().loadProfile(query, more)
    }

    /**
     * Holds only the latest search coroutine; a new search overwrites it without cancelling the
     * previous one.
     */
    var job: Job? = null

    /**
     * Runs at ON_DESTROY of the observed lifecycle; once cancelled, the isActive check in
     * getListUser stops the fallback from starting.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun cancel() {
        job?.cancel()
    }
}
