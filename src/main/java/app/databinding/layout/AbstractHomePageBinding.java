/*
 * Keeps the one view the home page binding writes to, nameText, plus a nullable UserPrefs slot
 * filled by setViewModel. The label and the two dividers reach the constructor but are not stored.
 */
package app.databinding.layout;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.prefs.UserPrefs;

public abstract class AbstractHomePageBinding extends ViewDataBinding {

    @Nullable
    public UserPrefs viewModel;
    @NonNull
    public final TextView nameText;

    public AbstractHomePageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View horizontalDivider
        , TextView nameLabel
        , TextView nameText
        , View verticalDivider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
    }

    public abstract void setViewModel(@Nullable UserPrefs viewModel);
}
