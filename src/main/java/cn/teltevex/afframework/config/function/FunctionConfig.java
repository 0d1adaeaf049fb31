/*
 * On app creation, reads assets/config_function.xml, parses it with DOM and converts it to dom4j.
 * Each Function element becomes a FunctionEntity built from its name and des attributes and its
 * class and available child text. The entities go into a static list, which isAvailable searches
 * by name. isAvailable returns false for every name until appCreated has run. The list is only
 * appended to, so running appCreated again adds duplicates, and isAvailable uses the first match.
 */
package cn.teltevex.afframework.config.function;

import cn.teltevex.afframework.config.Config;
import cn.teltevex.afframework.statistics.DataStatisticsManager;
import cn.teltevex.aflibraries.components.AFApplication;
import cn.teltevex.aflibraries.components.ApplicationRegister;
import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.aflibraries.utils.XmlUtil;
import cn.teltevex.aflibraries.utils.file.FileUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.dom4j.Element;
import org.dom4j.io.DOMReader;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * Title: 模块配置管理
 * 决定哪些模块能够用，哪些模块不要用
 */


public class FunctionConfig extends Config implements ApplicationRegister {
    //在此维护每个功能的名义
    public static String BehaviorLog = "BehaviorLog";
    /**
     * These strings are meant to match a Function name attribute when passed to isAvailable.
     */
    public static String SkinLoader = "SkinLoader";
    public static String SoLoader = "SoLoader";


    /**
     * Static, so one list is shared by every instance and by isAvailable.
     */
    private static List<FunctionEntity> entities = new ArrayList<>();

    @Override
    public void appCreated() {
        initFunctionConfig();

    }

    //加载模块配置文件
    private void initFunctionConfig() {
        Logger.getLogger().d("AppFrame功能配置初始化");
        InputStream inputStream = null;//输入流
        try {
            inputStream = AFApplication.applicationContext.getAssets().open("config_function.xml");//获取配置文件输入流
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance(); //创建DocumentBuilderFactory对象
            DocumentBuilder db = dbf.newDocumentBuilder();  //创建DocumentBuilder对象
            Document w3cDocument = db.parse(inputStream);
            DOMReader domReader = new DOMReader();
            org.dom4j.Document dom4jDocument = domReader.read(w3cDocument);
            Element rootElement = dom4jDocument.getRootElement();//获取根节点

            List<Element> elements = rootElement.elements("Function");
            for (int i = 0; i <elements.size(); i++) {
                FunctionEntity entity = new FunctionEntity();

                String Name = XmlUtil.getElementAttribute(elements.get(i), "name", "未配置功能是否启用 \n 请在" +
                        "config_function.xml中配置<Function name='funName'>");
                entity.setName(Name);

                String Des = XmlUtil.getElementAttribute(elements.get(i), "des", "未配置功能是否启用 \n 请在" +
                        "config_function.xml " + Name + " 中配置<Function des='description'>");
                entity.setDesc(Des);

                String Class = XmlUtil.getElementText(elements.get(i), "class", "未配置类名 \n 请在" +
                        "config_function.xml " + Name + " 中配置<class>cn.teltevex.class</class>");
                // A missing or empty class ends the whole parse: later Function elements are not
                // added and DataStatisticsManager.getInstance below is skipped, while finally
                // still closes the stream.
                if (Class == null || Class.isEmpty()) {
                    return;
                } else {
                    entity.setClassName(Class);
                }

                String Available = XmlUtil.getElementText(elements.get(i), "available", "未配置功能是否启用 \n 请在" +
                        "config_function.xml " + Name + " 中配置<available>true</available>");

                // Only "true" in any case enables a function; for example "yes" or "1" becomes
                // false.
                if (Available.equalsIgnoreCase("true")) {
                    entity.setAvailable(true);
                } else {
                    entity.setAvailable(false);
                }
                entities.add(entity);
            }

        } catch (ParserConfigurationException | SAXException | IOException e) {
            e.printStackTrace();
            Logger.getLogger().e("config_funtion文件解析失败：" + e.getMessage());
        } finally {
            FileUtil.close(inputStream);
        }

        DataStatisticsManager.getInstance();
    }

    /**
     * 查看模块是否可用 name 为模块的唯一名称
     */
    public static boolean isAvailable(String name) {
        for (FunctionEntity entity : entities) {
            // The match ignores case, so "soloader" finds "SoLoader"; a name with no entry gives
            // false.
            if (entity.getName().equalsIgnoreCase(name)) {
                return entity.getAvailable();
            }
        }
        return false;
    }
}
