/*
 * Lists classes with expired visas, loaded from VisaExpiredClazzManager on an io thread and
 * appended to the adapter on the main thread. Tapping a row with a class id marks it read in
 * memory, writes the read mark in the background and opens the class members screen. Any tap sets
 * hasRead, which makes the screen finish with RESULT_OK so the caller redraws its unread state.
 */
package com.alvivel.axt.activity.teacher.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.activity.teacher.members.ClazzMembersActivity;
import com.alvivel.axt.activity.teacher.message.manager.VisaExpiredClazzManager;
import com.alvivel.axt.activity.teacher.message.model.VisaExpiredClazz;
import com.alvivel.axt.databinding.ActivityVisaExpiredClazzListBinding;
import com.alvivel.axt.recyclerview.OnListItemClickListener;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.utils.WindowInsetsUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class VisaExpiredClazzListActivity extends MainFrameActivity implements OnListItemClickListener {

    private ActivityVisaExpiredClazzListBinding binding;
    private VisaExpiredClazzAdapter visaExpiredClazzAdapter;
    /**
     * This is set by any tap, even one on a row with an empty class id, and is never cleared.
     */
    private boolean hasRead;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVisaExpiredClazzListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        DisplayForAPI35Util.setActivityBottomMargin(this, R.id.visa_expired_clazz_list);
        setAlo7Title(getString(R.string.visa_expired_title));
        initView();
        initData();
    }

    private void initView() {
        binding.visaExpiredClazzList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty; rows arrive only when initData's load completes.
        visaExpiredClazzAdapter = new VisaExpiredClazzAdapter(new ArrayList<>());
        visaExpiredClazzAdapter.setOnListItemClickListener(this);
        binding.visaExpiredClazzList.setAdapter(visaExpiredClazzAdapter);

        WindowInsetsUtil.INSTANCE.setOnApplyWindowInsetsListener(binding.visaExpiredClazzList);
        // Turning off padding clipping lets rows scroll through the inset padding applied on the
        // previous line instead of being cut off at it.
        binding.visaExpiredClazzList.setClipToPadding(false);
    }


    private void initData() {
        Observable.fromCallable(new Callable<List<VisaExpiredClazz>>() {
            @Override
            public List<VisaExpiredClazz> call() throws Exception {
                return VisaExpiredClazzManager.getInstance().getVisaExpiredClazzList();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<VisaExpiredClazz>>() {
                    @Override
                    public void accept(List<VisaExpiredClazz> visaExpiredClazzList) throws Exception {
                        // Loaded rows are appended to the adapter's data list and the whole list
                        // is redrawn. If the load fails, the error is swallowed and the list stays
                        // empty.
                        if (visaExpiredClazzAdapter != null) {
                            visaExpiredClazzAdapter.getDataList().addAll(visaExpiredClazzList);
                            visaExpiredClazzAdapter.notifyDataSetChanged();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // NOP
                    }
                });
    }


    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        hasRead = true;
        // The position comes from the adapter's click handler, which has already filtered out
        // NO_POSITION.
        final VisaExpiredClazz visaExpiredClazz = visaExpiredClazzAdapter.getDataList().get(position);
        final String clazzId = visaExpiredClazz.getClazzId();
        if (!TextUtils.isEmpty(clazzId)) {
            // The in-memory flag is updated before navigating, so the red dot is already gone when
            // the user comes back.
            notifyItemReadChanged(visaExpiredClazzAdapter, position);
            markRead(clazzId);
            getActivityJumper()
                    .to(ClazzMembersActivity.class)
                    .add("KEY_CLAZZ_ID", clazzId)
                    .jump();
        }
    }

    @Override
    protected void processBeforeFinish() {
        // Without a tap no result is set here, leaving the result to whatever the base class does.
        if (hasRead) {
            setResult(RESULT_OK);
        }
    }

    /**
     * Fire-and-forget: both the result and any error are ignored, so a failed write leaves only
     * the in-memory read flag.
     */
    private void markRead(final String clazzId) {
        Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                VisaExpiredClazzManager.getInstance().markRead(clazzId);
                return Boolean.TRUE;
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean result) throws Exception {
                        // NOP
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // NOP
                    }
                });
    }

    /**
     * Mutates the row's model and redraws the whole list instead of just the one item.
     */
    private void notifyItemReadChanged(VisaExpiredClazzAdapter adapter, int position) {
        final VisaExpiredClazz visaExpiredClazz = adapter.getDataList().get(position);
        visaExpiredClazz.setHasRead(true);
        adapter.notifyDataSetChanged();
    }
}
