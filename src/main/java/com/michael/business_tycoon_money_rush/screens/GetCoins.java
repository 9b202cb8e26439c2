/*
 * Shows the coin packages tab and the referral entry. Each onResume calls fill_packges to refill
 * AppResources.packeges, then binds that list with a new BuyPackegesItemAdapter. The referral
 * button opens a dialog for a friend's id and referral text. The first time, a referral help
 * dialog appears as well. The dialog checks both fields before sending them through
 * RestHttpClientUsage.UpdateRefferal.
 */
package com.michael.business_tycoon_money_rush.screens;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.michael.business_tycoon_money_rush.ClientServerCommunication.RestHttpClientUsage;
import com.michael.business_tycoon_money_rush.adapters.BuyPackegesItemAdapter;
import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.classes.Help;
import com.michael.tycoons_world.R;

public class GetCoins extends Fragment{

    Context m_context;
    ListView packages;
    Button button_referral;
   
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View fragmentView = inflater.inflate(R.layout.get_coins, container, false);
		return fragmentView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		m_context = getActivity();
		packages = (ListView)getActivity().findViewById(R.id.packages_ListView);
		button_referral = (Button)getActivity().findViewById(R.id.button_referral);
		button_referral.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The referral dialog opens first, so the help appears on top of it. The help is
				// gated by AppResources.is_refferal_help_shown, and the matching preference is set
				// to true afterwards.
				OpenEnterReferalDialog(m_context);
				if (!AppResources.is_refferal_help_shown){
					AppResources.showHelpDailog(m_context, "Referral", Help.referral);
					AppResources.setValueToShredPrefrences("is_refferal_help_shown", true);
				}
			}
		});
	}
	
	
	/**
	 * The dialog stays open after a submit or a rejected entry; each press of the button runs the
	 * checks again.
	 */
	private void OpenEnterReferalDialog(final Context con) {
  	  final Dialog dialog = new Dialog(con);
  	 dialog.setContentView(R.layout.dialog_refferal);
  	dialog.setTitle("Enter friend details");
  	
  	 final EditText id = (EditText) dialog.findViewById(R.id.id);
  	 final EditText refferal = (EditText) dialog.findViewById(R.id.refferal);

  	 Button upgrade = (Button) dialog.findViewById(R.id.btnLogin);
  	 
  	upgrade.setOnClickListener(new View.OnClickListener()
  	{
        @Override
        public void onClick(View v)
        {

       	 try{
       			// If either field is empty, a toast is shown and nothing is sent.
       			if (id.getText().toString().equals("") || refferal.getText().toString().equals("")){
       				AppResources.ShowToast(con, "Please fill all fields", Toast.LENGTH_LONG);
       				return;
       			}
       		System.out.println(id.getText().toString());
       		System.out.println(AppResources.company_id);
       			
       			// The id is compared as text against String.valueOf(company_id), so it matches
       			// only when the entry equals that decimal form exactly.
       			if (id.getText().toString().equals(String.valueOf(AppResources.company_id))){
       				AppResources.ShowToast(con, "You cant refer yourself!", Toast.LENGTH_LONG);
       				return;
       			}
       			

				RestHttpClientUsage.UpdateRefferal(con,
						id.getText().toString(), refferal.getText().toString());
       	}catch(Exception e){
       		e.printStackTrace();
       		AppResources.ShowToast(con, "Sorry, There was a problem submiting... please try again later", Toast.LENGTH_LONG);
       	}
        	
  		}
  		
  	});
  	 dialog.show();
  	}
	
	@Override
	public void onResume(){
		super.onResume();
		setUI();
	}
	
	
	private void setUI() {
		setPackagesList();
	}
	/**
	 * fill_packges runs before the adapter is built, so each resume lists the current package
	 * data.
	 */
	private void setPackagesList(){
		//fill all the packages for the LV
		AppResources.fill_packges();
		BuyPackegesItemAdapter adapter = new BuyPackegesItemAdapter(m_context, AppResources.packeges, 0);
		packages.setAdapter(adapter);
	}
	
	
    @Override
    public void onPause() {
        super.onPause();
    }
}
