/*
 * Shows a screen titled by the caller whose text is a notice fetched by type. start puts type and
 * title into the intent; init reads them back, shows the loader, requests the notice and renders
 * its HTML detail, and a failed request hides the loader and shows the error.
 */
package com.mivivan.medicalpioneer.ui.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.api.ApiServiceHolder;
import com.mivivan.medicalpioneer.api.ResultObserver;
import com.mivivan.medicalpioneer.base.BaseReturnActivity;
import com.mivivan.medicalpioneer.model.ArticleModel;
import com.mivivan.medicalpioneer.model.BaseModel;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

/**
 * A notice text of one type (4 privacy policy, 5 about us, 6 service agreement) under the given title.
 */
public class ArticleActivity extends BaseReturnActivity {

	public static void start(Context context, int type, String title) {
		Intent intent = new Intent(context, ArticleActivity.class);
		intent.putExtra("type", type);
		intent.putExtra("title", title);
		context.startActivity(intent);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_article;
	}

	@Override
	public void init(Bundle savedInstanceState) {
		showTitle(getIntent().getStringExtra("title"));
		TextView tvContent = findViewById(R.id.tv_content);
		showLoading();
		// A missing type extra sends 0; bindToLifecycle ties the subscription to this activity's
		// lifecycle.
		ApiServiceHolder.getService().getNoticeDetails(getIntent().getIntExtra("type", 0))
				.compose(XApi.<BaseModel<ArticleModel>>getApiTransformer())
				.compose(XApi.getScheduler())
				.compose(bindToLifecycle())
				.subscribe(new ResultObserver<BaseModel<ArticleModel>>() {
					@Override
					public void handleResult(BaseModel<ArticleModel> model) {
						hideLoading();
						// A null result still hides the loader but leaves the text empty.
						if (model.result != null) {
							// Html.fromHtml turns the detail's markup into styled text for the
							// TextView.
							tvContent.setText(Html.fromHtml(model.result.getInfoDetail()));
						}
					}

					@Override
					protected void onError(NetError error) {
						hideLoading();
						// The loader is hidden on both paths so it never stays up after the
						// request ends.
						showError(error);
					}
				});
	}
}
