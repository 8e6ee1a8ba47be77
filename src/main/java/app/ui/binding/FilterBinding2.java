/*
 * Binds a filter panel held in a LinearLayout: bind() requires nine children, namely the filter
 * group, three FlowLayouts for sort, status and tag with their titles, the submit text and
 * search_filter. Only five become fields; the three titles and search_filter are checked for
 * presence and then dropped. A missing child aborts the whole bind with an exception naming its
 * id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.moonovel.app.R;

import elritix.io.component.widget.FlowLayout;

public final class FilterBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayoutCompat filterGroup;

  /**
   * FlowLayout comes from the component widget package; sort, status and tag each get one.
   */
  @NonNull
  public final FlowLayout filterSort;

  @NonNull
  public final FlowLayout filterStatus;

  @NonNull
  public final AppCompatTextView filterSubmit;

  @NonNull
  public final FlowLayout filterTag;

  public FilterBinding2(@NonNull LinearLayout rootView,
      @NonNull LinearLayoutCompat filterGroup, @NonNull FlowLayout filterSort,
      @NonNull FlowLayout filterStatus, @NonNull AppCompatTextView filterSubmit,
      @NonNull FlowLayout filterTag) {
    this.root = rootView;
    this.filterGroup = filterGroup;
    this.filterSort = filterSort;
    this.filterStatus = filterStatus;
    this.filterSubmit = filterSubmit;
    this.filterTag = filterTag;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static FilterBinding2 bind(@NonNull View rootView) {
    int id;
    // Lookup order decides the error: if both filter_sort_title and filter_tag are absent, the
    // exception names filter_sort_title because it is checked first.
    missingId: {
      id = R.id.filter_group;
      LinearLayoutCompat filterGroup =
          (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (filterGroup == null) {
        break missingId;
      }

      id = R.id.filter_sort;
      FlowLayout filterSort = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (filterSort == null) {
        break missingId;
      }

      // Title views are validated but not stored, so a layout without them cannot be bound even
      // though nothing here reads them.
      id = R.id.filter_sort_title;
      TextView filterSortTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (filterSortTitle == null) {
        break missingId;
      }

      id = R.id.filter_status;
      FlowLayout filterStatus = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (filterStatus == null) {
        break missingId;
      }

      id = R.id.filter_status_title;
      TextView filterStatusTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (filterStatusTitle == null) {
        break missingId;
      }

      id = R.id.filter_submit;
      AppCompatTextView filterSubmit =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (filterSubmit == null) {
        break missingId;
      }

      id = R.id.filter_tag;
      FlowLayout filterTag = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (filterTag == null) {
        break missingId;
      }

      id = R.id.filter_tag_title;
      TextView filterTagTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (filterTagTitle == null) {
        break missingId;
      }

      // search_filter is the last check, and it too is dropped after the null test.
      id = R.id.search_filter;
      AppCompatTextView searchFilter =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (searchFilter == null) {
        break missingId;
      }

      // The LinearLayout cast happens only here, after all nine lookups succeed.
      return new FilterBinding2((LinearLayout) rootView, filterGroup, filterSort, filterStatus,
          filterSubmit, filterTag);
    }
    // Reached only through a break, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
