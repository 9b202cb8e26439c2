/*
 * Shows the mega projects from ProductionManager in a ListView and keeps each row's countdown
 * current as TimedCompletionManager reports progress. onActivityCreated binds the list and
 * adapter, and onResume registers the fragment as the timer listener in slot 8. onTick and
 * onFinish both go through updateSingleRow, which splits the remaining time into days, hours,
 * minutes and seconds for the visible row. When the page becomes visible in tutorial mode 99, a
 * delayed dialog explains mega projects, and confirming it ends the tutorial and finishes the host
 * activity.
 */
package com.michael.business_tycoon_money_rush.screens;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.michael.business_tycoon_money_rush.adapters.MegaProjectsItemAdapter;
import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.classes.MyApplication;
import com.michael.business_tycoon_money_rush.classes.ProductionManager;
import com.michael.business_tycoon_money_rush.classes.TimedCompletion;
import com.michael.business_tycoon_money_rush.classes.TimedCompletionManager;
import com.michael.business_tycoon_money_rush.interfaces.ITimedCompletionTaskListener;
import com.michael.tycoons_world.R;

import java.util.concurrent.TimeUnit;

public class MegaProjectsScreen extends Fragment implements ITimedCompletionTaskListener {

	ListView list;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.mega_projects, container, false);
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The list is looked up through the activity's view tree, so this only works after the
		// fragment's view is attached, which onActivityCreated guarantees and onCreateView does
		// not.
		list = (ListView) getActivity().findViewById(R.id.list);

		setAdapter();
	}

	private void setAdapter() {
		// A new adapter is built over the current mega project list on every call, so a refresh
		// replaces the whole list binding instead of patching rows.
		MegaProjectsItemAdapter adapter = new MegaProjectsItemAdapter(
				ProductionManager.getInstance().getMegaProjects(), this);

		list.setAdapter(adapter);
	}

	/**
	 * Public entry point that re-reads ProductionManager's mega projects and swaps in a fresh
	 * adapter.
	 */
	public void setMegaProjects() {

		setAdapter();

	}

	@Override
	public void onResume() {
		super.onResume();

		// 8 is the listener slot used for mega projects
		TimedCompletionManager.getInstance().setListener(this, 8);
	}

	@Override
	public void onTick(TimedCompletion t, long millisUntilFinished) {
		// t.ui_index is the row's position in the adapter, not in the visible children.
		updateSingleRow(t.ui_index, millisUntilFinished, t);
	}

	@Override
	public void onFinish(TimedCompletion t) {
		updateSingleRow(t.ui_index, 0, t);
	}

	public void updateSingleRow(int index, long millisUntilFinished,
			TimedCompletion t) {
		// getChildAt counts only visible children, so the adapter position is shifted by the first
		// visible position; row 7 with row 5 at the top maps to child 2, and off-screen rows give
		// null.
		View v = list.getChildAt(index - list.getFirstVisiblePosition());

		if (v == null) {
			// Ticks for off-screen rows are dropped, but a finish still invalidates the list so
			// the row is drawn in its finished state when scrolled into view.
			if (millisUntilFinished <= 0)
				list.invalidateViews();
			return;
		}

		TextView tvDays = (TextView) v.findViewById(R.id.days_tv);
		TextView tvHours = (TextView) v.findViewById(R.id.hours_tv);
		TextView tvMinutes = (TextView) v.findViewById(R.id.minutes_tv);
		TextView tvSeconds = (TextView) v.findViewById(R.id.seconds_tv);

		// A positive time rewrites the four labels in place, and zero re-runs the adapter's
		// getView on the existing row view so it rebinds in its finished state.
		if (millisUntilFinished > 0) {
			// A NullPointerException here, such as a row lacking one of the four labels, is
			// swallowed and only that tick's update is skipped.
			try {

				// Each unit is taken off before the next is computed, so the labels are
				// remainders: 90,061,000 ms gives 1 day, leaving 3,661,000, then 1 hour, leaving
				// 61,000, then 1 minute and 1 second, shown as 1D 1H 1M 1S.
				long dy = TimeUnit.MILLISECONDS.toDays(millisUntilFinished);
				millisUntilFinished -= TimeUnit.DAYS.toMillis(dy);

				long hr = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
				millisUntilFinished -= TimeUnit.HOURS.toMillis(hr);

				long min = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished);
				millisUntilFinished -= TimeUnit.MINUTES.toMillis(min);

				long sec = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);

				tvDays.setText(dy + "D");
				tvHours.setText(hr + "H");
				tvMinutes.setText(min + "M");
				tvSeconds.setText(sec + "S");

				// This invalidates every visible row on each tick, not only the one just updated.
				list.invalidateViews();
			} catch (NullPointerException e) {

			}
		} else {
			// the timer finished (to 0)
			list.getAdapter().getView(index, v, list);
		}

	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		// The tutorial dialog is tied to the page becoming visible, and only while the tutorial
		// mode is exactly 99.
		if (isVisibleToUser && ProductionMain.mode_tutorial == 99) {

			// The dialog is posted 500 ms later on a Handler bound to the calling thread's looper.
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {

					showTutorialDialog("Mega Projects",
							"Mega projects are a super-large scale projects. Building mega project take longer than regular project but are very rewarding\n\n"
									+ "After you complete a mega-project you will receive several country proposals which will compete to acquire your mega project");
				}
			}, 500);

		}
	}

	public void showTutorialDialog(String title, String text) {

		// Without a current activity there is nothing to attach the dialog to, so it is skipped.
		if (MyApplication.getCurrentActivity() == null) {
			return;
		}

		final Dialog dialog = new Dialog(MyApplication.getCurrentActivity());

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(R.layout.assistant_help);
		// Dimming is cleared so the screen behind stays fully visible, and the dialog spans the
		// full width and is pinned to the bottom.
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		AppResources.playSound(MyApplication.getAppContext(), "social");

		final TextView subtitle = (TextView) dialog.findViewById(R.id.subtitle);
		final TextView titel = (TextView) dialog.findViewById(R.id.title);
		final TextView tvTutProgress = (TextView) dialog.findViewById(R.id.tut_progress);

		final Button next = (Button) dialog.findViewById(R.id.next_bt);

		ImageView iv = (ImageView) dialog.findViewById(R.id.sec_image);

		iv.setVisibility(View.GONE);
		titel.setText(title);
		subtitle.setText(text);

		tvTutProgress.setVisibility(View.GONE);

		next.setText("CONFIRM");

		next.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				AppResources.playSound(MyApplication.getAppContext(), "general_button_click");

				// The dialog cannot be cancelled, so this button is the only way out: it resets
				// the tutorial mode to 0, sets isAfterMegaProject, and finishes the host activity
				// before dismissing.
				ProductionMain.mode_tutorial = 0;

				MyApplication.isAfterMegaProject = true;

				getActivity().finish();

				dialog.dismiss();

			}
		});
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);

		dialog.getWindow().setGravity(Gravity.BOTTOM);

		dialog.show();

	}
}
