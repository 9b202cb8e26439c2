package com.michael.business_tycoon_money_rush.classes;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.michael.business_tycoon_money_rush.interfaces.IRewardedListener;
import com.michael.business_tycoon_money_rush.screens.GoogleMaps;
import com.michael.business_tycoon_money_rush.screens.HomeActivity;
import com.michael.business_tycoon_money_rush.utils.DialogUtils;
import com.michael.tycoons_world.R;
import java.util.ArrayList;

/**
 * Static game state and helpers that build level and package text, upgrade messages,
 * and the dialogs shown to the player.
 */
public class AppResources {
	/**
	 * Shared package list. fill_packges refills it only when it is already non-null, so it must be
	 * created elsewhere before the shop reads it.
	 */
	public static ArrayList<Package> packeges;
	/**
	 * Upgrade list, refilled in place by fill_upgrades under the same non-null precondition as
	 * packeges.
	 */
	public static ArrayList<Upgrade> upgrades;
	/**
	 * Current player level. The requirement texts switch on values 1 to 10 and the feature text on
	 * values 2 to 7.
	 */
	public static int level;
	public static int offensive_rank=0;
	/**
	 * These unit levels are what getAttackStrengthByAttackType returns; each attack type maps to
	 * one of the three.
	 */
	public static int elith_soldiers_level=0;
	public static int special_thives_level=0;
	public static int hackers_level=0;
	/**
	 * Multiplier for in-app gold coin rewards. Exactly 1 selects the fixed five-package list in
	 * fill_packges, and any other value selects three packages with scaled coin counts.
	 */
	public static double inAppMultiplyer=1;
	/**
	 * Analytics instance used by the double-points video click handler, which calls it directly,
	 * so it has to be initialized before that button can be pressed.
	 */
	private static FirebaseAnalytics mFirebaseAnalytics;
	
	/**
	 * Pool read by getRandomFromWorldCompanies. It must be non-null, because the size check
	 * dereferences it.
	 */
	public static ArrayList<WorldCompany> world_companies;	
	/**
	 * Pool read by getRandomFromSameLevelCompanies, under the same non-null rule.
	 */
	public static ArrayList<WorldCompany> same_level_companies;
	
