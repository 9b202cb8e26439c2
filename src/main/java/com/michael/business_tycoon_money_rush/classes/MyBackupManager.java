package com.michael.business_tycoon_money_rush.classes;

import android.app.backup.BackupAgentHelper;
import android.app.backup.SharedPreferencesBackupHelper;
import android.util.Log;

public class MyBackupManager extends BackupAgentHelper {

    // A key to uniquely identify the set of backup data
    static final String PREFS_NAME = "com.michael.next_business_tycoon_preferences";

    // Allocate a helper and add it to the backup agent
    @Override
    public void onCreate() {
        Log.i(AppResources.TAG, "****** Enter BACKUP CLASS *******");

        SharedPreferencesBackupHelper helper = new SharedPreferencesBackupHelper(this,
                PREFS_NAME);
        addHelper(PREFS_NAME, helper);
        Log.i(AppResources.TAG, "****** Exit BACKUP CLASS ********");

    }

}
