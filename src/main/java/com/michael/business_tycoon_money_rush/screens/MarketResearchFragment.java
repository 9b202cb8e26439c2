/*
 * Search screen that looks up one company by numeric ID or one country by name. The radio group
 * switches between the two modes, changing which result panel is visible, the input type, the hint
 * and the autocomplete options. The search button sends the request through RestHttpClientUsage.
 * Results come back as a local "UpdateMarketResearch" broadcast, which onNotice receives only
 * while the fragment is resumed and writes into the company or country fields according to its
 * "type" extra. Each onResume checks the Companies button again.
 */
package com.michael.business_tycoon_money_rush.screens;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.michael.business_tycoon_money_rush.ClientServerCommunication.RestHttpClientUsage;
import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.classes.CountryCodes;
import com.michael.tycoons_world.R;

import org.json.JSONException;

public class MarketResearchFragment extends Fragment{
	Context m_context;
	TextView Name_val,country_val,rank_val,level_val,rank,level,companies_num_val,top_companies_val,net_worth_val,alliance_idVal;
	LinearLayout  countriesRL, companiesRL, name_country;
	Button search;
	RadioButton Companies,Countries;
	RadioGroup radioGroup1;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		return inflater.inflate(R.layout.market_research_new, container, false);
	}
	
	private void setOptionsForAutoComplete(AutoCompleteTextView autoComText, String countriesString) {
        // The options are one comma-separated string; each piece becomes one autocomplete entry.
        String[] countries = countriesString.split(",");

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                getActivity(),android.R.layout.simple_list_item_1, countries);
        
        autoComText.setAdapter(adapter);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		m_context = getActivity();
		
		Companies = (RadioButton)getActivity().findViewById(R.id.Companies);
		Countries = (RadioButton)getActivity().findViewById(R.id.Countries);
		radioGroup1 = (RadioGroup)getActivity().findViewById(R.id.radioGroup1);
		Name_val = (TextView)getActivity().findViewById(R.id.Name_val);
		country_val = (TextView)getActivity().findViewById(R.id.country_val);
		rank_val = (TextView)getActivity().findViewById(R.id.rank_val);
		level_val = (TextView)getActivity().findViewById(R.id.level_val);
		rank = (TextView)getActivity().findViewById(R.id.rank);
		level = (TextView)getActivity().findViewById(R.id.level);
		
		net_worth_val = (TextView)getActivity().findViewById(R.id.net_worth_val);
		alliance_idVal = (TextView)getActivity().findViewById(R.id.alliance_idVal);

		// Unlike the other views, the search field is looked up in this fragment's own view.
		final AutoCompleteTextView id = (AutoCompleteTextView)getView().findViewById(R.id.id);
		search = (Button)getActivity().findViewById(R.id.search);
		
		countriesRL = (LinearLayout)getActivity().findViewById(R.id.countriesRL);
		companies_num_val  = (TextView)getActivity().findViewById(R.id.companies_num_val);
		
		top_companies_val  = (TextView)getActivity().findViewById(R.id.top_companies_val);
		companiesRL = (LinearLayout)getActivity().findViewById(R.id.companiesRL);
		
		rank_val = (TextView)getActivity().findViewById(R.id.rank_val);
		level_val = (TextView)getActivity().findViewById(R.id.level_val);
		net_worth_val = (TextView)getActivity().findViewById(R.id.net_worth_val);
		alliance_idVal = (TextView)getActivity().findViewById(R.id.alliance_idVal);
		
		radioGroup1.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				AppResources.playSound(m_context, "general");
				
				// check which radio button is selected
				id.setText("");
				
				// Company mode shows the company panel, blanks the previous company result and
				// limits the field to digits with no autocomplete options.
				if(Companies.isChecked())
				{
					countriesRL.setVisibility(View.GONE);
					companiesRL.setVisibility(View.VISIBLE);
										
					Name_val.setText("");
					country_val.setText("");
					rank_val.setText("");
					level_val.setText("");
					
					level_val.setVisibility(View.VISIBLE);
					net_worth_val.setVisibility(View.VISIBLE);
					alliance_idVal.setVisibility(View.VISIBLE);
					
					id.setInputType(InputType.TYPE_CLASS_NUMBER);
					id.setHint("Enter company ID");
					setOptionsForAutoComplete(id, "");
				}
				else if(Countries.isChecked())
				{
					// Country mode shows the country panel and hides the company-only values, with
					// country names offered as autocomplete options.
					countriesRL.setVisibility(View.VISIBLE);
					companiesRL.setVisibility(View.GONE);
					
					id.setInputType(InputType.TYPE_CLASS_TEXT);
					id.setHint("Enter country name");
					
					setOptionsForAutoComplete(id, CountryCodes.countriesStr);
					
					level_val.setVisibility(View.GONE);
					net_worth_val.setVisibility(View.GONE);
					alliance_idVal.setVisibility(View.GONE);
				}
			}
		});
		
		search.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AppResources.playSound(m_context, "general");
				
				try {
				// An empty field only shows a toast, and no request is sent.
				if(id.getText().toString().isEmpty())
				{
					AppResources.ShowToast(m_context, "Please enter search details", Toast.LENGTH_SHORT);
				}
				else
				{
					if(Companies.isChecked())
					{
						int company_id = 0;
						try {
							// Integer.valueOf throws for anything that is not a whole number
							// within int range. For example, "3000000000" is over 2147483647 and
							// gives the toast instead of a request.
							company_id = Integer.valueOf(id.getText().toString());
						} catch (NumberFormatException e) {
							AppResources.ShowToast(m_context, "company id must be a valid number and no more then 10 digits", Toast.LENGTH_SHORT);
							return;
						}
						// Only a JSONException from either request is caught here, and it is just
						// printed.
						RestHttpClientUsage.getCompanyDataByID(getActivity(), company_id);
					}
					
					else
					{
						RestHttpClientUsage.getCountryData(getActivity(), id.getText().toString());
					}
				}
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
		});
		
		// The screen opens in company mode before any radio change has fired.
		countriesRL.setVisibility(View.GONE);
		companiesRL.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// Registered in onResume and removed in onPause, so a result that arrives while the
		// fragment is paused is not shown.
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onNotice, new IntentFilter("UpdateMarketResearch"));
		
		setUI();
	}
	
	@Override
	public void onPause() {
		
		super.onPause();
		
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onNotice);
	}
	
	private void setUI()
	{
		// setChecked(true) fires the group listener and applies company mode only when Companies
		// was not already checked. Otherwise the current fields and input are kept.
		Companies.setChecked(true);
	}
	
	private BroadcastReceiver onNotice = new BroadcastReceiver() {
		  @Override
		  public void onReceive(Context context, Intent intent) {
			   // Only "company" selects the company fields; any other type is treated as a country
			   // result.
			   String type = intent.getExtras().getString("type");
			   if(type.equals("company"))
			   {
				   Name_val.setText(intent.getExtras().getString("company_name"));
				   country_val.setText(intent.getExtras().getString("country"));
				   rank_val.setText(String.valueOf(intent.getExtras().getInt("world_rank")));
				   level_val.setText(String.valueOf(intent.getExtras().getInt("level")));
				   // The net worth is read as a long, formatted with formatAsMoney and prefixed
				   // with "$".
				   net_worth_val.setText(String.valueOf("$" + AppResources.formatAsMoney(intent.getExtras().getLong("net_worth"))));
				   
				   // Bundle.getInt returns 0 for a missing key, so a missing alliance ID also
				   // shows "no alliance".
				   if(intent.getExtras().getInt("alliance_id") == 0)
					   alliance_idVal.setText("no alliance");
				   else
					   alliance_idVal.setText(""+intent.getExtras().getInt("alliance_id"));
				   
				   level_val.setVisibility(View.VISIBLE);
				   net_worth_val.setVisibility(View.VISIBLE);
				   alliance_idVal.setVisibility(View.VISIBLE);
			   }
			   else
			   {
				   companies_num_val.setText(String.valueOf(intent.getExtras().getInt("number_of_companies")));
				   top_companies_val.setText(intent.getExtras().getString("top_companies"));
			   }
		   }
	};
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
			
		// HomeActivity.tabToShow is set to 0 on every visibility change, whether the fragment is
		// becoming visible or hidden.
		HomeActivity.tabToShow = 0;
	}
}
