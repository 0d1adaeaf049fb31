package cn.teltevex.afframework;

/**
 * Common base of the framework's managers (server config, statistics, upgrade, viewer).
 */
public class AFManager {
}
