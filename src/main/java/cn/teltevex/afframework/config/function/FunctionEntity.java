package cn.teltevex.afframework.config.function;

/**
 * One &lt;Function&gt; of assets/config_function.xml: a framework function, its class and whether it is on.
 */
public class FunctionEntity {
    private String name;
    private String desc;
    private String className;
    private boolean available;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public boolean getAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }
}
