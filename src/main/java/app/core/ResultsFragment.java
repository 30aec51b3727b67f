/*
 * Shows stored draw results from the local table tblMB in a list, and can swap that list for a
 * WebView that shows server pages. Button and menu handlers set with onCreateView all lead to
 * loadResults, refreshList or other activities. For a fetch, loadResults (type 1) starts
 * ResultsFetchTask when the device is online and isFetching is clear. The task makes a SOAP call
 * off the main thread, then on the main thread upserts the parsed rows by date, writes a small
 * settings file and calls refreshList. ResultsAdapter binds each row, shortening numbers by
 * AdHolder.displayMode and grouping digits in its shared digitsRow0..digitsRow9 buffers, which
 * each pass must clear before it starts.
 */
package app.core;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.fenvalin.nhanhchuan.HomnaycongiActivity;
import com.fenvalin.nhanhchuan.R;
import com.fenvalin.nhanhchuan.TusoicauActivity;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Fragment that owns the list, the web view, the local database handle and the shared fetch flag
 * used by the task and adapter below.
 */
public class ResultsFragment extends Fragment {
    /**
     * Its database field is opened in onCreateView and then read or written by refreshList,
     * ResultsFetchTask.onPostExecute and the row-tap dialog.
     */
    public MienBacRepository dbHelper;
    /**
     * Current list adapter. refreshList closes its cursor before building a replacement, so at
     * most one list cursor stays open.
     */
    public ResultsAdapter resultAdapter;
    public ListView resultList;
    /**
     * Takes the same screen area as resultList; loadResults and refreshList switch which one of
     * the two is visible.
     */
    public WebView resultWebView;
    public ImageButton resultButton;
    public ImageButton hotNumbersButton;
    public ImageButton bridgeButton;
    public ImageButton expandButton;
    public AppUtils appSettings;
    public Vibrator vibrator;
    /**
     * Static, so every instance of this fragment sees it. onPreExecute sets it, onPostExecute
     * clears it, and loadResults type 1 starts no task while it is true.
     */
    public static boolean isFetching = false;
    public AdView adView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the framework attaches the returned view to the container
        // itself.
        final View rootView = inflater.inflate(R.layout.tab_results, container, false);

