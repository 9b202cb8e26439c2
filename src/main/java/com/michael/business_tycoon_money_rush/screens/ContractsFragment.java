/*
 * Fragment that lists ContractsManager's contracts in a ListView through ContractsItemAdapter, or
 * shows a level-3 requirement notice instead. It registers for contract events in onResume and
 * drops them, together with the adapter, in onPause. Every event only redraws the visible rows.
 * The first time the tab becomes visible while MyApplication.showContractsTut is set, it shows a
 * tutorial dialog. updateSingleRow writes a countdown or end state straight into one on-screen
 * row.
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
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.michael.business_tycoon_money_rush.adapters.ContractsItemAdapter;
import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.classes.Contract;
import com.michael.business_tycoon_money_rush.classes.ContractsManager;
import com.michael.business_tycoon_money_rush.classes.MyApplication;
import com.michael.business_tycoon_money_rush.interfaces.IContractsStatusListener;
import com.michael.business_tycoon_money_rush.interfaces.IListViewUpdated;
import com.michael.tycoons_world.R;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class ContractsFragment extends Fragment implements IListViewUpdated, IContractsStatusListener {

    ListView contracts_list;
    Context m_context;
    TextView requireTV;
    ContractsItemAdapter adapter;
    private boolean enableTimer = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.contracts_fragment_layout, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        m_context = getActivity();
        // These views are looked up through the activity, not through the inflated rootView, so
        // they exist only once the fragment's layout is attached.
        contracts_list = getActivity().findViewById(R.id.LV);
        requireTV = getActivity().findViewById(R.id.requireTV);
        RelativeLayout reqRL = (RelativeLayout) getActivity().findViewById(R.id.reqRL);
        // Below level 3 no adapter is made here. onResume still builds one, but the list stays
        // hidden.
        if (3 <= AppResources.level) {
            contracts_list.setVisibility(View.VISIBLE);
            reqRL.setVisibility(View.GONE);
            setContractsAdapter();
        } else {
            contracts_list.setVisibility(View.GONE);
            reqRL.setVisibility(View.VISIBLE);
            requireTV.setText("CONTRACTS REQUIRE LEVEL 3");
        }
        enableTimer = true;

    }

    private void setContractsAdapter() {
        // Each call builds a new adapter over the manager's current list and passes this fragment
        // as the last two arguments.
        adapter = new ContractsItemAdapter(getActivity(), ContractsManager.getInstance().getContracts(), this, this);
        contracts_list.setAdapter(adapter);
    }

    @Override
    public void ListViewUpdated() {
        // invalidateViews redraws the existing rows without replacing the adapter.
        contracts_list.invalidateViews();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Records this tab as index 3 whenever it becomes visible.
            HomeActivity.tabToShow = 3;
            if (MyApplication.showContractsTut) {
                // The flag is cleared before the dialog shows, so the tutorial appears only once
                // per flag set. The 200 ms delay lets the tab finish switching first.
                MyApplication.showContractsTut = false;

                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showContractsIntroduction();
                    }
                }, 200);
            }
        }
    }

    public void showContractsIntroduction() {

        // m_context is null until onActivityCreated runs, so the current activity is used as a
        // fallback. With neither one available, no dialog is shown.
        Context c = m_context;
        if (c == null) {
            if (MyApplication.getCurrentActivity() != null) {
                c = MyApplication.getCurrentActivity();
            } else c = null;
        }
        if (c != null) {


            final Dialog dialog = new Dialog(c);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.contracts_tutorial);
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            AppResources.playSound(c, "social");

            TextView title = dialog.findViewById(R.id.address);
            title.setText("new feature: CONTRACTS");
            Button closebtn = dialog.findViewById(R.id.confirmBTN);
            TextView assistant_text = dialog.findViewById(R.id.assistant_text);
            assistant_text.setText("Here you can see a list of running contracts.\nParticipate in contracts in order to win valuable items in major discount\n");
            RelativeLayout rl_contracts_first = dialog.findViewById(R.id.rl_contracts_first);
            RelativeLayout rl_contract_example = dialog.findViewById(R.id.rl_contract_example);
            rl_contract_example.setVisibility(View.GONE);
            Button demo = dialog.findViewById(R.id.build_BT);


            // Closing sets the army tutorial flag and moves the action bar to navigation item 6.
            closebtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyApplication.showArmyTutorial = true;
                    getActivity().getActionBar().setSelectedNavigationItem(6);
                    dialog.dismiss();
                }
            });
            // The demo button stores "contracts_demo_shoed" as "true" and swaps the first panel
            // for the example panel inside the same dialog.
            demo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppResources.playSound(m_context, "general_button_click");
                    AppResources.getSharedPrefs().edit().putString("contracts_demo_shoed", "true").apply();
                    rl_contracts_first.setVisibility(View.GONE);
                    rl_contract_example.setVisibility(View.VISIBLE);

                }
            });


            // The dialog can only be closed with its close button.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.show();
        }
    }

    private void showDemoDialog() {
        // Shows the contract_demo layout in a dialog on the current activity, which the confirm
        // button dismisses.
        final Dialog dialog = new Dialog(MyApplication.getCurrentActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.contract_demo);
        Button confirm = dialog.findViewById(R.id.confirmBTN);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        ContractsManager.getInstance().registerContractsEvents(this);
        setContractsAdapter();
        adapter.setEnableCounter(true);

    }

    @Override
    public void onPause() {
        super.onPause();
        ContractsManager.getInstance().unRegisterContractsEvents(this);
        adapter.setEnableCounter(false);
        cancelContractsAdapter();
    }

    private void cancelContractsAdapter() {
        adapter = null;
    }

    @Override
    public void ContractsDataReceived(ArrayList<Contract> contractList) {
        contracts_list.invalidateViews();
    }

    @Override
    public void NewContractsReceivedCompleted(ArrayList<Contract> contractList) {
        contracts_list.invalidateViews();
    }

    @Override
    public void OnContractsChanged() {
        if(contracts_list!=null)
            contracts_list.invalidateViews();
    }

    /**
     * result_id is an adapter position, and the child index is that position minus the first
     * visible one. For example, position 7 with position 5 at the top gives child 2. Rows off
     * screen have no child and are skipped.
     */
    public void updateSingleRow(int result_id, long rtime, Contract contract) {
        View v = contracts_list.getChildAt(result_id -
                contracts_list.getFirstVisiblePosition());
        if (v == null) {
            return;
        }
        TextView time_to_end = (TextView) v.findViewById(R.id.time_to_end);
        if (rtime > 0) {
            try {
                time_to_end.setText("" + String.format("%d min, %d sec",
                        TimeUnit.MILLISECONDS.toMinutes(rtime),
                        TimeUnit.MILLISECONDS.toSeconds(rtime) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(rtime))));
            }catch (NullPointerException e){

            }

        } else {
            if(contract.isClaimed){
                time_to_end.setText("Claimed");
            }else{
                if(contract.participating)
                time_to_end.setText("Ended - waiting results");
                else
                    time_to_end.setText("Ended");
            }
        }

    }

}
