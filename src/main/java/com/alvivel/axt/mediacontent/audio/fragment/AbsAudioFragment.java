/*
 * Base screen for audio playback: it binds the cover, title, subtitle, lyrics panel and a
 * MusicPlayView from the layout, and answers each control request from that view by delegating to
 * the static MusicPlayer. Subclasses supply per-track content through fillContent and an optional
 * extra view through addContentView. Once the view is created, it observes the activity-scoped
 * AudioViewModel. Each emission reads the current item from MusicPlayer's list at its play
 * position and passes it to fillContent. onViewCreated reaches the ViewModel through activityHost,
 * so the host activity has to implement IActivityHost.
 */
package com.alvivel.axt.mediacontent.audio.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.alvivel.android.media.lrc.LrcView;
import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.fragment.BaseFragment;
import com.alvivel.axt.mediacontent.audio.AudioViewModel;
import com.alvivel.axt.mediacontent.audio.IActivityHost;
import com.alvivel.axt.mediacontent.audio.MusicPlayer;
import com.alvivel.axt.mediacontent.audio.MusicRepeatMode;
import com.alvivel.axt.mediacontent.audio.view.LrcStyle;
import com.alvivel.axt.mediacontent.audio.view.MusicPlayView;
import com.alvivel.axt.mediacontent.model.MediaItem;

public abstract class AbsAudioFragment extends BaseFragment implements MusicPlayView.MusicPlayControl, AudioSpeedPickerFragment.OnItemClickListener {

