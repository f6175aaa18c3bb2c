package com.mivivan.medicalpioneer.community;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.mivivan.common.dialog.CommonAlertDialogFragment;
import com.mivivan.common.dialog.LoadingDialogFragment;
import com.mivivan.medicalpioneer.Screens;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.TestBackend;
import com.mivivan.medicalpioneer.ui.community.PublishPostActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class PublishPostTest {
	private static final String ADD = "/group/publishInfo/addPublish";

	private PublishPostActivity openHelpPost() {
		return Screens.open(PublishPostActivity.class, new Intent().putExtra("id", "2").putExtra("type", 1));
	}

	@Test
	public void helpPostWithTitleImageAndReward() throws Exception {
		PublishPostActivity publish = openHelpPost();
		Screens.click(publish.findViewById(R.id.btn_publish));
		assertEquals("请输入求助标题", ShadowToast.getTextOfLatestToast());

		((EditText) publish.findViewById(R.id.et_title)).setText("头晕");
		((EditText) publish.findViewById(R.id.et_content)).setText("早上起床头晕是血压高吗？");
		((EditText) publish.findViewById(R.id.et_reward)).setText("20");
		File photo = File.createTempFile("photo", ".jpg");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			out.write("abc".getBytes());
		}
		publish.onPhotoPicked(photo.getPath());
		Screens.click(publish.findViewById(R.id.btn_publish));
		Map<String, String> sent = TestBackend.server.lastRequest(ADD);
		assertEquals("头晕", sent.get("publishSubject"));
		assertEquals("早上起床头晕是血压高吗？", sent.get("publishContent"));
		assertEquals("20", sent.get("recourseAmount"));
		assertEquals("YWJj", sent.get("imageUrl"));
		assertTrue(publish.isFinishing());
	}

	@Test
	public void notEnoughPointsOffersTheRechargeAndEndsTheLoading() {
		PublishPostActivity publish = openHelpPost();
		TestBackend.server.route("POST " + ADD, "{\"code\":4002,\"message\":\"积分余额不足\"}");
		// The answer comes after the loading dialog is up, as it does over a network.
		RxJavaPlugins.setIoSchedulerHandler(scheduler -> AndroidSchedulers.from(Looper.getMainLooper()));
		try {
			((EditText) publish.findViewById(R.id.et_content)).setText("求推荐医生");
			Screens.click(publish.findViewById(R.id.btn_publish));
			assertNotNull(publish.getSupportFragmentManager().findFragmentByTag(CommonAlertDialogFragment.CLASS_NAME));
			assertFalse(LoadingDialogFragment.isShowing(publish));
			assertTrue(!publish.isFinishing());
		} finally {
			TestBackend.start();
			TestBackend.server.route("POST " + ADD, "[{\"add\": \"posts\", \"set\": {\"nickName\": \"健康用户\", \"createTime\": \"刚刚\", \"rewardList\": []}},"
					+ "{\"update\": \"posts\", \"where\": {\"recourseAmount\": \"=\"}, \"set\": {\"recourseAmount\": 0}}]");
		}
	}
}
