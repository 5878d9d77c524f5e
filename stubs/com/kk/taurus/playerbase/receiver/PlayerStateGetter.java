// Stand-in for PlayerBase (com.kk.taurus.playerbase) PlayerStateGetter.
package com.kk.taurus.playerbase.receiver;

public interface PlayerStateGetter {
    int getState();

    int getCurrentPosition();

    int getDuration();

    int getBufferPercentage();

    boolean isBuffering();
}
