/*
 * Binds a layout with a ConstraintLayout root to its close button and its EpoxyRecyclerView book
 * list. bind finds the two children in order and stops at the first absent one with a
 * NullPointerException naming it; otherwise it casts the root and stores all three views.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.moonovel.app.R;

public final class RecommendBookListBinding implements ViewBinding {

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
        // Starts as the close button id and becomes rv_recommend_book_list once the button is
        // found, so the error names whichever lookup failed.
        int id__btn_close = R.id.btn_close;
        AppCompatImageButton appCompatImageButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, R.id.btn_close);
        if (appCompatImageButton != null) {
            id__btn_close = R.id.rv_recommend_book_list;
            EpoxyRecyclerView epoxyRecyclerView = (EpoxyRecyclerView) ViewBindings.findChildViewById(view, R.id.rv_recommend_book_list);
            if (epoxyRecyclerView != null) {
                // The root is cast only here, after both children are found.
                return new RecommendBookListBinding((ConstraintLayout) view, appCompatImageButton, epoxyRecyclerView);
            }
        }
        String missingId = view.getResources().getResourceName(id__btn_close);
        throw new NullPointerException( "Missing required view with ID: ".concat( missingId ) );
    }
}
