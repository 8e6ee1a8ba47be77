/*
 * Binds a report dialog whose root is a NestedScrollView. It holds a title, a close icon, a
 * RadioGroup of five RadioButtons, a button text, a background container and two more option
 * texts. bind checks twelve children in a fixed order and throws a NullPointerException naming the
 * first missing one. The five RadioButtons must exist but are not kept, so only the group itself
 * is reachable through a field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.moonovel.app.R;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReportDialogBinding2 implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  /**
   * Typed as a TextView, so any TextView or subclass under book_report_button satisfies the
   * lookup.
   */
  @NonNull
  public final TextView reportButton;

  @NonNull
  public final AppCompatImageView reportClose;

  @NonNull
  public final AppCompatTextView reportTitle;

  /**
   * A selection can be read with getCheckedRadioButtonId, which returns the checked button's view
   * id, or -1 when none is checked.
   */
  @NonNull
  public final RadioGroup reportType;

  @NonNull
  public final ConstraintLayout reportBg;

  @NonNull
  public final AppCompatTextView emailOption;

  @NonNull
  public final AppCompatTextView issuesOption;

  public ReportDialogBinding2(@NonNull NestedScrollView rootView,
      @NonNull TextView reportButton, @NonNull AppCompatImageView reportClose,
      @NonNull AppCompatTextView reportTitle, @NonNull RadioGroup reportType,
      @NonNull ConstraintLayout reportBg, @NonNull AppCompatTextView emailOption,
      @NonNull AppCompatTextView issuesOption) {
    this.rootView = rootView;
    this.reportButton = reportButton;
    this.reportClose = reportClose;
    this.reportTitle = reportTitle;
    this.reportType = reportType;
    this.reportBg = reportBg;
    this.emailOption = emailOption;
    this.issuesOption = issuesOption;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportDialogBinding2 bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.book_report_button;
      TextView reportButton = ViewBindings.findChildViewById(rootView, id);
      if (reportButton == null) {
        break missingId;
      }

      id = R.id.book_report_close;
      AppCompatImageView reportClose = ViewBindings.findChildViewById(rootView, id);
      if (reportClose == null) {
        break missingId;
      }

      id = R.id.book_report_title;
      AppCompatTextView reportTitle = ViewBindings.findChildViewById(rootView, id);
      if (reportTitle == null) {
        break missingId;
      }

      id = R.id.book_report_type;
      RadioGroup reportType = ViewBindings.findChildViewById(rootView, id);
      if (reportType == null) {
        break missingId;
      }

      // Each of the five RadioButtons is required. Removing one from the layout makes bind throw,
      // even though the binding keeps no field for any of them.
      id = R.id.book_report_type1;
      RadioButton bookReportType1 = ViewBindings.findChildViewById(rootView, id);
      if (bookReportType1 == null) {
        break missingId;
      }

      id = R.id.book_report_type2;
      RadioButton bookReportType2 = ViewBindings.findChildViewById(rootView, id);
      if (bookReportType2 == null) {
        break missingId;
      }

      id = R.id.book_report_type3;
      RadioButton bookReportType3 = ViewBindings.findChildViewById(rootView, id);
      if (bookReportType3 == null) {
        break missingId;
      }

      id = R.id.book_report_type4;
      RadioButton bookReportType4 = ViewBindings.findChildViewById(rootView, id);
      if (bookReportType4 == null) {
        break missingId;
      }

      id = R.id.book_report_type5;
      RadioButton bookReportType5 = ViewBindings.findChildViewById(rootView, id);
      if (bookReportType5 == null) {
        break missingId;
      }

      id = R.id.report_bg;
      ConstraintLayout reportBg = ViewBindings.findChildViewById(rootView, id);
      if (reportBg == null) {
        break missingId;
      }

      id = R.id.report_dia_other_email;
      AppCompatTextView emailOption = ViewBindings.findChildViewById(rootView, id);
      if (emailOption == null) {
        break missingId;
      }

      id = R.id.report_dia_other_issues;
      AppCompatTextView issuesOption = ViewBindings.findChildViewById(rootView, id);
      if (issuesOption == null) {
        break missingId;
      }

      // The root must be a NestedScrollView. Any other root fails this cast, and only after all
      // twelve lookups pass.
      return new ReportDialogBinding2((NestedScrollView) rootView, reportButton, reportClose,
          reportTitle, reportType, reportBg, emailOption, issuesOption);
    }
    // Example: if book_report_type3 is missing, the first six lookups pass. id stays at
    // R.id.book_report_type3, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
