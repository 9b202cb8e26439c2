package com.michael.business_tycoon_money_rush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.widget.TextView;

import com.michael.business_tycoon_money_rush.screens.AllinaceRankings;
import com.michael.business_tycoon_money_rush.screens.ChatRoom;
import com.michael.business_tycoon_money_rush.screens.Communication;
import com.michael.business_tycoon_money_rush.screens.HomeActivity;
import com.michael.tycoons_world.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Alliances (JOBS.md T1-T9) and chat rooms and messages (U1-U4), from the app's start. */
@RunWith(AppRunner.Runner.class)
@Config(qualifiers = "w360dp-h760dp") // a phone's screen, with room for the lists below the forms
public class AlliancesChatJobsTest {

    /** A first run placed in Germany, then a later run of that saved game at this level; ends on HomeActivity. */
    private static AppRunner laterRun(int level) {
        AppRunner app = firstRun();
        restart(app, level);
        return app;
    }

    private static AppRunner firstRun() {
        // the welcome tutorial opens half a second after the headquarters is built
        return new AppRunner().firstRun().waitSeconds(1);
    }

    private static void restart(AppRunner app, int level) {
        app.finishAll();
        AppRunner.prefs().edit().putInt("level", level).putLong("money", level < 3 ? 20_000 : 300_000).putInt("gold_coins", 30)
                .putBoolean("finished_on_board", true).putBoolean("coins_sp_off_d_s", true).putBoolean("first_t_buy", false)
                .putBoolean("is_chat_help_shown", true).putBoolean("is_chat_tip_shown", true).commit();
        app.start().waitSeconds(6).activity(HomeActivity.class);
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.textToShow)).getText().toString();
    }

    /** Another player's request to the game server stand-in. */
    private static String otherPlayer(String query) throws Exception {
        String[] parts = query.split("&");
        StringBuilder q = new StringBuilder(parts[0]);
        for (int i = 1; i < parts.length; i++) {
            String[] kv = parts[i].split("=", 2);
            q.append('&').append(kv[0]).append('=').append(URLEncoder.encode(kv[1], StandardCharsets.UTF_8));
        }
        try (InputStream in = new URL("http://127.0.0.1:" + System.getProperty("game.server.port")
                + "/RestSimulator?Operation=" + q).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void assertShows(AppRunner app, String... texts) {
        String screen = app.frames(0.2).screen(); // the next frames show what the last answer changed
        for (String t : texts) assertTrue(t + " not in\n" + screen, screen.contains(t));
    }

    @Test
    public void alliancesThenChatRoomsAndMessages() throws Exception {
        // alliances open at level 3
        AppRunner app = laterRun(2);
        app.step("Alliances").frames(1);
        assertShows(app, "Alliances open at level 3");
        restart(app, 3);
        SharedPreferences sp = AppRunner.prefs();

        // T6: without an alliance, SEARCH lists my country's alliances; one is found by its id
        app.step("Alliances").frames(1);
        assertShows(app, "Rhine Pact", "Germany only");
        app.steps("allianceSearchET=two", "flSearch");
        assertEquals("Please enter an id number", toast());
        app.steps("allianceSearchET=99", "flSearch");
        assertEquals("no alliance found", toast());
        app.steps("allianceSearchET=2", "flSearch");
        assertShows(app, "Seine Circle", "France", "1/50");
        assertFalse(app.screen().contains("Rhine Pact"));

        // T7: its password is checked before the join
        app.steps("Join", "passET=louvre", "joinBT");
        assertEquals("Wrong password entered, please try again", toast());
        app.steps("passET=eiffel", "joinBT");
        assertEquals("Joined alliance successfully!", toast());
        assertTrue(sp.getBoolean("joind_alli", false) && sp.getBoolean("in_alliance", false));
        app.step("MY ALLIANCE");
        assertShows(app, "Seine Circle #2", "Paris first", "Seine Capital", "Members: | 2");

        // T8: the wall
        app.steps("WALL", "messageET=Bonjour", "flPost");
        assertEquals("Message sent successfully!", toast());
        assertShows(app, "Bonjour");
        assertEquals(1, sp.getInt("alli_mes_count", 0));

        // T4: leave
        app.steps("MY ALLIANCE", "flLeaveCreateAlliance", "YES");
        assertEquals("You successfully left the alliance", toast());
        assertFalse(sp.getBoolean("in_alliance", true));
        assertShows(app, "Create Alliance");

        // T1: a name and a slogan are needed, and a password of at most 15 characters when one is required
        int actions = sp.getInt("actions", 0);
        app.steps("Create Alliance", "createBT");
        assertEquals("Please enter alliance name", toast());
        app.steps("nameET=Baltic Guild", "createBT");
        assertEquals("Please enter alliance slogan", toast());
        app.steps("sloganET=Ships first", "r_pass_cb", "createBT");
        assertEquals("Please enter required password", toast());
        app.steps("passwordET=a-password-of-16c", "createBT");
        assertEquals("Please enter password less than 15 characters", toast());
        app.steps("r_pass_cb", "createBT");
        assertEquals(20, sp.getInt("gold_coins", 0));
        assertEquals(actions - 5, sp.getInt("actions", 0));
        assertTrue(sp.getBoolean("in_alliance", false));
        assertShows(app, "Baltic Guild #3", "Ships first", "Germany", "LEAVE");

        // T9: rankings by score: Rhine Pact's two companies outscore the new alliance
        app.steps("back", "flRankings").activity(AllinaceRankings.class);
        String ranks = app.frames(0.2).screen();
        assertTrue(ranks, ranks.indexOf("Rhine Pact") < ranks.indexOf("Baltic Guild") && ranks.contains("3250"));
        app.step("back").activity(HomeActivity.class);

        // T2: the creator edits it
        app.steps("Edit", "sloganET=Ships and ports", "createBT");
        assertShows(app, "Ships and ports");

        // T3: invite a company by its id
        app.steps("Invite", "id_pass_cb", "inviteBT");
        assertEquals("Please enter company id", toast());
        app.steps("player_id=104", "inviteBT");
        assertEquals("Invited successfully", toast());

        // T5: a company that joined meanwhile is removed by the creator, on a later run
        otherPlayer("joinAlliance&alliance_id=3&alliance_joined_id=106");
        // and another company wrote to this one
        otherPlayer("InsertToMessagesTable&company_id=" + sp.getInt("company_id", 0)
                + "&company_name=Me&sending_company_id=103&sending_company_name=Rhein Industrie"
                + "&message_text=Join the Rhine Pact&date_time=2024/05/03, 08:00:00");
        restart(app, 3);
        app.step("Alliances").frames(1);
        assertShows(app, "Lyon Textiles", "Members: | 2");
        app.steps("removeBTN", "Yes");
        assertEquals("Lyon Textiles removed from alliance", toast());
        assertFalse(app.frames(0.2).screen().contains("Lyon Textiles"));

        // U4: the inbox, a random same-level company, a typed id, and not oneself
        app.step("Actions").frames(1).step("communicationContainer").activity(Communication.class);
        assertShows(app, "Rhein Industrie", "Join the Rhine Pact");
        app.steps("random", "message_text=Hi there", "send", "wait=1");
        assertTrue(app.screen(), app.text("company_name_ET").matches("10[24] \\(.+\\)"));
        assertEquals("Message sent successfully", toast());
        app.steps("company_name_ET=" + sp.getInt("company_id", 0), "send");
        assertEquals("Do you really need to send yourself a message?", toast());
        app.steps("company_name_ET=103", "message_text=Hello Rhein", "send", "wait=1");
        assertEquals(2, sp.getInt("pri_mes_sent", 0));

        // U1: the chat rooms, from the world map's news line
        app.steps("back_BT", "worldMapContainer", "wait=2", "marqueeLL", "wait=2").activity(ChatRoom.class);
        assertShows(app, "Good luck to every new company!");

        // U2: a post, at most 150 characters, that every company fetches
        app.steps("newMessageGS", "submit");
        assertEquals("please enter message", toast());
        app.steps("editText=" + "x".repeat(151), "submit");
        assertEquals("max text size is 150 characters, currently have 151", toast());
        app.steps("editText=Hi all", "submit", "wait=1");
        assertEquals("posted successfully, will appear shortly", toast());
        assertTrue(otherPlayer("fetcChatMessages&chat_message_id=1").matches(".*\"message_text\":\"Hi all\".*\"chat_type\":0.*"));

        // U3: a personal message to the company of a chat entry
        app.steps("Good luck to every new company!");
        assertShows(app, "Atlas Holdings (101)");
        app.steps("editText=Thanks Atlas", "submit", "wait=1");
        assertEquals("Message sent successfully", toast());
        assertEquals(3, sp.getInt("pri_mes_sent", 0));
    }
}
