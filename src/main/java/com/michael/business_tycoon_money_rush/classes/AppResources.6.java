/*
 * Holds the game's shared static state and builds the lists that the screens show from it.
 * fill_news, fillConcessions, fillSecurity and fillAttack each fill a static list that is assigned
 * elsewhere, using the entrance counter, level, purchase flags and security counts set on this
 * class. The getters hand out those same list objects. Each fill method does nothing while its
 * list is null, so the list must exist before the fill call, and the flags or counts must be set
 * before it for the result to reflect them.
 */
package com.michael.business_tycoon_money_rush.classes;

import com.michael.tycoons_world.R;
import java.util.ArrayList;

public class AppResources
{

    /**
     * Shared list of news items. fill_news clears and refills it in place, so any screen holding
     * the reference returned by getNews sees the new contents without fetching it again.
     */
    static ArrayList<NewsItem> news;
    static ArrayList<ConcessionItem> Concessions;
    /**
     * Owned counts of each security unit. fillSecurity copies them into the SecurityUnit entries,
     * and getAmountBySecurityType reads them by type id.
     */
    public static int SECURITY_ATTACK_DOGS;
    public static int SECURITY_BUSINESS_GUARD;
    public static int SECURITY_BUSINESS_CAMERA;
    public static int SECURITY_TRANSPORTAION_GUARD;
    public static int SECURITY_TRANSPORTAION_CAMERA;
    public static int SECURITY_RESOURCES_GUARD;
    public static int SECURITY_RESOURCES_CAMERA;
    /**
     * When true, fillSecurity appends the attack-dogs unit. It is read only at fill time, so the
     * list must be refilled after the flag changes.
     */
    public static boolean is_bought_attack_dogs;
    /**
     * Extra news items that fill_news places first in the feed, but only once app_entrance_counter
     * is above 5.
     */
    public static ArrayList<NewsItem> news_from_server;
    static ArrayList<SecurityUnit> security_list;
    /**
     * Selects which tutorial messages fill_news adds. Each message has a window of counter values,
     * so a zero or negative counter adds none of them.
     */
    public static int app_entrance_counter;

    /**
     * When true, fill_news adds the resources-price news item (id 101).
     */
    public static boolean is_resources_prices_updated;

    /* Attacks types:
        0 = transportaion attack
        1 = business and commerce attack
        2 = resources attack

        3 = company hack
        4 = spy the enemy company
        6 = steal money
        7 = steal resources
        8 = steal transport
        10 = combined security attack
        */

    public static int level;

    /**
     * When true, fill_news adds the attack news item (id 100).
     */
    public static boolean is_attacked;

    /**
     * When true, fill_news adds the new-message news item (id 102).
     */
    public static boolean is_have_new_messages;

    /**
     * Attack options built by fillAttack. Their type ids follow the attack-types table above.
     */
    static ArrayList<AttackUnit> attack_list;

