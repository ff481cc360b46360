/*
 * Plays one video URL in a PlayerView through an ExoPlayer that reads via a 100 MB
 * least-recently-used disk cache in filesDir/videoCache. play stores both the player and the cache
 * in fields, and release frees whichever pair was created last. Only one SimpleCache may use a
 * directory at a time, so release must run before play is called again on the same device storage.
 */
package com.cynorel.movinglife.ui.utils;

import android.content.Context;
import android.util.Log;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.database.StandaloneDatabaseProvider;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.cache.Cache;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor;
import androidx.media3.datasource.cache.SimpleCache;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.ui.PlayerView;

import java.io.File;

public class VideoPlayerHelper {
  private ExoPlayer player;
  private Cache cache;

  public ExoPlayer play(Context context, PlayerView playerView, String videoUrl) {
    player = new ExoPlayer.Builder(context).build();
    // This is overridden by REPEAT_MODE_OFF before prepare, so the video plays once.
    player.setRepeatMode(Player.REPEAT_MODE_ALL);
    playerView.setPlayer(player);
    // 创建媒体源
    MediaItem mediaItem = MediaItem.fromUri(videoUrl);
    // 创建缓存
    cache =
        new SimpleCache(
            new File(context.getFilesDir(), "videoCache"),
            new LeastRecentlyUsedCacheEvictor(100 * 1024 * 1024),
            new StandaloneDatabaseProvider(context));
    // 创建代理数据源工厂
    CacheDataSource.Factory cacheDataSourceFactory =
        new CacheDataSource.Factory()
            .setCache(cache)
            .setUpstreamDataSourceFactory(new DefaultDataSource.Factory(context));
    // 创建缓存媒体源
    ProgressiveMediaSource mediaSource =
        new ProgressiveMediaSource.Factory(cacheDataSourceFactory).createMediaSource(mediaItem);
    // 设置媒体源
    player.setMediaSource(mediaSource);
    player.addListener(
        new Player.Listener() {
          @Override
          public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
            // Hides the playback controls whenever playback is asked to start, whether by the user
            // or by the app.
            Log.e("TAG", "onPlayWhenReadyChanged, playWhenReady: " + playWhenReady + ", reason:" + reason);
            if (playWhenReady) {
              playerView.hideController();
            }
          }
        });

    // 关闭循环播放
    player.setRepeatMode(Player.REPEAT_MODE_OFF);
    // 准备播放
    player.prepare();
    // The player is prepared but not started; the caller decides when to call play.
    return player;
  }

  /**
   * Either field may be null if play was never called; both are checked separately.
   */
  public void release() {
    // 释放播放器资源
    if (player != null) {
      player.release();
    }
    if (cache != null) {
      cache.release();
    }
  }
}
