/*
 * Lists the saved daka drafts of one class and lets the teacher start a new one, edit a draft or
 * delete it. The class comes from the launching intent, and its id is the key for fetching drafts.
 * The list is fetched when the screen is created and again on every resume. mDakaDraftList is the
 * list the adapter is built on, and the fetch and delete callbacks change it in place, each
 * followed by notifyDataSetChanged and an update of the empty-state view. Adapter callbacks report
 * positions into that list, and the edit and delete handlers read from it.
 */
package com.alvivel.axt.activity.teacher.daka;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.adapter.DakaDraftAdapter;
import com.alvivel.axt.adapter.DakaDraftAdapter.OnDakaUneditedItemClickListener;
import com.alvivel.axt.model.DakaDraftBean;
import com.alvivel.axt.model.DakaDraftBean.DataItem;
import com.alvivel.axt.service.retrofitservice.helper.EmptyResponseObserver;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.teacher.model.ClazzV2;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.utils.RxHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CreateDakaActivity extends MainFrameActivity implements DakaDraftAdapter.OnDakaUneditedItemClickListener {

    private String              clazzId;

    private String              clazzName;

    /**
     * The adapter is built on this list; every callback changes it in place and then notifies the
     * adapter instead of assigning a new list.
     */
    private List<DataItem>      mDakaDraftList             = new ArrayList<>();

    private RecyclerView        rvDakaDraftList;

    private DakaDraftAdapter    adapter;

    private LinearLayout        llEmptyDraft;

    private ImageView           ivDakaDraftEmptyList;

    /**
     * Kept as a field so the delete success callback can dismiss the confirmation dialog.
     */
    private Alo7Dialog          alo7Dialog;

    private OnDakaUneditedItemClickListener clickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_daka);

        DisplayForAPI35Util.setActivityTopMarginForCamera(this);
        DisplayForAPI35Util.setActivityBottomMargin(this, R.id.cl_create_daka);
        setAlo7Title(R.string.daka_create);

        llEmptyDraft = findViewById(R.id.ll_daka_empty_draft);
        ivDakaDraftEmptyList = findViewById(R.id.iv_daka_draft_empty_list);
        ConstraintLayout llCreateDakaHeader = findViewById(R.id.cl_create_daka_header);
        // Must run before getDakaDraftData, which sends clazzId. Without a KEY_CLAZZ extra, both
        // id and name stay null.
        getClazzInfo();
        rvDakaDraftList = findViewById(R.id.rv_daka_draft_list);

        // onSuccess notifies adapter, so setupRecyclerView below must have run by the time a
        // response is delivered.
        getDakaDraftData();

        setupRecyclerView();

        // Tapping the header opens the detail screen with only the class id and name, without the
        // draft extras that onEditDakaItemClick adds.
        llCreateDakaHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CreateDakaActivity.this, CreateDakaDetailActivity.class);
                intent.putExtra("clazzId", clazzId);
                intent.putExtra("clazzName", clazzName);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads on every resume, including the first one right after onCreate, so drafts changed
        // while this screen was hidden show up on return.
        getDakaDraftData();
    }

    private void setupRecyclerView() {
        // The activity itself receives the adapter's edit and delete clicks.
        clickListener = this;
        adapter = new DakaDraftAdapter(mDakaDraftList, clickListener);
        // Adds a gap of dp_12 pixels below each row.
        rvDakaDraftList.addItemDecoration(new SpaceItemDecoration(
                getResources().getDimensionPixelSize(R.dimen.dp_12)));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvDakaDraftList.setLayoutManager(layoutManager);
        rvDakaDraftList.setAdapter(adapter);
    }

    private void getClazzInfo() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            ClazzV2 clazz = (ClazzV2) extras.getSerializable("KEY_CLAZZ");
            if (clazz != null) {
                clazzId = clazz.getId();
                clazzName = clazz.getName();
            }
        }
    }

    /**
     * Adds a fixed gap below each item and zeroes the other sides, so rows are separated only by
     * bottom space, including after the last row.
     */
    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            outRect.bottom = space;
            outRect.top = 0;
            outRect.left = 0;
            outRect.right = 0;
        }
    }

    private void getDakaDraftData() {

        // On success the whole list is replaced; on failure the current list is left as it is.
        TeacherHelper2.getInstance().getDakaDraft(clazzId).compose(RxHelper.rxSchedulerHelper(this, true))
                .subscribe(
                        new ResponseObserver<DakaDraftBean>(this) {
                            @Override
                            public void onSuccess(DakaDraftBean dakaDraftBean) {
                                // A null body, null data or an empty list all count as no drafts.
                                // The list is cleared so stale rows disappear, and the empty view
                                // is shown.
                                if (dakaDraftBean == null || dakaDraftBean.getData() == null || dakaDraftBean.getData().isEmpty()) {
                                    mDakaDraftList.clear();
                                    adapter.notifyDataSetChanged();
                                    llEmptyDraft.setVisibility(View.VISIBLE);
                                    return;
                                }
                                // Clearing before copying keeps a reload from appending duplicates
                                // of drafts already shown.
                                mDakaDraftList.clear();
                                for (DataItem dakaDraftData : dakaDraftBean.getData()) {
                                    mDakaDraftList.add(dakaDraftData);
                                }
                                adapter.notifyDataSetChanged();
                                llEmptyDraft.setVisibility(View.GONE);
                            }

                            @Override
                            public void onFail(HelperError error) {
                                super.onFail(error);
                                updateEmptyListVisibility();
                            }
                        }
                );
    }

    private void updateEmptyListVisibility() {
        if (mDakaDraftList.isEmpty()) {
            llEmptyDraft.setVisibility(View.VISIBLE);
        } else {
            llEmptyDraft.setVisibility(View.GONE);
        }
    }

    @Override
    public void onEditDakaItemClick(int position) {
        Intent intent = new Intent(CreateDakaActivity.this, CreateDakaDetailActivity.class);
        intent.putExtra("clazzId", clazzId);
        intent.putExtra("clazzName", clazzName);
        // position indexes mDakaDraftList directly, which lines up with the adapter because the
        // adapter was built on the same list. Each draft field goes to the detail screen as its
        // own extra.
        intent.putExtra("dakaDraftUuid", mDakaDraftList.get(position).getUuid());
        intent.putExtra("dakaDraftTitle", mDakaDraftList.get(position).getTitle());
        intent.putExtra("dakaDraftDays", mDakaDraftList.get(position).getDay());
        intent.putExtra("dakaDraftStartTime", mDakaDraftList.get(position).getStartTime());
        intent.putExtra("dakaDraftEndTime", mDakaDraftList.get(position).getEndTime());
        intent.putExtra("dakaDraftIntroduction", mDakaDraftList.get(position).getIntroduction());
        intent.putExtra("dakaDraftMakeupTimes", mDakaDraftList.get(position).getCardReplacementNumber());
        startActivity(intent);
    }

    @Override
    public void onDeleteDakaItemClick(int position) {
        deleteDakaDialog(position);

    }

    private void deleteDakaDialog(int position) {
        // The uuid is read now rather than at confirmation, so the delete targets this draft even
        // if a reload reorders the list while the dialog is open.
        final String uuid = mDakaDraftList.get(position).getUuid();

        alo7Dialog = new Alo7Dialog(CreateDakaActivity.this);
        // Only the right button deletes; the left one has no listener.
        alo7Dialog.withTitle(getString(R.string.daka_delete_title))
                .withLeft(getString(R.string.daka_cancle))
                .withRight(getString(R.string.daka_confirm_delete), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteDakaDraft(uuid);
                    }
                }).show();
    }

    private void deleteDakaDraft(final String uuid) {
        TeacherHelper2.getInstance().deleteDakaDraft(uuid)
                .compose(RxHelper.rxCompletableSchedulerHelper(this, true))
                .subscribe(new EmptyResponseObserver(this) {
                    @Override
                    public void onSuccess() {
                        alo7Dialog.dismiss();

                        // Removes the draft locally instead of refetching: the first entry with
                        // the deleted uuid is dropped and the loop stops. If a reload has already
                        // removed it, nothing changes.
                        Iterator<DataItem> iterator = mDakaDraftList.iterator();
                        while (iterator.hasNext()) {
                            DataItem dataItem = iterator.next();
                            if (dataItem.getUuid().equals(uuid)) {
                                iterator.remove();
                                break;
                            }
                        }

                        // Applies the same empty-view rule as updateEmptyListVisibility after the
                        // removal.
                        adapter.notifyDataSetChanged();
                        if (mDakaDraftList.isEmpty()) {
                            llEmptyDraft.setVisibility(View.VISIBLE);
                        } else {
                            llEmptyDraft.setVisibility(View.GONE);
                        }
                    }
                });
    }

}
