/*
 * Provides the fragment tab that lists general production research items and shows live countdowns
 * on them. The list view is looked up in the host activity once that activity is created, and its
 * adapter is built from ProductionManager's general research list. Timer ticks and finishes from
 * TimedCompletionManager, which this fragment registers with on resume, go to updateSingleRow.
 * When the tab becomes visible while ProductionMain.mode_tutorial is 3, a tutorial dialog appears,
 * and its button ends the tutorial and finishes the host activity with a result.
 */
package com.michael.business_tycoon_money_rush.screens;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.michael.business_tycoon_money_rush.adapters.ProductionResearchItemAdapter;
import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.classes.MyApplication;
import com.michael.business_tycoon_money_rush.classes.ProductionManager;
import com.michael.business_tycoon_money_rush.classes.TimedCompletion;
import com.michael.business_tycoon_money_rush.classes.TimedCompletionManager;
import com.michael.business_tycoon_money_rush.interfaces.ITimedCompletionTaskListener;
import com.michael.tycoons_world.R;

import java.util.concurrent.TimeUnit;

public class ProductionGeneralTechScreen extends Fragment implements ITimedCompletionTaskListener {

    Context m_context;
    ListView general_prod_lv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.production_general_research, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        m_context = getActivity();

        // The list view is found through the activity rather than this fragment's own view, so it
        // must be in the activity's view hierarchy by this point.
        general_prod_lv = getActivity().findViewById(R.id.general_prod_lv);
        setAdapter();
    }

    /**
     * Each call makes a new adapter over the current general research list and passes this
     * fragment as its third argument.
     */
    private void setAdapter() {
        ProductionResearchItemAdapter adapter = new ProductionResearchItemAdapter(m_context,
                ProductionManager.getInstance().getGeneralResearch(), this);
        general_prod_lv.setAdapter(adapter);
    }

    public void setUI() {
        setAdapter();
    }

    @Override
    public void onTick(TimedCompletion timedCompletion, long time) {
        updateSingleRow(timedCompletion.ui_index, time, timedCompletion);
    }

    @Override
    public void onFinish(TimedCompletion completion) {
        updateSingleRow(completion.ui_index, 0, completion);
    }

    /**
     * Turns the item index into a visible child by subtracting the first visible position; for
     * index 4 with row 2 at the top it uses child 2, and a row that is off screen gives null.
     */
    public void updateSingleRow(int index, long millis, TimedCompletion completion) {

        View v = general_prod_lv.getChildAt(index - general_prod_lv.getFirstVisiblePosition());

        if (v != null) {

            // While time remains, only the row's concession_type text is rewritten; 61000 ms gives
            // 1 minute and 61 − 60 = 1 second, shown as "1 min, 1 sec". If that view is missing,
            // the NullPointerException is caught and the tick is skipped.
            if (millis > 0) {
                TextView change_tv = v.findViewById(R.id.concession_type);
                String hms = "";
                try {
                    hms = String.format("%d min, %d sec",
                            TimeUnit.MILLISECONDS.toMinutes(millis),
                            TimeUnit.MILLISECONDS.toSeconds(millis) -
                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));

                    change_tv.setText(hms);
                } catch (NullPointerException e) {
                    //Do Nothing By the Way ;)
                }
            }
            else {
                ProductionManager.getInstance().getGeneralResearch();
                // At zero the adapter rebinds the existing row view in place so the finished state
                // is drawn.
                general_prod_lv.getAdapter().getView(index, v, general_prod_lv);
            }
        }
        else if (millis <= 0) {
            ProductionManager.getInstance().getGeneralResearch();
            general_prod_lv.invalidateViews();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers this fragment with the timer manager under the value 5 on every resume, so
        // ticks go to its rows while it is shown.
        TimedCompletionManager.getInstance().setListener(this, 5);
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The dialog appears only when the tab becomes visible during tutorial step 3, after a 500
        // ms delay.
        if (isVisibleToUser && ProductionMain.mode_tutorial == 3) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showTutorialDialog("Production general research", "You can research and upgrade your production lines. for example enhance your production capability\n\n" +
                            "You can also research more advanced products production. These products are likely to generate more revenues");
                }
            }, 500);
        }
    }

    /**
     * Shows a bottom-aligned dialog on the current activity that cannot be cancelled and does not
     * dim the screen; with no current activity, nothing is shown.
     */
    public void showTutorialDialog(String title, String details) {

        if (MyApplication.getCurrentActivity() != null) {

            final Dialog dialog = new Dialog(MyApplication.getCurrentActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.assistant_help);

            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

            AppResources.playSound(MyApplication.getAppContext(), "social");

            TextView title_tv = dialog.findViewById(R.id.title);

            TextView sub_title_tv = dialog.findViewById(R.id.subtitle);
            final Button next_bt = dialog.findViewById(R.id.next_bt);
            TextView progress_tv = dialog.findViewById(R.id.tut_progress);
            ImageView sec_image = dialog.findViewById(R.id.sec_image);

            sec_image.setVisibility(View.GONE);

            title_tv.setText(title);
            sub_title_tv.setText(details);
            progress_tv.setVisibility(View.GONE);
            next_bt.setText("Next");

            next_bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Resets the tutorial step, sets the after-tutorial flag, and returns
                    // RESULT_OK with data "suc" to the caller before finishing the host activity,
                    // so the caller can tell the production tutorial was completed.
                    ProductionMain.mode_tutorial = 0;

                    Intent ret_intnet = new Intent();
                    ret_intnet.setData(Uri.parse("suc"));

                    MyApplication.isAfterProductionTutorial = true;

                    getActivity().setResult(Activity.RESULT_OK, ret_intnet);
                    getActivity().finish();

                    dialog.dismiss();
                }
            });
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.show();

            // Four seconds after the dialog opens, the Next button shakes, with the animation
            // repeated three times after its first run.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    Animation pulsing = AnimationUtils.loadAnimation(MyApplication.getCurrentActivity(), R.anim.shake);

                    pulsing.setRepeatCount(3);
                    next_bt.startAnimation(pulsing);
                }
            }, 4000);
        }
    }

    private void fillResearchList() {
    }
}