 	/**
 	 * Builds the next-level description from the static level using fixed thresholds per case;
 	 * e.g. level 3 yields "LEVEL 4 - NATIONAL ENTREPRENEUR" with net worth 5000000, money 500000
 	 * and 2 investments, each amount passed through formatAsMoney. Level 10 gives "MAX LEVEL!",
 	 * and any level outside 1 to 10 matches no case and returns the empty string.
 	 */
 	public static String getNextLevelRequirementsString() {
		String str = "";
		switch (level) {
		case 1:
			// The level 1 text lists only net worth and money; an investments line first appears
			// in the level 2 text.
			str = "LEVEL " + (level + 1)+ " - AMBITIOUS ENTREPRENEUR"+"\n\n"+"Requirements:"+"\n\n"+"NetWorth: $"+ formatAsMoney(17000L)+"\nMoney: $" + formatAsMoney(1000L);
			break;
		case 2:
			str = "LEVEL " + (level + 1)+ " - CITY WIDE ENTREPRENEUR"+"\n\n"+"Requirements:"+"\n\n"+"Net Worth: $"+ formatAsMoney(250000L)+"\nMoney: $" + formatAsMoney(25000L)+"\nInvestments: "+0;
			break;

		case 3:
			str = "LEVEL " + (level + 1)+ " - NATIONAL ENTREPRENEUR"+"\n\n"+"Requirements:"+"\n\n"+"Net Worth: $" + formatAsMoney(5000000L)+"\nMoney: $" + formatAsMoney(500000L)+"\nInvestments: "+2;
			break;
		case 4:
			str = "LEVEL " + (level + 1)+ " - ESTABLISHED BUSINESSMAN"+"\n\n"+"Requirements:"+"\n\n"+"Net Worth: $" + formatAsMoney(20000000L)+"\nMoney: $" + formatAsMoney(2000000L)+"\nInvestments: "+3;
			break;
		case 5:
			str = "LEVEL " + (level + 1)+ " - INTERNATIONAL BUSINESSMAN"+"\n\n"+"Requirements:"+"\n\n"+"Net Worth: $" + formatAsMoney(100000000L)+"\nMoney: $" + formatAsMoney(10000000L)+"\nInvestments: "+3;
			break;
		case 6:
			str = "LEVEL " + (level + 1)+ " - BUSINESS EXPERT"+"\n\n"+"Requirements:"+"\n\n"+"Net Worth: $" + formatAsMoney(5000000000L)+"\nMoney: $" + formatAsMoney(500000000L)+"\nInvestments: "+4;
			break;
		case 7:
			str = "LEVEL " + (level + 1)+ " - TOP BUSINESSMAN"+"\n\n"+"Requirements:"+"\n\n"+"Net Worth: $" + formatAsMoney(50000000000L)+"\nMoney: $" + formatAsMoney(5000000000L)+"\nInvestments: "+4;
			break;
		case 8:
			str = "LEVEL " + (level + 1)+ " - BUSINESS SHARK!"+"\n\n"+"Requirements:"+"\n\n"+"Net Worth: $" + formatAsMoney(1000000000000L)+"\nMoney: $" + formatAsMoney(100000000000L)+"\nInvestments: "+5;
			break;
		case 9:
			str = "LEVEL " + (level + 1)+ " - BUSINESS TYCOON!"+"\n\n"+"Requirements:"+"\n\n"+"Net Worth: $" + formatAsMoney(10000000000000L)+"\nMoney: $" + formatAsMoney(1000000000000L)+"\nInvestments: "+5;
			break;
		case 10:
			str = "MAX LEVEL!";
			break;
		}
		return str;
	}
	
/**
 * Produces the same text as getNextLevelRequirementsString, with " DONE" appended after each
 * requirement the player already meets. The thresholds being compared come from
 * getNextLevelRequierment(), while the amounts printed are the literals in each case.
 */
public static String getNextLevelRequirementsStringWithStatus() {
	LevelRequirement next_level_req=getNextLevelRequierment();
	
	String stat_net_worth="";
	String stat_money="";
	String stat_investments="";
		// Each status starts empty and becomes " DONE" once the current value reaches its
		// threshold. Equality counts as met, e.g. a net worth of 17000 against a threshold of
		// 17000.
		if (calculateNetWorth()>=next_level_req.netWorth){
			stat_net_worth=" DONE";
		}
		if (getMoney()>=next_level_req.money){
			stat_money=" DONE";
		}
		if (getNumberOfInvestments()>=next_level_req.investmentsNum){
			stat_investments=" DONE";
		}
		int offensive_rank=AppResources.offensive_rank;
		int temp_offensive_rank_req=next_level_req.offensiveLevel;
		
		String str = "";
		switch (level) {
		case 1:
			str = "LEVEL " + (level + 1)+ " - AMBITIOUS ENTREPRENEUR"+"\n\n"+"Requirements:"+"\n\n"+"Net Worth: $"+ formatAsMoney(17000L)
										+stat_net_worth+"\nMoney: $" + formatAsMoney(1000L);
			break;
		case 2:
			str = "LEVEL " + (level + 1)+ " - CITY WIDE ENTREPRENEUR"+"\n\n"+"Requirements:"+"\n\n"+"Net Worth: $"+ formatAsMoney(250000L)
										+stat_net_worth+"\nMoney: $" + formatAsMoney(25000L)+
										
										stat_money+"\nInvestments: "+0+
										stat_investments;
			
			break;

		case 3:
			str = "LEVEL " + (level + 1)+ " - NATIONAL ENTREPRENEUR"+"\n\n"+"Requirements:"+"\n\n"+"Net Worth: $" + formatAsMoney(5000000L)
										+stat_net_worth+"\nMoney: $" + formatAsMoney(500000L)
										+stat_money+"\nInvestments: "+2
										+stat_investments;
			break;
		case 4:
			str = "LEVEL " + (level + 1)+ " - ESTABLISHED BUSINESSMAN"+"\n\n"+"Requirements:"+"\n\n"+"Net Worth: $" + formatAsMoney(20000000L)
										+stat_net_worth+"\nMoney: $" + formatAsMoney(2000000L)
										+stat_money+"\nInvestments: "+3
										+stat_investments;
			break;
		case 5:
			str = "LEVEL " + (level + 1)+ " - INTERNATIONAL BUSINESSMAN"+"\n\n"+"Requirements:"+"\n\n"+"Net Worth: $" + formatAsMoney(100000000L)
										+stat_net_worth+"\nMoney: $" + formatAsMoney(10000000L)
										+stat_money+"\nInvestments: "+3
										+stat_investments;
			break;
		case 6:
			str = "LEVEL " + (level + 1)+ " - BUSINESS EXPERT"+"\n\n"+"Requirements:"+"\n\n"+"Net Worth: $" + formatAsMoney(5000000000L)
										+stat_net_worth+"\nMoney: $" + formatAsMoney(500000000L)
										+stat_money+"\nInvestments: "+4
										+stat_investments;
			break;
		case 7:
			str = "LEVEL " + (level + 1)+ " - TOP BUSINESSMAN"+"\n\n"+"Requirements:"+"\n\n"+"Net Worth: $" + formatAsMoney(50000000000L)
										+stat_net_worth+"\nMoney: $" + formatAsMoney(5000000000L)
										+stat_money+"\nInvestments: "+4
										+stat_investments;
			break;
		case 8:
			str = "LEVEL " + (level + 1)+ " - BUSINESS SHARK!"+"\n\n"+"Requirements:"+"\n\n"+"Net Worth: $" + formatAsMoney(1000000000000L)
										+stat_net_worth+"\nMoney: $" + formatAsMoney(100000000000L)
										+stat_money+"\nInvestments: "+5
										+stat_investments;
			break;
		case 9:
			str = "LEVEL " + (level + 1)+ " - BUSINESS TYCOON!"+"\n\n"+"Requirements:"+"\n\n"+"Net Worth: $" + formatAsMoney(10000000000000L)
										+stat_net_worth+"\nMoney: $" + formatAsMoney(1000000000000L)
										+stat_money+"\nInvestments: "+5
										+stat_investments;
			break;
		case 10:
			str = "MAX LEVEL!";
			break;
		}
		return str;
	}
	
