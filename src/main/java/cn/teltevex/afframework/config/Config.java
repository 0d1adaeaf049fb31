package cn.teltevex.afframework.config;

/**
 * Title: 配置文件基类
 * Description: 设置每一个模块使用的配置文件的配置信息
 */

public abstract class Config {

}
