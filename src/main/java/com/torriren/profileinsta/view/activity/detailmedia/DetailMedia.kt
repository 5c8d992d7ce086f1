/*
 * Shows one saved post's media in a ViewPager with a page counter and share, repost, download and
 * open-in-browser buttons. onCreate builds a MediaPagerAdapter whose callbacks drive the loading
 * bar, snackbar messages and bar toggling. It then observes RoomViewModel for the "refid" key and
 * pushes every emitted list into the adapter. All media buttons act on the link of the page
 * currently shown, and onDestroy releases the adapter's player.
 */
package com.torriren.profileinsta.view.activity.detailmedia

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.torriren.profileinsta.BaseActivity
import com.torriren.profileinsta.BaseView
import com.torriren.profileinsta.R
import com.torriren.profileinsta.binding.ActivityDetailMediaBinding
import com.torriren.profileinsta.data.local.room.viewmodel.RoomViewModel
import com.torriren.profileinsta.utils.CustomSV.SnackbarHelper
import com.torriren.profileinsta.utils.ShareHelper

/**
 * Pages through the media rows saved under one post (extra "refid"); "story" is the post link.
 */
class DetailMedia : BaseActivity(), BaseView {
    /**
     * Null until onCreate sets the content view; the click handlers and the observer only run
     * after that.
     */
    private var binding: ActivityDetailMediaBinding? = null
    private var adapter: MediaPagerAdapter? = null
    private var story: String? = null
    private var barsVisible = true
    private val viewModel: RoomViewModel by lazy { ViewModelProviders.of(this).get(RoomViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_detail_media)
        story = intent.getStringExtra("story")
        // The adapter reports page loads through onPageReset and onLoadFinished, which map to this
        // activity's showLoading and hideLoading.
        adapter = MediaPagerAdapter(this).apply {
            onPhotoTap = { toggleViews() }
            onError = { showMessage(it) }
            onPageReset = { showLoading() }
            onLoadFinished = { hideLoading() }
        }
        binding?.apply {
            pager.adapter = adapter
            pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                // Keeps the counter in step whether the user swipes or the next button moves the
                // pager.
                override fun onPageSelected(position: Int) = showCount(position)
            })
            backButton.setOnClickListener { onBackPressed() }
            nextButton.setOnClickListener { pager.currentItem = pager.currentItem + 1 }
            shareButton.setOnClickListener { ShareHelper.shareImage(this@DetailMedia, currentLink(), this@DetailMedia) }
            repostButton.setOnClickListener { ShareHelper.repostInstagram(currentLink(), this@DetailMedia, this@DetailMedia) }
            saveButton.setOnClickListener {
                ShareHelper.downloadFile(currentLink(), this@DetailMedia)
                // The message appears as soon as the download is handed to ShareHelper, not when
                // it completes.
                showMessage("Downloading...")
            }
            // Both web buttons need the "story" extra; without it the !! throws on tap.
            openWebButton.setOnClickListener { ShareHelper.openWeb(story!!, it, this@DetailMedia) }
            instaButton.setOnClickListener { ShareHelper.openWeb(story!!, it, this@DetailMedia) }
        }
        // A missing "refid" extra reads as key 0. Each emission replaces the whole list, and the
        // counter is redrawn here because onPageSelected does not fire on a data change.
        viewModel.observeByKey(intent.getLongExtra("refid", 0)).observe(this, Observer {
            adapter?.items = it
            adapter?.notifyDataSetChanged()
            showCount(binding?.pager?.currentItem ?: 0)
        })
    }

    /**
     * Both !! hold once onCreate has run; the link is the adapter's link for the page index the
     * pager currently shows.
     */
    private fun currentLink() = adapter!!.getItemLink(binding!!.pager.currentItem)

    private fun showCount(position: Int) {
        // The denominator is the caller's "total" extra, not the adapter count: for position 1 and
        // total 3 the text is "2/3".
        binding?.countText?.text = "${position + 1}/${intent.getSerializableExtra("total")}"
    }

    /**
     * A photo tap hides both bars; the next one shows them again.
     */
    private fun toggleViews() {
        barsVisible = !barsVisible
        val visibility = if (barsVisible) View.VISIBLE else View.GONE
        binding?.showTitleLayout?.visibility = visibility
        binding?.showLayout?.visibility = visibility
    }

    override fun showLoading() {
        binding?.loadingBar?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding?.loadingBar?.visibility = View.GONE
    }

    override fun showMessage(msg: String) {
        SnackbarHelper.showSnackbar(binding?.rootLayout, msg)
    }

    override fun onDestroy() {
        // Releases the player the adapter holds, if it made one, before the activity is torn down.
        adapter?.player?.release()
        super.onDestroy()
    }
}
