/*
 * Binds SelectCityActivity's fields and click handlers to the views found in the source view, and
 * undoes that binding in unbind. The constructor looks up each view by id, stores it in a field of
 * the target, and attaches debouncing listeners that call nowCity and location. The two clickable
 * views are also kept in this binding's own fields so that unbind can remove their listeners. The
 * parent binding is set up before this class's own lookups, and is torn down before this class
 * clears its own references.
 */
package com.mivivan.medicalpioneer.ui.home;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnActivity_ViewBinding;
import com.mivivan.medicalpioneer.widget.SideLetterBar;

public class SelectCityActivity_ViewBinding<T extends SelectCityActivity> extends BaseReturnActivity_ViewBinding<T> {
  private View viewNowCity;

  private View viewLocationAgain;

  @UiThread
  public SelectCityActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredView fails when tv_now_city is missing. The description names both the field and
    // the method, so that failure says what needed the view.
    view = Utils.findRequiredView(source, R.id.tv_now_city, "field 'tvNowCity' and method 'nowCity'");
    target.tvNowCity = Utils.castView(view, R.id.tv_now_city, "field 'tvNowCity'", TextView.class);
    // This reference is kept so unbind can remove the listener from this same view.
    viewNowCity = view;
    // DebouncingOnClickListener ignores repeat clicks that come in quick succession, so a fast
    // double tap calls nowCity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nowCity();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
    target.sideLetterBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'sideLetterBar'", SideLetterBar.class);
    target.tvOverlay = Utils.findRequiredViewAsType(source, R.id.tv_overlay, "field 'tvOverlay'", TextView.class);
    target.tvTopLetter = Utils.findRequiredViewAsType(source, R.id.tv_top_letter, "field 'tvTopLetter'", TextView.class);
    // tv_location_again is looked up only for its click handler; no field of the target receives
    // it.
    view = Utils.findRequiredView(source, R.id.tv_location_again, "method 'location'");
    viewLocationAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.location();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind() runs, and that local is what the
    // clearing lines below use.
    SelectCityActivity target = this.target;

    super.unbind();

    target.tvNowCity = null;
    target.recyclerView = null;
    target.sideLetterBar = null;
    target.tvOverlay = null;
    target.tvTopLetter = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which
    // reference the target.
    viewNowCity.setOnClickListener(null);
    viewNowCity = null;
    viewLocationAgain.setOnClickListener(null);
    viewLocationAgain = null;
  }
}
