package cn.garberio.zlyj.utils

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri

/** Plays one voice message at a time with a shared MediaPlayer. */
object MediaManager {

    private var player: MediaPlayer? = null

    /** Plays path (file path, http(s) url or content uri); listener runs when playback ends. */
    fun playSound(context: Context, path: String?, listener: MediaPlayer.OnCompletionListener) {
        if (path.isNullOrEmpty()) return
        val mediaPlayer = player ?: MediaPlayer().also { player = it }
        try {
            mediaPlayer.reset()
            @Suppress("DEPRECATION")
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
            mediaPlayer.setOnCompletionListener(listener)
            mediaPlayer.setOnErrorListener { mp, _, _ ->
                mp.reset()
                false
            }
            mediaPlayer.setOnPreparedListener { it.start() }
            if (path.startsWith("content://")) {
                mediaPlayer.setDataSource(context, Uri.parse(path))
            } else {
                mediaPlayer.setDataSource(path)
            }
            mediaPlayer.prepareAsync()
        } catch (e: Exception) {
            LogUtil.d("MediaManager.playSound failed: $e")
            mediaPlayer.reset()
        }
    }

    /** Stops any playback; the player stays ready for the next sound. */
    fun reset() {
        player?.let {
            try {
                if (it.isPlaying) it.stop()
            } catch (e: IllegalStateException) {
            }
            it.reset()
        }
    }

    /** Frees the player. */
    fun release() {
        player?.release()
        player = null
    }
}
