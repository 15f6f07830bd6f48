/*
 * Runs the app's main screen: a toolbar with a navigation drawer, a content frame whose fragment
 * the drawer swaps, two banner ads and an interstitial ad that gets its first load request here.
 * The home fragment reports a chosen call through onFragmentInteraction. That method starts
 * PlayerActivity with the call's id as an int in the "audio" extra, and PlayerActivity uses it as
 * a playlist index. Each fragment swap, including the first, is added to the back stack. Back
 * handling finishes the activity once that stack is empty, so the frame is never left blank.
 */
package com.welsano;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.welsano.calls.CallCatalog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, HomeFragment.OnFragmentInteractionListener  {

    /**
     * Gets its instance in onCreate.
     */
    private FirebaseAnalytics firebaseAnalytics;

    private int adIntervalMillis = 30000;
    /**
     * Built and given its first load request in onCreate, after the ads SDK is initialised.
     */
    private InterstitialAd interstitialAd;


    @Override
    public void onFragmentInteraction(CallCatalog.Call call) {
        Intent intent = new Intent(this, PlayerActivity.class);
        // The string id is parsed to an int, so a non-numeric id throws NumberFormatException
        // here. The number is a zero-based playlist index in PlayerActivity; for example "5" plays
        // the sixth entry.
        intent.putExtra("audio", Integer.parseInt(call.id));
        startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        firebaseAnalytics = FirebaseAnalytics.getInstance(MainActivity.this);


        // The SDK is initialised before the interstitial is created and asked to load.
        MobileAds.initialize(MainActivity.this, "ca-app-pub-0000000000000000~0000000000");
        interstitialAd = new InterstitialAd(MainActivity.this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);


        // Inicio definir a página principal para abrir fragmento de início no layout main_activity
        HomeFragment mfrag = new HomeFragment();
        // When the activity is rebuilt from saved state, the fragment manager restores the screens.
        if (savedInstanceState == null) {
            // Putting even the first home fragment on the back stack means one back press pops it
            // and leaves zero entries. onBackPressed then finishes the activity instead of showing
            // an empty frame.
            getSupportFragmentManager().beginTransaction().replace(R.id.flContent, mfrag).addToBackStack(null).commit();
        }
// Final de definir a página principal para abrir fragmento inicial no layout main_activity

        // [START banner_carregar]

        AdView adView = this.findViewById(R.id.adView);

        AdRequest adRequest1 = new AdRequest.Builder().build();
        adView.loadAd(adRequest1);

        AdView mAdViewbanner = this.findViewById(R.id.myBannerAdView);
        AdRequest adRequesti = new AdRequest.Builder().build();
        mAdViewbanner.loadAd(adRequesti);







        // The toggle links the drawer to the toolbar's navigation icon, and syncState makes the
        // icon match the drawer's current open or closed state.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);



    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // An open drawer takes the first back press, which only closes it and leaves the fragment
        // stack untouched.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
            // super.onBackPressed has just popped one entry. With nothing left the content frame
            // would be empty, so the activity ends. For example, with only home on the stack a
            // single back press exits.
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                finish();
            }
        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true makes the inflated menu appear.
        return true;
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

          // Camera, gallery and home swap the content fragment and add a back-stack entry. The
          // other matched items launch an outside activity. Any unmatched id only falls through to
          // the drawer close below.
          if (id == R.id.nav_camera) {
              CameraFragment mfrag = new CameraFragment();
              getSupportFragmentManager().beginTransaction().replace(R.id.flContent, mfrag).addToBackStack(null).commit();
        } else if (id == R.id.nav_gallery) {
            GalleryFragment mfrag = new GalleryFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.flContent, mfrag).addToBackStack(null).commit();
        } else if (id == R.id.nav_slideshow) {

            // Opens the developer's store listing in whichever app handles this web address.
            String url = "https://play.google.com/store/apps/developer?id=ExampleDev&hl=pt_BR";
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);

        } else if (id == R.id.propaganda) {

            String url = "https://play.google.com/store/apps/details?id=com.exampledev_canto_do_trinca_ferro_hd_pro";
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);

             //ação a ser tomada caso criar uma opção de compartilhar o aplicativo
        } else if (id == R.id.nav_share) {

            // A plain-text send intent shown through a chooser, so the user picks the sharing app
            // each time.
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            String shareBody = "Esse aplicativo dos cantos de pássaros eu uso e recomendo, é incrível!: https://play.google.com/store/apps/details?id=com.exampledev_cantos_do_canario_hd";
            String shareSub = "Compartilhando aplicativo";
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(sharingIntent, "Compartilhando aplicativo incrível"));

        } else if (id == R.id.nav_home) {
            HomeFragment mfrag = new HomeFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.flContent, mfrag).addToBackStack(null).commit();

        }

        // The drawer closes for every item, and returning true marks the item as selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


}
