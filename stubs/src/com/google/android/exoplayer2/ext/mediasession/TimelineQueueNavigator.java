/*
 * Stand-in for the part of ExoPlayer 2.14.2 that it lacks: the media-session extension's TimelineQueueNavigator
 * (extension-mediasession is not served at 2.14.2). It publishes one queue item per window of the served 2.14.2
 * Player's timeline, described by the subclass, and moves the player between windows.
 */
package com.google.android.exoplayer2.ext.mediasession;

import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;

import java.util.ArrayList;
import java.util.List;

public abstract class TimelineQueueNavigator implements MediaSessionConnector.QueueNavigator {

  private final MediaSessionCompat mediaSession;
  private final int maxQueueSize;
  private long activeQueueItemId = MediaSessionCompat.QueueItem.UNKNOWN_ID;

  public TimelineQueueNavigator(MediaSessionCompat mediaSession, int maxQueueSize) {
    this.mediaSession = mediaSession;
    this.maxQueueSize = maxQueueSize;
  }

  /** The description of the window at windowIndex, shown as its queue item. */
  public abstract MediaDescriptionCompat getMediaDescription(Player player, int windowIndex);

  @Override
  public void onTimelineChanged(Player player) {
    Timeline timeline = player.getCurrentTimeline();
    List<MediaSessionCompat.QueueItem> queue = new ArrayList<>();
    int count = Math.min(timeline.getWindowCount(), maxQueueSize);
    for (int i = 0; i < count; i++) {
      queue.add(new MediaSessionCompat.QueueItem(getMediaDescription(player, i), i));
    }
    mediaSession.setQueue(queue.isEmpty() ? null : queue);
    activeQueueItemId = timeline.isEmpty() ? MediaSessionCompat.QueueItem.UNKNOWN_ID : player.getCurrentWindowIndex();
  }

  @Override
  public void onCurrentWindowIndexChanged(Player player) {
    activeQueueItemId = player.getCurrentWindowIndex();
  }

  @Override
  public long getActiveQueueItemId(@Nullable Player player) {
    return activeQueueItemId;
  }

  @Override
  public void onSkipToPrevious(Player player) {
    if (player.hasPrevious()) {
      player.previous();
    } else {
      player.seekTo(0);
    }
  }

  @Override
  public void onSkipToQueueItem(Player player, long id) {
    Timeline timeline = player.getCurrentTimeline();
    if (id >= 0 && id < timeline.getWindowCount()) {
      player.seekTo((int) id, C.TIME_UNSET);
    }
  }

  @Override
  public void onSkipToNext(Player player) {
    if (player.hasNext()) {
      player.next();
    }
  }
}
