/*
 * Declares an RxCache provider: the users Observable is the loader, DynamicKey keeps cached pages
 * apart, an evicting EvictProvider bypasses the cache, and Reply wraps the list together with its
 * source.
 */
package com.nordaza.record.screen.mvp.model.api.cache;

import com.nordaza.record.screen.mvp.model.entity.User;

import io.reactivex.Observable;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictProvider;
import io.rx_cache2.Reply;

import java.util.List;

public interface CommonCache {

    /**
     * @param users
     * @param idLastUserQueried 如果仅缓存一页的数据则可以忽略,这里用于加载下一页
     *                          这个参数是在上次的请求的得到的最后一个数据的userId
     * @param update            {@code true} 代表绕过缓存直接去请求数据
     */
    Observable<Reply<List<User>>> getUsers(Observable<List<User>> users, DynamicKey idLastUserQueried, EvictProvider update);
}
