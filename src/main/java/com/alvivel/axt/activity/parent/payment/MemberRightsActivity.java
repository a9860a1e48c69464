/*
 * Shows a fixed, scrolling-free list of eleven member rights under a titled bar. onCreate inflates
 * the layout and then fills the bound container with one MemberRightItemView per right. Each row
 * takes its text from the right0 to right10 strings and its icon from the matching drawable. Only
 * the last row hides its line.
 */
package com.alvivel.axt.activity.parent.payment;

import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.view.parent.payment.MemberRightItemView;

public class MemberRightsActivity extends MainFrameActivity{

    @InjectView(R.id.item_container)
    LinearLayout container;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_member_rights);
        initRightsList();
    }

    @Override
    protected void setTopTitleBar() {
        // Only the middle title text is set; the rest of the title bar keeps the defaults of
        // MainFrameActivity.
        lib_title_middle_text.setText(R.string.member_rights_activity);
    }

    /**
     * Rows are added in order, so string right0 with icon member_right_1 comes first and right10
     * with member_right_11 comes last. The string index is one lower than the icon number.
     */
    private void initRightsList(){
        MemberRightItemView firstRight = new MemberRightItemView(this).setText(getString(R.string.right0)).setIcon(R.drawable.member_right_1);
        container.addView(firstRight);
        MemberRightItemView secondRight = new MemberRightItemView(this).setText(getString(R.string.right1)).setIcon(R.drawable.member_right_2);
        container.addView(secondRight);
        MemberRightItemView thirdRight = new MemberRightItemView(this).setText(getString(R.string.right2)).setIcon(R.drawable.member_right_3);
        container.addView(thirdRight);
        MemberRightItemView fourthRight = new MemberRightItemView(this).setText(getString(R.string.right3)).setIcon(R.drawable.member_right_4);
        container.addView(fourthRight);
        MemberRightItemView fifthRight = new MemberRightItemView(this).setText(getString(R.string.right4)).setIcon(R.drawable.member_right_5);
        container.addView(fifthRight);
        MemberRightItemView sixthRight = new MemberRightItemView(this).setText(getString(R.string.right5)).setIcon(R.drawable.member_right_6);
        container.addView(sixthRight);
        MemberRightItemView sevenRight = new MemberRightItemView(this).setText(getString(R.string.right6)).setIcon(R.drawable.member_right_7);
        container.addView(sevenRight);
        MemberRightItemView eighthRight = new MemberRightItemView(this).setText(getString(R.string.right7)).setIcon(R.drawable.member_right_8);
        container.addView(eighthRight);
        MemberRightItemView ninthRight = new MemberRightItemView(this).setText(getString(R.string.right8)).setIcon(R.drawable.member_right_9);
        container.addView(ninthRight);
        MemberRightItemView tenthRight = new MemberRightItemView(this).setText(getString(R.string.right9)).setIcon(R.drawable.member_right_10);
        container.addView(tenthRight);
        // hideLine is called only on the last row, so no line is drawn below the final entry.
        MemberRightItemView eleventhRight = new MemberRightItemView(this).setText(getString(R.string.right10)).setIcon(R.drawable.member_right_11).hideLine();
        container.addView(eleventhRight);
    }

}
