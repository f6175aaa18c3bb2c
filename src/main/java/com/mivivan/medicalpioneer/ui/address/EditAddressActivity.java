/*
 * Creates a new address, or edits one passed in under the "data" extra, then saves it through
 * EditAddressPresenter. Region choices come from a flat list of AreaModel items, read from cached
 * JSON in preferences when present and otherwise loaded by the presenter and handed back through
 * setAreas. buildAreaOptions turns that list into three index-aligned lists for a
 * province/city/district picker. The picker's choice fills the three selected fields, which save
 * copies into the model before sending a create or an update.
 */
package com.mivivan.medicalpioneer.ui.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mivivan.common.task.TaskExecutor;
import com.mivivan.common.task.PriorityTask;
import com.mivivan.common.util.ClickGuard;
import com.mivivan.common.util.PrefsHolder;
import com.mivivan.common.util.SharedPrefs;
import com.mivivan.common.util.StringUtils;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnActivity;
import com.mivivan.medicalpioneer.model.AddressModel;
import com.mivivan.medicalpioneer.model.AreaModel;
import com.mivivan.medicalpioneer.ui.address.presenter.EditAddressPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑地址
 *
 */
public class EditAddressActivity extends BaseReturnActivity {
    @BindView(R.id.et_receiver) EditText etReceiver;
    @BindView(R.id.et_phone) EditText etPhone;
    @BindView(R.id.tv_area) TextView tvArea;
    @BindView(R.id.et_address) EditText etAddress;
    @BindView(R.id.et_template) EditText etTemplate;
    @BindView(R.id.sv_default) Switch svDefault;

    /**
     * Null in new-address mode until save() creates one; otherwise it is the object from the
     * intent, which save changes in place.
     */
    AddressModel address;
    List<AreaModel> allAreas;
    /**
     * Parallel lists for the picker: cities.get(i) belongs to provinces.get(i), and
     * districts.get(i).get(j) belongs to cities.get(i).get(j).
     */
    List<AreaModel> provinces;
    List<List<AreaModel>> cities;
    List<List<List<AreaModel>>> districts;
    /**
     * Set either by fillAddress from the stored address or by the picker; save() reads all three.
     */
    AreaModel selectedProvince;
    AreaModel selectedCity;
    AreaModel selectedDistrict;

    @Override
    public Object createPresenter() {
        return newPresenter();
    }

    public static void start(Context context, AddressModel address) {
        Intent intent = new Intent(context, EditAddressActivity.class);
        // A null address still goes into the extra; initViews then reads null and stays in new
        // mode.
        intent.putExtra("data", address);
        context.startActivity(intent);
    }

    public EditAddressPresenter newPresenter() {
        return new EditAddressPresenter();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        showTitle(R.string.new_address);
        address = (AddressModel) getIntent().getSerializableExtra("data");
        if (address != null) {
            showTitle(R.string.edit_address);
            fillAddress();
        }
        // Cached JSON is parsed off the UI thread. The result is assigned and built back on the UI
        // thread, so allAreas and the option lists are only changed there.
        String areaData = PrefsHolder.of(context).get("areaData");
        if (StringUtils.isNotEmpty(areaData)) {
            TaskExecutor.submit(new PriorityTask("handleArea") {
                @Override
                public void execute() {
                    List<AreaModel> areas = new Gson().fromJson(areaData, new TypeToken<List<AreaModel>>(){}.getType());
                    runOnUiThread(() -> {
                        allAreas = areas;
                        buildAreaOptions();
                    });
                }
            });
        } else {
            // With no cache, the presenter fetches the areas and setAreas stores them.
            showLoading();
            ((EditAddressPresenter) getPresenter()).loadAreas();
        }
    }

    /**
     * Rebuilds the three selections as bare AreaModel objects holding only a name and an id, so
     * save() works even if the user never opens the picker.
     */
    private void fillAddress() {
        etReceiver.setText(address.getName());
        // Moves the cursor to the end of the prefilled name.
        etReceiver.setSelection(etReceiver.getText().toString().length());
        etPhone.setText(address.getPhone());
        selectedProvince = new AreaModel();
        selectedProvince.setRegionName(address.getProvinceName());
        selectedProvince.setId(address.getProvinceId());
        selectedCity = new AreaModel();
        selectedCity.setRegionName(address.getCityName());
        selectedCity.setId(address.getCityId());
        selectedDistrict = new AreaModel();
        selectedDistrict.setRegionName(address.getAreaName());
        selectedDistrict.setId(address.getAreaId());
        tvArea.setText(address.getProvinceName() + address.getCityName() + address.getAreaName());
        etAddress.setText(address.getAddress());
        svDefault.setChecked(address.getIsDefault() == 1);
    }

