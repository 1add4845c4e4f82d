/*
 * Screen that checks whether a typed domain name is already registered and shows a banner ad.
 * onCreate binds the views, registers the activity as the button's click listener and loads the
 * ad. Each click checks connectivity first and then the name's format. Only if both pass does it
 * start DomainCheckAsyncTask with the request address resource and the name. The callback turns
 * the returned page text into a coloured message in resultTV while the progress bar is hidden
 * again.
 */
package com.prineria.domainchecker;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.regex.Pattern;

/**
 * MainActivity sınıfı elementlerin tanımlanma,olaylar ve algoritmaya bağlı işlemlerini gerçekleştirir.
 *
 */

public class MainActivity extends ActionBarActivity implements View.OnClickListener {

    //Check if domain name is available,name is unused
    final String NOTREGISTER_STR="is still available!";
    //Check if domain name is not available,name is already registered
    final String REGISTER_STR="has already been registered";
    //The regex pattern for domain name
    final String DOMAIN_NAME_PATTERN= "^((?!-)[A-Za-z0-9-]{1,63}(?<!-)\\.)+[A-Za-z]{2,6}$";
    /**
     * Ad unit id that onCreate assigns to the AdView before requesting an ad.
     */
    final String ADS_CODE="ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    EditText domainNameTV;
    TextView resultTV;
    ProgressBar loadingBar;
    Button domainQueryButton;
    private AdView adView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        domainNameTV=(EditText)findViewById(R.id.domainNameTV);
        loadingBar=(ProgressBar)findViewById(R.id.loadingBar);
        domainQueryButton=(Button)findViewById(R.id.domainQueryButton);
        resultTV=(TextView)findViewById(R.id.resultTV);
        // Only this button is registered, so onClick does not need to check which view was
        // clicked.
        domainQueryButton.setOnClickListener(this);

        // The banner is built in code and added to adsLayout; its size and unit id are set before
        // loadAd is called.
        adView=new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(ADS_CODE);
        RelativeLayout adsLayout=(RelativeLayout)findViewById(R.id.adsLayout);
        adsLayout.addView(adView);
        AdRequest adRequest=new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    //Check the connection to sure network connection
    public boolean isConn(Context con){

        ConnectivityManager cm= (ConnectivityManager)con.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The null test runs first because getActiveNetworkInfo returns null when there is no
        // default network, and isConnected would otherwise be called on null.
        return cm.getActiveNetworkInfo()!=null && cm.getActiveNetworkInfo().isConnected();
    }

    @Override
    public void onClick(View v) {
        // Each failed check writes its own message to resultTV and shows a toast, and no request
        // is started.
        if(isConn(this)){
            if(isValidDomainName(domainNameTV.getText().toString())){
                // The old result is hidden while the request runs; both callback methods show it
                // again and hide the bar.
                loadingBar.setVisibility(View.VISIBLE);
                resultTV.setVisibility(View.INVISIBLE);
                // The callback methods run through onPostExecute on the main thread, so they can
                // update the views directly; the name is read from the field again for the second
                // execute argument.
                new DomainCheckAsyncTask(new DomainCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // The server's text is compared with these fixed phrases. If neither
                        // phrase appears, the page gave no answer and the server error is shown.
                        if(result.contains(NOTREGISTER_STR)){
                            resultTV.setText("The domain is still available!");
                            resultTV.setTextColor(Color.parseColor("#00bf00"));
                        }else if(result.contains(REGISTER_STR)){
                            resultTV.setText("The domain has already been registered!");
                            resultTV.setTextColor(Color.parseColor("#ff0000"));
                        }else{
                            // onError is reused to display the server error message. The two lines
                            // after it then set the same visibility that onError already applied.
                            onError(null);
                        }
                        loadingBar.setVisibility(View.INVISIBLE);
                        resultTV.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(Exception ex) {
                        resultTV.setText("Server Error,Please after try again!");
                        resultTV.setTextColor(Color.parseColor("#ff0000"));
                        resultTV.setVisibility(View.VISIBLE);
                        loadingBar.setVisibility(View.INVISIBLE);
                    }
                }).execute(getResources().getString(R.string.request_address), domainNameTV.getText().toString());
                }else{
                    resultTV.setText("Invalid domain name!!!");
                    resultTV.setTextColor(Color.parseColor("#ff0000"));
                    resultTV.setVisibility(View.VISIBLE);
                    Toast.makeText(this,"Invalid domain name!!",Toast.LENGTH_SHORT).show();
                }
            }else{
                resultTV.setText("No Internet Connection...Please Open Internet");
                resultTV.setTextColor(Color.parseColor("#ff0000"));
                resultTV.setVisibility(View.VISIBLE);
                Toast.makeText(this,"No Internet Connection...Please Open Internet",Toast.LENGTH_SHORT).show();
            }
        }
    //Check if domain name is valid
    public boolean isValidDomainName(String name){
        // The pattern is compiled on each call. Because it is anchored with ^ and $, find must
        // match the whole input. For example, "my-site.com" passes: "my-site" is 7 characters with
        // no hyphen at either end, and "com" has 3 letters. "-abc.com" fails on its leading
        // hyphen, "site.c" fails because the last label needs 2 to 6 letters, and "localhost"
        // fails because at least one dotted label is required.
        Pattern domainNamePattern=Pattern.compile(DOMAIN_NAME_PATTERN);
        return domainNamePattern.matcher(name).find();
    }
}
