/*
 * Shows the player's financial report as a tab. onActivityCreated looks up the report's text views
 * once, and each onResume refills them from totals computed by AppResources, each amount formatted
 * with a leading dollar sign. While the first_time_finance preference is unset, each time the tab
 * becomes visible a tutorial dialog appears half a second later. Its Next button sets that
 * preference to false and, through startFinalExplenation, switches the action bar to navigation
 * item 5. showFirstTimeExp builds a help dialog whose button opens a Facebook group through
 * newFacebookIntent, inside the Facebook app when it is installed.
 */
package com.michael.business_tycoon_money_rush.screens;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.classes.FireBaseAnalyticsManager;
import com.michael.business_tycoon_money_rush.classes.MyApplication;
import com.michael.tycoons_world.R;

import java.util.HashMap;
import java.util.Map;

public class FinanceFragment extends Fragment{
	// UI
	TextView net_worth, investment_maintaince_value, current_money_value, 
					overall_expenses_value , overall_income, stocks_value,business_income ,
					business_expenses,transportation_income ,transportation_expenses,action_income,
					investments_cost_per_action_value ,army_cost_per_action_value,prestige_income,
					loans_val,loan_cost_per_action_value,assets;
	LinearLayout prestige_label;
	Context m_context;
	TextView economyTrendsTV;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager attaches the returned view to the
		// container itself.
		View fragmentView = inflater.inflate(R.layout.finance_layout, container, false);
		return fragmentView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		m_context = getActivity();
		//Investments
		business_income = (TextView)getView().findViewById(R.id.business_income);
		business_expenses = (TextView)getView().findViewById(R.id.business_expenses);
		transportation_income = (TextView)getView().findViewById(R.id.transportaiont_income);
		transportation_expenses = (TextView)getView().findViewById(R.id.transportaiont_expenses);
		action_income = (TextView)getView().findViewById(R.id.action_income);
		//Overall
		net_worth = (TextView)getView().findViewById(R.id.net_worth);
		investment_maintaince_value = (TextView)getView().findViewById(R.id.investment_maintaince_value);
		//Liquid
		current_money_value = (TextView)getView().findViewById(R.id.current_money_value);
		overall_expenses_value = (TextView)getView().findViewById(R.id.overall_expenses_value);
		overall_income = (TextView)getView().findViewById(R.id.overall_income);
		stocks_value = (TextView)getView().findViewById(R.id.stocks_value);
		
		investments_cost_per_action_value = (TextView)getView().findViewById(R.id.investments_cost_per_action_value);
		army_cost_per_action_value = (TextView)getView().findViewById(R.id.army_cost_per_action_value);
		prestige_income = (TextView)getView().findViewById(R.id.prestige_income);
		prestige_label = (LinearLayout)getView().findViewById(R.id.prestige_label);
		economyTrendsTV = (TextView)getView().findViewById(R.id.economyTrendsTV);

