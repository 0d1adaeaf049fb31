/*
 * Unchecked exception for network failures that logs its message as an error as soon as it is
 * constructed.
 */
package cn.teltevex.aflibraries.network.netcheck;

import cn.teltevex.aflibraries.utils.Logger;

public class NoneNetworkException extends RuntimeException {

    public NoneNetworkException(String message) {
        super(message);
        Logger.getLogger().e("网络错误："+message);
    }
}
