/*
 * Converts raw PCM audio files into other formats and combines or measures PCM data for the
 * recording code. encodePCMAsAAC feeds a PCM file through an Android MediaCodec AAC-LC encoder and
 * writes each encoded frame behind a 7-byte ADTS header built by addADTStoPacketWithoutCRC, whose
 * rate and channel fields come from getSampleRateIndex and getChannelConfigIndex. appendTracks
 * joins PCM file tracks and generated silence, produced by appendSilence, into one PCM file, while
 * encodePCMAsWav copies a PCM file behind the 44-byte header from getRawWaveHeader. The volume
 * helpers turn PCM byte buffers into a rounded (rms, peak) pair. Most failures are caught and sent
 * as JSON records through RecordErrorKibanaUtils; the AAC path rethrows output-stream and codec
 * setup failures to its caller.
 */
package com.alvivel.android.recording.util;

import android.media.AudioFormat;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.util.Pair;

import com.alvivel.android.recording.ADPCMEncoder;
import com.alvivel.android.recording.exception.CodecNotSupportedException;
import com.alvivel.android.recording.track.SoundTrack;
import com.alvivel.android.recording.track.impl.PCMSilenceTrackImpl;
import com.alvivel.android.recording.track.impl.PCMTrackImpl;
import com.google.gson.JsonObject;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.List;

/**
 * Holds only static methods and two constants, so no state is kept between calls.
 */
public class RecordingUtil {

    /**
     * compress PCM stream as AAC stream, use default args:
     * sample rate: 44100 Hz
     * sample size: 16 bit
     * channel count: 2
     * AAC bitrate: 64000 bps
     * @param pcmFilePath PCM file to be compressed
     * @param aacFilePath AAC file after compressed
     */
    public static void encodePCMAsAAC(String pcmFilePath, String aacFilePath) throws Exception {
        // Delegates to the full overload, which rejects any sample size other than 16, so these
        // defaults pass its check.
        encodePCMAsAAC(pcmFilePath, aacFilePath,
                44100, 16, 2, 64000);
    }

