/*
 * Maps small integer codes used across the game to display text, key strings, point and gold-coin
 * amounts, and Android drawable resource IDs. Every method is a static lookup with no fields, so
 * calls share no state and need no order. Unknown codes never throw: depending on the method they
 * yield an empty string, 0, -99 or a fallback drawable, and callers must tell these apart. Several
 * groups of methods share one code space, so a code such as an investment type must mean the same
 * thing to the image, name and key methods. Because each branch returns at once, the order of the
 * tests inside a method never changes its result.
 */
package com.michael.business_tycoon_money_rush.classes;
import com.michael.tycoons_world.R;

// Lookup helpers that map attack, capability, investment, security, research, site and
// upgrade codes to their descriptive text, resource keys, names, or drawable resource IDs.
public class AppResources {

    /**
     * Attack types 0 to 12 each map to one sentence, and types 4 and 5 share the same text. Any
     * other value, including negatives, returns an empty string, so a caller showing the result
     * should expect blank text rather than an exception.
     */
    public static String getAttackDescription(int attackType) {
        switch (attackType) {
            case 0:
                return "Destroy transport units";
            case 1:
                return "Destroy business units";
            case 2:
                return "Destroy resources";
            case 3:
                return "Reveal enemy liquid cash";
            case 4:
            case 5:
                return "Reveal enemy security level";
            case 6:
                return "Steal money from enemy";
            case 7:
                return "Steal resources from enemy";
            case 8:
                return "Steal transport units from enemy";
            case 9:
                return "Large scale attack: Destroy enemy assets and enemy resources and money";
            case 10:
                return "Massive Attack on enemy security defences";
            case 11:
                return "Total Immunity to enemy attacks for one day";
            case 12:
                return "Advanced electronic attack which will take out enemy security fo 5 minutes!";
            default:
                return "";
        }
    }

    /**
     * Returns a drawable for attack ids 2, 4, 5, 7 to 11 and 13 to 15. Ids 0, 1, 3, 6 and 12, and
     * anything else, fall through every test to the alert image, which is also the fallback in
     * getCapabilityImage.
     */
    public static int getAttackImage(int id) {
        if (id == 4)
            return R.drawable.business_espionage;
        if (id == 5)
            return R.drawable.industrial_espionage;
        if (id == 15)
            return R.drawable.cyber_espionage;
        if (id == 10)
            return R.drawable.vandalism_attack;
        if (id == 11)
            return R.drawable.warehouse_burglary;
        if (id == 9)
            return R.drawable.incrimniate_executives;
        if (id == 13)
            return R.drawable.legal_espionage;
        if (id == 2)
            return R.drawable.corporate_spying;
        if (id == 14)
            return R.drawable.physical_espionage;
        if (id == 7)
            return R.drawable.steal_money;
        if (id == 8)
            return R.drawable.steal_resources;
        return R.drawable.alert_system_140_x;
    }

    /**
     * Point values per attack type: 0 to 2 give 3, 3 and 4 give 2, 5 gives 5, 10 gives 10, 7 and 8
     * give 15, and 6, 9, 11 and 12 give 20. Types outside 0 to 12 leave the switch without a match
     * and return 0.
     */
    public static int getAttackPointsByType(int type){
        switch (type) {
            case 0:
            case 1:
            case 2:
                return 3;
            case 3:
            case 4:
                return 2;
            case 5:
                return 5;
            case 6:
                return 20;
            case 7:
            case 8:
                return 15;
            case 9:
                return 20;
            case 10:
                return 10;
            case 11:
            case 12:
                return 20;
        }
        // Reached only when no case matched, because every case returns directly.
        return 0;
    }

