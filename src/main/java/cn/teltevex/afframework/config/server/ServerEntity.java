package cn.teltevex.afframework.config.server;

/**
 * One server address of the current environment of config_server.xml, keyed by its tag name.
 */
public class ServerEntity {
    private String name;
    private String desc;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
