/*
 * Shows the app market screen. onCreate binds the layout views, sets up the toolbar with an up
 * arrow, hands this activity to the shared market adapter, and starts an asynchronous request for
 * the app list through a Retrofit client. The response goes to a MultiCallbackHandler built around
 * this activity, and onDestroy cancels that same request. Closing through finish or the home
 * button plays a slide-down animation, and openInPlayStore opens a store page for a given package
 * name.
 */
package com.zenvolin.xnxbrowser._browser2.market;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.xnxbrowser.R;

import java.util.List;

import app.market.MarketAdapter;

import app.market.ui.MultiCallbackHandler;

import d2.l0_2;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import kotlin.LazyKt;

public final class MarketActivity extends AppCompatActivity {

    public static final int defaultFlags = 0;

    public RecyclerView appRecycler;

    public View shineView;
    public Toolbar toolbar;

    public ProgressBar progressBar;

    public CardView rootAppCard;
    public LinearLayout installButton;
    public TextView appNameView, developerView, sizeView, ratingView;
    public ImageView iconView, featuredGraphicView;


    // Lazily provides the market list adapter
    public final kotlin.Lazy lazyAdapter= LazyKt.lazy(new l0_2(6));

    // The app list request, cancelled with the screen.
    private Call<List<AppMarket>> appsCall;




    @Override
    public final void finish() {
        super.finish();
        // Called after super.finish so that this pair of animations replaces the default exit
        // transition for this close.
        overridePendingTransition(R.anim.slide_from_bottom, R.anim.tab_anim_fade_out);
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market);
        this.toolbar = findViewById(R.id.toolbar);
        this.progressBar = findViewById(R.id.progressbar);
        this.appRecycler = findViewById(R.id.appRecycler);
        this.shineView=findViewById(R.id.shine);
        this.rootAppCard = findViewById(R.id.rootAppCard);

        this.installButton = findViewById(R.id.btnInstall);
        this.appNameView = findViewById(R.id.app_name);
        this.developerView = findViewById(R.id.developer);
        this.sizeView = findViewById(R.id.size);
        this.ratingView = findViewById(R.id.rating);
        this.iconView = findViewById(R.id.icon);
        this.featuredGraphicView = findViewById(R.id.featuredGraphic);


        Toolbar toolbarView = this.toolbar;
        // A layout without R.id.toolbar throws here and never reaches setSupportActionBar.
        if (toolbarView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbar");
            throw null;
        }

        setSupportActionBar(toolbarView);
        if (getSupportActionBar() != null) {
            // Each getSupportActionBar() result is null-checked separately rather than reused from
            // the first check.
            androidx.appcompat.app.ActionBar ab = getSupportActionBar();
            if (ab != null) {
                ab.show();
            }

            androidx.appcompat.app.ActionBar ab2 = getSupportActionBar();
            if (ab2 != null) {
                ab2.setDisplayHomeAsUpEnabled(true);
            }
        }

        MarketAdapter marketAdapter = (MarketAdapter)this.lazyAdapter.getValue();
        // The adapter is shared through lazyAdapter, so it is given this activity before any
        // response can reach it.
        marketAdapter.activity = this;

        // The base URL comes from the appmarket.example system property, with a fallback. Retrofit
        // requires the base URL to end in a slash, and MarketService's relative path is appended
        // after it.
        MarketService marketService = (new Retrofit.Builder()).addConverterFactory(GsonConverterFactory.create())
                .baseUrl(System.getProperty("appmarket.example", "https://appmarket.example/")).build().create(MarketService.class);


        appsCall = marketService.getApps();
        // enqueue returns at once, and the result arrives later through the handler; the call is
        // kept in appsCall so that onDestroy can cancel it.
        appsCall.enqueue((retrofit2.Callback) new MultiCallbackHandler(this));

    }



    @Override
    protected final void onDestroy() {
        // appsCall is set only at the end of onCreate, so it is non-null here whenever onCreate
        // finished. Cancelling an unfinished request makes it end as a failure instead of
        // delivering a response.
        appsCall.cancel();
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // The toolbar up arrow arrives as android.R.id.home. It closes the screen with the custom
        // animation, and the item is still passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }


    public final void openInPlayStore(String packageName) {
        // The package name is appended directly to the string resource with no separator, so for
        // com.example.app the link is the resource text followed by com.example.app.
        // FLAG_ACTIVITY_NEW_TASK starts the target in its own task.
        Intent marketIntent = (new Intent(Intent.ACTION_VIEW, Uri.parse(this.getApplicationContext().getResources().getString(R.string.app_google_play_store_link) + packageName)));
        marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.startActivity(marketIntent);
    }
}
