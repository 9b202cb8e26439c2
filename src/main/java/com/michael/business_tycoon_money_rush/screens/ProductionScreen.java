/*
 * Shows the manufacturing list: a header with the current production tech power and a ListView
 * bound to ProductionManager's production units. While resumed it is the TimedCompletionManager
 * listener and, on each tick or finish, rewrites only the countdown text of the visible row whose
 * position equals the task's ui_index, or invalidates the list when that row is off screen. When
 * ProductionMain.mode_tutorial is 1 it shows a bottom tutorial dialog whose button sets the mode
 * to 2 and moves to the Production Tech tab. setUserVisibleHint rebuilds header and list each time
 * the page becomes visible, once the views exist.
 */
package com.michael.business_tycoon_money_rush.screens;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.michael.business_tycoon_money_rush.adapters.ProductionItemAdapter;
import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.classes.MyApplication;
import com.michael.business_tycoon_money_rush.classes.ProductionManager;
import com.michael.business_tycoon_money_rush.classes.TimedCompletion;
import com.michael.business_tycoon_money_rush.classes.TimedCompletionManager;
import com.michael.business_tycoon_money_rush.interfaces.ITimedCompletionTaskListener;
import com.michael.tycoons_world.R;

import java.util.concurrent.TimeUnit;

public class ProductionScreen extends Fragment implements ITimedCompletionTaskListener{
	ListView production_lv;
	TextView tech_label;
	/**
	 * Set at the end of onActivityCreated; the visibility hint can arrive earlier, before
	 * production_lv and tech_label are found.
	 */
	boolean is_activity_created = false;
	private int tut_mode = 0;
	/**
	 * Kept so a call made while a dialog is showing returns without opening a second one.
	 */
	private Dialog tutorialDialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootview = inflater.inflate(R.layout.production_screen, container,false);
		
		return rootview;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Looked up through the activity; by onActivityCreated the inflated page is part of the
		// activity's view hierarchy.
		production_lv = (ListView) getActivity().findViewById(R.id.production_lv);
		tech_label = (TextView) getActivity().findViewById(R.id.tech_label);
		tech_label.setText("PRODUCTION TECH: "+ProductionManager.getInstance().getTechPower());
		
