/*
 * Shows a list of attack types and opens a dialog that launches one against a target company.
 * getView fills or reuses a row and puts it into one of three states. A row is locked when the
 * player's level is too low, disabled when the daily attack count has reached the remote-config
 * limit, and clickable otherwise. A click plays a sound and opens itemDialog. The dialog shows the
 * attack's power, reward and cost, and fills the target from _id and chosen_name. On confirm it
 * validates the input, builds a CompnayAttack and passes it to RestHttpClientUsage.initiateAttack.
 * Player state (level, company_id, company_name, shared prefs) is read from AppResources.
 */
package com.michael.business_tycoon_money_rush.adapters;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static com.michael.business_tycoon_money_rush.classes.AppResources.ShowToast;
import static com.michael.business_tycoon_money_rush.classes.AppResources.company_id;
import static com.michael.business_tycoon_money_rush.classes.AppResources.company_name;
import static com.michael.business_tycoon_money_rush.classes.AppResources.getSharedPrefs;
import static com.michael.business_tycoon_money_rush.classes.AppResources.level;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.michael.business_tycoon_money_rush.ClientServerCommunication.RestHttpClientUsage;
import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.classes.ArmyAttack;
import com.michael.business_tycoon_money_rush.classes.AttackCapabilitiesManager;
import com.michael.business_tycoon_money_rush.classes.CompnayAttack;
import com.michael.business_tycoon_money_rush.classes.MyApplication;
import com.michael.business_tycoon_money_rush.classes.RemoteConfigManager;
import com.michael.business_tycoon_money_rush.screens.AttackActivity;
import com.michael.tycoons_world.R;

import java.util.ArrayList;
import java.util.List;

public class AttackItemAdapter implements ListAdapter, View.OnClickListener
{

    Context context;
    List<ArmyAttack> attackItems;
    /**
     * Target company id given by the caller. When it is non-empty, the dialog locks the target
     * field to it and hides the random-target button.
     */
    String _id = "";
    /**
     * Display name of the preset target. When present, the dialog shows the target as "<id>
     * (<name>)", which the attack handler parses back apart.
     */
    String chosen_name;
    AttackActivity attackClass;
    /**
     * This flag and war_id are not read here; they are passed unchanged to initiateAttack.
     */
    boolean is_from_war = false;
    int war_id=-1;

    public AttackItemAdapter(Context context, ArrayList<ArmyAttack> employeeResults, String _id, String chosen_name, AttackActivity attackClass, boolean is_from_war,int war_id) {
        this.context = context;
        attackItems = employeeResults;
        this._id = _id;
        this.chosen_name = chosen_name;
        this.attackClass = attackClass;
        this.is_from_war = is_from_war;
        this.war_id = war_id;

        // Nulls become empty strings so that itemDialog can call isEmpty() on _id and chosen_name
        // without a null check.
        if (this._id == null) {
            this._id = "";
        }

        if (this.chosen_name == null) {
            this.chosen_name = "";
        }
    }

    @Override
    public int getCount() {
        return (attackItems != null) ? attackItems.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return attackItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // Recycled rows keep the listeners, visibility and filters of their last item, so every
        // branch below sets all of them again.
        View itemView = convertView;

        try {
            if (itemView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                itemView = inflater.inflate(R.layout.attack_item, parent, false);
            }
            final ArmyAttack item = attackItems.get(position);
            FrameLayout flContainer = itemView.findViewById(R.id.flContainer);
            ImageView ivImage = itemView.findViewById(R.id.ivImage);
            ivImage.setImageResource(AppResources.getAttackImage(item.id));
            FrameLayout flAction = itemView.findViewById(R.id.flAction);
            TextView tvName = itemView.findViewById(R.id.tvName);
            tvName.setText(item.name);
            TextView tvDescription = itemView.findViewById(R.id.tvDescription);
            tvDescription.setText(item.desc);
            TextView tvRequiresLevel = (TextView) itemView.findViewById(R.id.tvRequiresLevel);

            LinearLayout llCapabilityContainer = (LinearLayout) itemView.findViewById(R.id.llCapabilityContainer);
            TextView tvCapabilityCategory = (TextView) itemView.findViewById(R.id.tvCapabilityCategory);
            // The cast requires the adapter's context to be an Activity. Otherwise the
            // ClassCastException is caught below and the row is returned only partly filled.
            AttackCapabilitiesManager.updateCapabilityView((Activity) context, item.capabilityCategory, llCapabilityContainer, null, tvCapabilityCategory);

            // One shared listener is attached to the image, the action area and the whole
            // container, so a tap anywhere on an unlocked row opens the dialog.
            View.OnClickListener onClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppResources.playSound(context,"buy_sell_panel");
                    itemDialog(context, item);
                }
            };
            // The level check comes before the daily cap. For example, requiredLevel 5 with level
            // 3 shows "Require level 5" even when no attacks are left today.
            if (item.requiredLevel > level) {//locked
                setLocked(ivImage);
                ivImage.setOnClickListener(null);
                flAction.setOnClickListener(null);
                flAction.setVisibility(GONE);
                flContainer.setOnClickListener(null);
                tvRequiresLevel.setText("Require level " + item.requiredLevel);
                tvRequiresLevel.setVisibility(VISIBLE);
                llCapabilityContainer.setAlpha(0.5f);
            }

