/*
 * Fills list rows for coin packages. Each row shows the package image, an optional ribbon with a
 * matching background, the name, the price and the reward text. Tapping the price area or the
 * image starts an in-app purchase. Its product id comes from getSKUByType, which maps the
 * package's type constant. Mode 1 uses smaller text sizes for the name and reward.
 */
package com.michael.business_tycoon_money_rush.adapters;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.classes.MyApplication;
import com.michael.business_tycoon_money_rush.classes.Package;
import com.michael.tycoons_world.R;

import java.util.List;

public class BuyPackegesItemAdapter implements ListAdapter, View.OnClickListener
{

    Context context;
    List<Package> packeges;
    /**
     * Only the value 1 changes anything; it shrinks the row text in getView.
     */
    int mode = 0;

    public BuyPackegesItemAdapter(Context context, List<Package> employeeResults,int mode) {
        this.context         = context;
        this.packeges        = employeeResults;
        this.mode=mode;
    }

    @Override
    public int getCount() {
        return (packeges != null) ? packeges.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return packeges.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * Multiplies by the screen density and rounds. For example, 10 dp at density 2.75 gives 27.5,
     * which rounds to 28 px.
     */
    private int dpToPx(int dp, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }




    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // A recycled convertView is reused. The ribbon visibility and background are set in both
        // branches below, so a reused row does not keep the previous package's look.
        View itemView = convertView;

        try {
            if (itemView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                itemView = inflater.inflate(R.layout.extra_get_coins_row, parent, false);
            }
            final Package package_item = packeges.get(position);
            ImageView iv = itemView.findViewById(R.id.package_image);
            iv.setImageResource(AppResources.getImageByPackageType(package_item.type));
            FrameLayout flItemBack = itemView.findViewById(R.id.item_reward_back);

            //show/hide Ribbon
            ImageView ibRibbon = itemView.findViewById(R.id.ivRibbon);
            // A package with no ribbon gets the white background. Any other ribbon type shows its
            // image over the fire background.
            if (package_item.ribbonType == Package.RibbonType.NONE) {
                ibRibbon.setVisibility(GONE);
                flItemBack.setBackgroundResource(R.drawable.item_reward_white);
            }
            else {
                ibRibbon.setVisibility(VISIBLE);
                ibRibbon.setImageResource(AppResources.getImageByRibbonType(package_item.ribbonType));
                flItemBack.setBackgroundResource(R.drawable.item_reward_fire);
            }

            TextView tvName = itemView.findViewById(R.id.title);
            tvName.setText(package_item.name);


            FrameLayout bottom = itemView.findViewById(R.id.flAction);
            TextView buy = itemView.findViewById(R.id.tvAction);
            // The action area shows the price as "$" plus formatAsMoney's output. The view with id
            // price shows the package's reward text.
            buy.setText("$" + AppResources.formatAsMoney(package_item.price));
            TextView tv = itemView.findViewById(R.id.price);
            tv.setText(package_item.reward);


            // The listener calls startInAppPurchaseFlow directly with the mapped product id. No
            // purchase state is kept in this adapter.
            View.OnClickListener onClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyApplication.startInAppPurchaseFlow(getSKUByType(package_item.type));
                }
            };

            bottom.setOnClickListener(onClick);
            iv.setOnClickListener(onClick);

            // Text sizes are set only in mode 1. Other modes keep whatever sizes the row view
            // already has.
            if (mode == 1) {
                tvName.setTextSize(13f);
                tv.setTextSize(14f);
            }



        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return itemView;
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Each known package type maps to a fixed store product id. Any type not listed falls through
     * to "one_dollar_package".
     */
    private String getSKUByType(int type) {
        if (type == Package.STARTUP_PACKAGE) {
            return "one_dollar_package";
        }
        else if (type == Package.ENTREPRENEUR_PACKAGE) {
            return "five_dollar_package";
        }
        else if (type == Package.BUSINESS_PACKAGE) {
            return "ten_dollar_package";
        }
        else if (type == Package.SUPER_TYCOON_PACKAGE) {
            return "fifty_dollar_package";
        }
        else if (type == Package.MEGA_TYCOON_PACKAGE) {
            return "hundred_dollar_package";
        }
        else if (type == Package.L_2_SALE_PACKAGE) {
            return "l_2_sale";
        }
        else if (type == Package.L_3_SALE_PACKAGE) {
            return "l_3_sale";
        }
        else if (type == Package.L_4_SALE_PACKAGE) {
            return "l_4_sale";
        }
        else if (type == Package.L_5_SALE_PACKAGE) {
            return "l_5_sale";
        }
        else if (type == Package.L_6_SALE_PACKAGE) {
            return "l_6_sale";
        }
        else if (type == Package.L_7_SALE_PACKAGE) {
            return "l_7_sale";
        }
        else if (type == Package.L_8_SALE_PACKAGE) {
            return "l_8_sale";
        }
        else if (type == Package.L_9_SALE_PACKAGE) {
            return "l_9_sale";
        }
        else if (type == Package.L_10_SALE_PACKAGE) {
            return "l_10_sale";
        }

        return "one_dollar_package";
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    /**
     * Returning false means the list does not handle row clicks itself. Purchases start only from
     * the listeners on the action area and the image.
     */
    @Override
    public boolean isEnabled(int position) {
        return false;
    }
}
