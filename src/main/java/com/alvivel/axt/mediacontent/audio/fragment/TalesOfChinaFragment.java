/*
 * Shows a story audio item: a shared header with name, subtitle, rounded cover and lyrics, plus a
 * story block. The story block holds a title, a multi-field info line, background text, original
 * text and a graph area for key vocabulary and questions. fillContent relies on the binding
 * created in addContentView, so that must run first. Cover options are built once per fragment,
 * and lyric callbacks check that the lyric view still exists before updating it.
 */
package com.alvivel.axt.mediacontent.audio.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.databinding.FragmentAudioPlayTalesofchinaContentBinding;
import com.alvivel.axt.mediacontent.audio.LrcCallback;
import com.alvivel.axt.mediacontent.audio.MusicPlayer;
import com.alvivel.axt.mediacontent.audio.util.NumberFormatUtil;
import com.alvivel.axt.mediacontent.model.MediaItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class TalesOfChinaFragment extends AbsAudioFragment {
    private FragmentAudioPlayTalesofchinaContentBinding binding;
    /**
     * Lazily created by fillTopContent and kept for the fragment's lifetime.
     */
    private RequestOptions mRequestOptions;

    public static TalesOfChinaFragment newInstance() {
        return new TalesOfChinaFragment();
    }

    @Override
    protected View addContentView(ViewGroup ajaxDataBlock) {
        binding = FragmentAudioPlayTalesofchinaContentBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    private void fillTopContent(MediaItem mediaItem) {
        getStoryVoiceName().setText(mediaItem.getName());
        // Null and empty subtitles both display as empty.
        getStoryVoiceSubTitle().setText(TextUtils.isEmpty(mediaItem.getSubtitle()) ? "" : mediaItem.getSubtitle());
        if (mRequestOptions == null) {
            mRequestOptions = new RequestOptions()
                    .error(R.drawable.img_storydefault)
                    .placeholder(R.drawable.img_storydefault)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .skipMemoryCache(true)
                    .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(getResources().getDimensionPixelSize(R.dimen.common_corner_radius))));
        }
        Glide.with(this)
                .load(mediaItem.getCover())
                .apply(mRequestOptions)
                .into(getStoryCoverImg());

        // Lyric results arrive through LrcCallback, and each method checks for a null lyric view
        // first. Failure codes other than NETWORK_ERROR and EMPTY_LRC are ignored.
        MusicPlayer.prepareLrc(mediaItem.getLyric(), new LrcCallback() {
            @Override
            public void prepared() {
                if (getLrcView() != null) {
                    getLrcView().reset();
                }
            }

            @Override
            public void failed(int code) {
                if (getLrcView() == null) {
                    return;
                }
                if (code == LrcCallback.NETWORK_ERROR) {
                    getLrcView().setLabel(AxtApplication.getContext().getString(R.string.no_network_tip));
                } else if (code == LrcCallback.EMPTY_LRC) {
                    getLrcView().setLabel(AxtApplication.getContext().getString(R.string.no_lrc));
                }
            }

            @Override
            public void success(String lrc) {
                if (getLrcView() != null) {
                    getLrcView().loadLrc(lrc);
                }
            }
        });
    }

    @Override
    public void fillContent(MediaItem mediaItem) {
        fillTopContent(mediaItem);
        binding.storyContentTitle.setText(mediaItem.getName());
        // Without extra the title and header are updated and the story details are cleared.
        if (mediaItem.getExtra() == null) {
            binding.storyContentExtra.setText("");
            binding.storyContentBackground.setText("");
            binding.storyContentOriginalText.setText("");
            // The vocabulary and question views keep their old text here, but hiding the graph
            // keeps an earlier item's values off screen.
            binding.storyContentGraph.setVisibility(View.GONE);
            return;
        }
        // Seven values fill the story_content_extra format in this order: keyword, level,
        // shortened reading count, author, reader, Lexile value and level detail. The resource's
        // placeholders must follow the same order.
        binding.storyContentExtra.setText(String.format(getString(R.string.story_content_extra),
                mediaItem.getKeyword(),
                mediaItem.getExtra().getStoryLevel(),
                NumberFormatUtil.formatEndTenThousand(mediaItem.getReadingCount()),
                mediaItem.getExtra().getStoryAuthor(),
                mediaItem.getExtra().getReader(),
                mediaItem.getExtra().getStoryLexile(),
                mediaItem.getExtra().getStoryLevelDetail()));
        binding.storyContentBackground.setText(mediaItem.getExtra().getStoryBackground());
        binding.storyContentOriginalText.setText(mediaItem.getExtra().getStoryContent());

        // The graph area is hidden only when both key vocabulary and question are empty;
        // TextUtils.isEmpty treats null as empty.
        if (TextUtils.isEmpty(mediaItem.getExtra().getStoryKeyVocabulary()) && TextUtils.isEmpty(mediaItem.getExtra().getStoryQuestion())) {
            binding.storyContentGraph.setVisibility(View.GONE);
        } else {
            binding.storyContentGraph.setVisibility(View.VISIBLE);
            // 根据 key vocabulary / question 状态修改显示
            binding.storyContentGraphConnect.setVisibility(View.VISIBLE);
            binding.storyContentWords.setVisibility(View.VISIBLE);
            binding.storyContentQuestion.setVisibility(View.VISIBLE);
            // Worked cases: with vocabulary empty and question set, the connector and the words
            // are hidden. With vocabulary set and question empty, the connector and the question
            // are hidden. With both set, all three stay visible, so the connector appears only
            // when both parts are present.
            if (TextUtils.isEmpty(mediaItem.getExtra().getStoryKeyVocabulary())) {
                binding.storyContentGraphConnect.setVisibility(View.GONE);
                binding.storyContentWords.setVisibility(View.GONE);
            } else if (TextUtils.isEmpty(mediaItem.getExtra().getStoryQuestion())) {
                binding.storyContentGraphConnect.setVisibility(View.GONE);
                binding.storyContentQuestion.setVisibility(View.GONE);
            }
            // Texts are set even on hidden views, so a hidden view simply holds an empty value.
            binding.storyContentWords.setText(mediaItem.getExtra().getStoryKeyVocabulary());
            binding.storyContentQuestion.setText(mediaItem.getExtra().getStoryQuestion());
        }
    }

    @Override
    public int initDefaultRootView() {
        return R.layout.fragment_audio_play;
    }

}
