/*
 * Keeps the catalog of attacks and the daily attack allowance, and turns server attack results
 * into display text and into changes to the money, resources and businesses stored on this device.
 * One lazily created instance resets the daily counters in shared preferences when its constructor
 * finds the remote-config cool-down has passed since the stored replenish time. init fills the
 * list that the lookup methods search, and static helpers sum capability power and style category
 * views. applyAttackResult subtracts losses by attack type, then hands an org.json copy to
 * updateAttackResultStr, which builds the message and may credit the attacker.
 */
package com.michael.business_tycoon_money_rush.classes;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.eclipsesource.json.JsonObject;
import com.michael.business_tycoon_money_rush.utils.GeneralUtils;
import com.michael.tycoons_world.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AttackCapabilitiesManager {
    /**
     * Preference key for the epoch-millisecond time of the last counter reset. The constructor
     * writes it and getNextReplanishTime reads it; when nothing is stored both read 0, which
     * places the last reset at the epoch.
     */
    private final String LAST_ATTACKS_REPLENISH_TIME_KEY = "last_attacks_replenish_time";
    /**
     * Animated image address passed to every LEGAL_POWER attack that init builds; the next two
     * fields serve the physical and cyber attacks the same way.
     */
    public final String LEGAL_POWER_VIDEO_URL = "https://i.gifer.com/90Q6.gif";
    public final String PHYSICAL_POWER_VIDEO_URL = "https://i.gifer.com/84du.gif";
    public final String CYBER_WAREFARE_VIDEO_URL = "https://i.gifer.com/Aimy.gif";
    /**
     * Attack catalog, empty until init runs. It is a public mutable list, so anything holding the
     * instance can change what getAttackNameByType and getAttacksOpenLevel see.
     */
    public ArrayList<ArmyAttack> attacks = new ArrayList<>();
    public static final int ATTACK_ACTIONS_COST = 5;
    public final String NUM_OF_DAILY_ATTACKS = "attacks_daily";
    /**
     * Preference key for a second daily counter, which the constructor zeroes together with the
     * ordinary one when the cool-down has passed.
     */
    public final String NUM_OF_RV_DAILY_ATTACKS = "rv_attacks_daily";

    /**
     * Returns the milliseconds left until the stored replenish time plus the remote-config
     * cool-down, read as whole hours through Long.valueOf, so a non-numeric config string throws
     * NumberFormatException. Example: cool-down "24" is 86,400,000 ms; with the last reset one
     * hour (3,600,000 ms) ago the result is 82,800,000. With no stored time the base is 0, the
     * deadline lies far in the past and the result is 0. The multiplication runs in long because
     * Long.valueOf supplies the first factor.
     */
    public long getNextReplanishTime() {

        long nextReplanishTime = AppResources.getSharedPrefs().getLong(LAST_ATTACKS_REPLENISH_TIME_KEY, 0)
                + Long.valueOf(RemoteConfigManager.getInstance().getString("attacks_cool_down_houres")) * 60 * 60 * 1000 - System.currentTimeMillis();

        // Past the deadline the raw difference is negative; this branch reports 0 instead, so
        // callers can read 0 as the allowance already being due.
        if (nextReplanishTime > 0) {
            return nextReplanishTime;
        } else {
            return 0;
        }
    }

    /**
     * Reads the counter stored under the literal key "NUM_OF_DAILY_ATTACKS", the same key
     * incrementAttacksNum writes and the constructor zeroes, returning 0 when nothing has been
     * stored yet.
     */
    public int getDailyAttacksNum() {
        return AppResources.getSharedPrefs().getInt("NUM_OF_DAILY_ATTACKS", 0);
    }

    /**
     * Read-modify-write of that counter: it loads the current value, 0 if absent, pre-increments
     * it and saves with apply(). apply() updates the in-memory preferences at once and writes to
     * disk in the background, so getDailyAttacksNum sees the new value right after this returns.
     * Example: a stored 2 becomes 3.
     */
    public void incrementAttacksNum() {
        int dailyAttacksNum = AppResources.getSharedPrefs().getInt("NUM_OF_DAILY_ATTACKS", 0);
        AppResources.getSharedPrefs().edit().putInt("NUM_OF_DAILY_ATTACKS", ++dailyAttacksNum).apply();
    }

    /**
     * Private, so getInstance is the only way to build the object; the reset check below therefore
     * runs once per process, at the first getInstance call, and not again while the instance
     * lives.
     */
    private AttackCapabilitiesManager() {

        // Reset the daily attack counters once the cool-down period has passed
        long timeDiff = AppResources.getTimesDiffrence(System.currentTimeMillis(), AppResources.getSharedPrefs().getLong(LAST_ATTACKS_REPLENISH_TIME_KEY, 0), 2);
        // The difference, in whatever unit the third argument 2 selects in getTimesDiffrence, is
        // compared directly with the configured cool-down number, so both must be in the same
        // unit. Integer.valueOf throws NumberFormatException for a non-numeric config string,
        // which would surface from getInstance.
        if (timeDiff >= Integer.valueOf(RemoteConfigManager.getInstance().getString("attacks_cool_down_houres"))) {
            // Each of the three writes opens its own editor and applies on its own. Both counters
            // are zeroed before the new timestamp is stored.
            AppResources.getSharedPrefs().edit().putInt("NUM_OF_DAILY_ATTACKS", 0).apply();
            AppResources.getSharedPrefs().edit().putInt(NUM_OF_RV_DAILY_ATTACKS, 0).apply();
            // Stamping the current time starts a new cool-down window; getNextReplanishTime counts
            // from this value, and without it the old time would stay and every later process
            // start would reset the counters again.
            AppResources.getSharedPrefs().edit().putLong(LAST_ATTACKS_REPLENISH_TIME_KEY, System.currentTimeMillis()).apply();
        }

    }

    /**
     * The single instance, created lazily by getInstance with no locking around the null check.
     */
    private static AttackCapabilitiesManager instance;

    /**
     * Milliseconds from now until AppResources.last_app_entrance_time plus the configured
     * cool-down hours. Unlike getNextReplanishTime it uses the app entrance time rather than the
     * stored replenish time and does not clamp, so the result turns negative once that point has
     * passed. Example: cool-down 24 with the entrance 25 hours ago gives 86,400,000 minus
     * 90,000,000, that is -3,600,000.
     */
    public long getNextAttacksRefill() {
        long next_attack_refill_time = AppResources.last_app_entrance_time +
                Integer.valueOf(RemoteConfigManager.getInstance().getString("attacks_cool_down_houres")) * 60 * 60 * 1000 - System.currentTimeMillis();
        return next_attack_refill_time;
    }

    /**
     * Creates the instance on first use, which also runs the constructor's counter reset check;
     * every later call returns that same object.
     */
    public static AttackCapabilitiesManager getInstance() {
        if (instance == null) {
            instance = new AttackCapabilitiesManager();
        }
        return instance;
    }

    /**
     * Appends eleven attacks in a fixed order that is not sorted by id. Their ids, 2, 4, 5, 7 to
     * 11 and 13 to 15, are the attack_type codes that updateAttackResultStr and applyAttackResult
     * switch on, and each attack's category matches the image field it receives. Nothing clears
     * the list first, so a second call leaves every id in it twice; getAttackNameByType would
     * still return the first copy.
     */
    public void init() {
        attacks.add(new ArmyAttack(2, "Corporate spying", "Reveal rival cash and net-worth", CapabilityCategory.CYBER_WARFARE, 50, R.drawable.destroytransport_140_70, CYBER_WAREFARE_VIDEO_URL, 3, 3, 0));
        attacks.add(new ArmyAttack(4, "Business espionage", "Reveal player businesses", CapabilityCategory.CYBER_WARFARE, 50, R.drawable.destroytransport_140_70, CYBER_WAREFARE_VIDEO_URL, 3, 3, 0));
        attacks.add(new ArmyAttack(5, "Industrial espionage", "Reveal player natural resources amonts", CapabilityCategory.CYBER_WARFARE, 50, R.drawable.destroytransport_140_70, CYBER_WAREFARE_VIDEO_URL, 3, 3, 0));
        attacks.add(new ArmyAttack(11, "Wherhouse Burglary", "Inflict damage to rival resources 1-3% of amount", CapabilityCategory.PHYSICAL_OPERATIONS, 50, R.drawable.destroytransport_140_70, PHYSICAL_POWER_VIDEO_URL, 4, 3, 0));
        attacks.add(new ArmyAttack(13, "Legal episonage", "Reveal player attack and defense for legal", CapabilityCategory.LEGAL_POWER, 30, R.drawable.destroytransport_140_70, LEGAL_POWER_VIDEO_URL, 4, 3, 0));
        attacks.add(new ArmyAttack(14, "Physical episonage", "Reveal player attack and defense for physical", CapabilityCategory.PHYSICAL_OPERATIONS, 30, R.drawable.destroytransport_140_70, PHYSICAL_POWER_VIDEO_URL, 4, 3, 0));
        attacks.add(new ArmyAttack(15, "Cyber episonage", "Reveal player attack and defense cyber", CapabilityCategory.CYBER_WARFARE, 30, R.drawable.destroytransport_140_70, CYBER_WAREFARE_VIDEO_URL, 4, 3, 0));
        attacks.add(new ArmyAttack(9, "Incriminate executives", "Inflict damage to rival cash deduct 1-3% of money", CapabilityCategory.LEGAL_POWER, 50, R.drawable.destroytransport_140_70, LEGAL_POWER_VIDEO_URL, 5, 3, 0));
        attacks.add(new ArmyAttack(10, "Vandalism Attack", "Inflict damage to rival business 1-3% of amount", CapabilityCategory.PHYSICAL_OPERATIONS, 50, R.drawable.destroytransport_140_70, PHYSICAL_POWER_VIDEO_URL, 5, 3, 0));
        attacks.add(new ArmyAttack(7, "Steal money", "Steal 1-3% of rival cash", CapabilityCategory.PHYSICAL_OPERATIONS, 100, R.drawable.destroytransport_140_70, PHYSICAL_POWER_VIDEO_URL, 6, 3,2));
        attacks.add(new ArmyAttack(8, "Steal resources", "Steal 1-3% of rival resources", CapabilityCategory.PHYSICAL_OPERATIONS, 100, R.drawable.destroytransport_140_70, PHYSICAL_POWER_VIDEO_URL, 6, 3,2));
    }

    /**
     * Returns the lowest requiredLevel in the catalog, that is the level at which the first attack
     * opens. The scan starts from 100, so an empty catalog, before init has run, or one whose
     * levels are all 100 or more, returns 100.
     */
    public int getAttacksOpenLevel() {
        int min_level = 100;

        for (ArmyAttack attack : attacks) {
            // Strictly lower only, so ties keep the earlier value; for a minimum this makes no
            // difference to the result.
            if (attack.requiredLevel < min_level) {
                min_level = attack.requiredLevel;
            }
        }

        // Every call writes the chosen level to the debug log under AppResources.TAG.
        Log.d(AppResources.TAG, "getAttacksOpenLevel returning: " + min_level);
        return min_level;
    }

    /**
     * Sums, over every capability in Army's list, that capability's attack power for the given
     * category times its level; a capability with no entry for the category adds 0 through
     * getOrDefault. Example: one capability with power 4 at level 3 and another with power 2 at
     * level 5 give 12 plus 10, that is 22. A null list returns 0.
     */
    public static int getTotalAttackPower(CapabilityCategory capabilityCategory) {
        int totalPower = 0;
        if (Army.getInstance().attackCapabilities != null) {
            for (AttackCapability attackCapability : Army.getInstance().attackCapabilities) {
                // The cast applies to the looked-up power before the multiplication, so the
                // product and the running total are computed in int.
                totalPower += (int) GeneralUtils.getOrDefault(attackCapability.capabilityPower.getAttackPower(), capabilityCategory, 0) * attackCapability.level;
            }
        }
        return totalPower;
    }

    /**
     * Same summation as getTotalAttackPower but over each capability's defence power. This loop
     * reads Army's list without the null guard the attack version has, so the list must already
     * exist when it is called.
     */
    public static int getTotalDefencePower(CapabilityCategory capabilityCategory) {
        int totalPower = 0;
        for (AttackCapability attackCapability : Army.getInstance().attackCapabilities) {
            totalPower += (int) GeneralUtils.getOrDefault(attackCapability.capabilityPower.getDefencePower(), capabilityCategory, 0) * attackCapability.level;
        }
        return totalPower;
    }

    /**
     * Looks the label up in displayNames; a category with no entry there yields null, which
     * updateCapabilityView then passes to setText.
     */
    public static String getCapabilityCategoryDisplayName(CapabilityCategory capabilityCategory) {
        return displayNames.get(capabilityCategory);
    }

    /**
     * Filled once at class load through an instance-initializer block on an anonymous HashMap
     * subclass, with one label for each of the three categories that the view helpers color.
     */
    static final Map<CapabilityCategory, String> displayNames = new HashMap<CapabilityCategory, String>() {
        {
            put(CapabilityCategory.PHYSICAL_OPERATIONS, "Physical Operations");
            put(CapabilityCategory.CYBER_WARFARE, "Cyber Warfare");
            put(CapabilityCategory.LEGAL_POWER, "Legal Power");
        }
    };

    /**
     * Gives img_icon_bg the category's tinted rounded background, imgIcon the category icon and
     * unit_type the category label. imgIcon may be null to skip the icon, but activity,
     * img_icon_bg and unit_type are used without checks and must be present.
     */
    public static void updateCapabilityView(Activity activity, CapabilityCategory category, LinearLayout img_icon_bg, ImageView imgIcon, TextView unit_type) {
        setUnitCategoryTextViewStyle(category, activity, img_icon_bg);
        if (imgIcon != null) {
            imgIcon.setImageResource(AttackCapabilitiesManager.getCapabilityDrawable(category));
        }
        unit_type.setText(getCapabilityCategoryDisplayName(category));
    }

    /**
     * PHYSICAL_OPERATIONS and CYBER_WARFARE map to their own icons; every other category,
     * LEGAL_POWER included, falls to the legal icon through default.
     */
    private static int getCapabilityDrawable(CapabilityCategory category) {
        switch (category) {
            case PHYSICAL_OPERATIONS:
                return R.drawable.physical_operations_icon;
            case CYBER_WARFARE:
                return R.drawable.cyber_warfare_icon;
            default:
                return R.drawable.legal_power_icon;
        }
    }

    /**
     * Loads the rounded_corner drawable and tints it with the category's color in SRC_IN mode,
     * which keeps the shape's transparency and replaces its color. A category outside the three
     * cases leaves the drawable untinted but still sets it as the background. Any View can take
     * the result, which is how updateCapabilityView passes a LinearLayout.
     */
    public static void setUnitCategoryTextViewStyle(CapabilityCategory category, Activity activity, View view) {
        Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.rounded_corner);
        switch (category) {
            case PHYSICAL_OPERATIONS:
                drawable.setColorFilter(new PorterDuffColorFilter(
                        ContextCompat.getColor(activity, R.color.bubble_physical_operations),
                        PorterDuff.Mode.SRC_IN));
                break;
            case CYBER_WARFARE:
                drawable.setColorFilter(new PorterDuffColorFilter(
                        ContextCompat.getColor(activity, R.color.bubble_cyber_warfare),
                        PorterDuff.Mode.SRC_IN));
                break;
            case LEGAL_POWER:
                drawable.setColorFilter(new PorterDuffColorFilter(
                        ContextCompat.getColor(activity, R.color.bubble_legal_power),
                        PorterDuff.Mode.SRC_IN));
                break;
        }
        view.setBackground(drawable);
    }

    /**
     * Linear search of the catalog by id that returns the first matching name, or "N/A" when init
     * has not run or no attack carries that id.
     */
    public String getAttackNameByType(int attack_type) {
        for (ArmyAttack current_atack : attacks) {
            if (current_atack.id == attack_type) {
                return current_atack.name;
            }
        }
        return "N/A";
    }

    /**
     * Maps the server's attack_result code to a label: 0 and 7 are the two failures that
     * applyAttackResult stops on, 1 to 3 rise from minor to major success, and 5 and 6 are the two
     * company-lookup outcomes. Any other code, 4 included, returns an empty string.
     */
    public static String getAttackResultStr(int result) {
        if (result == 0) {
            return "MINOR FAILURE";
        } else if (result == 7) {
            return "MAJOR FAILURE";
        } else if (result == 1) {
            return "MINOR SUCCESS";
        } else if (result == 2) {
            return "MEDIUM SUCCESS";
        } else if (result == 3) {
            return "MAJOR SUCCESS";
        } else if (result == 5) {
            return "NO SUCH COMPANY";
        } else if (result == 6) {
            return "DIFFERENT LEVEL COMAPNY";
        }
        return "";
    }


    /**
     * Builds the text shown for an attack result, keyed by attack_type. For the attacker (isRevenue
     * false), cases 7 and 8 also add the stolen money or resources to this device's stored totals,
     * so calling this twice for one result credits twice. Any exception, such as a missing key in
     * the JSONObject, is printed and turns into an empty string, and codes not listed also return
     * an empty string.
     */
    @SuppressWarnings("TryWithIdenticalCatches")
    public static String updateAttackResultStr(JSONObject jsonObject, int attack_type, boolean isRevenue) {
        // Every listed value is appended with a leading newline, so a non-empty list result starts
        // with a line break; cases that return early hand back exactly what they appended.
        String updatedResult = "";

        try {
            // Set when a case finds at least one positive count; the cases that use it replace the
            // empty list with a fallback message when it stays false.
            boolean itemDestroyed = false;
            switch (attack_type) {
                // Reveal of rival cash and net worth. Both keys must be present, otherwise
                // JSONException goes to the catch below and the method returns an empty string.
                case 2:
                    updatedResult += "\nMoney: " + jsonObject.getLong("money");
                    updatedResult += "\nNet-worth: " + jsonObject.getLong("net_worth");
                    return updatedResult;
                // Tests each destroyed-unit key with getLong and lists only the positive ones;
                // when none is positive the whole text becomes "No units destroyed".
                case 1:
                    if (jsonObject.getLong("anti_aircraft") > 0) {
                        itemDestroyed = true;
                        updatedResult += "\nanti aircrafts destroyed: " + jsonObject.getInt("anti_aircraft");
                    }
                    if (jsonObject.getLong("anti_ship_shore_turret") > 0) {
                        itemDestroyed = true;
                        updatedResult += "\nanti ship shore turret destroyed: " + jsonObject.getInt("anti_ship_shore_turret");
                    }
                    if (jsonObject.getLong("avenger") > 0) {
                        itemDestroyed = true;
                        updatedResult += "\navenger destroyed: " + jsonObject.getInt("avenger");
                    }
                    if (itemDestroyed) {
                        return updatedResult;
                    } else {
                        updatedResult = "No units destroyed";
                    }
                    return updatedResult;
                // Resource reveal (5) and warehouse damage (11) report the same eight resource
                // keys. Each value is printed as the JSON string form of the number, so large
                // amounts show without thousand separators, unlike the formatted money text in
                // case 7.
                case 5:
                case 11:
                    if (jsonObject.getLong("salt") > 0) {
                        itemDestroyed = true;
                        updatedResult += "\nSalt: " + jsonObject.getString("salt");
                    }
                    if (jsonObject.getLong("iron") > 0) {
                        itemDestroyed = true;
                        updatedResult += "\niron: " + jsonObject.getString("iron");
                    }
                    if (jsonObject.getLong("aluminum") > 0) {
                        itemDestroyed = true;
                        updatedResult += "\nAluminum: " + jsonObject.getString("aluminum");
                    }
                    if (jsonObject.getLong("copper") > 0) {
                        itemDestroyed = true;
                        updatedResult += "\nCopper: " + jsonObject.getString("copper");
                    }
                    if (jsonObject.getLong("silver") > 0) {
                        itemDestroyed = true;
                        updatedResult += "\nSilver: " + jsonObject.getString("silver");
                    }
                    if (jsonObject.getLong("gold") > 0) {
                        itemDestroyed = true;
                        updatedResult += "\nGold: " + jsonObject.getString("gold");
                    }
                    if (jsonObject.getLong("diamonds") > 0) {
                        itemDestroyed = true;
                        updatedResult += "\nDiamonds: " + jsonObject.getString("diamonds");
                    }
                    if (jsonObject.getLong("gems") > 0) {
                        itemDestroyed = true;
                        updatedResult += "\nGems: " + jsonObject.getString("gems");
                    }
                    // With no positive resource the text is replaced by "No resources!" rather
                    // than left empty.
                    if (itemDestroyed) {
                        return updatedResult;
                    } else {
                        updatedResult = "No resources!";
                    }
                    return updatedResult;
                // For the attacker this text builder also changes stored money, so it must run
                // once per result. Example: with 1,000 held and money_stolen 250, the stored money
                // becomes 1,250 and the message shows 250 through formatAsMoney. The subtraction
                // of money_stolen from this device's balance lives in applyAttackResult.
                case 7:
                    long amount_stolen = jsonObject.getLong("money_stolen");
                    // Zero or a negative amount skips any credit and shows "No effect on balance".
                    if (amount_stolen > 0) {
                        // Only the attacker (isRevenue false) is credited with the stolen amount.
                        if (!isRevenue) AppResources.setValueToShredPrefrences("money", AppResources.getMoney() + amount_stolen);
                        // The isRevenue side reads the amount as taken from our account, the other
                        // side as taken from the enemy; both show the same formatted figure.
                        if (isRevenue) {
                            updatedResult = "Money stolen from our account: $" + AppResources.formatAsMoney(jsonObject.getLong("money_stolen"));
                        } else {
                            updatedResult = "Money stolen from enemy: $" + AppResources.formatAsMoney(jsonObject.getLong("money_stolen"));
                        }
                    } else {
                        updatedResult = "No effect on balance";
                    }
                    return updatedResult;
                // Adds each stolen resource to the stored amount, one key at a time, with a
                // ceiling at Integer.MAX_VALUE checked through IsIntegeOverflow on the sum. When
                // the sum is flagged, the text reports only the room that was left and the stored
                // value is set to the maximum. Example: holding 2,147,483,000 gold and stealing
                // 1,000, the line reads 647 and gold becomes 2,147,483,647. Only the attacker side
                // (isRevenue false) writes; the other side gets text alone.
                case 8:
                    if (jsonObject.getLong("salt") > 0) {
                        itemDestroyed = true;
                        // The sum adds a long from getLong, so it is formed in long and can exceed
                        // the int range before the check sees it.
                        if (AppResources.IsIntegeOverflow(ResourcesManager.getInstance().getAmountByResourceName("Salt") + jsonObject.getLong("salt"))) {
                            updatedResult = "\nSalt stolen: " + (Integer.MAX_VALUE - ResourcesManager.getInstance().getAmountByResourceName("Salt"));
                            if (!isRevenue) AppResources.setValueToShredPrefrences("resource_salt", Integer.MAX_VALUE);
                        } else {
                            // In the normal branch the write uses getInt for the stolen count,
                            // while the test above used getLong on the same key.
                            if (!isRevenue) AppResources.setValueToShredPrefrences("resource_salt", ResourcesManager.getInstance().getAmountByResourceName("Salt") + jsonObject.getInt("salt"));
                            updatedResult = "\nSalt stolen: " + jsonObject.getInt("salt");
                        }
                    }
                    if (jsonObject.getLong("iron") != 0) {
                        if (AppResources.IsIntegeOverflow(ResourcesManager.getInstance().getAmountByResourceName("Iron") + jsonObject.getLong("iron"))) {
                            updatedResult += "\niron stolen: " + (Integer.MAX_VALUE - ResourcesManager.getInstance().getAmountByResourceName("Iron"));
                            if (!isRevenue) AppResources.setValueToShredPrefrences("resource_iron", Integer.MAX_VALUE);
                        } else {
                            if (!isRevenue) AppResources.setValueToShredPrefrences("resource_iron", ResourcesManager.getInstance().getAmountByResourceName("Iron") + jsonObject.getInt("iron"));
                            updatedResult += "\nIron stolen: " + jsonObject.getInt("iron");
                            itemDestroyed = true;
                        }
                    }
                    if (jsonObject.getLong("aluminum") > 0) {
                        if (AppResources.IsIntegeOverflow(ResourcesManager.getInstance().getAmountByResourceName("Aluminum") + jsonObject.getLong("aluminum"))) {
                            updatedResult += "\nAluminum stolen: " + (Integer.MAX_VALUE - ResourcesManager.getInstance().getAmountByResourceName("Aluminum"));
                            if (!isRevenue) AppResources.setValueToShredPrefrences("resource_aluminum", Integer.MAX_VALUE);
                        } else {
                            if (!isRevenue) AppResources.setValueToShredPrefrences("resource_aluminum", ResourcesManager.getInstance().getAmountByResourceName("Aluminum") + jsonObject.getInt("aluminum"));
                            updatedResult += "\nAluminum stolen: " + jsonObject.getInt("aluminum");
                            itemDestroyed = true;
                        }
                    }
                    if (jsonObject.getLong("copper") > 0) {
                        if (AppResources.IsIntegeOverflow(ResourcesManager.getInstance().getAmountByResourceName("Copper") + jsonObject.getLong("copper"))) {
                            updatedResult += "\nCopper stolen: " + (Integer.MAX_VALUE - ResourcesManager.getInstance().getAmountByResourceName("Copper"));
                            if (!isRevenue) AppResources.setValueToShredPrefrences("resource_copper", Integer.MAX_VALUE);
                        } else {
                            if (!isRevenue) AppResources.setValueToShredPrefrences("resource_copper", ResourcesManager.getInstance().getAmountByResourceName("Copper") + jsonObject.getInt("copper"));
                            updatedResult += "\nCopper stolen: " + jsonObject.getInt("copper");
                            itemDestroyed = true;
                        }
                    }
                    if (jsonObject.getLong("silver") > 0) {
                        if (AppResources.IsIntegeOverflow(ResourcesManager.getInstance().getAmountByResourceName("Silver") + jsonObject.getLong("silver"))) {
                            updatedResult += "\nSilver stolen: " + (Integer.MAX_VALUE - ResourcesManager.getInstance().getAmountByResourceName("Silver"));
                            if (!isRevenue) AppResources.setValueToShredPrefrences("resource_silver", Integer.MAX_VALUE);
                        } else {
                            if (!isRevenue) AppResources.setValueToShredPrefrences("resource_silver", ResourcesManager.getInstance().getAmountByResourceName("Silver") + jsonObject.getInt("silver"));
                            updatedResult += "\nSilver stolen: " + jsonObject.getInt("silver");
                            itemDestroyed = true;
                        }
                    }
                    if (jsonObject.getLong("gold") > 0) {
                        if (AppResources.IsIntegeOverflow(ResourcesManager.getInstance().getAmountByResourceName("Gold") + jsonObject.getLong("gold"))) {
                            updatedResult += "\nGold stolen: " + (Integer.MAX_VALUE - ResourcesManager.getInstance().getAmountByResourceName("Gold"));
                            if (!isRevenue) AppResources.setValueToShredPrefrences("resource_gold", Integer.MAX_VALUE);
                        } else {
                            if (!isRevenue) AppResources.setValueToShredPrefrences("resource_gold", ResourcesManager.getInstance().getAmountByResourceName("Gold") + jsonObject.getInt("gold"));
                            updatedResult += "\nGold stolen: " + jsonObject.getInt("gold");
                            itemDestroyed = true;
                        }
                    }
                    if (jsonObject.getLong("diamonds") > 0) {
                        if (AppResources.IsIntegeOverflow(ResourcesManager.getInstance().getAmountByResourceName("Diamonds") + jsonObject.getLong("diamonds"))) {
                            updatedResult += "\nDiamonds stolen: " + (Integer.MAX_VALUE - ResourcesManager.getInstance().getAmountByResourceName("Diamonds"));
                            if (!isRevenue) AppResources.setValueToShredPrefrences("resource_diamonds", Integer.MAX_VALUE);
                        } else {
                            if (!isRevenue) AppResources.setValueToShredPrefrences("resource_diamonds", ResourcesManager.getInstance().getAmountByResourceName("Diamonds") + jsonObject.getInt("diamonds"));
                            updatedResult += "\nDiamonds stolen: " + jsonObject.getInt("diamonds");
                            itemDestroyed = true;
                        }
                    }
                    if (jsonObject.getLong("gems") > 0) {
                        if (AppResources.IsIntegeOverflow(ResourcesManager.getInstance().getAmountByResourceName("Gems") + jsonObject.getLong("gems"))) {
                            updatedResult += "\nGems stolen: " + (Integer.MAX_VALUE - ResourcesManager.getInstance().getAmountByResourceName("Gems"));
                            if (!isRevenue) AppResources.setValueToShredPrefrences("resource_gems", Integer.MAX_VALUE);
                        } else {
                            if (!isRevenue) AppResources.setValueToShredPrefrences("resource_gems", ResourcesManager.getInstance().getAmountByResourceName("Gems") + jsonObject.getInt("gems"));
                            updatedResult += "\nGems stolen: " + jsonObject.getInt("gems");
                            itemDestroyed = true;
                        }
                    }
                    if (itemDestroyed) {
                        return updatedResult;
                    } else {
                        updatedResult = "No resources were stolen";
                    }
                    return updatedResult;
                // Lists the rival's army units under upper-case keys. Unlike the other list cases
                // there is no fallback message, so a rival whose counts are all zero yields an
                // empty string.
                case 6:
                    if (jsonObject.getLong("SOLDIER") > 0) {
                        updatedResult += "\nSoldiers: " + jsonObject.getInt("SOLDIER");
                    }
                    if (jsonObject.getLong("SMALL_TANK") > 0) {
                        updatedResult += "\nsmall tanks: " + jsonObject.getInt("SMALL_TANK");
                    }
                    if (jsonObject.getLong("MEDIUM_TANK") > 0) {
                        updatedResult += "\nmedium tanks: " + jsonObject.getInt("MEDIUM_TANK");
                    }
                    if (jsonObject.getLong("HEAVY_TANK") > 0) {
                        updatedResult += "\nheavy tanks: " + jsonObject.getInt("HEAVY_TANK");
                    }
                    if (jsonObject.getLong("CYBER_WARRIOR") > 0) {
                        updatedResult += "\ncyber soldiers: " + jsonObject.getInt("CYBER_WARRIOR");
                    }
                    if (jsonObject.getLong("LIGHT_ARTILLERY") > 0) {
                        updatedResult += "\nlight artillery: " + jsonObject.getInt("LIGHT_ARTILLERY");
                    }
                    if (jsonObject.getLong("SPECIAL_FORCES") > 0) {
                        updatedResult += "\nspecial forces: " + jsonObject.getInt("SPECIAL_FORCES");
                    }
                    if (jsonObject.getLong("HEAVY_ARTILLERY") > 0) {
                        updatedResult += "\nheavy artillery: " + jsonObject.getInt("HEAVY_ARTILLERY");
                    }
                    if (jsonObject.getLong("INTELLIGENCE_AIRCRAFT") > 0) {
                        updatedResult += "\nintelligence aircrafts: " + jsonObject.getInt("INTELLIGENCE_AIRCRAFT");
                    }
                    if (jsonObject.getLong("ANTI_AIRCRAFT") > 0) {
                        updatedResult += "\nanti aircraft: " + jsonObject.getInt("ANTI_AIRCRAFT");
                    }
                    if (jsonObject.getLong("AIRCRAFT") > 0) {
                        updatedResult += "\naircrafts: " + jsonObject.getInt("AIRCRAFT");
                    }
                    if (jsonObject.getLong("GUNSHIP") > 0) {
                        updatedResult += "\ngunships: " + jsonObject.getInt("GUNSHIP");
                    }
                    if (jsonObject.getLong("BATTLE_CRUISER") > 0) {
                        updatedResult += "\nbattle crusier: " + jsonObject.getInt("BATTLE_CRUISER");
                    }
                    if (jsonObject.getLong("ANTI_SHIP_SHORE_TURRET") > 0) {
                        updatedResult += "\nanti ship shore turret: " + jsonObject.getInt("ANTI_SHIP_SHORE_TURRET");
                    }
                    if (jsonObject.getLong("BALISTIC_MISSLE") > 0) {
                        updatedResult += "\nballistic misslie: " + jsonObject.getInt("BALISTIC_MISSLE");
                    }
                    return updatedResult;
                // Reveals the rival's businesses. The keys are those of vandalism case 10 without
                // smart_bombs, and when no count is positive the text becomes "No businesses
                // found!".
                case 4:
                    if (jsonObject.getLong("mall") > 0) {
                        itemDestroyed = true;
                        updatedResult += "\nMalls: " + jsonObject.getString("mall");
                    }
                    if (jsonObject.getLong("clothes_shop") > 0) {
                        itemDestroyed = true;
                        updatedResult += "\nClothes shops: " + jsonObject.getString("clothes_shop");
                    }
                    if (jsonObject.getLong("supermarket") > 0) {
                        itemDestroyed = true;
                        updatedResult += "\nSupermarkets: " + jsonObject.getString("supermarket");
                    }
                    if (jsonObject.getLong("fast_food") > 0) {
                        itemDestroyed = true;
                        updatedResult += "\nFast foods: " + jsonObject.getString("fast_food");
                    }
                    if (jsonObject.getLong("pub") > 0) {
                        itemDestroyed = true;
                        updatedResult += "\nPubs: " + jsonObject.getString("pub");
                    }
                    if (jsonObject.getLong("dance_club") > 0) {
                        itemDestroyed = true;
                        updatedResult += "\nDance clubs: " + jsonObject.getString("dance_club");
                    }
                    if (jsonObject.getLong("coffe_shop") > 0) {
                        itemDestroyed = true;
                        updatedResult += "\nCoffee shops: " + jsonObject.getString("coffe_shop");
                    }
                    if (jsonObject.getLong("restaurant") > 0) {
                        itemDestroyed = true;
                        updatedResult += "\nRestaurants: " + jsonObject.getString("restaurant");
                    }
                    if (jsonObject.getLong("movie_theater") > 0) {
                        itemDestroyed = true;
                        updatedResult += "\nMovie theaters: " + jsonObject.getString("movie_theater");
                    }
                    if (jsonObject.getLong("living_building") > 0) {
                        itemDestroyed = true;
                        updatedResult += "\nLiving buildings: " + jsonObject.getString("living_building");
                    }
                    if (jsonObject.getLong("office_building") > 0) {
                        itemDestroyed = true;
                        updatedResult += "\nOffice buildings: " + jsonObject.getString("office_building");
                    }
                    if (jsonObject.getLong("tank") > 0) {
                        itemDestroyed = true;
                        updatedResult += "\nTanks: " + jsonObject.getString("tank");
                    }
                    if (jsonObject.getLong("fighter_plane") > 0) {
                        itemDestroyed = true;
                        updatedResult += "\nFighter planes: " + jsonObject.getString("fighter_plane");
                    }
                    if (jsonObject.getLong("espionage_satellite") > 0) {
                        itemDestroyed = true;
                        updatedResult += "\nEspionage Satellites: " + jsonObject.getString("espionage_satellite");
                    }
                    if (jsonObject.getLong("communication_satellite") > 0) {
                        itemDestroyed = true;
                        updatedResult += "\nCommunication Satellites: " + jsonObject.getString("communication_satellite");
                    }
                    if (jsonObject.getLong("defence_robot") > 0) {
                        itemDestroyed = true;
                        updatedResult += "\nDefence Robots: " + jsonObject.getString("defence_robot");
                    }
                    if (jsonObject.getLong("Industrial_Bots") > 0) {
                        itemDestroyed = true;
                        updatedResult += "\nIndustrial Bots: " + jsonObject.getString("Industrial_Bots");
                    }
                    if (jsonObject.getLong("balistic_missiles") > 0) {
                        itemDestroyed = true;
                        updatedResult += "\nBallistic missiles: " + jsonObject.getString("balistic_missiles");
                    }
                    if (jsonObject.getLong("KTZ9000") > 0) {
                        itemDestroyed = true;
                        updatedResult += "\nKTZ9000 units: " + jsonObject.getString("KTZ9000");
                    }
                    if (jsonObject.getLong("ZTZ9600") > 0) {
                        itemDestroyed = true;
                        updatedResult += "\nZTZ9600 units: " + jsonObject.getString("ZTZ9600");
                    }
                    // The fallback replaces the text only when every business count was zero or
                    // less.
                    if (itemDestroyed) {
                        return updatedResult;
                    } else {
                        updatedResult = "No businesses found!";
                    }
                    return updatedResult;
                // Legal damage text. Zero or more formats the amount through formatAsMoney: the
                // isRevenue wording reports it as deducted for legal expenses, the other as money
                // the enemy lost. Only a negative value falls to the retrieval-failure message.
                // The deduction from stored money happens in applyAttackResult, before this runs.
                case 9:
                    if (jsonObject.getLong("money_damage") >= 0) {
                        if (isRevenue) {
                            updatedResult = String.format("$%s deducted for legal expenses", AppResources.formatAsMoney(jsonObject.getLong("money_damage")));
                        } else {
                            updatedResult = "Enemy money lost: $" + AppResources.formatAsMoney(jsonObject.getLong("money_damage"));
                        }
                    } else {
                        updatedResult = "Unable to retrieve enemy balance";
                    }
                    return updatedResult;
                // Vandalism result listing destroyed businesses, including smart_bombs, which case
                // 4 does not read. applyAttackResult has already removed these counts from the
                // stored businesses before building this text.
                case 10:
                    if (jsonObject.getLong("mall") > 0) {
                        itemDestroyed = true;
                        updatedResult += "\nMalls: " + jsonObject.getString("mall");
                    }
                    if (jsonObject.getLong("clothes_shop") > 0) {
                        itemDestroyed = true;
                        updatedResult += "\nClothes shops: " + jsonObject.getString("clothes_shop");
                    }
                    if (jsonObject.getLong("supermarket") > 0) {
                        itemDestroyed = true;
                        updatedResult += "\nSupermarkets: " + jsonObject.getString("supermarket");
                    }
                    if (jsonObject.getLong("fast_food") > 0) {
                        itemDestroyed = true;
                        updatedResult += "\nFast foods: " + jsonObject.getString("fast_food");
                    }
                    if (jsonObject.getLong("pub") > 0) {
                        itemDestroyed = true;
                        updatedResult += "\nPubs: " + jsonObject.getString("pub");
                    }
                    if (jsonObject.getLong("dance_club") > 0) {
                        itemDestroyed = true;
                        updatedResult += "\nDance clubs: " + jsonObject.getString("dance_club");
                    }
                    if (jsonObject.getLong("coffe_shop") > 0) {
                        itemDestroyed = true;
                        updatedResult += "\nCoffee shops: " + jsonObject.getString("coffe_shop");
                    }
                    if (jsonObject.getLong("restaurant") > 0) {
                        itemDestroyed = true;
                        updatedResult += "\nRestaurants: " + jsonObject.getString("restaurant");
                    }
                    if (jsonObject.getLong("movie_theater") > 0) {
                        itemDestroyed = true;
                        updatedResult += "\nMovie theaters: " + jsonObject.getString("movie_theater");
                    }
                    if (jsonObject.getLong("living_building") > 0) {
                        itemDestroyed = true;
                        updatedResult += "\nLiving buildings: " + jsonObject.getString("living_building");
                    }
                    if (jsonObject.getLong("office_building") > 0) {
                        itemDestroyed = true;
                        updatedResult += "\nOffice buildings: " + jsonObject.getString("office_building");
                    }
                    if (jsonObject.getLong("tank") > 0) {
                        itemDestroyed = true;
                        updatedResult += "\nTanks: " + jsonObject.getString("tank");
                    }
                    if (jsonObject.getLong("fighter_plane") > 0) {
                        itemDestroyed = true;
                        updatedResult += "\nFighter planes: " + jsonObject.getString("fighter_plane");
                    }
                    if (jsonObject.getLong("espionage_satellite") > 0) {
                        itemDestroyed = true;
                        updatedResult += "\nEspionage Satellites: " + jsonObject.getString("espionage_satellite");
                    }
                    if (jsonObject.getLong("communication_satellite") > 0) {
                        itemDestroyed = true;
                        updatedResult += "\nCommunication Satellites: " + jsonObject.getString("communication_satellite");
                    }
                    if (jsonObject.getLong("defence_robot") > 0) {
                        itemDestroyed = true;
                        updatedResult += "\nDefence Robots: " + jsonObject.getString("defence_robot");
                    }
                    if (jsonObject.getLong("Industrial_Bots") > 0) {
                        itemDestroyed = true;
                        updatedResult += "\nIndustrial Bots: " + jsonObject.getString("Industrial_Bots");
                    }
                    if (jsonObject.getLong("balistic_missiles") > 0) {
                        itemDestroyed = true;
                        updatedResult += "\nBallistic missiles: " + jsonObject.getString("balistic_missiles");
                    }
                    if (jsonObject.getLong("smart_bombs") > 0) {
                        itemDestroyed = true;
                        updatedResult += "\nSmart bombs: " + jsonObject.getString("smart_bombs");
                    }
                    if (jsonObject.getLong("KTZ9000") > 0) {
                        itemDestroyed = true;
                        updatedResult += "\nKTZ9000 units: " + jsonObject.getString("KTZ9000");
                    }
                    if (jsonObject.getLong("ZTZ9600") > 0) {
                        itemDestroyed = true;
                        updatedResult += "\nZTZ9600 units: " + jsonObject.getString("ZTZ9600");
                    }
                    if (itemDestroyed) {
                        return updatedResult;
                    } else {
                        updatedResult = "No businesses found!";
                    }
                    return updatedResult;
                // Destroyed units under lower-case keys, some spelled exactly as the payload sends
                // them, such as light_artilery and battle_crusier. Every key must be present,
                // since a missing one makes getLong throw and the whole text becomes empty.
                case 12:
                    if (jsonObject.getLong("soldiers") > 0) {
                        itemDestroyed = true;
                        updatedResult += "\nSoldiers destroyed: " + jsonObject.getInt("soldiers");
                    }
                    if (jsonObject.getLong("small_tanks") > 0) {
                        itemDestroyed = true;
                        updatedResult += "\nsmall tanks destroyed: " + jsonObject.getInt("small_tanks");
                    }
                    if (jsonObject.getLong("medium_tanks") > 0) {
                        itemDestroyed = true;
                        updatedResult += "\nmedium tanks destroyed: " + jsonObject.getInt("medium_tanks");
                    }
                    if (jsonObject.getLong("heavy_tanks") > 0) {
                        itemDestroyed = true;
                        updatedResult += "\nheavy tanks destroyed: " + jsonObject.getInt("heavy_tanks");
                    }
                    if (jsonObject.getLong("cyber_warrior") > 0) {
                        itemDestroyed = true;
                        updatedResult += "\ncyber warrior destroyed: " + jsonObject.getInt("cyber_warrior");
                    }
                    if (jsonObject.getLong("special_forces") > 0) {
                        itemDestroyed = true;
                        updatedResult += "\nspecial forces destroyed: " + jsonObject.getInt("special_forces");
                    }
                    if (jsonObject.getLong("ballistic_missle") > 0) {
                        itemDestroyed = true;
                        updatedResult += "\nballistic missle destroyed: " + jsonObject.getInt("ballistic_missle");
                    }
                    if (jsonObject.getLong("intelligence_aircraft") > 0) {
                        itemDestroyed = true;
                        updatedResult += "\nintelligence aircraft destroyed: " + jsonObject.getInt("intelligence_aircraft");
                    }
                    if (jsonObject.getLong("light_artilery") > 0) {
                        itemDestroyed = true;
                        updatedResult += "\nlight artilery destroyed: " + jsonObject.getInt("light_artilery");
                    }
                    if (jsonObject.getLong("heavy_artilery") > 0) {
                        itemDestroyed = true;
                        updatedResult += "\nheavy artilery destroyed: " + jsonObject.getInt("heavy_artilery");
                    }
                    if (jsonObject.getLong("anti_aircraft") > 0) {
                        itemDestroyed = true;
                        updatedResult += "\nanti aircrafts destroyed: " + jsonObject.getInt("anti_aircraft");
                    }
                    if (jsonObject.getLong("aircraft") > 0) {
                        itemDestroyed = true;
                        updatedResult += "\naircrafts destroyed: " + jsonObject.getInt("aircraft");
                    }
                    if (jsonObject.getLong("gunship") > 0) {
                        itemDestroyed = true;
                        updatedResult += "\ngunships destroyed: " + jsonObject.getInt("gunship");
                    }
                    if (jsonObject.getLong("battle_crusier") > 0) {
                        itemDestroyed = true;
                        updatedResult += "\nbattle crusier destroyed: " + jsonObject.getInt("battle_crusier");
                    }
                    if (jsonObject.getLong("anti_ship_shore_turret") > 0) {
                        itemDestroyed = true;
                        updatedResult += "\nanti ship shore turret destroyed: " + jsonObject.getInt("anti_ship_shore_turret");
                    }
                    if (jsonObject.getLong("navy_seal") > 0) {
                        itemDestroyed = true;
                        updatedResult += "\nnavy seal destroyed: " + jsonObject.getInt("navy_seal");
                    }
                    if (jsonObject.getLong("mlrs") > 0) {
                        itemDestroyed = true;
                        updatedResult += "\nmlrs destroyed: " + jsonObject.getInt("mlrs");
                    }
                    if (jsonObject.getLong("concept_tank") > 0) {
                        itemDestroyed = true;
                        updatedResult += "\nconcept tank destroyed: " + jsonObject.getInt("concept_tank");
                    }
                    if (jsonObject.getLong("avenger") > 0) {
                        itemDestroyed = true;
                        updatedResult += "\navenger destroyed: " + jsonObject.getInt("avenger");
                    }
                    if (jsonObject.getLong("stealth_air") > 0) {
                        itemDestroyed = true;
                        updatedResult += "\nF-117 NIGHTHAWK destroyed: " + jsonObject.getInt("stealth_air");
                    }
                    // As in case 1, a payload with no positive unit count becomes "No units
                    // destroyed".
                    if (itemDestroyed) {
                        return updatedResult;
                    } else {
                        updatedResult = "No units destroyed";
                    }
                    return updatedResult;
                // The three capability-reveal attacks share one format. getString throws when
                // category is missing, and attack and defence are read as ints and inserted with
                // %s.
                case 13:
                case 14:
                case 15:
                    if (jsonObject.getString("category") != null) {
                        updatedResult = String.format("Attack power is: %s\nDefence power is: %s", jsonObject.getInt("attack"), jsonObject.getInt("defence"));
                        return updatedResult;
                    } else {
                        updatedResult = "Unable to retrieve enemy capabilities!";
                    }
                    return updatedResult;
                // Codes without a case, such as the failure codes filtered out earlier, return the
                // still-empty string.
                default:
                    return updatedResult;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Applies a server attack result to this device's stored values and returns the text to show.
     * Results 0 and 7 return "Attack failed!" without touching anything. Otherwise the payload is
     * converted to org.json, losses are subtracted by type (resources for 8 and 11, money for 7
     * and 9, businesses for 10), each clamped at zero, and updateAttackResultStr builds the text
     * with the same isRevenue. Only JSONException is caught, giving "no content"; any other
     * exception reaches the caller.
     */
    public String applyAttackResult(JsonObject jsonObject, boolean isRevenue) {
        // These two reads sit before the try, and only JSONException is caught anyway, so a
        // missing attack_type or attack_result is not turned into a message here.
        int attack_type = jsonObject.get("attack_type").asInt();
        int attack_result = jsonObject.get("attack_result").asInt();

        try {
            // Codes 0 and 7 are the failures named by getAttackResultStr; every other code goes on
            // to apply the payload.
            if (attack_result == 0 || attack_result == 7) {
                return "Attack failed!";
            }

            // updateAttackResultStr takes an org.json object, so the payload is converted once
            // here; this is the call that can raise the JSONException caught at the end.
            JSONObject jsonDataObj = GeneralUtils.convertJsonObject(jsonObject);

            switch (attack_type) {
                // Steal resources (8) and warehouse burglary (11) both remove resources from this
                // device's stored amounts, and oil is read and deducted here as well. All nine
                // keys are read unconditionally, so each must be present.
                case 8:
                case 11:
                    int salt = jsonObject.get("salt").asInt();
                    int iron = jsonObject.get("iron").asInt();
                    int aluminum = jsonObject.get("aluminum").asInt();
                    int copper = jsonObject.get("copper").asInt();
                    int silver = jsonObject.get("silver").asInt();
                    int oil = jsonObject.get("oil").asInt();
                    int gold = jsonObject.get("gold").asInt();
                    int diamonds = jsonObject.get("diamonds").asInt();
                    int gems = jsonObject.get("gems").asInt();

                    // Every resource follows one pattern: amounts of zero or less are skipped, and
                    // otherwise the resource_ key receives either 0 or the current amount minus
                    // the loss. Example: 40 iron held and 100 lost stores 0; 500 held stores 400.
                    if (salt > 0) {
                        if (ResourcesManager.getInstance().getAmountByResourceName("Salt") - salt < 0) {
                            AppResources.setValueToShredPrefrences("resource_salt", 0);
                        } else {
                            AppResources.setValueToShredPrefrences("resource_salt", ResourcesManager.getInstance().getAmountByResourceName("Salt") - salt);
                        }
                    }
                    if (iron > 0) {
                        if (ResourcesManager.getInstance().getAmountByResourceName("Iron") - iron < 0) {
                            AppResources.setValueToShredPrefrences("resource_iron", 0);
                        } else {
                            AppResources.setValueToShredPrefrences("resource_iron", ResourcesManager.getInstance().getAmountByResourceName("Iron") - iron);
                        }
                    }
                    if (aluminum > 0) {
                        if (ResourcesManager.getInstance().getAmountByResourceName("Aluminum") - aluminum < 0) {
                            AppResources.setValueToShredPrefrences("resource_aluminum", 0);
                        } else {
                            AppResources.setValueToShredPrefrences("resource_aluminum", ResourcesManager.getInstance().getAmountByResourceName("Aluminum") - aluminum);
                        }
                    }
                    if (copper > 0) {
                        if (ResourcesManager.getInstance().getAmountByResourceName("Copper") - copper < 0) {
                            AppResources.setValueToShredPrefrences("resource_copper", 0);
                        } else {
                            AppResources.setValueToShredPrefrences("resource_copper", ResourcesManager.getInstance().getAmountByResourceName("Copper") - copper);
                        }
                    }
                    if (silver > 0) {
                        if (ResourcesManager.getInstance().getAmountByResourceName("Silver") - silver < 0) {
                            AppResources.setValueToShredPrefrences("resource_silver", 0);
                        } else {
                            AppResources.setValueToShredPrefrences("resource_silver", ResourcesManager.getInstance().getAmountByResourceName("Silver") - silver);
                        }
                    }
                    if (oil > 0) {
                        if (ResourcesManager.getInstance().getAmountByResourceName("Oil") - oil < 0) {
                            AppResources.setValueToShredPrefrences("resource_oil", 0);
                        } else {
                            AppResources.setValueToShredPrefrences("resource_oil", ResourcesManager.getInstance().getAmountByResourceName("Oil") - oil);
                        }
                    }
                    if (gold > 0) {
                        if (ResourcesManager.getInstance().getAmountByResourceName("Gold") - gold < 0) {
                            AppResources.setValueToShredPrefrences("resource_gold", 0);
                        } else {
                            AppResources.setValueToShredPrefrences("resource_gold", ResourcesManager.getInstance().getAmountByResourceName("Gold") - gold);
                        }
                    }
                    if (diamonds > 0) {
                        if (ResourcesManager.getInstance().getAmountByResourceName("Diamonds") - diamonds < 0) {
                            AppResources.setValueToShredPrefrences("resource_diamonds", 0);
                        } else {
                            AppResources.setValueToShredPrefrences("resource_diamonds", ResourcesManager.getInstance().getAmountByResourceName("Diamonds") - diamonds);
                        }
                    }
                    if (gems > 0) {
                        if (ResourcesManager.getInstance().getAmountByResourceName("Gems") - gems < 0) {
                            AppResources.setValueToShredPrefrences("resource_gems", 0);
                        } else {
                            AppResources.setValueToShredPrefrences("resource_gems", ResourcesManager.getInstance().getAmountByResourceName("Gems") - gems);
                        }
                    }
                    break;
                case 7:
                    long amount_stolen = jsonObject.get("money_stolen").asLong();
                    // The balance is clamped at zero, so losing more than the current money leaves
                    // 0.
                    if (AppResources.getMoney() - amount_stolen < 0) {
                        AppResources.setValueToShredPrefrences("money", 0L);
                    } else {
                        AppResources.setValueToShredPrefrences("money", AppResources.getMoney() - amount_stolen);
                    }
                    break;
                case 9:
                    // Legal damage uses the same zero clamp on money as case 7. Example: 300 held
                    // and 500 damage stores 0; 800 held stores 300.
                    long money_damage = jsonObject.get("money_damage").asLong();
                    if (AppResources.getMoney() - money_damage < 0) {
                        AppResources.setValueToShredPrefrences("money", 0L);
                    } else {
                        AppResources.setValueToShredPrefrences("money", AppResources.getMoney() - money_damage);
                    }
                    break;
                case 10:
                    // Only mall tolerates a missing key through getInt's default; every other business
                    // key here must be present.
                    int mall = jsonObject.getInt("mall", 0);
                    // Every business key is read here even when the concession that governs it is
                    // missing below, so each must still be present in the payload.
                    int clothes_shop = jsonObject.get("clothes_shop").asInt();
                    int supermarket = jsonObject.get("supermarket").asInt();
                    int coffe_shop = jsonObject.get("coffe_shop").asInt();
                    int pub = jsonObject.get("pub").asInt();
                    int movie_theater = jsonObject.get("movie_theater").asInt();
                    int fast_food = jsonObject.get("fast_food").asInt();
                    int dance_club = jsonObject.get("dance_club").asInt();
                    int restaurant = jsonObject.get("restaurant").asInt();
                    int living_building = jsonObject.get("living_building").asInt();
                    int office_building = jsonObject.get("office_building").asInt();
                    int tank = jsonObject.get("tank").asInt();
                    int fighter_plane = jsonObject.get("fighter_plane").asInt();
                    int espionage_satellite = jsonObject.get("espionage_satellite").asInt();
                    int communication_satellite = jsonObject.get("communication_satellite").asInt();
                    int defence_robot = jsonObject.get("defence_robot").asInt();
                    int smart_bombs = jsonObject.get("smart_bombs").asInt();
                    int balistic_missiles = jsonObject.get("balistic_missiles").asInt();
                    int Industrial_Bots = jsonObject.get("Industrial_Bots").asInt();
                    int KTZ9000 = jsonObject.get("KTZ9000").asInt();
                    int ZTZ9600 = jsonObject.get("ZTZ9600").asInt();

                    //Business concessions
                    if (AppResources.is_have_commerce_concession) {
                        // Each group of business counts is reduced only when its concession flag
                        // in AppResources is set. The current count comes from an AppResources
                        // field and the result goes to the matching business_ preference key,
                        // clamped at zero.
                        if (mall > 0) {
                            // The mall loss is measured against AppResources.business_wall and
                            // stored under the key business_wall.
                            if (AppResources.business_wall - mall < 0) {
                                AppResources.setValueToShredPrefrences("business_wall", 0);
                            } else {
                                AppResources.setValueToShredPrefrences("business_wall", AppResources.business_wall - mall);
                            }
                        }
                        if (clothes_shop > 0) {
                            if (AppResources.business_clothes_shop - clothes_shop < 0) {
                                AppResources.setValueToShredPrefrences("business_clothes_shop", 0);
                            } else {
                                AppResources.setValueToShredPrefrences("business_clothes_shop", AppResources.business_clothes_shop - clothes_shop);
                            }
                        }
                        if (supermarket > 0) {
                            if (AppResources.business_supermarket - supermarket < 0) {
                                AppResources.setValueToShredPrefrences("business_supermarket", 0);
                            } else {
                                AppResources.setValueToShredPrefrences("business_supermarket", AppResources.business_supermarket - supermarket);
                            }
                        }
                        if (fast_food > 0) {
                            if (AppResources.business_fast_food - fast_food < 0) {
                                AppResources.setValueToShredPrefrences("business_fast_food", 0);
                            } else {
                                AppResources.setValueToShredPrefrences("business_fast_food", AppResources.business_fast_food - fast_food);
                            }
                        }
                    }
                    // Pub, dance club, coffee shop, restaurant and movie theater fall under the
                    // leisure concession flag.
                    if (AppResources.is_have_lesure_concession) {
                        if (pub > 0) {
                            // Example: with business_pub 2 and a loss of 5 the stored count
                            // becomes 0; with 7 held it becomes 2.
                            if (AppResources.business_pub - pub < 0) {
                                AppResources.setValueToShredPrefrences("business_pub", 0);
                            } else {
                                AppResources.setValueToShredPrefrences("business_pub", AppResources.business_pub - pub);
                            }
                        }
                        if (dance_club > 0) {
                            if (AppResources.business_danceclub - dance_club < 0) {
                                AppResources.setValueToShredPrefrences("business_danceclub", 0);
                            } else {
                                AppResources.setValueToShredPrefrences("business_danceclub", AppResources.business_danceclub - dance_club);
                            }
                        }
                        if (coffe_shop > 0) {
                            if (AppResources.business_coffehouse - coffe_shop < 0) {
                                AppResources.setValueToShredPrefrences("business_coffehouse", 0);
                            } else {
                                AppResources.setValueToShredPrefrences("business_coffehouse", AppResources.business_coffehouse - coffe_shop);
                            }
                        }
                        if (restaurant > 0) {
                            if (AppResources.business_restaurant - restaurant < 0) {
                                AppResources.setValueToShredPrefrences("business_restaurant", 0);
                            } else {
                                AppResources.setValueToShredPrefrences("business_restaurant", AppResources.business_restaurant - restaurant);
                            }
                        }
                        if (movie_theater > 0) {
                            if (AppResources.business_movie_theatre - movie_theater < 0) {
                                AppResources.setValueToShredPrefrences("business_movie_theatre", 0);
                            } else {
                                AppResources.setValueToShredPrefrences("business_movie_theatre", AppResources.business_movie_theatre - movie_theater);
                            }
                        }
                    }
                    // Living and office buildings are reduced only under the real estate
                    // concession.
                    if (AppResources.is_have_real_estate_concession) {
                        if (living_building > 0) {
                            if (AppResources.business_living_building - living_building < 0) {
                                AppResources.setValueToShredPrefrences("business_living_building", 0);
                            } else {
                                AppResources.setValueToShredPrefrences("business_living_building", AppResources.business_living_building - living_building);
                            }
                        }
                        if (office_building > 0) {
                            if (AppResources.business_office_building - office_building < 0) {
                                AppResources.setValueToShredPrefrences("business_office_building", 0);
                            } else {
                                AppResources.setValueToShredPrefrences("business_office_building", AppResources.business_office_building - office_building);
                            }
                        }
                    }
                    // Tanks and fighter planes fall under the war concession; the fighter_plane
                    // loss is measured against business_fighter_jet.
                    if (AppResources.is_have_war_concession) {
                        if (tank > 0) {
                            if (AppResources.business_tank - tank < 0) {
                                AppResources.setValueToShredPrefrences("business_tank", 0);
                            } else {
                                AppResources.setValueToShredPrefrences("business_tank", AppResources.business_tank - tank);
                            }
                        }
                        if (fighter_plane > 0) {
                            if (AppResources.business_fighter_jet - fighter_plane < 0) {
                                AppResources.setValueToShredPrefrences("business_fighter_jet", 0);
                            } else {
                                AppResources.setValueToShredPrefrences("business_fighter_jet", AppResources.business_fighter_jet - fighter_plane);
                            }
                        }
                    }
                    // Both satellite counts are reduced only under the space concession.
                    if (AppResources.is_have_space_concession) {
                        if (espionage_satellite > 0) {
                            if (AppResources.business_espinoage_satellite - espionage_satellite < 0) {
                                AppResources.setValueToShredPrefrences("business_espinoage_satellite", 0);
                            } else {
                                AppResources.setValueToShredPrefrences("business_espinoage_satellite", AppResources.business_espinoage_satellite - espionage_satellite);
                            }
                        }
                        if (communication_satellite > 0) {
                            if (AppResources.business_communication_satellite - communication_satellite < 0) {
                                AppResources.setValueToShredPrefrences("business_communication_satellite", 0);
                            } else {
                                AppResources.setValueToShredPrefrences("business_communication_satellite", AppResources.business_communication_satellite - communication_satellite);
                            }
                        }
                    }

                    // The defence_robot loss is measured against business_robot_war and
                    // Industrial_Bots against business_industry_robots, both under the robotics
                    // concession.
                    if (AppResources.is_have_robotics_concession) {
                        if (defence_robot > 0) {
                            if ((AppResources.business_robot_war - defence_robot) < 0) {
                                AppResources.setValueToShredPrefrences("business_robot_war", 0);
                            } else {
                                AppResources.setValueToShredPrefrences("business_robot_war", AppResources.business_robot_war - defence_robot);
                            }
                        }
                        if (Industrial_Bots > 0) {
                            if (AppResources.business_industry_robots - Industrial_Bots < 0) {
                                AppResources.setValueToShredPrefrences("business_industry_robots", 0);
                            } else {
                                AppResources.setValueToShredPrefrences("business_industry_robots", AppResources.business_industry_robots - Industrial_Bots);
                            }
                        }
                    }

                    // Ballistic missiles and smart bombs share the nuclear concession.
                    if (AppResources.is_have_nuclear_concession) {
                        if (balistic_missiles > 0) {
                            if (AppResources.business_balistic_missiles - balistic_missiles < 0) {
                                AppResources.setValueToShredPrefrences("business_balistic_missiles", 0);
                            } else {
                                AppResources.setValueToShredPrefrences("business_balistic_missiles", AppResources.business_balistic_missiles - balistic_missiles);
                            }
                        }
                        if (smart_bombs > 0) {
                            if (AppResources.business_smart_bombs - smart_bombs < 0) {
                                AppResources.setValueToShredPrefrences("business_smart_bombs", 0);
                            } else {
                                AppResources.setValueToShredPrefrences("business_smart_bombs", AppResources.business_smart_bombs - smart_bombs);
                            }
                        }
                    }

                    // KTZ9000 and ZTZ9600 counts are reduced only under the advanced war
                    // concession.
                    if (AppResources.is_have_advances_war_concession) {
                        if (KTZ9000 > 0) {
                            if (AppResources.business_KTZ9000 - KTZ9000 < 0) {
                                AppResources.setValueToShredPrefrences("business_KTZ9000", 0);
                            } else {
                                AppResources.setValueToShredPrefrences("business_KTZ9000", AppResources.business_KTZ9000 - KTZ9000);
                            }
                        }
                        if (ZTZ9600 > 0) {
                            if (AppResources.business_ZTZ9600 - ZTZ9600 < 0) {
                                AppResources.setValueToShredPrefrences("business_ZTZ9600", 0);
                            } else {
                                AppResources.setValueToShredPrefrences("business_ZTZ9600", AppResources.business_ZTZ9600 - ZTZ9600);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }

            // The text comes from the converted copy with the same isRevenue, so for types 7 and 8
            // with isRevenue false this call also credits the stolen money or resources to the
            // stored totals.
            return updateAttackResultStr(jsonDataObj, attack_type, isRevenue);

        } catch (JSONException e) {
            // Only a failure in converting the payload lands here, since the text builder catches
            // its own exceptions and returns an empty string instead.
            return "no content";
        }
    }

}
