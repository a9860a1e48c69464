/*
 * Shows a ranking list of works loaded from the backend, with a header giving the activity's start
 * and end dates, medal icons for the first three rows, and a bottom panel for the current user's
 * own work. onCreate builds the row binder and wraps it in an Alo7RecyclerAdapter, then calls
 * loadData. On success, loadData adds the header and footer, fills the rows, and passes the user's
 * work to fillWorkView. fillWorkView stores that work in the workUnit field, which the share click
 * logging and getShareData read later. The share button goes through CenterShowShare, passing this
 * activity as the IShareData source and a listener that logs which platform was chosen.
 */
package com.alvivel.android.centershow.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alvivel.android.alo7share.SimpleShareEngineListener;
import com.alvivel.android.alo7share.platform.Platform;
import com.alvivel.android.centershow.R;
import com.alvivel.android.centershow.backendservice.CenterShowHelper;
import com.alvivel.android.centershow.databinding.ActivityCenterShowRankBinding;
import com.alvivel.android.centershow.logcollection.CenterShowLogCollector;
import com.alvivel.android.centershow.model.Author;
import com.alvivel.android.centershow.model.CenterShowVideoUnit;
import com.alvivel.android.centershow.model.RankDTO;
import com.alvivel.android.centershow.model.WorkUnit;
import com.alvivel.android.centershow.share.CenterShowShare;
import com.alvivel.android.centershow.share.ShareData;
import com.alvivel.android.commonlib.network.ResponseObserver;
import com.alvivel.android.dubbing.util.WindowInsetsUtil;
import com.alvivel.android.library.activity.BaseViewBindingActivity;
import com.alvivel.android.library.model.BaseJsonResponse;
import com.alvivel.android.library.util.NumberFormatUtil;
import com.alvivel.android.library.util.RxHelper;
import com.alvivel.android.library.util.UserInfoTool;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerAdapter;
import com.alvivel.android.library.view.recyclerview.CommonAdapter;
import com.alvivel.android.utils.common.UnitUtil;
import com.alvivel.android.utils.date.DateTimeUtil;

import io.reactivex.Observable;

import java.util.Map;

import org.joda.time.DateTime;

