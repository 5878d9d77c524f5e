// Stand-in for MVPArms (me.jessyan:arms) IRepositoryManager, which Maven Central does not serve.
package com.jess.arms.integration;

import androidx.annotation.NonNull;

public interface IRepositoryManager {
    @NonNull
    <T> T obtainRetrofitService(@NonNull Class<T> service);
}
