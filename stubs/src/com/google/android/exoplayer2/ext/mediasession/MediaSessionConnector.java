/*
 * Stand-in for the part of ExoPlayer 2.14.2 that it lacks: the media-session extension (extension-mediasession is
 * not served at 2.14.2). Only the members the app calls: it keeps the session's playback state and queue in step
 * with the served 2.14.2 Player, and hands the session's transport commands (play, pause, seek, stop, skip) on to it.
 */
package com.google.android.exoplayer2.ext.mediasession;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;

public final class MediaSessionConnector {

  /** Navigates the player's timeline for the session's queue. */
  public interface QueueNavigator {
    void onTimelineChanged(Player player);

    void onCurrentWindowIndexChanged(Player player);

    long getActiveQueueItemId(@Nullable Player player);

    void onSkipToPrevious(Player player);

    void onSkipToQueueItem(Player player, long id);

    void onSkipToNext(Player player);
  }

  /**
   * This fixed set, plus all three skip actions whenever a queue navigator is set, is what the
   * session always advertises; ExoPlayer's connector also offers fast-forward, rewind, repeat,
   * shuffle and speed actions, and asks the navigator which skip actions it supports.
   */
  private static final long BASE_ACTIONS =
      PlaybackStateCompat.ACTION_PLAY
          | PlaybackStateCompat.ACTION_PAUSE
          | PlaybackStateCompat.ACTION_PLAY_PAUSE
          | PlaybackStateCompat.ACTION_STOP
          | PlaybackStateCompat.ACTION_SEEK_TO;

  public final MediaSessionCompat mediaSession;

  private final ComponentListener componentListener = new ComponentListener();
  @Nullable private Player player;
  @Nullable private QueueNavigator queueNavigator;

  public MediaSessionConnector(MediaSessionCompat mediaSession) {
    this.mediaSession = mediaSession;
    Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
    mediaSession.setCallback(componentListener, new Handler(looper));
  }

  /**
   * ExoPlayer's connector rejects a player whose application looper differs from the session's
   * looper; this stub accepts any player.
   */
  public void setPlayer(@Nullable Player player) {
    if (this.player != null) {
      this.player.removeListener(componentListener);
    }
    this.player = player;
    if (player != null) {
      player.addListener(componentListener);
    }
    invalidateMediaSessionQueue();
    invalidateMediaSessionPlaybackState();
  }

  public void setQueueNavigator(@Nullable QueueNavigator queueNavigator) {
    this.queueNavigator = queueNavigator;
  }

  private void invalidateMediaSessionQueue() {
    if (queueNavigator != null && player != null) {
      queueNavigator.onTimelineChanged(player);
    }
  }

  /**
   * No STATE_ERROR and no metadata are published here, while ExoPlayer's connector reports a
   * player error as the error state and also keeps the session's metadata in step.
   */
  private void invalidateMediaSessionPlaybackState() {
    PlaybackStateCompat.Builder builder = new PlaybackStateCompat.Builder();
    if (player == null) {
      builder.setActions(0).setState(PlaybackStateCompat.STATE_NONE, 0, 0);
      mediaSession.setPlaybackState(builder.build());
      return;
    }
    long actions = BASE_ACTIONS;
    if (queueNavigator != null) {
      actions |=
          PlaybackStateCompat.ACTION_SKIP_TO_NEXT
              | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
              | PlaybackStateCompat.ACTION_SKIP_TO_QUEUE_ITEM;
      builder.setActiveQueueItemId(queueNavigator.getActiveQueueItemId(player));
    }
    float speed = player.isPlaying() ? player.getPlaybackParameters().speed : 0f;
    builder
        .setActions(actions)
        .setBufferedPosition(player.getBufferedPosition())
        .setState(sessionState(player), player.getCurrentPosition(), speed);
    mediaSession.setPlaybackState(builder.build());
  }

  private static int sessionState(Player player) {
    switch (player.getPlaybackState()) {
      case Player.STATE_BUFFERING:
        return player.getPlayWhenReady()
            ? PlaybackStateCompat.STATE_BUFFERING
            : PlaybackStateCompat.STATE_PAUSED;
      case Player.STATE_READY:
        return player.getPlayWhenReady()
            ? PlaybackStateCompat.STATE_PLAYING
            : PlaybackStateCompat.STATE_PAUSED;
      case Player.STATE_ENDED:
        return PlaybackStateCompat.STATE_STOPPED;
      case Player.STATE_IDLE:
      default:
        return PlaybackStateCompat.STATE_NONE;
    }
  }

  private final class ComponentListener extends MediaSessionCompat.Callback
      implements Player.EventListener {

    // Player.EventListener

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
      invalidateMediaSessionQueue();
      invalidateMediaSessionPlaybackState();
    }

    @Override
    public void onPlaybackStateChanged(int state) {
      invalidateMediaSessionPlaybackState();
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
      invalidateMediaSessionPlaybackState();
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
      invalidateMediaSessionPlaybackState();
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
      if (queueNavigator != null && player != null) {
        queueNavigator.onCurrentWindowIndexChanged(player);
      }
      invalidateMediaSessionPlaybackState();
    }

    // MediaSessionCompat.Callback

    @Override
    public void onPlay() {
      if (player != null) {
        if (player.getPlaybackState() == Player.STATE_ENDED) {
          player.seekTo(player.getCurrentWindowIndex(), C.TIME_UNSET);
        }
        // An idle player is not prepared first, unlike ExoPlayer's connector, which prepares it
        // (or asks its playback preparer to) before starting playback.
        player.play();
      }
    }

    @Override
    public void onPause() {
      if (player != null) {
        player.pause();
      }
    }

    @Override
    public void onSeekTo(long positionMs) {
      if (player != null) {
        player.seekTo(player.getCurrentWindowIndex(), positionMs);
      }
    }

    @Override
    public void onStop() {
      if (player != null) {
        player.stop();
      }
    }

    @Override
    public void onSkipToNext() {
      if (queueNavigator != null && player != null) {
        queueNavigator.onSkipToNext(player);
      }
    }

    @Override
    public void onSkipToPrevious() {
      if (queueNavigator != null && player != null) {
        queueNavigator.onSkipToPrevious(player);
      }
    }

    @Override
    public void onSkipToQueueItem(long id) {
      if (queueNavigator != null && player != null) {
        queueNavigator.onSkipToQueueItem(player, id);
      }
    }
  }
}
