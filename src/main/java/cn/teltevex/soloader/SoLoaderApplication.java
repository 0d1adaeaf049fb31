/*
 * When the SoLoader function is enabled at application start, this marks the manager available and
 * fills it from the config_soloader.xml asset. The XML is parsed with the platform DOM parser and
 * converted to a dom4j tree. Each SoLibrary element with a non-empty name becomes an Entity, and
 * its fileName children supply that entity's library names. A read or parse failure is logged and
 * adds no modules.
 */
package cn.teltevex.soloader;

import cn.teltevex.afframework.config.function.FunctionConfig;
import cn.teltevex.aflibraries.components.AFApplication;
import cn.teltevex.aflibraries.components.ApplicationRegister;
import cn.teltevex.aflibraries.utils.Logger;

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

public class SoLoaderApplication implements ApplicationRegister {


    @Override
    public void appCreated() {
        if (FunctionConfig.isAvailable(FunctionConfig.SoLoader)) {
            Logger.getLogger().d("初始化so配置数据");
            // Availability is set before parsing, so checkSoLib does not throw ConfigException
            // even if the config then fails to load; with no modules it simply reports success.
            SoLoaderManager.getInstance().setAvailable(true);
            initSoConfig();
        }
    }

    /**
     * 读取assets下的config_soloader.xml
     */
    private void initSoConfig() {
        try {
            //创建DocumentBuilderFactory
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            //创建DocumentBuilder
            DocumentBuilder db = dbf.newDocumentBuilder();
            //调用DocumentBuilder对象的parse方法，参数为InputStream对象，读取config_soloader.xml文件

            InputStream inputStream = AFApplication.applicationContext.getAssets().open("config_soloader.xml");
            Document xmlDocument;
            // The stream is closed in finally so it is released even when parse throws.
            try {
                xmlDocument = db.parse(inputStream);
            } finally {
                inputStream.close();
            }
            DOMReader domReader = new DOMReader();
            // DOMReader converts the W3C document into a dom4j tree, which provides the
            // elements(name) and attributeValue lookups used below.
            org.dom4j.Document dom4jDocument = domReader.read(xmlDocument);
            Element root = dom4jDocument.getRootElement();
            List<Element> soLibraryElement = root.elements("SoLibrary");
            if (soLibraryElement != null && soLibraryElement.size() > 0) {
                for (int i = 0; i < soLibraryElement.size(); i++) {
                    // An element whose name attribute is missing or empty is skipped entirely,
                    // because that name is what the manager uses to build the server path.
                    String moduleName = soLibraryElement.get(i).attributeValue("name");
                    if (moduleName != null && !moduleName.isEmpty()) {
                        Entity entity = new Entity(moduleName);
                        String desc = soLibraryElement.get(i).attributeValue("desc");
                        entity.setDesc(desc);
                        List<Element> fileNameElement = soLibraryElement.get(i).elements("fileName");
                        for (int j = 0; j < fileNameElement.size(); j++) {
                            // getTextTrim strips surrounding whitespace, so a blank fileName is
                            // dropped; the kept names stay in document order, and that order is
                            // the download order.
                            String fileName = fileNameElement.get(j).getTextTrim();
                            if (fileName != null && !fileName.isEmpty()) {
                                entity.setSoLib(fileName);
                            }
                        }
                        // Modules are registered in document order, which is the order the manager
                        // checks them in.
                        SoLoaderManager.getInstance().addSoLib(entity);
                    }
                }
            }
        } catch (ParserConfigurationException | SAXException | IOException e) {
            e.printStackTrace();
            Logger.getLogger().e("config_soloader.xml解析失败：" + e.toString());
        }
    }
}
