/*
 * Stand-in for the third-party ad SDK (an outside ad service, not rebuilt here): only the members
 * that ULYoutouAdv calls, enough for the adapter to run.
 */
package com.iuowk.auhvq.uuvy.std;

public interface IVideoListener {
    void onReady(boolean ready);

    void onPlayStart();

    void onPlayInterrupted();

    void onPlayFail(int code);

    void onPlayCompleted();

    void onClose();

    void onClick();
}
