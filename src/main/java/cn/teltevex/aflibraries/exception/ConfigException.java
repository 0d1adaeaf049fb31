package cn.teltevex.aflibraries.exception;

/**
 * A component is used while not enabled, or a configuration file holds a wrong entry.
 */
public class ConfigException extends RuntimeException {

    public ConfigException(String message) {
        super(message);
    }
}
