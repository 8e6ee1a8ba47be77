/*
 * Binds a story-development rating row. bind requires an emoji image and a StarView under a
 * ConstraintLayout root and keeps only the StarView and the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.framework.common.ui.bookdetail.StarView;

import com.moonovel.app.R;

public final class StoryDevelopmentBinding implements ViewBinding {
    public final StarView developmentRating;
    public final ConstraintLayout rootLayout;

    public StoryDevelopmentBinding(ConstraintLayout constraintLayout, StarView starView) {
        this.rootLayout = constraintLayout;
        this.developmentRating = starView;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    public static StoryDevelopmentBinding bind(View view) {
        int i = R.id.story_development_emoji;
        // The emoji image is checked first and then discarded. i moves to story_development_rating
        // only after the emoji passes, so the exception names whichever of the two IDs was missing
        // first.
        if (((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.story_development_emoji)) != null) {
            i = R.id.story_development_rating;
            StarView starView = (StarView) ViewBindings.findChildViewById(view, R.id.story_development_rating);
            if (starView != null) {
                // Casting the root throws ClassCastException if it is not a ConstraintLayout.
                return new StoryDevelopmentBinding((ConstraintLayout) view, starView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
