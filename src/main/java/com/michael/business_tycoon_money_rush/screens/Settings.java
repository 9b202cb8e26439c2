/*
 * Runs the settings screen: a sound toggle and a Google sign-in that ties game progress to a
 * server backup. onCreate wires the buttons and calls checkIfSignedIn, which builds the sign-in
 * client and lets updateSignedUI choose between the sign-in panel and the restore panel. Signing
 * in runs through startSignInIntent, onActivityResult and handleSignInResult. handleSignInResult
 * stores the email in shared preferences and asks RestHttpClientUsage.checkForBackup for a backup,
 * with this activity as the listener. Each check first sets the static flow field, and
 * onBackUpReceived reads it to decide what a missing backup means: a first upload of local
 * progress or a "no backup" toast. A found backup opens a restore dialog, and the sign-out path
 * clears the stored email.
 */
package com.michael.business_tycoon_money_rush.screens;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.eclipsesource.json.JsonObject;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.michael.business_tycoon_money_rush.ClientServerCommunication.RestHttpClientUsage;
import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.classes.BackUpData;
import com.michael.business_tycoon_money_rush.classes.FireBaseAnalyticsManager;
import com.michael.business_tycoon_money_rush.classes.MyApplication;
import com.michael.business_tycoon_money_rush.classes.ProgressSaveManager;
import com.michael.business_tycoon_money_rush.interfaces.IBackUpListener;
import com.michael.tycoons_world.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;

/**
 * Implements IBackUpListener so RestHttpClientUsage.checkForBackup can hand its answer back
 * through onBackUpReceived.
 */
public class Settings extends Activity implements IBackUpListener{


    /**
     * Holds this activity; the restore click listener casts it back to Settings to pass as the
     * backup listener.
     */
    Context m_context;
    ToggleButton togglebutton;
    Button back_BT;

    RelativeLayout signin_rl;

    LinearLayout restore_progress_rl;

    Button restore_prog_bt;

    SignInButton google_sign_in;
    Button google_sign_out;


    /**
     * Request code that onActivityResult matches to send the Google sign-in result to
     * handleSignInResult.
     */
    private final int RC_SIGN_IN = 150;
    private final int RC_SAVED_GAMES = 151;

    GoogleSignInClient mGoogleSignInClient;
    private String mCurrentSaveName = "snapshotTemp";

    /**
     * Static, so one value is shared by every instance and kept until the next click changes it.
     * onBackUpReceived reads it only when the reply arrives, so it must be set before each
     * checkForBackup call.
     */
    public static int flow = 0;

