// Stand-in for T ad's AdListener, which no registry serves.
package com.skplanet.tad;

public interface AdListener {
    void onAdFailed(AdRequest.ErrorCode errorCode);

    void onAdWillLoad();

    void onAdLoaded();

    void onAdExpandClosed();

    void onAdResizeClosed();

    void onAdExpanded();

    void onAdResized();

    void onAdPresentScreen();

    void onAdDismissScreen();

    void onAdLeaveApplication();

    void onAdClicked();
}