            else if(AttackCapabilitiesManager.getInstance().getDailyAttacksNum()>=Integer.valueOf(RemoteConfigManager.getInstance().getString("attacks_per_day"))){
                // Reached when today's attack count is at least the "attacks_per_day" config
                // value, which is parsed with Integer.valueOf on every bind. A missing or
                // non-numeric value throws, and the outer catch leaves the row partly bound.
                tvRequiresLevel.setText("Attack disabled");
                ivImage.setOnClickListener(null);
                flAction.setOnClickListener(null);
                flAction.setVisibility(GONE);
                flContainer.setOnClickListener(null);
                tvRequiresLevel.setVisibility(VISIBLE);
                setLocked(ivImage);
                llCapabilityContainer.setAlpha(0.5f);
            }
            else {
                // The image's grey filter and reduced alpha must be cleared here, because this
                // view may have been a locked row before it was recycled.
                setUnlocked(ivImage);
                ivImage.setOnClickListener(onClick);
                flAction.setOnClickListener(onClick);
                flAction.setVisibility(VISIBLE);
                flContainer.setOnClickListener(onClick);
                tvRequiresLevel.setVisibility(GONE);
                llCapabilityContainer.setAlpha(1f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return itemView;
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Builds a new dialog on each call. Its listeners capture item, attack_power and the adapter's
     * preset target.
     */
    public void itemDialog(final Context con, final ArmyAttack item) {
        final Dialog dialog = new Dialog(con);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.attack_item_dialog);
        dialog.setTitle("Initiate Attack");

        TextView tvName = dialog.findViewById(R.id.tvName);
        tvName.setText(item.name);
        TextView tvDescription = dialog.findViewById(R.id.tvDescription);
        tvDescription.setText(item.desc);
        ImageView ivImage = dialog.findViewById(R.id.tvImage);
        ivImage.setImageResource(AppResources.getAttackImage(item.id));

        LinearLayout llCapabilityContainer = (LinearLayout) dialog.findViewById(R.id.llCapabilityContainer);
        TextView tvCapabilityCategory = (TextView) dialog.findViewById(R.id.tvCapabilityCategory);
        AttackCapabilitiesManager.updateCapabilityView((Activity) con, item.capabilityCategory, llCapabilityContainer, null, tvCapabilityCategory);


        // This value is shown, compared with powerRequired further down, and sent as the attack's
        // power in the CompnayAttack.
        int attack_power = AttackCapabilitiesManager.getTotalAttackPower(item.capabilityCategory);
        TextView tvAttackPower = (TextView) dialog.findViewById(R.id.tvAttackPower);
        tvAttackPower.setText(String.valueOf(attack_power));

        TextView tvAttackPowerBonus = (TextView) dialog.findViewById(R.id.tvAttackPowerBonus);
        tvAttackPowerBonus.setVisibility(GONE);

        TextView tvSuccessfullAttackPoints = (TextView) dialog.findViewById(R.id.tvSuccessfullAttackPoints);
        tvSuccessfullAttackPoints.setText(String.valueOf(item.attackPoints));

        TextView tvPremiumCoinsCost = (TextView) dialog.findViewById(R.id.tvPremiumCoinsCost);

        // The cost text is set only for a positive cost. The next lines hide the whole cost
        // container otherwise, so the layout's default text never shows.
        if (item.coins_cost > 0) {
            tvPremiumCoinsCost.setText(String.format("%s coins", item.coins_cost));
        }
        LinearLayout llPremiumCostContainer = (LinearLayout) dialog.findViewById(R.id.llPremiumCostContainer);
        llPremiumCostContainer.setVisibility(item.coins_cost > 0 ? VISIBLE : GONE);

        final EditText etCompanyId = dialog.findViewById(R.id.etCompanyId);

        final Button btnRandom = dialog.findViewById(R.id.btnRandom);
        final Button btnAttack = dialog.findViewById(R.id.btnAttack);
        TextView tvAttackReward = dialog.findViewById(R.id.attack_points_reward);
        ImageButton exitImg = dialog.findViewById(R.id.close);
        TextView tvRequiredPower = (TextView) dialog.findViewById(R.id.tvRequiredPower);
        tvRequiredPower.setText(String.format("At least %s", item.powerRequired));
        // With an id and no name, the field holds only the id. With both, it holds "<id>
        // (<name>)". In both cases the field is locked and the random button hidden. With no
        // preset id, the user types an id or picks a random one.
        if (!_id.isEmpty() && chosen_name.isEmpty()) {
            btnRandom.setVisibility(View.GONE);
            etCompanyId.setEnabled(false);
            etCompanyId.setText(_id + "");
        } else if (!_id.isEmpty() && !chosen_name.isEmpty()) {
            etCompanyId.setText(_id+" ("+chosen_name+")");
            etCompanyId.setEnabled(false);

            btnRandom.setVisibility(View.GONE);
        }


        btnRandom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppResources.playSound(con,"general_button_click");
                String random_id = AppResources.getRandomFromSameLevelCompanies();
                etCompanyId.setText(random_id);
            }
        });

        btnAttack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only empty input is rejected here. A non-numeric id fails later at
                // Integer.valueOf, and the catch block turns that into an error toast.
                if (etCompanyId.getText().toString().isEmpty()) {
                    ShowToast(con, "Please enter company id", Toast.LENGTH_LONG);
                    return;
                }

                try {
                    // validateBuy returns an empty string when the coin cost can be paid;
                    // otherwise it returns a message, which is shown before the attack is aborted.
                    String error = AppResources.validateBuy(0, 0, item.coins_cost, false);

                    if (!error.isEmpty()) {
                        ShowToast(con, error, Toast.LENGTH_LONG);
                        return;
                    }

                    // Input is either "<id>" or "<id> (<name>)"
                    String t = "";
                    // For "1234 (Blue)", t becomes "Blue" and t1 becomes "1234". For "1234", t
                    // stays "" and t1 is "1234". Only t1 is parsed as the target id.
                    String t1 = "";
                    if(etCompanyId.getText().toString().indexOf("(")!=-1&&etCompanyId.getText().toString().indexOf(")")!=-1){
                        t=etCompanyId.getText().toString().substring(etCompanyId.getText().toString().indexOf("(") + 1, etCompanyId.getText().toString().indexOf(")"));
                        t1 = etCompanyId.getText().toString().substring(0, etCompanyId.getText().toString().indexOf("(")).trim();
                    }else{
                        t1=etCompanyId.getText().toString().trim();
                    }




                    // The comparison is on strings, so only an id written exactly as company_id
                    // prints (for example, with no leading zeros) is blocked as a self-attack.
                    if (t1.equals(String.valueOf(company_id))) {
                        ShowToast(con, "I wont allow attack on our company!", Toast.LENGTH_SHORT);
                        return;
                    }

                    AppResources.playSound(con,"attack_button");
                    // Takes the attacker id and name, the parsed target id, the target name (empty
                    // without parentheses), the attack type id, a constant 0 and the computed
                    // attack power.
                    CompnayAttack itemA = new CompnayAttack(company_id, company_name, Integer.valueOf(t1),
                            t, item.id, 0, attack_power);

                    // The first-launch flag is switched to false once, the first time an attack
                    // reaches this point.
                    boolean isFirst = getSharedPrefs().getBoolean("attack_first_time", true);
                    if (isFirst) {
                        getSharedPrefs().edit().putBoolean("attack_first_time", false).apply();
                    }

                    // The dialog closes only after the request is handed off. Any earlier
                    // exception keeps it open and shows the error toast instead.
                    RestHttpClientUsage.initiateAttack(con, itemA, item.attackGif, item, attackClass, is_from_war,war_id);
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    ShowToast(con, "Error occurred please check the detailed you enterd", Toast.LENGTH_LONG);
                }
            }
        });


        // This runs after the attack listener is set, so it overrides it. For example,
        // attack_power 40 against powerRequired 50 hides the target input, disables the button and
        // colours both power values red.
        if (attack_power < item.powerRequired) {
            etCompanyId.setVisibility(View.GONE);
            btnRandom.setVisibility(View.GONE);
            btnAttack.setOnClickListener(null);
            btnAttack.setAlpha(0.5f);
            btnAttack.setEnabled(false);

            tvRequiredPower.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.variant_main_red));
            tvAttackPower.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.variant_main_red));
        }


        exitImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        dialog.show();
    }



    /**
     * Saturation 0 turns the image grey, and alpha 128 of 255 makes it about half transparent.
     */
    private void setLocked(ImageView image) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);

        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        image.setColorFilter(filter);
        image.setImageAlpha(128);
    }

    /**
     * Undoes setLocked. It is needed because recycled row views may still carry the grey filter.
     */
    private void setUnlocked(ImageView image) {
        image.setColorFilter(null);
        image.setImageAlpha(255);
    }

    private void deleteItem(int position) {
    }


    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }


    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    /**
     * Returning false means the list does not treat rows as clickable items. Taps reach only the
     * listeners set on views inside each row.
     */
    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    private String checkMinAttackRequirement(ArmyAttack item) {
        StringBuilder builder = new StringBuilder();

        return builder.toString();
    }


}
