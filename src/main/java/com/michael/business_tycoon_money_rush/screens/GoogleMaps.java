/*
 * An Android activity that shows the game world on a Google map. It places markers for world
 * sites, product sites and other companies, draws red lines between countries at war, and opens
 * dialogs that lead on to other game screens. onCreate binds the views and reads the intent
 * extras, onResume calls initilizeMap, and the map-ready callback then sets up one of three flows:
 * picking a company to attack, normal browsing, or placing headquarters when no company is chosen
 * yet. Marker clicks are routed by list membership and title text to the company, site or country
 * dialogs, which parse their data back out of the marker's title and snippet. Player state such as
 * level, money, company id and location comes from static fields of AppResources, and the is*Show
 * flags track which marker groups are on the map for the switch buttons.
 */
package com.michael.business_tycoon_money_rush.screens;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMap.OnMapClickListener;
import com.google.android.gms.maps.GoogleMap.OnMarkerClickListener;
import com.google.android.gms.maps.GoogleMap.OnPolylineClickListener;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.classes.ChatMessage;
import com.michael.business_tycoon_money_rush.classes.ChatMessagesManager;
import com.michael.business_tycoon_money_rush.classes.CountryCodes;
import com.michael.business_tycoon_money_rush.classes.CountryWar;
import com.michael.business_tycoon_money_rush.classes.FireBaseAnalyticsManager;
import com.michael.business_tycoon_money_rush.classes.GetCountryAsync;
import com.michael.business_tycoon_money_rush.classes.LatLan;
import com.michael.business_tycoon_money_rush.classes.MyApplication;
import com.michael.business_tycoon_money_rush.classes.ProductionManager;
import com.michael.business_tycoon_money_rush.classes.RemoteConfigManager;
import com.michael.business_tycoon_money_rush.classes.SimpleAddress;
import com.michael.business_tycoon_money_rush.classes.WarsManager;
import com.michael.business_tycoon_money_rush.classes.WorldSiteItem;
import com.michael.business_tycoon_money_rush.interfaces.IChatMessageListener;
import com.michael.business_tycoon_money_rush.utils.DialogUtils;
import com.michael.business_tycoon_money_rush.utils.GeneralUtils;
import com.michael.tycoons_world.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GoogleMaps extends Activity implements IChatMessageListener{
	/**
	 * Set only inside the map-ready callback and null until then, which is why openMyCompany and
	 * the switch methods check it before touching the map.
	 */
	private GoogleMap MyGoogleMap;
	/**
	 * Read from the "mode" intent extra and compared against MODE_SELECT_COMPANY_TO_ATTACK in the
	 * map callback and in setUpMarqueText. It stays 0 (MODE_SHOW_SITES) when the intent has no
	 * extras, and Bundle.getInt also yields 0 for a missing key.
	 */
	private int current_mode = 0;
	public static final int DAY_THREE_RE_ENGAGEMENT_REWARD = 20;
	public static final int ON_BOARD_REWARD = 5;
	private String best;
	private TextView choose_location;
	private LocationManager mgr;
	/**
	 * Values of the "mode" extra. In this class only MODE_SELECT_COMPANY_TO_ATTACK changes
	 * behaviour; every other value takes the normal browsing path.
	 */
	public static final int MODE_SHOW_SITES = 0;
	public static final int MODE_SHOW_COMPANIES = 1;
	public static final int MODE_SELECT_COMPANY_TO_ATTACK = 2;
	LinearLayout marqueeLL;
	/**
	 * Markers added for each group. The fill methods create each list on first use, and the remove
	 * methods take its markers off the map. companiesMarkers is also what the marker click
	 * listener checks first to recognise a company marker.
	 */
	List<Marker> sitesMarkers;
	List<Marker> companiesMarkers;
	List<Marker> productsMarkers;
	/**
	 * Whether each marker group is on the map. The fill methods set it true and the remove methods
	 * set it false, and the switch methods read it to choose between filling and removing.
	 */
	private boolean isCompaniesShow = false;
	private boolean isSitesShow = false;
	private boolean isProductsShow = false;
	Button choose_by_company_id;
	private Context m_context;
	Button back;
	/**
	 * Marker dropped where the player last tapped while choosing a headquarters location. Each new
	 * tap removes it before adding a new one, so only one pending marker is on the map at a time.
	 */
	Marker current_marker = null;
	/**
	 * True only when the "show_casino" extra is exactly "yes". The map callback then moves the
	 * camera to fixed coordinates and opens the Las Vegas site dialog.
	 */
	private boolean show_casino = false;
	ImageButton sitesBT,financeIB,goldCoinsIB,companiesBT,marketsBT;
	TextView chooseComapnyTV,rankingChangeTV,rankingTV,moneyTV;
	ImageButton myCompanyIB;
	ImageView rankingIV,moneyIV,chat_imageView;
	RelativeLayout congressBT;
	ImageView congressIV;
	TextView congress_text;
	LinearLayout dataLL;
	/**
	 * Set when the products-sites tutorial is shown. The map callback then shows only product
	 * markers, hides the sites, companies and congress buttons, and skips drawing war lines.
	 */
	private boolean is_in_products_tut = false;

	/**
	 * Binds the views, fills the ranking and money header, reads the mode, casino, onboarding and
	 * tutorial extras, and wires the congress button by level and remote config. No map work
	 * happens here. The map is requested in onResume through initilizeMap, so markers and camera
	 * moves always come after this method.
	 */
	@SuppressWarnings("ResourceType")
	@Override
	/**************************************************
	 * @purpose performed on activity creation, initialize assets initialize ui
	 *          items set up create on click listeners for every app button
	 *          create shared preferences
	 * 
	 */protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState); 
			// requestWindowFeature has to come before setContentView, and the custom title layout
			// is applied with setFeatureInt afterwards. Requesting a window feature after content
			// has been added throws.
			requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
			setContentView(R.layout.google_maps);
			m_context = this;
			getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.google_maps_header);


			dataLL = (LinearLayout) findViewById(R.id.dataLL);
			sitesBT = (ImageButton) findViewById(R.id.sitesBT);
			companiesBT= (ImageButton) findViewById(R.id.companiesBT);
			marketsBT = (ImageButton) findViewById(R.id.marketsBT);
			marqueeLL = (LinearLayout) findViewById(R.id.marqueeLL);
			chat_imageView= (ImageView) findViewById(R.id.chat_imageView);
			rankingChangeTV = (TextView) findViewById(R.id.rankingChangeTV);
			rankingTV = (TextView) findViewById(R.id.rankingTV);
			rankingTV.setText(AppResources.ranking+"");
			rankingChangeTV.setText(AppResources.ranking_change+"");
			choose_by_company_id = (Button) findViewById(R.id.choose_by_company_id);
			congressBT = (RelativeLayout) findViewById(R.id.congressBT);
			back = (Button) findViewById(R.id.back);
			congress_text = (TextView) findViewById(R.id.congress_text);
			congressIV = (ImageView) findViewById(R.id.congressIV);


			// A change of 0 counts as no loss, so it is shown in green just like a rise.
			if(AppResources.ranking_change >= 0){
				rankingChangeTV.setTextColor(Color.GREEN);
			}
			else{
				rankingChangeTV.setTextColor(Color.RED);
			}
			rankingIV = (ImageView) findViewById(R.id.rankingIV);
			rankingIV.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tells HomeActivity which tab to open, then finishing this activity returns
					// there. The same pattern is used with 1 in openFinance and 8 in openExtra.
					HomeActivity.tabToShow = 0;
					finish();
				}
			});
			moneyIV = (ImageView) findViewById(R.id.moneyIV);
			moneyIV.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openFinance(null);
				}
			});
			moneyTV = (TextView) findViewById(R.id.moneyTV);
			moneyTV.setText("$"+AppResources.formatAsMoney(AppResources.getMoney()));


			// An intent without extras leaves current_mode at 0 and show_casino false.
			Bundle b = getIntent().getExtras();
			if (b != null) {
				current_mode = b.getInt("mode");
				Log.d("poop", "google maps mode: "+current_mode);
				if(b.containsKey("show_casino")) {
					if(b.getString("show_casino").equals("yes"))
						show_casino = true;
				}
			}

			// A TextView's marquee only scrolls while the view is selected, so the banner needs
			// this call to move.
			marquuTV = (TextView) findViewById(R.id.marquuTV);
			marquuTV.setSelected(true);
			myCompanyIB = (ImageButton) findViewById(R.id.myCompanyIB);
			myCompanyIB.setImageResource(AppResources.getCompanyMapIconByLevel(AppResources.level));
			financeIB = (ImageButton) findViewById(R.id.financeIB);
			goldCoinsIB = (ImageButton) findViewById(R.id.goldCoinsIB);
			chooseComapnyTV = (TextView) findViewById(R.id.chooseComapnyTV);
			// Without a chosen company (id 0 or the flag unset), the player-only buttons and the
			// data row are hidden and the choose-company prompt is shown. The first-open analytics
			// event is logged in the same case. onResume applies the same choice again each time
			// the screen returns.
			if(AppResources.company_id == 0 || !AppResources.is_company_chosen){
				FireBaseAnalyticsManager.getInstance().logEvent("google_maps_first_open");
				myCompanyIB.setVisibility(View.GONE);
				financeIB.setVisibility(View.GONE);
				goldCoinsIB.setVisibility(View.GONE);
				dataLL.setVisibility(View.GONE);
				chooseComapnyTV.setVisibility(View.VISIBLE);
			}
			choose_location = (TextView) findViewById(R.id.choose_company_TV);
			if (getIntent() != null && getIntent().getExtras() != null) {
				Bundle extras = getIntent().getExtras();
				// The onboarding extra grants ON_BOARD_REWARD gold when the activity is first
				// created with it set, not when it is recreated from saved state.
				if (savedInstanceState == null && extras.getBoolean("onboard")) {
					AppResources.setValueToShredPrefrences("gold_coins",AppResources.getGoldCoinsAmount() + ON_BOARD_REWARD);
					AppResources.ShowToast(this,"Rewarded " + ON_BOARD_REWARD + " gold coins!", Toast.LENGTH_LONG);
				}
			}
		}
		catch(Exception e){
			e.printStackTrace();
			Log.d(AppResources.TAG,"exception: "+e.getMessage());
			AppResources.setValueToShredPrefrences("is_logeed_in", true);
			AppResources.ShowToast(m_context,"Error while opening map, please try while GPS is on",Toast.LENGTH_LONG);
		}

		// Tapping the scrolling banner opens the chat room.
		marqueeLL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent chatroom = new Intent(m_context, ChatRoom.class);
				startActivity(chatroom);
			}
		});

		// At most one tutorial is shown. The world map tutorial (mode 0) wins when both extras are
		// "yes". Its confirm button finishes this activity, so this map is only seen behind the
		// dialog.
		if(getIntent().getStringExtra("show_tutorial") != null && getIntent().getStringExtra("show_tutorial").equals("yes"))
			showWorldMapTutorial("World Map", "On the world map you can see other companies spread on the map\n\nIn addition there are different types of sites in which you can perform various actions\n\nNotice that as you move up in levels more sites will be revealed ", 0);
		else
			if(getIntent().getStringExtra("show_products_sites_tutorial") != null && getIntent().getStringExtra("show_products_sites_tutorial").equals("yes")) {
				is_in_products_tut = true;
				showWorldMapTutorial("Products Sites", "You can sell your products at various worls sites\n\nEach site offer different products that is willing to buy from you\n\nNotice that the prices on these sites change all the time so make sure to sell when the price is high!", 1);
			}

		// The congress screen opens only from level 6 and only when the remote config
		// ENABLE_CONGRESS value is exactly "1". Otherwise the button carries an "LVL 6" label and
		// a tap only shows a toast.
		if(AppResources.level >= 6 && RemoteConfigManager.getInstance().getString(RemoteConfigManager.ENABLE_CONGRESS).equals("1"))
		{
			congressBT.setVisibility(View.VISIBLE);
			congress_text.setVisibility(View.GONE);
			congressIV.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					AppResources.stopallSounds(MyApplication.getAppContext());
					Intent intent = new Intent(m_context, CountryCongress.class);
					startActivity(intent);
				}
			});
		}
		else {
			congress_text.setVisibility(View.VISIBLE);
			congress_text.setText("LVL 6");
			congressIV.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					AppResources.ShowToast(MyApplication.getCurrentActivity(), "Available from level 6", 0);
				}
			});
		}
	}
	/**
	 * Greys out an image: a saturation of 0 removes all colour, and an alpha of 128 out of 255
	 * draws it about half transparent.
	 */
	private void setLocked(ImageView iv) {
		ColorMatrix matrix = new ColorMatrix();
		matrix.setSaturation(0);


		ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
		iv.setColorFilter(filter);
		iv.setImageAlpha(128);
	}
	/**
	 * Shows a two-step tutorial at the bottom of the screen: a first panel with Proceed, then a
	 * second panel holding the confirm button. Confirming sets MyApplication.showGoodLuck, also
	 * sets isAfterLevel2Tutorial for mode 0, and finishes the activity. The dialog cannot be
	 * cancelled by back or outside taps, so confirm is the only way out.
	 */
	public void showWorldMapTutorial(String title, String text,final int mode)
	{
		final Dialog dialog = new Dialog(m_context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.world_map_sites_tutorial);
		// Clearing the dim flag keeps the map at full brightness behind the dialog.
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

		AppResources.playSound(m_context, "social");

		TextView title_tv = (TextView) dialog.findViewById(R.id.address);


		final RelativeLayout rl_contracts_first = (RelativeLayout) dialog.findViewById(R.id.rl_contracts_first);
		final RelativeLayout rl_second = (RelativeLayout) dialog.findViewById(R.id.rl_second);
		Button proceed_BT = (Button) dialog.findViewById(R.id.build_BT);
		Button confirm_BT = (Button) dialog.findViewById(R.id.confirmBTN);
		rl_second.setVisibility(View.GONE);
		rl_contracts_first.setVisibility(View.VISIBLE);
		final View.OnClickListener proceedlistener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rl_second.setVisibility(View.VISIBLE);
				rl_contracts_first.setVisibility(View.GONE);
			}
		};
		proceed_BT.setText("Proceed");
		proceed_BT.setOnClickListener(proceedlistener);
		title_tv.setText(title);
		TextView assistant_text = (TextView) dialog.findViewById(R.id.assistant_text);
		assistant_text.setText(text);
		confirm_BT.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				MyApplication.showGoodLuck = true;
				if(mode == 0)
					MyApplication.isAfterLevel2Tutorial = true;
				finish();
			}
		});


		// Mode 1 removes company and site markers. When this runs from onCreate the marker lists
		// are still null and nothing is removed; during the products tutorial the map callback
		// itself limits the markers to products.
		if(mode == 1)
		{
			removeCompaniesMarkers();
			removeWorldSitesMarkers();
		}

		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		dialog.show();
	}

	/**
	 * Uses the same condition as onStart, so the listener and fetch started there are removed and
	 * stopped here when the screen leaves view.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		if(AppResources.is_company_chosen && !AppResources.is_in_choose_location_process) {
			ChatMessagesManager.getInstance().removeMessagesListener(this);
			ChatMessagesManager.getInstance().stopFetch();
		}
	}

	/**
	 * While a company is chosen and no location is being picked, this activity is registered for
	 * chat updates and fetching starts. onNewMessagesArrive then rebuilds the banner from the
	 * chats.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		if(AppResources.is_company_chosen && !AppResources.is_in_choose_location_process) {
			ChatMessagesManager.getInstance().addMessagesListener(this);
			ChatMessagesManager.getInstance().startMessagesFetch();
		}
	}

	/**
	 * Scrolling banner text. It is set by attack mode, the introduction dialog, setUpMarqueText
	 * and incoming chat messages.
	 */
	private TextView marquuTV;
	/**
	 * Called from every onResume. It requests the map asynchronously only while MyGoogleMap is
	 * null; once the callback has stored the map, later calls do nothing, so markers and war lines
	 * are not added again on each resume. The callback disables rotation and the location button,
	 * starts the map music, chooses the flow from the company flags and current_mode, and then
	 * draws war lines.
	 */
	@SuppressLint("NewApi")
	/**************************************************
	 * @purpose initialize map
	 */private void initilizeMap() {

		try {
			if (MyGoogleMap == null) {
				((MapFragment) getFragmentManager().findFragmentById(R.id.map))
					.getMapAsync(new OnMapReadyCallback() {
						
						@Override
						public void onMapReady(GoogleMap googleMap) {
							MyGoogleMap = googleMap;
							
							MyGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
							MyGoogleMap.getUiSettings().setRotateGesturesEnabled(false);

							AppResources.playSound(m_context,"world_map_music");

							// Company chosen and no location being picked: either attack selection
							// or normal browsing. Otherwise the headquarters placement flow in the
							// else branch runs.
							if(AppResources.is_company_chosen && !AppResources.is_in_choose_location_process){
								if(current_mode == MODE_SELECT_COMPANY_TO_ATTACK){
									Log.d("poop","google applying MODE_SELECT_COMPANY_TO_ATTACK");
									myCompanyIB.setVisibility(View.GONE);
									financeIB.setVisibility(View.GONE);
									goldCoinsIB.setVisibility(View.GONE);

									// Attack selection shows only companies and passes the attack
									// flag, so company dialogs hide the message button. Every map
									// button is hidden, and a back button and a choose-by-id
									// button are shown instead.
									setUpCompaniesAndSites(false, true,true, false);
									companiesBT.setVisibility(View.GONE);
									congressBT.setVisibility(View.GONE);
									marketsBT.setVisibility(View.GONE);
									sitesBT.setVisibility(View.GONE);
									startScaleAnimation(choose_location);
									marqueeLL.setVisibility(View.VISIBLE);
									marquuTV.setText("CHOOSE COMPANY TO ATTACK!\tClick on the company you wish to attack");
									choose_by_company_id.setVisibility(View.VISIBLE);
									choose_by_company_id.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View view) {
											// Opens the attack screen without a company id extra,
											// unlike the attack button in the company dialog,
											// which passes the id and name.
											Intent attak_intent = new Intent(m_context, AttackActivity.class);
											startActivity(attak_intent);
										}
									});

									back.setVisibility(View.VISIBLE);
									back.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View view) {
											finish();
										}
									});

								}
								else{
									// The normal view asks for sites, companies and products, and
									// setUpCompaniesAndSites still gates companies at level 2 and
									// products at level 4. The products tutorial asks for products
									// only and blinks the markets button.
									if(!is_in_products_tut)
										setUpCompaniesAndSites(true, true, false, true);
									else {
										sitesBT.setVisibility(View.GONE);
										companiesBT.setVisibility(View.GONE);
										congressBT.setVisibility(View.GONE);
										setUpCompaniesAndSites(false, false, false, true);

										MyApplication.startBlinkAnimation(marketsBT, 200);
									}
									// show_world_banks is a one-shot flag. It is cleared before
									// the camera jump, so the jump happens only on this map load.
									if(MyGoogleMap != null && MyApplication.show_world_banks)
									{
										MyApplication.show_world_banks = false;
										MyGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(40.7558, -73.9754), 6));
									}
									// The casino request moves the camera and opens the site
									// dialog by name with a null marker. That is valid because
									// showSiteMarkerDialog ignores the marker when a name is
									// given.
									if(show_casino)
									{
										MyGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(36.114647, -115.172813), 6));
										showSiteMarkerDialog(MyApplication.getCurrentActivity(), null, "Las Vegas");
									}
								}
							}
							else{
								// Headquarters placement: the choose-location prompt pulses, and
								// map taps are what drive the flow.
								startScaleAnimation(choose_location);

								if(!AppResources.is_company_chosen || AppResources.is_in_choose_location_process){
									congressBT.setVisibility(View.GONE);
									sitesBT.setVisibility(View.GONE);
									companiesBT.setVisibility(View.GONE);
									marketsBT.setVisibility(View.GONE);
									// The introduction dialog appears only for a player with no
									// company yet, not for one who is moving to a new location.
									if(!AppResources.is_in_choose_location_process)
										showInteroduction();
									MyGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(40.730610, -73.935242), 3));
								}

								// Each tap centres the camera on the point, swaps the pending
								// marker for a level 1 company icon there, and opens the build
								// dialog while a location is still being chosen. The flags are
								// read at tap time, not when the listener is set.
								OnMapClickListener listener = new OnMapClickListener() {
									@Override
									public void onMapClick(LatLng point) {
										Log.d(AppResources.TAG, "onMapClick");
										MyGoogleMap.animateCamera(CameraUpdateFactory.newLatLng(point));
										double latitide  = point.latitude;
										double longtitude  = point.longitude;
										Log.d(AppResources.TAG,"point: "+point.toString());
										if(current_marker != null){
											current_marker.remove();
										}
										MarkerOptions marker_ = new MarkerOptions().position(point).title("");
										marker_.icon(BitmapDescriptorFactory.fromResource(AppResources.getCompanyMapIconByLevel(1)));
										marker_.snippet("");
										current_marker = MyGoogleMap.addMarker(marker_);
										if(!AppResources.is_company_chosen || AppResources.is_in_choose_location_process){
											showBuildDialog(latitide, longtitude);
										}
										if(AppResources.is_company_chosen && !AppResources.is_in_choose_location_process){
											setUpCompaniesAndSites(true, true, false,true);
										}
									}
								};
								MyGoogleMap.setOnMapClickListener(listener);
							}
							// War lines are drawn only outside the products tutorial, only from
							// level 6, and only when WarsManager reports at least one ongoing war.
							if(!is_in_products_tut)
							{
								if(AppResources.level >= 6 && WarsManager.getInstance().getOngoingWars() != null && WarsManager.getInstance().getOngoingWars().size() > 0)
								{
									CountryCodes codes = new CountryCodes();
									int count = 0;
									// draw a line between the countries of each ongoing war, at most 10
									for(CountryWar war : WarsManager.getInstance().getOngoingWars())
									{
										// count grows only when a line is actually drawn, so wars
										// whose countries can't be resolved don't use up the limit
										// of 10. The loop still visits every war.
										if(count < 10)
											{
												String code_1 = codes.getCode(war.attacking_cou);
												String code_2 = codes.getCode(war.attacked_cou);

												Log.d(AppResources.TAG, "code_1: " + code_1 +" code_2: "+code_2);
												// A "Not found" result from getCode is treated as an
												// unknown country and the war is skipped. The
												// lowercased codes are then looked up for
												// coordinates, and a null coordinate for either side
												// also skips the war.
												if(!code_1.equals("Not found") && !code_2.equals("Not found"))
												{
													LatLan countrry_cord = codes.getCountryLatLat(code_1.toLowerCase());
													LatLan countrry_cord_2 = codes.getCountryLatLat(code_2.toLowerCase());
													if(countrry_cord != null && countrry_cord_2 != null)
													{
														PolylineOptions polylineOptions = new PolylineOptions()
																		.add(new LatLng(countrry_cord.latitude,countrry_cord.longtitude))
																		.add(new LatLng(countrry_cord_2.latitude,countrry_cord_2.longtitude))
																						.clickable(true).color(Color.RED);

														Log.d(AppResources.TAG, "addPolyline called");
														Polyline countriesLine = MyGoogleMap.addPolyline(polylineOptions);
														// The tag packs both codes and both country names as
														// code1&&code2||name1&&name2, which the click
														// listener splits apart again. The names and codes
														// must not contain "&&" or "||" for that split to
														// come out right.
														countriesLine.setTag(code_1+"&&"+code_2 +"||"+ war.attacking_cou +"&&"+war.attacked_cou);
														countriesLine.setClickable(true);

														// The map holds one polyline click listener, so each
														// pass replaces the one set before it. Because the
														// listener reads the clicked line's own tag, the
														// last one set handles every war line.
														googleMap.setOnPolylineClickListener(new OnPolylineClickListener() {
															@Override
															public void onPolylineClick(Polyline polyline) {
																// Worked split for the tag "AA&&BB||Alpha&&Beta":
																// code1 is "AA" (before the first &&) and code2 is
																// "BB" (between && and ||). real_string is
																// "Alpha&&Beta", giving country_1 "Alpha" and
																// country_2 "Beta".
																String tag = (String) polyline.getTag();
																String code1 = tag.substring(0,tag.indexOf("&&"));
																String code2 = tag.substring(tag.indexOf("&&")+2,tag.indexOf("||"));
																String real_string = tag.substring(tag.indexOf("||")+2);
																String country_1 = real_string.substring(0,real_string.indexOf("&&"));
																String country_2 = real_string.substring(real_string.indexOf("&&")+2,real_string.length());
																showWarDialog(code1,code2,country_1,country_2);
															}
														});

														count++;
													}
												}
											}
									}
								}
							}
						}
					});
			}
		}
		catch(Exception e){
			// A failure while requesting the map sends the player back to HomeActivity, sets
			// is_logeed_in, clears the choose-location flag and closes this screen. Code in the
			// async callback runs later, outside this try, so its exceptions are not caught here.
			e.printStackTrace();
			AppResources.setValueToShredPrefrences("is_logeed_in", true);
			Intent open = new Intent(m_context,HomeActivity.class);
			AppResources.ShowToast(m_context,"Error while opening map, please try while GPS is on",Toast.LENGTH_LONG);
			AppResources.is_in_choose_location_process = false;
			startActivity(open);
			finish();
		}
	}
	/**
	 * Shows the flags and names of both countries for a clicked war line. The confirm button opens
	 * the congress screen.
	 */
	private void showWarDialog( String code1, String code2, String country_1, String country_2)
	{
		AppResources.playSound(m_context, "social");
		final Dialog dialog = new Dialog(m_context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.map_war_dialog);

		TextView attacking_country_name = (TextView) dialog.findViewById(R.id.attacking_country_name);
		ImageView attacking_country_flag = (ImageView) dialog.findViewById(R.id.attacking_country_flag);

		TextView att_country_name = (TextView) dialog.findViewById(R.id.att_country_name);
		ImageView att_country_flag = (ImageView) dialog.findViewById(R.id.att_country_flag);

		fillFlags(code1,code2,attacking_country_flag,att_country_flag);

		attacking_country_name.setText(country_1);
		att_country_name.setText(country_2);

		Button btn = (Button) dialog.findViewById(R.id.confirm_button);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent congress = new Intent(m_context,CountryCongress.class);
				startActivity(congress);
			}
		});

		dialog.show();

	}
	/**
	 * Finds a drawable whose name is the lowercased country code, so code "XY" looks for drawable
	 * "xy". getIdentifier returns 0 when no such resource exists, and the general flag is shown in
	 * that case.
	 */
	private void fillFlags(String code1, String code2, ImageView attacking_country_flag, ImageView att_country_flag)
	{
		CountryCodes codes = new CountryCodes();
		int drawable  = getApplicationContext().getResources().getIdentifier(code1.toLowerCase(), "drawable", getApplicationContext().getPackageName());
		if(drawable == 0)
			attacking_country_flag.setImageResource(R.drawable.general_flag);
		else
			attacking_country_flag.setImageResource(drawable);

		codes = new CountryCodes();
		drawable  = getApplicationContext().getResources().getIdentifier(code2.toLowerCase(), "drawable", getApplicationContext().getPackageName());
		if(drawable == 0)
			att_country_flag.setImageResource(R.drawable.general_flag);
		else
			att_country_flag.setImageResource(drawable);
	}
	/**************************************************
	 * @purpose populate the corporations and the sites on the map
	 * 			add all listeners to map (click listener)
	 * 			set up i all custom ui items for the map
	 * @return void
	 * @see set up corporations and sites
	 */private void setUpCompaniesAndSites(boolean should_show_sites, boolean should_show_companies, boolean should_choose_company_attack, boolean should_show_products) {
		// Adds the requested marker groups and installs the marker click listener. Sites are added
		// whenever requested, companies only from level 2 and products only from level 4. An
		// unrequested or locked companies or products group gets its button hidden, while the
		// sites button is left as it was when sites aren't requested. It hides the choose-location
		// prompt first in every case.
		Log.d(AppResources.TAG,"setUpCompaniesAndSites");
		choose_location.setVisibility(View.GONE);
		if(should_show_sites)
		{
			AppResources.FillWorldSites();
			// fill all countries sites
			fillWorldSites();
			sitesBT.setVisibility(View.VISIBLE);
		}
		if(should_show_companies && AppResources.level >= 2)
		{
			// fill all companies sites
			fillWorldCompanies();
			companiesBT.setVisibility(View.VISIBLE);
		}
		else
		{
			companiesBT.setVisibility(View.GONE);
		}
		if(should_show_products && AppResources.level >= 4)
		{
			Log.d(AppResources.TAG, "filling products");

			fillProducts();
			marketsBT.setVisibility(View.VISIBLE);
		}
		else
		{
			marketsBT.setVisibility(View.GONE);
		}

		// should_choose_company_attack is captured by this listener, so company dialogs opened
		// from it keep the mode that was active when the listener was set.
		OnMarkerClickListener listener = new OnMarkerClickListener() {

			@Override
			public boolean onMarkerClick(Marker marker) {
				if(marker != null){
					// Every non-null marker click centres the camera first. Returning true
					// consumes the click, so the map's default centring and info window do not
					// also happen.
					CameraUpdate center = CameraUpdateFactory.newLatLng(marker.getPosition());
					MyGoogleMap.animateCamera(center);
					// Markers are routed by text in their title. Titles containing "(Site" open
					// the site dialog, "cou" opens the country dialog, and "pro" also opens the
					// site dialog. Company markers are recognised first by their place in
					// companiesMarkers, and anything else unmatched is also treated as a company.
					// The check order matters because a title can contain more than one of them.
					if(companiesMarkers != null && companiesMarkers.contains(marker)){
						showCompanyDialog(m_context, marker, false, should_choose_company_attack);
					}
					else if(marker.getTitle().contains("(Site")){
						showSiteMarkerDialog(m_context,marker,null);
					}
					else if(marker.getTitle().contains("cou")){
						showCountryDialog(m_context,marker);
					}
					// handle product site
					else if(marker.getTitle().contains("pro")){
						showSiteMarkerDialog(m_context,marker,null);
					}
					else{
						showCompanyDialog(m_context, marker, false, should_choose_company_attack);
					}
					return true;
				}
				else	 {
					return false;
				}
			}
		};
		MyGoogleMap.setOnMarkerClickListener(listener);
	}
	/**************************************************
	 * @purpose show interoduction dialog
	 * @param void
	 * @return void
	 */
	public void showInteroduction() {
		// Shows a non-cancellable assistant dialog and points the banner at the tap-to-place
		// instruction. The size passed to DialogUtils is the screen width and width divided by
		// 1.4, truncated: a 1080-pixel-wide screen gives 1080 and 771. Tapping the action area
		// plays a click and closes the dialog.
		AppResources.playSound(m_context, "social");
		final Dialog dialog = new Dialog(m_context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_image_title_and_text_assistant);
		dialog.setTitle("Assistant Introduction");

		DisplayMetrics displayMetrics = GeneralUtils.getScreenSize(this);
		DialogUtils.setDialogCommonBehaviour(dialog, displayMetrics.widthPixels, (int)(displayMetrics.widthPixels/1.4));

		marquuTV.setText("Tap on a location on the map to place your company headquarters you can zoom in by double tapping...");
		TextView textViewMessage = (TextView) dialog.findViewById(R.id.tvText);
		textViewMessage.setText("My name is Jane and i will help you manage your company!\n\nTap on a location on the map to place your company headquarters");
		FrameLayout mainContainer = (FrameLayout) dialog.findViewById(R.id.flAction);
		mainContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppResources.playSound(m_context, "general_button_click");

				dialog.dismiss();
			}
		});
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**************************************************
	 * @purpose show investment site dialog
	 * @return void
	 */
	public void showSiteMarkerDialog(final Context con, Marker marker,String site_name_input) {
		// Builds a site dialog from a name. The name is the given one when not null, otherwise the
		// marker title with "(Site)" and "(products)" removed and then trimmed, so "Harbor (Site)"
		// becomes "Harbor". The type from getInvestmentNameBySiteName picks the layout: types 9
		// and 10 use the bank-style dialog, and every other type uses the general site dialog.
		final Dialog dialog = new Dialog(con);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		String name = site_name_input != null? site_name_input :marker.getTitle().replace("(Site)", "").replace("(products)","").trim();
		int type = AppResources.getInvestmentNameBySiteName(name);
		if(type == 9 || type == 10){
			dialog.setContentView(R.layout.dialog_enter_site_bank_site);
			Button enter_BT = (Button) dialog.findViewById(R.id.enter_BT);
			TextView name_TV = (TextView) dialog.findViewById(R.id.name_TV);
			ImageView site_image_IV = (ImageView) dialog.findViewById(R.id.imageView1);
			name_TV.setText(name);
			site_image_IV.setImageResource(AppResources.getSiteImageByType(name));
			TextView desc_TV = (TextView) dialog.findViewById(R.id.desc_TV);
			if(type == 10)
				desc_TV.setText("Sell manufactured products");
			else
				desc_TV.setText("Loan money and make investments");

			// Type 9 opens WorldSiteBank with the site name from level 2. Below level 2 the button
			// is disabled with a requirement label and no click listener is set.
			if(type == 9){
				if(AppResources.level < 2){
					enter_BT.setEnabled(false);
					enter_BT.setText("Require level 2");
				}
				else{
					final String temp_title = name;
					enter_BT.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							AppResources.playSound(m_context, "general_button_click");

							Intent bank  = new Intent(m_context,WorldSiteBank.class);
							Bundle b = new Bundle();
							b.putString("site_name", temp_title);
							bank.putExtras(b);
							startActivity(bank);
							dialog.dismiss();
						}
					});

				}
			}

			// Type 10 opens ProductsMarket with extras type 1 and the site name from level 4.
			// Below level 4 the button is disabled.
			if(type == 10)
			{
				if(AppResources.level < 4){
					enter_BT.setEnabled(false);
					enter_BT.setText("Require level 4");
				}	
				else{
					final String temp_title = name;
					enter_BT.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							AppResources.playSound(m_context, "general_button_click");

							Intent products_market  = new Intent(m_context,ProductsMarket.class);
							products_market.putExtra("type", 1);
							products_market.putExtra("name", temp_title);
							startActivity(products_market);
							dialog.dismiss();
						}
					});
				}

			}
		}
		else{
			dialog.setContentView(R.layout.dialog_enter_site);
			Button enter_BT = (Button) dialog.findViewById(R.id.enter_BT);
			TextView name_TV = (TextView) dialog.findViewById(R.id.name_TV);
			ImageView site_image_IV = (ImageView) dialog.findViewById(R.id.imageView1);
			TextView level_TV = (TextView)  dialog.findViewById(R.id.level);
			TextView success_rate_TV = (TextView)  dialog.findViewById(R.id.success_rate);
			dialog.setTitle(name);
			name_TV.setText(name);
			site_image_IV.setImageResource(AppResources.getSiteImageByType(name));
			level_TV.setText("Level "+String.valueOf(AppResources.getSiteLevel(name)));
			success_rate_TV.setText(AppResources.getSuccessRateByInvestmentType(type,false)+"% Success rate");

			// The two casino names replace the level and rate lines with a betting cap of one
			// twentieth of the player's money, capped at the remote config value. For example,
			// with a config of 1000000 and money of 300000 the cap shows 15000, and with money of
			// 5000000 it shows 50000. The config string must parse as an int.
			if(name.equals("Las Vegas") || name.equals("se macau casino")){
				success_rate_TV.setText("");
				level_TV.setText("");
				int max_casino = Integer.parseInt(RemoteConfigManager.getInstance().getString("casino_site_max_coins"));
				int real_casino_value = (AppResources.getMoney() >= Integer.parseInt(RemoteConfigManager.getInstance().getString("casino_site_max_coins")))?(int)max_casino/20:(int)AppResources.getMoney()/20;
				name_TV.setText("max bettings: $"+AppResources.formatAsMoney(real_casino_value));
			}

			// Type 6 skips both checks. Any other site is disabled when its level is above the
			// player's, or when the player lacks the matching investment; type 99 is exempt from
			// the investment check.
			if(type != 6){
				if(AppResources.getSiteLevel(name) > AppResources.level){
					enter_BT.setEnabled(false);
					enter_BT.setText("Requires level "+AppResources.getSiteLevel(name));
				}
				else{
					// checking if user have investment
					if(!AppResources.isHaveInvestmentByType(type) && type != 99){
						enter_BT.setEnabled(false);
						enter_BT.setText("Requires "+AppResources.getInvestmentNameByName(type)+"!");
					}

				}
			}
			final String temp_title = name;
			// The listener is set even when the button was disabled above, since a disabled button
			// delivers no clicks. Casino names open the roulette screen, every other site opens
			// WorldSite, and both get the site name extra after all sounds are stopped.
			enter_BT.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AppResources.playSound(m_context, "general_button_click");
					Bundle b = new Bundle();
					b.putString("site_name", temp_title);

					AppResources.stopallSounds(MyApplication.getAppContext());
					if(temp_title.equals("Las Vegas") || temp_title.equals("se macau casino")){
						Intent selected_activity = new Intent(m_context,RouletteActivity.class);
						selected_activity.putExtras(b);
						startActivity(selected_activity);
						dialog.dismiss();
					}
					else{
						Intent selected_activity = new Intent(m_context,WorldSite.class);
						selected_activity.putExtras(b);
						startActivity(selected_activity);
						dialog.dismiss();
					}
				}
			});
		}
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		dialog.show();
	}
	/**************************************************
	 * @purpose show selected corporation dialog
	 * @return void
	 */public void showCompanyDialog(final Context con, final Marker marker, boolean myCompany, boolean choose_company_attack) {
		 // Fills the company dialog either from the player's own state (myCompany true, and the
		 // marker may be null) or by parsing the marker. Any exception, such as a snippet in an
		 // unexpected format, dismisses the dialog instead of crashing the screen.
		 final Dialog dialog = new Dialog(con);
		 Log.d("poop","showCompanyDialog choose_company_attack: "+choose_company_attack);
		 try {
			 dialog.setContentView(R.layout.world_company);
			 ImageView company_IV;
			 TextView country_TV, net_Worth_TV, ranking_TV, level_TV;
			 String country, company_id_str, company_name;
			 int level, ranking;
			 long net_worth;

			 if (myCompany) {
				 dialog.setTitle(AppResources.company_name + "");
			 }
			 else {
				 dialog.setTitle(marker.getTitle());
			 }
			 company_IV = (ImageView) dialog.findViewById(R.id.company_IV);
			 country_TV = (TextView) dialog.findViewById(R.id.country_TV);
			 ranking_TV = (TextView) dialog.findViewById(R.id.ranking_TV);
			 net_Worth_TV = (TextView) dialog.findViewById(R.id.net_Worth_TV);
			 level_TV = (TextView) dialog.findViewById(R.id.level_TV);
			 if (myCompany) {
				 company_id_str = String.valueOf(AppResources.company_id);
				 level = AppResources.level;
				 ranking = AppResources.ranking;
				 country = AppResources.player_country;
				 net_worth = AppResources.calculateNetWorth();
				 company_name = "";
			 }
			 else {
				 // The title is name#id: the id is everything after the first '#', trimmed, and
				 // the name is everything before it. For example "Acme# 42" gives id "42" and name
				 // "Acme"; the player's own marker has a space after '#', which the trim removes.
				 company_id_str = marker.getTitle().substring(marker.getTitle().indexOf("#") + 1, marker.getTitle().length()).trim();
				 // The snippet is read between fixed markers: level from "@@" to "Rank", ranking
				 // from "##" to "net_", country from "!!" to "level", and net worth after "$$" to
				 // the end. Each value is trimmed, and the numbers are parsed. A missing marker or
				 // non-numeric text throws, which ends in the catch below.
				 String company_level = marker.getSnippet().substring(marker.getSnippet().indexOf("@@") + 2, marker.getSnippet().indexOf("Rank")).trim();
				 level = Integer.valueOf(company_level).intValue();
				 String company_ranking = marker.getSnippet().substring(marker.getSnippet().indexOf("##") + 2, marker.getSnippet().indexOf("net_")).trim();
				 ranking = Integer.valueOf(company_ranking).intValue();
				 country = marker.getSnippet().substring(marker.getSnippet().indexOf("!!") + 2, marker.getSnippet().indexOf("level")).trim();
				 String net_worth_str = marker.getSnippet().substring(marker.getSnippet().indexOf("$$") + 2, marker.getSnippet().length()).trim();
				 net_worth = Long.valueOf(net_worth_str).longValue();
				 company_name = marker.getTitle().substring(0, marker.getTitle().indexOf("#")).toString();
			 }
			 country_TV.setText(country);
			 net_Worth_TV.setText("Networth: $" + AppResources.formatAsMoney(net_worth));
			 level_TV.setText("Level: " + level);
			 ranking_TV.setText("Rank: " + ranking);
			 company_IV.setImageResource(AppResources.getLevelImage(level));

			 Button message_BT = (Button) dialog.findViewById(R.id.message_BT);
			 Button attack_BT = (Button) dialog.findViewById(R.id.attack_BT);

			 // The player's own company, matched by id or by myCompany, gets an Enter button that
			 // closes the map instead of message and attack actions.
			 if (company_id_str.equals(String.valueOf(AppResources.company_id)) || myCompany) {
				 message_BT.setVisibility(View.GONE);
				 attack_BT.setText("Enter");
				 attack_BT.setOnClickListener(new View.OnClickListener() {
					 @Override
					 public void onClick(View v) {
						 dialog.dismiss();
						 finish();
					 }
				 });
			 }
			 else {
				 // Both buttons refuse an empty id with a toast. Otherwise they open Communication
				 // or AttackActivity with the id, and the attack screen also gets the company
				 // name.
				 final String id = company_id_str;
				 message_BT.setOnClickListener(new View.OnClickListener() {
					 @Override
					 public void onClick(View v) {
						 if (!id.isEmpty()) {
							 AppResources.playSound(con, "general_button_click");
							 Intent communicaiton = new Intent(m_context, Communication.class);
							 communicaiton.putExtra("company_id_str", id);
							 startActivity(communicaiton);
							 dialog.dismiss();
						 } else {
							 AppResources.ShowToast(m_context, "Selected company id is empty!", Toast.LENGTH_SHORT);
						 }

					 }
				 });
				 final String temp_name = company_name;
				 attack_BT.setOnClickListener(new View.OnClickListener() {
					 @Override
					 public void onClick(View v) {
						 if (!id.isEmpty()) {
							 AppResources.playSound(con, "general_button_click");
							 Intent attack_intent = new Intent(m_context, AttackActivity.class);
							 attack_intent.putExtra("company_id_str", id);
							 attack_intent.putExtra("name", temp_name);
							 startActivity(attack_intent);
							 dialog.dismiss();
						 } else {
							 AppResources.ShowToast(m_context, "Selected company id is empty!", Toast.LENGTH_SHORT);
						 }
					 }
				 });
			 }
			 // In attack selection the message button is hidden whichever company was picked.
			 if (choose_company_attack) {
				 message_BT.setVisibility(View.GONE);
			 }
			 dialog.getWindow().setGravity(Gravity.BOTTOM);
			 dialog.show();
		 }catch (Exception e){
				dialog.dismiss();
		 }
	 }
	/**************************************************
	 * @purpose build dialog for build headquarters
	 * @param lattude, longtitude of selected place
	 * @return void
	 */
	@SuppressWarnings({ "deprecation" })
	public void showBuildDialog(final double latitide, final double longtitude) {
		// Asks to build headquarters at the tapped point. From level 6 the text shows a cost of 10
		// coins, and the build runs validateBuy(0, 0, 10) and stops, leaving the dialog open, when
		// the returned message is not empty; otherwise it charges with substractUser(0, 0, 10).
		Log.d("poop","showBuildDialog");
		final Dialog dialog = new Dialog(m_context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		AppResources.playSound(m_context, "social");
		dialog.setContentView(R.layout.dialog_image_title_and_text);
		DialogUtils.setTransperentDialog(dialog);

		TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
		TextView tvText1 = (TextView) dialog.findViewById(R.id.tvText1);
		TextView tvText2 = (TextView) dialog.findViewById(R.id.tvText2);
		FrameLayout flActionContainer = (FrameLayout) dialog.findViewById(R.id.flAction);
		TextView tvAction = (TextView) dialog.findViewById(R.id.tvAction);

		tvTitle.setText("BUILD HEADQUARTERS");
		tvText1.setText("Build here?");

		if(AppResources.level >= 6)
		{
			tvText2.setText("Cost 10 coins");
			tvText2.setVisibility(View.VISIBLE);
		}

		tvAction.setText("Build");

		flActionContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(AppResources.level >= 6){
					String should_show_validation_error = AppResources.validateBuy(0,0,10, false);
					if (!should_show_validation_error.isEmpty()) {
						return;
					} else {
						AppResources.substractUser(0, 0, 10);
					}
				}

					// On success, the login and company-chosen preferences and the coordinates are
					// saved, markers are added, HomeActivity is started and this screen finishes.
					// The choose-location flag is cleared, so later map loads can take the
					// browsing path.
					AppResources.ShowToast(m_context, "Headquarters selected successfully!",Toast.LENGTH_SHORT);
					AppResources.playSound(m_context, "general_button_click");
					AppResources.setValueToShredPrefrences("is_logeed_in", true);
					AppResources.setValueToShredPrefrences("is_company_chosen", true);
					AppResources.setValueToShredPrefrences("company_latitude", latitide);
					AppResources.setValueToShredPrefrences("company_longtitude", longtitude);
					setUpCompaniesAndSites(true, true, false, true);
					Intent homeIntent = new Intent(GoogleMaps.this,HomeActivity.class);
					startActivity(homeIntent);

					companiesBT.setVisibility(View.VISIBLE);
					AppResources.is_in_choose_location_process = false;

					FireBaseAnalyticsManager.getInstance().logEvent("company_location_chosen");
				 AppResources.stopallSounds(MyApplication.getAppContext());
				 dialog.dismiss();
					finish();

			}
		});

		// Started as soon as the dialog opens, whether or not the player goes on to build.
		new GetCountryAsync(latitide, longtitude).execute();

		dialog.getWindow().setGravity(Gravity.BOTTOM);
		dialog.show();

	}

	/**************************************************
	 * @purpose extract the country from map location coordinates
	 * @param double lat, double lng
	 * @return the address, or null if none was found
	 */
	@SuppressWarnings({ "unused" })
	private SimpleAddress getCityCountry(double lat,double lng){
		// Reverse-geocodes the point with an English-locale Geocoder and keeps only the first
		// result's country name. It returns null when there is no result or the lookup throws. A
		// result without a country name still returns an object whose country keeps
		// SimpleAddress's default.
		Log.d(AppResources.TAG,"getCityCountry lat: "+lat+" lng: "+lng);
		Geocoder geoder = new Geocoder(this, Locale.ENGLISH);
		SimpleAddress result = new SimpleAddress();
		try{
			List<Address> addresses = geoder.getFromLocation(lat, lng,1);
			if(addresses != null && addresses.size()>0){
				Address a = addresses.get(0);
				if(a.getCountryName() != null)
					result.country = a.getCountryName();
				Log.d(AppResources.TAG,"getCityCountry returning address: "+result.toString()+" street: "+result.street +" country: "+result.country);
			}
			else{
				Log.d(AppResources.TAG,"getCityCountry address is null");
				return null;
			}
		}
		catch (Exception e) {
			Log.d(AppResources.TAG,"exception getCityCountry: "+e.getMessage());
			return null;
		}
		return result;
	}
	/**************************************************
	 * @purpose remove all markers of world sites from the map
	 * @param void
	 * @return void
	 */
	private void removeWorldSitesMarkers(){
		// With a null or empty list nothing is removed and the flag keeps its value.
		if(sitesMarkers != null && sitesMarkers.size()>0){
			for(Marker m : sitesMarkers){
				m.remove();
			}
			isSitesShow = false;
		}
	}	
	/**************************************************
	 * @purpose remove all markers of products sites from the map
	 * @param void
	 * @return void
	 */
	private void removeProductsMarkers(){
		if(productsMarkers != null && productsMarkers.size()>0){
			for(Marker m : productsMarkers){
				m.remove();
			}
			isProductsShow = false;
		}
	}	
	/**************************************************
	 * @purpose remove all markers of world companies from the map
	 * @param void
	 * @return void
	 */
	private void removeCompaniesMarkers(){
		if(companiesMarkers != null && companiesMarkers.size()>0){
			for(Marker m : companiesMarkers){
				m.remove();
			}
			isCompaniesShow = false;
		}
	}	
	/**************************************************
	 * @purpose fill the world map with markers of all sites
	 * @param void
	 * @return void
	 */
	private void fillWorldSites() {
		// Adds one marker per world site, titled with the site name, carrying its snippet and a
		// type-based icon. It does nothing when there are no sites. An exception is caught without
		// logging, and any markers already added stay on the map.
		try{
			if(AppResources.getWorldSites() == null || AppResources.getWorldSites().size() == 0)
				return;

			if(sitesMarkers == null)
				sitesMarkers = new ArrayList<Marker>();

			for (int i = 0; i < AppResources.getWorldSites().size(); i++) {
				// The site name becomes the marker title, and the click listener routes on that
				// title, so the name decides which dialog opens.
				MarkerOptions marker = new MarkerOptions().position(new LatLng(((WorldSiteItem) AppResources.getWorldSites().get(i)).latitude, ((WorldSiteItem) AppResources.getWorldSites().get(i)).longtitude)).title(((WorldSiteItem) AppResources.getWorldSites().get(i)).name);
				marker.icon(BitmapDescriptorFactory.fromResource(AppResources.getSiteIconImageByType(((WorldSiteItem) AppResources.getWorldSites().get(i)).type)));		
				marker.snippet(((WorldSiteItem) AppResources.getWorldSites().get(i)).snippet);
				sitesMarkers.add(MyGoogleMap.addMarker(marker));
			}
			isSitesShow = true;
		}catch (Exception e){

		}
	}
	// fill products sites
	private void fillProducts() {

		try{
			// Product-site markers come from ProductionManager. Their titles, like site titles,
			// are matched by the click listener against "(Site)", "cou" and "pro".
			ArrayList<WorldSiteItem> products_sites = ProductionManager.getInstance().getWorldProductsItems();
			Log.d(AppResources.TAG, "fillProducts products size: "+products_sites.size());

			if(products_sites == null || products_sites.size() == 0)
				return;

			if(productsMarkers == null)
				productsMarkers = new ArrayList<Marker>();

			for (int i = 0; i < products_sites.size(); i++) {
				MarkerOptions marker = new MarkerOptions().position(new LatLng(products_sites.get(i).latitude, products_sites.get(i).longtitude)).title(products_sites.get(i).name);
				marker.icon(BitmapDescriptorFactory.fromResource(AppResources.getSiteIconImageByType(products_sites.get(i).type)));
				marker.snippet(products_sites.get(i).snippet);
				Log.d(AppResources.TAG, "fillProducts adding: "+products_sites.get(i).name);

				productsMarkers.add(MyGoogleMap.addMarker(marker));
			}
			isProductsShow = true;
		}
		catch (Exception e)
		{
			Log.e(AppResources.TAG, "Error fillProducts: "+e.getMessage());
		}
	}
	/**************************************************
	 * @purpose fill worlds map of all word companies
	 * @param void
	 * @return void
	 */
	public void fillWorldCompanies(){

		// Adds the player's company first when one is chosen, then every world company whose
		// coordinates are both non-zero. Icons are level images scaled down: the player's to 22 by
		// 22 pixels and the others to 22 dp, for example 66 pixels at density 3.0. Company titles
		// use the name#id form that showCompanyDialog parses.
		if(companiesMarkers == null)
			companiesMarkers = new ArrayList<Marker>();

		Marker marker;
		if(AppResources.is_company_chosen){
			Bitmap b = BitmapFactory.decodeResource(getResources(), AppResources.getLevelImage(AppResources.level));
			Bitmap bhalfsize = Bitmap.createScaledBitmap(b, 22, 22, false);
			BitmapDescriptor bitmap_descriptor = BitmapDescriptorFactory.fromBitmap(bhalfsize);
			marker = MyGoogleMap.addMarker(new MarkerOptions().position(new LatLng(AppResources.company_latitude, AppResources.company_longtitude))
			.title(AppResources.company_name+"# "+String.valueOf(AppResources.company_id)).snippet(AppResources.getCompanyLevelAndRankWtr(AppResources.level,
			AppResources.ranking,AppResources.player_country, AppResources.calculateNetWorth()))
			.icon(bitmap_descriptor));

			companiesMarkers.add(marker);
		}
		if(AppResources.world_companies != null){
			int height = dpToPx(22, MyApplication.getAppContext());
			int width = dpToPx(22, MyApplication.getAppContext());
			for(int i=0;i<AppResources.world_companies.size();i++){
				int level = AppResources.world_companies.get(i).level;
				// A latitude or longitude of exactly 0 is taken as no location, and that company
				// is skipped.
				if(AppResources.world_companies.get(i).latitude == 0 || AppResources.world_companies.get(i).longtitude == 0)
					continue;
				String name = AppResources.world_companies.get(i).name;
				int id = AppResources.world_companies.get(i).id;
				int ranking = AppResources.world_companies.get(i).ranking;
				String country = AppResources.world_companies.get(i).country;
				long net_worth = AppResources.world_companies.get(i).net_worth;

				Bitmap b = BitmapFactory.decodeResource(getResources(), AppResources.getLevelImage(level));
				Bitmap bhalfsize = Bitmap.createScaledBitmap(b, width, height, false);
			    BitmapDescriptor bitmap_descriptor = BitmapDescriptorFactory.fromBitmap(bhalfsize);
				marker = MyGoogleMap.addMarker(new MarkerOptions().position(new LatLng(AppResources.world_companies.get(i).latitude, AppResources.world_companies.get(i).longtitude))
				.title(name+"#"+String.valueOf(id)).snippet(AppResources.getCompanyLevelAndRankWtr(level, ranking, country,net_worth)).icon(bitmap_descriptor));

				companiesMarkers.add(marker);

			}

		}
		// Set even when world_companies is null and only the player's marker, or none at all, was
		// added.
		isCompaniesShow = true;
	}
	/**
	 * Converts dp to pixels by the screen density and rounds: 22 dp at density 2.75 is 60.5, which
	 * rounds to 61.
	 */
	private int dpToPx(int dp, Context context) {
		float density = context.getResources().getDisplayMetrics().density;
		return Math.round((float) dp * density);
	}
	/**
	 * Runs on every return to the screen. It records this as the current activity, requests the
	 * map if it isn't ready, refreshes money and the company icon, and shows or hides the
	 * player-only controls by company state. It then handles two tutorial flags: the start-ups
	 * tutorial dialog, or, right after the country tutorial, closing the map with the good-luck
	 * flag set.
	 */
	@Override
	/**************************************************
	 * @purpose 1.recognized if map is null then initilize it
	 */
	protected void onResume() {
		super.onResume();
		MyApplication.setCurrentActivity(this);
		initilizeMap();
		moneyTV.setText("$"+AppResources.formatAsMoney(AppResources.getMoney()));
		myCompanyIB.setImageResource(AppResources.getLevelImage(AppResources.level));
		if(AppResources.company_id != 0 && AppResources.is_company_chosen){
			chooseComapnyTV.setVisibility(View.VISIBLE);
			myCompanyIB.setVisibility(View.VISIBLE);
			financeIB.setVisibility(View.VISIBLE);
			goldCoinsIB.setVisibility(View.VISIBLE);
			dataLL.setVisibility(View.VISIBLE);
			chooseComapnyTV.setVisibility(View.GONE);
			// The banner is refreshed only when a company exists; otherwise the chat icon is
			// hidden.
			setUpMarqueText();

		}
		else{
			myCompanyIB.setVisibility(View.GONE);
			financeIB.setVisibility(View.GONE);
			goldCoinsIB.setVisibility(View.GONE);
			dataLL.setVisibility(View.GONE);
			chooseComapnyTV.setVisibility(View.VISIBLE);
			chat_imageView.setVisibility(View.GONE);
		}
		// Each flag is cleared once handled, so the start-ups tutorial or the close after the
		// country tutorial happens a single time.
		if(MyApplication.showStartUpsTut)
		{
			String tutorion_title  = "Start-ups";
			String tutorion_text  = "You can invest in startups companies based on different countries on the world\n\nLet's checkout startups in United States";
			showTutorialDialog(tutorion_title, tutorion_text);
			MyApplication.showStartUpsTut = false;
		}
		else if(MyApplication.afterCountryTutorial)
		{
			MyApplication.showGoodLuck = true;
			MyApplication.afterCountryTutorial = false;
			finish();
		}
	}
	/**
	 * Uses m_context, or the current activity if m_context is null. Proceed centres on
	 * WorldSiteItem.USA_CORD at zoom 4 and closes the dialog at once. After one second it sets the
	 * country tutorial flag and opens CountryMain for "USA". MyGoogleMap must already be set when
	 * Proceed is tapped.
	 */
	public void showTutorialDialog(String tutorial_title, String tutorial_text)
	{
		final Context c = m_context != null? m_context: (MyApplication.getCurrentActivity() != null? MyApplication.getCurrentActivity():null);
		Dialog dialog = new Dialog(c);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(R.layout.dialog_on_board);
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

		AppResources.playSound(m_context, "social");

		TextView title = (TextView) dialog.findViewById(R.id.address);
		title.setText(tutorial_title);
		TextView assistant_text = (TextView) dialog.findViewById(R.id.assistant_text);
		assistant_text.setText(tutorial_text);
		Button proceed_BT = (Button) dialog.findViewById(R.id.build_BT);
		proceed_BT.setText("Proceed");
		proceed_BT.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CameraUpdate center =
						CameraUpdateFactory.newLatLng(new LatLng(WorldSiteItem.USA_CORD.latitude,
								WorldSiteItem.USA_CORD.longitude));
				CameraUpdate zoom = CameraUpdateFactory.zoomTo(4);

				MyGoogleMap.moveCamera(center);
				MyGoogleMap.animateCamera(zoom);
				// A Handler made on the main thread posts back to it, so the country screen is
				// started on the UI thread after the 1000 ms delay.
				final android.os.Handler handler = new android.os.Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						MyApplication.showCountryTut = true;
						Intent country = new Intent(GoogleMaps.this, CountryMain.class);
						country.putExtra("countryName", "USA");
						startActivity(country);
					}
				}, 1000);

				dialog.dismiss();
			}
		});

		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		dialog.show();
	}
	/**
	 * Attack selection always shows the attack prompt. Otherwise type 1 chats fill the banner when
	 * some exist and app_entrance_counter is above 5; in any other case the banner shows
	 * AppResources.marqueeText.
	 */
	private void setUpMarqueText() {
		if( current_mode == MODE_SELECT_COMPANY_TO_ATTACK){
			marquuTV.setText("CHOOSE COMPANY TO ATTACK!\tClick on the company you wish to attack");
		}
		else{
			if(ChatMessagesManager.getInstance().getChatMessagesByType(1) != null &&
					ChatMessagesManager.getInstance().getChatMessagesByType(1).size()!= 0
					&& AppResources.app_entrance_counter > 5)
				setMarqueeTextFromChats();
			else
				marquuTV.setText(AppResources.marqueeText);
		}
	}

	@Override
	public void onBackPressed() {
		AppResources.is_in_choose_location_process = false;
		finish();
	}
	/**
	 * The marker title with every "cou" removed serves as the country name for the icon,
	 * population, label and CountryMain extra. For example "couJAPAN" becomes "JAPAN", which
	 * getPopByCo matches.
	 */
	private void showCountryDialog(Context con, Marker marker) {
		Dialog d = new Dialog(con);
		d.requestWindowFeature(Window.FEATURE_NO_TITLE);

		d.setContentView(R.layout.map_country_site_dialog);
		d.getWindow().setBackgroundDrawable(new ColorDrawable(0));

		final String code = marker.getTitle().replace("cou", "");
		AppResources.getCountryByNume(marker.getTitle());

		ImageView countryImageIV = (ImageView) d.findViewById(R.id.countryImageIV);
		countryImageIV.setImageResource(AppResources.getCountryIconByName(code));

		TextView populationTV = (TextView) d.findViewById(R.id.populationTV);
		populationTV.setText(AppResources.formatAsMoney(getPopByCo(code)));

		TextView stateNameTV = (TextView) d.findViewById(R.id.stateNameTV);
		stateNameTV.setText(code);

		Button enterBT = (Button) d.findViewById(R.id.enterBT);
		enterBT.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent enterIntent = new Intent(GoogleMaps.this, CountryMain.class);
				enterIntent.putExtra("countryName", code);
				startActivity(enterIntent);
				d.dismiss();
			}
		});

		d.getWindow().setGravity(Gravity.BOTTOM);

		d.show();
	}
	/**
	 * Builds the same dialog from a country name directly. Unlike the marker version it keeps the
	 * default gravity rather than the bottom.
	 */
	private void showCountryDialog(Context con, String world_country) {
		Dialog d = new Dialog(con);
		d.requestWindowFeature(Window.FEATURE_NO_TITLE);

		d.setContentView(R.layout.map_country_site_dialog);
		d.getWindow().setBackgroundDrawable(new ColorDrawable(0));


		AppResources.getCountryByNume(world_country);
		ImageView countryImageIV = (ImageView) d.findViewById(R.id.countryImageIV);
		countryImageIV.setImageResource(AppResources.getCountryIconByName(world_country));

		TextView populationTV = (TextView) d.findViewById(R.id.populationTV);
		populationTV.setText(AppResources.formatAsMoney(getPopByCo(world_country)));

		TextView stateNameTV = (TextView) d.findViewById(R.id.stateNameTV);
		stateNameTV.setText(world_country);

		Button enterBT = (Button) d.findViewById(R.id.enterBT);
		enterBT.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent enterIntent = new Intent(GoogleMaps.this, CountryMain.class);
				enterIntent.putExtra("countryName", world_country);
				startActivity(enterIntent);
				d.dismiss();
			}
		});

		d.show();
	}
	/**
	 * Works only with a chosen company and a ready map. It centres on the headquarters at zoom 4,
	 * records the tap in shared preferences, stops the icon's animation, and opens the company
	 * dialog with myCompany true, which is why a null marker is fine.
	 */
	public void openMyCompany(View view){
		if(AppResources.is_company_chosen && MyGoogleMap != null){
			CameraUpdate center =
					CameraUpdateFactory.newLatLng(new LatLng(AppResources.company_latitude,
							AppResources.company_longtitude));
			CameraUpdate zoom = CameraUpdateFactory.zoomTo(4);

			MyGoogleMap.moveCamera(center);
			MyGoogleMap.animateCamera(zoom);

			AppResources.getSharedPrefs().edit().putBoolean("clicked_my_company", true).apply();
			myCompanyIB.clearAnimation();
			showCompanyDialog(m_context, null,true, false);
		}
	}
	public void openFinance(View view){
		HomeActivity.tabToShow = 1;
		finish();
	}
	public void openExtra(View view){
		HomeActivity.tabToShow = 8;
		finish();
	}
	/**
	 * Toggles a marker group by its shown flag. Taps are ignored until the map is ready.
	 */
	public void switchWorldSites(View view){
		if(MyGoogleMap != null){
			if(!isSitesShow){
				fillWorldSites();
			}
			else{
				removeWorldSitesMarkers();
			}
		}
	}	
	public void switchWorldCompanies(View view){
		if(MyGoogleMap != null){
			if(!isCompaniesShow){
				fillWorldCompanies();
			}
			else{
				removeCompaniesMarkers();
			}
		}
	}
	public void switchWorldProducts(View view){
		if(MyGoogleMap != null){
			if(!isProductsShow){
				fillProducts();
			}
			else{
				removeProductsMarkers();
			}
		}
	}
	public void removeCompanies(View view){		
		removeCompaniesMarkers();
	}
	public void removeSites(View view){
		removeWorldSitesMarkers();	
	}
	/**
	 * Returns a fixed population for each listed upper-case country name by exact match, and
	 * 10000000 for any other name, including other casings.
	 */
	@SuppressWarnings("deprecation")
	private long getPopByCo(String code) {
		if(code.equals("USA")){
			return 321000000;
		}
		if(code.equals("ARGENTINA")){
			return 43420000;
		}
		if(code.equals("AUSTRALIA")){
			return 23780000;
		}
		if(code.equals("BRAZIL")){
			return 207800000;
		}
		if(code.equals("CHINA")){
			return 1370000000;
		}
		if(code.equals("CANADA")){
			return 35380000;
		}
		if(code.equals("FRANCE")){
			return 66810000;
		}
		if(code.equals("GERMANY")){
			return 81410000;
		}
		if(code.equals("INDIA")){
			return 1311000000;
		}
		if(code.equals("INDONESIA")){
			return 257600000;
		}
		if(code.equals("ITALY")){
			return 60010000;
		}
		if(code.equals("JAPAN")){
			return 127000000;
		}
		if(code.equals("KOREA")){
			return 50620000;
		}
		if(code.equals("MEXICO")){
			return 127000000;
		}
		if(code.equals("RUSSIA")){
			return 144000000;
		}
		if(code.equals("SAUDI ARABIA")){
			return 141540000;
		}
		if(code.equals("SOUTH AFRICA")){
			return 55000000;
		}
		if(code.equals("TURKEY")){
			return 78670000;
		}
		if(code.equals("UNITED KINGDOM")){
			return 66000000;
		}

		
		return 10000000;
	}
	/**
	 * Pulses the view from normal size to 1.3 times, pivoting at 70% of its width and height. Each
	 * cycle lasts 1800 ms, restarts from normal size and repeats forever. setAnimation only
	 * attaches the animation, which starts when the view is next drawn.
	 */
	private void startScaleAnimation(View view) {
		ScaleAnimation scale =  new ScaleAnimation(1, 1.3f, 1, 1.3f, Animation.RELATIVE_TO_SELF, (float) 0.7, Animation.RELATIVE_TO_SELF, (float) 0.7);
		scale.setDuration(1800);
		scale.setRepeatCount(Animation.INFINITE);
		view.setAnimation(scale);	
	}
	@Override
	public void onNewMessagesArrive(boolean arrived) {

	}
	@Override
	public void onNewMessagesArrive() {
		// Each new-messages callback rebuilds the banner from the stored chats.
		setMarqueeTextFromChats();
	}
	/**
	 * Joins the messages as "name (id): text" entries, each followed by two spaces. Type 0
	 * messages are used while app_entrance_counter is below 5, and type 1 messages otherwise. Two
	 * messages give "A (1): hi  B (2): yo  ". An empty result leaves the banner unchanged.
	 */
	private void setMarqueeTextFromChats() {
	String temp_string = "";
	ArrayList<ChatMessage> chat_messages = null;
	if (AppResources.app_entrance_counter < 5)
		chat_messages = ChatMessagesManager.getInstance().getChatMessagesByType(0);
	else
		chat_messages = ChatMessagesManager.getInstance().getChatMessagesByType(1);

	for (ChatMessage m : chat_messages) {
		temp_string += m.sending_company_name +" ("+m.sending_company_id+"): "+m.text + "  ";
	}

	if (!temp_string.isEmpty()) {
		marquuTV.setText(temp_string);
	}
}

	@Override
	public void onMessagesPosted(int code, final ChatMessage message) {

	}
}
