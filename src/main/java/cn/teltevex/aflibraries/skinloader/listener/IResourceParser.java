/*
 * Empty marker interface that declares no methods.
 */
package cn.teltevex.aflibraries.skinloader.listener;

public interface IResourceParser {
}