    /**
     * Set by the sign-in button; when no backup exists on this flow, onBackUpReceived uploads the
     * current local progress.
     */
    public static final int FLOW_FIRST_CONNECT = 0;
    /**
     * The flow constants are distinct, so a null backup either shows the toast or runs the
     * first-connect upload and dialog, never both.
     */
    public static final int FLOW_RECOVER_REQUEST = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The custom title feature is requested before setContentView, which Android requires, and
        // the title layout is applied only after the content view is set.
        super.onCreate(savedInstanceState);
        //tell system to use the custom title feature

        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        //set our layout
        setContentView(R.layout.settings);
        //set our custom title bar
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.icon_and_text_title_bar);
        m_context = this;
        ((TextView)findViewById(R.id.title_TV)).setText("Settings");


        back_BT = (Button) findViewById(R.id.back_BT);
        back_BT.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppResources.playSound(m_context,"general_button_click");
                        finish();
                    }
                }
        );


        // The toggle starts from the in-memory AppResources.is_play_sound flag; onToggleClicked
        // writes the new choice to preferences.
        togglebutton = (ToggleButton)findViewById(R.id.togglebutton);
        if(AppResources.is_play_sound){
            togglebutton.setChecked(true);
        }else{
            togglebutton.setChecked(false);
        }

        ProgressSaveManager.getInstance().spillSP();

        signin_rl = (RelativeLayout)findViewById(R.id.signin_rl);
        restore_progress_rl = (LinearLayout)findViewById(R.id.restore_progress_rl);

        restore_prog_bt = (Button)findViewById(R.id.restore_prog_bt);


        // The sign-in click marks the first-connect flow before starting, so a later empty backup
        // reply leads to an upload rather than a toast.
        google_sign_in = (SignInButton) findViewById(R.id.google_sign_in);
        google_sign_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(AppResources.TAG, "startSignInIntent");
                flow = FLOW_FIRST_CONNECT;
                startSignInIntent();
            }
        });



        google_sign_out = (Button)findViewById(R.id.google_sign_out);
        // Must run after signin_rl, restore_progress_rl, restore_prog_bt and google_sign_out are
        // looked up, because updateSignedUI touches all four.
        checkIfSignedIn();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The dialogs in this class are built on MyApplication.getCurrentActivity(), so this
        // registration has to happen before any of them opens.
        MyApplication.setCurrentActivity(this);
        AppResources.stopallSounds(m_context);
    }


    /**
     * Has the single-View signature Android needs for a layout onClick attribute; this class sets
     * no listener on togglebutton itself.
     */
    public void onToggleClicked(View view) {
        // Is the toggle on?
        AppResources.playSound(m_context,"general_button_click");
        // isChecked is read after the click has flipped the toggle, so it is the new state. Only
        // the preference is written; is_play_sound is not changed here.
        boolean on = togglebutton.isChecked();
        if (on) {
            AppResources.setValueToShredPrefrences("is_play_sound",true);
        } else {
            AppResources.setValueToShredPrefrences("is_play_sound",false);
        }
    }

    /**
     * Uses the account cached on the device, without any sign-in UI. When an account exists,
     * signed_email is refreshed from it. The client is kept in mGoogleSignInClient so the sign-out
     * path can use it later.
     */
    private void checkIfSignedIn() {
        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        // Build a GoogleSignInClient with the options specified by gso.
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

        GoogleSignInAccount acct = GoogleSignIn.getLastSignedInAccount(this);
        if (acct != null) {
            AppResources.getSharedPrefs().edit().putString("signed_email", acct.getEmail()).apply();
            updateSignedUI(true);

        }else{
            updateSignedUI(false);
        }
    }
    /**
     * Rebuilds the client. If an account is already cached, it only switches the UI and runs no
     * backup check. Otherwise it launches Google's sign-in activity, whose result comes back to
     * onActivityResult under RC_SIGN_IN.
     */
    private void startSignInIntent() {
        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        // Build a GoogleSignInClient with the options specified by gso.
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

        GoogleSignInAccount acct = GoogleSignIn.getLastSignedInAccount(this);
        if (acct != null) {
            updateSignedUI(true);

        }else{
            Intent signInIntent = mGoogleSignInClient.getSignInIntent();
            startActivityForResult(signInIntent, RC_SIGN_IN);
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(AppResources.TAG, "onActivityResult resultcode: "+resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Only the sign-in request code is handled. getSignedInAccountFromIntent turns the
        // returned intent into a task whose result is read in handleSignInResult.
        if (requestCode == RC_SIGN_IN) {
            Log.d(AppResources.TAG, "onActivityResult 2");
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {

        try {
            Log.d(AppResources.TAG, "handleSignInResult");
            // getResult(ApiException.class) throws for a failed or cancelled sign-in; the catch
            // below logs the status code and shows the signed-out panel.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            if(account!=null){
                String email = account.getEmail();
                Log.d(AppResources.TAG, "email: "+email);
                AppResources.getSharedPrefs().edit().putString("signed_email",email).apply();
                FireBaseAnalyticsManager.getInstance().logEvent("google_signed_in");
                if(email != null && !email.isEmpty()){
                    try{
                        // The progress_saved_b flag is stored before the backup request is sent.
                        AppResources.getSharedPrefs().edit().putBoolean("progress_saved_b",true).apply();
                        // The reply comes to onBackUpReceived under the flow set by the sign-in
                        // button. An exception here is only logged, and the UI still switches to
                        // signed in below.
                        RestHttpClientUsage.checkForBackup(email,this);

                    }catch (Exception e){
                        Log.d(AppResources.TAG,"Exception getting backup: "+e.getMessage());
                    }
                }
            }
            // Signed in successfully, show authenticated UI
            updateSignedUI(true);
        } catch (ApiException e) {
            Log.d(AppResources.TAG, "signInResult:failed code=" + e.getStatusCode()+" message: "+e.getMessage());
            updateSignedUI(false);
        }
    }

    /**
     * Shows one of the two panels. In the signed-in case the listeners are attached on every call;
     * setOnClickListener keeps a single listener, so repeated calls replace rather than add.
     */
    private void updateSignedUI(boolean signed_in) {
        if(signed_in){
            signin_rl.setVisibility(View.GONE);
            restore_progress_rl.setVisibility(View.VISIBLE);

            restore_prog_bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the stored email; an empty value, as left by sign-out, makes the click
                    // do nothing.
                    String signed_account =  AppResources.getSharedPrefs().getString("signed_email","");
                    if(!signed_account.isEmpty()){
                        try {
                            // Set before the check so that an empty reply shows the "no backup"
                            // toast instead of uploading.
                            flow = FLOW_RECOVER_REQUEST;
                            RestHttpClientUsage.checkForBackup(signed_account,(Settings)m_context);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            google_sign_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mGoogleSignInClient is assigned in checkIfSignedIn during onCreate, so this
                    // check passes for a screen built normally.
                    if(mGoogleSignInClient!=null){
                        // The Google sign-out runs only after the user confirms with Yes.
                        showSignOutDialog("Are you sure you want to sign out? game progress will no longer be saved");
                    }
                }
            });


        }else{
            signin_rl.setVisibility(View.VISIBLE);
            restore_progress_rl.setVisibility(View.GONE);

        }

    }


    /**
     * A null argument means the server has no backup. For example, with flow at
     * FLOW_RECOVER_REQUEST only the toast shows; with FLOW_FIRST_CONNECT and a stored email, local
     * progress is posted and the info dialog opens. A non-null backup opens the restore dialog
     * whatever the flow.
     */
    @Override
    public void onBackUpReceived(BackUpData data) throws JSONException {
        if(data == null){
            if(flow == FLOW_RECOVER_REQUEST){
                AppResources.ShowToast(MyApplication.getCurrentActivity(),
                        "No backup found for this account",
                        Toast.LENGTH_SHORT);
            }

            if(flow == FLOW_FIRST_CONNECT){

                String signed_account =  AppResources.getSharedPrefs().getString("signed_email","");
                if(!signed_account.isEmpty()){
                    // Upload payload: "data" holds the serialized progress from spillSP, "action"
                    // is 0, plus the account email and AppResources.company_id. It is sent as a
                    // JSON string.
                    JsonObject post_param = new JsonObject();
                    String data_obj = ProgressSaveManager.getInstance().spillSP();
                    post_param.add("data",data_obj);
                    post_param.add("action",0);
                    post_param.add("email",signed_account);
                    post_param.add("company_id",AppResources.company_id);
                    RestHttpClientUsage.postBackUpDetails(post_param.toString());
                }

                // Only the Yes button stays visible, relabelled CONFIRM; the empty no_text leaves
                // the hidden No button's label as it is.
                showInfoDialog("Successfully connected! your game progress will be saved few times a day. To restore progress use the RESTORE button",false,true,"","CONFIRM");
            }

        }else {
            showBackupFoundDialog(data);

        }
    }


    /**
     * Not cancelable and not closable by an outside touch, so only the two buttons dismiss it. Yes
     * signs out of Google, clears signed_email so the restore button becomes a no-op, and returns
     * to the sign-in panel.
     */
    private void showSignOutDialog(String message)
    {

        final Dialog dialog = new Dialog(MyApplication.getCurrentActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.yes_no_dialog);
        TextView header = (TextView) dialog.findViewById(R.id.header);


        Button no_BT = (Button) dialog.findViewById(R.id.noBT);
        Button yes_BT = (Button) dialog.findViewById(R.id.yesBT);

        header.setText(message);
        yes_BT.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(mGoogleSignInClient!=null){
                    // signOut returns a task that is not awaited; the stored email and the UI are
                    // cleared at once, regardless of its outcome.
                    mGoogleSignInClient.signOut();
                }
                AppResources.getSharedPrefs().edit().putString("signed_email","").apply();
                updateSignedUI(false);
                dialog.dismiss();
            }
        });

        no_BT.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Shared message dialog. Empty label strings keep the layout's default button text, and a
     * false show flag hides that button. Both buttons only dismiss.
     */
    private void showInfoDialog(String message,boolean show_no,boolean show_yes,String no_text,String yes_text)
    {

        final Dialog dialog = new Dialog(MyApplication.getCurrentActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.yes_no_dialog);
        TextView header = (TextView) dialog.findViewById(R.id.header);


        Button no_BT = (Button) dialog.findViewById(R.id.noBT);
        Button yes_BT = (Button) dialog.findViewById(R.id.yesBT);

        if(!no_text.isEmpty()){no_BT.setText(no_text);}
        if(!yes_text.isEmpty()){yes_BT.setText(yes_text);}

        if(!show_yes){yes_BT.setVisibility(View.GONE);}
        if(!show_no){no_BT.setVisibility(View.GONE);}

        header.setText(message);
        yes_BT.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

        no_BT.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }





    /**
     * Yes hands backup_str to spillTosP, overwriting local progress with the backup; No leaves
     * progress untouched. data is final so the click listener can capture it.
     */
    private void showBackupFoundDialog(final BackUpData data)
    {

        final Dialog dialog = new Dialog(MyApplication.getCurrentActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.yes_no_dialog);
        TextView header = (TextView) dialog.findViewById(R.id.header);


        Button no_BT = (Button) dialog.findViewById(R.id.noBT);
        Button yes_BT = (Button) dialog.findViewById(R.id.yesBT);

        SimpleDateFormat sdf = new SimpleDateFormat("dd,yyyy HH:mm");
        // An unset last_backup_time defaults to 0, which Date reads as the start of the epoch.
        Date date_time = new Date(AppResources.getSharedPrefs().getLong("last_backup_time",0));
        Log.d(AppResources.TAG,"date str: "+sdf.format(date_time));



        header.setText("Game backup is found would you like to restore your progress? (this will override the existing progress!)");
        yes_BT.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ProgressSaveManager.getInstance().spillTosP(data.backup_str);
                dialog.dismiss();
            }
        });

        no_BT.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }



}
