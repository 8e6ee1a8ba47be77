package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.moonovel.app.R;

import kotlin.reflect.ViewFinder;

public final class DailyCheckInBinding implements ViewBinding {
    public final LinearLayoutCompat root;
    public final EpoxyRecyclerView dailyList;

    public DailyCheckInBinding(LinearLayoutCompat root, EpoxyRecyclerView dailyList) {
        this.root = root;
        this.dailyList = dailyList;
    }

    /**
     * Requires rv_daily and tv_daily_title, and the title is only checked, not stored. The
     * exception names whichever is missing first. Both lookups run before the root cast to
     * LinearLayoutCompat.
     */
    public static DailyCheckInBinding bind(View view) {
        int id = R.id.rv_daily;
        EpoxyRecyclerView dailyList = (EpoxyRecyclerView) ViewFinder.findChildViewById(R.id.rv_daily, view);
        if (dailyList != null) {
            id = R.id.tv_daily_title;
            if (((AppCompatTextView) ViewFinder.findChildViewById(R.id.tv_daily_title, view)) != null) {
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