		loans_val = (TextView)getView().findViewById(R.id.loans_val);
		loan_cost_per_action_value = (TextView)getView().findViewById(R.id.loan_cost_per_action_value);
	}
	
	@Override
	public void onResume(){
		super.onResume();
		setUI();
	}
	/**
	 * Reads every figure fresh from AppResources on each call, so the report reflects state
	 * changed on other screens since the last resume.
	 */
	private void setUI() {
		long temp_income ,temp_outcome, business_temp_income;
		String val_income, val_outcome;
		
		temp_income = AppResources.calculateBusinessIncome();
		// temp_income is reused for transportation income below, so the business figure is kept
		// here for the prestige bonus, which needs both.
		business_temp_income = temp_income;
		temp_outcome = AppResources.calculateBusinessOutcome();
		val_income = "$" + AppResources.formatAsMoney(temp_income);
		val_outcome = "$" +  AppResources.formatAsMoney(temp_outcome);
		business_income.setText(val_income);
		business_expenses.setText(val_outcome);
		
		temp_income = AppResources.calculateTransportationIncome();
		temp_outcome = AppResources.calculateTransportationOutcome();
		val_income = "$" +  AppResources.formatAsMoney(temp_income); 
		val_outcome =  "$" + AppResources.formatAsMoney(temp_outcome);
					transportation_income.setText(val_income);
					transportation_expenses.setText(val_outcome);
		//Prestige
		
		if (AppResources.level > 5) {
			// The bonus is prestige_points / 10000 of transportation plus business income. For
			// example, 500 points with 2,000 transportation and 8,000 business income gives 0.05 ×
			// 10,000 = 500. With zero or negative points it stays 0.
			double temp = 0;
			// prestige bonus is based on transportation and business income
			if (AppResources.prestige_points>0) temp = ((double)AppResources.prestige_points/10000D)  * ((double)temp_income + (double)business_temp_income);
			prestige_label.setVisibility(View.VISIBLE);
			prestige_income.setVisibility(View.VISIBLE);
			
			// The cast to long drops any fraction, so a bonus of 499.9 is shown as 499.
			prestige_income.setText("$" +AppResources.formatAsMoney((long)temp));
		
		}
		// Income per action is income minus outcome plus the economy trend. For example, 10,000 −
		// 4,000 + 500 = 6,500. It can be negative when outcome exceeds income plus trend.
		long income = AppResources.calculateIncome() - AppResources.calculateOutcome();
		income = income + AppResources.calculateTrends();
		String income_action = "$" + AppResources.formatAsMoney(income); 
		
		String net_worth_val = "$" + AppResources.formatAsMoney(AppResources.calculateNetWorth());
		action_income.setText(income_action);
		net_worth.setText(net_worth_val);
		
		//calc liquid money
		String current_money = "$" +   AppResources.formatAsMoney(AppResources.getMoney());
		String investments_maintaince = "$" +  AppResources.formatAsMoney(AppResources.calcuateInvestmentsMaintaince());
		current_money_value.setText(current_money);
		investment_maintaince_value.setText(investments_maintaince);
		overall_expenses_value.setText("$" + AppResources.formatAsMoney(AppResources.calculateOutcome()));
		overall_income.setText("$" + AppResources.formatAsMoney(AppResources.calculateIncome()));
		stocks_value.setText("$" + AppResources.formatAsMoney(AppResources.calcualteSharesvalue()));

		//Economy Trends
		economyTrendsTV.setText("$"+AppResources.formatAsMoney(AppResources.calculateTrends()));

		if(AppResources.getTotalLoans() < 0)
			loans_val.setText("$" +  AppResources.formatAsMoney(AppResources.getTotalLoans()));
		else
			loans_val.setText("$" +  AppResources.formatAsMoney(AppResources.getTotalLoans()));
		
		loan_cost_per_action_value.setText("$" + AppResources.formatAsMoney(AppResources.getLoansCostPerAction()));
		
		investments_cost_per_action_value.setText("$" + AppResources.formatAsMoney(AppResources.calculateStartups())); 
		army_cost_per_action_value.setText("$" + AppResources.formatAsMoney(AppResources.calculateArmyExpanses()));
	}
	/**
	 * The preference defaults to true, so the tutorial is scheduled on every visible switch until
	 * its Next button stores false. The 500 ms delay lets the tab finish appearing first.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		if (isVisibleToUser){
			// Show dialog
			if (AppResources.getSharedPrefs().getBoolean("first_time_finance", true)){
				new Handler().postDelayed(new Runnable() {									
					@Override
					public void run() {
						showNewTutorialDialog("FINANCE SCREEN", "Here you can see your company financial report\n\nMake sure your company stay profitable" , 0);
					}
				}, 500);
			}
		}
	}
	
	
	
	

	/**
	 * Returns without showing anything when there is no current activity. The dialog sits at the
	 * bottom at full width without dimming the screen behind it. It cannot be cancelled, so Next
	 * is its only way out. The progress text is always 9/10, and an analytics event is logged each
	 * time it is shown. The photo argument is not read.
	 */
	public void showNewTutorialDialog(String title,String description, int photo) {
		if (MyApplication.getCurrentActivity()!=null){
			final Dialog dialog = new Dialog(MyApplication.getCurrentActivity());
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.assistant_help);
			dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

			AppResources.playSound(m_context, "social");

			TextView header = (TextView)dialog.findViewById(R.id.title);
			TextView text = (TextView)dialog.findViewById(R.id.subtitle);
			final Button next_bt = (Button)dialog.findViewById(R.id.next_bt);
			TextView tutorias_progress = (TextView)dialog.findViewById(R.id.tut_progress);

			header.setText(title);
			text.setText(description);
			next_bt.setText("Next");
			tutorias_progress.setText("9/10");

			next_bt.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					AppResources.playSound(m_context, "general_button_click");					
					{
						// The preference is written before dismissing, so returning to this tab
						// does not schedule the tutorial again. apply() writes it asynchronously.
						AppResources.getSharedPrefs().edit().putBoolean("first_time_finance", false).apply();
						startFinalExplenation();
						dialog.dismiss();
					}
				}
			});


			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			dialog.getWindow().setGravity(Gravity.BOTTOM);
			dialog.show();

			FireBaseAnalyticsManager.getInstance().logEvent("finance_screen");

			// After four seconds the Next button shakes. setRepeatCount(3) plays the animation
			// once plus three repeats.
			new Handler().postDelayed(new Runnable() {
								
				public void run() {
					Animation shakeAnimation = AnimationUtils.loadAnimation(MyApplication.getCurrentActivity(), R.anim.shake);
					shakeAnimation.setRepeatCount(3);
					next_bt.startAnimation(shakeAnimation);
				}
			}, 4000);
		}
	}
	
	
	/**
	 * Half a second later it sets HomeActivity.choCom and selects navigation item 5 on the
	 * activity's action bar. The fragment must still be attached to an activity when the runnable
	 * runs, because getActivity() is used then.
	 */
	protected void startFinalExplenation() {

		final Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				HomeActivity.choCom = true;
				getActivity().getActionBar().setSelectedNavigationItem(5);
			}
		}, 500);
		
		
	}
	

	/**
	 * Uses m_context, so it can only be called after onActivityCreated has set it.
	 */
	public void showFirstTimeExp() {
		final Dialog dialog = new Dialog(m_context);
		dialog.setContentView(R.layout.dialog_facebook_group);
		dialog.setTitle("MORE HELP");
		
		AppResources.playSound(m_context, "social");

		TextView header = (TextView)dialog.findViewById(R.id.address);
		header.setText("more help");
		TextView text = (TextView)dialog.findViewById(R.id.assistant_text);
		text.setText("Wish you luck in becoming the Next Business Tycoon!\n\nFor help, tips and special offers visit our Facebook community");
		Button dismiss_bt = (Button)dialog.findViewById(R.id.build_BT);
		dismiss_bt.setOnClickListener(new View.OnClickListener() {
		 	
		 	@Override
		 	public void onClick(View arg0) {
		 		dialog.dismiss();
		 	}
		 });
		 Button facebook_bt = (Button)dialog.findViewById(R.id.facebookBT);
		 facebook_bt.setOnClickListener(new View.OnClickListener() {
		 	
		 	@Override
		 	public void onClick(View arg0) {
		         // The package manager decides whether the link opens in the Facebook app or in a
		         // browser. The dialog closes after the activity is started.
		         startActivity(newFacebookIntent(m_context.getPackageManager(), "https://www.facebook.com/groups/000000000000000/"));
		 		dialog.dismiss();
		 	}
		 });
		
		
		
		Map<String, String> map = new HashMap<String, String>();
		map.put("screen", "FinanceFragement_showFirstTimeExp");
		
		
		dialog.show();
	}
	
	public static Intent newFacebookIntent(PackageManager pm, String url) {
	    Uri uri = Uri.parse(url);
	    try {
	        // open inside the Facebook app when it is installed
	        pm.getPackageInfo("com.facebook.katana", 0);
	        uri = Uri.parse("fb://facewebmodal/f?href=" + url);
	    } catch (PackageManager.NameNotFoundException ignored) {
	    }
	    return new Intent(Intent.ACTION_VIEW, uri);
	}
	
}
