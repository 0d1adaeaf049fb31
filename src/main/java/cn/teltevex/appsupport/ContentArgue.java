/*
 * String codes that tag where an error-question record came from: an empty string selects every
 * source, and each two-digit code marks one source.
 */
package cn.teltevex.appsupport;

/*****************************************************************************/
/**
 * 定义常用的参数
 * 
 */
public class ContentArgue {
	
	
	/**
	 * 获取错题初衷关键词
	 */
	public static final String ERROR_TEST_FROM_ALL = ""; //全部
	public static final String ERROR_TEST_FROM_ACADEMIC = "01"; //01，学业测试卷报错
    public static final String ERROR_TEST_FROM_VIDEO_HELP = "02"; //02，视频助学测试题报错
	public static final String ERROR_TEST_FROM_HOMEWORK = "03";//03，作业练习卷报错

}
