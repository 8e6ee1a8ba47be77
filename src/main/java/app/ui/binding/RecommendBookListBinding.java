package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.moonovel.app.R;

/**
 * Binds two children: closeButton from btn_close and recommendBookList from
 * rv_recommend_book_list.
 */
public final class RecommendBookListBinding implements d1.a_2 {

    public final AppCompatImageButton closeButton;

    public final EpoxyRecyclerView recommendBookList;

    public final ConstraintLayout rootView;

    public RecommendBookListBinding(ConstraintLayout rootView,
            AppCompatImageButton closeButton,
            EpoxyRecyclerView recommendBookList) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.recommendBookList = recommendBookList;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static RecommendBookListBinding bind(View view) {
        // Holds the id being checked. If btn_close is missing, rv_recommend_book_list is never
        // checked.
        int id__btn_close = R.id.btn_close;
        AppCompatImageButton appCompatImageButton = (AppCompatImageButton) kotlin.reflect.p_2.m(R.id.btn_close, view);
        if (appCompatImageButton != null) {
            id__btn_close = R.id.rv_recommend_book_list;
            EpoxyRecyclerView epoxyRecyclerView = (EpoxyRecyclerView) kotlin.reflect.p_2.m(R.id.rv_recommend_book_list, view);
            if (epoxyRecyclerView != null) {
                // The root is cast after both lookups. A root that is not a ConstraintLayout
                // throws ClassCastException.
                return new RecommendBookListBinding((ConstraintLayout) view, appCompatImageButton, epoxyRecyclerView);
            }
        }
        String missingId = view.getResources().getResourceName(id__btn_close);
        throw new NullPointerException( "Missing required view with ID: ".concat( missingId ) );
    }
}
