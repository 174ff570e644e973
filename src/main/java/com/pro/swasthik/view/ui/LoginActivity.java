/*
 * Login screen that checks the two text fields, sends the credentials through the Retrofit
 * PanelApi, and on a non-empty result stores the first Procedure's name and id in the shared
 * session before opening the home page. Requests run asynchronously via enqueue. While one is in
 * flight, resetLoading swaps the login button for a progress bar, and every failure path restores
 * the button and shows a Snackbar.
 */
package com.pro.swasthik.view.ui;

import core.net.api.util.ApiClient;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.databinding.layout.AbstractLoginBinding;
import app.remote.api.PanelApi;
import app.remote.model.Procedure;
import app.prefs.UserPrefs;

import com.google.android.material.snackbar.Snackbar;
import com.pro.swasthik.R;
import com.pro.swasthik.SwasthikLab;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public class LoginActivity extends AppCompatActivity {

    public AbstractLoginBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
    }

    public void onLoginPress(View v){
        String username = binding.usernameField.getText().toString();
        String password = binding.passwordField.getText().toString();

        // An empty message means the input is valid; username is checked first, so with both
        // fields blank only "Username required" is shown.
        String message = "";

        if (username.isEmpty()){
            message = "Username required";
        }
        else if (password.isEmpty()){
            message = "Password required";
        }

        if(!message.isEmpty()) {
            showMessage(message);
        }

        if(message.isEmpty()) {

            // Hides the button before the call so it cannot be pressed again until a callback
            // restores it.
            resetLoading(false);

            PanelApi api = ApiClient.getClient().create(PanelApi.class);

            // The first two arguments are fixed strings sent with every login call.
            Call<List<Procedure>> call = api.login("login", "PRO", username, password);
            call.enqueue(new Callback<List<Procedure>>() {

                @Override
                public void onResponse(Call<List<Procedure>> call, Response<List<Procedure>> response) {
                    if (response.isSuccessful()) {
                        List<Procedure> proList = response.body();

                        // A successful response with an empty list is treated as wrong
                        // credentials; when several records come back only the first is used.
                        if (!proList.isEmpty()) {
                            Procedure pro = proList.get(0);
                            deliverLoginSuccess(LoginActivity.this, pro);
                        }
                        else{
                            deliverLoadingState(LoginActivity.this,true);
                            showMessage("Username or password is wrong");
                        }
                    } else {
                        // ApiClient turns the raw HTTP status into text, e.g. a 404 response
                        // passes 404 to getErrorMessage.
                        String errorMsg = ApiClient.getErrorMessage(response.raw().code());

                        deliverError(LoginActivity.this, errorMsg);
                        resetLoading(true);
                    }
                }

                @Override
                public void onFailure(Call<List<Procedure>> call, Throwable t) {

                    // Network or unexpected errors land here; the button comes back before the
                    // error text is shown.
                    deliverLoadingState(LoginActivity.this,true);

                    String errorMsg = ApiClient.getErrorMessage(t);
                    showMessage(errorMsg);
                }
            });
        }
    }

    /**
     * Writes name, id and an is_login flag to the session preferences with apply, which queues the
     * disk write, then opens the home page and finishes this screen so Back does not return to
     * login.
     */
    public final void onLoginSuccess(Procedure pro) {

        // Store the logged in user
        UserPrefs prefs = SwasthikLab.session;
        String proId = pro.proId;
        String proName = pro.proName;
        prefs.editor = prefs.preferences.edit();
        prefs.editor.putString("name", proName);
        prefs.editor.putString("id", proId);
        prefs.editor.putBoolean("is_login", true);
        prefs.editor.apply();

        startActivity(new Intent(this, HomePageActivity.class));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        finish();
    }

    /**
     * These static relays let the anonymous callback reach this activity's methods through an
     * explicit reference.
     */
    public static void deliverLoginSuccess(LoginActivity activity, Procedure pro) {
        activity.onLoginSuccess(pro);
    }

    public static void deliverLoadingState(LoginActivity activity, boolean state) {
        activity.resetLoading(state);
    }

    /**
     * true shows the button and hides the progress bar; false does the reverse.
     */
    public final void resetLoading(boolean isReset){
        binding.loginButton.setVisibility(isReset? View.VISIBLE: View.GONE);
        binding.progressBar.setVisibility(isReset? View.GONE: View.VISIBLE);
    }

    public static void deliverError(final LoginActivity activity, final String message) {

        View rootView = activity.findViewById(android.R.id.content);

        Snackbar snackbar = Snackbar.make(rootView, message, Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    public final void showMessage(String message){

        View rootView = findViewById(android.R.id.content);

        Snackbar snackbar = Snackbar.make(rootView, message, Snackbar.LENGTH_LONG);
        snackbar.show();
    }
}
