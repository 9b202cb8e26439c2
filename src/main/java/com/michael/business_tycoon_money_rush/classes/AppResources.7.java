/*
 * Holds the game's catalogue of world map locations and the lookups that turn a location's name
 * into UI details. FillWorldSites empties and refills one shared static list with landmark sites,
 * countries and banks, and two lookup methods scan that list by name. The list is only filled when
 * it already exists, so it must be created before FillWorldSites runs, and the list lookups only
 * find entries after that call. The remaining methods never touch the list: they map a plain name
 * such as "Las Vegas" to button text, a drawable id or a level through fixed string comparisons.
 */
package com.michael.business_tycoon_money_rush.classes;
import android.util.Log;
import com.michael.tycoons_world.R;
import java.util.ArrayList;

/**
 * All members are static, so the list filled here is shared by every caller in the process.
 */
public class AppResources {

    /**
     * Log tag used by getSiteImageByType; it is public and not final, so any code can reassign it.
     */
    public static String TAG = "NBT";

    /**
     * Shared catalogue of map entries. Nothing in this class creates it, so it stays null until it
     * is assigned from elsewhere in the package. While it is null, FillWorldSites does nothing,
     * getStreetViewWorldSiteByName returns null, getWorldSites returns null and getCountryByNume
     * throws NullPointerException.
     */
    static ArrayList<WorldSiteItem> world_sites;

