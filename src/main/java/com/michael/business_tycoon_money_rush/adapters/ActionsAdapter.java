/*
 * Fills a list of game actions from a string array, where each row's position decides its icon,
 * its click target and whether it is locked. getView inflates or recycles a row through a
 * ViewHolder and first resets every part of the row to an open state. A switch on the position
 * then sets the icon and either installs a click listener that plays a sound and starts an
 * activity, or locks the row when AppResources.level is below the level that row needs. Positions
 * 0 and 1 also show the current net income per cycle, read from AppResources at bind time.
 */
package com.michael.business_tycoon_money_rush.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.screens.BusinessMain;
import com.michael.business_tycoon_money_rush.screens.Communication;
import com.michael.business_tycoon_money_rush.screens.Consessions;
import com.michael.business_tycoon_money_rush.screens.GoogleMaps;
import com.michael.business_tycoon_money_rush.screens.Investments;
import com.michael.business_tycoon_money_rush.screens.NaturalResourcesMarket;
import com.michael.business_tycoon_money_rush.screens.ProductionMain;
import com.michael.business_tycoon_money_rush.screens.ProductsMarket;
import com.michael.business_tycoon_money_rush.screens.ResearchMain;
import com.michael.business_tycoon_money_rush.screens.TransportaionMain;
import com.michael.tycoons_world.R;

/**
 * The row count comes from the actions array, but what a row does is fixed by its index, so the
 * array must list names in the order the switch expects: 0 business, 1 transportation, 2
 * concessions, up to 7 products market.
 */
public class ActionsAdapter extends BaseAdapter
{
    private Context context;
    private String[] actions;
    /**
     * Reassigned on every getView call, so it only refers to the row being bound during that call.
     */
    private ViewHolder holder;

    /**
     * The same context inflates rows, is passed to AppResources.playSound and starts each target
     * activity from the click listeners.
     */
    public ActionsAdapter(Context context, String[] actions)
    {
        this.context = context;
        this.actions = actions;
    }

    @Override
    public int getCount()
    {
        // A null array throws here; an empty one gives a list with no rows.
        return actions.length;
    }

    /**
     * Rows are never looked up by item or id: getItem gives null and every id is 0, so code that
     * needs a row's data must go through the position and the actions array.
     */
    @Override
    public Object getItem(int i) { return null; }

    @Override
    public long getItemId(int i) { return 0; }

    @Override
    public View getView(final int pos, View view, ViewGroup viewGroup)
    {
        // A null view means there is no row to recycle, so one is inflated from action_item, its
        // child views are looked up once, and the ViewHolder is stored as the row's tag for later
        // reuse.
        if (view == null)
        {
            LayoutInflater inflater = LayoutInflater.from(context);
            // With no parent passed, layout_ attributes on the root of action_item are not applied
            // when inflating.
            view = inflater.inflate(R.layout.action_item, null);
            holder = new ViewHolder();
            holder.ibImage = (ImageView) view.findViewById(R.id.ibImage);
            holder.actionButton = (ImageButton) view.findViewById(R.id.action_button);
            holder.flAction = (FrameLayout) view.findViewById(R.id.flAction);
            holder.flEnabled = (FrameLayout) view.findViewById(R.id.flEnabled);
            holder.tvName = (TextView) view.findViewById(R.id.tvName);
            holder.tvDescription = (TextView) view.findViewById(R.id.tvDescription);
            holder.tvInfo = (TextView) view.findViewById(R.id.tvInfo);
            holder.disabledLayout = view.findViewById(R.id.action_locked);
            holder.category = (TextView) view.findViewById(R.id.category);
            holder.leve_req = (TextView) view.findViewById(R.id.leve_req);
            view.setTag(holder);
        }
        else
        {
            // A recycled row already carries its ViewHolder as tag, so no child lookups are
            // repeated.
            holder = (ViewHolder) view.getTag();
        }

        final String name = actions[pos];
        holder.tvName.setText(name);
        // Every row is reset to an open, unlocked state before the switch, because a recycled row
        // may still show the info line, lock overlay or hidden action frame set for another
        // position; each case then changes only what it needs.
        holder.tvDescription.setText("");
        holder.tvDescription.setVisibility(View.GONE);
        holder.tvInfo.setVisibility(View.GONE);
        holder.flEnabled.setVisibility(View.GONE);
        holder.leve_req.setVisibility(View.VISIBLE);
        holder.flAction.setVisibility(View.VISIBLE);
        holder.flAction.setEnabled(true);
        holder.disabledLayout.setVisibility(View.GONE);


        // Each case sets the icon first, so locked and open rows both show it. Open cases attach a
        // listener to flAction; locked cases hide and disable flAction, show the lock overlay,
        // write the required level in leve_req and put the row's own name in category.
        switch (pos)
        {
            // Positions 55 and 77 open the map and the communication screen; they are bound only
            // when the actions array has more than 55 or 77 entries.
            case 55:
                holder.ibImage.setImageResource(R.drawable.world_markets_icon);
                holder.flAction.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        AppResources.playSound(context, "world_map");

                        Bundle bundle = new Bundle();
                        // The map screen is started with mode 0 in its extras under the key mode.
                        bundle.putInt("mode", 0);

                        Intent intent = new Intent(context, GoogleMaps.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
                break;
            case 77:
                holder.ibImage.setImageResource(R.drawable.icon_commnication);
                holder.flAction.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        AppResources.playSound(context, "communication");
                        Intent intent = new Intent(context, Communication.class);
                        context.startActivity(intent);
                    }
                });
                break;
            case 0: // Business
                holder.ibImage.setImageResource(R.drawable.business_icon);
                // Business has no level requirement, so its listener is attached on every bind.
                holder.flAction.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        AppResources.playSound(context, "business");

