/*
 * Shows a disease's glossary text, which arrives as HTML in the launching intent along with a
 * title and the disease id. The title falls back to a default string when empty. The share button
 * builds a link from the disease id and passes it, with the same title, to ShareHelper for the
 * WEIXIN platform. The screen has no presenter.
 */
package com.mivivan.medicalpioneer.ui.guidance;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivivan.common.util.ClickGuard;
import com.mivivan.common.util.StringUtils;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnActivity;
import com.mivivan.medicalpioneer.listener.ShareListener;
import com.mivivan.medicalpioneer.helper.ShareHelper;

public class GlossaryActivity extends BaseReturnActivity {

    @BindView(R.id.tv_content) TextView tvContent;

    private String title;
    private String diseaseId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_glossary;
    }

    @Override
    public Object newPresenter() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        diseaseId = getIntent().getStringExtra("diseaseId");
        title = getIntent().getStringExtra("title");
        String data = getIntent().getStringExtra("data");

        // Both a missing and an empty title extra fall through to the default glossary title.
        if (StringUtils.isEmpty(title)) {
            showTitle(R.string.glossary);
        } else {
            showTitle(title);
        }

        // Html.fromHtml turns the markup into styled text; with no data the view keeps its layout
        // text.
        if (StringUtils.isNotEmpty(data)) {
            tvContent.setText(Html.fromHtml(data));
        }
    }

    @OnClick(R.id.iv_share)
    public void share() {
        // A second tap on the same button in quick succession returns early, so only one share
        // sheet opens.
        if (ClickGuard.isFastDoubleClick(R.id.iv_share)) return;

        // The disease id is sent as the id query parameter.
        String url = "https://h5.health-guide.example/glossary?isShare=1&id=" + diseaseId;
        ShareHelper.share(context, ShareListener.SharePlatform.WEIXIN, R.mipmap.img_share, url, title, getString(R.string.glossary_share));
    }
}
