/*
 * Shows a phonics audio item: a shared header with name, subtitle, rounded cover and lyrics, and a
 * content block with title, info line, a subtitle in a bundled condensed font, and one row per
 * key-vocabulary entry. fillContent writes through the binding that addContentView creates, so
 * addContentView must run first. Vocabulary arrives as a JSON string in the item's extra. Each
 * entry becomes an inflated row whose asterisk-marked letters are coloured and whose picture is
 * loaded with Glide.
 */
package com.alvivel.axt.mediacontent.audio.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.alvivel.axt.AXT;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.databinding.FragmentAudioPlayPhonicsContentBinding;
import com.alvivel.axt.mediacontent.audio.LrcCallback;
import com.alvivel.axt.mediacontent.audio.MusicPlayer;
import com.alvivel.axt.mediacontent.audio.model.PhonicsKeyVocabulary;
import com.alvivel.axt.mediacontent.audio.util.NumberFormatUtil;
import com.alvivel.axt.mediacontent.audio.util.PatternMatcherUtil;
import com.alvivel.axt.mediacontent.model.MediaItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.regex.Matcher;

public class PhonicsFragment extends AbsAudioFragment {
    /**
     * Built on the first fillTopContent call and reused for later items, so the corner radius is
     * read from resources once per fragment.
     */
    private RequestOptions mRequestOptions;
    private FragmentAudioPlayPhonicsContentBinding binding;

    public static PhonicsFragment newInstance() {
        return new PhonicsFragment();
    }

    @Override
    protected View addContentView(final ViewGroup ajaxDataBlock) {
        binding = FragmentAudioPlayPhonicsContentBinding.inflate(getLayoutInflater());
        setRobotoFont(activityHost.getActivity(), binding.phonicsVocabulary);
        return binding.getRoot();
    }

    private void fillTopContent(MediaItem mediaItem) {
        getStoryVoiceName().setText(mediaItem.getName());
        // A null subtitle and an empty one both display as an empty string.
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

        // MusicPlayer delivers lyric results through this callback. Each method re-checks
        // getLrcView because it may return null by the time the callback fires.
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
                // Failure codes other than these two leave the lyric label unchanged.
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
        binding.phonicsContentTitle.setText(mediaItem.getName());
        // Without extra the title and header change, and the extra line, the subtitle and the
        // rows are cleared.
        if (mediaItem.getExtra() == null) {
            binding.phonicsContentExtra.setText("");
            binding.phonicsVocabulary.setText("");
            binding.phonicsContent.removeAllViews();
            return;
        }
        // The info line fills the phonics_content_extra format with show info, the reading count
        // shortened by formatEndTenThousand (12345 becomes 1.2 plus the ten-thousand suffix) and
        // the reader. The argument order must match the resource's placeholders.
        binding.phonicsContentExtra.setText(String.format(getString(R.string.phonics_content_extra),
                mediaItem.getShowInfo(),
                NumberFormatUtil.formatEndTenThousand(mediaItem.getReadingCount()),
                mediaItem.getExtra().getReader()));
        binding.phonicsVocabulary.setText(mediaItem.getExtra().getPhonicsSubTitle());

        // Any exception while parsing or building rows is printed and swallowed, so rows added
        // before the failure stay on screen.
        try{
            if(mediaItem.getExtra().getPhonicsKeyVocabulary() != null){
                // With extra, old rows are cleared only when the vocabulary field is present, just
                // before new rows are built.
                binding.phonicsContent.removeAllViews();
                // The vocabulary field holds a JSON array that Gson maps to PhonicsKeyVocabulary
                // objects. The TypeToken is needed because a generic List type cannot be passed as
                // a plain class.
                final List<PhonicsKeyVocabulary> list = AXT.getGson().fromJson(mediaItem.getExtra().getPhonicsKeyVocabulary(), new TypeToken<List<PhonicsKeyVocabulary>>() {}.getType());
                for (int i = 0; i < list.size(); i++) {
                    final View phonicsContentItemView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_audio_play_phonics_content_item, binding.phonicsContent, false);
                    final TextView itemTitle = phonicsContentItemView.findViewById(R.id.phonics_content_item_title);
                    final ImageView itemImg = phonicsContentItemView.findViewById(R.id.phonics_content_item_img);
                    final View itemDivider = phonicsContentItemView.findViewById(R.id.phonics_content_item_divider);

                    // Titles shrink uniformly to fit the row, from 30 dp down to 12 dp in 2 dp
                    // steps.
                    TextViewCompat.setAutoSizeTextTypeWithDefaults(itemTitle, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
                    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(itemTitle, 12, 30, 2, TypedValue.COMPLEX_UNIT_DIP);
                    final String title = list.get(i).getWords();
                    // Highlight markers are asterisk pairs. For "*sh*ip" the match spans 0..4 and
                    // the colour span covers 1..3, which is the letters sh without the asterisks.
                    Matcher m = PatternMatcherUtil.matcherHighlight(title);
                    final SpannableStringBuilder ssb = new SpannableStringBuilder(title);
                    while (m.find()) {
                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.phonics_content_highlight_color));
                        ssb.setSpan(foregroundColorSpan, m.start() + 1, m.end() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    // Asterisks are removed only after the spans are set. SpannableStringBuilder
                    // shifts spans as text is deleted, so "*sh*ip" becomes "ship" with sh still
                    // coloured.
                    for (int i1 = 0; i1 < ssb.length(); i1++) {
                        if (ssb.charAt(i1) == '*') {
                            ssb.replace(i1, i1 + 1, "");
                        }
                    }
                    itemTitle.setText(ssb);
                    Glide.with(this).load(list.get(i).getPic()).into(itemImg);
                    // The last row's divider is made INVISIBLE rather than GONE, so it keeps its
                    // space in the layout.
                    if (i == list.size() - 1) {
                        itemDivider.setVisibility(View.INVISIBLE);
                    }
                    binding.phonicsContent.addView(phonicsContentItemView);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    /**
     * The typeface is created from assets on every call; here that happens once per
     * addContentView.
     */
    private void setRobotoFont(Context context, TextView tv) {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/RobotoCondensed-Bold.ttf");
        tv.setTypeface(typeface);
    }

    @Override
    public int initDefaultRootView() {
        return R.layout.fragment_audio_play;
    }

}