                        Intent intent = new Intent(context, BusinessMain.class);
                        context.startActivity(intent);
                    }
                });

                // The level label is hidden again and the frame kept visible and enabled, as
                // business is never locked.
                holder.leve_req.setVisibility(View.GONE);
                holder.flAction.setVisibility(View.VISIBLE);
                holder.flAction.setEnabled(true);

                // Net income is recomputed on each bind, not cached: for income 1500 and outcome
                // 400 the row shows Cycle income: $ followed by formatAsMoney(1100). A negative
                // difference is passed to formatAsMoney unchanged.
                long cycle_income = AppResources.calculateBusinessIncome() - AppResources.calculateBusinessOutcome();
                holder.tvInfo.setVisibility(View.VISIBLE);
                holder.tvInfo.setText(String.format("Cycle income: %s", "$" + AppResources.formatAsMoney(cycle_income)));
                break;
            case 1:
                // Transportation
                holder.ibImage.setImageResource(R.drawable.transportation_icon);
                // Transportation, like business, is open at every level.
                holder.flAction.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        AppResources.playSound(context, "transportation");

                        Intent intent = new Intent(context, TransportaionMain.class);
                        context.startActivity(intent);
                    }
                });
                holder.leve_req.setVisibility(View.GONE);
                holder.flAction.setVisibility(View.VISIBLE);
                holder.flAction.setEnabled(true);

                // Same calculation as for business but with the transportation totals, so the line
                // follows those totals each time the row is rebound.
                long cycle__transportation_income = AppResources.calculateTransportationIncome() - AppResources.calculateTransportationOutcome();
                holder.tvInfo.setVisibility(View.VISIBLE);
                holder.tvInfo.setText(String.format("Cycle income: %s", "$" + AppResources.formatAsMoney(cycle__transportation_income)));
                break;
            case 2:
                // Concessions
                holder.ibImage.setImageResource(R.drawable.concesion_icon);
                // Positions 2 to 5 unlock at level 2 and positions 6 and 7 at level 4; at level 3,
                // rows 2 to 5 open their screens while rows 6 and 7 stay locked and show LEVEL 4.
                if( AppResources.level < 2 )
                {
                    // A frame that is gone and disabled cannot be clicked, so the locked row
                    // starts no activity.
                    holder.flAction.setVisibility(View.GONE);
                    holder.flAction.setEnabled(false);
                    holder.disabledLayout.setVisibility(View.VISIBLE);
                    holder.leve_req.setText("LEVEL 2");
                    holder.category.setText(name);
                    holder.flEnabled.setVisibility(View.VISIBLE);
                }
                else
                {
                    // Once unlocked, concessions attaches its listener and hides the level label
                    // that the reset made visible.
                    holder.flAction.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            AppResources.playSound(context, "concessions");
                            Intent intent = new Intent(context, Consessions.class);
                            context.startActivity(intent);
                        }
                    });
                    holder.leve_req.setVisibility(View.GONE);
                    holder.flAction.setVisibility(View.VISIBLE);
                    holder.flAction.setEnabled(true);
                }
                break;
            case 3:
                // Natural Resources Market
                holder.ibImage.setImageResource(R.drawable.marketplace_icon);
                // Same level-2 gate and lock layout as concessions.
                if( AppResources.level < 2 )
                {
                    holder.flAction.setVisibility(View.GONE);
                    holder.flAction.setEnabled(false);
                    holder.disabledLayout.setVisibility(View.VISIBLE);
                    holder.leve_req.setText("LEVEL 2");
                    holder.category.setText(name);
                    holder.flEnabled.setVisibility(View.VISIBLE);
                }
                else
                {
                    // In the open state this case only attaches the listener; the label and frame
                    // keep the state set by the reset.
                    holder.flAction.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            AppResources.playSound(context, "resources");
                            Intent intent = new Intent(context, NaturalResourcesMarket.class);
                            context.startActivity(intent);
                        }
                    });
                }
                break;
            case 4:
                // Investments
                holder.ibImage.setImageResource(R.drawable.investments_icon);
                // Investments share the level-2 gate used by positions 2, 3 and 5.
                if( AppResources.level < 2 )
                {
                    holder.flAction.setVisibility(View.GONE);
                    holder.flAction.setEnabled(false);
                    holder.disabledLayout.setVisibility(View.VISIBLE);
                    holder.leve_req.setText("LEVEL 2");
                    holder.category.setText(name);
                    holder.flEnabled.setVisibility(View.VISIBLE);
                }
                else
                {
                    holder.ibImage.setImageResource(R.drawable.investments_icon);
                    holder.flAction.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            AppResources.playSound(context, "investments");
                            Intent intent = new Intent(context, Investments.class);
                            context.startActivity(intent);
                        }
                    });
                }
                break;
            case 5:
                // Research
                holder.ibImage.setImageResource(R.drawable.research_icon);
                // Research is gated at level 2 as well.
                if( AppResources.level < 2 )
                {
                    holder.flAction.setVisibility(View.GONE);
                    holder.flAction.setEnabled(false);
                    holder.disabledLayout.setVisibility(View.VISIBLE);
                    holder.leve_req.setText("LEVEL 2");
                    holder.category.setText(name);
                    holder.flEnabled.setVisibility(View.VISIBLE);
                }
                else
                {
                    holder.flAction.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            AppResources.playSound(context, "research");
                            Intent intent = new Intent(context, ResearchMain.class);
                            context.startActivity(intent);
                        }
                    });
                }
                break;
            case 6:
                // Production
                holder.ibImage.setImageResource(R.drawable.icon_production);
                // Production and the products market both need level 4, two levels more than
                // positions 2 to 5.
                if( AppResources.level < 4 )
                {
                    holder.flAction.setVisibility(View.GONE);
                    holder.flAction.setEnabled(false);
                    holder.disabledLayout.setVisibility(View.VISIBLE);
                    holder.leve_req.setText("LEVEL 4");
                    holder.category.setText(name);
                    holder.flEnabled.setVisibility(View.VISIBLE);
                }
                else
                {
                    // Opening production plays the same resources sound as the natural resources
                    // market.
                    holder.flAction.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            AppResources.playSound(context, "resources");
                            Intent intent = new Intent(context, ProductionMain.class);
                            context.startActivity(intent);
                        }
                    });
                }
                break;
            case 7:
                // Products Markets
                holder.ibImage.setImageResource(R.drawable.icon_market_place);
                // Same level-4 gate as production.
                if( AppResources.level < 4 )
                {
                    holder.flAction.setVisibility(View.GONE);
                    holder.flAction.setEnabled(false);
                    holder.disabledLayout.setVisibility(View.VISIBLE);
                    holder.leve_req.setText("LEVEL 4");
                    holder.category.setText(name);
                    holder.flEnabled.setVisibility(View.VISIBLE);
                }
                else
                {
                    holder.flAction.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            AppResources.playSound(context, "research");
                            Intent intent = new Intent(context, ProductsMarket.class);
                            // The products market is started with type 0 in its extras, so this
                            // shortcut opens it in that mode on every click.
                            intent.putExtra("type", 0);
                            context.startActivity(intent);
                        }
                    });
                }
                break;
            // Any other position keeps only the reset state, plus whatever icon and listener the
            // recycled row already had.
            default:
                break;

        }

        // The returned view is the recycled one when a view was passed in, so the list keeps
        // reusing the same rows.
        return view;
    }

    /**
     * Caches the child views of one row so rebinding needs no lookups; an instance lives as the
     * row's tag for the life of that view.
     */
    private class ViewHolder
    {
        private ImageView ibImage;
        private ImageButton actionButton;
        private FrameLayout flAction;
        private TextView tvName, tvDescription, tvInfo, category, leve_req;
        private FrameLayout flEnabled;
        private View disabledLayout;
    }

}