    /**
     * Rebuilds the catalogue in a fixed order: 22 landmark sites, 19 countries, 5 banks, then 3
     * betting sites, for 49 entries in total. Both list lookups return the first match in this
     * order, so reordering entries matters whenever two names could match the same query.
     */
    public static void FillWorldSites()
    {
        try
        {
            // Without an existing list the whole rebuild is skipped silently; no list is created
            // here.
            if(world_sites!=null)
            {

                // Clearing first keeps repeated calls from piling up entries: two calls still
                // leave 49 entries, not 98.
                world_sites.clear();

                // Landmark names end in " (Site)", which is why getStreetViewWorldSiteByName
                // matches by prefix. All landmark entries pass true for the boolean and 50000 or
                // 100000 as the amount. The fourth argument differs on every entry in the list,
                // across the landmark, country and bank blocks.
                world_sites.add(new WorldSiteItem(36.114647, -115.172813, "Las Vegas (Site)", 5, 1, 50000, 0, true, "Bet in Las Vegas", 3));
                world_sites.add(new WorldSiteItem(51.503186, -0.119519, "London Eye (Site)", 7, 1, 100000, 0, true, "Provide London Eye ride services", 3));
                world_sites.add(new WorldSiteItem(31.494456, 35.395733, "Dead Sea (Site)", 2, 1, 100000, 0, true, "Search resources in the dead sea", 1));
                world_sites.add(new WorldSiteItem(27.175015, 78.042155, "Taj Mahal (Site)", 12, 1, 100000, 0, true, "Arrange tourists guides", 3));
                world_sites.add(new WorldSiteItem(22.5658, 88.339382, "Eden Gardens (Site)", 15, 1, 100000, 0, true, "Bet on Cricket games", 0));
                world_sites.add(new WorldSiteItem(42.759167, -71.976103, "NBA (Site)", 16, 1, 100000, 0, true, "Bet on NBA games", 0));
                world_sites.add(new WorldSiteItem(-23.7054236, -70.41778959, "Escondida Mine (Site)", 1, 1, 100000, 0, true, "Search for mattles resources", 1));
                world_sites.add(new WorldSiteItem(48.85837, 2.294481, "Eiffel tower (Site)", 8, 1, 100000, 0, true, "Arrange tourists guides", 3));
                world_sites.add(new WorldSiteItem(30.063994, 31.338295, "Pyramids (Site)", 9, 1, 100000, 0, true, "Arrange tourists guides", 3));
                world_sites.add(new WorldSiteItem(37.608277, 107.59407, "Chinese great wall (Site)", 11, 1, 100000, 0, true, "Arrange tourists guides", 3));
                world_sites.add(new WorldSiteItem(-13.163587,-72.545861, "Machu picchu (Site)", 13, 1, 100000, 0, true, "Arrange tourists guides", 3));
                world_sites.add(new WorldSiteItem(25.180223, 55.223159, "Burj al arab (Site)", 14, 1, 100000, 0, true, "Arrange tourists guides", 3));
                world_sites.add(new WorldSiteItem(-4.052778,137.115833, "Grasberg mine (Site)", 18, 2, 100000, 0, true, "Search for silver and gold",1));
                world_sites.add(new WorldSiteItem(5.101485,-67.631770, "Orinoco Belt (Site)", 4, 2, 100000, 0, true,"Mine for resources in the Orinoco Belt", 1));
                world_sites.add(new WorldSiteItem(41.3804851, 2.1215902, "Camp Nou (Site)", 3, 2, 100000, 0, true, "Play soccer matches", 4));
                world_sites.add(new WorldSiteItem(-22.912109, -43.230156, "Maracana (Site)", 20, 2, 100000, 0, true, "Play soccer matches", 4));
                world_sites.add(new WorldSiteItem(-21.308333, 25.369444, "Orapa (Site)", 19, 3, 100000, 0, true, "Diamonds and gems search", 1));
                world_sites.add(new WorldSiteItem(48.567222, 45.777778, "Kapustin yar (Site)", 10, 3, 100000, 0, true, "Perform top secred military experiments", 5));
                world_sites.add(new WorldSiteItem(36.2048, 137.2529, "Robotics center (Site)", 21, 4, 100000, 0, true, "Perform advanced robotics experiments", 2));
                world_sites.add(new WorldSiteItem(37.245265, -115.803418, "Area 51 (Site)", 0, 5, 100000, 0, true, "Perform top secred military experiments", 5));
                world_sites.add(new WorldSiteItem(43.820920, -79.404623, "Shouldice hospital (Site)", 22, 6, 100000, 0, true, "Research of new cures", 6));
                world_sites.add(new WorldSiteItem(28.590303, -80.659333, "Kennedy space center (Site)", 23, 7, 100000, 0, true, "space and new planets research", 6));

                // Adding countries to the site map
                world_sites.add(new WorldSiteItem(WorldSiteItem.USA_CORD.latitude, WorldSiteItem.USA_CORD.longitude, "USAcou", 100, 0, 0, 0, false, "USA",7));
                // Country entries, beginning with USA on the line above, take their coordinates
                // from WorldSiteItem constants. Each name is the country name plus the suffix
                // "cou", e.g. "USAcou", so getCountryByNume must be given that suffixed form. The
                // bare name comes after the false flag, and the fourth argument runs from 100 to
                // 118 in order.
                world_sites.add(new WorldSiteItem(WorldSiteItem.ARGENTINA_CORD.latitude, WorldSiteItem.ARGENTINA_CORD.longitude, "ARGENTINAcou", 101, 0, 0, 0, false, "ARGENTINA",7));
                world_sites.add(new WorldSiteItem(WorldSiteItem.AUSTRALIA_CORD.latitude, WorldSiteItem.AUSTRALIA_CORD.longitude, "AUSTRALIAcou", 102, 0, 0, 0, false, "AUSTRALIA",7));
                world_sites.add(new WorldSiteItem(WorldSiteItem.BRAZIL_CORD.latitude, WorldSiteItem.BRAZIL_CORD.longitude, "BRAZILcou", 103, 0, 0, 0, false, "BRAZIL",7));
                world_sites.add(new WorldSiteItem(WorldSiteItem.CHINA_CORD.latitude, WorldSiteItem.CHINA_CORD.longitude, "CHINAcou", 104, 0, 0, 0, false,  "CHINA",7));
                world_sites.add(new WorldSiteItem(WorldSiteItem.CANADA_CORD.latitude, WorldSiteItem.CANADA_CORD.longitude, "CANADAcou", 105, 0, 0, 0, false, "CANADA",7));
                world_sites.add(new WorldSiteItem(WorldSiteItem.FRANCE_CORD.latitude, WorldSiteItem.FRANCE_CORD.longitude, "FRANCEcou", 106, 0, 0, 0, false, "FRANCE",7));
                world_sites.add(new WorldSiteItem(WorldSiteItem.GERMANY_CORD.latitude, WorldSiteItem.GERMANY_CORD.longitude, "GERMANYcou", 107, 0, 0, 0, false, "GERMANY",7));
                world_sites.add(new WorldSiteItem(WorldSiteItem.INDIA_CORD.latitude, WorldSiteItem.INDIA_CORD.longitude, "INDIAcou", 108, 0, 0, 0, false, "INDIA",7));
                world_sites.add(new WorldSiteItem(WorldSiteItem.INDONESIA_CORD.latitude, WorldSiteItem.INDONESIA_CORD.longitude, "INDONESIAcou", 109, 0, 0, 0, false, "INDONESIA",7));
                world_sites.add(new WorldSiteItem(WorldSiteItem.ITALY_CORD.latitude, WorldSiteItem.ITALY_CORD.longitude, "ITALYcou", 110, 0, 0, 0, false, "ITALY",7));
                world_sites.add(new WorldSiteItem(WorldSiteItem.JAPAN_CORD.latitude, WorldSiteItem.JAPAN_CORD.longitude, "JAPANcou", 111, 0, 0, 0, false, "JAPAN",7));
                world_sites.add(new WorldSiteItem(WorldSiteItem.KOREA_CORD.latitude, WorldSiteItem.KOREA_CORD.longitude, "KOREAcou", 112, 0, 0, 0, false, "KOREA",7));
                world_sites.add(new WorldSiteItem(WorldSiteItem.MEXICO_CORD.latitude, WorldSiteItem.MEXICO_CORD.longitude, "MEXICOcou", 113, 0, 0, 0, false, "MEXICO",7));
                world_sites.add(new WorldSiteItem(WorldSiteItem.RUSSIA_CORD.latitude, WorldSiteItem.RUSSIA_CORD.longitude, "RUSSIAcou", 114, 0, 0, 0, false, "RUSSIA",7));
                world_sites.add(new WorldSiteItem(WorldSiteItem.SAUDI_ARABIA_CORD.latitude, WorldSiteItem.SAUDI_ARABIA_CORD.longitude, "SAUDI ARABIAcou", 115, 0, 0, 0, false, "SAUDI ARABIA",7));
                world_sites.add(new WorldSiteItem(WorldSiteItem.SOUTH_AFRICA_CORD.latitude, WorldSiteItem.SOUTH_AFRICA_CORD.longitude, "SOUTH AFRICAcou", 116, 0, 0, 0, false, "SOUTH AFRICA",7));
                world_sites.add(new WorldSiteItem(WorldSiteItem.TURKEY_CORD.latitude, WorldSiteItem.TURKEY_CORD.longitude, "TURKEYcou", 117, 0, 0, 0, false, "TURKEY",7));
                world_sites.add(new WorldSiteItem(WorldSiteItem.UNITED_KINGDOM_CORD.latitude, WorldSiteItem.UNITED_KINGDOM_CORD.longitude, "UNITED KINGDOMcou", 118, 0, 0, 0, false, "UNITED KINGDOM",7));

                // Bank entries share the countries' zeros and false flag but carry fourth
                // arguments 24 to 28 and a final argument of 8. Their names still end in "
                // (Site)".
                world_sites.add(new WorldSiteItem(37.904200, 115.407396,"Industrial and Commercial Bank of China (Site)", 24, 0, 0, 0, false, "Take loadns and make investments",8));
                world_sites.add(new WorldSiteItem(40.755800, -73.975400, "JPMorgan Chase (Site)", 25, 0, 0, 0, false, "Take loadns and make investments",8));
                world_sites.add(new WorldSiteItem(50.905446, -0.017381, "HSBC bank (Site)", 26, 0, 0, 0, false, "Take loadns and make investments",8));
                world_sites.add(new WorldSiteItem(45.871486, 1.337131, "BNP Paribas bank (Site)", 27, 0, 0, 0, false, "Take loadns and make investments",8));
                world_sites.add(new WorldSiteItem(36.694003, 139.753595, "Mitsubishi UFJ Financial Group (Site)", 28, 0, 0, 0, false, "Take loadns and make investments",8));

                // Betting sites are appended last, with fourth arguments 29 to 31. All three are
                // among getStreetViewWorldSiteByName's allowed names, so that lookup can return
                // them.
                world_sites.add(new WorldSiteItem(22.190400, 113.546100, "se macau casino (Site)", 29, 1, 50000, 0, true, "Bet in Macau casino", 0));
                world_sites.add(new WorldSiteItem(38.2527, -85.764771, "churchill downs horse racing (Site)", 30, 1, 50000, 0, true, "Bet on horse racing", 0));
                world_sites.add(new WorldSiteItem(45.50400, -73.527000, "montreal grand prix (Site)", 31, 1, 50000, 0, true, "Bet on formula 1 races", 0));



            }
        }
        catch (Exception e)
        {
            // Any exception during the rebuild is only printed. The list then keeps only the
            // entries added before the failure.
            e.printStackTrace();
        }
    }

