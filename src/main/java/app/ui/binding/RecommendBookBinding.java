/*
 * Binds a recommended-book card whose root is a LinearLayout. bind looks up ten children in a
 * fixed order, each of them required, and returns a binding that holds all ten plus the root. The
 * first null lookup ends the chain, and the thrown exception names that child's ID. The fields
 * cover the book name, category, rating stars and star text, view count, a chapter section with
 * its title and content, and two untyped views with the IDs line and star_bg.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.framework.common.ui.bookdetail.StarView;
import app.framework.common.widgets.CustomBoldTextView;

import com.moonovel.app.R;

import group.deny.reader.widget.PlainTextView;

public final class RecommendBookBinding implements ViewBinding {
    public final CustomBoldTextView bookNameText;
    public final TextView categoryText;
    public final PlainTextView chapterContentText;
    public final LinearLayout chapterLayout;
    public final TextView chapterTitleText;
    public final View lineDivider;
    public final StarView ratingStars;
    public final LinearLayout rootLayout;
    public final View starBackground;
    public final TextView starText;
    public final TextView viewsText;

    /**
     * Several parameters share a type (two LinearLayouts, two plain Views and four TextViews), so
     * the call in bind must keep this exact order. A swap still compiles but silently binds, say,
     * the star text to viewsText.
     */
    public RecommendBookBinding(LinearLayout linearLayout, View view, TextView textView, LinearLayout linearLayout2, PlainTextView plainTextView, TextView textView2, CustomBoldTextView customBoldTextView, StarView starView, TextView textView3, TextView textView4, View view2) {
        this.rootLayout = linearLayout;
        this.lineDivider = view;
        this.categoryText = textView;
        this.chapterLayout = linearLayout2;
        this.chapterContentText = plainTextView;
        this.chapterTitleText = textView2;
        this.bookNameText = customBoldTextView;
        this.ratingStars = starView;
        this.starText = textView3;
        this.viewsText = textView4;
        this.starBackground = view2;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    public static RecommendBookBinding bind(View view) {
        // i is set to each ID just before its lookup, so after any failure it still holds the ID
        // that was not found. For example, if everything up to recommend_book_rating resolves but
        // that StarView is missing, the message ends with the resource name for
        // recommend_book_rating.
        int i = R.id.line;
        // line, and later star_bg, are fetched as plain View with no cast, so a view of any type
        // with those IDs satisfies the check.
        View findChildViewById = ViewBindings.findChildViewById(view, R.id.line);
        if (findChildViewById != null) {
            i = R.id.recommend_book_category;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.recommend_book_category);
            if (textView != null) {
                i = R.id.recommend_book_chapter;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.recommend_book_chapter);
                if (linearLayout != null) {
                    i = R.id.recommend_book_chapter_content;
                    PlainTextView plainTextView = (PlainTextView) ViewBindings.findChildViewById(view, R.id.recommend_book_chapter_content);
                    if (plainTextView != null) {
                        i = R.id.recommend_book_chapter_title;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.recommend_book_chapter_title);
                        if (textView2 != null) {
                            i = R.id.recommend_book_name;
                            CustomBoldTextView customBoldTextView = (CustomBoldTextView) ViewBindings.findChildViewById(view, R.id.recommend_book_name);
                            if (customBoldTextView != null) {
                                i = R.id.recommend_book_rating;
                                StarView starView = (StarView) ViewBindings.findChildViewById(view, R.id.recommend_book_rating);
                                if (starView != null) {
                                    i = R.id.recommend_book_star;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.recommend_book_star);
                                    if (textView3 != null) {
                                        i = R.id.recommend_book_views;
                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.recommend_book_views);
                                        if (textView4 != null) {
                                            i = R.id.star_bg;
                                            View findChildViewById2 = ViewBindings.findChildViewById(view, R.id.star_bg);
                                            if (findChildViewById2 != null) {
                                                // This line is reached only when all ten lookups
                                                // succeeded. The root is then cast to LinearLayout,
                                                // which throws ClassCastException if the inflated
                                                // root is of another type.
                                                return new RecommendBookBinding((LinearLayout) view, findChildViewById, textView, linearLayout, plainTextView, textView2, customBoldTextView, starView, textView3, textView4, findChildViewById2);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full package:type/entry name, so the message identifies the
        // missing ID by name rather than by its integer value.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
