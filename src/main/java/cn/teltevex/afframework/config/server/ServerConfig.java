package cn.teltevex.afframework.config.server;

import java.util.HashMap;
import java.util.Map;

/**
 * The server addresses of the current environment, filled by ServerConfigParser from
 * assets/config_server.xml at application start.
 */
public class ServerConfig {
    private static ServerConfig instance = null;

    private String serverName;
    private String version;
    private String location;
    private String desc;
    private String appID;
    private final Map<String, ServerEntity> servers = new HashMap<>();

    private ServerConfig() {
    }

    public static ServerConfig getInstance() {
        if (instance == null) {
            synchronized (ServerConfig.class) {
                if (instance == null) {
                    instance = new ServerConfig();
                }
            }
        }
        return instance;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getAppID() {
        return appID;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    /** Adds a server entry, replacing an earlier one of the same name. */
    public void setServerEntity(ServerEntity entity) {
        synchronized (servers) {
            servers.put(entity.getName(), entity);
        }
    }

    /**
     * @param name the server's tag name in config_server.xml, e.g. "MobileServer"
     * @return its url (Host + Path), or null when the environment has no such server
     */
    public String getServerUrl(String name) {
        ServerEntity entity;
        synchronized (servers) {
            entity = servers.get(name);
        }
        return entity == null ? null : entity.getUrl();
    }
}
