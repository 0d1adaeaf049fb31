/*
 * Loads server settings once the application is created. It reads the bundled config_server.xml
 * asset and picks the environment named by the manifest's ServerName meta-data, or by the file's
 * own ServerName element. It then stores the version, location, description, app ID and one
 * ServerEntity per server element into the ServerConfig singleton. appCreated drives
 * initServerConfig, which selects the Environment element and hands it to generateEnvironment.
 * Parse and config failures are logged and swallowed, so values already stored stay in place while
 * later ones are left unset.
 */
package cn.teltevex.afframework.config.server;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import cn.teltevex.afframework.AFManager;
import cn.teltevex.aflibraries.components.AFApplication;
import cn.teltevex.aflibraries.components.ApplicationRegister;
import cn.teltevex.aflibraries.exception.ConfigException;
import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.aflibraries.utils.XmlUtil;
import cn.teltevex.aflibraries.utils.file.FileUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.dom4j.Element;
import org.dom4j.io.DOMReader;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * 应用配置加载
 * 从asset/config_server.xml中读取配置信息
 */
public class ServerConfigParser extends AFManager implements ApplicationRegister {

    @Override
    public void appCreated() {
        // Runs through ApplicationRegister; the checked errors listed in initServerConfig's catch
        // are logged there rather than passed up to this caller.
        initServerConfig();
    }

    /**
     * 加载服务地址配置
     */
    private void initServerConfig() {
        Logger.getLogger().d("加载服务地址配置");
        InputStream inputStream = null;
        try {
            inputStream = AFApplication.applicationContext.getAssets().open("config_server.xml");
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            // The asset is parsed with the standard DOM parser, then converted by DOMReader so the
            // rest of the code can walk it with dom4j element methods.
            Document document = db.parse(inputStream);
            DOMReader domReader = new DOMReader();

            org.dom4j.Element root = domReader.read(document).getRootElement();
            String curEnvironment = null; // 当前环境
            try {
                //从AndroidManifest.xml中读取meta-data内容
                ApplicationInfo appInfo = AFApplication.application.getPackageManager()
                                .getApplicationInfo(AFApplication.application.getPackageName(), PackageManager.GET_META_DATA);
                // metaData is null when the manifest declares no meta-data, so curEnvironment
                // stays null and the XML fallback below is used.
                if (appInfo != null && appInfo.metaData != null) {
                    curEnvironment = appInfo.metaData.getString("ServerName");
                }
            } catch (PackageManager.NameNotFoundException e) {
                Logger.getLogger().e("获取AndroidManifest.xml文件内容失败：" + e.toString());
            }
            // An absent or empty manifest value falls back to the ServerName element of
            // config_server.xml; the error is still logged so the missing meta-data is reported.
            if (curEnvironment == null || curEnvironment.isEmpty()) {
                Logger.getLogger().e("需要在AndroidManifest.xml中配置ServerName meta数据");
                curEnvironment = XmlUtil.getElementText(root, "ServerName",
                                "未配置服务名称 \n  需在config_server.xml中配置<ServerName>test</ServerName>");
            }
            // These three setters run before the environment lookup, so they keep their values
            // even when no matching environment is found later.
            ServerConfig.getInstance().setServerName(curEnvironment);
            String version = XmlUtil.getElementText(root, "Version",
                            "未配置服务版本号 \n  需在config_server.xml中配置<Version>100</Version>");
            ServerConfig.getInstance().setVersion(version);
            String location = XmlUtil.getElementText(root, "Location",
                            "未配置服务区域码 \n  需在config_server.xml中配置<Location>000000</Location>");
            ServerConfig.getInstance().setLocation(location);
            List<org.dom4j.Element> envList = root.elements("Environment");
            org.dom4j.Element curEnv = null;
            // Only direct Environment children of the root are scanned, and the first whose name
            // attribute matches ignoring case wins, e.g. ServerName "test" selects name="Test".
            for (int i = 0; i < envList.size(); i++) {
                String name = envList.get(i).attributeValue("name");
                if (name.equalsIgnoreCase(curEnvironment)) {
                    curEnv = envList.get(i);
                    break;
                }
            }
            if (curEnv == null) {
                Logger.getLogger().e("没有配置相应环境地址");
                // Caught by the handler below, so an unknown environment only produces a log entry
                // and no ServerEntity is stored.
                throw new ConfigException("服务环境地址配置错误, 请检查<ServerName>test</ServerName>配置项");
            }
            generateEnvironment(curEnv);
        } catch (IOException | ParserConfigurationException | SAXException | ConfigException e) {
            e.printStackTrace();
            Logger.getLogger().e("config_server.xml文件解析失败：" + e.getMessage());
        } finally {
            FileUtil.close(inputStream);
        }
    }

    /**
     * 加载服务地址
     */
    private void generateEnvironment(org.dom4j.Element envRoot) throws ConfigException {
        // envRoot is the selected Environment element; its desc attribute and WdAppID child are
        // read before the server entries.
        String desc = XmlUtil.getElementAttribute(envRoot, "desc",
                        "未配置服务描述 \n  需在config_server.xml中配置<Environment desc='测试环境'>");
        ServerConfig.getInstance().setDesc(desc);
        String appID = XmlUtil.getElementText(envRoot, "WdAppID",
                        "未配置应用ID \n 请在config_server.xml中配置 <WdAppID>appframe</WdAppID>");
        ServerConfig.getInstance().setAppID(appID);
        // Every direct child except WdAppID is treated as a server definition, so adding another
        // child element to an Environment adds another ServerEntity.
        List<org.dom4j.Element> serverElements = envRoot.elements();
        for (int i = 0; i < serverElements.size(); i++) {
            org.dom4j.Element serverElement = serverElements.get(i);
            String name = serverElement.getName();
            if (name == null || name.isEmpty()) {
                throw new ConfigException("服务地址配置错误");
            }
            if (name.equals("WdAppID")) {
                continue;
            }
            ServerEntity entity = new ServerEntity();
            entity.setName(name);
            entity.setDesc(serverElement.attributeValue("desc"));
            String host = XmlUtil.getElementText(serverElement, "Host",
                            "未配置" + name + "服务器地址");
            String path = "";
            org.dom4j.Element pathElement = serverElement.element("Path");
            if (pathElement != null) {
                path = pathElement.getTextTrim();
            }
            // Host and Path are joined with no separator, so Path must carry its own leading
            // slash: Host "svc-host:8080" with Path " /api " gives "svc-host:8080/api" because
            // Path is trimmed; without a Path element the URL is the Host text alone.
            entity.setUrl(host + path);
            ServerConfig.getInstance().setServerEntity(entity);
        }
    }
}
