/*
 * Holds the game's global state as static fields and keeps it in step with SharedPreferences:
 * concession flags, investment levels, loans, concession trends and a per-country table of
 * startups. Setters such as the trend and loan updates write preference keys and then the
 * in-memory objects. fillStartUps rebuilds the startup table from the stored invested and earned
 * amounts. checkStartUpsWins draws random winners from that table, saves their earnings, shows a
 * dialog on the current activity and passes the total to addToUser. Most methods read the
 * package-private sharedPreferences field directly, so it must be set, for example through
 * getSharedPrefs, before they run.
 */
package com.michael.business_tycoon_money_rush.classes;

import android.content.SharedPreferences;
import android.util.Log;
import com.michael.business_tycoon_money_rush.screens.StartUpActivity;
import com.michael.tycoons_world.R;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class AppResources {

    /**
     * Ownership flags, one per concession; isHaveConcessionByName maps display names onto them,
     * and nothing in this class sets them.
     */
    public static boolean is_have_commerce_concession = false;
    public static boolean is_have_ground_lines_concession = false;
    public static boolean is_have_lesure_concession = false;
    public static boolean is_have_air_transportaion_concession = false;
    public static boolean is_have_sea_concession = false;
    public static boolean is_have_real_estate_concession = false;
    public static boolean is_have_war_concession = false;
    public static boolean is_have_space_concession = false;
    public static boolean is_have_robotics_concession = false;
    public static boolean is_have_nuclear_concession = false;
    public static boolean is_have_advances_war_concession = false;
    /**
     * Startup table keyed by two-letter country code, each value holding that country's seven
     * startups. It is null until fillStartUps runs, and getStartups and checkStartUpsWins both
     * treat null as having no startups.
     */
    private static HashMap<String,ArrayList<StartUp>> starUps;
    /**
     * Running total of all startup winnings, written to the "startups_earned" preference each time
     * checkStartUpsWins adds to it.
     */
    public static long startups_earned = 0;
    /**
     * Investment levels per business, read through getInvestmentLevelByType with type codes 0 to
     * 8; type 6 has no field here.
     */
    public static int investments_travlling_company_leve = 0;
    public static int investments_mining_company_level = 0;
    public static int investments_soccer_team_leve = 0;
    public static int investments_experiments_company_leve = 0;
    public static int investments_nuclear_facility_leve = 0;
    public static int investments_robots_center_leve = 0;
    public static int investments_medical_center_leve = 0;
    public static int investments_space_center_leve = 0;


    /**
     * Writes all ten trend values to preferences under their "_t" keys and applies them
     * asynchronously, then copies the same values into concessionsTrend, which must already be
     * non-null. fillBusiness and fillTransportaion are called last so they see the new trend
     * values rather than the old ones.
     */
    public static void setConcessionsTrends(int commerce, int leisure, int air_transportation, int sea_transportation, int real_estate, int war_t, int space_con_t, int robotics_t, int nuclear_t, int advanced_war_t) {


        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("commerce_t", commerce);
        editor.putInt("leisure_t", leisure);
        editor.putInt("air_transportation_t", air_transportation);
        editor.putInt("sea_transportation_t", sea_transportation);
        editor.putInt("real_estate_t", real_estate);
        editor.putInt("war_t", war_t);
        editor.putInt("space_con_t", space_con_t);
        editor.putInt("robotics_t", robotics_t);
        editor.putInt("nuclear_t", nuclear_t);
        editor.putInt("advanced_war_t", advanced_war_t);
        editor.apply();

        concessionsTrend.setCommerce(commerce);
        concessionsTrend.setLeisure(leisure);
        concessionsTrend.setAir_transportation(air_transportation);
        concessionsTrend.setSea_transportation(sea_transportation);
        concessionsTrend.setReal_estate(real_estate);
        concessionsTrend.setWar(war_t);
        concessionsTrend.setSpace_con(space_con_t);
        concessionsTrend.setRobotics(robotics_t);
        concessionsTrend.setNuclear(nuclear_t);
        concessionsTrend.setAdvanced_war(advanced_war_t);

        fillBusiness();
        fillTransportaion();
    }


    /**
     * Returns the milliseconds left until the next refill: the stored time plus 1,800,000 minus
     * now. If the stored time is ten minutes in the past, the result is 1,800,000 - 600,000 =
     * 1,200,000 ms. Once more than thirty minutes have passed the result is negative, and if the
     * key was never written the -99 default makes it negative by about the current time.
     */
    public static long getNextActionsRefillTime() {
        Date currentDate = new Date(System.currentTimeMillis());
        // actions are refilled half an hour after the stored time
        return 1800000L + (sharedPreferences.getLong("next_time_for_action_raise", -99) - currentDate.getTime());

    }

    /**
     * Maps an asset display name to its drawable id by exact, case-sensitive match; any unknown
     * name falls back to the luxury airplane image, the same one the first branch returns.
     */
    public static int getAssetDrawableByName(String name) {

        if (name.equals("Luxury Airplane")) {
            return R.drawable.directors_air_plane_200_100;

        } else if (name.equals("Ferris Ship")) {
            return R.drawable.genesisship_140_70;

        } else if (name.equals("Melee Robot")) {
            return R.drawable.melee_combat_robot_200_100;

        } else if (name.equals("Nuclear Bomb")) {
            return R.drawable.nuclear_bomb_140_70;

        } else if (name.equals("Travelling Shuttle")) {
            return R.drawable.space_shuttle_200_100;

        } else if (name.equals("Submarine")) {
            return R.drawable.submarine_140_70;

        } else if (name.equals("Super Tank")) {
            return R.drawable.super_tank_140_70;

        } else {
            return R.drawable.directors_air_plane_200_100;
        }


    }
    /**
     * Fills the shared field on the first call and returns it afterwards. getMoney,
     * generateUniqueId and the win flag writes go through here, while most other methods use the
     * field directly and depend on this or another initialiser having run.
     */
    public static SharedPreferences getSharedPrefs() {
        if (sharedPreferences == null) {
            sharedPreferences = getSPFileType();
        }
        return sharedPreferences;
    }

    public static void fillAttackNews() {

    }

    //Business Related

    public static int getInvestmentLevelByType(int type) {

        // Each type code returns its own level field, checked in no particular order. Type 6 and
        // any code outside 0 to 8 fall through to a default level of 1, not 0.
        if (type == 3) {
            return investments_experiments_company_leve;
        } else if (type == 1) {
            return investments_mining_company_level;
        } else if (type == 5) {
            return investments_nuclear_facility_leve;
        } else if (type == 4) {
            return investments_robots_center_leve;
        } else if (type == 2) {
            return investments_soccer_team_leve;
        } else if (type == 0) {
            return investments_travlling_company_leve;
        } else if (type == 7) {
            return investments_medical_center_leve;
        } else if (type == 8) {
            return investments_space_center_leve;
        }

        return 1;
    }

    /**
     * Updates the loan found for this site number in memory, then saves it only for site numbers
     * 24 to 28; any other number changes the in-memory loan but writes nothing. Both the loan sum
     * key and the remaining sum key receive remSum, so the stored loan amount is reset to the new
     * remainder.
     */
    public static void updateLoanData(int type, long remSum, int dayertreNum) {

        Loan curloan = getLoanBySiteNum(type);
        curloan.setRemainingSum(remSum);
        curloan.setActionsToReturn(dayertreNum);
        // The cast binds to remSum before the division, so remSum is truncated to int first and
        // then divided. For remSum 10,000 over 4 actions, each action returns 2,500. A remainder
        // is dropped, so 10,001 over 4 also gives 2,500. A dayertreNum of 0 throws
        // ArithmeticException after the two setters above have already run.
        curloan.setReturnPerAction((int) remSum / dayertreNum);

        SharedPreferences.Editor editor = sharedPreferences.edit();

        if (type == 24) {
            editor.putLong("24loan_sum_key", remSum);
            editor.putLong("24rem_loan_key", remSum);
            // The action count is stored as a long, so readers of this key must use getLong.
            editor.putLong("24rem_actions_key", dayertreNum);
            editor.apply();
        } else if (type == 25) {
            editor.putLong("25loan_sum_key", remSum);
            editor.putLong("25rem_loan_key", remSum);
            editor.putLong("25rem_actions_key", dayertreNum);
            editor.apply();
        } else if (type == 26) {
            editor.putLong("26loan_sum_key", remSum);
            editor.putLong("26rem_loan_key", remSum);
            editor.putLong("26rem_actions_key", dayertreNum);
            editor.apply();
        } else if (type == 27) {
            editor.putLong("27loan_sum_key", remSum);
            editor.putLong("27rem_loan_key", remSum);
            editor.putLong("27rem_actions_key", dayertreNum);
            editor.apply();
        } else if (type == 28) {
            editor.putLong("28loan_sum_key", remSum);
            editor.putLong("28rem_loan_key", remSum);
            editor.putLong("28rem_actions_key", dayertreNum);
            editor.apply();
        }


    }

    /**
     * Sums the remaining amount of every loan, giving 0 when the list is null or empty.
     */
    public static long getTotalLoans() {

        long sum = 0;

        if (loans != null) {
            for (Loan loan : loans) {
                sum += loan.getRemainingSum();
            }
        }


        return sum;
    }

    /**
     * Adds up the per-action return of every loan; 0 when the list is null or empty.
     */
    public static long getLoansCostPerAction() {

        long cost = 0;

        if (loans != null) {
            for (Loan loan : loans) {
                cost += loan.getReturnPerAction();
            }
        }

        return cost;
    }

    /**
     * Loan list read by the two totals above; nothing in this class assigns it, so both totals
     * stay 0 until it is set.
     */
    private static List<Loan> loans;

    /**
     * Rebuilds the startup table. For each country code, in list order, it creates seven startups
     * whose invested and earned amounts come from keys of the form code_field_st_in and
     * code_field_st_ea, defaulting to 0. It is an instance method, yet it replaces the static map.
     */
    private void fillStartUps() {

        starUps = new HashMap<>();

        List<String> startUpsCountriesCodes = getCountriesCodes();
        // The id counter is not reset per country, so ids are global: 19 countries times 7 give
        // ids 0 to 132. France, at index 6 in the code list, gets ids 42 to 48. Reordering the
        // code list or the seven entries changes which startup holds which id.
        int counter = 0;

        for (int i=0 ; i < startUpsCountriesCodes.size() ; i++) {

            ArrayList<StartUp> startUps = new ArrayList<>();

            // For the first country the keys are "us_ht_st_in" for the invested amount and
            // "us_ht_st_ea" for the earned amount; checkStartUpsWins writes the earned key with
            // the same pattern.
            startUps.add(new StartUp("High Tech startup", StartUpActivity.TECH_TYPE, sharedPreferences.getLong(startUpsCountriesCodes.get(i) + "_" + getStartUpFieldKey("High Tech startup") + "_st_in", 0), sharedPreferences.getLong(startUpsCountriesCodes.get(i) + "_" + getStartUpFieldKey("High Tech startup") + "_st_ea", 0), StartUpActivity.TECH_TYPE_IMAGE_ID, "invest in high tech firm", startUpsCountriesCodes.get(i), counter));
            counter++;
            startUps.add(new StartUp("Retail startup", StartUpActivity.RETAIL_TYPE, sharedPreferences.getLong(startUpsCountriesCodes.get(i) + "_" + getStartUpFieldKey("Retail startup") + "_st_in", 0), sharedPreferences.getLong(startUpsCountriesCodes.get(i) + "_" + getStartUpFieldKey("Retail startup") + "_st_ea", 0), StartUpActivity.RETAIL_TYPE_IMAGE_ID, "invest in retail startUp", startUpsCountriesCodes.get(i), counter));
            counter++;
            startUps.add(new StartUp("Cyber technology", StartUpActivity.CYBER_TYPE, sharedPreferences.getLong(startUpsCountriesCodes.get(i) + "_" + getStartUpFieldKey("Cyber technology") + "_st_in", 0), sharedPreferences.getLong(startUpsCountriesCodes.get(i) + "_" + getStartUpFieldKey("Cyber technology") + "_st_ea", 0), StartUpActivity.CYBER_TYPE_IMAGE_ID, "invest in Cyber warfare company", startUpsCountriesCodes.get(i), counter));
            counter++;
            startUps.add(new StartUp("Robotic", StartUpActivity.ROBOTIC_TYPE, sharedPreferences.getLong(startUpsCountriesCodes.get(i) + "_" + getStartUpFieldKey("Robotic") + "_st_in", 0), sharedPreferences.getLong(startUpsCountriesCodes.get(i) + "_" + getStartUpFieldKey("Robotic") + "_st_ea", 0), StartUpActivity.ROBOTIC_TYPE_IMAGE_ID, "invest in robots research", startUpsCountriesCodes.get(i), counter));
            counter++;
            startUps.add(new StartUp("Space", StartUpActivity.SPACE_TYPE, sharedPreferences.getLong(startUpsCountriesCodes.get(i) + "_" + getStartUpFieldKey("Space") + "_st_in", 0), sharedPreferences.getLong(startUpsCountriesCodes.get(i) + "_" + getStartUpFieldKey("Space") + "_st_ea", 0), StartUpActivity.SPACE_TYPE_IMAGE_ID, "invest in Space venture", startUpsCountriesCodes.get(i), counter));
            counter++;
            startUps.add(new StartUp("Environment", StartUpActivity.ENVIRONMENT_TYPE, sharedPreferences.getLong(startUpsCountriesCodes.get(i) + "_" + getStartUpFieldKey("Environment") + "_st_in", 0), sharedPreferences.getLong(startUpsCountriesCodes.get(i) + "_" + getStartUpFieldKey("Environment") + "_st_ea", 0), StartUpActivity.ENVIRONMENT_TYPE_IMAGE_ID, "invest in environment study", startUpsCountriesCodes.get(i), counter));
            counter++;
            startUps.add(new StartUp("Health", StartUpActivity.HEALTH_TYPE, sharedPreferences.getLong(startUpsCountriesCodes.get(i) + "_" + getStartUpFieldKey("Health") + "_st_in", 0), sharedPreferences.getLong(startUpsCountriesCodes.get(i) + "_" + getStartUpFieldKey("Health") + "_st_ea", 0), StartUpActivity.HEALTH_TYPE_IMAGE_ID, "invest in new cures startup", startUpsCountriesCodes.get(i), counter));
            counter++;

            // put replaces any earlier list for the same code, so a duplicate code would keep only
            // its last seven startups while still using up ids.
            starUps.put(startUpsCountriesCodes.get(i), startUps);
        }


    }

    /**
     * Returns the short field code used inside startup preference keys. Names must match exactly,
     * and any other name gives an empty string. Changing a code orphans the amounts already saved
     * under the old key.
     */
    public static String getStartUpFieldKey(String name) {

        if (name.equals("High Tech startup")) {
            return "ht";

        } else if (name.equals("Retail startup")) {
            return "re";

        } else if (name.equals("Cyber technology")) {
            return "ct";

        } else if (name.equals("Robotic")) {
            return "ro";

        } else if (name.equals("Space")) {
            return "dp";

        } else if (name.equals("Environment")) {
            return "en";

        } else if (name.equals("Health")) {
            return "he";

        }

        return "";
    }

    /**
     * The order here fixes the startup ids built in fillStartUps. Every entry must also be a code
     * that getCountryCode can return, or getStartups cannot reach it.
     */
    private List<String> getCountriesCodes() {

        List<String> codes = new ArrayList<>();

        codes.add("us");
        codes.add("ar");
        codes.add("au");
        codes.add("br");
        codes.add("ch");
        codes.add("ca");
        codes.add("fr");
        codes.add("ge");
        codes.add("in");
        codes.add("id");
        codes.add("it");
        codes.add("jp");
        codes.add("ko");
        codes.add("me");
        codes.add("ru");
        codes.add("za");
        codes.add("sa");
        codes.add("tu");
        codes.add("uk");

        return codes;

    }

    /**
     * Turns a stored code back into a display name for win messages; an unknown code gives an
     * empty string. The pairs "za" for Saudi Arabia and "sa" for South Africa match
     * getCountryCode, so the two maps must be changed together.
     */
    private static String getCountryByCode(String code) {

        String country = "";

        if (code.equals("us")) {
            country = "United States";
        } else if (code.equals("ar")) {
            country = "Argentina";
        } else if (code.equals("au")) {
            country = "AUSTRALIA";
        } else if (code.equals("br")) {
            country = "Brazil";
        } else if (code.equals("ch")) {
            country = "China";
        } else if (code.equals("ca")) {
            country = "Canada";
        } else if (code.equals("fr")) {
            country = "France";
        } else if (code.equals("ge")) {
            country = "Germany";
        } else if (code.equals("in")) {
            country = "India";
        } else if (code.equals("id")) {
            country = "Indonesia";
        } else if (code.equals("it")) {
            country = "Italy";
        } else if (code.equals("jp")) {
            country = "Japan";
        } else if (code.equals("ko")) {
            country = "Korea";
        } else if (code.equals("me")) {
            country = "Mexico";
        } else if (code.equals("ru")) {
            country = "Russia";
        } else if (code.equals("za")) {
            country = "Saudi Arabia";
        } else if (code.equals("sa")) {
            country = "South Africa";
        } else if (code.equals("tu")) {
            country = "Turkey";
        } else if (code.equals("uk")) {
            country = "United Kingdom";
        }

        return country;
    }

    /**
     * Takes a country name, not a code, and converts it with getCountryCode before the lookup.
     * Before the table is built it returns an empty list. After that the lookup always finds an
     * entry, since every code getCountryCode returns is in the table.
     */
    public static ArrayList<StartUp> getStartups(String code){

        if(starUps != null){
            return starUps.get(getCountryCode(code));
        }else{
            return new ArrayList<>();
        }

    }

    /**
     * Expects upper-case names such as "USA" or "UNITED KINGDOM", matched exactly. Any other
     * spelling, including the mixed-case names getCountryByCode returns, falls back to "us".
     */
    public static String getCountryCode(String country){

        String code = "us";

        if(country.equals("USA")){
            code = "us";
        }else if(country.equals("ARGENTINA")){
            code ="ar";
        }else if(country.equals("AUSTRALIA")){
            code = "au";
        }else if(country.equals("BRAZIL")){
            code = "br";
        }else if(country.equals("CHINA")){
            code = "ch";
        }else if(country.equals("CANADA")){
            code = "ca";
        }else if(country.equals("FRANCE")){
            code = "fr";
        }else if(country.equals("GERMANY")){
            code = "ge";
        }else if(country.equals("INDIA")){
            code = "in";
        }else if(country.equals("INDONESIA")){
            code = "id";
        }else if(country.equals("ITALY")){
            code = "it";
        }else if(country.equals("JAPAN")){
            code = "jp";
        }else if(country.equals("KOREA")){
            code = "ko";
        }else if(country.equals("MEXICO")){
            code = "me";
        }else if(country.equals("RUSSIA")){
            code = "ru";
        }else if(country.equals("SAUDI ARABIA")){
            code = "za";
        }else if(country.equals("SOUTH AFRICA")){
            code = "sa";
        }else if(country.equals("TURKEY")){
            code = "tu";
        }else if(country.equals("UNITED KINGDOM")){
            code = "uk";
        }

        return code;
    }

    /**
     * Runs numberOfRounds independent draws. Each round shuffles ids 0 to 139 and splits off four
     * disjoint tiers. Every startup with a positive investment whose id falls in a tier earns its
     * investment times a random multiplier, and the earned amount, the global total and a win flag
     * are saved at once. The sum of all rounds goes to addToUser in one call at the end, so a
     * startup can win more than once per call. With numberOfRounds of 0 nothing is drawn and
     * addToUser receives 0.
     */
    public static void checkStartUpsWins(int numberOfRounds) {

        List<Integer> numbers = new ArrayList<>();

        // Ids 133 to 139 belong to no startup, so a tier slot holding one of them produces no win.
        for (int i = 0; i < 140; i++) {
            numbers.add(new Integer(i));
        }

        long sum = 0;
        for (int i = 0; i < numberOfRounds; i++) {

            Log.d(TAG,"checking startups win counter: " + i);

            //Winning tiers: 27, 21, 10 and 3 start up ids out of 140

            Collections.shuffle(numbers);
            // subList returns views over the shuffled list, taken again every round after the
            // shuffle. The ranges cover positions 0-26, 28-48, 50-59 and 61-63; positions 27, 49,
            // 60 and 64 onward belong to no tier.
            List<Integer> r1 = numbers.subList(0, 27);
            List<Integer> r2 = numbers.subList(28, 49);
            List<Integer> r3 = numbers.subList(50, 60);
            List<Integer> r4 = numbers.subList(61, 64);

            if (starUps != null) {

                for (Map.Entry<String, ArrayList<StartUp>> entry : starUps.entrySet()) {

                    ArrayList<StartUp> startUps = entry.getValue();
                    // A new Random is made for each country entry. It only supplies multipliers,
                    // while tier membership comes from the shuffle.
                    Random rand = new Random();


                    for (StartUp startUp : startUps) {

                        // The tiers are disjoint, so at most one branch fires per startup per
                        // round. The investment check keeps startups with nothing invested from
                        // winning.
                        if (r1.contains(startUp.getId()) && startUp.getInvested() > 0) {


                            int multiplier = 5;
                            // The tier 1 multiplier is 5 plus 0 to 40, so 5 to 45. An investment
                            // of 1,000 with a draw of 12 gives multiplier 17 and revenue 17,000.
                            multiplier += rand.nextInt(41);
                            long revenue = startUp.getInvested() * multiplier;
                            sum += revenue;
                            startUp.setEarned(startUp.getEarned() + revenue);
                            //Sum to overall gotten from startups


                            sharedPreferences.edit().putLong(startUp.getCountryCode()+"_"+getStartUpFieldKey(startUp.getName())+ "_st_ea",startUp.getEarned()).apply();

                            startups_earned += revenue;
                            sharedPreferences.edit().putLong("startups_earned", startups_earned).apply();

                            String upper = "your " + startUp.getName() + " company based in " + getCountryByCode(startUp.getCountryCode()) + " just signed a deal with tier - 1 client!";
                            String bottom = "YOUR INVESTMENT IS MULTIPLIED BY " + multiplier;
                            String footer = "$" + formatAsMoney(startUp.getInvested()) + " * " + multiplier + " = $" + formatAsMoney(revenue);
                            // The flag is set on every win, whether or not a dialog can be shown.
                            getSharedPrefs().edit().putBoolean("start_up_win", true).apply();

                            // With no current activity the dialog is skipped, but the winnings are
                            // still added and saved.
                            if (MyApplication.getCurrentActivity() != null) {
                                showStartUpWinDialog(MyApplication.getCurrentActivity(), upper, bottom, footer, startUp.getImageId());
                            }
                        } else if (r2.contains(startUp.getId()) && startUp.getInvested() > 0) {


                            int multiplier = 5;
                            // The tier 2 multiplier ranges from 5 to 85.
                            multiplier += rand.nextInt(81);
                            long revenue = startUp.getInvested() * multiplier;
                            sum += revenue;
                            startUp.setEarned(startUp.getEarned() + revenue);
                            //Sum to overall gotten from startups

                            sharedPreferences.edit().putLong(startUp.getCountryCode()+"_"+getStartUpFieldKey(startUp.getName())+ "_st_ea",startUp.getEarned()).apply();

                            startups_earned += revenue;
                            sharedPreferences.edit().putLong("startups_earned", startups_earned).apply();


                            String upper = "your " + startUp.getName() + " company based in " + getCountryByCode(startUp.getCountryCode()) + " just completed a significant milestone!";
                            String bottom = "YOUR INVESTMENT IS MULTIPLIED BY " + multiplier;
                            String footer = "$" + formatAsMoney(startUp.getInvested()) + " * " + multiplier + " = $" + formatAsMoney(revenue);
                            getSharedPrefs().edit().putBoolean("start_up_win", true).apply();

                            if (MyApplication.getCurrentActivity() != null) {
                                showStartUpWinDialog(MyApplication.getCurrentActivity(), upper, bottom, footer, startUp.getImageId());
                            }

                        } else if (r3.contains(startUp.getId()) && startUp.getInvested() > 0) {


                            int multiplier = 20;
                            // The tier 3 multiplier ranges from 20 to 250; 1,000 invested with a
                            // draw of 230 pays 250,000.
                            multiplier += rand.nextInt(231);
                            long revenue = startUp.getInvested() * multiplier;
                            sum += revenue;
                            startUp.setEarned(startUp.getEarned() + revenue);
                            //Sum to overall gotten from startups

                            sharedPreferences.edit().putLong(startUp.getCountryCode()+"_"+getStartUpFieldKey(startUp.getName())+ "_st_ea",startUp.getEarned()).apply();

                            startups_earned += revenue;
                            sharedPreferences.edit().putLong("startups_earned", startups_earned).apply();


                            String upper = "your " + startUp.getName() + " company based in " + getCountryByCode(startUp.getCountryCode()) + " just announced outstanding results for last quarter!";
                            String bottom = "YOUR INVESTMENT IS MULTIPLIED BY " + multiplier;
                            String footer = "$" + formatAsMoney(startUp.getInvested()) + " * " + multiplier + " = $" + formatAsMoney(revenue);
                            getSharedPrefs().edit().putBoolean("start_up_win", true).apply();

                            if (MyApplication.getCurrentActivity() != null) {
                                showStartUpWinDialog(MyApplication.getCurrentActivity(), upper, bottom, footer, startUp.getImageId());
                            }

                        } else if (r4.contains(startUp.getId()) && startUp.getInvested() > 0) {


                            int multiplier = 30;
                            // Tier 4 holds only three ids per round, with multipliers from 30 to
                            // 1,000.
                            multiplier += rand.nextInt(971);
                            long revenue = startUp.getInvested() * multiplier;
                            sum += revenue;
                            //Sum to overall gotten from startups
                            startUp.setEarned(startUp.getEarned() + revenue);

                            sharedPreferences.edit().putLong(startUp.getCountryCode()+"_"+getStartUpFieldKey(startUp.getName())+ "_st_ea",startUp.getEarned()).apply();

                            startups_earned += revenue;
                            sharedPreferences.edit().putLong("startups_earned", startups_earned).apply();


                            String upper = "your " + startUp.getName() + " company based in " + getCountryByCode(startUp.getCountryCode()) + " just announced a huge exit!";
                            String bottom = "YOUR INVESTMENT IS MULTIPLIED BY " + multiplier;
                            String footer = "$" + formatAsMoney(startUp.getInvested()) + " * " + multiplier + " = $" + formatAsMoney(revenue);
                            getSharedPrefs().edit().putBoolean("start_up_win", true).apply();

                            if (MyApplication.getCurrentActivity() != null) {
                                showStartUpWinDialog(MyApplication.getCurrentActivity(), upper, bottom, footer, startUp.getImageId());
                            }

                        }
                    }


                }
            }
        }

        // Credits the combined winnings of all rounds once; the per-startup earned amounts were
        // already saved inside the loop.
        addToUser(sum, false);
    }

    /**
     * Matches exact display names to the ownership flags; any other name, including a different
     * capitalisation, reports no concession.
     */
    public static boolean isHaveConcessionByName(String name) {

        if (name.equals("Ground Transport")) {
            return is_have_ground_lines_concession;
        } else if (name.equals("Commerce")) {
            return is_have_commerce_concession;
        } else if (name.equals("Leisure")) {
            return is_have_lesure_concession;
        } else if (name.equals("Air Lines")) {
            return is_have_air_transportaion_concession;
        } else if (name.equals("Sea Lines")) {
            return is_have_sea_concession;
        } else if (name.equals("Real Estate")) {
            return is_have_real_estate_concession;
        } else if (name.equals("War Industry")) {
            return is_have_war_concession;
        } else if (name.equals("Space")) {
            return is_have_space_concession;
        } else if (name.equals("Robotics")) {
            return is_have_robotics_concession;
        } else if (name.equals("Nuclear")) {
            return is_have_nuclear_concession;
        } else if (name.equals("Advanced war")) {
            return is_have_advances_war_concession;
        } else {
            return false;
        }

    }

    public static int getAppIcon(){
        return R.drawable.nbt_3_144_144;
    }

    /**
     * Attack types 1 to 10 and 12 cost 5 actions; type 11 and every other value cost 0.
     */
    public static int getActionsCostByAttackType(int type){

        switch (type){
            case 1:
                return 5;
            case 2:
                return 5;
            case 3:
                return 5;
            case 4:
                return 5;
            case 5:
                return 5;
            case 6:
                return 5;
            case 7:
                return 5;
            case 8:
                return 5;
            case 9:
                return 5;
            case 10:
                return 5;
            case 12:
                return 5;
            default:
                return 0;
        }
    }

    /**
     * Returns the soldiers image for every army type; the argument is not read.
     */
    public static int getArmyItemImageByType(int armyType){

        return R.drawable.soldiers_140_70;
    }

    /**
     * Checks only the upper bound: 2,147,483,648 returns true, while values below
     * Integer.MIN_VALUE return false.
     */
    public static boolean IsIntegeOverflow(long sum) {

        if (sum > Integer.MAX_VALUE) {

            return true;

        } else {
            return false;
        }

    }

    /**
     * Every call makes a new random UUID and overwrites the token saved under TOKEN_KEY, so a
     * second call replaces the earlier id.
     */
    public static String generateUniqueId() {
        String guid = UUID.randomUUID().toString();
        getSharedPrefs().edit().putString(TOKEN_KEY, guid).apply();
        return guid;
    }

    /**
     * Reads the balance through getSharedPrefs, so it works even before the field is set; it
     * returns 0 when no balance is saved.
     */
    public static long getMoney() {
        return getSharedPrefs().getLong("money", 0L);
    }

    /**
     * Any non-zero value, negative ones included, maps to true.
     */
    public static boolean convertIntToB(int i) {
        return i != 0;
    }

    /**
     * Log tag used by checkStartUpsWins.
     */
    public static String TAG = "NBT";
    /**
     * Preference key for the id written by generateUniqueId.
     */
    public static String TOKEN_KEY = "uni_tok";

    /**
     * Trend object updated by setConcessionsTrends; it is not created here, so it must be assigned
     * before that call.
     */
    public static ConcessionsTrend concessionsTrend;

    /**
     * Package-private preferences handle, set on demand by getSharedPrefs. Most methods here read
     * it directly and throw NullPointerException if it is still null.
     */
    static SharedPreferences sharedPreferences;

}