    /**
     * Threshold table indexed by attack level: level 2 needs 1, level 10 needs 201 and level 17
     * needs 1501. The gap between levels grows from 10 to 700. Level 1, lower levels and levels
     * above 18 all return 0, so a check of points against the result passes for any non-negative
     * total at those levels.
     */
    public static int getAttackPointsRequirement(int attackLevel){
        switch (attackLevel) {
            case 2:
                return 1;
            case 3:
                return 11;
            case 4:
                return 21;
            case 5:
                return 36;
            case 6:
                return 51;
            case 7:
                return 76;
            case 8:
                return 101;
            case 9:
                return 141;
            case 10:
                return 201;
            case 11:
                return 271;
            case 12:
                return 326;
            case 13:
                return 371;
            case 14:
                return 451;
            case 15:
                return 551;
            case 16:
                return 801;
            case 17:
                return 1501;
            // Level 18 returns 99999, far above the 1501 of level 17.
            case 18:
                return 99999;
        }
        return 0;
    }

    /**
     * Levels 2 to 10 each pick one drawable, and the drawable numbers are not consecutive: level 3
     * uses e4 and level 10 uses e14. Level 1, and every level without a case, falls back to e1
     * after the switch.
     */
    public static int getEconomyRankImage(int level){
        switch (level) {
            case 2:
                return R.drawable.e2;
            case 3:
                return R.drawable.e4;
            case 4:
                return R.drawable.e5;
            case 5:
                return R.drawable.e7;
            case 6:
                return R.drawable.e8;
            case 7:
                return R.drawable.e10;
            case 8:
                return R.drawable.e11;
            case 9:
                return R.drawable.e13;
            case 10:
                return R.drawable.e14;
        }
        return R.drawable.e1;
    }

    /**
     * Only attack types 6, 7, 8 and 10 cost 2 gold coins. Every other type, valid or not, costs 0,
     * so a zero result does not show whether the type exists.
     */
    public static int getGoldCoinsCostByAttackType(int type){
        switch (type) {
            case 6:
            case 7:
            case 8:
            case 10:
                return 2;
        }
        return 0;
    }

    /**
     * Gold coins granted per level: levels 2 to 4 give 3 and levels 5 to 10 give 5. Level 1, and
     * anything outside 2 to 10, gives 0.
     */
    public static int getGoldCoinsReward(int level){
        switch (level) {
            case 2:
            case 3:
            case 4:
                return 3;
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                return 5;
        }
        return 0;
    }

    /**
     * Uses the same upgrade codes 0 to 5 as getUpgradeNameByType, so code 3 pairs the business
     * money bag drawable with BIG_MONEY_BAG. Unknown codes return 0 rather than a fallback
     * drawable, unlike most image lookups here. Android treats 0 as no resource
     * (Resources.ID_NULL), so callers need to test for it before displaying anything.
     */
    public static int getImageByUpgradeType(int type) {
        if (type == 0)
            return R.drawable.fill_actions;
        if (type == 4)
            return R.drawable.no_ads_new;
        if (type == 1)
            return R.drawable.starter_money_bag;
        if (type == 2)
            return R.drawable.entre_money_bag;
        if (type == 3)
            return R.drawable.business_money_bag;
        if (type == 5)
            return R.drawable.tycoon_monay_bag;
        return 0;
    }

    /**
     * Returns an upper-case identifier for each upgrade code 0 to 5 and an empty string for
     * anything else. The identifiers are returned exactly as written, so anything comparing
     * against them depends on their exact spelling.
     */
    public static String getUpgradeNameByType(int type) {
        if (type == 0)
            return "ACTIONS_REGENERATION";
        if (type == 4)
            return "REMOVE_ADS";
        if (type == 1)
            return "SMALL_MONEY_BAG";
        if (type == 2)
            return "MEDIUM_MONEY_BAG";
        if (type == 3)
            return "BIG_MONEY_BAG";
        if (type == 5)
            return "HUGH_MONEY_BAG";
        return "";
    }

