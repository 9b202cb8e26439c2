/*
 * Shows the army and attack tab. Each onResume rebuilds the attack news list from NewsManager,
 * writes the four attack and defence values from Army.getInstance().getPower(), and shows the
 * offensive rank with the points the next rank needs. The two buttons open MyArmyMain or the
 * GoogleMaps activity with mode 2. Both buttons set HomeActivity.tabToShow to 6, and so does the
 * tab becoming visible. A one-time army tutorial, gated by MyApplication.showArmyTutorial, ends by
 * switching to navigation item 5. The news adapter calls back through IListViewUpdated so rows can
 * be redrawn in place.
 */
package com.michael.business_tycoon_money_rush.screens;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.michael.business_tycoon_money_rush.adapters.attack_news_adapter;
import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.classes.Army;
import com.michael.business_tycoon_money_rush.classes.ArmyPower;
import com.michael.business_tycoon_money_rush.classes.MyApplication;
import com.michael.business_tycoon_money_rush.classes.NewsManager;
import com.michael.business_tycoon_money_rush.interfaces.IListViewUpdated;
import com.michael.tycoons_world.R;

public class ForeignFragment extends Fragment implements IListViewUpdated{

	TextView current_level,next_level,next_level_points_requirement_value;
	Button myArmyBT,attackCenterBT;
	ListView attack_LV;
	Context m_context;
	TextView transport_TV,business_TV,resources_TV,offensive_rating_points;
	//army
	TextView gattackPointsTV,gdefencePointsTV,aattackPointsTV,adefencePointsTV;
	ImageView offensive_rating_value ,next_offensive_rating_value ;

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View fragmentView = inflater.inflate(R.layout.test_foreign, container, false);
		return fragmentView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		m_context = getActivity();
		
		// getActivity().findViewById searches the whole activity window, not only this fragment's
		// view. It returns the first matching view, so these ids must not also appear in another
		// layout on screen.
		current_level = (TextView)getActivity().findViewById(R.id.level);
		next_level = (TextView)getActivity().findViewById(R.id.next_level);
		next_level_points_requirement_value = (TextView)getActivity().findViewById(R.id.next_level_points_requirement_value);


		myArmyBT = (Button)getActivity().findViewById(R.id.myArmyBT);
		myArmyBT.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				AppResources.playSound(m_context, "general_button_click");				

				//show my army screen

