/*
 * Shows a full-screen popup for one operation message and handles its close and action buttons.
 * The message comes from the launching intent and fills the image, background colour, title,
 * content and button in initPopupByOperationMessage. On a first launch the manager is told the
 * popup was shown and a "pop_up" log is sent. The action button logs a click and then opens a
 * WeChat mini program or an in-app page. It closes the window without animation and hands the
 * message back to the manager, except when an "mp" message has no payload.
 */
package com.alvivel.axt.activity.base;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.alvivel.android.alo7share.Alo7Share;
import com.alvivel.android.alo7share.model.WechatModel;
import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.activity.teacher.message.OperationMessagePopupJumpActivity;
import com.alvivel.axt.databinding.ActivityOperationMessageBinding;
import com.alvivel.axt.event.kibana.model.OperationMessageLogEvent;
import com.alvivel.axt.listener.SimpleShareEngineListenerWrap;
import com.alvivel.axt.manager.OperationMessageManagerV2;
import com.alvivel.axt.teacher.model.OperationMessageV2;
import com.alvivel.axt.utils.AxtColorUtil;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.utils.ImageUtil;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class OperationMessageWindowActivity extends MainFrameActivity {
    private ActivityOperationMessageBinding binding;
    /**
     * Filled by handleBundleData and read by every later step, so it must be set before
     * initPopupByOperationMessage runs in onCreate.
     */
    private OperationMessageV2 operationMessage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOperationMessageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        DisplayForAPI35Util.setActivityTopMarginForCamera(this);
        DisplayForAPI35Util.setActivityBottomMargin(this, R.id.main_layout);
        // The close button shares clickMainLayout, which logs "close" and finishes.
        binding.closeBtn.setOnClickListener(this::clickMainLayout);
        binding.popupLayout.setOnClickListener(this::popLayoutSetClick);
        binding.topImageView.setOnClickListener(this::topImageViewSetClick);
        initPopupByOperationMessage();
        // This runs only on the first onCreate, so a recreated activity does not send another
        // "pop_up" log.
        if (savedInstanceState == null) {
            OperationMessageManagerV2.getInstance().processAfterPopup(operationMessage);
            OperationMessageLogEvent.create().setName("pop_up").send();
        }
    }

    void popLayoutSetClick(View view) {
    }

    void topImageViewSetClick(View view) {
    }

    @Override
    protected void handleBundleData() {
        // Reads the message stored under "KEY_OPERATIONMESSAGE" and casts it to
        // OperationMessageV2.
        this.operationMessage = (OperationMessageV2) getBaseJsonModelFromIntent("KEY_OPERATIONMESSAGE");
    }

    @Override
    protected void setTopTitleBar() {
        // The popup draws its own chrome, so the inherited title bar and its divider are hidden.
        ViewUtil.setGone(titleLayout);
        ViewUtil.setGone(titleLine);
    }

    @SuppressWarnings("unused")
    protected void clickMainLayout(View view) {
        // Blocks repeated taps so that a double tap sends only one "close" log.
        preventViewMultipleClick(view);
        OperationMessageLogEvent.create().setName("close").send();
        finish();
    }

    private void initPopupByOperationMessage() {
        // Each field below overrides the layout default only when the message gives a non-blank
        // value, so blank fields keep what the XML set.
        if (StringUtils.isNotBlank(operationMessage.getImage())) {
            ImageUtil.loadToImageViewAndFitWithGrayPlaceHolder(operationMessage.getImage(), binding.topImageView);
        }

        // White ("FFFFFF") or a blank colour keeps the drawable's own colours, and any other value
        // repaints both layers.
        if (StringUtils.isNotBlank(operationMessage.getBgColor()) &&
                !StringUtils.equals("FFFFFF", operationMessage.getBgColor())) {
            // These casts need the popup background to be a LayerDrawable whose top_item and
            // bottom_item layers are GradientDrawables, or a ClassCastException is thrown.
            LayerDrawable layerDrawable = (LayerDrawable) binding.popupLayout.getBackground();
            GradientDrawable topItem = (GradientDrawable) layerDrawable.findDrawableByLayerId(R.id.top_item);
            GradientDrawable bottomItem = (GradientDrawable) layerDrawable.findDrawableByLayerId(R.id.bottom_item);
            topItem.setColor(AxtColorUtil.getColorCode(operationMessage.getBgColor()));
            bottomItem.setColor(AxtColorUtil.getColorCode(operationMessage.getBgColor()));
        }

        if (StringUtils.isNotBlank(operationMessage.getTitle())) {
            binding.titleTextView.setText(operationMessage.getTitle());
        }

        if (StringUtils.isNotBlank(operationMessage.getContent())) {
            binding.operationContent.setText(operationMessage.getContent());
        }

        if (StringUtils.isNotBlank(operationMessage.getButtonText())) {
            binding.operationButton.setText(operationMessage.getButtonText());
        }

        if (StringUtils.isNotBlank(operationMessage.getButtonTextColor())) {
            binding.operationButton.setTextColor(AxtColorUtil.getColorCode(operationMessage.getButtonTextColor()));
        }

        binding.operationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preventViewMultipleClick(v);
                OperationMessageLogEvent.create().setName("click").send();
                // "mp" destination opens a WeChat mini program
                if ("mp".equals(operationMessage.getDestination())) {
                    // Without a payload there is nothing to open, so the popup just closes and
                    // createOrUpdate is skipped.
                    if (operationMessage.getPayload() == null) {
                        finish();
                        return;
                    }
                    jumpToMiniProgram();
                } else if (StringUtils.isNotBlank(operationMessage.getSharedUrl())) {
                    getActivityJumper().to(OperationMessagePopupJumpActivity.class)
                            .add("sourceUrl", operationMessage.getSharedUrl())
                            .add("source", "flip_window")
                            .jump();
                }
                // Every path except the missing-payload case ends here: the window closes, then
                // the message is passed to the manager.
                finish();
                OperationMessageManagerV2.getInstance().createOrUpdate(operationMessage);
            }
        });
    }

    @Override
    public void finish() {
        // Every close reports RESULT_OK to the caller, and the no-op animation pair removes the
        // exit transition.
        setResult(RESULT_OK);
        super.finish();
        overridePendingTransition(R.anim.activity_no_ani, R.anim.activity_no_ani);
    }

    private void jumpToMiniProgram() {
        try {
            // Start and end times are sent as epoch milliseconds in the mini program query.
            long startTimeMillis = AxtDateTimeUtils.getDateTime(operationMessage.getStartTime()).getMillis();
            long endTimeMillis = AxtDateTimeUtils.getDateTime(operationMessage.getEndTime()).getMillis();

            JSONObject payload = new JSONObject(operationMessage.getPayload());
            // optString gives "" for a missing key, so an absent path or app id is passed on as
            // empty, not as an error.
            String wxPath = payload.optString("path");
            String wxUserName = payload.optString("wxMiniAppId");

            // The URI has no scheme or host, so toString gives the path and its query, e.g.
            // "pages/home?from=parentApp&routeTo=goodContent&type=singleJump&startTime=…&endTime=…".
            Uri parse = new Uri.Builder()
                    .path(wxPath)
                    .appendQueryParameter("from", "parentApp")
                    .appendQueryParameter("routeTo", "goodContent")
                    .appendQueryParameter("type", "singleJump")
                    .appendQueryParameter("startTime", String.valueOf(startTimeMillis))
                    .appendQueryParameter("endTime", String.valueOf(endTimeMillis))
                    .build();

            WechatModel wechatModel = new WechatModel.WechatMiniProgramBuilder()
                    .setWxUserName(wxUserName)
                    .setWxPath(parse.toString())
                    .setWxMiniProgramType(0)
                    .build();

            Alo7Share.create().setShareEngineListener(new SimpleShareEngineListenerWrap())
                    .openWeChatMiniProgram(wechatModel);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
