/*
 * Shows the player's alliance: its name with id, slogan, rank, score, flag and member list, or a
 * screen for having no alliance, or a screen for when alliance details could not be loaded. State
 * comes from the static AppResources.my_alliance and the shared-preferences flag "in_alliance".
 * onActivityCreated looks up the views and picks one of the three screens. The create, update,
 * invite and leave dialogs send their requests through RestHttpClientUsage. Local broadcasts
 * handled by onNotice redraw the screen from my_alliance. The receiver is registered in onResume
 * and unregistered in onPause, so broadcasts that arrive while the fragment is paused are not
 * handled.
 */
package com.michael.business_tycoon_money_rush.screens;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.michael.business_tycoon_money_rush.ClientServerCommunication.RestHttpClientUsage;
import com.michael.business_tycoon_money_rush.adapters.AllianceMemberItemAdapter;
import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.classes.CountryCodes;
import com.michael.business_tycoon_money_rush.classes.Help;
import com.michael.business_tycoon_money_rush.classes.MyApplication;
import com.michael.business_tycoon_money_rush.classes.WorldCompany;
import com.michael.business_tycoon_money_rush.interfaces.IAllianceMemberrmoved;
import com.michael.business_tycoon_money_rush.utils.DialogUtils;
import com.michael.tycoons_world.R;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * Implements IAllianceMemberrmoved so that the member adapter built in setMembersList can call
 * back into this fragment through onMemberRemoved after a member is removed.
 */
public class MyAlliance extends Fragment implements IAllianceMemberrmoved {
    /**
     * Set in onActivityCreated and null before that. Every dialog and toast in this class uses it
     * except showInfoDialog, which uses MyApplication.getCurrentActivity().
     */
    Context m_context;
    TextView allianceNameTV, allianceSloganTV, allianceMembersNumTV, allianceScoreTV, rankingTV;
    ListView membersLV;
    LinearLayout myAllianceRL, allianceMembersLL, infoContainer;
    ImageView allianceFlagIV;
    FrameLayout flInviteFriends, flLeaveCreateAlliance, flRankings;
    TextView noAllianceTV, tvLeaveCreateAlliance;
    Button editAllianceBT;
    /**
     * Kept as a field so that onMemberRemoved can reattach the same instance. It stays null if the
     * alliance had no member list when setMembersList ran.
     */
    AllianceMemberItemAdapter adapter;
    /**
     * Comma-separated country names that become autocomplete suggestions in the create dialog when
     * the player's country is unknown. Because the string is split on commas, no single entry may
     * contain a comma.
     */
    public String countriesStr = "Afghanistan,Albania,Algeria,American Samoa,Andorra,Angola,Anguilla,Antarctica,Antigua & Barbuda,Argentina,Armenia,Aruba,Ascension Island,Australia,Austria,Azerbaijan,Bahamas,Bahrain,Bangladesh,Barbados,Belarus,Belgium,Belize,Benin,Bermuda,Bhutan,Bolivia,Bosnia & Herzegovina,Botswana,Bouvet Island,Brazil,British Indian Ocean Territory,British Virgin Islands,Brunei,Bulgaria,Burkina Faso,Burundi,Cambodia,Cameroon,Canada,Canary Islands,Cape Verde,Caribbean Netherlands,Cayman Islands,Central African Republic,Ceuta & Melilla,Chad,Chile,China,Christmas Island,Clipperton Island,Cocos (Keeling) Islands,Colombia,Comoros,Congo - Brazzaville,Congo - Kinshasa,Cook Islands,Costa Rica,Croatia,Cuba,Curaçao,Cyprus,Czechia,Côte d’Ivoire,Denmark,Diego Garcia,Djibouti,Dominica,Dominican Republic,Ecuador,Egypt,El Salvador,Equatorial Guinea,Eritrea,Estonia,Eswatini,Ethiopia,Falkland Islands (Islas Malvinas),Faroe Islands,Fiji,Finland,France,French Guiana,French Polynesia,French Southern Territories,Gabon,Gambia,Georgia,Germany,Ghana,Gibraltar,Greece,Greenland,Grenada,Guadeloupe,Guam,Guatemala,Guernsey,Guinea,Guinea-Bissau,Guyana,Haiti,Heard & McDonald Islands,Honduras,Hong Kong,Hungary,Iceland,India,Indonesia,Iran,Iraq,Ireland,Isle of Man,Israel,Italy,Jamaica,Japan,Jersey,Jordan,Kazakhstan,Kenya,Kiribati,Kosovo,Kuwait,Kyrgyzstan,Laos,Latvia,Lebanon,Lesotho,Liberia,Libya,Liechtenstein,Lithuania,Luxembourg,Macao,Madagascar,Malawi,Malaysia,Maldives,Mali,Malta,Marshall Islands,Martinique,Mauritania,Mauritius,Mayotte,Mexico,Micronesia,Moldova,Monaco,Mongolia,Montenegro,Montserrat,Morocco,Mozambique,Myanmar (Burma),Namibia,Nauru,Nepal,Netherlands,New Caledonia,New Zealand,Nicaragua,Niger,Nigeria,Niue,Norfolk Island,North Korea,North Macedonia,Northern Mariana Islands,Norway,Oman,Pakistan,Palau,Palestine,Panama,Papua New Guinea,Paraguay,Peru,Philippines,Pitcairn Islands,Poland,Portugal,Puerto Rico,Qatar,Romania,Russia,Rwanda,Réunion,Samoa,San Marino,Saudi Arabia,Senegal,Serbia,Seychelles,Sierra Leone,Singapore,Sint Maarten,Slovakia,Slovenia,Solomon Islands,Somalia,South Africa,South Georgia & South Sandwich Islands,South Korea,South Sudan,Spain,Sri Lanka,St. Barthélemy,St. Helena,St. Kitts & Nevis,St. Lucia,St. Martin,St. Pierre & Miquelon,St. Vincent & Grenadines,Sudan,Suriname,Svalbard & Jan Mayen,Sweden,Switzerland,Syria,São Tomé & Príncipe,Taiwan,Tajikistan,Tanzania,Thailand,Timor-Leste,Togo,Tokelau,Tonga,Trinidad & Tobago,Tristan da Cunha,Tunisia,Turkey,Turkmenistan,Turks & Caicos Islands,Tuvalu,U.S. Outlying Islands,U.S. Virgin Islands,Uganda,Ukraine,United Arab Emirates,United Kingdom,United States,Uruguay,Uzbekistan,Vanuatu,Vatican City,Venezuela,Vietnam,Wallis & Futuna,Western Sahara,Yemen,Zambia,Zimbabwe,Åland Islands";