    /**
     * compress PCM stream as AAC stream
     * @param pcmFilePath PCM file to be compressed
     * @param aacFilePath AAC file after compressed
     * @param sampleRate Samples taken each second in Hz
     * @param sampleSize Bits per sample, must be 16
     * @param channelCount channel count
     * @param audioBitRate AAC bitrate in bps
     * @throws Exception Failed to encode PCM as AAC
     */
    public static void encodePCMAsAAC(String pcmFilePath, String aacFilePath,
                                      int sampleRate, int sampleSize, int channelCount, int audioBitRate) throws Exception {
        // Checked before any file is touched, so a rejected size leaves the output path as it was.
        if (sampleSize != 16) {
            throw new IllegalArgumentException("Before Android N, MediaCodec always assume the input raw audio sample format is signed 16-bit short, there is no way to change that, different sampleSize may lead to unpredictable outputs, for better compatibility, always use 16-bit audio input. See MediaFormat.KEY_PCM_ENCODING");
        }

        // Creating the file first lets a creation failure be reported on its own. That failure is
        // only logged; the FileOutputStream below then tries to open the path again, and its
        // failure is the one that aborts.
        File dstFile = new File(aacFilePath);
        try {
            if (!dstFile.exists()){
                dstFile.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // 发送 kibana 错误日志（创建输出文件失败）
            File pcm = new File(pcmFilePath);
            // Each error record carries the input path and length, plus the output path and length
            // when the output exists; a missing file reports length 0.
            long pcmFileSize = pcm.exists()? pcm.length() : 0;
            long outputFileSize = dstFile.exists()? dstFile.length() : 0;
            JsonObject errorJson = new JsonObject();
            errorJson.addProperty("code_position", "RecordingUtil.encodePCMAsAAC.file_create_failed");
            errorJson.addProperty("error_message", e.getMessage()!=null?e.getMessage():"create output file failed");
            errorJson.addProperty("audio_file_path", pcmFilePath);
            errorJson.addProperty("audio_file_length", String.valueOf(pcmFileSize));
            if(dstFile.exists()){
                errorJson.addProperty("output_file_path", aacFilePath);
                errorJson.addProperty("output_file_length", String.valueOf(outputFileSize));
            }
            RecordErrorKibanaUtils.getInstance().send(errorJson);
        }
        BufferedOutputStream outputStream = null;
        try {
            // The stream is opened before the codec is created, so an unwritable path fails here
            // without any codec to release.
            outputStream = new BufferedOutputStream(
                    new FileOutputStream(dstFile));
        } catch (Exception e) {
            e.printStackTrace();
            // 发送 kibana 错误日志（创建输出流失败）
            File pcm = new File(pcmFilePath);
            long pcmFileSize = pcm.exists() ? pcm.length() : 0;
            long outputFileSize = dstFile.exists() ? dstFile.length() : 0;
            JsonObject errorJson = new JsonObject();
            errorJson.addProperty("code_position", "RecordingUtil.encodePCMAsAAC.output_stream_failed");
            errorJson.addProperty("error_message", e.getMessage()!=null?e.getMessage():"create output stream failed");
            errorJson.addProperty("audio_file_path", pcmFilePath);
            errorJson.addProperty("audio_file_length", String.valueOf(pcmFileSize));
            if(dstFile.exists()){
                errorJson.addProperty("output_file_path", aacFilePath);
                errorJson.addProperty("output_file_length", String.valueOf(outputFileSize));
            }
            RecordErrorKibanaUtils.getInstance().send(errorJson);
            // When the output stream cannot be opened, the exception is passed on to the caller
            // after it is logged.
            throw e;
        }

        MediaCodecInfo mediaCodecInfo;
        MediaCodec mediaCodec = null;
        try {
            // A null from pickCodec is turned into CodecNotSupportedException and caught at once,
            // so the fallback is createEncoderByType, which lets the framework choose an AAC
            // encoder for the MIME type.
            try {
                mediaCodecInfo = pickCodec(AAC_MIME_TYPE, true);
                if (mediaCodecInfo == null) {
                    throw new CodecNotSupportedException("MIME type " + AAC_MIME_TYPE + " is NOT supported on this device");
                }
                mediaCodec = MediaCodec.createByCodecName(mediaCodecInfo.getName());
            } catch (CodecNotSupportedException e) {
                mediaCodec = MediaCodec.createEncoderByType(AAC_MIME_TYPE);
            }

            // The format asks for the AAC-LC profile, the requested bitrate and the PCM encoding
            // from getAudioEncodingConfig, which gives ENCODING_PCM_16BIT for the required size of
            // 16. configure must run before start, and both sit inside this try so any failure
            // releases the codec and closes the output before rethrowing.
            MediaFormat mediaFormat = MediaFormat.createAudioFormat(AAC_MIME_TYPE,
                    sampleRate, channelCount);
            mediaFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
            mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, audioBitRate);
            mediaFormat.setInteger(MediaFormat.KEY_PCM_ENCODING, getAudioEncodingConfig(sampleSize));
            mediaCodec.configure(mediaFormat, null, null,
                    MediaCodec.CONFIGURE_FLAG_ENCODE);
            mediaCodec.start();
        } catch (Exception e) {
            if (mediaCodec != null) {
                mediaCodec.release();
            }
            try {
                // outputStream cannot be null here, because a failure to open it was already
                // rethrown above.
                outputStream.close();
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
            throw e;
        }

        FileInputStream inputStream = null;
        try {
            // The input opens only after the codec has started, so a missing PCM file throws from
            // here and still reaches the finally block, which stops and releases the codec.
            inputStream = new FileInputStream(pcmFilePath);

            MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
            // Each pass of encodeLoop feeds at most one input buffer and then drains every output
            // buffer that is ready. The label lets the inner drain loop end the whole encode once
            // the end-of-stream output arrives.
            int outputBufferIndex = -1;
            encodeLoop:
            while (true) {
                // The timeout is in microseconds, so each wait lasts at most 10 ms.
                int inputBufferIndex = mediaCodec.dequeueInputBuffer(10000);
                if (inputBufferIndex >= 0) {
                    ByteBuffer inputBuffer = mediaCodec.getInputBuffer(inputBufferIndex);
                    if (inputBuffer == null) {
                        continue;
                    }
                    // A fresh array sized to the codec buffer is read into. A short read counts as
                    // the file's last chunk and is queued together with END_OF_STREAM; for
                    // example, with capacity 4096 and 1000 bytes left, 1000 bytes go in with the
                    // flag. Every buffer is queued with presentation time 0, since the ADTS output
                    // carries no timestamps.
                    int bufferCapacity = inputBuffer.capacity();
                    byte[] data = new byte[bufferCapacity];
                    int size = inputStream.read(data);
                    if (size > 0) {
                        inputBuffer.put(data, 0, size);
                        mediaCodec.queueInputBuffer(inputBufferIndex, 0, size, 0, (size < bufferCapacity)? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
                    } else {
                        // read returned -1 or 0, meaning the file ended exactly on a buffer
                        // boundary, so an empty buffer carries the end-of-stream flag instead.
                        mediaCodec.queueInputBuffer(inputBufferIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    }
                } else if (inputBufferIndex != MediaCodec.INFO_TRY_AGAIN_LATER) {
                    // no input buffer available for a reason other than a timeout: stop encoding
                    break;
                }

                // Output is drained with the same 10 ms wait; bufferInfo is overwritten by every
                // dequeue.
                outputBufferIndex = mediaCodec.dequeueOutputBuffer(bufferInfo, 10000);
                while (true) {
                    // INFO_OUTPUT_FORMAT_CHANGED carries no data, so the next buffer is requested
                    // at once. INFO_TRY_AGAIN_LATER or any other negative code leaves the drain
                    // and returns to feeding input.
                    if (outputBufferIndex < 0) {
                        if (outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                            outputBufferIndex = mediaCodec.dequeueOutputBuffer(bufferInfo, 10000);
                            continue;
                        }
                        break;
                    }
                    // The packet is the payload plus 7 ADTS header bytes. The flags test keeps
                    // only buffers with no flags or with END_OF_STREAM set. A buffer flagged only
                    // as codec config (the AAC setup bytes) is released without being written;
                    // ADTS has no use for it because every header repeats profile, rate and
                    // channels.
                    int outBitsSize = bufferInfo.size;
                    int outPacketSize = outBitsSize + 7;
                    if (outBitsSize > 0 && bufferInfo.offset < bufferInfo.size && (bufferInfo.flags == 0 || (bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) == MediaCodec.BUFFER_FLAG_END_OF_STREAM)) {
                        ByteBuffer outputBuffer = mediaCodec.getOutputBuffer(outputBufferIndex);
                        // A null buffer is handed back and the next one requested, so the index is
                        // never left dequeued.
                        if (outputBuffer == null) {
                            mediaCodec.releaseOutputBuffer(outputBufferIndex, false);
                            outputBufferIndex = mediaCodec.dequeueOutputBuffer(bufferInfo, 10000);
                            continue;
                        }
                        ((Buffer) outputBuffer).position(bufferInfo.offset);
                        ((Buffer) outputBuffer).limit(bufferInfo.offset + outBitsSize);

                        // The header is written first and takes its frame length from
                        // outData.length, so the array must already have the full packet size; the
                        // payload is then copied in after index 7.
                        byte[] outData = new byte[outPacketSize];
                        addADTStoPacketWithoutCRC(outData, sampleRate, channelCount);

                        outputBuffer.get(outData, 7, outBitsSize);
                        outputStream.write(outData, 0, outPacketSize);
                    }

                    // Every dequeued buffer, written or skipped, is released so the codec can
                    // reuse it. The end-of-stream check comes after the release so the last buffer
                    // is returned too.
                    mediaCodec.releaseOutputBuffer(outputBufferIndex, false);
                    if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) == MediaCodec.BUFFER_FLAG_END_OF_STREAM) {
                        break encodeLoop;
                    }
                    outputBufferIndex = mediaCodec.dequeueOutputBuffer(bufferInfo, 10000);
                }
            }
        } finally {
            // Runs whether the loop ended on end-of-stream or by an exception. Each cleanup step
            // has its own try, so a failing stop still lets release, the input close, the flush
            // and the output close all run, each reporting its own failure.
            try {
                mediaCodec.stop();
            } catch (Exception e){
                e.printStackTrace();
                // 发送 kibana 错误日志(mediaCodec.stop() 报错)
                File pcm = new File(pcmFilePath);
                long pcmFileSize = pcm.exists() ? pcm.length() : 0;
                long outputFileSize = dstFile.exists() ? dstFile.length() : 0;
                JsonObject errorJson = new JsonObject();
                errorJson.addProperty("code_position", "RecordingUtil.encodePCMAsAAC.mediaCodec_stop_failed");
                errorJson.addProperty("error_message", e.getMessage()!=null?e.getMessage():"mediaCodec stop failed");
                errorJson.addProperty("audio_file_path", pcmFilePath);
                errorJson.addProperty("audio_file_length", String.valueOf(pcmFileSize));
                if(dstFile.exists()){
                    errorJson.addProperty("output_file_path", aacFilePath);
                    errorJson.addProperty("output_file_length", String.valueOf(outputFileSize));
                }
                RecordErrorKibanaUtils.getInstance().send(errorJson);
            }
            try {
                mediaCodec.release();
            } catch (Exception e) {
                e.printStackTrace();
                // 发送 kibana 错误日志(mediaCodec.release() 报错)
                File pcm = new File(pcmFilePath);
                long pcmFileSize = pcm.exists() ? pcm.length() : 0;
                long outputFileSize = dstFile.exists() ? dstFile.length() : 0;
                JsonObject errorJson = new JsonObject();
                errorJson.addProperty("code_position", "RecordingUtil.encodePCMAsAAC.mediaCodec_release_failed");
                errorJson.addProperty("error_message", e.getMessage()!=null?e.getMessage():"mediaCodec release failed");
                errorJson.addProperty("audio_file_path", pcmFilePath);
                errorJson.addProperty("audio_file_length", String.valueOf(pcmFileSize));
                if(dstFile.exists()){
                    errorJson.addProperty("output_file_path", aacFilePath);
                    errorJson.addProperty("output_file_length", String.valueOf(outputFileSize));
                }
                RecordErrorKibanaUtils.getInstance().send(errorJson);
            }
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // 发送 kibana 错误日志(inputStream.close() 报错)
                File pcm = new File(pcmFilePath);
                long pcmFileSize = pcm.exists() ? pcm.length() : 0;
                long outputFileSize = dstFile.exists() ? dstFile.length() : 0;
                JsonObject errorJson = new JsonObject();
                errorJson.addProperty("code_position", "RecordingUtil.encodePCMAsAAC.inputStream_close_failed");
                errorJson.addProperty("error_message", e.getMessage()!=null?e.getMessage():"inputStream close failed");
                errorJson.addProperty("audio_file_path", pcmFilePath);
                errorJson.addProperty("audio_file_length", String.valueOf(pcmFileSize));
                if(dstFile.exists()){
                    errorJson.addProperty("output_file_path", aacFilePath);
                    errorJson.addProperty("output_file_length", String.valueOf(outputFileSize));
                }
                RecordErrorKibanaUtils.getInstance().send(errorJson);
            }
            try {
                // Flushing before close pushes the BufferedOutputStream's remaining bytes to disk,
                // and a flush failure then gets its own record separate from a close failure.
                outputStream.flush();
            } catch (Exception e){
                e.printStackTrace();
                // 发送 kibana 错误日志(outputStream  flush() 报错)
                File pcm = new File(pcmFilePath);
                long pcmFileSize = pcm.exists() ? pcm.length() : 0;
                long outputFileSize = dstFile.exists() ? dstFile.length() : 0;
                JsonObject errorJson = new JsonObject();
                errorJson.addProperty("code_position", "RecordingUtil.encodePCMAsAAC.outputStream_flush_failed");
                errorJson.addProperty("error_message", e.getMessage()!=null?e.getMessage():"outputStream flush failed");
                errorJson.addProperty("audio_file_path", pcmFilePath);
                errorJson.addProperty("audio_file_length", String.valueOf(pcmFileSize));
                if(dstFile.exists()){
                    errorJson.addProperty("output_file_path", aacFilePath);
                    errorJson.addProperty("output_file_length", String.valueOf(outputFileSize));
                }
                RecordErrorKibanaUtils.getInstance().send(errorJson);
            }
            try {
                outputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
                // 发送 kibana 错误日志(outputStream  close() 报错)
                File pcm = new File(pcmFilePath);
                long pcmFileSize = pcm.exists() ? pcm.length() : 0;
                long outputFileSize = dstFile.exists() ? dstFile.length() : 0;
                JsonObject errorJson = new JsonObject();
                errorJson.addProperty("code_position", "RecordingUtil.encodePCMAsAAC.outputStream_close_failed");
                errorJson.addProperty("error_message", e.getMessage()!=null?e.getMessage():"outputStream close failed");
                errorJson.addProperty("audio_file_path", pcmFilePath);
                errorJson.addProperty("audio_file_length", String.valueOf(pcmFileSize));
                if(dstFile.exists()){
                    errorJson.addProperty("output_file_path", aacFilePath);
                    errorJson.addProperty("output_file_length", String.valueOf(outputFileSize));
                }
                RecordErrorKibanaUtils.getInstance().send(errorJson);
            }
        }
    }

