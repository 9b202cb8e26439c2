/*
 * Lists the resolutions held by the ResolutionsManager singleton and lets the player propose an
 * economic-war resolution against another country from a dialog. The fragment registers as the
 * manager's listener in onResume and unregisters in onStop. In between, received resolutions and
 * votes call fillResolutions, which rebuilds the adapter and restores the scroll position tracked
 * by the list's scroll listener. When the tab becomes visible at CountryCongress tutorial step 2,
 * it shows a tutorial dialog whose Next button advances the step and switches to the tech tab.
 */
package com.michael.business_tycoon_money_rush.screens;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.michael.business_tycoon_money_rush.ClientServerCommunication.RestHttpClientUsage;
import com.michael.business_tycoon_money_rush.adapters.ResolutionsItemAdapter;
import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.classes.CountryCodes;
import com.michael.business_tycoon_money_rush.classes.MyApplication;
import com.michael.business_tycoon_money_rush.classes.RemoteConfigManager;
import com.michael.business_tycoon_money_rush.classes.Resolution;
import com.michael.business_tycoon_money_rush.classes.ResolutionsManager;
import com.michael.business_tycoon_money_rush.interfaces.IResolutionListener;
import com.michael.tycoons_world.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class ResolutionsScreen extends Fragment implements IResolutionListener {

	 ListView resolutions_lv;
	 TextView no_res_label;
	 ResolutionsItemAdapter adapter;
	 int resolution_type = 0;
	 LinearLayout ll;
	 RelativeLayout load_rl;
	 /**
	  * Index of the first visible row, updated on every scroll so that a rebuilt adapter can
	  * scroll back to it.
	  */
	 int current_cursor_selection = 0;
	 Context m_context;
	 private FrameLayout flAction;

	 public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		 
		 
	   View rootView = inflater.inflate(R.layout.resolutions_screen, container, false);
       return rootView;
	        
	 }

	 @Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		m_context = getActivity();

		 // Views are looked up through the activity, so the fragment's layout must be attached by
		 // the time onActivityCreated runs.
		 flAction = getActivity().findViewById(R.id.flAction);

		 resolutions_lv = (ListView)getActivity().findViewById(R.id.resolutions_lv);
		 no_res_label = (TextView)getActivity().findViewById(R.id.no_res_label);
		 load_rl = (RelativeLayout)getActivity().findViewById(R.id.load_rl);
		 // The empty label starts hidden, and fillResolutions decides later when to show it.
		 no_res_label.setVisibility(View.GONE);
		
		 flAction.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showNewResolutionDialog();
			}
		});
		 
		 resolutions_lv.setOnScrollListener(new OnScrollListener() {
				
				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {
					
				}
				
				@Override
				public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
						int totalItemCount) {
					
					current_cursor_selection = firstVisibleItem;
					
				}
			});

	}
	 
	private void showNewResolutionDialog() {
		
		// The dialog takes the application's current activity as its context, not this fragment's
		// activity.
		final Dialog dialog = new Dialog(MyApplication.getCurrentActivity());
		 dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		 dialog.setContentView(R.layout.dialog_new_resolution);
		 AutoCompleteTextView country_name = (AutoCompleteTextView)dialog.findViewById(R.id.country_name);
		 Button submit = (Button)dialog.findViewById(R.id.submit);
		 TextView cost = (TextView)dialog.findViewById(R.id.cost);
		 TextView info = (TextView)dialog.findViewById(R.id.info);
		 // The cost line is filled only when the configured cost is above zero. The same value,
		 // parsed as an integer, is the gold threshold checked on submit.
		 if (Integer.parseInt(RemoteConfigManager.getInstance().getString(RemoteConfigManager.POST_RESOLUTION_COST)) > 0)
			 cost.setText("COST " + RemoteConfigManager.getInstance().getString(RemoteConfigManager.POST_RESOLUTION_COST) + " GOLD COINS");
		 
		 info.setText("If the resolution will be accepted an economic war against the purposed " +
		 		"country will start\n\nWar winner is calculated by the amounts donated by the country companies " +
		 		"and the ratio of successful attacks between the companies located in both countries\n\n" +
		 		"When winning a war all companies receive big money bonus while the losing side loose big amounts");

		// The country suggestions come from a single comma-separated string.
		setOptionsForAutoComplete(country_name , CountryCodes.countriesStr);
		 
		 submit.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Checks run in order. A country must be typed, it must differ from the player's
				// own country ignoring case, and the stored gold_coins count must be at least the
				// configured cost. Each failure shows a toast and leaves the dialog open.
				if (country_name.getText() != null && !country_name.getText().toString().isEmpty())
				{
					if (country_name.getText().toString().toLowerCase().equals(AppResources.getCountry().toLowerCase())) {
						AppResources.ShowToast(MyApplication.getCurrentActivity(), "You cant attack your own country!", Toast.LENGTH_SHORT);
					}
					else {
						if (AppResources.getSharedPrefs().getInt("gold_coins", 0) < Integer.parseInt(RemoteConfigManager.getInstance().getString(RemoteConfigManager.POST_RESOLUTION_COST)))
							AppResources.ShowToast(MyApplication.getCurrentActivity(), "not enough gold coins", Toast.LENGTH_SHORT);
						else
						{
							// The target country is sent exactly as typed, while the proposer's
							// country, company id and company name come from AppResources;
							// res_type 0 is the only type this dialog creates.
							Resolution r = new Resolution();
							r.country = AppResources.getCountry();
							r.country_to_attack = country_name.getText().toString();
							r.res_type = 0;
							r.init_id = AppResources.company_id;
							r.init_name = AppResources.company_name;
							try {
								RestHttpClientUsage.PostResolution(r);
								// The dialog closes only when PostResolution returns without a
								// JSONException; on that exception it stays open.
								dialog.dismiss();
							} catch (JSONException e1) {
								e1.printStackTrace();
							}

						}
					}
				}
				else
					AppResources.ShowToast(MyApplication.getCurrentActivity(), "Please choose country", Toast.LENGTH_SHORT);
			}
		});
		 

		dialog.show();
		
	}

	private void setSpinner(Spinner spinner) {

		 List<String> list = new ArrayList<String>();
		 list.add("Economic War");
		 list.add("Financial support");

		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, list);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		spinner.setAdapter(dataAdapter);
	}
	
	private void setOptionsForAutoComplete(AutoCompleteTextView AutoTextView , String options) {
		
		// Splitting on commas gives one suggestion per entry, so "Spain,France" yields two
		// suggestions.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1,
				options.split(","));
		AutoTextView.setAdapter(adapter);
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// This registration is paired with the unregister call in onStop, so manager events reach
		// the fragment only between these two lifecycle points.
		ResolutionsManager.getInstance().registerListenerEvents(this);
		fillResolutions();
		
	}
	
	
	private void fillResolutions() {
		
		 // The loading overlay is hidden once the manager reports a finished fetch or already
		 // holds resolutions.
		 if (ResolutionsManager.getInstance().is_resolutions_fetched || (ResolutionsManager.getInstance().getResolutions() != null && ResolutionsManager.getInstance().getResolutions().size() > 0) ) {
			 load_rl.setVisibility(View.GONE);
		 }
		 
		 // A null or empty list shows the empty label; the size call is skipped when the list is null.
		 if ( ResolutionsManager.getInstance().getResolutions() == null || ResolutionsManager.getInstance().getResolutions().size() <= 0 )
			 no_res_label.setVisibility(View.VISIBLE);
		 else
			 no_res_label.setVisibility(View.GONE);
		 
		 // An empty list means loading is still in progress until the fetch finishes, so the empty
		 // label stays hidden until then.
		 if (!ResolutionsManager.getInstance().is_resolutions_fetched)
			 no_res_label.setVisibility(View.GONE);


		 // Creates a new ArrayAdapter
		 adapter = new ResolutionsItemAdapter(MyApplication.getCurrentActivity(),
					ResolutionsManager.getInstance().getResolutions(),this);
		 
		 // Binds the Adapter to the ListView
		 resolutions_lv.setAdapter(adapter);

		 
		 // Restores the saved scroll position only when it is past the top and still inside the
		 // list. With 10 resolutions a saved 3 scrolls to row 3, while a saved 12 is ignored.
		 if (current_cursor_selection > 0 && current_cursor_selection < ResolutionsManager.getInstance().getResolutions().size())
			 resolutions_lv.setSelection(current_cursor_selection);

		
		 
	}


	@Override
	public void onPause() {
		super.onPause();

	}


	@Override
	public void onStart() {
		super.onStart();
		
	}


	@Override
	public void onStop() {
		super.onStop();
		ResolutionsManager.getInstance().unRegisterListenerEvents(this);
		
	}


	@Override
	public void onResolutionsRecevied(ArrayList<Resolution> res) {
		
		// The list is redrawn from the manager's own list; the passed batch is not used here.
		fillResolutions();
	}


	@Override
	public void onResolutionVoted(Resolution res) {
		
		if (ResolutionsManager.getInstance().getResolutions() != null)
		{
			// The voted resolution is matched by id. The manager's entry takes the new yes and no
			// counts, the id is recorded as voted, and the list is redrawn once before the loop
			// stops.
			for (Resolution r : ResolutionsManager.getInstance().getResolutions())
			{
				if (res.id == r.id)
				{

					res.i_voted = true;
					ResolutionsManager.getInstance().addToVotedResolutions(res.id);
					r.vote_yes = res.vote_yes;
					r.vote_no= res.vote_no;
					fillResolutions();
					break;
				}
			}
		}

		// The res_voted counter in shared preferences rises on every vote callback, even when no
		// stored resolution matched, so a stored 4 becomes 5.
		int count = AppResources.getSharedPrefs().getInt("res_voted", 0);
		AppResources.getSharedPrefs().edit().putInt("res_voted", count + 1).apply();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			// The tutorial dialog appears only at CountryCongress tutorial step 2, half a second
			// after the tab becomes visible.
			if (CountryCongress.mode_tutorial == 2) {
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						showTutorialDialog("RESOLUTIONS SCREEN",
								"On this screen you can see list of proposed resolutions regarding your country\n\n" +
										"You can vote once on each resolution," +
										" also you can propose resolutions on your own"
								, 0);
					}
				}, 500);
			}
		}
	}

	public void showTutorialDialog(String title, String content, final int layout) {

		// Without a current activity there is no context for the dialog, so nothing is shown.
		if (MyApplication.getCurrentActivity() == null) {
			return;
		}
		final Dialog dialog = new Dialog(MyApplication.getCurrentActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.assistant_help);
		// The dialog is not dimmed and spans the full screen width.
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		// set values for custom dialog components - text, image and button
		AppResources.playSound(m_context, "social");
		TextView subtitle = dialog.findViewById(R.id.subtitle);
		TextView titel = dialog.findViewById(R.id.title);
		final Button next_bt = dialog.findViewById(R.id.next_bt);
		ImageView sec_image = dialog.findViewById(R.id.sec_image);
		TextView tut_progress = dialog.findViewById(R.id.tut_progress);
		sec_image.setVisibility(View.GONE);
		titel.setText(title);
		subtitle.setText(content);
		tut_progress.setText("3/5");
		next_bt.setText("Next");
		next_bt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				AppResources.playSound(m_context, "general_button_click");
				// Next moves the tutorial to step 3 and selects the tech tab through the
				// activity's action bar before closing the dialog.
				CountryCongress.mode_tutorial = 3;
				getActivity().getActionBar().setSelectedNavigationItem(CountryCongress.TAB_TECH);
				dialog.dismiss();
			}
		});


		// With both back and outside-touch cancelling turned off, Next is the only way to close
		// the dialog, which sits at the bottom of the screen.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.getWindow().setGravity(Gravity.BOTTOM);

		dialog.show();

		// Shake the next button a few seconds after the dialog is shown
		Handler handler2 = new Handler();
		handler2.postDelayed(new Runnable() {
			@Override
			public void run() {
				Animation anim2 = AnimationUtils.loadAnimation(MyApplication.getCurrentActivity(), R.anim.shake);
				// A repeat count of 3 plays the shake four times in all.
				anim2.setRepeatCount(3);
				next_bt.startAnimation(anim2);
			}
		}, 4000);
	}

}
