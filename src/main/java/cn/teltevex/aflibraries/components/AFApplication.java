/*
 * Application subclass that, on start, publishes itself in static fields and installs a crash
 * handler. It then runs listener classes named in two XML assets, registers for network
 * broadcasts, and adds a private so directory to the native library search path. Listener
 * discovery builds one list of class names, from applicationlistener.xml and then from
 * config_appframe.xml; each class is created by reflection and its appCreated() is called. The
 * listener and library steps catch their own failures and print or log them, so a missing asset or
 * a bad class name leaves that step undone without stopping startup.
 */
package cn.teltevex.aflibraries.components;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import cn.teltevex.aflibraries.exception.AFCrashHandler;
import cn.teltevex.aflibraries.utils.Logger;

import dalvik.system.PathClassLoader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.dom4j.Element;
import org.dom4j.io.DOMReader;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class AFApplication extends Application {
	/**
	 * Set in onCreate before any listener runs, so code called from appCreated(), such as
	 * ActivityListener, can read it; it is null until then.
	 */
	public static AFApplication application = null;
	public static Context applicationContext = null;

	/**
	 * 获取当前activity
	 * @deprecated newest method is {@link cn.teltevex.aflibraries.utils.ActivityInfoUtil}
	 */
	@Deprecated
	public static Activity currentActivity = null;

	@Override
	public void onCreate() {
		super.onCreate();
		// The cast holds because, in a process whose manifest names this class, the application
		// context is this instance.
		application =  (AFApplication) getApplicationContext();
		applicationContext = getApplicationContext();
		// Order matters: the statics are set first because the crash handler receives the context
		// and the listeners read the application field.
		initCrash();

		initAppRegister();

		initNetworkConnect();
		createNewNativeDir();
	}


	private void initCrash() {
		AFCrashHandler crashHandler = AFCrashHandler.getInstance();
		// 注册crashHandler
		crashHandler.init(applicationContext);
	}

	private void initStetho() {
	}


	/**
	 * 实例化配置文件中的监听类并调用其appCreated方法
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void initAppRegister() {
		// Names from both assets go into one list in file order, so a name listed twice is
		// instantiated and run twice.
		final ArrayList<String> classNames = new ArrayList<String>();

		getApplicationListener(classNames);
		getAFApplicationListener(classNames);


		for (int i=0;i < classNames.size();i++){

			try {
				String classname =  classNames.get(i);
				// Each class needs a public no-argument constructor and a public no-argument
				// appCreated(). A failure for one name is printed, and the loop moves on to the
				// next name.
				Class clazz = Class.forName(classname);
				Object obj = clazz.newInstance();
				Method method = clazz.getMethod("appCreated");
				method.invoke(obj);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			}

		}

	}

	private void getApplicationListener(ArrayList<String> classNames) {
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			// If the asset is absent, open throws IOException; it is caught below and leaves
			// classNames unchanged.
			InputStream inputStream = applicationContext.getAssets().open("applicationlistener.xml");
			org.w3c.dom.Document document;
			try {
				document = db.parse(inputStream);
			} finally {
				inputStream.close();
			}
			DOMReader domReader = new DOMReader();
			// The W3C DOM tree is converted to dom4j so that its element-by-name helpers can be
			// used.
			org.dom4j.Document dom4jDocument = domReader.read(document);
			// Only direct children of the root named Listener-Class are read. Each text is
			// trimmed, so whitespace around a name in the XML does not reach Class.forName.
			List<Element> classNameElement = dom4jDocument.getRootElement().elements("Listener-Class");

			if(classNameElement != null && classNameElement.size() > 0){
				for(int i=0;i<classNameElement.size();i++){
					classNames.add(classNameElement.get(i).getTextTrim());
				}
			}
		} catch (ParserConfigurationException e){
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 扩展listener
	 * @param classNames
	 */
	private void getAFApplicationListener(ArrayList<String> classNames) {
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			InputStream inputStream = applicationContext.getAssets().open("config_appframe.xml");
			org.w3c.dom.Document document;
			try {
				document = db.parse(inputStream);
			} finally {
				inputStream.close();
			}
			DOMReader domReader = new DOMReader();
			org.dom4j.Document dom4jDocument = domReader.read(document);

			// Unlike in applicationlistener.xml, the class names here sit under an
			// ApplicationListener element; if that element is missing, nothing is added.
			org.dom4j.Element listenerElement = dom4jDocument.getRootElement().element("ApplicationListener");
			if (listenerElement == null) {
				return;
			}
			List<org.dom4j.Element> classNameElement = listenerElement.elements("Listener-Class");
			for(int i=0;i<classNameElement.size();i++){
				classNames.add(classNameElement.get(i).getTextTrim());
			}
		} catch (ParserConfigurationException e){
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化网络链接监听
	 */
	private void initNetworkConnect() {
		// Wi-Fi state changes, network state changes and connectivity changes all go to one
		// NetworkConnectChangedReceiver, which is registered on the application.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
		intentFilter.addAction("android.net.wifi.STATE_CHANGE");
		intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		NetworkConnectChangedReceiver r = new NetworkConnectChangedReceiver();
		registerReceiver(r, intentFilter);
	}
	/**
	 * 添加外部so目录
	 */
	private void createNewNativeDir() {
		Class baseDexClazz = null;
		try {
			Logger.getLogger().d("添加外部so环境变量："+getApplicationContext().getFilesDir().getAbsoluteFile() + "/so");
			// Reflection reaches BaseDexClassLoader.pathList and its nativeLibraryDirectories
			// field, so that filesDir/so is searched first for native libraries. If the class
			// loader is not a PathClassLoader or a field is missing, execution ends in the catch
			// and the search path stays as it was.
			PathClassLoader pathClassLoader = (PathClassLoader) getApplicationContext().getClassLoader();
			baseDexClazz = Class.forName("dalvik.system.BaseDexClassLoader");
			Field pathListField = baseDexClazz.getDeclaredField("pathList");
			pathListField.setAccessible(true);
			Object dexPathListObj = pathListField.get(pathClassLoader);
			Field nativeLibraryDirectoriesField = dexPathListObj.getClass().getDeclaredField("nativeLibraryDirectories");
			nativeLibraryDirectoriesField.setAccessible(true);
			// The field is read as File[] below API 23 and as ArrayList<File> from API 23 on.
			if (Build.VERSION.SDK_INT < 23) {
				File[] newNativeLibraryDirectories = (File[]) nativeLibraryDirectoriesField.get(dexPathListObj);
				// A new array one element longer holds the so directory at index 0, with the old
				// entries shifted up by one: [a, b] becomes [so, a, b].
				File[] newDirs = (File[]) Array.newInstance(File.class, newNativeLibraryDirectories.length + 1);
				Array.set(newDirs, 0, new File(getApplicationContext().getFilesDir().getAbsoluteFile() + "/so"));
				for (int i = 1; i < newNativeLibraryDirectories.length + 1; i++) {
					Array.set(newDirs, i, newNativeLibraryDirectories[i - 1]);
				}
				nativeLibraryDirectoriesField.set(dexPathListObj, newDirs);
			} else {
				ArrayList<File> newNativeLibraryDirectories = (ArrayList<File>) nativeLibraryDirectoriesField.get(dexPathListObj);
				// A clone is edited and then written back, so the existing list object is not
				// changed in place.
				ArrayList<File> newDirs = (ArrayList<File>) newNativeLibraryDirectories.clone();
				newDirs.add(0, new File(getApplicationContext().getFilesDir().getAbsoluteFile() + "/so"));
				nativeLibraryDirectoriesField.set(dexPathListObj, newDirs);
			}

		} catch (Exception e) {
			Logger.getLogger().e("添加so外部环境变量失败：" + e.getMessage());
		}
	}
}
