/*
 * Lets the player send a text message to another company and lists the messages held in
 * AppResources.messages. The recipient is a company id typed in, picked at random from same-level
 * companies in an "id (name)" form, or passed in the intent as company_id_str, which also locks
 * the field. Send parses the id as an integer, builds a Message with the sender's id, name and a
 * time stamp, and hands it to RestHttpClientUsage.sendMessage. Each resume records this activity
 * as MyApplication's current one and rebuilds the list.
 */
package com.michael.business_tycoon_money_rush.screens;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.michael.business_tycoon_money_rush.ClientServerCommunication.RestHttpClientUsage;
import com.michael.business_tycoon_money_rush.adapters.CommunicationItemAdapter;
import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.classes.Help;
import com.michael.business_tycoon_money_rush.classes.Message;
import com.michael.business_tycoon_money_rush.classes.MyApplication;
import com.michael.business_tycoon_money_rush.classes.Utills;
import com.michael.tycoons_world.R;

import java.util.ArrayList;

public class Communication extends Activity {

    EditText company_name_ET,message_text;
    /**
     * 0 while the player picks the recipient, 1 once the recipient came from the intent; only mode
     * 0 lets Send fall back to the typed text.
     */
    int mode = 0;
    Button send,back_BT,random;
    Context m_context;
    TextView title_name;
    /**
     * Filled by the random button or the intent extra; once set, a non-empty id here is used in
     * place of the field's text.
     */
    String  to_company_id = "",to_company_name="";
    ListView messgesListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The custom title feature has to be requested before setContentView, and the header
        // layout set after it.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.communication);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.screen_header);

        m_context = this;

        ((ImageView) findViewById(R.id.title_bar_text)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AppResources.showHelpDailog(m_context, "Communication", Help.communication);
            }
        });

        title_name = (TextView) findViewById(R.id.title_TV);
        company_name_ET = (EditText) findViewById(R.id.company_name_ET);
        message_text = (EditText) findViewById(R.id.message_text);
        messgesListView = (ListView) findViewById(R.id.messgesListView);

        back_BT = (Button) findViewById(R.id.back_BT);
        back_BT.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AppResources.playSound(m_context, "general_button_click");
                finish();
            }
        });

        random = (Button) findViewById(R.id.random);
        random.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AppResources.playSound(m_context, "general_button_click");


                String ret = AppResources.getRandomFromSameLevelCompanies();

                company_name_ET.setText(ret);

                // The random lookup returns "no company found" when there is no match; the text is
                // still put in the field, but the recipient fields are left as they were.
                if (!ret.equals("no company found")) {

                    // Splits "id (name)": for "42 (North)" the name is "North" and the id is "42",
                    // trimmed of the space before the bracket.
                    if ((company_name_ET.getText().toString().indexOf("(") != -1)
                            && (company_name_ET.getText().toString().indexOf(")") != -1)) {
                        to_company_name = company_name_ET.getText().toString().substring(company_name_ET.getText().toString().indexOf("(") + 1,
                                company_name_ET.getText().toString().indexOf(")"));
                        to_company_id = company_name_ET.getText().toString().substring(0, company_name_ET.getText().toString().indexOf("(")).trim();
                    } else {
                        // Without brackets the whole trimmed text is taken as the id.
                        to_company_id = company_name_ET.getText().toString().trim();
                    }
                }
            }
        });

        send = (Button) findViewById(R.id.send);
        send.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Integer.valueOf throws on an id that is not numeric. That is caught below, so no
                // message is sent and the player is told the id is not valid.
                try {
                    if (company_name_ET.getText().toString().isEmpty())
                        AppResources.ShowToast(m_context,"Please enter company id",Toast.LENGTH_SHORT);
                    else
                    {
                        // Blocks messages to the player's own id, compared as exact text with the
                        // field.
                        if (company_name_ET.getText().toString().equals(String.valueOf(AppResources.company_id)))
                            AppResources.ShowToast(m_context, "Do you really need to send yourself a message?", Toast.LENGTH_SHORT);
                        else {
                          Message mess = null;

                            String target_id = to_company_id, target_name = to_company_name;
                            // In mode 1 the id from the intent is always used; in mode 0 the typed
                            // text is used only when no id was picked.
                            if ((target_id.isEmpty()) && (mode == 0)) {
                                target_id = company_name_ET.getText().toString();
                                target_name = "";
                            }
                          // The recipient id is parsed here, so an id from the picker or intent
                          // that is not numeric also ends in the invalid-id toast.
                          mess = new Message(Integer.valueOf(target_id),
                        target_name, String.valueOf(AppResources.company_id), AppResources.company_name, message_text.getText().toString(),
                                false, Utills.getTimeDate(System.currentTimeMillis(), "date time"));

                            RestHttpClientUsage.sendMessage(m_context,mess);
                        }
                    }
                } catch (NumberFormatException e) {
                    AppResources.ShowToast(m_context, "Please enter a valid company id", Toast.LENGTH_SHORT);
                    e.printStackTrace();
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        });

        // Any extras at all switch to mode 1, disabling both the field and the random button, and
        // leave to_company_name empty.
        if (getIntent().getExtras() != null) {
            company_name_ET.setText(getIntent().getStringExtra("company_id_str"));
            message_text.requestFocus();
            mode = 1;
            to_company_id = getIntent().getStringExtra("company_id_str");
            random.setEnabled(false);
            company_name_ET.setEnabled(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records this activity so code elsewhere that calls MyApplication.getCurrentActivity
        // builds its dialogs on this screen.
        MyApplication.setCurrentActivity(this);
        AppResources.stopallSounds(m_context);
        // Runs on every resume, so messages added while the screen was away show up when it
        // returns.
        setUI();
    }

    public void setUI() {
        title_name.setText("Communication");

        CommunicationItemAdapter adapter = new CommunicationItemAdapter(Communication.this, AppResources.messages);
        messgesListView.setAdapter(adapter);

        InputMethodManager imm = (InputMethodManager) m_context.getSystemService(INPUT_METHOD_SERVICE);
        // Hides the keyboard that the focus request in onCreate may have opened.
        imm.hideSoftInputFromWindow(company_name_ET.getWindowToken(), 0);
    }

    /**
     * Builds one text block, one entry per message with its date and time, sender name, trimmed
     * sender id and text, separated by blank lines; an empty list gives an empty string.
     */
    private String getMessagesFromList(ArrayList<Message> messages){
        String messagesStr = "";
        for (int i= 0;i < messages.size();i++){
            messagesStr += "1. ("+ messages.get(i).date_time + ") " + messages.get(i).company_name + "(" + messages.get(i).Sending_company_id.trim() + "): "+
                    messages.get(i).message_text + "\n\n";
        }

        return messagesStr;
    }

}
