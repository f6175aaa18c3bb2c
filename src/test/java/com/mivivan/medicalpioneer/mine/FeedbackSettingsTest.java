/*
 * Robolectric tests of the feedback and warning-setting screens, reached from the Mine tab through
 * the Screens helper and signed in before each test. The feedback test checks two sends. An empty
 * send shows a hint toast and keeps the screen open. A typed send reaches TestBackend's add
 * endpoint and closes the screen. The warning test turns switches off, reopens the screen, and
 * checks that their states were kept and that the rows of a switched-off option are hidden.
 */
package com.mivivan.medicalpioneer.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import com.mivivan.medicalpioneer.Screens;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.TestBackend;
import com.mivivan.medicalpioneer.ui.mine.FeedbackActivity;
import com.mivivan.medicalpioneer.ui.mine.SettingActivity;
import com.mivivan.medicalpioneer.ui.mine.WarningSettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FeedbackSettingsTest {
	/**
	 * Runs before each test, so every test here starts signed in.
	 */
	@Before
	public void signIn() {
		Screens.signedIn();
	}

	@Test
	public void emptyFeedbackShowsItsHintAndTextIsSent() {
		Screens.click(Screens.shown(Screens.main(R.string.tab_mine)), R.id.tv_feedback);
		FeedbackActivity feedback = Screens.next(FeedbackActivity.class);
		Screens.click(feedback, R.id.btn_send);
		assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());
		// A refused send must leave the screen open so the user can type.
		assertFalse(feedback.isFinishing());
		((EditText) feedback.findViewById(R.id.et_feedback)).setText("希望增加夜间模式");
		Screens.click(feedback, R.id.btn_send);
		// The typed text must arrive unchanged as the feedbackDetails field, and only the
		// successful send finishes the activity.
		assertEquals("希望增加夜间模式", TestBackend.server.lastRequest("/user/userFeedbackInfo/add").get("feedbackDetails"));
		assertTrue(feedback.isFinishing());
	}

	@Test
	public void notificationSwitchesAreKeptAndHideTheirOptions() {
		View mine = Screens.shown(Screens.main(R.string.tab_mine));
		Screens.click(mine, R.id.tv_setting);
		Screens.click(Screens.next(SettingActivity.class), R.id.tv_warning_setting);
		WarningSettingActivity warning = Screens.next(WarningSettingActivity.class);
		assertTrue(((Switch) warning.findViewById(R.id.sv_notification)).isChecked());
		// Vibrate is turned off while the notification switch is still on and its option rows are
		// shown.
		Screens.click(warning, R.id.sv_vibrate);
		Screens.click(warning, R.id.sv_notification);
		// Turning notifications off hides the voice row, checked here on the same screen.
		assertEquals(View.GONE, warning.findViewById(R.id.ll_voice).getVisibility());
		// Reopening from the Mine view held since the start gives a new WarningSettingActivity, so
		// the checks below read kept state rather than the old views.
		Screens.click(mine, R.id.tv_setting);
		Screens.click(Screens.next(SettingActivity.class), R.id.tv_warning_setting);
		warning = Screens.next(WarningSettingActivity.class);
		assertFalse(((Switch) warning.findViewById(R.id.sv_notification)).isChecked());
		assertFalse(((Switch) warning.findViewById(R.id.sv_vibrate)).isChecked());
		// Voice was never touched, so it stays on even though notifications are off.
		assertTrue(((Switch) warning.findViewById(R.id.sv_voice)).isChecked());
		assertEquals(View.GONE, warning.findViewById(R.id.ll_vibrate).getVisibility());
	}
}
