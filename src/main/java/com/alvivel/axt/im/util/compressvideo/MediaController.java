/*
 * Compresses a chat video by decoding the first video track to YUV frames, scaling each frame in
 * memory and encoding it anew, while the first audio track, if any, is copied without decoding.
 * convertVideo sets up the extractor, both codecs and the muxer. transcode then drives the decoder
 * and encoder together, and drain moves encoded samples out and starts the muxer through Muxing
 * once the encoder reports its format. Audio is copied only after all video is written; at the end
 * every object is released and a failed output is removed. The singleton holds no state, since
 * every object lives inside one call.
 */
package com.alvivel.axt.im.util.compressvideo;

import android.media.Image;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;

import java.io.File;
import java.nio.ByteBuffer;

/**
 * Makes a chat video smaller before it is sent: the picture is re-encoded as H.264 of at most
 * 640x360 (either orientation) at about 1 Mbit/s, the sound is copied as it is, and the rotation
 * of the source is kept.
 */
public class MediaController {

    /**
     * TIMEOUT_US is in microseconds, so each codec wait lasts at most 10 ms; the key-frame
     * interval set below is in seconds.
     */
    private static final String OUTPUT_MIME = MediaFormat.MIMETYPE_VIDEO_AVC;
    private static final int LONG_SIDE = 640;
    private static final int SHORT_SIDE = 360;
    private static final int BIT_RATE = 1000000;
    private static final int DEFAULT_FRAME_RATE = 25;
    private static final long TIMEOUT_US = 10000;

    private static MediaController instance;

    /**
     * Made lazily under the class lock; calls share no codec objects, because convertVideo keeps
     * them in locals.
     */
    public static synchronized MediaController getInstance() {
        if (instance == null) {
            instance = new MediaController();
        }
        return instance;
    }

