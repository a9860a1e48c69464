/*
 * Shows a teacher's classes in a pull-to-refresh list, with a new-message badge header and a
 * search box above the rows. Classes are fetched through TeacherHelper2 on view creation, on each
 * onShow, on pull and after any OK result from a child screen, and each result replaces
 * currentClazzs and redraws the adapter. On view creation a chain of prompts starts: the
 * scan-login guide runs once, then a popup operation message is fetched. If that fetch fails, or
 * the operation window returns OK, the expired-visa check runs. Attaching loads configurations and
 * then the organization banner.
 */
package com.alvivel.axt.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alvivel.android.kibana.model.PageKibanaLogEvent;
import com.alvivel.android.utils.cache.Configuration;
import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.android.utils.widget.DialogUtil;
import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainActivity;
import com.alvivel.axt.activity.OrganizationActivity;
import com.alvivel.axt.activity.base.OperationMessageWindowActivity;
import com.alvivel.axt.activity.teacher.TeacherUnReadMessageActivity;
import com.alvivel.axt.activity.teacher.clazz.SearchClazzActivity;
import com.alvivel.axt.activity.teacher.members.SearchBoxView;
import com.alvivel.axt.activity.teacher.message.VisaExpiredClazzListActivity;
import com.alvivel.axt.activity.teacher.offline.ClazzDetailActivityV2;
import com.alvivel.axt.activity.teacher.online.OnLineClazzDetailActivity;
import com.alvivel.axt.activity.teacher.studyplan.StudyPlanClazzDetailActivity;
import com.alvivel.axt.adapter.RetainPositionAdapter;
import com.alvivel.axt.event.kibana.utils.AxtKibanaUtils;
import com.alvivel.axt.manager.OrganizationManager;
import com.alvivel.axt.manager.SystemMessageManagerV2;
import com.alvivel.axt.model.Organization;
import com.alvivel.axt.model.SocialActivityMessageV2;
import com.alvivel.axt.service.aofc.AOFCHelper;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.HelperUtil;
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.teacher.model.ClazzV2;
import com.alvivel.axt.teacher.model.OperationMessageV2;
import com.alvivel.axt.update.UpgradeController;
import com.alvivel.axt.utils.AxtDialogUtil;
import com.alvivel.axt.utils.AxtUtil;
import com.alvivel.axt.utils.RxHelper;
import com.alvivel.axt.view.PullToRefreshView;
import com.alvivel.axt.view.custom.NewMessageView;
import com.alvivel.axt.view.custom.NoMoreInfoView;
import com.alvivel.axt.view.list.TeacherClazzListItem;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;
import com.google.common.collect.Lists;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TeacherClazzListFragment extends AXTBaseFragment<MainActivity> implements View.OnClickListener {

    /**
     * Tells the operation window's result apart in onActivityResult; an OK result with any other
     * request code reloads the classes instead.
     */
    private static final int REQUEST_CODE_TO_OPERATION_PAGE = 259;

    PullToRefreshView pullToRefreshView;
    NewMessageView newMessageView;
    LinearLayout noClazzImageView;
    ListView clazzListView;
    Adapter adapter;
    TextView welcomeView;
    View organizationLayout;
    ImageView organizationLogo;
    TextView organizationName;

    /**
     * Replaced whole by loadClazzes and shared by the adapter and the search screen; onClick casts
     * it to Serializable, so whatever list loadClazzes receives must be serializable for the
     * extra.
     */
    private List<ClazzV2> currentClazzs = new ArrayList<>();
    /**
     * Set only after the visa alert is shown and never cleared here, so the alert appears at most
     * once per fragment instance.
     */
    private boolean hasShowVisaNotice = false;

    public static TeacherClazzListFragment getInstance() {
        return new TeacherClazzListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.clazz_list_fragment, container, false);
        pullToRefreshView = view.findViewById(R.id.pull_to_refresh_clazz_layout);
        newMessageView = new NewMessageView(getActivity());
        noClazzImageView = view.findViewById(R.id.no_clazz);
        clazzListView = view.findViewById(R.id.clazz_list);
        welcomeView = view.findViewById(R.id.welcome_text_view);

        SearchBoxView searchBoxView = new SearchBoxView(getActivity());
        searchBoxView.setSearchText(getString(R.string.search_class));
        searchBoxView.showSearchGrayLine();
        searchBoxView.setOnClickListener(this);

        // The Adapter constructor reads clazzListView, so it must be built after the list view
        // lookup above.
        adapter = new Adapter<ClazzV2>();
        // Headers are added in display order, so the message badge sits above the search box; both
        // are added before setAdapter.
        clazzListView.addHeaderView(newMessageView);
        clazzListView.addHeaderView(searchBoxView);
        NoMoreInfoView noMoreInfoView = new NoMoreInfoView(getActivity());
        noMoreInfoView.setTipInfo(getString(R.string.no_more_clazzs));
        // Passing false for isSelectable keeps the "no more" footer from producing item clicks.
        clazzListView.addFooterView(noMoreInfoView, null, false);
        clazzListView.setAdapter(adapter);

        organizationLayout = view.findViewById(R.id.organization_layout);
        organizationLogo = view.findViewById(R.id.organization_img);
        organizationName = view.findViewById(R.id.organization_title);

        // Class loading and the guide chain start together; the guide does not wait for the class
        // list.
        syncClazzes();
        showGuide();
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Organization info is loaded only once the configurations call succeeds; its list result
        // is ignored, and an error shows a toast and skips the banner.
        TeacherHelper2.getInstance().getConfigurations()
            .compose(RxHelper.rxSchedulerHelper(this, false))
            .subscribe(list -> loadOrganizationInfo(),
                (e) -> DialogUtil.showToast(getString(R.string.unkonw_error)));
    }

    private void getConfigurations() {
        TeacherHelper2.getInstance().getConfigurations()
            .compose(RxHelper.rxSchedulerHelper())
            .subscribe(HelperUtil.getEmptyObserver());
    }

    private void showGuide() {
        // The default of true shows the guide on first run; the flag is cleared as soon as the
        // guide is shown, and the operation message waits for the guide dialog's callback.
        if (Configuration.get("key_show_login_guide", true)) {
            AxtDialogUtil.showScanLoginGuide(getHostActivity(), (dialog) -> pupUpOperationMessage());
            Configuration.put("key_show_login_guide", false);
        } else  {
            pupUpOperationMessage();
        }
    }

    private void pupUpOperationMessage() {
        TeacherHelper2.getInstance().getPopupOperationMessages()
            .compose(RxHelper.rxSchedulerHelper(this, false))
            .subscribe(new ResponseObserver<OperationMessageV2>(this) {

                @Override
                public void onSuccess(OperationMessageV2 v) {
                    // A null message ends the chain here; only a failed fetch falls through to the
                    // visa check.
                    if (v != null) {
                        jumpToOperationWindow(v);
                    }
                }

                @Override
                public void onFail(HelperError e) {
                     hasVisaExpiredMessage();
                }
            });
    }

    private void jumpToOperationWindow(OperationMessageV2 v) {
        Intent intent = new Intent(getContext(), OperationMessageWindowActivity.class);
        intent.setAction("TeacherClazzListFragment.ACTION_JUMP_TO_OPERATION_MESSAGE_WINDOW_ACTIVITY");
        Bundle b = new Bundle();
        // The message travels as a Serializable extra; the no-animation flag opens the window
        // without a transition.
        b.putSerializable("KEY_OPERATIONMESSAGE", v);
        intent.putExtras(b);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivityForResult(intent, REQUEST_CODE_TO_OPERATION_PAGE);
    }

    private void hasVisaExpiredMessage() {
        // Once the alert has been shown, later calls return early and also skip the red-dot update
        // below.
        if (hasShowVisaNotice) return;

        AOFCHelper.getInstance().hasVisaExpiredMessage()
                .compose(RxHelper.rxSchedulerHelper(this, false))
                .subscribe(new ResponseObserver<Boolean>(null) {
                    @Override
                    public void onSuccess(Boolean hasVisaExpired) {
                        if (hasVisaExpired) {
                            // The Mine tab's red dot is forced on while a visa has expired; otherwise it
                            // mirrors unread system messages.
                            getHostActivity().getTabLayout().displayRedDot(AxtUtil.isChineseLanguageEnv() ? 2 : 1, true);
                            // The "go to check" button opens the expired-visa list with request
                            // code 257; its OK result reaches the else branch of onActivityResult
                            // and reloads the classes.
                            DialogUtil.showAlert(requireActivity(),
                                    getString(R.string.visa_expire_notice),
                                    getString(R.string.visa_expire_notice_content),
                                    getString(R.string.go_to_check),
                                    getString(R.string.close),
                                    (dialog, which) -> getActivityJumper().to(VisaExpiredClazzListActivity.class).requestCode(257).jump(),
                                    (dialog, which) -> dialog.dismiss()
                            );
                            hasShowVisaNotice = true;
                        } else {
                            // The tab index depends on the language, for example 2 in a Chinese
                            // environment and 1 otherwise, as above.
                            boolean hasUnreadMessage = SystemMessageManagerV2.getInstance().hasUnreadMessage();
                            getHostActivity().getTabLayout().displayRedDot(AxtUtil.isChineseLanguageEnv() ? 2 : 1, hasUnreadMessage);
                        }
                    }
        });
    }

    private void loadOrganizationInfo() {
        // Local cached organizations are raced against the remote call below.
        Single<List<Organization>> organizationLocalListSingle = OrganizationManager.getInstance()
            .asyncGetOrganization();
        Single<List<Organization>> organizationRemoteListSingle =
            AOFCHelper.getInstance().getUserOrganization()
                .doOnSuccess(o -> {
                    if (o != null && o.size() > 0) {
                        OrganizationManager.getInstance().createOrUpdate(o.get(0));
                    } else {
                        OrganizationManager.getInstance().clearTable();
                    }
                }).onErrorReturn(error -> Lists.newArrayList());

        // Merge emits as each source completes; filter and first keep the earliest non-empty list,
        // or an empty list if both are empty. Subscribing on the io scheduler keeps the local read
        // off the main thread.
        Single.merge(organizationLocalListSingle, organizationRemoteListSingle)
            .filter(o -> o.size() > 0)
            .first(Lists.newArrayList())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(o -> {
                // The banner shows only for exactly one organization. For example, a remote reply
                // of two organizations hides it, and so does an empty default.
                if (o.size() == 1) {
                    organizationLayout.setVisibility(View.VISIBLE);
                    organizationLayout.setOnClickListener(v -> getActivityJumper().to(OrganizationActivity.class).jump());
                    Organization organization = o.get(0);
                    organizationName.setText(organization.getName());
                } else {
                    organizationLayout.setVisibility(View.GONE);
                }
            });
    }

    @Override
    public void onShow() {
        // Reloads the classes each time the fragment becomes visible.
        syncClazzes();
    }

    private void syncClazzes() {
        TeacherHelper2.getInstance().getClazzes()
            .compose(RxHelper.rxSchedulerHelper(this, true))
            .subscribe(new ResponseObserver<List<ClazzV2>>(this) {
                @Override
                public void onSuccess(List<ClazzV2> result) {
                    loadClazzes(result);
                }
            });
    }

    /**
     * The parameter shadows the field. The adapter is redrawn and the header spinner ended before
     * branching on emptiness.
     */
    public void loadClazzes(List<ClazzV2> currentClazzs) {
        this.currentClazzs = currentClazzs;
        refreshPage();
        pullToRefreshView.onHeaderRefreshComplete();
        if (CollectionUtil.isEmpty(this.currentClazzs)) {
            // With no classes, progress is hidden explicitly, pull-to-refresh is disabled and the
            // view ends up gone, because it is made visible and then set gone, leaving only the
            // empty view.
            hideProgress();
            pullToRefreshView.setVisibility(View.VISIBLE);
            pullToRefreshView.setOnHeaderRefreshListener(null);
            ViewUtil.setVisible(noClazzImageView);
            ViewUtil.setGone(pullToRefreshView);
        } else {
            ViewUtil.setVisible(pullToRefreshView);
            ViewUtil.setGone(noClazzImageView);
            pullToRefreshView.setVisibility(View.VISIBLE);
            // Pull-to-refresh is wired only when there is at least one class; each pull calls
            // syncClazzes again.
            pullToRefreshView.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
                @Override
                public void onHeaderRefresh(PullToRefreshView view) {
                    syncClazzes();
                }
            });

            // The unread count and the access log are sent only when the list is non-empty.
            fetchUnreadMessages();
            AxtKibanaUtils.sendFragmentAccessLog(stopWatch, this, PageKibanaLogEvent.create());
        }
    }

    private void refreshPage() {
        adapter.setDataList(currentClazzs);
        // Runs after the new list is set and before the list view is notified.
        adapter.retainItemPositionInListView();
        adapter.notifyDataSetChanged();
    }

    private void fetchUnreadMessages() {
        TeacherHelper2.getInstance().getSocialActivityMessages(null, false, null, 1)
            .compose(RxHelper.rxSchedulerHelper(this, false))
            .subscribe(new ResponseObserver<SocialActivityMessageV2>(null) {
                @Override
                public void onSuccess(final SocialActivityMessageV2 result) {
                    // A count of zero or less hides the badge; a positive count shows it with a
                    // click handler.
                    if (result.getTotalCount() <= 0) {
                        newMessageView.goneMessageCount();
                    } else {
                        newMessageView.showMessageCount();
                        newMessageView.setText(result.getTotalCount());
                        newMessageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getActivityJumper().to(TeacherUnReadMessageActivity.class)
                                    .add("read_state", TeacherUnReadMessageActivity.READ_STATE_UNREAD)
                                    .jump();

                                // The badge and the tab 0 red dot are cleared 500 ms after opening
                                // the unread screen, not at the moment of the click.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        newMessageView.goneMessageCount();
                                        getHostActivity().getTabLayout().displayRedDot(0, false);
                                    }
                                }, 500);
                            }
                        });
                    }
                    // The tab 0 red dot mirrors the count on every reply, for example 3 turns it
                    // on and 0 turns it off.
                    getHostActivity().getTabLayout().displayRedDot(0, result.getTotalCount() > 0);
                }
            });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();

        // Only OK results are handled; cancelled returns leave the page unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_TO_OPERATION_PAGE) {
                hasVisaExpiredMessage();
            } else {
                // A quit flag from the child screen adds a toast before the reload; a missing
                // intent or a false flag just reloads.
                if (data != null && data.getBooleanExtra("KEY_IS_QUIT_CLAZZ", false)) {
                    DialogUtil.showToast(getString(R.string.quit_success));
                }
                syncClazzes();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The search screen receives the current in-memory list rather than fetching again.
        getActivityJumper().to(SearchClazzActivity.class)
            .add("KEY_CLAZZ_LIST", (Serializable) currentClazzs)
            .jump();
    }

    /**
     * Binds ClazzV2 rows to TeacherClazzListItem views and routes row clicks by class type.
     */
    private class Adapter<M extends ClazzV2> extends RetainPositionAdapter<M> {
        public Adapter() {
            super(TeacherClazzListItem.class, TeacherClazzListFragment.this.getActivity(),
                    TeacherClazzListFragment.this.clazzListView);
        }

        @Override
        public void onDrawItemView(View convertView, M listItem) {
            TeacherClazzListItem teacherClazzListItem = (TeacherClazzListItem) convertView;
            // The model's flag toggles the item's empty layout before updateItem fills in the
            // content; base drawing runs last.
            teacherClazzListItem.isShowEmptyLayout(listItem.isFirstEndedClazz());
            teacherClazzListItem.updateItem(listItem);
            super.onDrawItemView(convertView, listItem);
        }

        @Override
        protected void onListItemClick(View view, ClazzV2 model) {
            // Online classes open the study-plan detail, with the course id, when they have a
            // teach plan, and the online detail otherwise. Both paths log the click.
            if (model.isOnlineClazz()) {
                if (model.getHasTeachPlan()) {
                    getFragmentJumper().add("KEY_CLAZZ_ID", model.getId()).add("KEY_COURSE_ID", model.getCourseId()).to(StudyPlanClazzDetailActivity.class)
                        .jump();
                } else {
                    getFragmentJumper().add("KEY_CLAZZ_ID", model.getId()).to(OnLineClazzDetailActivity.class).jump();
                }
                collectASCClick(model.getId());
            } else if (model.isOfflineClazz()) {
                // This static flag is set before the detail opens; request code 80 makes the
                // detail's OK result reload the list.
                AxtUtil.IS_CLAZZ_END = model.isClazzEnd();
                getFragmentJumper().add("KEY_CLAZZ_ID", model.getId()).requestCode(80)
                    .to(ClazzDetailActivityV2.class).jump();
            } else {
                // A class that is neither online nor offline triggers the update check instead of
                // opening a screen.
                UpgradeController.checkUpdateWhenUsingUnsupportedFeature(TeacherClazzListFragment.this.getActivity());
            }
        }
    }

    /**
     * Only called for online class clicks, with the class id as the single data field.
     */
    private void collectASCClick(String clazzId) {
        LogDataMap logDataMap = new LogDataMap();
        logDataMap.put("azj_class_id", clazzId);
        LogCollector.event(getPageName() + ".class_card_click", "ASC_AI", logDataMap);
    }
}
