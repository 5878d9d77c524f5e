// Stand-in for base.lib.app.context.ContextHolder (static application-context getter), handing on to blankj Utils.getApp().
package base.lib.app.context;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

public class ContextHolder {

    public static Context getContext() {
        return Utils.getApp();
    }
}