    /**
     * Writes the smaller copy of sourcePath to destPath. False when the source has no video track
     * or anything fails; no partial file is left then.
     */
    public boolean convertVideo(String sourcePath, String destPath) {
        MediaExtractor extractor = new MediaExtractor();
        MediaCodec decoder = null;
        MediaCodec encoder = null;
        MediaMuxer muxer = null;
        boolean converted = false;
        try {
            extractor.setDataSource(sourcePath);
            // Only the first video track and the first audio track are taken; later ones of either
            // kind are ignored.
            int videoTrack = -1;
            int audioTrack = -1;
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
                if (videoTrack < 0 && mime.startsWith("video/")) {
                    videoTrack = i;
                } else if (audioTrack < 0 && mime.startsWith("audio/")) {
                    audioTrack = i;
                }
            }
            // Returning here still runs the finally block, which deletes any file at destPath.
            if (videoTrack < 0) {
                return false;
            }
            MediaFormat inputFormat = extractor.getTrackFormat(videoTrack);
            int width = inputFormat.getInteger(MediaFormat.KEY_WIDTH);
            int height = inputFormat.getInteger(MediaFormat.KEY_HEIGHT);
            // Fits the long side into 640 and the short side into 360, never enlarging: for
            // 854x480, min(640/854, 360/480) = 0.7494 gives 640x359.7, rounded to 640x360; a
            // 1080x1920 portrait source gives 360x640.
            float scale = Math.min(1f, Math.min((float) LONG_SIDE / Math.max(width, height),
                    (float) SHORT_SIDE / Math.min(width, height)));
            // & ~1 clears the lowest bit so each side is even, as 4:2:0 chroma halves both; for
            // example, 321x241 at scale 1 becomes 320x240.
            int outWidth = Math.round(width * scale) & ~1;
            int outHeight = Math.round(height * scale) & ~1;

            MediaFormat outputFormat = MediaFormat.createVideoFormat(OUTPUT_MIME, outWidth, outHeight);
            // Flexible YUV 4:2:0 lets scale fill the encoder input through getInputImage.
            outputFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);
            outputFormat.setInteger(MediaFormat.KEY_BIT_RATE, BIT_RATE);
            outputFormat.setInteger(MediaFormat.KEY_FRAME_RATE, inputFormat.containsKey(MediaFormat.KEY_FRAME_RATE)
                    ? inputFormat.getInteger(MediaFormat.KEY_FRAME_RATE) : DEFAULT_FRAME_RATE);
            outputFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 2);
            encoder = MediaCodec.createEncoderByType(OUTPUT_MIME);
            encoder.configure(outputFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            encoder.start();

            // Asked of a decoder with no output surface, so decoded frames can be read as Images
            // through getOutputImage.
            inputFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);
            decoder = MediaCodec.createDecoderByType(inputFormat.getString(MediaFormat.KEY_MIME));
            decoder.configure(inputFormat, null, null, 0);
            decoder.start();

            muxer = new MediaMuxer(destPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            // MediaMuxer takes the orientation hint only before start, which happens later in
            // Muxing.start.
            muxer.setOrientationHint(rotationOf(sourcePath));
            Muxing muxing = new Muxing(muxer, audioTrack < 0 ? null : extractor.getTrackFormat(audioTrack));
            extractor.selectTrack(videoTrack);
            // frameSize is the byte count of one 4:2:0 frame, for example 640*360*3/2 = 345600,
            // given as the size of each queued encoder input.
            transcode(extractor, decoder, encoder, muxing, outWidth * outHeight * 3 / 2);
            // Audio is read in a second pass: the extractor switches tracks and rewinds, and the
            // samples go to the index Muxing.start gave the audio track.
            if (audioTrack >= 0) {
                extractor.unselectTrack(videoTrack);
                extractor.selectTrack(audioTrack);
                extractor.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                copySamples(extractor, muxer, muxing.audioIndex);
            }
            // Stop finishes the MP4 file; the output is kept only once this succeeds.
            muxer.stop();
            converted = true;
        } catch (Exception e) {
            converted = false;
        } finally {
            release(extractor, decoder, encoder, muxer);
            if (!converted) {
                new File(destPath).delete();
            }
        }
        return converted;
    }

    /**
     * The muxer starts once the encoder has given its output format, with the audio track (if
     * any) added beside the video one.
     */
    private static class Muxing {
        /**
         * Both indices stay -1 until start; drain drops video samples while videoIndex is -1.
         */
        final MediaMuxer muxer;
        final MediaFormat audioFormat;
        int videoIndex = -1;
        int audioIndex = -1;

        Muxing(MediaMuxer muxer, MediaFormat audioFormat) {
            this.muxer = muxer;
            this.audioFormat = audioFormat;
        }

        /**
         * All tracks are added before muxer.start, since MediaMuxer takes no tracks after
         * starting.
         */
        void start(MediaFormat videoFormat) {
            videoIndex = muxer.addTrack(videoFormat);
            if (audioFormat != null) {
                audioIndex = muxer.addTrack(audioFormat);
            }
            muxer.start();
        }
    }

    /**
     * Each pass feeds at most one sample to the decoder, moves at most one decoded frame to the
     * encoder, then drains the encoder, until the encoder's end of stream comes out. The
     * extractor's end is passed to the decoder as an empty input flagged end of stream; the
     * decoder returns it, and it is queued to the encoder.
     */
    private static void transcode(MediaExtractor extractor, MediaCodec decoder, MediaCodec encoder, Muxing muxing,
                                  int frameSize) {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        MediaCodec.BufferInfo encoded = new MediaCodec.BufferInfo();
        boolean inputDone = false;
        boolean decodeDone = false;
        boolean encodeDone = false;
        while (!encodeDone) {
            if (!inputDone) {
                int in = decoder.dequeueInputBuffer(TIMEOUT_US);
                if (in >= 0) {
                    // readSampleData returns -1 once the selected track has no more samples.
                    int size = extractor.readSampleData(decoder.getInputBuffer(in), 0);
                    if (size < 0) {
                        decoder.queueInputBuffer(in, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        inputDone = true;
                    } else {
                        decoder.queueInputBuffer(in, 0, size, extractor.getSampleTime(), 0);
                        extractor.advance();
                    }
                }
            }
            if (!decodeDone) {
                int out = decoder.dequeueOutputBuffer(info, TIMEOUT_US);
                if (out >= 0) {
                    // The end flag travels with this frame to the encoder, so the encoder sees the
                    // end exactly once.
                    boolean end = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                    int encoderIn;
                    // The encoder takes a frame only when it has room; its output is drained meanwhile.
                    while ((encoderIn = encoder.dequeueInputBuffer(TIMEOUT_US)) < 0) {
                        drain(encoder, muxing, encoded);
                    }
                    // A decoded buffer with no data, such as a final end-of-stream one, is sent on
                    // empty so its flag still reaches the encoder.
                    if (info.size > 0) {
                        Image frame = decoder.getOutputImage(out);
                        scale(frame, encoder.getInputImage(encoderIn));
                        encoder.queueInputBuffer(encoderIn, 0, frameSize, info.presentationTimeUs,
                                end ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
                    } else {
                        encoder.queueInputBuffer(encoderIn, 0, 0, info.presentationTimeUs,
                                end ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
                    }
                    // Released only after scale has copied the frame out, since the Image reads
                    // from this buffer.
                    decoder.releaseOutputBuffer(out, false);
                    decodeDone = end;
                }
            }
            // Drained on every pass so the encoder's output queue keeps moving while input is fed.
            encodeDone = drain(encoder, muxing, encoded);
        }
    }

    /**
     * Moves what the encoder has ready into the muxer; true once its end of stream came out.
     */
    private static boolean drain(MediaCodec encoder, Muxing muxing, MediaCodec.BufferInfo info) {
        while (true) {
            // A zero timeout returns at once; INFO_TRY_AGAIN_LATER or any other negative code ends
            // this drain with false.
            int out = encoder.dequeueOutputBuffer(info, 0);
            if (out == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                muxing.start(encoder.getOutputFormat());
            } else if (out >= 0) {
                ByteBuffer data = encoder.getOutputBuffer(out);
                // Codec-config buffers are skipped because the format handed to Muxing.start
                // already carries that data; samples arriving before the muxer starts are dropped.
                boolean config = (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0;
                if (info.size > 0 && !config && muxing.videoIndex >= 0) {
                    muxing.muxer.writeSampleData(muxing.videoIndex, data, info);
                }
                encoder.releaseOutputBuffer(out, false);
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    return true;
                }
            } else {
                return false;
            }
        }
    }

    /**
     * Nearest-neighbour scaling of each YUV 4:2:0 plane of the decoded frame into the encoder's
     * input frame.
     */
    private static void scale(Image source, Image target) {
        // Plane 0 is luma at full size; planes 1 and 2 are chroma at half width and half height,
        // hence the shift of 1.
        for (int p = 0; p < 3; p++) {
            Image.Plane from = source.getPlanes()[p];
            Image.Plane to = target.getPlanes()[p];
            int shift = p == 0 ? 0 : 1;
            int sourceWidth = source.getWidth() >> shift;
            int sourceHeight = source.getHeight() >> shift;
            int targetWidth = target.getWidth() >> shift;
            int targetHeight = target.getHeight() >> shift;
            ByteBuffer in = from.getBuffer();
            ByteBuffer out = to.getBuffer();
            for (int y = 0; y < targetHeight; y++) {
                // Source row and column are the target ones scaled by integer division, so from
                // 1920 to 640 wide, target x 1 reads source x 3; row and pixel strides let planar
                // and interleaved layouts work alike.
                int sourceRow = (y * sourceHeight / targetHeight) * from.getRowStride();
                int targetRow = y * to.getRowStride();
                for (int x = 0; x < targetWidth; x++) {
                    // Absolute get and put leave both buffer positions unchanged.
                    byte value = in.get(sourceRow + (x * sourceWidth / targetWidth) * from.getPixelStride());
                    out.put(targetRow + x * to.getPixelStride(), value);
                }
            }
        }
    }

    private static void copySamples(MediaExtractor extractor, MediaMuxer muxer, int track) {
        // One 1 MiB buffer is reused for every audio sample; each sample keeps its own time and
        // flags.
        ByteBuffer buffer = ByteBuffer.allocate(1024 * 1024);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        while (true) {
            int size = extractor.readSampleData(buffer, 0);
            if (size < 0) {
                return;
            }
            info.set(0, size, extractor.getSampleTime(), extractor.getSampleFlags());
            muxer.writeSampleData(track, buffer, info);
            extractor.advance();
        }
    }

    /**
     * Rotation in degrees from the file's metadata; missing or unreadable metadata gives 0.
     */
    private static int rotationOf(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            return rotation == null ? 0 : Integer.parseInt(rotation);
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * The extractor always exists, since it is made before the try; the codecs and the muxer are
     * released only if they were created. Errors from muxer release are ignored, for example after
     * a failed stop.
     */
    private static void release(MediaExtractor extractor, MediaCodec decoder, MediaCodec encoder, MediaMuxer muxer) {
        extractor.release();
        if (decoder != null) {
            decoder.release();
        }
        if (encoder != null) {
            encoder.release();
        }
        if (muxer != null) {
            try {
                muxer.release();
            } catch (Exception ignored) {
            }
        }
    }
}
