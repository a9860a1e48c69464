/*
 * Lets a teacher pick one of the schools they can use and returns its name, id, public flag and
 * level to the caller. The list is fetched on open into organizationSchools, the list the
 * expandable adapter was built on. A row click either warns that the school is forbidden or
 * returns its data. A search bar opens SearchSchoolActivity and forwards its result unchanged, and
 * an invite-code dialog joins a school and then reloads the list.
 */
package com.alvivel.axt.activity.teacher.clazz.create;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alvivel.android.utils.widget.DialogUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.base.BaseAppCompatActivity;
import com.alvivel.axt.databinding.ActivityChooseSchoolBinding;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver;
import com.alvivel.axt.service.retrofitservice.model.BaseJsonResponse;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.teacher.model.SchoolV2;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.utils.RxHelper;
import com.google.common.collect.Lists;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.jakewharton.rxbinding2.widget.RxTextView;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class TeacherChooseValidSchoolActivity extends BaseAppCompatActivity implements ValidSchoolAdapter.OnSchoolItemClickListener {

    public static final String KEY_SCHOOL_NAME = "KEY_SCHOOL_NAME";
    public static final String KEY_SCHOOL_ID = "KEY_SCHOOL_ID";
    public static final String KEY_IS_PUBLIC_SCHOOL = "KEY_IS_PUBLIC_SCHOOL";
    public static final String KEY_SCHOOL_LEVEL = "KEY_SCHOOL_LEVEL";
    /**
     * Identifies the search screen's result in onActivityResult.
     */
    private static final int REQUEST_CODE_SEARCH_SCHOOL = 0x102;
    /**
     * Shared with the adapter and refilled by getValidOrganizations.
     */
    private List<SchoolV2> organizationSchools = Lists.newArrayList();

    private ValidSchoolAdapter adapter;
    private RecyclerViewExpandableItemManager recyclerViewManager;
    private ActivityChooseSchoolBinding binding;

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        binding = ActivityChooseSchoolBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        DisplayForAPI35Util.setActivityTopMarginForCamera(this);
        DisplayForAPI35Util.setActivityBottomMargin(this, R.id.cl_choose_school);
        // initViews must run before the fetch, since the fetch's success callback notifies the
        // adapter created there.
        initViews();
        binding.validateSchoolCode.setOnClickListener(this::inputValidateCodeToJoinSchool);
        getValidOrganizations();
    }

    private void getValidOrganizations() {
        TeacherHelper2.getInstance()
                .getSchools()
                .compose(RxHelper.rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<List<SchoolV2>>(this) {
                    @Override
                    public void onSuccess(List<SchoolV2> teacherValidOrganizations) {
                        // The list is refilled rather than reassigned because the adapter was
                        // given this same instance in initViews; an empty response empties the
                        // list.
                        organizationSchools.clear();
                        organizationSchools.addAll(teacherValidOrganizations);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    private void initViews() {
        // Starts with no saved state and shows every group expanded.
        recyclerViewManager = new RecyclerViewExpandableItemManager(null);
        recyclerViewManager.setDefaultGroupsExpandedState(true);
        recyclerViewManager.setOnGroupExpandListener(new RecyclerViewExpandableItemManager.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition, boolean fromUser, Object payload) {
                // Any group expansion redraws the whole list.
                adapter.notifyDataSetChanged();
            }
        });
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        binding.schoolList.setLayoutManager(layoutManager);
        // Change animations are turned off so notifyDataSetChanged redraws rows without
        // cross-fading; the cast holds for RecyclerView's default animator, which is a
        // SimpleItemAnimator.
        RecyclerView.ItemAnimator animator = binding.schoolList.getItemAnimator();
        ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        adapter = new ValidSchoolAdapter(recyclerViewManager, organizationSchools);
        adapter.setOnSchoolItemClickListener(this);
        binding.schoolList.setHasFixedSize(true);
        // The list gets the manager's wrapped adapter rather than the ValidSchoolAdapter itself,
        // and the manager is attached afterward so it can drive expansion on this view.
        binding.schoolList.setAdapter(recyclerViewManager.createWrappedAdapter(adapter));
        recyclerViewManager.attachRecyclerView(binding.schoolList);

        // 点击搜索框进入搜索学校页面
        binding.searchBar.setOnClickListener(v -> {
            preventViewMultipleClick(v);
            // Opened for a result; the chosen school comes back through onActivityResult.
            getActivityJumper().to(SearchSchoolActivity.class).requestCode(REQUEST_CODE_SEARCH_SCHOOL).jump();
        });
    }

    @Override
    public void onSchoolItemClick(SchoolV2 schoolV2) {
        // Forbidden schools keep the user on this screen with a toast; other schools end it with
        // four result extras.
        if (schoolV2.isForbidOperation()) {
            DialogUtil.showToast(getString(R.string.forbid_create_clazz));
        } else {
            getReturnDataHelper()
                    .add(KEY_SCHOOL_NAME, schoolV2.getName())
                    .add(KEY_SCHOOL_ID, schoolV2.getId())
                    .add(KEY_IS_PUBLIC_SCHOOL, schoolV2.isPublic())
                    .add(KEY_SCHOOL_LEVEL, schoolV2.getSchoolLevel())
                    .returnData();
        }
    }

    void inputValidateCodeToJoinSchool(View view) {
        preventViewMultipleClick(view);
        showInviteCodeDialog();
    }

    private void showInviteCodeDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = LayoutInflater.from(this).inflate(R.layout.invite_code_dialog, null);
        TextView errorView = (TextView) view.findViewById(R.id.error_view);
        View deleteView = view.findViewById(R.id.delete_view);
        TextView confirmView = (TextView) view.findViewById(R.id.confirm_view);
        EditText inviteCodeEdt = (EditText) view.findViewById(R.id.invite_code);

        deleteView.setOnClickListener(v -> inviteCodeEdt.setText(""));
        // textChanges emits the current text on subscribe, so the empty starting state (grey
        // confirm, hidden clear button) is applied at once. The clear button is set INVISIBLE
        // rather than GONE, so it keeps its space.
        RxTextView.textChanges(inviteCodeEdt).subscribe(charSequence -> {
            if (charSequence.length() > 0) {
                deleteView.setVisibility(View.VISIBLE);
                confirmView.setTextColor(ContextCompat.getColor(this, R.color.blue_text));
            } else {
                confirmView.setTextColor(ContextCompat.getColor(this, R.color.black_alpha_45));
                deleteView.setVisibility(View.INVISIBLE);
            }
        });

        // Cancel is the only way to close the dialog without a successful join, because the dialog
        // is made non-cancelable below.
        view.findViewById(R.id.cancel_view).setOnClickListener(v -> dialog.dismiss());
        confirmView.setOnClickListener(v -> {
            String yourCode = inviteCodeEdt.getText().toString().trim();
            errorView.setText("");
            // Blank or whitespace-only input sends no request and only clears the old error.
            if (!yourCode.isEmpty()) {
                TeacherHelper2.getInstance().joinSchoolByCode(inviteCodeEdt.getText().toString()).compose(RxHelper.rxSchedulerHelper(this, true)).subscribe(new ResponseObserver<BaseJsonResponse>(this) {
                    @Override
                    public void onSuccess(BaseJsonResponse response) {
                        // Reloading the list shows the newly joined school; the dialog closes only
                        // on success.
                        TeacherChooseValidSchoolActivity.this.hideLoadingDialog();
                        getValidOrganizations();
                        dialog.dismiss();
                        DialogUtil.showToast(getResources().getString(R.string.join_org_success));
                    }

                    @Override
                    public void onFail(HelperError error) {
                        // Three known error codes are shown inside the still-open dialog so the
                        // user can retry; any other error goes to ResponseObserver's default
                        // handling.
                        if (StringUtils.equals(error.getErrorCode(), "teacher.invalid_code")) {
                            errorView.setText(getString(R.string.invite_code_error));
                        } else if (StringUtils.equals(error.getErrorCode(), "already_joined")) {
                            errorView.setText(getString(R.string.already_join_org));
                        } else if (StringUtils.equals(error.getErrorCode(), "teacher.forbidden_operation")) {
                            errorView.setText(getString(R.string.forbid_join_org));
                        } else {
                            super.onFail(error);
                        }
                    }
                });
            }
        });
        // The custom view is set after show() so it replaces the alert's own layout, which is
        // installed while the dialog is first shown.
        dialog.show();
        dialog.setCancelable(false);
        dialog.setContentView(view);

        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // AlertDialog sets FLAG_ALT_FOCUSABLE_IM when it has no text field of its own;
            // clearing it and FLAG_NOT_FOCUSABLE lets the invite-code EditText take focus and open
            // the keyboard.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            // The keyboard starts hidden, and the window resizes when the keyboard opens.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with other codes, or a cancelled search, are ignored.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_SEARCH_SCHOOL) {
            String schoolName = data.getStringExtra(KEY_SCHOOL_NAME);
            String schoolId = data.getStringExtra(KEY_SCHOOL_ID);
            String schoolLevel = data.getStringExtra(KEY_SCHOOL_LEVEL);
            // A missing public flag counts as false; the other three extras are read as strings
            // and are null if absent.
            boolean isPublicSchool = data.getBooleanExtra(KEY_IS_PUBLIC_SCHOOL, false);
            // Passing the values straight on also closes this screen, so the search choice reaches
            // this screen's own caller.
            getReturnDataHelper()
                    .add(KEY_SCHOOL_NAME, schoolName)
                    .add(KEY_SCHOOL_ID, schoolId)
                    .add(KEY_IS_PUBLIC_SCHOOL, isPublicSchool)
                    .add(KEY_SCHOOL_LEVEL, schoolLevel)
                    .returnData();
        }
    }
}
