/*
 * Joins recorded PCM clips into one track timed against the video and encodes it as AAC. Clip i is
 * preceded by silence covering the gap from the end of segment i-1 (or from 0) to the start of
 * segment i, and the last clip is followed by silence up to totalDuration. The pieces are appended
 * into targetFile + ".pcm", which is then encoded into targetFile.
 */
package com.alvivel.android.dubbing.media;

import com.alvivel.android.dubbing.model.DubbingSegment;
import com.alvivel.android.recording.track.SoundTrack;
import com.alvivel.android.recording.track.impl.PCMSilenceTrackImpl;
import com.alvivel.android.recording.track.impl.PCMTrackImpl;
import com.alvivel.android.recording.util.RecordingUtil;
import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.android.utils.logger.LogUtil;

import java.util.LinkedList;
import java.util.List;

public class DubbingMediaUtil {
  protected static final String LOG_TAG = "DubbingMediaUtil";

  // 回放音频的采样率,量化精度,声音通道
  public static final int AUDIO_SAMPLE_RATE = 44100;
  public static final int AUDIO_SAMPLE_SIZE = 16;
  public static final int AUDIO_CHANNEL_COUNT = 1;
  public static final int AUDIO_ENCODE_BIT_RATE = 64000;

  // pcmPathList 是视频配音回放的pcm列表
  // modelList 则是每个视频配音回放的时间段
  // 片段之间按时间段插入静音，拼合后编码为aac写入targetFile
  public static String encodeDubbingPCMList(List<String> pcmPathList,
                                            List<DubbingSegment> modelList,
                                            String targetFile, int totalDuration) throws Exception {
    // Empty input writes nothing and still returns targetFile.
    if (CollectionUtil.isEmpty(pcmPathList) || CollectionUtil.isEmpty(modelList)) {
      LogUtil.e(LOG_TAG, "pcmPathList or modelList is empty");
      return targetFile;
    }
    // 输入音轨配置
    List<SoundTrack> soundTrackList = new LinkedList<>();
    int size = pcmPathList.size();
    int modelSize = modelList.size();
    for (int i = 0; i < size; i++) {
      String pcmPath = pcmPathList.get(i);
      PCMTrackImpl pi = new PCMTrackImpl(pcmPath, AUDIO_SAMPLE_RATE, AUDIO_SAMPLE_SIZE, AUDIO_CHANNEL_COUNT);
      // Example: segments [1000,3000] and [5000,6000] with totalDuration 8000 give silence 1000,
      // clip 0, silence 2000, clip 1, silence 2000. Overlapping segments give a gap of zero or
      // less and so no silence, and clips beyond the end of modelList get no gap.
      if (i < modelSize) {  // 处理插空，如果还有模型的话
        int silenceDuration;
        if (i == 0) {
          silenceDuration = modelList.get(i).getStartPosition();
        } else {
          silenceDuration = modelList.get(i).getStartPosition() - modelList.get(i - 1).getEndPosition();
        }
        if (silenceDuration > 0) {
          soundTrackList.add(new PCMSilenceTrackImpl(AUDIO_SAMPLE_RATE, AUDIO_SAMPLE_SIZE, AUDIO_CHANNEL_COUNT, silenceDuration));
        }
      }
      soundTrackList.add(pi);               ///音频
      // 最后一段之后补齐到总时长的静音
      if (i == size - 1 && totalDuration > 0) {
        int silenceDuration = totalDuration - modelList.get(modelSize - 1).getEndPosition();
        if (silenceDuration > 0) {
          soundTrackList.add(new PCMSilenceTrackImpl(AUDIO_SAMPLE_RATE, AUDIO_SAMPLE_SIZE, AUDIO_CHANNEL_COUNT, silenceDuration));
        }
      }
    }
    if (!soundTrackList.isEmpty()) {
      String pcmPath = targetFile + ".pcm";
      RecordingUtil.appendTracks(soundTrackList, pcmPath);
      // pcm append完成后，pcm拼合完成，需要编码为aac格式
      RecordingUtil.encodePCMAsAAC(pcmPath, targetFile, AUDIO_SAMPLE_RATE, AUDIO_SAMPLE_SIZE, AUDIO_CHANNEL_COUNT, AUDIO_ENCODE_BIT_RATE);
    }
    return targetFile;
  }

}
