/*
 * Shows one voice package: its name, a preview area and, when the package is finished, one row per
 * exercise with an audio player and a score field wired through the base class.
 * loadExerciseListOfPackage stores the package result, the exercises and the preview callback,
 * then either marks the package unfinished or builds the rows. Each row's look depends on whether
 * the exercise is hidden and whether its result has a voice URL. Tapping the preview area runs the
 * stored callback when one is set.
 */
package com.alvivel.axt.view.packagelistandexerciselist;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.databinding.ViewForVoiceExerciseListBinding;
import com.alvivel.axt.model.HomeworkExercise;
import com.alvivel.axt.model.HomeworkExerciseResult;
import com.alvivel.axt.model.HomeworkPackage;
import com.alvivel.axt.utils.AxtViewUtil;
import com.alvivel.axt.view.PlayerButtonV2;
import com.alvivel.axt.view.text.EditTextWithLocation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class ViewForVoiceExerciseList extends BaseExerciseList {
    List<HomeworkExercise> homeworkExerciseList;
    private Context context;
    private ViewForVoiceExerciseListBinding binding;

    public ViewForVoiceExerciseList(Context context) {
        this(context, null);
    }

    public ViewForVoiceExerciseList(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors chain here. The click listener is attached once, and setPreview
     * reads previewPackage at click time, so a callback stored by a later load still takes effect.
     */
    public ViewForVoiceExerciseList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        binding = ViewForVoiceExerciseListBinding.inflate(LayoutInflater.from(context), this, true);
        binding.previewLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setPreview();
            }
        });
    }

    /**
     * Unlike the text list, this reads the result without a null check, so callers are expected to
     * pass packages that have one; the batch container only creates this view for such packages.
     */
    public void loadExerciseListOfPackage(Context context, HomeworkPackage homeworkPackage, PreviewPackage previewPackage) {
        this.homeworkPackageResult = homeworkPackage.getHomeworkPackageResult();
        setData(homeworkPackage, context);
        this.previewPackage = previewPackage;
        if (homeworkPackageResult.isPackageNotFinished()) {
            ViewUtil.setVisible(binding.notFinished);
        } else {
            loadList();
        }
    }

    public void setData(HomeworkPackage homeworkPackage, Context context) {
        this.context = context;
        homeworkExerciseList = homeworkPackage.getHomeworkExercises();
        binding.packageName.setText(homeworkPackage.getName());
    }

    public void setPreview() {
        if (previewPackage != null) {
            previewPackage.preview();
        }
    }

    /**
     * Clears old rows before rebuilding, so calling it twice leaves a single set of rows.
     */
    private void loadList() {
        binding.voiceExerciseList.removeAllViews();
        // Every result, null or not, goes into this map. The base class only receives the map when
        // some row with a voice URL reaches setScoreDis, so a package where no result has a voice
        // URL reports 0 not-marked results.
        Map<String, HomeworkExerciseResult> originalExerciseResults = new HashMap<>();

        for (int i = 0; i < homeworkExerciseList.size(); i++) {
            View exerciseContainer = View.inflate(context, R.layout.list_item_execise, null);
            binding.voiceExerciseList.addView(exerciseContainer);
            HomeworkExercise homeworkExercise = homeworkExerciseList.get(i);
            final HomeworkExerciseResult homeworkExerciseResult = homeworkExercise.getHomeworkExerciseResult();
            originalExerciseResults.put(homeworkExercise.getId(), homeworkExerciseResult);

            ViewHolder viewHolder = new ViewHolder();
            viewHolder.markScoreEdit = (EditTextWithLocation) exerciseContainer.findViewById(R.id.exercise_score_edit);
            viewHolder.voicePlayer = (PlayerButtonV2) exerciseContainer.findViewById(R.id.voice_of_exercise);
            viewHolder.noExerciseData = (TextView) exerciseContainer.findViewById(R.id.no_exercise_data);

            // A hidden exercise gets a tinted row, a disabled score field and a grey background on
            // the whole package block; that package tint stays even when only one exercise is
            // hidden.
            if (homeworkExercise.isHidden()) {
                exerciseContainer.setBackground(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.hidden_exercise_bg)));
                viewHolder.markScoreEdit.setEnabled(false);
                banExercise();
            } else {
                exerciseContainer.setBackground(getContext().getResources().getDrawable(R.drawable.white_bkg));
                viewHolder.markScoreEdit.setEnabled(true);

            }
            // A result whose voice URL is null, empty or only whitespace is handled like a missing
            // result: the player and score field are gone and the no-data text is shown.
            if (homeworkExerciseResult == null || StringUtils.isBlank(homeworkExerciseResult.getVoiceUrl())) {
                ViewUtil.setGone(viewHolder.voicePlayer);
                ViewUtil.setGone(viewHolder.markScoreEdit);
                ViewUtil.setVisible(viewHolder.noExerciseData);
            } else {
                ViewUtil.setVisible(viewHolder.voicePlayer);
                ViewUtil.setVisible(viewHolder.markScoreEdit);
                // Score wiring comes after the hidden check, so setScoreDis configures a field
                // that may already be disabled.
                viewHolder.voicePlayer.setAXTResource(homeworkExerciseResult.getVoiceUrl(), homeworkExerciseResult.getVoiceDuration());
                setScoreDis(homeworkExerciseResult, viewHolder.markScoreEdit, originalExerciseResults);
            }

            // Runs for any non-null result, including one whose score field was just set to gone.
            if (homeworkExerciseResult != null) {
                AxtViewUtil.setViewDisplayByEndClazz(viewHolder.markScoreEdit);
            }
        }
    }

    /**
     * Shadows the base class's ViewHolder inside this class and holds only the player, the score
     * field and the no-data text.
     */
    class ViewHolder {
        PlayerButtonV2 voicePlayer;
        EditTextWithLocation markScoreEdit;
        TextView noExerciseData;
    }

    private void banExercise() {
        binding.llVoiceExercise.setBackgroundColor(getContext().getResources().getColor(R.color.grgray));
    }
}
