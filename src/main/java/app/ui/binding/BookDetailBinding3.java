/*
 * Binds a book detail header layout with a ConstraintLayout root to typed references for its age
 * class image, category, title, score, serial status text and three line views. bind looks up nine
 * child ids in a fixed order, stops at the first one with no view and reports its resource name in
 * a NullPointerException. On success the constructor only stores the found views, and getRoot
 * returns the root passed to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.moonovel.app.R;

public final class BookDetailBinding3 implements ViewBinding {
    public final ImageView bookDetailAgeClass;

    public final TextView bookDetailCategory;

    public final TextView bookDetailTitle;

    public final AppCompatTextView itemBookScore;

    public final View line1;

    public final View line2;

    public final View line3;

    public final ConstraintLayout rootView;

    public final TextView tvSerialStatus;

    public BookDetailBinding3(ConstraintLayout rootView,
            ImageView bookDetailAgeClass, TextView bookDetailCategory,
            TextView bookDetailTitle, AppCompatTextView itemBookScore,
            View line1, View line2, View line3,
            TextView tvSerialStatus) {
        this.rootView = rootView;
        this.bookDetailAgeClass = bookDetailAgeClass;
        this.bookDetailCategory = bookDetailCategory;
        this.bookDetailTitle = bookDetailTitle;
        this.itemBookScore = itemBookScore;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.tvSerialStatus = tvSerialStatus;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static BookDetailBinding3 bind(View view) {
        // Tracks the id being looked up and is reset before each lookup, so after a null result it
        // names the missing view; for example, it holds R.id.tv_serial_status when only the last
        // lookup fails.
        int id__book_detail_age_class = R.id.book_detail_age_class;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.book_detail_age_class);
        if (imageView != null) {
            id__book_detail_age_class = R.id.book_detail_category;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.book_detail_category);
            if (textView2 != null) {
                id__book_detail_age_class = R.id.book_detail_title;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.book_detail_title);
                if (textView3 != null) {
                    id__book_detail_age_class = R.id.img_top_background;
                    // img_top_background must be present for binding to succeed, but it is only
                    // checked, not stored, so no field refers to it.
                    if (((ImageView) ViewBindings.findChildViewById(view, R.id.img_top_background)) != null) {
                        id__book_detail_age_class = R.id.item_book_score;
                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.item_book_score);
                        if (appCompatTextView != null) {
                            // line1 and line3 use ids from another package's R class, while line2
                            // uses the app's own, so the layout must carry those exact id values.
                            id__book_detail_age_class = com.appsflyer.R.id.line1;
                            View line1 = ViewBindings.findChildViewById(view, com.appsflyer.R.id.line1);
                            if (line1 != null) {
                                id__book_detail_age_class = R.id.line2;
                                View line2 = ViewBindings.findChildViewById(view, R.id.line2);
                                if (line2 != null) {
                                    id__book_detail_age_class = com.appsflyer.R.id.line3;
                                    View line3 = ViewBindings.findChildViewById(view, com.appsflyer.R.id.line3);
                                    if (line3 != null) {
                                        id__book_detail_age_class = R.id.tv_serial_status;
                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_serial_status);
                                        if (textView4 != null) {
                                            // The root is cast to ConstraintLayout only here,
                                            // after all nine lookups succeed, so a root of another
                                            // class throws ClassCastException rather than the
                                            // missing-view error.
                                            return new BookDetailBinding3((ConstraintLayout) view, imageView, textView2, textView3, appCompatTextView, line1, line2, line3, textView4);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; getResourceName turns the tracked id into its full
        // resource name for the message.
        String missingId = view.getResources().getResourceName(id__book_detail_age_class);
        throw new NullPointerException( "Missing required view with ID: ".concat( missingId ) );
    }
}
