/*
 * Shows the production technology screen: the current tech level, the production units list, an
 * upgrade button that buys a timed research, and a countdown panel while research runs. Research
 * state is kept outside the fragment, in ProductionManager's end time and the "is_in_upgrade_key"
 * shared preference. setUI rebuilds the panel from that state on each resume and starts a fresh
 * countdown, which reports back through onTick and onFinish. Both the countdown and the finish-now
 * dialog end in onReseachFinished, which raises the level and clears the flag. At tech power 38 or
 * more the upgrade button is hidden.
 */
package com.michael.business_tycoon_money_rush.screens;

import android.app.Dialog;
import android.content.Context;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.michael.business_tycoon_money_rush.adapters.ProductionTechAdapter;
import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.classes.MyApplication;
import com.michael.business_tycoon_money_rush.classes.ProductionManager;
import com.michael.business_tycoon_money_rush.classes.TimedCompletion;
import com.michael.business_tycoon_money_rush.classes.TimedCompletionManager;
import com.michael.business_tycoon_money_rush.interfaces.ITimedCompletionTaskListener;
import com.michael.tycoons_world.R;

import java.util.concurrent.TimeUnit;

public class ProductionTechTree extends Fragment implements ITimedCompletionTaskListener{
	
	ListView tech_lv;
	ProductionTechAdapter adapter;
	TextView tech_level;
	Button upgrade_button,finish_resea_now_bt;
	TextView research_label;
	TextView research_time;
	LinearLayout research_panel;
	long research_time_left; // in milliseconds, total research time is 60 min
	ProgressBar progress;
	/**
	 * The running countdown, or null. Every path that creates or ends research cancels it first,
	 * so a stale countdown cannot finish the research again.
	 */
	CountDownResearch timerClass;
	ProductionTechTree m_context;
	RelativeLayout tech_panel;
	
	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.productions_tech_tree,container,false);
		return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		
		
		m_context = this;
		// Views are found through the activity, not through rootView, so the first view with each
		// id anywhere in the activity's hierarchy is the one used.
		tech_lv = (ListView)getActivity().findViewById(R.id.tech_lv);
		tech_panel = (RelativeLayout)getActivity().findViewById(R.id.tech_panel);
		tech_level = (TextView)getActivity().findViewById(R.id.tech_level);
		upgrade_button = (Button)getActivity().findViewById(R.id.upgrade_button);
		LinearLayout upgrade_panel = (LinearLayout)getActivity().findViewById(R.id.upgrade_panel);
		
		research_label = (TextView)getActivity().findViewById(R.id.research_label);
		LottieAnimationView research_anim = (LottieAnimationView)getActivity().findViewById(R.id.research_anim);
		progress = (ProgressBar)getActivity().findViewById(R.id.progress);
		research_time = (TextView)getActivity().findViewById(R.id.research_time);
		research_panel = (LinearLayout)getActivity().findViewById(R.id.research_panel);
		finish_resea_now_bt = (Button)getActivity().findViewById(R.id.finish_resea_now_bt);
		finish_resea_now_bt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The cost is computed at the moment of the click, from the stored research end
				// time. A result of -1 makes finishNowdialog offer the free finish.
				finishNowdialog(TimedCompletionManager.getInstance().getFinishNowCoinsCost(ProductionManager.getInstance().getResrachEndTime(),false));
				
			}
		});
		
		
		// At tech power 38 or more the button is hidden and never gets a listener. Below that, a
		// click opens the upgrade dialog for the current level.
		if(ProductionManager.getInstance().getTechPower() >= 38)
		{
			upgrade_button.setVisibility(View.INVISIBLE);
		}
		else
		upgrade_button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				showDialog(getActivity(),ProductionManager.getInstance().getTechPower());
			}
		});
		setAdapter();
	}
	
	/**
	 * Offers to end the running research at once for gold_coins_cost coins. A cost of -1 switches
	 * the dialog to the free wording.
	 */
	private void finishNowdialog(final int gold_coins_cost)
	{
		final Dialog dialog = new Dialog(MyApplication.getCurrentActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.finish_now_dialog);
		
		ImageView close_bt = (ImageView)dialog.findViewById(R.id.closeBT);
		TextView text_tv = (TextView)dialog.findViewById(R.id.text);
		Button button = (Button)dialog.findViewById(R.id.yes);
		if(gold_coins_cost == -1)
		{
			text_tv.setText("finish researching for free?");
			// Passing 0 for all four positions removes every compound drawable, so the free button
			// carries no icon.
			button.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			button.setText("FINISH NOW FOR FREE");
		}
		else
		{
			text_tv.setText("finish researching for "+gold_coins_cost+" coins?");
			button.setText("FINISH NOW "+gold_coins_cost);
		}
		
		
		button.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) 
		{
			// An empty string from validateBuy counts as approval. Any other result is shown to
			// the player as a long toast and the dialog stays open.
			String result = AppResources.validateBuy(0, 0, gold_coins_cost, false);

			if(result.equals(""))
			{
				// The countdown is stopped first so its own onFinish cannot run onReseachFinished
				// again and raise the level twice.
				if(timerClass != null)
					timerClass.cancel();
				timerClass = null;
				onReseachFinished();
				AppResources.ShowToast(MyApplication.getCurrentActivity(), "Research completed!", Toast.LENGTH_SHORT);
				// a cost of -1 means the free finish, which takes no coins
				int coins_to_deduct = gold_coins_cost == -1 ? 0 : gold_coins_cost;
				// The balance is read and written back under "gold_coins", which counts as 0 when
				// absent. With 50 stored and a cost of 20 it becomes 30; the free finish leaves it
				// at 50.
				AppResources.getSharedPrefs().edit().putInt("gold_coins", AppResources.getSharedPrefs().getInt("gold_coins", 0) - coins_to_deduct).apply();
				
				if(gold_coins_cost == -1)
				{
					// Each free finish adds one to "free_finish_now_used", starting from 0 when
					// the key is absent.
					int tmp = AppResources.getSharedPrefs().getInt("free_finish_now_used", 0);
					AppResources.getSharedPrefs().edit().putInt("free_finish_now_used", tmp+1).apply();
				}
				
				dialog.dismiss();
			}
			else
			{
				AppResources.ShowToast(MyApplication.getCurrentActivity(), result, Toast.LENGTH_LONG);
			}
		}
	});

	close_bt.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) 
		{
			dialog.dismiss();
		}
	});
	
	dialog.show();
	}
	
	/**
	 * Shows the offer to move from level to level+1, with the price from getResearchPriceByLevel
	 * and the player's current money.
	 */
	public void showDialog(Context activity,int level)
	{
		final Dialog dialog = new Dialog(activity);
		
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.tech_upgrade);
		
		TextView curr_money_tv = (TextView)dialog.findViewById(R.id.curr_money_TV);
		ImageView close_iv = (ImageView)dialog.findViewById(R.id.close);
		TextView price_tv = (TextView)dialog.findViewById(R.id.price);
		TextView title_tv = (TextView)dialog.findViewById(R.id.title);
		TextView level_tv = (TextView)dialog.findViewById(R.id.level);
		TextView income_label_tv = (TextView)dialog.findViewById(R.id.income_label);
		Button buy_bt = (Button)dialog.findViewById(R.id.buy);
		
					
		close_iv.setOnClickListener(new View.OnClickListener() {
			

		@Override
		public void onClick(View v) 
		{
			dialog.dismiss();
		}
	});
		
		// The price is read once when the dialog opens, and that same value is both displayed and
		// charged.
		final int cost = ProductionManager.getInstance().getResearchPriceByLevel();
		price_tv.setText("COST "+"$"+AppResources.formatAsMoney(cost));
		curr_money_tv.setText(""+AppResources.formatAsMoney(AppResources.getMoney())); 
		level_tv.setText("Current level: "+level);
		income_label_tv.setText("UPGRADE TO LEVEL "+(level+1));
		
		buy_bt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				
				String result = AppResources.validateBuy(cost, AppResources.BUY_RESEARCH_ACTIONS_COST, 0, true);
				
				if(result.equals(""))
				{
					AppResources.substractUser(cost,0 ,0);
					// setUI runs after startResearch so that it reads the research state
					// startResearch leaves behind.
					ProductionManager.getInstance().startResearch();
					upgrade_button.setVisibility(View.GONE);
					setUI();
					dialog.dismiss();
				}
				else
				{
					AppResources.ShowToast(activity, result, Toast.LENGTH_LONG);
				}
			}
		});
		dialog.show();
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		setUI();
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		// Stops the countdown while the fragment is paused. Because the end time is stored,
		// nothing is lost, and onResume starts a new countdown.
		if(timerClass != null)
			timerClass.cancel();
		timerClass = null;
	}
		
	/**
	 * With no research flagged, hides the panel and enables the button. Otherwise it shows the
	 * next level, the progress bar and the time left, then either finishes the research or starts
	 * a countdown.
	 */
	private void setUI()
	{
		tech_level.setText("TECH LEVEL "+ProductionManager.getInstance().getTechPower());
		
		if(!AppResources.getSharedPrefs().getBoolean("is_in_upgrade_key", false))
		{
			research_panel.setVisibility(View.GONE);
			upgrade_button.setEnabled(true);
			
		}
		else		// if is in research state
		{
			upgrade_button.setEnabled(false);
			upgrade_button.setVisibility(View.GONE);
			research_panel.setVisibility(View.VISIBLE);	
			research_label.setText("Researching level "+(ProductionManager.getInstance().getTechPower()+1));
			// Time left is the end time minus now. For example, an end time 90,000 ms ahead gives
			// 90,000 and a countdown ticking every 1000 ms.
			research_time_left = ProductionManager.getInstance().getResrachEndTime() - System.currentTimeMillis();
			
			setProgressBar();
			
			// A research whose end time has already passed is completed here at once. Exactly 0 ms
			// left still goes to the timer branch.
			if(research_time_left < 0)
			{
				onReseachFinished();
			}
			else
			{
				// The old countdown is cancelled before the new one replaces it, so repeated setUI
				// calls never leave two running.
				if(timerClass != null)
					timerClass.cancel();
				timerClass = null;
				
				timerClass = new CountDownResearch(research_time_left,1000,this);
				timerClass.start();
			}	
		}
		
		// This cap check runs last, so it overrides whatever the branches above did to the button.
		if(ProductionManager.getInstance().getTechPower() >= 38)
		{
			upgrade_button.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Hides the panel, clears the flag, and raises the level through incrementTechPower, using the
	 * level it returns. Reaching 4 or 20 sets a lasting flag. The button returns unless the new
	 * level is 38 or more.
	 */
	private void onReseachFinished()
	{
		research_panel.setVisibility(View.GONE);
		AppResources.getSharedPrefs().edit().putBoolean("is_in_upgrade_key", false).apply();
		int curr_level = ProductionManager.getInstance().incrementTechPower();
		tech_level.setText("TECH LEVEL "+curr_level);
		// These flags are written each time research ends at or above their level. They are never
		// cleared here, so once true they stay true.
		if(curr_level >= 4)
		{
			AppResources.getSharedPrefs().edit().putBoolean("is_tech_level_4", true).apply();
		}
		if(curr_level >= 20)
			AppResources.getSharedPrefs().edit().putBoolean("is_tech_level_20", true).apply();
		
		if(ProductionManager.getInstance().getTechPower() >= 38)
		{
			upgrade_button.setVisibility(View.INVISIBLE);
		}
		else
		{
			upgrade_button.setEnabled(true);
			upgrade_button.setVisibility(View.VISIBLE);
		}
	}
	
	public void setAdapter()
	{
		// The adapter gets ProductionManager's production_units field and this fragment, and it
		// replaces any adapter set before.
		adapter = new ProductionTechAdapter(MyApplication.getCurrentActivity(), ProductionManager.getInstance().production_units, this);
		tech_lv.setAdapter(adapter);
		
	}

	@Override
	public void onTick(TimedCompletion completion, long millis) 
	{
        // Splits the remaining time into whole minutes and leftover seconds. For example, 125,000
        // ms gives 2 minutes and 125 - 120 = 5 seconds, shown as "2 min, 5 sec".
        research_time.setText(""+ String.format("%d min, %d sec",
                TimeUnit.MILLISECONDS.toMinutes( millis),
                TimeUnit.MILLISECONDS.toSeconds( millis) -
                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes( millis))));	
        
        
	}
	
	public void setProgressBar()
	{
		// The maximum is 3,600,000 ms, the 60-minute research length. Progress is the time still
		// left, so 15 minutes left fills a quarter. The bar is set only when setUI runs, not on
		// each tick.
		progress.setMax(3600000);
		progress.setProgress( (int)(ProductionManager.getInstance().getResrachEndTime()-System.currentTimeMillis()));
	}

	@Override
	public void onFinish(TimedCompletion completion) 
	{
		onReseachFinished();
	}
	
	  @Override
	    public void setUserVisibleHint(boolean isVisibleToUser) {
	        super.setUserVisibleHint(isVisibleToUser);

	        // Only at tutorial step 2 does showing this page open the tutorial, and only after a
	        // 500 ms delay.
	        if (isVisibleToUser && ProductionMain.mode_tutorial == 2) {
	        	Handler handler = new Handler();
	        	
	        	handler.postDelayed(new Runnable() {
					public void run() 
					{
						showTutorialDialog("Production Technology", "As you upgrade your production technology you will be able to produce more advanced expensive products");
					}
				},500);
	        	
	           
	        }
	    }
	  
	  /**
	   * Blinks the tech panel and shows a bottom dialog that cannot be cancelled. Its Next button
	   * moves the tutorial to step 3 and switches the action bar to the research tab.
	   */
	  public void showTutorialDialog(String title,String subtitle)
		{
			// Nothing is shown when MyApplication has no current activity, since the dialog needs
			// one as its context.
			if(MyApplication.getCurrentActivity() != null)
			{
				MyApplication.startBlinkAnimation(tech_panel, 200);

				// custom dialog
				final Dialog dialog = new Dialog(MyApplication.getCurrentActivity());
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.assistant_help);
				dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
				dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);

				AppResources.playSound(MyApplication.getAppContext(), "social");

				TextView title_tv = (TextView)dialog.findViewById(R.id.title);
				TextView subtitle_tv = (TextView)dialog.findViewById(R.id.subtitle);
				final Button next_bt = (Button)dialog.findViewById(R.id.next_bt);
				TextView progress_tv = (TextView)dialog.findViewById(R.id.tut_progress);
				ImageView sec_image_iv = (ImageView)dialog.findViewById(R.id.sec_image);
				
				sec_image_iv.setVisibility(View.GONE);

				title_tv.setText(title);
				subtitle_tv.setText(subtitle);
				progress_tv.setVisibility(View.GONE);

				next_bt.setText("Next");

				next_bt.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) 
					{
						AppResources.playSound(MyApplication.getAppContext(), "general_button_click");
						ProductionMain.mode_tutorial = 3;
						dialog.dismiss();
						getActivity().getActionBar().setSelectedNavigationItem(ProductionMain.TAB_RESEARCH);
					}
				});

				dialog.setCanceledOnTouchOutside(false);
				dialog.setCancelable(false);
				dialog.getWindow().setGravity(Gravity.BOTTOM);
				dialog.show();
				
				// After 4 seconds the Next button shakes. A repeat count of 3 plays the animation
				// four times in total.
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					public void run() 
					{
						Animation shake = AnimationUtils.loadAnimation(MyApplication.getCurrentActivity(), R.anim.shake);
						shake.setRepeatCount(3);
						next_bt.startAnimation(shake);
					}
				}, 4000);
			}
		}

}
