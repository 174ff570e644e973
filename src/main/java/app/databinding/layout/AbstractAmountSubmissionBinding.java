/*
 * Holds the four amount submission views that callers use, two spinners and two edit texts, as
 * final fields set once by the constructor. The centre and panel layouts, the divider and the
 * showReport button are accepted as arguments but not stored, so they cannot be reached through
 * this binding.
 */
package app.databinding.layout;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractAmountSubmissionBinding extends ViewDataBinding {

    @NonNull
    public final Spinner centreSpinner;
    @NonNull
    public final EditText dueAmount;
    @NonNull
    public final Spinner panelSpinner;
    @NonNull
    public final EditText submitAmount;

    public AbstractAmountSubmissionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout centreLayout
        , Spinner centreSpinner
        , EditText dueAmount
        , View horizontalDivider
        , LinearLayout panelLayout
        , Spinner panelSpinner
        , Button showReport
        , EditText submitAmount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.centreSpinner = centreSpinner;
        this.dueAmount = dueAmount;
        this.panelSpinner = panelSpinner;
        this.submitAmount = submitAmount;
    }

}
