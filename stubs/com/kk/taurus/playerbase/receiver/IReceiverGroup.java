// Stand-in for PlayerBase (com.kk.taurus.playerbase) IReceiverGroup.
package com.kk.taurus.playerbase.receiver;

public interface IReceiverGroup {

    interface OnLoopListener {
        void onEach(IReceiver receiver);
    }

    interface OnReceiverGroupChangeListener {
        void onReceiverAdd(String key, IReceiver receiver);

        void onReceiverRemove(String key, IReceiver receiver);
    }

    interface OnGroupValueUpdateListener {
        String[] filterKeys();

        void onValueUpdate(String key, Object value);
    }

    void addOnReceiverGroupChangeListener(OnReceiverGroupChangeListener onReceiverGroupChangeListener);

    void removeOnReceiverGroupChangeListener(OnReceiverGroupChangeListener onReceiverGroupChangeListener);

    void addReceiver(String key, IReceiver receiver);

    void removeReceiver(String key);

    /**
     * Loops over every receiver, while PlayerBase also has a forEach that takes an
     * OnReceiverFilter.
     */
    void forEach(OnLoopListener onLoopListener);

    <T extends IReceiver> T getReceiver(String key);

    GroupValue getGroupValue();

    void clearReceivers();
}