	/**
	 * Describes what the current level unlocks. Only levels 2 to 7 have text; every other level
	 * returns the empty string.
	 */
	public static String getLevelFeatures() {
		String str = "";
		switch (level) {
		case 2:
			str = "Concessions Investments Resources and R&D are now open!\nnew concessions: Air and sea lines\nnew investments: Soccer team\nWorld sites: Maracana And Camp Nou";
			break;
		case 3:
			str = "Concessions: Real estate and war industry"+"\nInvestments: War experiments company"+"\nWorld sites: Kapustin yar"+"\nnew army units ";
			break;
 
		case 4:
			str = "Concessions: Robotics and space"+"\nInvestments: Robotics program"
					+"\nWorld sites: Japan robotics center"+"\nCountries startUps investments\nnew army units ";
			break;
		case 5:
			str = "Concessions: Advanced war"+"\nInvestments: Nuclear program"+"\nWorld sites: Area 51\nnew army units ";
			break;
		case 6:
			str = "World sites: Advanced cure center\nnew army units ";
			break;
		case 7:
			str = "World sites: Kennedy space center and advanced war experiments\nnew army units ";
			break;
 
		}
		return str;
	}
	
	/**
	 * Draws an index with randInt between 0 and size-1 and formats that entry as "id (name)". An
	 * empty list yields "no company found" instead.
	 */
	public static String getRandomFromWorldCompanies(){
		if (world_companies.size()>0){
			int r = randInt(0, world_companies.size()-1);
			// Both fields are read through the same index r, so the id and the name always belong
			// to one company.
			return world_companies.get(r).id+" ("+world_companies.get(r).name+")";
			}
			else {
			return "no company found";
		}
	}
		
