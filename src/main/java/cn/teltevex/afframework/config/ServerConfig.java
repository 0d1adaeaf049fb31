/*
 * Deprecated singleton holding no settings of its own; getServerUrl passes the request to the
 * ServerConfig in the config.server package.
 */
package cn.teltevex.afframework.config;

/**
 * 类描述：服务配置
 */
@Deprecated
public class ServerConfig {
    private static ServerConfig instance = null;

    private ServerConfig() {

    }

    public static ServerConfig getInstance() {
        if (instance == null) {
            synchronized (ServerConfig.class) {
                instance = new ServerConfig();
            }
        }
        return instance;
    }

    /**
     * 获取指定模块的服务地址
     *
     * @param serverCode 模块名称，与config.xml中的名称一致
     * @return 模块对应的服务地址
     */
    @Deprecated
    public String getServerUrl(String serverCode) {
        // Returns whatever the delegate returns, null included.
        String mServerUrl = cn.teltevex.afframework.config.server.ServerConfig.getInstance().getServerUrl(serverCode);
        return mServerUrl;
    }


}
