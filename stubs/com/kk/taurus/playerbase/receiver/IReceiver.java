// Stand-in for PlayerBase (com.kk.taurus.playerbase) IReceiver.
package com.kk.taurus.playerbase.receiver;

import android.os.Bundle;

/**
 * PlayerBase's IReceiver also declares the private and producer event methods, which this stub
 * leaves out.
 */
public interface IReceiver {
    void bindGroup(IReceiverGroup receiverGroup);

    void bindStateGetter(PlayerStateGetter stateGetter);

    void bindReceiverEventListener(OnReceiverEventListener onReceiverEventListener);

    void onReceiverBind();

    void onReceiverUnBind();

    void onPlayerEvent(int eventCode, Bundle bundle);

    void onErrorEvent(int eventCode, Bundle bundle);

    void onReceiverEvent(int eventCode, Bundle bundle);

    String getKey();
}