    /**
     * Investment codes 0 to 5, 7 and 8 each have their own drawable. Code 6, negatives and larger
     * values fall through to the generic drawable at the end, which getSiteImageByType also uses
     * as its fallback.
     */
    public static int getInvestmentImage(int type) {

        if (type == 3) {
            return R.drawable.experimentcompany_200_100;
        }

        if (type == 1) {
            return R.drawable.mining_company_200_100;
        }

        if (type == 5) {
            return R.drawable.nuclerar_investment_200_100;
        }

        if (type == 4) {
            return R.drawable.robot_center_200_100;
        }

        if (type == 2) {
            return R.drawable.soccer_team_200_100;
        }

        if (type == 0) {
            return R.drawable.travelling_company_200_100;
        }

        if (type == 7) {
            return R.drawable.medical_center_200_100;
        }

        if (type == 8) {
            return R.drawable.space_center_200_100;
        }


        return R.drawable.next_business_tycoon;

    }

    /**
     * Returns the smallest of three values with at most two comparisons: a is compared with b
     * first, and the smaller of the two is then compared with c. For a=5, b=3, c=4 the else branch
     * sets min to 3 and keeps it, since 4 is not below 3. For a=2, b=7, c=1 the first branch
     * replaces 2 with 1. When a equals b the else branch picks b, which has the same value.
     */
    public static long getMinimum(long a, long b, long c) {
        // min starts at a, so the branch where a is smaller only has to test c.
        long min = a;
        if (a < b) {
            if (c < a)
                min = c;
        } else {
            min = b;
            if (c < b)
                min = c;
        }
        return min;
    }

    /**
     * Research codes fall into four groups: 0 to 16, 33 to 41, 50 to 52 and 60 to 66. Code 11, and
     * every code between the groups, has no case. Codes 50 and 52 share one drawable. Codes
     * without a case return -99, a negative value no generated resource ID takes, so callers must
     * check for it. Code 11, which getResearchNameByType does name, is one of those codes.
     */
    public static int getResearchImage(int type) {
        switch (type) {
            case 0:
                return R.drawable.expert_accountents_140_70;
            case 1:
                return R.drawable.upgradetransportation_140_70;
            case 2:
                return R.drawable.attack_dogs_140_70;
            case 3:
                return R.drawable.elite_soldiers_140_70;
            case 4:
                return R.drawable.proffesionatlhieves_140_70;
            case 5:
                return R.drawable.directors_air_plane_140_70;
            case 6:
                return R.drawable.genesisship_140_70;
            case 7:
                return R.drawable.concept_hotel_140_70;
            case 8:
                return R.drawable.submarine_140_70;
            case 9:
                return R.drawable.space_shuttle_140_70;
            case 10:
                return R.drawable.melee_combat_robot_140_70;
            case 12:
                return R.drawable.super_tank_140_70;
            case 13:
                return R.drawable.upgrade_business_140_70;
            case 14:
                return R.drawable.hacking_140_70;
            case 15:
                return R.drawable.spying_140_70;
            case 16:
                return R.drawable.setelite_inteligence_280_140;

            case 33:
                return R.drawable.rsz_ground_commander;
            case 34:
                return R.drawable.rsz_air_commander;
            case 35:
                return R.drawable.rsz_naval_commander;
            case 36:
                return R.drawable.rsz_navy_seal_premium;
            case 37:
                return R.drawable.rsz_concept_tank;
            case 38:
                return R.drawable.rsz_mlrs;
            case 39:
                return R.drawable.rsz_avenger_anti_aircraft;
            case 40:
                return R.drawable.rsz_stealth_aircraft;
            case 41:
                return R.drawable.rsz_army_command_center;

            case 50:
                return R.drawable.business_excutives_140_70;
            case 51:
                return R.drawable.co_ceo_140_70;
            case 52:
                return R.drawable.business_excutives_140_70;

            case 60:
                return R.drawable.larger_factories;
            case 61:
                return R.drawable.manufacturing_managers;
            case 62:
                return R.drawable.luxury_jewelery;
            case 63:
                return R.drawable.smarthphones;
            case 64:
                return R.drawable.sports_cars;
            case 65:
                return R.drawable.armored_car;
            case 66:
                return R.drawable.plane;

        }

        // No image for this research type
        return -99;
    }

