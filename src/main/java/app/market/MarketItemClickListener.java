/*
 * Click handler for a market entry that opens the entry's package name through the activity's
 * openInPlayStore method. The action code is stored at construction. Both the zero case and the
 * default case make the same call, so every action value currently leads to the same result.
 */
package app.market;

import android.view.View;

import com.zenvolin.xnxbrowser._browser2.market.AppMarket;
import com.zenvolin.xnxbrowser._browser2.market.MarketActivity;

public final class MarketItemClickListener implements View.OnClickListener {
    public final int action;
    public final MarketActivity activity;
    public final AppMarket market;

    public MarketItemClickListener(MarketActivity marketActivity, AppMarket appMarket, int action) {
        this.action = action;
        activity = marketActivity;
        market = appMarket;
    }

    @Override
    public final void onClick(View view) {
        // The fields are copied to locals before the switch, so each branch reads the same
        // activity and entry.
        MarketActivity marketActivity = activity;
        AppMarket appMarket = market;
        switch (action) {
            case 0: {
                marketActivity.openInPlayStore(appMarket.getPackageName());
                return;
            }
            default: {
                marketActivity.openInPlayStore(appMarket.getPackageName());
                return;
            }
        }
    }
}
