/*
 * Shows the home screen: a toolbar, a navigation drawer, and the AllElementsActivity fragment in
 * content_frame. onCreate builds everything and wires each drawer entry. Most entries close the
 * drawer, turn the arrow down and start another activity: genre videos, search, disclaimer or a
 * web page. The genre list inside the drawer can be expanded and collapsed. That state lives in
 * genreBTNToggle, which the genreLayout click and onDrawerClosed both update. drawerToggle is
 * created in onCreate, synced again in onPostCreate and consulted in onOptionsItemSelected.
 */
package com.belnevik.freefullmovies;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnevik.freefullmovies.adapters.DrawerItemCustomAdapter;
import com.belnevik.freefullmovies.models.VideosListsModel;
import com.belnevik.freefullmovies.utils.Utilities;

import se.simbio.encryption.Encryption;

public class HomeScreenActivity extends AppCompatActivity {
	/**
	 * Created by setupDrawerToggle during onCreate, so it exists before onPostCreate and
	 * onOptionsItemSelected read it.
	 */
	ActionBarDrawerToggle drawerToggle;
	private DrawerLayout mDrawerLayout;
	private CharSequence mTitle;
	private RelativeLayout drawerMainLayout;
	Toolbar toolbar;
	private ListView mDrawerList;
	private CharSequence mDrawerTitle;
	public ImageView searchImage,arrowImage;
	/**
	 * True while the genre list is expanded. Set by the genreLayout click and cleared by that
	 * click's else branch or by onDrawerClosed.
	 */
	private boolean genreBTNToggle=false;
	
	
	/**
	 * Forwards the tapped row's position to selectItem.
	 */
	private class DrawerItemClickListener implements
			ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
								long id) {
			selectItem(position);
		}
	}


	/* Opens the videos of the genre chosen in the drawer list */
	private void selectItem(int position) {
		// GET THE SELECTED ITEM USING ITS POSITION
		String genreItem;
		// The adapter is built from the same Utilities.genreList(), so row positions match list
		// indices; tapping row 2 opens genreList().get(2).
		genreItem = Utilities.genreList().get(position);
		// GenreVideosActivity reads the genre from "genreMovie", the same key the Featured and
		// Latest entries fill with fixed names.
		Intent intent = new Intent(HomeScreenActivity.this, GenreVideosActivity.class);
		intent.putExtra("genreMovie", genreItem);
		startActivity(intent);
		// Only the row is marked here; the list itself is hidden later by onDrawerClosed once
		// closeDrawer finishes.
		mDrawerList.setItemChecked(position, true);
		mDrawerList.setSelection(position);
		arrowImage.setImageResource(R.drawable.downimage);
		mDrawerLayout.closeDrawer(drawerMainLayout);

	}
	void setupDrawerToggle(){
		// Both accessibility descriptions use app_name. syncState makes the toolbar icon match
		// whether the drawer is currently open.
		drawerToggle=new ActionBarDrawerToggle(this,mDrawerLayout,toolbar,R.string.app_name,R.string.app_name);
		drawerToggle.syncState();
	}


	@Override
	public void onBackPressed() {
		// Each back press bumps the shared Utilities.overAllCount before the default back handling
		// runs.
		Utilities.overAllCount++;

		super.onBackPressed();

	}



	/**
	 * Must run before any getSupportActionBar() call, because the support action bar exists only
	 * after setSupportActionBar.
	 */
	void setupToolbar(){
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayShowHomeEnabled(true);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homescreen_activity);
		// Both titles start as the activity's own title.
		mTitle = mDrawerTitle = getTitle();
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.left_drawer);

		drawerMainLayout=(RelativeLayout)findViewById(R.id.drawerMainLayout);
		setupToolbar();
		getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		getSupportActionBar().setHomeButtonEnabled(true);
		// The fragment is added without addToBackStack, so back presses do not pop it; the home
		// entry below removes every fragment except this type.
		AllElementsActivity allElementsFragment = new AllElementsActivity();

		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.add(R.id.content_frame, allElementsFragment);
		transaction.commit();


		// The launching intent must carry "search_bar"; only the value "1" makes the search icon
		// visible.
		String search_bar_value=getIntent().getStringExtra("search_bar");
		searchImage=(ImageView)findViewById(R.id.searchImage);
		arrowImage=(ImageView)findViewById(R.id.arrowImage);

		if (search_bar_value.equals("1")) {
			searchImage.setVisibility(View.VISIBLE);
		}
		// The listener is attached even when the icon stays hidden; it only fires once the icon is
		// shown.
		searchImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent=new Intent(HomeScreenActivity.this,SearchActivity.class);
				startActivity(intent);
			}
		});

		TextView disclmtxt=(TextView)findViewById(R.id.disclaimerTXT);
		disclmtxt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				arrowImage.setImageResource(R.drawable.downimage);
				mDrawerLayout.closeDrawer(drawerMainLayout);
				Intent intent=new Intent(HomeScreenActivity.this,DisclaimerActivity.class);
				startActivity(intent);
			}
		});

		TextView dcmatxt=(TextView)findViewById(R.id.dcmaTXT);
		dcmatxt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				arrowImage.setImageResource(R.drawable.downimage);
				mDrawerLayout.closeDrawer(drawerMainLayout);

				// The web page address is stored encrypted. It is decrypted once, and that output
				// is decrypted again to get the URL. decryptOrNull returns null when a step fails.
				Encryption encryption = Encryption.getDefault(VideosListsModel.USFORINFO.toString(), VideosListsModel.USFORINFOSMOKY.toString(), new byte[16]);
				String prefinalaDCMA=encryption.decryptOrNull(VideosListsModel.EXTRADCMAINFO.toString());
				String finalDCMA=encryption.decryptOrNull(prefinalaDCMA);

				Intent intent=new Intent(HomeScreenActivity.this,WebViewPlayActivity.class);
				intent.putExtra("URL",finalDCMA);
				startActivity(intent);


			}
		});

		TextView privacytxt=(TextView)findViewById(R.id.privacyTXT);
		privacytxt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				arrowImage.setImageResource(R.drawable.downimage);
				mDrawerLayout.closeDrawer(drawerMainLayout);
				Intent intent=new Intent(HomeScreenActivity.this,WebViewPlayActivity.class);
				// The privacy entry opens a fixed address in the same web view activity.
				intent.putExtra("URL","https://apps-policy.example/privacy-policy.html");
				startActivity(intent);
			}
		});

		TextView version=(TextView)findViewById(R.id.versionName);
		try {
			// Reads this app's own versionName, so a value of 1.0 shows as "V: 1.0"; a failed
			// lookup leaves the label unchanged.
			String versionNAME = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			version.setText("V: "+versionNAME);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}


		// Shares Utilities.genreList() with selectItem so that positions line up.
		DrawerItemCustomAdapter adapter = new DrawerItemCustomAdapter(this,
				R.layout.list_view_item_row, Utilities.genreList());
		mDrawerList.setAdapter(adapter);
		mDrawerList.setOnItemClickListener(new DrawerItemClickListener());
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		setupDrawerToggle();
		// Two listeners are added. The toggle animates the toolbar icon, and the anonymous one
		// collapses the genre list when the drawer closes.
		mDrawerLayout.addDrawerListener(drawerToggle);
		mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {

			@Override
			public void onDrawerStateChanged(int newState) {}

			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {}

			@Override
			public void onDrawerOpened(View drawerView) {}
			
			@Override
			public void onDrawerClosed(View arg0) {
				// Closing the drawer in any way collapses the genre list, turns the arrow down and
				// clears the flag. The next tap on genreLayout then expands it again.
				arrowImage.setImageResource(R.drawable.downimage);
				genreBTNToggle=false;
				mDrawerList.setVisibility(View.GONE);
			}
		});

		RelativeLayout genreLayout=(RelativeLayout)findViewById(R.id.genreLayout);
		genreLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Expands the list: the arrow flips up, the list becomes visible, and a layout
				// animation is set for its rows.
				if (!genreBTNToggle) {
					arrowImage.setImageResource(R.drawable.upimage);
					genreBTNToggle=true;
					mDrawerList.setVisibility(View.VISIBLE);
					// Each row fades from alpha 0 to 1 while sliding down from one own height
					// above (-1.0 relative Y) to its place, in 100 ms. The 0.5 delay starts each
					// row 50 ms after the previous one.
					AnimationSet set = new AnimationSet(true);

					Animation animation = new AlphaAnimation(0.0f, 1.0f);
					animation.setDuration(100);
					set.addAnimation(animation);

					animation = new TranslateAnimation(
							Animation.RELATIVE_TO_SELF, 0.0f,
							Animation.RELATIVE_TO_SELF, 0.0f,
							Animation.RELATIVE_TO_SELF, -1.0f,
							Animation.RELATIVE_TO_SELF, 0.0f);
					animation.setDuration(100);
					set.addAnimation(animation);

					LayoutAnimationController controller =new LayoutAnimationController(set, 0.5f);
					mDrawerList.setLayoutAnimation(controller);
					
				}else{
					// Collapses the list and resets the arrow and the flag.
					arrowImage.setImageResource(R.drawable.downimage);
					genreBTNToggle=false;
					mDrawerList.setVisibility(View.GONE);
				}
			}
		});
		
		TextView latesttxt=(TextView)findViewById(R.id.latestTXT);
		TextView featuredtxt=(TextView)findViewById(R.id.featuredTXT);
		featuredtxt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				arrowImage.setImageResource(R.drawable.downimage);
				mDrawerLayout.closeDrawer(drawerMainLayout);
				Intent intent = new Intent(HomeScreenActivity.this, GenreVideosActivity.class);
				intent.putExtra("genreMovie", "Featured");
				startActivity(intent);
			}
		});
		
		TextView hometxt=(TextView)findViewById(R.id.homeScreenTXT);
		latesttxt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				arrowImage.setImageResource(R.drawable.downimage);

				mDrawerLayout.closeDrawer(drawerMainLayout);
				Intent intent = new Intent(HomeScreenActivity.this, GenreVideosActivity.class);
				intent.putExtra("genreMovie", "Latest");
				startActivity(intent);
			}
		});
		
		hometxt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				arrowImage.setImageResource(R.drawable.downimage);

				mDrawerLayout.closeDrawer(drawerMainLayout);
				// Removes every fragment that is not an AllElementsActivity, leaving the home
				// fragment in content_frame. Commits run later on the fragment manager, so the
				// list read by the loop is not shortened during it. Null entries are skipped.
				for (int i = 0; i < getSupportFragmentManager().
						getFragments().size(); i++) {
					if (!(getSupportFragmentManager().
							getFragments().get(i) instanceof AllElementsActivity)) {
						Fragment fragment = getSupportFragmentManager().
								getFragments().get(i);
						if (fragment != null){
							getSupportFragmentManager()
									.beginTransaction().remove(fragment).commit();
						}
					}
				}
			}
		});

	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Lets the drawer toggle consume home-icon taps, which open or close the drawer, before
		// default handling.
		if (drawerToggle.onOptionsItemSelected(item)) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

    @Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Re-syncs after state restore so the icon reflects a drawer left open or closed.
		drawerToggle.syncState();
	}


	@Override
	public void setTitle(CharSequence title) {
		// Keeps the title in mTitle and shows it on the support action bar.
		mTitle = title;
		getSupportActionBar().setTitle(mTitle);
	}

}
