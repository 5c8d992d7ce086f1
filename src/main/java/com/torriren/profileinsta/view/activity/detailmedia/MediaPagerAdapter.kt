/*
 * Builds one ViewPager page per PhotosEntity. Items of type "img" load a bitmap with Glide into a
 * tappable photo view. Every other item gets a play button and a Runnable stored as a view tag.
 * setPrimaryItem runs that Runnable once, when its page becomes the shown one. The Runnable
 * releases the shared VideoPlayer and builds a fresh ExoPlayer for that page's views. The fields
 * binding and player are rewritten by every instantiateItem and setPrimaryItem call, so the
 * Runnable reads binding when it runs. Because setPrimaryItem sets binding just before running it,
 * the Runnable acts on the shown page. Results reach the host only through the four nullable
 * callbacks.
 */
package com.torriren.profileinsta.view.activity.detailmedia

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.github.chrisbanes.photoview.OnPhotoTapListener
import com.google.android.exoplayer2.SeekParameters
import com.google.android.exoplayer2.SimpleExoPlayer
import com.torriren.profileinsta.R
import com.torriren.profileinsta.binding.FragmentMainBinding
import com.torriren.profileinsta.data.local.entity.PhotosEntity
import com.torriren.profileinsta.utils.AppPreferences
import com.torriren.profileinsta.view.activity.detailmedia.player.VideoPlayer
import com.torriren.profileinsta.view.activity.detailmedia.player.VideoPlayer.PlayerClickListener
import com.torriren.profileinsta.view.activity.detailmedia.player.VideoPlayer.PlayerEventListener

class MediaPagerAdapter(private val context: Context) : PagerAdapter(), VideoPlayer.DurationListener {
    private var inflater: LayoutInflater? = LayoutInflater.from(context)
    var items = listOf<PhotosEntity>()
    var binding: FragmentMainBinding? = null
    /**
     * The page view last passed to setPrimaryItem; comparing against it keeps the video Runnable
     * from running again when the same page is reported again.
     */
    private var shown: Any? = null
    var player: VideoPlayer? = null
    var onPhotoTap: (() -> Unit)? = null
    var onError: ((message: String) -> Unit)? = null
    var onPageReset: (() -> Unit)? = null
    var onLoadFinished: (() -> Unit)? = null

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // Each page's key is its own root view, which instantiateItem returns, so a view matches
        // only the key it was returned as.
        return view == `object`
    }

    override fun getCount() = items.size

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // This field holds the page being built here, and then, from setPrimaryItem, the shown
        // page, which ControlVisibilityListener and the video set-up act on.
        binding = DataBindingUtil.inflate(inflater!!, R.layout.fragment_main, container, false)
        // An out-of-range position falls back to the first item, e.g. 3 items and position 5 give
        // items[0]; with an empty list item is null.
        val item = if (position in items.indices) items[position] else items.getOrNull(0)
        player = VideoPlayer.instanceLazy.value
        // Called on every page build, including the neighbour pages the pager builds ahead of
        // time.
        onPageReset?.invoke()

        binding?.image?.setOnPhotoTapListener(object : OnPhotoTapListener {
            override fun onPhotoTap(view: ImageView?, x: Float, y: Float) {
                onPhotoTap?.invoke()
            }
        })

        // Any other type, or a null item, takes the video branch below, where a null item throws
        // at item!!.
        if (item?.type == "img") {
            binding?.let {
                it.imgplay.visibility = View.GONE
                it.video.visibility = View.GONE
                it.image.visibility = View.VISIBLE
                try {
                    // Both disk and memory caches are skipped, so every page build downloads the
                    // image again.
                    Glide.with(context)
                        .asBitmap()
                        .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).dontAnimate())
                        .load(item?.link)
                        .listener(ImageLoadListener(item))
                        .into(it.image)
                } catch (e: Exception) {
                    // Only errors thrown while setting up the request land here; load failures
                    // arrive later through ImageLoadListener.onLoadFailed.
                    onLoadFinished?.invoke()
                    onError?.invoke("Have some trouble when load image, please check your internet")
                }
            }
        } else {
            val current = item!!
            // A video page counts as loaded at once, since nothing is fetched until the page is
            // shown.
            onLoadFinished?.invoke()
            binding?.imgplay?.visibility = View.VISIBLE
            // The pager builds the pages beside the shown one too, so a video page takes the shared
            // player only once setPrimaryItem shows it.
            binding!!.root.setTag(R.id.video, Runnable {
                // The player is shared between pages, so the previous video is released first
                player?.release()
                try {
                    val currentPlayer = player
                    currentPlayer?.let {
                        if (current.link != null) {
                            val exoPlayerView = binding?.simpleExoPlayerView!!
                            val exoController = binding?.play!!
                            val uri = Uri.parse(current.link)
                            val mediaSource = VideoPlayer.buildMediaSource(context, uri)
                            // A new ExoPlayer is built each time a video page is shown and is
                            // prepared without playWhenReady, so it waits for a click on the play
                            // control.
                            it.player = SimpleExoPlayer.Builder(context).build()
                            // Seeks snap to the nearest sync frame, which is faster than exact
                            // seeking.
                            it.player!!.setSeekParameters(SeekParameters.CLOSEST_SYNC)
                            it.player!!.prepare(mediaSource)
                            exoPlayerView.player = it.player

                            exoPlayerView.requestFocus()
                            // Here this is the adapter, passed as the DurationListener.
                            exoController.setOnClickListener(PlayerClickListener(it, this))
                            it.player!!.addListener(PlayerEventListener(it, this))
                        }
                    }
                    // This is set even when the link is null; the listener toggles the play button
                    // of whatever page binding then points to.
                    player?.onPlayingChanged = ControlVisibilityListener()
                } catch (e: NullPointerException) {
                    onError?.invoke(e.localizedMessage)
                    AppPreferences.getInstance()?.addToBugList("in playVideoV2 ${e.localizedMessage}")
                }
            })
        }
        val view = binding!!.root
        container.addView(view, 0)
        return view
    }

    /**
     * Runs after each pass that builds pages. A newly shown video page takes the shared player.
     */
    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        // From here on, binding points to the shown page, which the video Runnable and
        // ControlVisibilityListener then use.
        binding = DataBindingUtil.getBinding(obj as View)
        if (obj != shown) {
            shown = obj
            (obj.getTag(R.id.video) as? Runnable)?.run()
        }
    }

    fun getItemLink(position: Int): String {
        // Uses the same fallback as instantiateItem; it throws on an empty list or a null link.
        val item = if (position in items.indices) items[position] else items.getOrNull(0)
        return item!!.link!!
    }

    // Shows the play button while the video is not playing, hides it during playback
    inner class ControlVisibilityListener : (Boolean) -> Unit {
        override fun invoke(isVisible: Boolean) {
            // true shows the play button and false hides it, following the values VideoPlayer
            // passes to onPlayingChanged.
            binding?.imgplay?.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    inner class ImageLoadListener(private val item: PhotosEntity?) : RequestListener<Bitmap> {
        /**
         * Returning false lets Glide go on with its default handling of the target.
         */
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
            onLoadFinished?.invoke()
            onError?.invoke("Can not load Image")
            return false
        }

        override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
            // A load ends in either this method or onLoadFailed, and both call onLoadFinished.
            onLoadFinished?.invoke()
            return false
        }
    }
}
