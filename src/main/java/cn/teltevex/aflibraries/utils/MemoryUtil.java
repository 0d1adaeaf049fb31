package cn.teltevex.aflibraries.utils;

/**
 * 这是一个内存工具类
 */
public class MemoryUtil {
}
