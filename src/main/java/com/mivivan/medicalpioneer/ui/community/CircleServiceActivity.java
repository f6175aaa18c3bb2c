/*
 * Loads one service article of a circle, chosen by circle id and type, and shows its title in the
 * bar and its HTML body as text. start packs both into the intent, initView sets a placeholder
 * title and asks the presenter, and showService replaces title and body when given a service.
 */
package com.mivivan.medicalpioneer.ui.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnActivity;
import com.mivivan.medicalpioneer.model.ServiceModel;
import com.mivivan.medicalpioneer.ui.community.presenter.CircleServicePresenter;

/**
 * The article of one service of a circle.
 */
public class CircleServiceActivity extends BaseReturnActivity<CircleServicePresenter> {

    public static void start(Context context, String groupId, int type) {
        Intent intent = new Intent(context, CircleServiceActivity.class);
        intent.putExtra("id", groupId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_service;
    }

    @Override
    public CircleServicePresenter newPresenter() {
        return new CircleServicePresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        showTitle(R.string.circle_service);
        showLoading();
        // A missing type extra sends 0.
        getPresenter().loadServices(getIntent().getStringExtra("id"), getIntent().getIntExtra("type", 0));
    }

    public void showService(ServiceModel service) {
        // A null service leaves the circle_service title and an empty body.
        if (service != null) {
            showTitle(service.getArticleTitle());
            ((TextView) findViewById(R.id.tv_content)).setText(Html.fromHtml(service.getArticleDetail()));
        }
    }
}