    /**
     * Does nothing until the areas have arrived.
     */
    private void buildAreaOptions() {
        if (allAreas == null) {
            return;
        }
        provinces = new ArrayList<>();
        cities = new ArrayList<>();
        districts = new ArrayList<>();
        for(AreaModel area : allAreas) {
            // Region grade "1" marks a province, "2" a city and "3" a district. Children are
            // matched by comparing regionPid with the parent's id.
            if("1".equals(area.getRegionGrade())){
                provinces.add(area);
            }
        }
        for (AreaModel pro: provinces) {
            List<AreaModel> cityList = new ArrayList<>();
            for (AreaModel area : allAreas) {
                if("2".equals(area.getRegionGrade()) && pro.getId().equals(area.getRegionPid())){
                    cityList.add(area);
                }
            }
            // A province with no cities stands in as its own single city, so every province index
            // has at least one entry for the picker.
            if(cityList.size() == 0) {
                cityList.add(pro);
            }
            cities.add(cityList);
        }
        // Each level rescans all of allAreas for every parent, so the work grows with the number
        // of parents times the total number of areas.
        for (List<AreaModel> cityList : cities) {
            List<List<AreaModel>> childList = new ArrayList<>();
            for (AreaModel city : cityList) {
                List<AreaModel> cList = new ArrayList<>();
                for (AreaModel area : allAreas) {
                    // Entries with exactly this region name are never offered as districts.
                    if ("市辖区".equals(area.getRegionName())) {
                        continue;
                    }
                    if ("3".equals(area.getRegionGrade()) && city.getId().equals(area.getRegionPid())) {
                        cList.add(area);
                    }
                }
                // In the same way, a city without districts becomes its own only district. For
                // example, a province P with no grade-2 children and no grade-3 children of P
                // yields cities [P] and districts [[P]], so picking it sets all three selections
                // to P.
                if(cList.size() == 0) {
                    cList.add(city);
                }
                childList.add(cList);
            }
            districts.add(childList);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_address;
    }

    @OnClick(R.id.btn_save)
    public void save() {
        if (ClickGuard.isFastDoubleClick()) {
            return;
        }
        // Checks run in order and stop at the first failure; an empty field shows its own hint
        // text as the toast.
        if (etReceiver.getText().toString().isEmpty()) {
            toast(etReceiver.getHint().toString());
            return;
        }
        if (etPhone.getText().toString().isEmpty()) {
            toast(etPhone.getHint().toString());
            return;
        }
        if (etAddress.getText().toString().isEmpty()) {
            toast(etAddress.getHint().toString());
            return;
        }
        // selectedProvince stands for the whole area choice, because the picker and fillAddress
        // always set all three together.
        if (selectedProvince == null) {
            showToast(R.string.please_select_area);
            return;
        }
        if (etAddress.getText().toString().isEmpty()) {
            toast(etAddress.getHint().toString());
            return;
        }
        // In edit mode the intent's object is updated in place; in new mode a fresh model is
        // created and kept in address.
        if (address == null) {
            address = new AddressModel();
        }
        address.setName(etReceiver.getText().toString());
        address.setPhone(etPhone.getText().toString());
        address.setProvinceId(selectedProvince.getId());
        address.setProvinceName(selectedProvince.getRegionName());
        address.setCityId(selectedCity.getId());
        address.setCityName(selectedCity.getRegionName());
        address.setAreaId(selectedDistrict.getId());
        address.setAreaName(selectedDistrict.getRegionName());
        address.setAddress(etAddress.getText().toString());
        // The switch maps to 1 when on and 0 when off, matching the == 1 check in fillAddress.
        address.setIsDefault(svDefault.isChecked() ? 1 : 0);
        address.setUserId(SharedPrefs.getString3(context, "id"));
        // An empty id means the address has never been stored, so it is created; otherwise the
        // existing record is updated.
        if (StringUtils.isEmpty(address.getId())) {
            ((EditAddressPresenter) getPresenter()).saveAddress(address);
        } else {
            ((EditAddressPresenter) getPresenter()).updateAddress(address);
        }
    }

    @OnClick(R.id.tv_area)
    public void selectArea() {
        // Before the areas arrive this only starts a load, and the picker opens on a later tap
        // once setAreas has built the options. While cached JSON is still being parsed, allAreas
        // is also null, so a tap then starts a presenter load as well.
        if (allAreas == null) {
            showLoading();
            ((EditAddressPresenter) getPresenter()).loadAreas();
        } else {
            showAreaPicker();
        }
    }

    private void showAreaPicker() {
        // Hides the keyboard first so it does not cover the picker.
        hideKeyboard(tvArea);
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The three indices pick from the parallel lists built by buildAreaOptions.
                selectedProvince = provinces.get(options1);
                selectedCity = cities.get(options1).get(options2);
                selectedDistrict = districts.get(options1).get(options2).get(options3);
                tvArea.setText(selectedProvince.getRegionName() + selectedCity.getRegionName() + selectedDistrict.getRegionName());
            }
        }).setTitleText(getString(R.string.location_area)).setTitleColor(getResources().getColor(R.color.color_999999))
                .setCancelColor(getResources().getColor(R.color.color_333333)).setSubmitColor(getResources().getColor(R.color.colorPrimary)).build();
        // All three lists are passed together so the picker can link its wheels by index.
        pickerView.setPicker(provinces, cities, districts);
        pickerView.show();
    }

    public void onSaveSuccess() {
        showToast(R.string.save_success);
        // Leaves the editor after a successful save; AddressActivity reloads in its onResume.
        onBackPressed();
    }

    /**
     * Takes freshly loaded areas, builds the picker options and caches the list as JSON under
     * "areaData", which initViews reads the next time the screen opens.
     */
    public void setAreas(List<AreaModel> areas) {
        allAreas = areas;
        buildAreaOptions();
        PrefsHolder.of(context).put("areaData", new Gson().toJson(allAreas));
    }
}