    /**
     * Returns the catalogue entry for a short site name, but only for the twelve names in the
     * condition. Any other name gets null, even one whose entry is in the catalogue, such as
     * "Pyramids". A null site_name throws NullPointerException at the first equals.
     */
    public static WorldSiteItem getStreetViewWorldSiteByName(String site_name)
    {
        // Exact, case-sensitive match against the plain name without the " (Site)" suffix, so "las
        // vegas" fails here and the method returns null.
        if(
                site_name.equals("se macau casino")||
                site_name.equals("churchill downs horse racing")||
                site_name.equals("montreal grand prix")||

                site_name.equals("Las Vegas")||
                site_name.equals("London Eye")||
                site_name.equals("Dead Sea")||
                site_name.equals("Taj Mahal")||
                site_name.equals("Escondida Mine")||
                site_name.equals("Eiffel tower")||
                site_name.equals("Machu picchu")||
                site_name.equals("Camp Nou")||
               site_name.equals("Shouldice hospital"))

        {
            // This check runs only after the name test, so with a null list an allowed name
            // returns null instead of throwing.
            if(world_sites!=null)
            {
                for (int i=0;i<world_sites.size();i++)
                {
                    // The prefix test bridges the suffix: "Eiffel tower" matches "Eiffel tower
                    // (Site)". The first entry in list order that starts with the name wins.
                    if(world_sites.get(i).name.startsWith(site_name))
                    {
                        return world_sites.get(i);
                    }
                }
            }
        }

        // Reached for a name outside the allowed set, for a null list, or for an allowed name with
        // no entry, as before FillWorldSites has filled the list.
        return null;
    }

