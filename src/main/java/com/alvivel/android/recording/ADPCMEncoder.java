package com.alvivel.android.recording;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Encodes 16-bit PCM as IMA ADPCM in a WAV file (format tag 0x11, 4 bits per sample, about a
 * quarter of the PCM size). The data is a run of blocks; each block starts, per channel, with the
 * first sample and the step index, followed by the other samples as 4-bit codes (for stereo,
 * 4 bytes of one channel then 4 bytes of the other).
 */
public class ADPCMEncoder {

    private static final int[] INDEX_TABLE = {
            -1, -1, -1, -1, 2, 4, 6, 8,
            -1, -1, -1, -1, 2, 4, 6, 8
    };

    private static final int[] STEP_TABLE = {
            7, 8, 9, 10, 11, 12, 13, 14, 16, 17, 19, 21, 23, 25, 28, 31, 34, 37, 41, 45,
            50, 55, 60, 66, 73, 80, 88, 97, 107, 118, 130, 143, 157, 173, 190, 209, 230,
            253, 279, 307, 337, 371, 408, 449, 494, 544, 598, 658, 724, 796, 876, 963,
            1060, 1166, 1282, 1411, 1552, 1707, 1878, 2066, 2272, 2499, 2749, 3024, 3327,
            3660, 4026, 4428, 4871, 5358, 5894, 6484, 7132, 7845, 8630, 9493, 10442, 11487,
            12635, 13899, 15289, 16818, 18500, 20350, 22385, 24623, 27086, 29794, 32767
    };

    private static final int HEADER_SIZE = 60;

    /** Bytes per block per channel for the sample rate (the usual WAV IMA ADPCM sizes). */
    private static int blockSizePerChannel(int sampleRate) {
        if (sampleRate <= 11025) {
            return 256;
        } else if (sampleRate <= 22050) {
            return 512;
        }
        return 1024;
    }

    private static int samplesPerBlock(int blockAlign, int channels) {
        return (blockAlign - 4 * channels) * 8 / (4 * channels) + 1;
    }