    /**
     * The MIME type Android MediaFormat uses for AAC audio; it serves both codec lookup and format
     * creation.
     */
    public static final String AAC_MIME_TYPE = "audio/mp4a-latm";
    /**
     * Chunk size for silence writes and for the WAV copy loop.
     */
    public static final int IO_BUFFER_SIZE = 1024;

    /**
     * add ADTS header at the beginning of each and every AAC packet.
     * which is used for Player.
     *
     * for AAC LC, sample rate and channel count are need, See format of ADTS AAC Header for details.
     * @param packet empty array to be filled with ADTS header
     * @param sampleRate sample rate
     * @param channelCount channel count
     */
    public static void addADTStoPacketWithoutCRC(byte[] packet,
                                         int sampleRate, int channelCount) {
        int freqIndex = getSampleRateIndex(sampleRate);
        int channelConfig = getChannelConfigIndex(channelCount);

        // ADTS stores the object type minus one, so LC (2) becomes 1 in the top two bits of
        // packet[2]. For 44100 Hz stereo, freqIndex 4 and channelConfig 2 give
        // (1<<6)+(4<<2)+(2>>2) = 64+16+0 = 80 (0x50). The top bit of the 3-bit channel config goes
        // into packet[2] and the low two bits into packet[3].
        int profile = 2; // AAC LC

        // fill in ADTS data
        packet[0] = (byte) 0xFF; // [byte 1] syncWord = [1111 1111]

        packet[1] = (byte) 0xF1; // [byte 2] syncWord = [1111] + mpeg version = [0] (MPEG-4) + layer = [00] + protection
                                 // = [1]
        packet[2] = (byte) (((profile - 1) << 6) + (freqIndex << 2)
                + (channelConfig >> 2));

        // frame length (13 bits), header included
        packet[3] = (byte) (((channelConfig & 3) << 6) + (packet.length >> 11));
        // The 13-bit frame length, header included, is split so that its top 2 bits end packet[3],
        // its middle 8 bits fill packet[4] and its low 3 bits start packet[5]. For a 371-byte
        // stereo packet: packet[3] = (2<<6)+0 = 0x80, packet[4] = 371>>3 = 46 (0x2E), packet[5] =
        // (3<<5)+0x1F = 0x7F.
        packet[4] = (byte) ((packet.length & 2047) >> 3);
        // The low 5 bits of packet[5] (0x1F) and the top 6 bits of packet[6] (0xFC) set the 11-bit
        // buffer-fullness field to all ones, which marks variable bitrate. The last two zero bits
        // say the frame holds one raw data block.
        packet[5] = (byte) (((packet.length & 7) << 5) + 0x1F);
        packet[6] = (byte) 0xFC;

    }

