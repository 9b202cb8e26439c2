/*
 * Runs a roulette game in which the player stakes part of their money on a color, a number or
 * both. onCreate caps the playable balance from a remote config value, derives the maximum bet
 * from it and wires the spinners, the spin button and the exit controls. A spin animates the wheel
 * to a random angle. When the animation ends, currentNumber maps the final angle to a pocket, the
 * payout is worked out from bet_color, bet_number and current_bet, and the net result goes to the
 * table balance and to the user at once. The cash-out dialog only closes the screen, because every
 * spin has already been settled.
 */
package com.michael.business_tycoon_money_rush.screens;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.classes.FireBaseAnalyticsManager;
import com.michael.business_tycoon_money_rush.classes.MyApplication;
import com.michael.business_tycoon_money_rush.classes.RemoteConfigManager;
import com.michael.tycoons_world.R;

import java.util.Random;

public class RouletteActivity extends Activity {

    Button btn_spin;
    /**
     * Selected bets. An empty string means no bet of that kind; it is set whenever a spinner shows
     * its placeholder item.
     */
    String bet_color = "", bet_number = "";
    ImageView wheelRoul;
    Spinner spinner_colors;
    Spinner spinner_numbers;
    Random random;
    /**
     * degree is the absolute end angle of the last spin. degree_old is where the next spin starts,
     * reduced to 0..359 so it matches the pose the wheel was left in.
     */
    int degree = 0, degree_old = 0;
    /**
     * Half the angular width of one pocket: 38 pockets of 2 * FACTOR ≈ 9.47 degrees each cover 76
     * * FACTOR ≈ 360 degrees.
     */
    private static final float FACTOR = 4.7368f;
    TextView result_str;
    ImageView back_btn;
    /**
     * Largest stake the bet button reaches, one twentieth of the playable balance on entry.
     */
    private int max_bet;
    TextView bet_text;
    /**
     * Money available at this table: the user's money capped by casino_site_max_coins, then moved
     * by each spin's net result.
     */
    private int current_balance;
    TextView cash_out;
    /**
     * Stake of the next spin, set by updateBet. In a split bet each part is current_bet / 2.
     */
    private int current_bet;
    /**
     * Net sum of all spins on this visit, shown in the cash-out dialog.
     */
    private long session_earnings;
    /**
     * Payout multipliers applied to the whole stake, or to half of it in a split bet. The product
     * is truncated to a whole amount.
     */
    private static final double COLOR_WIN_MULTI = 2.2;
    private static final double NUMBER_WIN_MULTI = 40;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.new_activity_roulette);

        btn_spin = findViewById(R.id.btn_spin);
        wheelRoul = findViewById(R.id.Roulette);
        spinner_colors = findViewById(R.id.spinner_colors);
        spinner_numbers = findViewById(R.id.spinner_numbers);
        result_str = findViewById(R.id.result_str);
        back_btn = findViewById(R.id.back_btn);
        TextView total_coins = findViewById(R.id.total_coins);
        cash_out = findViewById(R.id.cash_out);
        bet_text = findViewById(R.id.bet_text);

        random = new Random();
        // The cap arrives from remote config as text, and parseInt throws if it is not a whole
        // number.
        final int casino_max_coins = Integer.parseInt(RemoteConfigManager.getInstance().getString("casino_site_max_coins"));
        // Example: a cap of 1,000,000 and money of 3,000,000 give a table balance of 1,000,000 and
        // max_bet 50,000. Money of 400,000 gives 400,000 and 20,000.
        if (AppResources.getMoney() >= casino_max_coins) {
            max_bet = casino_max_coins / 20;
            current_balance = (int) casino_max_coins;
        } else {
            max_bet = (int) AppResources.getMoney() / 20;
            current_balance = (int) AppResources.getMoney();
        }
        session_earnings = 0;
        total_coins.setText("TOTAL COINS: $" + AppResources.formatAsMoney(current_balance));
        result_str.setText("");

        spinner_numbers.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {

                // The placeholder item "NUMBER BET" clears the number bet. Any other item's text
                // becomes bet_number and is later compared with the drawn number as a string.
                Object number = arg0.getItemAtPosition(arg2);
                bet_number = String.valueOf(number);
                if (String.valueOf(number).equals("NUMBER BET"))
                    bet_number = "";
                UpdateBetText();

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        spinner_colors.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {

                // Same rule for colors: the placeholder "COLOR BET" clears bet_color.
                Object color = arg0.getItemAtPosition(arg2);
                bet_color = String.valueOf(color);
                if (String.valueOf(color).equals("COLOR BET"))
                    bet_color = "";
                UpdateBetText();

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        // Both exit controls only open the confirmation dialog; the screen is left from there.
        back_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                showCashOutDialog("EARNINGS: $" + AppResources.formatAsMoney(session_earnings), "Cash out and leave?");
            }
        });

        cash_out.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                showCashOutDialog("EARNINGS: $" + AppResources.formatAsMoney(session_earnings), "Cash out and leave?");
            }
        });


        btn_spin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String spin_msg = validateSpin();
                if (spin_msg.isEmpty()) {
                    AppResources.playSound(MyApplication.getAppContext(), "general_button_click");
                    // Starts from the wheel's current pose, kept by setFillAfter, so the wheel
                    // does not jump back before turning.
                    degree_old = degree % 360;
                    // The end angle is 720..1079, at least two full turns past zero. Because it
                    // always exceeds degree_old (below 360), the wheel always turns the same way.
                    // Example: a previous degree of 900 gives degree_old 180, and a draw of 280
                    // gives degree 1000.
                    degree = random.nextInt(360) + 720;
                    RotateAnimation rotateAnimation = new RotateAnimation(degree_old, degree, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                    rotateAnimation.setDuration(6000);
                    // Leaves the wheel at its end angle after the animation, which degree_old
                    // relies on for the next spin.
                    rotateAnimation.setFillAfter(true);
                    rotateAnimation.setInterpolator(new DecelerateInterpolator());
                    rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                            result_str.setText("Rolling");
                            // Bet controls stay locked while rolling, so onAnimationEnd settles
                            // exactly the bet that was set when the spin began.
                            spinner_colors.setEnabled(false);
                            spinner_numbers.setEnabled(false);
                            btn_spin.setEnabled(false);
                            findViewById(R.id.bet_val).setEnabled(false);
                            AppResources.playSound(MyApplication.getAppContext(), "roulette_wheel");
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {

                            // Turns the rotation into the angle read by currentNumber, in 1..360.
                            // Example: degree 1000 leaves 280, so degrees is 80, which lies in
                            // [15, 17) * FACTOR ≈ [71.05, 80.53) and draws "31 BLACK".
                            int degrees = 360 - degree % 360;
                            String result_num = currentNumber(degrees);
                            // Every angle in 1..360 matches a branch of currentNumber, so the
                            // result always holds the space that separates number and color.
                            String cur_number = result_num.substring(0, result_num.indexOf(" "));
                            String cur_color = result_num.substring(result_num.indexOf(" ") + 1, result_num.length());

                            long winnings = 0;
                            String win_str;
                            // A split bet needs both a number and a RED or BLACK color, and each
                            // part then pays on half the stake.
                            boolean split_bet = !bet_number.equals("") && (bet_color.equals("RED") || bet_color.equals("BLACK"));
                            // Example: a stake of 2,500 split on 31 BLACK lands on 31 BLACK. The
                            // color pays 5,500, halved to 2,750, and the number pays 100,000,
                            // halved to 50,000, for 52,750 in total.
                            if (cur_color.equals(bet_color)) {
                                winnings = ((long) (current_bet * COLOR_WIN_MULTI));
                                if (split_bet)
                                    winnings /= 2;
                            }
                            if (cur_number.equals(bet_number)) {
                                // Stored flag recording that a number bet has hit at least once.
                                AppResources.getSharedPrefs().edit().putBoolean("casino_number_win",true).apply();
                                // The number win is added on top of any color win. In a split bet
                                // only the number part is halved here.
                                long number_winnings = (long) (current_bet * NUMBER_WIN_MULTI);
                                if (split_bet)
                                    number_winnings /= 2;
                                winnings += number_winnings;
                            }
                            if (winnings > 0) {
                                // Counts winning spins across visits.
                                int wins = AppResources.getSharedPrefs().getInt("casino_bet_win",0);
                                AppResources.getSharedPrefs().edit().putInt("casino_bet_win",wins+1).apply();
                                AppResources.playSound(MyApplication.getCurrentActivity(), "level_up");
                                win_str = "WIN $" + AppResources.formatAsMoney(winnings) + "!";
                            }
                            else
                                win_str = " NO WIN";

                            // Only the displayed color is upper-cased; the comparisons above use
                            // the color exactly as currentNumber returns it.
                            String result_str1 = cur_number + " " + cur_color.toUpperCase() + " " + win_str;
                            result_str.setText(result_str1);

                            // The stake is always taken and the payout added, so a loss moves
                            // everything by -current_bet, and the example above by +50,250. The
                            // same net amount goes to the user's stored money at once, which is
                            // why cash-out has nothing left to credit.
                            session_earnings += winnings - current_bet;
                            current_balance += (winnings - current_bet);
                            total_coins.setText("TOTAL COINS: $" + AppResources.formatAsMoney(current_balance));
                            AppResources.addToUser((winnings - current_bet), false);

                            FireBaseAnalyticsManager.getInstance().logEvent("casino_bet");

                            spinner_colors.setEnabled(true);
                            spinner_numbers.setEnabled(true);
                            btn_spin.setEnabled(true);
                            findViewById(R.id.bet_val).setEnabled(true);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    wheelRoul.startAnimation(rotateAnimation);
                }
                else
                    AppResources.ShowToast(MyApplication.getCurrentActivity(),spin_msg,Toast.LENGTH_SHORT);
            }
        });

        // Sets the first stake by pressing the bet button once in code: its starting text is
        // parsed and raised by one step.
        updateBet(findViewById(R.id.bet_val));

        // Shows the rules once. The flag is written as soon as the dialog opens, not when it is
        // dismissed.
        boolean first_visit = AppResources.getSharedPrefs().getBoolean("visited_casino",false);
        if (!first_visit) {
            showDialog("Roulette game", "You can bet your company money on the casino\n\nYou can bet on color, number or both its your choice\n\nWINNINGS: COLOR * "
                    + COLOR_WIN_MULTI + " NUMBER * " + (int) NUMBER_WIN_MULTI);
            AppResources.getSharedPrefs().edit().putBoolean("visited_casino",true).apply();
        }
        FireBaseAnalyticsManager.getInstance().logEvent("casino_opened");
    }

    /**
     * A notice at the bottom of the screen that closes only through its Proceed button. It is used
     * for the first-visit rules and the first split-bet notice.
     */
    private void showDialog(String title, String msg_txt) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_on_board);
        AppResources.playSound(MyApplication.getAppContext(), "social");
        TextView tv1 = dialog.findViewById(R.id.address);
        tv1.setText(title);
        TextView tv2 = dialog.findViewById(R.id.assistant_text);
        tv2.setText(msg_txt);
        Button confirm_btn = dialog.findViewById(R.id.build_BT);
        confirm_btn.setText("Proceed");
        confirm_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    /**
     * Back does not leave directly; it asks for confirmation through the cash-out dialog.
     */
    @Override
    public void onBackPressed() {
        showCashOutDialog("Earnings: $" + AppResources.formatAsMoney(session_earnings), "Cash out and leave?");
    }

    /**
     * Rebuilds the bet summary from the two bet fields and current_bet. For a split bet it halves
     * the stake per part with integer division, so 2,501 shows 1,250 each. The first split bet
     * ever also shows a one-time notice.
     */
    private void UpdateBetText() {
        boolean split_bet = !bet_number.equals("") && (bet_color.equals("RED") || bet_color.equals("BLACK"));
        boolean has_number_bet = !bet_number.equals("");
        boolean has_color_bet = bet_color.equals("RED") || bet_color.equals("BLACK");
        if (!has_color_bet && !has_number_bet)
            bet_text.setText("NO BET!");
        else if (split_bet) {
            bet_text.setText("BET on " + bet_number + " ($" + AppResources.formatAsMoney(current_bet / 2) + ") "
                    + bet_color + " ($" + AppResources.formatAsMoney(current_bet / 2) + ") for $" + AppResources.formatAsMoney(current_bet));
        } else
            bet_text.setText("BET on " + bet_number + " " + bet_color + " for $" + AppResources.formatAsMoney(current_bet));

        if (split_bet && AppResources.getSharedPrefs().getBoolean("first_double_bet",true)) {
            showDialog("SPLIT BET", "NOTICE: When setting both color and number bet, your bet is split between the both");
            AppResources.getSharedPrefs().edit().putBoolean("first_double_bet",false).apply();
        }
    }

    /**
     * Returns an empty string when the spin may go ahead, and otherwise the message to toast. It
     * reads the spinners' selected items rather than the bet fields. With neither bet chosen, both
     * spinners blink for three seconds.
     */
    private String validateSpin() {
        if (spinner_colors.getSelectedItem().toString().equals("COLOR BET") && spinner_numbers.getSelectedItem().toString().equals("NUMBER BET")) {
            MyApplication.startBlinkAnimation(spinner_colors,50);
            MyApplication.startBlinkAnimation(spinner_numbers,50);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    spinner_colors.clearAnimation();
                    spinner_numbers.clearAnimation();
                }
            }, 3000);
            return "Please bet on color or number";
        }
        // A stake above what is left at this table is refused, while a stake equal to it is
        // allowed, so the balance can reach zero.
        if (current_balance < current_bet)
            return "Not enough coins for this bet";
        return "";
    }

    /**
     * Cycles the stake in steps of max_bet / 20 and writes the new stake back onto the button, so
     * each press reads the previous stake. Example: max_bet 50,000 gives a step of 2,500. Presses
     * go 2,500, 5,000 … 50,000, and the next press wraps back to 2,500.
     */
    public void updateBet(View v) {
        AppResources.playSound(MyApplication.getAppContext(), "general_button_click");
        Button button = (Button) v;
        String prev_text = button.getText().toString();
        // The button text must be a whole number, since Integer.valueOf throws otherwise.
        int button_value = Integer.valueOf(prev_text);

        // bet step: one twentieth of the maximum bet
        int casino_max_coins = max_bet / 20;
        // When max_bet is below 20 the step is 0, so this test holds for any text of 0 or more and
        // the stake is set to 0.
        if (button_value >= casino_max_coins * 20)
            current_bet = casino_max_coins;
        else
            current_bet = (button_value + casino_max_coins);

        button.setText(current_bet + "");
        UpdateBetText();
    }

    /**
     * Confirm closes the screen, while the close icon only dismisses the dialog. Back presses and
     * outside touches cannot dismiss it.
     */
    private void showCashOutDialog(String incomeText_ans, String exitText_ans) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.world_bank_dialog);
        final ImageView close = dialog.findViewById(R.id.close);
        final Button confirm = dialog.findViewById(R.id.yes);
        TextView top_title_text = dialog.findViewById(R.id.top_titleTV);
        TextView exit_question = dialog.findViewById(R.id.text);
        TextView income_text = dialog.findViewById(R.id.greetingTextView);
        top_title_text.setText("Cash Out");
        exit_question.setText(exitText_ans);
        income_text.setText(incomeText_ans);
        confirm.setText("CONFIRM");
        confirm.setText("CONFIRM");
        confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                RouletteActivity.this.finish();

                dialog.dismiss();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();


            }
        });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Maps an angle to "<number> <color>". Slice k covers [2k-1, 2k+1) * FACTOR, and the last
     * branch joins the wrap-around slice [75 * FACTOR, 360) with [0, FACTOR). It returns an empty
     * string only if no branch matches.
     */
    private String currentNumber(int degrees) {
        String number = "";

        if (degrees >= (FACTOR * 1f) && degrees < (FACTOR * 3f)) {
            number = "27 RED";
        } else if (degrees >= (FACTOR * 3f) && degrees < (FACTOR * 5f)) {
            number = "10 BLACK";
        } else if (degrees >= (FACTOR * 5f) && degrees < (FACTOR * 7f)) {
            number = "25 RED";
        } else if (degrees >= (FACTOR * 7f) && degrees < (FACTOR * 9f)) {
            number = "29 BLACK";
        } else if (degrees >= (FACTOR * 9f) && degrees < (FACTOR * 11f)) {
            number = "12 RED";
        } else if (degrees >= (FACTOR * 11f) && degrees < (FACTOR * 13f)) {
            number = "8 BLACK";
        } else if (degrees >= (FACTOR * 13f) && degrees < (FACTOR * 15f)) {
            number = "19 RED";
        } else if (degrees >= (FACTOR * 15f) && degrees < (FACTOR * 17f)) {
            number = "31 BLACK";
        } else if (degrees >= (FACTOR * 17f) && degrees < (FACTOR * 19f)) {
            number = "18 RED";
        } else if (degrees >= (FACTOR * 19f) && degrees < (FACTOR * 21f)) {
            number = "6 BLACK";
        } else if (degrees >= (FACTOR * 21f) && degrees < (FACTOR * 23f)) {
            number = "21 RED";
        } else if (degrees >= (FACTOR * 23f) && degrees < (FACTOR * 25f)) {
            number = "33 BLACK";
        } else if (degrees >= (FACTOR * 25f) && degrees < (FACTOR * 27f)) {
            number = "16 RED";
        } else if (degrees >= (FACTOR * 27f) && degrees < (FACTOR * 29f)) {
            number = "4 BLACK";
        } else if (degrees >= (FACTOR * 29f) && degrees < (FACTOR * 31f)) {
            number = "23 RED";
        } else if (degrees >= (FACTOR * 31f) && degrees < (FACTOR * 33f)) {
            number = "35 BLACK";
        } else if (degrees >= (FACTOR * 33f) && degrees < (FACTOR * 35f)) {
            number = "14 RED";
        } else if (degrees >= (FACTOR * 35f) && degrees < (FACTOR * 37f)) {
            number = "2 BLACK";
        } else if (degrees >= (FACTOR * 37f) && degrees < (FACTOR * 39f)) {
            // A second zero pocket, at [37, 39) * FACTOR ≈ [175.26, 184.74).
            number = "0 NO_COLOR";
        } else if (degrees >= (FACTOR * 39f) && degrees < (FACTOR * 41f)) {
            number = "28 BLACK";
        } else if (degrees >= (FACTOR * 41f) && degrees < (FACTOR * 43f)) {
            number = "9 RED";
        } else if (degrees >= (FACTOR * 43f) && degrees < (FACTOR * 45f)) {
            number = "26 BLACK";
        } else if (degrees >= (FACTOR * 45f) && degrees < (FACTOR * 47f)) {
            number = "30 RED";
        } else if (degrees >= (FACTOR * 47f) && degrees < (FACTOR * 49f)) {
            number = "11 BLACK";
        } else if (degrees >= (FACTOR * 49f) && degrees < (FACTOR * 51f)) {
            number = "7 RED";
        } else if (degrees >= (FACTOR * 51f) && degrees < (FACTOR * 53f)) {
            number = "20 BLACK";
        } else if (degrees >= (FACTOR * 53f) && degrees < (FACTOR * 55f)) {
            number = "32 RED";
        } else if (degrees >= (FACTOR * 55f) && degrees < (FACTOR * 57f)) {
            number = "17 BLACK";
        } else if (degrees >= (FACTOR * 57f) && degrees < (FACTOR * 59f)) {
            number = "5 RED";
        } else if (degrees >= (FACTOR * 59f) && degrees < (FACTOR * 61f)) {
            number = "22 BLACK";
        } else if (degrees >= (FACTOR * 61f) && degrees < (FACTOR * 63f)) {
            number = "34 RED";
        } else if (degrees >= (FACTOR * 63f) && degrees < (FACTOR * 65f)) {
            number = "15 BLACK";
        } else if (degrees >= (FACTOR * 65f) && degrees < (FACTOR * 67f)) {
            number = "3 RED";
        } else if (degrees >= (FACTOR * 67f) && degrees < (FACTOR * 69f)) {
            number = "24 BLACK";
        } else if (degrees >= (FACTOR * 69f) && degrees < (FACTOR * 71f)) {
            number = "36 RED";
        } else if (degrees >= (FACTOR * 71f) && degrees < (FACTOR * 73f)) {
            number = "13 BLACK";
        } else if (degrees >= (FACTOR * 73f) && degrees < (FACTOR * 75f)) {
            number = "1 RED";
        }

        else if ((degrees >= (FACTOR * 75f) && degrees < 360) || (degrees >= 0 && degrees < (FACTOR * 77f))) {
            // Wrap-around slice: angles from 75 * FACTOR ≈ 355.26 up to 360, plus those below
            // FACTOR ≈ 4.74, which the first branch skips. For degrees in 1..360 this range
            // includes 360 itself.
            number = "0 no_color";
        }
        return number;

    }
}