	/**
	 * Same selection and formatting as getRandomFromWorldCompanies, applied to
	 * same_level_companies.
	 */
	public static String getRandomFromSameLevelCompanies(){
		if (same_level_companies.size()>0){
			int r = randInt(0, same_level_companies.size()-1);
			return same_level_companies.get(r).id+" ("+same_level_companies.get(r).name+")";
			}
			else {
			return "no company found";
		}
	}
	
	/**
	 * Rebuilds the package list in place: it clears the list, then adds either the default five
	 * packages or three scaled ones depending on inAppMultiplyer. Any exception is caught and
	 * dropped, which leaves the list as far as it had been filled.
	 */
	public static void fill_packges(){
		try {
			// Returns without creating a list, so a null list stays null.
			if (packeges==null){
				return ;
			}
			packeges.clear();
			
		// This is an exact comparison with 1, and since the field starts at 1 this branch is the
		// normal case.
		if (AppResources.inAppMultiplyer==1){
			packeges.add(new Package("StartUp package", 1, "5 GOLD COINS",Package.STARTUP_PACKAGE,Package.RibbonType.NONE));
			packeges.add(new Package("Entrepreneur package ", 5, "30 GOLD COINS", Package.ENTREPRENEUR_PACKAGE,Package.RibbonType.NONE));
			// The ribbon types set here are turned into drawables by getImageByRibbonType.
			packeges.add(new Package("Business package ", 10, "70 GOLD COINS!", Package.BUSINESS_PACKAGE,Package.RibbonType.BEST_SELLER));
			packeges.add(new Package("SUPER TYCOON package", 50, "420 GOLD COINS!!", Package.SUPER_TYCOON_PACKAGE,Package.RibbonType.NONE));
			packeges.add(new Package("MEGA TYCOON package", 100, "1000 GOLD COINS!!!", Package.MEGA_TYCOON_PACKAGE,Package.RibbonType.BEST_VALUE));
		}
		else{
			// Each reward is scaled by the multiplier and then truncated by the int cast; e.g. a
			// reward of 5 with multiplier 1.5 gives 7.5, which shows as 7.
			int startUpGoldCoins=(int)(Package.STARTUP_PACKAGE_GOLD_COINS_REWARD*AppResources.inAppMultiplyer);			
			int entrepreneurGoldCoins=(int)(Package.ENTREPRENEUR_PACKAGE_GOLD_COINS_REWARD*AppResources.inAppMultiplyer);
			int businessGoldCoins=(int)(Package.BUSINESS_PACKAGE_GOLD_COINS_REWARD*AppResources.inAppMultiplyer);
			
			// The prices 1, 5 and 10 match the default branch. Only the coin text differs, and
			// none of these packages shows a ribbon.
			packeges.add(new Package("StartUp package", 1, startUpGoldCoins+" GOLD COINS",Package.STARTUP_PACKAGE,Package.RibbonType.NONE));
			packeges.add(new Package("Entrepreneur package ", 5, entrepreneurGoldCoins+" GOLD COINS", Package.ENTREPRENEUR_PACKAGE,Package.RibbonType.NONE));
			packeges.add(new Package("Business package ", 10, businessGoldCoins+" GOLD COINS", Package.BUSINESS_PACKAGE,Package.RibbonType.NONE));
		}
			
			
		} catch (Exception e) {
		}
		
	}
	