    /**
     * Finds an entry by its full stored name using exact equality, so a country must be asked for
     * as "FRANCEcou", not "FRANCE". Any catalogue entry matches when given its full name,
     * including sites such as "Area 51 (Site)". Unlike getStreetViewWorldSiteByName, this method
     * has no null guard, so world_sites must already be set.
     */
    public static WorldSiteItem getCountryByNume(String country_name)
    {
        for (int i=0;i<world_sites.size();i++)
        {
            // With a null country_name every String equals call returns false, so the loop
            // finishes and the method returns null.
            if(world_sites.get(i).name.equals(country_name))
            {
                return world_sites.get(i);
            }
        }
        return null;
    }

    /**
     * Maps a bare country name to a drawable id by case-sensitive equality; this is the same bare
     * form FillWorldSites passes after the false flag. For example, "JAPAN" gives
     * tokyo_japan_250_100, while "JAPANcou" matches no branch. A null name throws
     * NullPointerException.
     */
    public static int getCountryIconByName(String country_name)
    {
        if(country_name.equals("USA"))
        {
            return R.drawable.us_washington;
        }
        else if(country_name.equals("ARGENTINA"))
        {
            return R.drawable.argentina_bu;
        }
        else if(country_name.equals("AUSTRALIA"))
        {
            return R.drawable.aus_can;
        }
        else if(country_name.equals("BRAZIL"))
        {
            return R.drawable.brazil_brazilia;
        }
        else if(country_name.equals("CHINA"))
        {
            return R.drawable.china_bei;
        }
        else if(country_name.equals("CANADA"))
        {
            return R.drawable.canada_ottow;
        }
        else if(country_name.equals("FRANCE"))
        {
            return R.drawable.france_paris;
        }
        else if(country_name.equals("GERMANY"))
        {
            return R.drawable.germany_berlin;
        }
        else if(country_name.equals("INDIA"))
        {
            return R.drawable.india_new_delhi;
        }
        else if(country_name.equals("INDONESIA"))
        {
            return R.drawable.indonesia_jakarat;
        }
        else if(country_name.equals("ITALY"))
        {
            return R.drawable.rome_italy_250_100;
        }
        else if(country_name.equals("JAPAN"))
        {
            return R.drawable.tokyo_japan_250_100;
        }
        else if(country_name.equals("KOREA"))
        {
            return R.drawable.seoul_korea_250_100;
        }
        else if(country_name.equals("MEXICO"))
        {
            return R.drawable.mexico_city_250_100;
        }
        else if(country_name.equals("RUSSIA"))
        {
            return R.drawable.moscow_russia_250_100;
        }
        else if(country_name.equals("SAUDI ARABIA"))
        {
            return R.drawable.rihad_saudi_arabia_250_100;
        }
        else if(country_name.equals("SOUTH AFRICA"))
        {
            return R.drawable.cape_town_south_africa_250_100;
        }
        else if(country_name.equals("TURKEY"))
        {
            return R.drawable.ankara_turkey_250_100;
        }
        else if(country_name.equals("UNITED KINGDOM"))
        {
            return R.drawable.london_uk_250_100;
        }
        else
        {
            // Any unknown name falls back to the USA image, including the suffixed form, a
            // misspelt name or a lowercase one. Such a name shows the same icon as "USA" instead
            // of failing.
            return R.drawable.us_washington;
        }

    }

