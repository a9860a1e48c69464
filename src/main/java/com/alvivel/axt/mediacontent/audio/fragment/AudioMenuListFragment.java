/*
 * Shows the player's current track list as a bottom dialog and lets the user jump to another
 * track. The list and the selected position are read from MusicPlayer when the activity is
 * created. Selecting a row starts playback through MusicPlayer if that track may be played, then
 * posts the outcome to the activity-scoped AudioViewModel. A true value moves this dialog's
 * highlight to the new play position, and other observers of the same LiveData, such as
 * AbsAudioFragment, refresh from it too.
 */
package com.alvivel.axt.mediacontent.audio.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.utils.common.ScreenUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.mediacontent.audio.AudioViewModel;
import com.alvivel.axt.mediacontent.audio.MusicPlayer;
import com.alvivel.axt.mediacontent.audio.adapter.AudioListItemAdapter;

/**
 * 音乐当前播放列表的列表界面
 */
public class AudioMenuListFragment extends DialogFragment implements AudioListItemAdapter.OnListItemClickListener {
    private View rootView;
    private FragmentActivity hostActivity;
    private AudioViewModel audioViewModel;


    public static AudioMenuListFragment newInstance() {
        return new AudioMenuListFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Unchecked cast: the host must be a FragmentActivity, because onActivityCreated looks up
        // the ViewModel against it.
        hostActivity = (FragmentActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        hostActivity = null;
        rootView = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window win = getDialog().getWindow();
        if (win != null) {
            // 底部弹出，宽度充满，高度为屏幕的70%
            win.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Height is 70% of the screen height, truncated to an int; on a 2000 px screen the
            // dialog is 1400 px tall.
            lp.height = (int) (ScreenUtil.getScreenHeight() * 0.7);
            lp.gravity = Gravity.BOTTOM;
            lp.windowAnimations = R.style.BottomDialogAnimation;
            win.setAttributes(lp);
            win.setBackgroundDrawable(new ColorDrawable());
        }

        // The inflated view is kept and returned again on later calls until onDetach clears it.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_pop_dialog_audio_list, container, false);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view_play_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
        final AudioListItemAdapter audioListAdapter = new AudioListItemAdapter(MusicPlayer.getAudioList(), MusicPlayer.getPlayPos());
        audioListAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(audioListAdapter);
        // A negative play position means nothing is selected, so the list starts at the top.
        recyclerView.scrollToPosition(MusicPlayer.getPlayPos() < 0 ? 0 : MusicPlayer.getPlayPos());

        audioViewModel = ViewModelProviders.of(hostActivity).get(AudioViewModel.class);
        audioViewModel.observeAudioContentChanged().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean b) {
                // Only a true value (the track change was allowed) moves the highlight; null or
                // false leave the list unchanged.
                if (b == null || !b) {
                    return;
                }
                audioListAdapter.setSelectedPos(MusicPlayer.getPlayPos());
                audioListAdapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    public void onItemClick(int pos) {
        // Tapping the row that is already playing does nothing; the ViewModel null check covers
        // clicks that arrive before onActivityCreated has set it.
        if (audioViewModel == null || MusicPlayer.getPlayPos() == pos) {
            return;
        }


        boolean isPlayAllowed = MusicPlayer.isCanFreePlay(pos);
        if (isPlayAllowed) {
            MusicPlayer.openMusicListAndPlay(MusicPlayer.getAudioAlbumName(), MusicPlayer.getDescriptionUrl(), MusicPlayer.getAudioList(), pos);
        }
        // The result is posted whether or not playback started; this list ignores false, while
        // AbsAudioFragment's observer refreshes its content for any value. setValue has to run on
        // the main thread.
        audioViewModel.observeAudioContentChanged().setValue(isPlayAllowed);
    }
}
