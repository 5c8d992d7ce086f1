/*
 * Takes text shared to the app or chosen from a text selection menu, decides whether it can be
 * searched as a profile, and hands it to SearchActitityPresenter, for which this activity serves
 * as the SearchView. The presenter reports back through showLoading, hideLoading, showMessage and
 * showUser, which toggle the load and error views and fill in the profile card. showUser stores
 * the profile, loads the avatar and saves an InstaEntity through RoomViewModel. The profile click
 * listener uses that stored profile to open Detail, so it does nothing until a result has arrived.
 */
package com.torriren.profileinsta.view.activity.copyactivity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.torriren.profileinsta.R
import com.torriren.profileinsta.binding.ActivityCopyBinding
import com.torriren.profileinsta.data.local.entity.InstaEntity
import com.torriren.profileinsta.data.local.model.model.ProfileResponse
import com.torriren.profileinsta.data.local.model.result.FollowerListResponse
import com.torriren.profileinsta.data.local.room.viewmodel.RoomViewModel
import com.torriren.profileinsta.utils.NumberFormatter
import com.torriren.profileinsta.view.activity.detailactivity.Detail
import com.torriren.profileinsta.view.activity.searchactivity.SearchActitityPresenter
import com.torriren.profileinsta.view.activity.searchactivity.SearchView

class CopyActivity : AppCompatActivity(), SearchView {

    /**
     * Null until setContentView in onCreate, which is why every view access goes through ?.
     */
    private var binding: ActivityCopyBinding? = null
    private var sharedText: String? = null
    private var presenter: SearchActitityPresenter? = null
    /**
     * Written only by showUser and read by the profile click listener.
     */
    private var profile: ProfileResponse? = null
    /**
     * Created on first use, which is the insert in showUser, and scoped to this activity.
     */
    private val viewModel: RoomViewModel by lazy {
        ViewModelProviders.of(this).get(RoomViewModel::class.java)
    }

    /**
     * Left empty, so follower list results have no effect on this screen.
     */
    override fun showUsers(data: FollowerListResponse) {

    }

    override fun onDataReceived(data: Any) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_copy)
        // Must exist before the search calls further down in onCreate.
        presenter = SearchActitityPresenter(this, this)
        // ACTION_SEND with any type other than text/plain leaves sharedText null; every other
        // action reads EXTRA_PROCESS_TEXT instead.
        if (intent?.action == Intent.ACTION_SEND) {
            if ("text/plain" == intent.type) {
                sharedText = intent.getStringExtra(Intent.EXTRA_TEXT)
            }
        } else {
            sharedText = intent.getCharSequenceExtra(Intent.EXTRA_PROCESS_TEXT)?.toString()
        }
        // Tapping the container outside the card closes the screen.
        binding?.container?.setOnClickListener { finish() }
        binding?.profileView?.setOnClickListener {
            if (profile != null) {
                var intent = Intent(this, Detail::class.java)
                intent.putExtra("link", profile?.user?.hdProfilePicInfo?.url)
                intent.putExtra("name", profile?.user?.username)
                intent.putExtra("id", profile?.user?.pk)
                // Started with request code 1202 and carries the HD picture url, username and pk
                // as extras.
                startActivityForResult(intent, 1202)
            }
        }
        try {
            // Only an empty string is caught here; a null sharedText fails at the !! below and
            // ends in the catch message.
            if (sharedText == "") {
                showMessage("Not instagram url")
            } else {
                // Text without a scheme is searched as it is; links must be profile links, not posts
                if (sharedText!!.contains("https://") || sharedText!!.contains("http://")) {
                    if (sharedText!!.contains("instagram.com")) {
                        if (sharedText!!.contains("instagram.com/p/")) {
                            showMessage("Not instagram url")
                        } else {
                            // The whole link string is passed, not an extracted username.
                            presenter?.search(sharedText.toString(), true)
                        }
                    } else {
                        showMessage("Not instagram url")
                    }
                } else {
                    presenter?.search(sharedText.toString(), true)
                }
            }
        } catch (e: Exception) {
            showMessage("Something went wrong, please try again!")
        }
    }

    /**
     * A null d makes the followerCount !! throw, so the catch shows the error view.
     */
    override fun showUser(d: ProfileResponse?) {
        try {
            profile = d
            binding?.error?.visibility = View.GONE
            // An empty full name falls back to the username; a null full name goes to the else
            // branch and sets null text.
            if (d?.user?.fullName == "") {
                binding?.nickname?.text = d?.user?.username
            } else {
                binding?.nickname?.text = d?.user?.fullName
            }
            // A null follower count throws here after the nickname is already set, leaving a
            // partly filled card with the error view shown.
            binding?.follower?.text = "${NumberFormatter.format((d?.user?.followerCount)!!.toLong())} Follows"
            binding?.avatar?.let {
                // Disk and memory caches are both skipped, so the avatar is fetched fresh on each
                // call and drawn circle cropped.
                Glide.with(this@CopyActivity).load(d?.user?.profilePicUrl).apply(
                    RequestOptions().centerCrop().circleCrop().diskCacheStrategy(
                        DiskCacheStrategy.NONE
                    ).skipMemoryCache(true).dontAnimate()
                )
                    .into(it)
            }
            // Runs after the UI is filled; any null field among the ones forced with !! throws
            // before the insert, so only fully populated profiles are saved.
            viewModel.insert(
                InstaEntity(
                    d?.user?.hdProfilePicInfo?.url!!,
                    d?.user?.username!!,
                    d?.user?.fullName!!,
                    0,
                    d?.user?.profilePicUrl!!,
                    d?.user?.pk!!
                )
            )
        } catch (e: Exception) {
            // Makes the error view visible without setting new text, so it shows whatever text it
            // held before.
            binding?.error?.visibility = View.VISIBLE
        }
    }

    override fun showLoading() {
        // Hiding the error here clears a previous message when a new load starts.
        binding?.load?.visibility = View.VISIBLE
        binding?.error?.visibility = View.GONE
    }

    override fun hideLoading() {
        binding?.load?.visibility = View.GONE
    }

    /**
     * Also hides the load view, so a message ends any loading state.
     */
    override fun showMessage(mess: String) {
        binding?.error?.visibility = View.VISIBLE
        binding?.error?.text = mess
        binding?.load?.visibility = View.GONE
    }
}
