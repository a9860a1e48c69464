package com.alvivel.android.dubbing.utils

import android.content.Context
import android.media.MediaMetadataRetriever

import com.alvivel.android.kibana.model.DefaultKibanaLogEvent
import com.alvivel.android.kibana.model.KibanaLogEvent
import com.google.gson.JsonObject

import java.io.File

object SpeedUtils {
    /**
     * Cycles 1.0 -> 0.75 -> 0.5 -> 1.0, and any other value resets to 1.0. The speed is logged
     * before it changes.
     */
    fun getNextSpeed(currentSpeed: Float): Float {
        val obj = JsonObject()
        obj.addProperty("current_speed", currentSpeed)
        sendKibanaLogEvent("dubbing_change_speed", obj)
        // Float `when` matches exact values, so 0.7499f falls to the else branch.
        return when (currentSpeed) {
            0.5f -> 1.0f
            0.75f -> 0.5f
            1.0f -> 0.75f
            else -> 1.0f
        }
    }

    fun getFormatedSpeed(currentSpeed: Float): String {
        return when (currentSpeed) {
            0.5f -> "0.5x"
            0.75f -> "0.75x"
            else -> "1.0x"
        }
    }

    /**
     * Output sits beside the input with "-processed.pcm" in place of ".pcm", e.g. a/b.pcm becomes
     * a/b-processed.pcm.
     */
    fun processAudioAsync(
        audioFile: String,
        currentSpeed: Float,
        callback: (String?) -> Unit,
    ) {
        // Create output path
        val outputPath = audioFile.replace(
            audioFile.substring(audioFile.lastIndexOf("/") + 1),
            audioFile.substring(audioFile.lastIndexOf("/") + 1)
                .replace(".pcm", "-processed.pcm")
        )

        // FFmpeg command for audio processing
        val audioCmd =
            "-f s16le -ar 44100 -ac 1 -i $audioFile -af atempo=${getDurationFactor(currentSpeed)} -f s16le -ar 44100 -ac 1 $outputPath"
    }

    fun addSilentAudioTrackAsync(
        context: Context,
        videoFile: String,
        callback: (String?) -> Unit,
    ) {
        // Check if input file exists
        val videoFileRef = File(videoFile)
        // A missing input is logged and reported to the callback as null.
        if (!videoFileRef.exists()) {
            // Send kibana log event
            val obj = JsonObject()
            obj.addProperty("reason", "file_not_exist")
            obj.addProperty("video_file", videoFile)
            sendKibanaLogEvent("speed_utils_add_silent_audio_track_error", obj)
            callback(null)
            return
        }

        val originalFilename = videoFileRef.nameWithoutExtension
        // Processed files are cached under filesDir/download/ffmpeg_processed, which is created on
        // first use.
        val cacheDirFile = File(context.filesDir, "download/ffmpeg_processed")
        if (!cacheDirFile.exists()) {
            cacheDirFile.mkdirs()
        }

        // Use file path hash to create unique identifier to avoid files with same name overwriting each other
        val fileIdentifier = videoFileRef.absolutePath.hashCode()
        // The hash may be negative, e.g. "clip" with hash -12345 gives "clip--12345.mp4".
        val outputPath = File(cacheDirFile, "$originalFilename-$fileIdentifier.mp4")

        // Check if cache file exists and is valid
        if (outputPath.exists() && isValidMp4(outputPath)) {
            // A cached file is reused only if it passed isValidMp4, so a partial or corrupt
            // earlier output is not returned.
            callback(outputPath.absolutePath)
            return
        }

        // FFmpeg arguments for adding a silent audio track
        listOf(
            "-i",
            videoFileRef.absolutePath,
            "-f", "lavfi",
            "-i", "anullsrc=channel_layout=stereo:sample_rate=44100",
            "-c:v", "copy",
            "-c:a", "aac",
            "-shortest",
            outputPath.absolutePath
        ).joinToString(" ")

    }

    /**
     * Missing or empty files are invalid, as are files without a video track or a positive
     * duration. Any exception while reading them also counts as invalid.
     */
    private fun isValidMp4(file: File): Boolean {
        if (!file.exists() || file.length() <= 0) {
            return false
        }

        // Use MediaMetadataRetriever to check if it's a valid video file
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(file.absolutePath)

            // Try to get some basic metadata
            val hasVideo = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO)
            val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)

            // Valid MP4 should have video track and positive duration
            hasVideo == "yes" && (duration?.toLongOrNull() ?: 0L) > 0
        } catch (e: Exception) {
            false
        } finally {
            try { retriever.release() } catch (e: Exception) { }
        }
    }

    fun getDisplayedDurationSeconds(durationMillis: Int, currentSpeed: Float): Float {
        // For example, 30000 ms at 0.5x gives 30 * 2 = 60.0 s, and at 0.75x gives 39.9 s.
        return durationMillis / 1000f * getDurationFactor(currentSpeed)
    }

    fun getDurationMillis(durationMillis: Int, currentSpeed: Float): Int {
        // For example, 30000 ms at 0.75x gives 39900 ms; toInt truncates any fraction.
        return (durationMillis * getDurationFactor(currentSpeed)).toInt()
    }

    private fun sendKibanaLogEvent(event: String, obj: JsonObject) {
        val logEvent: KibanaLogEvent = DefaultKibanaLogEvent.create().setName(event)
        logEvent.setExtras(obj.toString())
        logEvent.send(true)
    }

    /**
     * The factor is about 1/speed, with 1.33 approximating 4/3. Unknown speeds keep a factor of 1.
     */
    private fun getDurationFactor(currentSpeed: Float): Float {
        if (currentSpeed == 0.5f) return 2f // suppose current speed is 0.5x, duration needs to be scaled to 2x in UI
        return if (currentSpeed == 0.75f) 1.33f
        else 1f
    }
}
