package com.mivivan.medicalpioneer.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.TestBackend;
import com.mivivan.medicalpioneer.ui.mine.FeedbackActivity;
import com.mivivan.medicalpioneer.ui.mine.SettingActivity;
import com.mivivan.medicalpioneer.ui.mine.WarningSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FeedbackSettingsTest {

	@Test
	public void emptyFeedbackShowsItsHintAndTextIsSent() {
		Ui.click(Ui.mineTab(), R.id.tv_feedback);
		FeedbackActivity feedback = Ui.next(FeedbackActivity.class);
		Ui.click(feedback, R.id.btn_send);
		assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());
		assertFalse(feedback.isFinishing());
		((EditText) feedback.findViewById(R.id.et_feedback)).setText("希望增加夜间模式");
		Ui.click(feedback, R.id.btn_send);
		assertEquals("希望增加夜间模式", TestBackend.server.lastRequest("/user/userFeedbackInfo/add").get("feedbackDetails"));
		assertTrue(feedback.isFinishing());
	}

	@Test
	public void notificationSwitchesAreKeptAndHideTheirOptions() {
		View mine = Ui.mineTab();
		Ui.click(mine, R.id.tv_setting);
		Ui.click(Ui.next(SettingActivity.class), R.id.tv_warning_setting);
		WarningSettingActivity warning = Ui.next(WarningSettingActivity.class);
		assertTrue(((Switch) warning.findViewById(R.id.sv_notification)).isChecked());
		Ui.click(warning, R.id.sv_vibrate);
		Ui.click(warning, R.id.sv_notification);
		assertEquals(View.GONE, warning.findViewById(R.id.ll_voice).getVisibility());
		Ui.click(mine, R.id.tv_setting);
		Ui.click(Ui.next(SettingActivity.class), R.id.tv_warning_setting);
		warning = Ui.next(WarningSettingActivity.class);
		assertFalse(((Switch) warning.findViewById(R.id.sv_notification)).isChecked());
		assertFalse(((Switch) warning.findViewById(R.id.sv_vibrate)).isChecked());
		assertTrue(((Switch) warning.findViewById(R.id.sv_voice)).isChecked());
		assertEquals(View.GONE, warning.findViewById(R.id.ll_vibrate).getVisibility());
	}
}
