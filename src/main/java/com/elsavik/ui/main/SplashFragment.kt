/*
 * Shows a splash video from the app's assets and then moves to the first-setting screen, or goes
 * straight there when the user view model's check-in says so. onCreateView either navigates away
 * or inflates the layout. Only an inflated view reaches onViewCreated, which builds one ExoPlayer,
 * binds it to the PlayerView and attaches an end-of-playback listener. onStart and onStop resume
 * and pause playback through playWhenReady, and onDestroyView releases the player so the next view
 * builds a fresh one.
 */
package com.elsavik.ui.main

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.elsavik.R
import com.elsavik.utils.getAttrString
import com.elsavik.viewmodel.user.UserViewModel
import dagger.android.support.DaggerFragment
import javax.inject.Inject

class SplashFragment : DaggerFragment() {

    /**
     * Injected by Dagger before onCreateView runs; it decides both whether the video is skipped
     * and whether it plays muted.
     */
    @Inject
    lateinit var userViewModel: UserViewModel

    /**
     * Non-null only between initializePlayer and onDestroyView; the null check in initializePlayer
     * relies on this to build at most one player per view.
     */
    private var mPlayer: SimpleExoPlayer? = null
    private var playerListener: Player.EventListener?=null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Skip the splash video when the view model says so
        if (userViewModel.splashViewCheckIn()){
            // Navigating only while the splash destination is current keeps the action from firing
            // on another screen. Returning null then means no layout is inflated and onViewCreated
            // never runs.
            findNavController().currentDestination?.let {
                if (it.id == R.id.splashFragment) {
                    findNavController().navigate(
                        SplashFragmentDirections.actionSplashFragmentToFirstSettingFragment()
                    )
                    return null
                }
            }
        }
        return inflater.inflate(R.layout.fragment_splash, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializePlayer()
    }

    private fun initializePlayer() {
        if (mPlayer == null) {
            val videoName = getAttrString(this, R.attr.splashVideoName, "splash_video_light.mp4")
            val videoSourceUri = Uri.parse("asset:///$videoName")
            // requireContext throws when the fragment is detached, so return before any player is
            // built.
            if (!this.isAdded) return

            mPlayer = SimpleExoPlayer.Builder(requireContext().applicationContext).build()
            val mediaSource = ProgressiveMediaSource.Factory(
                DefaultDataSourceFactory(requireContext().applicationContext, "exoPlayerSplashVideo")
            ).createMediaSource(videoSourceUri)
            mPlayer!!.prepare(mediaSource)
            val playerView = view?.findViewById<PlayerView>(R.id.player_splash)
            playerView?.player = mPlayer

            if (userViewModel.getMutedSplashTime()) {
                mPlayer?.volume = 0f
            }
            mPlayer?.playWhenReady = true
            addPlayerListener()
        }
    }

    private fun addPlayerListener() {
        playerListener = object : Player.EventListener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                super.onPlayerStateChanged(playWhenReady, playbackState)
                // Leave the splash screen once playback has ended
                if (!playWhenReady && playbackState == Player.STATE_ENDED && this@SplashFragment.isAdded) {
                    findNavController().currentDestination?.let {
                        if (it.id == R.id.splashFragment) {
                            findNavController().navigate(
                                SplashFragmentDirections.actionSplashFragmentToFirstSettingFragment()
                            )
                        }
                    }
                }
                // When playback ends, playWhenReady is still true, so the first ended callback
                // skips navigation and only clears the flag here. That change raises a second
                // callback with playWhenReady false and STATE_ENDED, and that one navigates.
                if (playbackState == Player.STATE_ENDED)
                    mPlayer?.playWhenReady = false
            }
        }
        mPlayer!!.addListener(playerListener!!)
    }

    override fun onStart() {
        super.onStart()
        mPlayer?.playWhenReady = true
    }

    override fun onStop() {
        mPlayer?.playWhenReady = false
        super.onStop()

    }

    override fun onDestroyView() {
        // Removing the listener before release stops late callbacks from navigating, and nulling
        // mPlayer lets initializePlayer build again for a new view.
        mPlayer?.let { player->
            playerListener?.let {
             player.removeListener(it)
            }
            playerListener = null
            player.release()
            mPlayer = null

        }
        super.onDestroyView()
    }

}
