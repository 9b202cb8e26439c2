/*
 * Holds the game's help texts as public static strings, one per screen or topic, with no methods,
 * so other code reads them by field name. The fields are not final, so any code can replace a text
 * at run time.
 */
package com.michael.business_tycoon_money_rush.classes;

public class Help {
    /**
     * Company screen text; the double line break puts a blank line before the company level
     * paragraph.
     */
    public static String my_company = "My company screen gives you main details about your company.\n\n" +

            "Company level:\n" +
            "shows your progress and as you advance in levels new features will open";

    /**
     * Finance tab text: income and expense balance per field, revenue per action and total company
     * value.
     */
    public static String finance = "On the finance tab you can see your income and expenses balance from each field: business " +
            "transportaion security and investments.\n" +
            "you can also see the revenues per action your company generates and the total value of your company.";

    /**
     * The field is named foreign, but its text describes the army tab: ground and air strength,
     * offensive score and army rank.
     */
    public static String foreign = "On the army tab you can see details about your company army strength notice that strength is divided to ground and air.\n" +
            "\n" +
            "When you perform successful attacks your offensive score rises and and your army rank increases";

    /**
     * Business trading text. The 5-action cost it states is only wording and is not checked in
     * this class.
     */
    public static String business = "Here you can sell or buy business (cost 5 actions).\nNew business reveal as you advance in levels and buy new concessions.";

    /**
     * Same shape as the business text, for transport units. References must use the field name
     * exactly as it is spelled here.
     */
    public static String transportaion = "Here you can sell or buy transportaion (cost 5 actions).\nNew transportaion units" +
            " reveal as you advance in levels and buy new concessions.";

    /**
     * Security text naming three protection fields, with an example of the attacks that transport
     * security covers. The attack names are written in escaped double quotes.
     */
    public static String security = "Buying security is essential for protecting your company from enemy attacks.\n" +
            "there are three fields of security: transportation, business and resources each protect you from relevant attacks.\n" +
            "For example Transportaion security defend from \"steal transport\" and \"destroy transport\" attacks.\n" +
            "It is recommended to have the highest level of security in all fields.";

    /**
     * Starts with a capital letter, unlike its neighbours, so code must refer to it as
     * Investments.
     */
    public static String Investments = "Buying investments allows you to enter world sites.\nFor example after buying a mining company you can" +
            " search for oil in the \"Orinocco belt\" site.\nLas vegas and the NBA sites dont require an investment and you can bet your money on these sites.\n" +
            "Upgrading your investment gives you more chance of succeeding in your sites agenda and generate more revenues.";
    /**
     * Resource market text, with an example site where resources are found and a buy-low-sell-high
     * hint.
     */
    public static String resource_market = "This is the place to buy and sell natural resources.\nResources can be found on world sites using your mining company," +
            " for example Diamonds and Gems can be found in the Orapa site.\nresources prices often change and taking the \"buy low sell high\" " +
            "strategy can make a lot of revenues here.";

    /**
     * Issue text: issuing raises the shares outstanding while brokers buy shares back, lifting
     * company value.
     */
    public static String issue_stocks = "When issuing stocks your shares outstanding amount increase\nIn the issue process your brokers will try to buy as much shares as they can so your current company shares will rise giving " +
            "your company more value";

    /**
     * Stock market text covering both share buyback and the Issue button. Keep it consistent with
     * issue_stocks.
     */
    public static String stock_market = "Stock market is a very strong funding tool which can generate significant value!\n" +
            "If you believe in your company future and growth perform \"share buyback\" and watch your shares value soar\n" +
            "The \"Issue\" button allow you to issue more stocks to the market giving you the chance to own more stocks and gain more from company growth!";

    public static String world_map = "After buying a concession, you can enter various world sites and perform different actions:\nMine for resources, play soccer matches, experiment army weapons and more." +
            "It is recommended to invest in a specific area and use your investment to make lots of money in the different world sites.";



