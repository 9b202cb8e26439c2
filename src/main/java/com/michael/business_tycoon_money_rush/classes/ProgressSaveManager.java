/*
 * Backs up the app's shared preferences to a server and restores them from a returned string. On
 * construction, when a signed-in email is stored and more time has passed since the last backup
 * than the remote config value save_progress_interval, spillSP flattens the preferences into
 * key||value!!type entries joined by &&. sendBackUp then posts that text with the email and
 * company id. spillTosP reverses this: it wipes the preferences, writes back each decoded entry,
 * and shows a dialog whose only button ends the process, so the restored values load on the next
 * start.
 */
package com.michael.business_tycoon_money_rush.classes;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.eclipsesource.json.JsonObject;
import com.michael.business_tycoon_money_rush.ClientServerCommunication.RestHttpClientUsage;
import com.michael.business_tycoon_money_rush.interfaces.IBackUpListener;
import com.michael.tycoons_world.R;

import java.util.Map;

import org.json.JSONException;

public class ProgressSaveManager implements IBackUpListener {

    private static ProgressSaveManager instance;
    public static final String EMAIL_KEY = "signed_email";
    public static final String BACK_UP_KEY_PREFIX = "BBB_";
    public static final String LAST_BACKUP_TIME_KEY = "last_backup_time";

    /**
     * Entries have the form key||value!!type and are joined with &&. A value may hold these markers:
     * the restore splits only at a && that follows a type, and reads the type after the last !!.
     */
    private static String VALUES_DIVIDER = "&&";
    private static String KEY_VAL_DIVIDER = "||";
    private static String VAL_TYPE_DIVIDER = "!!";


    /**
     * The first call builds the instance, and the constructor may post a backup. Because the
     * constructor is public, any new ProgressSaveManager runs the same check.
     */
    public static ProgressSaveManager getInstance() {
        if (instance == null) {
            instance = new ProgressSaveManager();
        }
        return instance;
    }

    public ProgressSaveManager() {
        // An empty string means no email is stored, so no flag is set and nothing is sent.
        String email = AppResources.getSharedPrefs().getString(EMAIL_KEY, "");
        if (!email.isEmpty()) {
            AppResources.getSharedPrefs().edit().putBoolean("progress_saved_b", true).apply();
        }

        // Because of short-circuit evaluation, the remote config string is parsed only when an
        // email exists; Integer.parseInt throws NumberFormatException if that string is not an
        // integer. With no stored backup time the default is 0.
        if (!email.isEmpty() && AppResources.getTimesDiffrence(System.currentTimeMillis(), AppResources.getSharedPrefs().getLong(LAST_BACKUP_TIME_KEY, 0), 2) > Integer.parseInt(RemoteConfigManager.getInstance().getString("save_progress_interval"))) {
            Log.d(AppResources.TAG, "ProgressSaveManager saving progress");
            this.sendBackUp(email);
        } else {
            Log.d(AppResources.TAG, "ProgressSaveManager not enough time passed");
        }

    }

    @Override
    public void onBackUpReceived(BackUpData data) throws JSONException {

    }