		setProducts();
		is_activity_created = true;
	}
	
	public void setProducts()
	{
		// A new adapter is built on each call, so the rows show production_units as they are at
		// that moment.
		ProductionItemAdapter lva = new ProductionItemAdapter(getActivity(), ProductionManager.getInstance().production_units,this);
		production_lv.setAdapter(lva);
	}

	@Override
	public void onTick(TimedCompletion c, long time) {
		updateSingleRow(c.ui_index,time,c);
	}

	@Override
	public void onFinish(TimedCompletion c) {
		// Passing 0 sends the row down the final-update path in updateSingleRow.
		updateSingleRow(c.ui_index,0,c);
	}

	public void updateSingleRow(int cta_index, long time, TimedCompletion c)
	{
		int firstpos = production_lv.getFirstVisiblePosition();
		int wantedpos = cta_index;
		//get row view to update progress
		int wantedchild = wantedpos - firstpos;
		if(wantedchild < 0 || wantedchild >= production_lv.getChildCount()){
			//invisible
			if(time <=0)		
			{
				//last tick. if product item get it fully updated with the next update:
				production_lv.invalidateViews();
			}
			return;
		}
		View child = production_lv.getChildAt(wantedchild);
		TextView prod_time_left = (TextView)child.findViewById(R.id.prod_time_left);
		// When time is 0 or less, the adapter is asked to rebind the existing row, passed as
		// convertView, so it shows its finished state in place.
		if(time >0)
		{
			// A row whose prod_time_left lookup returns null throws here and that tick is skipped.
			try{
				// For time 125000 ms, toMinutes gives 2 and toSeconds gives 125 minus 120 = 5, so
				// the text reads "2 min, 5 sec".
				prod_time_left.setText(""+String.format("%d min, %d sec", 
						TimeUnit.MILLISECONDS.toMinutes(time)
						,
						TimeUnit.MILLISECONDS.toSeconds(time) - 
						TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(time))
						));
				
				production_lv.invalidateViews();


			}catch(NullPointerException e)
			{

			}

		}else{
			//invalidate rows:
			production_lv.getAdapter().getView(cta_index,child,production_lv);

		}

	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// Registers for timer callbacks on each resume; the 7 is passed as given.
		TimedCompletionManager.getInstance().setListener(this,7);

		
		// Only mode 1 triggers the dialog; it is posted 500 ms after resume.
		if(ProductionMain.mode_tutorial == 1)
		{
			new Handler().postDelayed(new Runnable(){
			    public void run() {
			    	showTutorialDialog("Manufacturing", "You can now manufacture products!\n\nProducts manufacturing require natural resources and production technology",1);
			    }}, 500);


		}
	}
	
	public void showTutorialDialog(String address,String message, final int mode)
	{
		// The dialog needs an activity window; with no current activity nothing is shown.
		if(MyApplication.getCurrentActivity() != null)
		{
			if (tutorialDialog != null && tutorialDialog.isShowing()) return;
			tut_mode = mode;
			final Dialog dialog = new Dialog(MyApplication.getCurrentActivity());
			tutorialDialog = dialog;
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.assistant_help);
	
			// Without the dim the list stays fully visible behind the dialog; width matches the
			// screen and height wraps the content.
			dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND); 
			dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			
			AppResources.playSound(MyApplication.getAppContext(), "social");
			
			TextView title = (TextView) dialog.findViewById(R.id.title);
			TextView subtitle = (TextView) dialog.findViewById(R.id.subtitle);
			final Button next_bt = (Button) dialog.findViewById(R.id.next_bt);
			TextView tut_progress = (TextView) dialog.findViewById(R.id.tut_progress);
			ImageView sec_image = (ImageView)  dialog.findViewById(R.id.sec_image);
			sec_image.setVisibility(View.GONE);
			
			title.setText(address);
			subtitle.setText(message);
			tut_progress.setText("1/3");
			tut_progress.setVisibility(View.GONE);
			
			next_bt.setText("Next");
			next_bt.setOnClickListener(new View.OnClickListener() {
	
							@Override
							public void onClick(View v) {
								AppResources.playSound(MyApplication.getAppContext(), "general_button_click");
								// Leaving mode 1 keeps the dialog from reappearing on the next
								// resume.
								ProductionMain.mode_tutorial = 2;
								dialog.dismiss();											
								// Selecting tab 1 moves ProductionMain's pager to the Production
								// Tech page through onTabSelected.
								ProductionScreen.this.getActivity().getActionBar().setSelectedNavigationItem(ProductionMain.TAB_PRODUCTION_RESEARCH);
								
							}
						});
	
	
		
			dialog.setCanceledOnTouchOutside(false);
			
			// Neither back nor outside taps close the dialog, so Next is the only way out.
			dialog.setCancelable(false);
			dialog.getWindow().setGravity(Gravity.BOTTOM);
			dialog.show();
			
			new Handler().postDelayed(new Runnable(){
			    public void run() {
			    	final Animation animShake = AnimationUtils.loadAnimation(MyApplication.getCurrentActivity(), R.anim.shake);
					// A repeat count of 3 plays the shake four times in all, starting 4 s after
					// the dialog opens.
					animShake.setRepeatCount(3);
					next_bt.startAnimation(animShake);
			    }}, 4000);
		}
	}
	
	@Override
	public void onStop() {
		super.onStop();

	}

	/**
	 * Refreshes the tech label and rebuilds the list from ProductionManager's current state.
	 */
	public void setUI() {
		tech_label.setText("PRODUCTION TECH: "+ProductionManager.getInstance().getTechPower());
		setProducts();
	}
	

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Only a change to visible refreshes; hiding the page leaves the views as they are.
		if (isVisibleToUser) {
			if(!is_activity_created)
				return;
			setUI();
		}
	}


}