    /**
     * Rebuilds the news list. Server news comes first, then tutorial messages picked by
     * overlapping counter windows, then items driven by the flags. For example, counter 5 adds
     * levelling up (3..5), security (4..7) and world sites with offline earnings (5..8), but no
     * server news, because that needs a counter above 5. From counter 10 on, only server news and
     * flag items remain.
     */
    public static void fill_news()
    {
        try
        {
            if(news != null)
            {
                // Clearing first makes each call replace the feed instead of appending to the
                // previous one.
                news.clear();

                // Server news is copied item by item into the shared list, so the news_from_server
                // list itself stays unchanged.
                if(app_entrance_counter > 5 && news_from_server!=null && news_from_server.size()>0)
                {
                    for (int i = 0; i < news_from_server.size();i++)
                        news.add(news_from_server.get(i));
                }

                // Counter 1 to 3 gives the three welcome and getting-started messages.
                if(app_entrance_counter > 0 && app_entrance_counter<4)
                {
                    news.add(new NewsItem(0 ,"Secretery","Welcome boss!","Welcome boss!","",
                            "As a young entrepreneur your overall assets includes 10 taxis + trains, travelling company + mining company and one brilliant secretary :)"
                            , Utills.getTimeDate(System.currentTimeMillis(),"date time")));


                news.add(new NewsItem(1 ,"Secretery","Start making money!","Start making money!","",
                        "Start making money by buying some transportation or business: go to \"Actions\" tab -> \"transportaion\" or \"Business\".\n " +
                                "Pass time when your liquid cash turns low to generate revenues"
                        , Utills.getTimeDate(System.currentTimeMillis(),"date time")));

                    news.add(new NewsItem(2 ,"Secretery","World Of Tycoons world map!","World Of Tycoons world map!","",
                            "Click on your company building to switch to Business Tycoon world map!"
                            , Utills.getTimeDate(System.currentTimeMillis(),"date time")));

                }

                // Counter 2 to 4 gives the company-details and offline-earnings messages.
                if(app_entrance_counter > 1 && app_entrance_counter<5)
                {
                    news.add(new NewsItem(3 ,"Secretery","Company details","Company details","",
                            "You can watch your company details using the device options button -> \"My company details\". " +
                                    "Notice that \"company id\" is your unique company identifier and \"referral code\" is used in case someone " +
                                    "referred you to the game"

                            , Utills.getTimeDate(System.currentTimeMillis(),"date time")));

                    news.add(new NewsItem(3 ,"Secretery","Offline earnings","Offline earnings","",
                            "When offline your company continue generating income but on slower pace"
                            , Utills.getTimeDate(System.currentTimeMillis(),"date time")));

                }

                // Counter 3 to 5.
                if(app_entrance_counter > 2 && app_entrance_counter<6)
                {
                    news.add(new NewsItem(4 ,"Secretery","Levelling up!","Levelling up!","",
                            "You should always inspire to level up, as new concessions, investments" +
                                    " world sites and more will be revealed to you. You can check next level " +
                                    "requirements by pressing the device options button -> \"Next level requirements\"."
                            , Utills.getTimeDate(System.currentTimeMillis(),"date time")));


                }

                // Counter 4 to 7.
                if(app_entrance_counter > 3 && app_entrance_counter<8)
                {
                    news.add(new NewsItem(5 ,"Secretery","Security and attacks!","Security and attacks!","",
                            "You can try to initiate attacks on other companies (Foreign tab) for example try to " +
                                    "steal money or destroy assets. Successful Attacks can be extremely rewarding, but make sure your assets " +
                                    "are secured by buying security or you risk of severe damages!"
                            , Utills.getTimeDate(System.currentTimeMillis(),"date time")));

                }

                // Counter 5 to 8. The offline-earnings text here differs from the one shown in the
                // 2 to 4 window, so counter values 2 to 4 and 5 to 8 show different wording.
                if(app_entrance_counter > 4 && app_entrance_counter<9)
                {
                    news.add(new NewsItem(6 ,"Secretery","World sites","World sites","",
                            "After making an investment you can perform diffrent operations on the world sites like " +
                                    "mining for resources, making army experiments playing soccer matches and more. " +
                                    "world sites are a very good way to make big money fast."
                            , Utills.getTimeDate(System.currentTimeMillis(),"date time")));

                    news.add(new NewsItem(2 ,"Secretery","Offline earnings","Earnings while offline","",
                            "While offline your company will earn money but at slower pace than while online." +
                                    " Notice you can upgrade your earnings by researching Co CEO"
                            , Utills.getTimeDate(System.currentTimeMillis(),"date time")));

                }

                // Counter 6 to 9. In this window the server news has already been added ahead of
                // these messages.
                if(app_entrance_counter > 5 && app_entrance_counter<10)
                {
                    news.add(new NewsItem(7 ,"Secretery","Communication","Communication","",
                            "Using the \"Communication\" screen you can communicate with other companies." +
                                    " send messages to  other companies by specifying their company id. this is the place" +
                                    " to make connections."
                            , Utills.getTimeDate(System.currentTimeMillis(),"date time")));

                    news.add(new NewsItem(8 ,"Secretery","Save game progress","Save game progress","",
                            "Save your game progress using Google sign in. Sign in via the options -> settings screen"
                            , Utills.getTimeDate(System.currentTimeMillis(),"date time")));

                }

                // getNews returns the same list as news, so these flag items land after every
                // tutorial item. The flags are not reset here, so the item reappears on each
                // refill while a flag stays true.
                if(is_attacked)
                    AppResources.getNews().add(new NewsItem(100,"Attack news","We have been attacked!","We have been attacked!"
                            ,"","Check the foreign attack for details!"
                        , Utills.getTimeDate(System.currentTimeMillis(),"date time")));

                if(is_resources_prices_updated)
                    AppResources.getNews().add(new NewsItem(101,"Economy news","Resources prices updated","Resources prices updated"
                            ,"","Natural resources prices have changed, check the resources market for more details"
                            , Utills.getTimeDate(System.currentTimeMillis(),"date time")));

                if(is_have_new_messages)
                    AppResources.getNews().add(new NewsItem(102,"Secretery","New message!","New message!"
                            ,"","You have received new message! check the \"Communication\" for details"
                            , Utills.getTimeDate(System.currentTimeMillis(),"date time")));

                }

        }catch(Exception e){e.printStackTrace();}
    }