    /**
     * Names exist for research codes 2 to 12 only. Codes 0, 1 and 13 upward return an empty string
     * even though getResearchImage maps several of them, so name and image lookups do not cover
     * the same codes.
     */
    public static String getResearchNameByType(int type) {
        switch (type) {
            case 4:
                return "SPECIAL_THIVES";
            case 3:
                return "ELITE_SOLDIRES";
            case 2:
                return "ATTACK_DOGS";
            case 5:
                return "DIRECTORIES_AIRPLANE";
            case 10:
                return "MELEE_ROBOT";
            case 8:
                return "SUBMARINE";
            case 11:
                return "NUCLEAR_BOMB";
            case 9:
                return "SPACE_TRAVELLING_SHUTTLE";
            case 12:
                return "SUPER_TANK";
            case 7:
                return "CONCEPT_HOTEl";
            case 6:
                return "LEISURE_SHIP";
        }
        return "";
    }

    /**
     * Levels 1 to 4 rise from Low to Excellent. Zero, negatives and anything above 4 all read "No
     * security!", so the text cannot tell a missing level from an out-of-range one.
     */
    public static String getSecurityLevelDesc(int level) {
        switch (level) {
            case 1:
                return "Low";
            case 2:
                return "Medium";
            case 3:
                return "Good";
            case 4:
                return "Excellent";
        }
        return "No security!";
    }

    /**
     * Capability ids 0 to 8 each have a drawable. Any other id gets the alert image that is also
     * the fallback in getAttackImage.
     */
    public static int getCapabilityImage(int id) {
        if (id == 8)
            return R.drawable.corporate_discplines_140_x;
        if (id == 5)
            return R.drawable.business_inteligence_140_x;
        if (id == 0)
            return R.drawable.coroporate_lawyers_140_x;
        if (id == 1)
            return R.drawable.cyber_warfare_140_x;
        if (id == 6)
            return R.drawable.international_negotiators_140_x;
        if (id == 2)
            return R.drawable.espionage_agents_140_x;
        if (id == 3)
            return R.drawable.persuading_detectives_140_x;
        if (id == 4)
            return R.drawable.satelite_control_140_x;
        if (id == 7)
            return R.drawable.data_security_140_x;
        return R.drawable.alert_system_140_x;
    }

    /**
     * Security codes follow the same layout as in getKeyBySecurityType: 0 to 2 are guards for
     * transport, business and resources, 3 to 5 are cameras in the same order, and 6 is attack
     * dogs. Unknown codes return the resources guard drawable, the same one code 2 gets, so an
     * invalid code is displayed like a valid one.
     */
    public static int getSecurityImage(int type) {
        if (type == 6)
            return R.drawable.attack_dogs_200_100;
        if (type == 4)
            return R.drawable.camerasbusiness_140_70;
        if (type == 1)
            return R.drawable.guardsbusiness_140_70;
        if (type == 5)
            return R.drawable.camerasresources_140_70;
        if (type == 2)
            return R.drawable.guardsresources_140_70;
        if (type == 3)
            return R.drawable.camerastransport_140_70;
        if (type == 0)
            return R.drawable.guardstransport_140_70;
        return R.drawable.guardsresources_140_70;

    }

    public static String validateSell(int unit) {
        String err = "";

        return err;
    }