	/**
	 * Maps a package constant to its icon. TYCOON and SUPER_TYCOON share icon 4, and an unknown
	 * value falls back to icon 1 instead of failing.
	 */
	public static int getImageByPackageType(int package_num){
		if (package_num==Package.STARTUP_PACKAGE){
			return R.drawable.icon_reward_1;
		}
		else if (package_num==Package.ENTREPRENEUR_PACKAGE){
			return R.drawable.icon_reward_2;
		}
		else if (package_num==Package.BUSINESS_PACKAGE){
			return R.drawable.icon_reward_3;
		}
		else if (package_num==Package.TYCOON_PACKAGE){
			return R.drawable.icon_reward_4;
		}
		else if (package_num==Package.SUPER_TYCOON_PACKAGE){
			return R.drawable.icon_reward_4;
		}
		else if (package_num==Package.MEGA_TYCOON_PACKAGE){
			return R.drawable.icon_reward_5;
		}
		return R.drawable.icon_reward_1;
		
	}
	
	/**
	 * Returns -1 for NONE, a drawable id for FREE, BEST_SELLER and BEST_VALUE, and 0 for anything
	 * else, including null. So -1 marks "no ribbon" and is not a usable resource id.
	 */
	public static int getImageByRibbonType(Package.RibbonType ribbon_type){
		if (ribbon_type==Package.RibbonType.NONE){
			return -1;
		}
		else if (ribbon_type==Package.RibbonType.FREE){
			return R.drawable.ribbon_free;
		}
		else if (ribbon_type==Package.RibbonType.BEST_SELLER){
			return R.drawable.ribbon_best_seller;
		}
		else if (ribbon_type==Package.RibbonType.BEST_VALUE){
			return R.drawable.ribbon_best_value;
		}
		return 0;		
	}
	
	/**
	 * Replaces the upgrade list with a fixed set. The fourth argument matches the type codes
	 * handled by getPurchaseMessageByUpgradeType, and the fifth is the amount paid out by the
	 * money boosts. An exception is swallowed, as in fill_packges.
	 */
	public static void fill_upgrades(){
		try {
			if (upgrades==null){
				return ;
			}
			upgrades.clear();
			upgrades.add(new Upgrade("Instant pay", 5, "Complete earning Cycle", 0,0));
			upgrades.add(new Upgrade("Adds removal", 15, "Remove all ads!", 4,0));
			upgrades.add(new Upgrade("Starter money boost", 7, "Receive $100,000", 1,100000));
			upgrades.add(new Upgrade("entrepreneur money boost", 15, "Receive $500,000", 2,500000));
			upgrades.add(new Upgrade("Business money boost", 25, "Receive $1,000,000", 3,1000000));
			upgrades.add(new Upgrade("Tycoon money boost", 50, "Receive $3,000,000", 5,3000000));
		} catch (Exception e) {
		}
		
	}
	
	
	/**
	 * Types 0 and 4 give fixed messages and types 1, 2, 3 and 5 give the amount message; e.g. type
	 * 2 with 500000 gives "$" + formatAsMoney(500000) + " have been added to your account". Any
	 * other type returns the empty string.
	 */
	public static String getPurchaseMessageByUpgradeType(int upgrade_type,int amount){
		String output="";
		if (upgrade_type==0)
			output="Eearning cycle completed!";
		
		else if (upgrade_type==4)
			output="Adds will no longer show in app!";
		
		else if (upgrade_type==1|| upgrade_type==2|| upgrade_type==3
				|| upgrade_type==5)
			output="$" + formatAsMoney(amount)+" have been added to your account";
		
		return output;
	}
	
