/*
 * Looks up a domain name on a remote page in the background and passes the outcome to a
 * DomainCallback. doInBackground fetches the page with Jsoup and returns the text of the first
 * matching paragraph. If the fetch fails or nothing matches, the cause is kept in ex and null is
 * returned. onPostExecute then calls onError with ex, or onSuccess with the text.
 */
package com.prineria.domainchecker;

import android.os.AsyncTask;

import java.io.IOException;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Bu class server-side tarafina request gondermek icin kullanilir.Sorgunun cevabini MainActivitydeki
 * DomainCallBack class'ina dondurur.
 *
 */

public class DomainCheckAsyncTask extends AsyncTask<String,Void,String>  {
    DomainCallback domainCallback;
    Exception ex;
    public DomainCheckAsyncTask(DomainCallback domainCallback ) {
        this.domainCallback = domainCallback;
    }

    @Override
    protected void onPostExecute(String result) {
        // A null result means the catch below ran and ex holds its cause.
        if(result==null){
            domainCallback.onError(ex);
        }else{
            domainCallback.onSuccess(result);
        }
        super.onPostExecute(result);
    }

    @Override
    protected String doInBackground(String... params) {
        // Both arguments are joined with no separator, so the first must end exactly where the
        // domain name is to be appended.
        Connection connection = Jsoup.connect(params[0] + params[1]);
        Document document;
        Elements elements;
        Element element;
        String resultStr = null;
        try {
            document = connection.get();
            elements = document.select("center table tr td p");
            // If the selection is empty, get(0) throws IndexOutOfBoundsException, which the catch
            // below handles, leaving resultStr null.
            element = elements.get(0);
            resultStr = element.text();
        } catch (IOException | IndexOutOfBoundsException e) {
            ex = e;
        }
        return resultStr;
    }
}