				Intent intent = new Intent(m_context, MyArmyMain.class);
				startActivity(intent);
				HomeActivity.tabToShow=6;
			}
		});


		attackCenterBT = (Button)getActivity().findViewById(R.id.attackCenterBT);
		attackCenterBT.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Log.d("poop", "starting google map with chose company");
				AppResources.playSound(m_context, "general_button_click");
				Intent intent = new Intent(m_context, GoogleMaps.class);
				intent.putExtra("mode", 2);
				startActivity(intent);
				HomeActivity.tabToShow=6;

			}
		});

		
		attack_LV = (ListView)getActivity().findViewById(R.id.attack_LV);
		transport_TV = (TextView)getActivity().findViewById(R.id.transport_TV);
		business_TV = (TextView)getActivity().findViewById(R.id.business_TV);
		resources_TV = (TextView)getActivity().findViewById(R.id.resources_TV);
		
		offensive_rating_points = (TextView)getActivity().findViewById(R.id.offensive_rating_points);
		offensive_rating_value = (ImageView)getActivity().findViewById(R.id.offensive_rating_value);
		next_offensive_rating_value = (ImageView)getActivity().findViewById(R.id.next_offensive_rating_value);




		gattackPointsTV = (TextView)getActivity().findViewById(R.id.gattackPointsTV);
		gdefencePointsTV = (TextView)getActivity().findViewById(R.id.gdefencePointsTV);
		aattackPointsTV = (TextView)getActivity().findViewById(R.id.aattackPointsTV);
		adefencePointsTV = (TextView)getActivity().findViewById(R.id.adefencePointsTV);
	}
	
	/**
	 * Builds a new adapter over NewsManager's current news on each call and passes this fragment
	 * so the adapter can call ListViewUpdated.
	 */
	private void fillNewsList(){
		//get all the news from newsManager
		attack_news_adapter adapter = new attack_news_adapter(m_context, NewsManager.getInstance().getNews(),this);
		attack_LV.setAdapter(adapter);
		
	}
	
	@Override
	public void onResume(){
		super.onResume();
		setUI();
	}
	/**
	 * Reads the current rank and points on each resume. For rank 3, it asks for the requirement of
	 * rank 4.
	 */
	private void setUI() {
		fillNewsList();
		setArmyPowers();
		offensive_rating_points.setText(String.valueOf(AppResources.attack_points)
				+" Attack points");
		current_level.setText("L" + AppResources.offensive_rank);
		
		//Handle "max"
		int pointsRequierd = AppResources.getAttackPointsRequirement(AppResources.offensive_rank + 1);
		// getAttackPointsRequirement returning 99999 is treated as no further rank. In that case
		// only the requirement text changes, and the next-level label and image keep their
		// previous content.
		if(pointsRequierd == 99999)
			next_level_points_requirement_value.setText("Max level!");
		else{
			next_level_points_requirement_value.setText("Attack points: " + String.valueOf(pointsRequierd));
			next_level.setText("L" + (AppResources.offensive_rank + 1));
			next_offensive_rating_value.setImageResource(AppResources.getOffnsiveRankImage(true));
		}
		// The current-rank image is set in both cases; true is passed for the next-rank image
		// above, false here.
		offensive_rating_value.setImageResource(AppResources.getOffnsiveRankImage(false));
	}


	private void setArmyPowers (){
		ArmyPower _Army = Army.getInstance().getPower();


		// Appending an empty string turns each value into its text form for setText.
		gattackPointsTV.setText(_Army.g_attack+"");
		gdefencePointsTV.setText(_Army.g_defence+"");

		aattackPointsTV.setText(_Army.a_attack+"");
		adefencePointsTV.setText(_Army.a_defence+"");



	}


	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		if (isVisibleToUser){
			// Set on every visible switch, not only when the tutorial is shown.
			HomeActivity.tabToShow = 6;

			if (MyApplication.showArmyTutorial){
				new Handler().postDelayed(new Runnable() {									
					@Override
					public void run() {
						showTutorialDialog();
					}
				}, 200);
				// The flag is cleared as soon as the dialog is scheduled, so another visibility
				// change inside the 200 ms cannot queue a second tutorial.
				MyApplication.showArmyTutorial = false;
			}
		}
	}

	private void showTutorialDialog() {
		// Prefers m_context and falls back to the current activity when the fragment has no
		// context yet.
		Context con = m_context == null ? (MyApplication.getCurrentActivity()==null?null:MyApplication.getCurrentActivity()) : m_context;
		final Dialog dialog = new Dialog(con);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_on_board);
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

		AppResources.playSound(con, "social");

		TextView header = (TextView)dialog.findViewById(R.id.address);
		header.setText("new feature: ARMY");
		TextView text = (TextView)dialog.findViewById(R.id.assistant_text);
		text.setText("Army protect your assets and allow you to perform attacks on your rivals\n\n"
				+"This screen provide general info about your company army strength\n\n"
				+"From here you can buy army units and initiate attacks on your enemies");
		Button build_page = (Button)dialog.findViewById(R.id.build_BT);
		build_page.setText("Proceed");


		// The dialog cannot be cancelled, so this button is its only exit. It records
		// is_army_help_shown, sets the good-luck and after-intro flags, then selects navigation
		// item 5.
		build_page.setOnClickListener(new View.OnClickListener() {						
			@Override
			public void onClick(View arg0) {
				AppResources.setValueToShredPrefrences("is_army_help_shown", true);
				MyApplication.showGoodLuck = true;
				MyApplication.afterArmyIntro = true;
				getActivity().getActionBar().setSelectedNavigationItem(5);
				dialog.dismiss();
			}
		});		

		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		dialog.show();

	}

	@Override
	public void ListViewUpdated(){
		Log.d(AppResources.TAG, "ListViewUpdated");
		attack_LV.invalidateViews();
	}
}