        // Used for the 10 ms tap feedback that each button gives unless AppUtils reports silent
        // mode.
        vibrator = (Vibrator) getActivity().getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);

        // The banner request is built once and cached in the static AdHolder, so later view
        // recreations reuse it.
        if (AdHolder.bannerAdRequest == null) {
            AdHolder.bannerAdRequest = new AdRequest.Builder().build();
        }
        adView = (AdView) rootView.findViewById(R.id.adMain);
        adView.loadAd(AdHolder.bannerAdRequest);

        appSettings = new AppUtils();

        // The repository is built first, and then its helper and database are assigned directly.
        // This has to happen before refreshList runs further down, because refreshList queries
        // dbHelper.database straight away.
        dbHelper = new MienBacRepository(rootView.getContext());
        // Open the results database for reading and writing
        dbHelper.database = (dbHelper.helper = new MienBacRepository.MienBacDbOpenHelper(dbHelper.context))
                .getWritableDatabase();
        resultButton = (ImageButton) rootView.findViewById(R.id.imgKetqua);
        resultList = (ListView) rootView.findViewById(R.id.listViewKetqua);
        resultWebView = (WebView) rootView.findViewById(R.id.webViewKetqua);
        // JavaScript is on for the server pages that loadResults types 2 and 3 load into this
        // view.
        resultWebView.getSettings().setJavaScriptEnabled(true);
        // When a page fails to load, the view shows the bundled asset error page instead of the
        // failing URL.
        resultWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                resultWebView.loadUrl("file:///android_asset/WebError.html");
            }
        });
        // The first display shows only rows already stored. Nothing is fetched from the network
        // until the result button is tapped.
        refreshList();

        resultButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!appSettings.isSilentMode(rootView.getContext()))
                    vibrator.vibrate(10);
                // Type 1 reloads the list from the database and, if the device is online and no
                // fetch is running, starts a background fetch.
                loadResults(ResultsFragment.this, 1);
            }
        });

        hotNumbersButton = (ImageButton) rootView.findViewById(R.id.imgSochot);
        hotNumbersButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!appSettings.isSilentMode(rootView.getContext()))
                    vibrator.vibrate(10);
                // Opens a separate activity. This fragment's state is left unchanged.
                startActivity(new Intent(getActivity(), HomnaycongiActivity.class));
            }
        });

        bridgeButton = (ImageButton) rootView.findViewById(R.id.imgSoiCau);
        bridgeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!appSettings.isSilentMode(rootView.getContext()))
                    vibrator.vibrate(10);
                startActivity(new Intent(getActivity(), TusoicauActivity.class));
            }
        });

        expandButton = (ImageButton) rootView.findViewById(R.id.imgExpand);
        expandButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!appSettings.isSilentMode(rootView.getContext()))
                    vibrator.vibrate(10);
                // The popup is anchored to the tapped expand button. Each item either opens the
                // store page, changes a static display setting and rebuilds the list, or loads a
                // server page.
                PopupMenu popup = new PopupMenu(rootView.getContext(), v);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.ketquaexpand, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // The rate item first tries the store app URI. If no activity can handle
                        // it, ActivityNotFoundException sends the user to the web store page
                        // instead.
                        if (item.getItemId() == R.id.main_rate) {
                            Uri marketUri = Uri.parse("market://details?id=com.fenvalin.nhanhchuan");
                            Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                            // These flags open the store page as its own document task and keep it
                            // out of the history, so going back returns to this app.
                            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                            try {
                                startActivity(marketIntent);
                            } catch (ActivityNotFoundException e) {
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("http://play.google.com/store/apps/details?id=com.fenvalin.nhanhchuan")));
                            }
                        } else if (item.getItemId() == R.id.main_resultAll) {
                            // The display mode only changes how trimByMode shortens each number.
                            // refreshList builds a new adapter so that the list rows are bound
                            // again under the new mode.
                            AdHolder.displayMode = "ALL";
                            refreshList();
                        } else if (item.getItemId() == R.id.main_result2So) {
                            AdHolder.displayMode = "2SO";
                            refreshList();
                        } else if (item.getItemId() == R.id.main_result3So) {
                            AdHolder.displayMode = "3SO";
                            refreshList();
                        } else if (item.getItemId() == R.id.main_resultHiddentDetail) {
                            // Flips the static flag that bindView reads to hide each row's detail
                            // layout, then rebuilds the list so the rows are bound again.
                            AdHolder.hideDetails = !AdHolder.hideDetails;
                            refreshList();
                        } else if (item.getItemId() == R.id.main_resultDacbiet) {
                            // Type 2 hides the list and loads the server page into the web view,
                            // or loads the no-internet text when offline.
                            loadResults(ResultsFragment.this, 2);
                        }
                        // Returns true for every item, which marks the click as handled.
                        return true;
                    }

                });
                popup.show();
            }
        });

        return rootView;
    }

    /**
     * Switches back to the list and rebinds it to a new cursor over the newest rows. ngay holds
     * yyyy-MM-dd text (bindView parses it that way), so descending text order is also
     * newest-date-first order. LIMIT takes AdHolder.resultLimit: with a limit of 30, at most the
     * 30 most recent dates are shown.
     */
    public final void refreshList() {
        resultList.setVisibility(View.VISIBLE);
        resultWebView.setVisibility(View.GONE);
        Cursor cursor = dbHelper.database.rawQuery("SELECT * FROM tblMB ORDER BY ngay DESC LIMIT "
                + String.valueOf(AdHolder.resultLimit), null);
        // Move to the first row
        if (cursor != null) {
            cursor.moveToFirst();
        }
        // The list's previous cursor is closed before its adapter is replaced.
        if (resultAdapter != null) {
            resultAdapter.getCursor().close();
        }
        // The adapter is created with flags 0, so it neither requeries nor watches the table.
        // After the database changes, refreshList has to be called again, as onPostExecute does.
        resultAdapter = new ResultsAdapter(getActivity(), cursor);

        resultList.setAdapter(resultAdapter);

    }

    /**
     * Static entry point that works on the given fragment. Type 0 only shows the web view without
     * loading anything. Type 1 refreshes the list and may start a fetch. Type 2 loads one server
     * page and type 3 loads another. Any other type does nothing.
     */
    public static void loadResults(ResultsFragment that, int type) {
        if (type == 0) {
            that.resultList.setVisibility(View.GONE);
            that.resultWebView.setVisibility(View.VISIBLE);
        } else if (type == 1) {
            that.refreshList();
            // When offline, type 1 just shows the local rows and gives no message.
            ConnectivityManager cm = (ConnectivityManager) that.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                // Prevents a second concurrent ResultsFetchTask. The flag is already true by the
                // time onPreExecute returns.
                if (!isFetching) {
                    // The inner-class instance is bound to that fragment, so the task's dbHelper,
                    // getActivity and refreshList calls all refer to it.
                    that.new ResultsFetchTask().execute();
                }
            }
        } else if (type == 2) {
            that.resultList.setVisibility(View.GONE);
            that.resultWebView.setVisibility(View.VISIBLE);
            ConnectivityManager cmD = (ConnectivityManager) that.getActivity().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfoD = cmD.getActiveNetworkInfo();
            if (networkInfoD != null && networkInfoD.isConnected()) {
                // The query string carries the date code from AppUtils, the current result limit
                // and the app version name.
                String webURL = "http://lottery-data.example/nc_viewdacbiet.aspx?keyaccess=" + that.appSettings.getDateCode() + "&top=" + AdHolder.resultLimit + "&verapp=" + AdHolder.versionName;
                that.resultWebView.loadUrl(webURL);
            } else {
                // When offline, the no-internet string resource is rendered as HTML in the web
                // view instead of a page.
                String str = that.getResources().getString(R.string.global_NoInternet);
                that.resultWebView.loadData(str, "text/html", "UTF-8");
            }
        } else if (type == 3) {
            that.resultList.setVisibility(View.GONE);
            that.resultWebView.setVisibility(View.VISIBLE);
            ConnectivityManager cmM = (ConnectivityManager) that.getActivity().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfoM = cmM.getActiveNetworkInfo();
            if (networkInfoM != null && networkInfoM.isConnected()) {
                // Same as type 2, except that no result limit is sent.
                String webURL = "http://lottery-data.example/nc_viewmatrix.aspx?keyaccess=" + that.appSettings.getDateCode() + "&verapp=" + AdHolder.versionName;
                that.resultWebView.loadUrl(webURL);
            } else {
                String str = that.getResources().getString(R.string.global_NoInternet);
                that.resultWebView.loadData(str, "text/html", "UTF-8");
            }
        }
    }

    // Downloads new results from the web service and stores them in the database
    public class ResultsFetchTask extends AsyncTask<Void, Void, Object> {
        /**
         * Created in onPreExecute and dismissed in onPostExecute, on both the blank-result path
         * and the data path.
         */
        public ProgressDialog progressDialog;

        @Override
        public void onPreExecute() {
            // onPreExecute runs on the main thread before doInBackground, so the dialog is visible
            // for the whole network call.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Đang lấy dữ liệu...");
            progressDialog.show();
            // Set here, on the main thread, so a second tap before the work starts finds it.
            isFetching = true;
        }

        @Override
        @SuppressLint("SimpleDateFormat")
        public Object doInBackground(Void... result) {
            // Starts as a single space, so that any failure or null response comes back blank.
            // onPostExecute's trim test treats a blank result as "no data".
            String resfinal = " ";

            String NAMESPACE = "http://tempuri.org/";
            String URL = "http://lottery-data.example/webservice.asmx";
            String METHOD_NAME = "SP_MIENBAC_2ARRAY";

            // The request carries three string parameters in this order: an access key, the row
            // limit, and the time of the last update.
            SoapObject rpc = new SoapObject(NAMESPACE, METHOD_NAME);

            PropertyInfo acct = new PropertyInfo();
            acct.name = "KEYACCESS";
            acct.value = "YOUR_ACCESS_KEY";
            acct.type = String.class;
            rpc.addProperty(acct);

            acct = new PropertyInfo();
            acct.name = "iTOP";
            acct.value = String.valueOf(AdHolder.resultLimit);
            acct.type = String.class;
            rpc.addProperty(acct);

            // The last-update pattern prints year, month, day, hour and second fields separated by
            // dashes, and the service receives that text as DateLastUpdate.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH-ss");
            SimpleDateFormat formatterKQ = new SimpleDateFormat("yyyyMMdd");

            acct = new PropertyInfo();
            acct.name = "DateLastUpdate";
            acct.value = String.valueOf(formatter.format(AdHolder.lastUpdate));
            acct.type = String.class;
            rpc.addProperty(acct);


            // SOAP 1.1 envelope. dotNet mode changes how ksoap2 qualifies the parameter elements
            // with the namespace.
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
            envelope.bodyOut = rpc;
            envelope.dotNet = true;

            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
            SoapObject response = null;
            try {
                // SOAPAction is the namespace followed by the method name. The call blocks, which
                // is why it runs inside doInBackground.
                androidHttpTransport.call(NAMESPACE + METHOD_NAME, envelope);
                response = (SoapObject) envelope.bodyIn;
                // Only the first property of the response body is used; it holds the whole payload
                // as one string. A null body leaves the blank default.
                if (response != null)
                    resfinal = response.getProperty(0).toString();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return resfinal;
        }

        @Override
        public void onPostExecute(Object result) {
            // Runs on the main thread. A blank result only clears the flag and closes the dialog,
            // and the list is not refreshed.
            if (String.valueOf(result).trim().length() <= 0) {
                isFetching = false;
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } else {
                String receivedText = String.valueOf(result);
                SimpleDateFormat formatterNgay = new SimpleDateFormat("yyyy-MM-dd");
                if (receivedText.trim().length() != 0) {
                    // The payload has rows separated by "@" and fields separated by "#". Field 0
                    // is a yyyy-MM-dd date, and fields 1 to 28 are passed in order to the
                    // repository. split drops trailing empty strings, so a row whose last fields
                    // are empty comes out shorter than 29 entries.
                    String[] parts = receivedText.split("@");
                    for (int i = 0; i < parts.length; i++) {
                        String[] rowItem = parts[i].split("#");
                        Date ngay = null;
                        try {
                            // If the date does not parse, the exception is printed and ngay stays
                            // null.
                            ngay = formatterNgay.parse(rowItem[0].trim());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        try {
                            // Only rows with exactly 29 fields (the date plus 28 values) are
                            // stored. Shorter or longer rows are skipped without a message.
                            if (rowItem.length == 29) {
                                // Upsert keyed by date: if a row for that date exists, it is
                                // updated in place by its id, and otherwise a new row is inserted.
                                // Fetching the same dates again therefore adds no duplicate rows.
                                if (dbHelper.hasRecordForDate(ngay)) {
                                    long oldRowId = dbHelper.getIdForDate(ngay);
                                    dbHelper.updateRecord(oldRowId, ngay,
                                            rowItem[1], rowItem[2], rowItem[3], rowItem[4],
                                            rowItem[5], rowItem[6], rowItem[7], rowItem[8],
                                            rowItem[9], rowItem[10], rowItem[11], rowItem[12],
                                            rowItem[13], rowItem[14], rowItem[15], rowItem[16],
                                            rowItem[17], rowItem[18], rowItem[19], rowItem[20],
                                            rowItem[21], rowItem[22], rowItem[23], rowItem[24],
                                            rowItem[25], rowItem[26], rowItem[27], rowItem[28]);
                                } else {
                                    dbHelper.insertRecord(ngay,
                                            rowItem[1], rowItem[2], rowItem[3], rowItem[4],
                                            rowItem[5], rowItem[6], rowItem[7], rowItem[8],
                                            rowItem[9], rowItem[10], rowItem[11], rowItem[12],
                                            rowItem[13], rowItem[14], rowItem[15], rowItem[16],
                                            rowItem[17], rowItem[18], rowItem[19], rowItem[20],
                                            rowItem[21], rowItem[22], rowItem[23], rowItem[24],
                                            rowItem[25], rowItem[26], rowItem[27], rowItem[28]);
                                }
                            }
                        } catch (Exception e) {
                            // A failure on one row clears the flag, but the loop goes on to the
                            // next row.
                            isFetching = false;
                            e.printStackTrace();
                        }
                    }

                    // Set to now after all rows are processed. The next fetch sends this value as
                    // DateLastUpdate.
                    AdHolder.lastUpdate = Calendar.getInstance().getTime();

                    // Save the update settings to the local update file
                    Context applicationContext = getActivity().getApplicationContext();
                    String limitText = String.valueOf(AdHolder.resultLimit);
                    Date lastUpdate = AdHolder.lastUpdate;
                    String savedSetting = AdHolder.savedSetting;
                    try {
                        String hideFlag = AdHolder.hideDetails ? "1" : "0";
                        // Four fields joined by "#": the limit, the last-update day as yyyyMMdd
                        // (dashes removed), "1" or "0" for hideDetails, and savedSetting. For
                        // example, with limit 30 and details hidden the text begins "30#", then
                        // the eight date digits, then "#1#".
                        String content = limitText + "#" + new SimpleDateFormat("yyyy-MM-dd").format(lastUpdate).replace("-", "") + "#" + hideFlag
                                + "#" + savedSetting;
                        // MODE_PRIVATE replaces the whole file on each write, so it only ever
                        // holds the latest settings line.
                        OutputStreamWriter writer = new OutputStreamWriter(applicationContext.openFileOutput("SP_NC_FILEUPDATE.txt",
                                Context.MODE_PRIVATE));
                        writer.write(content);
                        writer.close();
                    } catch (IOException e) {
                        Log.e("Exception", "File write failed: " + e.toString());
                    }
                    // The flag is cleared and the list requeried here, because the adapter does
                    // not watch the table for the new rows.
                    isFetching = false;
                    refreshList();
                }

                // isShowing prevents dismissing a dialog that is already closed.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }
    }

    /**
     * Binds each tblMB row to an info_ketqua view and opens a detail dialog when the row is
     * tapped. The digitsRow buffers are shared scratch space for bindView and the dialog. Both run
     * on the main thread one after the other, and each pass clears the buffers before use.
     */
    public class ResultsAdapter extends CursorAdapter {

        /**
         * digitsRowN collects comma-joined digits for group N during one grouping pass. Which
         * digit forms the group depends on the method filling it.
         */
        public String digitsRow0 = "";
        public String digitsRow1 = "";
        public String digitsRow2 = "";
        public String digitsRow3 = "";
        public String digitsRow4 = "";
        public String digitsRow5 = "";
        public String digitsRow6 = "";
        public String digitsRow7 = "";
        public String digitsRow8 = "";
        public String digitsRow9 = "";
        /**
         * Holds the detail section of the row bound most recently. It is overwritten on every
         * bindView call.
         */
        public LinearLayout detailLayout;

        public ResultsAdapter(Context context, Cursor c) {
            super(context, c, 0);
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            // Only inflates the layout. The list recycles views, so bindView has to set every
            // displayed field each time.
            return LayoutInflater.from(context).inflate(R.layout.info_ketqua, parent, false);
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            // The tap handler created below keeps a reference to this row's linearLayout, which is
            // why each bind installs a new listener.
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    detailLayout = (LinearLayout) view.findViewById(R.id.linearDetailResult);

                    LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.info_layout);

                    TextView ngayText = (TextView) view.findViewById(R.id.info_ngay);
                    TextView dbText = (TextView) view.findViewById(R.id.info_db);
                    TextView nhatText = (TextView) view.findViewById(R.id.info_nhat);
                    TextView nhiText = (TextView) view.findViewById(R.id.info_nhi);
                    TextView baText = (TextView) view.findViewById(R.id.info_ba);
                    TextView bonText = (TextView) view.findViewById(R.id.info_bon);
                    TextView namText = (TextView) view.findViewById(R.id.info_nam);
                    TextView sauText = (TextView) view.findViewById(R.id.info_sau);
                    TextView bayText = (TextView) view.findViewById(R.id.info_bay);

                    TextView dau0Text = (TextView) view.findViewById(R.id.info_dau0);
                    TextView dau1Text = (TextView) view.findViewById(R.id.info_dau1);
                    TextView dau2Text = (TextView) view.findViewById(R.id.info_dau2);
                    TextView dau3Text = (TextView) view.findViewById(R.id.info_dau3);
                    TextView dau4Text = (TextView) view.findViewById(R.id.info_dau4);
                    TextView dau5Text = (TextView) view.findViewById(R.id.info_dau5);
                    TextView dau6Text = (TextView) view.findViewById(R.id.info_dau6);
                    TextView dau7Text = (TextView) view.findViewById(R.id.info_dau7);
                    TextView dau8Text = (TextView) view.findViewById(R.id.info_dau8);
                    TextView dau9Text = (TextView) view.findViewById(R.id.info_dau9);

                    // Stored dates are read as yyyy-MM-dd and shown as dd/MM/yyyy, which reorders
                    // day, month and year and uses slashes.
                    SimpleDateFormat dbDate = new SimpleDateFormat("yyyy-MM-dd");
                    SimpleDateFormat srcDate = new SimpleDateFormat("dd/MM/yyyy");

                    Date date = null;

                    try {
                        // getColumnIndexOrThrow throws IllegalArgumentException for a missing
                        // column, and that exception is caught here together with parse errors.
                        date = dbDate.parse(cursor.getString(cursor.getColumnIndexOrThrow("ngay")));
                    } catch (IllegalArgumentException imex) {
                        imex.printStackTrace();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // The header reads the thu column, then " - ", then the reformatted date.
                    ngayText.setText(cursor.getString(cursor.getColumnIndexOrThrow("thu")) + " - " + srcDate.format(date));

                    // Each prize value is trimmed of whitespace and then shortened by trimByMode.
                    // Values that belong to the same line are joined with " - ".
                    dbText.setText(trimByMode(cursor.getString(cursor.getColumnIndexOrThrow("db")).trim()));

                    nhatText.setText(trimByMode(cursor.getString(cursor.getColumnIndexOrThrow("nhat")).trim()));

                    nhiText.setText(trimByMode(cursor.getString(cursor.getColumnIndexOrThrow("nhi1")).trim()) + " - " +
                            trimByMode(cursor.getString(cursor.getColumnIndexOrThrow("nhi2")).trim()));

                    baText.setText(trimByMode(cursor.getString(cursor.getColumnIndexOrThrow("ba1")).trim()) + " - " +
                            trimByMode(cursor.getString(cursor.getColumnIndexOrThrow("ba2")).trim()) + " - " +
                            trimByMode(cursor.getString(cursor.getColumnIndexOrThrow("ba3")).trim()) + " - " +
                            trimByMode(cursor.getString(cursor.getColumnIndexOrThrow("ba4")).trim()) + " - " +
                            trimByMode(cursor.getString(cursor.getColumnIndexOrThrow("ba5")).trim()) + " - " +
                            trimByMode(cursor.getString(cursor.getColumnIndexOrThrow("ba6")).trim())
                    );

                    bonText.setText(trimByMode(cursor.getString(cursor.getColumnIndexOrThrow("bon1")).trim()) + " - " +
                            trimByMode(cursor.getString(cursor.getColumnIndexOrThrow("bon2")).trim()) + " - " +
                            trimByMode(cursor.getString(cursor.getColumnIndexOrThrow("bon3")).trim()) + " - " +
                            trimByMode(cursor.getString(cursor.getColumnIndexOrThrow("bon4")).trim()));

                    namText.setText(trimByMode(cursor.getString(cursor.getColumnIndexOrThrow("nam1")).trim()) + " - " +
                            trimByMode(cursor.getString(cursor.getColumnIndexOrThrow("nam2")).trim()) + " - " +
                            trimByMode(cursor.getString(cursor.getColumnIndexOrThrow("nam3")).trim()) + " - " +
                            trimByMode(cursor.getString(cursor.getColumnIndexOrThrow("nam4")).trim()) + " - " +
                            trimByMode(cursor.getString(cursor.getColumnIndexOrThrow("nam5")).trim()) + " - " +
                            trimByMode(cursor.getString(cursor.getColumnIndexOrThrow("nam6")).trim()));

                    sauText.setText(trimByMode(cursor.getString(cursor.getColumnIndexOrThrow("sau1")).trim()) + " - " +
                            trimByMode(cursor.getString(cursor.getColumnIndexOrThrow("sau2")).trim()) + " - " +
                            trimByMode(cursor.getString(cursor.getColumnIndexOrThrow("sau3")).trim()));

                    bayText.setText(trimByMode(cursor.getString(cursor.getColumnIndexOrThrow("bay1")).trim()) + " - " +
                            trimByMode(cursor.getString(cursor.getColumnIndexOrThrow("bay2")).trim()) + " - " +
                            trimByMode(cursor.getString(cursor.getColumnIndexOrThrow("bay3")).trim()) + " - " +
                            trimByMode(cursor.getString(cursor.getColumnIndexOrThrow("bay4")).trim()));

                    // Cleared before grouping, because otherwise the digits of the previously
                    // bound row would carry over into this row.
                    digitsRow0 = "";
                    digitsRow1 = "";
                    digitsRow2 = "";
                    digitsRow3 = "";
                    digitsRow4 = "";
                    digitsRow5 = "";
                    digitsRow6 = "";
                    digitsRow7 = "";
                    digitsRow8 = "";
                    digitsRow9 = "";

                    // The grouping uses the full stored value, not the display-trimmed one, so it
                    // always looks at the last two digits whatever the mode. For example, "12345"
                    // leads to "45", so digitsRow4 gets "5". All 27 prize columns are fed in.
                    addTensDigit(cursor.getString(cursor.getColumnIndexOrThrow("db")).trim());
                    addTensDigit(cursor.getString(cursor.getColumnIndexOrThrow("nhat")).trim());
                    addTensDigit(cursor.getString(cursor.getColumnIndexOrThrow("nhi1")).trim());
                    addTensDigit(cursor.getString(cursor.getColumnIndexOrThrow("nhi2")).trim());
                    addTensDigit(cursor.getString(cursor.getColumnIndexOrThrow("ba1")).trim());
                    addTensDigit(cursor.getString(cursor.getColumnIndexOrThrow("ba2")).trim());
                    addTensDigit(cursor.getString(cursor.getColumnIndexOrThrow("ba3")).trim());
                    addTensDigit(cursor.getString(cursor.getColumnIndexOrThrow("ba4")).trim());
                    addTensDigit(cursor.getString(cursor.getColumnIndexOrThrow("ba5")).trim());
                    addTensDigit(cursor.getString(cursor.getColumnIndexOrThrow("ba6")).trim());
                    addTensDigit(cursor.getString(cursor.getColumnIndexOrThrow("bon1")).trim());
                    addTensDigit(cursor.getString(cursor.getColumnIndexOrThrow("bon2")).trim());
                    addTensDigit(cursor.getString(cursor.getColumnIndexOrThrow("bon3")).trim());
                    addTensDigit(cursor.getString(cursor.getColumnIndexOrThrow("bon4")).trim());
                    addTensDigit(cursor.getString(cursor.getColumnIndexOrThrow("nam1")).trim());
                    addTensDigit(cursor.getString(cursor.getColumnIndexOrThrow("nam2")).trim());
                    addTensDigit(cursor.getString(cursor.getColumnIndexOrThrow("nam3")).trim());
                    addTensDigit(cursor.getString(cursor.getColumnIndexOrThrow("nam4")).trim());
                    addTensDigit(cursor.getString(cursor.getColumnIndexOrThrow("nam5")).trim());
                    addTensDigit(cursor.getString(cursor.getColumnIndexOrThrow("nam6")).trim());
                    addTensDigit(cursor.getString(cursor.getColumnIndexOrThrow("sau1")).trim());
                    addTensDigit(cursor.getString(cursor.getColumnIndexOrThrow("sau2")).trim());
                    addTensDigit(cursor.getString(cursor.getColumnIndexOrThrow("sau3")).trim());
                    addTensDigit(cursor.getString(cursor.getColumnIndexOrThrow("bay1")).trim());
                    addTensDigit(cursor.getString(cursor.getColumnIndexOrThrow("bay2")).trim());
                    addTensDigit(cursor.getString(cursor.getColumnIndexOrThrow("bay3")).trim());
                    addTensDigit(cursor.getString(cursor.getColumnIndexOrThrow("bay4")).trim());

                    // Each dauN view receives the units digits of the numbers whose tens digit is
                    // N.
                    dau0Text.setText(digitsRow0);
                    dau1Text.setText(digitsRow1);
                    dau2Text.setText(digitsRow2);
                    dau3Text.setText(digitsRow3);
                    dau4Text.setText(digitsRow4);
                    dau5Text.setText(digitsRow5);
                    dau6Text.setText(digitsRow6);
                    dau7Text.setText(digitsRow7);
                    dau8Text.setText(digitsRow8);
                    dau9Text.setText(digitsRow9);

                    // This only hides the section. Nothing here sets it back to visible.
                    if (AdHolder.hideDetails)
                        detailLayout.setVisibility(View.GONE);

                    // The row's ngay text is saved as the view tag, because by the time the row is
                    // tapped the adapter's cursor will point at other rows.
                    linearLayout.setTag(cursor.getString(cursor.getColumnIndexOrThrow("ngay")));
                    linearLayout.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // A loaded interstitial is shown on every row tap; the counter below
                            // decides when a new one is requested.
                            if (AdHolder.interstitialAd.isLoaded())
                                AdHolder.interstitialAd.show();
                            // Reload the interstitial after every few taps
                            if (AdHolder.adClickCount >= 3) {
                                // Starting from a count of 0, taps one to three raise the count to
                                // 3, and the fourth tap requests an ad and resets the count. The
                                // ad object and the request are created lazily and then cached in
                                // AdHolder.
                                if (AdHolder.interstitialAd == null) {
                                    AdHolder.interstitialAd = new InterstitialAd(context);
                                    AdHolder.interstitialAd.setAdUnitId(context.getResources().getString(R.string.nc_interstital));
                                }
                                if (AdHolder.interstitialAdRequest == null) {
                                    AdHolder.interstitialAdRequest = new AdRequest.Builder().build();
                                }
                                AdHolder.interstitialAd.loadAd(AdHolder.interstitialAdRequest);
                                AdHolder.adClickCount = 0;
                            } else {
                                AdHolder.adClickCount = AdHolder.adClickCount + 1;
                            }
                            // The tag text is parsed and then formatted again as yyyy-MM-dd, so
                            // the query below matches the stored ngay text exactly.
                            String ngay = linearLayout.getTag().toString();
                            SimpleDateFormat formatterNgay = new SimpleDateFormat("yyyy-MM-dd");
                            Date ngayDate = null;
                            try {
                                ngayDate = formatterNgay.parse(ngay);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            dbHelper.dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            // Because the fetch upserts by date, this query expects one row, and
                            // the cursor is moved to it before it is read.
                            Cursor cursor = dbHelper.database.rawQuery("SELECT * FROM tblMB WHERE ngay= '"
                                    + dbHelper.dateFormat.format(ngayDate) + "'", null);
                            if (cursor != null) {
                                cursor.moveToFirst();
                            }

                            // The dialog's layout has its own dau and duoi views, so the list row
                            // is left unchanged.
                            final Dialog dialog = new Dialog(ResultsFragment.this.getActivity(), android.R.style.Theme_Holo_Dialog_NoActionBar_MinWidth);
                            dialog.setContentView(R.layout.popup_ketqua);

                            SimpleDateFormat dbDate = new SimpleDateFormat("yyyy-MM-dd");
                            SimpleDateFormat srcDate = new SimpleDateFormat("dd/MM/yyyy");

                            Date date = null;

                            try {
                                // Same parse as in bindView, this time on the dialog's own cursor.
                                date = dbDate.parse(cursor.getString(cursor.getColumnIndexOrThrow("ngay")));
                            } catch (IllegalArgumentException imex) {
                                imex.printStackTrace();
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            TextView ngayText = (TextView) dialog.findViewById(R.id.popup_ketqua_ngay);
                            ngayText.setText(cursor.getString(cursor.getColumnIndexOrThrow("thu")) + " - " + srcDate.format(date));


                            final TextView dau0Text = (TextView) dialog.findViewById(R.id.popup_ketqua_dau0);
                            final TextView dau1Text = (TextView) dialog.findViewById(R.id.popup_ketqua_dau1);
                            final TextView dau2Text = (TextView) dialog.findViewById(R.id.popup_ketqua_dau2);
                            final TextView dau3Text = (TextView) dialog.findViewById(R.id.popup_ketqua_dau3);
                            final TextView dau4Text = (TextView) dialog.findViewById(R.id.popup_ketqua_dau4);
                            final TextView dau5Text = (TextView) dialog.findViewById(R.id.popup_ketqua_dau5);
                            final TextView dau6Text = (TextView) dialog.findViewById(R.id.popup_ketqua_dau6);
                            final TextView dau7Text = (TextView) dialog.findViewById(R.id.popup_ketqua_dau7);
                            final TextView dau8Text = (TextView) dialog.findViewById(R.id.popup_ketqua_dau8);
                            final TextView dau9Text = (TextView) dialog.findViewById(R.id.popup_ketqua_dau9);

                            final TextView duoi0Text = (TextView) dialog.findViewById(R.id.popup_ketqua_duoi0);
                            final TextView duoi1Text = (TextView) dialog.findViewById(R.id.popup_ketqua_duoi1);
                            final TextView duoi2Text = (TextView) dialog.findViewById(R.id.popup_ketqua_duoi2);
                            final TextView duoi3Text = (TextView) dialog.findViewById(R.id.popup_ketqua_duoi3);
                            final TextView duoi4Text = (TextView) dialog.findViewById(R.id.popup_ketqua_duoi4);
                            final TextView duoi5Text = (TextView) dialog.findViewById(R.id.popup_ketqua_duoi5);
                            final TextView duoi6Text = (TextView) dialog.findViewById(R.id.popup_ketqua_duoi6);
                            final TextView duoi7Text = (TextView) dialog.findViewById(R.id.popup_ketqua_duoi7);
                            final TextView duoi8Text = (TextView) dialog.findViewById(R.id.popup_ketqua_duoi8);
                            final TextView duoi9Text = (TextView) dialog.findViewById(R.id.popup_ketqua_duoi9);

                            // First pass: the buffers are cleared and then filled grouped by tens
                            // digit, which gives the dau views.
                            digitsRow0 = "";
                            digitsRow1 = "";
                            digitsRow2 = "";
                            digitsRow3 = "";
                            digitsRow4 = "";
                            digitsRow5 = "";
                            digitsRow6 = "";
                            digitsRow7 = "";
                            digitsRow8 = "";
                            digitsRow9 = "";

                            // The cursor overload reads and trims the column itself before
                            // grouping.
                            addTensDigit(cursor, "db");
                            addTensDigit(cursor, "nhat");
                            addTensDigit(cursor, "nhi1");
                            addTensDigit(cursor, "nhi2");
                            addTensDigit(cursor, "ba1");
                            addTensDigit(cursor, "ba2");
                            addTensDigit(cursor, "ba3");
                            addTensDigit(cursor, "ba4");
                            addTensDigit(cursor, "ba5");
                            addTensDigit(cursor, "ba6");
                            addTensDigit(cursor, "bon1");
                            addTensDigit(cursor, "bon2");
                            addTensDigit(cursor, "bon3");
                            addTensDigit(cursor, "bon4");
                            addTensDigit(cursor, "nam1");
                            addTensDigit(cursor, "nam2");
                            addTensDigit(cursor, "nam3");
                            addTensDigit(cursor, "nam4");
                            addTensDigit(cursor, "nam5");
                            addTensDigit(cursor, "nam6");
                            addTensDigit(cursor, "sau1");
                            addTensDigit(cursor, "sau2");
                            addTensDigit(cursor, "sau3");
                            addTensDigit(cursor, "bay1");
                            addTensDigit(cursor, "bay2");
                            addTensDigit(cursor, "bay3");
                            addTensDigit(cursor, "bay4");

                            dau0Text.setText(digitsRow0);
                            dau1Text.setText(digitsRow1);
                            dau2Text.setText(digitsRow2);
                            dau3Text.setText(digitsRow3);
                            dau4Text.setText(digitsRow4);
                            dau5Text.setText(digitsRow5);
                            dau6Text.setText(digitsRow6);
                            dau7Text.setText(digitsRow7);
                            dau8Text.setText(digitsRow8);
                            dau9Text.setText(digitsRow9);

                            // Cleared again so that the units pass does not append to the tens
                            // results just displayed.
                            digitsRow0 = "";
                            digitsRow1 = "";
                            digitsRow2 = "";
                            digitsRow3 = "";
                            digitsRow4 = "";
                            digitsRow5 = "";
                            digitsRow6 = "";
                            digitsRow7 = "";
                            digitsRow8 = "";
                            digitsRow9 = "";

                            // Second pass: grouped by units digit, with the tens digit appended.
                            // For example, "45" adds "4" to digitsRow5, which is shown in duoi5.
                            addUnitDigit(cursor, "db");
                            addUnitDigit(cursor, "nhat");
                            addUnitDigit(cursor, "nhi1");
                            addUnitDigit(cursor, "nhi2");
                            addUnitDigit(cursor, "ba1");
                            addUnitDigit(cursor, "ba2");
                            addUnitDigit(cursor, "ba3");
                            addUnitDigit(cursor, "ba4");
                            addUnitDigit(cursor, "ba5");
                            addUnitDigit(cursor, "ba6");
                            addUnitDigit(cursor, "bon1");
                            addUnitDigit(cursor, "bon2");
                            addUnitDigit(cursor, "bon3");
                            addUnitDigit(cursor, "bon4");
                            addUnitDigit(cursor, "nam1");
                            addUnitDigit(cursor, "nam2");
                            addUnitDigit(cursor, "nam3");
                            addUnitDigit(cursor, "nam4");
                            addUnitDigit(cursor, "nam5");
                            addUnitDigit(cursor, "nam6");
                            addUnitDigit(cursor, "sau1");
                            addUnitDigit(cursor, "sau2");
                            addUnitDigit(cursor, "sau3");
                            addUnitDigit(cursor, "bay1");
                            addUnitDigit(cursor, "bay2");
                            addUnitDigit(cursor, "bay3");
                            addUnitDigit(cursor, "bay4");

                            duoi0Text.setText(digitsRow0);
                            duoi1Text.setText(digitsRow1);
                            duoi2Text.setText(digitsRow2);
                            duoi3Text.setText(digitsRow3);
                            duoi4Text.setText(digitsRow4);
                            duoi5Text.setText(digitsRow5);
                            duoi6Text.setText(digitsRow6);
                            duoi7Text.setText(digitsRow7);
                            duoi8Text.setText(digitsRow8);
                            duoi9Text.setText(digitsRow9);
                            // Closed after every field has been read, because the dialog keeps
                            // only the text that was set.
                            cursor.close();

                            ImageButton btnBack = (ImageButton) dialog.findViewById(R.id.popup_ketqua_btnBack);

                            // The back button only closes the dialog.
                            btnBack.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }
                    });
                }
            }
        }

        // Groups the last two digits by their tens digit and appends the units digit
        public final void addTensDigit(String dacbiet) {
            // Needs at least two characters whose last two are digits. A shorter string throws
            // StringIndexOutOfBoundsException, and a non-digit throws NumberFormatException. For
            // example, "0712" becomes "12", tens 1, so digitsRow1 goes from "" to "2"; a later
            // "915" then makes it "2,5".
            String digits = dacbiet.substring(dacbiet.length() - 2, dacbiet.length());
            // Parsing one character gives a value from 0 to 9, so exactly one of the ten branches
            // below runs, and the comma goes only between entries.
            int tensDigit = Integer.parseInt(digits.substring(0, 1));
            if (tensDigit == 0) {
                if (digitsRow0.length() > 0) {
                    digitsRow0 = digitsRow0 + ",";
                }
                digitsRow0 = digitsRow0 + digits.substring(1, 2);
            }
            if (tensDigit == 1) {
                if (digitsRow1.length() > 0) {
                    digitsRow1 = digitsRow1 + ",";
                }
                digitsRow1 = digitsRow1 + digits.substring(1, 2);
            }
            if (tensDigit == 2) {
                if (digitsRow2.length() > 0) {
                    digitsRow2 = digitsRow2 + ",";
                }
                digitsRow2 = digitsRow2 + digits.substring(1, 2);
            }
            if (tensDigit == 3) {
                if (digitsRow3.length() > 0) {
                    digitsRow3 = digitsRow3 + ",";
                }
                digitsRow3 = digitsRow3 + digits.substring(1, 2);
            }
            if (tensDigit == 4) {
                if (digitsRow4.length() > 0) {
                    digitsRow4 = digitsRow4 + ",";
                }
                digitsRow4 = digitsRow4 + digits.substring(1, 2);
            }
            if (tensDigit == 5) {
                if (digitsRow5.length() > 0) {
                    digitsRow5 = digitsRow5 + ",";
                }
                digitsRow5 = digitsRow5 + digits.substring(1, 2);
            }
            if (tensDigit == 6) {
                if (digitsRow6.length() > 0) {
                    digitsRow6 = digitsRow6 + ",";
                }
                digitsRow6 = digitsRow6 + digits.substring(1, 2);
            }
            if (tensDigit == 7) {
                if (digitsRow7.length() > 0) {
                    digitsRow7 = digitsRow7 + ",";
                }
                digitsRow7 = digitsRow7 + digits.substring(1, 2);
            }
            if (tensDigit == 8) {
                if (digitsRow8.length() > 0) {
                    digitsRow8 = digitsRow8 + ",";
                }
                digitsRow8 = digitsRow8 + digits.substring(1, 2);
            }
            if (tensDigit == 9) {
                if (digitsRow9.length() > 0) {
                    digitsRow9 = digitsRow9 + ",";
                }
                digitsRow9 = digitsRow9 + digits.substring(1, 2);
            }
        }

        /**
         * Does the same work as the String version, but first reads and trims the named column
         * from the cursor. The row-tap dialog uses it.
         */
        private void addTensDigit(Cursor cursor, String fieldKey) {
            String digits = cursor.getString(cursor.getColumnIndexOrThrow(fieldKey)).trim();
            digits = digits.substring(digits.length() - 2, digits.length());
            int tensDigit = Integer.parseInt(digits.substring(0, 1));
            if (tensDigit == 0) {
                if (digitsRow0.length() > 0) {
                    digitsRow0 = digitsRow0 + ",";
                }
                digitsRow0 = digitsRow0 + digits.substring(1, 2);
            }
            if (tensDigit == 1) {
                if (digitsRow1.length() > 0) {
                    digitsRow1 = digitsRow1 + ",";
                }
                digitsRow1 = digitsRow1 + digits.substring(1, 2);
            }
            if (tensDigit == 2) {
                if (digitsRow2.length() > 0) {
                    digitsRow2 = digitsRow2 + ",";
                }
                digitsRow2 = digitsRow2 + digits.substring(1, 2);
            }
            if (tensDigit == 3) {
                if (digitsRow3.length() > 0) {
                    digitsRow3 = digitsRow3 + ",";
                }
                digitsRow3 = digitsRow3 + digits.substring(1, 2);
            }
            if (tensDigit == 4) {
                if (digitsRow4.length() > 0) {
                    digitsRow4 = digitsRow4 + ",";
                }
                digitsRow4 = digitsRow4 + digits.substring(1, 2);
            }
            if (tensDigit == 5) {
                if (digitsRow5.length() > 0) {
                    digitsRow5 = digitsRow5 + ",";
                }
                digitsRow5 = digitsRow5 + digits.substring(1, 2);
            }
            if (tensDigit == 6) {
                if (digitsRow6.length() > 0) {
                    digitsRow6 = digitsRow6 + ",";
                }
                digitsRow6 = digitsRow6 + digits.substring(1, 2);
            }
            if (tensDigit == 7) {
                if (digitsRow7.length() > 0) {
                    digitsRow7 = digitsRow7 + ",";
                }
                digitsRow7 = digitsRow7 + digits.substring(1, 2);
            }
            if (tensDigit == 8) {
                if (digitsRow8.length() > 0) {
                    digitsRow8 = digitsRow8 + ",";
                }
                digitsRow8 = digitsRow8 + digits.substring(1, 2);
            }
            if (tensDigit == 9) {
                if (digitsRow9.length() > 0) {
                    digitsRow9 = digitsRow9 + ",";
                }
                digitsRow9 = digitsRow9 + digits.substring(1, 2);
            }
        }

        /**
         * Groups by units digit and appends the tens digit. For example, "0712" becomes "12", so
         * digitsRow2 gets "1". It has the same two-digit precondition as addTensDigit.
         */
        private void addUnitDigit(Cursor cursor, String fieldKey) {
            String digits = cursor.getString(cursor.getColumnIndexOrThrow(fieldKey)).trim();
            digits = digits.substring(digits.length() - 2, digits.length());
            int unitDigit = Integer.parseInt(digits.substring(1, 2));
            if (unitDigit == 0) {
                if (digitsRow0.length() > 0) {
                    digitsRow0 = digitsRow0 + ",";
                }
                digitsRow0 = digitsRow0 + digits.substring(0, 1);
            }
            if (unitDigit == 1) {
                if (digitsRow1.length() > 0) {
                    digitsRow1 = digitsRow1 + ",";
                }
                digitsRow1 = digitsRow1 + digits.substring(0, 1);
            }
            if (unitDigit == 2) {
                if (digitsRow2.length() > 0) {
                    digitsRow2 = digitsRow2 + ",";
                }
                digitsRow2 = digitsRow2 + digits.substring(0, 1);
            }
            if (unitDigit == 3) {
                if (digitsRow3.length() > 0) {
                    digitsRow3 = digitsRow3 + ",";
                }
                digitsRow3 = digitsRow3 + digits.substring(0, 1);
            }
            if (unitDigit == 4) {
                if (digitsRow4.length() > 0) {
                    digitsRow4 = digitsRow4 + ",";
                }
                digitsRow4 = digitsRow4 + digits.substring(0, 1);
            }
            if (unitDigit == 5) {
                if (digitsRow5.length() > 0) {
                    digitsRow5 = digitsRow5 + ",";
                }
                digitsRow5 = digitsRow5 + digits.substring(0, 1);
            }
            if (unitDigit == 6) {
                if (digitsRow6.length() > 0) {
                    digitsRow6 = digitsRow6 + ",";
                }
                digitsRow6 = digitsRow6 + digits.substring(0, 1);
            }
            if (unitDigit == 7) {
                if (digitsRow7.length() > 0) {
                    digitsRow7 = digitsRow7 + ",";
                }
                digitsRow7 = digitsRow7 + digits.substring(0, 1);
            }
            if (unitDigit == 8) {
                if (digitsRow8.length() > 0) {
                    digitsRow8 = digitsRow8 + ",";
                }
                digitsRow8 = digitsRow8 + digits.substring(0, 1);
            }
            if (unitDigit == 9) {
                if (digitsRow9.length() > 0) {
                    digitsRow9 = digitsRow9 + ",";
                }
                digitsRow9 = digitsRow9 + digits.substring(0, 1);
            }
        }

        // Groups the last two digits by their units digit and appends the tens digit
        public void addUnitDigit(ResultsAdapter that, String dacbiet) {
            // Writes to the buffers of the adapter passed in, not to this one, so the caller
            // chooses which adapter's groups are filled. Input needs at least two trailing digits.
            String digits = dacbiet.substring(dacbiet.length() - 2, dacbiet.length());
            int unitDigit = Integer.parseInt(digits.substring(1, 2));
            if (unitDigit == 0) {
                if (that.digitsRow0.length() > 0) {
                    that.digitsRow0 = that.digitsRow0 + ",";
                }
                that.digitsRow0 = that.digitsRow0 + digits.substring(0, 1);
            }
            if (unitDigit == 1) {
                if (that.digitsRow1.length() > 0) {
                    that.digitsRow1 = that.digitsRow1 + ",";
                }
                that.digitsRow1 = that.digitsRow1 + digits.substring(0, 1);
            }
            if (unitDigit == 2) {
                if (that.digitsRow2.length() > 0) {
                    that.digitsRow2 = that.digitsRow2 + ",";
                }
                that.digitsRow2 = that.digitsRow2 + digits.substring(0, 1);
            }
            if (unitDigit == 3) {
                if (that.digitsRow3.length() > 0) {
                    that.digitsRow3 = that.digitsRow3 + ",";
                }
                that.digitsRow3 = that.digitsRow3 + digits.substring(0, 1);
            }
            if (unitDigit == 4) {
                if (that.digitsRow4.length() > 0) {
                    that.digitsRow4 = that.digitsRow4 + ",";
                }
                that.digitsRow4 = that.digitsRow4 + digits.substring(0, 1);
            }
            if (unitDigit == 5) {
                if (that.digitsRow5.length() > 0) {
                    that.digitsRow5 = that.digitsRow5 + ",";
                }
                that.digitsRow5 = that.digitsRow5 + digits.substring(0, 1);
            }
            if (unitDigit == 6) {
                if (that.digitsRow6.length() > 0) {
                    that.digitsRow6 = that.digitsRow6 + ",";
                }
                that.digitsRow6 = that.digitsRow6 + digits.substring(0, 1);
            }
            if (unitDigit == 7) {
                if (that.digitsRow7.length() > 0) {
                    that.digitsRow7 = that.digitsRow7 + ",";
                }
                that.digitsRow7 = that.digitsRow7 + digits.substring(0, 1);
            }
            if (unitDigit == 8) {
                if (that.digitsRow8.length() > 0) {
                    that.digitsRow8 = that.digitsRow8 + ",";
                }
                that.digitsRow8 = that.digitsRow8 + digits.substring(0, 1);
            }
            if (unitDigit == 9) {
                if (that.digitsRow9.length() > 0) {
                    that.digitsRow9 = that.digitsRow9 + ",";
                }
                that.digitsRow9 = that.digitsRow9 + digits.substring(0, 1);
            }
        }

        // Shortens a prize number to its last two or three digits depending on the display mode
        public final String trimByMode(String extra) {
            // displayMode must not be null, since equals is called on it. In "ALL" mode, or any
            // mode not listed here, the value is returned unchanged.
            if (AdHolder.displayMode.equals("ALL")) {
                return extra;
            } else if (AdHolder.displayMode.equals("2SO")) {
                // In 2SO mode, values shorter than two characters are returned as they are, and
                // longer ones keep their last two, so "12345" becomes "45".
                if (extra.length() < 2)
                    return extra;
                extra = extra.substring(extra.length() - 2, extra.length());
            } else if (AdHolder.displayMode.equals("3SO")) {
                // In 3SO mode, values of three or more characters keep their last three, so
                // "12345" becomes "345". A two-character value is kept whole, and shorter ones
                // come back unchanged.
                if (extra.length() >= 3)
                    extra = extra.substring(extra.length() - 3, extra.length());
                else if (extra.length() == 2) {
                    extra = extra.substring(extra.length() - 2, extra.length());
                } else
                    return extra;
            } else {
                return extra;
            }

            return extra;
        }
    }
}
