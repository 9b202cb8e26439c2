/*
 * Lists products the player can sell, in a mode chosen by the "type" intent extra. With 0 it is
 * the marketplace: every production unit is listed under a looping video, with a custom title bar.
 * Any other value means a site named by the "name" extra, and only that site's items are listed
 * under its image. The site name is also mapped to a price id that each list adapter receives. The
 * list is rebuilt on every resume. While the "show_market_place_tutorial" extra is "yes", a
 * tutorial dialog opens on resume, and its Next button closes the screen.
 */
package com.michael.business_tycoon_money_rush.screens;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.michael.business_tycoon_money_rush.adapters.ProductsMarketItemAdapter;
import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.classes.MyApplication;
import com.michael.business_tycoon_money_rush.classes.ProductionManager;
import com.michael.business_tycoon_money_rush.classes.ProductionUnit;
import com.michael.business_tycoon_money_rush.classes.ResourceItem;
import com.michael.tycoons_world.R;

import java.util.ArrayList;

public class ProductsMarket extends Activity
{
	ListView resources_list;
	ArrayList<ResourceItem> resources;
	VideoView video;
	Button marketplace,explore;
	FrameLayout flTrend;
	Context m_context;
	private String site_name_str;
	/**
	 * Price id from getSiteIdForPrice. It is passed to every adapter this screen creates.
	 */
	private int site_id_for_price;
	/**
	 * Screen mode from the "type" extra: 0 is the marketplace, and any other value is a site.
	 */
	private int type;
	/**
	 * The last tutorial dialog opened. It is kept so a second one is not stacked while it is still
	 * showing.
	 */
	private Dialog tutorialDialog;

	
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
    	// Window features must be requested before setContentView. Site mode (1) asks for its
    	// feature even before super.onCreate.
    	type = getIntent().getIntExtra("type", 0);
    	
    	if(type == 1)
    		requestWindowFeature(Window.FEATURE_NO_TITLE);
    	
        super.onCreate(savedInstanceState);
        
        // A type other than 0 or 1 requests neither feature, yet it is still laid out as a site
        // below.
        if(type == 0)
        	requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        
        setContentView(R.layout.products_market);
        
    	if(type == 0)
    	{
    		// The custom title requested above is filled with its layout here, after the content
    		// view is set. The title views below come from that layout.
    		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.lists_screens_titel);
    		
    		TextView titel = (TextView)findViewById(R.id.field);
    		titel.setText("PRODUCTS MARKET");
    		
    		TextView income_label = (TextView)findViewById(R.id.income_label);
    		TextView income = (TextView)findViewById(R.id.income);
    		ImageView iconIV = (ImageView)findViewById(R.id.icon);
    		flTrend = (FrameLayout)findViewById(R.id.flTrend);
    		income_label.setVisibility(View.GONE);
    		income.setVisibility(View.GONE);
    		iconIV.setImageResource(R.drawable.marketplace_icon);
    		flTrend.setVisibility(View.GONE);
    		
