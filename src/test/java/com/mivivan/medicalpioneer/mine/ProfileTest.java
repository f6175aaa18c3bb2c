/*
 * Robolectric tests of the profile screen, signed in before each test. A new nickname is saved
 * through the updateUserInfo request, confirmed with a toast and shown at once on the Mine view
 * already open. An empty nickname is refused with a hint and the screen stays open. The rename
 * helper opens the profile from the name, swaps the nickname and saves.
 */
package com.mivivan.medicalpioneer.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mivivan.medicalpioneer.Screens;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.TestBackend;
import com.mivivan.medicalpioneer.ui.mine.PersonActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
	@Before
	public void signIn() {
		Screens.signedIn();
	}

	@Test
	public void editedNicknameIsSavedAndShownOnTheMineTab() {
		View mine = Screens.shown(Screens.main(R.string.tab_mine));
		// rename returns the nickname shown before editing, so this also checks that the old name
		// 健康用户 was loaded.
		assertEquals("健康用户", rename(mine, "新昵称"));
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		assertEquals("新昵称", TestBackend.server.lastRequest("/user/medicalUser/updateUserInfo").get("nickName"));
		// The Mine view taken before the edit must show the new name without being reopened.
		assertEquals("新昵称", ((TextView) mine.findViewById(R.id.tv_name)).getText().toString());
	}

	@Test
	public void emptyNicknameIsRefusedWithItsHint() {
		// Opened here from the avatar, while rename opens the profile from the name, so both
		// entries are covered.
		Screens.click(Screens.shown(Screens.main(R.string.tab_mine)), R.id.iv_avatar);
		PersonActivity person = Screens.next(PersonActivity.class);
		((EditText) person.findViewById(R.id.et_nick_name)).setText("");
		Screens.click(person, R.id.btn_save);
		assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
		// A refused save must not close the screen.
		assertTrue(!person.isFinishing());
	}

	/** Opens the profile from the name, replaces the nickname and saves; returns the nickname it showed. */
	private static String rename(View mine, String nickName) {
		Screens.click(mine, R.id.tv_name);
		PersonActivity person = Screens.next(PersonActivity.class);
		EditText name = person.findViewById(R.id.et_nick_name);
		String shown = name.getText().toString();
		name.setText(nickName);
		Screens.click(person, R.id.btn_save);
		// A failing save fails inside rename, before the caller's checks run.
		assertTrue(person.isFinishing());
		return shown;
	}
}
