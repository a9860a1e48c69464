package com.alvivel.axt.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alvivel.android.lib.adapter.CommonBaseAdapter;
import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.parent.statuses.ParentClazzStatusActivity;
import com.alvivel.axt.activity.parent.statuses.ParentTabHomeActivity;
import com.alvivel.axt.event.RefreshStudyListOfClazzEvent;
import com.alvivel.axt.fragment.AXTBaseFragment;
import com.alvivel.axt.manager.StudentManager;
import com.alvivel.axt.model.Student;
import com.alvivel.axt.utils.ImageUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The parent's home tab: the children this parent follows, newest first. Tapping a child opens
 * the statuses of the child's classes. The home tab has no title bar, so its left title is its
 * own: the first child's name, or the page name while there is no child.
 */
public class ParentHomeFragment extends AXTBaseFragment {

    private TextView leftTitle;
    private ListView childrenList;
    private List<Student> children;
    private final ChildAdapter adapter = new ChildAdapter();

    public ParentHomeFragment() {}

    /**
     * Android recreates fragments through the no-argument constructor, and in that case activity
     * is not set here.
     */
    public ParentHomeFragment(ParentTabHomeActivity parentTabHomeActivity) {
        this.activity = parentTabHomeActivity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AxtApplication.getEventBus().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_parent_home, container, false);
        leftTitle = (TextView) rootView.findViewById(R.id.parent_home_left_title);
        childrenList = (ListView) rootView.findViewById(R.id.parent_home_children);
        childrenList.setAdapter(adapter);
        childrenList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                getActivityJumper().add("KEY_STUDENT", adapter.getItem(position))
                        .to(ParentClazzStatusActivity.class).jump();
            }
        });
        loadChildren();
        return rootView;
    }

    private void loadChildren() {
        children = StudentManager.getInstance().getChildrenSortedByJoinDate(AxtApplication.getCurrentUserRoleId());
        adapter.setDataList(children);
        setLeftTitle();
    }

    public void setLeftTitle() {
        if (leftTitle != null) {
            leftTitle.setText(CollectionUtils.isEmpty(children) ? getString(R.string.main_page)
                    : children.get(0).getDisplayName());
        }
    }

    @Override
    protected void onShow() {
        if (childrenList != null) {
            loadChildren();
        }
    }

    /**
     * A child joined or left a class.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshStudyListOfClazzEvent event) {
        if (childrenList != null) {
            loadChildren();
        }
    }

    @Override
    public void onDestroy() {
        AxtApplication.getEventBus().unregister(this);
        super.onDestroy();
    }

    class ChildAdapter extends CommonBaseAdapter<Student> {

        ChildAdapter() {
            super(R.layout.list_item_parent_home_child);
        }

        @Override
        public void onDrawItemView(View view, Student child) {
            ImageUtil.loadToImageView(child.getMinPhoto(), (ImageView) $(view, R.id.child_avatar));
            ((TextView) $(view, R.id.child_name)).setText(child.getDisplayName());
        }
    }
}