    /**
     * Extra-coins text. It states the 5-coin referral reward, and referral below repeats that
     * amount, so both must change together.
     */
    public static String extra = "Get extra gold coins or upgrade your company.\n" +
            "You can also \"Enter a referral\" you Introduce to the game and get 5 extra gold coins!\n" +
            "referral code can be found using phone options button -> \"My company details\" ";

    /**
     * Research text: upgrades cost 5 actions, with expert accountants as the example.
     */
    public static String research = "Here You can research and buy upgrade for your company (cost 5 actions).\n" +
            "For example researching \"Expert accountants\" will allow you to perform larger deals.";

    /**
     * Concession text: a concession costs 10 actions and earns nothing by itself.
     */
    public static String concession = "Buying a concession opens your company to new markets. For example \"Air lines\"" +
            " concession will allow you to operate Passangers plane and cargo planes.\n" +
            "Notice that buying a concession alone dont generate revenues!\n" +
            "Buying a concession cost 10 actions and when your company level up new concession are exposed to you.";

    /**
     * World site text listing the sites where betting needs no investment; every other site needs
     * a matching investment.
     */
    public static String world_site = "On world sites you can perform severel actions like bet on NBA games, mine for resources perform experiments and more.\n" +
            "Beside NBA, Eden gardens and Las vegas where you can bet freely, other sites require you to have specific investments for example to play soccer games you " +
            "need to have a soccer team.\n" +
            "In case of succeeding on the world site action your winnings will be calculated based on your investmsnt and investment type";

    public static String contracts = "On the contracts tab you can see a list of running contracts\n" +
            " you can participate in contracts in order to win valuable items in major discount";

    public static String communication = "Here you can send and receive messages from other companies in the world.\n" +
            "Agree on truce, raise an alliance here is the place to make connections.";
    /**
     * Attack text. It quotes a 1% to 10% steal range and says ranking points depend on the attack
     * type.
     */
    public static String attack = "Perform attack on rival companies (real players).\nSuccessful attack can be extremely reward full " +
            "especially steal attacks (1% - 10%) of the enemy business, transportaion and money.\nUpon successfull attack you will " +
            "be rewarded with attack points according to the attack type and move up in attack ranking.";
    /**
     * Chat room text with the conduct rule and the ban warning.
     */
    public static String chat_room = "Chat rooms are shared by all the players in the game and can be used for sharing tips " +
            "strategies and any other info regarding the game\n\nbad language, insults or other offensive language is not allowed and may lead to being banned from the game";

    /**
     * Ends with two line breaks, so it can be shown directly before other text.
     */
    public static String chat_room_tip ="Tip: You can send personal message to other players by clicking on their post\n\n";

    public static String alliances = "Alliances are a great way to group with other companies\n" +
            "In an alliance you can plan moves and share knowledge with other companies in the game";

    public static String actions = "On the actions tab you can perform various business actions.\n\n" +
            "Further details on each action can be found in the specific screen";


    /**
     * Shown wording after an alliance is created; it points to the invite friends button.
     */
    public static String new_alliance = "Congratulations on creating new alliance!\n" +
            "You can invite companies to join your alliance using the \"invite friends button\"";

    /**
     * The field is named prestige, but the text calls the parameter Brand and names the two sites
     * that award it. It ends with a line break.
     */
    public static String prestige = "New parameter is enabled for your company - Brand!\n" +
            "Brand points reflect the brand power of your company.\n" +
            "when becoming world size company you are measured not only by your products but also for your contribution to research progress social life and world economy.\n" +
            "Brand point can be won at special world sites - Kennedy space center and shouldice hospital.\n" +
            "For each Brand point you win your income will rise while strengthening your position in the economy\n";

    /**
     * Brand site text: success on these sites pays brand points instead of money.
     */
    public static String prestige_site = "This is a brand site!\nThe Kennedy space center and shouldice hospital are brand sites\n" +
            "Upon success in brand sites you will be given brand points rather then money\n" +
            "Brand points increase your brand power increasing your income corresponded for each point you earn!";

    /**
     * Referral text; the 5-coin amount must match the one in extra.
     */
    public static String referral = "For each friend you introduce to the game, you will get 5 gold coins!\n" +
            "your friend company referral code and id can be found using the device options button -> \"My company details\"";


}