    /**
     * Levels 2 to 10 each get their own world map icon. Level 1, zero, negatives and levels above
     * 10 all return the level 1 icon after the switch.
     */
    public static int getCompanyMapIconByLevel(int level) {

        switch (level) {
            case 2:
                return R.drawable.level_2_world_icon;
            case 3:
                return R.drawable.level_3_world_icon;
            case 4:
                return R.drawable.level_4_world_icon;
            case 5:
                return R.drawable.level_5_world_icon;
            case 6:
                return R.drawable.level_6_world_icon;
            case 7:
                return R.drawable.level_7_world_icon;
            case 8:
                return R.drawable.level_8_world_icon;
            case 9:
                return R.drawable.level_9_world_icon;
            case 10:
                return R.drawable.level_10_world_icon;

        }

        return R.drawable.level_1_world_icon;
    }

    /**
     * Works like getCompanyMapIconByLevel but with a separate set of drawables. Level 1 has its
     * own case and is also the fallback, so out-of-range levels look the same as level 1.
     */
    public static int getLevelImage(int level) {

        switch (level) {
            case 1:
                return R.drawable.level_1;
            case 2:
                return R.drawable.level_2;
            case 3:
                return R.drawable.level_3;
            case 4:
                return R.drawable.level_4;
            case 5:
                return R.drawable.level_5;
            case 6:
                return R.drawable.level_6;
            case 7:
                return R.drawable.level_7;
            case 8:
                return R.drawable.level_8;
            case 9:
                return R.drawable.level_9;
            case 10:
                return R.drawable.level_10;

        }

        return R.drawable.level_1;
    }


    /**
     * Level keys for investment codes 0 to 5, 7 and 8. Each one is the key from
     * getKeyByInvestmentType for the same code plus a suffix: "_level" for code 1 and "_leve" for
     * the others. For example, code 0 yields "investments_travlling_company_leve". Unknown codes
     * give an empty string.
     */
    public static String getInvestmentLevelKeyByInvestmentType(int type) {
        if (type == 3)
            return "investments_experiments_company_leve";
        if (type == 1)
            return "investments_mining_company_level";
        if (type == 5)
            return "investments_nuclear_facility_leve";
        if (type == 4)
            return "investments_robots_center_leve";
        if (type == 2)
            return "investments_soccer_team_leve";
        if (type == 0)
            return "investments_travlling_company_leve";
        if (type == 7)
            return "investments_medical_center_leve";
        if (type == 8)
            return "investments_space_center_leve";
        return "";
    }

    /**
     * Takes an investment code, not a name, and maps the same codes as getInvestmentImage to
     * display names. Code 3, for example, reads "Army experiments company". Unknown codes,
     * including 6, return an empty string.
     */
    public static String getInvestmentNameByName(int number) {
        if (number == 3)
            return "Army experiments company";
        if (number == 1)
            return "Mining company";
        if (number == 5)
            return "Nuclear facility";
        if (number == 4)
            return "Robotics center";
        if (number == 2)
            return "Soccer team";
        if (number == 0)
            return "Travelling company";
        if (number == 7)
            return "Advanced medical center";
        if (number == 8)
            return "Space center";
        return "";
    }

    /**
     * Base keys for the investment codes. Each string here is the prefix of the matching key in
     * getInvestmentLevelKeyByInvestmentType, so a change to one should be mirrored in the other to
     * keep the shared prefix.
     */
    public static String getKeyByInvestmentType(int type) {
        if (type == 3)
            return "investments_experiments_company";
        if (type == 1)
            return "investments_mining_company";
        if (type == 5)
            return "investments_nuclear_facility";
        if (type == 4)
            return "investments_robots_center";
        if (type == 2)
            return "investments_soccer_team";
        if (type == 0)
            return "investments_travlling_company";
        if (type == 7)
            return "investments_medical_center";
        if (type == 8)
            return "investments_space_center";
        return "";
    }

