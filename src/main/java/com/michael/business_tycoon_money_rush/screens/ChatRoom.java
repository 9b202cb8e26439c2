/*
 * Shows a tabbed chat screen: a ViewPager fed by ChatRoomAdapter stays in step with the action bar
 * tabs both ways, since swiping selects the tab and selecting a tab moves the pager. The custom
 * action bar view holds a title, a help icon and a scrolling marquee built from messages held by
 * ChatMessagesManager. The activity registers as that manager's listener and starts fetching in
 * onStart, then unregisters and stops in onStop, so marquee updates arrive only while the screen
 * is visible. On creation it may open one help dialog and records several flags through
 * AppResources preferences.
 */
package com.michael.business_tycoon_money_rush.screens;

import android.app.ActionBar;
import android.app.Dialog;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.michael.business_tycoon_money_rush.adapters.ChatRoomAdapter;
import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.classes.ChatMessage;
import com.michael.business_tycoon_money_rush.classes.ChatMessagesManager;
import com.michael.business_tycoon_money_rush.classes.Help;
import com.michael.business_tycoon_money_rush.classes.MyApplication;
import com.michael.business_tycoon_money_rush.classes.ZoomOutPageTransformer;
import com.michael.business_tycoon_money_rush.interfaces.IChatMessageListener;
import com.michael.tycoons_world.R;

import java.util.List;

public class ChatRoom extends FragmentActivity implements ActionBar.TabListener, IChatMessageListener {
    private static int TAB_GETTING_STARTED = 0;
    private static int TIPS_TRICKS = 1;
    private static int MISC = 2;
    /**
     * Public and static, so it outlives any one instance; onResume always resets it to -1.
     */
    public static int tabToShow = -1;
    Context m_context;
    int selectedTab = -1;