    /**
     * Returns the shared list itself, so any change a caller makes to it is seen by both list
     * lookups. It is null whenever world_sites has not been set.
     */
    public static ArrayList<WorldSiteItem> getWorldSites() {
        return world_sites;
    }

    /**
     * Chooses an action label by exact, case-sensitive comparison with the plain site name,
     * without the " (Site)" suffix. The groups are tested top to bottom and the first match wins,
     * so a name added to two groups only ever gets the earlier label.
     */
    public static String getButtonTextBySite(String site_name)
    {

        // Example: "Pyramids" fails every betting name, matches the tourist group and returns
        // "Arrange!". "NBA" stops here with "Bet!".
        if(
                        site_name.equals("Las Vegas") ||
                        site_name.equals("NBA") ||
                        site_name.equals("Eden Gardens")||
                        site_name.equals("se macau casino")||
                        site_name.equals("churchill downs horse racing")||
                        site_name.equals("montreal grand prix"))
        {
            return "Bet!";
        }
        else if (
                    site_name.equals("London Eye")||
                    site_name.equals("Taj Mahal") ||
                    site_name.equals("Eiffel tower") ||
                    site_name.equals("Pyramids") ||
                    site_name.equals("Chinese great wall") ||
                    site_name.equals("Machu picchu") ||
                    site_name.equals("Burj al arab") ||
                    site_name.equals("Chinese great wall") ||
                    site_name.equals("Machu picchu") )
        {
            return "Arrange!";
        }
        else if(
                site_name.equals("Escondida Mine")||
                        site_name.equals("Dead Sea")||
                        site_name.equals("Grasberg mine")||
                        site_name.equals("Orinoco Belt")||
                        site_name.equals("Orapa") )
        {
            return "Search!";
        }
        else if(
                site_name.equals("Camp Nou")||
                        site_name.equals("Maracana"))
        {
            return "Play!";
        }
        else if(
                site_name.equals("Kapustin yar")||
                        site_name.equals("Robotics center")||
                        site_name.equals("Area 51"))
        {
            return "Experiment!";
        }
        else if(
                site_name.equals("Kennedy space center"))
        {
            return "Launch!";
        }
        else if(
                site_name.equals("Shouldice hospital"))
        {
            return "Research!";
        }
        else
        {
            // Fallback for every other name, including the banks and the countries: "HSBC bank"
            // gives "Go!", as does a stored name such as "Orapa (Site)".
            return "Go!";
        }
    }
    /**
     * Maps a plain site name to a drawable id through one long equality chain. The first matching
     * branch returns, so only the earliest branch for a given name is ever used. The chain also
     * covers names FillWorldSites never adds, such as "Mall Of America" and "Shanghai dock".
     */
    public static int getSiteImageByType(String site_name)
    {

        // Every lookup is logged at debug level under TAG before any comparison. A null name is
        // therefore logged as "null" and then throws NullPointerException at the first equals.
        Log.d(TAG,"getSiteImageByType name: "+site_name);

        // Names are compared without the " (Site)" suffix, so passing an entry's full stored name
        // falls through to the default image.
        if(site_name.equals("Las Vegas"))
        {

            return R.drawable.las_vegas;
        }
        else if(site_name.equals("London Eye"))
        {

            return R.drawable.london_eye;
        }
        else if (site_name.equals("Area 51"))
        {

            return R.drawable.area_51_600_250;
        }
        else if (site_name.equals("Dead Sea"))
        {

            return R.drawable.dead_sea_600_250;
        }

        else if (site_name.equals("Orinoco Belt"))
        {

            return R.drawable.oricnoco_belt_600_250;
        }
        else if (site_name.equals("Camp Nou"))
        {

            return R.drawable.camp_nou_600_250;
        }
        else if (site_name.equals("Taj Mahal"))
        {

            return R.drawable.taj_mahal_600_250;
        }
        else if (site_name.equals("Eden Gardens"))
        {

            return R.drawable.eden_garden_cricket_600_250;
        }
        else if (site_name.equals("NBA"))
        {

            return R.drawable.nba_600_250;
        }
        else if (site_name.equals("Escondida Mine"))
        {

            return R.drawable.escondida_mettles_600_250;
        }
        else if (site_name.equals("Eiffel tower"))
        {

            return R.drawable.eiffel_tower_600_250;
        }
        else if (site_name.equals("Pyramids"))
        {

            return R.drawable.pyramids_600_250;
        }
        else if (site_name.equals("Chinese great wall"))
        {

            return R.drawable.chinese_great_wall_600_250;
        }
        else if (site_name.equals("Machu picchu"))
        {

            return R.drawable.macchu_pichu_600_250;
        }
        else if (site_name.equals("Burj al arab"))
        {

            return R.drawable.burj_al_arab_600_250;
        }
        else if (site_name.equals("Grasberg mine"))
        {

            return R.drawable.grasberg_silver_gold_600_250;
        }
        else if (site_name.equals("Orinoco Belt"))
        {

            return R.drawable.oricnoco_belt_600_250;
        }
        else if (site_name.equals("Camp Nou"))
        {

            return R.drawable.camp_nou_600_250;
        }
        else if (site_name.equals("Maracana"))
        {

            return R.drawable.maracana_600_250;
        }
        else if (site_name.equals("Orapa"))
        {

            return R.drawable.orapa_gems_diamonds_600_250;
        }
        else if (site_name.equals("Kapustin yar"))
        {

            return R.drawable.kapustinyar_600_250;
        }
        else if (site_name.equals("Robotics center"))
        {

            return R.drawable.japan_robots_600_250;
        }
        else if (site_name.equals("Robotics center"))
        {

            return R.drawable.japan_robots_600_250;
        }
        else if (site_name.equals("Kennedy space center"))
        {

            return R.drawable.kennedy_space_center_600_250;
        }
        else if (site_name.equals("Shouldice hospital"))
        {

            return R.drawable.shouldice_hospital_600_250;
        }
        else if (site_name.equals("Industrial and Commercial Bank of China"))
        {

            return R.drawable.icbc_bank_600_250;
        }
        else if (site_name.equals("JPMorgan Chase"))
        {

            return R.drawable.jp_morgan_600_250;
        }
        else if (site_name.equals("HSBC bank"))
        {

            return R.drawable.hsbc_600_250;
        }
        else if (site_name.equals("BNP Paribas bank"))
        {

            return R.drawable.bnp_paribas_600_250;
        }
        else if (site_name.equals("Mitsubishi UFJ Financial Group"))
        {

            return R.drawable.misubitshi_600_250;
        }
        else if (site_name.equals("Mitsubishi UFJ Financial Group"))
        {

            return R.drawable.misubitshi_600_250;
        }
        else if (site_name.equals("Mitsubishi UFJ Financial Group"))
        {

            return R.drawable.misubitshi_600_250;
        }
        else if (site_name.equals("Mitsubishi UFJ Financial Group"))
        {

            return R.drawable.misubitshi_600_250;
        }
        else if (site_name.equals("se macau casino"))
        {

            return R.drawable.macau_casino_600_250;
        }
        else if (site_name.equals("churchill downs horse racing"))
        {

            return R.drawable.churchill_downs_horse_racing_600_250;
        }
        else if (site_name.equals("montreal grand prix"))
        {

            return R.drawable.montreal_formula_1_600_250;
        }
        else if (site_name.equals("Shanghai dock"))
        {

            return R.drawable.port_of_shanghai;
        }
        else if (site_name.equals("AutoNation Cars Dealership"))
        {

            return R.drawable.car_sale;
        }
        else if (site_name.equals("Chadstone shopping mall"))
        {

            return R.drawable.electronics_shop;
        }
        else if (site_name.equals("Jewelery boutique shop"))
        {

            return R.drawable.jewelery_shop;
        }
        else if (site_name.equals("Luitpoldblock mall"))
        {

            return R.drawable.berlin_mall;
        }
        else if (site_name.equals("Mall Of America"))
        {

            return R.drawable.mall_of_america;
        }
        else
        {
            // Default image for any name not listed above, e.g. a country name such as "FRANCE" or
            // a name with different letter case.
            return R.drawable.next_business_tycoon;
        }

    }