public class CenterShowRankActivity extends BaseViewBindingActivity<ActivityCenterShowRankBinding> implements CenterShowShare.IShareData, View.OnClickListener {
    /**
     * Rows at positions 0, 1 and 2 get a medal drawable; every later row shows its one-based
     * number as text.
     */
    private static final int SHOW_ICON_COUNT = 3;
    CommonAdapter<WorkUnit> adapter;
    Alo7RecyclerAdapter<CommonAdapter<WorkUnit>> alo7Adapter;
    /**
     * The current user's own work from the last successful load. It stays null before loading
     * finishes or when the response has none, and both the share logging and getShareData check
     * for that.
     */
    private WorkUnit workUnit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLightStatusBarColor();
        setAlo7Title(R.string.rank_list);
        mBinding.recordView.setOnClickListener(this);
        mBinding.shareView.setOnClickListener(this);
        // The binder gets the row holder, its position and its WorkUnit, and treats the zero-based
        // position as the rank.
        adapter = new CommonAdapter<>(R.layout.dance_rank_item, (holder, position, unit) -> {
            ImageView iconView = (ImageView) holder.get(R.id.icon_view);
            TextView likeNum = (TextView) holder.get(R.id.like_num);
            likeNum.setText(getString(com.alvivel.android.library.R.string.praise_count, String.valueOf(unit.getPraiseCount())));
            ImageView rankIcon = (ImageView) holder.get(R.id.rank_icon);
            TextView rankText = (TextView) holder.get(R.id.rank_text);

            Author author = unit.getAuthor();
            // Both branches set the visibility of the icon and the text, so a recycled row never
            // shows both. For example, position 4 hides the icon and shows "5".
            if (position < SHOW_ICON_COUNT) {
                rankIcon.setVisibility(View.VISIBLE);
                rankText.setVisibility(View.INVISIBLE);
                rankIcon.setImageResource(getRankIcon(position));
            } else {
                rankIcon.setVisibility(View.INVISIBLE);
                rankText.setVisibility(View.VISIBLE);
                rankText.setText(String.valueOf(position + 1));
            }
            holder.itemView.setOnClickListener(view -> {
                // The rank is written into the unit as position + 1 just before it is passed on,
                // so HotWorkShowActivity receives a one-based rank.
                unit.setRank(position + 1);
                getActivityJumper()
                        .to(HotWorkShowActivity.class)
                        .add("WORK_SHOW_UNIT", unit)
                        .add("WITCH_PAGE", "RANKING_LIST")
                        .jump();
            });
            TextView authorView = (TextView) holder.get(R.id.author_view);
            authorView.setText(author.getEnglishName());
            CenterShowVideoUnit video = unit.getVideo();
            // The name is cleared when no video exists, because rows are recycled.
            if (video != null) {
                TextView nameView = (TextView) holder.get(R.id.name_view);
                nameView.setText(video.getName());
            } else {
                ((TextView) holder.get(R.id.name_view)).setText("");
            }
        });
        alo7Adapter = new Alo7RecyclerAdapter<>(adapter);
        mBinding.recyclerView.setAdapter(alo7Adapter);
        WindowInsetsUtil.INSTANCE.setOnApplyWindowInsetsListener(mBinding.recyclerView);
        mBinding.recyclerView.setClipToPadding(false);
        loadData();
    }

    @Override
    protected ActivityCenterShowRankBinding createViewBinding() {
        return ActivityCenterShowRankBinding.inflate(getLayoutInflater());
    }


    private void loadData() {
        Observable<BaseJsonResponse<RankDTO>> categoryDanceObservable = CenterShowHelper.getInstance().getRankList(true);
        // The response is delivered through ResponseObserver, which is bound to this activity. The
        // scheduler helper is given this activity and true.
        categoryDanceObservable.compose(RxHelper.rxSchedulerHelper(this, true)).subscribe(new ResponseObserver<BaseJsonResponse<RankDTO>>(this) {
            @Override
            public void onSuccess(BaseJsonResponse<RankDTO> rankDTOBaseJsonResponse) {
                RankDTO rankDTO = rankDTOBaseJsonResponse.getData();
                Map<String, Object> meta = rankDTOBaseJsonResponse.getMeta();
                // The date header is added only when the response carries meta, but the footer is
                // added on every success.
                if (meta != null) {
                    CenterShowRankActivity.this.alo7Adapter.addHeader(createHeader(meta));
                }
                CenterShowRankActivity.this.alo7Adapter.addFooter(createFooter());
                CenterShowRankActivity.this.adapter.addItems(rankDTOBaseJsonResponse.getData().getRankList());
                // The rows are filled before the own-work panel. rankDTO is the same object that
                // getData returned on the line above.
                fillWorkView(rankDTO.getWorkUnit());
            }
        });
    }

    /**
     * Reads the ISO 8601 strings "activityStartTime" and "activityEndTime" from meta, parses them
     * with DateTimeUtil, and formats each as two-digit month and day separated by a dot.
     */
    private TextView createHeader(Map<String, Object> meta) {
        int padding = getResources().getDimensionPixelSize(com.alvivel.android.library.R.dimen.padding_normal);
        DateTime startDate = DateTimeUtil.getDateByISO8601Format((String) meta.get("activityStartTime"));
        DateTime endDate = DateTimeUtil.getDateByISO8601Format((String) meta.get("activityEndTime"));
        TextView textView = new TextView(this);
        textView.setPadding(0, padding, 0, padding);
        textView.setTextColor(ContextCompat.getColor(this, R.color.font_rank_hint));
        // The dimension is already resolved to pixels, so it is applied with COMPLEX_UNIT_PX.
        // Using the default sp unit would scale it a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(com.alvivel.android.library.R.dimen.alo7_label_big));
        textView.setText(getString(R.string.dance_rank_hint,
                startDate.toString("MM.dd"), endDate.toString("MM.dd")
        ));
        return textView;
    }

    /**
     * The footer is an empty TextView whose only effect is 36dp of blank bottom padding after the
     * last row.
     */
    private View createFooter() {
        TextView textView = new TextView(this);
        textView.setPadding(0, 0, 0, UnitUtil.dip2px(36));
        return textView;
    }

    /**
     * Position 1 gives silver and position 2 gives copper. Any other value, including 0, keeps the
     * gold default, and the binder calls this only for positions below SHOW_ICON_COUNT.
     */
    private int getRankIcon(int position) {
        int rankIcon = R.drawable.dance_gold;
        if (position == 1) {
            rankIcon = R.drawable.dance_silver;
        }

        if (position == 2) {
            rankIcon = R.drawable.dance_copper;
        }
        return rankIcon;
    }

    /**
     * Makes either the no-work layout or the share layout visible, but never hides the other one.
     * Each call also replaces the stored workUnit used for sharing.
     */
    private void fillWorkView(WorkUnit workUnit) {
        this.workUnit = workUnit;
        if (workUnit == null) {
            mBinding.noWorkLayout.setVisibility(View.VISIBLE);
            mBinding.noWorkAuthorView.setText(UserInfoTool.getEnglishName());
        } else {
            mBinding.shareWorkLayout.setVisibility(View.VISIBLE);
            int rankVal = workUnit.getRank();
            // A rank of 0 is changed to 101 before NumberFormatUtil.formatEndHundred formats it,
            // so it is never shown as 0.
            if (rankVal == 0) {
                rankVal = 101;
            }
            String rank = NumberFormatUtil.formatEndHundred(rankVal);
            mBinding.rankText.setText(rank);
            mBinding.authorView.setText(UserInfoTool.getEnglishName());
            // The work's name is set only when it has a video. Otherwise the view keeps whatever
            // text it had.
            if (workUnit.getVideo() != null) {
                mBinding.nameView.setText(workUnit.getVideo().getName());
            }
            mBinding.likeCount.setText(getString(com.alvivel.android.library.R.string.praise_count, String.valueOf(workUnit.getPraiseCount())));
        }
    }

    /**
     * record_view opens the video list and logs the entry with this page's name. share_view starts
     * CenterShowShare with this activity and the logging listener.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.record_view) {
            getActivityJumper().to(CenterShowVideoListActivity.class).jump();
            CenterShowLogCollector.entranceSourceVideoList(getPageName());
        } else if (id == R.id.share_view) {
            CenterShowShare.getInstance().share(this, simplePlatformActionListener);
        }
    }

    /**
     * Logs a share tap only when the user has a work. The platform name is matched against the
     * literals "wechatSession", "qq" and "wechatMoment", and any other name logs nothing.
     */
    SimpleShareEngineListener simplePlatformActionListener = new SimpleShareEngineListener() {
        @Override
        public void onTrigger(Platform platform) {
            if (workUnit != null) {
                if (platform.getName().equals("wechatSession")) { // 微信点击
                    CenterShowLogCollector.shareWechat(getPageName(), workUnit.getId(),workUnit.getUserId());
                } else if (platform.getName().equals("qq")) { // qq点击
                    CenterShowLogCollector.shareQQ(getPageName(), workUnit.getId(),workUnit.getUserId());
                } else if (platform.getName().equals("wechatMoment")) { // 朋友圈点击
                    CenterShowLogCollector.shareMoments(getPageName(), workUnit.getId(),workUnit.getUserId());
                }
            }
        }
    };

    /**
     * Builds a new ShareData on each call. When workUnit is null it is returned empty, and the
     * image title is set only when the work has a video.
     */
    @Override
    public ShareData getShareData() {
        ShareData shareData = new ShareData();
        if (workUnit != null) {
            shareData.setWorkId(workUnit.getId());
            shareData.setShareImageExtra(getResources().getString(R.string.center_show_share_img_extra_own));
            if(workUnit.getVideo()!=null){
                shareData.setShareImageTiTle(workUnit.getVideo().getName());
            }
            shareData.setShareName(UserInfoTool.getEnglishName());
            shareData.setAvatarUrl(UserInfoTool.getAvatarUrl());
            shareData.setShareUrl(workUnit.getUrl());
            shareData.setShareImageUrl(workUnit.getCover());
        }
        return shareData;
    }

    /**
     * The PREPARE state shows the progress dialog, and every other state hides it.
     */
    @Override
    public void shareState(CenterShowShare.ShareState shareState) {
        if (shareState == CenterShowShare.ShareState.PREPARE) {
            showProgressDialog();
        } else {
            hideProgressDialog();
        }
    }

    /**
     * IShareData asks for a Context, and the activity supplies itself.
     */
    @Override
    public Context getContext() {
        return this;
    }
}