    /**
     * Returns the shared list object itself, not a copy. Changes a caller makes to it change what
     * fill_news rebuilt. It is null until the list is assigned.
     */
    public static ArrayList<NewsItem> getNews()
    {
        return news;
    }

    /**
     * Rebuilds the concession list, adding tiers cumulatively by level. Level 1 or below gives the
     * three base entries, level 3 gives seven, and level 5 or higher gives all eleven. Exceptions
     * are swallowed silently, which can leave the list partly filled.
     */
    public static void fillConcessions()
    {
        try
        {
            if(Concessions != null)
            {
                Concessions.clear();

                Concessions.add(new ConcessionItem("Ground Transport",25000,"",1,1));
                Concessions.add(new ConcessionItem("Commerce",50000,"",1,1));
                Concessions.add(new ConcessionItem("Leisure",75000,"",1,1));

                // The last constructor argument matches the level threshold of the block that adds
                // the entry.
                if(level>=2)
                {
                    Concessions.add(new ConcessionItem("Air Lines",150000,"",1,2));
                    Concessions.add(new ConcessionItem("Sea Lines",400000,"",3,2));

                }

                if(level>=3)
                {
                    Concessions.add(new ConcessionItem("Real Estate",800000,"",1,3));
                    Concessions.add(new ConcessionItem("War Industry",1000000,"",1,3));
                }

                if(level>=4)
                {
                    Concessions.add(new ConcessionItem("Space",2000000,"",1,4));
                    Concessions.add(new ConcessionItem("Robotics",5000000,"",1,4));
                }

                if(level>=5)
                {
                    Concessions.add(new ConcessionItem("Nuclear",10000000,"",1,5));
                    Concessions.add(new ConcessionItem("Advanced war",50000000,"",1,5));
                }
            }
        }catch(Exception e)
        {

        }
    }

    /**
     * Maps a concession name to its drawable by exact, case-sensitive match against the names used
     * in fillConcessions. Any other name gets the fallback image, and a null name throws.
     */
    public static int getConcessionImage(String conc_name)
    {
        if(conc_name.equals("Ground Transport"))
            return R.drawable.transportation_200_100;
        else if(conc_name.equals("Commerce"))
            return R.drawable.commerce_200_100;
        else if(conc_name.equals("Leisure"))
            return R.drawable.leisure_200_100;
        else if(conc_name.equals("Air Lines"))
            return R.drawable.air_lines_concession_200_100;
        else if(conc_name.equals("Sea Lines"))
            return R.drawable.sea_lines_200_100;
        else if(conc_name.equals("Real Estate"))
            return R.drawable.real_estate_200_100;
        else if(conc_name.equals("War Industry"))
            return R.drawable.war_industry_200_100;
        else if(conc_name.equals("Space"))
            return R.drawable.space_200_100;
        else if(conc_name.equals("Robotics"))
            return R.drawable.robotics_200_100;
        else if(conc_name.equals("Nuclear"))
            return R.drawable.nuclear_200_100;
        else if(conc_name.equals("Advanced war"))
            return R.drawable.advanced_war_200_100;
        else
            return R.drawable.next_business_tycoon;
    }

    /**
     * Returns the shared concession list itself, null until it is assigned.
     */
    public static ArrayList<ConcessionItem> getConcessions()
    {
        return Concessions;
    }

    /**
     * Maps a concession name to a key string using the same exact names as fillConcessions. An
     * unknown name returns an empty string rather than null, and a null name throws.
     */
    public static String getKeyByConcessionName(String concesseionNmae)
    {
        if(concesseionNmae.equals("Ground Transport"))
            return "is_have_ground_lines_concession";
        if(concesseionNmae.equals("Commerce"))
            return "is_have_commerce_concession";
        if(concesseionNmae.equals("Leisure"))
            return "is_have_lesure_concession";
        if(concesseionNmae.equals("Air Lines"))
            return "is_have_air_transportaion_concession";
        if(concesseionNmae.equals("Sea Lines"))
            return "is_have_sea_concession";
        if(concesseionNmae.equals("Real Estate"))
            return "is_have_real_estate_concession";
        if(concesseionNmae.equals("War Industry"))
            return "is_have_war_concession";
        if(concesseionNmae.equals("Space"))
            return "is_have_space_concession";
        if(concesseionNmae.equals("Robotics"))
            return "is_have_robotics_concession";
        if(concesseionNmae.equals("Nuclear"))
            return "is_have_nuclear_concession";
        if(concesseionNmae.equals("Advanced war"))
            return "is_have_advances_war_concession";
        return "";

    }