    /**
     * Key strings for security codes 0 to 6, in the layout described at getSecurityImage. Unknown
     * codes return an empty string, whereas getSecurityImage returns a fallback drawable for them.
     */
    public static String getKeyBySecurityType(int type) {
        if (type == 4)
            return "SECURITY_BUSINESS_CAMERA";
        if (type == 1)
            return "SECURITY_BUSINESS_GUARD";
        if (type == 5)
            return "SECURITY_RESOURCES_CAMERA";
        if (type == 2)
            return "SECURITY_RESOURCES_GUARD";
        if (type == 3)
            return "SECURITY_TRANSPORTAION_CAMERA";
        if (type == 0)
            return "SECURITY_TRANSPORTAION_GUARD";
        if (type == 6)
            return "SECURITY_ATTACK_DOGS";
        return "";
    }

    /**
     * Codes 24 to 28 each map to a bank name. This is the same range for which
     * getSiteIconImageByType returns one shared bank icon. Any other code returns the string for
     * 25, so an unknown code cannot be told apart from 25.
     */
    private static String getBankNameByNum(int num) {
        switch (num) {
            case 27:
                return "BNP Paribas bank";
            case 28:
                return "Mitsubishi UFJ Financial Group";
            case 26:
                return "HSBC bank";
            case 24:
                return "Industrial and Commercial Bank of China";
            case 25:
                return "JPMorgan Chase";
        }
        return "JPMorgan Chase";
    }

    /**
     * Result codes 1 to 3 describe minor, medium and major success, while 0 and 7 are minor and
     * major failure. Code 4 reports a gold armour defence. Codes 5 and 6, and any other value,
     * return an empty string.
     */
    public static String getDescByAttackResult(int result) {
        switch (result) {
            case 0:
                return "Minor faliure";
            case 4:
                return "Enemy have gold armour defence";
            case 3:
                return "Major success";
            case 1:
                return "Minor success";
            case 7:
                return "Major faliure";
            case 2:
                return "Medium success";
        }
        return "";
    }

    /**
     * Site codes 0 to 37 and country flag codes 100 to 118 map to small icons. Codes 5, 6, 17, 38
     * to 99 and above 118 fall back to the final icon. Codes 24 to 28 share one icon, as do 34, 36
     * and 37, and also 3 and 20.
     */
    public static int getSiteIconImageByType(int type) {
        switch (type) {
            case 0:
                return R.drawable.area_51_icon_44_44;
            case 1:
                return R.drawable.escondidat_mone_icon_44_44;
            case 2:
                return R.drawable.dead_sea_icon_44_44;
            case 3:
                return R.drawable.soccer_stadium_png_44_44;
            case 4:
                return R.drawable.orinoco_belt_icon_png_44_44;
            case 7:
                return R.drawable.london_eye_png_44_44;
            case 8:
                return R.drawable.eiffel_tower_png_44_44;
            case 9:
                return R.drawable.pyramids_icon_png_44_44;
            case 10:
                return R.drawable.kapustin_icon_png_44_44;
            case 11:
                return R.drawable.chinese_grea_wall_icon_44_44;
            case 12:
                return R.drawable.taj_mahal_icon_png_44_44;
            case 13:
                return R.drawable.machu_picchu_icon_png_44_44;
            case 14:
                return R.drawable.burj_al_arab_png_44_44;
            case 15:
                return R.drawable.cricket_44_44;
            case 16:
                return R.drawable.nba_icon_44_44;
            case 18:
                return R.drawable.grasberg_mine_icon_png_44_44;
            case 19:
                return R.drawable.orapa_mine_icon_png_44_44;
            case 20:
                return R.drawable.soccer_stadium_png_44_44;
            case 21:
                return R.drawable.robots_44_44;
            case 22:
                return R.drawable.shouldice_hospital_icon_44_44;
            case 23:
                return R.drawable.space_program_44_44;
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
                return R.drawable.bank_icon_22_22;
            case 29:
                return R.drawable.casino_icon_22_22;
            case 30:
                return R.drawable.horse_racing_22_22;
            case 31:
                return R.drawable.formula_1_22_22;
            case 32:
                return R.drawable.dock_icon;
            case 33:
                return R.drawable.car_icon;
            case 34:
                return R.drawable.mall;
            case 35:
                return R.drawable.jewelery_shop_icon;
            case 36:
            case 37:
                return R.drawable.mall;

            // Country flags
            case 100:
                return R.drawable.us_24;
            case 101:
                return R.drawable.argentina_24;
            case 102:
                return R.drawable.australia_24;
            case 103:
                return R.drawable.brazil_24;
            case 104:
                return R.drawable.china_24;
            case 105:
                return R.drawable.canada_24;
            case 106:
                return R.drawable.france_24;
            case 107:
                return R.drawable.germany_24;
            case 108:
                return R.drawable.india_24;
            case 109:
                return R.drawable.indonesia_24;
            case 110:
                return R.drawable.italy_24;
            case 111:
                return R.drawable.japan_24;
            case 112:
                return R.drawable.southkorea_24;
            case 113:
                return R.drawable.mexico_24;
            case 114:
                return R.drawable.russia_24;
            case 115:
                return R.drawable.saudi_arabia_24;
            case 116:
                return R.drawable.south_africa_24;
            case 117:
                return R.drawable.turkey_24;
            case 118:
                return R.drawable.uk_24;
        }

        // Fallback icon for every code without a case, including code 5, which getSiteImageByType
        // does map to its own image.
        return R.drawable.las_vegas_icon_48_48;
    }

