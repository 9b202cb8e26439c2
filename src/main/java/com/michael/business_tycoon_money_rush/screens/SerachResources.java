/*
 * Activity with a custom title bar, a search button, a video view and a spinner of resource names.
 * The spinner is filled from a string-array resource when the screen is created, and pressing the
 * button plays a video packaged with the app, with media controls. onResume records this activity
 * in MyApplication as the current one.
 */
package com.michael.business_tycoon_money_rush.screens;

import android.app.Activity;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.MediaController;
import android.widget.Spinner;
import android.widget.VideoView;

import com.michael.business_tycoon_money_rush.classes.MyApplication;
import com.michael.tycoons_world.R;

public class SerachResources extends Activity {

	Button search_btn;
	VideoView video;
	Spinner resource_name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    // requestWindowFeature must be called before setContentView, or the window rejects it. The
	    // custom title layout can only be set after the content.
	    requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
	    setContentView(R.layout.search_resources_screen);
	    getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.custom_title_bar);
	    video = (VideoView) this.findViewById(R.id.VideoView);
		// Kept because inside the click listener "this" is the listener, while MediaController
		// needs the activity as its context.
		final SerachResources m_context = this;

		search_btn = (Button)findViewById(R.id.search_btn);
		search_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				// setAudioFocusRequest exists from API 26, hence the check for above 25.
				// AUDIOFOCUS_NONE lets playback start without requesting audio focus.
				if(Build.VERSION.SDK_INT > 25)
					video.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE);

				if(Build.VERSION.SDK_INT > 25)
					video.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE);

				// The android.resource URI addresses a resource of this package by its numeric id.
				video.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/2131689501"));
			    video.setMediaController(new MediaController(m_context));
			    video.requestFocus();
			    // Each press sets the URI again, so the video is loaded anew before it starts.
			    video.start();
			}
		});

		// resource_name must be assigned before populateSearchSpinner runs, since that method sets
		// the adapter on it.
		resource_name = (Spinner)findViewById(R.id.spinner_resource_tv);
		populateSearchSpinner();
    }

    private void populateSearchSpinner()
    {
    	// Each string in the array becomes one row. simple_spinner_item draws the closed spinner,
    	// and the drop-down resource draws the open list.
    	ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.serche_resources_spinner, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		resource_name.setAdapter(adapter);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_main, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }
    
    @Override
	protected void onResume() 
	{
		super.onResume();
        // Runs on each return to the foreground, so MyApplication points at this screen whenever
        // it has been resumed.
        MyApplication.setCurrentActivity(SerachResources.this);
	}

}
