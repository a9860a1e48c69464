/*
 * Subclass that only swaps in the DaQiao subtitle string once the parent's onCreate calls the
 * hook.
 */
package com.alvivel.axt.activity.parent.payment;

import com.alvivel.axt.R;

public class DaQiaoBecomeMemberActivity extends BecomeMemberActivity {

    @Override
    protected void setSubtitle() {
        subTitle.setText(R.string.upgrade_to_member_subtitle_da_qiao);
    }

}
