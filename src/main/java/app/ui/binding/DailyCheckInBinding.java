/*
 * Binds a linear root that holds an Epoxy recycler list and a title text. bind requires both
 * children but keeps only the list, and throws with the missing ID's resource name otherwise.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.moonovel.app.R;

public final class DailyCheckInBinding implements ViewBinding {
    public final LinearLayoutCompat root;
    public final EpoxyRecyclerView dailyList;

    public DailyCheckInBinding(LinearLayoutCompat root, EpoxyRecyclerView dailyList) {
        this.root = root;
        this.dailyList = dailyList;
    }

    public static DailyCheckInBinding bind(View view) {
        int id = R.id.rv_daily;
        // The list is searched first, so a layout missing both children reports rv_daily.
        EpoxyRecyclerView dailyList = (EpoxyRecyclerView) ViewBindings.findChildViewById(view, R.id.rv_daily);
        if (dailyList != null) {
            id = R.id.tv_daily_title;
            // The title under tv_daily_title is required, but the binding stores no reference to
            // it.
            if (((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_daily_title)) != null) {
                return new DailyCheckInBinding((LinearLayoutCompat) view, dailyList);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // ViewBinding
    public final View getRoot() {
        return root;
    }
}
