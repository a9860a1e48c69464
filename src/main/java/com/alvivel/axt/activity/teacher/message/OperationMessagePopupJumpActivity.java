/*
 * Opens a web page under the route ROUTE_WEBSITE, set up from intent extras that ARouter injects
 * into the fields: the URL, title, share settings, immersive mode and a tracking source. The URL
 * gets a source query parameter when a source is passed. The title bar and share button follow the
 * extras, and gotoPage and shareWithContent open another such page or share given content.
 */
package com.alvivel.axt.activity.teacher.message;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alvivel.android.frameworkbase.jsbridge.IJsBridgeWebView;
import com.alvivel.axt.activity.router.RoutingTable;
import com.alvivel.axt.activity.web.JSAPIForAXT;
import com.alvivel.axt.model.share.CommShareData;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.web.activity.UniversalWebViewActivity;

import org.apache.commons.lang3.StringUtils;

@Route(path = RoutingTable.ROUTE_WEBSITE)
public class OperationMessagePopupJumpActivity extends UniversalWebViewActivity {

    // Filled from the intent extras by ARouter.getInstance().inject(this)
    String sourceUrl;

    String pageTitle;

    boolean shareable;

    // 分享用的Icon
    String shareIconUrl;
    String shareTitle;
    String shareContent;
    boolean immersiveMode;
    protected int orientation = Integer.MIN_VALUE;
    protected String source;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate, so the fields are already filled if the base
        // setup reads them through getUrl, setTopTitleBar or shouldShowTitleBar.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
        DisplayForAPI35Util.setActivityTopMarginForCamera(this);
    }

    @Override
    public boolean shouldShowTitleBar() {
        // Immersive mode hides the title bar whatever the webview_host_show_title_bar extra says.
        // Without that extra the bar is shown.
        if (immersiveMode) {
            return false;
        }

        return getIntent().getBooleanExtra("webview_host_show_title_bar", true);
    }

    @Override protected void setTopTitleBar() {
        super.setTopTitleBar();

        toggleShareButton(shareable);

        // A blank or missing pageTitle sets an empty title instead of passing null or whitespace
        // on.
        if (StringUtils.isNotBlank(pageTitle)) {
            setAlo7Title(pageTitle);
        } else {
            setAlo7Title("");
        }
    }

    @Override
    public void afterSetupWebView(IJsBridgeWebView webView) {
        super.afterSetupWebView(webView);
        // The page's default share uses the injected icon, title and text, with sourceUrl as the
        // shared link.
        commJsAPI.setDefaultShareParam(shareIconUrl, shareTitle, shareContent, sourceUrl);
    }

    /**
     * Inside the join array, url is reassigned to the base-processed value, and array elements are
     * evaluated left to right, so the ? check sees the processed URL. For example, a processed URL
     * ending in /report gets ?source=push, and one containing ?a=1 gets &source=push. The two
     * early returns skip the base processing as well.
     */
    @Override
    protected String urlPreProcess(String url) {
        //1，如果url为空，不需要再处理。
        if (StringUtils.isEmpty(url)) {
            return url;
        }

        //2，如果没有传统计信息，也不需要再处理
        if (StringUtils.isEmpty(source)) {
            return url;
        }

        //增加tracking信息拼接
        return StringUtils.join(new String[]{
                (url = super.urlPreProcess(url)),
                (url.contains("?") ? "&" : "?"),
                "source",
                "=",
                source});
    }

    @Override
    protected String getUrl() {
        return sourceUrl;
    }

    /**
     * For the operation-message bridge: only the "OperationActivity" type opens another page of
     * this kind, titled by the page's data.
     */
    public void gotoPage(JSAPIForAXT.JSReturnData returnData) {
        if ("OperationActivity".equals(returnData.type)) {
            // Uses the same sourceUrl and pageTitle keys that injection reads, and passes a null
            // pageTitle when the page sent no data.
            getActivityJumper().to(OperationMessagePopupJumpActivity.class)
                    .add("sourceUrl", returnData.url)
                    .add("pageTitle", returnData.data != null ? returnData.data.title : null)
                    .jump();
        }
    }

    /**
     * Shares what the page hands over through the page's share engine; the id is not part of a
     * share.
     */
    public void shareWithContent(String title, String content, String imageUrl, String url, String id) {
        commJsAPI.performCommShare(new CommShareData().setTitle(title).setContent(content)
                .setIconUrl(imageUrl).setUrl(url));
    }
}
