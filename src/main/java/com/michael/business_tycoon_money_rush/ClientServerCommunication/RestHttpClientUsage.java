/*
 * Client side of every game-server request: each static method reads the player's current state
 * from AppResources and a few singleton managers, builds query parameters, starts an asynchronous
 * request through RestHttpClient, and handles the JSON reply in an inline JsonHttpResponseHandler.
 * Replies flow back in three ways: written into shared preferences and static AppResources fields,
 * handed to a listener supplied by the caller, or announced through LocalBroadcastManager intents
 * whose action strings the screens must be registered for. Many methods first show a
 * ProgressDialog that the back key cannot cancel, and only the response callbacks dismiss it.
 * Every method returns before the reply arrives, so a caller cannot read the updated state right
 * after the call. Short status strings in each reply, such as SUC, success or codes starting with
 * FLD, decide which branch of a callback runs.
 */
package com.michael.business_tycoon_money_rush.ClientServerCommunication;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.eclipsesource.json.JsonArray;
import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.michael.business_tycoon_money_rush.classes.Alliance;
import com.michael.business_tycoon_money_rush.classes.AllianceMember;
import com.michael.business_tycoon_money_rush.classes.AllianceMessage;
import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.classes.Army;
import com.michael.business_tycoon_money_rush.classes.ArmyAttack;
import com.michael.business_tycoon_money_rush.classes.AttackCapabilitiesManager;
import com.michael.business_tycoon_money_rush.classes.BackUpData;
import com.michael.business_tycoon_money_rush.classes.ChatMessage;
import com.michael.business_tycoon_money_rush.classes.ChatMessagesManager;
import com.michael.business_tycoon_money_rush.classes.CompnayAttack;
import com.michael.business_tycoon_money_rush.classes.Contract;
import com.michael.business_tycoon_money_rush.classes.CountryData;
import com.michael.business_tycoon_money_rush.classes.CountryWar;
import com.michael.business_tycoon_money_rush.classes.FireBaseAnalyticsManager;
import com.michael.business_tycoon_money_rush.classes.Message;
import com.michael.business_tycoon_money_rush.classes.MissionsManager;
import com.michael.business_tycoon_money_rush.classes.MyApplication;
import com.michael.business_tycoon_money_rush.classes.NewsItem;
import com.michael.business_tycoon_money_rush.classes.NewsManager;
import com.michael.business_tycoon_money_rush.classes.Payment;
import com.michael.business_tycoon_money_rush.classes.ProductionManager;
import com.michael.business_tycoon_money_rush.classes.RemoteConfigManager;
import com.michael.business_tycoon_money_rush.classes.Resolution;
import com.michael.business_tycoon_money_rush.classes.ResolutionsManager;
import com.michael.business_tycoon_money_rush.classes.ResourcesManager;
import com.michael.business_tycoon_money_rush.classes.SiteProductsPrices;
import com.michael.business_tycoon_money_rush.classes.Utills;
import com.michael.business_tycoon_money_rush.classes.WarDonation;
import com.michael.business_tycoon_money_rush.classes.WarsManager;
import com.michael.business_tycoon_money_rush.classes.WorldCompany;
import com.michael.business_tycoon_money_rush.interfaces.IAllianceMemberrmoved;
import com.michael.business_tycoon_money_rush.interfaces.IAlliancesRankingsListener;
import com.michael.business_tycoon_money_rush.interfaces.IBackUpListener;
import com.michael.business_tycoon_money_rush.interfaces.IChatMessageListener;
import com.michael.business_tycoon_money_rush.interfaces.ICompanyToAttackListener;
import com.michael.business_tycoon_money_rush.interfaces.IContractListener;
import com.michael.business_tycoon_money_rush.interfaces.IContractsStatusListener;
import com.michael.business_tycoon_money_rush.interfaces.ICountryDataListener;
import com.michael.business_tycoon_money_rush.interfaces.IDonationListener;
import com.michael.business_tycoon_money_rush.interfaces.IResolutionListener;
import com.michael.business_tycoon_money_rush.interfaces.IWarListener;
import com.michael.business_tycoon_money_rush.interfaces.OnSitesPricesreceived;
import com.michael.business_tycoon_money_rush.screens.AttackActivity;
import com.michael.business_tycoon_money_rush.screens.CountryChatManager;
import com.michael.tycoons_world.R;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no fields and no instance state; all coordination happens through the static members of
 * AppResources, the managers' singletons and the listeners passed in, so calls may overlap and
 * their replies can arrive in any order.
 */
public class RestHttpClientUsage {
	/**
	 * Downloads the nine resource prices, stores each one under a resource_<name>_price key, then
	 * stores a change value for each under resource_<name>_price_change. No listener or broadcast
	 * is used, so screens see new prices only when they next read the stored values.
	 */
	public static void getResources() throws JSONException {
		// A null parameter set sends the operation with no extra query values.
		RestHttpClient.get(
				"?Operation=GetResourcesPrices", null,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						try {
							// The updated flag is raised before any key is read, so it is already
							// true if a later getInt throws; in that case the prices stored before
							// the missing key remain and the rest keep their old values.
							AppResources.is_resources_prices_updated = true;
							System.out.println(response.toString());
							// Builds an org.json copy of the reply from its text; reader holds the
							// same keys as response.
							JSONObject reader = new JSONObject(
									response.toString());
							// getInt throws when a key is absent or not numeric, which sends
							// control to the catch below and stops all later stores.
							int salt_price = reader.getInt("salt");
							int iron_price = reader.getInt("iron");
							int aluminum_price = reader.getInt("aluminum");
							int copper_price = reader.getInt("copper");
							int silver_price = reader.getInt("silver");
							int oil_price = reader.getInt("oil");
							int gold_price = reader.getInt("gold");
							int diamonds_price = reader.getInt("diamonds");
							int gems_price = reader.getInt("gems");
						
							
							// Prices are stored before any change value is computed, so a stored
							// price and its change value always come from the same reply.
							AppResources.setValueToShredPrefrences("resource_salt_price",salt_price);
							AppResources.setValueToShredPrefrences("resource_iron_price",iron_price);
							AppResources.setValueToShredPrefrences("resource_aluminum_price",aluminum_price);
							AppResources.setValueToShredPrefrences("resource_copper_price",copper_price);
							AppResources.setValueToShredPrefrences("resource_silver_price",silver_price);
							AppResources.setValueToShredPrefrences("resource_oil_price",oil_price);
							AppResources.setValueToShredPrefrences("resource_gold_price",gold_price);
							AppResources.setValueToShredPrefrences("resource_diamonds_price",diamonds_price);
							AppResources.setValueToShredPrefrences("resource_gems_price",gems_price);
							
							// Each change value passes the price's distance from a fixed base and
							// that base to Utills.getPercentage; for salt at 30 the call is
							// getPercentage(5, 25), and at 20 it is getPercentage(-5, 25), so a
							// price below its base gives a negative first argument.
							int salt_price_change = Utills.getPercentage(salt_price-25,25);
							int iron_price_change = Utills.getPercentage(iron_price-40,40);
							int aluminum_price_change = Utills.getPercentage(aluminum_price-55,55);
							int copper_price_change = Utills.getPercentage(copper_price-70,70);
							int silver_price_change = Utills.getPercentage(silver_price-100,100);
							int oil_price_change = Utills.getPercentage(oil_price-150,150);
							int gold_price_change = Utills.getPercentage(gold_price-200,200);
							int diamonds_price_change = Utills.getPercentage(diamonds_price-300,300);
							int gems_price_change = Utills.getPercentage(gems_price-500,500);
							
							
							// Each change value goes under the price key plus a _price_change
							// suffix, next to the price stored above.
							AppResources.setValueToShredPrefrences("resource_salt_price_change",salt_price_change);
							AppResources.setValueToShredPrefrences("resource_iron_price_change",iron_price_change);
							AppResources.setValueToShredPrefrences("resource_aluminum_price_change",aluminum_price_change);
							AppResources.setValueToShredPrefrences("resource_copper_price_change",copper_price_change);
							AppResources.setValueToShredPrefrences("resource_silver_price_change",silver_price_change);
							AppResources.setValueToShredPrefrences("resource_oil_price_change",oil_price_change);
							AppResources.setValueToShredPrefrences("resource_gold_price_change",gold_price_change);
							AppResources.setValueToShredPrefrences("resource_diamonds_price_change",diamonds_price_change);
							AppResources.setValueToShredPrefrences("resource_gems_price_change",gems_price_change);

						} catch (Exception e) {

							e.printStackTrace();
						}
					}

					// A reply whose body is a JSON array is only printed; no price, change value
					// or flag is written on this path.
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONArray timeline) {
						System.out.println(timeline.toString());
					}

