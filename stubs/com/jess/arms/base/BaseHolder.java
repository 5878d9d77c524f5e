// Stand-in for MVPArms (me.jessyan:arms) BaseHolder, which Maven Central does not serve.
package com.jess.arms.base;

/**
 * Type only. The app's one holder (UserItemHolder, never instantiated) declares no constructor and no
 * setData, so this stand-in takes no item view and is not a RecyclerView.ViewHolder.
 */
public abstract class BaseHolder<T> {
}