    /**
     * One receiver serves both actions and chooses its branch from the "type" extra, not from the
     * intent action. Every broadcast it gets must carry a string "type" extra, because getExtras()
     * and that value are used without checks.
     */
    private BroadcastReceiver onNotice = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // setAllianceGUI reads AppResources.my_alliance without a null check, so the alliance
            // must already be stored there when either broadcast arrives. Only the create case
            // also shows the new-alliance help dialog.
            if (intent.getExtras().getString("type").equals("AfterCreateAlliance")) {
                updateUserAlliance();
                AppResources.showHelpDailog(m_context, "Alliance", Help.new_alliance);
            } else if (intent.getExtras().getString("type").equals("AfterUpdateAlliance")) {
                updateUserAlliance();
            }
        }
    };

    /**
     * Delegates to setAllianceGUI, which rebuilds every alliance view and click listener from the
     * current my_alliance.
     */
    private void updateUserAlliance() {
        setAllianceGUI();
    }

    /**
     * Only inflates the layout. The views are looked up later in onActivityCreated, when the
     * fragment view is attached to the activity.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bndl) {
        View v = inflater.inflate(R.layout.my_alliance_new, container, false);

        return v;
    }

    /**
     * Looks up views through getActivity().findViewById, which searches the activity's whole
     * hierarchy. Because of that, these ids must be unique across the activity, not only within
     * this fragment's layout.
     */
    @Override
    public void onActivityCreated(Bundle bndl) {
        super.onActivityCreated(bndl);
        m_context = getActivity();
        flInviteFriends = (FrameLayout) getActivity().findViewById(R.id.flInviteFriends);
        editAllianceBT = (Button) getActivity().findViewById(R.id.editAllianceBT);
        flLeaveCreateAlliance = (FrameLayout) getActivity().findViewById(R.id.flLeaveCreateAlliance);
        allianceNameTV = (TextView) getActivity().findViewById(R.id.allianceNameTV);
        tvLeaveCreateAlliance = (TextView) getActivity().findViewById(R.id.tvLeaveCreateAlliance);
        flRankings = (FrameLayout) getActivity().findViewById(R.id.flRankings);
        allianceSloganTV = (TextView) getActivity().findViewById(R.id.allianceSloganTV);
        allianceMembersNumTV = (TextView) getActivity().findViewById(R.id.allianceMembersNumTV);
        allianceScoreTV = (TextView) getActivity().findViewById(R.id.allianceScoreTV);
        rankingTV = (TextView) getActivity().findViewById(R.id.rankingTV);
        membersLV = (ListView) getActivity().findViewById(R.id.membersLV);
        myAllianceRL = (LinearLayout) getActivity().findViewById(R.id.myAllianceRL);
        allianceMembersLL = (LinearLayout) getActivity().findViewById(R.id.allianceMembersLL);
        noAllianceTV = (TextView) getActivity().findViewById(R.id.noAllianceTV);
        allianceFlagIV = (ImageView) getActivity().findViewById(R.id.allianceFlagIV);
        infoContainer = (LinearLayout) getActivity().findViewById(R.id.infoContainer);

        // flRankings is the only view here checked for null. Every other view is used as if the
        // layout always contains it.
        if (flRankings != null) {
            flRankings.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), AllinaceRankings.class);
                    startActivity(intent);
                }
            });
        }

        // Chooses one of three screens. A cached alliance gives the full view. With no cached
        // alliance but "in_alliance" set to true, the fetch-failure screen is shown. Otherwise the
        // no-alliance screen is shown. For example, a player who joined an alliance but started
        // offline has the flag set to true and no cached alliance, so they get the fetch-failure
        // screen.
        if (AppResources.my_alliance != null) {
            setAllianceGUI();
        } else {
            if (AppResources.getSharedPrefs().getBoolean("in_alliance", false))
                setInAllianceWithFetchIssue();
            else
                updateGuiToNoAlliance();
        }

    }

    /**
     * Used when the preferences say the player is in an alliance but no alliance object is loaded.
     * The leave/create button is disabled here, so the player cannot act on an alliance whose
     * details are unknown. Any exception thrown while updating the views is caught, and nothing
     * further is done with it.
     */
    private void setInAllianceWithFetchIssue() {
        try {
            tvLeaveCreateAlliance.setText("Leave");
            flLeaveCreateAlliance.setEnabled(false);
            infoContainer.setVisibility(View.GONE);
            noAllianceTV.setText("Could not fetch alliance details, Make sure you are connected to the internet and re-open the game");
            flInviteFriends.setVisibility(View.GONE);
            myAllianceRL.setVisibility(View.GONE);
            allianceMembersLL.setVisibility(View.GONE);
            membersLV.setVisibility(View.GONE);
            editAllianceBT.setVisibility(View.GONE);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Precondition: AppResources.my_alliance is non-null. The title is the name followed by " #"
     * and the id, so an alliance named "Sharks" with id 42 shows "Sharks #42". Rank and score are
     * turned into text by appending an empty string.
     */
    private void setAllianceGUI() {
        tvLeaveCreateAlliance.setText("LEAVE");
        allianceNameTV.setText(AppResources.my_alliance.getName() + " #" + AppResources.my_alliance.getId());
        allianceSloganTV.setText(AppResources.my_alliance.getSlogan());
        rankingTV.setText(AppResources.my_alliance.getRank() + "");
        allianceScoreTV.setText(AppResources.my_alliance.getScore() + "");
        // CountryCodes maps the alliance's country name to a code. The sentinel "Not found"
        // selects the generic flag. Otherwise the lower-cased code is used as a drawable name, so
        // a code "FR" would look up drawable "fr".
        CountryCodes countryCodes = new CountryCodes();
        String countryCode = countryCodes.getCode(AppResources.my_alliance.getCountry());
        if (countryCode.equals("Not found")) allianceFlagIV.setImageResource(R.drawable.general_flag);
        else {
            // getIdentifier returns 0 when the package has no drawable with that name. The next
            // line then falls back to the generic flag rather than setting an invalid resource.
            final int resID = getActivity().getApplicationContext().getResources().getIdentifier(countryCode.toLowerCase(), "drawable", getActivity().getApplicationContext().getPackageName());
            if (resID == 0) allianceFlagIV.setImageResource(R.drawable.general_flag);
            else
                allianceFlagIV.setImageResource(resID);
        }


        // A null member list is shown as a count of "0" rather than failing. setMembersList skips
        // the adapter in the same case.
        if (AppResources.my_alliance.getMembers() != null)
            allianceMembersNumTV.setText(AppResources.my_alliance.getMembers().size() + "");
        else allianceMembersNumTV.setText("0");

        myAllianceRL.setVisibility(View.VISIBLE);
        infoContainer.setVisibility(View.VISIBLE);
        allianceMembersLL.setVisibility(View.VISIBLE);
        flInviteFriends.setVisibility(View.VISIBLE);

        noAllianceTV.setVisibility(View.GONE);

        // The adapter is attached before the list is made visible, so the list never appears
        // without its rows.
        setMembersList();
        membersLV.setVisibility(View.VISIBLE);

        // setOnClickListener replaces any earlier listener, so calling this method again does not
        // stack handlers.
        flInviteFriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInviteToalliance();
            }
        });

        // This replaces the "Create Alliance" handler set by updateGuiToNoAlliance. After a create
        // broadcast, the same button therefore leaves the alliance.
        flLeaveCreateAlliance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLeaveAllinace();
            }
        });

        // Only the company that created the alliance sees the edit button. It opens the shared
        // create dialog in update mode.
        if (AppResources.my_alliance.getCreator_id() == AppResources.company_id) {
            editAllianceBT.setVisibility(View.VISIBLE);
            editAllianceBT.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showCreateAllianceDialog(true);
                }
            });
        } else editAllianceBT.setVisibility(View.GONE);

    }

    /**
     * Builds a new adapter on every call and passes this fragment as the removal callback. When
     * the member list is null, whatever adapter was attached before stays in place.
     */
    private void setMembersList() {
        if (AppResources.my_alliance.getMembers() != null) {
            adapter = new AllianceMemberItemAdapter(m_context, AppResources.my_alliance.getMembers(), this);
            membersLV.setAdapter(adapter);
        }
    }

    /**
     * Both actions are registered with the same receiver object. The single unregisterReceiver
     * call in onPause removes both registrations, because LocalBroadcastManager drops every filter
     * registered for that receiver.
     */
    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onNotice, new IntentFilter("AfterCreateAlliance"));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onNotice, new IntentFilter("AfterUpdateAlliance"));

        setUI();

    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onNotice);
    }

    /**
     * Splits the options on commas, and each piece becomes one suggestion row. For example,
     * "Chad,Chile" gives the two suggestions "Chad" and "Chile".
     */
    private void setOptionsForAutoComplete(AutoCompleteTextView et, String options) {
        String[] neededData = options.split(",");
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, neededData);
        et.setAdapter(adapter);
    }

    /**
     * One dialog layout serves both creating and editing. In create mode the cost row is shown and
     * the purchase is checked with AppResources.validateBuy before the request is sent. In update
     * mode the cost row is hidden, the fields are prefilled from my_alliance, and updateAlliance
     * is called with the alliance id. The dialog closes as soon as the request call returns
     * without throwing. Redrawing the screen is left to the broadcast receiver.
     */
    private void showCreateAllianceDialog(boolean is_update) {
        Dialog dialog;

        dialog = new Dialog(m_context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.alliance_create_dialog);

        EditText nameET = (EditText) dialog.findViewById(R.id.nameET);
        EditText sloganET = (EditText) dialog.findViewById(R.id.sloganET);

        EditText passwordET = (EditText) dialog.findViewById(R.id.passwordET);
        AutoCompleteTextView countryET = (AutoCompleteTextView) dialog.findViewById(R.id.countryET);
        LinearLayout costLL = (LinearLayout) dialog.findViewById(R.id.costLL);

        LinearLayout passwordLL = (LinearLayout) dialog.findViewById(R.id.passwordLL);

        CheckBox r_pass_cb = (CheckBox) dialog.findViewById(R.id.r_pass_cb);

        CheckBox same_country_cb = (CheckBox) dialog.findViewById(R.id.same_country_cb);

        ImageView r_pass_iv = (ImageView) dialog.findViewById(R.id.r_pass_in);
        ImageView same_country_i = (ImageView) dialog.findViewById(R.id.same_country_i);

        ImageView close_bt = (ImageView) dialog.findViewById(R.id.close_bt);
        close_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        r_pass_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInfoDialog("Require pass to join", "enable this option if you only allow players who enter a password to join your alliance");
            }
        });

        same_country_i.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInfoDialog("Allow players from your country only", "enable this option if you only allow players from your country to join the alliance");
            }
        });

        // The password row follows the checkbox state. The checkbox is not prefilled in update
        // mode, so the password must be entered again each time it is required.
        r_pass_cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (r_pass_cb.isChecked()) {
                    passwordLL.setVisibility(View.VISIBLE);
                } else passwordLL.setVisibility(View.GONE);
            }
        });


        // A known player country fills the field and locks it. Only when the player's country is
        // missing does the field get its hint and the autocomplete list.
        if (AppResources.player_country != null && !AppResources.player_country.isEmpty()) {
            countryET.setText(AppResources.player_country);
            countryET.setEnabled(false);
        } else {
            countryET.setHint("enter country name");
            setOptionsForAutoComplete(countryET, countriesStr);
        }

        final Button createBT = (Button) dialog.findViewById(R.id.createBT);


        // This block runs after the country block on purpose, so in update mode the alliance's
        // stored country replaces the player's country in the field. The field stays disabled if
        // the player's country is known.
        if (is_update) {
            createBT.setText("Update");
            costLL.setVisibility(View.GONE);
            nameET.setText(AppResources.my_alliance.getName());
            sloganET.setText(AppResources.my_alliance.getSlogan());
            countryET.setText(AppResources.my_alliance.getCountry());
        }


        createBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validateInput();
            }

            // The checks run in order, and only the first failure is reported as a toast. The
            // order is name, slogan, country, then the password, which must be non-empty when
            // required and at most 15 characters. For example, a 16-character password is rejected
            // and a 15-character one is accepted.
            private void validateInput() {
                if (nameET.getText() != null && !nameET.getText().toString().isEmpty()) {
                    if (sloganET.getText() != null && !sloganET.getText().toString().isEmpty()) {
                        // Besides being non-empty, the country text must not be the literal string
                        // "enter country name", which is also the hint set above.
                        if (countryET.getText() != null && !countryET.getText().toString().isEmpty() && !countryET.getText().toString().equals("enter country name")) {
                            if (r_pass_cb.isChecked() && passwordET.getText().toString().isEmpty()) {
                                AppResources.ShowToast(m_context, "Please enter required password", Toast.LENGTH_SHORT);
                            } else {
                                if (r_pass_cb.isChecked() && passwordET.getText().toString().length() > 15) {
                                    AppResources.ShowToast(m_context, "Please enter password less than 15 characters", Toast.LENGTH_SHORT);
                                } else {
                                    if (is_update) {
                                        try {
                                            // Uses the field text, and falls back to
                                            // AppResources.player_country when the field is empty.
                                            String country_txt = countryET.getText().toString() != null && !countryET.getText().toString().isEmpty() ? countryET.getText().toString() : AppResources.player_country;
                                            String password = passwordField();
                                            int only_player_country = only_country();
                                            RestHttpClientUsage.updateAlliance(m_context, AppResources.my_alliance.getId(), nameET.getText().toString(), sloganET.getText().toString(), country_txt, only_player_country, password);
                                            dialog.dismiss();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        // validateBuy returns an empty string when the purchase is
                                        // allowed. Any other value is an error message, which is
                                        // shown as a toast, and no request is sent.
                                        String buyError = AppResources.validateBuy(0, AppResources.CREATE_ALLIANCE_ACTIONS_COST, AppResources.CREATE_ALLIANCE_COST, false);
                                        if (buyError.isEmpty()) {
                                            try {
                                                String password = passwordField();
                                                int only_player_country = only_country();

                                                RestHttpClientUsage.createAlliance(m_context, nameET.getText().toString(), sloganET.getText().toString(), countryET.getText().toString(), only_player_country, password);
                                                dialog.dismiss();

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            AppResources.ShowToast(m_context, buyError, Toast.LENGTH_SHORT);
                                        }
                                    }

                                }
                            }
                        } else
                            AppResources.ShowToast(m_context, "Please enter country", Toast.LENGTH_SHORT);
                    } else
                        AppResources.ShowToast(m_context, "Please enter alliance slogan", Toast.LENGTH_SHORT);
                } else
                    AppResources.ShowToast(m_context, "Please enter alliance name", Toast.LENGTH_SHORT);
            }

            // Password is only sent when the "require password" option is checked
            private String passwordField() {
                return !r_pass_cb.isChecked() ? "" : passwordET.getText().toString();
            }

            // Turns the same-country checkbox into the integer flag sent to the server: 1 when
            // checked and 0 otherwise.
            private int only_country() {
                return same_country_cb.isChecked() ? 1 : 0;
            }


        });
        dialog.show();
    }

    /**
     * Opens on the current activity from MyApplication and plays the "social" sound. The dialog
     * cannot be cancelled by touching outside it or pressing back, so only the CONFIRM button
     * closes it.
     */
    private void showInfoDialog(String title, String payload) {
        final Dialog dialog = new Dialog(MyApplication.getCurrentActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_on_board);
        AppResources.playSound(MyApplication.getCurrentActivity(), "social");
        TextView tv1 = dialog.findViewById(R.id.address);
        tv1.setText(title);
        TextView tv2 = dialog.findViewById(R.id.assistant_text);
        tv2.setText(payload);

        Button okBT = (Button) dialog.findViewById(R.id.build_BT);
        okBT.setText("CONFIRM");
        okBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * The target company can be chosen in two ways: from a spinner of known companies, or by
     * typing an id after ticking id_pass_cb. Ticking the box shows the id field and disables the
     * spinner, and unticking it reverses both.
     */
    private void showInviteToalliance() {
        Dialog dialog;

        dialog = new Dialog(m_context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_invite_friend_to_alliance);

        Spinner idET = (Spinner) dialog.findViewById(R.id.idET);
        CheckBox id_pass_cb = (CheckBox) dialog.findViewById(R.id.id_pass_cb);
        EditText player_id = (EditText) dialog.findViewById(R.id.player_id);
        player_id.setVisibility(View.GONE);

        id_pass_cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (id_pass_cb.isChecked()) {
                    player_id.setVisibility(View.VISIBLE);
                    idET.setEnabled(false);
                } else {
                    player_id.setVisibility(View.GONE);
                    idET.setEnabled(true);
                }
            }
        });

        // Each label has the form name(id) country, so a company named "Acme" with id 17 in
        // "Spain" becomes "Acme(17) Spain". The invite handler later reads the id back from
        // between the first pair of parentheses, so that format must stay in step with the
        // parsing. AppResources.world_companies must be non-null for this loop to run.
        ArrayList<WorldCompany> world_companies = AppResources.world_companies;
        ArrayList<String> companies = new ArrayList<>();
        for (WorldCompany c : world_companies) {
            companies.add(c.name + "(" + c.id + ") " + c.country);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, companies);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        idET.setAdapter(adapter);

        RelativeLayout include_pass_rl = (RelativeLayout) dialog.findViewById(R.id.include_pass_rl);
        CheckBox r_pass_cb = (CheckBox) dialog.findViewById(R.id.r_pass_cb);

        ImageView close_bt = (ImageView) dialog.findViewById(R.id.close_bt);
        close_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // The option to include the password is offered only when the alliance has a non-empty
        // stored password. When the box is ticked, the invite carries that stored password.
        if (AppResources.my_alliance.pass != null && !AppResources.my_alliance.pass.isEmpty()) {
            include_pass_rl.setVisibility(View.VISIBLE);
        } else include_pass_rl.setVisibility(View.GONE);

        Button inviteBT = (Button) dialog.findViewById(R.id.inviteBT);

        inviteBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Company id is typed in directly, or taken from between the parentheses of the selected entry
                String idStr = id_pass_cb.isChecked() ? "" + (player_id.getText() != null ? player_id.getText().toString() : "") : (idET.getSelectedItem() != null && idET.getSelectedItem().toString().indexOf("(") > 0 && idET.getSelectedItem().toString().indexOf(")") > 0) ? idET.getSelectedItem().toString().substring(idET.getSelectedItem().toString().indexOf("(") + 1, idET.getSelectedItem().toString().indexOf(")")) : "";
                // With the spinner, the id is the text between the first "(" and the first ")".
                // For "Acme(17) Spain", "(" is at index 4 and ")" at index 7, so substring(5, 7)
                // gives "17". A label starting with "(" fails the > 0 check and gives an empty id.
                // Typed ids are used as entered.
                validateInput(idStr);
            }

            // Only emptiness is checked, and the id is not required to be numeric. The password
            // sent is an empty string unless the include-password box is ticked.
            private void validateInput(String id) {
                if (id.isEmpty())
                    AppResources.ShowToast(m_context, "Please enter company id", Toast.LENGTH_SHORT);
                else {
                    try {
                        String pass = "";
                        if (r_pass_cb.isChecked())
                            pass = AppResources.my_alliance.pass;
                        RestHttpClientUsage.inviteToAlliance(m_context, id, pass);
                        dialog.dismiss();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

        });
        dialog.show();
    }

    /**
     * On YES, the leave request is sent first. After that call returns, the cached alliance and
     * its messages are cleared and the screen switches to the no-alliance state without waiting
     * for any broadcast. If the call throws JSONException, nothing is cleared and the dialog stays
     * open.
     */
    private void showLeaveAllinace() {
        Dialog dialog;
        dialog = new Dialog(m_context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_image_title_and_text);
        DialogUtils.setTransperentDialog(dialog);

        TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
        TextView tvText1 = (TextView) dialog.findViewById(R.id.tvText1);
        tvTitle.setText("Leave alliance?");
        tvText1.setText("Are you sure you want to leave the alliance?");

        FrameLayout flAction = (FrameLayout) dialog.findViewById(R.id.flAction);
        TextView tvAction = (TextView) dialog.findViewById(R.id.tvAction);

        tvAction.setText("YES");

        flAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    RestHttpClientUsage.leaveAlliance(m_context);
                    // Clearing these shared statics makes every screen that reads them see no
                    // alliance. When this fragment is created again, the "in_alliance" preference
                    // flag alone decides which screen is shown.
                    AppResources.my_alliance = null;
                    AppResources.alliance_messages = null;
                    updateGuiToNoAlliance();
                    dialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.show();
    }

    /**
     * Points the shared leave/create button at the dialog in create mode and hides every
     * alliance-detail view. Any exception thrown while updating the views is caught, and nothing
     * further is done with it.
     */
    private void updateGuiToNoAlliance() {
        try {
            tvLeaveCreateAlliance.setText("Create Alliance");
            noAllianceTV.setVisibility(View.VISIBLE);
            flLeaveCreateAlliance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showCreateAllianceDialog(false);
                }
            });

            flInviteFriends.setVisibility(View.GONE);
            infoContainer.setVisibility(View.GONE);
            myAllianceRL.setVisibility(View.GONE);
            allianceMembersLL.setVisibility(View.GONE);
            membersLV.setVisibility(View.GONE);
            editAllianceBT.setVisibility(View.GONE);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    private void setUI() {

    }

    /**
     * Setting the same adapter again makes the ListView rebuild its rows from the adapter's
     * current data. This depends on the adapter having already removed the member from its list
     * before calling back.
     */
    @Override
    public void onMemberRemoved() {
        membersLV.setAdapter(adapter);
    }
}
