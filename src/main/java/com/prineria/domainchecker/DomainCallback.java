package com.prineria.domainchecker;

/**
 * Sorgu sonucunun geldigi takdirde onSuccess methodu calisacak ayrica sorsgu basarisiz olursa onError
 * methodu calisip geriye doner.
 *
 */

public interface DomainCallback {
    /**
     * Called on the main thread with the text scraped from the response page.
     */
    void onSuccess(String result);
    void onError(Exception ex);
}
