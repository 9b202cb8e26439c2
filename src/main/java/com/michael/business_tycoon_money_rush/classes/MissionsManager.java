/*
 * Keeps the game's mission list in one shared instance. It builds every Mission from the fixed
 * definitions in fillMissions, reading each one's saved status from shared preferences under
 * "mis_" plus its id, and then scores progress from counters and flags that other screens store in
 * the same preferences. updateMissionsProgress re-scores every mission, while checkMissions
 * re-scores one category; both move a finished mission to status 2 and save that. getMissions and
 * getCompletedUnclaimedMissionNum expose missions up to the player's level. setMissionCompleted
 * claims a status 2 mission, pays its reward and notifies the registered list listener, and a
 * claimed non-repetitive mission is saved as 3 and no longer listed.
 */
package com.michael.business_tycoon_money_rush.classes;

import android.os.Bundle;
import android.util.Log;

import com.michael.business_tycoon_money_rush.interfaces.IListViewUpdated;
import com.michael.tycoons_world.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class MissionsManager {
    /**
     * Every mission defined for the session, in fillMissions order. It shrinks only when a
     * non-repetitive mission is claimed. After a rebuild those claimed missions are back in the
     * list, but their saved status 3 keeps them out of getMissions and out of any rescoring.
     */
    private ArrayList<Mission> missions;
    /**
     * Created by the first getInstance call; every later caller shares this one object and its
     * list.
     */
    private static MissionsManager missionsManager;
    /**
     * Callback that refreshes a mission list after a claim; it is null when no screen has
     * registered, which setMissionCompleted checks before calling it.
     */
    private IListViewUpdated listener;
    public static final String MISSION_COMPLETED_KEY = "any_mis_com";



    /**
     * Private, so the only instance comes from getInstance. Building it reads preferences and
     * scores everything at once, so AppResources.getSharedPrefs must already return usable
     * preferences when getInstance is first called.
     */
    private MissionsManager()
    {
        // Allocated before fillMissions so that method has a list to clear and append to.
        missions=new ArrayList<>();
        fillMissions();
    }

    /**
     * Returns the same object after the first call, which alone pays for building and scoring the
     * full list.
     */
    public static MissionsManager getInstance()
    {
        if(missionsManager==null){
            missionsManager=new MissionsManager();
        }
        return missionsManager;
    }



    /**
     * Builds a new display list from missions whose req_level is at or below AppResources.level,
     * with completed missions ahead of in-progress ones and claimed ones left out. The list object
     * is new on each call, but the Mission objects in it are the live ones this class keeps
     * changing.
     */
    public ArrayList<Mission> getMissions() {
        ArrayList<Mission> missionsCompleted = new ArrayList<>();
        ArrayList<Mission> missionsActive = new ArrayList<>();
        for (Mission mission : missions) {
            if (AppResources.level >= mission.req_level) {
                // The condition reduces to status == 1, because the second clause rejects the 2
                // that the first clause allowed.
                if ((mission.status == 1 || mission.status == 2) && mission.status != 2) {
                    missionsActive.add(mission);
                }
            }
        }
        try {
            // Sorts in-progress missions by descending priority. Collections.sort is stable, so
            // missions with equal priority keep their fillMissions order: priorities 3, 6, 3
            // become 6, 3, 3, with the two 3s in their original order. If the sort throws, the
            // exception is swallowed and the list is used in whatever order it holds.
            Collections.sort(missionsActive, new Comparator<Mission>() {
                @Override
                public int compare(Mission o1, Mission o2) {
                    // Returns a positive value when o2 has the higher priority, which sorts the
                    // larger priority first without any subtraction that could overflow.
                    if (o2.priority > o1.priority)
                        return 1;
                    else if (o2.priority < o1.priority)
                        return -1;
                    else
                        return 0;
                }
            });
        }catch (Exception e)
        {

        }
        // The sorted active missions go into the result first, so the completed ones can then be
        // put in front of them.
        for (Mission mission : missionsActive) {
            missionsCompleted.add(mission);
        }

        // completed missions go first
        for (Mission mission : missions) {
            if (AppResources.level >= mission.req_level) {
                if (mission.status == 2) {
                    // Inserting at index 0 each time reverses their order: completed missions A
                    // then B in the list come out as B, A, followed by the active ones.
                    missionsCompleted.add(0,mission);
                }
            }
        }
        return missionsCompleted;
    }

    /**
     * Counts status 2 missions with the same level filter as getMissions, so the number matches
     * the completed entries that method returns. A null list gives 0.
     */
    public int getCompletedUnclaimedMissionNum()
    {
        if(missions==null)
            return 0;
        int num=0;
        for(Mission mission :missions)
        {
            if(mission.req_level<=AppResources.level) {
                if (mission.status == 2) {
                    num++;
                }
            }
        }
        return num;
    }

    /**
     * Rebuilds the list from fixed definitions in the order written here, which is the order
     * getMissions keeps for equal priorities. Each definition takes its status from the saved
     * "mis_" plus id value and defaults to 1 for a mission never saved, so saved 2 and 3 values
     * survive a rebuild.
     */
    private void fillMissions()
    {
        if(missions==null)
            missions=new ArrayList<>();
        // Clearing first makes a repeat call replace the entries instead of adding every mission a
        // second time.
        missions.clear();
        missions.add(new Mission(50,"Name your company",1,0,AppResources.getSharedPrefs().getInt("mis_50",1),2,"Click options -> Set company name","mis_1", R.drawable.feature_img, 9, false, 0, 15,false,0,new String[]{"is_company_name_chosen"},15,true,6));


        // All names in a definition's key array are read when a mission's counts are summed, so
        // the separate taxi, bus, train, plane and ship counters add toward one goal here: for
        // example, 30 taxis plus 20 buses give 50.
        missions.add(new Mission(1,"Own 50 transport units of any kind",1,0,AppResources.getSharedPrefs().getInt("mis_1",1),2,"Go to Actions -> Business screen and buy more business","mis_1", R.drawable.transportation_200_100, 2, true, 0, 50,false,0,new String[]{"transportaion_taxi","transportaion_bus","transportaion_train","transportaion_passangers_airplane","transportaion_cargo_airolane","transportaion_passangers_ship","transportaion_cargo_ship"},50,false,4));
        missions.add(new Mission(2,"Own 100 taxis",1,0,AppResources.getSharedPrefs().getInt("mis_2",1),2,"Go to Actions -> Transportation screen and buy more Taxies","mis_2", R.drawable.taxi_140_70, 2, true, 0, 100,false,0,new String[]{"transportaion_taxi"},100,false,4));
        missions.add(new Mission(3,"Own 500 trains",1,0,AppResources.getSharedPrefs().getInt("mis_3",1),2,"Go to Actions -> Transportation screen and buy more trains","mis_1", R.drawable.train_140_70, 2, true, 0, 500,false,0,new String[]{"transportaion_train"},500,false,3));


        missions.add(new Mission(23,"Win 10 bets on Las Vegas casino",1,0,AppResources.getSharedPrefs().getInt("mis_23",1),3,"Go to world map and win 10 bets on Las Vegas or Se Macau casinos","mis_1", R.drawable.las_vegas_500_250, 4, true, 0, 10,false,0,new String[]{"casino_bet_win"},10,false,6));


        missions.add(new Mission(48,"Perform 15 \"finish now\"",1,0,AppResources.getSharedPrefs().getInt("mis_48",1),3,"Perform 15 construction finish now","mis_1", R.drawable.feature_img, 9, true, 0, 15,false,0,new String[]{"fin_now_num"},15,false,5));
        missions.add(new Mission(49,"Perform 15 \"forward time\"",1,0,AppResources.getSharedPrefs().getInt("mis_49",1),3,"Perform 15 forward time on the the main company screen","mis_1", R.drawable.feature_img, 9, true, 0, 15,false,0,new String[]{"for_tim_num"},15,false,5));

        // Login missions 45, 46 and 47 have no key array. updateMissionsProgress handles them by
        // id in its custom branch, which returns before any key is read. 86400000L equals 24 × 60
        // × 60 × 1000, one day in milliseconds, and 259200000L and 604800000L are three and seven
        // times that.
        Mission mission36=new Mission(45,"Login after 1 day",1,0,AppResources.getSharedPrefs().getInt("mis_45",1),2,"Open the game 1 day in a row","mis_1", R.drawable.feature_img, 9, false, 0, 1000000, true, 86400000L,null,0,false,5);
        // Setting isCustomHandling routes the mission to the id-based branch of
        // updateMissionsProgress and makes checkMissions skip it.
        mission36.isCustomHandling=true;
        missions.add(mission36);

        // The same variable is reused for each custom definition, and each object is added to the
        // list before the variable is assigned again.
        mission36=new Mission(46,"Login after 3 days",2,0,AppResources.getSharedPrefs().getInt("mis_46",1),3,"Open the game 3 days in a row","mis_1", R.drawable.feature_img, 9, false, 0, 1000000, true, 259200000L,null,0,false,5);
        mission36.isCustomHandling=true;
        missions.add(mission36);

        mission36=new Mission(47,"Login after 7 days",3,0,AppResources.getSharedPrefs().getInt("mis_47",1),3,"Open the game 7 days in a row","mis_1", R.drawable.feature_img, 9, false, 0, 1000000, true, 604800000L,null,0,false,5);
        mission36.isCustomHandling=true;
        missions.add(mission36);


        mission36=new Mission(36,"Own 2000 small tanks",1,0,AppResources.getSharedPrefs().getInt("mis_36",1),3,"Go to Army -> My Army screen and buy more small tanks","mis_1", R.drawable.light_tank_140_70, 7, true, 0, 2000,false,0,null,2000,false,3);
        mission36.isCustomHandling=true;
        missions.add(mission36);


        missions.add(new Mission(24,"Arrange 10 successful tourists trips",2,0,AppResources.getSharedPrefs().getInt("mis_24",1),3,"Go to world map and arrange 10 successful tourists guides","mis_1", R.drawable.travelling_company_200_100, 4, true, 0, 10,false,0,new String[]{"trips_suc_arr"},10,false,6));
        missions.add(new Mission(25,"Take a loan",1,0,AppResources.getSharedPrefs().getInt("mis_25",1),2,"Go to world map and take a loan at one of the world banks","mis_1", R.drawable.jp_morgan_600_250, 4, false, 0, 0,false,0,new String[]{"loan_taken"},0,true,6));
        missions.add(new Mission(4,"Buy air lines concession",1,0,AppResources.getSharedPrefs().getInt("mis_4",1),3,"Go to Actions -> Concessions screen and buy Air lines concession","mis_1", R.drawable.air_lines_concession_200_100, 2, false, 0, 1,false,0,new String[]{"is_have_air_transportaion_concession"},1,true,6));
        missions.add(new Mission(5,"Own more than 2500 planes (transport and cargo)",2,0,AppResources.getSharedPrefs().getInt("mis_5",1),3,"Go to Actions -> Transportation screen and buy more planes","mis_1", R.drawable.air_plane_140_70, 2, true, 0, 2500,false,0,new String[]{"transportaion_passangers_airplane","transportaion_cargo_airolane"},2500,false,3));
        missions.add(new Mission(26,"Buy nuclear program",2,0,AppResources.getSharedPrefs().getInt("mis_26",1),4,"Go to Actions -> Investments and buy a nuclear program company","mis_1", R.drawable.nuclear_200_100, 4, false, 0, 0,false,0,new String[]{"investments_nuclear_facility"},0,true,3));

        missions.add(new Mission(10,"Own more than 500 Movie theaters",1,0,AppResources.getSharedPrefs().getInt("mis_10",1),2,"Go to Actions -> Business screen and buy more Movie theaters","mis_1", R.drawable.movie_theater_140_70, 1, true, 0, 500,false,0,new String[]{"business_movie_theatre"},500,false,3));

        missions.add(new Mission(16,"Mine more then 500 oil barrels",2,0,AppResources.getSharedPrefs().getInt("mis_16",1),3,"Go to world map and mine oil at the Orinoco Belt","mis_1", R.drawable.oil_200_100, 3, true, 0, 500,false,0,new String[]{"oil_mined"},500,false,6));

        missions.add(new Mission(11,"Own more than 500 Restaurants",1,0,AppResources.getSharedPrefs().getInt("mis_11",1),2,"Go to Actions -> Business screen and buy more Movie Restaurants","mis_1", R.drawable.restaurant_140_70, 1, true, 0, 500,false,0,new String[]{"business_restaurant"},500,false,3));

        missions.add(new Mission(6,"Buy Luxury airplane premium unit",2,0,AppResources.getSharedPrefs().getInt("mis_6",1),3,"Go to Actions -> Research screen and research Directories airplane","mis_1", R.drawable.directors_air_plane_140_70, 2, false, 0, 1,false,0,new String[]{"is_bought_directories_airplane"},1,true,3));
        missions.add(new Mission(8,"Own more than 1000 cargo ships",1,0,AppResources.getSharedPrefs().getInt("mis_8",1),4,"Go to Actions -> Transportation screen and buy more cargo ships","mis_1", R.drawable.cargo_ship_140_70, 2, true, 0, 1000,false,0,new String[]{"transportaion_cargo_ship"},1000,false,3));
        missions.add(new Mission(31,"Win a contract",2,0,AppResources.getSharedPrefs().getInt("mis_31",1),4,"Go to Contracts screen - win a contract","mis_1", R.drawable.business_excutives_140_70, 5, false, 0, 0,false,0,new String[]{"contract_won"},0,true,3));

        missions.add(new Mission(9,"Own more than 10,000 transport planes",1,0,AppResources.getSharedPrefs().getInt("mis_9",1),4,"Go to Actions -> Transportation screen and buy more transport planes","mis_1", R.drawable.air_plane_140_70, 2, true, 0, 10000,false,0,new String[]{"transportaion_passangers_airplane"},10000,false,3));
        missions.add(new Mission(20,"Buy a soccer team",1,0,AppResources.getSharedPrefs().getInt("mis_20",1),3,"Go to Actions -> Investments and buy a Soccer team","mis_1", R.drawable.soccer_team_200_100, 4, false, 0, 1,false,0,new String[]{"investments_soccer_team"},1,true,4));
        missions.add(new Mission(21,"Win 10 soccer games ",2,0,AppResources.getSharedPrefs().getInt("mis_21",1),4,"Go to world map and win 10 matches at Camp Nou or Maracana stadiums","mis_1", R.drawable.soccer_team_200_100, 4, true, 0, 10,false,0,new String[]{"soccer_matches_won"},10,false,3));
        missions.add(new Mission(12,"Own more than 10,000 leisure businesses",2,0,AppResources.getSharedPrefs().getInt("mis_12",1),4,"Go to Actions -> Business screen and buy more leisure businesses","mis_1", R.drawable.leisure_200_100, 1, true, 0, 10000,false,0,new String[]{"business_pub","business_danceclub","business_coffehouse","business_restaurant","business_movie_theatre"},10000,false,3));
        missions.add(new Mission(13,"Own 1,000 malls",1,0,AppResources.getSharedPrefs().getInt("mis_13",1),3,"Go to Actions -> Business screen and buy more malls","mis_1", R.drawable.mall_140_70, 1, true, 0, 1000,false,0,new String[]{"business_wall"},1000,false,3));
        missions.add(new Mission(14,"Own more than 1000 Office buildings",1,0,AppResources.getSharedPrefs().getInt("mis_14",1),4,"Go to Actions -> Business screen and buy more Office buildings","mis_1", R.drawable.office_building_140_70, 1, true, 0, 1000,false,0,new String[]{"business_office_building"},1000,false,3));
        missions.add(new Mission(15,"Buy Commerce concession",1,0,AppResources.getSharedPrefs().getInt("mis_15",1),2,"Go to Actions -> Concessions screen and buy Commerce concession","mis_1", R.drawable.commerce_200_100, 1, false, 0, 1,false,0,new String[]{"is_have_commerce_concession"},1,true,4));

        missions.add(new Mission(17,"Mine more than 5000 diamonds ",2,0,AppResources.getSharedPrefs().getInt("mis_17",1),4,"Go to world map and mine oil at Orapa mine","mis_1", R.drawable.diamonds_200_100, 3, true, 0, 5000,false,0,new String[]{"diamonds_mined"},5000,false,6));


        missions.add(new Mission(18,"Sell 50,000 units of any resources",2,0,AppResources.getSharedPrefs().getInt("mis_18",1),4,"Go to Actions -> Resources and sell more resources","mis_1", R.drawable.gold_200_100, 3, true, 0, 50000,false,0,new String[]{"resources_sold"},50000,false,2));
        missions.add(new Mission(19,"Mine 100,000 resources of any kind",2,0,AppResources.getSharedPrefs().getInt("mis_19",1),4,"Go to world map and mine more resources","mis_1", R.drawable.gems_200_100, 3, true, 0, 100000,false,0,new String[]{"oil_mined","diamonds_mined","salt_mined","silver_mined","gold_mined","gems_mined","aluminum_mined","iron_mined","copper_mined"},100000,false,3));
        missions.add(new Mission(22,"Upgrade mining company to level 3",2,0,AppResources.getSharedPrefs().getInt("mis_22",1),4,"Go to Actions -> Investments and upgrade your mining company to level 3","mis_1", R.drawable.mining_company_200_100, 4, true, 0, 3,false,0,new String[]{"investments_mining_company_level"},3,false,3));
        missions.add(new Mission(27,"Perform 5 successful experiments at Kapustin yar",2,0,AppResources.getSharedPrefs().getInt("mis_27",1),4,"Go to world map and perform army experments at Kapustin Yar site","mis_1", R.drawable.nuclear_200_100, 4, true, 0, 5,false,0,new String[]{"kap_yar_suc"},5,false,3));
        missions.add(new Mission(28,"Perform 5 launches at Kennedy Space center",2,0,AppResources.getSharedPrefs().getInt("mis_28",1),7,"Go to world map and perform 5 launches at Kennedy Space center site","mis_1", R.drawable.kennedy_space_center_600_250, 4, true, 0, 5,false,0,new String[]{"ken_space_suc"},5,false,3));


        missions.add(new Mission(29,"Invest in one of the countries startups",1,0,AppResources.getSharedPrefs().getInt("mis_29",1),4,"Go to world map -> enter one of the countries and invest in a startup","mis_1", R.drawable.hige_tech_startup_280_140, 4, false, 0, 0,false,0,new String[]{"start_up_invested"},0,true,6));

        missions.add(new Mission(30,"Achieve a milestone with a startup company",2,0,AppResources.getSharedPrefs().getInt("mis_30",1),5,"Invest in a startup - wait for it to perform business breakthrough","mis_1", R.drawable.hige_tech_startup_280_140, 4, false, 0, 0,false,0,new String[]{"start_up_win"},0,true,3));


        missions.add(new Mission(32,"Make 20 contracts bids",2,0,AppResources.getSharedPrefs().getInt("mis_32",1),5,"Go to Contracts screen - bid on contracts","mis_1", R.drawable.business_excutives_140_70, 5, true, 0, 20,false,0,new String[]{"contract_bid"},20,false,3));

        missions.add(new Mission(33,"Send 20 private messages",2,0,AppResources.getSharedPrefs().getInt("mis_33",1),2,"Go to Actions -> Communication screen and send 20 messages","mis_1", R.drawable.business_excutives_140_70, 6, true, 0, 20,false,0,new String[]{"pri_mes_sent"},20,false,5));
        missions.add(new Mission(34,"Join an alliance",2,0,AppResources.getSharedPrefs().getInt("mis_34",1),3,"Go to alliances screen and join an alliance","mis_1", R.drawable.business_corporation, 6, false, 0, 20,false,0,new String[]{"joind_alli"},20,true,6));
        missions.add(new Mission(35,"Send alliance message",1,0,AppResources.getSharedPrefs().getInt("mis_35",1),4,"Go to alliances screen and send 20 messages ","mis_1", R.drawable.business_corporation, 6, true, 0, 1,false,0,new String[]{"alli_mes_count"},1,false,5));


        missions.add(new Mission(51,"Perform any upgrade from \"UPGRADES\" screen",2,0,AppResources.getSharedPrefs().getInt("mis_51",1),2,"Go to Extra -> Upgrades screen and perform any upgrade","mis_1", R.drawable.feature_img, 9, false, 0, 1,false,0,new String[]{"upg_per"},1,true,5));
        missions.add(new Mission(52,"Issue stocks",2,0,AppResources.getSharedPrefs().getInt("mis_52",1),5,"Go to Stocks -> Issue your company","mis_1", R.drawable.stock_market_photo, 8, false, 0, 1,false,0,new String[]{"sto_iss"},1,true,6));

        missions.add(new Mission(53,"Win a number bet on Roulette game",1,0,AppResources.getSharedPrefs().getInt("mis_53",1),3,"Go to world map and win a number bet on Las Vegas or Se Macau casinos","mis_1", R.drawable.las_vegas_500_250, 4, false, 0, 1,false,0,new String[]{"casino_number_win"},1,true,2));

        missions.add(new Mission(54,"Produce 1,000 spa products units",2,0,AppResources.getSharedPrefs().getInt("mis_54",1),4,"Go to the production screen and produce 1000 spa products","mis_1", R.drawable.spa_products, 11, true, 0, 1000,false,0,new String[]{"spa_prod_produced"},1000,false,6));
        missions.add(new Mission(55,"Sell 10,000 of any produced products",2,0,AppResources.getSharedPrefs().getInt("mis_55",1),4,"Go to the the Marketplace screen and sell produced units","mis_1", R.drawable.feature_img, 11, true, 0, 10000,false,0,new String[]{"products_sold"},10000,false,6));

        missions.add(new Mission(56,"Sell 5,000 gold platted watches at world markets sites",2,0,AppResources.getSharedPrefs().getInt("mis_56",1),4,"Go to the the one of the world markets like the \"Mall Of America\" and sell watches","mis_1", R.drawable.gold_platted_watch, 11, true, 0, 5000,false,0,new String[]{"watches_sold"},5000,false,3));
        missions.add(new Mission(57,"Sell 10,000 diamonds jewelry at world markets sites",2,0,AppResources.getSharedPrefs().getInt("mis_57",1),5,"Go to the the Marketplace screen and sell produced units","mis_1", R.drawable.diamonds_jew, 11, true, 0, 10000,false,0,new String[]{"diamonds_jewelery_sold_sold"},10000,false,3));

        missions.add(new Mission(58,"Sell 50,000 family/sports cars at the AutoNation world site",2,0,AppResources.getSharedPrefs().getInt("mis_58",1),6,"Go to AutoNation site and sell manufactured items","mis_1", R.drawable.family_cars, 11, true, 0, 50000,false,0,new String[]{"cars_sold"},50000,false,3));

        missions.add(new Mission(59,"Reach production tech level 4",2,0,AppResources.getSharedPrefs().getInt("mis_59",1),4,"Go to \"Production Tech\" screen and reach level 4 tech","mis_1", R.drawable.feature_img, 11, false, 0, 50000,false,0,new String[]{"is_tech_level_4"},50000,true,6));
        missions.add(new Mission(60,"Reach production tech level 20",2,0,AppResources.getSharedPrefs().getInt("mis_60",1),5,"Go to \"Production Tech\" screen and reach level 4 tech","mis_1", R.drawable.feature_img, 11, false, 0, 50000,false,0,new String[]{"is_tech_level_20"},50000,true,2));
        missions.add(new Mission(61,"Acquire any premium production technology",2,0,AppResources.getSharedPrefs().getInt("mis_61",1),6,"Go to \"Production research\" screen and acquire premium production technology","mis_1", R.drawable.luxury_jewelery, 11, false, 0, 50000,false,0,new String[]{"prem_production_tech_aq"},50000,true,3));
        missions.add(new Mission(62,"Produce 100,000 Smartphone units",2,0,AppResources.getSharedPrefs().getInt("mis_62",1),6,"Go to the production screen and produce 100,000 Smartphones","mis_1", R.drawable.smarthphones, 11, true, 0, 100000,false,0,new String[]{"smarthphones_produced"},100000,false,1));


        missions.add(new Mission(63,"Post a resolution on your country congress",2,0,AppResources.getSharedPrefs().getInt("mis_63",1),6,"Go to the national congress resolutions screen and post a resolution","mis_1", R.drawable.feature_img, 12, false, 0, 50000,false,0,new String[]{"res_posted"},50000,true,6));
        missions.add(new Mission(64,"Vote on 10 resolutions",2,0,AppResources.getSharedPrefs().getInt("mis_64",1),6,"Go to the national congress resolutions vote on 10 resolutions","mis_1", R.drawable.feature_img, 12, true, 0, 10,false,0,new String[]{"res_voted"},10,false,6));

        // added at the end of the list
        mission36=new Mission(65,"Reach 100 patriotism points",2,0,AppResources.getSharedPrefs().getInt("mis_65",1),6,"Participate in wars - donate and attack other companies from rival country","mis_1", R.drawable.feature_img, 12, true, 0, 100,false,0, new String[]{""},100,false,3);
        // Mission 65 is custom, so its single empty key is never read; updateMissionsProgress
        // scores it from WarsManager's patriotism points instead. The object waits in the variable
        // until it is added at the end.
        mission36.isCustomHandling=true;

        // Missions 66 and 67 read the same WarsManager.WARS_WINS_KEY counter, so one stored win
        // total advances both: one win completes 66 and ten wins complete 67.
        missions.add(new Mission(66,"Win a war",2,0,AppResources.getSharedPrefs().getInt("mis_66",1),6,"Win a war against other country","mis_1", R.drawable.feature_img, 12, true, 0, 1,false,0,new String[]{WarsManager.WARS_WINS_KEY},1,false,6));

        missions.add(new Mission(67,"Win 10 wars",2,0,AppResources.getSharedPrefs().getInt("mis_67",1),7,"Win 10 wars against other countries","mis_1", R.drawable.feature_img, 12, true, 0, 10,false,0,new String[]{WarsManager.WARS_WINS_KEY},10,false,2));

        missions.add(new Mission(69,"Claim 3 country technologies",2,0,AppResources.getSharedPrefs().getInt("mis_69",1),6,"Go to country congress and claim 3 country technologies","mis_1", R.drawable.feature_img, 12, true, 0, 3,false,0,new String[]{"coun_tech_cla"},3,false,6));

        // Missions 70 and 71 share the war_donation_made counter in the same way, finishing at one
        // and ten donations.
        missions.add(new Mission(70,"Make a war donation",2,0,AppResources.getSharedPrefs().getInt("mis_70",1),6,"Go to country congress enter a war and make a donation","mis_1", R.drawable.feature_img, 12, true, 0, 1,false,0,new String[]{"war_donation_made"},1,false,6));
        missions.add(new Mission(71,"Make 10 war donations",2,0,AppResources.getSharedPrefs().getInt("mis_71",1),7,"Go to country congress enter a war and make 10 donations","mis_1", R.drawable.feature_img, 12, true, 0, 10,false,0,new String[]{"war_donation_made"},10,false,3));

        missions.add(new Mission(72,"Send a message on the country chat",2,0,AppResources.getSharedPrefs().getInt("mis_72",1),6,"Go to country congress - chat room and send a message","mis_1", R.drawable.feature_img, 12, false, 0, 10,false,0,new String[]{"count_chat_mes_sent"},1,true,6));

        missions.add(new Mission(73,"Finish a mega-project",4,0,AppResources.getSharedPrefs().getInt("mis_73",1),6,"Go to production -> mega projects screen and complete a mega-project","mis_1", R.drawable.nuclearplant, 11, false, 0, 10,false,0,new String[]{"mega_proj_completed"},1,true,6));


        // Scoring runs only after this final add, so every definition, mission 65 included, is
        // evaluated once the list is complete.
        missions.add(mission36);
        updateMissionsProgress();
    }
    /**
     * Re-scores each unclaimed mission in a fixed order of cases: claimed ones are skipped,
     * completed ones are held at full progress, custom ones are handled by id, progressive ones
     * sum their int counters, and the rest test the boolean flag named by their first key. Unlike
     * checkMissions it ignores category and req_level and never writes "p_mis_" progress. Each new
     * completion is saved under "mis_" plus id.
     */
    public void updateMissionsProgress()
    {
        for(Mission mission:missions)
        {
            if(mission.id==53)
            {
                Log.d("poop","test");
            }
            // A saved 3 means the mission is claimed, so it is never rescored.
            if(mission.status==3)
                continue;
            // A completed but unclaimed mission shows full progress without its counters being
            // read again, and it cannot fall back to 1 here.
            if(mission.status==2)
            {
                mission.progress=mission.required_amount;
                continue;
            }
            if(mission.isCustomHandling)
            {
                int progressVal=0;
                // Ids 37, 40 and 41 take their progress from the army power's g_attack or a_attack
                // value, cast to int.
                if(mission.id==37){
                    progressVal=(int)Army.getInstance().getPower().g_attack;
                }
                if(mission.id==40){
                    progressVal=(int)Army.getInstance().getPower().a_attack;
                }
                if(mission.id==41){
                    progressVal=(int)Army.getInstance().getPower().g_attack;
                }
                // login missions complete once their interval has passed since the recorded time
                if(mission.id==45||mission.id==46||mission.id==47) {
                    String keyT = "";
                    if (mission.id == 45)
                        keyT = "d_1_rec_time";
                    if (mission.id == 46)
                        keyT = "d_3_rec_time";
                    if (mission.id == 47)
                        keyT = "d_7_rec_time";
                    // A stored 0 means no start time yet. The first evaluation records the current
                    // time and leaves the mission in progress. After that, completion depends only
                    // on the time elapsed since the stored moment: a mission 46 recorded at time T
                    // completes at any evaluation at or after T + 259200000 ms. Nothing checks the
                    // sessions in between.
                    long lastTime=AppResources.getSharedPrefs().getLong(keyT,0);
                    if(lastTime==0)
                    {
                        // Each branch saves the status as well as setting it, so the result still
                        // holds after fillMissions rebuilds the list.
                        AppResources.getSharedPrefs().edit().putLong(keyT,System.currentTimeMillis()).apply();
                        mission.status=1;
                        AppResources.getSharedPrefs().edit().putInt("mis_"+mission.id,1).apply();
                    }
                    else
                    {
                        if(System.currentTimeMillis()-lastTime>=mission.repeat_time)
                        {
                            mission.status=2;
                            AppResources.getSharedPrefs().edit().putInt("mis_"+mission.id,2).apply();
                        }
                        else
                        {
                            mission.status=1;
                            AppResources.getSharedPrefs().edit().putInt("mis_"+mission.id,1).apply();
                        }
                    }
                    // Login missions stop here, so the threshold code below does not apply to them
                    // and their progress field is not set.
                    continue;
                }


                // Ids 65 and 68 read WarsManager's patriotism points. A custom id that matches
                // none of the cases keeps progressVal at 0.
                if(mission.id==65||mission.id==68)
                {
                    progressVal=WarsManager.getInstance().patriotisam_points;
                }
                // Reaching the goal caps progress at required_amount: 130 points against a goal of
                // 100 is stored as 100. Both outcomes end with continue, so custom missions never
                // reach the key-based code below.
                if(progressVal>=mission.required_amount)
                {
                    mission.progress=mission.required_amount;
                    mission.status=2;
                    AppResources.getSharedPrefs().edit().putInt("mis_"+mission.id,2).apply();
                }
                else {
                    mission.progress=progressVal;
                    continue;
                }
                continue;
            }

            // Adds the saved int of every key, and a name never written counts as 0. Because the
            // test is >=, reaching the goal exactly is enough: 1500 passenger plus 1000 cargo
            // planes against a 2500 goal completes.
            if(mission.progressive) {
                int amount=0;
                for(String key:mission.keys)
                {
                    amount+=AppResources.getSharedPrefs().getInt(key,0);
                }
                if(amount>=mission.required_amount)
                {
                    mission.progress=mission.required_amount;
                    mission.status=2;
                    AppResources.getSharedPrefs().edit().putInt("mis_"+mission.id,2).apply();
                }
                else {
                    mission.progress=amount;
                }
            }
            else
            {
                // Only the first key is read, as a boolean. Its progress field is not touched
                // here, so it shows whatever it held until the mission is saved as completed.
                String key=mission.keys[0];
                if(AppResources.getSharedPrefs().getBoolean(key,false))
                {
                    mission.status=2;
                    AppResources.getSharedPrefs().edit().putInt("mis_"+mission.id,2).apply();
                }
            }
        }
    }
    /**
     * Re-scores only the in-progress, non-custom missions of one category and returns true if any
     * of them became complete during this call. Unlike updateMissionsProgress it ignores
     * req_level, requires every key for boolean missions, and saves partial counts.
     */
    public boolean checkMissions(int category)
    {
        if(missions==null)
            return false;
        boolean isAnyComplete=false;
        for(Mission mission:missions)
        {
            // Missions outside the requested category are skipped entirely, so one call never
            // changes missions of other categories.
            if(category!=mission.category)
                continue;
            // Only status 1 is rescored, so completed and claimed missions keep their state and
            // cannot set isAnyComplete again.
            if(mission.status!=1)
                continue;
            // Custom missions (the login timers, patriotism) are evaluated by updateMissionsProgress alone.
            if(mission.isCustomHandling)
                continue;
            // Boolean-check missions complete once every key flag is set.
            if(mission.isBooleanCheck) {
                // Stops at the first flag that is false or has never been stored, because
                // getBoolean then returns the false default.
                boolean allSet = true;
                for (String key : mission.keys) {
                    if (!AppResources.getSharedPrefs().getBoolean(key, false)) {
                        allSet = false;
                        break;
                    }
                }
                if (allSet) {
                    mission.status = 2;
                    AppResources.getSharedPrefs().edit().putInt("mis_" + mission.id, 2).apply();
                    isAnyComplete = true;
                }
            }
            else {
                int count = 0;
                // A null key array leaves the count at 0, so such a mission completes here only
                // when its required_amount is 0 or less.
                if (mission.keys != null) {
                    for (String key : mission.keys) {
                        count += AppResources.getSharedPrefs().getInt(key, 0);
                    }
                }
                // Completion here needs the count to reach required_amount, as in
                // updateMissionsProgress, which uses >=.
                if (count >= mission.required_amount) {
                    // Completion changes only the status. The progress field keeps its last
                    // partial value until updateMissionsProgress runs and sets it to
                    // required_amount.
                    mission.status = 2;
                    AppResources.getSharedPrefs().edit().putInt("mis_" + mission.id, 2).apply();
                    isAnyComplete = true;
                } else {
                    // The partial count is stored under "p_mis_" plus id, separate from the "mis_"
                    // plus id status key, so the two values never overwrite each other.
                    mission.progress = count;
                    AppResources.getSharedPrefs().edit().putInt("p_mis_" + mission.id, count).apply();
                }
            }
        }
        return isAnyComplete;
    }
    /**
     * Claims a mission: it plays the level-up sound, updates the mission's saved and in-memory
     * state, adds the reward to the saved gold coins, shows a toast, notifies the listener, and
     * logs a mission_completed analytics event. The method does not read the mission's status
     * before doing this.
     */
    public void setMissionCompleted(Mission mission)
    {
        AppResources.playSound(MyApplication.getCurrentActivity(),"level_up");
        // A non-repetitive mission is saved as 3 and removed from the list, so it drops out of
        // getMissions and the completed count at once. After a rebuild, the saved 3 keeps it
        // hidden. The in-memory 2 is seen only by a caller that still holds the object.
        if(!mission.repetitive)
        {
            AppResources.getSharedPrefs().edit().putInt("mis_"+mission.id,3).apply();
            mission.status=2;
            missions.remove(mission);
        }
        else
        {
            // A repetitive claim restarts the cycle: the login timer is reset to now and status 1
            // is saved, so the same mission completes again one interval later. For example,
            // claiming mission 45 starts another 86400000 ms wait.
            String keyD="";
            if(mission.id==45)
                keyD="d_1_rec_time";
            if(mission.id==46)
                keyD="d_3_rec_time";
            if(mission.id==47)
                keyD="d_7_rec_time";
            AppResources.getSharedPrefs().edit().putLong(keyD,System.currentTimeMillis()).apply();
            AppResources.getSharedPrefs().edit().putInt("mis_"+mission.id,1).apply();
            mission.status=1;
        }

        // The reward is added to the current total from getGoldCoinsAmount and written back as a
        // single value under gold_coins.
        AppResources.setValueToShredPrefrences("gold_coins", AppResources.getGoldCoinsAmount()+mission.reward);
        AppResources.ShowToast(MyApplication.getCurrentActivity(),"Rewarded "+mission.reward+" coins!",0);
        // The listener is notified after the list and status changes, so a refresh it triggers
        // already shows the claim.
        if(listener!=null)
            listener.ListViewUpdated();
        // The analytics event carries the mission's description as its "mission" parameter.
        Bundle params = new Bundle();
        params.putString("mission", mission.desc);
        FireBaseAnalyticsManager.getInstance().logEvent("mission_completed", params);
    }
    /**
     * Only one listener is held, so registering another replaces the previous one.
     */
    public void setListener(IListViewUpdated listener)
    {
        this.listener=listener;
    }
    /**
     * After this call, later claims notify no screen until setListener is called again.
     */
    public void removeListener()
    {
        this.listener=null;
    }
}