    /**
     * Returns a level from 1 to 7 for a plain site name by exact comparison. The values are fixed
     * here and are not read from the catalogue entries. Banks, countries and unknown names all get
     * 1 through the final return.
     */
    public static int getSiteLevel(String site_name)
    {
        // Example: "Orapa" fails every earlier test, reaches its own branch and returns 3. "Area
        // 51" and "Kennedy space center" both return the top value, 7.
        if(site_name.equals("Las Vegas"))
        {

            return 1;
        }
        else if(site_name.equals("London Eye"))
        {

            return 2;
        }
        else if (site_name.equals("Area 51"))
        {

            return 7;
        }
        else if (site_name.equals("Dead Sea"))
        {

            return 2;
        }

        else if (site_name.equals("Orinoco Belt"))
        {

            return 2;
        }
        else if (site_name.equals("Camp Nou"))
        {

            return 2;
        }
        else if (site_name.equals("Taj Mahal"))
        {

            return 2;
        }
        else if (site_name.equals("Eden Gardens"))
        {

            return 1;
        }
        else if (site_name.equals("NBA"))
        {

            return 1;
        }
        else if (site_name.equals("Escondida Mine"))
        {

            return 2;
        }
        else if (site_name.equals("Eiffel tower"))
        {

            return 2;
        }
        else if (site_name.equals("Pyramids"))
        {

            return 2;
        }
        else if (site_name.equals("Chinese great wall"))
        {

            return 2;
        }
        else if (site_name.equals("Machu picchu"))
        {

            return 2;
        }
        else if (site_name.equals("Burj al arab"))
        {

            return 2;
        }
        else if (site_name.equals("Grasberg mine"))
        {

            return 2;
        }
        else if (site_name.equals("Eiffel tower"))
        {

            return 2;
        }
        else if (site_name.equals("Camp Nou"))
        {

            return 2;
        }
        else if (site_name.equals("Maracana"))
        {

            return 2;
        }
        else if (site_name.equals("Orapa"))
        {

            return 3;
        }
        else if (site_name.equals("Kapustin yar"))
        {

            return 3;
        }
        else if (site_name.equals("Robotics center"))
        {

            return 4;
        }
        else if (site_name.equals("Kennedy space center"))
        {

            return 7;
        }
        else if (site_name.equals("Shouldice hospital"))
        {

            return 6;
        }
        else if (site_name.equals("se macau casino"))
        {

            return 1;
        }
        else if (site_name.equals("churchill downs horse racing"))
        {

            return 1;
        }
        else if (site_name.equals("montreal grand prix"))
        {

        }
    // Shared exit for "montreal grand prix", whose branch has an empty body, and for every name
    // not matched above, so all of them get level 1.
    return 1;
    }


}
