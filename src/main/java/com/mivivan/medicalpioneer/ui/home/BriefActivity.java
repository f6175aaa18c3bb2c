/*
 * Renders an HTML string handed in by the caller as rich text, on a screen titled with the
 * hospital brief string, and uses no presenter. Callers open it through start, which stores the
 * content under the "data" extra that initView reads back.
 */
package com.mivivan.medicalpioneer.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnActivity;
import com.zzhoujay.richtext.RichText;

public class BriefActivity extends BaseReturnActivity {

    @BindView(R.id.tv_content)
    TextView tvContent;

    public static void start(Context context, String content) {
        Intent i = new Intent(context, BriefActivity.class);
        // The "data" key must match the getStringExtra call in initView, or the screen renders
        // nothing from the caller.
        i.putExtra("data", content);
        context.startActivity(i);
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        showTitle(R.string.hospital_brief);
        RichText.fromHtml(getIntent().getStringExtra("data"))
                .into(tvContent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_brief;
    }
}
