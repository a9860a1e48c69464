/*
 * Shows the courses of one class, passed in as the clazz_id extra, as cards in a vertical list
 * with one header per start day. onCreate injects the views, builds the adapter whose bind
 * callback fills each card, and attaches the day-section decoration. It then loads the list
 * through AdvancedClazzHelper off the main thread and either fills the adapter or reveals the
 * empty-state group. Only finished courses show an arrow and open CourseDetailActivity on click.
 */
package com.alvivel.axt.activity;

import android.os.Bundle;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.assist.ActivityJumper;
import com.alvivel.axt.activity.base.BaseAppCompatActivity;
import com.alvivel.axt.activity.base.adapter.CommonAdapter;
import com.alvivel.axt.activity.base.adapter.CommonViewHolder;
import com.alvivel.axt.activity.base.adapter.SectionDecoration;
import com.alvivel.axt.activity.teacher.CourseDetailActivity;
import com.alvivel.axt.model.CoursePrimaryInfo;
import com.alvivel.axt.model.RootObjectWrapper;
import com.alvivel.axt.service.retrofitservice.helper.AdvancedClazzHelper;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.bumptech.glide.Glide;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.joda.time.DateTime;

public class CourseListActivity extends BaseAppCompatActivity {

    @InjectView(R.id.recycler_view)
    RecyclerView recyclerView;
    @InjectView(R.id.back_view)
    View backView;
    @InjectView(R.id.group)
    Group emptyGroup;

    /**
     * Shared by the bind callback and the section decoration, which reads items by position to
     * build group keys and titles.
     */
    private CommonAdapter<CoursePrimaryInfo> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_list);
        ButterKnife.inject(this);
        // Read once and captured by the request below; a missing extra passes null on to
        // getCourseList.
        final String classId = getIntent().getStringExtra("clazz_id");
        adapter = new CommonAdapter<>(R.layout.viewholder_course_card, new CommonAdapter.BindViewHolder<CoursePrimaryInfo>() {
            @Override
            public void onBind(CommonViewHolder holder, int position, final CoursePrimaryInfo data) {
                Glide.with(CourseListActivity.this)
                        .load(data.getDisplayUnitCoverUrl())
                        .placeholder(R.drawable.img_book_cover)
                        .into((ImageView) holder.get(R.id.lesson_cover));
                ((TextView) holder.get(R.id.unit_name)).setText(data.getUnitName());
                ((TextView) holder.get(R.id.lesson_name)).setText(data.getCourseName());
                ((ImageView) holder.get(R.id.status_view)).setImageResource(data.isFinished() ? R.drawable.ic_finished : R.drawable.ic_in_progress);
                TextView lessonTimeView = (TextView)holder.get(R.id.lesson_time);
                // Despite the name, this is the course start time, the base of the time line.
                DateTime now = data.getStartTime();
                View arrowRightView = holder.get(R.id.arrow_right_view);
                StringBuilder stringBuilder = new StringBuilder(now.toString("yyyy-MM-dd"));
                stringBuilder.append(now.toString(" HH:mm"));
                // Finished courses show start, end and duration. For example, start 09:00, end
                // 09:45 and duration 45 give the date, then " 09:00-09:45  45" and the minute
                // string. Unfinished courses get the start string instead, and their arrow is
                // hidden but still takes its space.
                if (data.isFinished()) {
                    stringBuilder.append(data.getEndTime().toString("-HH:mm  "));
                    stringBuilder.append(data.getCourseDuration());
                    stringBuilder.append(getString(R.string.minute));
                    arrowRightView.setVisibility(View.VISIBLE);
                } else {
                    stringBuilder.append(getString(R.string.start));
                    arrowRightView.setVisibility(View.INVISIBLE);
                }
                lessonTimeView.setText(stringBuilder.toString());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicks on unfinished cards do nothing. The listener is set again on
                        // every bind, so a recycled holder always acts on the current item.
                        if (data.isFinished()) {
                            ActivityJumper.of(CourseListActivity.this).add("course_id", data.getId()).to(CourseDetailActivity.class).jump();
                        }
                    }
                });
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // Items whose start dates share the yyyyMMdd key fall under one header. The title is the
        // today string plus the weekday for today, and the full date plus the weekday otherwise.
        recyclerView.addItemDecoration(new SectionDecoration(this, new SectionDecoration.DecorationCallback() {
            @Override
            public String getGroupId(int position) {
                return adapter.getItem(position).getStartTime().toString("yyyyMMdd");
            }

            @Override
            public String getGroupTitle(int position) {
                String today = AxtDateTimeUtils.isToday(adapter.getItem(position).getStartTime()) ?
                        (getString(R.string.today) + " E") : "yyyy-MM-dd E";
                return adapter.getItem(position).getStartTime().toString(today);
            }
        }));

        // The request runs on the io scheduler and results arrive on the main thread, since the
        // callbacks touch views.
        Disposable disposable = new AdvancedClazzHelper().getCourseList(classId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<RootObjectWrapper<List<CoursePrimaryInfo>>>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        // onStart shows the progress dialog before the request begins; both
                        // onSuccess and onError hide it.
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(RootObjectWrapper<List<CoursePrimaryInfo>> rootObjectWrapper) {
                        // Items are appended with addItems, not replaced; the empty group is shown
                        // only when the returned list is empty.
                        if (rootObjectWrapper.getData().isEmpty()) {
                            emptyGroup.setVisibility(View.VISIBLE);
                        } else {
                            adapter.addItems(rootObjectWrapper.getData());
                            emptyGroup.setVisibility(View.GONE);
                        }
                        hideProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgressDialog();
                        httpExceptionHandler.handleHttpError(e);
                    }
                });
        // The subscription is added to the inherited disposableContainer instead of being kept in
        // a local field.
        disposableContainer.add(disposable);
        handleBackClick(backView);
    }
}
