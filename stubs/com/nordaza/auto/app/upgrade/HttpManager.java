// Stand-in for the maker's update module (com.nordaza.auto.app.upgrade): the HTTP interface the app's UpdateAppHttpUtil implements.
package com.nordaza.auto.app.upgrade;

import java.util.Map;

public interface HttpManager {

    interface Callback {
        void onResponse(String result);

        void onError(String error);
    }

    void asyncGet(String url, Map<String, String> params, Callback callback);

    void asyncPost(String url, Map<String, String> params, Callback callback);
}
