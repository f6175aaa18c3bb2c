/*
 * Shows a single news article: start() packs the article id into an intent, initData reads it back
 * and asks NewsDetailPresenter for the article, and the presenter later calls showNews with the
 * model. The article body is rendered with RichText into a TextView, and the RichText state held
 * for this context is cleared when the activity is destroyed.
 */
package com.mivivan.medicalpioneer.ui.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnActivity;
import com.mivivan.medicalpioneer.model.NewsModel;
import com.mivivan.medicalpioneer.ui.news.presenter.NewsDetailPresenter;
import com.zzhoujay.richtext.RichText;

public class NewsDetailActivity extends BaseReturnActivity {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;

    private String newsId;

    /**
     * The key "id" must match the one initData reads back with getStringExtra.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_detail;
    }

    @Override
    public NewsDetailPresenter newP() {
        return new NewsDetailPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        showTitle(R.string.detail);
        // newsId is null if the activity was started without the "id" extra, and is then passed to
        // the presenter as is.
        newsId = getIntent().getStringExtra("id");
        showLoading();
        ((NewsDetailPresenter) getPresenter()).loadNewsDetail(newsId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy so RichText releases what it holds for this context once
        // the activity is gone.
        RichText.clear(context);
    }

    public void showNews(NewsModel model) {
        tvName.setText(model.getArticleTitle());
        // The show_publish_time string resource takes the creation time as its format argument.
        tvTime.setText(getString(R.string.show_publish_time, model.getCreateTime()));
        // The article body is parsed by RichText, which puts the formatted content into tvContent.
        RichText.from(model.getArticleDetail()).into(tvContent);
    }
}
