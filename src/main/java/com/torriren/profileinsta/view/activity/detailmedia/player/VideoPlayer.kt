package com.torriren.profileinsta.view.activity.detailmedia.player

import android.content.Context
import android.net.Uri
import android.view.View
import com.google.android.exoplayer2.ag
import com.google.android.exoplayer2.ah
import com.google.android.exoplayer2.h.p
import com.google.android.exoplayer2.i_2
import com.google.android.exoplayer2.j.h
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.x
import com.google.android.exoplayer2.z
import com.torriren.profileinsta.R

/**
 * Holds at most one player. release() clears it so the next page can assign a new one.
 */
class VideoPlayer {

    var player: ag? = null
    var onPlayingChanged: ((opacity: Boolean) -> Unit)? = null

    companion object {
        private val PlayerHolderFactory = {
            VideoPlayer()
        }

        // Single shared instance, created on first use
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED, PlayerHolderFactory)

        val instanceLazy: Lazy<VideoPlayer>
            get() = lazyInstance

        fun buildMediaSource(context: Context, videoURI: Uri): ProgressiveMediaSource {
            // The app name is passed as the data source's user agent.
            val mediaDataSourceFactory = DefaultDataSourceFactory(context, context.getString(R.string.app_name))
            return ProgressiveMediaSource.Factory(mediaDataSourceFactory).createMediaSource(videoURI)
        }

        fun getPlayer(videoPlayer: VideoPlayer) = videoPlayer.player

        /**
         * Returns 0 when no player exists.
         */
        fun getCurrentPosition(videoPlayer: VideoPlayer): Long = videoPlayer.player?.t() ?: 0L
    }

    /**
     * This does nothing without a player. After pausing it passes true, which the adapter turns
     * into a visible play button.
     */
    fun pause() {
        player?.let {
            it.a(false)
            onPlayingChanged?.invoke(true)
        }
    }


    /**
     * Nulling after release makes repeated calls harmless. This does nothing when no player
     * exists.
     */
    fun release() {
        player?.let {
            it.q()
            player = null
        }
    }

    interface DurationListener

    class PlayerEventListener(private val videoPlayer: VideoPlayer, private val durationListener: DurationListener) : z.a_2 {

        override fun a(playbackParameters: x) {

        }

        override fun a(trackGroups: p, trackSelections: h) {

        }

        override fun a() {

        }

        override fun b() {

        }

        override fun a(isLoading: Boolean) {

        }

        /**
         * Only the ready and ended states are acted on. Every other state is ignored.
         */
        override fun a(playbackState: Int) {
            when (playbackState) {
                z.STATE_READY ->
                    videoPlayer.onPlayingChanged?.invoke(true)
                z.STATE_ENDED -> {
                    videoPlayer.player?.let {
                        it.a()
                        it.a(false)
                    }
                }
            }
        }

        override fun c() {

        }

        override fun a(error: i_2) {

        }

        override fun a(error: ah) {
            getPlayer(videoPlayer)!!.s()
        }

        override fun d() {

        }

    }

    /**
     * A tap pauses a playing video. Otherwise it starts playback only in STATE_READY, so taps in
     * any other state do nothing.
     */
    class PlayerClickListener(private val videoPlayer: VideoPlayer, private val durationListener: DurationListener) : View.OnClickListener {

        override fun onClick(v: View?) {
            val isPlaying = videoPlayer.player?.m() ?: false
            if (isPlaying) {
                videoPlayer.pause()
                getCurrentPosition(videoPlayer)
            } else {
                if (videoPlayer.player?.k() == z.STATE_READY) {
                    videoPlayer.player?.a(true)
                    // Passing false hides the play button while playing.
                    videoPlayer.onPlayingChanged?.invoke(false)
                }
            }
        }
    }
}