    private ViewPager viewPager;
    private ChatRoomAdapter mAdapter;
    private ActionBar actionBar;
    private LayoutInflater mInflater;
    private View mCustomView;
    private FirebaseAnalytics mFirebaseAnalytics;
    private String[] tabs = {
            "Getting started",
            "Tips and tricks",
            "Misc"
    };
    TextView marqueeTV;
    SlidingDrawer sliding_news;
    /**
     * Static, so once set it stays true for later instances within the same process.
     */
    private static boolean messagesArrived = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_ACTION_BAR);
        setContentView(R.layout.chat_room);
        m_context = this;

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Initilization
        viewPager = (ViewPager) findViewById(R.id.chat_room_pager);
        // ChatRoomAdapter gets the support fragment manager because this is an androidx
        // FragmentActivity.
        mAdapter = new ChatRoomAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        // Must run after viewPager is assigned: adding the first tab in tab mode selects it, which
        // calls onTabSelected and then viewPager.setCurrentItem.
        initActionBar();

        // on swiping the viewpager make respective tab selected
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                AppResources.playSound(m_context, "screen_slide");
                // on changing the page
                // make respected tab selected
                actionBar.setSelectedNavigationItem(position);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });


        //region Show help dialog
        if (!AppResources.is_chat_help_shown) {
            AppResources.showHelpDailog(m_context, "Welcome to Chat room", Help.chat_room);
            AppResources.setValueToShredPrefrences("is_chat_help_shown", true);
        } else if (!AppResources.is_chat_tip_shown) {
            AppResources.showHelpDailog(m_context, "Chat room tip", Help.chat_room_tip);
            AppResources.setValueToShredPrefrences("is_chat_tip_shown", true);
        }
        //endregion

        AppResources.setValueToShredPrefrences("is_chat_prompted", true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Mirrors onStart in reverse order: the listener is dropped first, then fetching stops.
        ChatMessagesManager.getInstance().removeMessagesListener(this);
        ChatMessagesManager.getInstance().stopFetch();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The listener is registered before fetching starts, so results of the first fetch reach
        // onNewMessagesArrive.
        ChatMessagesManager.getInstance().addMessagesListener(this);
        ChatMessagesManager.getInstance().startMessagesFetch();
    }

    @Override
    public void onTabSelected(ActionBar.Tab tab,
                              FragmentTransaction ft) {
        // on tab selected
        // show respected fragment view
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab,
                                FragmentTransaction ft) {
    }

    @Override
    public void onTabReselected(ActionBar.Tab tab,
                                FragmentTransaction ft) {
    }

    private void setHomeEnab(boolean a) {
        // setHomeButtonEnabled exists only from API 14, so older devices skip the call.
        if (Build.VERSION.SDK_INT >= 14) {
            actionBar.setHomeButtonEnabled(a);
        }
    }

    private void initActionBar() {
        actionBar = getActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        mInflater = LayoutInflater.from(this);
        mCustomView = mInflater.inflate(R.layout.custom_action_layout, null);
        // A failure here is printed and ignored, so the custom view and the tabs are still set up.
        try {
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT);
        actionBar.setCustomView(mCustomView, layoutParams);
        // Any exception while wiring the custom view is printed and skipped; tab creation below
        // still runs.
        try {
            ActionBar bar = getActionBar();
            View customView = bar.getCustomView();
            ImageView flag = (ImageView) customView.findViewById(R.id.flag);
            marqueeTV = (TextView) customView.findViewById(R.id.marqueeTV);
            flag.setVisibility(View.GONE);
            String title = "Chat room";
            TextView action_title_TV = (TextView) customView.findViewById(R.id.action_title_TV);
            action_title_TV.setText(title);
            // A TextView scrolls as a marquee only while selected, so this starts the scrolling.
            marqueeTV.setSelected(true);
            // Fills the marquee from messages already held by the manager, before onStart
            // registers for new ones.
            setMarqueeTextFromChats();

            ImageView help_btn = (ImageView) customView.findViewById(R.id.title_bar_text);
            help_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppResources.showHelpDailog(m_context, "Chat room", Help.chat_room);

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Adding Tabs
        for (String tab_name : tabs) {
            actionBar.addTab(actionBar.newTab().setText(tab_name)
                    .setTabListener(this));
        }

    }

    @Override
    public void onBackPressed() {
        // Back closes the screen directly.
        finish();
        return;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true with no items added leaves an empty options menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // update current activity
        MyApplication.setCurrentActivity(this);
        ChatRoom.tabToShow = -1;

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onMessagesPosted(int key, ChatMessage oChatPost) {

    }

    @Override
    public void onNewMessagesArrive(boolean newMessagesArrive) {

    }

    @Override
    public void onNewMessagesArrive() {
        // Called by the manager; the marquee is rebuilt from the whole current list each time, not
        // appended to.
        messagesArrived = true;
        setMarqueeTextFromChats();
    }

    private void setMarqueeTextFromChats() {
        String marqueText = "";
        List<ChatMessage> chatMessages;
        // new players (under 5 app entrances) see messages of type 0, others type 1
        if (AppResources.app_entrance_counter < 5) {
            chatMessages = ChatMessagesManager.getInstance().getChatMessagesByType(0);
        } else {
            chatMessages = ChatMessagesManager.getInstance().getChatMessagesByType(1);
        }

        for (ChatMessage chatMessage : chatMessages) {
            // Each message becomes e.g. "Name (7): hi" followed by two spaces, so messages run
            // together in one scrolling line.
            marqueText += chatMessage.sending_company_name + " (" + chatMessage.sending_company_id + "): " + chatMessage.text + "  ";
        }
        // An empty list leaves the previous marquee text in place instead of blanking it.
        if (!marqueText.isEmpty()) {
            marqueeTV.setText(marqueText);
        }
    }

    /**
     * Builds a bottom-anchored onboarding dialog whose Proceed button records is_chat_help_shown
     * and closes it.
     */
    private void showTutorialDialog() {
        final Dialog dialog = new Dialog(m_context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_on_board);
        //region Play welcome sound
        AppResources.playSound(m_context, "social");

        //endregion
        TextView building_name = (TextView) dialog.findViewById(R.id.address);
        building_name.setText("Welcome to Chat room");
        TextView text = (TextView) dialog.findViewById(R.id.assistant_text);
        text.setText("Chat rooms are shared by all the players in the game and can be used for sharing tips strategies and any other info regarding the game\n\nbad language, insults or other offensive language is not allowed and may lead to being banned from the game");
        Button proceed = (Button) dialog.findViewById(R.id.build_BT);
        proceed.setText("Proceed");
        proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppResources.setValueToShredPrefrences("is_chat_help_shown", true);
                dialog.dismiss();
            }
        });
        // Back presses and outside touches are both blocked, so Proceed is the only way to close
        // the dialog and the flag is set whenever it closes.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }
}