					// On failure nothing is stored and is_resources_prices_updated is left as it
					// was.
					@Override
					public void onFailure(int statusCode, Header[] headers,
							String res, Throwable t) {
						Log.d(AppResources.TAG,"res test 6 ");
						super.onFailure(statusCode, headers, res, t);

						System.out.println("statusCode: " + statusCode);
						System.out.println("responseString: " + res);

					}
				});
	}
	
	
	
	/**
	 * Asks the server for one company's public profile and, when found, sends an
	 * UpdateMarketResearch broadcast with type "company" and the profile fields as extras; the
	 * market research screen must listen for that action to show the result.
	 */
	public static void getCompanyDataByID(final Context con,int company_id) throws JSONException
	{
		// Passing true then false makes the dialog indeterminate and not cancelable, so only the
		// dismiss calls in the callbacks close it.
		final ProgressDialog pd = ProgressDialog.show(con, "Fetching data!", "Please Wait..", true, false); 

		RequestParams rp  = new RequestParams();

		rp.add("company_id",String.valueOf(company_id));

		RestHttpClient.get("?Operation=getUserData", rp, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				try {


					// optString returns an empty string when result is absent, so any reply
					// without a result key counts as a found company and its fields are read.
					if(!response.optString("result").equals("failed")) {
						final String company_name = response.getString("company_name");
						final String country = response.getString("country");
						final int world_rank = response.getInt("world_rank");
						final int level = response.getInt("level");
						final int offensive_level = response.getInt("offensive_level");
						final long net_worth =  response.getLong("net_worth");
						final int alliance_id = response.getInt("alliance_id");

						// The extras use the reply's key names; net_worth travels as a long and
						// the other numbers as ints, so receivers must read them with the same
						// types.
						Intent intent = new Intent("UpdateMarketResearch");

						intent.putExtra("type", "company");
						intent.putExtra("country",country);
						intent.putExtra("company_name",company_name);
						intent.putExtra("world_rank",world_rank);
						intent.putExtra("level",level);
						intent.putExtra("offensive_level",offensive_level);
						intent.putExtra("net_worth",net_worth);
						intent.putExtra("alliance_id",alliance_id);

						// LocalBroadcastManager delivers the intent only inside this process, to
						// receivers registered for the UpdateMarketResearch action.
						LocalBroadcastManager.getInstance(con).sendBroadcast(intent);
					}
					// Reached both when the company was found and when result was "failed"; in the
					// failed case the dialog simply closes with no broadcast.
					pd.dismiss();


				} catch (Exception e) {

					e.printStackTrace();
				}
			}

			// An array-bodied reply only closes the dialog and prints the body.
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONArray timeline) {
				pd.dismiss();
				System.out.println(timeline.toString());
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String res, Throwable t) {

				super.onFailure(statusCode, headers, res, t);

				System.out.println("statusCode: " + statusCode);
				System.out.println("responseString: " + res);
				pd.dismiss();

			}
		});
	}
	/**
	 * Listener form of the country lookup: builds a CountryData with one text entry per top
	 * company, the company count and the country name, then hands it to the listener. The listener
	 * is called only on a fully parsed success; on failure or a parse error it is never called.
	 */
	public static void getCountryData (Context con,String country,ICountryDataListener listener) throws JSONException
	{
		RequestParams rp  = new RequestParams();
		
		rp.add("country",country);
		
		RestHttpClient.get("?Operation=getCountryData", rp, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				try {
					// The reply is re-read with the minimal-json parser so the companies array can
					// be walked as JsonValue items.
					JsonObject jresult = JsonObject.readFrom(response.toString());
					JsonArray top_companies = jresult.get("companies").asArray();
					CountryData cd = new CountryData();
					cd.top_companies = new ArrayList<>();
					for(JsonValue jv : top_companies)
					{
						JsonObject obj = jv.asObject();
						// Each entry joins display text and rank with a ||| marker; company Acme
						// with id 12 and rank 3 gives "Acme (#12) |||3".
						String entry = obj.get("name").asString() + " (#"+obj.get("company_id").asInt() +") " + "|||" + obj.get("Rank").asInt();
						cd.top_companies.add(entry);

					}

					// cd.countries_num receives the server's number_of_companies value.
					cd.countries_num = response.getInt("number_of_companies");
					cd.name = country;
					// The listener runs on the response callback, after every field of cd has been
					// set.
					listener.onCountryDataReceived(cd);
					
				} catch (Exception e) {
					
					e.printStackTrace();
				}
			}
			
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONArray timeline) {
				System.out.println(timeline.toString());
			}
			
			// No log and no listener call on failure.
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String res, Throwable t) {
				
				super.onFailure(statusCode, headers, res, t);
				
				
			}
		});
	}

	/**
	 * Broadcast form of the country lookup: formats the top companies as one numbered block of
	 * text and sends it with the company count in an UpdateMarketResearch broadcast of type
	 * "country", behind a dialog.
	 */
	public static void getCountryData (Context con,String country) throws JSONException
	{
		final ProgressDialog pd = ProgressDialog.show(con, "Fetching data!", "Please Wait..", true, false);

		RequestParams rp  = new RequestParams();

		rp.add("country",country);

		RestHttpClient.get("?Operation=getCountryData", rp, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
								  JSONObject response) {
				try {
					JsonObject jresult = JsonObject.readFrom(response.toString());
					JsonArray top_companies = jresult.get("companies").asArray();
					// The text starts with two line breaks, and each entry ends with two more, so
					// entries are separated by a blank line.
					String top_comp_by_country_str = "\n\n";
					int i = 1;

					for (JsonValue jv : top_companies)
					{
						JsonObject obj = jv.asObject();
						// With i starting at 1, the first entry reads like "1. Acme (#12) Net
						// worth: 5000 Rank: 3" followed by the line breaks.
						String entry = i + ". " + obj.get("name").asString() + " (#"+obj.get("company_id").asInt() +") "
								+ "Net worth: " + obj.get("net_worth").asLong() + " Rank: " + obj.get("Rank").asInt() + "\n\n";
						top_comp_by_country_str += entry;
						i++;
					}

					// The same action string as the company lookup; the type extra tells the
					// receiver which set of extras to read.
					Intent intent = new Intent("UpdateMarketResearch");

					intent.putExtra("type", "country");
					intent.putExtra("number_of_companies",response.getInt("number_of_companies"));
					intent.putExtra("top_companies",top_comp_by_country_str);
					intent.putExtra("country",country);

					// The dialog is closed only after the broadcast has been sent.
					LocalBroadcastManager.getInstance(con).sendBroadcast(intent);
					pd.dismiss();


				} catch (Exception e) {

					e.printStackTrace();
				}
			}

			// An array-bodied reply closes the dialog with no broadcast.
			@Override
			public void onSuccess(int statusCode, Header[] headers,
								  JSONArray timeline) {

				pd.dismiss();
				System.out.println(timeline.toString());
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
								  String res, Throwable t) {

				super.onFailure(statusCode, headers, res, t);

				System.out.println("statusCode: " + statusCode);
				System.out.println("responseString: " + res);
				pd.dismiss();

			}
		});
	}


	/**
	 * Shows the outcome of an army attack after the given delay. When it runs it closes the
	 * attacking dialog, reads the numeric result and picks a branch: 5 and 6 show a rejection
	 * dialog without any charge, 0 and 7 are failures that charge coins and may report casualties,
	 * and any other value is a success that charges coins, adds attack points, updates counters
	 * and may post a war donation.
	 */
	private static void showAttackResultWithDelay(long delay,final CompnayAttack attack ,final ArmyAttack aa ,final JSONObject response, final Dialog dialog, final boolean is_from_country_war,final int war_id)
	{
		// Handler() binds to the Looper of the thread that calls this method, and postDelayed
		// below runs the runnable on that same thread.
		Handler handler=new Handler();
		Runnable r=new Runnable() {
			public void run() {
				try {

					// The attacking dialog is closed first, so each result dialog below is shown
					// without it.
					dialog.dismiss();

					// Parses a copy of the reply; getInt on result throws if the key is missing,
					// which leads to the catch and the generic error dialog.
					JSONObject reader = new JSONObject(response.toString());

					int attack_result = reader.getInt("result");




					// Codes 5 and 6 are server rejections; neither branch charges coins or touches
					// the army.
					if(attack_result == 5)
					{
						AppResources.showAttackResultDialog("No such company", "There is no company with specified company id!", "", false,0,false);
					}
					else if (attack_result == 6)
					{
						// The message in this branch ties code 6 to a level mismatch between the
						// two companies.
						AppResources.showAttackResultDialog("Different level company", "You can only attack companies which are the same level as you!", "", false,0,false);
					}

					else if(attack_result == 0|| attack_result == 7) //faliure, or attack faliure
					{
						// A failed attack still costs aa.coins_cost, passed as the third argument
						// with zero in the first two.
						AppResources.substractUser(0,0,aa.coins_cost);
						
						// When cas_per is present, Army lowers the units used by this attack type
						// by that value and returns the text shown as the dialog body; without it
						// a generic "<attack name> Failed!" text is shown.
						if(reader.has("cas_per")) {
							int cas_per = reader.getInt("cas_per");
							String st = Army.getInstance().substractAmountByAttack(attack.attack_type, cas_per);
							String failure_desc = AttackCapabilitiesManager.getInstance().getAttackResultStr(attack_result);
							AppResources.showAttackResultDialog(failure_desc, st, "", false,0,false);
						}
						else
						{
							String failure_desc = AttackCapabilitiesManager.getInstance().getAttackNameByType(attack.attack_type) +" Failed!";
							AppResources.showAttackResultDialog("Faliure!", failure_desc, "", false,0,false);
						}

					}
					else //attack success
					{
						// A successful attack charges the same coins as a failed one.
						AppResources.substractUser(0,0,aa.coins_cost);


						// The new total is the current static attack_points plus this attack's
						// points; 120 plus 15 stores 135.
						AppResources.setValueToShredPrefrences("attack_points", AppResources.attack_points+aa.attackPoints);

						AttackCapabilitiesManager.getInstance();
						// The final false argument is passed through unchanged to
						// updateAttackResultStr, which builds the text shown in the success
						// dialog.
						String st = AttackCapabilitiesManager.updateAttackResultStr(reader,attack.attack_type,false);

						String attack_desc = AppResources.getDescByAttackResult(attack_result);
						// Attack types in this set get the title "ATTACK RESULT:" and every other
						// type gets "DESTROYED UNITS:"; type 2 gives the first title and types 1,
						// 10 and 11 give the second.
						String title = (attack.attack_type == 2 ||
								attack.attack_type == 4 ||
								attack.attack_type == 5
								|| attack.attack_type == 7
								|| attack.attack_type == 8

								|| attack.attack_type == 4
								|| attack.attack_type == 9


								|| attack.attack_type == 6
								|| attack.attack_type == 13
								|| attack.attack_type == 14
								|| attack.attack_type == 15)



								? "ATTACK RESULT:" : "DESTROYED UNITS:";
						
						// Success counters are kept per attack group: types 10 and 11 raise
						// destroy_att_succ, 7 and 8 raise steal_att_succ, 1 raises
						// missile_att_succ, and other types raise none; each is a read then a
						// write with apply().
						if(attack.attack_type == 10
								|| attack.attack_type == 11)

						{
							int destroy_succ = AppResources.getSharedPrefs().getInt("destroy_att_succ",0);
							AppResources.getSharedPrefs().edit().putInt("destroy_att_succ",destroy_succ+1).apply();
						}
						else if(attack.attack_type == 7
								|| attack.attack_type == 8)
						{
							int steal_succ = AppResources.getSharedPrefs().getInt("steal_att_succ",0);
							AppResources.getSharedPrefs().edit().putInt("steal_att_succ",steal_succ+1).apply();
						}
						else if(attack.attack_type == 1)
						{
							int mis_att_succ = AppResources.getSharedPrefs().getInt("missile_att_succ",0);
							AppResources.getSharedPrefs().edit().putInt("missile_att_succ",mis_att_succ+1).apply();
						}
						

						// The attack points and the country-war flag are passed so the dialog can
						// reflect this attack's gain.
						AppResources.showAttackResultDialog(attack_desc, st, title, true,aa.attackPoints,is_from_country_war);
						
						// The offensive rank is recalculated after attack_points was raised above,
						// so it takes the new total into account.
						AppResources.calculateOffensiveRank();
						
						// Only attacks started from a country war become donations, and only on
						// success.
						if(is_from_country_war)
						{
							// The donation uses the fixed WarDonation.points_per_attack as its sum
							// and TYPE_ATTACK as its type; PostDonation closes its own dialog at
							// once for that type and skips the listener when it is null, as here.
							WarDonation wd = new WarDonation();
							wd.company_id = AppResources.company_id;
							wd.company_name = AppResources.company_name;
							wd.donated_country = AppResources.player_country;
							wd.donation_sum = WarDonation.points_per_attack;
							wd.donation_type = WarDonation.TYPE_ATTACK;
							wd.war_id = war_id;
							try
							{
								//the successful attack counts as a donation to the country war
								RestHttpClientUsage.PostDonation(wd, null, WarDonation.points_per_attack);
							} catch (Exception e)
							{
								// A donation that cannot be sent leaves the attack result already
								// shown and the coins already charged.
								Log.e(AppResources.TAG,"PostDonation failed: " + e.getMessage());
								e.printStackTrace();
							}
						}
						

					}
				}

				catch (Exception e)
				{
					// Any exception in parsing or in the branches above ends here: the attacking
					// dialog is closed and a generic error dialog is shown.
					dialog.dismiss();
					e.printStackTrace();
					AppResources.showAttackResultDialog("Error occured please try again later", "",
							"", false, aa.attackPoints,false);

				}
			}
		};
		// The delay comes from initiateAttack: the time left until two seconds after the request
		// started, or 10 ms if that time has passed.
		handler.postDelayed(r, delay);

	}
	
	/**
	 * Starts an army attack: shows an attacking dialog with an image, sends the attacker, target
	 * and strength to the server, and on a JSON object reply passes everything to
	 * showAttackResultWithDelay. On failure it records an analytics event with the request fields,
	 * closes the dialog and shows a generic error.
	 */
	public static void initiateAttack(Context con,final CompnayAttack attack,String image_url,final ArmyAttack aa,final AttackActivity aa_cls,final boolean is_from_country_war,final int war_id)
	{
		 RequestParams rp = new RequestParams();
		  // This dialog object travels through showAttackResultWithDelay, which is the code that
		  // closes it on every success path.
		  final Dialog dg = new Dialog(con);
		  dg.requestWindowFeature(Window.FEATURE_NO_TITLE);
		  dg.setContentView(R.layout.dialog_attacking);
		  ImageView attackImage = dg.findViewById(R.id.attackImage);
		  // Glide is given the application context, so the image load is not tied to the lifecycle
		  // of the activity that shows the dialog.
		  Glide
				  .with(MyApplication.getAppContext())
				  .load(image_url)
				  .into(attackImage);
		  dg.show();
		 // The start time is taken after the dialog is on screen and before the request is sent;
		 // the minimum display time below is measured from it.
		 final long time = System.currentTimeMillis();
		 
		 
		  // Attacker fields come from AppResources, target fields and strength from the attack
		  // object.
		  rp.add("company_id",String.valueOf(AppResources.company_id));
		  rp.add("company_name",String.valueOf(AppResources.company_name));
		  rp.add("attacked_company_id",String.valueOf(attack.attacked_company_id));
		  rp.add("attacked_company_name",attack.attacked_company_name);
		  rp.add("attack_type",String.valueOf(attack.attack_type));
		  rp.add("attack_strength",String.valueOf(attack.attack_strength));
		  rp.add("level",String.valueOf(AppResources.level));
		  rp.add("date_time", Utills.getTimeDate(System.currentTimeMillis(),"date time"));

		  
		  // Only JSON object replies are handled on success; a reply that is a JSON array reaches
		  // neither result branch here.
		  RestHttpClient.get("?Operation=ArmyAttack", rp, new JsonHttpResponseHandler() {
				
				@Override
				public void onSuccess(int statusCode, Header[] headers,
						JSONObject response) 
				{
					// The attack count is raised for every JSON object reply, before the result
					// code is read, so rejected and failed attacks are counted too.
					AttackCapabilitiesManager.getInstance().incrementAttacksNum();
					aa_cls.UpdateAttackNum();
					// keep the attacking dialog on screen for at least 2 seconds
					if(System.currentTimeMillis() <= time + 2000)
					{
						// A reply after 600 ms schedules the result for 1400 ms later, so the
						// dialog stays about two seconds in all; a reply after 2500 ms takes the
						// else branch and shows the result after 10 ms.
						showAttackResultWithDelay(time + 2000 - System.currentTimeMillis(),attack,aa,response,dg,is_from_country_war,war_id);
					}
							 
					else showAttackResultWithDelay(10,attack,aa,response,dg,is_from_country_war,war_id);

				}
				
				@Override
				public void onFailure(int statusCode, Header[] headers,
						String res, Throwable t) {
					
					// The bundle's single url entry carries a readable list of the request fields,
					// without the target's name and the date.
					Bundle attack_failed = new Bundle();
					attack_failed.putString("url","company_id: " + String.valueOf(AppResources.company_id) +
					" company_name: " + String.valueOf(AppResources.company_name) +
					" attacked_company_id: " + String.valueOf(attack.attacked_company_id) +
					" attack_type: " + String.valueOf(attack.attack_type) +
					" attack_strength: " + String.valueOf(attack.attack_strength) +
					" level: " + String.valueOf(AppResources.level));
					FireBaseAnalyticsManager.getInstance().logEvent("army_attack_failed",attack_failed);
					// The dialog is closed before the error dialog so both are not on screen
					// together.
					dg.dismiss();
					
					super.onFailure(statusCode, headers, res, t);

					System.out.println("statusCode: " + statusCode);
					System.out.println("responseString: " + res);
					// No coins are charged and no attack count is raised when the request fails.
					AppResources.showAttackResultDialog("Error occured please try again later", "","", false,0,false);
				}
			});
	}
 	
 	/**
 	 * Registers a new company with the server using starting values, with all three level fields
 	 * fixed at 1, and on success stores the server-assigned id, rank, total and referral code,
 	 * marks the player registered and writes the ranking into the world_ranking_TV view of con,
 	 * which must be an Activity.
 	 */
 	public static void registerUser (Context con) throws JSONException
 	{
 		// Net worth is computed once, before the request, and sent as text.
 		long net_worth = AppResources.calculateNetWorth();
 		RequestParams rp  = new RequestParams();
 		// The email parameter always carries the same literal value.
 		rp.put("email", "deprecated");
 		rp.put("company_name",AppResources.company_name);
 		rp.put("country",AppResources.player_country);
 		rp.put("money",String.valueOf(AppResources.getMoney()));
 		rp.put("net_worth",String.valueOf(net_worth));
 		rp.put("level",String.valueOf(1));
 		rp.put("economy_level",String.valueOf(1));
 		rp.put("offensive_level",String.valueOf(1));
 		rp.put("date_time", Utills.getTimeDate(System.currentTimeMillis(),"date time"));
 		rp.put("latitude",String.valueOf(AppResources.company_latitude));
		rp.put("longtitude",String.valueOf(AppResources.company_longtitude));
 		
 		
 		RestHttpClient.get("?Operation=RegisterUser", rp, new JsonHttpResponseHandler() {

 			@Override
 			public void onSuccess(int statusCode, Header[] headers,
 					JSONObject response) {
 				try {


 					JSONObject reader = new JSONObject(
 							response.toString());
 				 
 					// Each getInt or getString throws if the key is missing, and the catch then
 					// only clears the registration flag, so nothing is stored in that case.
 					int ranking = reader.getInt("ranking");
 	 			    int total_companies = reader.getInt("total_companies");
 					// The id is read from the key spelled compnay_id; changing the spelling here
 					// would break the read.
 					int company_id = reader.getInt("compnay_id");
					String refcode = reader.getString("referral_code");

 					// The keys are stored in this order, with is_registered set last of them.
 					AppResources.setValueToShredPrefrences("referral_code",refcode);

 	 			    AppResources.setValueToShredPrefrences("ranking", ranking);
 	 			    AppResources.setValueToShredPrefrences("total_companies", total_companies);
 	 			    AppResources.setValueToShredPrefrences("company_id", company_id);
 	 				AppResources.setValueToShredPrefrences("is_registered", true);
 	 				// The registration flag is cleared here, in the catch and in onFailure. The
 	 				// next statement casts con to Activity and looks up world_ranking_TV; if con
 	 				// is not an Activity or the view is absent, the exception goes to the catch
 	 				// after all values are already stored.
 	 				AppResources.is_in_registration_process = false;

 	 				((TextView)((Activity) con).findViewById(R.id.world_ranking_TV)).setText((AppResources.ranking) + "/" + AppResources.total_companies);

 				} catch (Exception e) {

 					e.printStackTrace();
 					AppResources.is_in_registration_process = false;
 				}
 			}

 			@Override
 			public void onFailure(int statusCode, Header[] headers,
 					String res, Throwable t) {
 			
 				super.onFailure(statusCode, headers, res, t);

 				System.out.println("statusCode: " + statusCode);
 				System.out.println("responseString: " + res);
 				AppResources.is_in_registration_process = false;

 			}
 		});
 	
 	
 	}
 	
 	/**
 	 * Periodic refresh: sends the player's id, level and net worth, then applies the reply in a
 	 * fixed order: ranking and its change, patriotism points for level 6 and up, the world and
 	 * same-level company lists, private messages, attacks made on the player, server news, and the
 	 * alliance. Lists are added to, not cleared here; a parse error at any step skips every later
 	 * step, while the earlier ones stay applied.
 	 */
 	public static void getUpdates() throws JSONException
 	{
 		RequestParams rp  = new RequestParams();
 		// Net worth is recalculated at the moment of the call.
 		rp.put("company_id",String.valueOf(AppResources.company_id));
 		rp.put("level",String.valueOf(AppResources.level));
 		rp.put("net_worth",String.valueOf(AppResources.calculateNetWorth()));

 		
 		
 		
 		RestHttpClient.get("?Operation=getUpdates", rp, new JsonHttpResponseHandler() {

 			@Override
 			public void onSuccess(int statusCode, Header[] headers,
 					JSONObject response) {
 				try {

 					// Parsed with minimal-json; get returns null for a missing key, and the asInt
 					// call on it then throws into the catch.
 					JsonObject jresult = JsonObject.readFrom(response.toString());

 					int ranking = jresult.get("ranking").asInt();
 					int prev_ranking = AppResources.ranking;
 					// The previous ranking is read before the new one is stored; from 50 to 42 the
 					// change is 8, so a positive value means the player moved up.
 					int ranking_change = prev_ranking - ranking;
 					int total_companies = jresult.get("total_companies").asInt();

 	 				// Stored in this order: ranking, ranking_change, total_companies.
 	 				AppResources.setValueToShredPrefrences("ranking",ranking);
 	 				AppResources.setValueToShredPrefrences("ranking_change",ranking_change);
 	 				AppResources.setValueToShredPrefrences("total_companies",total_companies);

 	 				// marqueeText only grows; each part added below starts with a tab.
 	 				AppResources.marqueeText += "\tyour current world ranking is " + ranking;

 	 				// Players below level 6 keep their current patriotisam_points value, because
 	 				// the server value is not read for them.
 	 				if(AppResources.level >= 6)
					{
						// The total is the server's patriotism points plus the stored
						// patriotisam_points_mega_proj long cast to int; 300 plus 40 gives 340.
						WarsManager.getInstance().patriotisam_points = jresult.get("patriotism_points").asInt() +
								(int) AppResources.getSharedPrefs().getLong("patriotisam_points_mega_proj",0);
					}

 	 				//iterate the companies and fill the lists

 	 				JsonArray arr = jresult.get("companies").asArray();

 	 				// Each company is added to world_companies; this method does not clear that
 	 				// list, so entries from earlier calls stay.
 	 				for (JsonValue jv : arr)
 	 				{
 	 					JsonObject _company = jv.asObject();

 	 					// The constructor takes name, id, latitude, longtitude, ranking, level,
 	 					// net worth and country in this order, matching the reply's keys.
 	 					WorldCompany wc = new WorldCompany(_company.get("Name").asString(), _company.get("id").asInt(),
 	 							_company.get("latitude").asLong(),_company.get("longtitude").asLong(),_company.get("ranking").asInt(),
 	 							_company.get("level").asInt(), _company.get("net_worth").asLong(),_company.get("country").asString());
 	 					
 	 					AppResources.world_companies.add(wc);
 	 					
 	 					// A company counts as same level when its level equals the player's or is
 	 					// exactly one higher; for a level 4 player, companies at 4 and 5 are added
 	 					// and those at 3 or 6 are not.
 	 					if(_company.get("level").asInt() == AppResources.level
 	 						|| (AppResources.level) + 1 == _company.get("level").asInt())

 	 					{
 	 						AppResources.same_level_companies.add(wc);
 						}
 	 					
 	 				}

 	 				//messages
 	 				JsonArray msgs = jresult.get("messages").asArray();
 	 				// Every message is kept; only the unread ones add a marquee notice and set
 	 				// is_have_new_messages.
 	 				for(JsonValue jv :msgs)
 	 				{
 	 					JsonObject msg = jv.asObject();

 	 					Message m = new Message(msg.get("company_id").asInt(),msg.get("company_name").asString(),
 	 							msg.get("Sending_company_id").asString(),msg.get("Sending_company_name").asString(),msg.get("message_text").asString(),
 	 							msg.get("is_read").asBoolean(),msg.get("date_time").asString());

 	 					
 	 					AppResources.messages.add(m); 
 	 					// is_have_new_messages is only set true here, never false, so one unread
 	 					// message keeps it raised.
 	 					if(!msg.get("is_read").asBoolean())
 	 					{
 	 						AppResources.marqueeText += "\t" +msg.get("Sending_company_name").asString() + " sent you a message - check the communication center for details";
 	 						AppResources.is_have_new_messages = true;
 	 					}
 	 				}

 	 				// Each entry is an attack made on the player.
 	 				JsonArray attacks = jresult.get("attacks").asArray();
 	 				for(JsonValue jv :attacks)
 	 				{
 	 					//show notification of new attack
 	 					String attack_result_effect_str = AttackCapabilitiesManager.getInstance().applyAttackResult(jv.asObject(),true);
 	 					// applyAttackResult ran on this entry just before, so its effect text is
 	 					// ready for the news item built below.
 	 					JsonObject msg = jv.asObject();
						// The attack name comes from the attack_type code through
						// AttackCapabilitiesManager.
						String title = AttackCapabilitiesManager.getInstance().getAttackNameByType(msg.get("attack_type").asInt()) + " have been performed on us!";

						// The attacker is named by id, with the name added in parentheses when it
						// is not empty; attacker 17 named Acme gives "Company 17 (Acme) have
						// performed ...", and with an empty name "Company 17 have performed ...".
						String desc_attacker_name = "Company " + msg.get("attacking_company_id").asInt() + " ";
						if(!jv.asObject().get("attacking_company_name").asString().isEmpty())
						{
							desc_attacker_name += "(" + jv.asObject().get("attacking_company_name").asString() + ") ";
						}
						String desc = desc_attacker_name + "have performed " + AttackCapabilitiesManager.getInstance().getAttackNameByType(jv.asObject().get("attack_type").asInt()) +
								" attack on us!";

						// getAttackResultStr is called on the class here, the same method used for
						// failure text after an attack.
						String attack_result_str = AttackCapabilitiesManager.getAttackResultStr(msg.get("attack_result").asInt());
						String date = msg.get("date_time").asString();



						// Attacks on the player become news items built with 104 as the first
						// argument, while server news below uses 105.
						NewsItem item = new NewsItem(104,"Attack news",title,desc,attack_result_str,attack_result_effect_str,date);
 	 					Log.i("NEWS",item.toString());
						// Index 0 puts each attack first in NewsManager, so with several attacks
						// the last one in the reply ends up first.
						NewsManager.getInstance().addNews(item,0);


 	 					// is_attacked is a shared static flag and is only set true here.
 	 					AppResources.is_attacked = true;
 	 					AppResources.marqueeText += "\t" + "You have been attacked! check out the " +
 	 							"\"foreign " + "screen for more details!";

 	 				}
 	 				
 	 				// Because is_attacked is shared, it can already be true from an earlier call,
 	 				// and then write() runs even when this reply held no attacks.
 	 				if(AppResources.is_attacked)
 	 				{
						NewsManager.getInstance().write();
 	 				}

					// Server news goes to news_from_server, not to NewsManager, and is not written
					// to storage here.
					JsonArray news_arr = jresult.get("news").asArray();
					for(JsonValue jv :news_arr)
					{
						JsonObject news_item = jv.asObject();

						String type = news_item.get("type").asString();
						String title = news_item.get("title").asString();
						String desc = news_item.get("description").asString();
						String result = news_item.get("result").asString();
						String effect = news_item.get("effect").asString();
						String time = news_item.get("date_time").asString();


						// Every server news item gets 105 as its first argument; the other values
						// come from the reply.
						NewsItem item = new NewsItem(105,type,title,desc,result,effect,time);
						AppResources.news_from_server.add(item);
					}



					// Any value other than "yes" leaves my_alliance exactly as it was; it is not
					// cleared.
					String in_alliance = jresult.get("is_in_alliance").asString();
					if(in_alliance.equals("yes"))
					{
						// The alliance details and its member list come from two separate objects
						// in the reply.
						JsonObject alliance_jo = jresult.get("alliance").asObject();

						JsonObject alliance_members = jresult.get("alliance_members").asObject();
						JsonArray member_list = alliance_members.get("members").asArray();
						ArrayList<AllianceMember> members = new ArrayList<>();

						for(JsonValue jv :member_list)
						{
							JsonObject curr_member = jv.asObject();

							AllianceMember am = new AllianceMember(curr_member.get("company_name").asString(),curr_member.get("company_id").asInt(),
									curr_member.get("world_rank").asInt(),
									curr_member.get("country").asString());
							members.add(am);
						}

						int id=alliance_jo.get("alliance_id").asInt();
						int creator_id=alliance_jo.get("creator_id").asInt();
						String name=alliance_jo.get("alliance_name").asString();
						String country=alliance_jo.get("country").asString();
						String slogan=alliance_jo.get("slogan").asString();
						long score=alliance_jo.get("score").asLong();
						int alliance_ranking=alliance_jo.get("ranking").asInt();
						// The member count is the size of the parsed list, not a server value.
						int memebers_num = members.size();

						// A new Alliance replaces the old one each refresh, so changes made to the
						// previous object are dropped.
						AppResources.my_alliance = new Alliance(id,creator_id,"",name,slogan,country,members,score,alliance_ranking,"",memebers_num);
						// A missing or null pass field makes asString throw, and the password is
						// then set to an empty string.
						try
						{
							AppResources.my_alliance.pass = alliance_jo.get("pass").asString();
						} catch (Exception e)
						{
							AppResources.my_alliance.pass = "";
						}

						// The integer same_country_only flag is turned into a boolean by
						// convertIntToB.
						AppResources.my_alliance.same_country = AppResources.convertIntToB(alliance_jo.get("same_country_only").asInt());
					}



 	 				

 				} catch (Exception e) {
 					e.printStackTrace();
 				}
 			}

 			@Override
 			public void onFailure(int statusCode, Header[] headers,
 					String res, Throwable t) {

 				super.onFailure(statusCode, headers, res, t);

 				System.out.println("statusCode: " + statusCode);
 				System.out.println("responseString: " + res);

 			}

 			// The overrides from here to the end of this handler only call the base class and add
 			// no behavior.
 			@Override
 			public void onStart()
 			{
 				super.onStart();
 			}

 			@Override
 			public void onSuccess(JSONArray response) {



 				super.onSuccess(response);
 			}
 			@Override
 			public void onSuccess(int statusCode, JSONArray response) {

 				super.onSuccess(statusCode, response);
 			}

 			@Override
 			public void onSuccess(int statusCode, org.apache.http.Header[] headers, JSONArray response) {

 				super.onSuccess(statusCode, headers, response);
 			}

 			@Override
 			public void onSuccess(int statusCode,
 					org.apache.http.Header[] headers, String res) {

 				super.onSuccess(statusCode, headers, res);
 			}



 		});

 	
 	
 	}
 	
 	
 	/**
 	 * Sends a private message; the receiver's id goes into the query string and the other fields
 	 * into the parameters. On success it raises the pri_mes_sent counter, checks missions with 6,
 	 * plays a sound and shows a toast.
 	 */
 	public static void sendMessage(final Context con,Message msgg) throws JSONException
	{
		// The dialog is created on con, which must be an activity for it to show.
		final ProgressDialog pd = ProgressDialog.show(con, "Sending Message", "Please Wait..", true, false); 
		RequestParams rp  = new RequestParams();
		// The final copy lets the response handler use the message.
		final Message msg = msgg;

		rp.put("company_name",msg.company_name);
		rp.put("sending_company_id",msg.Sending_company_id);
		rp.put("sending_company_name",msg.Sending_company_name);
		rp.put("message_text",msg.message_text);
		rp.put("date_time",msg.date_time);

		// company_id is written directly into the operation string, while every other value comes
		// from the parameter set.
		RestHttpClient.get("?Operation=InsertToMessagesTable&company_id="+ String.valueOf(msg.company_id), rp, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				try {

					JsonObject jresult = JsonObject.readFrom(response.toString());
					// A missing result key throws and the catch closes the dialog with no toast.
					String a = jresult.get("result").asString();

					// The dialog closes before the result is checked, so a result other than
					// success closes it with no message.
					pd.dismiss();

					// Only the exact string success counts; any other value is treated like no
					// reply at all.
					if(a.equals("success"))
					{

						int pri_mes_sent = AppResources.getSharedPrefs().getInt("pri_mes_sent",0);
						AppResources.getSharedPrefs().edit().putInt("pri_mes_sent",pri_mes_sent+1).apply();

						// Missions are checked after the counter is raised, so the check sees the
						// new count.
						MissionsManager.getInstance().checkMissions(6);

						AppResources.playSound(con,"social");

						AppResources.ShowToast(con,"Message sent successfully",Toast.LENGTH_SHORT);
					}




				} catch (Exception e) {

					e.printStackTrace();
					pd.dismiss();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String res, Throwable t) {

				super.onFailure(statusCode, headers, res, t);

				System.out.println("statusCode: " + statusCode);
				System.out.println("responseString: " + res);
				pd.dismiss();
				AppResources.ShowToast(con,"Sending failed please check your network connection",Toast.LENGTH_SHORT);

			}
		});
	
	
	}
	
	
	
	/**
	 * Submits a referral for the player, with the referring company id and code; each known result
	 * gives its own toast and a successful one adds 5 gold coins.
	 */
	public static void UpdateRefferal (Context con,String refcom_id,String ref_code) throws JSONException
	{
		final ProgressDialog pd = ProgressDialog.show(con, "Submitting referral", "Please Wait..", true, false); 
		RequestParams rp  = new RequestParams();
		
		// is_read is always sent as 0.
		rp.add("company_id",String.valueOf(AppResources.company_id));
		rp.add("refferingCompanyID",refcom_id);
		rp.add("referral_code",ref_code);
		rp.add("is_read","0");
		rp.add("date_time", Utills.getTimeDate(System.currentTimeMillis(),"date_time"));

		
		RestHttpClient.get("?Operation=InsertRefferal", rp, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				try {

					JsonObject jresult = JsonObject.readFrom(response.toString());
					// The result values compared below are exact strings, including the spellings
					// already_reffered and faliure_validation.
					String a = jresult.get("result").asString();

					// success is the only result that changes stored values.
					if(a.equals("success"))
					{
						// Gold coins are read then written; 12 coins become 17.
						AppResources.setValueToShredPrefrences("gold_coins",AppResources.getGoldCoinsAmount() + 5);
						AppResources.ShowToast(con,"Thank you for referring to our game!\n\n5 gold coins added to your account!",Toast.LENGTH_LONG);
					}

					else if(a.equals("already_reffered"))
					{
						AppResources.ShowToast(con,"Sorry, this company was already referred",Toast.LENGTH_LONG);
					}

					else if(a.equals("faliure_validation"))
					{
						AppResources.ShowToast(con,"Sorry, the details you entered are incorrect",Toast.LENGTH_LONG);
					}
					else AppResources.ShowToast(con,"Error occurred please try again later",Toast.LENGTH_LONG);

					pd.dismiss();


				} catch (Exception e) {

					e.printStackTrace();
					pd.dismiss();
					AppResources.ShowToast(con,"Error occurred please try again later",Toast.LENGTH_LONG);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String res, Throwable t) {

				super.onFailure(statusCode, headers, res, t);

				System.out.println("statusCode: " + statusCode);
				System.out.println("responseString: " + res);
				pd.dismiss();
				AppResources.ShowToast(con,"Sending failed please check your network connection or try again later",Toast.LENGTH_SHORT);

			}
		});
	
	
	}
	
	/**
	 * Sends a new company name and reports the result in a toast; AppResources.company_name is not
	 * changed here, so the local name stays as it was.
	 */
	public static void UpdateUserName (Context con,String new_name) throws JSONException
	{
		final ProgressDialog pd = ProgressDialog.show(con, "Updating name", "Please Wait..", true, false); 
		RequestParams rp  = new RequestParams();
		
		rp.add("company_id",String.valueOf(AppResources.company_id));
		rp.add("company_name",new_name);
		
		RestHttpClient.get("?Operation=UpdateUserName", rp, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				try {

					JsonObject jresult = JsonObject.readFrom(response.toString());
					String a = jresult.get("result").asString();

					// Only the exact string success counts as updated.
					if(a.equals("success"))
					{
						AppResources.ShowToast(con,"Company name updated successfully",Toast.LENGTH_LONG);
					}

					else AppResources.ShowToast(con,"Updating failed please try again later",Toast.LENGTH_LONG);

					pd.dismiss();


				} catch (Exception e) {

					e.printStackTrace();
					pd.dismiss();
					AppResources.ShowToast(con,"Error occurred please try again later",Toast.LENGTH_LONG);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String res, Throwable t) {

				super.onFailure(statusCode, headers, res, t);

				System.out.println("statusCode: " + statusCode);
				System.out.println("responseString: " + res);
				pd.dismiss();
				

			}
		});
	}
	
	/**
	 * Records a purchase on the server from a Payment object; the reply is ignored on success and
	 * on failure.
	 */
	public static void UpdatePaymentsTable(Payment p) throws JSONException
	{
		// The try covers building and sending the request; the reply itself is handled later in
		// the callbacks.
		try
		{
		
			final Payment payment = p;
			
		
			RequestParams rp  = new RequestParams();
			
			
			rp.add("company_id",String.valueOf(payment.getCompany_id()));
			rp.add("email",payment.getEmail());
			rp.add("purcahse_type",String.valueOf(payment.getPackage_num()));
			rp.add("level",String.valueOf(payment.getLevel()));
			rp.add("app_counter",String.valueOf(payment.getApp_counter_val()));
			rp.add("date",payment.getDate());
			
			
			// The package number is sent under the key purcahse_type.
			RestHttpClient.get("?Operation=InsertIntoPayments", rp, new JsonHttpResponseHandler() {

				// Nothing is read from a successful reply.
				@Override
				public void onSuccess(int statusCode, Header[] headers,
						JSONObject response) {
					

				}

				@Override
				public void onFailure(int statusCode, Header[] headers,
						String res, Throwable t) {

					super.onFailure(statusCode, headers, res, t);



				}
			});
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	
	
	/**
	 * Asks the server to turn on the player's armour and reports the result in a toast; no local
	 * state is changed here.
	 */
	public static void UpdateAsIronCurtain(Context con) throws JSONException
	{
		final ProgressDialog pd = ProgressDialog.show(con, "Raising gold armour!", "Please Wait..", true, false); 
		RequestParams rp  = new RequestParams();
		
		rp.add("company_id",String.valueOf(AppResources.company_id));
		
		RestHttpClient.get("?Operation=UpdateIronCurtain", rp, new JsonHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				try {
					
					// A missing result key throws; the catch closes the dialog and shows an error
					// toast.
					JsonObject jresult = JsonObject.readFrom(response.toString());
					String a = jresult.get("result").asString();

				
					if(a.equals("success"))
					{
						AppResources.ShowToast(con,"Gold armour is now on!",Toast.LENGTH_LONG);
					}
					
					else AppResources.ShowToast(con,"Error! please try again later",Toast.LENGTH_LONG);
					
					pd.dismiss();
					
					
				} catch (Exception e) {
					
					e.printStackTrace();
					pd.dismiss();
					AppResources.ShowToast(con,"Error occurred please try again later",Toast.LENGTH_LONG);
				}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String res, Throwable t) {
				
				super.onFailure(statusCode, headers, res, t);
				
				System.out.println("statusCode: " + statusCode);
				System.out.println("responseString: " + res);
				pd.dismiss();
				
				
			}
		});
	}
	
	
	/**
	 * Uploads a full snapshot of the player: profile, ranks, location, share data, security,
	 * transport, businesses, war and nuclear industry counts, and the nine resource amounts. The
	 * reply is only logged, so a failed upload leaves no trace apart from the printed status.
	 */
	public static void UpdateUserData (Context con) throws JSONException
	{
		// Every value is sent as text built with String.valueOf.
		RequestParams rp  = new RequestParams();
		rp.add("company_id",String.valueOf(AppResources.company_id));
		rp.add("company_name",String.valueOf(AppResources.company_name));
		rp.add("country",AppResources.player_country);
		// Money and net worth are read at the moment of the call, so the snapshot matches the
		// state when it was built.
		rp.add("money",String.valueOf(AppResources.getMoney()));
		rp.add("net_worth",String.valueOf(AppResources.calculateNetWorth()));
		rp.add("level",String.valueOf(AppResources.level));
		rp.add("economy_rank",String.valueOf(AppResources.economy_rank));
		rp.add("offensive_rank",String.valueOf(AppResources.offensive_rank));
		rp.add("company_latitude", String.valueOf(AppResources.company_latitude));
		rp.add("company_longtitude",String.valueOf(AppResources.company_longtitude));
		// update_time and date_time, added near the end, are both formatted from the current time
		// with the same pattern.
		rp.add("update_time", Utills.getTimeDate(System.currentTimeMillis(), "date_time"));
		rp.add("world_rank",String.valueOf(AppResources.ranking));
		// Coordinates are sent twice, as company_latitude and company_longtitude above and as
		// latitude and longtitude here, with the same values.
		rp.put("latitude",String.valueOf(AppResources.company_latitude));
		rp.put("longtitude",String.valueOf(AppResources.company_longtitude));
		rp.put("app_entrance_counter",String.valueOf(AppResources.app_entrance_counter));
		rp.put("share_price",String.valueOf(AppResources.stock_price));
		rp.put("share_last_change",String.valueOf(AppResources.daily_change_in_percent));
		
		
		//security
		rp.add("guards_tranportaion",String.valueOf(AppResources.SECURITY_TRANSPORTAION_GUARD));
		rp.add("guards_business",String.valueOf(AppResources.SECURITY_BUSINESS_GUARD));
		rp.add("guards_resources",String.valueOf(AppResources.SECURITY_RESOURCES_GUARD));
		
		
		
		
		
		rp.add("camera_business",String.valueOf(AppResources.SECURITY_BUSINESS_CAMERA));
		rp.add("camera_transportaiont",String.valueOf(AppResources.SECURITY_TRANSPORTAION_CAMERA));
		rp.add("camera_resources",String.valueOf(AppResources.SECURITY_RESOURCES_CAMERA));

		
		
		
		
		//Transportation
		
		rp.add("taxi",String.valueOf(AppResources.transportaion_taxi));
		rp.add("bus",String.valueOf(AppResources.transportaion_bus));
		rp.add("train",String.valueOf(AppResources.transportaion_train));
		rp.add("cargo_airplane",String.valueOf(AppResources.transportaion_cargo_airolane));
		rp.add("passangers_plane",String.valueOf(AppResources.transportaion_passangers_airplane));
		
		
		
		//Sea Transportation
		rp.add("cargo_ship",String.valueOf(AppResources.transportaion_cargo_ship));
		rp.add("passangers_ship",String.valueOf(AppResources.transportaion_passangers_ship));
		
		
		//buisnesses
		rp.add("mall",String.valueOf(AppResources.business_wall));
		rp.add("clothes_shop",String.valueOf(AppResources.business_clothes_shop));
		rp.add("supermarket",String.valueOf(AppResources.business_supermarket));
		rp.add("coffe_shop",String.valueOf(AppResources.business_coffehouse));
		rp.add("pub",String.valueOf(AppResources.business_pub));
		rp.add("movie_theater",String.valueOf(AppResources.business_movie_theatre));
		rp.add("fast_food",String.valueOf(AppResources.business_fast_food));
		rp.add("dance_club",String.valueOf(AppResources.business_danceclub));
		rp.add("restaurant",String.valueOf(AppResources.business_restaurant));
		
		
		//real estate
		
		rp.add("living_building",String.valueOf(AppResources.business_living_building));
		rp.add("office_building",String.valueOf(AppResources.business_office_building));
		
				
		
		
		
		//war industry
		rp.add("tank",String.valueOf(AppResources.business_tank));
		rp.add("fighter_plane",String.valueOf(AppResources.business_fighter_jet));
		rp.add("espionage_satellite",String.valueOf(AppResources.business_espinoage_satellite));
		rp.add("communication_satellite",String.valueOf(AppResources.business_communication_satellite));
		rp.add("defence_robot",String.valueOf(AppResources.business_robot_war));
		rp.add("smart_bombs",String.valueOf(AppResources.business_smart_bombs));
		rp.add("balistic_missiles",String.valueOf(AppResources.business_balistic_missiles));
		
				
		
		//nuclear industry
		
		rp.add("industrial_Bots",String.valueOf(AppResources.business_industry_robots));
		rp.add("kTZ9000",String.valueOf(AppResources.business_KTZ9000));
		rp.add("zTZ9600",String.valueOf(AppResources.business_ZTZ9600));
		
		
		
		
		
		
		//resources
		//salt, iron, aluminum, copper, silver, oil, gold, diamonds, gems
		if(ResourcesManager.getInstance().getAmountByResourceName("Salt") >= 0)
			rp.add("salt",String.valueOf(ResourcesManager.getInstance().getAmountByResourceName("Salt")));
		else rp.add("salt",String.valueOf(0));
		
		// Like salt above, each resource amount is read twice, once for the test and once for the
		// value, and a negative amount is sent as 0: -3 sends "0", 0 sends "0" and 7 sends "7".
		if(ResourcesManager.getInstance().getAmountByResourceName("Iron") >= 0)
			rp.add("iron",String.valueOf(ResourcesManager.getInstance().getAmountByResourceName("Iron")));
		else rp.add("iron",String.valueOf(0));


		if(ResourcesManager.getInstance().getAmountByResourceName("Aluminum") >= 0)
			rp.add("aluminum",String.valueOf(ResourcesManager.getInstance().getAmountByResourceName("Aluminum")));
		else rp.add("aluminum",String.valueOf(0));


		if(ResourcesManager.getInstance().getAmountByResourceName("Copper") >= 0)
			rp.add("copper",String.valueOf(ResourcesManager.getInstance().getAmountByResourceName("Copper")));
		else rp.add("copper",String.valueOf(0));


		if(ResourcesManager.getInstance().getAmountByResourceName("Silver") >= 0)
			rp.add("silver",String.valueOf(ResourcesManager.getInstance().getAmountByResourceName("Silver")));
		else rp.add("silver",String.valueOf(0));


		if(ResourcesManager.getInstance().getAmountByResourceName("Gold") >= 0)
			rp.add("gold",String.valueOf(ResourcesManager.getInstance().getAmountByResourceName("Gold")));
		else rp.add("gold",String.valueOf(0));


		if(ResourcesManager.getInstance().getAmountByResourceName("Diamonds") >= 0)
			rp.add("diamonds",String.valueOf(ResourcesManager.getInstance().getAmountByResourceName("Diamonds")));
		else rp.add("diamonds",String.valueOf(0));

		if(ResourcesManager.getInstance().getAmountByResourceName("Gems") >= 0)
			rp.add("gems",String.valueOf(ResourcesManager.getInstance().getAmountByResourceName("Gems")));
		else rp.add("gems",String.valueOf(0));


		if(ResourcesManager.getInstance().getAmountByResourceName("Oil") >= 0)
			rp.add("oil",String.valueOf(ResourcesManager.getInstance().getAmountByResourceName("Oil")));
		else rp.add("oil",String.valueOf(0));



		// is_read is always sent as 0.
		rp.add("is_read","0");
		rp.add("date_time", Utills.getTimeDate(System.currentTimeMillis(),"date_time"));
		
		// The operation name starts with a lowercase u, unlike UpdateUserName.
		RestHttpClient.get("?Operation=updateUserData", rp, new JsonHttpResponseHandler() {
			
			// The body of a successful reply is not read.
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				try {

					Log.d(AppResources.TAG,"updateUserData onSuccess...");

				} catch (Exception e) {
					
					e.printStackTrace();
				}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String res, Throwable t) {
				
				super.onFailure(statusCode, headers, res, t);
				
				System.out.println("statusCode: " + statusCode);
				System.out.println("responseString: " + res);

			}
		});
	
	
	}

	/**
	 * Asks whether the server address has changed; when is_changed is "1" it overwrites
	 * RestHttpClient's static server_ip and server_port with the trimmed values from the reply.
	 */
	public static void chcekForConfigurationChange(final Context con) throws JSONException {
		RequestParams rp  = new RequestParams();
		rp.add("company_id",String.valueOf(AppResources.company_id));

		RestHttpClient.get("?Operation=checkForConfigurationUpdate", rp, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
								  JSONObject response) {
				try
				{
					// The flag is trimmed before comparing, so "1" with surrounding spaces also
					// counts as changed.
					String changed = response.getString("is_changed");
					if(changed.trim().equals("1"))
					{
						String server_ip = response.getString("server_ip").trim();
						String server_port = response.getString("server_port").trim();

						// Only the static fields are changed; this method does not store the new
						// address anywhere else.
						RestHttpClient.server_ip = server_ip;
						RestHttpClient.server_port = server_port;

						System.out.println(RestHttpClient.server_ip);
						System.out.println(RestHttpClient.server_port);
					}

				} catch (Exception e)
				{
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
								  String res, Throwable t) {

				super.onFailure(statusCode, headers, res, t);

				System.out.println("statusCode: " + statusCode);
				System.out.println("responseString: " + res);

			}
		});

	}

	
	/**
	 * Sends the player's stored coordinates and country and shows a toast when the server reports
	 * success.
	 */
	public static void updateUserLocation (final Context con) throws JSONException
	{
		final ProgressDialog pd = ProgressDialog.show(con, "Updating user country", "Please Wait..", true, false); 
		RequestParams rp  = new RequestParams();
		rp.add("company_id",String.valueOf(AppResources.company_id));
		
		rp.put("latitude",String.valueOf(AppResources.company_latitude));
		rp.put("longtitude",String.valueOf(AppResources.company_longtitude));
		rp.put("country",AppResources.player_country);
		
		// The dialog is closed as the first step of both callbacks, before any parsing.
		RestHttpClient.get("?Operation=UpdateUserLocation", rp, new JsonHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				pd.dismiss();
				try {
				
					// The result is trimmed before it is compared.
					if(response.getString("result").trim().equals("success"))
					{
						// The toast goes to the current activity, not to con.
						AppResources.ShowToast(MyApplication.getCurrentActivity(), "Country updated successfully", Toast.LENGTH_SHORT);
					}
					
				} catch (Exception e) {
					
					e.printStackTrace();
				}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String res, Throwable t) {
				
				pd.dismiss();
				super.onFailure(statusCode, headers, res, t);
				
				System.out.println("statusCode: " + statusCode);
				System.out.println("responseString: " + res);

			}
		});
	}
	
	/**
	 * Asks the server for pending gold-coin and money gifts, adds any positive amounts to the
	 * stored values, sends an UpdateGoldCoins broadcast and shows a summary toast.
	 */
	public static void ChcekGoldCoinsReward (final Context con) throws JSONException
	{
		final ProgressDialog pd = ProgressDialog.show(con, "Checking for gold coins reward", "Please Wait..", true, false); 

		RequestParams rp  = new RequestParams();
		rp.add("company_id",String.valueOf(AppResources.company_id));
		
		RestHttpClient.get("?Operation=CheckGoldCoinsGift", rp, new JsonHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				
				// Closing the dialog first means a parse error leaves no dialog on screen.
				pd.dismiss();
				
				try {
					
					// Both keys must be present; a missing one throws before any amount is added.
					long set_money = response.getLong("set_money");
					int gold_coins = response.getInt("gold_coins");
					String message = "";

					// Zero or negative amounts are ignored.
					if(gold_coins > 0)
					{
						
						AppResources.setValueToShredPrefrences("gold_coins",AppResources.getGoldCoinsAmount() + gold_coins);
						message = "You have received " + gold_coins + " Gold coins!";
					}
					
					
					// Money is read straight from the stored money value, not through getMoney.
					if(set_money > 0)
					{
						// 2000 stored plus a 1000 gift stores 3000.
						long money = AppResources.getSharedPrefs().getLong("money",0) + set_money;
						AppResources.setValueToShredPrefrences("money",money);
						message += " Added money: " + set_money;
					}
					
					// The broadcast is sent even when nothing was added, so receivers refresh in
					// every case.
					Intent intent = new Intent("UpdateGoldCoins");
					LocalBroadcastManager.getInstance(con).sendBroadcast(intent);
					
					// Both gifts give "You have received 3 Gold coins! Added money: 1000"; money
					// alone gives " Added money: 1000" with a leading space; none gives the
					// no-reward text.
					if(!message.equals(""))
						AppResources.ShowToast(con, message, Toast.LENGTH_SHORT);
					else AppResources.ShowToast(con, "No gold coins reward found", Toast.LENGTH_SHORT);
					
					
				} catch (Exception e) {
					
					e.printStackTrace();
				}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String res, Throwable t) {
				
				pd.dismiss();
				super.onFailure(statusCode, headers, res, t);
				
				System.out.println("statusCode: " + statusCode);
				System.out.println("responseString: " + res);
				AppResources.ShowToast(con, "Error occured please try again later", Toast.LENGTH_SHORT);
				
			}
		});
	}
	
	
	/**
	 * Looks up one alliance by id; when found it sends a searchResults broadcast carrying the
	 * alliance's fields, and otherwise shows a "no alliance found" toast.
	 */
	public static void getAllianceDetails(final Context con,String alliance_id) throws JSONException
	{
		final ProgressDialog pd = ProgressDialog.show(con, "Searching", "Please Wait..", true, false); 
		
		RequestParams rp  = new RequestParams();
		rp.add("alliance_id",alliance_id);
		
		RestHttpClient.get("?Operation=getAllianceDetails", rp, new JsonHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				
				pd.dismiss();
				
				try {
					
					
					// A status key marks a failed search; a found alliance is sent without one.
					if(!response.has("status"))
					{
						Intent intent = new Intent("searchResults");
						
						intent.putExtra("alliance_name", response.getString("alliance_name"));
						intent.putExtra("slogan", response.getString("slogan"));
						intent.putExtra("country",response.getString("country"));
						intent.putExtra("alliance_id", response.getString("alliance_id"));
						// members_num, score and same_country_only go out as ints and ranking as a
						// string, so receivers must use the same types.
						intent.putExtra("members_num",response.getInt("members_num"));
						intent.putExtra("score",response.getInt("score"));
						intent.putExtra("ranking",response.getString("ranking"));

						intent.putExtra("type","searchResults");
						intent.putExtra("same_country_only",response.getInt("same_country_only"));

						try
						{
							// A password of the literal text null, or a missing one, is sent as an
							// empty string.
							if(response.getString("pass").equals("null"))
								intent.putExtra("pass","");
							else intent.putExtra("pass",response.getString("pass"));
						} catch (Exception e)
						{
							intent.putExtra("pass","");
						}

					
						// is_exist is always yes here, because the not-found case sends no
						// broadcast.
						intent.putExtra("is_exist","yes");
						
						LocalBroadcastManager.getInstance(con).sendBroadcast(intent);
					}
					else AppResources.ShowToast(con, "no alliance found", Toast.LENGTH_SHORT);
					
				} catch (Exception e) {
					e.printStackTrace();
				}		
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String res, Throwable t) {
				
				pd.dismiss();
				super.onFailure(statusCode, headers, res, t);
				
				System.out.println("statusCode: " + statusCode);
				System.out.println("responseString: " + res);
				AppResources.ShowToast(con, "Error occured please try again later", Toast.LENGTH_SHORT);
				
			}
		});
	}
	
	/**
	 * Invites a company into the player's alliance with the given password;
	 * AppResources.my_alliance must not be null, since its id and name are read before the
	 * request.
	 */
	public static void inviteToAlliance(final Context con,String companyID, String pass) throws JSONException
	{
		final ProgressDialog pd = ProgressDialog.show(con, "Inviting friend...", "Please Wait..", true, false); 
		RequestParams rp  = new RequestParams();
		
		// A null my_alliance throws here, before any request is sent.
		rp.add("alliance_id",String.valueOf(AppResources.my_alliance.getId()));
		rp.add("alliance_name",AppResources.my_alliance.getName());
		rp.add("inviting_user_id",String.valueOf(AppResources.company_id));
		rp.add("inviting_user_name",String.valueOf(AppResources.company_name));
		rp.add("invited_user_id",String.valueOf(companyID));
		rp.add("pass",pass);
		
		RestHttpClient.get("?Operation=InviteToAlliance", rp, new JsonHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				
				pd.dismiss();
				
				try {
					
					// Only SUC is reported; any other status closes the dialog silently.
					String res = response.getString("status");
					
					// On success only a toast is shown; the local member list is not changed.
					if(res.equals("SUC"))
					{
						AppResources.ShowToast(con, "Invited successfully", Toast.LENGTH_SHORT);
					}
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String res, Throwable t) {
				
				pd.dismiss();
				super.onFailure(statusCode, headers, res, t);
				
				System.out.println("statusCode: " + statusCode);
				System.out.println("responseString: " + res);
				AppResources.ShowToast(con, "Error occured please try again later", Toast.LENGTH_SHORT);
				
			}
		});
		
	}
	
	/**
	 * Removes the player from their alliance; on SUC it shows a toast and clears the in-alliance
	 * flag through setInAlliance(false).
	 */
	public static void leaveAlliance(final Context con) throws JSONException
	{
		final ProgressDialog pd = ProgressDialog.show(con, "Leaving the alliance...", "Please Wait..", true, false); 
		RequestParams rp  = new RequestParams();
		
		rp.add("alliance_id",String.valueOf(AppResources.my_alliance.getId()));
		rp.add("company_id",String.valueOf(AppResources.company_id));
		
		RestHttpClient.get("?Operation=leaveAlliance", rp, new JsonHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				
				pd.dismiss();
				try {
					
					String res = response.getString("status");
					
					// Statuses other than SUC change nothing and show nothing.
					if(res.equals("SUC"))
					{
						AppResources.ShowToast(con, "You successfully left the alliance", Toast.LENGTH_SHORT);
						// Only the flag is cleared; my_alliance itself is not set to null here.
						AppResources.setInAlliance(false);
					}
	
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String res, Throwable t) {
				
				pd.dismiss();
				super.onFailure(statusCode, headers, res, t);
				
				System.out.println("statusCode: " + statusCode);
				System.out.println("responseString: " + res);
				AppResources.ShowToast(con, "Error occured please try again later", Toast.LENGTH_SHORT);
				
			}
		});
		
	}
	
	/**
	 * Removes another member from the player's alliance with the same leaveAlliance operation and,
	 * on SUC, removes that member from the local list by position and notifies the listener.
	 */
	public static void throwFromAlliance(int company_id, String company_name, int index, final IAllianceMemberrmoved listener) throws JSONException
	{
		// The dialog title includes the removed company's name.
		final ProgressDialog pd = ProgressDialog.show(MyApplication.getCurrentActivity(), "Removing " + company_name + " from alliance", "Please Wait..", true, false); 

		RequestParams rp  = new RequestParams();
		// The index is kept as given; the local list must still hold the same member at that
		// position when the reply arrives.
		final int index_copy = index;

		rp.add("alliance_id",String.valueOf(AppResources.my_alliance.getId()));
		rp.add("company_id",String.valueOf(company_id));
		
		// Same operation as leaveAlliance, but with the removed company's id instead of the
		// player's.
		RestHttpClient.get("?Operation=leaveAlliance", rp, new JsonHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				
				pd.dismiss();
				try {
					
					String res = response.getString("status");
					
					if(res.equals("SUC"))
					{

						// remove(int) removes by position, so a list that has changed since the
						// call would lose a different member.
						AppResources.my_alliance.getMembers().remove(index_copy);
						// The listener may be null.
						if(listener != null) listener.onMemberRemoved();

						AppResources.ShowToast(MyApplication.getCurrentActivity(), company_name + " removed from alliance", Toast.LENGTH_SHORT);
		
					}
	
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String res, Throwable t) {
				
				pd.dismiss();
				super.onFailure(statusCode, headers, res, t);
				
				System.out.println("statusCode: " + statusCode);
				System.out.println("responseString: " + res);
				AppResources.ShowToast(MyApplication.getCurrentActivity(), "Error occured please try again later", Toast.LENGTH_SHORT);
				
			}
		});
	}
	
	/**
	 * Creates an alliance; on SUC it charges the creation costs, builds the local Alliance with
	 * the player as sole member, marks the player in an alliance and sends an AfterCreateAlliance
	 * broadcast.
	 */
	public static void createAlliance(final Context con,String alliance_name,String slogan,
			String country,int same_country_only, String pass) throws JSONException
	{
		final ProgressDialog pd = ProgressDialog.show(con, "Creating alliance...", "Please Wait..", true, false); 

		RequestParams rp  = new RequestParams();
		
		rp.add("alliance_creator_id",String.valueOf(AppResources.company_id));
		rp.add("alliance_creator_name",String.valueOf(AppResources.company_name));
		rp.add("alliance_name",alliance_name);
		rp.add("alliance_slogan",slogan);
		rp.add("country",country);
		rp.add("same_country",String.valueOf(same_country_only));
		rp.add("pass",pass);

		
		RestHttpClient.get("?Operation=createAlliance", rp, new JsonHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				
				pd.dismiss();
				try {
					
					String res = response.getString("status");
					
					if(res.equals("SUC"))
					{
						// Costs are charged only after the server confirms, passing
						// CREATE_ALLIANCE_ACTIONS_COST second and CREATE_ALLIANCE_COST third.
						AppResources.substractUser(0,AppResources.CREATE_ALLIANCE_ACTIONS_COST,AppResources.CREATE_ALLIANCE_COST);
						
						ArrayList<AllianceMember> members = new ArrayList<>();
                        
						// The creator starts as the only member, with the player's current
						// ranking.
						members.add(new AllianceMember(AppResources.company_name, AppResources.company_id ,AppResources.ranking ,
                                AppResources.player_country));
						
						
						// The new id arrives as a string and is converted with Integer.valueOf; a
						// non-numeric id throws into the catch, after the costs have already been
						// charged.
						AppResources.my_alliance = new Alliance(Integer.valueOf(response.getString("new_alliance_id")),
								AppResources.company_id,AppResources.company_name,alliance_name,slogan,country,members,0,0,"",1);
						AppResources.my_alliance.same_country = AppResources.convertIntToB(same_country_only);
						AppResources.my_alliance.pass = pass;
		
						Intent intent = new Intent("AfterCreateAlliance");
						
						intent.putExtra("type","AfterCreateAlliance");
						
						// The in-alliance flag is set before the broadcast, so receivers already
						// see it.
						AppResources.setInAlliance(true);
						
						LocalBroadcastManager.getInstance(con).sendBroadcast(intent);
						
					}
					else if (res.equals("FLD_ALREADY_IN_ALLIANCE"))
							AppResources.ShowToast(con, "Already in alliance cant create new one", Toast.LENGTH_LONG);

					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String res, Throwable t) {
				
				pd.dismiss();
				super.onFailure(statusCode, headers, res, t);
				
				System.out.println("statusCode: " + statusCode);
				System.out.println("responseString: " + res);
				AppResources.ShowToast(con, "Error occured please try again later", Toast.LENGTH_SHORT);
				
			}
		});
		
	}
	

	/**
	 * Updates the alliance's name, slogan, country, country rule and password on the server, and
	 * copies them into the local alliance only after the server answers SUC.
	 */
	public static void updateAlliance(final Context con, int alliance_id,String alliance_name,String slogan, String country,
			int same_country_only, String pass) throws JSONException {

		final ProgressDialog pd = ProgressDialog.show(con, "Updating alliance...", "Please Wait..", true, false); 

		RequestParams rp  = new RequestParams();

		// The id sent is AppResources.my_alliance's id, so my_alliance must be set.
		rp.add("alliance_id",String.valueOf(AppResources.my_alliance.getId()));
		rp.add("alliance_name",alliance_name);
		rp.add("alliance_slogan",slogan);
		rp.add("alliance_country",country);
		rp.add("same_country",String.valueOf(same_country_only));
		rp.add("pass",pass);

		RestHttpClient.get("?Operation=updateAlliance", rp, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {

				pd.dismiss();
				try {

					String res = response.getString("status");

					// The local alliance changes only on SUC; FLD shows a toast and other statuses
					// do nothing.
					if(res.equals("SUC"))
					{
						// The values set here are the arguments that were sent, not values read
						// back from the reply.
						AppResources.my_alliance.setCountry(country);
						AppResources.my_alliance.setName(alliance_name);
						AppResources.my_alliance.setSlogan(slogan);
						AppResources.my_alliance.pass = pass;
						AppResources.my_alliance.same_country = AppResources.convertIntToB(same_country_only);


						Intent intent = new Intent("AfterUpdateAlliance");

						intent.putExtra("type","AfterUpdateAlliance");

						LocalBroadcastManager.getInstance(con).sendBroadcast(intent);
					}
					else if (res.equals("FLD"))
						AppResources.ShowToast(con, "Update alliance failed, please try later", Toast.LENGTH_LONG);


				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String res, Throwable t) {

				pd.dismiss();
				super.onFailure(statusCode, headers, res, t);

				System.out.println("statusCode: " + statusCode);
				System.out.println("responseString: " + res);
				AppResources.ShowToast(con, "Error occured please try again later", Toast.LENGTH_SHORT);

			}
		});

	}
	
	/**
	 * Posts a message to an alliance wall; on SUC it raises the alli_mes_count counter, checks
	 * missions with 6, puts the player's own message first in alliance_messages and sends an
	 * updateAfterOwnMessage broadcast.
	 */
	public static void sendMessageToAlliance(final Context con,AllianceMessage am,int alliance_id) throws JSONException
	{
		final ProgressDialog pd = ProgressDialog.show(con, "Sending message...", "Please Wait..", true, false); 

		RequestParams rp  = new RequestParams();
		
		rp.add("alliance_id",String.valueOf(alliance_id));
		rp.add("message_sender_id",String.valueOf(am.company_id));
		rp.add("message_sender_name",am.getCompany_name());
		rp.add("message_text",am.getMessage());
		
		RestHttpClient.get("?Operation=sendMessageToAlliance", rp, new JsonHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				
				pd.dismiss();
				try {
					
					String res = response.getString("status");
					
					if(res.equals("SUC"))
					{
						AppResources.ShowToast(con, "Message sent successfully!", Toast.LENGTH_SHORT);

						// The intent is built first but sent only after the local list has been
						// updated, so receivers see the new message.
						Intent intent = new Intent("updateAfterOwnMessage");

						intent.putExtra("type","updateAfterOwnMessage");

						// The counter is read then written with apply().
						int alli_mes_count = AppResources.getSharedPrefs().getInt("alli_mes_count",0);
						AppResources.getSharedPrefs().edit().putInt("alli_mes_count",alli_mes_count+1).apply();

						MissionsManager.getInstance().checkMissions(6);

						// Index 0 puts the player's own message first, dated now and marked
						// unread.
						AppResources.alliance_messages.add(0,
								new Message(AppResources.company_id, AppResources.company_name, 
								String.valueOf(AppResources.company_id), AppResources.company_name, am.getMessage(), false, Utills.getTimeDate(System.currentTimeMillis(), "date_time")));
						
						// The broadcast goes out last, after the counter, the missions check and
						// the list insert.
						LocalBroadcastManager.getInstance(con).sendBroadcast(intent);
						
					}
					
				} catch (Exception e) {
					AppResources.ShowToast(con, "Error occured please try later", Toast.LENGTH_SHORT);
					e.printStackTrace();
				}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String res, Throwable t) {
				
				pd.dismiss();
				super.onFailure(statusCode, headers, res, t);
				
				System.out.println("statusCode: " + statusCode);
				System.out.println("responseString: " + res);
				AppResources.ShowToast(con, "Error occured please try again later", Toast.LENGTH_SHORT);
				
			}
		});
		
	}
	
	/**
	 * Fetches the alliance rankings and gives the listener a list of Alliance objects, or null on
	 * a parse error or failure, so the listener must handle null.
	 */
	public static void getAllianceRankings(final IAlliancesRankingsListener listener) throws JSONException
	{
		// The dialog uses the current activity because no context is passed in.
		final ProgressDialog pd = ProgressDialog.show(MyApplication.getCurrentActivity(), "fetching rankings", "Please Wait..", true, false); 
		

		RestHttpClient.get("?Operation=getAlliancesRankings", null, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
								  JSONObject response) {

				pd.dismiss();

				try {

					JsonObject jresult = JsonObject.readFrom(response.toString());
					JsonArray rankings = jresult.get("alliances").asArray();

					ArrayList<Alliance> alli_rank_list = new ArrayList<>();
					
					for(JsonValue jv :rankings)
					{
						JsonObject entry = jv.asObject();
						
						// Ranking entries carry no members list, creator or password; score and
						// member count are read as ints.
						Alliance a = new Alliance(entry.get("alliance_id").asInt(),
								0,"",entry.get("alliance_name").asString(),
								entry.get("alliance_name").asString(),entry.get("country").asString(),null,entry.get("score").asInt(),
								entry.get("ranking").asInt(),"",entry.get("members_num").asInt());
						
						alli_rank_list.add(a);
					}
					
					// An empty array gives the listener an empty list, not null.
					listener.AllianceReceived(alli_rank_list);
					


				} catch (Exception e)
				{

					e.printStackTrace();
					// A parse error and a failed request both end with null.
					listener.AllianceReceived(null);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
								  String res, Throwable t) {

				pd.dismiss();
				super.onFailure(statusCode, headers, res, t);

				System.out.println("statusCode: " + statusCode);
				System.out.println("responseString: " + res);
				// The listener is called after the dialog has been closed.
				listener.AllianceReceived(null);

			}
		});
	}

	/**
	 * Fetches an alliance's wall messages, adds them to the end of alliance_messages, and if that
	 * list is not empty adds a marquee notice and sends an updateAllianceWall broadcast.
	 */
	public static void getAllianceMessages(final Context con,String alliance_id) throws JSONException
	{

		RequestParams rp  = new RequestParams();

		rp.add("alliance_id",String.valueOf(alliance_id));

		RestHttpClient.get("?Operation=getAllianceMessages", rp, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
								  JSONObject response) {

				try {

					JsonObject jresult = JsonObject.readFrom(response.toString());
					JsonArray messages = jresult.get("messages").asArray();

					// Messages are added after any already in the list; the list is not cleared
					// here.
					for(JsonValue jv :messages)
					{
						JsonObject entry = jv.asObject();

						// The sender id arrives as a string and is used both as the int company id
						// and as the sending id text; a non-numeric id throws into the catch.
						Message m = new Message(Integer.valueOf(entry.get("sender_id").asString()),entry.get("sender_name").asString(),
								entry.get("sender_id").asString(),entry.get("sender_name").asString(),
								entry.get("message_text").asString(),false,entry.get("date_time").asString());

						AppResources.alliance_messages.add(m);
					}

					// The test is on the whole list, so the notice and broadcast also happen when
					// this reply held no messages but the list already had some.
					if(AppResources.alliance_messages != null  && AppResources.alliance_messages.size() > 0)
					{
						AppResources.marqueeText+="\tYou have new messages on your alliance wall!";
						Intent intent = new Intent("updateAllianceWall");

						intent.putExtra("type","updateAllianceWall");

						LocalBroadcastManager.getInstance(con).sendBroadcast(intent);
					}


				} catch (Exception e)
				{

					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
								  String res, Throwable t) {

				super.onFailure(statusCode, headers, res, t);

				System.out.println("statusCode: " + statusCode);
				System.out.println("responseString: " + res);

			}
		});
	}
	
	/**
	 * Joins an alliance; MAX_MEMBERS and SUC each send an afterAllianceJoin broadcast carrying
	 * that status, SUC also builds the local alliance and sets the joined flags, and
	 * FLD_ALREADY_IN_ALLIANCE only shows a toast.
	 */
	public static void joinAlliance(final Context con,int alliance_id) throws JSONException
	{
		final ProgressDialog pd = ProgressDialog.show(con, "Joining alliance", "Please Wait..", true, false); 

		RequestParams rp  = new RequestParams();
		
		rp.add("alliance_id",String.valueOf(alliance_id));
		rp.add("alliance_joined_id",String.valueOf(AppResources.company_id));
		
		RestHttpClient.get("?Operation=joinAlliance", rp, new JsonHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				
				// The dialog closes first, so every branch below runs without it.
				pd.dismiss();
				
				try {

					JsonObject jresult = JsonObject.readFrom(response.toString());
					String status = jresult.get("status").asString();


					// A full alliance is reported only through the broadcast, and the return skips
					// the remaining checks.
					if(status.equals("MAX_MEMBERS"))
					{
						Intent intent = new Intent("afterAllianceJoin");

						intent.putExtra("type","afterAllianceJoin");
						intent.putExtra("status", "MAX_MEMBERS");
						LocalBroadcastManager.getInstance(con).sendBroadcast(intent);

						// Without this return the SUC and already-in-alliance checks would still
						// run on a full-alliance reply.
						return;
					}

					// The alliance is built the same way as in getUpdates.
					if(status.equals("SUC"))
					{
						JsonObject alliance_jo = jresult.get("alliance").asObject();

						JsonObject alliance_members = jresult.get("alliance_members").asObject();
						JsonArray member_list = alliance_members.get("members").asArray();
						ArrayList<AllianceMember> members = new ArrayList<>();

						for(JsonValue jv :member_list)
						{
							JsonObject curr_member = jv.asObject();

							AllianceMember am = new AllianceMember(curr_member.get("company_name").asString(),curr_member.get("company_id").asInt(),
									curr_member.get("world_rank").asInt(),
									curr_member.get("country").asString());
							members.add(am);
						}

						int id=alliance_jo.get("alliance_id").asInt();
						String name=alliance_jo.get("alliance_name").asString();
						String country=alliance_jo.get("country").asString();
						String slogan=alliance_jo.get("slogan").asString();
						long score=alliance_jo.get("score").asLong();
						int ranking=alliance_jo.get("ranking").asInt();
						int memebers_num = members.size();

						// The creator id and creator fields are left at 0 and empty strings, and
						// the member count is the parsed list's size.
						Alliance a = new Alliance(id,0,"",name,slogan,country,members,score,ranking,"",memebers_num);
						a.same_country = AppResources.convertIntToB(alliance_jo.get("same_country_only").asInt());
						try
						{
							a.pass = alliance_jo.get("pass").asString();
						} catch (Exception e)
						{
							a.pass = "";
						}

						AppResources.my_alliance = a;

						// joind_alli records that the player has joined an alliance at least once
						// and is never reset here.
						AppResources.getSharedPrefs().edit().putBoolean("joind_alli",true).apply();

						// Flag and stored alliance are set before the toast and broadcast, so
						// receivers read the new state.
						AppResources.setInAlliance(true);

						AppResources.ShowToast(con, "Joined alliance successfully!", Toast.LENGTH_LONG);

						Intent intent = new Intent("afterAllianceJoin");

						intent.putExtra("type","afterAllianceJoin");
						intent.putExtra("status", "SUC");

						LocalBroadcastManager.getInstance(con).sendBroadcast(intent);
						
					}

					else if(status.equals("FLD_ALREADY_IN_ALLIANCE"))
					{
						AppResources.ShowToast(con,"Already in alliance cant join new one",Toast.LENGTH_LONG);
					}


				} catch (Exception e) {
					AppResources.ShowToast(con, "Error occured please try later", Toast.LENGTH_SHORT);
					e.printStackTrace();
				}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String res, Throwable t) {
				
				pd.dismiss();
				super.onFailure(statusCode, headers, res, t);
				
				System.out.println("statusCode: " + statusCode);
				System.out.println("responseString: " + res);
				AppResources.ShowToast(con, "Error occured please try again later", Toast.LENGTH_SHORT);
				
			}
		});
		
	}


	/**
	 * Lists the alliances of the player's country into AppResources.search_alliances and sends a
	 * getReleventAlliances broadcast for the screen to read that list.
	 */
	public static void getAlliancesByCountry(final Context con) throws JSONException {
		RequestParams rp  = new RequestParams();

		rp.add("alliance_country",AppResources.player_country);

		RestHttpClient.get("?Operation=getAlliancesByCountry", rp, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
								  JSONObject response) {
				try{


					JsonObject jresult = JsonObject.readFrom(response.toString());
					JsonArray rankings = jresult.get("alliances").asArray();

					// A new list replaces the old one instead of clearing it, so holders of the
					// old list keep their copy; on a parse error midway the new list holds only
					// the entries read so far.
					AppResources.search_alliances = new ArrayList<>();

					for(JsonValue jv :rankings)
					{
						JsonObject entry = jv.asObject();

						Alliance a = new Alliance(entry.get("alliance_id").asInt(),
								0,"",entry.get("alliance_name").asString(),
								entry.get("alliance_name").asString(),entry.get("country").asString(),null,entry.get("score").asInt(),
								0,"",entry.get("members_num").asInt());

						// The country rule and password are read the same way as in joinAlliance,
						// with a missing password giving an empty string.
						a.same_country = AppResources.convertIntToB(entry.get("same_country_only").asInt());
						try
						{
							a.pass = entry.get("pass").asString();
						} catch (Exception e)
						{
							a.pass ="";
						}

						AppResources.search_alliances.add(a);
					}

					// The broadcast carries no data; receivers read search_alliances.
					Intent intent = new Intent("getReleventAlliances");

					intent.putExtra("type","getReleventAlliances");

					LocalBroadcastManager.getInstance(con).sendBroadcast(intent);

				}
				catch (Exception e)
				{

					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
								  String res, Throwable t) {

				super.onFailure(statusCode, headers, res, t);

				System.out.println("statusCode: " + statusCode);
				System.out.println("responseString: " + res);

			}
		});
	}


	/**
	 * Fetches ten sector trend values, adds them to the marquee text and stores them with
	 * setConcessionsTrends.
	 */
	public static void getConcessionsTrends(final Context con) throws JSONException {
		RestHttpClient.get("?Operation=getConcessionsTrends", null, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
								  JSONObject response) {
				try{

					JsonObject jobj = JsonObject.readFrom(response.toString());

					int comer = jobj.get("commerce").asInt();
					int leis = jobj.get("leisure").asInt();
					int air = jobj.get("air_transportation").asInt();
					int sea =  jobj.get("sea_transportation").asInt();
					int real_e =  jobj.get("real_estate").asInt();
					int war_ind =  jobj.get("war").asInt();
					int space =  jobj.get("space_con").asInt();
					int robo = jobj.get("robotics").asInt();
					int nuc = jobj.get("nuclear").asInt();
					int adv_war = jobj.get("advanced_war").asInt();
					
					// Example marquee part: "\tConcessions trends: commerce (3) leisure (-1) ..."
					// with each value in parentheses.
					AppResources.marqueeText +="\tConcessions trends: " + "commerce (" + comer + ") " +
							"leisure (" + leis + ") " +
							"air transport (" + air + ") " +
							"sea transport (" + sea + ") " +
							"real estate (" + real_e + ") " +
							"war industry (" + war_ind + ") " +
							"Space (" + space + ") " +
							"robotics (" + robo + ") " +
							"nuclear (" + nuc + ") " +
							"advanced war (" + adv_war + ")";

					// The arguments follow the order of the reads above, from commerce to advanced
					// war, and setConcessionsTrends expects them in that order.
					AppResources.setConcessionsTrends(comer, leis, air, sea, real_e, war_ind, space, robo, nuc, adv_war);
					
					
				}
				catch (Exception e)
				{

					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
								  String res, Throwable t) {

				super.onFailure(statusCode, headers, res, t);

				System.out.println("statusCode: " + statusCode);
				System.out.println("responseString: " + res);

			}
		});
	}

	/**
	 * Replaces both company lists with the server's relevant companies for the player, using the
	 * same same-level rule as getUpdates.
	 */
	public static void fillSameLevelCompanies(final Context con) throws JSONException
	{
		RequestParams rp  = new RequestParams();

		rp.add("company_id",String.valueOf(AppResources.company_id));

		RestHttpClient.get("?Operation=getRelevantCompanies", rp, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
								  JSONObject response) {
				try{

					JsonObject jresult = JsonObject.readFrom(response.toString());
					// The status is read from the org.json object and the companies from the
					// minimal-json copy.
					String status_ = response.getString("status");

					// Both lists are cleared only on SUC, so any other status keeps the current
					// entries.
					if(status_.equals("SUC"))
					{													 
						// Clearing first means a parse error partway through leaves only the
						// companies read so far.
						AppResources.world_companies.clear();
						AppResources.same_level_companies.clear();
						

						JsonArray companies = jresult.get("companies").asArray();
						for(JsonValue jv :companies)
						{
							JsonObject _company = jv.asObject();

							WorldCompany wc = new WorldCompany(_company.get("Name").asString(), _company.get("id").asInt(), _company.get("latitude").asLong(), _company.get("longtitude").asLong(),
									_company.get("ranking").asInt(), _company.get("level").asInt(), _company.get("net_worth").asLong(), _company.get("country").asString());
							AppResources.world_companies.add(wc);


							// For a level 7 player, companies at 7 and 8 go into
							// same_level_companies.
							if (_company.get("level").asInt() == AppResources.level
									|| (AppResources.level) + 1 == _company.get("level").asInt())

							{
								AppResources.same_level_companies.add(wc);
							}


						}	
					}
				}

				catch (Exception e)
				{

					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
								  String res, Throwable t) {

				super.onFailure(statusCode, headers, res, t);

				System.out.println("statusCode: " + statusCode);
				System.out.println("responseString: " + res);

			}
		});
	}


	/**
	 * Like fillSameLevelCompanies but also sends the player's level and uses a different
	 * operation; both lists are replaced only when the status is SUC and both lists exist.
	 */
	public static void getSameLevelCompanies(final Context con) throws JSONException
	{
		RequestParams rp  = new RequestParams();

		rp.add("company_id",String.valueOf(AppResources.company_id));
		rp.add("level",String.valueOf(AppResources.level));

		RestHttpClient.get("?Operation=getSameLevelCompanies", rp, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
								  JSONObject response) {
				try{

					JsonObject jresult = JsonObject.readFrom(response.toString());
					String status_ = response.getString("status");

					// The null checks mean a SUC reply does nothing if either static list is
					// missing.
					if(status_.equals("SUC") && AppResources.world_companies != null && AppResources.same_level_companies != null)
					{
						AppResources.world_companies.clear();
						AppResources.same_level_companies.clear();
						
						
						JsonArray companies = jresult.get("companies").asArray();
						for(JsonValue jv :companies)
						{
							JsonObject _company = jv.asObject();

							WorldCompany wc = new WorldCompany(_company.get("Name").asString(), _company.get("id").asInt(), _company.get("latitude").asLong(), _company.get("longtitude").asLong(),
									_company.get("ranking").asInt(), _company.get("level").asInt(), _company.get("net_worth").asLong(), _company.get("country").asString());
							AppResources.world_companies.add(wc);


							if (_company.get("level").asInt() == AppResources.level
									|| (AppResources.level) + 1 == _company.get("level").asInt())

							{
								AppResources.same_level_companies.add(wc);
							}


						}	
					}
				}

				catch (Exception e)
				{

					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
								  String res, Throwable t) {

				super.onFailure(statusCode, headers, res, t);

				System.out.println("statusCode: " + statusCode);
				System.out.println("responseString: " + res);

			}
		});
	}

	/**
	 * Sends the stored ONE_SIGNAL_USER_ID for this company and, when the server confirms, stores
	 * is_one_signal_id_set as true.
	 */
	public static void updateUserOneSignalId(Context con) throws JSONException {

		RequestParams rp  = new RequestParams();
		rp.add("company_id",String.valueOf(AppResources.company_id));
		rp.put("one_signal_user_id",AppResources.ONE_SIGNAL_USER_ID);

		RestHttpClient.get("?Operation=UpdateOneSignalUserId", rp, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
								  JSONObject response) {
				try {
					// A missing result key throws and leaves the flag unchanged.
					String result = response.getString("result");

					if(result.trim().equals("success"))
					{
						// The flag is only ever set true here; failure leaves it as it was.
						AppResources.setValueToShredPrefrences("is_one_signal_id_set",true);
					}


				} catch (Exception e) {

					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
								  String res, Throwable t) {

				super.onFailure(statusCode, headers, res, t);

				System.out.println("statusCode: " + statusCode);
				System.out.println("responseString: " + res);

			}
		});
}

	/**
	 * Redeems a coupon code; on SUC the gift is parsed as an int and added to gold coins, and any
	 * other status text is shown to the player as the toast message.
	 */
	public static void checkCoupn(final Context con, String coupne_code) throws JSONException {

		final ProgressDialog pd = ProgressDialog.show(con, "Checking coupon", "Please Wait..", true, false);

		RequestParams rp  = new RequestParams();
		rp.add("coupon_code",coupne_code);
		rp.add("company_id",String.valueOf(AppResources.company_id));

		RestHttpClient.get("?Operation=CheckCoupon", rp, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
								  JSONObject response) {

				pd.dismiss();
				try {

					JsonObject.readFrom(response.toString());

					String res = response.getString("status");

					if(res.equals("SUC"))
					{

						// The gift arrives as a string; a non-numeric value throws into the catch
						// with no coins added.
						String gift = response.getString("gift");
						int gift_int = Integer.valueOf(gift);

						// Coins are read then written; 10 coins and a gift of 25 store 35.
						AppResources.setValueToShredPrefrences("gold_coins",AppResources.getGoldCoinsAmount() + gift_int);
						AppResources.ShowToast(con, "Congratulations! " + gift_int + " added to your account!\nNotice, It will take few seconds to update",Toast.LENGTH_LONG);

					}

					else AppResources.ShowToast(con, res,Toast.LENGTH_LONG);



				} catch (Exception e) {

					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
								  String res, Throwable t) {

				pd.dismiss();
				super.onFailure(statusCode, headers, res, t);

				System.out.println("statusCode: " + statusCode);
				System.out.println("responseString: " + res);

			}
		});
	}

	/**
	 * Uploads the player's army, with Army filling its own fields into the same parameter set
	 * after company_id.
	 */
	public static void updateUserArmy(final Context con) throws JSONException {

		RequestParams rp  = new RequestParams();

		rp.add("company_id",String.valueOf(AppResources.company_id));
		// updateParams adds the army's values to rp, so it must run before the request is sent.
		Army.getInstance().updateParams(rp);

		RestHttpClient.get("?Operation=updateArmy", rp, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				try {
					response.getString("status").equals("SUC");
				} catch (Exception e)
				{
					Log.d(AppResources.TAG,"updateArmy error " + e.getMessage());
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
								  String res, Throwable t) {

				super.onFailure(statusCode, headers, res, t);

				Log.d(AppResources.TAG,"updateArmy onFailure ");
			}
		});
	}

	public static void test() {}


	/**
	 * Fetches chat messages newer than last_id and passes them all, as ChatMessage objects with
	 * ids, to ChatMessagesManager.
	 */
	public static void getChatMessages(int last_id) throws JSONException {
		RequestParams rp  = new RequestParams();

		// The starting id is sent under chat_message_id.
		rp.add("chat_message_id",String.valueOf(last_id));

		RestHttpClient.get("?Operation=fetcChatMessages", rp, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				try {

					JsonObject jresult = JsonObject.readFrom(response.toString());
					JsonArray messages = jresult.get("messages").asArray();
					ArrayList<ChatMessage> chatMessages = new ArrayList<>();

					for(JsonValue jv :messages) {
						JsonObject entry = jv.asObject();

						ChatMessage msg = new ChatMessage(entry.get("message_text").asString(),entry.get("company_id").asInt(),
								entry.get("company_name").asString(),entry.get("chat_type").asInt(),entry.get("date_time").asString());

						msg.id = entry.get("id").asInt();
						chatMessages.add(msg);
					}

					// The manager is called even with an empty list; on a parse error or failure
					// it is not called.
					ChatMessagesManager.getInstance().messagesReceived(chatMessages);

				} catch (Exception e) {
					Log.d(AppResources.TAG,"getChatMessagesByType error " + e.getMessage());
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
								  String res, Throwable t) {

				super.onFailure(statusCode, headers, res, t);

				Log.d(AppResources.TAG,"getChatMessagesByType onFailure ");
			}
		});
	}

	/**
	 * Posts a message to the general chat with the sender, text and chat type from the message,
	 * and tells the player it will appear shortly.
	 */
	public static void postNewChat(ChatMessage message) throws JSONException {
		final ProgressDialog pd = ProgressDialog.show(MyApplication.getCurrentActivity(), "Posting message", "Please Wait..", true, false);

		RequestParams rp  = new RequestParams();

		rp.add("company_id",String.valueOf(message.sending_company_id));
		rp.add("company_name",message.sending_company_name);
		rp.add("message_text",message.text);
		rp.add("chat_type",String.valueOf(message.chat_type));

		RestHttpClient.get("?Operation=insertToChatMessages", rp, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				try {

					String res = response.getString("result");

					if (res.equals("success")) {
						AppResources.ShowToast(MyApplication.getCurrentActivity(),"posted successfully, will appear shortly" , Toast.LENGTH_SHORT);
					}
				} catch (Exception e)
				{
					Log.d(AppResources.TAG,"postNewChat error " + e.getMessage());
					e.printStackTrace();
					AppResources.ShowToast(MyApplication.getCurrentActivity(),"post failed please try later" , Toast.LENGTH_SHORT);

				}

				// Placed after the try, so the dialog closes both on success and after a parse
				// error.
				pd.dismiss();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
								  String res, Throwable t) {

				super.onFailure(statusCode, headers, res, t);

				Log.d(AppResources.TAG,"postNewChat onFailure ");
				AppResources.ShowToast(MyApplication.getCurrentActivity(),"post failed please try later" , Toast.LENGTH_SHORT);

				pd.dismiss();
			}
		});
	}


	/**
	 * Fetches the running contracts and hands them, as Contract objects, to the listener's
	 * NewContractsReceivedCompleted; on failure or a parse error the listener is not called.
	 */
	public static void getRunningCotracts(int company_id, IContractsStatusListener listener) throws JSONException {
		RequestParams rp  = new RequestParams();

		// The company_id argument is sent under the key contract_id.
		rp.add("contract_id",String.valueOf(company_id));

		RestHttpClient.get("?Operation=getRunningContracts", rp, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				try {

					JsonObject jresult = JsonObject.readFrom(response.toString());
					JsonArray contracts = jresult.get("contracts").asArray();
					ArrayList<Contract> contracts_list = new ArrayList<>();

					for(JsonValue jv :contracts) {
						JsonObject entry = jv.asObject();

						// Fixed values fill the fields the reply does not carry: the two 1s, false
						// and the 0.
						Contract contract = new Contract(entry.get("id").asInt(), entry.get("issuer").asString(), entry.get("desc").asString(),
								entry.get("reward_amount").asInt(),entry.get("reward_unit_name").asString(),1,1,
								entry.get("time_to_end").asLong(),entry.get("winners_amount").asInt(),false,
								entry.get("status").asInt(),entry.get("min_bid").asLong(), 0, entry.get("market_value").asLong());

						contracts_list.add(contract);
					}

					// An empty array gives the listener an empty list.
					listener.NewContractsReceivedCompleted(contracts_list);

				} catch (Exception e) {
					Log.d(AppResources.TAG,"getRunningCotracts error " + e.getMessage());
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
								  String res, Throwable t) {

				super.onFailure(statusCode, headers, res, t);

				Log.d(AppResources.TAG,"getRunningCotracts onFailure ");
			}
		});
	}

	/**
	 * Fetches the current time left and status for the listed contracts and hands them to the
	 * listener, or null on a parse error or failure.
	 */
	public static void getContractsStatus(String contract_ids, IContractsStatusListener listener) throws JSONException {
		RequestParams rp  = new RequestParams();

		rp.add("contract_ids",String.valueOf(contract_ids));

		RestHttpClient.get("?Operation=getContractsStatus", rp, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				try {

					JsonObject jresult = JsonObject.readFrom(response.toString());
					JsonArray contracts = jresult.get("contracts").asArray();
					ArrayList<Contract> contracts_list = new ArrayList<>();

					for(JsonValue jv :contracts) {
						JsonObject entry = jv.asObject();

						// Only the id, time to end and status come from the reply; every other
						// field is an empty or zero placeholder.
						Contract contract = new Contract(entry.get("id").asInt(), "", "",0,"",1,1,
								entry.get("time_to_end").asLong(),0,false,
								entry.get("status").asInt(),0, 0, 0);

						contracts_list.add(contract);
					}

					listener.ContractsDataReceived(contracts_list);

				} catch (Exception e) {
					Log.d(AppResources.TAG,"getContractsStatus error " + e.getMessage());
					e.printStackTrace();
					// Both a parse error and a failed request end with null, so the listener must
					// check for it.
					listener.ContractsDataReceived(null);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
								  String res, Throwable t) {

				super.onFailure(statusCode, headers, res, t);

				Log.d(AppResources.TAG,"getContractsStatus onFailure ");
				listener.ContractsDataReceived(null);
			}
		});
	}

	/**
	 * Asks for the rank of a contract's current bid; when the contract has finished it stores the
	 * rank and reports a win or a loss, and when it is still running it updates the time left and
	 * restarts the contract's timer.
	 */
	public static void checkIfContractWon(IContractListener listener, Contract c) throws JSONException {
		RequestParams rp  = new RequestParams();

		rp.add("contract_id",String.valueOf(c.id));
		rp.add("bid",String.valueOf(c.currentBid));

		RestHttpClient.get("?Operation=getBidRanking", rp, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				try {

					JsonObject.readFrom(response.toString());
					String res = response.getString("result");

					// Only a SUC result is acted on; anything else calls no listener.
					if (res.equals("SUC")) {

						String st = response.getString("status");
						// The status strings are compared exactly, including the spelling finised.
						if (st.equals("contract finised")) {
							int rank = response.getInt("rank");
							c.currentRank = rank;
							// A bid wins when its rank is within the number of winners: with 3
							// winners, rank 3 wins and rank 4 loses.
							if (rank <= c.amountOfWinners) listener.onContractFinised(true);
							else listener.onContractFinised(false);
						} else if (st.equals("contract not finised")) {
							// The timer restarts only when time_to_end is present.
							if (response.has("time_to_end")) {
								c.timeToEnd = response.getLong("time_to_end");
								c.startTimer();
							}

						}


					}
				} catch (Exception e)
				{
					Log.d(AppResources.TAG,"checkIfContractWon error " + e.getMessage());
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
								  String res, Throwable t) {

				super.onFailure(statusCode, headers, res, t);

				Log.d(AppResources.TAG,"checkIfContractWon onFailure ");
			}
		});
	}

	/**
	 * Asks for the rank of a contract's current bid and reports it to the listener, with -1 for a
	 * contract that does not exist, -2 for a finished contract and -3 for an error.
	 */
	public static void getBidRanking(IContractListener listener, Contract c) throws JSONException {
		RequestParams rp  = new RequestParams();

		rp.add("contract_id",String.valueOf(c.id));
		rp.add("bid",String.valueOf(c.currentBid));

		// The dialog is created after the parameters and before the request, on the current
		// activity.
		final ProgressDialog pd = ProgressDialog.show(MyApplication.getCurrentActivity(), "Checking current position", "Please Wait..", true, false);

		RestHttpClient.get("?Operation=getBidRanking", rp, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				try {

					JsonObject.readFrom(response.toString());
					String res = response.getString("result");

					// On SUC the rank comes from the server as is.
					if(res.equals("SUC"))
					{
						int rank = response.getInt("rank");
						listener.onBidRankingReceived(rank);
					}

					else if(res.equals("FLD"))
					{
						// status is read as Object; equals matches only when its value is a string
						// with the same text, and any other FLD status calls no listener.
						Object st = response.get("status");

						if(st.equals("contract dont exist")) listener.onBidRankingReceived(-1);
						if(st.equals("contract finised")) listener.onBidRankingReceived(-2);
					}
					pd.dismiss();

				} catch (Exception e) {
					e.printStackTrace();
					// A parse error reports -3, the same code as a failed request.
					listener.onBidRankingReceived(-3);
					pd.dismiss();

				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
								  String res, Throwable t) {

				super.onFailure(statusCode, headers, res, t);

				Log.d(AppResources.TAG,"checkIfContractWon onFailure ");
				listener.onBidRankingReceived(-3);
				pd.dismiss();
			}
		});
	}

	/**
	 * Posts a bid on a contract for this company and reports the new rank, the bid and the
	 * contract id to the listener, using the same -1, -2 and -3 codes as getBidRanking.
	 */
	public static void postBid(IContractListener listener, Contract c,long bid) throws JSONException {
		RequestParams rp  = new RequestParams();

		rp.add("contract_id",String.valueOf(c.id));
		rp.add("bid",String.valueOf(bid));
		rp.add("company_id",String.valueOf(AppResources.company_id));

		final ProgressDialog pd = ProgressDialog.show(MyApplication.getCurrentActivity(), "Posting bid", "Please Wait..", true, false);

		RestHttpClient.get("?Operation=postBid", rp, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				try {

					String res = response.getString("result");

					// A posted bid is confirmed by the string success, not SUC.
					if(res.equals("success"))
					{
						int rank = response.getInt("rank");
						listener.onBidPosted(rank,bid,c.id);
					}

					else if(res.equals("FLD"))
					{
						// As in getBidRanking, status is compared as an Object, and an FLD status
						// other than the two known texts calls no listener.
						Object st = response.get("status");

						if(st.equals("contract dont exist")) listener.onBidPosted(-1,bid,c.id);
						if(st.equals("contract finised")) listener.onBidPosted(-2,bid,c.id);
					}
					pd.dismiss();

				} catch (Exception e) {
					Log.d(AppResources.TAG,"checkIfContractWon error " + e.getMessage());
					e.printStackTrace();
					// Each failure path still passes the attempted bid and contract id to the
					// listener.
					listener.onBidPosted(-3,bid,c.id);
					pd.dismiss();

				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
								  String res, Throwable t) {

				super.onFailure(statusCode, headers, res, t);

				Log.d(AppResources.TAG,"checkIfContractWon onFailure ");
				listener.onBidPosted(-3,bid,c.id);
				AppResources.ShowToast(MyApplication.getCurrentActivity(), "error occured please check your network connection" , Toast.LENGTH_SHORT);
				pd.dismiss();
			}
		});
	}

	/**
	 * Fetches the player's army from the server and, on suc, makes sure the local army has attack
	 * capabilities before saving it; with_pd decides whether the dialog stays open and whether a
	 * toast confirms.
	 */
	public static void getUserArmy(final boolean with_pd) {

		// The dialog is always created.
		final ProgressDialog pd = ProgressDialog.show(MyApplication.getCurrentActivity(), "Fetching army data", "Please Wait..", true, false);
		// Without with_pd the dialog is closed at once, and the callbacks skip their own dismiss.
		if(!with_pd) pd.dismiss();
		RequestParams rp  = new RequestParams();

		rp.add("company_id",String.valueOf(AppResources.company_id));

		RestHttpClient.get("?Operation=getUserArmy", rp, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				// The reply's result must be the lowercase suc for any army change to happen.
				if(pd != null && with_pd) pd.dismiss();
				try {
					String res = response.getString("result");

					if (res.equals("suc")) {
						JsonObject jresult = JsonObject.readFrom(response.toString());

						// Runs only when army is a JSON object, since asObject throws otherwise.
						updateArmyUnits(jresult.get("army").asObject());

						Army.getInstance().write();
						if(with_pd) AppResources.ShowToast(MyApplication.getCurrentActivity(), "army updated successfully" , Toast.LENGTH_SHORT);

					}

				} catch (Exception e) {
					Log.d(AppResources.TAG,"getContractsStatus error " + e.getMessage());
				}
			}

			// Only checks that the reply's army object exists; when the local army has no attack
			// capabilities, or the list is null, it installs the default army.
			private void updateArmyUnits(JsonObject jo) {
				if(jo != null) {
					if(Army.getInstance().attackCapabilities == null || Army.getInstance().attackCapabilities.size() == 0) {
						Army.getInstance().setDefualtArmy();
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
								  String res, Throwable t) {
				if(pd != null && with_pd) pd.dismiss();
				super.onFailure(statusCode, headers, res, t);

			}
		});
	}

	/**
	 * Same request and army handling as getUserArmy, with no dialog and no toast, and with debug
	 * logging in updateArmyUnits.
	 */
	public static void getUserArmyNoPG() {

		RequestParams rp  = new RequestParams();

		rp.add("company_id",String.valueOf(AppResources.company_id));

		RestHttpClient.get("?Operation=getUserArmy", rp, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

				try {
					String res = response.getString("result");

					if (res.equals("suc")) {
						JsonObject jresult = JsonObject.readFrom(response.toString());

						updateArmyUnits(jresult.get("army").asObject());

						Army.getInstance().write();

					}

				} catch (Exception e) {
					Log.d(AppResources.TAG,"getUserArmyNoPG error " + e.getMessage());
				}
			}

			// Same rule as getUserArmy's helper: a default army is installed only when the local
			// one has no attack capabilities.
			private void updateArmyUnits(JsonObject jo) {
				Log.d(AppResources.TAG,"updateArmyUnits 0");
				if(jo != null) {
					Log.d(AppResources.TAG,"updateArmyUnits 1");
					if(Army.getInstance().attackCapabilities == null || Army.getInstance().attackCapabilities.size() == 0) {
						Log.d(AppResources.TAG,"updateArmyUnits 2");
						Army.getInstance().setDefualtArmy();
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
								  String res, Throwable t) {

				super.onFailure(statusCode, headers, res, t);

			}
		});
	}

	/**
	 * Fetches the wars of the player's country, turns each into a CountryWar and hands the list to
	 * the listener when one is given.
	 */
	public static void GetWarsByCountry (final IWarListener listener) throws JSONException {
		RequestParams rp  = new RequestParams();

		// The parameter is added before the country is checked.
		rp.add("country",AppResources.player_country);
		// With no country the method logs an analytics event and returns before sending anything,
		// so the listener is never called.
		if(AppResources.player_country == null || AppResources.player_country.isEmpty())
		{
			FireBaseAnalyticsManager.getInstance().logEvent("GetWarsByCountry_country_invalid");
			return;
		}

		RestHttpClient.get("?Operation=getWarsByCountry", rp, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				try {

					// is_wars_fetched is set before parsing, so it is true even if a later entry
					// fails to parse.
					WarsManager.getInstance().is_wars_fetched = true;

					JsonObject jresult = JsonObject.readFrom(response.toString());
					JsonArray wars = jresult.get("wars").asArray();
					ArrayList<CountryWar> wars_list = new ArrayList<>();

					for(JsonValue jv :wars) {
						JsonObject entry = jv.asObject();

						CountryWar war = new CountryWar();
						war.attacking_cou = entry.get("attacking_cou").asString();
						war.attacked_cou = entry.get("attacked_country").asString();

						war.status = entry.get("status").asInt();

						// end_time_millis is stored as time_to_finish.
						war.time_to_finish = entry.get("end_time_millis").asLong();

						war.attacking_cou_score = entry.get("attacking_points").asInt();
						war.attacked_cou_score = entry.get("attacked_points").asInt();

						war.participating_companies_attacked = entry.get("participating_companies_attacked").asInt();
						war.participating_companies_attacker = entry.get("participating_companies_attacker").asInt();

						war.id = entry.get("id").asInt();

						wars_list.add(war);
					}

					// A null listener is allowed; the list is then only built and discarded.
					if(listener != null)
					{
						listener.onWarsDataReceived(wars_list);
					}

				} catch (Exception e) {
					Log.d(AppResources.TAG,"GetWarsByCountry error " + e.getMessage());
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
								  String res, Throwable t) {

				super.onFailure(statusCode, headers, res, t);

				Log.d(AppResources.TAG,"GetWarsByCountry onFailure ");
				AppResources.ShowToast(MyApplication.getCurrentActivity(), "error occurred please check your network connection" , Toast.LENGTH_SHORT);
			}
		});
	}

	/**
	 * Fetches the voting resolutions of the player's country and hands them, as Resolution
	 * objects, to the listener; the listener is called only on success and must not be null.
	 */
	public static void GetActiveResolutions (final IResolutionListener listener) throws JSONException {
		RequestParams rp  = new RequestParams();

		rp.add("country",AppResources.player_country);

		RestHttpClient.get("?Operation=getActiveResolutions", rp, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				try {

					JsonObject jresult = JsonObject.readFrom(response.toString());
					JsonArray resolutions = jresult.get("resolutions").asArray();
					ArrayList<Resolution> resolutions_list = new ArrayList<>();

					for(JsonValue jv :resolutions) {
						JsonObject entry = jv.asObject();

						Resolution res = new Resolution();
						 res.init_name = entry.get("init_company_name").asString();
						 res.init_id = entry.get("init_company_id").asInt();

						 res.res_type = entry.get("resolution_type").asInt();

						 res.country = entry.get("country_name").asString();
						 res.country_to_attack = entry.get("country_to_attack").asString();

						 res.vote_yes = entry.get("vote_for").asInt();
						 res.vote_no = entry.get("vote_against").asInt();

						 res.time_to_finish = entry.get("end_time").asLong();

						 res.status = entry.get("status").asInt();

						 res.id = entry.get("id").asInt();

						resolutions_list.add(res);
					}

					// The listener gets the full list, or an empty one when there are no
					// resolutions.
					listener.onResolutionsRecevied(resolutions_list);

				} catch (Exception e) {
					Log.d(AppResources.TAG,"GetWarsByCountry error " + e.getMessage());
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
								  String res, Throwable t) {

				super.onFailure(statusCode, headers, res, t);

				Log.d(AppResources.TAG,"getActiveResolutions onFailure ");
			}
		});
	}



	/**
	 * Sends a vote on a resolution and, unless the vote has ended or the resolution does not
	 * exist, copies the server's new vote counts into res_to_vote and passes it to the listener.
	 */
	public static void VoteOnResolution (final Resolution res_to_vote, final int vote, final IResolutionListener listener) throws JSONException {
		RequestParams rp  = new RequestParams();

		rp.add("resolution_id",String.valueOf(res_to_vote.id));
		rp.add("resolution_vote",String.valueOf(vote));

		final ProgressDialog pd = ProgressDialog.show(MyApplication.getCurrentActivity(), "Sending vote", "Please Wait..", true, false);

		RestHttpClient.get("?Operation=voteOnResolution", rp, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				pd.dismiss();
				try {

					// Each status check calls getString again on the same key.
					if(response.getString("status").equals("FLD_VOTE_ENDED"))
					{
						AppResources.ShowToast(MyApplication.getCurrentActivity(), "Cant submit - vote ended!" , Toast.LENGTH_SHORT);
						return;
					}
					else if(response.getString("status").equals("FLD_NO_SUCH_RES"))
					{
						AppResources.ShowToast(MyApplication.getCurrentActivity(), "Cant submit - no such resolution!" , Toast.LENGTH_SHORT);
						return;
					}

					else {

						// Any status other than the two known failures is treated as accepted, and
						// both counts must be present.
						int votes_against = response.getInt("vote_against");

						int votes_for = response.getInt("vote_for");

						// The resolution object the caller passed in is updated in place.
						res_to_vote.vote_no = votes_against;
						res_to_vote.vote_yes = votes_for;

						listener.onResolutionVoted(res_to_vote);
					}


				} catch (Exception e) {
					pd.dismiss();
					Log.d(AppResources.TAG,"GetWarsByCountry error " + e.getMessage());
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
								  String res, Throwable t) {
				pd.dismiss();

				super.onFailure(statusCode, headers, res, t);

				Log.d(AppResources.TAG,"VoteOnResolution onFailure ");
				AppResources.ShowToast(MyApplication.getCurrentActivity(), "error occurred please check your network connection" , Toast.LENGTH_SHORT);
			}
		});
	}


	/**
	 * Proposes a resolution for the player's country; unless one of three failure statuses comes
	 * back, it charges the posting cost, stores the voting length and new id on the resolution,
	 * adds it to ResolutionsManager and records res_posted.
	 */
	public static void PostResolution (Resolution res) throws JSONException {
		RequestParams rp  = new RequestParams();

		rp.add("country",res.country);
		rp.add("country_to_attack",res.country_to_attack);
		rp.add("company_id",String.valueOf(AppResources.company_id));
		rp.add("company_name",AppResources.company_name);
		rp.add("res_type",String.valueOf(res.res_type));

		final ProgressDialog pd = ProgressDialog.show(MyApplication.getCurrentActivity(), "Sending resolution", "Please Wait..", true, false);

		RestHttpClient.get("?Operation=postResolution", rp, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				pd.dismiss();
				try {

					// Each failure status shows its own toast and returns before any cost is
					// charged.
					if(response.getString("status").equals("FLD_RES_EXI"))
					{
						AppResources.ShowToast(MyApplication.getCurrentActivity(), "There is identical resolution already under vote" , Toast.LENGTH_SHORT);
						return;
					}

					else if(response.getString("status").equals("FLD_NOT_ENO_COMP"))
					{
						AppResources.ShowToast(MyApplication.getCurrentActivity(), "This country don't have the minimal number of companies requirement to start a war" , Toast.LENGTH_LONG);
						return;
					}

					else if(response.getString("status").equals("FLD_ON_GOI_WAR"))
					{
						AppResources.ShowToast(MyApplication.getCurrentActivity(), "Your countries are already at war!" , Toast.LENGTH_LONG);
						return;
					}

					else {

						// The cost comes from remote config as a string parsed with parseInt; a
						// non-numeric value throws before substractUser runs, so nothing is
						// charged or added.
						AppResources.substractUser(0,0,Integer.parseInt(RemoteConfigManager.getInstance().getString(RemoteConfigManager.POST_RESOLUTION_COST)));

						// The voting length is stored as time_to_finish on the same object the
						// caller passed in.
						res.time_to_finish = response.getLong("voting_len");
						res.id = response.getInt("id");

						ResolutionsManager.getInstance().addResolution(res);

						// res_posted is only ever set true here.
						AppResources.getSharedPrefs().edit().putBoolean("res_posted",true).apply();

					}


				} catch (Exception e) {
					Log.d(AppResources.TAG,"PostResolution onFailure e: " + e.getMessage());
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
								  String res, Throwable t) {
				pd.dismiss();

				super.onFailure(statusCode, headers, res, t);

				Log.d(AppResources.TAG,"PostResolution onFailure ");
				AppResources.ShowToast(MyApplication.getCurrentActivity(), "error occurred please check your network connection" , Toast.LENGTH_SHORT);
			}
		});
	}

	/**
	 * Sends a war donation and, unless the war does not exist or has ended, gives the listener the
	 * donation type, the server's patriotism points and the available patriotism passed in. For
	 * TYPE_ATTACK donations the dialog is closed at once and no callback closes it.
	 */
	public static void PostDonation (final WarDonation d, final IDonationListener listener,final int available_patriotism) throws JSONException {
		RequestParams rp  = new RequestParams();

		rp.add("country",d.donated_country);
		rp.add("donation_sum",String.valueOf(d.donation_sum));
		rp.add("donation_type",String.valueOf(d.donation_type));
		rp.add("company_name",AppResources.company_name);
		rp.add("war_id",String.valueOf(d.war_id));
		rp.add("company_id",String.valueOf(AppResources.company_id));
		rp.add("available_patriotism",String.valueOf(available_patriotism));

		// The dialog is created for every donation type.
		final ProgressDialog pd = ProgressDialog.show(MyApplication.getCurrentActivity(), "Sending donation", "Please Wait..", true, false);
		// Attack donations come from the attack result flow, which already shows its own dialog.
		if(d.donation_type == WarDonation.TYPE_ATTACK) pd.dismiss();

		RestHttpClient.get("?Operation=postDonation", rp, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				// For attack donations this dialog was closed just after it was shown.
				if(d.donation_type != WarDonation.TYPE_ATTACK)
				pd.dismiss();
				try {

					// Each failure status shows a toast and returns without calling the listener.
					if(response.getString("status").equals("FLD_NO_SUCH_WAR"))
					{
						AppResources.ShowToast(MyApplication.getCurrentActivity(),"Error - no such war!", Toast.LENGTH_SHORT);
						return;
					}

					if(response.getString("status").equals("FLD_WAR_ENDED"))
					{
						AppResources.ShowToast(MyApplication.getCurrentActivity(),"Can't donate this war is finished!", Toast.LENGTH_SHORT);
						return;
					}

					else {

						// The points are read from the key spelled patriotisam_points.
						long patriotisam_points = response.getLong("patriotisam_points");
						if(listener != null)
						listener.onDonationCompleted(d.donation_type,patriotisam_points,available_patriotism);
					}


				} catch (Exception e) {
					Log.d(AppResources.TAG,"PostDonation onFailure " + e.getMessage());
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
								  String res, Throwable t) {

				super.onFailure(statusCode, headers, res, t);

				Log.d(AppResources.TAG,"PostDonation onFailure ");
				AppResources.ShowToast(MyApplication.getCurrentActivity(), "error occurred please check your network connection" , Toast.LENGTH_SHORT);
				// The failure toast is shown for every donation type, attack donations included.
				if(d.donation_type != WarDonation.TYPE_ATTACK)
					pd.dismiss();
			}
		});
	}


	/**
	 * Asks the server for a company in the given country at the player's level and passes its name
	 * and id to the listener, or shows a toast when none is found.
	 */
	public static void GetCompanyByCountryAndLevel(String country, final ICompanyToAttackListener listener) throws JSONException {
		RequestParams rp  = new RequestParams();

		rp.add("country",country);
		rp.add("level",String.valueOf(AppResources.level));

		final ProgressDialog pd = ProgressDialog.show(MyApplication.getCurrentActivity(), "Searching for company to target", "Please Wait..", true, false);

		RestHttpClient.get("?Operation=getCompanyByCountryAndLevel", rp, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				pd.dismiss();
				try {

					// Any status other than FLD_NO_COMPANY_FOUND is treated as a found company,
					// and both company fields must be present.
					if(response.getString("status").equals("FLD_NO_COMPANY_FOUND"))
					{
						AppResources.ShowToast(MyApplication.getCurrentActivity(),"cant find company to attack", Toast.LENGTH_SHORT);
						return;
					}

					else {

						String comp_name = response.getString("company_name");
						int comp_id = response.getInt("company_id");

						// The listener must not be null.
						listener.onCompanyToAttackReceived(comp_name,comp_id);
					}


				} catch (Exception e) {
					pd.dismiss();
					Log.d(AppResources.TAG,"GetCompanyByCountryAndLevel error " + e.getMessage());
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
								  String res, Throwable t) {
				pd.dismiss();

				super.onFailure(statusCode, headers, res, t);

				Log.d(AppResources.TAG,"getCompanyByCountryAndLevel onFailure ");
				AppResources.ShowToast(MyApplication.getCurrentActivity(), "error occurred please check your network connection" , Toast.LENGTH_SHORT);
			}
		});
	}

	/**
	 * Downloads the player's nine resource amounts and stores each under resource_<name>, which
	 * are different keys from the price keys used by getResources.
	 */
	public static void GetUserResources() throws JSONException {
		RequestParams rp  = new RequestParams();

		rp.add("company_id",String.valueOf(AppResources.company_id));

		final ProgressDialog pd = ProgressDialog.show(MyApplication.getCurrentActivity(), "Fetching resources", "Please Wait..", true, false);

		RestHttpClient.get("?Operation=GetUserResources", rp, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				pd.dismiss();
				try {

					// SUC stores all nine amounts; FLD shows an error toast and any other status
					// does nothing.
					if(response.getString("status").equals("SUC"))
					{
						// A missing amount throws partway, keeping the amounts stored before it.
						AppResources.setValueToShredPrefrences("resource_salt",response.getInt("salt"));
						AppResources.setValueToShredPrefrences("resource_iron",response.getInt("iron"));
						AppResources.setValueToShredPrefrences("resource_aluminum",response.getInt("aluminum"));
						AppResources.setValueToShredPrefrences("resource_copper",response.getInt("copper"));
						AppResources.setValueToShredPrefrences("resource_silver",response.getInt("silver"));
						AppResources.setValueToShredPrefrences("resource_oil",response.getInt("oil"));
						AppResources.setValueToShredPrefrences("resource_gold",response.getInt("gold"));
						AppResources.setValueToShredPrefrences("resource_diamonds",response.getInt("diamonds"));
						AppResources.setValueToShredPrefrences("resource_gems",response.getInt("gems"));

						AppResources.ShowToast(MyApplication.getCurrentActivity(), "Resources updates successfully", Toast.LENGTH_SHORT);
					}
					else if(response.getString("status").equals("FLD")) AppResources.ShowToast(MyApplication.getCurrentActivity(),"error getting resources data", Toast.LENGTH_SHORT);


				} catch (Exception e) {
					pd.dismiss();
					Log.d(AppResources.TAG,"GetUserResources error " + e.getMessage());
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
								  String res, Throwable t) {
				pd.dismiss();

				super.onFailure(statusCode, headers, res, t);

				Log.d(AppResources.TAG,"GetUserResources onFailure ");
				AppResources.ShowToast(MyApplication.getCurrentActivity(), "error occurred please check your network connection" , Toast.LENGTH_SHORT);
			}
		});
	}


	/**
	 * Posts a message to the player's country chat and, on success, gives the listener the
	 * server-assigned id together with the original message.
	 */
	public static void postNewCountryChat(final ChatMessage message, final IChatMessageListener listener) throws JSONException {
		final ProgressDialog pd = ProgressDialog.show(MyApplication.getCurrentActivity(), "Posting message", "Please Wait..", true, false);

		RequestParams rp  = new RequestParams();

		rp.add("company_id",String.valueOf(message.sending_company_id));
		rp.add("company_name",message.sending_company_name);
		rp.add("message_text",message.text);
		rp.add("chat_type",String.valueOf(message.chat_type));
		// The country comes from AppResources.getCountry, not from the message.
		rp.add("country",AppResources.getCountry());

		RestHttpClient.get("?Operation=insertToCountryChatMessages", rp, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				try {

					String res = response.getString("result");

					if (res.equals("success")) {
						AppResources.ShowToast(MyApplication.getCurrentActivity(),"posted successfully" , Toast.LENGTH_SHORT);
						// The id is read after the success toast; a missing id throws into the
						// catch, which then shows a failure toast too.
						int id = response.getInt("id");
						if(listener != null) listener.onMessagesPosted(id,message);
					}
				} catch (Exception e)
				{
					Log.d(AppResources.TAG,"postNewChat error " + e.getMessage());
					e.printStackTrace();
					AppResources.ShowToast(MyApplication.getCurrentActivity(),"post failed please try later" , Toast.LENGTH_SHORT);

				}

				// After the try, so the dialog closes on both success and parse error.
				pd.dismiss();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
								  String res, Throwable t) {

				super.onFailure(statusCode, headers, res, t);

				Log.d(AppResources.TAG,"postNewCountryChat onFailure ");
				AppResources.ShowToast(MyApplication.getCurrentActivity(),"post failed please try later" , Toast.LENGTH_SHORT);

				pd.dismiss();
			}
		});
	}

	/**
	 * Fetches the country chat messages newer than last_id for the player's country and passes
	 * them to CountryChatManager.
	 */
	public static void fetcCountryChatMessages(int last_id) throws JSONException {
		RequestParams rp  = new RequestParams();

		rp.add("chat_message_id",String.valueOf(last_id));
		// The same key as the general chat, plus the player's country.
		rp.add("country",AppResources.getCountry());

		RestHttpClient.get("?Operation=fetcCountryChatMessages", rp, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				try {

					JsonObject jresult = JsonObject.readFrom(response.toString());
					JsonArray messages = jresult.get("messages").asArray();
					ArrayList<ChatMessage> chatMessages = new ArrayList<>();

					for(JsonValue jv :messages) {
						JsonObject entry = jv.asObject();

						// Every message is built with chat type 0, because the reply's type is not
						// read here.
						ChatMessage msg = new ChatMessage(entry.get("message_text").asString(),entry.get("company_id").asInt(),
								entry.get("company_name").asString(),0,entry.get("date_time").asString());

						msg.id = entry.get("id").asInt();
						chatMessages.add(msg);
					}

					// The manager is called even with an empty list.
					CountryChatManager.getInstance().messagesReceived(chatMessages);

				} catch (Exception e) {
					Log.d(AppResources.TAG,"fetcCountryChatMessages error " + e.getMessage());
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
								  String res, Throwable t) {

				super.onFailure(statusCode, headers, res, t);

				Log.d(AppResources.TAG,"getChatMessagesByType onFailure ");
			}
		});
	}


	/**
	 * Fetches the product prices for each site and stores the list in ProductionManager before
	 * notifying the optional listener.
	 */
	public static void fetcProductsSitesPrices(final OnSitesPricesreceived listener) throws JSONException {
		RequestParams rp  = new RequestParams();

		// An empty parameter set is sent.
		RestHttpClient.get("?Operation=fetchProductsPrices", rp, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				try {

					JsonObject jresult = JsonObject.readFrom(response.toString());
					JsonArray products = jresult.get("products").asArray();
					ArrayList<SiteProductsPrices> sitesPrices = new ArrayList<>();

					for(JsonValue jv :products) {
						JsonObject entry = jv.asObject();

						// The constructor takes the site id and then seventeen prices in this
						// order, and the keys must match the reply's exact spellings, including
						// smart-phones and the capitalized Furniture and Camera.
						SiteProductsPrices spp = new SiteProductsPrices(
								entry.get("site_id").asInt(),
								entry.get("spa_products").asInt(),
								entry.get("silverware").asInt(),
								entry.get("remote_control_cars").asInt(),
								entry.get("gold_platted_watch").asInt(),
								entry.get("Furniture").asInt(),
								entry.get("Camera").asInt(),
								entry.get("diamonds_jewelery").asInt(),
								entry.get("gemstones").asInt(),
								entry.get("luxury_jewelery").asInt(),
								entry.get("computers").asInt(),
								entry.get("smart-phones").asInt(),
								entry.get("gaming_consoles").asInt(),
								entry.get("family_cars").asInt(),
								entry.get("sports_cars").asInt(),
								entry.get("armored_vehicles").asInt(),
								entry.get("advanced_tactical_weapons").asInt(),
								entry.get("planes").asInt());

						sitesPrices.add(spp);
					}

					// Prices are stored before the listener runs, so the listener can read them.
					ProductionManager.getInstance().setSitesPrices(sitesPrices);
					if(listener != null)
						listener.onPricesReceived();

				} catch (Exception e) {
					Log.d(AppResources.TAG,"fetcProductsSitesPrices error " + e.getMessage());
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
								  String res, Throwable t) {

				super.onFailure(statusCode, headers, res, t);

				Log.d(AppResources.TAG,"getChatMessagesByType onFailure ");
			}
		});
	}

	//************* SERVER SIDE BACKUPS ****************


	public static void checkForBackup (String email,final IBackUpListener listener) throws JSONException {
		// Looks up a server backup for this company and email and gives the listener a BackUpData
		// on success or null for any other result; on a parse error or failure the listener is not
		// called.
		RequestParams rp  = new RequestParams();

		rp.add("company_id",String.valueOf(AppResources.company_id));
		rp.add("email",email);
		final ProgressDialog pd = ProgressDialog.show(MyApplication.getCurrentActivity(), "Checking for backup", "Please Wait..", true, false);

		RestHttpClient.get("?Operation=checkForBackup", rp, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				try {

					// The reply is read with minimal-json; a missing result key throws into the
					// catch.
					JsonObject jresult = JsonObject.readFrom(response.toString());
					String res = jresult.get("result").asString();

					// Only the exact string success yields data.
					if (res.equals("success"))
					{
						BackUpData data = new BackUpData();
						data.backup_str = jresult.get("backup_str").asString();
						data.company_id = jresult.get("company_id").asInt();
						data.date = jresult.get("date").asString();

						listener.onBackUpReceived(data);
					}
					else {
						// A null tells the listener that no backup was found.
						listener.onBackUpReceived(null);
					}
				} catch (Exception e)
				{
					Log.d(AppResources.TAG,"sendBackUpDetails error " + e.getMessage());
					e.printStackTrace();
				}
				// After the try, so the dialog closes on success and on parse error alike.
				pd.dismiss();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
								  String res, Throwable t) {
				pd.dismiss();
				super.onFailure(statusCode, headers, res, t);
				Log.d(AppResources.TAG,"sendBackUpDetails onFailure ");
			}
		});
	}

	/**
	 * Sends the backup text with RestHttpClient.postTest, the one request in this class not made
	 * through RestHttpClient.get, and on success records the time of the last backup.
	 */
	public static void postBackUpDetails (String backup_str) throws JSONException
	{
		// The backup string is the only data sent.
		RestHttpClient.postTest(backup_str, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

				try
				{
					// The time is stored in milliseconds under last_backup_time; on failure it
					// keeps its previous value.
					AppResources.getSharedPrefs().edit().putLong("last_backup_time",System.currentTimeMillis()).apply();

				} catch (Exception e)
				{
					e.printStackTrace();
				}

			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
								  String res, Throwable t) {

				super.onFailure(statusCode, headers, res, t);

			}
		});
	}


}
