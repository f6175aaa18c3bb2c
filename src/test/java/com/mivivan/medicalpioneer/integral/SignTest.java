package com.mivivan.medicalpioneer.integral;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.Button;
import android.widget.TextView;

import com.mivivan.medicalpioneer.Screens;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.ui.integral.SignActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SignTest {

	@Test
	public void signingShowsTheDialogAndTheSignedState() {
		Screens.signedIn();
		SignActivity sign = Screens.open(SignActivity.class, new Intent(RuntimeEnvironment.getApplication(), SignActivity.class));
		TextView day = sign.findViewById(R.id.tv_sign_day);
		Button button = sign.findViewById(R.id.btn_sign);
		assertEquals("已连续签到2天", day.getText().toString());
		String grid = Screens.texts(sign.findViewById(R.id.rv_list));
		assertTrue(grid, grid.contains("第2天已签") && grid.contains("第3天") && grid.contains("第8天|+15积分"));
		assertTrue(button.isEnabled());

		Screens.click(button);

		DialogFragment dialog = (DialogFragment) sign.getSupportFragmentManager().findFragmentByTag("SignSuccessDialog");
		assertTrue(Screens.texts(dialog.getView()).contains("已连续签到3天"));
		assertEquals("已连续签到3天", day.getText().toString());
		assertFalse(button.isEnabled());
		assertEquals("今日已签到", button.getText().toString());
	}
}
