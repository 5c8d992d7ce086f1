/*
 * Keeps one lazily created VideoPlayer for the whole process. Its player field is replaced with a
 * new ExoPlayer for each video that is shown, and the old one must be released first.
 * onPlayingChanged carries whether the play button should show: true when paused or ready, false
 * while playing. PlayerClickListener toggles between play and pause. PlayerEventListener shows the
 * button once playback is ready, and at the end it rewinds and pauses.
 */
package com.torriren.profileinsta.view.activity.detailmedia.player

import android.content.Context
import android.net.Uri
import android.view.View
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.torriren.profileinsta.R

class VideoPlayer {

    var player: SimpleExoPlayer? = null
    /**
     * true means playback is stopped and the play button should show.
     */
    var onPlayingChanged: ((opacity: Boolean) -> Unit)? = null

    companion object {
        private val PlayerHolderFactory = {
            VideoPlayer()
        }

        // Single shared instance, created on first use
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED, PlayerHolderFactory)

        /**
         * Each access returns the same Lazy, so every caller shares one VideoPlayer.
         */
        val instanceLazy: Lazy<VideoPlayer>
            get() = lazyInstance

        fun buildMediaSource(context: Context, videoURI: Uri): ProgressiveMediaSource {
            // The app name is used as the user agent for HTTP requests.
            val mediaDataSourceFactory = DefaultDataSourceFactory(context, context.getString(R.string.app_name))
            return ProgressiveMediaSource.Factory(mediaDataSourceFactory).createMediaSource(videoURI)
        }

        fun getPlayer(videoPlayer: VideoPlayer) = videoPlayer.player

        /**
         * Returns 0 when no player is set.
         */
        fun getCurrentPosition(videoPlayer: VideoPlayer): Long = videoPlayer.player?.currentPosition ?: 0L
    }

    fun pause() {
        player?.let {
            it.playWhenReady = false
            onPlayingChanged?.invoke(true)
        }
    }


    fun release() {
        player?.let {
            it.release()
            // Clearing the field makes a second release call do nothing.
            player = null
        }
    }

    /**
     * An interface with no members; the listeners below take one, but neither calls anything on
     * it.
     */
    interface DurationListener

    class PlayerEventListener(private val videoPlayer: VideoPlayer, private val durationListener: DurationListener) : Player.EventListener {

        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {

        }

        override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {

        }

        override fun onRepeatModeChanged(repeatMode: Int) {

        }

        override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {

        }

        override fun onLoadingChanged(isLoading: Boolean) {

        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            when (playbackState) {
                // The button is shown each time the player enters READY, such as after prepare or
                // after a seek.
                Player.STATE_READY ->
                    videoPlayer.onPlayingChanged?.invoke(true)
                // Rewinding and pausing here moves the player through buffering back to READY,
                // which then shows the play button again.
                Player.STATE_ENDED -> {
                    videoPlayer.player?.let {
                        it.seekTo(0)
                        it.playWhenReady = false
                    }
                }
            }
        }

        override fun onPositionDiscontinuity(reason: Int) {

        }

        override fun onPlayerError(error: ExoPlaybackException) {

        }

        override fun onTimelineChanged(timeline: Timeline, manifest: Any?, reason: Int) {
            getPlayer(videoPlayer)!!.duration
        }

        override fun onSeekProcessed() {

        }

    }

    class PlayerClickListener(private val videoPlayer: VideoPlayer, private val durationListener: DurationListener) : View.OnClickListener {

        override fun onClick(v: View?) {
            // A missing player counts as not playing.
            val isPlaying = videoPlayer.player?.isPlaying ?: false
            if (isPlaying) {
                videoPlayer.pause()
                getCurrentPosition(videoPlayer)
            } else {
                // Play starts only from READY; clicks while idle or buffering are ignored.
                if (videoPlayer.player?.playbackState == Player.STATE_READY) {
                    videoPlayer.player?.playWhenReady = true
                    // false hides the play button during playback.
                    videoPlayer.onPlayingChanged?.invoke(false)
                }
            }
        }
    }
}
