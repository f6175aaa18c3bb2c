/*
 * Hosts a web page inside fl_container using AgentWeb and lets it hand off links to native
 * screens. The page loads once when the view is set up. The WebViewClient sends any URL that
 * JumpUtils recognises to JumpUtils.jump instead of the web view. It also shows the loading state
 * when a page starts and hides it when the page finishes. onDestroy tears the web view down, and
 * the share button passes fixed strings and a fixed path to ShareHelper.
 */
package com.mivivan.medicalpioneer.ui.guidance;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivivan.common.util.ClickGuard;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseFragment;
import com.mivivan.medicalpioneer.helper.JumpUtils;
import com.mivivan.medicalpioneer.helper.ShareHelper;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

public class GuidanceFragment extends BaseFragment {

    @BindView(R.id.rl_nav) RelativeLayout rlNav;
    @BindView(R.id.fl_container) FrameLayout flContainer;

    /**
     * Stays null until initView runs, and is set back to null in onDestroy, so teardown only
     * happens once.
     */
    private AgentWeb agentWeb;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_guidance;
    }


    @Override
    public Object newPresenter() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        adjustForStatusBar(rlNav);
        // The current time is appended to the URL so each load asks for a new address rather than
        // one seen before.
        agentWeb = AgentWeb.with(context)
                .setAgentWebParent(flContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebChromeClient(progressListener)
                .setWebViewClient(webViewClient)
                .createAgentWeb()
                .ready()
                .go("https://h5.health-guide.example/guidance?t=" + System.currentTimeMillis());
    }

    /**
     * Only logs progress, because the bar itself comes from useDefaultIndicator().
     */
    private WebChromeClient progressListener = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            Log.i(getTag(), "progress:" + newProgress);
        }
    };

    private WebViewClient webViewClient = new WebViewClient() {
        // Returning true keeps the WebView from loading a URL that has already been handed to a
        // native screen. Other URLs fall back to the default handling.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (JumpUtils.isJumpUrl(url)) {
                JumpUtils.jump(context, url);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        // On API 24 and up the WebView calls this request-based overload, so it must repeat the
        // same jump check as the String version.
        @RequiresApi(24)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            if (JumpUtils.isJumpUrl(url)) {
                JumpUtils.jump(context, url);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Every page start, redirects included, shows the loading state again. onPageFinished
            // hides it.
            showLoading();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            hideLoading();
        }
    };

    @Override
    public void onDestroy() {
        // The cache is cleared and the web view destroyed before the views are removed from the
        // container. The reference is then dropped, so a second call does nothing.
        if (agentWeb != null) {
            agentWeb.clearWebCache();
            agentWeb.destroy();
            flContainer.removeAllViews();
            agentWeb = null;
        }
        super.onDestroy();
    }

    @OnClick(R.id.iv_share)
    public void share() {
        // Rapid repeat taps are ignored, as in the other share buttons.
        if (ClickGuard.isFastDoubleClick(R.id.iv_share)) return;

        ShareHelper.share(getActivity(), R.mipmap.img_share, getString(R.string.share_description), getString(R.string.share_description), "pages/message/main");

    }
}