    /**
     * Reads the raw PCM file (16-bit little-endian, interleaved) and writes the ADPCM WAV file.
     * The last block is filled up with silence.
     */
    public static void encodeToWav(String pcmFilePath, String adpcmFilePath, int sampleRate,
                                   int sampleSize, int channelCount) throws Exception {
        if (sampleSize != 16) {
            throw new IllegalArgumentException("IMA ADPCM needs 16-bit PCM, got " + sampleSize + " bits");
        }
        if (channelCount != 1 && channelCount != 2) {
            throw new IllegalArgumentException("1 or 2 channels supported, got " + channelCount);
        }
        int blockAlign = blockSizePerChannel(sampleRate) * channelCount;
        int samplesPerBlock = samplesPerBlock(blockAlign, channelCount);

        File pcmFile = new File(pcmFilePath);
        long totalFrames = pcmFile.length() / (2L * channelCount);
        long blocks = (totalFrames + samplesPerBlock - 1) / samplesPerBlock;
        long dataLength = blocks * blockAlign;

        InputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(pcmFile)));
        OutputStream out;
        try {
            out = new BufferedOutputStream(new FileOutputStream(adpcmFilePath));
        } catch (Exception e) {
            in.close();
            throw e;
        }
        try {
            byte[] header = getIMAADPCMHeader(dataLength, sampleRate, channelCount, 4);
            out.write(header);
            short[][] samples = new short[channelCount][samplesPerBlock];
            int[] stepIndex = new int[channelCount];
            byte[] block = new byte[blockAlign];
            for (long b = 0; b < blocks; b++) {
                for (int i = 0; i < samplesPerBlock; i++) {
                    for (int ch = 0; ch < channelCount; ch++) {
                        samples[ch][i] = readSample(in);
                    }
                }
                encodeBlock(samples, stepIndex, channelCount, samplesPerBlock, block);
                out.write(block);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    /** A little-endian 16-bit sample; 0 past the end of the input. */
    private static short readSample(InputStream in) throws IOException {
        int lo = in.read();
        int hi = in.read();
        if (lo < 0 || hi < 0) {
            return 0;
        }
        return (short) ((hi << 8) | lo);
    }

    private static void encodeBlock(short[][] samples, int[] stepIndex, int channels,
                                    int samplesPerBlock, byte[] block) {
        int pos = 0;
        int[] predictor = new int[channels];
        for (int ch = 0; ch < channels; ch++) {
            predictor[ch] = samples[ch][0];
            block[pos++] = (byte) (predictor[ch] & 0xff);
            block[pos++] = (byte) ((predictor[ch] >> 8) & 0xff);
            block[pos++] = (byte) stepIndex[ch];
            block[pos++] = 0;
        }
        // the other samples in groups of 8 per channel (4 bytes each), channels interleaved
        for (int i = 1; i < samplesPerBlock; i += 8) {
            for (int ch = 0; ch < channels; ch++) {
                for (int k = 0; k < 8; k += 2) {
                    int lowNibble = encodeSample(samples[ch][i + k], predictor, stepIndex, ch);
                    int highNibble = encodeSample(samples[ch][i + k + 1], predictor, stepIndex, ch);
                    block[pos++] = (byte) ((highNibble << 4) | lowNibble);
                }
            }
        }
    }

    /** One 4-bit code; updates the channel's predictor and step index as the decoder will. */
    private static int encodeSample(int sample, int[] predictor, int[] stepIndex, int ch) {
        int step = STEP_TABLE[stepIndex[ch]];
        int diff = sample - predictor[ch];
        int code = 0;
        if (diff < 0) {
            code = 8;
            diff = -diff;
        }
        int delta = step >> 3;
        if (diff >= step) {
            code |= 4;
            diff -= step;
            delta += step;
        }
        step >>= 1;
        if (diff >= step) {
            code |= 2;
            diff -= step;
            delta += step;
        }
        step >>= 1;
        if (diff >= step) {
            code |= 1;
            delta += step;
        }
        int next = (code & 8) != 0 ? predictor[ch] - delta : predictor[ch] + delta;
        predictor[ch] = Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, next));
        stepIndex[ch] = Math.max(0, Math.min(STEP_TABLE.length - 1, stepIndex[ch] + INDEX_TABLE[code]));
        return code;
    }

    /**
     * The 60-byte WAV header of an IMA ADPCM file whose data is totalAudioLen bytes: RIFF, the
     * 20-byte fmt chunk (tag 0x11, block align, samples per block), the fact chunk (samples per
     * channel) and the data chunk header.
     */
    public static byte[] getIMAADPCMHeader(long totalAudioLen, int longSampleRate, int channels, int bitsPerSample) {
        int blockAlign = blockSizePerChannel(longSampleRate) * channels;
        int samplesPerBlock = samplesPerBlock(blockAlign, channels);
        long byteRate = (long) longSampleRate * blockAlign / samplesPerBlock;
        long totalSamples = totalAudioLen / blockAlign * samplesPerBlock;
        long riffLength = totalAudioLen + HEADER_SIZE - 8;
        byte[] h = new byte[HEADER_SIZE];
        int p = 0;
        p = putAscii(h, p, "RIFF");
        p = putInt(h, p, riffLength);
        p = putAscii(h, p, "WAVE");
        p = putAscii(h, p, "fmt ");
        p = putInt(h, p, 20);
        p = putShort(h, p, 0x11);
        p = putShort(h, p, channels);
        p = putInt(h, p, longSampleRate);
        p = putInt(h, p, byteRate);
        p = putShort(h, p, blockAlign);
        p = putShort(h, p, bitsPerSample);
        p = putShort(h, p, 2);
        p = putShort(h, p, samplesPerBlock);
        p = putAscii(h, p, "fact");
        p = putInt(h, p, 4);
        p = putInt(h, p, totalSamples);
        p = putAscii(h, p, "data");
        putInt(h, p, totalAudioLen);
        return h;
    }

    private static int putAscii(byte[] b, int p, String s) {
        for (int i = 0; i < s.length(); i++) {
            b[p++] = (byte) s.charAt(i);
        }
        return p;
    }

    private static int putInt(byte[] b, int p, long v) {
        b[p++] = (byte) (v & 0xff);
        b[p++] = (byte) ((v >> 8) & 0xff);
        b[p++] = (byte) ((v >> 16) & 0xff);
        b[p++] = (byte) ((v >> 24) & 0xff);
        return p;
    }

    private static int putShort(byte[] b, int p, int v) {
        b[p++] = (byte) (v & 0xff);
        b[p++] = (byte) ((v >> 8) & 0xff);
        return p;
    }
}
