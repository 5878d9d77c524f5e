// Stand-in for PlayerBase (com.kk.taurus.playerbase) ICover.
package com.kk.taurus.playerbase.receiver;

import android.view.View;

public interface ICover {
    int COVER_LEVEL_LOW = 0;
    int COVER_LEVEL_MEDIUM = 32;
    int COVER_LEVEL_HIGH = 64;

    View getView();

    void setCoverVisibility(int visibility);

    int getCoverLevel();
}
