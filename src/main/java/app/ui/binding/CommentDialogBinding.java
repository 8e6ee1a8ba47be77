/*
 * Binds a comment dialog layout whose root is a NestedScrollView to typed references for a close
 * button, a submit text, a title, a divider, a comment input, a list container, a shimmer loading
 * layout, a comments RecyclerView and a status layout. bind checks nine child ids in order and
 * stores every one it finds. The first id with no view ends binding with a NullPointerException
 * naming that resource; otherwise the constructor stores the views and getRoot returns the scroll
 * view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.framework.common.widgets.StatusLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.moonovel.app.R;

public final class CommentDialogBinding implements ViewBinding {
    public final AppCompatImageButton closeButton;

    public final AppCompatEditText commentInput;

    public final RecyclerView commentsList;

    public final AppCompatTextView dialogTitle;

    public final View divider;

    public final FrameLayout listContainer;

    public final ShimmerFrameLayout loadingLayout;

    /**
     * In bind this is the view passed in, cast to NestedScrollView only after all nine lookups
     * succeed.
     */
    public final NestedScrollView rootView;

    public final StatusLayout statusLayout;

    public final AppCompatTextView submitButton;

    /**
     * Parameter order follows bind's lookup order, not the field declaration order. submitButton
     * and dialogTitle are both AppCompatTextView, so swapping them at a call compiles but wires
     * the wrong views.
     */
    public CommentDialogBinding(NestedScrollView rootView,
            AppCompatImageButton closeButton, AppCompatTextView submitButton,
            AppCompatTextView dialogTitle, View divider,
            AppCompatEditText commentInput, FrameLayout listContainer,
            ShimmerFrameLayout loadingLayout, RecyclerView commentsList,
            StatusLayout statusLayout) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.submitButton = submitButton;
        this.dialogTitle = dialogTitle;
        this.divider = divider;
        this.commentInput = commentInput;
        this.listContainer = listContainer;
        this.loadingLayout = loadingLayout;
        this.commentsList = commentsList;
        this.statusLayout = statusLayout;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static CommentDialogBinding bind(View view) {
        // Holds the id of the lookup in progress; each step overwrites it before searching, so
        // when a search fails it names that id. Example: with btn_dialog_close and btn_submit
        // found but dialog_title absent, it ends as R.id.dialog_title.
        int id__btn_dialog_close = R.id.btn_dialog_close;
        AppCompatImageButton appCompatImageButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, R.id.btn_dialog_close);
        if (appCompatImageButton != null) {
            id__btn_dialog_close = R.id.btn_submit;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.btn_submit);
            if (appCompatTextView != null) {
                id__btn_dialog_close = R.id.dialog_title;
                AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.dialog_title);
                if (appCompatTextView2 != null) {
                    id__btn_dialog_close = R.id.divider;
                    // divider is kept as a plain View with no cast, so any widget class under that
                    // id is accepted.
                    View divider = ViewBindings.findChildViewById(view, R.id.divider);
                    if (divider != null) {
                        id__btn_dialog_close = R.id.et_comment;
                        AppCompatEditText appCompatEditText = (AppCompatEditText) ViewBindings.findChildViewById(view, R.id.et_comment);
                        if (appCompatEditText != null) {
                            id__btn_dialog_close = R.id.list_container;
                            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.list_container);
                            if (frameLayout != null) {
                                id__btn_dialog_close = R.id.loading_layout;
                                ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(view, R.id.loading_layout);
                                if (shimmerFrameLayout != null) {
                                    id__btn_dialog_close = R.id.rv_comments;
                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_comments);
                                    if (recyclerView != null) {
                                        id__btn_dialog_close = R.id.status_layout;
                                        // StatusLayout comes from the app's common widgets
                                        // package. A view of another class under status_layout
                                        // makes this cast throw ClassCastException instead of
                                        // reaching the error path.
                                        StatusLayout statusLayout = (StatusLayout) ViewBindings.findChildViewById(view, R.id.status_layout);
                                        if (statusLayout != null) {
                                            return new CommentDialogBinding((NestedScrollView) view, appCompatImageButton, appCompatTextView, appCompatTextView2, divider, appCompatEditText, frameLayout, shimmerFrameLayout, recyclerView, statusLayout);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when a lookup returned null; the message ends with the full resource name
        // of the missing id.
        String missingId = view.getResources().getResourceName(id__btn_dialog_close);
        throw new NullPointerException( "Missing required view with ID: ".concat( missingId ) );
    }
}