    /**
     * append tracks into one audio file, audio must be in PCM format
     * @param tracks audio to be append
     * @param outFilePath out put file path
     */
    public static void appendTracks(List<SoundTrack> tracks, String outFilePath) {
        // A null or empty list is reported and the method returns before the output file is
        // created or truncated.
        if (tracks == null || tracks.size() <= 0) {
            // 发送 kibana 错误日志（参数无效）
            JsonObject errorJson = new JsonObject();
            errorJson.addProperty("code_position", "RecordingUtil.appendTracks.invalid_params_return");
            RecordErrorKibanaUtils.getInstance().send(errorJson);
            return;
        }

        // 打印调用参数大小
        RecordErrorKibanaUtils.getInstance().sendStep("appendTracks_start: " + tracks.size());
        
        // One read buffer is reused for every PCM track; silence uses its own buffer inside
        // appendSilence.
        byte[] readBuffer = new byte[1024];
        FileOutputStream outputStream = null;
        StringBuilder tracksInfo = new StringBuilder(); // 记录音轨信息用于调试
        try {
            // Opened without the append flag, so an existing output file is truncated before the
            // tracks are written in list order.
            outputStream = new FileOutputStream(outFilePath);
            int trackIndex = 0;
            // Null entries are skipped and are not counted in trackIndex, so the track_N labels
            // number only the non-null tracks.
            for (SoundTrack track : tracks) {
                if (track != null) {
                    long totalBytes = 0;
                    switch (track.getTrackType()) {
                        case SoundTrack.TYPE_RAW_PCM: // PCM 音轨
                            // The cast relies on every TYPE_RAW_PCM track being a PCMTrackImpl;
                            // any other class throws ClassCastException, which the catch below
                            // reports.
                            String filePath = ((PCMTrackImpl) track).getPath();
                            File file = new File(filePath);
                            // The copy length is cut to a whole number of samples: a 1001-byte
                            // 16-bit file gives 1001 % 2 = 1, so 1000 bytes are copied. A missing
                            // file has length 0 and is caught by the check below.
                            long fileLength = file.length();
                            // 获取采样位数（位），然后计算每个采样点的字节数
                            int sampleSize = track.getSampleSize();
                            // 校验音轨长度的精确性，避免杂音
                            totalBytes = fileLength - (fileLength % (sampleSize / 8));
                            
                            // 记录音轨文件信息（单个文件）
                            if (trackIndex > 0) {
                                tracksInfo.append("; ");
                            }
                            tracksInfo.append(String.format("track_%d: filePath=%s, totalBytes=%d", 
                                    trackIndex, filePath != null ? filePath : "null", totalBytes));
                            trackIndex++;
                            
                            // An empty or missing file stops the whole merge. The return skips the
                            // remaining tracks and the tracks_info record, but the finally block
                            // still closes the output and reports its size.
                            if (totalBytes <= 0) {
                                // 发送 kibana 错误日志（异常 return）
                                JsonObject errorJson = new JsonObject();
                                errorJson.addProperty("code_position", "RecordingUtil.appendTracks.invalid_file_return");
                                errorJson.addProperty("audio_file_path", filePath);
                                errorJson.addProperty("audio_file_length", String.valueOf(totalBytes));
                                RecordErrorKibanaUtils.getInstance().send(errorJson);
                                return;
                            }

                            FileInputStream inputStream = new FileInputStream(file);
                            int byteCount;
                            // Each write is capped at the bytes still owed, so a trimmed trailing
                            // byte is never copied. For a 1001-byte file, one 1001-byte read
                            // writes min(1001, 1000) = 1000 bytes and leaves totalBytes at -1,
                            // which ends the loop.
                            while (totalBytes > 0) {
                                byteCount = inputStream.read(readBuffer);
                                if (byteCount > 0) {
                                    outputStream.write(readBuffer, 0, (int) Math.min(byteCount, totalBytes));
                                }
                                totalBytes -= byteCount;
                            }
                            inputStream.close();
                            break;
                        // The byte count here feeds only tracks_info; appendSilence works out the
                        // same value again. For 500 ms at 44100 Hz, 2 channels, 16 bits:
                        // 500*44100/1000 = 22050, times 2 times 16/8 gives 88200 bytes, already a
                        // multiple of 2.
                        case SoundTrack.TYPE_PCM_SILENCE: // 静音音轨
                            // 计算静音轨道的预期字节数
                            int duration = ((PCMSilenceTrackImpl) track).getDuration();
                            int sampleRate = ((PCMSilenceTrackImpl) track).getSampleRate();
                            int channelCount = ((PCMSilenceTrackImpl) track).getChannelCount();
                            sampleSize = ((PCMSilenceTrackImpl) track).getSampleSize();
                            // 计算静音时长对应的字节数：总字节数 = 采样率 * 声道数 * 采样位数 / 8（转换为字节）
                            totalBytes = (long) ((long) duration * sampleRate / 1000.0f * channelCount * sampleSize / 8.0f);
                            // 校验音轨长度的精确性，避免杂音
                            totalBytes = totalBytes - (totalBytes % (sampleSize / 8));
                            
                            // 记录静音轨道信息
                            if (trackIndex > 0) {
                                tracksInfo.append("; ");
                            }
                            tracksInfo.append(String.format("track_%d: filePath=silence, totalBytes=%d", 
                                    trackIndex, totalBytes));
                            trackIndex++;
                            
                            // The same open stream is passed in, so the silence lands between its
                            // neighbouring tracks. appendSilence flushes the stream but leaves it
                            // open for the tracks that follow.
                            appendSilence(duration, sampleRate, channelCount, sampleSize, outputStream, tracks);
                            break;
                        default:
                            // Thrown inside the try, so it is caught below and reported rather
                            // than passed on to the caller.
                            throw new IllegalArgumentException("NOT supported track type!");
                    }
                }
            }
            // 记录音轨信息（包含文件路径和预期字节数）
            if (tracksInfo.length() > 0) {
                JsonObject debugJson = new JsonObject();
                debugJson.addProperty("code_position", "RecordingUtil.appendTracks.tracks_info");
                debugJson.addProperty("tracks_info", tracksInfo.toString());
                debugJson.addProperty("audio_file_path", outFilePath);
                RecordErrorKibanaUtils.getInstance().send("record_normal", debugJson);
            }
        } catch (Exception e) {
            // 发送 kibana 错误日志
            e.printStackTrace();
            // This record reuses tracksInfo, so the PCM file entries added here follow any partial
            // entries built before the failure.
            JsonObject errorJson = new JsonObject();
            errorJson.addProperty("code_position", "RecordingUtil.appendTracks.exception");
            errorJson.addProperty("error_message", e.getMessage()!=null?e.getMessage():"append tracks exception");
            if(tracks != null && !tracks.isEmpty()){
                // 追加所有音轨文件信息
                for(int i = 0; i < tracks.size(); i++){
                    SoundTrack t = tracks.get(i);
                    if(t != null && t instanceof PCMTrackImpl){
                        String p = ((PCMTrackImpl) t).getPath();
                        if(p != null){
                            File f = new File(p);
                            long len = f.exists() ? f.length() : 0;
                            tracksInfo.append(String.format("track_%d: %s (%d bytes)", i, p, len));
                            if(i < tracks.size() - 1){
                                tracksInfo.append("; ");
                            }
                        }
                    }
                }
                if(tracksInfo.length() > 0){
                    errorJson.addProperty("tracks_info", tracksInfo.toString());
                }
            }
            RecordErrorKibanaUtils.getInstance().send(errorJson);
        } finally {
            // The finally block runs after early returns as well, so the output is always flushed
            // and closed once it has been opened.
            if (outputStream != null) {
                try {
                    outputStream.flush();
                    outputStream.close();
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                }
            }
            
            // 发送 kibana 日志（合并后的音频文件大小）
            try {
                // The merged file length is reported in every case, including after an exception;
                // a missing file reports 0.
                File outputFile = new File(outFilePath);
                long outputFileLength = outputFile.exists() ? outputFile.length() : 0;
                JsonObject errorJson = new JsonObject();
                errorJson.addProperty("code_position", "RecordingUtil.appendTracks.out_file_length");
                errorJson.addProperty("audio_file_path", outFilePath);
                errorJson.addProperty("audio_file_length", String.valueOf(outputFileLength));
                RecordErrorKibanaUtils.getInstance().send("record_normal", errorJson);
            } catch (Exception e) {
                // 无法获取文件大小时，不记录
            }
        }
    }

