/*
 * Exposes the login button, username and password fields and progress bar as final fields that
 * callers use directly; the logo is passed in but not stored. No variable or setter is declared,
 * so nothing on this screen is filled by binding expressions.
 */
package app.databinding.layout;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractLoginBinding extends ViewDataBinding {

    @NonNull
    public final Button loginButton;
    @NonNull
    public final EditText usernameField;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final EditText passwordField;

    public AbstractLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button loginButton
        , ImageView logo
        , EditText passwordField
        , ProgressBar progressBar
        , EditText usernameField
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loginButton = loginButton;
        this.usernameField = usernameField;
        this.progressBar = progressBar;
        this.passwordField = passwordField;
    }

}
