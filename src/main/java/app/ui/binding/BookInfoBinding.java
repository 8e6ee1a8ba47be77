package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import binding.RootBinding;

import com.moonovel.app.R;

import kotlin.reflect.ViewLookup;

/**
 * Binds six children under a LinearLayout root. The report area is a LinearLayoutCompat and the
 * rest are TextViews.
 */
public final class BookInfoBinding implements RootBinding {
   @NonNull
   public final LinearLayout rootView;

   @NonNull
   public final TextView ageInfo;

   @NonNull
   public final TextView copyrightAuthor;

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
      // Seven ids are checked in this order, and id tracks the current one so the exception names
      // the first absent view.
      int id = R.ResourceIds.age_info;
      View view = ViewLookup.findChildViewById(R.ResourceIds.age_info, rootView);
      if ((view != null)) {
         TextView ageInfo = (TextView) view;
         id = R.ResourceIds.copyright_author;
         view = ViewLookup.findChildViewById(R.ResourceIds.copyright_author, rootView);
         if ((view != null)) {
            TextView copyrightAuthor = (TextView) view;
            id = R.ResourceIds.detail_bottom_report_view;
            view = ViewLookup.findChildViewById(R.ResourceIds.detail_bottom_report_view, rootView);
            if ((view != null)) {
               LinearLayoutCompat detailBottomReportView = (LinearLayoutCompat) view;
               // detail_copyright_info must exist for bind to succeed, yet no field holds it. The
               // next lookup reuses view.
               id = R.ResourceIds.detail_copyright_info;
               view = ViewLookup.findChildViewById(R.ResourceIds.detail_copyright_info, rootView);
               if ((view != null)) {
                  id = R.ResourceIds.publish_info;
                  view = ViewLookup.findChildViewById(R.ResourceIds.publish_info, rootView);
                  if ((view != null)) {
                     TextView publishInfo = (TextView) view;
                     id = R.ResourceIds.tv_origin_des;
                     view = ViewLookup.findChildViewById(R.ResourceIds.tv_origin_des, rootView);
                     if ((view != null)) {
                        TextView originDes = (TextView) view;
                        id = R.ResourceIds.word_info;
                        view = ViewLookup.findChildViewById(R.ResourceIds.word_info, rootView);
                        if ((view != null)) {
                           TextView wordInfo = (TextView) view;
                           // Once this line is reached, every constructor argument is non-null.
                           // Arguments follow the field order.
                           return new BookInfoBinding((LinearLayout) rootView, ageInfo, copyrightAuthor, detailBottomReportView, publishInfo, originDes, wordInfo);
                        }
                     }
                  }
               }
            }
         }
      }

      // Any null lookup in the chain falls through to here. A ClassCastException from a wrong view
      // type is not converted and propagates as is.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
