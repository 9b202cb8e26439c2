/*
 * Shows one bank site's loan terms and lets the player take a single loan there. onCreate reads
 * the site name from the launching intent and uses it to look up the site number, loan ceiling,
 * interest percent and repayment action count in fixed per-name tables. It then fills the views
 * from the stored loan for that site number. The take-loan button opens a dialog whose seek bar
 * picks the principal. The field loanSeekBarVal carries the principal-plus-interest total from the
 * bar listener to the confirm button, which credits money, stores the loan and refreshes the
 * screen through setUI.
 */
package com.michael.business_tycoon_money_rush.screens;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.classes.Help;
import com.michael.business_tycoon_money_rush.classes.Loan;
import com.michael.business_tycoon_money_rush.classes.MyApplication;
import com.michael.tycoons_world.R;

public class WorldSiteBank extends Activity {
	TextView curr_money_TV;
	TextView maxLoanVal;
	TextView currentLoadTV;
	TextView returnActionTV;
	TextView taxRateTV;
	TextView actionsToReturnTV;
	TextView curr_actions_TV;
	Button takeLoan;
	ImageView imageView1;
	Context m_context;
	String site_name;
	/**
	 * Total to repay, principal plus interest, for the amount on the dialog's seek bar; zero means
	 * nothing has been chosen yet.
	 */
	long loanSeekBarVal = 0;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title must be requested before setContentView, and the header layout can only
		// be installed after it, so these three calls keep this order.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.world_site_bank);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.screen_header);
		m_context = this;
		AppResources.stopallSounds(this);
		curr_money_TV = (TextView)findViewById(R.id.curr_money_TV);
		curr_money_TV.setText(String.valueOf(AppResources.formatAsMoney(AppResources.getMoney())));
		Intent intent = getIntent();
		Bundle b = intent.getExtras();
		// The launching intent has to carry a site_name extra; every lookup below is keyed on this
		// exact string.
		site_name = b.getString("site_name");
		int site_num = getSiteNumByName(site_name);
		// When this returns null, the loan views are left unset and the take-loan button gets no
		// listener.
		Loan loan = AppResources.getLoanBySiteNum(site_num);
		maxLoanVal = (TextView)findViewById(R.id.maxLoanVal);
		maxLoanVal.setText(AppResources.formatAsMoney(getMaxLoanBySite(site_name)));
		currentLoadTV = (TextView)findViewById(R.id.currentLoadTV);
		// set back button
		Button back = (Button)findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AppResources.playSound(m_context, "general_button_click");
				finish();
			}
		});
		returnActionTV = (TextView)findViewById(R.id.returnActionTV);
		if(loan != null) {
			
			// Per-action repayment is the remaining sum divided by the actions left, in whole
			// units: 1000 over 20 actions shows 50.
			if(loan.getRemainingSum() > 0 && loan.getActionsToReturn() > 0) {
				long rps = loan.getRemainingSum() / loan.getActionsToReturn();
				returnActionTV.setText(AppResources.formatAsMoney(rps) + " (" + loan.getActionsToReturn() + " actions left)");
				
			} else {
				// A loan with nothing left or no actions left is shown as cleared by zeroing its
				// remaining sum on this object.
				loan.setRemainingSum(0);
				returnActionTV.setText(AppResources.formatAsMoney(0));
			}
			
			currentLoadTV.setText(AppResources.formatAsMoney(loan.getRemainingSum()));
			
			// Final so the take-loan listener can pass it into the dialog.
			final int intrestRate = getSiteInterst(site_name);
			taxRateTV = (TextView)findViewById(R.id.taxRateTV);
			taxRateTV.setText(intrestRate + "%");
			// set action to return
		    actionsToReturnTV = (TextView)findViewById(R.id.actionsToReturnTV);
		    actionsToReturnTV.setText(this.getActionsToReturn(site_name) + " actions");
		    takeLoan = (Button) findViewById(R.id.takeLoan);
		    // One loan per site: the button stays disabled while any sum is still owed.
		    if(loan.getRemainingSum() > 0) {
			    takeLoan.setEnabled(false);
			    takeLoan.setText("loan taken");
			    
		    } else {
		    	takeLoan.setEnabled(true);
		    	takeLoan.setText("take loan");
		    }
			imageView1 = (ImageView)findViewById(R.id.imageView1);
			imageView1.setImageResource(AppResources.getSiteImageByType(site_name));
			TextView title = (TextView)findViewById(R.id.title_TV);
			title.setText(site_name);
			ImageView title_bar_text = (ImageView)findViewById(R.id.title_bar_text);
			title_bar_text.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AppResources.showHelpDailog(m_context, "World site", Help.world_site);
				}
			});
			takeLoan.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					itemDialog(m_context, v, site_name, getMaxLoanBySite(site_name), getActionsToReturn(site_name), intrestRate);
				}
			});
		}
	}
	/**
	 * Maps the five known site names to site numbers 24 to 28; any other name falls back to 24,
	 * the same number as the first site.
	 */
	private int getSiteNumByName(String site_name) {
		if(site_name.equals("Industrial and Commercial Bank of China")){
			return 24;
		}
		if(site_name.equals("JPMorgan Chase")){
			return 25;
		}
		if(site_name.equals("HSBC bank")){
			return 26;
		}
		if(site_name.equals("BNP Paribas bank")){
			return 27;
		}
		if(site_name.equals("Mitsubishi UFJ Financial Group")){
			return 28;
		}
		return 24;
	}
	/**
	 * Repayment is spread over 20 to 200 actions depending on the site; an unknown name gets 4.
	 */
	private int getActionsToReturn(String site_name) {
		if(site_name.equals("Industrial and Commercial Bank of China")){
			return 20;
		}
		if(site_name.equals("JPMorgan Chase")){
			return 60;
		}
		
		if(site_name.equals("HSBC bank")){
			return 100;
		}
		
		if(site_name.equals("BNP Paribas bank")){
			return 140;
		}
		
		if(site_name.equals("Mitsubishi UFJ Financial Group")){
			return 200;
		}
		return 4;
	}
	/**
	 * Loan ceiling by site and current game level. Levels 1 to 5 each have a value, and any other
	 * level takes the last value in that site's block; an unknown site gets 500000. The result
	 * also becomes the seek bar maximum.
	 */
	private int getMaxLoanBySite(String site_name) {
		if(site_name.equals("Industrial and Commercial Bank of China")){
			if(AppResources.level == 1) {
	    		return 250;
	    	}
	    	if(AppResources.level == 2) {
	    		return 8500;
	    	}
	    	if(AppResources.level == 3) {
	    		return 83333;
	    	}
	    	if(AppResources.level == 4) {
	    		return 1666666;
	    	}
	    	if(AppResources.level == 5) {
	    		return 5000000;
	    	}
	    	return 20000000;
		}
		if(site_name.equals("JPMorgan Chase")){
			if(AppResources.level == 1) {
	    		return 250;
	    	}
	    	if(AppResources.level == 2) {
	    		return 8500;
	    	}
	    	if(AppResources.level == 3) {
	    		return 83333;
	    	}
	    	if(AppResources.level == 4) {
	    		return 1250000;
	    	}
	    	if(AppResources.level == 5) {
	    		return 5000000;
	    	}
	    	return 25000000;
		}
		
		if(site_name.equals("HSBC bank")){
			if(AppResources.level == 1) {
	    		return 250;
	    	}
	    	if(AppResources.level == 2) {
	    		return 5666;
	    	}
	    	if(AppResources.level == 3) {
	    		return 83333;
	    	}
	    	if(AppResources.level == 4) {
	    		return 1000000;
	    	}
	    	if(AppResources.level == 5) {
	    		return 4000000;
	    	}
	    	return 14285714;
		}
		
		if(site_name.equals("BNP Paribas bank")){
			if(AppResources.level == 1) {
	    		return 250;
	    	}
	    	if(AppResources.level == 2) {
	    		return 8500;
	    	}
	    	if(AppResources.level == 3) {
	    		return 62500;
	    	}
	    	if(AppResources.level == 4) {
	    		return 833333;
	    	}
	    	if(AppResources.level == 5) {
	    		return 2500000;
	    	}
	    	return 10000000;
		}
		
		if(site_name.equals("Mitsubishi UFJ Financial Group")){
			if(AppResources.level == 1) {
	    		return 250;
	    	}
	    	if(AppResources.level == 2) {
	    		return 4250;
	    	}
	    	if(AppResources.level == 3) {
	    		return 50000;
	    	}
	    	if(AppResources.level == 4) {
	    		return 1000000;
	    	}
	    	if(AppResources.level == 5) {
	    		return 4000000;
	    	}
	    	return 20000000;
		}
		return 500000;
	}
	/**
	 * Interest percent per site, 2 to 10 in steps of 2; unknown names get 4.
	 */
	private int getSiteInterst(String site_name) {
		if(site_name.equals("Industrial and Commercial Bank of China")){
			return 2;
		}
		if(site_name.equals("JPMorgan Chase")){
			return 4;
		}
		if(site_name.equals("HSBC bank")){
			return 6;
		}
		if(site_name.equals("BNP Paribas bank")){
			return 8;
		}
		if(site_name.equals("Mitsubishi UFJ Financial Group")){
			return 10;
		}
		return 4;
	}
	
	public void onResume(){
		super.onResume();
		// Registers this screen as the current activity each time it comes back to the foreground.
		MyApplication.setCurrentActivity(this);
		
	}
	public void itemDialog(final Context context, final View view, final String siteName, final int maxLoan, final int actionsToReturn, final int intrestRate)
	{
		 
		// Cleared on every open so the confirm button refuses until the bar is moved in this
		// dialog.
		loanSeekBarVal = 0;
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.take_loan_layout);
		final SeekBar bar=(SeekBar)dialog.findViewById(R.id.amountSK);
		final TextView descTV = (TextView)dialog.findViewById(R.id.descTV);
		descTV.setText("0");
		final TextView propertyNameTV = (TextView)dialog.findViewById(R.id.propertyNameTV);
		propertyNameTV.setText(siteName);
		final TextView actionToReturnTV = (TextView)dialog.findViewById(R.id.actionToReturnTV);
		actionToReturnTV.setText("" + actionsToReturn);
		final TextView returnPerActionTV = (TextView)dialog.findViewById(R.id.returnPerActionTV);
		returnPerActionTV.setText("0");
		final TextView totalMoneyReturnTV = (TextView)dialog.findViewById(R.id.totalMoneyReturnTV);
		totalMoneyReturnTV.setText("0");
		ImageView rightImg = (ImageView)dialog.findViewById(R.id.ImageIV);
		rightImg.setImageResource(AppResources.getSiteImageByType(siteName));
		
		// Bar progress is the principal in whole money units, from 0 to the site's ceiling.
		bar.setMax(maxLoan);
		bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() 
		{ 
		   int progressChanged = 0; 
		   float returnPerActoins;
		   @Override
		   public void onStopTrackingTouch(SeekBar seekBar) {
		   }
		   @Override
		   public void onStartTrackingTouch(SeekBar seekBar) {
		   }
		   @Override
		   public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
		    // loan amount plus interest
		    loanSeekBarVal = (progresValue * intrestRate / 100)+ progresValue;
		    // loanSeekBarVal is the principal plus integer interest: 1000 at 4 percent is 1000 +
		    // 40 = 1040, and 10 at 4 percent adds nothing. This division is done on longs before
		    // widening to float, so 1040 over 60 actions shows 17.0$.
		    returnPerActoins = loanSeekBarVal / actionsToReturn;
		    returnPerActionTV.setText(returnPerActoins + "$");
			    
		    // At zero the summary texts keep whatever they last showed; they are refreshed only
		    // for a positive total.
		    if(loanSeekBarVal > 0) {
		    	descTV.setText("total loan: " + AppResources.formatAsMoney(progresValue));
		    	totalMoneyReturnTV.setText(AppResources.formatAsMoney(loanSeekBarVal));
		    }
		   } 
		  }); 
		 
		Button dialogButton = (Button) dialog.findViewById(R.id.tradeBT);
		dialogButton.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// loanSeekBarVal is a field of the activity and is reset to 0 each time the
				// dialog opens.
				if(loanSeekBarVal == 0) {
					AppResources.ShowToast(context, "Please choose loan amount", Toast.LENGTH_SHORT);
				} else {
					// An empty message means the check passed; it uses the same first three
					// arguments that updateUserData then passes to substractUser.
					String errMsg = AppResources.validateBuy(0, 10, 0, false);
					if(errMsg.equals("")) {
						//take loan success
						updateUserData();
						// Stores the total with interest, not the bare principal, as the loan for
						// this screen's site.
						AppResources.updateLoanData(getSiteNumByName(site_name), loanSeekBarVal, actionsToReturn);
						// Persists a shared-preferences flag that some loan has been taken.
						AppResources.getSharedPrefs().edit().putBoolean("loan_taken", true).apply();
						// Refreshes the screen, since the values onCreate showed are now stale.
						setUI(loanSeekBarVal, actionsToReturn);
						AppResources.ShowToast(context, "Loan taken successfully", Toast.LENGTH_SHORT);
						dialog.dismiss();
					} else {
						AppResources.ShowToast(context, errMsg, Toast.LENGTH_SHORT);

					}
					
				}
			}
			// Credits the chosen amount, without the interest, to the player's money.
			private void updateUserData() {
				//update user data
				AppResources.substractUser(0, 10, 0);
				AppResources.setValueToShredPrefrences("money", AppResources.getMoney()+bar.getProgress());
			}
		});
		
		// A transparent window background means only the dialog layout's own drawing shows.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
	
		dialog.show();
	}
	/**
	 * Mirrors onCreate's display for a fresh loan: the per-action share is the total over the
	 * action count, e.g. 1040 over 20 gives 52. It also locks the button.
	 */
	private void setUI(long loanAmount, int actionsToReturn) {
		currentLoadTV.setText("" + AppResources.formatAsMoney(loanAmount));
		returnActionTV.setText(AppResources.formatAsMoney(loanAmount / actionsToReturn) + " (" + actionsToReturn + " actions left)");
		curr_money_TV.setText(String.valueOf(AppResources.formatAsMoney(AppResources.getMoney())));
		takeLoan.setText("loan taken");
		takeLoan.setEnabled(false);
	}
}
