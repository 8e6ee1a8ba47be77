/*
 * Holds typed references to the views of a book information layout whose root is a LinearLayout.
 * The static bind method finds each required child by ID under the given root and casts it to its
 * expected widget type. It calls the constructor only when every lookup succeeds; otherwise it
 * throws, naming the first missing ID. After construction the fields are final, and getRoot
 * returns the same root that was passed to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.moonovel.app.R;

public final class BookInfoBinding implements ViewBinding {
   @NonNull
   public final LinearLayout rootView;

   @NonNull
   public final TextView ageInfo;

   @NonNull
   public final TextView copyrightAuthor;

   /**
    * detailBottomReportView is typed as LinearLayoutCompat, so the layout must use that class or a
    * subclass for the cast in bind to succeed.
    */
   @NonNull
   public final LinearLayoutCompat detailBottomReportView;

   @NonNull
   public final TextView publishInfo;

   @NonNull
   public final TextView originDes;

   @NonNull
   public final TextView wordInfo;

   public BookInfoBinding(
      @NonNull LinearLayout rootView,
      @NonNull TextView ageInfo,
      @NonNull TextView copyrightAuthor,
      @NonNull LinearLayoutCompat detailBottomReportView,
      @NonNull TextView publishInfo,
      @NonNull TextView originDes,
      @NonNull TextView wordInfo
   ) {
      this.rootView = (LinearLayout) rootView;
      this.ageInfo = ageInfo;
      this.copyrightAuthor = copyrightAuthor;
      this.detailBottomReportView = detailBottomReportView;
      this.publishInfo = publishInfo;
      this.originDes = originDes;
      this.wordInfo = wordInfo;
   }

   @Override
   @NonNull
   public View getRoot() {
      return this.rootView;
   }


   @NonNull
   public static BookInfoBinding bind(@NonNull View rootView) {
      int id = R.id.age_info;
      View view = ViewBindings.findChildViewById(rootView, R.id.age_info);
      if ((view != null)) {
         TextView ageInfo = (TextView) view;
         id = R.id.copyright_author;
         view = ViewBindings.findChildViewById(rootView, R.id.copyright_author);
         if ((view != null)) {
            TextView copyrightAuthor = (TextView) view;
            id = R.id.detail_bottom_report_view;
            view = ViewBindings.findChildViewById(rootView, R.id.detail_bottom_report_view);
            if ((view != null)) {
               LinearLayoutCompat detailBottomReportView = (LinearLayoutCompat) view;
               // detail_copyright_info must be present for bind to succeed, but the view that is
               // found is not kept in any field.
               id = R.id.detail_copyright_info;
               view = ViewBindings.findChildViewById(rootView, R.id.detail_copyright_info);
               if ((view != null)) {
                  id = R.id.publish_info;
                  view = ViewBindings.findChildViewById(rootView, R.id.publish_info);
                  if ((view != null)) {
                     TextView publishInfo = (TextView) view;
                     id = R.id.tv_origin_des;
                     view = ViewBindings.findChildViewById(rootView, R.id.tv_origin_des);
                     if ((view != null)) {
                        TextView originDes = (TextView) view;
                        id = R.id.word_info;
                        view = ViewBindings.findChildViewById(rootView, R.id.word_info);
                        if ((view != null)) {
                           TextView wordInfo = (TextView) view;
                           // rootView is cast to LinearLayout here, so a root of any other type
                           // throws ClassCastException even after all children have been found.
                           return new BookInfoBinding((LinearLayout) rootView, ageInfo, copyrightAuthor, detailBottomReportView, publishInfo, originDes, wordInfo);
                        }
                     }
                  }
               }
            }
         }
      }

      // getResourceName turns the numeric ID into its package:type/name form for the message.
      // Android throws Resources.NotFoundException instead if these resources do not know the ID.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