    /**
     * Full-size images for site codes 0 to 31, except 6 and 17, and codes 22 and 23 share one
     * image. Flag codes 100 to 118 and codes 32 to 37 have icons in getSiteIconImageByType but no
     * case here, so they get the fallback drawable also used by getInvestmentImage.
     */
    public static int getSiteImageByType(int type) {
        switch (type) {
            case 0:
                return R.drawable.area_51_600_250;
            case 1:
                return R.drawable.escondida_mettles_600_250;
            case 2:
                return R.drawable.dead_sea_600_250;
            case 3:
                return R.drawable.camp_nou_600_250;
            case 4:
                return R.drawable.oricnoco_belt_600_250;
            case 5:
                return R.drawable.las_vegas_500_250;
            case 7:
                return R.drawable.london_eye;
            case 8:
                return R.drawable.eiffel_tower_600_250;
            case 9:
                return R.drawable.pyramids_600_250;
            case 10:
                return R.drawable.kapustinyar_600_250;
            case 11:
                return R.drawable.chinese_great_wall_600_250;
            case 12:
                return R.drawable.taj_mahal_600_250;
            case 13:
                return R.drawable.macchu_pichu_600_250;
            case 14:
                return R.drawable.burj_al_arab_600_250;
            case 15:
                return R.drawable.eden_garden_cricket_600_250;
            case 16:
                return R.drawable.nba_600_250;
            case 18:
                return R.drawable.grasberg_silver_gold_600_250;
            case 19:
                return R.drawable.orapa_gems_diamonds_600_250;
            case 20:
                return R.drawable.maracana_600_250;
            case 21:
                return R.drawable.japan_robots_600_250;
            case 22:
            case 23:
                return R.drawable.kennedy_space_center_600_250;
            // Codes 24 to 28 get separate images here, although getSiteIconImageByType gives them
            // one shared icon.
            case 24:
                return R.drawable.icbc_bank_600_250;
            case 25:
                return R.drawable.jp_morgan_600_250;
            case 26:
                return R.drawable.hsbc_600_250;
            case 27:
                return R.drawable.bnp_paribas_600_250;
            case 28:
                return R.drawable.misubitshi_600_250;
            case 29:
                return R.drawable.macau_casino_600_250;
            case 30:
                return R.drawable.churchill_downs_horse_racing_600_250;
            case 31:
                return R.drawable.montreal_formula_1_600_250;
        }

        return R.drawable.next_business_tycoon;
    }


}
