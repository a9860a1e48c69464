/*
 * Abstract row view for a homework package. It inflates one binding layout and offers small
 * methods that show, hide or fill the package name, score text, rating, done-count text and arrow.
 * Subclasses decide the content in init(HomeworkPackage) by calling these methods; the base class
 * keeps no package state of its own.
 */
package com.alvivel.axt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.databinding.PackageListItemViewForClazzHomeworkBinding;
import com.alvivel.axt.model.HomeworkPackage;

public abstract class StudentHomeworkPackageGroupExpendViewBaseItem extends LinearLayout {

    /**
     * Kept so subclasses can read string resources while filling the row.
     */
    protected Context context;
    private PackageListItemViewForClazzHomeworkBinding binding;
    private TextView packageName;
    private ImageView arrow;

    public StudentHomeworkPackageGroupExpendViewBaseItem(Context context) {
        this(context, null);
    }

    public StudentHomeworkPackageGroupExpendViewBaseItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // attachToRoot true places the inflated layout inside this LinearLayout; the arrow and the
        // name are then found with findViewById on that tree rather than through the binding.
        binding = PackageListItemViewForClazzHomeworkBinding.inflate(LayoutInflater.from(context), this, true);

        arrow = (ImageView) this.findViewById(R.id.right_grey_arrow);
        packageName = (TextView) this.findViewById(R.id.package_group_name);
    }

    public void visiblePackageScore() {
        ViewUtil.setVisible(binding.packageScore);
    }

    public void gonPackageScore() {
        ViewUtil.setGone(binding.packageScore);
    }

    public void visiblePageScore() {
        ViewUtil.setVisible(binding.packageRatingScore);
    }

    public void invisiblePageScore() {
        ViewUtil.setInVisible(binding.packageRatingScore);
    }

    public void gonePageScore() {
        ViewUtil.setGone(binding.packageRatingScore);
    }

    public void visibleDoneCount() {
        ViewUtil.setVisible(binding.doneCountInClazzContent);
    }

    public void goneDoneCount() {
        ViewUtil.setGone(binding.doneCountInClazzContent);
    }

    public void visibleArrow() {
        ViewUtil.setVisible(arrow);
    }

    public void goneArrow() {
        ViewUtil.setInVisible(arrow);
    }

    public void setPackageName(String packageNameText) {
        packageName.setText(packageNameText);
    }

    public void setPackageScore(String scoreText) {
        binding.packageScore.setText(scoreText);
    }

    /**
     * The score and the animation flag go straight to the rating view's setRating.
     */
    public void setPageScore(Float score, boolean isAnimation) {
        binding.packageRatingScore.setRating(score, isAnimation);
    }

    public void setDoneCount(String scoreText) {
        binding.doneCountInClazzContent.setText(scoreText);
    }

    /**
     * Enabled rows get a grey content background and disabled rows a white one, and clickability
     * follows the same flag, so the colour matches whether a tap reacts.
     */
    public void clickEnable(boolean enabled) {
        if (enabled) {
            binding.contentLayout.setBackgroundResource(R.color.gray_EE);
        } else {
            binding.contentLayout.setBackgroundResource(R.color.white);
        }
        setClickable(enabled);
    }

    /**
     * A null listener is ignored, so any listener set earlier stays in place.
     */
    public void setmClicker(View.OnClickListener l) {
        if (l != null) {
            setOnClickListener(l);
        }
    }

    /**
     * Fills the row from one package; each subclass chooses which parts to show.
     */
    public abstract void init(HomeworkPackage packages);

}
