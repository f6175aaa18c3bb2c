/*
 * Shows a city picker in which row 0 is a four-column grid of hot cities and every later row is
 * one city from the sorted list. getItemViewType picks the row kind by position and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder then either hands the hot-city
 * list and listener to the nested PositionAdapter or binds one city row. A city row shows a letter
 * header only when its letter differs from the row above, so the cities list must already be
 * grouped by letter, and city-row taps go to the AreaSelectListener.
 */
package com.mivivan.medicalpioneer.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.model.AreaModel;
import com.mivivan.medicalpioneer.ui.listener.AreaSelectListener;

import java.util.List;

public class CityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HOT_CITY = 0;
    private static final int TYPE_CITY = 1;

    private AreaSelectListener listener;
    private List<AreaModel> hotCities;
    private List<AreaModel> cities;

    public void setListener(AreaSelectListener listener) {
        this.listener = listener;
    }

    public List<AreaModel> getHotCities() {
        return hotCities;
    }

    public void setHotCities(List<AreaModel> hotCities) {
        this.hotCities = hotCities;
        // Only row 0 is rebound, because the hot cities live entirely inside that row's nested
        // grid.
        notifyItemChanged(0);
    }

    public List<AreaModel> getCities() {
        return cities;
    }

    public void setCities(List<AreaModel> cities) {
        this.cities = cities;
        notifyDataSetChanged();
    }

    // The first row holds the hot-city grid, the sorted cities follow it.
    @Override
    public int getItemCount() {
        // The +1 keeps row 0 even when cities is null, so the hot-city grid can show before the
        // city list arrives.
        return (cities == null ? 0 : cities.size()) + 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HOT_CITY) {
            return new HotCityViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_city, parent, false));
        }
        return new CityViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sort_city, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HotCityViewHolder) {
            HotCityViewHolder holder2 = (HotCityViewHolder) holder;
            holder2.hotCityAdapter.setItems(hotCities);
            // Handing the listener to the nested adapter on each bind lets hot-city taps reach the
            // same listener as the city rows.
            holder2.hotCityAdapter.setRegionListener(listener);
        } else {
            CityViewHolder holder2 = (CityViewHolder) holder;
            // Rows are shifted by one because of the hot-city row: adapter position 1 is cities
            // index 0.
            AreaModel city = cities.get(position - 1);
            String letter = city.getLetter();
            String lastLetter = "";
            // The first city (position 1) has no row above it, so lastLetter stays empty and its
            // header always shows; letters A, A, B give headers on positions 1 and 3 and a divider
            // on position 2.
            if (position - 1 >= 1) {
                lastLetter = cities.get(position - 2).getLetter();
            }
            // Both branches set both views because holders are recycled, and a header or divider
            // left from an earlier row would otherwise stay visible.
            if (!TextUtils.equals(letter, lastLetter)) {
                holder2.letterView.setVisibility(View.VISIBLE);
                holder2.letterView.setText(letter);
                holder2.divider.setVisibility(View.GONE);
            } else {
                holder2.letterView.setVisibility(View.GONE);
                holder2.divider.setVisibility(View.VISIBLE);
            }
            holder2.nameView.setText(city.getRegionName());
            holder.itemView.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onAreaSelected(city);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HOT_CITY : TYPE_CITY;
    }

    class HotCityViewHolder extends RecyclerView.ViewHolder {
        RecyclerView hotCityList;
        PositionAdapter hotCityAdapter;
        public HotCityViewHolder(View itemView) {
            super(itemView);
            hotCityList = itemView.findViewById(R.id.rv_list);
            // Nested scrolling is off so the grid does not scroll on its own inside the outer
            // list.
            hotCityList.setNestedScrollingEnabled(false);
            GridLayoutManager layout = new GridLayoutManager(itemView.getContext(), 4);
            hotCityList.setLayoutManager(layout);
            hotCityAdapter = new PositionAdapter();
            hotCityList.setAdapter(hotCityAdapter);
        }
    }

    class CityViewHolder extends RecyclerView.ViewHolder {
        TextView letterView;
        TextView nameView;
        View divider;
        public CityViewHolder(View itemView) {
            super(itemView);
            letterView = itemView.findViewById(R.id.tv_letter);
            nameView = itemView.findViewById(R.id.tv_name);
            divider = itemView.findViewById(R.id.v_divider);
        }
    }
}
