/*
 * Shows the user's addresses in a paged pull-to-refresh list, where each row can be made default,
 * edited or deleted. Work goes through AddressPresenter: loadData requests the current page, and
 * onPageLoaded receives the result, replacing or appending items and advancing page. onResume
 * resets to page 1 and reloads, so the list is current again after returning from
 * EditAddressActivity. When opened with the "type" extra set to 1, tapping a row returns that
 * address to the caller.
 */
package com.mivivan.medicalpioneer.ui.address;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.OnClick;

import com.mivivan.common.dialog.CommonAlertDialogFragment;
import com.mivivan.common.util.ClickGuard;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnRefreshActivity;
import com.mivivan.medicalpioneer.model.AddressModel;
import com.mivivan.medicalpioneer.model.BasePageModel;
import com.mivivan.medicalpioneer.ui.adapter.AddressAdapter;
import com.mivivan.medicalpioneer.ui.address.presenter.AddressPresenter;
import com.mivivan.medicalpioneer.ui.listener.AddressActionListener;

/**
 * 收货地址
 *
 */
public class AddressActivity extends BaseReturnRefreshActivity {
    AddressAdapter adapter;
    /**
     * Read from the intent in initViews; start() never sets it, so it stays 0 there and row taps
     * do nothing.
     */
    int type; // 1 用户选择

    @Override
    public Object createPresenter() {
        // getPresenter() is later cast to AddressPresenter, so this must return that type.
        return newPresenter();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, AddressActivity.class);
        context.startActivity(intent);
    }

    public AddressPresenter newPresenter() {
        return new AddressPresenter();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        showTitle(R.string.receive_address);
        type = getIntent().getIntExtra("type", 0);
        srlRefresh.setOnRefreshListener(refreshListener);
        srlRefresh.setOnLoadMoreListener(loadMoreListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new AddressAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setItemListener(position -> {
            if (type == 1) {
                AddressModel model = adapter.getItem(position);
                Intent intent = new Intent();
                // The chosen AddressModel goes back under the "data" extra along with RESULT_OK,
                // and finish() closes the list right away.
                intent.putExtra("data", model);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        // Row buttons come here: setting a default and deleting go through the presenter with the
        // address id, and editing opens EditAddressActivity with the whole address.
        adapter.setOperationListener(new AddressActionListener() {
            @Override
            public void onAddressSave(AddressModel address) {
                showLoading();
                ((AddressPresenter) getPresenter()).setDefaultAddress(address.getId());
            }

            @Override
            public void onAddressUpdate(AddressModel address) {
                EditAddressActivity.start(context, address);
            }

            @Override
            public void onAddressRemove(AddressModel address) {
                showDeleteDialog(address);
            }
        });
        // Only the loading state starts here; the first request comes from onResume.
        showLoading();
    }

    private void showDeleteDialog(AddressModel address) {
        // The dialog is built non-cancelable. Only its positive button calls deleteAddress with
        // the address id, and the cancel button gets a null listener.
        new CommonAlertDialogFragment.Builder(context).setTitle(R.string.delete_address)
                .setMessage(R.string.tip_delete_address)
                .setPositiveButton(R.string.delete, which -> {
                    showLoading();
                    ((AddressPresenter) getPresenter()).deleteAddress(address.getId());
                }).setNegativeButton(R.string.cancel, null).setCancelable(false)
                .create().show(getSupportFragmentManager(), AddressActivity.class.getSimpleName());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting page before loadData makes onPageLoaded replace the items rather than append
        // to them.
        page = 1;
        loadData();
    }

    @Override
    protected void loadData() {
        ((AddressPresenter) getPresenter()).loadAddresses(page);
    }

    @OnClick(R.id.btn_new)
    public void newAddress() {
        // A quick second tap is dropped, so only one editor opens.
        if (ClickGuard.isFastDoubleClick()) {
            return;
        }
        // A null address makes EditAddressActivity start in new-address mode.
        EditAddressActivity.start(context, null);
    }

    /**
     * Receives one page of results: page 1 replaces the items and later pages append. While fewer
     * items are shown than data.getTotal(), page moves on for the next load-more; for example, 10
     * shown of 25 sets page to 2, and 25 of 25 closes load-more with no more data.
     */
    public void onPageLoaded(BasePageModel<AddressModel> data) {
        if (page == 1) {
            adapter.setItems(data.getRecords());
        } else {
            adapter.addItems(data.getRecords());
        }
        if (adapter.getItemCount() < data.getTotal()) {
            page++;
        } else {
            srlRefresh.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Starts an automatic pull-to-refresh on srlRefresh.
     */
    public void finishRefresh2() {
        srlRefresh.autoRefresh();
    }
}