    /**
     * Set in onAttach only when the context implements IActivityHost; otherwise it stays null, and
     * onViewCreated depends on it being set.
     */
    public IActivityHost activityHost;
    private ImageView storyCoverImg;
    private TextView storyVoiceName;
    private TextView storyVoiceSubtitle;
    private LrcView lrcView;
    private ConstraintLayout lrcParentView;
    private MusicPlayView storyMusicPlayView;


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof IActivityHost) {
            activityHost = (IActivityHost) context;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen pauses the shared player and puts the play control into the paused
        // state, so the button matches the player when the fragment comes back.
        MusicPlayer.pause();
        storyMusicPlayView.resetState(MusicPlayView.STATE_PAUSED);
    }

    /**
     * Subclasses may override this to supply another layout; getLayoutId returns whatever it
     * gives, so that layout must still contain every id that initView looks up.
     */
    public int initDefaultRootView() {
        return R.layout.fragment_audio_play_default;
    }

    @Override
    public int getLayoutId() {
        return initDefaultRootView();
    }

    @Override
    public void onViewCreated(@NonNull View rootView) {
        initView();
        // The ViewModel is scoped to the activity, so this LiveData is shared with
        // AudioMenuListFragment; this observer ignores the emitted Boolean and refreshes for any
        // value posted.
        ViewModelProviders.of(activityHost.getActivity()).get(AudioViewModel.class).observeAudioContentChanged().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean b) {
                // Nothing is shown while there is no list or the play position is negative,
                // meaning no track is selected.
                if (MusicPlayer.getAudioList() == null || MusicPlayer.getPlayPos() < 0) {
                    return;
                }
                MediaItem audio = MusicPlayer.getAudioList().get(MusicPlayer.getPlayPos());
                //更新audio的内容
                fillContent(audio);
            }
        });
    }

    public abstract void fillContent(MediaItem audio);


    private void initView() {
        storyVoiceName = rootView.findViewById(R.id.story_voice_name);
        storyVoiceSubtitle = rootView.findViewById(R.id.story_voice_subtitle);
        storyCoverImg = rootView.findViewById(R.id.story_cover_img);
        lrcView = rootView.findViewById(R.id.lrc_view);
        lrcParentView = rootView.findViewById(R.id.lrc_parent_view);
        storyMusicPlayView = rootView.findViewById(R.id.story_music_play_view);

        LinearLayout storyContentContainer = rootView.findViewById(R.id.story_content_container);
        // Tapping either the cover or the lyrics triggers the same style switch on the play view.
        storyCoverImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                storyMusicPlayView.doSwitchLrcStyle();
            }
        });

        lrcView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                storyMusicPlayView.doSwitchLrcStyle();
            }
        });

        storyMusicPlayView.setMusicPlayControl(this);
        Typeface textBoldFont = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
        lrcView.setCurrentLineStyle(textBoldFont);
        lrcView.setSeekingEnabled(true);

        // The container is cleared before the subclass view is added, so building the view again
        // does not stack copies; a null from addContentView leaves it empty.
        storyContentContainer.removeAllViews();
        View contentView = addContentView(storyContentContainer);
        if (contentView != null) {
            storyContentContainer.addView(contentView);
        }

        // Restores lyric panel visibility from the style stored in MusicPlayer: LRC_TEXT hides the
        // panel and any other style shows it, the same rule that switchLrcStyle applies.
        if (MusicPlayer.getLrcStyle() == LrcStyle.LRC_TEXT) {
            ViewUtil.setGone(getLrcParentView());
        } else {
            ViewUtil.setVisible(getLrcParentView());
        }
    }

    public LrcView getLrcView() {
        return lrcView;
    }

    public ConstraintLayout getLrcParentView() {
        return lrcParentView;
    }

    public MusicPlayView getMusicPlayView() {
        return storyMusicPlayView;
    }

    protected abstract View addContentView(ViewGroup storyViewContainer);

    public ImageView getStoryCoverImg() {
        return storyCoverImg;
    }

    public TextView getStoryVoiceName() {
        return storyVoiceName;
    }

    public TextView getStoryVoiceSubTitle() {
        return storyVoiceSubtitle;
    }

    /******************************MusicPlayView.MusicPlayControl start********************************/

    @Override
    public void start() {
        // start and pause both call MusicPlayer.startOrPause; which direction it goes is decided
        // inside MusicPlayer.
        MusicPlayer.startOrPause();
    }

    @Override
    public void pause() {
        MusicPlayer.startOrPause();
    }

    @Override
    public int getDuration() {
        return MusicPlayer.getDuration();
    }

    @Override
    public int getCurrentPosition() {

        // Each time the play view polls the position, the lyric view is also moved to it, so lyric
        // scrolling follows this polling.
        getLrcView().updateTime(MusicPlayer.getCurrentPosition());
        return MusicPlayer.getCurrentPosition();
    }

    @Override
    public void seekTo(int pos) {
        MusicPlayer.seekTo(pos);
    }

    @Override
    public boolean isPlaying() {
        return MusicPlayer.isPlaying();
    }

    @Override
    public void onPrePlay() {
        MusicPlayer.onPrePlay();
    }

    @Override
    public void onNextPlay() {
        MusicPlayer.onNextPlay();
    }

    @Override
    public String getCurrentSpeed() {
        // A non-positive speed yields null rather than a label; otherwise a speed of 1.5 is
        // formatted into the label as the string "1.5".
        if (MusicPlayer.getCurrentSpeed() <= 0) {
            return null;
        }
        return getString(R.string.listen_current_play_speed, String.valueOf(MusicPlayer.getCurrentSpeed()));
    }

    @Override
    public MusicRepeatMode getRepeatMode() {
        return MusicPlayer.getRepeatMode();
    }

    @Override
    public void setRepeatMode(MusicRepeatMode repeatModel) {
        MusicPlayer.setRepeatMode(repeatModel);
        String repeatTip = getString(R.string.audio_repeat_all);
        if (repeatModel == MusicRepeatMode.REPEAT_CURRENT) {
            repeatTip = getString(R.string.audio_repeat_current);
        } else if (repeatModel == MusicRepeatMode.REPEAT_ALL) {
            repeatTip = getString(R.string.audio_repeat_all);
        }
    }

    @Override
    public void switchLrcStyle(LrcStyle lrcStyle) {
        if (lrcStyle == LrcStyle.LRC_TEXT) {
            ViewUtil.setGone(getLrcParentView());
        } else {
            ViewUtil.setVisible(getLrcParentView());
        }

        // The style is stored in MusicPlayer so that initView applies it again the next time the
        // view is built.
        MusicPlayer.setLrcStyle(lrcStyle);
    }

    @Override
    public LrcStyle getLrcStyle() {
        return MusicPlayer.getLrcStyle();
    }

    @Override
    public void openMultiple() {
        // Without a fragment manager, meaning the fragment is not attached, the picker cannot be
        // shown, so the request is dropped.
        if (getFragmentManager() == null) {
            return;
        }
        // The picker receives the supported speeds and the current speed, and reports the chosen
        // one back to onItemClick on this fragment.
        AudioSpeedPickerFragment pickerFragment = AudioSpeedPickerFragment.newInstance(MusicPlayer.supportSpeed(), MusicPlayer.getCurrentSpeed());
        pickerFragment.setOnItemClickListener(this);
        pickerFragment.show(getFragmentManager(), AudioSpeedPickerFragment.class.getName());
    }

    @Override
    public void openMusicList() {
        if (getFragmentManager() == null) {
            return;
        }
        AudioMenuListFragment audioMenuListFragment = AudioMenuListFragment.newInstance();
        audioMenuListFragment.show(getFragmentManager(), AudioMenuListFragment.class.getName());
    }

    @Override
    public void onItemClick(float speed) {
        // The play view label is updated at once, then the new speed is applied to the player.
        getMusicPlayView().setSpeed(getString(R.string.listen_current_play_speed, String.valueOf(speed)));
        MusicPlayer.setSpeed(speed);
    }
    /******************************MusicPlayView.MusicPlayControl end**********************************/
}
