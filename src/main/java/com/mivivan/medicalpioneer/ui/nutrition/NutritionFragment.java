/*
 * Hosts a web page inside the fragment with AgentWeb and routes some of its links into native
 * screens. initData builds the AgentWeb instance in the container view and attaches a progress
 * logger and a WebViewClient. That client hands any URL that JumpUtils recognises to
 * JumpUtils.jump instead of the WebView, and it shows or hides the loading indicator as pages
 * start and finish. A share button shares a fixed description, and onDestroy tears the web view
 * down.
 */
package com.mivivan.medicalpioneer.ui.nutrition;

import android.graphics.Bitmap;
import android.os.Build.VERSION_CODES;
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

public class NutritionFragment extends BaseFragment {
    @BindView(R.id.rl_nav)
    RelativeLayout rlNav;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;

    private AgentWeb agentWeb;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_nutrition;
    }

    @Override
    public Object newP() {
        // No presenter is created; the fragment works with AgentWeb directly.
        return null;
    }

    @Override
    public void initData(Bundle bundle) {
        adjustForStatusBar(rlNav);

        // The current time is appended as a query parameter, so each load requests a distinct URL.
        // progressListener and webViewClient are field initializers, so they already exist when
        // this runs even though they are declared further down.
        agentWeb = AgentWeb.with(activity)
                        .setAgentWebParent(flContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                        .useDefaultIndicator()
                        .setWebChromeClient(progressListener)
                        .setWebViewClient(webViewClient)
                        .createAgentWeb()
                        .ready()
                        .go("https://h5.healthsite.example/nutrition?t=" + System.currentTimeMillis());
    }

    private WebChromeClient progressListener = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            Log.i(NutritionFragment.this.getTag(), "progress:" + newProgress);
        }
    };

    private WebViewClient webViewClient = new WebViewClient() {
        // WebViews before API 24 call this string overload. Returning true tells the WebView not
        // to load the URL because the app has already handled it.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (JumpUtils.canJump(url)) {
                JumpUtils.jump(NutritionFragment.this.activity, url);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        // From API 24 the WebView calls this request-based overload instead, so the same JumpUtils
        // check is repeated here.
        @RequiresApi(api = VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            if (JumpUtils.canJump(url)) {
                JumpUtils.jump(NutritionFragment.this.activity, url);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            NutritionFragment.this.showLoading();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            NutritionFragment.this.hideLoading();
        }
    };

    @OnClick(R.id.iv_share)
    public void share() {
        // Repeated taps on the share icon within the guard's interval are ignored.
        if (ClickGuard.isFastDoubleClick(R.id.iv_share)) return;
        ShareHelper.share(getActivity(), R.mipmap.img_share,
                getString(R.string.share_description),
                getString(R.string.share_description),
                "pages/nutrition/nutrition");
    }

    @Override
    public void onDestroy() {
        // The cache is cleared and AgentWeb is destroyed before its views are removed from the
        // container. Setting the field to null makes a second call skip this block.
        if (agentWeb != null) {
            agentWeb.clearWebCache();
            agentWeb.destroy();
            flContainer.removeAllViews();
            agentWeb = null;
        }
        super.onDestroy();
    }
}