    /**
     * Rebuilds the security list with six fixed units, plus attack dogs when they are bought. Each
     * unit's seventh argument is the current int count, copied by value, so later changes to the
     * SECURITY_* fields show up only after another call.
     */
    public static void fillSecurity()
    {
        try
        {
            if(security_list != null)
            {
                security_list.clear();
                // The second argument is the type id that getAmountBySecurityType maps back to the
                // same count field. Here 0 maps to SECURITY_TRANSPORTAION_GUARD.
                security_list.add(new SecurityUnit("Transport Guard",0,2,3,0,1,SECURITY_TRANSPORTAION_GUARD,"Transportation"));
                security_list.add(new SecurityUnit("Transport Camera",3,1,4,1,1,SECURITY_TRANSPORTAION_CAMERA,"Transportation"));
                security_list.add(new SecurityUnit("Business Guard",1,2,4,1,1,SECURITY_BUSINESS_GUARD,"Business"));
                security_list.add(new SecurityUnit("Business Camera",4,1,4,1,1,SECURITY_BUSINESS_CAMERA,"Business"));
                security_list.add(new SecurityUnit("Resources Guard",2,2,5,0,1,SECURITY_RESOURCES_GUARD,"Resources"));
                security_list.add(new SecurityUnit("Resources Cameras",5,1,4,0,1,SECURITY_RESOURCES_CAMERA,"Resources"));
                if(is_bought_attack_dogs)
                {
                    // Type 6 is the only unit whose category is "All" instead of a single asset
                    // group.
                    security_list.add(new SecurityUnit("Attack dogs", 6, 2, 8, 0, 2, AppResources.SECURITY_ATTACK_DOGS,"All"));
                }
            }
        }
        catch(Exception e){e.printStackTrace();}
    }

    /**
     * Returns the shared security list itself, null until it is assigned.
     */
    public static ArrayList<SecurityUnit> GetSecurity()
    {
        return security_list;
    }

    // type ids are the ones given to the security units in fillSecurity()
    public static int getAmountBySecurityType(int type)
    {
        // For example, type 4 returns the business camera count, matching the "Business Camera"
        // unit built with id 4 in fillSecurity.
        if(type == 4)
            return AppResources.SECURITY_BUSINESS_CAMERA;
        else if(type == 1)
            return AppResources.SECURITY_BUSINESS_GUARD;

        else if(type == 5)
            return AppResources.SECURITY_RESOURCES_CAMERA;
        else if(type == 2)
            return AppResources.SECURITY_RESOURCES_GUARD;

        else if(type == 3)
            return AppResources.SECURITY_TRANSPORTAION_CAMERA;
        else if(type == 0)
            return AppResources.SECURITY_TRANSPORTAION_GUARD;
        else if(type == 6)
            return AppResources.SECURITY_ATTACK_DOGS;

        // Ids outside 0 to 6 count as zero units owned.
        return 0;
    }

    /**
     * Appends the nine attack options without clearing the list first, so each call adds another
     * nine entries and it should run once per list. Exceptions are swallowed silently.
     */
    public static void fillAttack()
    {
        try
        {
            if (attack_list != null)
            {
                // The second argument is the attack type id from the table above. Ids 5 and 9 are
                // never created.
                attack_list.add(new AttackUnit("Destroy Transport",0,2, 150,0,0));
                attack_list.add(new AttackUnit("Destroy Business", 1,1, 100,0,0));
                attack_list.add(new AttackUnit("Destroy Resources",2,2, 200,0,0));
                attack_list.add(new AttackUnit("Hacking",3,1, 100,0,0));
                attack_list.add(new AttackUnit("Spying",4,1, 100,0,0));
                attack_list.add(new AttackUnit("Steal Money",6,1, 0,1,2));
                attack_list.add(new AttackUnit("Steal Resources",7,0, 100,1,2));
                attack_list.add(new AttackUnit("Steal Transport",8,0, 100,1,2));
                attack_list.add(new AttackUnit("Combined security attack",10,1, 0,1,2));
            }
        }
        catch (Exception e){}
    }

    /**
     * Returns the shared attack list itself, null until it is assigned.
     */
    public static ArrayList<AttackUnit> GetAttack()
    {
        return attack_list;
    }

}
