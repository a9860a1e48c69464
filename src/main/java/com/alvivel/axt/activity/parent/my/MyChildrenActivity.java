/*
 * Shows a parent's children as a horizontal avatar strip and, for the selected child, a profile
 * header, VIP and add-on visa cards, and a class list, with actions to add or open classes, delete
 * the child and open game permissions. onCreate loads the children from local storage into a
 * LinkedList and pads it with a placeholder at each end. It then picks currentStudent by the
 * static ChildrenAvatarListAdapter.chosenPosition and builds the strip and the detail panels.
 * Avatar taps, remote replies delivered to the @OnEvent methods and results from child activities
 * each replace currentStudent and redraw parts of the screen. chosenPosition and pid are static,
 * so the selection survives across instances of this activity, and the current student is set as
 * the result before finishing.
 */
package com.alvivel.axt.activity.parent.my;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alvivel.axt.ext.OnEvent;
import com.alvivel.android.lib.util.ActivityUtil;
import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.android.lib.util.DialogUtil;
import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.activity.parent.child.AddChildActivity;
import com.alvivel.axt.ext.app.data.local.ClazzStudentManager;
import com.alvivel.axt.manager.NotificationMessageManager;
import com.alvivel.axt.ext.app.data.local.StudentManager;
import com.alvivel.axt.model.AddOnVisa;
import com.alvivel.axt.model.Clazz;
import com.alvivel.axt.model.DataMap;
import com.alvivel.axt.model.NotificationMessage;
import com.alvivel.axt.model.Student;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.ParentHelper;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.alvivel.axt.utils.AxtDialogUtil;
import com.alvivel.axt.utils.AxtUtil;
import com.alvivel.axt.view.ViewForAvatarWithLeftRightText;
import com.alvivel.axt.view.ViewForVisaInfoWithIcon;
import com.alvivel.axt.view.list.ChildrenAvatarListAdapter;
import com.alvivel.axt.view.parent.child.GamePermissionControlActivity;
import com.alvivel.axt.view.text.ViewDisplayInfoClickable;
import com.google.common.collect.Lists;

