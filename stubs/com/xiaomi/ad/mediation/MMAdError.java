// Stand-in for the Xiaomi ad mediation SDK (an ad service, not rebuilt here): only the members
// that AppActivity calls, delivering one ad per load on the main thread.
package com.xiaomi.ad.mediation;

public class MMAdError {
    public final int errorCode;

    public MMAdError(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return "MMAdError{errorCode=" + errorCode + "}";
    }
}
