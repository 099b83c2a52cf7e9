// Stand-in for the Xiaomi ad mediation SDK (an ad service, not rebuilt here): only the members
// that AppActivity calls, delivering one ad per load on the main thread.
package com.xiaomi.ad.mediation;

public class MMAdImage {
    private final String url;

    public MMAdImage(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
