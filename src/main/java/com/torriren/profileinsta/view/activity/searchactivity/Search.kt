/*
 * Runs the user search screen. Keystrokes from the header field go through a debounced Rx stream
 * to SearchActitityPresenter, which answers through the SearchView callbacks. showUsers fills the
 * result list, while showUser fills the profile card, keeps the profile for the avatar tap and
 * stores it in Room through RoomViewModel. The list and the card replace each other in the layout,
 * and the loading bar and error text follow showLoading, hideLoading and showMessage.
 */
package com.torriren.profileinsta.view.activity.searchactivity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.torriren.profileinsta.BaseActivity
import com.torriren.profileinsta.R
import com.torriren.profileinsta.binding.ActivitySearchBinding
import com.torriren.profileinsta.data.local.entity.InstaEntity
import com.torriren.profileinsta.data.local.model.model.ProfileResponse
import com.torriren.profileinsta.data.local.model.result.FollowerListResponse
import com.torriren.profileinsta.data.local.model.result.UserResponse
import com.torriren.profileinsta.data.local.room.viewmodel.RoomViewModel
import com.torriren.profileinsta.utils.NumberFormatter
import com.torriren.profileinsta.utils.SearchInputObservable
import com.torriren.profileinsta.utils.observe.AutoDisposable
import com.torriren.profileinsta.view.activity.detailactivity.Detail
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/**
 * Opened from Home's search box. Typing lists users; a profile link or a tapped user loads the
 * profile card, which is saved to history and opens Detail when tapped.
 */
class Search : BaseActivity(), SearchView, SearchView.UserClickListener {
    private var binding: ActivitySearchBinding? = null
    private var presenter: SearchActitityPresenter? = null
    private var profile: ProfileResponse? = null
    /**
     * Holds the search-input subscription; onCreate binds it to the activity lifecycle.
     */
    private val disposable = AutoDisposable()
    private val viewModel: RoomViewModel by lazy { ViewModelProviders.of(this).get(RoomViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search)
        presenter = SearchActitityPresenter(this, this)
        // The presenter is added as a lifecycle observer so it receives this activity's lifecycle
        // events.
        lifecycle.addObserver(presenter!!)
        disposable.observeLifecycle(lifecycle)
        val header = binding!!.searchHeaderBinding
        header.backButton.setOnClickListener { onBackPressed() }
        header.searchButton.setOnClickListener { presenter?.search(header.keyEditText.text.toString(), true) }
        binding?.listView?.layoutManager = LinearLayoutManager(this)
        // Links load the profile directly; other text of 3+ letters lists matching users.
        disposable.compositeDisposable.add(
            SearchInputObservable.bindSearchInput(header.keyEditText, binding!!.loadingBar, binding!!.listView, presenter)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Each value arrives only after 500 ms without a keystroke, so fast typing
                    // yields one query. It is delivered on the main thread because debounce emits
                    // off it.
                    if (it.contains("instagram.com") || it.contains("http://") || it.contains("https://")) {
                        presenter?.search(it, true)
                    } else if (it.length > 2) {
                        // For example "ab" does nothing, while "abc" lists users.
                        SearchActitityPresenter.getListUser(presenter!!, it)
                    }
                })
        binding?.viewAvatarLayout?.setOnClickListener {
            // Only a profile that showUser has stored opens Detail; before that a tap does
            // nothing.
            if (profile != null) {
                val intent = Intent(this, Detail::class.java)
                intent.putExtra("link", profile?.user?.hdProfilePicInfo?.url)
                intent.putExtra("name", profile?.user?.username)
                intent.putExtra("id", profile?.user?.pk)
                startActivityForResult(intent, 1202)
            }
        }
    }

    /**
     * The presenter calls this from its background job, so the list is filled on the main thread.
     */
    override fun showUsers(list: FollowerListResponse) = runOnUiThread {
        // Each result replaces the adapter. A null users list shows an empty list, and the profile
        // card is hidden.
        binding?.listView?.adapter = SearchAdapter(this, list.users ?: emptyList(), this)
        binding?.listView?.visibility = View.VISIBLE
        binding?.showImageLayout?.visibility = View.GONE
    }

    override fun onUserClick(user: UserResponse) {
        // A tapped user goes through the same full search as the search button, by username.
        presenter?.search(user.user?.username.toString(), true)
    }

    override fun showUser(user: ProfileResponse?) {
        try {
            // The profile is kept before any step that can throw, so the avatar tap still works
            // when the card fails part way.
            profile = user
            binding?.errorText?.visibility = View.GONE
            binding?.listView?.visibility = View.GONE
            binding?.showImageLayout?.visibility = View.VISIBLE
            binding?.nicknameText?.text = if (user?.user?.fullName == "") user?.user?.username else user?.user?.fullName
            // A missing follower count throws here, which lands in the catch and shows the error
            // text.
            binding?.followerText?.text = "${NumberFormatter.format((user?.user?.followerCount)!!.toLong())} Follows"
            Glide.with(this).load(user?.user?.profilePicUrl).apply(RequestOptions().centerCrop().circleCrop())
                .into(binding!!.avatarView)
            // Every field is asserted with !!. A profile missing any of them, such as one without
            // a full name, is shown but not saved, and the error text appears over the card. Saved
            // rows get type 0.
            viewModel.insert(
                InstaEntity(
                    user?.user?.hdProfilePicInfo?.url!!,
                    user?.user?.username!!,
                    user?.user?.fullName!!,
                    0,
                    user?.user?.profilePicUrl!!,
                    user?.user?.pk!!
                )
            )
        } catch (e: Exception) {
            binding?.errorText?.visibility = View.VISIBLE
        }
    }

    override fun showLoading() {
        binding?.loadingBar?.visibility = View.VISIBLE
        // Showing the bar also hides any earlier error.
        binding?.errorText?.visibility = View.GONE
    }

    /**
     * Posted with runOnUiThread like showUsers, so it can be called from a background thread.
     */
    override fun hideLoading() = runOnUiThread {
        binding?.loadingBar?.visibility = View.GONE
    }

    override fun showMessage(msg: String) {
        // Unlike hideLoading this touches views directly, so it must be called on the main thread;
        // it also stops the loading bar.
        binding?.errorText?.visibility = View.VISIBLE
        binding?.errorText?.text = msg
        binding?.loadingBar?.visibility = View.GONE
    }
}