import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class MyChildrenActivity extends MainFrameActivity {
    /**
     * Intent extra read by handleBundleData; when true, onCreate selects index 1, the first real
     * child after the leading placeholder.
     */
    public static final String KEY_IS_ADD_CHILD = "KEY_IS_ADD_CHILD";
    public static final String DELETE_CHILD = "DELETE_CHILD";
    public static final String DELETE_CHILD_FAILED = "DELETE_CHILD_FAILED";
    public static final String GET_CHILD_CLAZZS = "GET_CHILD_CLAZZS";
    /**
     * Divisor for the avatar width, and the list size, placeholders included, above which the
     * strip is shown.
     */
    public static final int ONE_SCREEN_THREE_CHILD = 3;
    /**
     * Request codes matched in onActivityResult; REFRESH is used when starting AddChildActivity
     * from the title bar.
     */
    public static final int ADD_CLAZZ_REQUEST_CODE = 16;
    public static final int DROP_CLAZZ_REQUEST_CODE = 17;
    public static final int UPDATE_STUDENT_CODE = 18;
    public static final int PAY_FOR_VIP = 19;
    public static final int REFRESH = 20;

  @InjectView(R.id.child_avatar_list)
  RecyclerView childHorizonScrollView;

  @InjectView(R.id.avatar_with_student_info)
  ViewForAvatarWithLeftRightText avatarWithStudentInfo;

  @InjectView(R.id.clazz_list)
  LinearLayout clazzListLayout;

  @InjectView(R.id.add_clazz_layout)
  LinearLayout addClazzLayout;

  @InjectView(R.id.game_control)
  ViewDisplayInfoClickable gameControl;

  @InjectView(R.id.add_on_visa_layouts)
  LinearLayout addOnVisaLayouts;

  @InjectView(R.id.delete_child)
  TextView deleteChild;

  private boolean isAddChild;
  /**
   * The child whose details are shown; replaced on avatar taps, on the GET_CHILD_CLAZZS reply and
   * on some activity results.
   */
  private Student currentStudent;
  /**
   * Must be a LinkedList, because mockStudent casts it to add the placeholders; getDBStudents
   * always returns one.
   */
  private List<Student> students;
  /**
   * Pixel sizes computed once in setWidths and used to position the strip.
   */
  private int childWidth;
  private int halfChildWidth;
  private int halfScreenWidth;
  ChildrenAvatarListAdapter adapter;

  private final static int MOCKED_STUDNET_COUNT = 2;
  /**
   * Passport ids that mark the padding entries, as opposed to real children.
   */
  private final static String MOCKED_FIRST_STUDENT_ID = "-1";
  private final static String MOCKED_LAST_STUDENT_ID = "-2";

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState, R.layout.activity_children_controller);
    // After padding, the real children occupy indices 1 through n, with the placeholders at 0 and
    // n+1.
    students = getDBStudents();
    mockStudent();
    // Without the extra, the static chosenPosition left by earlier use picks the child. With it,
    // index 1 is chosen and pid is synced to that child.
    if (isAddChild != true) {
      currentStudent = students.get(ChildrenAvatarListAdapter.chosenPosition);
    } else {
      ChildrenAvatarListAdapter.chosenPosition = 1;
      currentStudent = students.get(ChildrenAvatarListAdapter.chosenPosition);
      ChildrenAvatarListAdapter.pid = currentStudent.getPassportId();
    }

    // Widths must exist before the strip is built, because refreshAvatarLocation reads
    // halfChildWidth.
    this.setWidths();
    this.setChildIconListDisplay();
    this.setChildDisBySize();
    this.setCurrentStudentUIInfo();

    // The title bar's right button becomes an add icon that opens AddChildActivity with the
    // REFRESH request code.
    makeRightButtonToIconButton(R.drawable.icon_add_big);
    lib_title_right_layout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(MyChildrenActivity.this, AddChildActivity.class);
        MyChildrenActivity.this.startActivityForResult(intent, REFRESH);
      }
    });
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  /**
   * Integer division: with a 1080 px screen, childWidth is 360, halfChildWidth 180 and
   * halfScreenWidth 540.
   */
  private void setWidths() {
    int screenWidth = AxtUtil.getScreenWidth(this);
    childWidth = screenWidth / ONE_SCREEN_THREE_CHILD;
    halfChildWidth = childWidth / 2;
    halfScreenWidth = screenWidth / 2;
  }

  /**
   * The placeholders count toward size, so one real child gives 3 and hides the strip, while two
   * real children give 4 and show it.
   */
  private void setChildDisBySize() {
    if (students.size() > ONE_SCREEN_THREE_CHILD) {
      ViewUtil.setVisible(childHorizonScrollView);
    } else {
      ViewUtil.setGone(childHorizonScrollView);
    }
  }

  @Override
  protected void setTopTitleBar() {
    lib_title_middle_text.setText(R.string.my_children);
  }

  @Override
  protected void handleBundleData() {
    isAddChild = getIntent().getBooleanExtra(KEY_IS_ADD_CHILD, false);
  }

  /**
   * Confirming sends the delete request for the current child, routes errors to
   * DELETE_CHILD_FAILED and shows progress; setDeleteChild or deleteChildFailed later hide it.
   */
  @OnClick(R.id.delete_child)
  public void deleteChild() {
    DialogUtil.showAlert("", String.format(getString(R.string.is_delete_child), currentStudent.getDisplayName()),
        getString(R.string.delete_child), getString(R.string.cancel), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int whichButton) {
            ParentHelper parentHelper = getHelper(DELETE_CHILD, ParentHelper.class);
            parentHelper.setErrorCallbackEvent(DELETE_CHILD_FAILED);
            parentHelper.deleteChildRemote(currentStudent.getPassportId());
            showProgressDialog();
          }
        }, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int whichButton) {
            dialog.dismiss();
          }
        });
  }

  /**
   * Draws the header and visas and the locally cached classes at once, then asks the server for
   * fresh data that setGetChildClazzs draws over them. The listener reads currentStudent when
   * clicked, not when set.
   */
  private void setCurrentStudentUIInfo() {
    setStudentInfoDis();
    setStudentVipStatus();
    loadDbClazzs();
    syncStudentClazzs();
    gameControl.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        getActivityJumper().add("KEY_PASSPORT_ID", currentStudent.getPassportId()).to
            (GamePermissionControlActivity.class).jump();
      }
    });
  }

  private void setChildIconListDisplay() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    childHorizonScrollView.setLayoutManager(layoutManager);
    adapter = new ChildrenAvatarListAdapter(this);
    adapter.setData(students);
    // A tap moves the selection and the static pid to the tapped entry, redraws the details, then
    // scrolls the tapped avatar toward the middle.
    adapter.setListener(new ChildrenAvatarListAdapter.OnItemClickLitener() {
      @Override
      public void onItemClick(View view, int position) {
        currentStudent = students.get(position);
        ChildrenAvatarListAdapter.chosenPosition = position;
        ChildrenAvatarListAdapter.pid = currentStudent.getPassportId();
        setCurrentStudentUIInfo();
        scrollController(view);
      }
    });
    childHorizonScrollView.setAdapter(adapter);
    refreshAvatarLocation();
  }

  /**
   * Jumps to the chosen item, then after 10 ms shifts the strip left by halfChildWidth (180 px on
   * a 1080 px screen) so the first scroll is applied before the offset.
   */
  private void refreshAvatarLocation() {
    childHorizonScrollView.scrollToPosition(ChildrenAvatarListAdapter.chosenPosition);
    childHorizonScrollView.postDelayed(new Runnable() {
      @Override
      public void run() {
        childHorizonScrollView.scrollBy(-halfChildWidth, 0);
      }
    }, 10);
  }

  // Placeholder entries at both ends of the avatar list
  private void mockStudent() {
    // Placeholders carry only a passport id. Each caller reloads the list before calling this, so
    // the padding is never added twice.
    Student firstStudent = new Student();
    firstStudent.setPassportId(MOCKED_FIRST_STUDENT_ID);
    Student lastStudent = new Student();
    lastStudent.setPassportId(MOCKED_LAST_STUDENT_ID);
    ((LinkedList) students).addFirst(firstStudent);
    ((LinkedList) students).addLast(lastStudent);
  }

  /**
   * Shows the classes cached locally for the current child while the remote query is pending.
   */
  private void loadDbClazzs() {
    List<Clazz> clazzs = ClazzStudentManager.getInstance().getClazzsByPassportId(currentStudent.getPassportId());
    loadClazzListDis(clazzs);
  }

  @OnEvent(DELETE_CHILD)
  public void setDeleteChild(DataMap dataMap) {
    hideProgressDialog();
    if (currentStudent.isWithCreate()) {
      NotificationMessageManager.getInstance()
          .deleteById(NotificationMessage.makeStudyOnlineMessageId(currentStudent.getPassportId()));
    }
    refreshStudents();
  }

  @OnEvent(DELETE_CHILD_FAILED)
  public void deleteChildFailed(HelperError error) {
    hideProgressDialog();
    // An HTTP 403 gets a specific cannot-unbind message; every other error gets the generic
    // network toast.
    if (error.isHttpCode403()) {
      AxtDialogUtil.showErrorToastWithImage(getString(R.string.cannot_unbond_child));
    } else {
      toastNetworkError(error);
    }
  }

  private void setStudentInfoDis() {
    String headUrl = currentStudent.getMinPhoto();
    String userName = currentStudent.getChineseName();
    String englishName = currentStudent.getEnglishName();
    String userId = currentStudent.getEnglishName();
    String account = String.format(getString(R.string.account), currentStudent.getPassportId());
    String birthday;
    // A blank birth date yields an empty birthday line instead of a label with no date.
    if (StringUtils.isNotBlank(currentStudent.getBirthDate())) {
      birthday = getString(R.string.birthday) + AxtDateTimeUtils.getMonthAndDay(currentStudent.getBirthDate());
    } else {
      birthday = "";
    }
    // Blank names are shown as the not-filled text through getDisplayName.
    avatarWithStudentInfo
        .setValueToView(headUrl, getDisplayName(englishName), getDisplayName(userName), account, birthday);
    setDeleteChildLayout();
  }

  private String getDisplayName(String name) {
    if (!StringUtils.isNotBlank(name)) {
      return getString(R.string.not_filled);
    }
    return name;
  }

  /**
   * When the signed-in user has a non-blank phone equal to the child's, the button is greyed,
   * shows the bound text and is disabled; otherwise it is the active delete button.
   */
  private void setDeleteChildLayout() {
    if (AxtApplication.getCurrentUser() != null && StringUtils.isNotBlank(AxtApplication
        .getCurrentUser().getMobilePhone()) && StringUtils.equals(currentStudent.getMobilePhone(),
        AxtApplication
            .getCurrentUser().getMobilePhone())) {
      deleteChild.setTextColor(getResources().getColor(R.color.disabled_text));
      deleteChild.setText(R.string.binded);
      deleteChild.setClickable(false);
    } else {
      deleteChild.setText(R.string.delete_child);
      deleteChild.setClickable(true);
      deleteChild.setTextColor(getResources().getColor(R.color.dark_gray_text));
    }
  }

  private void setStudentVipStatus() {
    // Clearing first keeps repeated redraws from stacking cards: the child's own visa card goes
    // first, then one card per add-on visa, ordered by end time.
    addOnVisaLayouts.removeAllViews();
    setVisaDisByStudent();
    displayAddOnVisas();
  }

  private void setVisaDisByStudent() {
    ViewForVisaInfoWithIcon visaLayout = new ViewForVisaInfoWithIcon(this);
    visaLayout.setUIByStudent(currentStudent);
    addOnVisaLayouts.addView(visaLayout);
  }

  private void displayAddOnVisas() {
    List<AddOnVisa> addOnVisas = currentStudent.getAddOnVisasSortedByEndTime();
    if (CollectionUtils.isNotEmpty(addOnVisas)) {
      for (AddOnVisa addOnVisa : addOnVisas) {
        ViewForVisaInfoWithIcon visaLayout = new ViewForVisaInfoWithIcon(this);
        visaLayout.setDisplayByAddOnVisa(addOnVisa);
        addOnVisaLayouts.addView(visaLayout);
      }
    }
  }

  @OnClick(R.id.avatar_with_student_info)
  public void clickToStudentInfo(View view) {
    // The edited student comes back through UPDATE_STUDENT_CODE in onActivityResult.
    getActivityJumper().add("KEY_STUDENT", currentStudent).to(ChildInfoActivity.class)
        .requestCode(MyChildrenActivity.UPDATE_STUDENT_CODE).jump();
  }

  private void syncStudentClazzs() {
    ParentHelper parentHelper = getHelper(GET_CHILD_CLAZZS, ParentHelper.class);
    parentHelper.queryChildInfos(currentStudent.getPassportId());
    // The progress dialog cancels itself on timeout if the GET_CHILD_CLAZZS reply never arrives.
    showProgressDialogCancelByTimeout("");
  }

  @OnEvent(GET_CHILD_CLAZZS)
  public void setGetChildClazzs(Student student) {
    hideProgressDialog();
    // The fetched student replaces the current one, and updateStudents copies its visa data into
    // the matching entry of the list.
    currentStudent = student;
    updateStudents();
    setStudentInfoDis();
    setStudentVipStatus();
    loadClazzListDis(currentStudent.getClazzs());
  }

  private void loadClazzListDis(List<Clazz> clazzs) {
    // Cleared first so each call fully replaces the rows; an empty or null list leaves the section
    // empty.
    clazzListLayout.removeAllViews();
    if (CollectionUtils.isNotEmpty(clazzs)) {
      // The final clazz is captured per row; currentStudent is read at click time, and the drop
      // result triggers a resync.
      for (final Clazz clazz : clazzs) {
        ViewForAvatarWithLeftRightText clazzItemLayout = new ViewForAvatarWithLeftRightText(this);
        clazzItemLayout.setRightSecondTextGone();
        clazzItemLayout.setValueToView(clazz.getPhoto120x120(), clazz.getDisplayName(),
            getString(R.string.clazz_code) + "：" + clazz.getCode(), clazz.isPrivateClazz() ? getString(R.string
                    .private_clazz)
                : getString(R.string.public_clazz), "");
        clazzListLayout.addView(clazzItemLayout);
        clazzItemLayout.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("KEY_CLAZZ", clazz);
            bundle.putSerializable("KEY_STUDENT", currentStudent);
            ActivityUtil.jump(MyChildrenActivity.this, ClazzInfoInMyWithQuit.class, DROP_CLAZZ_REQUEST_CODE, bundle);
          }
        });
      }
    }
  }

  @OnClick(R.id.add_clazz_layout)
  public void setAddClazzLayout() {
    // Opened with ADD_CLAZZ_REQUEST_CODE so the class list resyncs on return.
    getActivityJumper().add("KEY_STUDENT", currentStudent)
        .add("FROM_ACTIVITY_CODE", AddChildToClazzFromRegisterActivity.FROM_PERSONAL_CENTER)
        .requestCode(ADD_CLAZZ_REQUEST_CODE).to(ChildInfoAddChildToClazzActivity.class).jump();
  }

  @Override
  protected void processBeforeFinish() {
    setResultBeforeFinish(currentStudent);
  }

  private void setResultBeforeFinish(Student student) {
    Intent data = new Intent();
    data.putExtra("KEY_STUDENT", student);
    setResult(Activity.RESULT_OK, data);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Class add or drop resyncs whatever the result code. A student update reloads and repads the
    // list, while a paid VIP reloads the child from local storage only on RESULT_OK.
    if (requestCode == ADD_CLAZZ_REQUEST_CODE || requestCode == DROP_CLAZZ_REQUEST_CODE) {
      syncStudentClazzs();
    }
    if (requestCode == UPDATE_STUDENT_CODE) {
      Student student = (Student) data.getExtras().get("KEY_STUDENT");
      currentStudent = student;
      students = getDBStudents();
      mockStudent();
      adapter.setData(students);
      adapter.notifyDataSetChanged();
      MyChildrenActivity.this.setStudentInfoDis();
    }
    if (resultCode == Activity.RESULT_OK && requestCode == PAY_FOR_VIP) {
      currentStudent = StudentManager.getInstance().getByPid(currentStudent.getPassportId());
      setStudentVipStatus();
    }
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // The flags are compared for equality, so a refresh happens only when FLAG_ACTIVITY_CLEAR_TOP
    // is the sole flag.
    if (Intent.FLAG_ACTIVITY_CLEAR_TOP == intent.getFlags()) {
      refreshStudents();
    }
  }

  /**
   * The emptiness check runs before padding. Deleting the only child gives an empty list, clears
   * pid, returns a null student and finishes; otherwise index 1 is selected and everything is
   * redrawn.
   */
  private void refreshStudents() {
    students = getDBStudents();
    ChildrenAvatarListAdapter.chosenPosition = 1;
    if (CollectionUtils.isEmpty(students)) {
      ChildrenAvatarListAdapter.pid = null;
      setResultBeforeFinish(null);
      finish();
    } else {
      mockStudent();
      currentStudent = students.get(ChildrenAvatarListAdapter.chosenPosition);
      ChildrenAvatarListAdapter.pid = currentStudent.getPassportId();
      setChildDisBySize();
      adapter.setData(students);
      adapter.notifyDataSetChanged();
      refreshAvatarLocation();
      setCurrentStudentUIInfo();
    }
  }

  /**
   * Matches by passport id and copies only the add-on visa ids and visas; other fields of the list
   * entry stay as loaded.
   */
  private void updateStudents() {
    if (CollectionUtils.isNotEmpty(students)) {
      for (Student student : students) {
        if (StringUtils.equals(currentStudent.getPassportId(), student.getPassportId())) {
          student.setAddOnVisaIds(currentStudent.getAddOnVisaIds());
          student.setAddOnVisas(currentStudent.getAddOnVisas());
        }
      }
    }
  }

  /**
   * Children of the current user's role, sorted by join date, wrapped in a new LinkedList for
   * mockStudent.
   */
  private List<Student> getDBStudents() {
    return (List<Student>) Lists
        .newLinkedList(StudentManager.getInstance().getChildrenSortedByJoinDate(AxtApplication
            .getCurrentUserRoleId()));
  }

  /**
   * With a 1080 px screen: an avatar at x=100 scrolls by -80, at 300 by 120, at 450 by -90 and at
   * 700 by 160. Exactly 180, 360 or 540 match no branch, so nothing scrolls.
   */
  private void scrollController(View v) {
    int avatarX = AxtUtil.getViewLocationX(v);
    if (avatarX < halfChildWidth) {
      scroll(avatarX - halfChildWidth);
    } else if (avatarX > halfChildWidth && avatarX < childWidth) {
      scroll(avatarX - halfChildWidth);
    } else if (avatarX > childWidth && avatarX < halfScreenWidth) {
      scroll(avatarX - halfScreenWidth);
    } else if (avatarX > halfScreenWidth) {
      scroll(avatarX - halfScreenWidth);
    }
  }

  private void scroll(int xWalked) {
    childHorizonScrollView.smoothScrollBy(xWalked, 0);
  }
} // end MyChildrenActivity