	/**
	 * Counts the double-point rewards already granted. The video is offered only while this count
	 * is below the daily limit from remote config, and a reward saves the incremented value to
	 * shared preferences.
	 */
	public static  int double_attack_points_rewarded=0;
	/**
	 * Set when a video is fully watched and reset after the closing toast, so the result carries
	 * from one listener callback to the next.
	 */
	private static boolean completed_rewarded=false;
	/**
	 * Base for the attack points saved after a rewarded video; the reward saves this value plus
	 * the points won in the attack.
	 */
	public static int attack_points=0;
	/**
	 * While this is true, the double-points video offer is never shown.
	 */
	public static boolean payer=false;
	/**
	 * Shows the attack outcome on the current activity. The two-button video offer appears only if
	 * the attack succeeded, a rewarded video is ready, the remote flag is "1", the daily count is
	 * under its limit and the player is not a payer. Otherwise a single confirm button closes the
	 * dialog.
	 */
	public static void showAttackResultDialog(String title,String subtitle,String effect,boolean succeeded,int attack_points_win,boolean win) {

		
		// Builds on the current activity, because a dialog needs an activity window to show.
		final Dialog dialog = new Dialog(MyApplication.getCurrentActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.army_attack_result_dialog);
		TextView ttl_tv = (TextView) dialog.findViewById(R.id.title);
		TextView subtext_tv = (TextView) dialog.findViewById(R.id.subtext);
		TextView subtitle_tv = (TextView) dialog.findViewById(R.id.subtitle);
		TextView effect_tv = (TextView) dialog.findViewById(R.id.effect);
		Button confirm_dialog_BT = (Button) dialog.findViewById(R.id.confirm_BT);
		LinearLayout confirm_with_video=(LinearLayout) dialog.findViewById(R.id.confirm_with_video);
		Button confirm_no_video_BT=(Button) dialog.findViewById(R.id.confirm_no_video_BT);
		Button confirm_video_BT=(Button) dialog.findViewById(R.id.confirm_video_BT);
		TextView attack_points_tv=(TextView) dialog.findViewById(R.id.attack_points);
		TextView patr_tv=(TextView) dialog.findViewById(R.id.patr_points);
		// A failed attack hides the points line instead of showing zero.
		if (succeeded==true){
			attack_points_tv.setText(attack_points_win+" ATTACK POINTS WON");
		}
		else {
			attack_points_tv.setVisibility(View.GONE);
		}		
		
		// Shared close action: it shows an attacks interstitial and then dismisses. Both the plain
		// confirm button and the decline-video button use it.
		final View.OnClickListener close=new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AdsManager.getInstance().showInterstitial(AdsManager.TYPE_ATTACKS);
				dialog.dismiss();
			}
		};
		
		// Defaults to 0, so a missing or non-numeric remote value turns the offer off: a counter
		// starting at 0 is never below 0.
		int max_double_points_rewarded_on_day=0;
		try {
			max_double_points_rewarded_on_day=Integer.valueOf(RemoteConfigManager.getInstance().getString("double_attack_points_rwd_per_day"));
		} catch (Exception e) {
		}
		if (succeeded==true && AdsManager.getInstance().isRewardedReady(false) && 
				RemoteConfigManager.getInstance().getString("double_attack_points_rwd").equals("1") &&
				double_attack_points_rewarded<max_double_points_rewarded_on_day && payer==false){
			confirm_with_video.setVisibility(View.VISIBLE);
			confirm_dialog_BT.setVisibility(View.GONE);
			confirm_no_video_BT.setOnClickListener(close);
			confirm_video_BT.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {					
					Bundle bundle = new Bundle();
		            bundle.putString("type", "double_attack_points");
		            mFirebaseAnalytics.logEvent("rwd_clicked", bundle);
					// The listener is registered before the video is shown so that both callbacks
					// act on this attack; attack_points_win is captured from the method parameter.
					AdsManager.getInstance().setRewardedVideoListener(new IRewardedListener() {
						
						@Override
						public void onRewardedWatched() {
							completed_rewarded=true;
							// The saved values are computed from the static fields at the moment
							// of the reward; e.g. attack_points 40 with 10 won saves 50.
							setValueToShredPrefrences("double_attack_points_rewarded",double_attack_points_rewarded+1);
							setValueToShredPrefrences("attack_points",attack_points+attack_points_win);
						}
						@Override
						public void onRewardedVideoAdClosed() {
							// Only a fully watched video sets completed_rewarded, so closing the
							// video early shows "video not completed" instead.
							if (completed_rewarded==true){
								ShowToast(MyApplication.getCurrentActivity(),"additional "+attack_points_win+" attack points won!", 3000);
								completed_rewarded=false;
							}
							else{
								ShowToast(MyApplication.getCurrentActivity(),"video not completed", 3000);
							}
						}
					});
					FireBaseAnalyticsManager.getInstance().logEvent("rv_show_double_attack_points");
					AdsManager.getInstance().showRewardedVideo(false);
					
					// The dialog closes right after the video is requested, without waiting for
					// the callbacks.
					dialog.dismiss();
				}
			});
		}
		else{
			confirm_with_video.setVisibility(View.GONE);
			confirm_dialog_BT.setVisibility(View.VISIBLE);
			confirm_dialog_BT.setOnClickListener(close);
		}
		
		// win controls the patriotism line independently of succeeded, and the line shows
		// WarDonation.points_per_attack.
		if (win==true){
			patr_tv.setVisibility(View.VISIBLE);
			patr_tv.setText(WarDonation.points_per_attack+" patriotism points earned");
		}
		ttl_tv.setText(title);
		if (succeeded==true){
			subtext_tv.setText("Our attack have succeeded!");
		}
		else{
			subtext_tv.setText("Our attack failed!");
		}
		subtitle_tv.setText(subtitle);
		effect_tv.setText(effect);
		
		dialog.show();
	}
	/**
	 * Returns the unit level behind an attack type: types 0, 1, 2, 7, 8, 9 and 10 use
	 * elith_soldiers_level, type 3 uses hackers_level and type 6 uses special_thives_level. Types
	 * 4, 5 and any other value return 0.
	 */
	public static int getAttackStrengthByAttackType(int attack_type){
		if (attack_type==0||
				attack_type==1||
				attack_type==2||
				attack_type==7||
				attack_type==8||
				attack_type==9||
				attack_type==10){
			return elith_soldiers_level;
		}
		if (attack_type==3){
			return hackers_level;
		}
		else if (attack_type==6){
			return special_thives_level;
		}
		return 0;		
	}
	/**
	 * Plays the social sound, then shows message1 as the title and message2 as the body. The back
	 * button plays a click sound and dismisses.
	 */
	public static void showHelpDailog(final Context context,String message1,String message2) {
		playSound(context,"social");
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.new_help_dialog);
		dialog.setTitle("Help");	
		TextView title = (TextView) dialog.findViewById(R.id.title);
		TextView text = (TextView) dialog.findViewById(R.id.text);
		title.setText(message1);
		text.setText(message2);
		
		// The icon row is kept only when the title is exactly "My company"; the comparison is
		// case-sensitive.
		if (!message1.equals("My company")){
			RelativeLayout icons_layout = (RelativeLayout) dialog.findViewById(R.id.icons_layout);
			icons_layout.setVisibility(View.GONE);
		}
		if (message1.equals("My company")||message1.equals("Foreign")){
			
		}
		if (message1.equals("Actions")){
			
		}
		
		ImageView back_BT= (ImageView) dialog.findViewById(R.id.back_BT);
		back_BT.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				playSound(context,"general_button_click");
				dialog.dismiss();
			}
		});
		
		dialog.show();
	}
	/**
	 * Shows a non-cancelable dialog: back presses and outside touches are ignored, so tapping the
	 * action frame is the only way to close it. The pictureResourcesString parameter is shown as
	 * plain text in the first text field.
	 */
	public static void showNewMessagesDialog(Context con,String pictureResourcesString, String title, String text) {
		playSound(con,"social");
		final Context context=con;
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		dialog.setContentView(R.layout.dialog_image_title_and_text);
		
		DialogUtils.setTransperentDialog(dialog);
		
		TextView title_tv=(TextView)dialog.findViewById(R.id.tvTitle);
		TextView text1_tv=(TextView)dialog.findViewById(R.id.tvText1);
		TextView text2_tv=(TextView)dialog.findViewById(R.id.tvText2);
		
		title_tv.setText(title);
		text1_tv.setText(pictureResourcesString);
		text2_tv.setVisibility(View.VISIBLE);
		text2_tv.setText(text);
		
		FrameLayout flAction = (FrameLayout) dialog.findViewById(R.id.flAction);
		 
		
		flAction.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
	
	/**
	 * Tells the player about an attack in a non-cancelable dialog with two ways out. Proceed just
	 * dismisses; the attacks button opens the home screen's attacks tab when the dialog sits over
	 * the map screen.
	 */
	public static void showAttackedDialog(Context con,String pictureResourcesString, String title, String text) {
		
		playSound(con,"social");
		final Dialog dialog = new Dialog(con);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		final Context context=con;	
		dialog.setContentView(R.layout.dialog_image_title_and_text_two_buttons);
			
		
		TextView greeting_tv = (TextView) dialog.findViewById(R.id.greetingTextView);
		TextView title_tv = (TextView) dialog.findViewById(R.id.top_titleTV);
		TextView status_tv = (TextView) dialog.findViewById(R.id.dailyStatusTextView);
		
		greeting_tv.setText(title);
		title_tv.setText(pictureResourcesString);
		status_tv.setText(text);
		
		Button proceed_BT = (Button) dialog.findViewById(R.id.proceed_BT);
		Button visit_attacks_BT= (Button) dialog.findViewById(R.id.attacks_BT);
															
		
		proceed_BT.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		visit_attacks_BT.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// From the map screen, open the home screen on the attacks tab
				if (context instanceof GoogleMaps) {						
					GoogleMaps activity=(GoogleMaps) context;
					Intent homeIntent = new Intent(activity,HomeActivity.class);
					homeIntent.putExtra("tab_to_show", 6);
					context.startActivity(homeIntent);
				}
				else {
					dialog.dismiss();
				}
				// This runs on both paths, so the dialog closes whether or not the home screen was
				// opened.
				dialog.dismiss();
			}
		});
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
	
	/**
	 * Builds the dialog on the current activity and plays the sound with the application context.
	 * Any exception, such as a missing view, is swallowed, and then nothing is shown.
	 */
	public static void showStartUpWinDialog(Context con,String greeting, String title, String text,int resourse) {
		try {
			playSound(MyApplication.getAppContext(),"social");
			final Dialog dialog = new Dialog(MyApplication.getCurrentActivity());
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
							
			dialog.setContentView(R.layout.startup_win);						
			
			TextView greeting_tv=(TextView)dialog.findViewById(R.id.descTV);
			TextView title_tv=(TextView)dialog.findViewById(R.id.totalEaTV);
			TextView text1_tv=(TextView)dialog.findViewById(R.id.moneyEarnedTV);							
			Button back_BT= (Button) dialog.findViewById(R.id.proceed);
			Button share= (Button) dialog.findViewById(R.id.Share);
			greeting_tv.setText(greeting);
			title_tv.setText(title);
			text1_tv.setText(text);
			
			back_BT.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
							
							
			ImageView fl_pic = (ImageView) dialog.findViewById(R.id.imageIV);							
			fl_pic.setImageResource(resourse);
		
			
			dialog.show();
					
					
		} 
		catch (Exception e) {
		}
	}
	
	// Builds the tagged string of a company's country, level, rank and net worth
	public static String getCompanyLevelAndRankWtr(int company_level,int company_rank,String country_id,long net_worth) {
		// Each field is a label, a two-character tag and the value, separated by spaces; e.g.
		// country "US", level 3, rank 12 and worth 5000 give "Country!!US level@@3 Rank##12
		// net_worth$$5000".
		String level_wtr = "";
		level_wtr+="Country"+"!!"+country_id+" ";
		level_wtr+="level"+"@@"+String.valueOf(company_level)+" ";
		level_wtr+="Rank"+"##"+String.valueOf(company_rank)+" ";
		level_wtr+="net_worth"+"$$"+String.valueOf(net_worth);
		return level_wtr;
	}
	
 
}
