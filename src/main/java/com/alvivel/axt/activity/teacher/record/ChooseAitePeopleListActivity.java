/*
 * Shows the parents of the students in one class and hands the tapped parent back to the calling
 * screen. handleBundleData stores the class id, and onCreate then triggers getParents. getParents
 * takes the student passport ids for that class from the local student store and asks the server
 * for their parents. On success it keeps the list and builds the adapter, so the list stays empty
 * until a response arrives. Tapping a row sets a RESULT_OK intent carrying that parent and
 * finishes.
 */
package com.alvivel.axt.activity.teacher.record;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.adapter.CommonBaseAdapter;
import com.alvivel.axt.databinding.ActivityChooseAtPeopleBinding;
import com.alvivel.axt.manager.StudentManagerV2;
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.teacher.model.ParentV2;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.utils.ImageUtil;
import com.alvivel.axt.utils.RxHelper;

import java.util.ArrayList;
import java.util.List;

public class ChooseAitePeopleListActivity extends MainFrameActivity {

    /**
     * Starts empty and is replaced as a whole by the server list; nothing reads it before
     * initLayout.
     */
    private List<ParentV2> parents = new ArrayList<>();
    private String clazzId;
    private ActivityChooseAtPeopleBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityChooseAtPeopleBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        DisplayForAPI35Util.setActivityTopMarginForCamera(this);
        DisplayForAPI35Util.setActivityBottomMargin(this, R.id.ll_choose_at_people);
        // getParents reads clazzId, so it relies on handleBundleData having stored the
        // KEY_CLAZZ_ID extra first.
        getParents();
    }

    @Override
    protected void handleBundleData() {
        super.handleBundleData();
        clazzId = getIntent().getStringExtra("KEY_CLAZZ_ID");
    }

    private void getParents() {
        // Ids come from the local store, so parents of students not stored locally for this class
        // are never requested.
        List<String> studentPassportIds = StudentManagerV2.getInstance().queryStudentIdsOfClazz(clazzId);
        TeacherHelper2.getInstance().getParentsByPassportIds(studentPassportIds)
                .compose(RxHelper.rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<List<ParentV2>>(this) {
                    @Override
                    public void onSuccess(List<ParentV2> parentList) {
                        // Keeps the server's list reference instead of copying it.
                        parents = parentList;
                        initLayout();
                    }
                });
    }

    /**
     * A new adapter is created and set on each call, replacing any earlier one.
     */
    private void initLayout() {
        AtPeopleListAdapter atPeopleListAdapter = new AtPeopleListAdapter();
        atPeopleListAdapter.setDataList(parents);
        binding.atList.setAdapter(atPeopleListAdapter);
    }


    class AtPeopleListAdapter extends CommonBaseAdapter<ParentV2> {

        public AtPeopleListAdapter() {
            super(R.layout.list_item_at_people);
        }

        @Override
        public int getPositionByItem(ParentV2 item) {
            return super.getPositionByItem(item);
        }

        @Override
        public int getCount() {
            return super.getCount();
        }

        @Override
        public void onDrawItemView(View convertView, final ParentV2 itemData) {
            ImageView studentImage = $(convertView, R.id.child_avatar);
            TextView name = $(convertView, R.id.name);
            name.setText(itemData.getParentName());
            ImageUtil.loadToImageView(itemData.getParentImage(), studentImage);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Return the chosen parent to the caller
                    Intent intent = new Intent();
                    // The action lets the receiver tell this result apart from other intents.
                    intent.setAction("ChooseAitePeopleListActivity.ACTION_CLICK_ITEM_VIEW");
                    // putExtra only accepts a ParentV2 here because it is Serializable or
                    // Parcelable, and the caller reads it back under KEY_PARENT.
                    intent.putExtra("KEY_PARENT", itemData);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }
    }
}
