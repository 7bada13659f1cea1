/*
 * Runs the splash screen that loads the app's configuration before moving on to
 * FirstScreenActivity. onCreate registers this activity with the CallBackOfAPIsListener singleton
 * and decrypts the request URL. It then starts a CallServiceAsyncTask tagged "1", and the response
 * comes back through stateChangedAPICall. A good response is stored in the database; its
 * search_bar and adm_banner values are passed on, and this activity finishes. A timeout, empty or
 * unreadable response triggers callError's report (tag "2") and a Retry/Cancel dialog that reuses
 * the stored request.
 */
package com.belnevik.freefullmovies;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.belnevik.freefullmovies.dbhelper.DatabaseHandler;
import com.belnevik.freefullmovies.listeners.CallBackOfAPIsListener;
import com.belnevik.freefullmovies.models.Categories;
import com.belnevik.freefullmovies.models.VideosListsModel;
import com.belnevik.freefullmovies.utils.CallServiceAsyncTask;
import com.belnevik.freefullmovies.utils.Constant;
import com.belnevik.freefullmovies.utils.Utilities;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import se.simbio.encryption.Encryption;

public class IntroActivity extends AppCompatActivity implements
		CallBackOfAPIsListener. CustomStateAPIListener{
    AVLoadingIndicatorView loadingIndicator;
	private AlertDialog.Builder adb;
	/**
	 * Kept as fields so the Retry button can resend the exact request onCreate built.
	 */
	List<NameValuePair> requestParams;
	String apiUrl;

	/**
	 * Posts an issue report with IssueType "2" and zeroed counters, tagged "2".
	 * stateChangedAPICall acts only on "1", so the report's reply is ignored. The report is
	 * skipped while offline. Its URL takes a single decrypt step.
	 */
	private void callError(){
		Encryption encryption = Encryption.getDefault(VideosListsModel.IT.toString(), VideosListsModel.US.toString(), new byte[16]);
		String stringUrl = encryption.decryptOrNull(VideosListsModel.UKLOGS.toString());
		List<NameValuePair> requestParams = new ArrayList<NameValuePair>();	
		requestParams.add(new BasicNameValuePair(VideosListsModel.UK.toString(),VideosListsModel.IND.toString()));
		requestParams.add(new BasicNameValuePair("ItemId",""));
		requestParams.add(new BasicNameValuePair("ItemName",""));
		requestParams.add(new BasicNameValuePair("Videonotplay","0"));
		requestParams.add(new BasicNameValuePair("BMiss","0"));
		requestParams.add(new BasicNameValuePair("IMiss","0"));
		requestParams.add(new BasicNameValuePair("IssueType","2"));
		requestParams.add(new BasicNameValuePair("response","0"));
		if (Utilities.isNetworkAvailable(IntroActivity.this)){
			new CallServiceAsyncTask(requestParams,"2").execute(stringUrl);
		}
	}
	/**
	 * Reuses the one builder, so each call sets the title, message and buttons again before
	 * showing a new dialog. The dialog is not cancelable, so only Retry or Cancel closes it. Retry
	 * while offline shows this alert again, and Cancel finishes the activity.
	 */
	private void showAlert( String message) {
		adb.setTitle(getResources().getString(R.string.app_name));
		adb.setMessage(message);
		adb.setCancelable(false);
		adb.setIcon(android.R.drawable.ic_dialog_alert);
		adb.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int arg1) {
				loadingIndicator.setVisibility(View.VISIBLE);
				if (Utilities.isNetworkAvailable(IntroActivity.this)) {
					new CallServiceAsyncTask(requestParams, "1").execute(apiUrl);
				}else {
					loadingIndicator.setVisibility(View.GONE);
					showAlert("Please Connect The Internet");
				}
			}
		});
		adb.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int arg1) {
				finish();
			}
		});
		adb.show();

	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, or the framework rejects it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.intro_activity);
        loadingIndicator=(AVLoadingIndicatorView)findViewById(R.id.avi);
        loadingIndicator.setVisibility(View.VISIBLE);
		adb = new AlertDialog.Builder(this);
        // Registered before the task starts, so the "1" result reaches stateChangedAPICall.
        CallBackOfAPIsListener.getInstance().setListener(IntroActivity.this);
        Encryption encryption = Encryption.getDefault(VideosListsModel.IT.toString(), VideosListsModel.US.toString(), new byte[16]);
        String prefinalAPI =encryption.decryptOrNull(VideosListsModel.EXTRA.toString());
		requestParams = new ArrayList<NameValuePair>();
        requestParams.add(new BasicNameValuePair(VideosListsModel.UK.toString(), VideosListsModel.IND.toString()));
        requestParams.add(new BasicNameValuePair(VideosListsModel.PUN.toString(), VideosListsModel.PK.toString()));
        // Decrypting the first result again gives the API URL that Retry also uses.
        apiUrl =encryption.decryptOrNull(prefinalAPI);
        if (Utilities.isNetworkAvailable(IntroActivity.this)) {
            new CallServiceAsyncTask(requestParams, "1").execute(apiUrl);
        }else {
			loadingIndicator.setVisibility(View.GONE);
			showAlert("Please Connect The Internet");
		}
    }

	@Override
	public void stateChangedAPICall(String result, String asyncTaskName) {
		// Only the configuration request ("1") is handled; results from other tags are ignored.
		if(asyncTaskName.equals("1")){
            // View changes are posted with runOnUiThread, so they reach the views even when the
            // callback comes from another thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingIndicator.setVisibility(View.GONE);
                }
            });
            if (!TextUtils.isEmpty(result)) {
                // This fixed text marks a timed-out call and takes the error path without parsing.
                if (result.equals("Server Time Out")){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callError();
                            showAlert("Please Try Again, We're Facing Issue Right Now.");
                        }
                    });
                    return;
                }
				try {
					JSONObject responseJson = new JSONObject(result);
					// Expects an "App_Details" object holding "search_bar" and "adm_banner"
					// strings; a missing key throws, and the catch below handles it.
					JSONObject jsonObject = responseJson.getJSONObject("App_Details");
					String search_bar_value = jsonObject.getString("search_bar");
					String adm_banner_key = jsonObject.getString("adm_banner");

					DatabaseHandler dbHandler = new DatabaseHandler(IntroActivity.this);
					List<Categories> categories = dbHandler.getAllCategories();
					// After the loop dbData holds the last stored row's data, or "" when the table
					// is empty.
					String dbData = "";
					for (Categories singleData : categories) {
						dbData = singleData.getCategories_data();
					}
					Categories saveNewData = null;
					// Both branches store the raw response. When data already exists, old rows are
					// deleted first.
					if (TextUtils.isEmpty(dbData)) {
						saveNewData = new Categories(result);
					}else {
						dbHandler.deleteCategories();
						saveNewData = new Categories(result);
					}
					dbHandler.addCategories(saveNewData);
					dbHandler.close();
					// All four ad counters start again from zero for the new session.
					Constant.bAdsNotShown=0;
					Constant.iAdsNotShown=0;
					Constant.BRequest = 0;
					Constant.IRequest = 0;
					// FirstScreenActivity receives the config values under "search_bar" and
					// "adKey".
					Intent intent = new Intent(IntroActivity.this, FirstScreenActivity.class);
					intent.putExtra("search_bar", search_bar_value);
					intent.putExtra("adKey", adm_banner_key); // put key in intent
					startActivity(intent);
					finish();
					loadingIndicator.setVisibility(View.GONE);
				} catch (Exception e) {
					e.printStackTrace();
					// A response that can't be read is reported, and the user gets Retry or Cancel.
					callError();
					showAlert("Please Try Again, We're Facing Issue Right Now.");
				}
			}else{
				// An empty result is reported to the log endpoint, and the user gets Retry or Cancel.
				callError();
				showAlert("Please Try Again, We're Facing Issue Right Now.");
			}
        }
	}
}
