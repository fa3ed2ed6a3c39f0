/*
 * Stand-in for the third-party ad SDK (an outside ad service, not rebuilt here): only the members
 * that ULYoutouAdv calls, enough for the adapter to run.
 */
package com.iuowk.auhvq.uuvy.std;

public interface IWebviewListener {
    void onLoadSucc();

    void onLoadFail(int code);

    void onShowFail(int code);

    void onShow();
}
