/*
 * Shows one row of a ranking: the rank number, its ordinal suffix, a student's avatar and a
 * student's name. The constructor inflates the row layout, binds the annotated fields, then
 * applies a rank read from the XML attributes. setDisplayRank sets the text and colours for a
 * rank, and setDisplayModel fills in the student from any IDisplayModel.
 */
package com.alvivel.axt.view.parent.homework;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alvivel.axt.R;
import com.alvivel.axt.model.IDisplayModel;
import com.alvivel.axt.utils.ImageUtil;
import com.alvivel.axt.view.AxtLinearLayout;
import com.alvivel.axt.view.custom.IDisplayModelView;
import com.google.common.collect.Maps;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class RankItemView extends AxtLinearLayout implements IDisplayModelView {
    @InjectView(R.id.rank_layout)
    RelativeLayout rankLayout;
    @InjectView(R.id.rank)
    TextView rank;
    @InjectView(R.id.suffix_text)
    TextView rankSuffixText;
    @InjectView(R.id.student_name)
    TextView studentName;
    @InjectView(R.id.student_avatar)
    ImageView studentAvatar;
    
    public static final String FIRST_RANK = "1";
    public static final String SECOND_RANK = "2";
    public static final String THIRD_RANK = "3";
    
    /**
     * Maps rank strings to ordinal suffixes. It has entries only for "1", "2" and "3", so get
     * returns null for any other rank, including null. It is filled once by the static block and
     * never changed afterwards.
     */
    private static final Map<String, String> RANK_WITH_SUFFIX = Maps.newHashMap();

    static {
        RANK_WITH_SUFFIX.put("1", "st");
        RANK_WITH_SUFFIX.put("2", "nd");
        RANK_WITH_SUFFIX.put("3", "rd");
    }

    public RankItemView(Context context) {
        this(context, null);
    }

    public RankItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The order matters: inflate must come before ButterKnife.inject, which finds the child views
     * by id, and inject must come before setDisplayRank, which uses those fields.
     */
    public RankItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_rank_item, this, true);
        ButterKnife.inject(this);

        // When attrs is null, as from the one-argument constructor, or the attribute is unset,
        // getString returns null. setDisplayRank then clears the rank text and leaves the colours
        // alone.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RankItemView);
        String rankString = typedArray.getString(0);
        // The TypedArray is recycled as soon as the one string is read, and it must not be used
        // afterwards.
        typedArray.recycle();
        setDisplayRank(rankString);
    }

    @Override
    public void setDisplayModel(IDisplayModel data) {
        // The name goes in as a hint rather than text, so it shows only while studentName has no
        // text. data must not be null.
        ImageUtil.loadToImageView(data.getDisplayAvatarUrl(), studentAvatar);
        studentName.setHint(data.getDisplayName());
    }

    /**
     * For example, "2" gives the text "2" and the suffix "nd", colours rankLayout with
     * second_rank_color and this view with title_bar_bg_color. "4" gives a null suffix and matches
     * no branch, so both backgrounds keep whatever colour they had before. StringUtils.equals is
     * null-safe, so a null rankString matches nothing.
     */
    public void setDisplayRank(String rankString) {
        rank.setText(rankString);
        rankSuffixText.setText(RANK_WITH_SUFFIX.get(rankString));
        if (StringUtils.equals(FIRST_RANK, rankString)) {
            rankLayout.setBackgroundColor(context.getResources().getColor(R.color.parent_theme_color));
            this.setBackgroundColor(context.getResources().getColor(R.color.white));
        }else if (StringUtils.equals(SECOND_RANK, rankString)){
            rankLayout.setBackgroundColor(context.getResources().getColor(R.color.second_rank_color));
            this.setBackgroundColor(context.getResources().getColor(R.color.title_bar_bg_color));
        }else if (StringUtils.equals(THIRD_RANK, rankString)){
            rankLayout.setBackgroundColor(context.getResources().getColor(R.color.third_rank_color));
            this.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
    }
}
