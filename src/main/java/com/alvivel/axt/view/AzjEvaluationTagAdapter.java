/*
 * Tag adapter for a flow layout that shows each feedback tag's Chinese description in a green tag
 * view and can mark every tag as selected.
 */
package com.alvivel.axt.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alvivel.android.lib.app.CommonApplication;
import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.axt.R;
import com.alvivel.axt.model.AzjFeedbackTag;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AzjEvaluationTagAdapter extends TagAdapter<AzjFeedbackTag>{

        private List<AzjFeedbackTag> datas;
        /**
         * Used as the parent when inflating, so layout parameters resolve, but the tag is not
         * attached to it.
         */
        private TagFlowLayout rootView;

        public AzjEvaluationTagAdapter(List<AzjFeedbackTag> datas, TagFlowLayout rootView) {
            super(datas);
            this.datas = datas;
            this.rootView = rootView;
        }

        @Override
        public View getView(FlowLayout parent, int position, AzjFeedbackTag item) {
            // The inflater comes from the application context rather than from the parent.
            LayoutInflater layoutInflater = (LayoutInflater) CommonApplication.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            TextView tv = (TextView) layoutInflater.inflate(R.layout.green_tag_layout, rootView, false);
            tv.setText(item.getDescriptionCn());
            return tv;
        }

        /**
         * Selects positions 0 to size - 1; three tags give {0, 1, 2}. With an empty list the set
         * stays empty and the current selection is left unchanged.
         */
        public void setAllSelected() {
            Set<Integer> set = new HashSet<Integer>();
            for(int i = 0; i < datas.size(); i++){
                set.add(i);
            }
            if (CollectionUtils.isNotEmpty(set)) {
                setSelectedList(set);
            }
        }
    }
