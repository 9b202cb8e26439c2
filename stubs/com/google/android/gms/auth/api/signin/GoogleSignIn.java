// Stand-in for Google Sign-In's GoogleSignIn: no account until SignInStandInActivity signs one in; the
// account (its e-mail) is kept in this stand-in's own SharedPreferences until signOut.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class GoogleSignIn {
    static final String EXTRA_EMAIL = "sign_in_stand_in_email";

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("sign_in_stand_in", Context.MODE_PRIVATE);
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        String email = prefs(context).getString("email", null);
        return email == null ? null : new GoogleSignInAccount(email);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra(EXTRA_EMAIL);
        if (email == null) {
            // Unlike the real call, no account data is parsed: a null intent, or any intent
            // lacking the e-mail extra, counts as cancelled (12501).
            return new Task<>(null, new ApiException(12501, "sign-in cancelled"));
        }
        return new Task<>(new GoogleSignInAccount(email), null);
    }
}
