/*
 * Keeps one shared playback status, reached through getObject(): which screen shows playback, the
 * player state and the position.
 */
package com.elsavik.drm;

public class PlayStatus {
  // 当前播放屏幕
  public static final int SCREEN_LOCAL = 1;  // 呈现在本地
  public static final int SCREEN_CAST = 2;  // 呈现在大屏

  // 当前播放状态
  public static final int STATE_IDLE = 1;  // 空闲
  public static final int STATE_BUFFERING = 2;  // 缓冲
  public static final int STATE_PLAYING = 3;  // 播放中
  public static final int STATE_PAUSED = 4;  // 暂停中

  public int mScreen = SCREEN_LOCAL;
  public int mCurrentState = STATE_IDLE;  // 默认为空闲状态
  public long mPosition = 0;

  private static PlayStatus mObject = new PlayStatus();

  private PlayStatus() {
  }

  public static PlayStatus getObject() {
    return mObject;
  }
  /**
   * Resets state and position only, leaving mScreen as it was.
   */
  public void clear() {
    mCurrentState = STATE_IDLE;
    mPosition = 0;
  }
}