    /**
     * append a track with silence at the end of file, audio must be in PCM format
     * @param duration silence duration
     * @param sampleRate sample rate of PCM data who need silence
     * @param channelCount channel count of PCM data who need silence
     * @param sampleSize sample size of PCM data who need silence
     * @param targetFile target file to be append, must be .pcm file
     */
    public static void appendSilence(int duration, int sampleRate, int channelCount, int sampleSize, File targetFile, List<SoundTrack> tracks) {
        // The File overload needs an existing target and positive sizes; any violation is reported
        // and nothing is written.
        if (duration <= 0 || sampleRate <= 0 || channelCount <= 0 || sampleSize <= 0 || targetFile == null || !targetFile.exists()) {
            JsonObject errorJson = new JsonObject();
            errorJson.addProperty("code_position", "RecordingUtil.appendSilence.invalid_params_return");
            errorJson.addProperty("audio_file_path", targetFile != null?targetFile.getAbsolutePath():"null");
            errorJson.addProperty("audio_file_length", targetFile != null && targetFile.exists()? String.valueOf(targetFile.length()):"0");
            RecordErrorKibanaUtils.getInstance().send(errorJson);
            return;
        }
        FileOutputStream targetFileStream = null;
        try {
            // Opened in append mode, so the zeros follow the file's existing PCM data.
            targetFileStream = new FileOutputStream(targetFile, true);
            // The tracks list travels along only so that an I/O failure report can describe the
            // track files.
            appendSilence(duration, sampleRate, channelCount, sampleSize, targetFileStream, tracks);
        } catch (IOException e) {
            e.printStackTrace();
            // 发送 kibana 错误日志
            JsonObject errorJson = new JsonObject();
            errorJson.addProperty("code_position", "RecordingUtil.appendSilence.exception");
            errorJson.addProperty("error_message", e.getMessage()!=null?e.getMessage():"append silence exception");
            errorJson.addProperty("audio_file_path", targetFile!=null?targetFile.getAbsolutePath():"null");
            errorJson.addProperty("audio_file_length",  targetFile != null && targetFile.exists()? String.valueOf(targetFile.length()):"0");
            RecordErrorKibanaUtils.getInstance().send(errorJson);
        } finally {
            if (targetFileStream != null) {
                try {
                    targetFileStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * append a track with silence to the end of audio responding to the OutputStream, audio must be in PCM format
     * @param duration silence duration
     * @param sampleRate sample rate of PCM data who need silence
     * @param channelCount channel count of PCM data who need silence
     * @param sampleSize sample size of PCM data who need silence
     * @param targetFile target OutputStream to be append
     */
    public static void appendSilence(int duration, int sampleRate, int channelCount, int sampleSize, OutputStream targetFile, List<SoundTrack> tracks) {
        // Invalid arguments are reported and the method returns without throwing.
        if (duration <= 0 || sampleRate <= 0 || channelCount <= 0 || sampleSize <= 0 || targetFile == null) {
            // 发送 kibana 错误日志（异常 return）
            JsonObject errorJson = new JsonObject();
            errorJson.addProperty("code_position", "RecordingUtil.appendSilence.invalid_params_return");
            errorJson.addProperty("audio_file_path", "output_stream");
            errorJson.addProperty("audio_file_length", "unknown");
            RecordErrorKibanaUtils.getInstance().send(errorJson);
            return;
        }
        // 打印函数调用路径
        RecordErrorKibanaUtils.getInstance().sendStep("appendSilence");
        // 计算静音时长对应的字节数：总字节数 = 采样率 * 声道数 * 采样位数 / 8（转换为字节）
        long totalBytes = (long) ((long) duration * sampleRate / 1000.0f * channelCount * sampleSize / 8.0f);
        try {
            // 校验音轨长度的精确性，避免杂音
            totalBytes = totalBytes - (totalBytes % (sampleSize / 8));
            // After trimming to whole samples, a duration too short to fill one sample gives 0
            // bytes, which is reported and nothing is written.
            if (totalBytes <= 0) {
                // 发送 kibana 错误日志（异常 return）
                JsonObject errorJson = new JsonObject();
                errorJson.addProperty("code_position", "RecordingUtil.appendSilence.invalid_bytes_return");
                errorJson.addProperty("audio_file_path", "output_stream");
                errorJson.addProperty("audio_file_length", String.valueOf(totalBytes));
                RecordErrorKibanaUtils.getInstance().send(errorJson);
                return;
            }
            // The buffer holds only zero bytes, and a zero sample is silence in signed 16-bit PCM.
            // Writes go in chunks of at most 1024 bytes: 88200 bytes take 86 full chunks (88064
            // bytes) and then 136 more.
            byte[] skipBuffer = new byte[IO_BUFFER_SIZE];
            Arrays.fill(skipBuffer, (byte) 0);
            int number;
            while (totalBytes > 0) {
                number = (int) Math.min(skipBuffer.length, totalBytes);
                targetFile.write(skipBuffer, 0, number);
                totalBytes -= number;
            }
        } catch (IOException e) {
            e.printStackTrace();
            // 发送 kibana 错误日志
            try {
                // The report sits in its own try so that a failure while building or sending it
                // cannot escape from the catch.
                JsonObject errorJson = new JsonObject();
                errorJson.addProperty("code_position", "RecordingUtil.appendSilence.exception");
                errorJson.addProperty("error_message", e.getMessage()!=null?e.getMessage():"append silence exception");
                errorJson.addProperty("audio_file_path", "output_stream");
                errorJson.addProperty("audio_file_length",  "unknown");
                if(tracks != null && !tracks.isEmpty()){
                    // 记录所有音轨文件信息
                    StringBuilder allTracksInfo = new StringBuilder();
                    for(int i = 0; i < tracks.size(); i++){
                        SoundTrack t = tracks.get(i);
                        if(t != null && t instanceof PCMTrackImpl){
                            String p = ((PCMTrackImpl) t).getPath();
                            if(p != null){
                                File f = new File(p);
                                long len = f.exists() ? f.length() : 0;
                                allTracksInfo.append(String.format("track_%d: %s (%d bytes)", i, p, len));
                                if(i < tracks.size() - 1){
                                    allTracksInfo.append("; ");
                                }
                            }
                        }
                    }
                    if(allTracksInfo.length() > 0){
                        errorJson.addProperty("tracks_info", allTracksInfo.toString());
                    }
                }
                RecordErrorKibanaUtils.getInstance().send(errorJson);
            } catch (Exception ex) {
                // 静默失败，不再递归记录
            }
        } finally {
            try {
                // The stream is flushed but never closed; its owner closes it, which is
                // appendTracks or the File overload.
                targetFile.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * convert PCM 16bit byte[] to short[]
     * @param byteArray byte array
     * @return short array
     */
    public static short[] convertByteArrayToShortArray(byte[] byteArray) {
        // Null maps to null and empty to an empty array. An odd length loses its last byte, since
        // length/2 rounds down: 5 bytes give 2 shorts. Native byte order matches
        // convertShortArrayToByteArray, so the two calls undo each other.
        if (byteArray == null) {
            return null;
        }
        if (byteArray.length == 0) {
            return new short[]{};
        }
        short[] shortArray = new short[byteArray.length/2];
        ByteBuffer.wrap(byteArray).order(ByteOrder.nativeOrder()).asShortBuffer().get(shortArray);
        return shortArray;
    }

    /**
     * convert PCM 16bit short[] to byte[]
     * @param shortArray short array
     * @return byte array
     */
    public static byte[] convertShortArrayToByteArray(short[] shortArray) {
        if (shortArray == null) {
            return null;
        }
        if (shortArray.length == 0) {
            return new byte[]{};
        }
        // Two bytes are allocated per sample, and array() returns the buffer's backing array,
        // filled in native order.
        int index = 0;
        ByteBuffer buffer = ByteBuffer.allocate(shortArray.length * 2)
                .order(ByteOrder.nativeOrder());
        while (shortArray.length > index) {
            buffer.putShort(shortArray[index++]);
        }
        return buffer.array();
    }

    /**
     * calculate volume for 8bit PCM
     * @param data audio data
     * @return 声音的rms和peak
     */
    public static Pair<Float, Float> calculateVolumeFor8BitPCM(byte[] data) {
        // Empty or null input gives (0, 0) without any sorting.
        if (data == null || data.length == 0) {
            return new Pair<>(0f, 0f);
        }
        // Unsigned values run from 0 to 255; for example, byte -1 becomes 255.
        int[] data2 = byteToUnsigned(data);

        // median of original data, around 127
        int[] sorted = Arrays.copyOf(data2, data2.length);
        Arrays.sort(sorted);
        // For even lengths this takes the upper middle element. Subtracting the median removes the
        // resting offset, so silence measures near 0 wherever it sits.
        float median = sorted[sorted.length / 2];
        // The full unsigned span is the divisor, although a deviation from a median near 128 can
        // reach only about half of it.
        int dataRange = 255;

        // calculate RMS and peak
        float rms = 0f;
        float peak = 0f;
        float abs;
        for (int i = 0; i < data2.length; i++) {
            abs = data2[i] - median;
            // Each squared deviation is divided by the count as it is added, so the sum ends as
            // the mean square.
            rms += (abs) * (abs) / data2.length;
            // find maximum value of data range
            if (peak * dataRange < Math.abs(abs)) {
                peak = Math.abs(abs) / dataRange;
            }
        }
        rms = (float) (Math.sqrt(rms) / dataRange);

        // Both values are multiplied by 10 and clamped to [0, 1]. A largest deviation of 13 gives
        // 13/255 = 0.051, shown as 0.51, while any deviation of 26 or more saturates at 1.
        float fpeak = peak * 10;
        float frms = rms * 10;
        if (fpeak > 1) {
            fpeak = 1;
        } else if (fpeak < 0){
            fpeak = 0;
        }
        if (frms > 1) {
            frms = 1;
        } else if (frms < 0) {
            frms = 0;
        }
        // new BigDecimal(float) keeps the float's exact binary value, and HALF_UP rounds it to two
        // decimals, so 0.5098 becomes 0.51.
        BigDecimal peakBig = new BigDecimal(fpeak);
        BigDecimal rmsBig = new BigDecimal(frms);
        BigDecimal peakBigDouble = peakBig.setScale(2, BigDecimal.ROUND_HALF_UP);
        fpeak = peakBigDouble.floatValue();
        BigDecimal rmsBigDouble = rmsBig.setScale(2, BigDecimal.ROUND_HALF_UP);
        frms = rmsBigDouble.floatValue();

        // The pair holds rms first and peak second.
        return new Pair<>(frms, fpeak);
    }

    /**
     * calculate volume for 16bit PCM
     * @param data audio data
     * @return 声音的rms和peak
     */
    public static Pair<Float, Float> calculateVolumeFor16BitPCM(byte[] data) {
        if (data == null || data.length == 0) {
            return new Pair<>(0f, 0f);
        }
        // Samples are read in native byte order with any odd trailing byte dropped; findMedian
        // then gives the resting level to subtract.
        short[] data2 = convertByteArrayToShortArray(data);

        // median of original data, around 0
        float median = findMedian(data2);

        // calculate RMS and peak
        float rms = 0f;
        float peak = 0f;
        float abs;
        for (int i = 0; i < data2.length; i++) {
            abs = data2[i] - median;
            rms += (abs) * (abs) / data2.length;
            // find maximum value of data range
            if (peak * Short.MAX_VALUE < Math.abs(abs)) {
                // Peak is scaled against Short.MAX_VALUE, so a sample 3277 away from the median
                // gives 3277/32767, about 0.1, which becomes 1.0 after the ×10 and saturates.
                peak = Math.abs(abs) / Short.MAX_VALUE;
            }
        }
        // A steady deviation of 1000 gives an rms of 1000/32767, about 0.0305, which the ×10
        // scaling and rounding turn into 0.31.
        rms = (float) (Math.sqrt(rms) / Short.MAX_VALUE);
        
        float finalPeak = peak * 10;
        float finalRms = rms * 10;
        if (finalPeak > 1) {
            finalPeak = 1;
        } else if (finalPeak < 0){
            finalPeak = 0;
        }
        if (finalRms > 1) {
            finalRms = 1;
        } else if (finalRms < 0) {
            finalRms = 0;
        }
        BigDecimal peakBig = new BigDecimal(finalPeak);
        BigDecimal rmsBig = new BigDecimal(finalRms);
        BigDecimal peakBigDouble = peakBig.setScale(2, BigDecimal.ROUND_HALF_UP);
        finalPeak = peakBigDouble.floatValue();
        BigDecimal rmsBigDouble = rmsBig.setScale(2, BigDecimal.ROUND_HALF_UP);
        finalRms = rmsBigDouble.floatValue();

        return new Pair<>(finalRms, finalPeak);
    }

    /**
     * Sorts a copy, so the caller's array is left untouched, and returns the element at length/2:
     * {5, -3, 9, 0} sorts to {-3, 0, 5, 9} and gives 5.
     */
    private static short findMedian(short[] data) {
        if (data == null || data.length == 0) {
            return 0;
        } else {
            short[] copy = Arrays.copyOf(data, data.length);
            Arrays.sort(copy);
            return copy[copy.length / 2];
        }
    }

    /**
     * Scans MediaCodecList in index order and returns the first codec whose isEncoder() equals the
     * encoder flag and which lists the MIME type, compared case-insensitively. It returns null
     * when no codec matches, and encodePCMAsAAC then falls back to createEncoderByType.
     */
    public static MediaCodecInfo pickCodec(String mime, boolean encoder) {
        final int numCodecs = MediaCodecList.getCodecCount();
        int i = 0;
        while (i < numCodecs) {
            MediaCodecInfo mediaCodecInfo = MediaCodecList.getCodecInfoAt(i);

            if ((encoder && mediaCodecInfo.isEncoder()) || (!encoder && !mediaCodecInfo.isEncoder())) {
                String[] types = mediaCodecInfo.getSupportedTypes();
                for (int j = 0; j < types.length; j++) {
                    String type = types[j];
                    if (type.equalsIgnoreCase(mime)) return mediaCodecInfo;
                }
            }
            i++;
        }

        return null;
    }

    /**
     * Defaults are 44100 Hz, 16-bit, stereo.
     */
    public static void encodePCMAsADPCM(String pcmFilePath, String adpcmFilePath) throws Exception {
        encodePCMAsADPCM(pcmFilePath, adpcmFilePath, 44100, 16, 2);
    }

    public static void encodePCMAsADPCM(String pcmFilePath, String adpcmFilePath,
                                        int sampleRate, int sampleSize, int channelCount) throws Exception {
        // The work, the file handling and any exception all come from ADPCMEncoder.encodeToWav.
        ADPCMEncoder.encodeToWav(pcmFilePath, adpcmFilePath, sampleRate, sampleSize, channelCount);
    }

    /**
     * Unlike the AAC path, every failure here is only printed. If the output cannot be opened the
     * method returns having written nothing, and the caller gets no error either way.
     */
    public static void encodePCMAsWav(String pcmFilePath, String wavFilePath,
                                      int sampleRate, int sampleSize, int channelCount){
        File dstFile = new File(wavFilePath);
        try {
            if (!dstFile.exists()){
                dstFile.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        BufferedOutputStream outputStream = null;
        try {
            outputStream = new BufferedOutputStream(
                    new FileOutputStream(dstFile));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        File srcFile = new File(pcmFilePath);
        // The header's size fields come from the source length read here. A missing source gives
        // length 0, and the open below then throws, leaving a file that holds only the header.
        long totalAudioLen = srcFile.length();
        byte[] header = getRawWaveHeader(totalAudioLen, sampleRate, sampleSize, channelCount);

        FileInputStream inputStream = null;
        try {
            outputStream.write(header, 0, header.length);

            byte[] data = new byte[IO_BUFFER_SIZE];
            inputStream = new FileInputStream(srcFile);
            int byteCount;
            // Copies until read returns 0 or -1, writing exactly the bytes read each time.
            while ((byteCount = inputStream.read(data)) > 0) {
                outputStream.write(data, 0, byteCount);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e){
                e.printStackTrace();
            }
            try {
                outputStream.flush();
            } catch (Exception e){
                e.printStackTrace();
            }
            try {
                outputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
    /**
     * Builds the 44-byte header with multi-byte fields stored lowest byte first. The RIFF size is
     * audio + 36, since it counts everything after the first 8 bytes: 4 for WAVE, 24 for the fmt
     * chunk and 8 for the data chunk header. For 44100 Hz stereo 16-bit, byteRate is 176400 and
     * block align is 4. Channels and bits per sample each get one byte with a zero high byte.
     */
    public static byte[] getRawWaveHeader(long totalAudioLen,
                                   int longSampleRate, int bitsPerSample, int channels) {
        long totalDataLen = totalAudioLen + 36;
        long byteRate = longSampleRate * channels * bitsPerSample / 8;
        byte[] header = new byte[] {
                'R', 'I', 'F', 'F',
                (byte) (totalDataLen & 0xff),
                (byte) ((totalDataLen >> 8) & 0xff),
                (byte) ((totalDataLen >> 16) & 0xff),
                (byte) ((totalDataLen >> 24) & 0xff),
                'W', 'A', 'V', 'E',
                'f', 'm', 't', ' ',
                16, 0, 0, 0, // Size of the fmt chunk
                1, 0, // Audio format 1=PCM,3=IEEE float, 6=8bit A law, 7=8bit mu law
                (byte) channels, 0, // Number of channels, 1=Mono 2=Stereo
                (byte) (longSampleRate & 0xff),
                (byte) ((longSampleRate >> 8) & 0xff),
                (byte) ((longSampleRate >> 16) & 0xff),
                (byte) ((longSampleRate >> 24) & 0xff),
                (byte) (byteRate & 0xff),
                (byte) ((byteRate >> 8) & 0xff),
                (byte) ((byteRate >> 16) & 0xff),
                (byte) ((byteRate >> 24) & 0xff),
                (byte) (channels * bitsPerSample / 8),  // block align
                0, (byte) bitsPerSample, 0, // Bits per sample
                'd', 'a', 't', 'a',
                (byte) (totalAudioLen & 0xff),
                (byte) ((totalAudioLen >> 8) & 0xff),
                (byte) ((totalAudioLen >> 16) & 0xff),
                (byte) ((totalAudioLen >> 24) & 0xff),
        };
        return header;
    }

    /**
     * 转换byte[]
     * @param data signed bytes
     * @return unsigned values (0~255)
     */
    public static int[] byteToUnsigned(byte[] data) {
        // Masking with 0xff maps -128..-1 to 128..255 and leaves 0..127 unchanged.
        int[] unsigned = new int[data.length];
        for (int i = 0; i < data.length; i++) {
            // 转换无符号：(-128)~(-1) => 128~255
            unsigned[i] = (data[i] & 0xff);
        }
        return unsigned;
    }

    /**
     * 真正使用的是 {@link ADPCMEncoder#getIMAADPCMHeader(long, int, int, int)}
     */
    public static byte[] getIMAADPCMHeader(long totalAudioLen,
                                           int longSampleRate, int channels, int bitsPerSample) {
        // Forwards the arguments unchanged; note the order is channels before bitsPerSample, the
        // reverse of getRawWaveHeader.
        return ADPCMEncoder.getIMAADPCMHeader(totalAudioLen, longSampleRate, channels, bitsPerSample);
    }

    /**
     * Only a count of exactly 2 gives stereo; every other count, including 0 or 6, maps to mono.
     */
    public static int getAudioChannelInConfig(int channelCount) {
        switch (channelCount) {
            case 2: return AudioFormat.CHANNEL_IN_STEREO;
            default: return AudioFormat.CHANNEL_IN_MONO;
        }
    }

    /**
     * Same rule as the input version: only 2 gives stereo, and everything else gives mono.
     */
    public static int getAudioChannelOutConfig(int channelCount) {
        switch (channelCount) {
            case 2: return AudioFormat.CHANNEL_OUT_STEREO;
            default: return AudioFormat.CHANNEL_OUT_MONO;
        }
    }

    /**
     * Only 8 maps to 8-bit; any other size, including 24 or 32, maps to 16-bit.
     */
    public static int getAudioEncodingConfig(int sampleSize) {
        switch (sampleSize) {
            case 8: return AudioFormat.ENCODING_PCM_8BIT;
            default: return AudioFormat.ENCODING_PCM_16BIT;
        }
    }

    /**
     * 获取 ADTS Header 中的采样率
     */
    public static int getSampleRateIndex(int sampleRate){
        // The index fills the 4-bit rate field of the ADTS header. Any rate not listed, such as
        // 50000, falls through to 11.
        int freqIndex = 11;
        switch (sampleRate) {
            case 96000: freqIndex = 0; break;
            case 88200: freqIndex = 1; break;
            case 64000: freqIndex = 2; break;
            case 48000: freqIndex = 3; break;
            case 44100: freqIndex = 4; break;
            case 32000: freqIndex = 5; break;
            case 24000: freqIndex = 6; break;
            case 22050: freqIndex = 7; break;
            case 16000: freqIndex = 8; break;
            case 12000: freqIndex = 9; break;
            case 11025: freqIndex = 10; break;
            case 7350: freqIndex = 12; break;
        }
        return freqIndex;
    }

    /**
     * 获取 ADTS Header 中的通道数
     */
    public static int getChannelConfigIndex(int channelCount){
        // 8 channels map to 7; 7 channels, negative counts and counts above 8 fall back to 1. The
        // 3-bit result is split across two header bytes: 5 (binary 101) puts 1 in packet[2] and 01
        // in the top bits of packet[3].
        int channelConfig = 1;
        switch (channelCount) {
            case 0: channelConfig = 0; break;
            case 1: channelConfig = 1; break;
            case 2: channelConfig = 2; break;
            case 3: channelConfig = 3; break;
            case 4: channelConfig = 4; break;
            case 5: channelConfig = 5; break;
            case 6: channelConfig = 6; break;
            case 8: channelConfig = 7; break;
        }
        return channelConfig;
    }
}
