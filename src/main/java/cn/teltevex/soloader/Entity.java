/*
 * Holds one configured module: its server folder name, a description shown while it loads, and the
 * ordered base names of its libraries, to which the manager appends ".so" before lookup or
 * download.
 */
package cn.teltevex.soloader;

import java.util.ArrayList;
import java.util.List;

public class Entity {

    private String desc;//模块描述
    private List<String> soLibs = new ArrayList<>();
    /**
     * so库在服务器文件夹的名称
     */
    private String modleName;

    public Entity(String modleName) {
        this.modleName = modleName;
    }

    public String getModleName() {
        return modleName;
    }

    public List<String> getSoLibs() {
        return soLibs;
    }

    public void setSoLibs(List<String> soLibs) {
        this.soLibs = soLibs;
    }

    public void setSoLib(String soLib) {
        this.soLibs.add(soLib);
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
