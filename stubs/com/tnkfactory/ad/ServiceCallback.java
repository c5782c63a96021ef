// Stand-in for Tnk's ServiceCallback, which no registry serves.
package com.tnkfactory.ad;

import android.content.Context;

public interface ServiceCallback {
    void onReturn(Context context, Object result);
}