    		LinearLayout main_layout = (LinearLayout)findViewById(R.id.main_layout);
    		main_layout.setBackgroundResource(R.drawable.marketplace_bg);
    	}	
    	
        TextView site_name_tv = (TextView)findViewById(R.id.site_name);
        ImageView site_image = (ImageView)findViewById(R.id.site_image);
    	resources_list = (ListView)findViewById(R.id.LV);
    	video = (VideoView)findViewById(R.id.VideoView);
    	
    	site_name_str = getIntent().getStringExtra("name");
    	
    	if(type == 0)
    	{
    		site_name_tv.setVisibility(View.GONE);
    		site_image.setVisibility(View.GONE);
    		
    		// In marketplace mode the site name and image are hidden, and the list is placed below
    		// the video with new layout params.
    		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
    				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    		lp.addRule(RelativeLayout.BELOW , R.id.VideoView);
    		resources_list.setLayoutParams(lp);
    	}
    	else // if not marketplace type, then type is site
    	{
    		site_name_tv.setText(site_name_str);
    		site_image.setImageResource(AppResources.getSiteImageByType(site_name_str));
    		
    		video.setVisibility(View.GONE);
    		
    		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
    				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    		lp.addRule(RelativeLayout.BELOW , R.id.site_image);
    		// topMargin is in pixels, so this gap of 30 looks different on screens of different
    		// density.
    		lp.topMargin = 30;
    		resources_list.setLayoutParams(lp);
    	}
    	
    	m_context = this;
    	// Computed once, from the "name" extra. A missing or empty name gives 99.
    	site_id_for_price = getSiteIdForPrice(site_name_str);
    	
    	setProductsList();
    }
    
    public void showTutorialDialog(String title,String subtitle)
	{
		if(MyApplication.getCurrentActivity() != null)
		{
			// A call made while the earlier dialog is still showing returns at once. That is what
			// lets onResume call this on every resume without stacking dialogs.
			if (tutorialDialog != null && tutorialDialog.isShowing()) return;
			// custom dialog
			final Dialog dialog = new Dialog(MyApplication.getCurrentActivity());
			tutorialDialog = dialog;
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
			progress_tv.setText("1/3");

			next_bt.setText("Next");

			next_bt.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) 
				{
					AppResources.playSound(MyApplication.getAppContext(), "general_button_click");
					// Next records the end of the marketplace tutorial in a MyApplication flag,
					// then closes this screen.
					MyApplication.isAfterMarketPlaceTut = true;
					dialog.dismiss();
					finish();
				}
			});

			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			dialog.getWindow().setGravity(Gravity.BOTTOM);
			dialog.show();
			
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
    
    @Override
    public void onResume()
    {
    	super.onResume();
    	
    	// This activity is registered before anything else, because the dialogs here are built on
    	// MyApplication.getCurrentActivity().
    	MyApplication.setCurrentActivity(this);
    	setUI();
    	
    	// The null check comes first because getStringExtra returns null when the extra is absent.
    	// The tutorial shows again on each resume while the extra is "yes" and it is not still open.
    	if(getIntent().getStringExtra("show_market_place_tutorial") != null && getIntent().getStringExtra("show_market_place_tutorial").equals("yes"))
		{
			showTutorialDialog("MarketPlace", "You can sell your produced products at the marketplace\n\n" +
				"You can also sell your products at various sites on the world map. " +
				"Notice that while the prices on this screen are fixed, on the world map sites the prices changes all the time!");
		}
    }
    
    public void setUI()
    {
    	// The list is built in onCreate and again here, so the first launch builds it twice. Each
    	// resume creates a fresh adapter from the current product data.
    	setProductsList();
    	
    	if(type == 0)
        	startVideo();
    }
   
    private void startVideo()
	{
		try 
		{
			// Restarting the video each time it completes makes it loop for as long as the screen
			// plays it.
			video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				
				@Override
				public void onCompletion(MediaPlayer mp) {
					video.start();
					
				}
			});
			// From API 26 the video is told not to request audio focus. The call is skipped on
			// older versions.
			if(Build.VERSION.SDK_INT > 25)      
        		video.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE);
			// The clip is loaded from a raw resource through an android.resource URI built from
			// the package name and the resource id. Any exception during setup is printed and
			// otherwise ignored.
			video.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" +R.raw.marketplace));
			video.start();
		} 
		catch (Exception e) 
		{
            e.printStackTrace();
        }
	}
    
    @Override
    public void onPause(){
    	super.onPause();

    }
    
   
    
    @Override
    protected void onStop() {
    	super.onStop();

    }
    
   
    
    private void setProductsList()
   	{
    	ArrayList<ProductionUnit> products;
    	
    	if(type == 0) // marketplace
    	{
    		products = ProductionManager.getInstance().getProductionUnits();
    	}
    	else
    	{
    		// A site gets only the items that getSelledItemsByName returns for its name.
    		products = ProductionManager.getInstance().getSelledItemsByName(site_name_str);
    	}
    	
    	ProductsMarketItemAdapter adapter = new ProductsMarketItemAdapter(this, products, site_id_for_price);
		resources_list.setAdapter(adapter);
   	}
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_main, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }
    
    /**
     * A two-step introduction to natural resources. Proceed swaps the general panel for the
     * resources panel. Confirm stores "res_dem_sho" as the string "true" and closes the dialog;
     * with onGoingTut set, it also finishes the activity.
     */
    public void showResourcesIntroduction(final boolean onGoingTut) 
	{
		final Dialog dialog = new Dialog(m_context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.resources_tutorial);
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

		AppResources.playSound(m_context, "social");
		
		TextView addressTV = (TextView)dialog.findViewById(R.id.address);
		addressTV.setText("Natural Resources market!");

		TextView assistant_textTV = (TextView)dialog.findViewById(R.id.assistant_text);
		assistant_textTV.setText("You can buy and sell natural resources.\n\n" +
				"resources prices update frequently, buying low and selling high can generate lots of revenues");
		
		final RelativeLayout general_tutorialRL = (RelativeLayout)dialog.findViewById(R.id.general_tutorialRL);
		final RelativeLayout reources_tutorial = (RelativeLayout)dialog.findViewById(R.id.reources_tutorial);
		
		reources_tutorial.setVisibility(View.GONE);
		general_tutorialRL.setVisibility(View.VISIBLE);
		
		Button closeBTN = (Button)dialog.findViewById(R.id.confirmBTN);
		final Button build_BT = (Button)dialog.findViewById(R.id.build_BT);
		build_BT.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				reources_tutorial.setVisibility(View.VISIBLE);
				general_tutorialRL.setVisibility(View.GONE);
			}
		});
		build_BT.setText("Proceed");
		
		
		closeBTN.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				AppResources.playSound(m_context, "general_button_click");
				
				AppResources.getSharedPrefs().edit().putString("res_dem_sho", "true").apply();
				
				if(onGoingTut)
				{
					// The activity is finished before the dialog is dismissed, and the dialog is
					// still dismissed explicitly afterwards.
					finish();
				}
				
				dialog.dismiss();
			}
		});
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		dialog.show();
		
		Handler handler = new Handler();
		// After 4 seconds the Proceed button shakes, playing the animation four times with a
		// repeat count of 3.
		handler.postDelayed(new Runnable() {
			public void run() 
			{
				Animation shake = AnimationUtils.loadAnimation(MyApplication.getCurrentActivity(), R.anim.shake);
				shake.setRepeatCount(3);
				build_BT.startAnimation(shake);
			}
		}, 4000);
	}
    
    /**
     * Maps a site name to its price id by exact, case-sensitive match. A null or empty name gives
     * 99, an unknown name gives -99, and the known names give 0 to 5. The last two names checked
     * give 5 and then 4, so the ids do not follow the order of the checks.
     */
    private int getSiteIdForPrice(String site_name)
	{
		if(site_name == null || site_name.isEmpty())
			return 99;
		else if(site_name.equals("Shanghai dock"))
			return 0;
		else if(site_name.equals("AutoNation Cars Dealership"))
			return 1;
		else if(site_name.equals("Chadstone shopping mall"))
			return 2;
		else if(site_name.equals("Jewelery boutique shop"))
			return 3;
		else if(site_name.equals("Luitpoldblock mall"))
			return 5;
		else if(site_name.equals("Mall Of America"))
			return 4;
		else
			return -99;
	}
}
