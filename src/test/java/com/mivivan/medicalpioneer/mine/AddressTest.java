/*
 * Exercises address management reached from the mine tab: adding an address through validation and
 * the area picker, editing, setting a default, deleting after confirmation, the picker's district
 * lists, and picking an address for the points mall. Every test runs with the h1000dp qualifier
 * and signs in first. open clicks address management on the mine view and returns the list screen
 * it started, and rows are found by receiver name. The seeded address belongs to 张三 in 北京市朝阳区.
 */
package com.mivivan.medicalpioneer.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.mivivan.medicalpioneer.Screens;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.TestBackend;
import com.mivivan.medicalpioneer.model.AddressModel;
import com.mivivan.medicalpioneer.ui.address.AddressActivity;
import com.mivivan.medicalpioneer.ui.address.EditAddressActivity;
import com.mivivan.medicalpioneer.ui.integral.ExchangeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class AddressTest {
	@Before
	public void signIn() {
		Screens.signedIn();
	}

	@Test
	public void addWithAreaPickerEditSetDefaultAndDeleteAfterConfirming() {
		View mine = Screens.shown(Screens.main(R.string.tab_mine));
		AddressActivity list = open(mine);
		Screens.click(list, R.id.btn_new);
		EditAddressActivity edit = Screens.next(EditAddressActivity.class);
		type(edit, R.id.et_receiver, "王五");
		Screens.click(edit, R.id.btn_save);
		// Save checks the phone before the area, so each missing field is reported in that order.
		assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
		type(edit, R.id.et_phone, "13900000000");
		type(edit, R.id.et_address, "湖滨路2号");
		Screens.click(edit, R.id.btn_save);
		assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
		// The first click loads the regions, and the second shows the picker over them.
		Screens.click(edit, R.id.tv_area);
		Screens.click(edit, R.id.tv_area);
		Dialog picker = ShadowDialog.getLatestDialog();
		((NumberPicker) ((ViewGroup) picker.findViewById(R.id.stub_picker_wheels)).getChildAt(2)).setValue(1);
		Screens.click(picker.findViewById(R.id.stub_picker_submit));
		assertEquals("福建省厦门市湖里区", ((TextView) edit.findViewById(R.id.tv_area)).getText().toString());
		Screens.click(edit, R.id.btn_save);
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		assertEquals("350206", TestBackend.server.lastRequest("/user/userAddress/add").get("areaId"));

		list = open(mine);
		assertTrue(Screens.texts(Screens.row(list, "王五")).contains("|福建省厦门市湖里区湖滨路2号|"));
		Screens.click(Screens.row(list, "王五").findViewById(R.id.tv_edit));
		edit = Screens.next(EditAddressActivity.class);
		// The edit screen is prefilled with the saved area.
		assertEquals("福建省厦门市湖里区", ((TextView) edit.findViewById(R.id.tv_area)).getText().toString());
		type(edit, R.id.et_phone, "13911111111");
		Screens.click(edit, R.id.btn_save);
		// The update request carries the new phone number.
		assertEquals("13911111111", TestBackend.server.lastRequest("/user/userAddress/update").get("phone"));

		list = open(mine);
		Screens.click(Screens.row(list, "王五").findViewById(R.id.tv_default));
		// Only one default can exist: selecting 王五 deselects 张三.
		assertTrue(Screens.row(list, "王五").findViewById(R.id.tv_default).isSelected());
		assertFalse(Screens.row(list, "张三").findViewById(R.id.tv_default).isSelected());
		Screens.click(Screens.row(list, "王五").findViewById(R.id.tv_delete));
		// Delete removes the row only after the confirm dialog's positive button is clicked.
		Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive));
		assertNull(Screens.find(list.getWindow().getDecorView(), "王五"));
	}

	@Test
	public void editingASeededAddressKeepsItsAreaAndShowsTheNewAddress() {
		View mine = Screens.shown(Screens.main(R.string.tab_mine));
		Screens.click(Screens.row(open(mine), "张三").findViewById(R.id.tv_edit));
		EditAddressActivity edit = Screens.next(EditAddressActivity.class);
		// The seeded area is shown before editing, and saving a new street keeps it.
		assertEquals("北京市北京市朝阳区", ((TextView) edit.findViewById(R.id.tv_area)).getText().toString());
		type(edit, R.id.et_address, "健康路9号");
		Screens.click(edit, R.id.btn_save);
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

		assertTrue(Screens.texts(Screens.row(open(mine), "张三")).contains("|北京市北京市朝阳区健康路9号|"));
		ExchangeActivity exchange = Screens.open(ExchangeActivity.class, new Intent().putExtra("id", "p1"));
		// The exchange screen for product p1 shows 张三's address with the edited street.
		assertEquals("北京市北京市朝阳区健康路9号", ((TextView) exchange.findViewById(R.id.tv_address)).getText().toString());
	}

	@Test
	public void eachCityOffersItsDistricts() {
		Screens.click(open(Screens.shown(Screens.main(R.string.tab_mine))), R.id.btn_new);
		EditAddressActivity edit = Screens.next(EditAddressActivity.class);
		Screens.click(edit, R.id.tv_area); // loads the regions when they are not cached yet
		String[] areas = {"福建省厦门市思明区", "福建省福州市鼓楼区", "北京市北京市东城区", "上海市上海市浦东新区", "广东省广州市天河区"};
		// Each pair holds the province and city wheel indexes; the district wheel stays on its
		// first item, so each expected text ends with that city's first district.
		int[][] provinceAndCity = {{0, 0}, {0, 1}, {1, 0}, {2, 0}, {3, 0}};
		for (int i = 0; i < areas.length; i++) {
			Screens.click(edit, R.id.tv_area);
			Dialog picker = ShadowDialog.getLatestDialog();
			ViewGroup wheels = picker.findViewById(R.id.stub_picker_wheels);
			((NumberPicker) wheels.getChildAt(0)).setValue(provinceAndCity[i][0]);
			((NumberPicker) wheels.getChildAt(1)).setValue(provinceAndCity[i][1]);
			Screens.click(picker.findViewById(R.id.stub_picker_submit));
			assertEquals(areas[i], ((TextView) edit.findViewById(R.id.tv_area)).getText().toString());
		}
	}

	@Test
	public void pointsMallPicksAnAddress() {
		Screens.shown(Screens.main(R.string.tab_mine));
		// With type 1 the list acts as a picker: clicking a row sets RESULT_OK and returns the
		// chosen AddressModel under data.
		Intent pick = new Intent(RuntimeEnvironment.getApplication(), AddressActivity.class).putExtra("type", 1);
		AddressActivity list = Robolectric.buildActivity(AddressActivity.class, pick).setup().get();
		Screens.click(Screens.row(list, "张三"));
		assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
		assertEquals("张三", ((AddressModel) shadowOf(list).getResultIntent().getSerializableExtra("data")).getName());
	}

	private static AddressActivity open(View mine) {
		Screens.click(mine, R.id.tv_address_management);
		return Screens.next(AddressActivity.class);
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}
}