    public void sendBackUp(final String email) {
        try {
            JsonObject jsonObject = new JsonObject();
            // 0 is the same value as PostData.ACTION_BACKUP.
            jsonObject.add("action", 0);
            jsonObject.add("data", spillSP());
            jsonObject.add("email", email);
            jsonObject.add("company_id", AppResources.company_id);
            RestHttpClientUsage.postBackUpDetails(jsonObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();

        }
    }

    public String spillSP() {
        String str = "";
        for (Map.Entry entry : AppResources.getSharedPrefs().getAll().entrySet()) {
            String key = (String) entry.getKey();
            // A key that contains the prefix loses its first BACK_UP_KEY_PREFIX.length()
            // characters, so "BBB_cash" is sent as "cash".
            if (((String) entry.getKey()).indexOf(BACK_UP_KEY_PREFIX) >= 0) {
                key = ((String) entry.getKey()).substring(BACK_UP_KEY_PREFIX.length());
            }

            // Keys listed here, and any key containing "price", are left out. spillTosP clears
            // every preference before writing, so these keys are gone after a restore.
            if (key == null || key.equals("contracts") || key.equals("gs_list") || key.equals("tt_list") || key.equals("mi_list") || key.equals("news") || key.equals("actions") || key.contains("price") || key.equals("number_of_ads_seen_daily") || key.equals("total_companies") || key.equals("ranking") || key.equals("last_patriotisam_replenish_time_key") || key.equals("last_interstatial_display") ||  key.equals("next_time_for_action_raise") || key.equals("economy_rank") || key.equals("double_attack_points_rewarded")) {
                continue;
            }

            // Only the first entry has no leading divider. A Long 500 under "cash" followed by the
            // String "abc" under "name" gives "cash||500!!l&&name||abc!!s".
            if (str.isEmpty()) {
                String shortType = getShortType(entry.getValue().getClass().getSimpleName(), entry.getValue().toString());
                str += key + KEY_VAL_DIVIDER + entry.getValue().toString() + VAL_TYPE_DIVIDER + shortType;
            } else {
                String shortType = getShortType(entry.getValue().getClass().getSimpleName(), entry.getValue().toString());
                str += VALUES_DIVIDER + key + KEY_VAL_DIVIDER + entry.getValue().toString() + VAL_TYPE_DIVIDER + shortType;
            }
        }

        return str;
    }

    /**
     * Maps a preference value's simple class name to the one-letter type that spillTosP reads
     * back.
     */
    private String getShortType(String str, String val) {
        if (str.equals("String")) {
            return "s";
        }

        if (str.equals("Integer")) {
            return "i";
        }

        if (str.equals("Long")) {
            return "l";
        }

        // A boolean's value travels in its type letter, t or f, so restore ignores the value text.
        if (str.equals("Boolean")) {
            if (val.equals("true"))
                return "t";
            else return "f";
        }

        // Any other type, such as Float or a string Set, gets "u". spillTosP writes nothing for
        // "u", so those values are lost on restore.
        return "u";
    }

    public void test() {
        spillSP();
    }

    public void spillTosP(String val) {
        if (val == null || val.isEmpty()) {
            return;
        }

        // split takes a regex; the lookbehind splits only at a "&&" that ends an entry's "!!" type.
        String[] arr = val.split("(?<=" + VAL_TYPE_DIVIDER + "[siltfu])" + VALUES_DIVIDER);
        // The clear is committed synchronously before any decoded value is written, so old keys
        // not in the backup do not survive.
        AppResources.getSharedPrefs().edit().clear().commit();

        SharedPreferences.Editor editor = AppResources.getSharedPrefs().edit();

        for (int i = 0; i < arr.length; i++) {
            int start = 0;
            // An entry without "||" followed by "!!" is skipped.
            int end = arr[i].indexOf(KEY_VAL_DIVIDER);
            if (end < 0 || arr[i].lastIndexOf(VAL_TYPE_DIVIDER) < end + KEY_VAL_DIVIDER.length()) {
                continue;
            }
            String key = arr[i].substring(start, end);

            // The value runs from the first "||" to the last "!!"; for example, "a||x!!y!!s" gives
            // key "a", value "x!!y" and type "s".
            start = arr[i].indexOf(KEY_VAL_DIVIDER) + KEY_VAL_DIVIDER.length();
            end = arr[i].lastIndexOf(VAL_TYPE_DIVIDER);
            String value = arr[i].substring(start, end);

            start = arr[i].lastIndexOf(VAL_TYPE_DIVIDER) + VAL_TYPE_DIVIDER.length();
            String valType = arr[i].substring(start);
            if (valType.equals("s")) {
                editor.putString(key, value);
            } else if (valType.equals("i")) {
                // A non-numeric value for an "i" or "l" entry throws here, after the clear was
                // committed, and none of the decoded values are committed.
                editor.putInt(key, Integer.parseInt(value));
            } else if (valType.equals("l")) {
                editor.putLong(key, Long.parseLong(value));
            } else if (valType.equals("t")) {
                editor.putBoolean(key, true);
            } else if (valType.equals("f")) {
                editor.putBoolean(key, false);
            }
        }
        // Every decoded entry is committed together, only after the whole loop has finished.
        editor.commit();

        showProgressRestoredialog();
    }

    private void showProgressRestoredialog() {
        // The dialog is built on the activity MyApplication reports as current.
        final Dialog dialog = new Dialog(MyApplication.getCurrentActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.yes_no_dialog);
        TextView header = (TextView) dialog.findViewById(R.id.header);
        Button no = (Button) dialog.findViewById(R.id.noBT);
        Button yes = (Button) dialog.findViewById(R.id.yesBT);

        header.setText("Game progress is restored! To take effect please restart the game");
        yes.setText("Close");

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ExitNotifier is told before the activity finishes, and System.exit(0) then ends
                // the process so the restored preferences load on the next launch.
                ExitNotifier.getInstance().doExit(true);
                MyApplication.getCurrentActivity().finish();
                System.exit(0);
                dialog.dismiss();
            }
        });

        // With the no button hidden and cancelling turned off, Close is the only way out of the
        // dialog.
        no.setVisibility(View.GONE);

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
