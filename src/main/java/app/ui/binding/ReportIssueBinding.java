/*
 * Binds a scrollable form with a radio group of five radio buttons, a free-text field, a count
 * text, a selection text and a button. bind checks twelve children in order, keeps five of them,
 * and throws naming the first missing ID. As in AccountSecurityBinding and VerifyEmailBinding,
 * each level stores its ID in its own local. The else branch for that level copies it into id
 * before the exception is built.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.moonovel.app.R;

public final class ReportIssueBinding implements ViewBinding {
    public final NestedScrollView root;
    /**
     * Text under edit_count; its companion view edit_count_max is required by bind but is not
     * stored.
     */
    public final TextView editCount;
    public final Button reportIssueButton;
    public final EditText reportIssueContent;
    public final TextView reportIssueSelection;
    /**
     * The group is stored, but its five radio buttons are not; bind only checks that each one
     * exists.
     */
    public final RadioGroup reportIssueType;

    public ReportIssueBinding(NestedScrollView root, TextView editCount, Button reportIssueButton, EditText reportIssueContent, TextView reportIssueSelection, RadioGroup reportIssueType) {
        this.root = root;
        this.editCount = editCount;
        this.reportIssueButton = reportIssueButton;
        this.reportIssueContent = reportIssueContent;
        this.reportIssueSelection = reportIssueSelection;
        this.reportIssueType = reportIssueType;
    }

    public static ReportIssueBinding bind(View view) {
        int id = R.id.edit_count;
        TextView editCount = (TextView) ViewBindings.findChildViewById(view, R.id.edit_count);
        if (editCount != null) {
            int id2 = R.id.edit_count_max;
            // A missing edit_count_max jumps to the outer else branch, which sets id = id2.
            if (((TextView) ViewBindings.findChildViewById(view, R.id.edit_count_max)) != null) {
                int id3 = R.id.report_issue_button;
                Button reportIssueButton = (Button) ViewBindings.findChildViewById(view, R.id.report_issue_button);
                if (reportIssueButton != null) {
                    int id4 = R.id.report_issue_content;
                    EditText reportIssueContent = (EditText) ViewBindings.findChildViewById(view, R.id.report_issue_content);
                    if (reportIssueContent != null) {
                        int id5 = R.id.report_issue_selection;
                        TextView reportIssueSelection = (TextView) ViewBindings.findChildViewById(view, R.id.report_issue_selection);
                        if (reportIssueSelection != null) {
                            // report_issue_title must be present but is not kept; its absence
                            // leads to id = id6.
                            int id6 = R.id.report_issue_title;
                            if (((TextView) ViewBindings.findChildViewById(view, R.id.report_issue_title)) != null) {
                                int id7 = R.id.report_issue_type;
                                RadioGroup reportIssueType = (RadioGroup) ViewBindings.findChildViewById(view, R.id.report_issue_type);
                                if (reportIssueType != null) {
                                    // id8 is shared by all five radio-button checks and reassigned
                                    // before each one, so a failure anywhere in this run is
                                    // reported under the button being sought.
                                    int id8 = R.id.report_issue_type_1;
                                    if (((MaterialRadioButton) ViewBindings.findChildViewById(view, R.id.report_issue_type_1)) != null) {
                                        id8 = R.id.report_issue_type_2;
                                        if (((MaterialRadioButton) ViewBindings.findChildViewById(view, R.id.report_issue_type_2)) != null) {
                                            id8 = R.id.report_issue_type_3;
                                            if (((MaterialRadioButton) ViewBindings.findChildViewById(view, R.id.report_issue_type_3)) != null) {
                                                id8 = R.id.report_issue_type_5;
                                                if (((MaterialRadioButton) ViewBindings.findChildViewById(view, R.id.report_issue_type_5)) != null) {
                                                    id8 = R.id.report_issue_type_6;
                                                    if (((MaterialRadioButton) ViewBindings.findChildViewById(view, R.id.report_issue_type_6)) != null) {
                                                        // Reached only after all twelve lookups succeed;
                                                        // throws ClassCastException if view is not a
                                                        // NestedScrollView.
                                                        return new ReportIssueBinding((NestedScrollView) view, editCount, reportIssueButton, reportIssueContent, reportIssueSelection, reportIssueType);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Reached when the group was found but a radio button was not;
                                    // for example, if report_issue_type_3 is absent, id8 holds
                                    // that ID here.
                                    id = id8;
                                } else {
                                    id = id7;
                                }
                            } else {
                                id = id6;
                            }
                        } else {
                            id = id5;
                        }
                    } else {
                        id = id4;
                    }
                } else {
                    id = id3;
                }
            } else {
                id = id2;
            }
        }
        // When the very first lookup fails, no else branch runs and id still holds edit_count.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // ViewBinding
    public final View getRoot() {
        return root;
    }
}
